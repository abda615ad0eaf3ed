/*
 * Creates OrderMethodDynamicItemViewHolder rows and passes each row tap to a single
 * OnItemClickListener, along with the tapped bean and its position.
 */
package com.lorvonix.biz.cargomatch.common.list.menu;

import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class OrderMethodDynamicSelectAdapter extends RecyclerViewAdapter<OrderMethodBean> {
    private OnItemClickListener itemClickListener;


    @Override
    public RecyclerViewHolder<OrderMethodBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderMethodDynamicItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, final int fixedPosition) {
        // Binds only holders of this type, so any other holder type is left unbound and gets no
        // click handler.
        if (viewHolder instanceof OrderMethodDynamicItemViewHolder) {
            viewHolder.setData(getItem(fixedPosition));

            // A new click listener replaces the old one on every bind. The picker calls
            // notifyDataSetChanged after each change, which rebinds the rows, so the captured
            // position matches the row.
            viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setItemClickListener is called are ignored.
                    if (itemClickListener != null) {
                        // The bean is read again at tap time, so the listener gets whatever item
                        // now sits at that position.
                        itemClickListener.onItemClick(getItem(fixedPosition), fixedPosition);
                    }
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(OrderMethodBean bean, int position);
    }
}
