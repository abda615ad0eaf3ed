/*
 * The fragment form of the list screen, built from the Trade refresh layout, empty layout and
 * more-adapter decorator. initBaseView, run from onViewCreated, wires pull-to-refresh and the
 * empty layout's click to presenter.refresh, and lets the decorator page through the presenter.
 * loadData starts the first load. Unlike the activity, error handling separates first and later
 * pages: a first-page error with no rows hides the refresh layout and shows a network-error state
 * in the empty layout, and showContentView makes the refresh layout visible again. The constructor
 * and context hooks log the class loader.
 */
package com.lorvonix.biz.order.impl.common.mvpBase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.log.statistics.Ymmlog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * <p>
 * 列表页面，包含了PtrFrameLayout RecyclerView Adapter
 *
 *
 * 最好统一使用{@link TradeCommonSwipeRefreshLayout}，{@link TradeXwEmptyLayout}
 */
public abstract class MvpBaseListFragment<T extends BaseListPresenter> extends MvpBaseFragment<IBaseListView, T> implements IBaseListView {
    private static final String TAG = "MvpBaseListFragment";
    protected TradeCommonSwipeRefreshLayout mSwipeLayout;

    protected TradeXwEmptyLayout xwEmptyLayout;
    protected TradeAutoMoreAdapterDecorator mMoreAdapterDecorator;
    protected RecyclerViewAdapter mAdapter;
    protected RecyclerView mRecyclerView;

    public MvpBaseListFragment() {
        Ymmlog.i(TAG, "init  = " + (getClass() == null ? "null" : getClass().getClassLoader()));
    }

    @Override
    public void setOutterContext(Context context) {
        super.setOutterContext(context);
        Ymmlog.i(TAG, "context = " + context + "/ getOutContext = " + getOutterContext() + "/ class = :" + (getClass() == null ? "null" : getClass().getClassLoader()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBaseView(view);
        Ymmlog.i(TAG, "viewCreate context = " + getOutterContext() + "/" + (getClass() == null ? "null" : getClass().getClassLoader()));
    }

    private void initBaseView(View view) {
        // findRefreshLayout can be overridden and may return null, so each later use of
        // mSwipeLayout is null-checked.
        mSwipeLayout = findRefreshLayout(view);
        if (mSwipeLayout != null) {
            mSwipeLayout.setPtrHandler(new TradeCommonPtrHandler(mSwipeLayout) {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    mPresenter.refresh();

                }
            });
        }
        xwEmptyLayout = (TradeXwEmptyLayout) view.findViewById(R.id.empty_layout);
        // Tapping the empty layout retries by refreshing, but only if a presenter is set.
        CommonUiOperation.setEmptyView(xwEmptyLayout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });
        mRecyclerView = createRecyclerView(view);
        mAdapter = createAdapter();
        mMoreAdapterDecorator = new TradeAutoMoreAdapterDecorator(mAdapter);
        // The decorator pulls more pages through the presenter's hasMore and requestMore.
        mMoreAdapterDecorator.setPageRetriever(mPresenter);
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
    }

    abstract protected RecyclerViewAdapter createAdapter();

    protected TradeCommonSwipeRefreshLayout findRefreshLayout(View view) {
        return (TradeCommonSwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
    }

    protected RecyclerView createRecyclerView(View view) {
        // The id comes from getRecyclerViewResId, so subclasses can point at another RecyclerView.
        // A null item animator turns off change animations.
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(getRecyclerViewResId());
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return mRecyclerView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_list;
    }

    protected int getRecyclerViewResId() {
        return R.id.recyclerView;
    }

    @Override
    public void loadData() {
        // Does nothing if no presenter is set yet.
        if (mPresenter != null) {
            mPresenter.startListFirstLoad();
        }
    }

    protected void notifySwpieComplete() {
        if (mSwipeLayout != null) {
            mSwipeLayout.refreshComplete();
        }
    }

    @Override
    public void showErrorView(boolean firstPage) {
        notifySwpieComplete();
        hideLoading();
        // The footer failure is shown only for later pages. A first-page error on a list that
        // still has rows only stops the spinners and keeps the rows.
        if (!firstPage) {
            mMoreAdapterDecorator.loadFailed();
        }
        // Only a first page that fails with no rows swaps the list for the network-error state,
        // and that state is given this fragment as its argument.
        if (firstPage && mAdapter != null && mAdapter.getItemCount() <= 0) {
            if (mSwipeLayout != null) {
                mSwipeLayout.setVisibility(View.GONE);
            }
            CommonUiOperation.setNetWorkErrorForMvpFragment(getActivity(), xwEmptyLayout, this);
        }
    }

    @Override
    public void showEmptyView() {
        // Unlike showErrorView, this uses mAdapter without a null check.
        if (mAdapter.getItemCount() > 0) {
            mAdapter.remove(0, mAdapter.getItemCount());
        }
        notifySwpieComplete();
        hideLoading();
        mMoreAdapterDecorator.showNoMore("暂无数据！");
    }

    @Override
    public void showEmptyView(CharSequence msg) {
        if (mAdapter.getItemCount() > 0) {
            mAdapter.remove(0, mAdapter.getItemCount());
        }
        notifySwpieComplete();
        hideLoading();
        // This overload shows the empty layout's no-data state instead of the footer text used by
        // showEmptyView().
        CommonUiOperation.setNoDataError(getActivity(), xwEmptyLayout);
        if (xwEmptyLayout != null) {
            xwEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (xwEmptyLayout != null) {
            xwEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentView() {
        // Restores a refresh layout that a first-page error hid.
        if (mSwipeLayout != null) {
            mSwipeLayout.setVisibility(View.VISIBLE);
        }
        notifySwpieComplete();
        hideLoading();
        // loadFinish is called only when the decorator is not already in its finished state.
        if (!mMoreAdapterDecorator.isFinished()) {
            mMoreAdapterDecorator.loadFinish();
        }
    }

    @Override
    public void setData(List data) {
        mAdapter.setData(data);
    }

    @Override
    public void addData(List data) {
        mAdapter.addData(data);
    }
}
