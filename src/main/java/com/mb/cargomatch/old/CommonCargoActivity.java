/*
 * Base activity that adds one reusable progress dialog, a fresh session id on each start, a
 * manifest meta-data lookup, an optional process-wide context wrapper applied in
 * attachBaseContext, and small TextView and click-throttle helpers.
 */
package com.mb.cargomatch.old;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.util.UiTools;

import java.util.UUID;

public class CommonCargoActivity extends YmmCompatActivity {

    private String mSessionId;
    /**
     * Static, so a delegate set through initContextDelegate applies to every later instance; it
     * must be set before an activity attaches its context to take effect.
     */
    private static ContextDelegate sContextDelegate;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Created lazily and shared by all the show and hide methods, so each activity holds at most
     * one dialog.
     */
    private YmmProgressDialog ymmpd;

    /**
     * 显示进度条(可以取消)
     */
    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        // Returns early while finishing so no dialog is shown on a closing activity; show is not
        // called again if the dialog is already visible.
        if (isFinishing()) {
            return;
        }
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(cancelable);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {
        if (ymmpd == null) {
            return;
        }
        // Dismiss exceptions are swallowed, and unlike hideUncancelableLoading this runs even
        // while finishing.
        try {
            ymmpd.dismiss();
        } catch (Exception err) {
            // 忽略 dismiss 时的异常
        }
    }

    /**
     * 显示进度条（不可取消）
     */
    public void showUncancelableLoading(String message) {
        // Unlike showLoading, this neither checks isFinishing nor skips show when the dialog is
        // already visible, and it also sets the message.
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(false);
        ymmpd.setMessage(message);
        ymmpd.show();
    }

    /**
     * 隐藏进度条
     */
    public void hideUncancelableLoading() {
        // Does nothing while finishing, leaving the dialog as it is.
        if (ymmpd == null || isFinishing()) {
            return;
        }
        ymmpd.setCancelable(true);
        try {
            ymmpd.dismiss();
        } catch (Exception err) {
            // 忽略 dismiss 时的异常
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new id is made on every onStart, so coming back from the background changes it;
        // getSessionId returns null before the first onStart.
        mSessionId = UUID.randomUUID().toString();
    }

    public String getSessionId() {
        return mSessionId;
    }


    /**
     * 获取 manifest 中为该 activity 配置的 metaData，找不到时返回 null。
     */
    public Bundle getMetaData() {
        try {
            return getPackageManager()
                    .getActivityInfo(this.getComponentName(),
                            PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null when the component is not found, and also when no meta-data is declared
            // for it.
            e.printStackTrace();
        }
        return null;
    }


    public boolean isActive() {
        return LifecycleUtils.isActive(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        if (sContextDelegate != null) {
            newBase = sContextDelegate.createContextWrapper(newBase);
        }
        super.attachBaseContext(newBase);
    }

    public static void initContextDelegate(ContextDelegate delegate) {
        sContextDelegate = delegate;
    }

    public interface ContextDelegate {
        Context createContextWrapper(Context baseContext);
    }

    protected void setText(TextView targetTextView, String text) {
        if (targetTextView == null) return;
        targetTextView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    protected void setTextEmptyGone(TextView targetTextView, String text) {
        if (targetTextView == null) return;
        if (TextUtils.isEmpty(text)) {
            // Only hides the view; a non-empty text is set without making the view visible again.
            targetTextView.setVisibility(View.GONE);
        } else {
            targetTextView.setText(text);
        }
    }

    /**
     * 增加防抖功能，1s内重复点击无效
     */
    protected void antiShake(View view, View.OnClickListener listener) {
        UiTools.wrap(view).interval(1000L).clicks(listener);
    }

    public CommonCargoActivity getActivity() {
        return this;
    }
}
