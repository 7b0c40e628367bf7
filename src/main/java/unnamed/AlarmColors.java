package unnamed;

/**
 * The colours of the alarm panel: {title text colour, background}.
 */
public final class AlarmColors {
    public static int[] temperature = {0xFFE08A00, 0xFFFFF3DC};
    public static int[] extremelyHigh = {0xFFD32F2F, 0xFFFDE3E3};
    public static int[] extremelyLow = {0xFF6A1B9A, 0xFFF1E2F8};
}
