/*
 * Converts between dp, sp and pixels for the current screen. getXPixels, getYPixels and
 * getWidthPixels read a static DisplayMetrics filled once from the default display. dip2px, px2dip
 * and sp2px read the context's resource metrics on every call.
 */
package com.lorvonix.biz.advertisement;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PixelUtil {
    /**
     * Filled on first use and never refreshed, so its values reflect the display as it was at that
     * moment.
     */
    private static DisplayMetrics dm;

    public static void init(Context context) {
        AppMethodBeat.i(213202);
        dm = new DisplayMetrics();
        // 获取屏幕信息
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        AppMethodBeat.o(213202);
    }


    /**
     * dp转换为px
     */
    public static int getXPixels(Context context, int dpValue) {
        AppMethodBeat.i(213203);
        int pixelValue;
        if (dm == null) {
            init(context);
        }
        // Uses the physical horizontal dpi rather than density and truncates: 10 dp at an xdpi of
        // 320 gives 20 px.
        pixelValue = (int) (dpValue * dm.xdpi / 160);
        AppMethodBeat.o(213203);
        return pixelValue;
    }

    /**
     * dp转换为px
     */
    public static int getYPixels(Context context, int dpValue) {
        AppMethodBeat.i(213204);
        int pixelValue;
        if (dm == null) {
            init(context);
        }
        pixelValue = (int) (dpValue * dm.ydpi / 160);
        AppMethodBeat.o(213204);
        return pixelValue;
    }

    /**
     * 获取屏幕宽度值
     */
    public static int getWidthPixels(Context context) {
        AppMethodBeat.i(213205);
        int pixelValue;
        if (dm == null) {
            init(context);
        }
        pixelValue = dm.widthPixels;
        AppMethodBeat.o(213205);
        return pixelValue;
    }

    /**
     * 根据手机的分辨率从 dp (dpi) 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        AppMethodBeat.i(213206);
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values: 10 dp at density 2.75
        // is 27.5, which gives 28 px.
        int pixelValue = (int) (dpValue * scale + 0.5f);
        AppMethodBeat.o(213206);
        return pixelValue;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp (dpi)
     */
    public static int px2dip(Context context, float pxValue) {
        AppMethodBeat.i(213207);
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding runs in reverse: 28 px at density 2.75 is about 10.18, which gives 10
        // dp.
        int dpValue = (int) (pxValue / scale + 0.5f);
        AppMethodBeat.o(213207);
        return dpValue;
    }

    /**
     * 从设备的sp值转换为像素值（与设备字体有关）
     */
    public static int sp2px(Context context, float spValue) {
        AppMethodBeat.i(213208);
        // scaledDensity includes the user's font size setting, so the same sp value gives more
        // pixels when fonts are enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int pixelValue;
        pixelValue = (int) (spValue * fontScale + 0.5f);
        AppMethodBeat.o(213208);
        return pixelValue;
    }
}
