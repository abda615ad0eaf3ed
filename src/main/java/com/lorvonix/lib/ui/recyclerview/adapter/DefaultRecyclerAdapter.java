/*
 * Supplies holder creation for BaseRecyclerAdapter by inflating the layout from
 * getItemLayoutId(viewType) into a RecyclerViewHolder, so subclasses provide only layout ids and
 * binding.
 */
package com.lorvonix.lib.ui.recyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * Description：这个类提供了一个默认的配置RecyclerView的ViewHolder
 * 做过一些封装
 */
public abstract class DefaultRecyclerAdapter<T> extends BaseRecyclerAdapter<T, RecyclerViewHolder> {

    public DefaultRecyclerAdapter(List<T> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item use the parent's layout params
        // without being added to it.
        return new RecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
    }
}
