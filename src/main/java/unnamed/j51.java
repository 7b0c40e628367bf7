package unnamed;

/**
 * The null check under the obfuscated name its caller uses; see {@link StringUtils}.
 */
public final class j51 {
    public static boolean b(Object object) {
        return StringUtils.isNull(object);
    }
}
