package com._1c.ring.framework.impl.registry;

import com._1c.chassis.gears.env.IEnvironment;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import org.slf4j.Logger;

/**
 * Reads the registry files.
 */
final class RegistryFile {

    private RegistryFile() {
    }

    /**
     * Reads a registry file into the properties; a file that does not exist adds nothing.
     *
     * @param file the file, or null for the platform file of the given name
     * @param error makes the registry's exception for a file that can't be read
     * @return the path of the file
     */
    static <E extends Exception> Path read(IEnvironment environment, Logger logger, @Nullable Path file,
            String platformName, Properties properties, BiFunction<String, Throwable, E> error) throws E {

        // A null file means <user.home>/.1C/1CE/<platformName>, e.g. ring-instances.cfg there.
        Path path = file != null ? file : Paths.get(environment.getProperty("user.home"), ".1C", "1CE", platformName);
        if (!Files.exists(path)) {
            logger.debug("Registry file {} not found", path);
            // A missing file is not an error: the properties stay as they were, so a registry may
            // be empty.
            return path;
        }

        logger.debug("Reading registry file {}", path);
        // Read as UTF-8; a malformed file surfaces as an IOException and is wrapped by error.
        try (Reader reader = Files.newBufferedReader(path)) {
            properties.load(reader);
        } catch (IOException ex) {
            throw error.apply("Cannot read registry file " + path + ": " + ex, ex);
        }
        return path;
    }
}
