// Stand-in for the maker's UI library class com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment: a
// pager page with a pull-to-refresh list (the tree's PtrLayout and its XListView) that loads its pages
// through onRequest on a background thread: action 1 loads the first page, action 2 the one after the
// last item; after a page, "load more" follows the answer's hasMore unless the page set it itself
// while loading. An empty list shows the XwEmptyLayout; the filter-result bar above the list starts hidden.
package com.lorvonix.lib.commonbusiness.merge.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fentadex.logistics.common.uis.widgets.FilterListResultBlock;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.logistics.common.uis.widgets.ptr.PtrLayout;
import com.fentadex.logistics.common.uis.widgets.ptr.view.XListView;
import com.lorvonix.lib.commonbusiness.merge.ui.pager.AbsPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.ui.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PtrPagerFragment<T> extends AbsPagerFragment implements PtrLayout.PtrListener {
    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_LOAD_MORE = 2;

    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    /** A page of the list as the back end answers it. */
    public abstract static class ListBaseResponse<T> {
        public abstract List<T> getListData();

        /** Non-zero while more pages follow; by default, while a page is not empty. */
        public int hasMore() {
            List<T> list = getListData();
            return list == null || list.isEmpty() ? 0 : 1;
        }

        public Object getData() {
            return getListData();
        }

        /** The back end's message with the page, set when it fails. */
        protected String errorMsg;

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    protected SimpleListAdapter<T> dataAdapter;
    private PtrLayout mPtrLayout;
    private XwEmptyLayout mEmptyLayout;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mLoading;
    private boolean mLazyLoad = true;
    private boolean mLoadedOnce;
    /** The page set "load more" itself during the current load: its answer's hasMore is not applied. */
    private boolean mLoadMoreSet;

    /** Loads a page: 1 the first, 2 the one after lastItem. Runs on a background thread. */
    protected abstract ListBaseResponse<T> onRequest(int action, T firstItem, T lastItem);

    protected abstract SimpleListAdapter<T> onCreateDataAdapter();

    public void setOutterContext(Context context) {
        outterContext = context;
    }

    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /** The view and its list adapter are made; subclasses dress them. */
    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /** The empty view is found; subclasses dress it. */
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        beforeViewCreated(inflater, container, savedInstanceState);
        Context context = getOutterContext();
        FrameLayout root = new FrameLayout(context);
        // The list sits under the filter-result bar, which shows only once a filter has a result.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        FilterListResultBlock filterResult = new FilterListResultBlock(context, null);
        filterResult.setId(R.id.block_filter_result);
        filterResult.setVisibility(View.GONE);
        content.addView(filterResult, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mPtrLayout = new PtrLayout(context);
        mPtrLayout.setPtrListener(this);
        content.addView(mPtrLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyLayout = new XwEmptyLayout(context);
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyLayout.setOnClickListener(v -> refreshData());
        root.addView(mEmptyLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        onFindEmptyLayout(mEmptyLayout);
        dataAdapter = onCreateDataAdapter();
        mPtrLayout.setAdapter(dataAdapter);
        afterViewCreated(root, inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onPresent();
        }
    }

    /** Lazy (the default): the first page loads when the page is first shown, not before. */
    public void setLazyLoad(boolean lazyLoad) {
        mLazyLoad = lazyLoad;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mLazyLoad && !mLoadedOnce) {
            refreshData();
        }
    }

    /** The page is shown to the user; a lazy page loads its first page now. */
    public void onPresent() {
        if (mLazyLoad && !mLoadedOnce) {
            refreshData();
        }
    }

    public PtrLayout getRefreshView() {
        return mPtrLayout;
    }

    public XListView getXListView() {
        return mPtrLayout.getXListView();
    }

    public SimpleListAdapter<T> getDataAdapter() {
        return dataAdapter;
    }

    public XwEmptyLayout getEmptyLayout() {
        return mEmptyLayout;
    }

    /** The page's name in tracked lines: its IPage alias where it has one. */
    public String getPageName() {
        return this instanceof IPage ? ((IPage) this).getPageAlias() : getClass().getSimpleName();
    }

    /** Whether the page is still added to a live activity. */
    public boolean isActive() {
        return LifecycleUtils.isActive(this);
    }

    /** Ends a load of more items; called after each one, once its items are in the list. */
    public void stopLoadMore() {
        if (mPtrLayout != null) {
            mPtrLayout.getXListView().stopLoadMore();
        }
    }

    public void enableLoadMore() {
        mLoadMoreSet = true;
        mPtrLayout.setPullLoadEnable(true);
    }

    public void disableLoadMore() {
        mLoadMoreSet = true;
        mPtrLayout.setPullLoadEnable(false);
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean show) {
        if (mPtrLayout != null) {
            mPtrLayout.setRefreshing(show);
        }
    }

    public void showEmpty() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mPtrLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        mEmptyLayout.setVisibility(View.GONE);
        mPtrLayout.setVisibility(View.VISIBLE);
    }

    /** Loads the first page again. */
    public void refreshData() {
        load(ACTION_REFRESH);
    }

    @Override
    public void onRefresh(View refreshView) {
        refreshData();
    }

    @Override
    public void onLoadMore(View refreshView) {
        load(ACTION_LOAD_MORE);
    }

    private void load(final int action) {
        if (mLoading || dataAdapter == null) {
            return;
        }
        mLoading = true;
        mLoadMoreSet = false;
        List<T> items = dataAdapter.getData();
        final T first = items.isEmpty() ? null : items.get(0);
        final T last = items.isEmpty() ? null : items.get(items.size() - 1);
        LOADER.execute(() -> {
            ListBaseResponse<T> response = null;
            try {
                response = onRequest(action, first, last);
            } finally {
                final ListBaseResponse<T> page = response;
                mMain.post(() -> onLoaded(action, page));
            }
        });
    }

    private void onLoaded(int action, ListBaseResponse<T> response) {
        mLoading = false;
        mLoadedOnce = true;
        if (mPtrLayout == null || !isAdded()) {
            return;
        }
        mPtrLayout.refreshComplete();
        if (response != null) {
            List<T> items = response.getListData();
            if (action == ACTION_REFRESH) {
                dataAdapter.setData(items);
            } else {
                dataAdapter.addData(items);
            }
            if (!mLoadMoreSet) {
                mPtrLayout.setPullLoadEnable(response.hasMore() != 0);
            }
        }
        if (action == ACTION_LOAD_MORE) {
            stopLoadMore();
        }
        if (dataAdapter.getCount() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }
}
