/*
 * Holds one row value, fixed at construction, and on bind passes it to the holder's setData
 * instead of the null the base class passes.
 */
package com.lorvonix.lib_adapter.display;

import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

/**
 * A row with data, which its holder binds.
 */
public abstract class BaseDataBean<D, VH extends BaseRecyclerViewHolder> extends BaseDisplayBean<VH> {
    protected final D data;

    public BaseDataBean(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }

    @Override
    public void bindData(VH holder) {
        holder.setData(data);
    }
}
