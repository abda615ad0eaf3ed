/*
 * Full-width confirmation dialog that shows a carrier's route, cargo, freight, deposit and deal
 * tip from a CarrierData. Its cancel and confirm buttons dismiss the dialog, forward the click to
 * an OnCarrierListener and log a tap. Data can come from the constructor or later from
 * setCarrierData. renderData runs from both setCarrierData and initView and returns early until
 * the views and the data exist, so either order fills the views. When freight and deposit are both
 * positive, it also asks the checkout service whether the deposit is paid and, if so, rewrites the
 * deposit text and marks it paid.
 */
package com.lorvonix.biz.cargo.impl.consignor.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.network.response.IGsonBean;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.api.bean.CarrierData;
import com.lorvonix.biz.cargo.api.ext.ICarrierExtension;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.MoneyUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class BlackboardCarrierDialog extends BaseDialog implements ICarrierExtension.ICarrierData {

    /**
     * Page name shared by all three logged events: confirm_window, cancel_order and confirmation.
     */
    public static final String PAGE_NAME = "publishing";

    /**
     * May be null; both click handlers check it before calling.
     */
    private OnCarrierListener mOnCarrierListener;

    private TextView mTvMessage;
    private TextView mTvCityInfo; //城市
    private TextView mTvCargoInfo; //货物信息
    private TextView mTvExpectFee;
    private TextView mTvDeposit;
    private TextView mTvStatus;
    private TextView mTvTips;

    private LinearLayout mLayoutDeposit;
    private LinearLayout mLayoutExpectFee;

    private CarrierData mCarrierData;

    public BlackboardCarrierDialog(Context context, OnCarrierListener onCarrierListener) {
        super(context);
        mOnCarrierListener = onCarrierListener;
    }

    public BlackboardCarrierDialog(Context context, CarrierData carrierData, OnCarrierListener onCarrierListener) {
        super(context);
        mCarrierData = carrierData;
        mOnCarrierListener = onCarrierListener;
    }

    /**
     * Can be called before onCreate: renderData then returns early, and initView renders the
     * stored data once the views are bound.
     */
    public void setCarrierData(CarrierData carrierData) {
        mCarrierData = carrierData;
        renderData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blackboard_carrier);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Only the width is changed to MATCH_PARENT, so the dialog spans the screen width
            // while its height keeps the layout's value.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }

        // Must follow setContentView, because findViewById needs the inflated layout.
        initView();
    }

    private void initView() {
        mTvMessage = findViewById(R.id.tv_message);

        mTvCityInfo = findViewById(R.id.tv_cityInfo);
        mTvCargoInfo = findViewById(R.id.tv_cargoInfo);
        TextView mTvNegative = findViewById(R.id.tv_negative);
        TextView mTvPositive = findViewById(R.id.tv_positive);

        mTvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs first, so the dialog is already closed when the listener runs and
                // the tap is logged.
                dismiss();
                if (mOnCarrierListener != null) {
                    mOnCarrierListener.cancelOrder(view);
                }

                YmmLogger.commonLog().page(PAGE_NAME).elementId("cancel_order")
                        .tap().enqueue();
            }
        });

        mTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnCarrierListener != null) {
                    mOnCarrierListener.confirmOrder(view);
                }

                YmmLogger.commonLog().page(PAGE_NAME).elementId("confirmation")
                        .tap().enqueue();
            }
        });

        mLayoutExpectFee = findViewById(R.id.ll_expect_fee);
        mTvExpectFee = findViewById(R.id.tv_expect_fee);
        mLayoutDeposit = findViewById(R.id.ll_deposit);
        mTvDeposit = findViewById(R.id.tv_deposit);
        mTvStatus = findViewById(R.id.tv_status);
        mTvTips = findViewById(R.id.tv_tips);

        // Runs last because renderData also uses the fee, deposit, status and tips views assigned
        // just above, and those are not covered by its null guard.
        renderData();
    }

    @Override
    public void show() {
        super.show();

        // Logs a confirm_window event each time the dialog is shown, not only the first time.
        YmmLogger.commonLog().page(PAGE_NAME).elementId("confirm_window")
                .tap().enqueue();
    }

    private void renderData() {
        // Checking these four views is enough, because initView assigns every view before it calls
        // renderData, so once mTvCityInfo is set the others are set too.
        if (mTvCityInfo == null || mTvMessage == null || mTvCargoInfo == null || mCarrierData == null) {
            return;
        }
        if (!TextUtils.isEmpty(mCarrierData.getMessage())) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(mCarrierData.getMessage());
        } else {
            mTvMessage.setVisibility(View.GONE);
        }

        StringBuilder sb = new StringBuilder();
        // Builds "start  →  end" with two spaces on each side of the arrow; a null city is
        // appended as the text "null".
        sb.append(mCarrierData.getStartCity()).append("  →  ").append(mCarrierData.getEndCity());
        mTvCityInfo.setText(sb);
        if (!TextUtils.isEmpty(mCarrierData.getCargoInfo())) {
            mTvCargoInfo.setVisibility(View.VISIBLE);
            mTvCargoInfo.setText(mCarrierData.getCargoInfo());
        } else {
            mTvCargoInfo.setVisibility(View.GONE);
        }

        // Amounts are in fen and go through MoneyUtils.fen2yuan with a 元 suffix; the deposit row
        // is only handled when freight is positive, so with zero freight the deposit row keeps
        // whatever visibility it had.
        if (mCarrierData.getFreight() > 0) {
            mLayoutExpectFee.setVisibility(View.VISIBLE);
            mTvExpectFee.setText(MoneyUtils.fen2yuan(mCarrierData.getFreight()) + "元");
            if (mCarrierData.getDeposit() > 0) {
                mLayoutDeposit.setVisibility(View.VISIBLE);
                mTvDeposit.setText(MoneyUtils.fen2yuan(mCarrierData.getDeposit()) + "元");
                // Runs on every render with a positive deposit, so each further setCarrierData
                // call sends another status request.
                fetchDepositInformation();
            } else {
                mLayoutDeposit.setVisibility(View.GONE);
            }
        } else {
            mLayoutExpectFee.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mCarrierData.getDealTip())) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(mCarrierData.getDealTip());
        } else {
            mTvTips.setVisibility(View.GONE);
        }
    }

    private void fetchDepositInformation() {
        // Sends the carrier data's order id as the body field "id" and updates the view
        // asynchronously through YmmBizCallback.
        ServiceManager.getService(Service.class)
                .getVirtualNoPayDepositStatus(new Request(mCarrierData.getOrderId()))
                .enqueue(new YmmBizCallback<Response>(getContext()) {
                    @Override
                    public void onBizSuccess(Response response) {
                        // When depositPayed is false, the amount set by renderData stays and the
                        // status text is left unchanged.
                        if (mTvDeposit != null && response.depositPayed) {
                            mTvDeposit.setText(MoneyUtils.fen2yuan(response.deposit) + "元");
                            mTvStatus.setText("(已支付)");
                        }
                    }
                });
    }

    static class Request implements IGsonBean {
        long id;

        public Request(long id) {
            this.id = id;
        }

    }

    interface Service {
        @POST("trade-checkout-app/order/getVirtualNoPayDepositStatus")
        Call<Response> getVirtualNoPayDepositStatus(@Body Request request);
    }

    /**
     * deposit is read in fen, the same unit that renderData formats.
     */
    static class Response extends JsonResult {
        boolean depositPayed;
        long deposit;
    }

    public interface OnCarrierListener {
        void confirmOrder(View view);

        void cancelOrder(View view);
    }
}
