package com.lorvonix.biz.order.impl.driver.carsticker.uploadhistory.mvp;

import com.lorvonix.biz.order.impl.driver.carsticker.net.response.CarStickerUploadHistoryResponse;

import java.util.List;

/**
 * The car sticker upload history and its presenter; type 0 of getHistoryList reloads from the
 * start, any other type loads the next page.
 */
public interface StickerHistoryContract {

    interface View {
        void onFreshFinish(List<CarStickerUploadHistoryResponse.CarStickerHistory> list);

        void onLoadMoreFinish(List<CarStickerUploadHistoryResponse.CarStickerHistory> list);
    }

    interface Presenter {
        void getHistoryList(int type, long lastTransId, String lastUploadTime);

        boolean hasMore();
    }
}
