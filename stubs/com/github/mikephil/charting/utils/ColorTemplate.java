package com.github.mikephil.charting.utils;

/** Stand-in for the chart library's colours. */
public class ColorTemplate {
    /** No colour: a transparent hole is cut out. */
    public static final int COLOR_NONE = android.graphics.Color.TRANSPARENT;
}
