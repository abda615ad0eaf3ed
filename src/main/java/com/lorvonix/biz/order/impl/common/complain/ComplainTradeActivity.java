/*
 * Screen for filing a complaint about a trade. It receives a prepared SubmitComplRequest in its
 * Intent and shows a ComplainBlock of reasons and text plus a fee field. On submit it validates
 * the input, fills the request and sends it through ComplainOkService. onCreate reads the request
 * before anything else uses mReq, since page-view logging, the customer-service button and
 * submission all read it. Submitting shows a loading state that the callback clears on completion.
 * On business success, a non-cancelable info dialog confirms the complaint, and its OK button
 * closes the screen.
 */
package com.lorvonix.biz.order.impl.common.complain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.host.api.ComplainRequests;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.lib.common_service.IUserService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmInputItemLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.StringUtil;

public class ComplainTradeActivity extends CommonOrderActivity {

    public static final String PAGE_NAME = "complain";

    public static final int CLIENT_DRIVER = 1;
    public static final int CLIENT_SHIPPER = 2;
    public static final int SCENE_ORDER_DETAIL = 2;

    YmmInputItemLayout inputFee;
    ComplainBlock block;
    /**
     * Intent extra key under which buildIntent and start place the request; onCreate reads it back
     * with getParcelableExtra.
     */
    public static final String COMPL_REQ = "complainRequest";

    private ComplainRequests.SubmitComplRequest mReq;
    /**
     * Created as a field so it exists before any submit. onError only defers to the base callback,
     * and onComplete hides the loading state started in submitComplain.
     */
    private YmmBizCallback<BaseResponse> submitCallback = new YmmBizCallback<BaseResponse>(getActivity()) {
        @Override
        public void onError(Call call, ErrorInfo error) {
            super.onError(call, error);
        }

        @Override
        public void onBizSuccess(BaseResponse baseResponse) {
            // The response can arrive after the screen is closing, so the confirmation dialog is
            // built only while the activity is still alive.
            if (!isFinishing()) {
                MBCommonDialogHelper.info()
                        .setContent("投诉提交成功")
                        .addButton(new PositiveButton() {
                            @Override
                            public int textColor() {
                                return StyleUtil.getDlgOkBtnTextColor();
                            }

                            @Override
                            public String buttonText() {
                                return "确定";
                            }

                            @Override
                            public void onClick(MBDialog dialog) {
                                dialog.dismiss();
                                // The activity may already be finishing while the dialog is up, so
                                // finish is called only when it is not.
                                if (!isFinishing()) {
                                    finish();
                                }
                            }
                        })
                        .setCancelable(false)
                        .build(getActivity()).show();
            }
        }

        @Override
        public void onComplete(Call call) {
            super.onComplete(call);
            hideLoading();
        }
    };

    /**
     * buildIntent returns the Intent for callers that launch it themselves; start builds the same
     * Intent and launches it at once.
     */
    public static Intent buildIntent(Context context, ComplainRequests.SubmitComplRequest submitComplRequest) {
        Intent intent = new Intent(context, ComplainTradeActivity.class);
        intent.putExtra(COMPL_REQ, submitComplRequest);
        return intent;
    }

    public static void start(Activity context, ComplainRequests.SubmitComplRequest submitComplRequest) {
        Intent intent = new Intent(context, ComplainTradeActivity.class);
        intent.putExtra(COMPL_REQ, submitComplRequest);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        setContentView(R.layout.activity_complain_trade);

        Intent requestIntent = getIntent();
        // mReq is taken from the Intent and used straight away as the page-view log's message_id,
        // so the launching code must supply the extra.
        mReq = requestIntent.getParcelableExtra(COMPL_REQ);
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementPageView()
                .view()
                .param("message_id", mReq.cargoId)
                .enqueue();
        setUpTitle();
        block = findViewById(R.id.complain_block);
        inputFee = findViewById(R.id.input_fee);
        // Restricts the fee field to digits, so getFee parses a whole number.
        inputFee.setInputType(InputType.TYPE_CLASS_NUMBER);

        // complType and complSource serve as the client type and scene code when loading reasons.
        block.init(mReq.complType, mReq.complSource);

        Button btn = findViewById(R.id.bt_submit_complain);
        btn.setBackgroundResource(AppClientUtil.isYMMApp() ? R.drawable.cargo_btn_primary_bg_ymm : R.drawable.cargo_btn_primary_bg_hcb);
        findViewById(R.id.bt_submit_complain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComplain();
            }
        });
    }

    /**
     * Converts the fee text to an int with StringUtil.toInt; submitComplain multiplies the result
     * by 100 before sending.
     */
    private int getFee() {
        String amount = inputFee.getInput();
        return StringUtil.toInt(amount);
    }

    private void setUpTitle() {
        CommonTitleBar titleBar = findViewById(R.id.title);
        titleBar.setLeftBackListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("return")
                        .tap()
                        .enqueue();
                finish();
            }
        });

        titleBar.setTitle("投诉");
        // The right-hand button logs a tap with the cargo id, then hands over to
        // IUserService.contactService.
        titleBar.setRightText("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("contact_customer_service")
                        .param("cargo_id", mReq.cargoId)
                        .tap()
                        .enqueue();
                ApiManager.getImpl(IUserService.class).contactService(getActivity());
            }
        });
    }

    /**
     * Checks run in this order. First, if a reason list was loaded and nothing is picked,
     * submission stops with a toast. Next, if there is no reason or the "other" reason (key 0) and
     * the text is empty, it stops with a second toast. Anything else is sent. For example, if the
     * reasons never loaded and the text is "late", the request goes out with reason 0; reason 3
     * with empty text also goes out.
     */
    public void submitComplain() {
        ComplainChoiceResp.ComplainChoice choice = block.getChoice();
        String content = block.getComplainContent();
        int fee = getFee();
        if (choice == null && block.hasChoices()) {
            UiTools.showToast(getActivity(), "至少选择一个选项");
        } else if ((choice == null || choice.selectionKey == ComplainChoiceResp.ComplainChoice.CHOICE_OTHER)
                && TextUtils.isEmpty(content)) {
            UiTools.showToast(getActivity(), "补充内容不能为空");
        } else {
            // With no choice, the reason is stored as 0, the same key as CHOICE_OTHER.
            mReq.complReason = choice == null ? 0 : choice.selectionKey;
            mReq.complReasonDesc = content;
            // The entered amount is scaled by 100; for example, 25 becomes 2500.
            mReq.freight = fee * 100;
            ComplainOkService complainOkService = ServiceManager.getService(ComplainOkService.class);
            Call<BaseResponse> call = complainOkService.submitComplain(mReq);
            // Loading is shown before the call is enqueued, and submitCallback.onComplete hides it
            // again.
            showLoading();
            call.enqueue(submitCallback);
        }
    }
}
