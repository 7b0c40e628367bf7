package unnamed;

/**
 * Glucose units: a mmol/L value shown in mmol/L or in mg/dL (× 18.016), rounded to one decimal.
 */
public class UnitConverter {
    public static float convert(float mmolValue, boolean mmol) {
        float value = mmol ? mmolValue : mmolValue * 18.016f;
        return Math.round(value * 10) / 10f;
    }
}
