package unnamed;

/**
 * The unit of a formatted value.
 */
public enum ValueUnit {
    MMOL_L, MG_DL
}
