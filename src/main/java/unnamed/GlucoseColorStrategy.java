package unnamed;

/**
 * The panel colours of a glucose value (mmol/L) for one target range: {text colour, background}.
 */
public interface GlucoseColorStrategy {
    int[] getColors(float glucose);
}
