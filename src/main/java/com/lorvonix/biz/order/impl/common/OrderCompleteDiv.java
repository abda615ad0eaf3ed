/*
 * Shows an order's final or in-transit status as an icon, a title and a description line, plus an
 * arrow that the canceled states hide. Each display method sets its own icon and title.
 * setStatusListener makes the title row clickable.
 */
package com.lorvonix.biz.order.impl.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.BaseDiv;

public class OrderCompleteDiv extends BaseDiv {
    private View mLlStatusTitle;
    private TextView mTvStatus;
    private TextView mTvStatusDesc;
    private TextView mTvStatusArrow;

    public OrderCompleteDiv(Context context, AttributeSet attributeSets) {
        super(context, attributeSets);
        inflate(context, R.layout.div_order_complete, this);
        mLlStatusTitle = findViewById(R.id.ll_status_title);
        mTvStatus = findViewById(R.id.tv_status);
        mTvStatusDesc = findViewById(R.id.tv_status_desc);
        mTvStatusArrow = findViewById(R.id.tv_status_arrow);
    }

    public void displayCargoArrived(String waybillNum) {
        // An empty waybill number keeps whatever description the layout or an earlier call left.
        if (!TextUtils.isEmpty(waybillNum)) {
            mTvStatusDesc.setText(waybillNum);
        }
        mTvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_arrive, 0, 0, 0);
        mTvStatus.setText(R.string.cargo_has_arrived);
    }

    public void displayOrderCanceled(String operator) {
        if (!TextUtils.isEmpty(operator)) {
            mTvStatusDesc.setText(operator);
        }
        mTvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancel, 0, 0, 0);
        mTvStatus.setText(R.string.order_has_canceled);
        // Only the canceled variants hide the arrow, and no method here shows it again.
        mTvStatusArrow.setVisibility(GONE);
    }

    public void displayTranporting(String waybillNum) {
        if (!TextUtils.isEmpty(waybillNum)) {
            mTvStatusDesc.setText(waybillNum);
        }
        mTvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_arrive, 0, 0, 0);
        mTvStatus.setText(R.string.cargo_transporting);
    }

    /**
     * Unlike the one-argument version, this sets the description even when it is null or empty,
     * and the title comes from the caller instead of a string resource.
     */
    public void displayOrderCanceled(String statusTitle, String statusDesc) {
        mTvStatusDesc.setText(statusDesc);
        mTvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancel, 0, 0, 0);
        mTvStatus.setText(statusTitle);
        mTvStatusArrow.setVisibility(GONE);
    }

    public void setStatusListener(OnClickListener listener) {
        // Clicks are taken on the title row, not on the whole view.
        mLlStatusTitle.setOnClickListener(listener);
    }
}
