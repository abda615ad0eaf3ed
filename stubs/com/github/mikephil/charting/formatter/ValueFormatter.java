package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/** Stand-in for the chart library's formatter of axis values and point labels. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
