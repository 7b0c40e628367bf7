/*
 * List emptiness checks that hand each call to StringUtils's list overloads, with its null rule.
 */
package unnamed;

import java.util.List;

/**
 * List checks; see {@link StringUtils}.
 */
public final class CollectionHelper {
    public static boolean isEmpty(List<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(List<?> list) {
        return StringUtils.isNotEmpty(list);
    }
}
