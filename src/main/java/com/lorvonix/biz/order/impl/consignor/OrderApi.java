/*
 * Static builders for consignor order network calls. Each method wraps an order id and any payment
 * details in a request object and returns a Call from OrderService, or from
 * ShotDistanceTMServiceUtil for delivery. Most requests carry the order id as a decimal string,
 * while the coupon and loaded-dialog requests take the long directly. No method here calls
 * enqueue, so the caller runs the call and handles the response.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.lorvonix.biz.order.impl.common.CargoPayRequest;
import com.lorvonix.biz.order.impl.common.OrderIdRequest;
import com.lorvonix.biz.order.impl.common.bean.CloseTradeRequest;
import com.lorvonix.biz.order.impl.common.bean.ConfirmLoadedDialogRequest;
import com.lorvonix.biz.order.impl.common.bean.ConfirmLoadedDialogResponse;
import com.lorvonix.biz.order.impl.common.bean.LtlCouponRequest;
import com.lorvonix.biz.order.impl.common.bean.LtlCouponResponse;
import com.lorvonix.biz.order.impl.common.shotdistance.ShotDistanceTMServiceUtil;
import com.lorvonix.biz.order.impl.consignor.mvp.model.CargoPayResponse;
import com.lorvonix.biz.order.impl.consignor.mvp.model.ReceiptPayResponse;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class OrderApi {

    public static OrderService getService() {
        return ServiceManager.getService(OrderService.class);
    }

    /**
     * 司机位置轨迹
     */
    public static Call<PositionLogsResp> queryPositionLogs(long orderId) {
        // The id goes out as text: 1024 becomes "1024".
        return getService().queryDriverTrack(new OrderIdRequest<>(String.valueOf(orderId)));
    }

    /**
     * 已装货
     */
    public static Call<BaseResponse> markLoaded(long orderId, int payType, String payPwd, String remark) {
        // Password and remark pass through unchanged into the request.
        return getService().loadedPayToDriver(new CargoPayRequest(String.valueOf(orderId), payType, payPwd, remark));
    }

    /**
     * 已到货
     */
    public static Call<CargoPayResponse> markDelivered(int old, long orderId, int payType,
                                                       int confirmWhitePay, String payPwd, String remark, int isBatchPay) {
        // confirmWhitePay is set as a field because the constructor does not take it. old goes
        // only to ShotDistanceTMServiceUtil, which chooses the call, and is not placed in the
        // request.
        CargoPayRequest request = new CargoPayRequest(String.valueOf(orderId), payType, payPwd, remark, isBatchPay);
        request.confirmWhitePay = confirmWhitePay;
        return ShotDistanceTMServiceUtil.getCargoPayToDriver(old, request);
    }

    /**
     * 已到货
     */
    public static Call<CargoPayResponse> markDelivered(int old, long orderId, int payType,
                                                       int confirmWhitePay, String payPwd, String remark, int isBatchPay,
                                                       int isSceneCode) {
        // Differs from the overload above only by passing isSceneCode to the request constructor.
        CargoPayRequest request = new CargoPayRequest(String.valueOf(orderId), payType, payPwd, remark, isBatchPay, isSceneCode);
        request.confirmWhitePay = confirmWhitePay;
        return ShotDistanceTMServiceUtil.getCargoPayToDriver(old, request);
    }

    /**
     * 收回单
     */
    public static Call<ReceiptPayResponse> receiveReceipt(long orderId, int payType, int confirmWhitePay) {
        // Uses the two-argument constructor, so no password or remark is sent. confirmWhitePay is
        // then set as a field.
        CargoPayRequest request = new CargoPayRequest(String.valueOf(orderId), payType);
        request.confirmWhitePay = confirmWhitePay;
        return getService().receiveReceipt(request);
    }

    /**
     * 关闭交易
     */
    public static Call<BaseResponse> closeTrade(long orderId) {
        CloseTradeRequest request = new CloseTradeRequest();
        // Set after construction because CloseTradeRequest is built empty.
        request.orderId = String.valueOf(orderId);
        return getService().closeTrade(request);
    }

    /**
     * 获取零担优惠券信息
     */
    public static Call<LtlCouponResponse> getLltCoupon(long orderId) {
        // The coupon request takes the long id directly, not a string.
        return getService().getCoupons(new LtlCouponRequest(orderId));
    }

    /**
     * 获取已装货弹窗
     */
    public static Call<ConfirmLoadedDialogResponse> getConfirmLoadedDialog(long orderId) {
        // Like the coupon call, this request takes the long id directly.
        return getService().confirmLoadedDialog(new ConfirmLoadedDialogRequest(orderId));
    }

}
