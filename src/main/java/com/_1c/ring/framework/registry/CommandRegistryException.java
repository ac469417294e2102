package com._1c.ring.framework.registry;

/**
 * The command registry can't be read.
 */
public class CommandRegistryException extends Exception {

    /**
     * The (message, cause) shape lets RegistryFile take CommandRegistryException::new.
     */
    public CommandRegistryException(String message, Throwable cause) {
        super(message, cause);
    }
}
