// Stand-in for the maker's pull-to-refresh library class com.lorvonix.lib.ui.ptr.RvHeaderFooterAdapter:
// wraps a RecyclerView adapter and shows header views before its items and footer views after them.
package com.lorvonix.lib.ui.ptr;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RvHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types of the header and footer rows: the negative index of the view, below this base. */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 4;

    private final List<View> mHeaders;
    private final List<View> mFooters;
    private final RecyclerView.Adapter mAdapter;

    public RvHeaderFooterAdapter(List<View> headers, List<View> footers, RecyclerView.Adapter adapter) {
        mHeaders = new ArrayList<>(headers);
        mFooters = new ArrayList<>(footers);
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + mHeaders.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + mHeaders.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + mHeaders.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return mAdapter;
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    /** Removes the view from the headers or the footers. */
    public void removeFooterView(View view) {
        if (mFooters.remove(view) | mHeaders.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        removeFooterView(view);
    }

    public int getHeaderViewsCount() {
        return mHeaders.size();
    }

    public int getFooterViewsCount() {
        return mFooters.size();
    }

    List<View> headers() {
        return mHeaders;
    }

    List<View> footers() {
        return mFooters;
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int inner = position - mHeaders.size();
        if (inner < 0) {
            return TYPE_HEADER_BASE + position;
        }
        if (inner >= mAdapter.getItemCount()) {
            return TYPE_FOOTER_BASE + inner - mAdapter.getItemCount();
        }
        return mAdapter.getItemViewType(inner);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fixed = null;
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaders.size()) {
            fixed = mHeaders.get(viewType - TYPE_HEADER_BASE);
        } else if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooters.size()) {
            fixed = mFooters.get(viewType - TYPE_FOOTER_BASE);
        }
        if (fixed != null) {
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            return new RecyclerView.ViewHolder(fixed) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int inner = position - mHeaders.size();
        if (inner >= 0 && inner < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, inner);
        }
    }
}
