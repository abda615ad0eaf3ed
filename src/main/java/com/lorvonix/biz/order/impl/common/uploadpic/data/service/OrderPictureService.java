/*
 * Retrofit endpoints for waybill pictures: uploadPicture posts an OrderPictureUploadReq and gets
 * back a plain BaseResponse, and loadPicture posts an OrderPictureLoadReq and gets the pictures as
 * OrderPictureLoadResp, both sent as the JSON body.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data.service;

import com.lorvonix.biz.order.impl.common.uploadpic.data.request.OrderPictureLoadReq;
import com.lorvonix.biz.order.impl.common.uploadpic.data.request.OrderPictureUploadReq;
import com.lorvonix.biz.order.impl.common.uploadpic.data.response.OrderPictureLoadResp;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderPictureService {

    @POST("/trade-tm-app/waybill/picture/upload")
    Call<BaseResponse> uploadPicture(@Body OrderPictureUploadReq request);

    @POST("/trade-tm-app/waybill/picture/load")
    Call<OrderPictureLoadResp> loadPicture(@Body OrderPictureLoadReq request);
}
