/*
 * Shows a bottom sheet that lets the user cancel, change or delete a location, and reports the
 * choice to its owner through Callback. A change or delete tap logs a tap event tagged with the
 * page name given to the constructor, calls the callback if one was supplied, then dismisses. show
 * does nothing once the owning activity is finishing or destroyed.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class ChangeLocationDialog extends BaseDialog {
    private String mFromPage; // 页面来源
    private Callback mCallback;
    private Activity mActivity;

    /**
     * Implemented by the owner. onChange and onDel run before the dialog dismisses itself.
     */
    interface Callback {
        void onChange(); // 修改地点
        void onDel(); // 删除地点
    }

    public ChangeLocationDialog(Activity activity, String fromPage, Callback callback) {
        super(activity, R.style.NobackDialog);
        mActivity = activity;
        mFromPage = fromPage;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_location);
        setButtonListeners();

        // 从底部弹出
        Window window = getWindow();
        // These window settings come after setContentView so the sheet spans the full width, wraps
        // its content height and sits at the bottom with its own animation.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogAnimation);

        }
    }

    private void setButtonListeners() {
        // 取消
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.iv_cancel).setOnClickListener(cancelListener);

        // 修改地点
        View.OnClickListener editListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is logging, then the callback, then dismiss. A null callback still
                // logs and closes the dialog.
                YmmLogger.commonLog().page(mFromPage).elementId("change_location").tap().enqueue();
                if (mCallback != null) {
                    mCallback.onChange();
                }
                dismiss();
            }
        };
        findViewById(R.id.iv_change).setOnClickListener(editListener);

        // 删除地点
        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page(mFromPage).elementId("delete_location").tap().enqueue();
                if (mCallback != null) {
                    mCallback.onDel();
                }
                dismiss();
            }
        };
        findViewById(R.id.iv_delete).setOnClickListener(deleteListener);
    }

    @Override
    public void show() {
        // Skips showing when the owning activity is finishing or destroyed, so a late call to show
        // has no effect.
        if (!isFinishingOrDestroyed()) {
            super.show();
        }
    }

    private boolean isFinishingOrDestroyed() {
        // isDestroyed exists only from JELLY_BEAN_MR1 on, so older versions check isFinishing
        // alone.
        return mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }
}
