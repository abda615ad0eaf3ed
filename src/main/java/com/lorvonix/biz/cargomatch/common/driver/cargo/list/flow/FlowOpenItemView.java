/*
 * Inflates layout_flow_item_open into itself and applies the shared open/close background in each
 * constructor. FlowLayout appends one after the chips and, while collapsed, shows it at the end of
 * row two once chips were dropped; tapping it expands.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorvonix.biz.cargo.impl.R;

public class FlowOpenItemView extends RelativeLayout {
    public FlowOpenItemView(Context context) {
        super(context);
        init();
    }

    public FlowOpenItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowOpenItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_flow_item_open, this);
        setBackgroundResource(R.drawable.shape_flow_layout_item_back_open_close);
    }
}
