package unnamed;

/**
 * A mmol/L value in the unit the user chose (SpHelper, keyed by user id; mmol/L when unset); see
 * {@link UnitConverter}.
 */
public final class GlucoseUnitConverter {
    public static float convert(float mmolValue) {
        return UnitConverter.convert(mmolValue, SpHelper.getInstance().getBoolean(UserSession.getUserId(), true));
    }
}
