/*
 * Binds one OrderMethodBean into a row of the order-method filter list. It shows the bean's title
 * and, for a selected bean, recolours the title and shows a check image that depends on whether
 * the client is the YMM app. getData returns null until setData has bound a bean.
 */
package com.mb.cargomatch.common.list.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;

public class OrderMethodDynamicItemViewHolder extends RecyclerViewHolder<OrderMethodBean> {
    private TextView mTitle;
    private ImageView mCheckedImg;
    /**
     * Check image used by non-YMM clients; mCheckedImg is the one used by the YMM app.
     */
    private ImageView mCheckedImgHCB;
    private OrderMethodBean mData;

    public OrderMethodDynamicItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cargo_item_order_method_filter, parent, false));

        // Views are looked up once here so that every later setData on a recycled holder reuses
        // them.
        mTitle = itemView.findViewById(R.id.order_method_filter_title);
        mCheckedImg = itemView.findViewById(R.id.order_method_selected_img);
        mCheckedImgHCB = itemView.findViewById(R.id.order_method_selected_img_hcb);
    }

    @Override
    public void setData(OrderMethodBean data) {
        mData = data;
        mTitle.setText(mData.getOrderTitle());
        mData.setSelected(mData.isSelected());
        if (mData.isSelected()) {
            // The YMM app gets its own text colour and mCheckedImg; other clients get the primary
            // colour and mCheckedImgHCB.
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
            // Hides both images because a recycled holder may have shown either one for an earlier
            // bean.
            mTitle.setTextColor(itemView.getContext().getResources()
                    .getColor(R.color.text_666666));
            mCheckedImg.setVisibility(View.GONE);
            mCheckedImgHCB.setVisibility(View.GONE);
        }
    }

    @Override
    public OrderMethodBean getData() {
        // Returns the bean from the most recent setData, so the list can read its selection state
        // back.
        return mData;
    }
}
