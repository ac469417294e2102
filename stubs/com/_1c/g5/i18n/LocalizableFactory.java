// Stand-in for the maker's i18n library, which can't be had: only what ring calls.
package com._1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * Creates implementations of {@link Localizable} interfaces.
 */
public final class LocalizableFactory {

    private LocalizableFactory() {
    }

    /**
     * @return a proxy whose methods format their {@link DefaultString} with their arguments
     */
    public static <T> T create(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> MessageFormat.format(method.getAnnotation(DefaultString.class).value(), args)));
    }
}
