package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (the chart library is not served): entries drawn as
 * one line.
 */
public class LineDataSet {
    private final List<Entry> values;

    /** The label is not drawn. */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public List<Entry> getValues() {
        return values;
    }
}
