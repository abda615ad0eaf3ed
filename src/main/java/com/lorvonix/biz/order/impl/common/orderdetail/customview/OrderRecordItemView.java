/*
 * Builds one row of the order-record list. It inflates a row layout into this LinearLayout and
 * fills the time, the status text and the dot from a StatusList entry. The row at position 0 gets
 * a primary-colour dot and a bold status with a darker text colour.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.model.StatusList;

public class OrderRecordItemView extends LinearLayout {

    private TextView tv_time;
    private TextView tv_status;
    private CircleView fl_frag_point;
    private View mContentView;

    /**
     * The two attribute constructors do not inflate the row layout; only the StatusList
     * constructor builds a filled row.
     */
    public OrderRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public OrderRecordItemView(Context context, StatusList statusList,int position) {
        super(context);
        initView(context, statusList,position);
    }

    private void initView(Context context, StatusList statusList,int position) {
        // Passing this as the root attaches the inflated views to this LinearLayout, so the
        // returned view is this and the lookups below search its children.
        mContentView = inflate(context, R.layout.layout_order_record_item, this);
        fl_frag_point = mContentView.findViewById(R.id.fl_frag_point);
        tv_time = mContentView.findViewById(R.id.tv_time);
        tv_status = mContentView.findViewById(R.id.tv_status);

        tv_time.setText(statusList.time);
        tv_status.setText(statusList.listItem);
        // 第一条记录高亮显示
        if (position == 0) {
            // setCircleColor asks the dot to redraw. Rows at other positions keep the layout's own
            // colours for both the dot and the status.
            fl_frag_point.setCircleColor(context.getResources().getColor(R.color.ymmColorPrimary));
            tv_status.setTextColor(context.getResources().getColor(R.color.text_666666));
            tv_status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
