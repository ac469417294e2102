/*
 * Reads the version property from a properties resource on the classpath and prints it through the
 * injected output.
 */
package com._1c.ring.cli.app;

import com._1c.ring.cli.parser.step.ExecutionContext;
import com._1c.ring.cli.parser.step.ExecutionException;
import com._1c.ring.cli.parser.step.IOutput;
import com._1c.ring.cli.parser.step.IStep;
import com._1c.ring.cli.parser.step.Step;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Displays Ring version.
 */
public class PrintVersionStep extends Step
{
    @Inject
    private IOutput output;

    @Nonnull
    @Override
    protected IStep doWork(@Nonnull ExecutionContext ctx)
    throws ExecutionException
    {
        Properties properties = new Properties();
        final String file = "/META-INF/version.properties";
        try (InputStream in = this.getClass().getResourceAsStream(file)) {
            properties.load(in);
        }
        catch (IOException ex) {
            // On a read error the failure is logged and printing still goes ahead, with the empty
            // properties giving the fallback value below.
            logger.error(IMessagesList.Messages.internalError(ex.getMessage()), ex);
        }

        // A resource without a version key also prints unknown, so this step always writes exactly
        // one line.
        final String version = properties.getProperty("version", "unknown");
        output.println(version);
        return done();
    }
}
