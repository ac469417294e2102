// Stand-in for the maker's chassis library, which can't be had: only what ring calls.
package com._1c.chassis.gears.env;

/**
 * Environment of the running program.
 */
public interface IEnvironment {

    String getProperty(String name);
}
