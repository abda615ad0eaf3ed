// Stand-in for the maker's list library class
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder: a RecyclerView holder that
// keeps the item it shows.
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder<D> extends RecyclerView.ViewHolder {
    private D mData;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(D data) {
        mData = data;
    }

    public D getData() {
        return mData;
    }

    public View getView() {
        return itemView;
    }
}
