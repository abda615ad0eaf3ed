/*
 * Draws a horizontal bar whose width follows a 0–100 value. Construction inflates the progress
 * layout into this view and keeps its inner bar, and setProgress later resizes that bar.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvonix.biz_cargomatch.R;

public class CustomProgress extends LinearLayout {

    private LinearLayout progress_ll;

    public CustomProgress(Context context) {
        this(context, null);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_view_progress, this);
        progress_ll = (LinearLayout) view.findViewById(R.id.progress);

    }

    /**
     * 设置当前进度（0~100）
     * @param progress
     */
    public void setProgress(int progress) {
        // Maps progress onto a full width of 124 dp with a fixed height of 9 dp, doing the integer
        // math first. For example, 50 gives 50*124/100 = 62 dp, and at density 2.0 dip2px turns
        // that into 124 px after the +0.5 rounding.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(dip2px(progress * 124 / 100), dip2px(9));
        progress_ll.setLayoutParams(layoutParams1);
    }
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
