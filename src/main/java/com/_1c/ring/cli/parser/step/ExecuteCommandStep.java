/*
 * Takes the next two arguments as a module name and a command name. It looks up the command's
 * class in the command registry and the module's location in the instance registry, then loads
 * that class through a class loader for the location. The new instance is returned as the next
 * step, and it reads the remaining arguments from the same context.
 */
package com._1c.ring.cli.parser.step;

import com._1c.ring.framework.impl.registry.IModuleLoader;

import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Finds the command of a module, loads the module and goes on to the command's step.
 */
public class ExecuteCommandStep extends Step {

    @Inject
    private IRegistryInitializer registryInitializer;

    @Inject
    private IModuleLoader moduleLoader;

    @Nonnull
    @Override
    protected IStep doWork(@Nonnull ExecutionContext ctx) throws ExecutionException {
        // ParseRingSettingsParamsStep hands over only after stepping back onto a non-option
        // argument, so an argument is always present here.
        String module = ctx.next();
        // A module with no command, such as "ring hello", prints the help instead of failing.
        if (!ctx.hasNext())
            return new PrintMainHelpStep();

        String command = ctx.next();
        String commandClass = registryInitializer.getCommandRegistry().getCommandClass(module, command);
        if (commandClass == null)
            throw new ExecutionException(IMessagesList.Messages.unknownCommand(module, command));

        Path location = registryInitializer.getInstanceRegistry().getLocation(module);
        if (location == null)
            throw new ExecutionException(IMessagesList.Messages.moduleNotInstalled(module));

        try {
            // The class needs an accessible no-argument constructor and must implement IStep. An
            // I/O failure, a missing class, a failing constructor, a failed cast or a LinkageError
            // all end in the catch below.
            return (IStep) moduleLoader.load(location).loadClass(commandClass).getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError ex) {
            throw new ExecutionException(IMessagesList.Messages.cannotLoadCommand(commandClass, ex), ex);
        }
    }
}
