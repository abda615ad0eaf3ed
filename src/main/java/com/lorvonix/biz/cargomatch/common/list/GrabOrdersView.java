/*
 * Text view styled as the fixed "去抢单" grab-order button in cargo lists. It uses white text on one
 * background drawable in the YMM client and dark gray text on another otherwise.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

/**
 * 货源列表去抢单按钮
 */
public class GrabOrdersView extends AppCompatTextView {

    /**
     * This constructor skips init, so a view made this way keeps default text and styling.
     */
    public GrabOrdersView(Context context) {
        super(context);
    }

    public GrabOrdersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrabOrdersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        boolean isYmm = AppClientUtil.isYMMApp();
        setTextColor(Color.parseColor(isYmm ? "#FFFFFF" : "#333333"));
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(Gravity.CENTER);
        setText("去抢单");
        setBackgroundResource(isYmm ? R.drawable.grab_orders_ymm : R.drawable.grab_orders_hcb);
    }

}
