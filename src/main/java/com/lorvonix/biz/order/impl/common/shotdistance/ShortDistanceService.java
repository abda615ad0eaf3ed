/*
 * Declares five Retrofit POSTs whose paths share one prefix; each sends its request object as the
 * JSON body and reads the reply into the paired response type.
 */
package com.lorvonix.biz.order.impl.common.shotdistance;

import com.lorvonix.biz.order.impl.common.CargoPayRequest;
import com.lorvonix.biz.order.impl.common.uploadpic.data.request.OrderPictureLoadReq;
import com.lorvonix.biz.order.impl.common.uploadpic.data.request.OrderPictureUploadReq;
import com.lorvonix.biz.order.impl.common.uploadpic.data.response.OrderPictureLoadResp;
import com.lorvonix.biz.order.impl.consignor.mvp.model.CargoPayResponse;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The waybill requests of short-distance orders, served by their own trade module.
 */
public interface ShortDistanceService {

    @POST("/short-distance-tm-app/waybill/waybillOperation")
    Call<ShotDistanceWaybillOperationResponse> getShortDistanceWaybillOperation(@Body ShotDistanceWaybillOperationRequest request);

    /**
     * Uses the common CargoPayRequest and the consignor module's CargoPayResponse, not types of
     * this package.
     */
    @POST("/short-distance-tm-app/freight/cargoPayToDriver")
    Call<CargoPayResponse> cargoPayToDriver(@Body CargoPayRequest request);

    /**
     * The upload and load calls take the picture request types of the uploadpic package, and the
     * upload reads only a BaseResponse.
     */
    @POST("/short-distance-tm-app/picture/upload")
    Call<BaseResponse> uploadPicture(@Body OrderPictureUploadReq request);

    @POST("/short-distance-tm-app/picture/load")
    Call<OrderPictureLoadResp> loadPicture(@Body OrderPictureLoadReq request);

    /**
     * Sends coordinates, confirm type and unload count, as the waybill operation request also
     * does.
     */
    @POST("/short-distance-tm-app/waybill/checkLocation")
    Call<ShotDistanceCheckLocationResponse> getShortDistanceCheckLocation(@Body ShotDistanceCheckLocationRequest request);
}
