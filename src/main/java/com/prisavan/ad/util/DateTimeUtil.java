/*
 * Parses text into a Calendar using the default locale and time zone.
 */
package com.prisavan.ad.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DateTimeUtil {
	//Datetime, "MM/dd/yyyy HH:mm"
	public static Calendar toCalendar(String dtText) throws ParseException {
		return toCalendar(dtText, "MM/dd/yyyy HH:mm");
	}

	public static Calendar toCalendar(String dtText, String pattern) throws ParseException {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Parsing is lenient, so month 13 rolls into the next year, and text that cannot be parsed
		// throws ParseException.
		Date d = sdf.parse(dtText);
		c.setTime(d);
		return c;
	}
}
