package com.lorvonix.lib.tracker.service;

import android.os.SystemClock;

import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.PVTracker;

/** Stand-in for the tracking library's page tracker: the page views of one page and how long each lasted. */
public class MBPageTracker {
    private final IPage page;
    private long pvStart;

    public MBPageTracker(IPage page) {
        this.page = page;
    }

    public PVTracker pv() {
        return pv(false);
    }

    public PVTracker pv(boolean autoRefer) {
        pvStart = SystemClock.elapsedRealtime();
        return new PVTracker(page.getModuleInfo(), "pageview", page.getPageAlias()).param("auto_refer", autoRefer);
    }

    public PVTracker pvDuration() {
        return pvDuration(false);
    }

    public PVTracker pvDuration(boolean autoRefer) {
        long duration = pvStart == 0 ? 0 : SystemClock.elapsedRealtime() - pvStart;
        return new PVTracker(page.getModuleInfo(), "pageview_stay_duration", page.getPageAlias())
                .param("auto_refer", autoRefer).param("duration", duration);
    }
}
