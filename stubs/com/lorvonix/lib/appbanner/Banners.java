package com.lorvonix.lib.appbanner;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;

/** Stand-in for the app banner library's check: a banner can show while the app is in the foreground. */
public class Banners {
    public static boolean isDisplayable() {
        return ActivityStack.getInstance().isShown() && ActivityStack.getInstance().getCurrent() != null;
    }
}
