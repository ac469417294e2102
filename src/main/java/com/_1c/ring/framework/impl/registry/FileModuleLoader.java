/*
 * Gives each load call a new URLClassLoader over the single location. The loader delegates to the
 * given parent first, so the module resolves framework types from the parent.
 */
package com._1c.ring.framework.impl.registry;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;

import javax.annotation.Nonnull;

import org.slf4j.Logger;

/**
 * Loads a module from its jar file or class folder.
 */
public class FileModuleLoader implements IModuleLoader {

    private final Logger logger;

    private final ClassLoader parent;

    public FileModuleLoader(Logger logger, ClassLoader parent) {
        this.logger = logger;
        this.parent = parent;
    }

    @Nonnull
    @Override
    public ClassLoader load(@Nonnull Path location) throws IOException {
        logger.debug("Loading module from {}", location);
        // When the location is an existing folder, its URI ends in a slash, which makes
        // URLClassLoader treat it as a class folder rather than a jar.
        return new URLClassLoader(new URL[] {location.toUri().toURL()}, parent);
    }
}
