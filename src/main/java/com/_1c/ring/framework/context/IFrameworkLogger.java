package com._1c.ring.framework.context;

import javax.annotation.Nonnull;

/**
 * Settings of the logger that Ring writes to.
 */
public interface IFrameworkLogger {

    /**
     * Logging levels, from the lowest priority to the highest.
     */
    enum Level {
        TRACE, DEBUG, INFO, WARN, ERROR;

        public int getPriority() {
            // Follows declaration order, TRACE 0 to ERROR 4; the names are also the accepted
            // --log-level values, matched after uppercasing.
            return ordinal();
        }
    }

    /**
     * Sets the lowest level of the messages that are logged.
     */
    void setLevel(@Nonnull Level level);

    /**
     * Logs the stack traces of the logged exceptions.
     */
    void enableStackTraces();
}
