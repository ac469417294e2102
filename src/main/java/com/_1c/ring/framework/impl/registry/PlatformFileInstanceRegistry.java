package com._1c.ring.framework.impl.registry;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.ring.framework.registry.IInstanceRegistry;
import com._1c.ring.framework.registry.InstanceRegistryException;

import java.nio.file.Path;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;

/**
 * Instance registry read from {@code <module>=<location>} lines of the registry file; a relative location
 * is resolved against the folder of the file.
 */
public final class PlatformFileInstanceRegistry implements IInstanceRegistry {

    private final Properties instances;

    private final Path folder;

    private PlatformFileInstanceRegistry(Properties instances, Path folder) {
        this.instances = instances;
        this.folder = folder;
    }

    /**
     * @param file the registry file, or null for the platform file
     */
    public static PlatformFileInstanceRegistry create(IEnvironment environment, Logger logger, @Nullable Path file)
            throws InstanceRegistryException {

        Properties instances = new Properties();
        Path path = RegistryFile.read(environment, logger, file, "ring-instances.cfg", instances,
                InstanceRegistryException::new);
        // The path comes back even when the file is missing, so the folder is always known;
        // toAbsolutePath keeps a bare file name from giving a null parent.
        return new PlatformFileInstanceRegistry(instances, path.toAbsolutePath().getParent());
    }

    @Nullable
    @Override
    public Path getLocation(@Nonnull String module) {
        String location = instances.getProperty(module);
        // An absolute location is taken as is; "hello=module" in /h/.1C/1CE gives
        // /h/.1C/1CE/module.
        return location == null ? null : folder.resolve(location);
    }
}
