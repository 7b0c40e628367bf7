package unnamed;

/**
 * Labels an exercise curve's axis with the hours from the exercise's start: "-1h", "0h", "1h", ...
 */
public class HourAxisFormatter extends AxisLabelFormatter {
    public HourAxisFormatter(long startMill) {
        super(startMill);
    }

    @Override
    public String getFormattedValue(float value) {
        return Math.round((timeAt(value) - startMill) / 3600000f) + "h";
    }
}
