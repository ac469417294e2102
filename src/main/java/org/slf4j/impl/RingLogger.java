/*
 * Formats SLF4J log calls as level-tagged lines on standard output, filtered by a level threshold
 * and a stack-trace switch. Both are static and therefore shared by every logger instance. Each
 * public call checks the level first, formats any placeholders with MessageFormatter, and passes
 * the text and optional throwable to the private log method. That method writes the padded tag
 * line and, when stack traces are enabled, a second STACK line. The setters change state for all
 * instances at once, and the fields are volatile so changes are visible to other threads.
 */
package org.slf4j.impl;

import com._1c.ring.framework.context.IFrameworkLogger;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

/**
 * Simple implementation of Logger that sends all enabled log messages, for all defined loggers, to the console.
 * <p/>
 *
 * The output format can be controlled by changing the
 * implementation of method log.
 * <p/>
 *
 */
public class RingLogger extends MarkerIgnoringBase {

    /**
     * Starts true, so throwables are dropped from output and only the message line is printed
     * until enableStackTraces is called.
     */
    private static volatile boolean stacksDisabled = true;
    /**
     * Starts at WARN's priority, so by default only levels whose priority is at least that value
     * pass isLevelEnabled.
     */
    private static volatile int currentLevel = IFrameworkLogger.Level.WARN.getPriority();
    private final String name;

    public RingLogger(String name) {
        // A null name becomes empty, so appendPrefixedMessage never calls startsWith on null. An
        // empty name does not start with the library prefix, so such a logger prints a bare ' - '
        // before each message.
        this.name = name == null? "" : name;
    }

    @VisibleForTesting
    void doLog(String completeString) {
        System.out.println(completeString);
    }

    /*---------------------------------------------------------------------------------------------------------------*/
    /* SLF4j implementation                                                                                          */
    /*---------------------------------------------------------------------------------------------------------------*/

    @Override
    public void trace(String message) {
        if (isLevelEnabled(IFrameworkLogger.Level.TRACE))
            log(IFrameworkLogger.Level.TRACE, message, null);
    }

    @Override
    public void trace(String format, Object arg) {
        // Checking the level before MessageFormatter runs means a disabled call builds no string.
        // A Throwable given as the last argument can end up in the tuple's throwable and so may
        // print as a stack.
        if (isLevelEnabled(IFrameworkLogger.Level.TRACE)) {
            FormattingTuple ft = MessageFormatter.format(format, arg);
            log(IFrameworkLogger.Level.TRACE, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        if (isLevelEnabled(IFrameworkLogger.Level.TRACE)) {
            FormattingTuple ft = MessageFormatter.format(format, arg1, arg2);
            log(IFrameworkLogger.Level.TRACE, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void trace(String format, Object... arguments) {
        if (isLevelEnabled(IFrameworkLogger.Level.TRACE)) {
            // The varargs form uses arrayFormat, and every other level repeats this same pattern.
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(IFrameworkLogger.Level.TRACE, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void trace(String msg, Throwable th) {
        // Throwable overloads skip formatting and pass the message unchanged, so braces in it are
        // printed literally.
        if (isLevelEnabled(IFrameworkLogger.Level.TRACE))
            log(IFrameworkLogger.Level.TRACE, msg, th);
    }

    @Override
    public void debug(String message) {
        if (isLevelEnabled(IFrameworkLogger.Level.DEBUG))
            log(IFrameworkLogger.Level.DEBUG, message, null);
    }

    @Override
    public void debug(String format, Object arg) {
        if (isLevelEnabled(IFrameworkLogger.Level.DEBUG)) {
            FormattingTuple ft = MessageFormatter.format(format, arg);
            log(IFrameworkLogger.Level.DEBUG, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        if (isLevelEnabled(IFrameworkLogger.Level.DEBUG)) {
            FormattingTuple ft = MessageFormatter.format(format, arg1, arg2);
            log(IFrameworkLogger.Level.DEBUG, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void debug(String format, Object... arguments) {
        if (isLevelEnabled(IFrameworkLogger.Level.DEBUG)) {
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(IFrameworkLogger.Level.DEBUG, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void debug(String msg, Throwable th) {
        if (isLevelEnabled(IFrameworkLogger.Level.DEBUG))
            log(IFrameworkLogger.Level.DEBUG, msg, th);
    }

    @Override
    public void info(String message) {
        if (isLevelEnabled(IFrameworkLogger.Level.INFO))
            log(IFrameworkLogger.Level.INFO, message, null);
    }

    @Override
    public void info(String format, Object arg) {
        if (isLevelEnabled(IFrameworkLogger.Level.INFO)) {
            FormattingTuple ft = MessageFormatter.format(format, arg);
            log(IFrameworkLogger.Level.INFO, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        if (isLevelEnabled(IFrameworkLogger.Level.INFO)) {
            FormattingTuple ft = MessageFormatter.format(format, arg1, arg2);
            log(IFrameworkLogger.Level.INFO, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void info(String format, Object... arguments) {
        if (isLevelEnabled(IFrameworkLogger.Level.INFO)) {
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(IFrameworkLogger.Level.INFO, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void info(String msg, Throwable th) {
        if (isLevelEnabled(IFrameworkLogger.Level.INFO))
            log(IFrameworkLogger.Level.INFO, msg, th);
    }

    @Override
    public void warn(String message) {
        if (isLevelEnabled(IFrameworkLogger.Level.WARN))
            log(IFrameworkLogger.Level.WARN, message, null);
    }

    @Override
    public void warn(String format, Object arg) {
        if (isLevelEnabled(IFrameworkLogger.Level.WARN)) {
            FormattingTuple ft = MessageFormatter.format(format, arg);
            log(IFrameworkLogger.Level.WARN, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        if (isLevelEnabled(IFrameworkLogger.Level.WARN)){
            FormattingTuple ft = MessageFormatter.format(format, arg1, arg2);
            log(IFrameworkLogger.Level.WARN, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void warn(String format, Object... arguments) {
        if (isLevelEnabled(IFrameworkLogger.Level.WARN)){
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(IFrameworkLogger.Level.WARN, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void warn(String msg, Throwable th) {
        if (isLevelEnabled(IFrameworkLogger.Level.WARN))
            log(IFrameworkLogger.Level.WARN, msg, th);
    }

    @Override
    public void error(String message) {
        if (isLevelEnabled(IFrameworkLogger.Level.ERROR))
            log(IFrameworkLogger.Level.ERROR, message, null);
    }

    @Override
    public void error(String format, Object arg) {
        if (isLevelEnabled(IFrameworkLogger.Level.ERROR)) {
            FormattingTuple ft = MessageFormatter.format(format, arg);
            log(IFrameworkLogger.Level.ERROR, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        if (isLevelEnabled(IFrameworkLogger.Level.ERROR)) {
            FormattingTuple ft = MessageFormatter.format(format, arg1, arg2);
            log(IFrameworkLogger.Level.ERROR, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void error(String format, Object... arguments) {
        if (isLevelEnabled(IFrameworkLogger.Level.ERROR)) {
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(IFrameworkLogger.Level.ERROR, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void error(String msg, Throwable th) {
        if (isLevelEnabled(IFrameworkLogger.Level.ERROR))
            log(IFrameworkLogger.Level.ERROR, msg, th);
    }

    /**
     * Sets the logging level for all loggers.
     *
     * @param level New logging level.
     */
    public void setLevel(@Nonnull IFrameworkLogger.Level level) {
        // Turns a null level into an IllegalArgumentException with a message, rather than a
        // NullPointerException from getPriority.
        Preconditions.checkArgument(level != null, "level must not be null");
        // Although this is an instance method, it writes the static field, so the new level
        // applies to every RingLogger at once.
        RingLogger.currentLevel = level.getPriority();
    }

    /**
     * Enables stack traces for all loggers. Stack traces are disabled default.
     */
    public void enableStackTraces() {
        // Affects all loggers: from then on, a throwable reaching log on any instance is printed
        // as a STACK line.
        RingLogger.stacksDisabled = false;
    }

    /**
     * Disables stack traces for all loggers.
     */
    public void disableStackTraces() {
        RingLogger.stacksDisabled = true;
    }

    @Override
    public boolean isTraceEnabled() {
        // Uses the same shared threshold as the log methods, so a caller guarding with
        // isTraceEnabled sees exactly whether a trace call would print.
        return isLevelEnabled(IFrameworkLogger.Level.TRACE);
    }

    @Override
    public boolean isDebugEnabled() {
        return isLevelEnabled(IFrameworkLogger.Level.DEBUG);
    }

    @Override
    public boolean isInfoEnabled() {
        return isLevelEnabled(IFrameworkLogger.Level.INFO);
    }

    @Override
    public boolean isWarnEnabled() {
        return isLevelEnabled(IFrameworkLogger.Level.WARN);
    }

    @Override
    public boolean isErrorEnabled() {
        return isLevelEnabled(IFrameworkLogger.Level.ERROR);
    }

    /*---------------------------------------------------------------------------------------------------------------*/
    /* Private/protected implementation                                                                              */
    /*---------------------------------------------------------------------------------------------------------------*/

    private void log(IFrameworkLogger.Level level, String message, @Nullable Throwable th) {
        // Within this method the message line is always written first, and the stack follows as
        // its own entry.
        log(level.name(), message);

        if (!stacksDisabled && th != null) {
            // 4096 is only the initial buffer size; StringWriter grows as needed for longer
            // traces.
            StringWriter sw = new StringWriter(4096);
            th.printStackTrace(new PrintWriter(sw));
            // The stack goes through the same formatter with STACK as its tag. It therefore gets
            // the bracket prefix and, for loggers outside the library prefix, the logger name.
            log("STACK", sw.toString());
        }
    }

    private void appendPrefixedMessage(StringBuilder sb, String message) {
        final String libPrefix = "com._1c.ring.cli";
        // Loggers whose names start with the library's package prefix print just the message.
        // Others are prefixed with their name and ' - ', so name org.x and message hi give 'org.x
        // - hi'. A null message prints as empty.
        if (!name.startsWith(libPrefix))
            sb.append(name).append(" - ").append(Strings.nullToEmpty(message));
        else
            sb.append(Strings.nullToEmpty(message));
    }

    private void log(String level, String message) {

        StringBuilder sb = new StringBuilder(80);
        sb.append("[").append(level);

        // Pads the tag to seven characters before the closing bracket. '[WARN' has length 5,
        // giving 2 spaces and '[WARN  ] '. '[ERROR' and '[STACK' need 1 space each. A longer tag
        // gets none, because the loop runs zero times for a negative count.
        int spaceCount = 7 - sb.length();
        for (int i=0; i<spaceCount; i++)
            sb.append(" ");

        sb.append("] ");

        appendPrefixedMessage(sb, message);

        doLog(sb.toString());
    }

    private boolean isLevelEnabled(IFrameworkLogger.Level level) {
        // A level passes when its priority is greater than or equal to the shared threshold, so
        // the level given to setLevel itself always passes.
        return level.getPriority() >= currentLevel;
    }
}
