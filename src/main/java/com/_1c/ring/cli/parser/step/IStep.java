/*
 * One stage of command-line handling that reads and advances the argument cursor in the shared
 * context.
 */
package com._1c.ring.cli.parser.step;

import javax.annotation.Nonnull;

/**
 * Execution step.
 */
public interface IStep {

    void execute(@Nonnull ExecutionContext ctx);
}
