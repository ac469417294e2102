package com._1c.ring.cli.parser.step;

import com.google.inject.Injector;

/**
 * Context of the execution steps: the injector, the application name and a cursor over the arguments.
 */
public class ExecutionContext {

    private final Injector injector;

    private final String appName;

    private final String[] arguments;

    private int position;

    public ExecutionContext(Injector injector, String appName, String[] arguments) {
        this.injector = injector;
        this.appName = appName;
        this.arguments = arguments;
    }

    public Injector getInjector() {
        return injector;
    }

    public String getAppName() {
        return appName;
    }

    public boolean hasNext() {
        return position < arguments.length;
    }

    /**
     * Callers check hasNext first; reading past the end throws ArrayIndexOutOfBoundsException.
     */
    public String next() {
        return arguments[position++];
    }

    /**
     * Steps back to the previous argument.
     */
    public void back() {
        // Undoes one next(), so the next step reads that argument again.
        position--;
    }
}
