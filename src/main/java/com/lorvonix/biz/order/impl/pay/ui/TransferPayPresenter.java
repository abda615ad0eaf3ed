/*
 * Drives a transfer payment view. It fetches a user's transfer orders and keeps the first one,
 * sends a freight payment for the kept order, and reports the pay status afterwards.
 * getTransferOrders stores the first row through setCurrentTransferOrder and updates the view.
 * toTransferPay needs that stored order and, on success, saves the server reply in mPayInfo and
 * starts payment through CargoPayManager. updateCargoPayStatus reads mPayInfo, so it belongs after
 * a successful toTransferPay. checkMoney validates the amount text before paying, and
 * getTransferOrders and toTransferPay each show a progress dialog that their onComplete closes.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.ClientParams;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.pay.CargoPayManager;
import com.lorvonix.biz.order.impl.pay.PayService;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.biz.order.impl.pay.model.PayFreightResponse;
import com.lorvonix.biz.order.impl.pay.model.TCPayRequest;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderRequest;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderResponse;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderVOInfo;
import com.lorvonix.biz.order.impl.pay.model.TransferPayStatusRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.math.BigDecimal;
import java.util.Date;

public class TransferPayPresenter implements TransferPayContact.Presenter {

    /**
     * Order the payment is for; set from the first fetched row or by the view through
     * setCurrentTransferOrder.
     */
    TransferOrderVOInfo mTransferOrderVOInfo;
    TransferPayContact.View mView;
    /**
     * Reply from the last successful payFreight call; updateCargoPayStatus parses its ids.
     */
    PayFreightResponse mPayInfo;

    public TransferPayPresenter(TransferPayContact.View view) {
        this.mView = view;
    }

    @Override
    public void getTransferOrders(int pageNo, int pageSize, String transferUserId) {
        AppMethodBeat.i(207130);
        // Closed in onComplete, not in onBizSuccess, so it is also closed when the reply has no
        // rows.
        YmmProgressDialog progressDialog = new YmmProgressDialog(mView.getContext());
        progressDialog.show();
        TransferOrderRequest request = new TransferOrderRequest();
        request.pageNo = pageNo;
        request.pageSize = pageSize;
        try {
            // If the id is null or not numeric, the parse error is printed and the request goes
            // out without the user id being set.
            request.transferUserId = Long.parseLong(transferUserId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        ServiceManager.getService(PayService.class)
                .queryTransferOrders(request)
                .enqueue(mView.getContext(), new YmmBizCallback<DataBaseResponse<TransferOrderResponse>>(mView.getContext()) {
                    @Override
                    public void onBizSuccess(DataBaseResponse<TransferOrderResponse> response) {
                        AppMethodBeat.i(207121);
                        // When there are no rows, the footer and order view are cleared, but the
                        // previously stored order is left as it was.
                        if (response == null || response.data == null
                                || response.data.transferOrderVOList == null
                                || response.data.transferOrderVOList.isEmpty()) {
                            mView.updateFooter(false, null);
                            mView.showTransferOrder(null);
                            AppMethodBeat.o(207121);
                            return;
                        }
                        // Only the first returned row is kept, whatever pageSize asked for.
                        setCurrentTransferOrder(response.data.transferOrderVOList.get(0));
                        mView.updateFooter(true, mTransferOrderVOInfo);
                        mView.showTransferOrder(mTransferOrderVOInfo);
                        AppMethodBeat.o(207121);
                    }

                    @Override
                    public void onComplete(Call<DataBaseResponse<TransferOrderResponse>> call) {
                        AppMethodBeat.i(207122);
                        super.onComplete(call);
                        progressDialog.dismiss();
                        AppMethodBeat.o(207122);
                    }

                    @Override
                    public void onError(Call<DataBaseResponse<TransferOrderResponse>> call, ErrorInfo error) {
                        AppMethodBeat.i(207123);
                        super.onError(call, error);
                        AppMethodBeat.o(207123);
                    }
                });
        AppMethodBeat.o(207130);
    }

    @Override
    public void toTransferPay(double amount, String remark) {
        AppMethodBeat.i(207131);
        // Without a stored order, nothing is sent and no dialog is shown.
        if (mTransferOrderVOInfo == null) {
            AppMethodBeat.o(207131);
            return;
        }
        YmmProgressDialog progressDialog = new YmmProgressDialog(mView.getContext());
        progressDialog.show();
        TCPayRequest request = new TCPayRequest();
        try {
            // A non-numeric order id is printed and leaves request.orderId unset.
            request.orderId = Long.parseLong(mTransferOrderVOInfo.orderId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Converts to hundredths and truncates instead of rounding: 12.345 becomes 1234.5, then
        // 1234.
        request.amount = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(100)).toBigInteger().longValue();
        request.freightType = 3;
        request.remark = remark;

        ServiceManager.getService(PayService.class)
                .payFreight(request)
                .enqueue(mView.getContext(), new YmmBizCallback<PayFreightResponse>(mView.getContext()) {
                    @Override
                    public void onBizSuccess(PayFreightResponse response) {
                        AppMethodBeat.i(207125);
                        if (response == null) {
                            AppMethodBeat.o(207125);
                            return;
                        }

                        // When the server flags the order this way, only a toast is shown, and
                        // mPayInfo and payment are left untouched.
                        if (response.isApplyPayFreight()) {
                            ToastUtil.newToast(mView.getContext(), "暂不支持该企业满运宝订单", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response != null) {
                                // Stored before payment starts so that updateCargoPayStatus can
                                // later read orderId and orderNo.
                                mPayInfo = response;
                                OrderInfo orderInfo = new OrderInfo();
                                orderInfo.setOrderId(response.orderId);
                                orderInfo.setOrderNo(response.orderNo);
                                orderInfo.setSign(response.sign);
                                orderInfo.setPayStatusSign(response.payStatusSign);
                                orderInfo.setPaySubject(response.paySubject);
                                orderInfo.setAccountId(response.accountId);
                                orderInfo.setTradeType(response.tradeType);
                                orderInfo.setTradeAmount(response.tradeAmount);
                                orderInfo.setBizType(response.bizType);
                                orderInfo.setBalanceDeduct(response.balanceDeduct);
                                orderInfo.setOutOrderNo(response.outOrderNo);
                                orderInfo.setSource(response.source);
                                // orderTime is passed to the Date constructor, which reads it as
                                // milliseconds since the epoch.
                                orderInfo.setOrderTime(new Date(response.orderTime));
                                orderInfo.setTradeAmount(response.tradeAmount);
                                orderInfo.setCouponList(response.ymmCouponList);
                                // The view's context must be an Activity, or this cast throws.
                                CargoPayManager.get().startPayment((Activity) mView.getContext(), orderInfo,
                                        new ClientParams.Builder()
                                                .setShowLoading(true)
                                                .build());
                            }

                        }
                        AppMethodBeat.o(207125);
                    }

                    @Override
                    public void onComplete(Call<PayFreightResponse> call) {
                        AppMethodBeat.i(207126);
                        super.onComplete(call);
                        progressDialog.dismiss();
                        AppMethodBeat.o(207126);
                    }

                    @Override
                    public void onError(Call<PayFreightResponse> call, ErrorInfo error) {
                        AppMethodBeat.i(207127);
                        super.onError(call, error);
                        AppMethodBeat.o(207127);
                    }
                });
        AppMethodBeat.o(207131);
    }

    @Override
    public void setCurrentTransferOrder(TransferOrderVOInfo response) {
        mTransferOrderVOInfo = response;
    }

    @Override
    public TransferOrderVOInfo getCurrentTransferOrder() {
        return mTransferOrderVOInfo;
    }

    @Override
    public PayFreightResponse getPayInfo() {
        return mPayInfo;
    }

    @Override
    public void updateCargoPayStatus() {
        AppMethodBeat.i(207132);
        // mPayInfo must already be set by a successful toTransferPay; its orderId and orderNo must
        // both be numeric.
        TransferPayStatusRequest request = new TransferPayStatusRequest();
        try {
            request.orderId = Long.parseLong(mPayInfo.orderId);
            request.billId = Long.parseLong(mPayInfo.orderNo);

            // The request is only enqueued when both ids parse; a parse failure is printed and
            // nothing is sent.
            ServiceManager.getService(PayService.class)
                    .updateCargoStatus(request)
                    .enqueue(mView.getContext(), new YmmBizCallback<BaseResponse>(mView.getContext()) {
                        // The reply and any error are ignored, so the view gets no feedback from
                        // this call.
                        @Override
                        public void onBizSuccess(BaseResponse response) {

                        }

                        @Override
                        public void onError(Call<BaseResponse> call, ErrorInfo error) {
                        }
                    });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(207132);
    }

    @Override
    public boolean checkMoney(String money) {
        AppMethodBeat.i(207133);
        if (TextUtils.isEmpty(money)) {
            CommonUiOperation.showPositiveSimpleAlert(mView.getContext(), "金额填写错误");
            AppMethodBeat.o(207133);
            return false;
        }

        // Starts at 0 so that text that fails to parse falls into the same non-positive rejection
        // below.
        double transferMoney = 0;
        try {
            transferMoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {

        }

        if (transferMoney <= 0) {
            CommonUiOperation.showPositiveSimpleAlert(mView.getContext(), "金额填写错误");
            AppMethodBeat.o(207133);
            return false;
        }

        AppMethodBeat.o(207133);
        return true;
    }
}
