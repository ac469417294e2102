/*
 * Consumes the leading --log-level and --stack-traces options and applies each to the framework
 * logger as soon as it is read. It stops at the first other argument, which is taken as the module
 * name.
 */
package com._1c.ring.cli.parser.step;

import com._1c.ring.framework.context.IFrameworkLogger;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Reads the Ring settings that come before the module name, then goes on to the command.
 */
public class ParseRingSettingsParamsStep extends Step {

    @Inject
    private IFrameworkLogger frameworkLogger;

    @Nonnull
    @Override
    protected IStep doWork(@Nonnull ExecutionContext ctx) throws ExecutionException {
        while (ctx.hasNext()) {
            String param = ctx.next();
            if (argIsAnyOf(param, hyp2("log-level"))) {
                // A missing value becomes the empty string, which valueOf rejects, so a trailing
                // "--log-level" is reported as an unknown level.
                String level = ctx.hasNext() ? ctx.next() : "";
                try {
                    // Case is ignored, so "debug" and "DEBUG" both give Level.DEBUG; Locale.ROOT
                    // keeps the upper-casing the same under any default locale.
                    frameworkLogger.setLevel(IFrameworkLogger.Level.valueOf(level.toUpperCase(Locale.ROOT)));
                } catch (IllegalArgumentException ex) {
                    throw new ExecutionException(IMessagesList.Messages.unknownLogLevel(level), ex);
                }
            } else if (argIsAnyOf(param, hyp2("stack-traces"))) {
                frameworkLogger.enableStackTraces();
            } else {
                // Unreads the argument so that ExecuteCommandStep sees it as the module name.
                ctx.back();
                return new ExecuteCommandStep();
            }
        }
        // Running out of arguments with no module named, including having no arguments at all,
        // prints the help.
        return new PrintMainHelpStep();
    }
}
