/*
 * Computes the on-screen top-left position for a popup tied to an anchor view. The popup goes
 * above the anchor when enough room remains above it, and otherwise just below it.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * PopupWindow 工具类
 */
public class PopupWindowUtil {

    /**
     * 用于适配 popup 定位到 anchorView 上方或者下方 ...
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        AppMethodBeat.i(204106);
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕的位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measuring with an unspecified spec gives the content's natural size before any layout,
        // which the placement test needs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean bDown = anchorLoc[1] - 300 >= windowHeight;

        if (bDown) {
            windowPos[0] = anchorLoc[0];
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = anchorLoc[0];
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        AppMethodBeat.o(204106);
        return windowPos;
    }

}
