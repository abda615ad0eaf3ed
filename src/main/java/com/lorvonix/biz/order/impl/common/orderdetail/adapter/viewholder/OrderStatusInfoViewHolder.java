/*
 * Caches the child views of one order-status row. These are a status-message block with its
 * background, text, icon and divider, a security block under layout_insurance, and
 * tv_pay_price_now. The constructor resolves the views it fills once from itemView, and ids
 * missing from the inflated layout leave those fields null.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

public class OrderStatusInfoViewHolder extends BaseViewHolder {
    public ImageView mIvSecurityMessage;
    public LinearLayout ll_status_bg;
    public TextView mTvOrderStatusMessage;
    public ImageView mIvOrderStatusMessage;
    public LinearLayout mLayoutOrderStatusMessage;
    public View mLine;
    public RelativeLayout mLayoutInsurance;
    public ImageView mIvManyunbaoLeft;
    public TextView mTvSecurityStatus;
    public TextView mTvSecurityMessage;
    public ImageView mIvGuaranteeDescJump;
    public TextView tv_pay_price_now;

    public OrderStatusInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        ll_status_bg = itemView.findViewById(R.id.ll_status_bg);
        mTvOrderStatusMessage = itemView.findViewById(R.id.tv_order_status_message);
        mIvOrderStatusMessage = itemView.findViewById(R.id.iv_order_status_message);
        mLayoutOrderStatusMessage = itemView.findViewById(R.id.layout_order_status_message);
        // R.id.line is also looked up by ReceiptInfoViewHolder. Each holder searches only its own
        // itemView, so the shared id does not mix the two rows.
        mLine = itemView.findViewById(R.id.line);

        mLayoutInsurance = itemView.findViewById(R.id.layout_insurance);
        mIvManyunbaoLeft = itemView.findViewById(R.id.iv_manyunbao_left);
        mTvSecurityStatus = itemView.findViewById(R.id.tv_security_status);
        mTvSecurityMessage = itemView.findViewById(R.id.tv_security_message);
        mIvGuaranteeDescJump = itemView.findViewById(R.id.iv_guarantee_desc_jump);

        tv_pay_price_now = itemView.findViewById(R.id.tv_pay_price_now);
    }
}
