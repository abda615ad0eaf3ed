package com.lorvonix.lib.tracker.service.pub;

import android.os.SystemClock;

import java.util.UUID;

/** Stand-in for the tracking library's time-cost event: a named span from its start. */
public class CommonTimeCostEvent {
    private final String uuid = UUID.randomUUID().toString();
    final String name;
    final long start = SystemClock.elapsedRealtime();

    CommonTimeCostEvent(String name) {
        this.name = name;
    }

    long networkStart;
    long networkCost;

    public void startNetwork() {
        networkStart = SystemClock.elapsedRealtime();
    }

    public void endNetwork() {
        networkCost = SystemClock.elapsedRealtime() - networkStart;
    }

    public String getUuid() {
        return uuid;
    }
}
