/*
 * Pull-to-refresh container that hands refresh and load-more state to a PTRController created in
 * init, with this view mostly forwarding calls to it. A pull gesture reaches the controller
 * through the base-class listener set in init, and a tap on the footer's reload action calls the
 * controller's loadMore. Callers register PTRInterface listeners, since the base-class listener
 * setter throws. After inflation, the child at index 1 is handed to the controller as the refresh
 * view.
 */
package com.lorvonix.lib.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Ymm下拉刷新及加载更多的容器，仅支持一个嵌套View。
 * </P>
 * 自定义RefreshingHeader{@link androidx.swiperefreshlayout.widget.SwipeRefreshLayout#setProgressViewOffset(boolean, int, int)}
 */
public class YmmSwipeRefreshLayout extends SwipeRefreshLayout implements PTRInterface.LoadMoreController, PTRInterface.RefreshController {

    private static final String TAG = "YmmSwipeRefreshLayout";
    private static final int REFRESH_VIEW_INDEX = 1;
    private PTRController mPTRController;

    public YmmSwipeRefreshLayout(Context context) {
        super(context);
        // Both constructors pass zero style values, so init sees no default style.
        init(context, null, 0, 0);
    }

    public YmmSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The controller must exist before the footer is set just below, because setPtrFooter
        // forwards straight to it.
        mPTRController = new PTRController(this);
        YmmLoadingMoreFooter footer = new YmmLoadingMoreFooter(context, attrs);
        footer.setOnReloadListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPTRController.loadMore();
            }
        });
        setPtrFooter(footer);
        // Calls super directly because this class's own override of this setter always throws;
        // this base listener is the only bridge from the pull gesture to the controller.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPTRController.onRefresh();
            }
        });
    }

    /**
     * 不可调用此方法，请调用 {@link #setOnRefreshListener(PTRInterface.OnRefreshListener)}
     */
    @Deprecated
    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        throw new UnsupportedOperationException("setOnRefreshListener(OnRefreshListener listener) is not supported calling from YmmSwipeRefreshLayout,call setOnRefreshListener(PTRInterface.OnRefreshListener onRefreshListener) instead.");
    }

    /**
     * 设置刷新状态
     *
     * @param isSuccess 是否刷新成功
     */
    @Override
    public void onRefreshComplete(boolean isSuccess) {
        // The spinner is hidden before the controller gets the result.
        super.setRefreshing(false);
        mPTRController.onRefreshComplete(isSuccess);
    }

    /**
     * 加载触发
     */
    @Override
    public void refresh() {
        // Setting refreshing in code does not fire the base OnRefreshListener in
        // SwipeRefreshLayout, so the controller is told of the refresh here directly.
        super.setRefreshing(true);
        mPTRController.onRefresh();
    }

    /**
     * 设置是否可下拉刷新
     *
     * @param refreshEnable  true 为启用，false为不启用
     */
    @Override
    public void setRefreshEnable(boolean refreshEnable) {
        mPTRController.setRefreshEnable(refreshEnable);
    }

    @Override
    public void setOnRefreshListener(final PTRInterface.OnRefreshListener listener) {
        mPTRController.setOnRefreshListener(listener);
    }

    @Override
    public void setOnLoadMoreListener(PTRInterface.OnLoadMoreListener listener) {
        mPTRController.setOnLoadMoreListener(listener);
    }

    /**
     * 设置加载更多Footer
     *
     * @param loadMoreFooter 继承View,实现{@link PTRInterface.LoadMoreFooter}的Footer
     */
    @Override
    public <T extends View & PTRInterface.LoadMoreFooter> void setPtrFooter(T loadMoreFooter) {
        mPTRController.setPtrFooter(loadMoreFooter);
    }

    @Override
    public void onLoadMoreComplete(boolean hasMore) {
        mPTRController.onLoadMoreComplete(hasMore);
    }

    @Override
    public void onLoadMoreError() {
        mPTRController.onLoadMoreError();
    }

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mPTRController.setLoadMoreEnable(loadMoreEnable);
    }

    @Override
    public void setLoadMoreMode(int loadMoreMode) {
        mPTRController.setLoadMoreMode((loadMoreMode));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after inflation, so only XML children are seen; the second child (index 1) is
        // taken as the nested view.
        mPTRController.setupRefreshView(getChildAt(REFRESH_VIEW_INDEX));
    }
}
