// Stand-in for the maker's list library class com.lorvonix.lib.ui.pulltorefresh.PullToRefreshView: a
// pull-to-refresh frame (ultra-ptr's PtrFrameLayout, served) whose list content (a RecyclerView or
// an AbsListView) asks its LoadMoreHandlerListener for the next page when scrolled to its end.
package com.lorvonix.lib.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib.ui.loadmore.LoadMoreContainer;
import com.lorvonix.lib.ui.loadmore.LoadMoreHandlerListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PullToRefreshView extends PtrFrameLayout implements LoadMoreContainer {
    private LoadMoreHandlerListener mLoadMoreListener;
    private boolean mHasMore = true;
    private boolean mLoading;
    private boolean mWatching;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnLoadMoreListener(LoadMoreHandlerListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchContent();
    }

    /** Follows the scrolling of the list content to ask for more at its end. */
    private void watchContent() {
        View content = getContentView();
        if (mWatching || content == null) {
            return;
        }
        if (content instanceof RecyclerView) {
            mWatching = true;
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            mWatching = true;
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (mLoading || !mHasMore || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
    }

    /** As loadMoreFinish(emptyResult, hasMore); the text and view for the end of the list are not shown. */
    public void loadMoreFinish(boolean emptyResult, boolean hasMore, String endText, View endView) {
        loadMoreFinish(emptyResult, hasMore);
    }
}
