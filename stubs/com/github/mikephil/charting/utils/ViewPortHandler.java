package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Stand-in for the chart library's content area of a chart. */
public class ViewPortHandler {
    public final RectF content = new RectF();

    public boolean isInBoundsLeft(float x) {
        return x >= content.left;
    }

    public boolean isInBoundsRight(float x) {
        return x <= content.right;
    }

    public boolean isInBoundsY(float y) {
        return y >= content.top && y <= content.bottom;
    }
}
