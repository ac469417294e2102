package com._1c.ring.cli.parser.step;

/**
 * Output for the user.
 */
public interface IOutput {

    /**
     * User-facing text such as help; errors go to the logger instead.
     */
    void println(CharSequence cs);
}
