/*
 * Supplies SLF4J's static binding: the API looks up this class by name and asks its single
 * instance for the logger factory. Here that is one RingLoggerFactory created together with the
 * binder, so every logger obtained through LoggerFactory comes from that one factory.
 */
package org.slf4j.impl;

import org.slf4j.ILoggerFactory;
import org.slf4j.spi.LoggerFactoryBinder;

public final class StaticLoggerBinder implements LoggerFactoryBinder {

    private static final StaticLoggerBinder INSTANCE = new StaticLoggerBinder();

    public static StaticLoggerBinder getSingleton() {
        return INSTANCE;
    }

    /**
     * org.slf4j:slf4j-api:1.6.99 - the last version of api supported
     */
    public static String REQUESTED_API_VERSION = "1.6.99"; // !final

    private static final String FACTORY_CLASS_NAME = RingLoggerFactory.class.getName();

    private final ILoggerFactory factory;

    private StaticLoggerBinder() {
        factory = new RingLoggerFactory();
    }

    @Override
    public ILoggerFactory getLoggerFactory() {
        return factory;
    }

    @Override
    public String getLoggerFactoryClassStr() {
        return FACTORY_CLASS_NAME;
    }
}
