package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (the chart library is not served): the picked entry's
 * highlight, handed to a marker.
 */
public class Highlight {
}
