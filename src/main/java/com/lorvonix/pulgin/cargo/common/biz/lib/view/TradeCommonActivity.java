/*
 * Base activity that owns one progress dialog, created the first time it is needed and shared by
 * every loading helper. The showLoading overloads set whether it can be cancelled and show it
 * unless it is already showing, while showUncancelableLoading forces it to stay up and sets its
 * message. The hide methods and onDestroy dismiss it and ignore any exception. Nothing is shown
 * once the activity is finishing.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.view;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;

public class TradeCommonActivity extends YmmCompatActivity {

    private YmmProgressDialog ymmpd;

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

    /**
     * msg is used only when the dialog is first created; later calls keep the message it already
     * has.
     */
    public void showLoading(String msg, boolean cancelable) {
        if (isFinishing()) {
            return;
        }

        if (ymmpd == null) {
            if (TextUtils.isEmpty(msg)) {
                ymmpd = new YmmProgressDialog(this);
            } else {
                ymmpd = new YmmProgressDialog(this, msg);
            }
        }
        ymmpd.setCancelable(cancelable);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }

    public void hideLoading() {
        if (ymmpd != null) {

            try {
                ymmpd.dismiss();
            } catch (Exception e) {
                // 忽略关闭对话框时的异常
            }
        }
    }

    public void showUncancelableLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(false);
        ymmpd.setMessage(msg);
        // show is called even if the dialog is already showing.
        ymmpd.show();
    }

    public void hideUncancelableLoading() {
        // Cancelability is restored before dismissing, so a later showLoading starts from a
        // cancelable dialog.
        if (ymmpd != null && !isFinishing()) {
            ymmpd.setCancelable(true);
            try {
                ymmpd.dismiss();
            } catch (Exception e) {
                // 忽略关闭对话框时的异常
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (ymmpd != null && ymmpd.isShowing()) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {
                // 忽略关闭对话框时的异常
            }
        }
        super.onDestroy();
    }

    public boolean isActive() {
        // Reports only whether the activity is finishing, not whether it is resumed.
        return !isFinishing();
    }

    public TradeCommonActivity getActivity() {
        return this;
    }
}
