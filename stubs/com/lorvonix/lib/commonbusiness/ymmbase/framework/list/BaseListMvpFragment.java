// Stand-in for the maker's list library class
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListMvpFragment: a fragment showing a paged
// list: a RecyclerView in a CommonSwipeRefreshLayout, its adapter wrapped in an AutoMoreAdapterDecorator
// that asks the presenter for more pages. The presenter is set before the view is created and is
// started on every resume (it loads only what it still needs).
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentadex.ymm.widget.statusview.StatusView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseListMvpFragment extends Fragment implements BaseListContract.View {
    protected RecyclerView mRecyclerView;
    protected CommonSwipeRefreshLayout mRefreshLayout;
    protected RecyclerViewAdapter mAdapter;
    protected AutoMoreAdapterDecorator mMoreAdapterDecorator;
    protected BaseListContract.Presenter mPresenter;
    /** The loading and empty states that a subclass wraps its list in, when it has one. */
    protected StatusView mStatusView;
    /** How many items before the end of the list the next page is asked for. */
    protected int reciprocalCargoToRefresh;
    /** The footer text once the list has no more pages; null for the decorator's own. */
    protected String mNoMoreMsg;

    protected abstract RecyclerViewAdapter createAdapter();

    protected abstract int getListViewId();

    protected abstract CommonSwipeRefreshLayout findRefreshLayout(View view);

    @Override
    public void setPresenter(BaseListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public int getReciprocalCargoToRefresh() {
        return reciprocalCargoToRefresh;
    }

    public BaseListContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isActive() {
        return isAdded() && !isDetached() && getView() != null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    protected void initListView(View contentView) {
        mRecyclerView = findListView(contentView);
        initRefreshLayout(contentView);
        mAdapter = createAdapter();
        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
    }

    protected RecyclerView findListView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(getListViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        return recyclerView;
    }

    protected void initRefreshLayout(View contentView) {
        mRefreshLayout = findRefreshLayout(contentView);
        if (mRefreshLayout != null) {
            mRefreshLayout.setPtrHandler(new CommonPtrHandler(mRefreshLayout) {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refreshList();
                }
            });
        }
    }

    /** Reloads the list from its first page. */
    public void refreshList() {
        if (mPresenter != null) {
            mPresenter.getRefresher().refresh();
        }
    }

    /** Loads the list again after a failed load, from its first page. */
    public void retry() {
        refreshList();
    }

    private void stopRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showContentView() {
        stopRefreshing();
        if (mMoreAdapterDecorator != null && !mMoreAdapterDecorator.isFinished()) {
            mMoreAdapterDecorator.loadFinish();
        }
    }

    @Override
    public void showEmptyView() {
        stopRefreshing();
        if (mMoreAdapterDecorator != null) {
            mMoreAdapterDecorator.loadFinish();
        }
    }

    @Override
    public void showErrorView(String errorTip) {
        stopRefreshing();
        if (mMoreAdapterDecorator != null && mMoreAdapterDecorator.isLoading()) {
            mMoreAdapterDecorator.loadFailed();
        }
    }

    @Override
    public void setContent(List data) {
        mAdapter.setData(data);
    }

    @Override
    public void addContent(List data) {
        mAdapter.addData(data);
    }
}
