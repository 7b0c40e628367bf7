package unnamed;

/**
 * Colours (R.color) under the holder name the set-up flow uses.
 */
public final class AppColors {
    public static final int white = R.color.white;
    public static final int color_cccccc = R.color.color_cccccc;
    public static final int color_00D5B8 = R.color.color_00D5B8;
}
