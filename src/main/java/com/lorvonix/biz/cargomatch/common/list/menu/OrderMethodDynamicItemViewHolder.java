/*
 * Binds one order-method row in the filter list: it inflates the row layout, shows the bean's
 * title and styles the row by the bean's selected state. A selected row gets an app-dependent text
 * color and check icon. An unselected row gets grey text and both icons hidden.
 */
package com.lorvonix.biz.cargomatch.common.list.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.util.client.AppClientUtil;

public class OrderMethodDynamicItemViewHolder extends RecyclerViewHolder<OrderMethodBean> {

    private TextView mTitle;
    private ImageView mCheckedImg;
    /**
     * Second check icon, shown instead of mCheckedImg when AppClientUtil.isYMMApp returns false.
     */
    private ImageView mCheckedImgHCB;

    private OrderMethodBean mData;

    public OrderMethodDynamicItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.cargo_item_order_method_filter, parent, false));
        mTitle = (TextView) itemView.findViewById(R.id.order_method_filter_title);
        mCheckedImg = (ImageView) itemView.findViewById(R.id.order_method_selected_img);
        mCheckedImgHCB = (ImageView) itemView.findViewById(R.id.order_method_selected_img_hcb);
    }

    @Override
    public void setData(OrderMethodBean data) {
        mData = data;

        mTitle.setText(data.getOrderTitle());
        data.setSelected(mData.isSelected());

        // Only the icon for the current app is made visible, and the other icon's visibility is
        // left as it was.
        if (mData.isSelected()) {
            if (AppClientUtil.isYMMApp(itemView.getContext())) {
                mTitle.setTextColor(itemView.getContext().getResources()
                        .getColor(R.color.cargo_filter_order_method_item_text_color));
                mCheckedImg.setVisibility(View.VISIBLE);
            } else {
                mTitle.setTextColor(itemView.getContext().getResources()
                        .getColor(R.color.hcb_color_primary));
                mCheckedImgHCB.setVisibility(View.VISIBLE);
            }
        } else {
            // Both icons are hidden here whichever app runs, so a recycled row that last showed a
            // selected bean drops its check mark.
            mTitle.setTextColor(itemView.getContext().getResources()
                    .getColor(R.color.text_666666));
            mCheckedImg.setVisibility(View.GONE);
            mCheckedImgHCB.setVisibility(View.GONE);
        }
    }

    @Override
    public OrderMethodBean getData() {
        // Returns the bean from the last setData call, or null if the holder was never bound.
        return mData;
    }
}
