/*
 * Writes each line handed to the step framework to standard output.
 */
package com._1c.ring.cli.app;

import com._1c.ring.cli.parser.step.IOutput;

public class ConsoleOutput implements IOutput {

    @Override
    public void println(CharSequence cs) {
        System.out.println(cs);
    }
}
