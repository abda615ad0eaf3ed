/*
 * Shows a short tip in a popup whose content is a single TextView built in code. Every constructor
 * runs initView, which makes the window background transparent and styles the text. setContentStr
 * fills the text from HTML, and getMeasureHeight measures the view as it stands, so it should be
 * called after the content is set.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.util.DensityUtil;

public class TipPopWindow extends PopupWindow {

    private TextView mTvContent;

    public TipPopWindow(Context context) {
        super(context);
        AppMethodBeat.i(230969);
        initView(context);
        AppMethodBeat.o(230969);
    }

    public TipPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(230970);
        initView(context);
        AppMethodBeat.o(230970);
    }

    public TipPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230971);
        initView(context);
        AppMethodBeat.o(230971);
    }

    private void initView(Context context) {
        AppMethodBeat.i(230972);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // space is 5dp in pixels, which gives padding of 15dp on the left and right, 5dp on top
        // and 10dp at the bottom.
        int space = DensityUtil.dip2px(context, 5);
        mTvContent = new TextView(context);
        mTvContent.setMaxWidth(DensityUtil.dip2px(context, 226));
        mTvContent.setBackgroundResource(R.drawable.bg_tips);
        mTvContent.setGravity(Gravity.CENTER_VERTICAL);
        mTvContent.setTextColor(0xFFFFFFFF);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvContent.setPadding(space * 3, space, space * 3, space * 2);
        setContentView(mTvContent);
        AppMethodBeat.o(230972);
    }

    public int getMeasureHeight() {
        AppMethodBeat.i(230973);
        int measuredHeight = 0;
        if (mTvContent != null) {
            // A spec value of 0 is MeasureSpec.UNSPECIFIED with size 0, so the height comes from
            // the current text and the view's own settings, not from any parent.
            mTvContent.measure(0, 0);
            measuredHeight = mTvContent.getMeasuredHeight();
        }
        AppMethodBeat.o(230973);
        return measuredHeight;
    }

    public void setContentStr(String strContent) {
        AppMethodBeat.i(230974);
        // Null or empty input is ignored, and the previous text stays in place.
        if (mTvContent != null && !TextUtils.isEmpty(strContent)) {
            mTvContent.setText(Html.fromHtml(strContent));
        }
        AppMethodBeat.o(230974);
    }
}
