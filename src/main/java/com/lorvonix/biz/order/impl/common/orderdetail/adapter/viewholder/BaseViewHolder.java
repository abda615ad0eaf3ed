package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one card of the order detail page; it remembers the view type it was made for.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final int mViewType;

    public BaseViewHolder(int viewType, View itemView) {
        super(itemView);
        mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }
}
