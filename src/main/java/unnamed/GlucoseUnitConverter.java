package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * A mmol/L value in the unit the user chose (SPUtils' default store, keyed by user id; mmol/L
 * when unset); see {@link UnitConverter}.
 */
public final class GlucoseUnitConverter {
    public static float convert(float mmolValue) {
        return UnitConverter.convert(mmolValue, SPUtils.getInstance().getBoolean(UserSession.getUserId(), true));
    }
}
