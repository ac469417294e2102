/*
 * Runs the command-line application. It builds a Guice injector whose bindings supply the
 * environment, logging, module loading, registry setup, the return-code callback and console
 * output, then starts the step chain with the version-parsing step over the raw arguments. The
 * return code reaches this class only through the callback bound to a per-invocation holder. Once
 * the steps finish and the elapsed time has been traced, the process exits with that code.
 */
package com._1c.ring.cli.app;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.env.JavaEnvironment;
import com._1c.chassis.gears.time.StopWatch;
import com._1c.ring.cli.parser.step.ExecutionContext;
import com._1c.ring.cli.parser.step.ICommandCallback;
import com._1c.ring.cli.parser.step.IOutput;
import com._1c.ring.cli.parser.step.IRegistryInitializer;
import com._1c.ring.framework.context.IFrameworkLogger;
import com._1c.ring.framework.impl.registry.FileModuleLoader;
import com._1c.ring.framework.impl.registry.IModuleLoader;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Scopes;

import java.time.temporal.ChronoUnit;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ring Main class.
 */
public class RingApp
{
    /** Name of console application. */
    public static final String APP_NAME = "ring";

    /** Static logger for app. */
    public static final Logger RING_LOGGER =
            LoggerFactory.getLogger(RingApp.class);

    public void invoke(String[] arguments)
    {
        StopWatch sw = StopWatch.newStartedInstance(ChronoUnit.MILLIS);
        // Starts at zero, so the process exits with 0 unless a step reports another code through
        // the callback.
        final ReturnCodeHolder codeHolder = new ReturnCodeHolder();

        try {
            Injector injector = Guice.createInjector(new RingAppModule(codeHolder));

            ExecutionContext context = new ExecutionContext(injector, APP_NAME, arguments);
            new ParseVersionParamsStep().execute(context);
        }
        finally {
            sw.stop();
            RING_LOGGER.trace("time(RingApp#invoke(...)) = {} ms.", sw.getElapsed());
        }
        System.exit(codeHolder.getReturnCode());
    }

    private static class RingAppModule extends AbstractModule {

        private ICommandCallback callback;

        RingAppModule(ICommandCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void configure() {
            bind(IEnvironment.class).to(JavaEnvironment.class).in(Scopes.SINGLETON);
            bind(IFrameworkLogger.class).to(RingCliSlf4jLogger.class).in(Scopes.SINGLETON);
            bind(IModuleLoader.class).toProvider(ModuleLoaderProvider.class).in(Scopes.SINGLETON);
            bind(IRegistryInitializer.class).to(ConsoleAppRegistryInitializer.class).in(Scopes.SINGLETON);
            // Bound to the given instance rather than a type, so every injection receives the same
            // holder that invoke reads after the steps.
            bind(ICommandCallback.class).toInstance(callback);
            bind(IOutput.class).to(ConsoleOutput.class).in(Scopes.SINGLETON);
        }
    }

    private static class ModuleLoaderProvider implements Provider<IModuleLoader> {

        @Override
        public IModuleLoader get() {
            // Loads modules with the application's own class loader and the shared application
            // logger.
            return new FileModuleLoader(RING_LOGGER, RingApp.class.getClassLoader());
        }
    }

    private static class ReturnCodeHolder implements ICommandCallback {

        private int returnCode;

        @Override
        public void sendReturnCode(int code) {
            this.returnCode = code;
        }

        int getReturnCode() {
            return returnCode;
        }
    }
}
