/*
 * Prints the usage text for the application name, then each registered command indented by four
 * spaces, and ends the chain of steps.
 */
package com._1c.ring.cli.parser.step;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Displays the usage and the registered commands.
 */
public class PrintMainHelpStep extends Step {

    @Inject
    private IOutput output;

    @Inject
    private IRegistryInitializer registryInitializer;

    @Nonnull
    @Override
    protected IStep doWork(@Nonnull ExecutionContext ctx) throws ExecutionException {
        output.println(IMessagesList.Messages.usage(ctx.getAppName()));
        // Commands come from the registry as "<module> <command>", for example "hello greet".
        for (String command : registryInitializer.getCommandRegistry().getCommands())
            output.println("    " + command);
        return done();
    }
}
