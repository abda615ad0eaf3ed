/*
 * Adapter for the dynamic picker's list. It builds OrderMethodDynamicItemViewHolder rows, binds
 * each to its OrderMethodBean and passes taps to a single OnItemClickListener. It keeps no
 * selection of its own: the listener flips the bean flags and refreshes the adapter.
 */
package com.mb.cargomatch.common.list.menu;

import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;

public class OrderMethodDynamicSelectAdapter extends RecyclerViewAdapter<OrderMethodBean> {
    private OnItemClickListener itemClickListener;

    @Override
    public RecyclerViewHolder<OrderMethodBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderMethodDynamicItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder<OrderMethodBean> holder, int position) {
        // Holders of any other type are left unbound and get no click handler.
        if (holder instanceof OrderMethodDynamicItemViewHolder) {
            // The position is captured when the row is bound, so a tap reports the item and index
            // bound at that time.
            final int fixedPosition = position;
            holder.setData(getItem(position));
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getItem(fixedPosition), fixedPosition);
                    }
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(OrderMethodBean item, int position);
    }
}
