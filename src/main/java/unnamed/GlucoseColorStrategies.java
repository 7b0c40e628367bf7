package unnamed;

/**
 * The colour strategy of a target-range type (the profile's diabetes type): type 3 (pregnancy)
 * aims at 3.5–7.8 mmol/L, the others at 3.9–10.0. Below the range is red, in it green, above it
 * orange.
 */
public final class GlucoseColorStrategies {
    private static final int[] LOW = {0xFFD32F2F, 0xFFFDE3E3};
    private static final int[] IN_RANGE = {0xFF00A88F, 0xFFDDF7F3};
    private static final int[] HIGH = {0xFFE08A00, 0xFFFFF3DC};

    public static GlucoseColorStrategy forType(int type) {
        float low = type == 3 ? 3.5f : 3.9f;
        float high = type == 3 ? 7.8f : 10.0f;
        return glucose -> glucose < low ? LOW : glucose > high ? HIGH : IN_RANGE;
    }
}
