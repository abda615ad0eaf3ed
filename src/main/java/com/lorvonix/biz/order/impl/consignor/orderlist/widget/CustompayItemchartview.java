/*
 * Draws a vertical timeline of sub-payment rows. Each row shows a status icon with "name  amount"
 * and a right-hand payStatus text, and a thin vertical line between rows sits under the icon's
 * center. Paid rows use a green check icon, green text and a green line; unpaid rows use a grey
 * dot and a grey line. creatPayItemView stores the row's left margin and half icon width in fields
 * that createDivider reads next, so each divider must be built right after the row above it.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil;
import com.lorvonix.biz.order.impl.common.utils.TextViewUtil;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.PendingPayItem;

import java.util.List;

public class CustompayItemchartview extends LinearLayout {

    /**
     * Left margin in dp and half icon width in px of the row built most recently, read by
     * createDivider.
     */
    int currPaddingSize;
    int currDrawableHalfSize;

    public CustompayItemchartview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 7dp top and bottom padding, 12dp right and no left padding; rows supply their own left
        // margin.
        setBackgroundColor(Color.parseColor("#FBFBFB"));
        setPadding(0, DisplayUtils.dip2px(getContext(), 7f), DisplayUtils.dip2px(getContext(), 12f), DisplayUtils.dip2px(getContext(), 7f));
        setOrientation(VERTICAL);
    }

    public void setDataAndShow(List<PendingPayItem.SubPayInfo> dataList) {

        // A null or empty list hides the view without removing earlier rows.
        if (dataList == null || dataList.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // Rows from a previous call are removed so a rebind does not stack them.
        removeAllViews();

        for (PendingPayItem.SubPayInfo subPayInfo : dataList) {
            String showtxt = subPayInfo.name + "  " + subPayInfo.amount;

            addView(creatItemView(creatPayItemView(showtxt, subPayInfo.isPaid == 1), subPayInfo.payStatus));

            // A divider follows every row but the last, so three items give five children: row,
            // line, row, line, row. Each line's color follows the row above it.
            if (dataList.indexOf(subPayInfo) < dataList.size() - 1) {
                addView(createDivider(subPayInfo.isPaid == 1));
            }
        }
    }

    private View creatPayItemView(String showTxt, boolean isAlreadyPayed) {
        TextView displayView = new TextView(getContext());

        displayView.setText(Html.fromHtml(showTxt));
        displayView.setTextSize(14f);

        String strColor;
        Drawable drawable;
        // A paid row uses a 17dp margin and 13dp icon padding. An unpaid row uses 20dp and 16dp,
        // with a grey dot drawn at 3.5dp.
        if (isAlreadyPayed) {
            drawable = getResources().getDrawable(R.drawable.icon_green_tag_right);
            strColor = "#72C73A";
        } else {
            drawable = DrawableUtil.getCiclePointDrawable(Color.parseColor("#D9D9D9"), DisplayUtils.dip2px(getContext(), 3.5f));
            strColor = "#333333";
        }
        TextViewUtil.setDrawableLeft(displayView, drawable);

        currDrawableHalfSize = drawable.getBounds().width() / 2;
        displayView.setTextColor(Color.parseColor(strColor));
        displayView.setCompoundDrawablePadding(DisplayUtils.dip2px(getContext(), isAlreadyPayed ? 13 : 16));
        // Zero width with weight 1 makes the text take the room left over after the wrap-content
        // status text.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        currPaddingSize = isAlreadyPayed ? 17 : 20;
        params.setMargins(DisplayUtils.dip2px(getContext(), currPaddingSize), 0, 0, 0);
        displayView.setLayoutParams(params);
        displayView.setGravity(Gravity.CENTER_VERTICAL);
        return displayView;
    }

    private View creatItemView(View itemview, String payStatuStr) {
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setOrientation(HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);

        rootView.addView(itemview);

        // 设置内容视图布局参数
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(rootParams);

        TextView payStatu = new TextView(getContext());

        payStatu.setTextSize(12f);
        payStatu.setTextColor(Color.parseColor("#C9C9C9"));
        payStatu.setGravity(Gravity.CENTER);

        payStatu.setText(Html.fromHtml(payStatuStr));

        LayoutParams payStatuParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        payStatuParams.weight = 0;
        payStatu.setLayoutParams(payStatuParams);

        rootView.addView(payStatu);

        return rootView;
    }


    private View createDivider(boolean isAlreadyPayed) {
        View view = new View(getContext());

        LayoutParams params = new LayoutParams(DisplayUtils.dip2px(getContext(), 1), DisplayUtils.dip2px(getContext(), isAlreadyPayed ? 18f : 20f));

        // The line's left offset is the row's margin plus half the icon width, which puts it under
        // the icon's center. For an unpaid row that is 20dp plus half the dot's bounds width.
        params.setMargins(DisplayUtils.dip2px(getContext(), currPaddingSize) + currDrawableHalfSize, 0, 0, 0);
        view.setLayoutParams(params);

        view.setBackgroundColor(Color.parseColor(isAlreadyPayed ? "#72C73A" : "#CECECE"));

        return view;
    }
}
