/*
 * Paging state for list screens: a has-more flag, a cursor (mLastCreateTime) and an in-flight flag
 * that keeps refresh and load-more from overlapping. startListFirstLoad and refresh reset the
 * cursor and call requestData(false), and requestMore calls requestData(true). A subclass's
 * requestData must end with notifyListDataShow, notifyListEmptyResult or notifyListDataLoadError,
 * which clear the flag through notifyListDataLoadEnd; otherwise later refresh and requestMore
 * calls are ignored. Each view call first checks isDetach.
 */
package com.lorvonix.biz.order.impl.common.mvpBase;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.PageRetriever;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.Refresher;

import java.util.List;

public class BaseListPresenter<V extends IBaseListView> extends BasePresenter<V> implements PageRetriever, Refresher {
    public boolean mHasMore;
    /**
     * The value every first-page request resets the cursor to.
     */
    public long mLastCreateTime = Long.MAX_VALUE - 10;

    private boolean isLoadDataing;

    private void firstRequestInit() {
        mLastCreateTime = Long.MAX_VALUE - 10;
        mHasMore = false;
        isLoadDataing = false;
    }

    public void startListFirstLoad() {
        if (isDetach()) {
            return;
        }
        firstRequestInit();
        mView.showEnterViewLoading();
        isLoadDataing = true;
        requestData(false);
    }


    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    /**
     * 请求列表失败
     *
     * @param isFirstPage 是否是首次请求的情况
     */
    public void notifyListDataLoadError(boolean isFirstPage) {
        if (isDetach()) {
            return;
        }
        mView.showErrorView(isFirstPage);
        // After an error, hasMore stays true, so a later load-more is still allowed.
        notifyListDataLoadEnd(true);
    }

    /**
     * 请求列表的结果为空
     */
    public boolean firstPageIsEmpty(boolean isLoadMore, List data) {
        // True only for a first-page request with null or empty data: isLoadMore=false with []
        // gives true, and isLoadMore=true with [] gives false.
        return !(data != null && !data.isEmpty()) && !isLoadMore;
    }

    public void notifyListEmptyResult() {
        if (isDetach()) {
            return;
        }
        mView.showEmptyView();
        notifyListDataLoadEnd(false);
    }

    /**
     * 请求列表数据，子类复写。
     *
     * @param isLoadMore 是否加载更多
     */
    public void requestData(boolean isLoadMore) {

    }

    public void notifyListEmptyResult(CharSequence errorMsg) {
        if (isDetach()) {
            return;
        }
        mView.showEmptyView(errorMsg);
        notifyListDataLoadEnd(false);
    }

    public void notifyListDataShow(boolean hasMore, long lastCreateTime) {
        if (isDetach()) {
            return;
        }
        mView.showContentView();
        notifyListDataLoadEnd(hasMore);

        // The cursor moves only for positive values, so 0 keeps the previous cursor.
        if (lastCreateTime > 0) {
            mLastCreateTime = lastCreateTime;
        }
    }

    public void notifyListDataLoadEnd(boolean hasMore) {
        // There is no detach check here, so the flag is cleared even after the view is gone.
        isLoadDataing = false;
        mHasMore = hasMore;
    }



    public void fillData(boolean load, List data) {
        if (isDetach()) {
            return;
        }
        if (load) {
            mView.addData(data);
        } else {
            mView.setData(data);
        }
    }

    @Override
    public void refresh() {
        // A refresh that arrives during a load is dropped, not queued.
        if (isLoadDataing) {
            return;
        }
        if (isDetach()) {
            return;
        }
        isLoadDataing = true;
        mLastCreateTime = Long.MAX_VALUE - 10;
        mHasMore = false;
        requestData(false);
    }

    @Override
    public void requestMore() {
        if (isLoadDataing) {
            return;
        }
        if (isDetach()) {
            return;
        }
        isLoadDataing = true;
        requestData(true);
    }


}
