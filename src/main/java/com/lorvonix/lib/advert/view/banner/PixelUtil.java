/*
 * Converts dip to pixels from the screen's physical dpi, caching the DisplayMetrics read on first
 * use in a static field.
 */
package com.lorvonix.lib.advert.view.banner;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

class PixelUtil {
    private static DisplayMetrics dm;

    private static void init(Context context) {
        dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
    }

    public static int getXPixels(Context context, int dip) {
        if (dm == null) {
            init(context);
        }
        // Uses xdpi over 160 and truncates, e.g. xdpi 320 and 10 dip give 20 pixels; metrics are
        // read once, so later display changes are not picked up.
        float val = ((float) dm.xdpi * dip) / 160;
        return (int) val;
    }

    public static int getYPixels(Context context, int dip) {
        if (dm == null) {
            init(context);
        }
        float val = ((float) dm.ydpi * dip) / 160;
        return (int) val;
    }
}
