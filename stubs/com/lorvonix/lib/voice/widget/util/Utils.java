package com.lorvonix.lib.voice.widget.util;

import android.content.Context;

/** Stand-in for the voice widget's utilities: dp to pixels. */
public class Utils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
