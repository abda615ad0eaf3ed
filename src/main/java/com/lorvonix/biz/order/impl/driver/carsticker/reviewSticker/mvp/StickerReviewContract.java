package com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker.mvp;

import com.lorvonix.biz.order.impl.driver.carsticker.net.model.CarStickerWrapper;

import java.util.List;

/**
 * The review page of one car sticker upload and its presenter.
 */
public interface StickerReviewContract {

    interface View {
        void onDetailGot(List<CarStickerWrapper> list);
    }

    interface Presenter {
        void getStickerDetail(String stickerDetailUrl);
    }
}
