/*
 * Lazily builds and caches a command registry and an instance registry from file paths that
 * callers set beforehand, turning each registry creation failure into a SystemException. A
 * registry is read from its paths only when it is first built successfully. After that the cached
 * object is returned, so the setters must be called before the first matching getter for a path to
 * take effect.
 */
package com._1c.ring.cli.app;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.ring.cli.parser.step.IRegistryInitializer;
import com._1c.ring.cli.parser.step.SystemException;
import com._1c.ring.framework.impl.registry.PlatformFileCommandRegistry;
import com._1c.ring.framework.impl.registry.PlatformFileInstanceRegistry;
import com._1c.ring.framework.registry.CommandRegistryException;
import com._1c.ring.framework.registry.ICommandRegistry;
import com._1c.ring.framework.registry.IInstanceRegistry;
import com._1c.ring.framework.registry.InstanceRegistryException;
import com.google.common.base.Preconditions;

import java.nio.file.Path;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Initializes command and instance registries for console application.
 */
public class ConsoleAppRegistryInitializer implements IRegistryInitializer {

    private IEnvironment environment;

    private Path commandRegistryFile;

    private Path userCommandRegistryFile;

    private Path instanceRegistryFile;

    private ICommandRegistry commandRegistry;

    private IInstanceRegistry instanceRegistry;

    @Inject
    public ConsoleAppRegistryInitializer(IEnvironment environment) {
        Preconditions.checkArgument(environment != null, "environment must not be null");
        this.environment = environment;
    }

    public void setCommandRegistryFile(@Nullable Path file) {
        commandRegistryFile = file;
    }

    public void setUserCommandRegistryFile(@Nullable Path file) {
        userCommandRegistryFile = file;
    }

    @Override
    public ICommandRegistry getCommandRegistry() throws SystemException {

        // Repeat calls return the cached registry, so creation happens at most once. If creation
        // throws, the field stays null and the next call tries again.
        if (commandRegistry != null) return commandRegistry;

        try {
            //noinspection ConstantConditions
            commandRegistry = PlatformFileCommandRegistry.create(
                    environment, RingApp.RING_LOGGER, commandRegistryFile, userCommandRegistryFile);
        } catch (CommandRegistryException ex) {
            // Keeps the registry exception as the cause, so its details survive in the step
            // framework's error type.
            throw new SystemException(ex.getMessage(), ex);
        }

        return commandRegistry;
    }

    public void setInstanceRegistryFile(@Nullable Path file) {
        instanceRegistryFile = file;
    }

    @Override
    public IInstanceRegistry getInstanceRegistry() throws SystemException {

        // Same caching as for the command registry: the instance registry path is read only on the
        // first successful creation.
        if (instanceRegistry != null) return instanceRegistry;

        try {
            //noinspection ConstantConditions
            instanceRegistry = PlatformFileInstanceRegistry.create(
                    environment, RingApp.RING_LOGGER, instanceRegistryFile);
        } catch (InstanceRegistryException ex) {
            throw new SystemException(ex.getMessage(), ex);
        }

        return instanceRegistry;
    }
}
