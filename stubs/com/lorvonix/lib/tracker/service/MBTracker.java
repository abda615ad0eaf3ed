package com.lorvonix.lib.tracker.service;

import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.tracker.service.tracker.ErrorTracker;
import com.lorvonix.lib.tracker.service.tracker.LogTracker;
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker;
import com.lorvonix.lib.tracker.service.tracker.PVTracker;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;
import com.lorvonix.lib.tracker.service.tracker.model.LogLevel;
import com.lorvonix.lib.tracker.service.tracker.model.Metric;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import android.util.Log;

/** Stand-in for the tracking library's module tracker: it builds the events of one module, which log one line each. */
public class MBTracker {
    private final TrackerModuleInfo moduleInfo;

    protected MBTracker(TrackerModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public static MBTracker create(TrackerModuleInfo moduleInfo) {
        return new MBTracker(moduleInfo);
    }

    public TrackerModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    public ViewTracker tap(String pageName, String elementId) {
        return new ViewTracker(moduleInfo, "tap", pageName, elementId);
    }

    public ViewTracker exposure(String pageName, String elementId) {
        return new ViewTracker(moduleInfo, "view", pageName, elementId);
    }

    public PVTracker pv(String pageName) {
        return new PVTracker(moduleInfo, "pageview", pageName);
    }

    public PVTracker pvDuration(String pageName, long duration) {
        return new PVTracker(moduleInfo, "pageview_stay_duration", pageName).param("duration", duration);
    }

    public MonitorTracker monitor(String model, String scenario, MonitorEvent level) {
        return new MonitorTracker(moduleInfo, "monitor").param("model", model).param("scenario", scenario).param("level", level);
    }

    public MonitorTracker monitor(Metric metric) {
        return new MonitorTracker(moduleInfo, "metric").param("metric", metric);
    }

    public ErrorTracker error(String feature, String tag, String message) {
        return new ErrorTracker(moduleInfo, feature, tag, message);
    }

    public ErrorTracker errorWithStack(String feature, Throwable throwable) {
        return new ErrorTracker(moduleInfo, feature, "stack", Log.getStackTraceString(throwable));
    }

    public LogTracker log(LogLevel level, String message) {
        return new LogTracker(moduleInfo, level, message);
    }
}
