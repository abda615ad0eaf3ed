/*
 * Coordinates pull-to-refresh and load-more for a ListView or RecyclerView that is bound after
 * construction through setupRefreshView. In auto mode it attaches a scroll listener that calls
 * onReachBottom when the last item is visible. onReachBottom adds the footer view and asks the
 * OnLoadMoreListener for more data. In click mode the footer is added at once and shows click,
 * complete or error prompts. The int mState, shared by loadMore, onReachBottom, onRefresh and the
 * completion callbacks, keeps a second automatic load from starting while one is pending or after
 * an error or end-of-data result; addFooterView does nothing until setPtrFooter has supplied the
 * footer.
 */
package com.lorvonix.lib.ui.ptr;

import static com.lorvonix.lib.ui.ptr.PTRInterface.MODE_AUTO;
import static com.lorvonix.lib.ui.ptr.PTRInterface.MODE_CLICK;
import static com.lorvonix.lib.ui.ptr.PTRInterface.STATE_LOADING_MORE;
import static com.lorvonix.lib.ui.ptr.PTRInterface.STATE_LOADING_MORE_COMPLETE;
import static com.lorvonix.lib.ui.ptr.PTRInterface.STATE_LOADING_MORE_ERROR;
import static com.lorvonix.lib.ui.ptr.PTRInterface.STATE_LOADING_MORE_NO_MORE;
import static com.lorvonix.lib.ui.ptr.PTRInterface.STATE_REFRESHING;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvonix.lib.ui.ptr.PTRInterface.LoadMoreFooter;
import com.lorvonix.lib.ui.ptr.PTRInterface.OnLoadMoreListener;
import com.lorvonix.lib.ui.ptr.PTRInterface.OnRefreshListener;

public class PTRController implements PTRInterface.LoadMoreController, PTRInterface.RefreshController {

    private static final String TAG = "LoadMoreController";
    /**
     * Only used by setRefreshEnable to toggle its enabled flag.
     */
    private View mRefreshLayout;

    private View mFooterView;

    private int mLoadMoreModel = MODE_AUTO;

    /**
     * Read only by addFooterView in click mode, to choose between the click prompt and the no-more
     * display.
     */
    private boolean mHasMore;
    /**
     * Starts at 0, which matches no PTRInterface state, so the first onReachBottom passes its
     * guard.
     */
    private int mState;

    private OnLoadMoreListener mOnLoadMoreListener;
    private LoadMoreFooter mLoadMoreFooter;
    private View mRefreshView;
    /**
     * Created on the first RecyclerView footer add; until then removeFooterView skips the
     * RecyclerView path.
     */
    private RvHeaderFooterHelper mRecyclerViewFooterHelper;
    /**
     * Stored negated so the default false means load-more is enabled.
     */
    private boolean mLoadMoreDisable;
    private OnRefreshListener mOnRefreshListener;

    /**
     * Only stores the layout; no list is wired until setupRefreshView.
     */
    public PTRController(View refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public <T extends View & LoadMoreFooter> void setPtrFooter(T loadMoreView) {
        // The same object is kept under both types: the footer interface for state display calls
        // and the View for adding and removing it.
        mLoadMoreFooter = loadMoreView;
        mFooterView = loadMoreView;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * With more data, auto mode detaches the footer so the next reach-bottom adds it again and
     * triggers the next load, while click mode returns it to the click prompt. Without more data
     * the footer stays attached showing the end state, and STATE_LOADING_MORE_NO_MORE blocks
     * onReachBottom until onRefresh replaces the state.
     */
    @Override
    public void onLoadMoreComplete(boolean hasMore) {
        mState = hasMore ? STATE_LOADING_MORE_COMPLETE : STATE_LOADING_MORE_NO_MORE;
        if (hasMore) {
            if (mLoadMoreModel == MODE_AUTO) {
                removeFooterView();
            } else {
                resetFooterView();
            }
            if (mLoadMoreFooter != null) {
                mLoadMoreFooter.showLoadMoreComplete(true);
            }
        } else {
            if (mLoadMoreFooter != null) {
                String str = "parent=" + mFooterView.getParent();
                mLoadMoreFooter.showLoadMoreComplete(false);
            }
        }
    }

    @Override
    public void onLoadMoreError() {
        mState = STATE_LOADING_MORE_ERROR;
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.showLoadMoreError();
        }
    }

    /**
     * Guards only against a load already running, so unlike onReachBottom it also starts after an
     * error or no-more state and ignores mLoadMoreDisable; it does not add the footer.
     */
    public void loadMore() {
        if (mState == STATE_LOADING_MORE) {
            return;
        }
        mState = STATE_LOADING_MORE;
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.showAutoLoadMore();
        }
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Listeners are rewired here only when switching to auto with a view bound; a switch to click
     * takes effect the next time setLoadMoreModeInternal runs, for example from onRefreshComplete.
     */
    @Override
    public void setLoadMoreMode(int mode) {
        if (mLoadMoreModel == mode) {
            return;
        }
        mLoadMoreModel = mode;
        //如果已经绑定了RefreshView,需要重新设置
        if (mRefreshView != null && mLoadMoreModel == MODE_AUTO) {
            removeFooterView();
            setLoadMoreModeInternal();
        }

    }

    @Override
    public void onRefreshComplete(boolean hasMore) {
        // Stored before the rebuild so addFooterView picks the display matching the new value.
        mHasMore = hasMore;
        if (mRefreshView != null && mLoadMoreModel == MODE_CLICK) {
            setLoadMoreModeInternal();
        }

    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshLayout.setEnabled(enable);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // Captured before the overwrite below, so re-enabling rewires only when load-more was
        // actually off.
        boolean wasDisabled = mLoadMoreDisable;
        mLoadMoreDisable = !enable;
        if (enable) {
            if (wasDisabled && mRefreshView != null) {
                setLoadMoreModeInternal();
            }
        } else if (mLoadMoreModel == MODE_AUTO && mRefreshView != null) {
            if (mRefreshView instanceof ListView) {
                ((ListView) mRefreshView).setOnScrollListener(null);
            } else if (mRefreshView instanceof RecyclerView) {
                ((RecyclerView) mRefreshView).removeOnScrollListener(recyclerViewReachBottomCheck);
            }
        } else {
            removeFooterView();
        }
    }

    /**
     * Setting STATE_REFRESHING lets onReachBottom pass its guard again after an error or no-more
     * state.
     */
    public void onRefresh() {
        mState = STATE_REFRESHING;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
        if (mLoadMoreModel == MODE_AUTO) {
            removeFooterView();
        } else {
            resetFooterView();
        }
    }

    private AbsListView.OnScrollListener absListReachBottomCheck = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Example: first 10, visible 5, total 15 gives 15 >= 15 and fires; an empty list is
            // excluded. This fires on every scroll callback at the bottom, and onReachBottom's
            // state check absorbs the repeats.
            if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != 0) {
                PTRController.this.onReachBottom();
            }
        }
    };

    private RecyclerView.OnScrollListener recyclerViewReachBottomCheck = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // This listener is only added to mRefreshView, so reading the field gives the same
            // view as the parameter.
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) mRefreshView).getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // Stays 0 for other layout managers, so the bottom is then detected only when the item
            // count is 1.
            int lastVisibleItem = 0;
            int totalItemCount = layoutManager.getItemCount();
            if(layoutManager instanceof StaggeredGridLayoutManager){
                // A staggered grid reports one last position per span; the largest one decides.
                lastVisibleItem = getLastVisibleItem(((StaggeredGridLayoutManager)layoutManager).findLastVisibleItemPositions(null));
            }
            else if (layoutManager instanceof GridLayoutManager) {
                //通过LayoutManager找到当前显示的最后的item的position
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            // Positions are zero-based: with 20 items, last visible index 19 gives 19 >= 19 and
            // triggers.
            if (lastVisibleItem >= totalItemCount - 1 && totalItemCount != 0) {
                PTRController.this.onReachBottom();
            }

        }

        // Returns the maximum of the array by seeding with the first element; an empty array
        // yields 0.
        private int getLastVisibleItem(int[] lastPositions) {
            int maxSize = 0;
            for (int i = 0; i < lastPositions.length; i++) {
                if (i == 0) {
                    maxSize = lastPositions[i];
                } else if (lastPositions[i] > maxSize) {
                    maxSize = lastPositions[i];
                }
            }
            return maxSize;
        }

    };

    /**
     * A null view is stored and logged, and nothing is wired.
     */
    public void setupRefreshView(View refreshView) {
        mRefreshView = refreshView;
        if (mRefreshView == null) {
            Log.e(TAG, "must have one direct child");
            return;
        }

        setLoadMoreModeInternal();
    }

    private void resetFooterView() {
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.showClickToLoadMore();
        }
    }

    /**
     * Auto mode only attaches the bottom check, leaving the footer to be added on reaching the
     * bottom; click mode clears the check and attaches the footer now; when load-more is disabled
     * nothing changes.
     */
    private void setLoadMoreModeInternal() {
        if (mLoadMoreModel == MODE_AUTO && !mLoadMoreDisable) {
            if (mRefreshView instanceof ListView) {
                ((ListView) mRefreshView).setOnScrollListener(absListReachBottomCheck);
            } else if (mRefreshView instanceof RecyclerView) {
                ((RecyclerView) mRefreshView).addOnScrollListener(recyclerViewReachBottomCheck);
            } else {
                Log.e(TAG, mRefreshView.getClass().getSimpleName() + " is not support LoadMore,LoadMore only support RecyclerView and ListView now.");
            }
        } else if (!mLoadMoreDisable) {
            // ListView holds a single scroll listener, so setting null clears it; RecyclerView
            // keeps several, so this one is removed by reference.
            if (mRefreshView instanceof ListView) {
                ((ListView) mRefreshView).setOnScrollListener(null);
            } else if (mRefreshView instanceof RecyclerView) {
                ((RecyclerView) mRefreshView).removeOnScrollListener(recyclerViewReachBottomCheck);
            } else {
                Log.e(TAG, mRefreshView.getClass().getSimpleName() + " is not support LoadMore,LoadMore only support RecyclerView and ListView now.");
            }
            // Removing first keeps the footer from being attached twice when this runs again.
            removeFooterView();
            addFooterView();
        }
    }

    private void removeFooterView() {
        // Nothing can be removed until both the view and footer exist; the RecyclerView path also
        // needs the helper, which exists only after a first add.
        if (mRefreshView == null || mFooterView == null) {
            return;
        }

        if (mRefreshView != null && (mRefreshView instanceof ListView)) {
            ((ListView) mRefreshView).removeFooterView(mFooterView);

        }
        if (mRefreshView != null && (mRefreshView instanceof RecyclerView) && mRecyclerViewFooterHelper != null) {
            mRecyclerViewFooterHelper.removeFooterView(mFooterView);
        }
    }

    private void addFooterView() {
        if (mRefreshView == null || mFooterView == null) {//mLoadMoreFooter在setPtrFooter中赋值的
            return;
        }

        // The footer display is set before attaching: auto shows the loading state, click shows
        // the prompt or the no-more state from mHasMore.
        if (mLoadMoreModel == MODE_AUTO) {
            mLoadMoreFooter.showAutoLoadMore();
        } else {
            if (mHasMore) {
                mLoadMoreFooter.showClickToLoadMore();
            } else {
                mLoadMoreFooter.showLoadMoreComplete(false);
            }
        }

        if (mRefreshView instanceof ListView) {
            // An existing layout params object is kept; one is created only when none is set.
            if (mFooterView.getLayoutParams() == null) {
                mFooterView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ((ListView) mRefreshView).addFooterView(mFooterView);
        } else if (mRefreshView instanceof RecyclerView) {
            if (mRecyclerViewFooterHelper == null) {
                mRecyclerViewFooterHelper = new RvHeaderFooterHelper((RecyclerView) mRefreshView);
            }
            if (mFooterView.getLayoutParams() == null) {
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mRecyclerViewFooterHelper.addFooterView(mFooterView);
        }

        // In auto mode attaching the footer is the load request itself, so reach-bottom loads fire
        // from here; click mode waits for the user.
        if (mLoadMoreModel == MODE_AUTO && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Only state 0, COMPLETE or REFRESHING start a load; the state is set before addFooterView so
     * further scroll callbacks during the add are ignored.
     */
    private void onReachBottom() {
        if (mLoadMoreDisable) {
            return;
        }
        if (mState != STATE_LOADING_MORE && mState != STATE_LOADING_MORE_ERROR && mState != STATE_LOADING_MORE_NO_MORE) {
            mState = STATE_LOADING_MORE;
            this.addFooterView();
        }

    }
}
