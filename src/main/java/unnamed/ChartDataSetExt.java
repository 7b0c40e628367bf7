/*
 * Extends the chart data set contract with highlight icon and state, colors and line width.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ChartDataSetExt<T extends Entry> extends ChartDataSet<T> {
    Drawable getHighlightIcon();
    boolean isHighlighted();
    int getColor();

    int getFillColor();

    float getLineWidth();
}
