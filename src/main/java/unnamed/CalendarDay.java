package unnamed;

import java.util.Calendar;
import java.util.Locale;

/**
 * A day of the calendar (month 1-12).
 */
public class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** 00:00 of the day. */
    public long getTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** "yyyyMMdd", the key of the day in the report's calendar map. */
    public String getKey() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** The day that many days later (earlier when negative). */
    public CalendarDay plusDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeInMillis());
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
