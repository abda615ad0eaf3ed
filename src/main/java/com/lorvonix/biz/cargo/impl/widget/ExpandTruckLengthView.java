/*
 * A toggle row inflated from a layout that shows a text label and an arrow icon for an expanded or
 * collapsed state. The view keeps no state of its own: callers pass the state to setStatus, which
 * picks the label and the up or down arrow. init leaves the row collapsed at first.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public class ExpandTruckLengthView extends FrameLayout {
    private TextView mExpandTv;
    private ImageView mArrowIv;

    public ExpandTruckLengthView(Context context) {
        super(context);
        AppMethodBeat.i(230715);
        init(context, null, 0, 0);
        AppMethodBeat.o(230715);
    }

    public ExpandTruckLengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(230716);
        init(context, attrs, 0, 0);
        AppMethodBeat.o(230716);
    }

    public ExpandTruckLengthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(230717);
        init(context, attrs, defStyle, 0);
        AppMethodBeat.o(230717);
    }

    public ExpandTruckLengthView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        AppMethodBeat.i(230718);
        init(context, attrs, defStyle, defStyleRes);
        AppMethodBeat.o(230718);
    }


    /**
     * All constructors funnel here; inflate attaches the layout as children of this view, so the
     * findViewById lookups must come after it, and setStatus needs both views found.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        AppMethodBeat.i(230719);
        View.inflate(context, R.layout.layout_truck_length_expand, this);
        mExpandTv = findViewById(R.id.tv_expand);
        mArrowIv = findViewById(R.id.iv_arrow);
        setStatus(false);
        AppMethodBeat.o(230719);
    }

    /**
     * true shows the collapse label with the up arrow, false the expand label with the down arrow;
     * repeating a value just sets the same text and image again.
     */
    public void setStatus(boolean isExpand) {
        AppMethodBeat.i(230720);
        if (isExpand) {
            mExpandTv.setText("收起");
            mArrowIv.setImageResource(R.drawable.icon_truck_up);
        } else {
            mExpandTv.setText("展开");
            mArrowIv.setImageResource(R.drawable.icon_truck_down);
        }
        AppMethodBeat.o(230720);
    }
}
