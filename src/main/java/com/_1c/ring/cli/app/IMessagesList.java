/*
 * Declares localizable message templates. The Messages constant is an instance obtained from
 * LocalizableFactory, whose methods fill the {0} placeholder in each default string with the
 * argument.
 */
package com._1c.ring.cli.app;

import com._1c.g5.i18n.DefaultString;
import com._1c.g5.i18n.Localizable;
import com._1c.g5.i18n.LocalizableFactory;

@Localizable
@SuppressWarnings("checkstyle:rxp404")
public interface IMessagesList {

    IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @DefaultString("Cannot display version. Internal error: {0}")
    String internalError(String message);

    @DefaultString("Cannot change logger settings (logger implemetation is {0}). Some log messages may be lost.")
    String cannotConfigureLogger(Class<?> loggerClass);
}
