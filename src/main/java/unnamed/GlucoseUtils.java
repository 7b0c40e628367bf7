package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/**
 * Glucose ranges and units. The target range is 3.9-10.0 mmol/L; below 3.0 is very low, above
 * 13.9 very high. The unit is the one the user chose (SPUtils' default store, keyed by user id;
 * mmol/L when unset), as {@link GlucoseUnitConverter} reads it.
 */
public final class GlucoseUtils {
    public static final float VERY_LOW = 3.0f;
    public static final float LOW = 3.9f;
    public static final float HIGH = 10.0f;
    public static final float VERY_HIGH = 13.9f;

    /**
     * The status of a value given in the user's unit: below, in or above the target range.
     */
    public static CharSequence getStatus(Context context, float value) {
        if (value < GlucoseUnitConverter.convert(LOW)) {
            return context.getString(R.string.common_bs_status_low);
        }
        if (value > GlucoseUnitConverter.convert(HIGH)) {
            return context.getString(R.string.common_bs_status_high);
        }
        return context.getString(R.string.common_bs_status_normal);
    }

    public static boolean isMmol() {
        return SPUtils.getInstance().getBoolean(UserSession.getUserId(), true);
    }

    /** "mmol/L" or "mg/dL". */
    public static String getUnit() {
        return isMmol() ? "mmol/L" : "mg/dL";
    }
}
