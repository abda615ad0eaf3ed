/*
 * Keeps lists of header and footer views for a RecyclerView and makes sure the view's adapter is
 * an RvHeaderFooterAdapter that shows them. Adding a view records it in the helper's own list
 * first. If an adapter is set that is not yet wrapped, it is wrapped together with both lists and
 * swapped in. If it is already wrapped, the call is forwarded to the wrapper. With no adapter set,
 * views are only recorded. The position helpers take off the wrapper's header count so that
 * callers get positions in the inner data.
 */
package com.lorvonix.lib.ui.ptr;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RvHeaderFooterHelper {

    private static final String TAG = "RecyclerViewHelper";

    private RecyclerView        mRecyclerView;
    /**
     * Both lists are handed to every wrapper this helper creates, along with the inner adapter.
     */
    private ArrayList<View>     mHeaderViewInfos;
    private ArrayList<View>     mFooterViewInfos;

    public RvHeaderFooterHelper(RecyclerView recyclerView) {
        this.mHeaderViewInfos = new ArrayList<>();
        this.mFooterViewInfos = new ArrayList<>();
        this.mRecyclerView = recyclerView;
    }

    public void addHeaderView(View header) {
        if (header == null) {
            Log.e(TAG, "header is null");
            return;
        }
        mHeaderViewInfos.add(header);
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            if (!(adapter instanceof RvHeaderFooterAdapter)) {
                // The wrapper gets the full lists, which already include the new header, so no
                // separate add call is needed on this path.
                RecyclerView.Adapter wrapAdapter = new RvHeaderFooterAdapter(mHeaderViewInfos, mFooterViewInfos, adapter);
                // The false argument tells RecyclerView not to remove and recycle the views it
                // already shows while the adapter is replaced.
                mRecyclerView.swapAdapter(wrapAdapter, false);
            } else {
                ((RvHeaderFooterAdapter)adapter).addHeaderView(header);
            }
        }
    }

    public void addFooterView(View view) {
        if (view == null) {
            Log.e(TAG, "footer is null");
            return;
        }
        mFooterViewInfos.add(view);
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            if (!(adapter instanceof RvHeaderFooterAdapter)) {
                RvHeaderFooterAdapter wrapperAdapter = new RvHeaderFooterAdapter(mHeaderViewInfos, mFooterViewInfos, adapter);
                mRecyclerView.swapAdapter(wrapperAdapter, false);
            } else {
                ((RvHeaderFooterAdapter)adapter).addFooterView(view);
            }
        }
    }

    public void removeFooterView(View view) {
        // Removing a view that was never added changes nothing here. The wrapper is only updated
        // if it is already in place.
        mFooterViewInfos.remove(view);
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof RvHeaderFooterAdapter) {
            ((RvHeaderFooterAdapter)adapter).removeFooterView(view);
        }
    }

    public void removeHeaderView(View view) {
        mHeaderViewInfos.remove(view);
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof RvHeaderFooterAdapter) {
            ((RvHeaderFooterAdapter)adapter).removeHeaderView(view);
        }
    }

    /**
     * For example, with 2 headers, a holder at layout position 5 maps to 3, and the first header
     * at position 0 maps to -2.
     */
    public int getLayoutPosition(RecyclerView.ViewHolder item) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof RvHeaderFooterAdapter) {
            int headerViewsCount = ((RvHeaderFooterAdapter)adapter).getHeaderViewsCount();
            if (headerViewsCount > 0) {
                return item.getLayoutPosition() - headerViewsCount;
            }
        }
        return item.getLayoutPosition();
    }

    private RecyclerView.Adapter getAdapter() {
        // The adapter is read fresh on each call, so an adapter replaced elsewhere is noticed the
        // next time any method runs.
        return mRecyclerView.getAdapter();
    }

    public int getAdapterPosition(RecyclerView.ViewHolder item) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof RvHeaderFooterAdapter) {
            int headerViewsCount = ((RvHeaderFooterAdapter)adapter).getHeaderViewsCount();
            if (headerViewsCount > 0) {
                return item.getAdapterPosition() - headerViewsCount;
            }
        }
        return item.getAdapterPosition();
    }
}
