/*
 * Draws the chart in one pass: onDraw sets the content rectangle and the value ranges on the
 * shared transformer, then maps the limit lines, data lines and x labels through it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's LineChart (the chart library is not served): a plain view that
 * holds its data, its axes and a marker. It draws the left axis's limit lines, each data set as a
 * line over the x range (the axis's bounds, else the data's) and the x labels through its x-axis
 * renderer.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private LineData data;
    private MarkerView marker;
    private float extraBottomOffset;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The axis argument is ignored and the one transformer is returned, unlike MPAndroidChart,
     * which keeps a separate transformer for each y axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return transformer;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    /** Extra room under the x labels, in dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        setData(null);
    }

    /**
     * The marker is only kept here and never drawn, whereas MPAndroidChart draws it over a
     * highlighted value.
     */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * This disables the whole view, while MPAndroidChart only sets a flag that turns off touch
     * gestures on the chart.
     */
    public void setTouchEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float labelRoom = 20 * density;
        viewPortHandler.getContentRect().set(8 * density, 8 * density, getWidth() - 8 * density,
                getHeight() - labelRoom - extraBottomOffset * density);
        // ranges: the axes' bounds where set, else those of the data and the limit lines
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            yMin = Math.min(yMin, line.getLimit());
            yMax = Math.max(yMax, line.getLimit());
        }
        xMin = Float.isNaN(xAxis.getAxisMinimum()) ? xMin : xAxis.getAxisMinimum();
        xMax = Float.isNaN(xAxis.getAxisMaximum()) ? xMax : xAxis.getAxisMaximum();
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? Math.min(0, yMin) : axisLeft.getAxisMinimum();
        if (xMin > xMax || yMin > yMax) {
            return; // nothing to draw
        }
        transformer.prepare(xMin, xMax == xMin ? xMin + 1 : xMax, yMin, yMax == yMin ? yMin + 1 : yMax);

        RectF rect = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFE5484D);
        for (LimitLine line : axisLeft.getLimitLines()) {
            float[] pt = {xMin, line.getLimit()};
            transformer.pointValuesToPixel(pt);
            canvas.drawLine(rect.left, pt[1], rect.right, pt[1], paint);
        }
        paint.setStrokeWidth(2 * density);
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                Path path = new Path();
                boolean first = true;
                for (Entry e : set.getValues()) {
                    float[] pt = {e.getX(), e.getY()};
                    transformer.pointValuesToPixel(pt);
                    if (first) {
                        path.moveTo(pt[0], pt[1]);
                    } else {
                        path.lineTo(pt[0], pt[1]);
                    }
                    first = false;
                }
                paint.setColor(0xFF2A7FFF);
                canvas.drawPath(path, paint);
            }
        }
        xAxisRenderer.renderAxisLabels(canvas, xMin, xMax);
    }
}
