/*
 * Tests RingLogger by overriding doLog so that each finished line is captured in a list instead of
 * written out.
 */
package org.slf4j.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com._1c.ring.framework.context.IFrameworkLogger;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class RingLoggerTest {

    private final List<String> lines = new ArrayList<>();

    private RingLogger logger(String name) {
        return new RingLogger(name) {
            @Override
            void doLog(String completeString) {
                lines.add(completeString);
            }
        };
    }

    /**
     * Restores level WARN with stack traces off after each test, through a fresh logger, so the
     * test relies on these settings reaching beyond one instance.
     */
    @After
    public void resetSettings() {
        RingLogger logger = logger("");
        logger.setLevel(IFrameworkLogger.Level.WARN);
        logger.disableStackTraces();
    }

    @Test
    public void logsFromCurrentLevelUp() {
        RingLogger logger = logger("com._1c.ring.cli.Test");
        // INFO is below the WARN starting level, so it is hidden; the warn line shows {} replaced
        // by 1.
        logger.info("hidden");
        logger.warn("shown {}", 1);
        logger.setLevel(IFrameworkLogger.Level.TRACE);
        logger.trace("traced");
        assertEquals(List.of("[WARN  ] shown 1", "[TRACE ] traced"), lines);
    }

    @Test
    public void prefixesNameOutsideRingCli() {
        // Names outside com._1c.ring.cli get the logger name and a dash before the message.
        logger("demo.Greet").error("failed");
        assertEquals(List.of("[ERROR ] demo.Greet - failed"), lines);
    }

    @Test
    public void printsStackTracesOnlyWhenEnabled() {
        RingLogger logger = logger("com._1c.ring.cli.Test");
        logger.error("first", new IllegalStateException("cause"));
        logger.enableStackTraces();
        logger.error("second", new IllegalStateException("cause"));
        // The first error gives one line; the second gives its error line plus a STACK line, three
        // lines in all.
        assertEquals(3, lines.size());
        assertEquals("[ERROR ] first", lines.get(0));
        assertTrue(lines.get(2).startsWith("[STACK ] java.lang.IllegalStateException: cause"));
    }
}
