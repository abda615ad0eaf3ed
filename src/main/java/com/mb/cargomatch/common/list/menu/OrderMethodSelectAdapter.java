/*
 * Adapter for a single-choice list of order methods that keeps the chosen bean in a field rather
 * than in flags on the beans. A row is drawn as selected when its order type value equals that of
 * selectedMethod, so two beans with the same value both show as selected. A tap stores the bean,
 * redraws every row and then tells the listener. setSelectedMethod changes the choice from outside
 * and also redraws.
 */
package com.mb.cargomatch.common.list.menu;

import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodItemViewHolder;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;

public class OrderMethodSelectAdapter extends RecyclerViewAdapter<OrderMethodBean> {
    private OrderMethodBean selectedMethod;
    private OnItemClickListener itemClickListener;

    /**
     * selectedMethod must be non-null before rows are bound, because binding calls its
     * getOrderTypeValue.
     */
    public OrderMethodSelectAdapter(OrderMethodBean selectedMethod) {
        this.selectedMethod = selectedMethod;
    }

    @Override
    public RecyclerViewHolder<OrderMethodBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderMethodItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder<OrderMethodBean> holder, int position) {
        if (holder instanceof OrderMethodItemViewHolder) {
            final int fixedPosition = position;
            holder.setData(getItem(position));
            ((OrderMethodItemViewHolder) holder).bindData(selectedMethod.getOrderTypeValue().equals(getItem(position).getOrderTypeValue()));
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the listener is called, so getSelectedMethod inside
                    // onItemClick already returns the tapped bean.
                    selectedMethod = getItem(fixedPosition);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getItem(fixedPosition), fixedPosition);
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
        void onItemClick(OrderMethodBean item, int position);
    }
}
