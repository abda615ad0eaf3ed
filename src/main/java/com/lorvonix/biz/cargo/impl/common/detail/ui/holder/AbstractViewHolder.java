/*
 * Base RecyclerView holder: takes the item view's context, listens to clicks on the whole item and
 * stores the bound data in mData.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context mContext;
    protected T mData;

    public AbstractViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        view.setOnClickListener(this);
        // Runs before subclass field initializers, so initView can use mContext but not fields
        // initialized in subclasses.
        initView();
    }

    protected <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public abstract void initView();

    public void bindView(T data, int position) {
        mData = data;
    }
}
