/*
 * A bold, centered label reading 去抢单 whose colors depend on AppClientUtil.isYMMApp(): white text
 * on grab_orders_ymm in that client, and #333333 text on grab_orders_hcb otherwise.
 */
package com.mb.cargomatch.common.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

/**
 * 货源列表项-去抢单
 */

public class GrabOrdersView extends AppCompatTextView {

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

    /**
     * Styling is set in code, so XML inflation (which reaches here through the two-argument
     * constructor) has its textColor, gravity, text and background attributes replaced by these
     * values.
     */
    public void init() {
        boolean isYMMApp = AppClientUtil.isYMMApp();
        setTextColor(Color.parseColor(isYMMApp ? "#FFFFFF" : "#333333"));
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(Gravity.CENTER);
        setText("去抢单");
        setBackgroundResource(isYMMApp ? R.drawable.grab_orders_ymm : R.drawable.grab_orders_hcb);
    }


}
