package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Stand-in for the chart library's mapping of values to pixels: the axes' ranges onto the content area. */
public class Transformer {
    private final ViewPortHandler viewPort;
    private final AxisBase xAxis;
    private final AxisBase yAxis;

    public Transformer(ViewPortHandler viewPort, AxisBase xAxis, AxisBase yAxis) {
        this.viewPort = viewPort;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    /**
     * Maps linearly onto the content area, with none of the library's zoom, pan or offset
     * matrices.
     */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = viewPort.content.left + viewPort.content.width() * fraction(points[i], xAxis);
            points[i + 1] = viewPort.content.bottom - viewPort.content.height() * fraction(points[i + 1], yAxis);
        }
    }

    public float[] generateTransformedValuesLine(ILineDataSet dataSet, float phaseX, float phaseY, int from, int to) {
        // Ignores phaseX, which the library uses to cut the point count.
        int count = Math.max(0, Math.min(to, dataSet.getEntryCount() - 1) - from + 1);
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry entry = dataSet.getEntryForIndex(from + i);
            points[2 * i] = entry.getX();
            points[2 * i + 1] = entry.getY() * phaseY;
        }
        pointValuesToPixel(points);
        return points;
    }

    private static float fraction(float value, AxisBase axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return range > 0 ? (value - axis.getAxisMinimum()) / range : 0.5f;
    }
}
