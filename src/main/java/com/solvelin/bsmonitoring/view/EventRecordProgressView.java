/*
 * Draws a time axis for a chosen window: a thin line a third of the way down and four evenly
 * spaced "HH:mm" labels along the bottom edge. setTimeRange stores the window and asks for a
 * redraw. onDraw draws nothing until hours is above zero, so the view stays blank before the first
 * call.
 */
package com.solvelin.bsmonitoring.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DateUtils;
import unnamed.DensityUtils;

/**
 * The time axis under the monitoring chart: a line over the chosen window with four time labels,
 * from its start to its end ("HH:mm").
 */
public class EventRecordProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private long endTime;
    private int hours;

    public EventRecordProgressView(Context context) {
        this(context, null);
    }

    public EventRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(DensityUtils.dp(10));
    }

    /**
     * hours only gates drawing; the label times come from startTime and endTime alone.
     */
    public void setTimeRange(long startTime, long endTime, int hours) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.hours = hours;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hours <= 0) {
            return;
        }
        float line = getHeight() / 3f;
        canvas.drawLine(0, line, getWidth(), line, paint);
        for (int i = 0; i <= 3; i++) {
            // Label i is the time i thirds of the way through the window, so 06:00 to 12:00 gives
            // 06:00, 08:00, 10:00 and 12:00.
            String label = DateUtils.formatTime(startTime + (endTime - startTime) * i / 3, "HH:mm");
            // Spreading the labels over the width minus the label's own width puts the first flush
            // left and the last flush right, so neither is clipped.
            float x = (getWidth() - paint.measureText(label)) * i / 3f;
            // Setting the baseline at the height minus the descent keeps descenders inside the
            // view.
            canvas.drawText(label, x, getHeight() - paint.descent(), paint);
        }
    }
}
