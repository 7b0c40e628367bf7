package unnamed;

/**
 * {@link DateUtils} under another name.
 */
public class TimeParser extends DateUtils {
    public static long toMillis(String time, String pattern) {
        return parseToMillis(time, pattern);
    }
}
