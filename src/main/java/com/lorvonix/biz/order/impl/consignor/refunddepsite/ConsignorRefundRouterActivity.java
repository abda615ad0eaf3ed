/*
 * Shows a form that refunds an order's deposit, in full or in part, and can also ask to cancel the
 * order. The intent extras carry the refund type, order id, open source and a cancel flag.
 * onCreate reads them, fetches the reasons and the refundable maximum, caches the reasons by type,
 * and prefills the amount and the first reason. Picking a reason from the popup lays out the
 * cancel controls again, using the style type that arrived with that response. Confirm checks the
 * amount, reason and cancel answer, may show a confirmation dialog taken from the reason, then
 * posts the refund and routes on the result, while taps and the page view are logged under one
 * page name.
 */
package com.lorvonix.biz.order.impl.consignor.refunddepsite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.consignor.Dict;
import com.lorvonix.biz.order.impl.consignor.DictBiz;
import com.lorvonix.biz.order.impl.consignor.OrderDownPaymentRequest;
import com.lorvonix.biz.order.impl.consignor.OrderDownPaymentResponse;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.biz.order.impl.consignor.PartOrderRefundRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.UiTools;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;

import java.util.List;

/**
 * Serves as the click listener for the back button and the confirm button; the other views get
 * their own anonymous listeners.
 */
public class ConsignorRefundRouterActivity extends CommonOrderActivity implements View.OnClickListener {
    private static final String TAG = ConsignorRefundRouterActivity.class.getSimpleName();
    private EditText          et_refund_money;
    private EditText          et_other_reason;
    private LinearLayout      ll_reason_list_popu;
    //退还定金原因
    private TextView          tv_reason_choose;
    //退款原因的概况
    private TextView          tv_type_reason;
    private ImageView         iv_cancel_order;
    private RelativeLayout    rl_cancel_order;
    /**
     * Largest refund the user may enter, in whole units: the server amount divided by 100 with
     * integer division, so 12345 becomes 123. Confirm checks the entry against it.
     */
    private int               orderDownPayment;
    //供他人options选项2控件
    private RelativeLayout    mRLCancelOrderOption2;
    private RadioGroup        mRGOption2Choice;
    private RadioButton       mGbNotCancel;//否
    private RadioButton       mGbCancel;//是
    /**
     * Style type from the reason response; 2 selects the yes/no radio group in
     * displayCancelOrderOptionLayout. It stays 0 until that response arrives.
     */
    private int               mStyleType;
    /**
     * Toast text shown when the radio group is visible and neither answer is checked at confirm.
     */
    private String            mSelectTips;
    private LinearLayout      llReasonContainer;
    private LinearLayout      llRefundTip;
    private TextView          tvRefundTip;

    private static final String PAGE_NAME = "refund_of_deposit";
    private static final String PARAMS_TYPE = "payBackType";
    private static final String PARAMS_ORDER_ID = "orderId";
    private static final String PARAMS_CAN_CANCEL = "isCanCancelOrder";
    private static final String OPENSOURCE = "openSource";

    /**
     * Overwritten from the intent in initView; it keys the reason cache in DictBiz, so the popup
     * lists the reasons stored under the same type.
     */
    private int mType     = 2;
    private long mOrderId = 0;
    /**
     * A value of 1 makes the back button and a plain success route to the order page instead of
     * finishing.
     */
    private int  mOpensource;

    /**
     * Whether the refund request asks to cancel the order. The checkbox toggles it, picking a
     * reason resets it, and confirm overwrites it from the radio group when that group is shown.
     */
    private boolean            isChooseCancelOrder      = false;
    /**
     * Reason to submit; it stays null until the response brings at least one reason or the user
     * picks one, and confirm stops while it is null.
     */
    private Dict               mSelectedDict            = null;
    private ConsignorRefundReasonPopuView consignorRefundReasonPopuView;
    /**
     * 1 when the caller allows cancelling, 0 otherwise, as packed by buildIntent.
     */
    private int                isShowCancelOrder;

    /**
     * Type, order id and open source travel as strings and are parsed in initView; the boolean
     * becomes 1 or 0 because initView reads it with getIntExtra.
     */
    public static Intent buildIntent(Context context, String payBackType, String orderId, String openSource, boolean isCanCancelOrder) {
        Intent intent = new Intent(context, ConsignorRefundRouterActivity.class);
        intent.putExtra(PARAMS_TYPE, payBackType);
        intent.putExtra(PARAMS_ORDER_ID, orderId);
        intent.putExtra(OPENSOURCE,openSource);
        intent.putExtra(PARAMS_CAN_CANCEL, isCanCancelOrder ? 1 : 0);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignor_refund);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        // initView must run first: it parses the order id and binds the views that the request in
        // initData and its callback use.
        initView();
        initData();
    }

    private void initView() {
        // The string extras are parsed into numbers here; the order id then goes into every
        // request and log event.
        mType = NumberOperator.parseInt(getIntent().getStringExtra(PARAMS_TYPE));
        mOrderId = NumberOperator.parseLong(getIntent().getStringExtra(PARAMS_ORDER_ID));
        mOpensource  = NumberOperator.parseInt(getIntent().getStringExtra(OPENSOURCE));
        isShowCancelOrder = getIntent().getIntExtra(PARAMS_CAN_CANCEL,0);
        Ymmlog.i(TAG, "mType = " + mType + "; mOrderId = " + mOrderId + "; isShowCancelOrder = " + isShowCancelOrder);
        findViewById(R.id.title_bar).setBackgroundColor(StyleUtil.getCargoTitleBarReverseBg());
        ImageView back = findViewById(R.id.btn_title_left_img);
        back.setImageResource(StyleUtil.getCargoTitleBtnBackLight());
        back.setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        if (AppClientUtil.isHCBApp()) {
            tv_title.setText("退还订金");
        } else {
            tv_title.setText("退还订金");
        }

        et_refund_money = findViewById(R.id.et_refund_money);
        findViewById(R.id.tv_confirm_refund).setOnClickListener(this);
        et_other_reason = findViewById(R.id.et_other_reason);
        ll_reason_list_popu = findViewById(R.id.ll_reason_list_popu);
        tv_reason_choose = findViewById(R.id.tv_reason_choose);
        tv_type_reason = findViewById(R.id.tv_type_reason);
        rl_cancel_order = findViewById(R.id.rl_cancel_order);
        iv_cancel_order = findViewById(R.id.iv_cancel_order);

        // The popup is created on first tap and reused; it is handed the other-reason field and
        // the order id.
        ll_reason_list_popu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (consignorRefundReasonPopuView == null) {
                    consignorRefundReasonPopuView = new ConsignorRefundReasonPopuView(ConsignorRefundRouterActivity.this, et_other_reason,
                            mOrderId);
                }
                List<Dict> reasons = null;
                // Reasons come from the cache that getReasonData fills, so before that response
                // arrives, or if it brought none for this type, the tap opens nothing.
                reasons = DictBiz.getDictCache(mType);

                if (CollectionUtil.isNotEmpty(reasons)) {
                    // The listener is set again on each open. Each pick shows and stores the
                    // reason, clears any earlier cancel choice and lays out the cancel controls
                    // for that reason.
                    consignorRefundReasonPopuView.setOnReasonClickListener(new ConsignorRefundReasonPopuView.OnReasonClickListener() {
                        @Override
                        public void onReasonClick(Dict reason) {
                            tv_reason_choose.setText(reason.dictValue);
                            mSelectedDict = reason;
                            isChooseCancelOrder = false;
                            displayCancelOrderOptionLayout(reason);
                        }
                    });

                    consignorRefundReasonPopuView.setReasons(reasons);
                    consignorRefundReasonPopuView.show(ll_reason_list_popu);
                }

            }
        });

        // Flips the cancel flag and swaps the checkbox image to match; this only matters in the
        // single-checkbox layout.
        iv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChooseCancelOrder) {
                    isChooseCancelOrder = false;
                    iv_cancel_order.setBackgroundResource(R.drawable.collector_checkbox_normal);
                } else {
                    isChooseCancelOrder = true;
                    iv_cancel_order.setBackgroundResource(R.drawable.collector_checkbox_selected);
                }
            }
        });

        // Runs after the order id is parsed above, since the page view event carries it.
        reportPageView();

        //供他人options选项2初始化
        mRLCancelOrderOption2 = findViewById(R.id.rl_cancel_order_option2);
        mRGOption2Choice = findViewById(R.id.rg_option2_choice);
        mGbNotCancel = findViewById(R.id.gb_not_cancel);
        mGbCancel = findViewById(R.id.gb_cancel);
        // The tip row is shown only when the response carries a deposit tip.
        llRefundTip = findViewById(R.id.ll_refund_tip);
        tvRefundTip = findViewById(R.id.tv_refund_tip);
    }

    /**
     * There are three mutually exclusive states. Style 2 with cancel allowed shows the yes/no
     * radio group. A reason that hides cancel, or a caller that does not allow cancelling, shows
     * neither control. Any other case shows the
     * single checkbox. mStyleType must already be set before this is called.
     */
    public void displayCancelOrderOptionLayout(Dict reason) {
        if (mStyleType == 2 && !reason.hideCancelOrder && isShowCancelOrder == 1) {
            mRLCancelOrderOption2.setVisibility(View.VISIBLE);
            rl_cancel_order.setVisibility(View.GONE);
            // Clearing the check makes the user answer again for the new reason; confirm will not
            // go on until one button is checked.
            mRGOption2Choice.clearCheck();
        } else {
            if (reason.hideCancelOrder || isShowCancelOrder != 1) {
                mRLCancelOrderOption2.setVisibility(View.GONE);
                rl_cancel_order.setVisibility(View.GONE);
            } else {
                rl_cancel_order.setVisibility(View.VISIBLE);
                mRLCancelOrderOption2.setVisibility(View.GONE);
                // The image is set to unchecked to match isChooseCancelOrder, which the reason
                // popup clears before calling this.
                iv_cancel_order.setBackgroundResource(R.drawable.collector_checkbox_normal);
            }
        }
    }

    private void initData() {
        getReasonData();
    }

    /**
     * Loads the reasons and the refundable maximum. On success it caches the response under mType,
     * prefills the amount, stores style type and tips before laying out the cancel controls for
     * the first reason, and shows or hides the deposit tip. A null response or null data leaves
     * the form untouched apart from hiding the loading state.
     */
    private void getReasonData() {
        showLoading();
        RefundDepsiteModel.getRefundDepsiteDataResp(this, mOrderId, new TradeBizCallback<RefundDepositResponse>() {
            @Override
            public void onBizSuccess(RefundDepositResponse response) {
                hideLoading();
                Ymmlog.i(TAG, "getRefundDepsiteDataResp === onBizSuccess");
                if (response != null && response.data != null) {
                    DictBiz.cacheDict(mType, response);

                    // Integer division drops the remainder, so an enableMaxAmount of 12345 gives
                    // 123.
                    orderDownPayment = response.data.enableMaxAmount / 100;
                    // A non-empty message turns off part refunds: the field is locked at the
                    // maximum and the message is shown. Otherwise the field stays editable,
                    // prefilled with the maximum and hinted with the allowed range.
                    if (!TextUtils.isEmpty(response.data.disablePartRefundMsg)) {
                        et_refund_money.setEnabled(false);
                        et_refund_money.setText(String.format("%s", orderDownPayment));
                        tv_type_reason.setVisibility(View.VISIBLE);
                        tv_type_reason.setText(response.data.disablePartRefundMsg);
                    } else {
                        et_refund_money.setEnabled(true);
                        et_refund_money.setText(String.format("%s", orderDownPayment));
                        et_refund_money.setHint("退还金额需要在1-" + String.format("%s", orderDownPayment) + "之间");
                        tv_type_reason.setVisibility(View.GONE);
                    }
                    // These must be set before displayCancelOrderOptionLayout below, which reads
                    // mStyleType.
                    mStyleType = response.data.styleType;
                    mSelectTips = response.data.selectTips;
                    // The first reason is preselected, so confirm has a reason even if the user
                    // never opens the popup.
                    if (response.data.list != null && response.data.list.size() > 0) {
                        tv_reason_choose.setText(response.data.list.get(0).dictValue);
                        mSelectedDict = response.data.list.get(0);
                        displayCancelOrderOptionLayout(mSelectedDict);
                    }
                    if(!TextUtils.isEmpty(response.data.depositTip)){
                        llRefundTip.setVisibility(View.VISIBLE);
                        tvRefundTip.setText(response.data.depositTip);
                    }else{
                        llRefundTip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                // Only the loading state is cleared here; the form stays empty.
                super.onError(error);
                hideLoading();
                Ymmlog.i(TAG, "getRefundDepsiteDataResp === onBizError");
            }
        });
    }

    /**
     * Asks the order service for the deposit and divides it by 100 the same way as getReasonData.
     * When the deposit is held on the platform, it locks the field and shows the amount as hint;
     * otherwise it hints the allowed range. The loading state is cleared in onComplete.
     */
    private void getOrderDownPaymentData() {
        showLoading();
        OrderDownPaymentRequest request = new OrderDownPaymentRequest();
        request.setOrderId(mOrderId);
        ServiceManager.getService(OrderService.class).getOrderDownPayment(request).enqueue(this, new YmmBizCallback<OrderDownPaymentResponse>(this) {
            @Override
            public void onBizSuccess(OrderDownPaymentResponse response) {
                orderDownPayment = response.getDepositAmount() / 100;
                et_refund_money.setEnabled(!response.isDepositInPlatform());
                if (response.isDepositInPlatform()) {
                    et_refund_money.setHint(String.format("%s", orderDownPayment));
                } else {
                    et_refund_money.setHint("退还金额需要在1-" + String.format("%s", orderDownPayment) + "之间");
                }
            }

            @Override
            public void onError(Call<OrderDownPaymentResponse> call, ErrorInfo error) {
            }

            @Override
            public void onComplete(Call<OrderDownPaymentResponse> call) {
                super.onComplete(call);
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // With open source 1 the back button routes to the order page by URI with
        // FLAG_ACTIVITY_CLEAR_TOP and neither logs nor finishes here; otherwise it logs the back
        // tap and finishes.
        if (view.getId() == R.id.btn_title_left_img) {
            if (mOpensource == 1) {
                String pageUri = "ymm://view/order?id=" + mOrderId;
                Intent intent = Router.route(this, Uri.parse(pageUri));
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            } else {
                reportTapClick("back");
                finish();
            }
        } else if (view.getId() == R.id.tv_confirm_refund) {
            // Checks run in this order: amount, reason, free text for key 0, then the radio
            // answer. The first failure shows a toast and stops.
            final String refundAmount = et_refund_money.getText().toString();
            // The empty check comes first, so parseInt never sees an empty string. With a maximum
            // of 123, "0" and "124" are rejected and "1" through "123" pass.
            if (TextUtils.isEmpty(refundAmount)
                    || Integer.parseInt(refundAmount) > orderDownPayment
                    || Integer.parseInt(refundAmount) < 1) {
                Toast.makeText(getActivity(), "退还金额需要在1-" + orderDownPayment + "之间", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mSelectedDict == null) {
                Toast.makeText(getActivity(), "请选择退还原因", Toast.LENGTH_SHORT).show();
                return;
            }
            String reason;
            // Key 0 is the reason that takes free text from the other-reason field; any other key
            // sends the reason's own value.
            if(mSelectedDict.dictKey == 0){
                reason = et_other_reason.getText().toString();
                if(TextUtils.isEmpty(reason)){
                    Toast.makeText(getActivity(), "请输入退还原因", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else{
                reason = mSelectedDict.dictValue;
            }

            //options选项2的选择
            if (mRLCancelOrderOption2.getVisibility() == View.VISIBLE) {
                if (!mGbNotCancel.isChecked() && !mGbCancel.isChecked()) {
                    UiTools.showToast(this, mSelectTips);
                    return;
                } else {
                    if (mGbNotCancel.isChecked()) {
                        isChooseCancelOrder = false;
                    } else {
                        isChooseCancelOrder = true;
                    }
                }
            }

            // 这里做弹窗的判断
            if (mSelectedDict.refundDepositAlertPopupVO != null
                    && !TextUtils.isEmpty(mSelectedDict.refundDepositAlertPopupVO.title)) {
                reasonDialogCheck(mSelectedDict.refundDepositAlertPopupVO,reason);
            } else {
                refundOrderDeposit(mSelectedDict.dictKey, reason);
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps. The left button sends nothing, and
     * the right button dismisses the dialog and sends the refund with the reason text captured at
     * confirm.
     */
    private void reasonDialogCheck(Dict.RefundDepositAlertPopupVO refundDepositAlertPopupVO,String reason) {
        MBCommonDialogHelper.info()
                .setTitle(refundDepositAlertPopupVO.title)
                .setContent(refundDepositAlertPopupVO.popupText)
                .setMaxLines(10)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return refundDepositAlertPopupVO.leftButtonText;
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return refundDepositAlertPopupVO.rightButtonText;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                        refundOrderDeposit(mSelectedDict.dictKey, reason);
                    }
                })
                .setCancelable(false)
                .build(this)
                .show();
    }

    /**
     * Re-reads the amount field and multiplies it by 100, so "50" is sent as 5000, the inverse of
     * the division used for the maximum. The cancel field is set only when cancelling was chosen.
     */
    private void refundOrderDeposit(int refundReasonType, String reasonDesc) {
        showLoading();
        PartOrderRefundRequest request = new PartOrderRefundRequest();
        request.setOrderId(mOrderId);
        request.setRefundAmount(Integer.parseInt(et_refund_money.getText().toString()) * 100);
        request.setRefundReasonType(refundReasonType);
        request.setRefundReasonDesc(reasonDesc);
        if (isChooseCancelOrder) {
            request.setIsCancel(1);
        }
        ServiceManager.getService(OrderService.class).getOrderDownPaymentRefund(request)
                .enqueue(this, new YmmBizCallback<RefundDepositResult>(this) {
                    @Override
                    public void onBizSuccess(RefundDepositResult result) {
                        // A business success whose isSuccess is false does nothing here beyond the
                        // loading state cleared in onComplete.
                        if (result.isSuccess()) {
                            reportTapClick("confirm_refund");
                            // Logging runs before any screen change, while the cancel controls
                            // still show the submitted choice.
                            cancelOrderTapClick();
                            // The result code 136 is set before any finish, so the launching
                            // screen receives it.
                            setResult(136);
                            // Non-empty text leads to a follow-up screen: this one finishes and
                            // the result is handed to the resend screen through the plugin
                            // controller. With empty text, open source 1 routes to the order page
                            // like the back button; otherwise a toast is shown and the screen
                            // finishes.
                            if (!TextUtils.isEmpty(result.text)) {
                                finish();
                                Intent intent = new Intent(getActivity(), ConsignorRefundAgainSendActivity.class);
                                intent.putExtra("refundDepositResult", result);
                                IPluginController impl = ApiManager.getImpl(IPluginController.class);
                                impl.startActivity(getActivity(), intent);
                            } else {
                                if (mOpensource == 1) {
                                    Toast.makeText(ConsignorRefundRouterActivity.this, "退还成功", Toast.LENGTH_SHORT).show();
                                    String pageUri = "ymm://view/order?id=" + mOrderId;
                                    Intent intent = Router.route(ConsignorRefundRouterActivity.this, Uri.parse(pageUri));
                                    if (intent != null) {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }

                                } else {
                                    Toast.makeText(ConsignorRefundRouterActivity.this, "退还成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete(Call<RefundDepositResult> call) {
                        super.onComplete(call);
                        // Clears the loading state after both success and failure.
                        hideLoading();
                    }

                    @Override
                    public void onError(Call<RefundDepositResult> call, ErrorInfo error) {
                        // Shows the server's error message when the failed response carries a
                        // body; with no response or no body, no toast is shown here.
                        if (error != null && error.getResponse() != null) {
                            BaseResponse body = (BaseResponse) error.getResponse().body();
                            if (body != null) {
                                Toast.makeText(ConsignorRefundRouterActivity.this, body.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Logs the cancel choice that was submitted. With the radio group visible, it logs
     * do-not-cancel or cancel by which button is checked. With the checkbox visible, it logs a
     * cancel parameter of 1 for chosen and 2 for not chosen. With neither control visible, nothing
     * is logged.
     */
    private void cancelOrderTapClick() {

        if (mRLCancelOrderOption2.getVisibility() == View.VISIBLE) {
            if (mGbNotCancel.isChecked()) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("do_not_cancel_orders")
                        .param("order_id", mOrderId).tap()
                        .enqueue();
            } else {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("cancel_orders")
                        .param("order_id", mOrderId).tap()
                        .enqueue();
            }
        } else {
            if (rl_cancel_order.getVisibility() == View.VISIBLE) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("cancel_order")
                        .param("cancel", isChooseCancelOrder ? 1 : 2).tap()
                        .enqueue();
            }
        }
    }

    /**
     * Known element ids get an spm area, bottom function for confirm and top bar for back, plus an
     * spm parameter built from page, area and element. Any other id is logged with just the order
     * id.
     */
    private void reportTapClick(String elementId) {

        String spm = "";

        if ("confirm_refund".equals(elementId)) {
            spm = "bottomFunc";

        } else if ("back".equals(elementId)) {
            spm = "topBar";

        }

        if (!TextUtils.isEmpty(spm)) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId(elementId)
                    .param("order_id", mOrderId)
                    .param("spm", SpmUtil.spm(PAGE_NAME, spm, elementId)).tap()
                    .enqueue();

        } else {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId(elementId)
                    .param("order_id", mOrderId).tap()
                    .enqueue();

        }
    }

    /**
     * Logs a page view carrying the order id.
     */
    private void reportPageView() {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementPageView()
                .param("order_id", mOrderId).view()
                .enqueue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the popup reference when the activity is destroyed.
        consignorRefundReasonPopuView = null;
    }
}
