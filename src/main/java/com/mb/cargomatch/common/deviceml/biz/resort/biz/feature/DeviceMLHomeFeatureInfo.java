package com.mb.cargomatch.common.deviceml.biz.resort.biz.feature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Behaviour features of a home list page: how many cargoes the user saw and clicked in the last
 * 5, 10 and 30 minutes, and the feature string of the last on-device ranking, sent with the next
 * request.
 */
public class DeviceMLHomeFeatureInfo implements DeviceMLIFeatureInfo {

    private static final long MINUTE = 60 * 1000L;

    private final String pageName;

    private final List<Long> exposureTimes = new ArrayList<>();

    private final List<Long> clickTimes = new ArrayList<>();

    private String homeResortFeature;

    public DeviceMLHomeFeatureInfo(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    public synchronized void onExposure() {
        add(exposureTimes);
    }

    public synchronized void onClick() {
        add(clickTimes);
    }

    public synchronized int getExposureNumIn5min() {
        return count(exposureTimes, 5);
    }

    public synchronized int getClickNumIn5min() {
        return count(clickTimes, 5);
    }

    public synchronized int getExposureNumIn10min() {
        return count(exposureTimes, 10);
    }

    public synchronized int getClickNumIn10min() {
        return count(clickTimes, 10);
    }

    public synchronized int getExposureNumIn30min() {
        return count(exposureTimes, 30);
    }

    public synchronized int getClickNumIn30min() {
        return count(clickTimes, 30);
    }

    /**
     * Kept as the JSON text of the feature map, as the next request sends it.
     */
    public void setHomeResortFeature(Map<String, Object> homeResortFeature) {
        this.homeResortFeature = homeResortFeature == null ? null : new JSONObject(homeResortFeature).toString();
    }

    public String getHomeResortFeatureSting() {
        return homeResortFeature;
    }

    // Times older than the longest window are dropped as new ones come in.
    private static void add(List<Long> times) {
        long now = System.currentTimeMillis();
        times.add(now);
        while (!times.isEmpty() && now - times.get(0) > 30 * MINUTE) {
            times.remove(0);
        }
    }

    private static int count(List<Long> times, int minutes) {
        long since = System.currentTimeMillis() - minutes * MINUTE;
        int n = 0;
        for (long t : times) {
            if (t >= since) {
                n++;
            }
        }
        return n;
    }
}
