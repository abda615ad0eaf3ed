/*
 * Retrofit turns each method into a POST that sends its request object as the JSON body to a fixed
 * path and returns a Call typed to the reply model. The leading slash on every path makes Retrofit
 * resolve it against the host of the base URL, replacing any path the base URL has. The paths fall
 * under several services, trade-om-app, ymm-cargoorder-app, trade-tm-app and ymm-activity-app, all
 * on the host of whatever base URL the Retrofit instance is given.
 */
package com.lorvonix.biz.order.impl.driver;

import com.lorvonix.biz.host.api.order.receipt.WaybillResp;
import com.lorvonix.biz.order.impl.common.OrderCountResp;
import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandTradeWaybillResp;
import com.lorvonix.biz.order.impl.common.orderlist.TradeWaybillResp;
import com.lorvonix.biz.order.impl.common.tab.model.SearchOrderListRequest;
import com.lorvonix.biz.order.impl.driver.model.net.response.GetRaffleResponse;
import com.lorvonix.biz.order.impl.driver.orderdetail.model.OrderDetailModel;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.DriverCompleteOrderRequestBean;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.OrderStatusRequest;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteRequest;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillPostResp;
import com.lorvonix.biz.order.impl.driver.pagepop.InitPagePopReq;
import com.lorvonix.biz.order.impl.driver.pagepop.InitPagePopResp;
import com.lorvonix.biz.order.impl.driver.request.GetRaffleRequest;
import com.lorvonix.biz.order.impl.driver.request.PayDepositToShipperRequest;
import com.lorvonix.biz.order.impl.driver.request.QrPayRenderRequest;
import com.lorvonix.biz.order.impl.driver.request.RecordOperationLogRequest;
import com.lorvonix.biz.order.impl.driver.request.ValidateDepositRequest;
import com.lorvonix.biz.order.impl.driver.response.QrPayRenderResponse;
import com.lorvonix.lib.commonbusiness.merge.request.IdRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Order requests of the driver side: lists and counts, order detail, the waybill steps (loaded,
 * unloaded, receipt sent, completed), deposits and the page pop-up.
 */
public interface OkOrderService {

    /**
     * List and search send the same SearchOrderListRequest and parse the same OrderListResp; only
     * the path differs, so a change to either model affects both calls.
     */
    @POST("/trade-om-app/order/driver/list")
    Call<OrderListResp> getOrderList(@Body SearchOrderListRequest request);

    @POST("/trade-om-app/order/driver/search")
    Call<OrderListResp> getSearchOrderList(@Body SearchOrderListRequest request);

    /**
     * Posts an EmptyRequest body; the counts come back in OrderCountResp.
     */
    @POST("/trade-om-app/order/driver/count")
    Call<OrderCountResp> getOrderCount(@Body EmptyRequest request);

    /**
     * Detail of one order, named by the id inside IdRequest.
     */
    @POST("/trade-om-app/order/driver/detail")
    Call<OrderDetailModel> getOrderDetail(@Body IdRequest request);

    @POST("/trade-om-app/order/initPagePop")
    Call<InitPagePopResp> initPagePop(@Body InitPagePopReq request);

    /**
     * The three ymm-cargoorder-app waybill steps take the same OrderStatusRequest as their
     * trade-tm-app counterparts below but return WaybillResp instead of TradeWaybillResp, so
     * callers must handle the reply type of the path they call.
     */
    @POST("/ymm-cargoorder-app/waybill/confirmLoaded")
    Call<WaybillResp> confirmLoaded(@Body OrderStatusRequest request);

    @POST("/ymm-cargoorder-app/waybill/confirmOrderUnload")
    Call<WaybillResp> confirmOrderUnload(@Body OrderStatusRequest request);

    @POST("/ymm-cargoorder-app/waybill/orderSureReceipt")
    Call<WaybillResp> orderSureReceipt(@Body OrderStatusRequest request);

    @POST("/trade-tm-app/waybill/confirmLoaded")
    Call<TradeWaybillResp> tradeConfirmLoaded(@Body OrderStatusRequest request);

    @POST("/trade-tm-app/waybill/confirmOrderUnload")
    Call<TradeWaybillResp> tradeConfirmOrderUnload(@Body OrderStatusRequest request);

    /**
     * Same request as tradeConfirmOrderUnload, but the reply is parsed as ExpandTradeWaybillResp.
     */
    @POST("/trade-tm-app/waybill/confirmOrderUnloadWithExpand")
    Call<ExpandTradeWaybillResp> tradeConfirmOrderUnloadWithExpandResp(@Body OrderStatusRequest request);

    @POST("/trade-tm-app/waybill/orderSureReceipt")
    Call<TradeWaybillResp> tradeOrderSureReceipt(@Body OrderStatusRequest request);

    /**
     * Completion uses its own request bean and a plain BaseResponse reply, unlike the other
     * waybill steps.
     */
    @POST("/trade-tm-app/waybill/confirmCompleteOrder")
    Call<BaseResponse> confirmCompleteOrder(@Body DriverCompleteOrderRequestBean request);

    @POST("/trade-tm-app/waybill/postWaybillNote")
    Call<WaybillPostResp> postWaybillNote(@Body WaybillNoteRequest request);

    /**
     * The reply is a bare BaseResponse with no fields of its own.
     */
    @POST("/trade-tm-app/waybill/recordOperationLog")
    Call<BaseResponse> recordOperationLog(@Body RecordOperationLogRequest request);

    /**
     * The only call under ymm-activity-app.
     */
    @POST("/ymm-activity-app/raffle/getRaffle")
    Call<GetRaffleResponse> getRaffle(@Body GetRaffleRequest request);

    /**
     * Both deposit calls reply with a bare BaseResponse.
     */
    @POST("/ymm-cargoorder-app/deposit/payDepositToShipper")
    Call<BaseResponse> payDepositToShipper(@Body PayDepositToShipperRequest request);

    @POST("/ymm-cargoorder-app/deposit/validateDeposit")
    Call<BaseResponse> validateDeposit(@Body ValidateDepositRequest request);

    /**
     * Under ymm-cargoorder-app like the deposit calls, but with its own request and reply models.
     */
    @POST("/ymm-cargoorder-app/qrpay/render")
    Call<QrPayRenderResponse> qrcodeRender(@Body QrPayRenderRequest request);
}
