/*
 * Static string helpers: null and blank checks, numeric parsing that falls back to zero, accent
 * stripping, trimming of phone prefixes, packing a list into one pipe-separated string and back,
 * and JSON readers that turn absent or null keys into null or a given default. The readers rely on
 * JSONObject.isNull, which is true both for a missing key and for an explicit JSON null.
 */
package cz.telrivex.postaonline2.utils;

import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class StringUtils {
	private static final String STRING_LIST_DIVIDER = "|";
	private static final String STRING_LIST_DIVIDER_REGEX = "\\|";

	public static boolean isNullOrWhiteSpace(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * Only an exact "0" counts as empty; " 0 " is not blank after trimming and is not equal to
	 * "0", so it returns false.
	 */
	public static boolean isNullWhiteZero(String value) {
		return value == null || value.trim().length() == 0 || value.equals("0");
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.equals("");
	}

	public static String formatString(String value) {
		return value == null ? "" : value;
	}

	public static String emptyOrValue(double value) {
		if (value > 0) {
			return StringFormatting.formatNumber(value);
		} else {
			return "";
		}
	}

	/**
	 * Reads the value as tenths: 25 gives "2.5" and 30 gives "3"; zero or negative values give an
	 * empty string.
	 */
	public static String emptyOrValueDivider10(int value) {
		if (value > 0) {
			return StringFormatting.formatNumber(value / 10.0f);
		} else {
			return "";
		}
	}

	/**
	 * Empty input gives 0; any other non-numeric text throws NumberFormatException, and null
	 * throws NullPointerException.
	 */
	public static double doubleValue(CharSequence value) {
		if (value.length() > 0) {
			return Double.parseDouble(value.toString());
		} else {
			return 0;
		}
	}

	/**
	 * NFD splits accented letters into a base letter plus combining marks, and removing all
	 * non-ASCII characters then drops the marks, e.g. "é" becomes "e"; characters with no ASCII
	 * base disappear entirely.
	 */
	public static String normalize(String text) {
		if (text == null) {
			return null;
		}
		String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
		return normalized.replaceAll("[^\\p{ASCII}]", "");
	}

	/**
	 * Strips a prefix only when enough characters remain after it for a nine-digit number:
	 * "420123456789" and "+420123456789" both give "123456789", and any other "+" number of 13 or
	 * more characters loses only the plus. Shorter strings are returned unchanged.
	 */
	public static String normalizePhoneNumber(String phone) {
		if (phone == null) {
			return null;
		}
		if (phone.startsWith("420") && phone.length() >= 12) {
			return phone.substring(3);
		} else if (phone.startsWith("+420") && phone.length() >= 13) {
			return phone.substring(4);
		} else if (phone.startsWith("+") && phone.length() >= 13) {
			return phone.substring(1);
		} else {
			return phone;
		}
	}

	/**
	 * Appends "|" after every item and then cuts the last one, so ["a","b"] gives "a|b". Items
	 * must not contain "|" if expandStringList is to restore them; a null or empty list gives
	 * null.
	 */
	public static String compressStringList(List<String> items) {
		if (items == null || items.size() == 0) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (String s : items) {
			sb.append(s);
			sb.append(STRING_LIST_DIVIDER);
		}
		return sb.substring(0, sb.length() - 1);
	}

	/**
	 * Reverses compressStringList; String.split drops trailing empty strings, so "a||" gives
	 * ["a"]. Blank input gives null rather than an empty list.
	 */
	public static List<String> expandStringList(String list) {
		if (StringUtils.isNullOrWhiteSpace(list)) {
			return null;
		}

		List<String> result = new ArrayList<>();
		Collections.addAll(result, list.split(STRING_LIST_DIVIDER_REGEX));
		return result;
	}

	/**
	 * Joins only the first length elements, e.g. ",", {"a","b","c"}, 2 gives "a,b"; a length
	 * greater than the array throws ArrayIndexOutOfBoundsException.
	 */
	public static String join(String delimiter, String[] array, int length ) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			if (i > 0) {
				sb.append(delimiter);
			}
			sb.append(array[i]);
		}
		return sb.toString();
	}

	public static Boolean readNullableBoolean(JSONObject jsonObject, String key, Boolean nullValue) throws JSONException {
		if (jsonObject.isNull(key)) {
			return nullValue;
		} else {
			return jsonObject.getBoolean(key);
		}
	}

	public static String readNullableString(JSONObject jsonObject, String key) throws JSONException {
		if (jsonObject.isNull(key)) {
			return null;
		} else {
			return jsonObject.getString(key);
		}
	}

	public static String readNullableString(JSONObject jsonObject, String key, String nullValue) throws JSONException {
		if (jsonObject.isNull(key)) {
			return nullValue;
		} else {
			return jsonObject.getString(key);
		}
	}

	/**
	 * A literal "0" is treated the same as an absent or null value.
	 */
	public static String readZeroableString(JSONObject jsonObject, String key) throws JSONException {
		String result;
		if (jsonObject.isNull(key)) {
			result = null;
		} else {
			result = jsonObject.getString(key);
			if ("0".equals(result)) result = null;
		}
		return result;
	}

	public static Integer readInteger(JSONObject jsonObject, String key) throws JSONException {
		Integer val = null;
		if (!jsonObject.isNull(key)) {
			val = jsonObject.getInt(key);
		}
		return val;
	}

	/**
	 * A missing or null key gives 0, which cannot be told apart from a real 0; readInteger returns
	 * null in that case instead.
	 */
	public static int readNullableInt(JSONObject jsonObject, String key) throws JSONException {
		int val = 0;
		if (!jsonObject.isNull(key)) {
			val = jsonObject.getInt(key);
		}
		return val;
	}

	public static Double readNullableDouble(JSONObject jsonObject, String key) throws JSONException {
		Double val = null;
		if (!jsonObject.isNull(key)) {
			val = jsonObject.getDouble(key);
		}
		return val;
	}

	public static Long readNullableLong(JSONObject jsonObject, String key) throws JSONException {
		Long val = null;
		if (!jsonObject.isNull(key)) {
			val = jsonObject.getLong(key);
		}
		return val;
	}

	/**
	 * Any failure in reading or parsing the value is logged and yields null, so no exception
	 * escapes from the parse.
	 */
	public static Date readDate(JSONObject jsonObject, String key, DateFormat dateFormat) throws JSONException, ParseException {
		Date date = null;
		if (!jsonObject.isNull(key)) {
			try {
				date = dateFormat.parse(jsonObject.getString(key));
			} catch (Exception ex) {
				Timber.e(ex, "Date format error");
			}
		}
		return date;
	}

	public static boolean stringEquals(String s1, String s2) {
		if (s1 == null && s2 == null) {
			return true;
		}
		if (s1 == null || s2 == null) {
			return false;
		}
		return s1.equals(s2);
	}

	/**
	 * Doubles each single quote so the value can sit inside a single-quoted SQL literal, e.g.
	 * O'Neil becomes O''Neil; null input throws.
	 */
	public static String normalizeSqlString(String s) {
		return s.replace("'", "''");
	}

	/**
	 * Non-numeric text gives 0 with a debug log; null is not caught, because
	 * Double.parseDouble(null) throws NullPointerException.
	 */
	public static double parseOrZeroDoubleValue(final String value) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			Timber.d(e);
			return 0;
		}
	}

	/**
	 * Parses as a float and rounds up, so "2.1" gives 3 and "-2.5" gives -2; non-numeric text
	 * gives 0.
	 */
	public static int parseOrZeroIntValue(final String value) {
		try {
			return (int) Math.ceil(Float.parseFloat(value));
		} catch (NumberFormatException e) {
			Timber.d(e);
			return 0;
		}
	}
}
