/*
 * Static helpers that turn values into display strings: numbers without a trailing decimal part
 * when whole, phone numbers and postcodes grouped with spaces, two-decimal amounts joined with the
 * currency string resource, and dates and hours in the device locale. Several return null for null
 * input, and the number format used for amounts is created on first use and cached in a static
 * field.
 */
package cz.telrivex.postaonline2.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import cz.telrivex.postaonline2.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringFormatting {
	private static NumberFormat gCurrencyFormat;
	private static final String REGEX_PHONE = "[0-9]{9}|[0-9]{12}";

	public static String capitalizeFirstChar(String text) {
		if (text == null) return null;
		if (text.length() == 0) return text;
		return text.substring(0, 1).toUpperCase() + text.substring(1);
	}

	/**
	 * Whole values print without decimals, e.g. 3.0f gives "3", while 2.5f gives "2.5". A value
	 * beyond long range casts to the long limit, fails the equality test and prints in exponent
	 * form, e.g. "1.0E20".
	 */
	public static String formatNumber(float value) {
		long truncated = (long) value;
		if (value == truncated) {
			return String.format("%d", truncated);
		} else {
			return String.format("%s", value);
		}
	}

	public static String formatNumber(double value) {
		long truncated = (long) value;
		if (value == truncated) {
			return String.format("%d", truncated);
		} else {
			return String.format("%s", value);
		}
	}

	/**
	 * Only strings of exactly 9 or 12 digits are split into threes: "123456789" gives "123 456
	 * 789" and "420123456789" gives "420 123 456 789". Anything else, such as text with spaces or
	 * a plus sign, is returned unchanged.
	 */
	public static String formatPhoneNumber(String phone) {
		if (phone == null) {
			return null;
		}

		if (Pattern.matches(REGEX_PHONE, phone)) {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < phone.length() / 3; i++) {
				sb.append(i > 0 ? " " : "");
				sb.append(phone.substring(i * 3, i * 3 + 3));
			}

			phone = sb.toString();
		}

		return phone;
	}

	/**
	 * Fixed at exactly two fraction digits, with grouping taken from the default locale at the
	 * first call and kept afterwards.
	 */
	private static NumberFormat getCurrencyFormat() {
		if (gCurrencyFormat == null) {
			gCurrencyFormat = NumberFormat.getNumberInstance();
			gCurrencyFormat.setMinimumFractionDigits(2);
			gCurrencyFormat.setMaximumFractionDigits(2);
		}
		return gCurrencyFormat;
	}

	public static String formatCurrency(Context context, BigDecimal value) {
		NumberFormat currencyFormat = getCurrencyFormat();
		return String.format(context.getString(R.string.currency_format), currencyFormat.format(value), context.getString(R.string.currency_czk));
	}

	/**
	 * Whole amounts within int range print with no decimals, e.g. 150.0 gives "150", while 12.5
	 * goes through the two-digit format as "12.50". Values outside int range fail the cast
	 * comparison and take the decimal path.
	 */
	public static String formatCurrency(Context context, Double value) {
		if (value == null) {
			return null;
		}

		NumberFormat currencyFormat = getCurrencyFormat();
		String result;
		if ((int)((double) value) == ((double) value)) {
			result = String.format(context.getString(R.string.currency_format), String.valueOf((int)((double) value)), context.getString(R.string.currency_czk));
		} else {
			result = String.format(context.getString(R.string.currency_format), currencyFormat.format(value), context.getString(R.string.currency_czk));
		}
		return result;
	}

	public static String formatDateTime(Date date) {
		if (date == null) {
			return null;
		}

		DateFormat df = DateFormat.getDateTimeInstance();
		return df.format(date);
	}

	public static String formatDate(Date date) {
		if (date == null) {
			return null;
		}

		DateFormat df = DateFormat.getDateInstance();
		return df.format(date);
	}

	public static String formatDayOfWeek(Date date) {
		if (date == null) {
			return null;
		}

		DateFormat df = new SimpleDateFormat("EEEE", Locale.getDefault());
		return df.format(date);
	}

	/**
	 * Formats hour:00:00 on today's date with the time_format pattern from resources.
	 */
	public static String formatHour(Context context, int hour) {
		@SuppressLint("SimpleDateFormat")
		DateFormat df = new SimpleDateFormat(context.getString(R.string.time_format), Locale.getDefault());
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		return df.format(c.getTime());
	}

	/**
	 * Five-character codes are split 3+2 with a space, e.g. "11000" gives "110 00"; null, empty
	 * and other lengths pass through unchanged.
	 */
	public static String formatPostCode(String postCode) {
		if (!StringUtils.isNullOrEmpty(postCode) && postCode.length() == 5) {
			return postCode.substring(0, 3) + " " + postCode.substring(3);
		} else {
			return postCode;
		}
	}
}
