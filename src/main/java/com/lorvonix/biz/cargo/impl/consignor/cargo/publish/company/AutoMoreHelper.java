/*
 * Adds load-more paging to a RecyclerView by wrapping its adapter in an AutoMoreAdapterDecorator
 * and registering itself as the decorator's PageRetriever. Through that interface, hasMore reports
 * the stored flag and requestMore forwards to the OnLoadMoreListener. The owner then reports each
 * page's outcome with a loadMoreFinished or loadMoreFailed method, which update hasMore and end
 * the footer's loading state. setAdapter must run before any method that touches the decorator,
 * since it is null until then.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.company;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.PageRetriever;

public class AutoMoreHelper implements PageRetriever {
    private RecyclerView recyclerView;
    private AutoMoreAdapterDecorator adapterDecorator;
    private boolean hasMore;
    private OnLoadMoreListener onLoadMoreListener;

    public static AutoMoreHelper with(RecyclerView recyclerView) {
        return new AutoMoreHelper(recyclerView);
    }

    private AutoMoreHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public AutoMoreHelper setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    /**
     * A new decorator is built only when none exists or the wrapped adapter differs. Passing the
     * same adapter again reuses the existing decorator and only reattaches it if the RecyclerView
     * was given another adapter meanwhile.
     */
    public AutoMoreHelper setAdapter(RecyclerView.Adapter adapter) {
        if (adapterDecorator == null || adapterDecorator.getAdapter() != adapter) {
            adapterDecorator = new AutoMoreAdapterDecorator(adapter);
            adapterDecorator.setPageRetriever(this);
            recyclerView.setAdapter(adapterDecorator);
        } else if (recyclerView.getAdapter() != adapterDecorator) {
            recyclerView.setAdapter(adapterDecorator);
        }
        return this;
    }

    public void loadMoreFinished(boolean hasMore) {
        if (adapterDecorator.isLoading()) {
            adapterDecorator.loadFinish();
        }
        this.hasMore = hasMore;
    }

    /**
     * Same as loadMoreFinished(boolean), but it sets hasMore before loadFinish, so anything
     * loadFinish reads through hasMore() already sees the new value.
     */
    public void loadMoreFinishedFixed(boolean hasMore) {
        this.hasMore = hasMore;
        if (adapterDecorator.isLoading()) {
            adapterDecorator.loadFinish();
        }
    }

    public void loadMoreFinished() {
        if (adapterDecorator.isLoading()) {
            adapterDecorator.loadFinish();
        }
    }

    /**
     * Calls loadFinish even when the decorator is not loading.
     */
    public void loadMoreFinishedWithoutLoading(boolean hasMore) {
        adapterDecorator.loadFinish();
        this.hasMore = hasMore;
    }

    public void loadMoreFailed() {
        adapterDecorator.loadFailed();
    }

    public void setFooterHeight(int height) {
        adapterDecorator.setFooterHeight(height);
    }

    public boolean isLoading() {
        return adapterDecorator.isLoading();
    }

    public void showLoading() {
        adapterDecorator.showLoading();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void requestMore() {
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
