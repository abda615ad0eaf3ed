package com.lorvonix.biz.cargo.impl.common.detail.ui.helper;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * Log builders of the cargo detail page, and the page's load-time report.
 */
public class DetailLogger {
    public static final String PAGE_NAME = "cargo_detail_new";

    private static final DetailLogger INSTANCE = new DetailLogger();

    private long startNetTime;
    private long startTotalTime;

    public static DetailLogger getInstance() {
        return INSTANCE;
    }

    public static CommonLogBuilder get(Context context) {
        return get(context, PAGE_NAME);
    }

    public static CommonLogBuilder get(Context context, String pageName) {
        return YmmLogger.commonLog().page(pageName);
    }

    public void setStartNetTime(long time) {
        startNetTime = time;
    }

    public void setStartTotalTime(long time) {
        startTotalTime = time;
    }

    public void uploadNetTime() {
        upload("net_time", startNetTime);
    }

    public void uploadTotalTime() {
        upload("total_time", startTotalTime);
    }

    private void upload(String scenario, long start) {
        if (start <= 0) {
            return;
        }
        YmmLogger.monitorLog().info().model("cargo_detail").scenario(scenario)
                .param("cost", AdjustTime.get() - start).enqueue();
    }
}
