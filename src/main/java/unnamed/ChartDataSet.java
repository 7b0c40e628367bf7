package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * A chart data set of entries.
 */
public interface ChartDataSet<T extends Entry> {
}
