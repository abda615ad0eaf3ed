package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

/** Stand-in for the chart library's line data set as its renderer reads it. */
public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    YAxis.AxisDependency getAxisDependency();

    boolean isVisible();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor(int index);

    float getValueTextSize();

    MPPointF getIconsOffset();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    float getCircleHoleRadius();

    /**
     * Takes no index here, unlike the library's getCircleColor(int), which gives a colour per
     * circle.
     */
    int getCircleColor();

    int getCircleHoleColor();

    boolean isDrawCircleHoleEnabled();
}
