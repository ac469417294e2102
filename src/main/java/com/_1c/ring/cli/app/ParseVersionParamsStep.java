package com._1c.ring.cli.app;

import com._1c.ring.cli.parser.step.ExecutionContext;
import com._1c.ring.cli.parser.step.ExecutionException;
import com._1c.ring.cli.parser.step.IStep;
import com._1c.ring.cli.parser.step.ParseRingSettingsParamsStep;
import com._1c.ring.cli.parser.step.PrintMainHelpStep;
import com._1c.ring.cli.parser.step.Step;

import javax.annotation.Nonnull;

/**
 * First execution step. If given parameters contain {@code --version}
 * switch then assume that next step is {@link PrintVersionStep}.
 */
public class ParseVersionParamsStep extends Step
{
    @Nonnull
    @Override
    protected IStep doWork(@Nonnull ExecutionContext ctx)
    throws ExecutionException
    {
        // With no arguments at all, the main help is shown.
        if (!ctx.hasNext())
            return new PrintMainHelpStep();

        String param = ctx.next();
        // Only the first argument is checked for the version switch.
        if (argIsAnyOf(param, hyp2("version")))
            return new PrintVersionStep();

        // Puts the token back so the settings step reads it again from the start.
        ctx.back();
        return new ParseRingSettingsParamsStep();
    }
}
