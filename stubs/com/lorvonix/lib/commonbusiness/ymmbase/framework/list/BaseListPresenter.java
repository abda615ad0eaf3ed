// Stand-in for the maker's list library class
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter: a paged list presenter.
// Subclasses load a page in requestData(isRefresh) and keep mData, mPageNum, mHasMore and mIsLoading
// (set while their request runs), showing the result through mView.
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

    /** First load: shows the loading view and asks for the first page, unless a load is running. */
    @Override
    public void start() {
        if (mIsLoading) {
            return;
        }
        mView.showLoadingView();
        requestData(true);
    }

    /** Reloads from the first page; a refresh replaces a load in progress. */
    @Override
    public void refresh() {
        requestData(true);
    }

    @Override
    public void requestMore() {
        if (mIsLoading || !mHasMore) {
            return;
        }
        requestData(false);
    }

    /** Loads the first page (isRefresh) or the next one; subclasses do the request and keep mIsLoading. */
    public void requestData(boolean isRefresh) {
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
