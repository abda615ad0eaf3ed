// Stand-in for the maker's list library class
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter: a paged list presenter.
// Subclasses load a page in requestData(isRefresh), keep mData, mPageNum and mHasMore, clear
// mIsLoading when the load ends, and show the result through mView.
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

import java.util.List;

public class BaseListPresenter<D> implements BaseListContract.Presenter, PageRetriever, Refresher {
    protected BaseListContract.View mView;
    protected List<D> mData;
    protected int mPageNum;
    protected boolean mHasMore;
    protected boolean mIsLoading;

    public BaseListPresenter(BaseListContract.View view) {
        mView = view;
    }

    /** First load: shows the loading view and asks for the first page. */
    @Override
    public void start() {
        if (mIsLoading) {
            return;
        }
        mView.showLoadingView();
        mIsLoading = true;
        requestData(true);
    }

    @Override
    public void refresh() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        requestData(true);
    }

    @Override
    public void requestMore() {
        if (mIsLoading || !mHasMore) {
            return;
        }
        mIsLoading = true;
        requestData(false);
    }

    /** Loads the first page (isRefresh) or the next one; subclasses do the request. */
    public void requestData(boolean isRefresh) {
        mIsLoading = true;
    }

    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    @Override
    public PageRetriever getPageRetriever() {
        return this;
    }

    @Override
    public Refresher getRefresher() {
        return this;
    }
}
