// Stand-in for the host library class com.lorvonix.lib.dimension.scale.ScaleDisplayUtils: the host's
// enlarged-display mode. Plain stand-in: the host here never scales, so contexts and resources are
// handed back as they are and sizes are the plain dp sizes in pixels.
package com.lorvonix.lib.dimension.scale;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

public final class ScaleDisplayUtils {
    private ScaleDisplayUtils() {
    }

    public static boolean isScaled() {
        return false;
    }

    public static Context createScaledPluginContextProxy(Context context, String pluginPackageName) {
        return context;
    }

    public static Context createKeepScaledPluginContext(Context context, String pluginPackageName) {
        return context;
    }

    public static Resources getPluginResourceProxy(Context context, Resources resources) {
        return resources;
    }

    public static int scaleSize(Context context, float dp) {
        return toPx(context, dp);
    }

    public static int keepSize(float dp) {
        return toPx(ContextUtil.get(), dp);
    }

    public static void keepTextSize(TextView textView, int unit, float size) {
        textView.setTextSize(unit, size);
    }

    private static int toPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
