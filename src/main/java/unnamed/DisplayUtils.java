package unnamed;

/**
 * dp to px; see {@link DensityUtils}.
 */
public final class DisplayUtils {
    public static int dp2px(float dp) {
        return DensityUtils.dp(dp);
    }
}
