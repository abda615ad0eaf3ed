package com.lorvonix.lib.tracker.service.pub;

import android.app.Activity;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;

/** Stand-in for the tracking library's page names: the name that a page gives, and that of the page that opened it. */
public class PageHelper {
    public static String getContentPageName(Activity activity) {
        if (activity instanceof IContainer) {
            return ((IContainer) activity).getContentPageName();
        }
        if (activity instanceof IPage) {
            return ((IPage) activity).getPageAlias();
        }
        if (activity instanceof ITrackable) {
            return ((ITrackable) activity).getPageAlias();
        }
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    public static String getReferPageName(Activity activity) {
        String spm = activity == null ? null : ReferUtil.getSpm(activity.getIntent());
        return spm == null ? null : spm.split("\\.", -1)[0];
    }

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getCurrent();
    }
}
