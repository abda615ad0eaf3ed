/*
 * Keeps one process-wide cache of feature objects, grouped by page type and told apart within a
 * group by page name. getFeature creates a group the first time its type is seen and scans it for
 * a matching name. If none matches, it builds a feature object whose class depends on the page
 * type and stores it, so later calls with the same type and name return the same instance.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.biz.feature;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存每个页面的所有特征
 */
public class DeviceMLFeatureManager {
    /**
     * Page type to the list of features created for it; each list holds at most one feature per
     * page name as long as features are added only through getFeature.
     */
    private Map<String, List<DeviceMLIFeatureInfo>> featureMap = new HashMap<>();
    private static DeviceMLFeatureManager mInstance;

    public static DeviceMLFeatureManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceMLFeatureManager();
        }
        return mInstance;
    }

    /**
     * 为每个page生成一个特征
     */
    public DeviceMLIFeatureInfo getFeature(String pageType, String pageName) {
        if (!featureMap.containsKey(pageType)) {
            List<DeviceMLIFeatureInfo> list = new ArrayList<>();
            featureMap.put(pageType, list);
            switch (pageType) {
                case "cargo-resort":
                    break;
            }
        }
        List<DeviceMLIFeatureInfo> list = featureMap.get(pageType);
        DeviceMLIFeatureInfo feature = null;

        // The loop does not stop at a match, so the last matching entry would win;
        // TextUtils.equals also treats two null page names as equal.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getPageName(), pageName)){
                feature = list.get(i);
            }
        }

        // Example: the first getFeature("cargo-resort-home", "a") creates and caches a
        // DeviceMLHomeFeatureInfo, and a second identical call returns that cached object; any
        // page type not listed here gets a DeviceMLCommonFeatureInfo.
        if (feature == null) {
            switch (pageType) {
                case "cargo-resort":
                    feature = new DeviceMLSearchFeatureInfo(pageName);
                    break;

                case "cargo-resort-home":
                    feature = new DeviceMLHomeFeatureInfo(pageName);
                    break;

                default:
                    feature = new DeviceMLCommonFeatureInfo(pageName);
                    break;
            }
            list.add(feature);
        }

        return feature;
    }

}
