package com.fentadex.logistics.common.uis.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items. Subclasses build the rows and pass a row's button taps on
 * through notifyBtnClick to the ItemBtnClickListener.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final LayoutInflater mInflater;
    private final List<T> mData = new ArrayList<>();
    private ItemBtnClickListener<T> mItemBtnClickListener;

    public SimpleListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The items themselves, not a copy: a caller that changes the list refreshes the rows itself.
     */
    public List<T> getDatas() {
        return mData;
    }

    /**
     * Replaces the items.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setDatas(List<T> data) {
        setData(data);
    }

    public void updateData(List<T> data) {
        setData(data);
    }

    public void loadData(List<T> data) {
        setData(data);
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        addData(data);
    }

    public void append(List<T> data) {
        addData(data);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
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

    public void setItemBtnClickListener(ItemBtnClickListener<T> listener) {
        mItemBtnClickListener = listener;
    }

    protected void notifyBtnClick(long id, int position, T item) {
        if (mItemBtnClickListener != null) {
            mItemBtnClickListener.onItemBtnClick(id, position, item);
        }
    }

    /**
     * Told when a button of a row is tapped: the button's id, the row and its item.
     */
    public interface ItemBtnClickListener<T> {
        void onItemBtnClick(long id, int position, T item);
    }
}
