/*
 * Builds one timeline row by inflating the shared timeline layout into this LinearLayout and
 * caching its child views in public fields. TimeLineContainer creates these rows and writes into
 * the fields while binding each entry. Both constructors take the same path.
 */
package com.lorvonix.biz.order.impl.common.tab.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;

public class TimeLineItemView extends LinearLayout {
    public DrawableCreateHelper mHelper;
    public TextView dotView;
    public TextView titleTv;
    public TextView titleTime;
    public TextView subTitle;
    public TextView subTitleTime;
    public View subLayout;

    public ImageView mTopDashLine;
    public ImageView mBottomDashLine;
    public TextView mPickTagTv;

    public ViewGroup mLeftTimeLine;

    public TimeLineItemView(Context context) {
        super(context);
        init();
    }

    public TimeLineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaching to this view makes the layout's widgets direct descendants, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_timeline, this, true);
        initView();
    }

    private void initView() {
        dotView = findViewById(R.id.tv_dot);
        titleTv = findViewById(R.id.tv_title);
        titleTime = findViewById(R.id.tv_time_top);
        subTitle = findViewById(R.id.tv_subtitle);
        subTitleTime = findViewById(R.id.tv_time);
        subLayout = findViewById(R.id.ll_bottom);
        mTopDashLine = findViewById(R.id.iv_top_line);
        mBottomDashLine = findViewById(R.id.iv_bottom_line);
        mLeftTimeLine = findViewById(R.id.left_timeline);
        mPickTagTv = findViewById(R.id.tv_pick_tag);
        // The pick tag gets a stroked background built from a parsed color and a 3dp value
        // converted to pixels for this context.
        mPickTagTv.setBackground(SDWrapper.getStroke(Color.parseColor("#FF5B00"), ScreenUtils.dp2px(getContext(), 3)));
    }
}
