/*
 * Caches the left title, description and right-hand button text views of a plain info row. Each is
 * looked up once by id after BaseViewHolder receives the row type and view.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

public class UniversalPlainInfoViewHolder extends BaseViewHolder {
    public TextView mTvLeftTitle;
    public TextView mTvDes;
    public TextView mTvRightBtn;

    public UniversalPlainInfoViewHolder(int type, View itemView) {
        super(type, itemView);

        mTvLeftTitle = (TextView) itemView.findViewById(R.id.tv_left_title);
        mTvDes = (TextView) itemView.findViewById(R.id.tv_des);
        mTvRightBtn = (TextView) itemView.findViewById(R.id.tv_right_btn);
    }
}
