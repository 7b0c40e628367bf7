/*
 * Shows a popup over a highlighted chart point with the entry's Y value, a status text derived
 * from that value, and a time read from the glucose record attached to the entry. The constructor
 * binds the three labels once, and refreshContent fills them on each highlight. getOffset then
 * places the popup centred just above the point.
 */
package com.solvelin.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import unnamed.DateUtils;
import unnamed.GlucoseUtils;
import unnamed.R;

/**
 * Only a (Context, boolean) constructor exists, so the view cannot be inflated from XML and must
 * be created in code.
 */
@SuppressLint("ViewConstructor")
public class CustomChartMarkView extends MarkerView {
    public TextView bsValueText;
    public TextView bsStatusText;
    public TextView timeText;

    public CustomChartMarkView(Context context, boolean showTime) {
        super(context, R.layout.common_custom_chart_markview);

        bsValueText = findViewById(R.id.tv_bs_value);
        bsStatusText = findViewById(R.id.tv_bs_status);
        timeText = findViewById(R.id.tv_bs_time);

        if (showTime) {
            timeText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the time label's space, so the marker size is the
            // same either way.
            timeText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Entries without attached data leave the labels with whatever text the previous highlight
        // set.
        if (e.getData() != null) {
            float value = e.getY();
            // The cast requires every entry's data to be a BloodGlucoseEntity; any other type
            // throws ClassCastException.
            BloodGlucoseEntity data = (BloodGlucoseEntity) e.getData();
            timeText.setText(DateUtils.format(data.getProcessedTimeMill(), "MM-dd HH:mm"));
            bsValueText.setText(String.valueOf(value));
            bsStatusText.setText(GlucoseUtils.getStatus(getContext(), value));
        }

        // Called after the text changes so the base MarkerView measures and lays out the view with
        // the new content.
        super.refreshContent(e, highlight);

    }

    @Override
    public MPPointF getOffset() {
        // For example, a 200×80 marker gives (-100, -80), so its bottom centre sits on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
