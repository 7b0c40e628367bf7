package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's XAxis (the chart library is not served): the x range of the chart
 * (from the data where not set), how many labels it shows (always spread evenly from the minimum
 * to the maximum) and their formatter.
 */
public class XAxis {
    private float axisMaximum = Float.NaN;
    private float axisMinimum = Float.NaN;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The maximum set, or NaN. */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** The minimum set, or NaN. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** The formatter set, or null for plain numbers. */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
