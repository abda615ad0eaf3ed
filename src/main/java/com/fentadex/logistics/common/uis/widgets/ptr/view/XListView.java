package com.fentadex.logistics.common.uis.widgets.ptr.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks for more items when it is scrolled to its end, while loading more is enabled.
 * A footer shows the state; stopLoadMore ends a load.
 */
public class XListView extends ListView {
    private static final int FOOTER_HEIGHT_DP = 44;
    protected final TextView mFooter;
    private boolean mPullLoadEnable;
    private boolean mLoading;
    private Runnable mOnLoadMore;
    private String mDisableMsg;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setHeight((int) (FOOTER_HEIGHT_DP * getResources().getDisplayMetrics().density));
        mFooter.setVisibility(GONE);
        addFooterView(mFooter, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > getHeaderViewsCount() + 1) {
                    startLoadMore();
                }
            }
        });
    }

    /**
     * Called when more items are asked for.
     */
    public void setOnLoadMoreListener(Runnable onLoadMore) {
        mOnLoadMore = onLoadMore;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mLoading = false;
        mFooter.setText(enable ? "加载更多" : mDisableMsg);
        mFooter.setVisibility(enable || !TextUtils.isEmpty(mDisableMsg) ? VISIBLE : GONE);
    }

    /**
     * The footer's text once loading more is off, at the end of the list; empty hides it.
     */
    public void setPullLoadDisableMsg(String msg) {
        mDisableMsg = msg;
        if (!mPullLoadEnable) {
            setPullLoadEnable(false);
        }
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || mLoading || mOnLoadMore == null) {
            return;
        }
        mLoading = true;
        mFooter.setText("正在加载…");
        mOnLoadMore.run();
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText(mPullLoadEnable ? "加载更多" : mDisableMsg);
    }
}
