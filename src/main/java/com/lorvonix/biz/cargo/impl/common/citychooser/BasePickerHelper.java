package com.lorvonix.biz.cargo.impl.common.citychooser;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * A picker shown in a popup under the filter bar. The content is made on first show; onShow and
 * onDismiss tell the subclass, and isManualDismiss tells onDismiss whether the code closed the popup
 * (hideView) rather than the user tapping outside it.
 */
public abstract class BasePickerHelper {
    protected Context mContext;
    protected Activity mActivity;
    protected String pageName;
    protected PopupWindow mPopupWindow;
    protected boolean isManualDismiss;

    public BasePickerHelper(Context context, Activity activity, String pageName) {
        mContext = context;
        mActivity = activity;
        this.pageName = pageName;
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BasePickerHelper.this.onDismiss();
                isManualDismiss = false;
            }
        });
    }

    public void setFocusable(boolean focusable) {
        mPopupWindow.setFocusable(focusable);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void toggle(View anchorView) {
        if (isShowing()) {
            hideView();
        } else {
            showView(anchorView);
        }
    }

    /**
     * Shows the picker under the anchor; nothing shows once the activity is finishing.
     */
    public void showView(View anchorView) {
        if (isShowing() || (mActivity != null && !LifecycleUtils.isActive(mActivity))) {
            return;
        }
        if (mPopupWindow.getContentView() == null) {
            mPopupWindow.setContentView(createContentView());
        }
        Ymmlog.d(getPopupWdName(), "show " + pageName);
        // From under the anchor down to the screen's bottom: a taller popup would be moved up over the bar.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        mPopupWindow.setHeight(ScreenUtils.heightPixels(mContext) - location[1] - anchorView.getHeight());
        mPopupWindow.showAsDropDown(anchorView);
        onShow();
    }

    public void hideView() {
        if (isShowing()) {
            isManualDismiss = true;
            mPopupWindow.dismiss();
        }
    }

    protected abstract ListenedDrawRelativeLayout createContentView();

    protected abstract void onShow();

    protected abstract void onDismiss();

    protected abstract String getPopupWdName();
}
