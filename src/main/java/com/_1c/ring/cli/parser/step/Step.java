package com._1c.ring.cli.parser.step;

import java.util.Arrays;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Execution step with its members injected: does its work, then executes the step that the work returns.
 * A failed step logs its error and sets return code 1.
 */
public abstract class Step implements IStep {

    /**
     * Named by the concrete class, so a module step logs under its own name.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void execute(@Nonnull ExecutionContext ctx) {
        // Injected on each execution, so steps made with new, module commands included, get their
        // @Inject fields.
        ctx.getInjector().injectMembers(this);

        IStep next;
        try {
            next = doWork(ctx);
        } catch (ExecutionException ex) {
            // Returning here stops the chain: no further step runs after a failure.
            logger.error(ex.getMessage(), ex);
            ctx.getInjector().getInstance(ICommandCallback.class).sendReturnCode(1);
            return;
        }
        next.execute(ctx);
    }

    /**
     * @return the next step
     */
    @Nonnull
    protected abstract IStep doWork(@Nonnull ExecutionContext ctx) throws ExecutionException;

    /**
     * @return a step that does nothing
     */
    protected static IStep done() {
        return ctx -> { };
    }

    protected static String hyp2(String name) {
        return "--" + name;
    }

    protected static boolean argIsAnyOf(String arg, String... variants) {
        return Arrays.asList(variants).contains(arg);
    }
}
