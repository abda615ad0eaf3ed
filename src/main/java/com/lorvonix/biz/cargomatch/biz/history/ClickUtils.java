/*
 * Detects repeated clicks that fall inside a time window, using static state shared by all
 * callers: the last accepted click time and view id. Only a click that is not judged fast updates
 * that state, so the window is counted from the last accepted click, not the last attempt. Both
 * overloads read and write sLastClickTime, so calls of either kind affect each other.
 */
package com.lorvonix.biz.cargomatch.biz.history;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ClickUtils {

    private static long sLastClickTime;
    private static int  sLastClickViewId;

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private ClickUtils() {
        AppMethodBeat.i(231141);
        UnsupportedOperationException e = new UnsupportedOperationException("u can't instantiate me...");
        AppMethodBeat.o(231141);
        throw e;
    }

    /**
     * 判断是否是快速点击
     *
     * @param v View
     * @return 快速点击则返回true, 反之则false
     */
    public static boolean isFastDoubleClick(View v) {
        AppMethodBeat.i(231142);
        // The default window is 1 second, since the overload takes seconds and multiplies by 1000.
        boolean fastDoubleClick = isFastDoubleClick(v, 1D);
        AppMethodBeat.o(231142);
        return fastDoubleClick;
    }

    /**
     * 判断是否是快速点击
     *
     * @param v          View
     * @param intervalMs 时间阈值, 单位: 秒
     * @return 快速点击则返回true, 反之则false
     */
    public static boolean isFastDoubleClick(View v, double intervalMs) {
        AppMethodBeat.i(231143);
        long    time   = System.currentTimeMillis();
        int     viewId = v.getId();
        double timeD = time - sLastClickTime;
        // With a 1 s window: an accepted click at 1000 ms followed by one on the same view at 1500
        // ms gives 500 < 1000, so true. A click at 2100 ms gives 1100, so false, and is stored. A
        // zero or negative gap, from the same millisecond or the clock moving back, counts as not
        // fast.
        if (0 < timeD && timeD < intervalMs * 1000 && viewId == sLastClickViewId) {
            AppMethodBeat.o(231143);
            return true;
        } else {
            sLastClickTime = time;
            sLastClickViewId = viewId;
            AppMethodBeat.o(231143);
            return false;
        }
    }

    /**
     * 判断是否是快速点击
     *
     * @param intervalMs 时间阈值, 单位: 秒
     * @return 快速点击则返回true, 反之则false
     */
    public static boolean isFastDoubleClick(double intervalMs) {
        AppMethodBeat.i(231144);
        long   time  = System.currentTimeMillis();
        double timeD = time - sLastClickTime;
        // Here the view id is ignored, so a click on any view inside the window counts as fast.
        if (0 < timeD && timeD < intervalMs * 1000) {
            AppMethodBeat.o(231144);
            return true;
        }
        sLastClickTime = time;
        AppMethodBeat.o(231144);
        return false;
    }
}
