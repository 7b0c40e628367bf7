package unnamed;

/**
 * The one {@link ValueFormatter}: a mmol/L value shown in the given unit, rounded to one decimal
 * (see {@link UnitConverter}).
 */
final class GlucoseValueFormatter implements ValueFormatter {
    static final GlucoseValueFormatter INSTANCE = new GlucoseValueFormatter();

    @Override
    public String format(float value, ValueUnit unit) {
        return "" + UnitConverter.convert(value, unit == ValueUnit.MMOL_L);
    }
}
