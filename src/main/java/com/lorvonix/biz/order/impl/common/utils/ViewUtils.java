/*
 * Helpers for building a state-dependent color list and for ignoring repeated clicks within a
 * short window.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.res.ColorStateList;

public class ViewUtils {

    /**
     * Shared by every caller of isFastClick, so a click in one place can suppress a click
     * elsewhere within the window.
     */
    private static long mLastClickTime;
    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * @param colorNormal   enabled and default state
     * @param colorPressed  pressed state
     * @param colorSelected selected and focused state
     */
    public static ColorStateList createColorStateList(int colorNormal, int colorPressed, int colorSelected) {
        // ColorStateList uses the first state set that matches, so order matters. Pressed and
        // enabled gives colorPressed; selected and enabled, or focused, gives colorSelected; plain
        // enabled gives colorNormal. The empty set catches every other state, including disabled.
        int[] colors = new int[]{colorPressed, colorSelected, colorSelected, colorNormal, colorNormal};
        int[][] states = new int[5][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_selected};
        states[2] = new int[]{android.R.attr.state_focused};
        states[3] = new int[]{android.R.attr.state_enabled};
        states[4] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Only a click that is not suppressed updates the timestamp. With clicks at 1000, 1300 and
        // 1600 ms, the second returns true and the third returns false, since 1600 − 1000 = 600
        // exceeds 500. A gap of exactly 500 still counts as fast.
        if (curClickTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = curClickTime;
            return false;
        }
        return true;
    }
}
