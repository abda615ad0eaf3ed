// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.ui.StartEndView: the
// start and end of a route on one line, with an arrow between.
package com.lorvonix.lib.commonbusiness.ymmbase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StartEndView extends LinearLayout {
    private final TextView mStart;
    private final TextView mEnd;

    public StartEndView(Context context) {
        this(context, null);
    }

    public StartEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mStart = addText(context);
        TextView arrow = addText(context);
        arrow.setText(" → ");
        mEnd = addText(context);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(0xFF333333);
        text.setTextSize(16);
        text.setSingleLine();
        addView(text);
        return text;
    }

    public StartEndView start(CharSequence start) {
        mStart.setText(start);
        return this;
    }

    public StartEndView end(CharSequence end) {
        mEnd.setText(end);
        return this;
    }
}
