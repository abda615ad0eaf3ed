// Stand-in for the maker's scheduler library class com.lorvonix.lib.schedulers.impl.MBSchedulers: the
// shared background schedulers.
package com.lorvonix.lib.schedulers.impl;

public final class MBSchedulers {
    private static final int CPUS = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static final MBScheduler BACKGROUND = new MBScheduler("mb-background", 2);
    private static final MBScheduler IO = new MBScheduler("mb-io", 4);
    private static final MBScheduler NETWORK = new MBScheduler("mb-network", 4);
    private static final MBScheduler COMPUTATION = new MBScheduler("mb-computation", CPUS);
    private static final MBScheduler SINGLE = new MBScheduler("mb-single", 1);

    private MBSchedulers() {
    }

    public static MBScheduler background() {
        return BACKGROUND;
    }

    public static MBScheduler io() {
        return IO;
    }

    public static MBScheduler network() {
        return NETWORK;
    }

    public static MBScheduler computation() {
        return COMPUTATION;
    }

    public static MBScheduler single() {
        return SINGLE;
    }
}
