package com.lorvonix.lib.tracker.service.pub;

/** Stand-in for the tracking library's spm (page, region, element) codes. */
public class SpmUtil {
    public static String spm(String pageName, String region, String elementId) {
        return pageName + "." + region + "." + elementId;
    }

    public static String pvSpm(String pageName) {
        return spm(pageName, "", "");
    }
}
