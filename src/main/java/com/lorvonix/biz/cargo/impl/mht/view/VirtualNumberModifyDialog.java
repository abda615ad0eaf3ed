/*
 * Lets the user add a new outgoing call number, or replace an existing one, once it is confirmed
 * with a verification code sent by text message or voice call. onCreate wires the phone and code
 * fields so the confirm button only becomes active when both report ready. Requesting a text code
 * starts a 30-second countdown on an Rx interval that locks the resend button. Confirming calls
 * either addBindPhone or checkAuthCode, and on success the caller's CallContactResponse has its
 * callerPhones list updated in place before the call dialog is reopened through
 * VirtualNumberDialogUtil. Cancel and back also hand control to VirtualNumberDialogUtil, and
 * dismiss stops the countdown, pending handler work and any toast.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.CallAbnormalRemindActivity;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.model.CheckAuthCodeNewRequest;
import com.lorvonix.biz.cargo.impl.mht.model.CheckAuthCodeRequest;
import com.lorvonix.biz.cargo.impl.mht.model.CheckAuthCodeResponse;
import com.lorvonix.biz.cargo.impl.mht.model.GetAuthCodeRequest;
import com.lorvonix.biz.cargo.impl.mht.model.GetAuthCodeResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SplitSpanBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.util.RegularUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 更改拨号号码弹窗
 */
public class VirtualNumberModifyDialog extends BaseDialog {

    private RelativeLayout mModNoticeRl;
    private TextView mTvGetTextVerifyCode;//获取验证码
    /**
     * Voice-code link: hidden while a text-code countdown runs and shown again when it reaches
     * zero.
     */
    private TextView mTvGetVoiceVerifyCode;
    private TextView mTvConfirm;
    private TextView mModTitle;
    private ClearEditText mEtDialModify;
    private ClearEditText mEtVerifyCode;
    private TextView mLastNumberTv;
    private TextView mDeleteNumberTv;
    private Context mContext;
    /**
     * True from a successful text-code request until the countdown reaches zero; while it is set,
     * edits to the phone field leave the get-code button's color and clickability alone.
     */
    private boolean mIsVerifyCodeSending = false;
    private static final int COUNT_DOWN_TIME = 30;
    /**
     * Seconds left in the resend countdown; reset to COUNT_DOWN_TIME on each successful text-code
     * request and decremented once per timer tick.
     */
    private int mTimeCounts = COUNT_DOWN_TIME;
    /**
     * Readiness flags reported by the two ClearEditText input listeners; the confirm button is
     * active only when both are true.
     */
    private boolean mIsPhoneNumReady = false;
    private boolean mIsVerifyCodeReady = false;
    /**
     * Created in onCreate; used to post the reset of the toast flag, and all of its callbacks are
     * removed in dismiss.
     */
    private Handler mHandler;
    /**
     * Shared with the caller, not copied here: success paths change its callerPhones list and pass
     * the same object to the next dialog.
     */
    private CallContactResponse mCallContactResponse;
    private CallContactRequestCommon mCommonRequest;
    private final PrivateCallListener mCallListener;
    /**
     * Number being replaced; when it is empty or null the dialog runs in add mode and confirm
     * calls addBindPhone instead of checkAuthCode.
     */
    private String mNeedModPhoneNum;
    private List<String> mCallerNum = new ArrayList<>();

    /**
     * Only stores its arguments; views are looked up later in onCreate. callerPhones is read only
     * if the response, its callPopWindow and the list are all present and the list is not empty.
     */
    public VirtualNumberModifyDialog(Context context, CallContactResponse callPopWindow,
                                     CallContactRequestCommon commonRequest, String needModPhoneNum, PrivateCallListener callListener) {
        super(context, R.style.NoBgAndTitleDialog);
        mContext = context;
        this.mCallContactResponse = callPopWindow;
        this.mCommonRequest = commonRequest;
        this.mNeedModPhoneNum = needModPhoneNum;
        this.mCallListener = callListener;
        if (callPopWindow != null && callPopWindow.callPopWindow != null
                && CollectionUtil.isNotEmpty(callPopWindow.callPopWindow.callerPhones)){
            this.mCallerNum = callPopWindow.callPopWindow.callerPhones;
        }
    }

    /**
     * Binds the layout, picks add or change mode, styles the fields and attaches every click and
     * input listener; the dialog cannot be closed by tapping outside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_modify_number);
        setCanceledOnTouchOutside(false);
        mHandler = new Handler();
        mEtDialModify = findViewById(R.id.et_dial_modify);
        mEtVerifyCode = findViewById(R.id.et_verify_code);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvGetTextVerifyCode = findViewById(R.id.tv_get_verify_code);
        mTvGetVoiceVerifyCode = findViewById(R.id.tv_get_voice_verify_code);
        mModTitle = findViewById(R.id.tv_modify_title);
        mModNoticeRl = findViewById(R.id.ll_modify_notice);
        mLastNumberTv = findViewById(R.id.tv_last_number);
        // The current number is shown with blanks inserted by StringUtil; in add mode this row is
        // hidden at the next step anyway.
        mLastNumberTv.setText(StringUtil.addBlankForPhoneNumber(mNeedModPhoneNum));
        mDeleteNumberTv = findViewById(R.id.tv_delete_number);
        // Empty old number means add mode: the add title is used and the notice row showing the
        // current number is removed from the layout.
        if (TextUtils.isEmpty(mNeedModPhoneNum)){
            mModTitle.setText("添加拨出号码");
            mModNoticeRl.setVisibility(View.GONE);
        }else {
            mModTitle.setText("更改拨出号码");
            mModNoticeRl.setVisibility(View.VISIBLE);
        }
        mEtDialModify.setShowMobileType(true);
        mEtDialModify.setShowType(true);
        // Phone field allows up to 13 characters; getPhoneNum strips blanks before validation, so
        // any separators the field shows never reach the server.
        mEtDialModify.setMaxLength(13);
        mEtDialModify.setFocusable(true);
        mEtDialModify.requestFocus();
        mEtDialModify.setFocusableInTouchMode(true);
        mEtDialModify.setCursorVisible(true);
        // Verification code is limited to 4 characters.
        mEtVerifyCode.setMaxLength(4);
        // Builds the voice-code prompt from two segments, with only the second, clickable-looking
        // part tinted blue.
        SplitSpanBuilder builder =
                new SplitSpanBuilder("", 0);
        builder.append("未接收到验证码？");
        builder.append("点此接听语音验证码",
                ContextCompat.getColor(mContext, R.color.color_3070D2));

        mTvGetVoiceVerifyCode.setText(builder.build());
        mTvGetVoiceVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNum = getPhoneNum();
                if (isPhoneNumOk(phoneNum)) {
                    // Type 2 asks the server for a voice-call code; on success only the server's
                    // toastMsg is shown and no countdown starts.
                    getAuthCode(phoneNum, 2);
                }
            }
        });
        mTvGetTextVerifyCode.setText("获取验证码");
        mTvGetTextVerifyCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
        mTvGetTextVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNum = getPhoneNum();
                if (isPhoneNumOk(phoneNum)) {
                    // Type 1 asks for a text-message code, which starts the resend countdown on
                    // success.
                    getAuthCode(phoneNum, 1);
                }
                // Focus moves to the code field even when the phone number was rejected.
                mEtVerifyCode.setFocusable(true);
                mEtVerifyCode.requestFocus();
                mEtVerifyCode.setFocusableInTouchMode(true);

            }
        });
        mEtVerifyCode.setInputListener(new ClearEditText.CetInputListener() {
            @Override
            public void inputListener(boolean ready) {
                // Each change recomputes the confirm state from both flags, so clearing either
                // field disables confirm again.
                mIsVerifyCodeReady = ready;
                changeConfirmBtn(mIsVerifyCodeReady && mIsPhoneNumReady);
            }
        });
        //外呼号码输入监听
        mEtDialModify.setInputListener(new ClearEditText.CetInputListener() {
            @Override
            public void inputListener(boolean ready) {
                mIsPhoneNumReady = ready;
                changeConfirmBtn(mIsVerifyCodeReady && mIsPhoneNumReady);
                // During a countdown the get-code button stays grey and unclickable no matter what
                // the phone field reports.
                if (!mIsVerifyCodeSending) {
                    mTvGetTextVerifyCode.setTextColor(ContextCompat.getColor(mContext,
                            ready ? R.color.cargo_btn_light_text_action : R.color.text_999999));
                    mTvGetTextVerifyCode.setClickable(mIsPhoneNumReady);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel hands back to the number-choice dialog shown by VirtualNumberDialogUtil
                // before closing this one.
                VirtualNumberDialogUtil.showVirtualNumberModifyDialog(mContext, mCallContactResponse, mCommonRequest,mCallListener);
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String phoneNum = getPhoneNum();
                if (isPhoneNumOk(phoneNum)) {
                    // Add mode binds the new number with the code; change mode sends the old
                    // number too so the server can replace it.
                    if (TextUtils.isEmpty(mNeedModPhoneNum)){
                        // The code text is trimmed and converted by NumberUtil.getInteger; an
                        // empty field is passed as an empty string.
                        addBindPhone(phoneNum, NumberUtil.getInteger(mEtVerifyCode.getText() != null ? mEtVerifyCode.getText().toString().trim() : ""));
                    }else {
                        checkAuthCode(mNeedModPhoneNum, phoneNum,
                                NumberUtil.getInteger(mEtVerifyCode.getText() != null ? mEtVerifyCode.getText().toString().trim() : ""));
                    }

                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // When the flow was opened from a schema link, cancelling closes the hosting
                // activity as well; mContext must then be an Activity.
                if (VirtualNumberAuthContext.isFromSchema) {
                    ((Activity) mContext).finish();
                }
            }
        });
        Ymmlog.i("BaseDialog", "VirtualNumberModifyDialog.onCreate");
    }

    /**
     * Reopens a previous dialog (the number-choice one inside CallAbnormalRemindActivity, the call
     * dialog elsewhere) and then closes this one.
     */
    @Override
    public void onBackPressed() {
        if (mContext instanceof CallAbnormalRemindActivity) {
            VirtualNumberDialogUtil.showVirtualNumberModifyDialog(mContext, mCallContactResponse, mCommonRequest,mCallListener);
            dismiss();
        } else {
            VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(mContext, mCallContactResponse, mCommonRequest,mCallListener);
        }
        dismiss();
        // Dialog.onBackPressed cancels the dialog, which would fire the cancel listener and could
        // finish the activity; clearing the listener first keeps the activity open after back.
        setOnCancelListener(null);
        super.onBackPressed();
    }

    /**
     * Sets clickability and colour together, so a disabled confirm button is also grey.
     */
    private void changeConfirmBtn(boolean ready) {
        mTvConfirm.setClickable(ready);
        mTvConfirm.setTextColor(ContextCompat.getColor(mContext, ready ? R.color.cargo_btn_light_text_action : R.color.text_999999));
    }

    //是否在展示
    public static boolean isShowing = false;

    /**
     * Marks the shared isShowing flag, then shows the dialog and lets it use the soft keyboard.
     */
    @Override
    public void show() {
        isShowing = true;
        super.show();
        // 设置窗口可以使用输入法
        Window window = getWindow();
        if (window != null) {
            // Clearing these two window flags lets the dialog window take focus and input-method
            // input, and the keyboard is asked to stay visible.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Returns the phone field's text trimmed with all spaces removed; for example "138 0000 0000"
     * becomes "13800000000". Returns an empty string before onCreate has run.
     */
    private String getPhoneNum() {
        String phoneNum = "";
        if (mEtDialModify != null) {
            phoneNum = mEtDialModify.getText().toString().trim().replace(" ", "");
        }
        return phoneNum;
    }

    /**
     * Empty input and a RegularUtil.checkPhone failure each show their own toast and return false;
     * no request is sent in either case.
     */
    private boolean isPhoneNumOk(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.newToast(mContext, "请输入您的本机号码").show();
            return false;
        } else if (!RegularUtil.checkPhone(phoneNum)) {
            ToastUtil.newToast(mContext, "手机号码格式不正确").show();
            return false;
        }
        return true;
    }

    /**
     * Shows the loading dialog, then requests a code for phoneNum; smsType 1 is a text message and
     * 2 a voice call, as set by the two click handlers.
     */
    private void getAuthCode(String phoneNum, final int smsType) {
        showDialog();
        CargoOkTradeApi.getAuthCode(new GetAuthCodeRequest(smsType, phoneNum)).enqueue(new YmmBizCallback<GetAuthCodeResponse>(mContext) {
            @Override
            public void onBizSuccess(GetAuthCodeResponse data) {
                hideProgressDialog();
                if (data != null && data.isSuccess()) {
                    // Trace of the text-code countdown: the label shows 30 at once and the counter
                    // drops to 29; each one-second tick shows the counter and then decrements it,
                    // so tick 1 shows 29 and tick 29 shows 1; tick 30 finds 0 and restores the
                    // button.
                    if (smsType == 1) {
                        mIsVerifyCodeSending = true;
                        mTvGetTextVerifyCode.setClickable(false);
                        mTvGetVoiceVerifyCode.setVisibility(View.GONE);
                        mTimeCounts = COUNT_DOWN_TIME;
                        mTvGetTextVerifyCode.setText("重新获取(" + (mTimeCounts--) + "S)");
                        mTvGetTextVerifyCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                        startCountDown(1000, new RxTimer.IRxNext() {
                            @Override
                            public void doNext(long number) {
                                if (mTimeCounts > 0) {
                                    mTvGetTextVerifyCode.setText("重新获取(" + mTimeCounts + "S)");
                                }
                                // At zero the interval is disposed, the lock is lifted, the button
                                // turns back to the action colour and the voice-code link
                                // reappears.
                                if (mTimeCounts == 0) {
                                    cancelCountDown();
                                    mIsVerifyCodeSending = false;
                                    mTvGetTextVerifyCode.setClickable(true);
                                    mTvGetTextVerifyCode.setText("重新获取");
                                    mTvGetTextVerifyCode.setTextColor(ContextCompat.getColor(mContext, R.color.cargo_btn_light_text_action));
                                    mTvGetVoiceVerifyCode.setVisibility(View.VISIBLE);
                                }
                                mTimeCounts--;
                            }
                        });
                    } else {
                        // Voice-code success only reports the server message; the text-code button
                        // and countdown are not touched.
                        showToast(data.toastMsg);
                    }
                }
            }

            @Override
            public void onComplete(Call<GetAuthCodeResponse> call) {
                super.onComplete(call);
                hideProgressDialog();
            }

            @Override
            public void onError(Call<GetAuthCodeResponse> call, ErrorInfo error) {
                // A business error message from the server is shown in this dialog's throttled
                // toast; otherwise the base callback handles the error. A null error shows
                // nothing.
                if (error != null) {
                    IResponse response = error.bizResponse();
                    if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                        showToast(response.getErrorMsg());
                    } else {
                        super.onError(call, error);
                    }
                }
            }
        });
    }

    /**
     * Sends the code with the new and old numbers. Success with a server msg only shows that msg
     * and keeps the dialog open; with no msg it either closes the remind activity or updates the
     * shared list and returns to the call dialog.
     */
    private void checkAuthCode(String oldPhoneNumber, String localTelNum, final int authCode) {
        showDialog();
        CargoOkTradeApi.checkAuthCode(new CheckAuthCodeNewRequest(authCode, localTelNum, oldPhoneNumber))
                .enqueue(new YmmBizCallback<CheckAuthCodeResponse>(mContext) {

                    @Override
                    public void onBizSuccess(CheckAuthCodeResponse data) {
                        hideProgressDialog();
                        if (data != null && data.isSuccess()) {
                            if (!TextUtils.isEmpty(data.msg)) {
                                showToast(data.msg);
                            } else {
                                // Inside CallAbnormalRemindActivity the success toast is shown,
                                // and both the activity and the dialog close one second later so
                                // the toast can be read.
                                if (mContext instanceof CallAbnormalRemindActivity) {
                                    showToast(getContext().getResources().getString(R.string.modify_success));
                                    //成功后关闭页面
                                    mEtDialModify.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((CallAbnormalRemindActivity) mContext).finish();
                                            dismiss();
                                        }
                                    }, 1000L);
                                } else {
                                    // Replaces the first entry equal to the old number in place;
                                    // for example [A, B] with old B and new C becomes [A, C]. If
                                    // no entry matches, the list is unchanged.
                                    if (mCallContactResponse != null && mCallContactResponse.callPopWindow != null
                                            && mCallContactResponse.callPopWindow.callerPhones != null){
                                        for (int i = 0; i < mCallContactResponse.callPopWindow.callerPhones.size(); i++) {
                                            if (mNeedModPhoneNum.equals(mCallContactResponse.callPopWindow.callerPhones.get(i))){
                                                mCallContactResponse.callPopWindow.callerPhones.set(i, localTelNum);
                                                break;
                                            }
                                        }
                                    }


                                    // The call dialog reopens with the same response object, so it
                                    // sees the updated number list.
                                    VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(mContext, mCallContactResponse, mCommonRequest,mCallListener);
                                    dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete(Call<CheckAuthCodeResponse> call) {
                        super.onComplete(call);
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Call<CheckAuthCodeResponse> call, ErrorInfo error) {
                        if (error != null) {
                            IResponse response = error.bizResponse();
                            if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                                // Errors here use the plugin's application context toast rather
                                // than this dialog's throttled toast.
                                ToastUtil.showToast(PluginCargoContextUtil.get(), response.getErrorMsg());
                            } else {
                                super.onError(call, error);
                            }
                        }
                    }
                });
    }

    /**
     * Binds a new number with its code; success mirrors checkAuthCode except that the number is
     * appended to callerPhones rather than replacing an entry.
     */
    private void addBindPhone(String localTelNum, final int authCode) {
        showDialog();
        CargoOkTradeApi.addBindPhone(new CheckAuthCodeRequest(authCode, localTelNum))
                .enqueue(new YmmBizCallback<CheckAuthCodeResponse>(mContext) {

                    @Override
                    public void onBizSuccess(CheckAuthCodeResponse data) {
                        hideProgressDialog();
                        if (data != null && data.isSuccess()) {
                            if (!TextUtils.isEmpty(data.msg)) {
                                showToast(data.msg);
                            } else {
                                if (mContext instanceof CallAbnormalRemindActivity) {
                                    showToast(getContext().getResources().getString(R.string.subscribe_success));
                                    //成功后关闭页面
                                    mEtDialModify.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((CallAbnormalRemindActivity) mContext).finish();
                                            dismiss();
                                        }
                                    }, 1000L);
                                } else {
                                    if (mCallContactResponse != null && mCallContactResponse.callPopWindow != null) {
                                        // A missing list is created so the first bound number can
                                        // be added; for example null becomes [C].
                                        if (mCallContactResponse.callPopWindow.callerPhones == null) {
                                            mCallContactResponse.callPopWindow.callerPhones = new ArrayList<>();
                                        }
                                        mCallContactResponse.callPopWindow.callerPhones.add(localTelNum);
                                    }
                                    VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(mContext, mCallContactResponse, mCommonRequest,mCallListener);
                                    dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete(Call<CheckAuthCodeResponse> call) {
                        super.onComplete(call);
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Call<CheckAuthCodeResponse> call, ErrorInfo error) {
                        if (error != null) {
                            IResponse response = error.bizResponse();
                            if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                                ToastUtil.showToast(PluginCargoContextUtil.get(), response.getErrorMsg());
                            } else {
                                super.onError(call, error);
                            }
                        }
                    }
                });
    }

    private void showToast(String toast) {
        // Short toasts, so these use the 2000 ms window.
        showToast(toast, Toast.LENGTH_SHORT);
    }

    private boolean isShowingToast = false;//是否正在显示toast的标志
    /**
     * Single Toast reused for every message so new text replaces the old one instead of stacking.
     */
    private Toast mToast = null;


    /**
     * Throttles toasts: while one is flagged as showing, only its text is swapped and show is not
     * called again. The flag is cleared by a handler post after the toast's duration.
     */
    private void showToast(String str, int duration) {
        if (isShowingToast) {
            if (mToast != null) {
                mToast.setText(str);
            }
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(mContext, str, duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(str);
        }
        mToast.show();
        isShowingToast = true;
        // LENGTH_SHORT maps to 2000 ms; any other duration value uses 3500 ms.
        int delayMillis = 2000;
        if (mToast.getDuration() != Toast.LENGTH_SHORT) {
            delayMillis = 3500; //除了LENGTH_SHORT之外的数字是作为LENGTH_LONG处理
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowingToast = false;
            }
        }, delayMillis);
    }


    private void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Clears the shared isShowing flag and stops everything that could touch the views later: the
     * countdown, handler posts and the visible toast.
     */
    @Override
    public void dismiss() {
        isShowing = false;
        cancelCountDown();
        if (mHandler != null) {
            // Passing null removes every pending callback, including a pending reset of
            // isShowingToast.
            mHandler.removeCallbacksAndMessages(null);
        }
        cancelToast();
        super.dismiss();
        Ymmlog.i("BaseDialog", "VirtualNumberModifyDialog.dismiss");
    }

    /**
     * Subscription of the current countdown, kept so cancelCountDown can stop it.
     */
    private Disposable mDisposable;
    private VirtualNumberLoadingDialog mYmmProgressDialog;

    public void showDialog() {
        showDialog("加载中", true);
    }

    public void showDialog(String toast, boolean cancelable) {
        // Any previous loading dialog is dismissed first, so only one is referenced at a time.
        hideProgressDialog();
        mYmmProgressDialog = new VirtualNumberLoadingDialog(mContext);
        mYmmProgressDialog.setMessage(toast);
        mYmmProgressDialog.setCancelable(cancelable);
        mYmmProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mYmmProgressDialog != null){
            mYmmProgressDialog.dismiss();
        }
    }

    //开始倒计时
    public void startCountDown(long time, final RxTimer.IRxNext iRxNext) {
        // Emits on the main thread every `time` milliseconds, starting after one full period; the
        // tick index is passed through to iRxNext, and the subscription is stored in mDisposable.
        Observable.interval(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (iRxNext != null) {
                            iRxNext.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //取消倒计时
    public void cancelCountDown() {
        // Disposes only a live subscription, so calling it again, or before any countdown has
        // started, does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
