/*
 * Converts dp to whole pixels with SizeUtils.dp2px at the device's screen density.
 */
package unnamed;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp to px.
 */
public final class DensityUtils {
    public static int dp(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
