package com.fentadex.logistics.common.uis.widgets.swipexlistview;

import android.content.Context;
import android.util.AttributeSet;

import com.fentadex.logistics.common.uis.widgets.ptr.view.XListView;

/**
 * An XListView whose listener hears requests for more items.
 */
public class SwipeXListView extends XListView {

    public SwipeXListView(Context context) {
        super(context);
    }

    public SwipeXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXListViewListener(final IXListViewListener listener) {
        setOnLoadMoreListener(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore();
            }
        });
    }

    /**
     * Pulling down to refresh is not offered by this list.
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void stopLoadMoreNoLine() {
        stopLoadMore();
    }

    /**
     * Ends loading for good: the footer says that there is nothing more.
     */
    public void stopLoadMoreWithMsgNoLine() {
        setPullLoadEnable(false);
        mFooter.setText("没有更多了");
        mFooter.setVisibility(VISIBLE);
    }

    /**
     * Hears a refresh and a request for more items.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
