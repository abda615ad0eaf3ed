/*
 * Converts dp to whole pixels using the display density, rounding to the nearest pixel for
 * positive values.
 */
package com.fentadex.ymm.widget.toolkit;

import android.content.Context;

/**
 * Converts between dp and pixels.
 */
public final class DensityTools {
    private DensityTools() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
