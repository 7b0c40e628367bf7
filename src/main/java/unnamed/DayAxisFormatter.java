package unnamed;

/**
 * Labels a meal curve's axis with the clock time, "HH:mm".
 */
public class DayAxisFormatter extends AxisLabelFormatter {
    public DayAxisFormatter(long startMill) {
        super(startMill);
    }

    @Override
    public String getFormattedValue(float value) {
        return DateUtils.format(timeAt(value), "HH:mm");
    }
}
