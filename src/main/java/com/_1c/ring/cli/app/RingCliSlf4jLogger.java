/*
 * Forwards the framework logger settings to the application's shared logger, but only when that
 * logger is a RingLogger. Otherwise each setting call logs a warning naming the logger's actual
 * class and changes nothing.
 */
package com._1c.ring.cli.app;

import com._1c.ring.framework.context.IFrameworkLogger;

import java.util.Optional;

import javax.annotation.Nonnull;

import org.slf4j.impl.RingLogger;

/**
 * Applies the logger settings to {@link RingApp#RING_LOGGER} when it is a {@link RingLogger}.
 */
public class RingCliSlf4jLogger implements IFrameworkLogger {

    @Override
    public void setLevel(@Nonnull Level level) {
        ringLogger().ifPresent(logger -> logger.setLevel(level));
    }

    @Override
    public void enableStackTraces() {
        ringLogger().ifPresent(RingLogger::enableStackTraces);
    }

    /**
     * The check runs on every call, so each setting applied to a logger of another type logs its
     * own warning.
     */
    private static Optional<RingLogger> ringLogger() {
        if (RingApp.RING_LOGGER instanceof RingLogger)
            return Optional.of((RingLogger) RingApp.RING_LOGGER);

        RingApp.RING_LOGGER.warn(IMessagesList.Messages.cannotConfigureLogger(RingApp.RING_LOGGER.getClass()));
        return Optional.empty();
    }
}
