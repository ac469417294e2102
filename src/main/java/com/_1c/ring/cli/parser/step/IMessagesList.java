/*
 * Declares the user-facing messages as methods whose DefaultString patterns the Messages proxy
 * fills in with the call's arguments, {0} taking the first and {1} the second.
 */
package com._1c.ring.cli.parser.step;

import com._1c.g5.i18n.DefaultString;
import com._1c.g5.i18n.Localizable;
import com._1c.g5.i18n.LocalizableFactory;

@Localizable
@SuppressWarnings("checkstyle:rxp404")
public interface IMessagesList {

    /**
     * For example, Messages.unknownCommand("hello", "bye") gives "Unknown command: hello bye".
     */
    IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @DefaultString("Unknown log level: {0}")
    String unknownLogLevel(String level);

    @DefaultString("Usage: {0} [--log-level trace|debug|info|warn|error] [--stack-traces] <module> <command> [<parameters>]"
            + "\n       {0} --version\nCommands:")
    String usage(String appName);

    @DefaultString("Unknown command: {0} {1}")
    String unknownCommand(String module, String command);

    @DefaultString("Module {0} is not installed")
    String moduleNotInstalled(String module);

    /**
     * The cause is formatted by its toString, giving its class name and message.
     */
    @DefaultString("Cannot load command {0}: {1}")
    String cannotLoadCommand(String commandClass, Throwable cause);
}
