package unnamed;

/**
 * Statistics of glucose values (mmol/L) against the target range 3.9–10.0.
 */
public final class GlucoseStatistics {
    /**
     * Fills stats with {mean, standard deviation, fraction in range, max, min} and counts with
     * {values, under 3.0, 3.0 to under 3.9, over 10.0 to 13.9, over 13.9}. Nothing is filled for no
     * values.
     */
    public static void calculate(float[] values, float[] stats, long[] counts) {
        if (values.length == 0) {
            return;
        }
        float sum = 0;
        float max = values[0];
        float min = values[0];
        long inRange = 0;
        long veryLow = 0;
        long low = 0;
        long high = 0;
        long veryHigh = 0;
        for (float v : values) {
            sum += v;
            max = Math.max(max, v);
            min = Math.min(min, v);
            if (v < GlucoseUtils.VERY_LOW) {
                veryLow++;
            } else if (v < GlucoseUtils.LOW) {
                low++;
            } else if (v <= GlucoseUtils.HIGH) {
                inRange++;
            } else if (v <= GlucoseUtils.VERY_HIGH) {
                high++;
            } else {
                veryHigh++;
            }
        }
        float mean = sum / values.length;
        float squares = 0;
        for (float v : values) {
            squares += (v - mean) * (v - mean);
        }
        stats[0] = mean;
        stats[1] = (float) Math.sqrt(squares / values.length);
        stats[2] = (float) inRange / values.length;
        stats[3] = max;
        stats[4] = min;
        counts[0] = values.length;
        counts[1] = veryLow;
        counts[2] = low;
        counts[3] = high;
        counts[4] = veryHigh;
    }
}
