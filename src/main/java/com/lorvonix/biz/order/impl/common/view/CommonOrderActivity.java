/*
 * An activity base that owns one lazily created progress dialog shared by every loading method.
 * The showLoading overloads all end in showLoading(message, cancelable); the shorter ones default
 * to cancelable with an empty message. showUncancelableLoading forces the dialog to be
 * non-cancelable and sets its message each time. Both hide methods dismiss the dialog and swallow
 * any exception. The lifecycle overrides only call super.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;

public class CommonOrderActivity extends YmmCompatActivity {
    private YmmProgressDialog ymmpd;//进度条

    public final static int PENDING_SIGN_TYPE = 8;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        showLoading("", cancelable);
    }

    public void showLoading(String message, boolean cancelable) {
        // A finishing activity gets no dialog, so nothing is shown on a window that is going away.
        if (isFinishing()) {
            return;
        }
        // The dialog is created only once, so the message counts only on first creation; a later
        // call with a different message keeps the earlier text.
        if (ymmpd == null) {
            if (TextUtils.isEmpty(message)) {
                ymmpd = new YmmProgressDialog(this);
            } else {
                ymmpd = new YmmProgressDialog(this, message);
            }
        }
        ymmpd.setCancelable(cancelable);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }

    public void hideLoading() {
        if (ymmpd != null) {
            // Exceptions from dismiss are caught and ignored so hiding never throws to the caller.
            try {
                ymmpd.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public void showUncancelableLoading(String message) {
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(false);
        ymmpd.setMessage(message);
        // Unlike showLoading, this shows without checking isFinishing or whether the dialog is
        // already showing.
        ymmpd.show();
    }

    public void hideUncancelableLoading() {
        // When the activity is finishing, nothing is done at all; otherwise cancelable is restored
        // to true before dismissing.
        if (ymmpd != null && !isFinishing()) {
            ymmpd.setCancelable(true);
            try {
                ymmpd.dismiss();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public boolean isActive() {
        return !isFinishing();
    }

    public CommonOrderActivity getActivity() {
        return this;
    }
}
