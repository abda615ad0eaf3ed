/*
 * Fetches the sticker popup with an empty request body; the reply is a DataBaseResponse whose
 * payload type is CarStickerDialogResponse.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.carsticker;

import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CarStickerNoticeService {

    @POST("/trade-tcc-app/carSticker/pioneerShipping/popup")
    Call<DataBaseResponse<CarStickerDialogResponse>> getStickerDialogInfo(@Body EmptyRequest request);
}
