/*
 * One timeline row. Both constructors inflate the row layout into this view and cache its children
 * in public fields. LtlTimeLineContainer writes to these fields directly when binding a stop,
 * setting the dot text and background, dash-line visibility, titles, times and tags. The only
 * styling fixed here is the tag's stroke background.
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

public class LtlTimeLineItemView extends LinearLayout {
    //时间轴上面的点
    public TextView dotView;
    //时间轴上面点上面的线
    public ImageView mTopDashLine;
    //时间轴上面点下面的线
    public ImageView mBottomDashLine;
    //时间轴上面点的容器
    public ViewGroup mLeftTimeLine;
    //标题，显示地址
    public TextView titleTv;
    /**
     * Time shown beside the title when the stop has no specific address.
     */
    public TextView titleTime;
    //配送说明标签
    public TextView mPickTagTv;
    /**
     * Contact line, filled only when a specific address exists.
     */
    public TextView subTitle;
    /**
     * Time shown under the title, used instead of titleTime when a specific address exists.
     */
    public TextView subTitleTime;
    //包含一些附加信息，如联系人
    public View subLayout;
    public DrawableCreateHelper mHelper;
    public LinearLayout mTitleLl;
    public LinearLayout mLLCloseLoadInf;

    public LtlTimeLineItemView(Context context) {
        super(context);
        init();
    }

    public LtlTimeLineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ltl_widget_timeline, this, true);
        initView();

    }

    private void initView() {
        dotView = findViewById(R.id.tv_dot);
        titleTv = findViewById(R.id.tv_title);
        titleTime = findViewById(R.id.tv_time_top);
        mTitleLl = findViewById(R.id.ll_top);
        subTitle = findViewById(R.id.tv_subtitle);
        subTitleTime = findViewById(R.id.tv_time);
        subLayout = findViewById(R.id.ll_bottom);
        mTopDashLine = findViewById(R.id.iv_top_line);
        mBottomDashLine = findViewById(R.id.iv_bottom_line);
        mLeftTimeLine = findViewById(R.id.left_timeline);
        mPickTagTv = findViewById(R.id.tv_pick_tag);
        // The stroke color and the 3dp width converted to pixels are applied once at inflation.
        // The text and visibility are set again on every bind.
        mPickTagTv.setBackground(SDWrapper.getStroke(Color.parseColor("#FF5B00"), ScreenUtils.dp2px(getContext(), 3)));
        // Collapse link; the container shows it only on the first unloading stop of an expanded
        // list.
        mLLCloseLoadInf = findViewById(R.id.ll_close_load_inf);
    }

}
