package unnamed;

/**
 * Data value formatter interface with {@link #format} method.
 */

public interface ValueFormatter {
    /**
     * Formats the given data value into a specific string value.
     *
     * @param value the data value that need to be formatted
     * @param unit  the Value Unit
     * @return formatted data string
     */
    String format(float value, ValueUnit unit);
}
