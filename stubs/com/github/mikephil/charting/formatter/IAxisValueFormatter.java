package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart's axis value formatter (the chart library is not served): the text
 * of an axis label for a value.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value);
}
