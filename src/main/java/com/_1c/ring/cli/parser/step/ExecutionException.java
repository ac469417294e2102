package com._1c.ring.cli.parser.step;

/**
 * A step has failed; the message is shown to the user.
 */
public class ExecutionException extends Exception {

    /**
     * Step.execute logs this message as an error and sets return code 1.
     */
    public ExecutionException(String message) {
        super(message);
    }

    public ExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
