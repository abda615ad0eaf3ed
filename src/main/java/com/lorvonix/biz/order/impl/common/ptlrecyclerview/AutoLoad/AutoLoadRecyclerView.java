package com.lorvonix.biz.order.impl.common.ptlrecyclerview.AutoLoad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.common.ptlrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.lorvonix.biz.order.impl.common.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.lorvonix.biz.order.impl.common.ptlrecyclerview.PullToRefresh.OnRefreshListener;

/**
 * A list that reloads when it is pulled down from its top, asks for the next page when its last
 * item comes into view (until setNoMore(true)), and reports item taps. completeRefresh and
 * completeLoad end a running reload or page load, once the caller has put its items in the
 * adapter's list, and show those items.
 */
public class AutoLoadRecyclerView extends RecyclerView {

    private static final int PULL_DISTANCE_DP = 60;

    private OnRefreshListener mRefreshListener;
    private OnLoadListener mLoadListener;
    private OnItemClickListener mItemClickListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMore;
    private int mPage = 1;
    private float mDownY = -1;
    private boolean mRowTouched;

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1)) {
                    startLoading();
                }
            }
        });
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    mRowTouched = false;
                }
                View child = findChildViewUnder(e.getX(), e.getY());
                // A tap is the row's only when no clickable part of it took the touch (see onTouchEvent).
                if (child != null && mItemClickListener != null && detector.onTouchEvent(e) && mRowTouched) {
                    int position = getChildAdapterPosition(child);
                    if (position != NO_POSITION) {
                        mItemClickListener.OnItemClick(position);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mRowTouched = true;
                mDownY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pull = mDownY < 0 ? 0 : e.getY() - mDownY;
                mDownY = -1;
                if (pull > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    startRefreshing();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /** A pull always reloads from the first page: an answer with no rows, or an error, ends no reload. */
    private void startRefreshing() {
        if (mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        mPage = 1;
        mLoading = false;
        mNoMore = false;
        mRefreshListener.onStartRefreshing();
    }

    private void startLoading() {
        if (mLoading || mRefreshing || mNoMore || mLoadListener == null) {
            return;
        }
        mLoading = true;
        mLoadListener.onStartLoading(++mPage);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mLoadListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    public void completeRefresh() {
        mRefreshing = false;
        showItems();
    }

    /** Ends a page load; a page that brought no items means there is nothing more to load. */
    public void completeLoad(int loadedCount) {
        mLoading = false;
        if (loadedCount == 0) {
            mNoMore = true;
        }
        showItems();
    }

    private void showItems() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
