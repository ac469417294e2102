// Stand-in for the maker's chassis library, which can't be had: only what ring calls.
package com._1c.chassis.gears.time;

import java.time.temporal.ChronoUnit;

/**
 * Measures the time between its start and stop.
 */
public final class StopWatch {

    private final ChronoUnit unit;

    private final long start = System.nanoTime();

    private long stop;

    private StopWatch(ChronoUnit unit) {
        this.unit = unit;
    }

    public static StopWatch newStartedInstance(ChronoUnit unit) {
        return new StopWatch(unit);
    }

    public void stop() {
        stop = System.nanoTime();
    }

    /**
     * @return the time between start and stop, in the unit of this stop watch
     */
    public long getElapsed() {
        return (stop - start) / unit.getDuration().toNanos();
    }
}
