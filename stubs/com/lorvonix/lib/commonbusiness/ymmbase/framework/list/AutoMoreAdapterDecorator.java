// Stand-in for the maker's list library class
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator: wraps a list adapter,
// adds a footer row, and asks its PageRetriever for the next page when the end of the list is bound.
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class AutoMoreAdapterDecorator extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;
    private static final String DEFAULT_NO_MORE = "没有更多了";
    private static final String LOAD_FAILED = "加载失败，点击重试";

    protected final RecyclerView.Adapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PageRetriever mPageRetriever;
    private int mState = AutoMoreFooterHolder.STATE_FINISH;
    private String mNoMoreText = DEFAULT_NO_MORE;
    private String mLogoutStatusMsg;
    private int mFooterHeight;
    private AutoMoreFooterHolder mFooter;

    public AutoMoreAdapterDecorator(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public PageRetriever getPageRetriever() {
        return mPageRetriever;
    }

    public void setPageRetriever(PageRetriever pageRetriever) {
        mPageRetriever = pageRetriever;
    }

    /** Whether the bound position is close enough to the end to load the next page. */
    protected boolean shouldLoadMore(int position, int itemCount) {
        return position >= itemCount - 1;
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mAdapter.getItemCount() ? TYPE_FOOTER : mAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new AutoMoreFooterHolder(parent, this);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AutoMoreFooterHolder) {
            mFooter = (AutoMoreFooterHolder) holder;
            bindFooter();
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
        if (shouldLoadMore(position, getItemCount())) {
            loadMoreIfCan();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof AutoMoreFooterHolder || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            mAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof AutoMoreFooterHolder)) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof AutoMoreFooterHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof AutoMoreFooterHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    private void loadMoreIfCan() {
        if (mPageRetriever == null || mState == AutoMoreFooterHolder.STATE_LOADING
                || mState == AutoMoreFooterHolder.STATE_FAILED || !mPageRetriever.hasMore()) {
            return;
        }
        setState(AutoMoreFooterHolder.STATE_LOADING);
        // Not during the bind: the page request may change the list at once.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPageRetriever.requestMore();
            }
        });
    }

    void retry() {
        setState(AutoMoreFooterHolder.STATE_FINISH);
        loadMoreIfCan();
    }

    private void setState(int state) {
        mState = state;
        if (mFooter != null) {
            bindFooter();
        }
    }

    private void bindFooter() {
        String text = null;
        if (mState == AutoMoreFooterHolder.STATE_NO_MORE) {
            text = mNoMoreText;
        } else if (mState == AutoMoreFooterHolder.STATE_FAILED) {
            text = LOAD_FAILED;
        } else if (mState == AutoMoreFooterHolder.STATE_FINISH && mLogoutStatusMsg != null
                && mPageRetriever != null && !mPageRetriever.hasMore()) {
            text = mLogoutStatusMsg;
        }
        mFooter.bind(mState, text, mFooterHeight);
    }

    public void showLoading() {
        setState(AutoMoreFooterHolder.STATE_LOADING);
    }

    public void loadFinish() {
        setState(AutoMoreFooterHolder.STATE_FINISH);
    }

    public void loadFailed() {
        setState(AutoMoreFooterHolder.STATE_FAILED);
    }

    public void showNoMore() {
        showNoMore(DEFAULT_NO_MORE);
    }

    public void showNoMore(String text) {
        mNoMoreText = text;
        setState(AutoMoreFooterHolder.STATE_NO_MORE);
    }

    public boolean isLoading() {
        return mState == AutoMoreFooterHolder.STATE_LOADING;
    }

    public boolean isFinished() {
        return mState == AutoMoreFooterHolder.STATE_FINISH;
    }

    /** The footer text for a list that ends because the user is signed out. */
    public void setLogoutStatusMsg(String msg) {
        mLogoutStatusMsg = msg;
    }

    public void setFooterHeight(int height) {
        mFooterHeight = height;
        if (mFooter != null) {
            bindFooter();
        }
    }
}
