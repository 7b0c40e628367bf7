package unnamed;

/**
 * Text checks; see {@link StringUtils}.
 */
public final class StringHelper {
    public static boolean isNotEmpty(String s) {
        return StringUtils.isNotEmpty(s);
    }
}
