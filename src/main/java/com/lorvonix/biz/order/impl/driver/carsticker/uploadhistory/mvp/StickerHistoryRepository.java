/*
 * Turns a paging cursor and page size into a HistoryRequest, enqueues it on the CarStickerService
 * from ServiceManager, and passes the outcome to a ResultCallBack. Every onResponse goes to
 * onBizSuccess and every transport failure goes to onFailure. With a null callback the request
 * still runs, but its result is dropped.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.uploadhistory.mvp;

import com.lorvonix.biz.order.impl.driver.carsticker.net.CarStickerService;
import com.lorvonix.biz.order.impl.driver.carsticker.net.response.CarStickerUploadHistoryResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

public class StickerHistoryRepository {

    public void getStickerHistory(long lastTransId, String lastUploadTime, int pageSize, ResultCallBack<CarStickerUploadHistoryResponse> callback) {
        CarStickerService.HistoryRequest request = new CarStickerService.HistoryRequest(lastTransId, lastUploadTime, pageSize);
        ServiceManager.getService(CarStickerService.class).getHistoryList(request).enqueue(new Callback<CarStickerUploadHistoryResponse>() {
            @Override
            public void onResponse(Call<CarStickerUploadHistoryResponse> call, Response<CarStickerUploadHistoryResponse> response) {
                if (callback != null) {
                    // The HTTP status is not checked here, and response.body() may be null.
                    // StickerHistoryPresenter treats a null result as the end of the list.
                    callback.onBizSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<CarStickerUploadHistoryResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }
        });
    }
}
