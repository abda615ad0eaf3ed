// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter:
// a RecyclerView adapter over a list of items; subclasses make and bind the holders.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> mData = new ArrayList<>();

    /** Replaces the items; null empties the list. */
    public void loadData(List<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void insert(int position, List<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        mData.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    public void insert(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void change(int position, T item) {
        mData.set(position, item);
        notifyItemChanged(position);
    }

    /** Moves item (when it is in the list) to position. */
    public void move(T item, int position) {
        int from = mData.indexOf(item);
        if (from < 0 || from == position || position < 0 || position >= mData.size()) {
            return;
        }
        mData.add(position, mData.remove(from));
        notifyItemMoved(from, position);
    }

    public void remove(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<T> getData() {
        return mData;
    }

    /** A copy of the items, safe to keep while the list changes. */
    public List<T> getDataCopy() {
        return new ArrayList<>(mData);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
