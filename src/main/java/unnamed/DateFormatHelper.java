package unnamed;

/**
 * {@link DateUtils} under another name.
 */
public class DateFormatHelper extends DateUtils {
    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }
}
