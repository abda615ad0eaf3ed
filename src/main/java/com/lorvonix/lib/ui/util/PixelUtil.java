/*
 * Converts between dp, sp and pixels. getXPixels, getYPixels and getWidthPixels read a
 * DisplayMetrics kept in a static field. init fills that field from the default display on first
 * use, and the values stay until init is called again. dip2px, px2dip and sp2px instead read
 * density from the given context's resources on every call.
 */
package com.lorvonix.lib.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PixelUtil {

    /**
     * Null until init runs, then shared by every caller in the process.
     */
    private static DisplayMetrics dm;

    public static void init(Context context) {
        AppMethodBeat.i(209434);
        dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        AppMethodBeat.o(209434);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int getXPixels(Context context, int dp) {
        AppMethodBeat.i(209435);
        if (dm == null) {
            init(context);
        }
        // Scales by the physical horizontal dpi against the 160 dpi dp baseline and truncates, so
        // xdpi 320 and 10 dp give 20 px. Unlike dip2px there is no rounding, and the result
        // follows the measured dpi rather than density.
        int ret = (int) (dm.xdpi * dp / 160);
        AppMethodBeat.o(209435);
        return ret;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int getYPixels(Context context, int dp) {
        AppMethodBeat.i(209436);
        if (dm == null) {
            init(context);
        }
        // Same as getXPixels, but it uses the vertical dpi.
        int ret = (int) (dm.ydpi * dp / 160);
        AppMethodBeat.o(209436);
        return ret;
    }

    /**
     * 获取当前屏幕手机宽度像素
     */
    public static int getWidthPixels(Context context) {
        AppMethodBeat.i(209437);
        if (dm == null) {
            init(context);
        }
        int ret = dm.widthPixels;
        AppMethodBeat.o(209437);
        return ret;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        AppMethodBeat.i(209438);
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer: density 2.75
        // and 10 dp give 27.5 + 0.5 = 28 px.
        int ret = (int) (dpValue * scale + 0.5f);
        AppMethodBeat.o(209438);
        return ret;
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dip
     */
    public static int px2dip(Context context, float pxValue) {
        AppMethodBeat.i(209439);
        final float scale = context.getResources().getDisplayMetrics().density;
        // 100 px at density 2.75 is 36.36, and adding 0.5 then truncating gives 36 dp.
        int ret = (int) (pxValue / scale + 0.5f);
        AppMethodBeat.o(209439);
        return ret;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        AppMethodBeat.i(209440);
        // scaledDensity also includes the user's font size setting, so sp values follow that
        // setting while dp values do not.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        int ret = (int) (spValue * scale + 0.5f);
        AppMethodBeat.o(209440);
        return ret;
    }
}
