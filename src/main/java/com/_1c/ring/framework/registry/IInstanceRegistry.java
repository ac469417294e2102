package com._1c.ring.framework.registry;

import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Registry of the installed modules.
 */
public interface IInstanceRegistry {

    /**
     * @return the jar file or class folder of the installed module, or null when it is not installed
     */
    @Nullable
    Path getLocation(@Nonnull String module);
}
