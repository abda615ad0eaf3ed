package com.lorvonix.lib_adapter.display;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

/**
 * One row of a CommonRecyclerAdapter: it names its view type (getId), makes its holder and binds
 * it.
 */
public abstract class BaseDisplayBean<VH extends BaseRecyclerViewHolder> {

    /**
     * The row's view type; rows with the same id share holders.
     */
    public abstract int getId();

    public abstract VH createHolder(ViewGroup parent);

    public void bindData(VH holder) {
        holder.setData(null);
    }

    protected View getView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
