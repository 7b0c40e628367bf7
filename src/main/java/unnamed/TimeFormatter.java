package unnamed;

/**
 * {@link DateUtils} under another name.
 */
public class TimeFormatter extends DateUtils {
}
