package unnamed;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.view.CustomChartMarkView;

import java.util.ArrayList;
import java.util.List;

/**
 * The glucose charts of the daily report. Values are drawn in the user's unit, each entry carrying
 * its reading for the marker. The day and night curves put a reading at its minute (epoch millis
 * / 60000, the unit of their axis bounds); a meal or exercise curve spreads its window over 0 to
 * maxAxis.
 */
public final class ChartUtils {

    /**
     * A marker with the reading's value and status (and its time when showTime), the y axis from 0,
     * x values (minutes since the epoch) labelled as clock times.
     */
    public static void initChart(Context context, LineChart chart, boolean showTime) {
        chart.setMarker(new CustomChartMarkView(context, showTime));
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getXAxis().setValueFormatter(value -> DateUtils.format(Math.round(value) * 60000L, "HH:mm"));
    }

    public static void setTouchEnabled(LineChart chart, boolean enabled) {
        chart.setTouchEnabled(enabled);
    }

    /** Lines at the upper and lower limits (mmol/L), drawn in the user's unit. */
    public static void setTargetRange(LineChart chart, float upper, float lower) {
        YAxis axis = chart.getAxisLeft();
        axis.removeAllLimitLines();
        axis.addLimitLine(new LimitLine(GlucoseUnitConverter.convert(upper)));
        axis.addLimitLine(new LimitLine(GlucoseUnitConverter.convert(lower)));
    }

    public static void setLineData(LineChart chart, List<BloodGlucoseEntity> list) {
        List<Entry> entries = new ArrayList<>();
        for (BloodGlucoseEntity entity : list) {
            entries.add(entry(entity.getProcessedTimeMill() / 60000, entity));
        }
        chart.setData(new LineData(new LineDataSet(entries, "")));
    }

    /** The readings of [axisMinimum, axisMaximum] (millis) spread over 0 to maxAxis. */
    public static void setMealLineData(LineChart chart, List<BloodGlucoseEntity> list, int maxAxis, long axisMaximum, long axisMinimum) {
        List<Entry> entries = new ArrayList<>();
        for (BloodGlucoseEntity entity : list) {
            entries.add(entry((entity.getProcessedTimeMill() - axisMinimum) * maxAxis / (float) (axisMaximum - axisMinimum), entity));
        }
        chart.setData(new LineData(new LineDataSet(entries, "")));
    }

    private static Entry entry(float x, BloodGlucoseEntity entity) {
        return new Entry(x, GlucoseUnitConverter.convert(entity.getGlucoseValue()), entity);
    }

    /** Redraws the chart; the stand-in chart has no animation, so animate changes nothing. */
    public static void invalidateChart(LineChart chart, boolean animate) {
        chart.invalidate();
    }
}
