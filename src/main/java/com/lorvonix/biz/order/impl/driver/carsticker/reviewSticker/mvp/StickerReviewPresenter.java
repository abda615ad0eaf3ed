/*
 * Loads one car sticker detail through StickerReviewRepository and hands its data list to the
 * view. Each callback path (a body, no body, an error or a mock response) ends in one
 * mView.onDetailGot call, and null there stands for no data.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker.mvp;

import com.lorvonix.biz.order.impl.driver.carsticker.net.response.CarStickerDetailResponse;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

public class StickerReviewPresenter implements StickerReviewContract.Presenter {
    private StickerReviewContract.View mView;
    private StickerReviewRepository mRepository;

    public StickerReviewPresenter(StickerReviewContract.View view) {
        mView = view;

        // The presenter builds its own repository rather than receiving one, so each presenter has
        // a separate instance.
        mRepository = new StickerReviewRepository();
    }

    @Override
    public void getStickerDetail(String stickerDetailUrl) {
        // The string is passed straight through as the repository's sticker id, and the result
        // comes back later through this callback.
        mRepository.getStickerReviewData(stickerDetailUrl, new ResultCallBack<CarStickerDetailResponse>() {
            @Override
            public void onBizSuccess(CarStickerDetailResponse response) {
                // A missing body reports null data, the same as an error.
                if (response == null) {
                    mView.onDetailGot(null);
                    return;
                }

                mView.onDetailGot(response.getData());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // super runs first, so the base callback's own error handling happens before the
                // view is told there is no data.
                super.onError(errorCode, errorMsg);

                mView.onDetailGot(null);
            }

            @Override
            public void mockResponse(CarStickerDetailResponse response) {
                super.mockResponse(response);
                mView.onDetailGot(response.getData());
            }
        });
    }
}
