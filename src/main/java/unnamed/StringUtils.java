/*
 * Every check treats null and empty alike. The extra names call the three isEmpty overloads and
 * negate them, so all of the names answer the same way.
 */
package unnamed;

import java.util.Collection;

/**
 * Null and empty checks for texts, lists and arrays.
 */
public final class StringUtils {
    /**
     * Returns true for null and for a zero-length text. A text of spaces is not empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /**
     * Aliases below this point add no logic of their own.
     */
    public static boolean isEmptyList(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isEmptyText(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean notEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean hasItems(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isListNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /** A usable number: not zero and not NaN. */
    public static boolean isValid(float f) {
        // Rejects 0 (and -0f, which equals 0) and NaN. Infinity passes: 5.6 and
        // Float.POSITIVE_INFINITY are both valid, and 0f is not.
        return f != 0 && !Float.isNaN(f);
    }
}
