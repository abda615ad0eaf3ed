package com.github.mikephil.charting.utils;

/** Stand-in for the chart library's point. */
public class MPPointF {
    public float x;
    public float y;

    public static MPPointF getInstance(MPPointF copy) {
        MPPointF point = new MPPointF();
        point.x = copy.x;
        point.y = copy.y;
        return point;
    }

    /**
     * No-op here, unlike the library's pool.
     */
    public static void recycleInstance(MPPointF point) {
    }
}
