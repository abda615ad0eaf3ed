/*
 * Base fragment for a lazily loaded list screen: it supplies a layout holding a recycler view and
 * a pull-to-refresh view, binds both when the lazy view setup runs, and gives the list a vertical
 * linear layout manager. Loading is left empty for subclasses, and the remaining overrides pass
 * straight through to LazyLoadFragment.
 */
package com.lorvonix.biz.order.impl.common.tab.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.ui.pulltorefresh.PullToRefreshView;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

/**
 * <p>
 * p1:1个RecyclerView、1个 PullToRefresh 控件
 */
public class MvpBaseListFragment extends LazyLoadFragment {

    /**
     * Null until initLazyViews has bound them, so subclasses can use them only after that.
     */
    public XRecyclerView     mRecyclerView;
    public PullToRefreshView mPullToRefresh;

    @Override
    protected int contentViewLayoutID() {
        return R.layout.fragment_recyclerview_merge;
    }

    @Override
    protected void initLazyViews(View view) {
        // Returns early, leaving the fields null, when there is no view or the base class reports
        // the view as not yet initialized.
        if (view == null || !isHasViewInit()) {
            return;
        }
        // The layout must hold these ids with these exact types, or the casts fail.
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        mPullToRefresh = (PullToRefreshView) view.findViewById(R.id.loadmoreview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getOutContext(getActivity())));
    }

    /**
     * Loads nothing; a subclass overrides this to fill the list.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    public Context getOutContext(Context context) {
        return super.getOutContext(context);
    }

    @Override
    public LayoutInflater getOuterInflater() {
        return super.getOuterInflater();
    }

    @Override
    public void hideEmptyView() {
        super.hideEmptyView();
    }

    @Override
    public boolean isHasViewInit() {
        return super.isHasViewInit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setNeedLazyLoad(boolean needLazyLoad) {
        super.setNeedLazyLoad(needLazyLoad);
    }

    @Override
    public void setOutContext(Context outContext) {
        super.setOutContext(outContext);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showEmptyView(CharSequence emptyHint) {
        super.showEmptyView(emptyHint);
    }
}
