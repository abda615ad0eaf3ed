/*
 * Shows the caller numbers from a call-contact response so the user can confirm or change them
 * before a call. The constructor stores the response, request, listener and verification result.
 * onCreate inflates the layout, sets up the window, then has initView fill the text, register
 * clicks and send the reports. Tapping change or confirm opens the next dialog through
 * VirtualNumberDialogUtil with the same data, dismisses this one and logs the tap with the cargo
 * id taken in the constructor.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.bean.NumberVerificationResp;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberOneKeyVerifyHelper;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

public class VirtualNumberConfirmationPhoneNumberDialog extends BaseDialog implements View.OnClickListener {


    private Context mContext;
    private CallContactResponse mCallContactResponse;
    private CallContactRequestCommon mCommonRequest;
    private final PrivateCallListener mCallListener;
    private YmmProgressDialog mYmmProgressDialog;
    private List<String> mCallerNum;
    private TextView mTvDialogContent;
    private TextView mTvDialogPhoneNumber;
    private TextView mTvDialogSecPhoneNumber;
    private TextView mTvDialogChange;
    /**
     * initView reads manualVerification from this without a check, so both must be non-null.
     */
    private final NumberVerificationResp mNumberVerificationResp;
    /**
     * initView turns this into the report value: 1 for true, 0 for false.
     */
    private final boolean isFromOneKeyVerify;//是否来源于一键验证

    private boolean isHCB = AppClientUtil.isHCBApp();
    public static final String PAGE_NAME = "Pn_calling";
    /**
     * Stays null when the response or its requestCommon is null, and is passed as it is to every
     * log event.
     */
    private String mCargoId = null;

    public VirtualNumberConfirmationPhoneNumberDialog(Context context, CallContactResponse callContactResponse,
                                                      CallContactRequestCommon commonRequest, PrivateCallListener callListener,
                                                      NumberVerificationResp numberVerificationResp, boolean isFromOneKeyVerify) {
        super(context, R.style.NobackDialog);
        AppMethodBeat.i(229990);
        mContext = context;
        mCallContactResponse = callContactResponse;
        mCommonRequest = commonRequest;
        mCallListener = callListener;
        mNumberVerificationResp = numberVerificationResp;
        this.isFromOneKeyVerify = isFromOneKeyVerify;
        // Either level may be null; in that case mCargoId keeps its null default.
        if (callContactResponse != null && callContactResponse.requestCommon != null) {
            mCargoId = callContactResponse.requestCommon.localCargoId;
        }
        AppMethodBeat.o(229990);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(229991);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_virtual_number_confirmation_phone_number);

        // With both outside taps and back disabled, the user can leave only through the two
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // initView looks up views from the layout set just above, so it must run after
        // setContentView.
        initWindow();
        initView();

        Ymmlog.i("BaseDialog", "VirtualNumberReplacePhoneNumberDialog.onCreate");
        AppMethodBeat.o(229991);

    }

    private void initView() {
        AppMethodBeat.i(229992);
        mTvDialogContent = findViewById(R.id.tv_dialog_content);
        mTvDialogPhoneNumber = findViewById(R.id.tv_dialog_phone_number);
        mTvDialogSecPhoneNumber = findViewById(R.id.tv_dialog_sec_phone_number);
        mTvDialogChange = findViewById(R.id.tv_dialog_change);
        // The layout's own text stays unless the server sent manual content.
        if (!TextUtils.isEmpty(mNumberVerificationResp.manualVerification.manualContent)) {
            mTvDialogContent.setText(mNumberVerificationResp.manualVerification.manualContent);
        }
        // callPopWindow must be non-null here; an empty or null list takes the early exit below.
        mCallerNum = mCallContactResponse.callPopWindow.callerPhones;
        // With no caller number, the dialog closes as soon as it shows, before any click listener or
        // report is set up. A plain dismiss here would be ignored, as it is not showing yet.
        if (mCallerNum == null || mCallerNum.size() == 0) {
            getWindow().getDecorView().post(this::dismiss);
            AppMethodBeat.o(229992);
            return;
        }
        // The first number always fills the main line, spaced by StringUtil.
        mTvDialogPhoneNumber.setText(formatPhoneNumber(mCallerNum.get(0)));
        // Example: with two numbers both lines show and the change button is relabelled; with
        // three, the third is never shown, as only indexes 0 and 1 are read.
        if (mCallerNum.size() > 1) {
            mTvDialogSecPhoneNumber.setVisibility(View.VISIBLE);
            mTvDialogSecPhoneNumber.setText(formatPhoneNumber(mCallerNum.get(1)));
            mTvDialogChange.setText("修改号码");
        }
        // Listeners are set only on this path, so after the early exit neither button responds.
        findViewById(R.id.tv_dialog_change).setOnClickListener(this);
        findViewById(R.id.tv_dialog_enter).setOnClickListener(this);


        //打点 一键验证/手动验证
        VirtualNumberOneKeyVerifyHelper.manualNumberVerificationReport(mContext,
                isFromOneKeyVerify ? 1 : 0,
                new YmmBizCallback<BaseResponse>() {
                    // The report's outcome is not acted on; success has an empty handler.
                    @Override
                    public void onBizSuccess(BaseResponse baseResponse) {
                    }

                });

        //曝光打点
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("number_confirmation")
                .param("cargo_id", mCargoId)
                .view().enqueue();

        AppMethodBeat.o(229992);
    }

    private void initWindow() {
        AppMethodBeat.i(229993);
        Window dialogWindow = getWindow();
        // getWindow may return null, so gravity and size are applied only when a window exists.
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.CENTER);
            // Full screen width, height from content, centred vertically and horizontally.
            dialogWindow.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
        AppMethodBeat.o(229993);
    }


    private String formatPhoneNumber(String number) {
        AppMethodBeat.i(229994);
        String addBlankForPhoneNumber = StringUtil.addBlankForPhoneNumber(number);
        AppMethodBeat.o(229994);
        return addBlankForPhoneNumber;
    }


    /**
     * Logs every dismissal, including the one that initView posts.
     */
    @Override
    public void dismiss() {
        AppMethodBeat.i(229995);
        super.dismiss();
        Ymmlog.i("BaseDialog", "VirtualNumberReplacePhoneNumberDialog.dismiss");
        AppMethodBeat.o(229995);
    }


    @Override
    public void onClick(View v) {
        AppMethodBeat.i(229996);
        // The ids are tested in two separate ifs; a view can match at most one of them.
        if (v.getId() == R.id.tv_dialog_change) {
            // Opens the modify dialog with the same response, request and listener, then closes
            // this one before logging the tap.
            VirtualNumberDialogUtil.showVirtualNumberModifyDialog(mContext, mCallContactResponse, mCommonRequest, mCallListener);
            dismiss();
            //打点  修改号码
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("number_edit")
                    .param("cargo_id", mCargoId)
                    .tap().enqueue();
        }
        // Opens the new call dialog with the same data, then closes this one and logs the confirm
        // tap.
        if (v.getId() == R.id.tv_dialog_enter) {
            VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(mContext, mCallContactResponse, mCommonRequest, mCallListener);
            dismiss();
            //打点  确认号码
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("confirm_nbilling")
                    .param("cargo_id", mCargoId)
                    .tap().enqueue();
        }
        AppMethodBeat.o(229996);
    }

}
