/*
 * Shows one loading or unloading stop as a row: the constructor inflates the layout and caches its
 * child views, and fillHandingInfos then fills those views from one HandlingItem. The row's place
 * in the list picks the marker: a text badge for index 0 and a colored dot for any later row.
 * handleType picks the marker colors. Connector lines are shown or hidden from the row's position,
 * and, after layout, from how many lines the address wraps to. mClientTradeType is set at
 * construction and only read during filling, where it caps the address lines.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.customview.CircleView;
import com.lorvonix.biz.order.impl.common.orderdetail.model.HandlingItem;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;

/**
 * 货物详情 - 装卸货信息item
 */
public class GoodsDetailHandlingInfoView extends FrameLayout {

    private TextView tv_tag;
    private CircleView cv_tag;
    private TextView tv_address;
    private TextView tv_address_time;
    private TextView tv_address_top_time;
    private TextView tv_delivery_desc;
    private TextView tv_vertical_line;
    private TextView tv_vertical_line_2;

    private View view;

    /**
     * Value 3 lets the address wrap to two lines; any other value keeps it to one.
     */
    private int mClientTradeType;

    public GoodsDetailHandlingInfoView(Context context,int mClientTradeType) {
        super(context);
        initView(context);
        // Assigned after initView, so initView must not read it; only fillHandingInfos uses it.
        this.mClientTradeType = mClientTradeType;
    }


    private void initView(Context context) {
        // Inflating with this as the root attaches the layout to this FrameLayout, so every
        // findViewById below searches this view's own children.
        view = inflate(context, R.layout.viewholder_goods_info_handinfo, this);
        tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        cv_tag = (CircleView) view.findViewById(R.id.cv_tag);
        tv_address_time = (TextView) view.findViewById(R.id.tv_address_time);
        tv_address_top_time = (TextView) view.findViewById(R.id.tv_address_top_time);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        //竖线 1
        tv_vertical_line = (TextView) view.findViewById(R.id.tv_vertical_line);
        //竖线 2
        tv_vertical_line_2 = (TextView) view.findViewById(R.id.tv_vertical_line_2);
        //装卸货,配货时间
        tv_delivery_desc = (TextView) view.findViewById(R.id.tv_delivery_desc);
        // Delivery description styling is applied once here; filling only changes its text and
        // visibility.
        tv_delivery_desc.setTextColor(StyleUtil.getCargoCommonObColor());
        StyleUtil.setViewBackgroundResource(tv_delivery_desc,
                R.drawable.text_orange_round_rect_stroke, R.drawable.text_orange_round_rect_stroke_hcb);
        
        //竖线使用软件绘制
        tv_vertical_line.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        tv_vertical_line_2.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

    }


    /**
     * @param totalCount 总条数
     * @param currentIndex 当前位置
     */
    public void fillHandingInfos(int totalCount, int currentIndex, HandlingItem item) {
        // handleType 0 takes the blue branch with the "装" badge; any other value, including
        // unknown ones, takes the orange "卸" branch.
        if (item.handleType == 0) {
            if (currentIndex == 0) {
                tv_tag.setVisibility(View.VISIBLE);
                cv_tag.setVisibility(View.GONE);
                tv_tag.setText("装");
                tv_tag.setBackgroundResource(R.drawable.bg_shape_blue);
            } else {
                tv_tag.setVisibility(View.GONE);
                cv_tag.setVisibility(View.VISIBLE);
                cv_tag.setCircleColor(0xFF4B9CFF);
            }
        } else {
            if (currentIndex == 0) {
                tv_tag.setVisibility(View.VISIBLE);
                cv_tag.setVisibility(View.GONE);
                tv_tag.setText("卸");
                tv_tag.setBackgroundResource(R.drawable.bg_shape_yellow);
            } else {
                tv_tag.setVisibility(View.GONE);
                cv_tag.setVisibility(View.VISIBLE);
                cv_tag.setCircleColor(0xFFFC8700);
            }
            //只有一条或最后一条不需要竖线
            if (totalCount <= 1 || currentIndex == totalCount - 1) {
                tv_vertical_line.setVisibility(View.INVISIBLE);
            }
        }

        if (mClientTradeType == 3) {
            tv_address.setMaxLines(2);
        }else {
            tv_address.setMaxLines(1);
        }
        // Deferred with post so the line count is read after tv_address has been laid out with its
        // new max lines. The second vertical line shows only when the address fills exactly two
        // lines and the badge text set above is "装".
        tv_address.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tv_address.getLineCount();
                if (lineCount == 2 && tv_tag.getText().equals("装")) {
                    tv_vertical_line_2.setVisibility(View.VISIBLE);
                } else {
                    tv_vertical_line_2.setVisibility(View.GONE);
                }
            }
        });
        // Without a specificAddress, the address goes on the main line, the time goes on the top
        // time view, and the lower line is hidden. With a specificAddress, that value takes the
        // main line and the address moves to the lower line.
        if (item != null && TextUtils.isEmpty(item.specificAddress)) {
            if (item != null && !TextUtils.isEmpty(item.time)) {
                tv_address.setText(item.address);
                tv_address_top_time.setText(item.time);
            } else {
                tv_address.setText(item.address);
            }
            tv_address_time.setVisibility(View.GONE);
        } else if (item != null && !TextUtils.isEmpty(item.specificAddress)) {
            tv_address.setText(item.specificAddress);
            if (!TextUtils.isEmpty(item.time)) {
                // For an address "A" and time "B" the lower line reads "A    B", joined by four
                // spaces.
                tv_address_time.setText(item.address + "    " + item.time);
            } else {
                tv_address_time.setText(item.address);
            }
        }

        // A missing or empty deliveryDesc hides the orange-bordered label entirely rather than
        // leaving an empty box.
        if (item != null && !TextUtils.isEmpty(item.deliveryDesc)) {
            tv_delivery_desc.setVisibility(View.VISIBLE);
            tv_delivery_desc.setText(item.deliveryDesc);
        } else {
            tv_delivery_desc.setVisibility(View.GONE);
        }

        postInvalidate();
    }

}
