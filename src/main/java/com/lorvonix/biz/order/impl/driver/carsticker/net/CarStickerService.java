/*
 * Declares two POST calls for Retrofit; each request object is written as the JSON body under the
 * keys of its SerializedName annotations, and each reply is parsed into the named response type.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.net;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.driver.carsticker.net.response.CarStickerDetailResponse;
import com.lorvonix.biz.order.impl.driver.carsticker.net.response.CarStickerUploadHistoryResponse;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the car sticker pages: the upload history and one sticker's review detail.
 */
public interface CarStickerService {

    @POST("/trade-tcc-app/carSticker/history")
    Call<CarStickerUploadHistoryResponse> getHistoryList(@Body HistoryRequest request);

    @POST("/trade-tcc-app/carSticker/detail")
    Call<CarStickerDetailResponse> getStickerDetail(@Body DetailRequest request);

    /**
     * Body of the history request: lastTransId and lastUploadTime go out unchanged under those
     * keys, together with pageSize.
     */
    class HistoryRequest implements IGsonBean {
        @SerializedName("lastTransId")
        public long lastTransId;
        @SerializedName("lastUploadTime")
        public String lastUploadTime;
        @SerializedName("pageSize")
        public int pageSize;

        public HistoryRequest(long lastTransId, String lastUploadTime, int pageSize) {
            this.lastTransId = lastTransId;
            this.lastUploadTime = lastUploadTime;
            this.pageSize = pageSize;
        }
    }

    /**
     * Body of the detail request, carrying only the id of the sticker whose review detail is asked
     * for.
     */
    class DetailRequest implements IGsonBean {
        @SerializedName("stickerId")
        public String stickerId;

        public DetailRequest(String stickerId) {
            this.stickerId = stickerId;
        }
    }
}
