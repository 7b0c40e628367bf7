/*
 * Checks two custom views without an activity. A MaxHeightRecyclerView is filled with ten rows 50
 * px tall and measured with no height limit, so its height depends only on its maxHeight
 * attribute. A RangeChartView draws onto a canvas that counts rounded rectangles; the chart draws
 * bars only once percentages and descriptions are set.
 */
package com.solvelin.common.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Ten 50 px rows give a natural height of 10 × 50 = 500 px, which the measured height shows
     * unless the view caps it.
     */
    private int measuredHeight(MaxHeightRecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) {
                View v = new View(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(v) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { }
            @Override public int getItemCount() { return 10; }
        });
        // An exact width of 100 and an unspecified height mean only the view's own cap can limit
        // the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return list.getMeasuredHeight();
    }

    @Test
    public void maxHeightFromXmlCapsTheList() {
        // A maxHeight of 120px caps the 500 px list at 120.
        MaxHeightRecyclerView capped = new MaxHeightRecyclerView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "120px").build());
        assertEquals(120, measuredHeight(capped));
        // With no attribute the list keeps its full 500 px, so there is no default cap.
        MaxHeightRecyclerView free = new MaxHeightRecyclerView(context,
                Robolectric.buildAttributeSet().build());
        assertEquals(500, measuredHeight(free));
    }

    @Test
    public void rangeChartDrawsOneBarPerLevelOnceDescribed() {
        // A one-element array is used as the counter because the anonymous Canvas can change its
        // element but not a captured local.
        int[] bars = {0};
        // Counts every rounded rectangle not painted 0xFFF5F6FA; only those are counted as bars.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)) {
            @Override public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, Paint p) {
                if (p.getColor() != 0xFFF5F6FA) bars[0]++;
            }
        };
        RangeChartView chart = new RangeChartView(context);
        // layout gives the chart its 1000 × 600 size without a parent view.
        chart.layout(0, 0, 1000, 600);
        chart.setDisableType(2);
        chart.draw(canvas);
        // Before any data is set, no counted rectangle is drawn.
        assertEquals(0, bars[0]);

        // The fields are set directly; five levels at 20% each with five descriptions give exactly
        // five bars.
        for (int i = 0; i < 5; i++) chart.percentages[i] = 20f;
        chart.descriptions = new String[]{"a", "b", "c", "d", "e"};
        chart.draw(canvas);
        assertEquals(5, bars[0]);
    }
}
