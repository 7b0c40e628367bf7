package unnamed;

import java.math.BigDecimal;

/**
 * A number as text with a fixed count of decimals, rounded half up.
 */
public final class NumberFormatter {
    public static String format(float value, int decimals) {
        return new BigDecimal(String.valueOf(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
