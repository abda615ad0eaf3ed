package com.github.mikephil.charting.animation;

/** Stand-in for the chart library's animator: charts show at once, so both phases are whole. */
public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
