/*
 * Summary row for the collapsed unloading stops. It inflates its layout into itself and exposes
 * the count text and the clickable area as public fields. LtlTimeLineContainer fills in the text
 * and attaches the expand listener.
 */
package com.lorvonix.biz.order.impl.common.tab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

public class LtlTimeLineExpandItemView extends LinearLayout {
    public TextView tv_total_address;
    public LinearLayout ll_expand_load_inf;

    public LtlTimeLineExpandItemView(Context context) {
        super(context);
        init();
    }

    public LtlTimeLineExpandItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ltl_widget_timeline_expand, this, true);
        initView();
    }

    private void initView() {
        ll_expand_load_inf = findViewById(R.id.ll_expand_load_inf);
        tv_total_address = findViewById(R.id.tv_total_address);
    }
}
