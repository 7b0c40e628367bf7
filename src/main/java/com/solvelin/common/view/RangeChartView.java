/*
 * Draws horizontal percentage bars, one per row, each with a title, a range sub-label, a coloured
 * filled part, a grey track for the rest, the percentage and a description. setDisableType fills
 * the names, range texts and colours from one of four presets and redraws. percentages and
 * descriptions are set directly through the public fields. onDraw indexes percentages, barColors
 * and descriptions by row, so each needs at least as many elements as levelNames.
 */
package com.solvelin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.StringUtils;

public class RangeChartView extends View {
    public Paint gridPaint;
    public Paint barPaint;
    public Paint measurePaint;
    public Paint subLabelPaint;
    public Paint titlePaint;
    public int textColor = Color.BLACK;

    public int barColor = Color.rgb(22, 85, 164);

    /**
     * Recomputed on every draw from the view height, so setting it from outside has no lasting
     * effect.
     */
    public int barHalfHeight = 0;

    /**
     * Percent values, 0 to 100, by row index; only the first levelNames.size() entries are drawn.
     */
    public Float[] percentages = new Float[]{0f, 0f, 0f, 0f, 0f,
            0f, 0f, 0f, 0f, 0f, 0f, 0f};

    public List<String> levelNames = new ArrayList<>();
    public List<String> rangeTexts = new ArrayList<>();
    public List<Integer> barColors = new ArrayList<>();
    public String[] descriptions;

    /**
     * Colour of the track that fills the part of each row the bar does not cover.
     */
    public int trackColor=Color.parseColor("#F5F6FA");


    public RangeChartView(Context context) {
        this(context, null);
    }

    public RangeChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    public void initPaints(Context context, AttributeSet attrs) {
        gridPaint = new Paint();
        gridPaint.setColor(Color.GRAY);

        barPaint = new Paint();
        barPaint.setColor(barColor);

        measurePaint = new Paint();
        measurePaint.setColor(textColor);
        measurePaint.setTextSize(DensityUtils.dp(6));
        measurePaint.setAntiAlias(true);
        measurePaint.setTextAlign(Paint.Align.LEFT);

        subLabelPaint = new Paint();
        subLabelPaint.setColor(Color.parseColor("#999999"));
        subLabelPaint.setTextSize(DensityUtils.dp(8));
        subLabelPaint.setAntiAlias(true);
        subLabelPaint.setTextAlign(Paint.Align.LEFT);


        titlePaint = new Paint();
        titlePaint.setColor(textColor);
        titlePaint.setTextSize(DensityUtils.dp(10));
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.LEFT);


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn while StringUtils.isEmpty reports the names, range texts or
        // descriptions as empty.
        if (StringUtils.isEmpty(levelNames) || StringUtils.isEmpty(rangeTexts) || StringUtils.isEmpty(descriptions) ) {
            return;
        }

        int realWidth = getWidth();
        int realHeight = getHeight();


        // The left 16% holds the labels, and 84% of the width is the reference edge for the bar
        // geometry below.
        int leftOffset = (int) (realWidth * 0.16);
        int rightEdge = (int) (realWidth * 0.84);



        Paint.FontMetrics measureMetrics = measurePaint.getFontMetrics();
        int validHeight = (int) (realHeight - (measureMetrics.bottom - measureMetrics.top));
        // Integer division happens before the 0.30 factor: a validHeight of 240 gives 20 * 0.30 =
        // 6, so bars are 12 px tall.
        barHalfHeight = (int) (validHeight / 12 * 0.30);


        Paint.FontMetrics titleMetrics= titlePaint.getFontMetrics();
        for (int i = levelNames.size() - 1; i >= 0; i--) {
            // rows are laid out on a fixed grid of five slots
            int eachItemHeight = validHeight / 5;
            // This equals (4 - i) slots plus half the title height, so row 0 sits in the bottom
            // slot and row 4 in the top. With validHeight 240 each slot is 48, and row 0 starts at
            // 192 plus that half height. Indices above 4 would land above the view.
            float YPoint = (5 - i) * eachItemHeight - eachItemHeight + (titleMetrics.bottom - titleMetrics.top) / 2f;


            canvas.drawText(levelNames.get(i), 0, YPoint + barHalfHeight, titlePaint);
            canvas.drawText(rangeTexts.get(i), 0, YPoint + barHalfHeight + DensityUtils.dp(10), subLabelPaint);

            int originRightEdge= rightEdge- leftOffset/3 * 2;
            // With width 600: leftOffset 96, rightEdge 504, originRightEdge 440, and the bar
            // starts at 128. A value of 50% ends the bar at 440 * 0.5 + 128 = 348.
            float measureEdge = originRightEdge * (percentages[i] / 100f) + leftOffset + leftOffset / 3;


            barPaint.setColor(barColors.get(i));
            // Zero or negative draws no bar. Exactly 100 or more insets both ends by dp(10) and
            // pulls the end in by leftOffset / 3 more.
            if (percentages[i] > 0 && percentages[i] < 100) {
                canvas.drawRoundRect(leftOffset + leftOffset / 3, YPoint, measureEdge, YPoint + barHalfHeight * 2, 10, 10, barPaint);
            } else if (percentages[i] >= 100) {
                canvas.drawRoundRect(leftOffset + leftOffset / 3 + DensityUtils.dp(10), YPoint, measureEdge-leftOffset/3-DensityUtils.dp(10), YPoint + barHalfHeight * 2, 10, 10, barPaint);
            }


            // Continuing the 50% example: 348 + 472 * 0.5 - 44 = 540. The percentage text and
            // description start just after this point.
            float trackEnd = measureEdge + (rightEdge - leftOffset / 3) * (1 - percentages[i] / 100f) - originRightEdge / 10;
            barPaint.setColor(trackColor);
            // The track is skipped only when the value is 100 or more. Its drawn span is shortened
            // by dp(10) at each end and by leftOffset / 3 on the right.
            if ((1 - percentages[i] / 100f) > 0) {
                canvas.drawRoundRect(DensityUtils.dp(10) + measureEdge, YPoint, trackEnd - leftOffset / 3 - DensityUtils.dp(10), YPoint + barHalfHeight * 2, 10, 10, barPaint);
            }


            // "#.#" keeps at most one decimal, so 33.33 shows as "33.3%" and 50.0 as "50%".
            canvas.drawText(new DecimalFormat("#.#").format(percentages[i]) + "%", trackEnd + DensityUtils.dp(8), YPoint + barHalfHeight, titlePaint);
            canvas.drawText(descriptions[i], trackEnd + DensityUtils.dp(8), YPoint + barHalfHeight * 3, subLabelPaint);
        }



    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Type 1 gives three rows, type 2 five and type 3 four; any other value gives a different
     * four-row set. The lists are cleared first so repeated calls do not pile up rows. percentages
     * and descriptions are left as they are and must match the new row count.
     */
    public void setDisableType(int type) {
        levelNames.clear();
        rangeTexts.clear();
        barColors.clear();
        if (type == 1) {
            levelNames.add("低于目标范围");
            levelNames.add("目标范围");
            levelNames.add("高于目标范围");

            rangeTexts.add("＜3.9mmol/L");
            rangeTexts.add("3.9-10.0mmol/L");
            rangeTexts.add("＞10.0mmol/L");

            barColors.add(Color.parseColor("#FF4848"));
            barColors.add(Color.parseColor("#00D5B8"));
            barColors.add(Color.parseColor("#FFC54A"));
        }else if (type == 2) {
            levelNames.add("低于目标范围");
            levelNames.add("低于目标范围");
            levelNames.add("目标范围");
            levelNames.add("高于目标范围");
            levelNames.add("高于目标范围");

            rangeTexts.add("＜3.0mmol/L");
            rangeTexts.add("＜3.9mmol/L");
            rangeTexts.add("3.9-10.0mmol/L");
            rangeTexts.add("＞10.0mmol/L");
            rangeTexts.add("＞13.9mmol/L");

            barColors.add(Color.parseColor("#D6000E"));
            barColors.add(Color.parseColor("#FF4848"));
            barColors.add(Color.parseColor("#00D5B8"));
            barColors.add(Color.parseColor("#FFC54A"));
            barColors.add(Color.parseColor("#FF8800"));
        }else if (type == 3) {

            levelNames.add("低于目标范围");
            levelNames.add("低于目标范围");
            levelNames.add("目标范围");
            levelNames.add("高于目标范围");

            rangeTexts.add("＜3.0mmol/L");
            rangeTexts.add("＜3.5mmol/L");
            rangeTexts.add("3.5-7.8mmol/L");
            rangeTexts.add("＞7.8mmol/L");

            barColors.add(Color.parseColor("#D6000E"));
            barColors.add(Color.parseColor("#FF4848"));
            barColors.add(Color.parseColor("#00D5B8"));
            barColors.add(Color.parseColor("#FFC54A"));
        } else {
            levelNames.add("低于目标范围");
            levelNames.add("目标范围");
            levelNames.add("高于目标范围");
            levelNames.add("高于目标范围");

            rangeTexts.add("＜3.9mmol/L");
            rangeTexts.add("3.9-10.0mmol/L");
            rangeTexts.add("＞10.0mmol/L");
            rangeTexts.add("＞13.9mmol/L");

            barColors.add(Color.parseColor("#FF4848"));
            barColors.add(Color.parseColor("#00D5B8"));
            barColors.add(Color.parseColor("#FFC54A"));
            barColors.add(Color.parseColor("#FF8800"));
        }

        // Schedules onDraw so the new rows appear.
        invalidate();


    }
}
