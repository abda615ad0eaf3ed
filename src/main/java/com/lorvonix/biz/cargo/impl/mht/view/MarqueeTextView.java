/*
 * Keeps a single-line text view scrolling its text as an endless marquee by making it look focused
 * all the time. The constructor sets up the single-line marquee, `isFocused` always reports true,
 * and both focus callbacks pass only focus gains to the base class, so a loss of focus never
 * reaches it.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Description: 强制获得焦点的TextView
 */
public class MarqueeTextView extends AppCompatTextView {


    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        AppMethodBeat.i(229846);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        // A repeat limit of -1 makes the marquee loop without end.
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
        AppMethodBeat.o(229846);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        AppMethodBeat.i(229847);
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
        AppMethodBeat.o(229847);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        AppMethodBeat.i(229848);
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
        AppMethodBeat.o(229848);
    }

    /**
     * The base text view scrolls a marquee only while the view counts as focused, so returning
     * true keeps the text moving.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
