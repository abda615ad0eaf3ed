/*
 * Reads display sizes and system bar heights from a context's resources and converts dp to pixels.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScreenUtils {
    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        AppMethodBeat.i(204112);
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int screenHeight = outMetrics.heightPixels;
        AppMethodBeat.o(204112);
        return screenHeight;
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        AppMethodBeat.i(204113);
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        AppMethodBeat.o(204113);
        return screenWidth;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
     * 10dp at density 2.75 is 27.5px, plus 0.5 is 28.0, which gives 28.
     */
    public static int dp2px(Context context, float dpValue) {
        AppMethodBeat.i(204114);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int dpInt = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm) + 0.5f);
        AppMethodBeat.o(204114);
        return dpInt;
    }


    /**
     * Reads the framework's navigation bar dimen, which gives a size whether or not a bar is
     * shown. A missing resource makes getIdentifier return 0, and the method then returns -1.
     */
    public static int getNavigationBarHeight(Context context) {
        AppMethodBeat.i(204115);
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int result = -1;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        AppMethodBeat.o(204115);
        return result;
    }

    /**
     * Same lookup as for the navigation bar, but a missing resource yields 0 rather than -1, so
     * the result can be added directly.
     */
    public static int getStatusHeight(Context context) {
        AppMethodBeat.i(204116);
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        //获取status_bar_height资源的ID
        int result = 0;
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = resources.getDimensionPixelSize(resourceId);
        }
        AppMethodBeat.o(204116);
        return result;
    }
}
