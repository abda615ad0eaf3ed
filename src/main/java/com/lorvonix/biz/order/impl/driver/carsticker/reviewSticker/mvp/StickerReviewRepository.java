/*
 * Fetches a car sticker detail from the network and passes the outcome to a ResultCallBack.
 * getStickerReviewData wraps the id in a DetailRequest and enqueues it on the CarStickerService
 * that ServiceManager returns. A success hands the raw response body to onBizSuccess, and a
 * failure hands the call and the throwable to onFailure. A private builder also puts together a
 * fixed response that holds three stickers.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker.mvp;

import com.lorvonix.biz.order.impl.driver.carsticker.net.CarStickerService;
import com.lorvonix.biz.order.impl.driver.carsticker.net.model.CarSticker;
import com.lorvonix.biz.order.impl.driver.carsticker.net.model.CarStickerWrapper;
import com.lorvonix.biz.order.impl.driver.carsticker.net.response.CarStickerDetailResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class StickerReviewRepository {

    public void getStickerReviewData(String stickerId, final ResultCallBack<CarStickerDetailResponse> callBack) {
        ServiceManager.getService(CarStickerService.class).getStickerDetail(new CarStickerService.DetailRequest(stickerId))
                .enqueue(new Callback<CarStickerDetailResponse>() {
                    @Override
                    public void onResponse(Call<CarStickerDetailResponse> call, Response<CarStickerDetailResponse> response) {
                        // A null callback is allowed: the request still runs, but its outcome is
                        // dropped.
                        if (callBack != null) {
                            // body() is passed on as it is. StickerReviewPresenter turns a null
                            // body into a null detail instead of failing.
                            callBack.onBizSuccess(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<CarStickerDetailResponse> call, Throwable t) {
                        if (callBack != null) {
                            // The failure goes to the callback's onFailure along with the original
                            // call and throwable, not straight to onError.
                            callBack.onFailure(call, t);
                        }
                    }
                });
    }

    /**
     * Builds a response whose data list holds three wrappers, each with a description, an image
     * URL and a stickerTag of "1", "2" or "3".
     */
    private CarStickerDetailResponse mockResponse() {
        CarStickerDetailResponse response = new CarStickerDetailResponse();
        List<CarStickerWrapper> list = new ArrayList<>();

        CarStickerWrapper wrapperF = new CarStickerWrapper();
        wrapperF.stickerDesc = "前面的啊";
        CarSticker stickerF = new CarSticker();
        stickerF.imageUrl = "https://ss1.baidu.com/-4o3dSag_xI4khGko9WTAnF6hhy/image/h%3D300/sign=25ff9060bd1bb0519024b528067bda77/0df3d7ca7bcb0a467e97177b6563f6246b60af3f.jpg";
        stickerF.stickerTag = "1";
        wrapperF.sticker = stickerF;

        CarStickerWrapper wrapperL = new CarStickerWrapper();
        wrapperL.stickerDesc = "左边的啊";
        CarSticker stickerL = new CarSticker();
        stickerL.imageUrl = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1641760526,522259244&fm=26&gp=0.jpg";
        stickerL.stickerTag = "2";
        wrapperL.sticker = stickerL;

        CarStickerWrapper wrapperR = new CarStickerWrapper();
        wrapperR.stickerDesc = "右边的啊";
        CarSticker stickerR = new CarSticker();
        stickerR.imageUrl = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3432079443,1035041779&fm=26&gp=0.jpg";
        stickerR.stickerTag = "3";
        wrapperR.sticker = stickerR;

        // The order of these adds sets each wrapper's position in the list: wrapperF is at index
        // 0, wrapperL at 1 and wrapperR at 2.
        list.add(wrapperF);
        list.add(wrapperL);
        list.add(wrapperR);
        response.setData(list);

        return response;
    }
}
