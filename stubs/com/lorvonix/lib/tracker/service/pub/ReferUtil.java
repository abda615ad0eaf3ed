package com.lorvonix.lib.tracker.service.pub;

import android.content.Intent;
import android.net.Uri;

/** Stand-in for the tracking library's refer spm: the spm of the page or tap that opened a page, carried in its Intent. */
public class ReferUtil {
    static final String KEY = "amh-refer-spm";

    public static void referSpm(Intent intent, String spm) {
        if (intent != null) {
            intent.putExtra(KEY, spm);
        }
    }

    public static void referPVSpm(Intent intent, String pageName) {
        referSpm(intent, SpmUtil.pvSpm(pageName));
    }

    public static void referTapSpm(Intent intent, String pageName, String region, String elementId) {
        referSpm(intent, SpmUtil.spm(pageName, region, elementId));
    }

    public static void referTapSpmToTab(Intent intent, String pageName, String region, String elementId) {
        referTapSpm(intent, pageName, region, elementId);
    }

    public static String getSpm(Intent intent) {
        if (intent == null) {
            return null;
        }
        String spm = intent.getStringExtra(KEY);
        Uri data = intent.getData();
        if (spm == null && data != null && data.isHierarchical()) {
            spm = data.getQueryParameter(KEY);
        }
        return spm;
    }
}
