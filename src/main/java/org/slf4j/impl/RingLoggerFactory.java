/*
 * Caches loggers by name in a concurrent map, so repeated or concurrent requests for one name get
 * the same RingLogger. Entries are never removed.
 */
package org.slf4j.impl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * Hands out one {@link RingLogger} per logger name.
 */
public class RingLoggerFactory implements ILoggerFactory {

    private final ConcurrentMap<String, Logger> loggers = new ConcurrentHashMap<>();

    @Override
    public Logger getLogger(String name) {
        return loggers.computeIfAbsent(name, RingLogger::new);
    }
}
