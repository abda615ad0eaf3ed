// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter:
// a list adapter (BaseAdapter) over a list of items; subclasses make the row views.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final List<T> mData = new ArrayList<>();

    /** Replaces the items; null empties the list. */
    public void loadData(List<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Adds data after the items. */
    public void appendData(List<? extends T> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return mData;
    }

    /** A copy of the items, safe to keep while the list changes. */
    public List<T> getDataCopy() {
        return new ArrayList<>(mData);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
