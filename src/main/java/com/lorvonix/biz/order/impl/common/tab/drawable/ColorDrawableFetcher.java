/*
 * Produces ColorDrawable objects from color strings or ints, with static helpers that return -1
 * instead of throwing when a string cannot be parsed. An instance keeps one ColorDrawable,
 * recolors it on each color call and returns that same object from fetch.
 */
package com.lorvonix.biz.order.impl.common.tab.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class ColorDrawableFetcher extends DrawableFetcher {
    private ColorDrawable mColorDrawable;

    public ColorDrawableFetcher() {
        mColorDrawable = new ColorDrawable();
    }

    public ColorDrawableFetcher color(String color) {
        // With an empty backup, a string that fails to parse simply yields -1.
        return color(color, "");
    }

    public ColorDrawableFetcher color(String color, String backupColor) {
        mColorDrawable.setColor(parseColor(color, backupColor));
        return this;
    }

    @Override
    public ColorDrawable fetch() {
        return mColorDrawable;
    }

    /**
     * The backup is parsed only when the first color fails to parse and a backup is present.
     * Otherwise the first result, or -1 on failure, is returned.
     */
    public static int parseColor(String color, String backupColor) {
        int c;
        try {
            c = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            c = -1;
            if (!TextUtils.isEmpty(backupColor)) {
                c = getColorInt(backupColor);
            }
        }
        return c;
    }

    /**
     * Builds a new drawable on each call, while fetch always hands back the instance's single
     * shared one.
     */
    public static Drawable parseColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(color);
        return colorDrawable;
    }

    public static int getColorInt(String color) {
        // Stays -1 when Color.parseColor rejects the string, for example an unknown color name or
        // malformed hex digits.
        int result = -1;
        try {
            result = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }
}
