package com._1c.ring.framework.impl.registry;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.ring.framework.registry.CommandRegistryException;
import com._1c.ring.framework.registry.ICommandRegistry;

import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;

/**
 * Command registry read from {@code <module>.<command>=<class>} lines of the platform and user registry files.
 */
public final class PlatformFileCommandRegistry implements ICommandRegistry {

    private static final String PLATFORM_FILE = "ring-commands.cfg";

    private final Properties commands;

    private PlatformFileCommandRegistry(Properties commands) {
        this.commands = commands;
    }

    /**
     * @param file the registry file, or null for the platform file
     * @param userFile the user registry file that adds to it, or null for none
     */
    public static PlatformFileCommandRegistry create(IEnvironment environment, Logger logger,
            @Nullable Path file, @Nullable Path userFile) throws CommandRegistryException {

        Properties commands = new Properties();
        RegistryFile.read(environment, logger, file, PLATFORM_FILE, commands, CommandRegistryException::new);
        // Read after the platform file into the same Properties, so a user line overrides a
        // platform line with the same key. The name argument goes unused because the file is
        // given.
        if (userFile != null)
            RegistryFile.read(environment, logger, userFile, PLATFORM_FILE, commands, CommandRegistryException::new);
        return new PlatformFileCommandRegistry(commands);
    }

    @Nullable
    @Override
    public String getCommandClass(@Nonnull String module, @Nonnull String command) {
        return commands.getProperty(module + "." + command);
    }

    @Nonnull
    @Override
    public List<String> getCommands() {
        // Only the last dot splits: "hello.greet" lists as "hello greet", "a.b.c" as "a.b c";
        // getCommandClass joins module and command with a dot again.
        return commands.stringPropertyNames().stream()
                .map(key -> key.replaceFirst("\\.(?=[^.]*$)", " "))
                .sorted()
                .collect(Collectors.toList());
    }
}
