/*
 * Static helpers for calendars: trimming a calendar to the start of its day in place, and
 * comparing it with the current moment.
 */
package cz.telrivex.postaonline2.utils;

import java.util.Calendar;

/**
 * Calendar helpers for day-based dates.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Sets the time of day of the calendar to 00:00:00.000, keeping its date.
     */
    public static void resetToMidnight(Calendar calendar) {
        // Changes the given calendar itself; its zone and date fields are left as they are.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * True when the calendar's moment lies before the current moment.
     */
    public static boolean beforeNow(Calendar calendar) {
        return calendar.before(Calendar.getInstance());
    }
}
