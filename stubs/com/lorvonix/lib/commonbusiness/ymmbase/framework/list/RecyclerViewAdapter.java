// Stand-in for the maker's list library class
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter: a RecyclerView adapter
// over a list of items; each holder is given its item on bind.
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapter<D> extends RecyclerView.Adapter<RecyclerViewHolder<D>> {
    protected final List<D> mData = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerViewHolder<D> holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public D getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces all items; null empties the list. */
    public void setData(List<D> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends items at the end. */
    public void addData(List<D> data) {
        appendData(data);
    }

    public void appendData(List<D> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void insert(int index, List<? extends D> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        mData.addAll(index, items);
        notifyItemRangeInserted(index, items.size());
    }

    public void insert(int index, D item) {
        mData.add(index, item);
        notifyItemInserted(index);
    }

    public void change(int index, D item) {
        mData.set(index, item);
        notifyItemChanged(index);
    }

    public void remove(int index) {
        if (index >= 0 && index < mData.size()) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Removes item, when it is in the list. */
    public void remove(D item) {
        remove(mData.indexOf(item));
    }

    /** Removes count items from position on. */
    public void remove(int position, int count) {
        int end = Math.min(position + count, mData.size());
        if (position < 0 || position >= end) {
            return;
        }
        mData.subList(position, end).clear();
        notifyItemRangeRemoved(position, end - position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<D> getData() {
        return mData;
    }

    /** A copy of the items, safe to keep while the list changes. */
    public List<D> getDataCopy() {
        return new ArrayList<>(mData);
    }
}
