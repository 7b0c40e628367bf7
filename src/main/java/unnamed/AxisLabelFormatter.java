package unnamed;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An x-axis formatter of a meal or exercise curve: the axis runs from 0 to 60 over the five hours
 * from one hour before startMill, so one unit is five minutes.
 */
public abstract class AxisLabelFormatter implements IAxisValueFormatter {
    protected final long startMill;

    protected AxisLabelFormatter(long startMill) {
        this.startMill = startMill;
    }

    /** The time (millis) at an axis value. */
    protected long timeAt(float value) {
        return startMill - 60 * 60 * 1000L + Math.round(value) * 5 * 60 * 1000L;
    }
}
