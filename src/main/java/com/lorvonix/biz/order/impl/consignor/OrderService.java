/*
 * Retrofit interface for the shipper's order calls. Each method posts its request object as the
 * JSON body to a fixed path and returns a Call typed by its response model. Requests with nothing
 * to send use EmptyRequest, and actions with no data to return use BaseResponse. The two
 * getOrderList overloads share one path and differ only in request type.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.lorvonix.biz.order.impl.common.CargoPayRequest;
import com.lorvonix.biz.order.impl.common.CountResponse;
import com.lorvonix.biz.order.impl.common.DictResponse;
import com.lorvonix.biz.order.impl.common.OrderCountResp;
import com.lorvonix.biz.order.impl.common.OrderIdRequest;
import com.lorvonix.biz.order.impl.common.OrderListRequest;
import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.TypeRequest;
import com.lorvonix.biz.order.impl.common.UnbindPrivacyPhone;
import com.lorvonix.biz.order.impl.common.bean.CloseTradeRequest;
import com.lorvonix.biz.order.impl.common.bean.ConfirmLoadedDialogRequest;
import com.lorvonix.biz.order.impl.common.bean.ConfirmLoadedDialogResponse;
import com.lorvonix.biz.order.impl.common.bean.LtlCouponRequest;
import com.lorvonix.biz.order.impl.common.bean.LtlCouponResponse;
import com.lorvonix.biz.order.impl.common.comment.model.PendingCmtRequest;
import com.lorvonix.biz.order.impl.common.commonModel.ListPageResponse;
import com.lorvonix.biz.order.impl.common.tab.model.SearchOrderListRequest;
import com.lorvonix.biz.order.impl.consignor.mvp.model.CargoPayResponse;
import com.lorvonix.biz.order.impl.consignor.mvp.model.ReceiptPayResponse;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.OrderListBannerData;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.OrderListBannerRequest;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.PendingPayItem;
import com.lorvonix.biz.order.impl.consignor.placeorder.model.SpecialLinePlaceOrderRequest;
import com.lorvonix.biz.order.impl.consignor.placeorder.model.SpecialLinePlaceOrderResponse;
import com.lorvonix.biz.order.impl.consignor.refunddepsite.RefundDepositResult;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Order requests of the shipper side: lists, counts, freight and receipt actions, refunds,
 * dictionaries and the order list banner.
 */
public interface OrderService {

    /**
     * Java picks this overload or the one below by the argument's static type; both post to the
     * same path.
     */
    @POST("/trade-om-app/order/list")
    Call<OrderListResp> getOrderList(@Body OrderListRequest request);

    /** The same list, asked for with the tab's time range and filters. */
    @POST("/trade-om-app/order/list")
    Call<OrderListResp> getOrderList(@Body SearchOrderListRequest request);

    /**
     * Search results come back in the same OrderListResp shape as the plain list.
     */
    @POST("/trade-om-app/order/search")
    Call<OrderListResp> getSearchOrderList(@Body SearchOrderListRequest request);

    /**
     * Counts take no input, so an EmptyRequest goes out as the body.
     */
    @POST("/trade-om-app/order/count")
    Call<OrderCountResp> getOrderCount(@Body EmptyRequest request);

    /**
     * Returns CountResponse rather than OrderCountResp, so its result is read differently from
     * getOrderCount.
     */
    @POST("/trade-om-app/order/optionalCount")
    Call<CountResponse> getOptionalCount(@Body TypeRequest request);

    /**
     * Uses a separate comment service path but reuses OrderListResp for its rows.
     */
    @POST("/comment-app/comment/consignorPendingList")
    Call<OrderListResp> getConsignorPendingCmtList(@Body PendingCmtRequest request);

    /**
     * Paged through ListPageResponse with PendingPayItem rows; the request type is nested inside
     * PendingPayItem.
     */
    @POST("/trade-om-app/order/pendingPayList")
    Call<ListPageResponse<PendingPayItem>> getPendingPayList(@Body PendingPayItem.PendingPayListRequest request);

    /**
     * Its body is filled through FamiliarOrderRequest's setters.
     */
    @POST("/trade-om-app/order/familiarOrderList")
    Call<FamiliarOrderResp> getFamiliarOrderList(@Body FamiliarOrderRequest request);

    @POST("/trade-om-app/order/bannerData")
    Call<OrderListBannerData> getOrderListBannerData(@Body OrderListBannerRequest request);

    /**
     * The order id goes inside OrderIdRequest as a String, not a number.
     */
    @POST("/ymm-cargoorder-app/order/queryDriverTrack")
    Call<PositionLogsResp> queryDriverTrack(@Body OrderIdRequest<String> request);

    /**
     * Only success or failure comes back, as a BaseResponse.
     */
    @POST("/ymm-cargoorder-app/freight/loadedPayToDriver")
    Call<BaseResponse> loadedPayToDriver(@Body CargoPayRequest request);

    /**
     * Takes the same CargoPayRequest as loadedPayToDriver, but this call and receiveReceipt each
     * return their own response type.
     */
    @POST("/ymm-cargoorder-app/freight/cargoPayToDriver")
    Call<CargoPayResponse> cargoPayToDriver(@Body CargoPayRequest request);

    @POST("/ymm-cargoorder-app/freight/receiveReceipt")
    Call<ReceiptPayResponse> receiveReceipt(@Body CargoPayRequest request);

    @POST("/ymm-cargoorder-app/order/closeTrade")
    Call<BaseResponse> closeTrade(@Body CloseTradeRequest request);

    @POST("/ymm-cargoorder-app/coupon/ltlCoupons")
    Call<LtlCouponResponse> getCoupons(@Body LtlCouponRequest request);

    @POST("/ymm-cargoorder-app/order/confirmLoadedDialog")
    Call<ConfirmLoadedDialogResponse> confirmLoadedDialog(@Body ConfirmLoadedDialogRequest request);

    @POST("/ymm-cargoorder-app/order/authorizeReport")
    Call<BaseResponse> authorizeReport(@Body EmptyRequest request);

    @POST("/ymm-cargoorder-app/order/unbindPrivacyPhone")
    Call<BaseResponse> unbindPrivacyPhone(@Body UnbindPrivacyPhone request);

    /**
     * Reads the deposit of an order; the refund call below sends a PartOrderRefundRequest and gets
     * back a RefundDepositResult.
     */
    @POST("/ymm-cargoorder-app/deposit/orderDownPayment")
    Call<OrderDownPaymentResponse> getOrderDownPayment(@Body OrderDownPaymentRequest request);

    @POST("/ymm-cargoorder-app/deposit/orderDownPaymentRefund")
    Call<RefundDepositResult> getOrderDownPaymentRefund(@Body PartOrderRefundRequest request);

    /**
     * The response type is DictResponse, not the Dict entry class.
     */
    @POST("/ymm-cargoorder-app/dict/list")
    Call<DictResponse> requestDict(@Body DictRequest request);

    @POST("/ymm-cargoorder-app/specialLine/placeOrder")
    Call<SpecialLinePlaceOrderResponse> specialLinePlaceOrder(@Body SpecialLinePlaceOrderRequest request);
}
