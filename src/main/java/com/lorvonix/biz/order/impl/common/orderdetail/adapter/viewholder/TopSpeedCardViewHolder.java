/*
 * Caches the four child views of one card row: a background image, an icon, a text and a
 * view_detail TextView, all resolved once from itemView. Generic ids such as background, icon and
 * text are searched only within this row, so other layouts using the same ids do not interfere.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

public class TopSpeedCardViewHolder extends BaseViewHolder {

    public ImageView mBackground;
    public ImageView mTextIcon;
    public TextView mText;
    public TextView mViewDetail;


    public TopSpeedCardViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        mBackground = itemView.findViewById(R.id.background);
        mTextIcon = itemView.findViewById(R.id.icon);
        mText = itemView.findViewById(R.id.text);
        mViewDetail = itemView.findViewById(R.id.view_detail);
    }
}
