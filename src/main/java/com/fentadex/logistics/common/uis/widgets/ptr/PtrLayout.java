package com.fentadex.logistics.common.uis.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentadex.logistics.common.uis.widgets.ptr.view.XListView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.RefreshTextConfig;

/**
 * A list that is refreshed by pulling it down and asks for more items at its end. The PtrListener
 * hears both; refreshComplete ends a refresh and a load.
 */
public class PtrLayout extends SwipeRefreshLayout {
    private final XListView mListView;
    private PtrListener mPtrListener;
    private RefreshTextConfig mRefreshTextConfig;

    public PtrLayout(Context context) {
        this(context, null);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new XListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshTextConfig != null) {
                    announceForAccessibility(mRefreshTextConfig.getRefreshBeginText());
                }
                if (mPtrListener != null) {
                    mPtrListener.onRefresh(PtrLayout.this);
                }
            }
        });
        mListView.setOnLoadMoreListener(new Runnable() {
            @Override
            public void run() {
                if (mPtrListener != null) {
                    mPtrListener.onLoadMore(PtrLayout.this);
                }
            }
        });
    }

    /** The spinner has no text of its own: a refresh that starts announces the begin text. */
    public void setRefreshTextConfig(RefreshTextConfig config) {
        mRefreshTextConfig = config;
    }

    public void setPtrListener(PtrListener listener) {
        mPtrListener = listener;
    }

    public XListView getXListView() {
        return mListView;
    }

    public void setPullRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mListView.setPullLoadEnable(enable);
    }

    public void addHeaderView(View view) {
        mListView.addHeaderView(view);
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    /** Hears a tap on a row; the position counts the list's header views. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setEmptyView(View emptyView) {
        mListView.setEmptyView(emptyView);
    }

    public void refreshComplete() {
        setRefreshing(false);
        mListView.stopLoadMore();
    }

    /**
     * Hears a pull to refresh and a request for more items.
     */
    public interface PtrListener {
        void onRefresh(View view);

        void onLoadMore(View view);
    }
}
