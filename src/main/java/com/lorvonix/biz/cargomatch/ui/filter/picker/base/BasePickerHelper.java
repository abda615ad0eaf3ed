package com.lorvonix.biz.cargomatch.ui.filter.picker.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fentadex.ymm.widget.dialog.BasePopupWindow;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;

/**
 * A filter picker shown in a popup from under its anchor down to the bottom of the screen. The
 * content is made once; onShow and onDismiss tell the subclass when the popup opens and closes.
 */
public abstract class BasePickerHelper {
    protected Context mContext;
    protected PopupWindow mPopupWindow;
    private ListenedDrawLinearLayout mContentView;
    private boolean mFocusable = true;

    public BasePickerHelper(Context context) {
        mContext = context;
    }

    protected abstract ListenedDrawLinearLayout createContentView();

    protected abstract void onShow();

    protected abstract void onDismiss();

    /**
     * Makes the popup for the content when there is none yet.
     */
    public void initPopupWindow(View content) {
        if (mPopupWindow == null) {
            BasePopupWindow popupWindow = new BasePopupWindow(mContext);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(content, getClass().getSimpleName());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(mFocusable);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    BasePickerHelper.this.onDismiss();
                }
            });
            mPopupWindow = popupWindow;
        }
    }

    public void setFocusable(boolean focusable) {
        mFocusable = focusable;
        if (mPopupWindow != null) {
            mPopupWindow.setFocusable(focusable);
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void toggle(View anchor) {
        if (isShowing()) {
            hideView();
        } else {
            showView(anchor);
        }
    }

    public void showView(View anchor) {
        if (isShowing()) {
            return;
        }
        if (mContentView == null) {
            mContentView = createContentView();
        }
        initPopupWindow(mContentView);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        mPopupWindow.setHeight(ScreenUtils.heightPixels(mContext) - location[1] - anchor.getHeight());
        mPopupWindow.showAsDropDown(anchor);
        onShow();
    }

    public void hideView() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
