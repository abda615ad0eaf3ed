/*
 * Shows a non-touchable bubble popup under the second button of a bound title bar while the bound
 * app bar is fully expanded, and hides it when the app bar scrolls away. Offset changes drive the
 * flow: onOffsetChanged calls show at offset 0 and dismiss(false) otherwise. show does nothing
 * until bindTitleBar and setNeedShow(true) have been called. A permanent close is stored in the
 * key-value store under the page name, so later instances for the same page stay hidden.
 */
package com.lorvonix.biz.cargo.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.google.android.material.appbar.AppBarLayout;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.lib.kv.KVStoreHelper;

@Deprecated
public class NearTabPop implements AppBarLayout.OnOffsetChangedListener {
    public static final String FIND_GOODS = "near_tab_find_goods";
    public static final String VIEW_GOODS = "near_tab_view_goods";
    private PopupWindow mPopWindow;
    private CargoCommonTitleBar mTitleBar;
    private boolean isNeedShow;
    private boolean isClosed;
    private int mLastVerOff;
    private String mPageName;

    public NearTabPop(Context context, String pageName) {
        View content = LayoutInflater.from(context).inflate(R.layout.layout_bubble_view, null);
        mPopWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        mPopWindow.setTouchable(false);
        // The page name doubles as the store key that dismiss(true) writes, so a page closed for
        // good starts closed here.
        isClosed = KVStoreHelper.getBoolean(pageName);
        mPageName = pageName;
    }

    public void show() {
        if (!isNeedShow || isClosed || mTitleBar == null) {
            return;
        }

        // mLastVerOff starts at 0 and stays 0 until an offset event arrives, so show works before
        // an app bar is bound.
        if (!mPopWindow.isShowing() && mLastVerOff == 0) {
            // The popup waits for the next pre-draw so that the button has been measured. Both
            // paths remove the listener, so each show call makes only one attempt. Returning false
            // cancels that draw pass.
            mTitleBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // With only one child, or no measured second button, the attempt ends without
                    // showing anything.
                    if (mTitleBar.getChildCount() == 1 || mTitleBar.getBtnByIndex(1) == null || mTitleBar.getBtnByIndex(1).getMeasuredWidth() == 0) {
                        mTitleBar.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }

                    RadioButton found = mTitleBar.getBtnByIndex(1);
                    if (found.getMeasuredWidth() == found.getMinWidth()) {
                        // The x offset shifts the popup left by half the button width, for example
                        // -60 for a 120-pixel button. The y offset lifts it 10dp.
                        mPopWindow.showAsDropDown(found, -(found.getMeasuredWidth() / 2), -ConvertUtil.dp2px(10.0F));
                    } else {
                        // Extra width beyond the minimum moves it back right. With a measured
                        // width of 120 and a minimum of 80, the offset is -60 + 40 = -20.
                        mPopWindow.showAsDropDown(found, -(found.getMeasuredWidth() / 2) + (found.getMeasuredWidth() - found.getMinWidth()), -ConvertUtil.dp2px(10.0F));
                    }
                    mTitleBar.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }

    public void dismiss(boolean dismissForEver) {
        // The close is persisted only while the popup is showing. dismiss(true) on a hidden popup
        // stores nothing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            if (dismissForEver) {
                isClosed = true;
                KVStoreHelper.save(mPageName, true);
            }

            mPopWindow.dismiss();
        }
    }

    public void bindTitleBar(CargoCommonTitleBar titleBar) {
        mTitleBar = titleBar;
    }

    public void bindAppBarLayout(AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Repeated equal offsets are ignored. The field is updated before show runs, so show's
        // offset-0 check passes.
        if (mLastVerOff == verticalOffset) {
            return;
        }

        mLastVerOff = verticalOffset;
        if (verticalOffset == 0) {
            show();
        } else {
            dismiss(false);
        }
    }

    public void setNeedShow(boolean needShow) {
        isNeedShow = needShow;
    }

}
