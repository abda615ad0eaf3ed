package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the chart library's axis: its range, labels, grid and limit lines. */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private float gridLineWidth = 1f;
    private int gridColor = android.graphics.Color.GRAY;
    private int axisLineColor = android.graphics.Color.GRAY;
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    /**
     * Unset bounds read as NaN here, where the library returns the range it worked out from the
     * data.
     */
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * The library clamps the count to 2 through 25; this stub stores it as given.
     */
    public void setLabelCount(int labelCount, boolean force) {
        this.labelCount = labelCount;
        this.forceLabels = force;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Drops a set maximum, so the axis is back to its unset state. */
    public void resetAxisMaximum() {
        axisMaximum = Float.NaN;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
