package com._1c.ring.framework.impl.registry;

import java.io.IOException;
import java.nio.file.Path;

import javax.annotation.Nonnull;

/**
 * Loads installed modules.
 */
public interface IModuleLoader {

    /**
     * @param location the jar file or class folder of the module
     * @return the class loader of the module
     */
    @Nonnull
    ClassLoader load(@Nonnull Path location) throws IOException;
}
