/*
 * Shows a bottom-anchored dialog that asks the user to swap one of their existing outgoing caller
 * numbers for repleacePhoneNumber, and the back key cannot close it. initView reads the caller
 * list from mCallContactResponse.callPopWindow.callerPhones and binds up to two entries to the
 * left and right buttons. Tapping one sends that number and the replacement to
 * VirtualNumberOneKeyVerifyHelper.updateLocalTelNoAuth. On a successful reply the matching entries
 * in the response's list are overwritten, and the same response, request and listener go to
 * VirtualNumberDialogUtil.showVirtualNumberCallDialogNew before this dialog dismisses itself. The
 * close icon reports a rejection and reopens that call dialog with the list unchanged.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.bean.NumberVerificationResp;
import com.lorvonix.biz.cargo.impl.mht.bean.UpdateLocalTelNoAuthResp;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberOneKeyVerifyHelper;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;

import java.util.List;

public class VirtualNumberReplacePhoneNumberDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvDialogTitle;
    private TextView mTvLeftPhonenumber;
    private TextView mTvRightPhonenumber;
    private TextView mTvDialogContent;
    private List<String> mCallerNum;//主叫号码
    private YmmProgressDialog mYmmProgressDialog;
    /**
     * Template whose "%s" token is swapped in initView for the colored replacement number; the
     * text says two outgoing numbers are already added and asks the user to replace the less used
     * one.
     */
    private static String dialogContent = "您当前已添加2个拨出号码，请使用%s替换您不常用的号码";
    private CallContactRequestCommon mCommonRequest;
    private final PrivateCallListener mCallListener;
    /**
     * Evaluated once per instance and used only to pick the highlight color of the replacement
     * number.
     */
    private boolean isHCB = AppClientUtil.isHCBApp();
    /**
     * Stays null when the response or its requestCommon is null, and is then sent as null in the
     * cargo_id of every tracking event.
     */
    private String mCargoId = null;
    private CallContactResponse mCallContactResponse;//拨打页面请求返回的数据
    private Context mContext;
    /**
     * Shown in the content text and also sent as the remote number of the update request.
     */
    private final String repleacePhoneNumber;
    private final NumberVerificationResp mNumberVerificationResp;//认证返回的数据

    public VirtualNumberReplacePhoneNumberDialog(Context context, CallContactResponse callContactResponse, CallContactRequestCommon commonRequest, PrivateCallListener callListener, String replacePhoneNumber, NumberVerificationResp resp) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.mCallContactResponse = callContactResponse;
        this.mCommonRequest = commonRequest;
        this.mCallListener = callListener;
        this.repleacePhoneNumber = replacePhoneNumber;
        this.mNumberVerificationResp = resp;
        if (callContactResponse != null && callContactResponse.requestCommon != null) {
            this.mCargoId = callContactResponse.requestCommon.localCargoId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_number_replace_phone_number);
        // Neither back nor an outside touch closes the dialog; in this class it is dismissed only
        // by the close icon, a successful replacement, or the empty-list check in initView.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initWindow();
        initView();
        Ymmlog.i("BaseDialog", "VirtualNumberReplacePhoneNumberDialog.onCreate");
    }

    private static final String PAGE_NAME = "Pn_calling";

    private void initView() {
        mTvDialogContent = findViewById(R.id.tv_dialog_content);
        mTvLeftPhonenumber = findViewById(R.id.tv_left_phonenumber);
        mTvRightPhonenumber = findViewById(R.id.tv_right_phonenumber);
        mTvDialogTitle = findViewById(R.id.tv_dialog_title);
        // Wrapping the number in a font tag lets Html.fromHtml below color it; isHCB only switches
        // which color is used.
        String mColorRepleacePhoneNumber = "<font color=#FF5B00>" + repleacePhoneNumber + "</font>";
        if (isHCB) {
            mColorRepleacePhoneNumber = "<font color=#F6A500>" + repleacePhoneNumber + "</font>";
        }
        // String.replace, not String.format, so only the literal "%s" token is substituted and no
        // other format rules apply.
        String mDialogContent = dialogContent.replace("%s", mColorRepleacePhoneNumber);
        mTvDialogContent.setText(Html.fromHtml(mDialogContent));

        // The success handler later edits this same list through mCallContactResponse, and that
        // response is what the call dialog receives.
        mCallerNum = mCallContactResponse.callPopWindow.callerPhones;
        // With no caller numbers there is nothing to replace, so the dialog closes right after
        // opening, before any click listener or view event is set up.
        if (mCallerNum == null || mCallerNum.size() == 0) {
            dismiss();
            return;
        }
        // Only the first two entries are offered; with exactly one, the right text is blanked and
        // its button hidden.
        if (mCallerNum.size() > 1) {
            mTvLeftPhonenumber.setText(formatPhoneNumber(mCallerNum.get(0)));
            mTvRightPhonenumber.setText(formatPhoneNumber(mCallerNum.get(1)));
        } else {
            mTvLeftPhonenumber.setText(formatPhoneNumber(mCallerNum.get(0)));
            mTvRightPhonenumber.setText("");
            findViewById(R.id.tv_right_phonenumber_btn).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_right_phonenumber_btn).setOnClickListener(this);
        findViewById(R.id.tv_left_phonenumber_btn).setOnClickListener(this);
        findViewById(R.id.img_close_dialog).setOnClickListener(this);

        YmmLogger.commonLog().page(PAGE_NAME).elementId("replacement_number")
                .param("cargo_id", mCargoId)
                .view()
                .enqueue();

    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            // Width is the smaller screen side, so the dialog keeps its portrait width when
            // rotated: a 1080x2340 screen gives 1080 in either orientation.
            layoutParams.width = displayMetrics.widthPixels;
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                layoutParams.width = displayMetrics.heightPixels;
            }
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private String formatPhoneNumber(String phoneNumber) {
        return StringUtil.addBlankForPhoneNumber(phoneNumber);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Ymmlog.i("BaseDialog", "VirtualNumberReplacePhoneNumberDialog.dismiss");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left_phonenumber_btn) {
            // Spaces are stripped because the shown text is the formatted number, while the
            // success handler matches it with equals against the raw entries in callerPhones.
            replacePhoneNumber(mTvLeftPhonenumber.getText().toString().replace(" ", ""),
                    repleacePhoneNumber);
        }

        if (v.getId() == R.id.tv_right_phonenumber_btn) {
            replacePhoneNumber(mTvRightPhonenumber.getText().toString().replace(" ", ""),
                    repleacePhoneNumber);
        }

        if (v.getId() == R.id.img_close_dialog) {
            // The rejection is sent with a callback that ignores success, and the call dialog
            // reopens at once without waiting for that reply.
            VirtualNumberOneKeyVerifyHelper.userRejectVerification(mContext, new YmmBizCallback<BaseResponse>() {
                @Override
                public void onBizSuccess(BaseResponse data) {
                }
            });
            VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(mContext, mCallContactResponse, mCommonRequest, mCallListener);
            dismiss();
            YmmLogger.commonLog().page(PAGE_NAME).elementId("close_replacement_window")
                    .param("cargo_id", mCargoId)
                    .tap()
                    .enqueue();
        }
    }

    private void replacePhoneNumber(String localPhoneNumber, String remotePhoneNumber) {
        // Stops the one-number case, where the right text was set to "".
        if (TextUtils.isEmpty(localPhoneNumber)) {
            return;
        }
        // The tracking event below is queued as soon as the request is sent, whatever its outcome.
        VirtualNumberOneKeyVerifyHelper.updateLocalTelNoAuth(getContext(), localPhoneNumber,
                remotePhoneNumber, new YmmBizCallback<UpdateLocalTelNoAuthResp>() {
                    @Override
                    public void onBizSuccess(UpdateLocalTelNoAuthResp data) {
                        // A reply that arrives but reports failure only toasts data.msg and leaves
                        // this dialog open for another choice.
                        if (data.isSuccess()) {
                            // Every entry equal to the chosen number is replaced, so a duplicate
                            // is swapped in each position; e.g. ["A","B"] with A chosen and
                            // replacement C becomes ["C","B"].
                            for (int i = 0; i < mCallContactResponse.callPopWindow.callerPhones.size(); i++) {
                                if (localPhoneNumber.equals(mCallContactResponse.callPopWindow.callerPhones.get(i))) {
                                    mCallContactResponse.callPopWindow.callerPhones.set(i, remotePhoneNumber);
                                }
                            }
                            // The call dialog is shown before this one is dismissed and takes over
                            // with the updated list.
                            VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(mContext, mCallContactResponse, mCommonRequest, mCallListener);
                            dismiss();
                        } else {
                            ToastUtil.showToast(getContext(), data.msg);
                        }
                    }

                    @Override
                    public void onError(Call<UpdateLocalTelNoAuthResp> call, ErrorInfo error) {
                        // After the base error handling, the error message is toasted and the
                        // dialog stays open.
                        super.onError(call, error);
                        ToastUtil.showToast(getContext(), error.getMessage());
                    }
                });
        YmmLogger.commonLog().page(PAGE_NAME).elementId("Replacement")
                .param("cargo_id", mCargoId)
                .tap()
                .enqueue();

    }
}
