/*
 * Holds what the task queue reads. type decides whether the trigger counts as delayed, and
 * pageName, set after construction, stays null until setPageName is called.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.utils;

import android.content.Context;

/**
 * 一次重排触发：TYPE_CLICK 为点击货源后立即触发，TYPE_SCROLL 为列表滚动触发，滚动触发会补发该页面的埋点
 */
public class DeviceMLTaskInfo {
    public static final int TYPE_CLICK = 0;
    public static final int TYPE_SCROLL = 1;

    public final Context context;
    public final int type;
    private String pageName;

    public DeviceMLTaskInfo(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
