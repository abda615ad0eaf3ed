/*
 * Declares the contracts shared by the pull-to-refresh controller and its collaborators: the
 * load-more modes, the load states kept by the controller, the footer display callbacks, the
 * listeners fired on refresh and load-more, and controller interfaces split into load-more and
 * refresh halves.
 */
package com.lorvonix.lib.ui.ptr;

import android.view.View;

public interface PTRInterface {

    /**
     * Compared for equality only, not combined as flags.
     */
    int MODE_AUTO = 0x1;
    int MODE_CLICK = 0x2;

    /**
     * Compared by value; the controller starts at 0, which is none of these.
     */
    int STATE_LOADING_MORE = 1;
    int STATE_LOADING_MORE_COMPLETE = 2;
    int STATE_LOADING_MORE_ERROR = 3;
    int STATE_LOADING_MORE_NO_MORE = 4;
    int STATE_REFRESHING = 5;

    /**
     * Implementations must also be Views, as required by the bound on setPtrFooter.
     */
    interface LoadMoreFooter {
        /**
         * The controller passes false when no more data remains and true after a successful load.
         */
        void showLoadMoreComplete(boolean show);

        void showLoadMoreError();

        void showClickToLoadMore();

        void showAutoLoadMore();

        void setOnReloadListener(View.OnClickListener onReloadListener);
    }


    interface OnLoadMoreListener {
        void onLoadMore();
    }

    interface OnRefreshListener {
        void onRefresh();
    }

    interface LoadMoreController {
        <T extends View & LoadMoreFooter> void setPtrFooter(T loadMoreView);

        void setOnLoadMoreListener(OnLoadMoreListener listener);

        void onLoadMoreComplete(boolean hasMore);

        void onLoadMoreError();

        void setLoadMoreMode(int mode);

        void setLoadMoreEnable(boolean enable);
    }

    interface RefreshController {
        boolean isRefreshing();

        void refresh();

        void onRefreshComplete(boolean hasMore);

        void setRefreshEnable(boolean refreshEnable);

        void setOnRefreshListener(OnRefreshListener listener);
    }
}
