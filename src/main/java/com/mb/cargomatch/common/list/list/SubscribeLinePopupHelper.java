/*
 * Manages at most one voice hint bubble in a PopupWindow below an anchor. The delayed show and
 * hidePopWindow share the main-thread handler and mPopWindow, so a later show or a hide cancels a
 * show still pending.
 */
package com.mb.cargomatch.common.list.list;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ThreeOpenSubscribeConfig;
import com.lorvonix.biz.cargomatch.ui.widgets.list.HintBubbleView;
import com.mb.cargomatch.R;

/**
 * 订阅线路页的语音播报提示气泡：显示在订阅栏下方，文案来自订阅发现推荐配置
 */
public class SubscribeLinePopupHelper {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PopupWindow mPopWindow;

    /**
     * Nothing shows without the config. The bubble is shown 500 ms later, because a drop-down
     * cannot be shown on an anchor that is not attached to a window yet.
     */
    public void showPopWindow(Activity activity, final View anchor) {
        // Clears any pending show and dismisses the current bubble, so repeated calls never stack
        // windows.
        hidePopWindow();
        ThreeOpenSubscribeConfig config = (ThreeOpenSubscribeConfig) CMModuleHelper.getConfigHelper().getConfig(46020);
        if (config == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_subscribe_bubble_view, null);
        final PopupWindow popWindow = new PopupWindow(view);
        popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not touchable, so taps pass through to the views under the bubble.
        popWindow.setTouchable(false);
        HintBubbleView hintView = view.findViewById(R.id.hbv_hint);
        hintView.setVisibility(View.VISIBLE);
        hintView.setHintTxt(config.bubbleTextForLine);
        hintView.setTriangleMargin(3, 20, 0);
        mPopWindow = popWindow;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows only if this popup is still the current one and the anchor is attached; a
                // hide or newer show in the meantime makes it stale.
                if (mPopWindow == popWindow && anchor.getWindowToken() != null) {
                    popWindow.showAsDropDown(anchor, 0, -10);
                }
            }
        }, 500);
        // Tracked when the show is scheduled, even if the delayed show is then skipped.
        CMModuleHelper.getTracker().exposure("subscribe_cargolist", "vioce_toast").track();
    }

    public void hidePopWindow() {
        // Null removes every callback pending on this handler, which only this helper posts to.
        mHandler.removeCallbacksAndMessages(null);
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        mPopWindow = null;
    }
}
