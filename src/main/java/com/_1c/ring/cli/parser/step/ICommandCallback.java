package com._1c.ring.cli.parser.step;

/**
 * Takes the return code of the application.
 */
public interface ICommandCallback {

    /**
     * Step sends 1 for a failed step; a command may send its own.
     */
    void sendReturnCode(int code);
}
