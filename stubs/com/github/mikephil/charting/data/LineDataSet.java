package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (the chart library is not served): entries drawn as
 * one line, in one colour.
 */
public class LineDataSet {
    private final List<Entry> values;
    private int color = 0xFF2A7FFF;

    /** The label is not drawn. */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
