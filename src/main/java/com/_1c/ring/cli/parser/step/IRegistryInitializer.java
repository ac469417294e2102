/*
 * Supplies the two registries the steps read. A SystemException from either getter is an
 * ExecutionException, so the calling step fails with return code 1.
 */
package com._1c.ring.cli.parser.step;

import com._1c.ring.framework.registry.ICommandRegistry;
import com._1c.ring.framework.registry.IInstanceRegistry;

/**
 * Gives the command and instance registries.
 */
public interface IRegistryInitializer {

    ICommandRegistry getCommandRegistry() throws SystemException;

    IInstanceRegistry getInstanceRegistry() throws SystemException;
}
