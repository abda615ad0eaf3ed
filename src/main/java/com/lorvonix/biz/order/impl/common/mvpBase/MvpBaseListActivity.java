/*
 * A list activity built on the shared list layout, with a title bar, a RecyclerView wrapped in
 * AutoMoreAdapterDecorator and a pull-to-refresh layout, all wired to the presenter. Pulling down
 * calls presenter.refresh, the decorator fetches further pages through the presenter as its
 * PageRetriever, and initViewData starts the first load. The presenter's results return through
 * the IBaseListView methods here, which stop the refresh spinner and loading and set the
 * decorator's footer state.
 */
package com.lorvonix.biz.order.impl.common.mvpBase;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * <p>
 * 列表页面，包含了PtrFrameLayout RecyclerView
 */
public abstract class MvpBaseListActivity<T extends BaseListPresenter> extends MvpBaseActivity<T, IBaseListView> implements IBaseListView {

    private CommonTitleBar mTitle;
    private RecyclerView mRecyclerView;
    private CommonSwipeRefreshLayout mSwipe;
    protected AutoMoreAdapterDecorator mMoreAdapterDecorator;
    protected RecyclerViewAdapter mAdapter;


    @Override
    public void initView() {
        mTitle = (CommonTitleBar) findViewById(R.id.title_bar);
        mTitle.setLeftBack(this);
        mTitle.setTitle(getTitleString());

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = createAdapter();

        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        // The decorator asks the presenter's hasMore and calls its requestMore when the list needs
        // another page.
        mMoreAdapterDecorator.setPageRetriever(mPresenter);
        mRecyclerView.setAdapter(mMoreAdapterDecorator);

        mSwipe = (CommonSwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mSwipe.setPtrHandler(new CommonPtrHandler(mSwipe) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refresh();
            }
        });
    }

    public abstract String getTitleString();

    public abstract RecyclerViewAdapter createAdapter();

    @Override
    public void initViewData() {
        super.initViewData();
        // The presenter calls back into mAdapter, mSwipe and mMoreAdapterDecorator, so those must
        // already be built by initView.
        mPresenter.startListFirstLoad();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_common_list_layout;
    }

    @Override
    public void showContentView() {
        hideLoading();
        mSwipe.refreshComplete();
        mMoreAdapterDecorator.loadFinish();
    }

    @Override
    public void showEnterViewLoading() {
        showLoading(false);
    }

    @Override
    public void setData(List data) {
        mAdapter.setData(data);
    }

    @Override
    public void addData(List data) {
        mAdapter.addData(data);
    }

    @Override
    public void showErrorView(boolean firstPage) {
        mSwipe.refreshComplete();
        hideLoading();
        // The footer shows a failure for any failed page, first or later.
        mMoreAdapterDecorator.loadFailed();
    }

    @Override
    public void showEmptyView() {
        // An empty result removes rows left from an earlier load, so stale items do not remain
        // under the no-data footer.
        if (mAdapter.getItemCount() > 0) {
            mAdapter.remove(0, mAdapter.getItemCount());
        }
        mSwipe.refreshComplete();
        hideLoading();
        mMoreAdapterDecorator.showNoMore("暂无数据！");
    }

    @Override
    public void showEmptyView(CharSequence msg) {
        if (mAdapter.getItemCount() > 0) {
            mAdapter.remove(0, mAdapter.getItemCount());
        }
        mSwipe.refreshComplete();
        hideLoading();
        // A null message falls back to the same default text as showEmptyView().
        mMoreAdapterDecorator.showNoMore(msg == null ? "暂无数据！" : msg.toString());
    }

    @Override
    public void hideEmptyView() {
        //具体实现由对应的页面实现
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1010 reloads the list from the first page.
        if (requestCode == 1010) {
            mPresenter.refresh();
        }
    }
}
