/*
 * Shows a list of order methods in a RecyclerView and keeps one of them marked as selected. A
 * bound row is marked selected when its order type value equals that of selectedMethod. A tap
 * replaces the selection and rebinds every row through notifyDataSetChanged, so only the new row
 * shows as selected. It then reports the tap to the optional listener.
 */
package com.lorvonix.biz.cargomatch.common.list.menu;

import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class OrderMethodSelectAdapter extends RecyclerViewAdapter {

    /**
     * Rows are matched to this by order type value rather than by identity. It must therefore be
     * non-null, with a non-null order type value, whenever rows are bound.
     */
    private OrderMethodBean selectedMethod;

    private OnItemClickListener itemClickListener;

    public OrderMethodSelectAdapter(OrderMethodBean selectedMethod) {
        this.selectedMethod = selectedMethod;
    }

    @Override
    public RecyclerViewHolder<OrderMethodBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderMethodItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int fixedPosition) {
        if (holder instanceof OrderMethodItemViewHolder) {
            holder.setData(getItem(fixedPosition));
            ((OrderMethodItemViewHolder) holder)
                    .bindData(selectedMethod.getOrderTypeValue().equals(((OrderMethodBean) getItem(fixedPosition)).getOrderTypeValue()));
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the full refresh so that the rebinding pass
                    // marks the tapped row and unmarks the old one.
                    selectedMethod = (OrderMethodBean) getItem(fixedPosition);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((OrderMethodBean) getItem(fixedPosition), fixedPosition);
                    }
                }
            });
        }
    }

    public OrderMethodBean getSelectedMethod() {
        return selectedMethod;
    }

    public void setSelectedMethod(OrderMethodBean selectedMethod) {
        this.selectedMethod = selectedMethod;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(OrderMethodBean orderMethod, int position);
    }

}
