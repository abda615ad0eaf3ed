/*
 * Process-wide holder for one raw home re-ranking feature map; the setter replaces the stored map
 * and the getter returns it, or null before any set.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.biz.feature;

import java.util.Map;

/**
 * 保存原始数据，特征的原始
 */
public class DeviceMLHomeDataManager {
    private Map<String, Object> homeResortFeature;
    private static DeviceMLHomeDataManager mInstance;

    public static DeviceMLHomeDataManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceMLHomeDataManager();
        }
        return mInstance;
    }

    public void setHomeResortFeature(Map<String, Object> feature) {
        // Keeps the caller's map reference itself, so later changes the caller makes to that map
        // are seen by every reader.
        homeResortFeature = feature;
    }

    public Map<String, Object> getHomeResortFeature() {
        return homeResortFeature;
    }
}
