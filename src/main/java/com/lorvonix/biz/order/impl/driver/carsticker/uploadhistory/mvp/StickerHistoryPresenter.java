/*
 * Loads pages of car sticker upload history through StickerHistoryRepository and hands each page
 * to the view. The request type decides whether the view gets a refresh or a load-more callback.
 * Each successful response updates the shared hasMore flag, which the view can read before asking
 * for another page. Mock responses and errors deliver a null list and leave hasMore as it was.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.uploadhistory.mvp;

import com.lorvonix.biz.order.impl.driver.carsticker.net.response.CarStickerUploadHistoryResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

import java.util.List;

public class StickerHistoryPresenter implements StickerHistoryContract.Presenter {
    private StickerHistoryContract.View mView;
    private StickerHistoryRepository mRepository;
    /**
     * Starts true so the first load-more is allowed before any response has arrived.
     */
    private boolean hasMore = true;

    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    public static final int PAGE_SIZE = 10;

    public StickerHistoryPresenter(StickerHistoryContract.View view) {
        this.mView = view;
        this.mRepository = new StickerHistoryRepository();
    }

    @Override
    public void getHistoryList(int type, long lastTransId, String lastUploadTime) {
        // The paging cursor (lastTransId, lastUploadTime) is passed on unchanged, and the page
        // size is always 10. The type is captured so the answer reaches the callback that matches
        // the request.
        mRepository.getStickerHistory(lastTransId, lastUploadTime, PAGE_SIZE, new ResultCallBack<CarStickerUploadHistoryResponse>() {
            @Override
            public void onBizSuccess(CarStickerUploadHistoryResponse result) {
                if (result != null && result.data != null) {
                    hasMore = result.data.hasMore();
                    List<CarStickerUploadHistoryResponse.CarStickerHistory> list = result.data.list;
                    getDataFinish(type, list);
                } else {
                    // A null body or null data counts as the end of the list. Clearing hasMore
                    // here stops further load-more requests.
                    hasMore = false;
                    getDataFinish(type, null);
                }
            }

            @Override
            public void mockResponse(CarStickerUploadHistoryResponse response) {
                getDataFinish(type, null);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                getDataFinish(type, null);
            }
        });
    }

    /**
     * Any type other than TYPE_REFRESH, not just TYPE_LOAD_MORE, is routed to onLoadMoreFinish.
     * The list may be null, so both view methods must accept null.
     */
    private void getDataFinish(int type, List<CarStickerUploadHistoryResponse.CarStickerHistory> list) {
        if (type == TYPE_REFRESH) {
            mView.onFreshFinish(list);
        } else {
            mView.onLoadMoreFinish(list);
        }
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
