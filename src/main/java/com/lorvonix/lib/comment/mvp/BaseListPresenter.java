/*
 * Drives a paged list on an attached view, keeping a time cursor, a has-more flag and an in-flight
 * flag between requests. A first load, refresh or load-more marks a request in flight and calls
 * requestData, which subclasses override. Their results must come back through the notify methods,
 * which switch the view state and clear the flag through notifyListDataLoadEnd. Every method that
 * touches the view first returns if none is attached.
 */
package com.lorvonix.lib.comment.mvp;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.PageRetriever;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.Refresher;

import java.util.List;

public class BaseListPresenter<V extends IBaseListView> extends BasePresenter<V> implements PageRetriever, Refresher {

    /**
     * Cursor sent with each request; a first load or refresh resets it to this start value, and
     * only notifyListDataShow moves it.
     */
    public long mLastCreateTime = 0x7fffffffffffffffL - 10;
    public boolean mHasMore;
    /**
     * While true, refresh and requestMore return at once; only notifyListDataLoadEnd clears it, so
     * a subclass that never reports a result blocks both.
     */
    private boolean isLoadDataing;

    private void firstRequestInit() {
        mLastCreateTime = 0x7fffffffffffffffL - 10;
        mHasMore = false;
        isLoadDataing = false;
    }

    /**
     * Unlike refresh, this ignores the in-flight flag and resets all state before asking for the
     * first page.
     */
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

    public void notifyListDataLoadError() {
        if (isDetach()) {
            return;
        }
        mView.showErrorView();
        notifyListDataLoadEnd(true);
    }

    /**
     * True only for an empty or null first-page result; an empty load-more page gives false.
     */
    public boolean firstPageIsEmpty(boolean isRequestMore, List list) {
        return (list == null || list.isEmpty()) && !isRequestMore;
    }

    public void notifyListEmptyResult() {
        if (isDetach()) {
            return;
        }
        mView.showEmptyView();
        notifyListDataLoadEnd(false);
    }

    public void notifyListEmptyResult(CharSequence text) {
        if (isDetach()) {
            return;
        }
        mView.showEmptyView(text);
        notifyListDataLoadEnd(false);
    }

    public void notifyListDataShow(boolean hasMore, long lastCreateTime) {
        if (isDetach()) {
            return;
        }
        mView.showContentView();
        notifyListDataLoadEnd(hasMore);
        // A value of zero or below keeps the previous cursor.
        if (lastCreateTime > 0) {
            mLastCreateTime = lastCreateTime;
        }
    }

    public void notifyListDataLoadEnd(boolean hasMore) {
        isLoadDataing = false;
        mHasMore = hasMore;
    }

    public void fillData(boolean isRequestMore, List list) {
        if (isDetach()) {
            return;
        }
        if (isRequestMore) {
            mView.addData(list);
        } else {
            mView.setData(list);
        }
    }

    @Override
    public void refresh() {
        if (isLoadDataing) {
            return;
        }

        if (isDetach()) {
            return;
        }
        isLoadDataing = true;
        mLastCreateTime = 0x7fffffffffffffffL - 10;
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

    public void requestData(boolean isRequestMore) {
    }

}
