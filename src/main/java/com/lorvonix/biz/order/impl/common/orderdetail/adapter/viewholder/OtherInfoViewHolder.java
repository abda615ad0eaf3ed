/*
 * Holds the title TextView and the LinearLayout container of one other-information row, both found
 * once from itemView in the constructor. Either is null if its id is absent from the layout.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

public class OtherInfoViewHolder extends BaseViewHolder {
    public TextView mTvOtherTitle;
    public LinearLayout mLayoutOtherInfo;

    public OtherInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        mTvOtherTitle = itemView.findViewById(R.id.tv_other_info_title);
        mLayoutOtherInfo = itemView.findViewById(R.id.layout_other_info);
    }
}
