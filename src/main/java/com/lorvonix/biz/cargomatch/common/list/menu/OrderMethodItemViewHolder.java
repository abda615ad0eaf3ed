/*
 * Inflates one sort-method row. setData shows the title and keeps the bean for getData. bindData
 * separately applies the checked or unchecked look, picking the colour and tick image by the app
 * the row runs in.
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

/**
 * One row of the single-choice sort list; bindData shows whether it is the checked method.
 */
public class OrderMethodItemViewHolder extends RecyclerViewHolder<OrderMethodBean> {

    private final TextView mTitle;
    private final ImageView mCheckedImg;
    private final ImageView mCheckedImgHCB;

    private OrderMethodBean mData;

    public OrderMethodItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.cargo_item_order_method_filter, parent, false));
        mTitle = itemView.findViewById(R.id.order_method_filter_title);
        mCheckedImg = itemView.findViewById(R.id.order_method_selected_img);
        mCheckedImgHCB = itemView.findViewById(R.id.order_method_selected_img_hcb);
    }

    @Override
    public void setData(OrderMethodBean data) {
        mData = data;
        mTitle.setText(data.getOrderTitle());
    }

    @Override
    public OrderMethodBean getData() {
        return mData;
    }

    public void bindData(boolean checked) {
        // isYMMApp picks which of the two tick images may show. A checked row shows exactly one of
        // them; an unchecked row hides both.
        boolean ymm = AppClientUtil.isYMMApp(itemView.getContext());
        // Unchecked rows always use the grey text colour. A checked row uses the cargo filter
        // colour when isYMMApp is true, and the hcb primary colour otherwise.
        mTitle.setTextColor(itemView.getContext().getResources().getColor(!checked ? R.color.text_666666
                : ymm ? R.color.cargo_filter_order_method_item_text_color : R.color.hcb_color_primary));
        mCheckedImg.setVisibility(checked && ymm ? View.VISIBLE : View.GONE);
        mCheckedImgHCB.setVisibility(checked && !ymm ? View.VISIBLE : View.GONE);
    }
}
