// Stand-in for the maker's chassis library, which can't be had: only what ring calls.
package com._1c.chassis.gears.env;

/**
 * Environment of the Java virtual machine.
 */
public class JavaEnvironment implements IEnvironment {

    @Override
    public String getProperty(String name) {
        return System.getProperty(name);
    }
}
