/*
 * Holds the single ImageView of one picture row, resolved once from itemView by iv_picture. It is
 * null if the inflated layout lacks that id.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.lorvonix.biz.order.impl.R;

public class PictureInfoViewHolder extends BaseViewHolder {
    public ImageView mIvPicture;

    public PictureInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        mIvPicture = itemView.findViewById(R.id.iv_picture);
    }
}
