/*
 * A plain tile that inflates its layout and sets a fixed background once, whichever constructor
 * runs; it keeps no state or data of its own.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorvonix.biz.cargo.impl.R;

public class FlowCloseItemView extends RelativeLayout {

    public FlowCloseItemView(Context context) {
        super(context);
        init();
    }

    public FlowCloseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowCloseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_flow_item_close, this);
        // The background goes on this container itself, not on a child view.
        setBackgroundResource(R.drawable.shape_flow_layout_item_back_open_close);
    }
}
