/*
 * Time helpers working on HHmm integers, minute counts and millisecond timestamps, plus localized
 * texts for time remaining and for durations built from plural resources.
 */
package cz.telrivex.postaonline2.utils;

import android.content.Context;

import cz.telrivex.postaonline2.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
	/**
	 * Drops colons and parses the rest, e.g. "08:30" gives 830; any other non-digit characters
	 * make parseInt throw.
	 */
	public static Integer convertTimeToInt(String time) {
		if (StringUtils.isNullOrWhiteSpace(time)) {
			return null;
		} else {
			return Integer.parseInt(time.replace(":", ""));
		}
	}

	/**
	 * Minutes from hour:min until an HHmm value, e.g. ivalue 1730 at 16:45 gives (17-16)*60 +
	 * (30-45) = 45; the result is negative when ivalue is earlier.
	 */
	public static int getOpenTime(int hour, int min, int ivalue) {
		return ((ivalue/100 - (hour)) * 60) + (ivalue %100 - (min));
	}

	/**
	 * A time of zero or less is shown as 0 minutes. Examples: 125 gives the hours text for 2, a
	 * space, then the minutes text for 5; 120 gives only the hours text; 45 gives only the minutes
	 * text.
	 */
	public static String getPostOfficeOpenOrClosesInTimeText(Context context, int time) {
		int hours = 0;
		int minutes = 0;
		if (time > 0) {
			hours = time / 60;
			minutes = time % 60;
		}

		String hourText = null;
		String closingBracketText = null;
		String text = null;
		if (hours > 0) {
			hourText = context.getResources().getQuantityString(R.plurals.post_office_closes_in_hours, hours, hours);
		}

		if (hours > 0 && minutes > 0) {
			closingBracketText = " ";
		}

		if (hours == 0 || minutes > 0) {
			text = context.getResources().getQuantityString(R.plurals.post_office_closes_in_minutes, minutes, minutes);
		}

		StringBuilder sb = new StringBuilder();
		if (hourText != null) {
			sb.append(hourText);
		}
		if (closingBracketText != null) {
			sb.append(closingBracketText);
		}
		if (text != null) {
			sb.append(text);
		}

		return sb.toString();
	}

	public static long getNanoToMilli(long valueNano, long diffFromNano) {
		long diff = valueNano - diffFromNano;
		return getNanoToMilli(diff);
	}

	public static long getNanoToMilli(long valueNano) {
		return valueNano / 1000000L;
	}

	public static boolean isTimePassed(long time) {
		long currentTime = System.currentTimeMillis();
		return currentTime > time;
	}

	/**
	 * Example: 90,000,000 ms (25 hours) falls on day 2 at 01:00 UTC, so days is 1 and the days
	 * text is used; under one day only whole hours show, and minutes are dropped.
	 */
	public static String getDurationString(Context context, long timeStamp) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.setTime(new Date(timeStamp));
		// Treats the timestamp as a duration in UTC calendar terms; durations over a year wrap.
		int days = calendar.get(Calendar.DAY_OF_YEAR) - 1;
		if (days == 0) {
			int hours = calendar.get(Calendar.HOUR_OF_DAY);
			return context.getResources().getQuantityString(R.plurals.hours, hours, hours);
		} else {
			return context.getResources().getQuantityString(R.plurals.days, days, days);
		}
	}

	/**
	 * Any value other than Monday to Saturday, including Sunday, gives Monday, so the week wraps
	 * from Sunday to Monday.
	 */
	public static int nextDayOfWeek(int dow) {
		switch (dow) {
			case Calendar.MONDAY:
				return Calendar.TUESDAY;
			case Calendar.TUESDAY:
				return Calendar.WEDNESDAY;
			case Calendar.WEDNESDAY:
				return Calendar.THURSDAY;
			case Calendar.THURSDAY:
				return Calendar.FRIDAY;
			case Calendar.FRIDAY:
				return Calendar.SATURDAY;
			case Calendar.SATURDAY:
				return Calendar.SUNDAY;
			default:
				return Calendar.MONDAY;
		}
	}
}
