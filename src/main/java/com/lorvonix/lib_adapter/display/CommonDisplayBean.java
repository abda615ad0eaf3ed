/*
 * Describes a list item by a layout resource id, which also serves as the item's id. Its holder is
 * built from that layout and can optionally be wired to a click listener.
 */
package com.lorvonix.lib_adapter.display;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

public class CommonDisplayBean extends BaseDisplayBean<BaseRecyclerViewHolder> {

    private int layoutId;
    private View.OnClickListener listener;

    public CommonDisplayBean(int layoutId) {
        this.layoutId = layoutId;
    }

    public CommonDisplayBean(int layoutId, View.OnClickListener listener) {
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public int getId() {
        // Two beans built from the same layout return the same id.
        return layoutId;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup parent) {
        AppMethodBeat.i(208467);
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(getView(parent, layoutId));
        // Without a listener, no click handler is set on the holder here.
        if (listener != null) {
            holder.setOnItemClickListener(listener);
        }
        AppMethodBeat.o(208467);
        return holder;
    }

}
