package unnamed;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates and times in local time: millis to text and back with a pattern, and the bounds of a day.
 * TimeHelper, TimeParser, DateRange, DateFormatHelper and TimeFormatter are this class under
 * other names.
 */
public class DateUtils {
    public static String format(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatNow(DateFormat format) {
        return TimeUtils.getNowString(format);
    }

    /**
     * -1 when the text does not match the pattern.
     */
    public static long parseToMillis(String time, String pattern) {
        return TimeUtils.string2Millis(time, pattern);
    }

    /**
     * The date shown for a day, "yyyy-MM-dd".
     */
    public static String getDateString(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 00:00:00.000 of the date's day.
     */
    public static Date getDayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 23:59:59.999 of the date's day.
     */
    public static Date getDayEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDayStart(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }
}
