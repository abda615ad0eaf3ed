/*
 * Retrofit endpoints of the trade pay pages. The cashier calls take loose maps as bodies, while
 * the freight collect, QR check, transfer and freight pay calls take typed beans.
 */
package com.lorvonix.biz.order.impl.pay;

import com.lorvonix.biz.order.impl.pay.model.CashierPayResponse;
import com.lorvonix.biz.order.impl.pay.model.ConfirmPayNetResponse;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.biz.order.impl.pay.model.PayFreightResponse;
import com.lorvonix.biz.order.impl.pay.model.QRCodeFreightCollectCheckRequest;
import com.lorvonix.biz.order.impl.pay.model.QRCodeFreightCollectCheckResponse;
import com.lorvonix.biz.order.impl.pay.model.QRCodeFreightCollectRequest;
import com.lorvonix.biz.order.impl.pay.model.QRCodeFreightCollectResponse;
import com.lorvonix.biz.order.impl.pay.model.QrcCodeResponse;
import com.lorvonix.biz.order.impl.pay.model.TCPayRequest;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderRequest;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderResponse;
import com.lorvonix.biz.order.impl.pay.model.TransferPayResultRequest;
import com.lorvonix.biz.order.impl.pay.model.TransferPayResultResponse;
import com.lorvonix.biz.order.impl.pay.model.TransferPayStatusRequest;
import com.lorvonix.biz.order.impl.pay.model.UnionPayResult;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the trade pay pages: cashier, pay result, freight QR codes and transfer payments.
 */
public interface PayService {

    /**
     * Pay status and confirm info take string maps, so every value must be sent as a string.
     */
    @POST("/ymm-cashier-app/pay/queryPayStatus")
    Call<UnionPayResult> queryPayStatus(@Body Map<String, String> params);

    @POST("/ymm-cashier-app/pay/getConfirmPayInfo")
    Call<ConfirmPayNetResponse> getConfirmPayInfo(@Body Map<String, String> params);

    /**
     * Password and withdraw take Map<String, Object>, so values may keep their own JSON types;
     * both answer with CashierPayResponse.
     */
    @POST("/ymm-cashier-app/pay/submitPassword")
    Call<CashierPayResponse> submitPassword(@Body Map<String, Object> params);

    @POST("/ymm-cashier-app/withdraw/submit")
    Call<CashierPayResponse> submitWithdraw(@Body Map<String, Object> params);

    @POST("/ymm-cargoorder-app/freight/qrcode")
    Call<QrcCodeResponse> queryQrcode(@Body Map<String, String> params);

    /**
     * initShouldPayInfo sends only the order id and gets back the proposed amount with its bounds;
     * qrCodeCheck sends the order id with an amount in fen and gets back a jumpUrl.
     */
    @POST("/ymm-cargoorder-app/freight/collect/initShouldPayInfo")
    Call<QRCodeFreightCollectResponse> initShouldPayInfo(@Body QRCodeFreightCollectRequest request);

    @POST("/ymm-cargoorder-app/freight/collect/qrCodeCheck")
    Call<QRCodeFreightCollectCheckResponse> qrCodeCheck(@Body QRCodeFreightCollectCheckRequest request);

    /**
     * The only call wrapped in DataBaseResponse, so its order list and hasMore flag sit under the
     * data key; pageNo and pageSize in the request page through it.
     */
    @POST("/ymm-cargoorder-app/transfer/queryTransferOrders")
    Call<DataBaseResponse<TransferOrderResponse>> queryTransferOrders(@Body TransferOrderRequest request);

    @POST("/ymm-cargoorder-app/freight/payFreight")
    Call<PayFreightResponse> payFreight(@Body TCPayRequest request);

    /**
     * Answers with the common BaseResponse alone, carrying no payload beyond what that class
     * holds.
     */
    @POST("/ymm-cargoorder-app/transfer/updateCargoStatus")
    Call<BaseResponse> updateCargoStatus(@Body TransferPayStatusRequest request);

    @POST("/ymm-cargoorder-app/transfer/getIMPayResult")
    Call<TransferPayResultResponse> getIMPayResult(@Body TransferPayResultRequest request);
}
