package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's YAxis (the chart library is not served): the minimum of the
 * chart's values (from the data where not set) and its limit lines.
 */
public class YAxis {
    private float axisMinimum = Float.NaN;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public enum AxisDependency {
        LEFT
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The minimum set, or NaN. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
