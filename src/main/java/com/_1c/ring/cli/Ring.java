package com._1c.ring.cli;

import com._1c.ring.cli.app.RingApp;

/**
 * Main class of Ring. Initializes Ring application.
 */
public final class Ring
{
    /**
     * Entry point; all work, including the process exit code, is handled by RingApp.invoke.
     */
    public static void main(String[] args)
    {
        RingApp ring = new RingApp();
        ring.invoke(args);
    }

    /**
     * Holds only main, so it is never instantiated.
     */
    private Ring()
    {
    }
}
