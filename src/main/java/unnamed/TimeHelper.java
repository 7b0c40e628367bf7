package unnamed;

/**
 * {@link DateUtils} under another name.
 */
public class TimeHelper extends DateUtils {
    public static long parseMillis(String time, String pattern) {
        return parseToMillis(time, pattern);
    }
}
