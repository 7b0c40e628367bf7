package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's XAxisRenderer (the chart library is not served): draws the x
 * labels under the content rectangle, spread evenly from the axis minimum to its maximum, each
 * through {@link #drawLabel}, which a subclass may change; each label stays inside the content
 * rectangle.
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setColor(0xFF666666);
        mAxisLabelPaint.setTextSize(10 * Resources.getSystem().getDisplayMetrics().scaledDensity);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws the labels for the range [min, max] the chart shows. */
    public void renderAxisLabels(Canvas c, float min, float max) {
        RectF rect = mViewPortHandler.getContentRect();
        int count = mXAxis.getLabelCount();
        float y = rect.bottom + mAxisLabelPaint.getTextSize() * 1.5f;
        for (int i = 0; i < count; i++) {
            float value = count == 1 ? min : min + (max - min) * i / (count - 1);
            float[] pt = {value, 0};
            mTrans.pointValuesToPixel(pt);
            String label = mXAxis.getValueFormatter() == null ? String.valueOf(Math.round(value))
                    : mXAxis.getValueFormatter().getFormattedValue(value);
            drawLabel(c, label, pt[0], y);
        }
    }

    /** Draws the label at x in the paint's alignment, moved inward where it would cross the content's edges. */
    protected void drawLabel(Canvas c, String label, float x, float y) {
        RectF rect = mViewPortHandler.getContentRect();
        float width = mAxisLabelPaint.measureText(label);
        Paint.Align align = mAxisLabelPaint.getTextAlign();
        float start = x - (align == Paint.Align.CENTER ? width / 2 : align == Paint.Align.RIGHT ? width : 0);
        float shift = Math.max(rect.left - start, Math.min(0, rect.right - width - start));
        c.drawText(label, x + shift, y, mAxisLabelPaint);
    }
}
