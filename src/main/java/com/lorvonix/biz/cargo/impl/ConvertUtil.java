/*
 * Converts between dp and pixels using the display density, and formats doubles without trailing
 * zeros. Every method pairs AppMethodBeat.i and .o with the same id on each return path.
 */
package com.lorvonix.biz.cargo.impl;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;

public class ConvertUtil {

    public static int dp2px(float dpVal) {
        AppMethodBeat.i(221221);
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values, for
        // example 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        int px = (int) (dpVal * PluginCargoContextUtil.get().getResources().getDisplayMetrics().density + 0.5f);
        AppMethodBeat.o(221221);
        return px;
    }

    public static int dp2px(Context context, float dpVal) {
        AppMethodBeat.i(221222);
        // A null context falls back to the plugin context. The early return still calls
        // AppMethodBeat.o so the tracing pair stays balanced.
        if (context == null) {
            int px = dp2px(dpVal);
            AppMethodBeat.o(221222);
            return px;
        }
        int px = (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
        AppMethodBeat.o(221222);
        return px;
    }

    public static String convertDoubleToString(double value) {
        AppMethodBeat.i(221223);
        // String.valueOf gives the shortest decimal form, so 2.50 becomes "2.5" and 100.0 becomes
        // "100". toPlainString keeps it from becoming "1E+2".
        String s = new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
        AppMethodBeat.o(221223);
        return s;
    }

    public static int px2dp(float px) {
        AppMethodBeat.i(221224);
        // The cast truncates toward zero, so negative inputs do not round symmetrically. For
        // example, -1.2 + 0.5 = -0.7 gives 0.
        int dp = (int) (px / PluginCargoContextUtil.get().getResources().getDisplayMetrics().density + 0.5f);
        AppMethodBeat.o(221224);
        return dp;
    }
}
