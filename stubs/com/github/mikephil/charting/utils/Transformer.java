package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart's Transformer (the chart library is not served): maps values to
 * pixels of the content rectangle, for the value ranges the chart last drew.
 */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin, xMax, yMin, yMax;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges the content rectangle shows. */
    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    /** Turns pairs of values (x, y, x, y, ...) into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF rect = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = rect.left + (pts[i] - xMin) / (xMax - xMin) * rect.width();
            pts[i + 1] = rect.bottom - (pts[i + 1] - yMin) / (yMax - yMin) * rect.height();
        }
    }
}
