package com.talnovel.fitness.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic on the default time zone. Records keep their day as yyyy-MM-dd text, which the
 * screens parse back with the same pattern.
 */
public class DateUtil {

	/**
	 * Today at 00:00:00.000.
	 */
	public static Date today() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public static String toString(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * The same moment the given number of days earlier.
	 */
	public static Date daysBefore(Date date, int days) {
		return before(date, Calendar.DAY_OF_MONTH, days);
	}

	/**
	 * The same moment the given number of months earlier.
	 */
	public static Date monthsBefore(Date date, int months) {
		return before(date, Calendar.MONTH, months);
	}

	/**
	 * The same moment the given number of years earlier.
	 */
	public static Date yearsBefore(Date date, int years) {
		return before(date, Calendar.YEAR, years);
	}

	private static Date before(Date date, int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(field, -amount);
		return calendar.getTime();
	}
}
