/*
 * Other names for DateUtils's day bounds: startOfDay and endOfDay give the first and last
 * millisecond of the date's local day.
 */
package unnamed;

import java.util.Date;

/**
 * {@link DateUtils} under another name.
 */
public class DateRange extends DateUtils {
    public static Date startOfDay(Date date) {
        return getDayStart(date);
    }

    public static Date endOfDay(Date date) {
        return getDayEnd(date);
    }
}
