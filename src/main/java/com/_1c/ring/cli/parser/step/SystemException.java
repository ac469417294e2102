package com._1c.ring.cli.parser.step;

/**
 * A step has failed through the system it runs on.
 */
public class SystemException extends ExecutionException {

    /**
     * Handled by Step like any ExecutionException: logged, then return code 1.
     */
    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
