package com.lorvonix.biz.order.impl.consignor.orderlist.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The chat entry of an order: the icon given in the layout, with a red badge of the unread
 * messages over its top right corner. No badge shows for zero; more than 99 shows "99+".
 */
public class OrderImBadgeLayout extends FrameLayout {

    private final TextView mBadge;

    public OrderImBadgeLayout(Context context) {
        this(context, null);
    }

    public OrderImBadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(10);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setBackgroundColor(Color.parseColor("#FA3F3F"));
        mBadge.setVisibility(GONE);
        addView(mBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setUnReadImMessage(int count) {
        if (count <= 0) {
            mBadge.setVisibility(GONE);
            return;
        }
        mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        mBadge.setVisibility(VISIBLE);
        mBadge.bringToFront();
    }
}
