package com._1c.ring.framework.registry;

/**
 * The instance registry can't be read.
 */
public class InstanceRegistryException extends Exception {

    /**
     * The (message, cause) shape lets RegistryFile take InstanceRegistryException::new.
     */
    public InstanceRegistryException(String message, Throwable cause) {
        super(message, cause);
    }
}
