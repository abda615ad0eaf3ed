/*
 * Caches the child views of one receipt row, found once from itemView. The first three fields use
 * generic ids (tv_left_title, tv_des, tv_right_btn) that differ from their field names, while the
 * rest mirror their ids. Two style containers, rl_recept_stytle_1 and rl_recept_stytle_2, are held
 * side by side. So are a weight group and a recept group, each with a container and a tag, status
 * and look text.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

public class ReceiptInfoViewHolder extends BaseViewHolder {
    public TextView mTvReceiptTitle;
    public TextView mTvReceiptStatus;
    public TextView mTvUploadReceipt;
    public RelativeLayout rl_recept_stytle_1;
    public RelativeLayout rl_recept_stytle_2;
    public RelativeLayout rl_weight_img;
    public RelativeLayout rl_recept_img;
    public TextView tv_weight_tag;
    public TextView tv_weight_status;
    public TextView tv_weight_look;
    public TextView tv_recept_tag;
    public TextView tv_recept_status;
    public TextView tv_recept_look;
    public TextView tv_left_title_2;
    public View line;

    /**
     * Forwards viewType to BaseViewHolder, then resolves each id. line is a plain View, so any
     * widget class fits its id. The TextView and RelativeLayout fields throw a ClassCastException
     * if the layout holds another type under their ids.
     */
    public ReceiptInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        mTvReceiptTitle = itemView.findViewById(R.id.tv_left_title);
        mTvReceiptStatus = itemView.findViewById(R.id.tv_des);
        mTvUploadReceipt = itemView.findViewById(R.id.tv_right_btn);
        rl_recept_stytle_1 = itemView.findViewById(R.id.rl_recept_stytle_1);
        rl_recept_stytle_2 = itemView.findViewById(R.id.rl_recept_stytle_2);
        rl_weight_img = itemView.findViewById(R.id.rl_weight_img);
        rl_recept_img = itemView.findViewById(R.id.rl_recept_img);
        tv_weight_tag = itemView.findViewById(R.id.tv_weight_tag);
        tv_weight_status = itemView.findViewById(R.id.tv_weight_status);
        tv_weight_look = itemView.findViewById(R.id.tv_weight_look);
        tv_recept_tag = itemView.findViewById(R.id.tv_recept_tag);
        tv_recept_status = itemView.findViewById(R.id.tv_recept_status);
        tv_recept_look = itemView.findViewById(R.id.tv_recept_look);
        tv_left_title_2 = itemView.findViewById(R.id.tv_left_title_2);
        line = itemView.findViewById(R.id.line);

    }
}
