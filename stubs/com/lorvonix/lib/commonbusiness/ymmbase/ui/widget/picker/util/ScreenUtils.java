// Stand-in for the maker's picker library class
// com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils: the screen's size.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static DisplayMetrics displayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int widthPixels(Context context) {
        return displayMetrics(context).widthPixels;
    }

    public static int heightPixels(Context context) {
        return displayMetrics(context).heightPixels;
    }
}
