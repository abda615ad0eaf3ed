/*
 * Draws a grey text label followed by an arrow icon as a horizontal expand/collapse toggle.
 * refreshStatus sets both the label and the icon from one flag. isExpanded reads the state back
 * from the label text, so the label is the only stored state. The view starts in its expanded
 * form.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.util.DensityUtil;

public class ExpandToggleView extends LinearLayout {

    private TextView tv;
    private ImageView iv;

    public ExpandToggleView(Context context) {
        this(context, null);
    }

    public ExpandToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        addText();
        addImg();
        // Sets the initial expanded look. Without it the label would stay empty and isExpanded
        // would report false.
        refreshStatus(true);

    }

    private void addText() {
        tv = new TextView(getContext());
        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv.setTextSize(12);
        tv.setTextColor(0xff999999);
        tv.setPadding(0, 0, DensityUtil.dip2px(getContext(), 5), 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        addView(tv);
    }

    private void addImg() {
        iv = new ImageView(getContext());
        // This first image is replaced at once by refreshStatus during init.
        iv.setImageResource(R.drawable.icon_truck_up);
        addView(iv);
    }

    public void refreshStatus(boolean isExpanded) {
        tv.setText(isExpanded ? "收起" : "展开");
        iv.setImageResource(isExpanded ? R.drawable.icon_truck_up : R.drawable.icon_truck_down);
    }

    public boolean isExpanded(){
        // Any text set other than through refreshStatus makes this return false.
        return "收起".equals(tv.getText().toString());
    }
}
