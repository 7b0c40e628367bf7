package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's LimitLine (the chart library is not served): a horizontal line
 * across the chart at a value of the y axis.
 */
public class LimitLine {
    private final float limit;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }
}
