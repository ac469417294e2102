package com._1c.ring.framework.registry;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Registry of the commands of the modules.
 */
public interface ICommandRegistry {

    /**
     * @return the class that runs the command, or null when the command is not registered
     */
    @Nullable
    String getCommandClass(@Nonnull String module, @Nonnull String command);

    /**
     * @return every registered command as {@code <module> <command>}, sorted
     */
    @Nonnull
    List<String> getCommands();
}
