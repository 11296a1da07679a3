/*
 * Stand-in for the maker's framework class br.gov.prodepa.data.Data (not served by any registry).
 * A date (day precision) and conversions between dates, calendars and text in numbered formats;
 * format 6 is the all-digits "yyyyMMdd" that the project turns into an int and back. The
 * project's DataUtil extends it.
 */
package br.gov.prodepa.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Data {

	private final Calendar calendar;

	/** Today. */
	public Data() {
		calendar = Calendar.getInstance();
		zerarHora();
	}

	/** The day of the given date; a null date is invalid. */
	public Data(Date date) throws DataInvalidaException {
		if (date == null) {
			throw new DataInvalidaException("Data não informada.");
		}
		calendar = Calendar.getInstance();
		calendar.setTime(date);
		zerarHora();
	}

	private void zerarHora() {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/** Whole days from inicio to fim (negative when fim comes first). */
	public static long diferencaEmDias(Data inicio, Data fim) {
		long ms = fim.calendar.getTimeInMillis() - inicio.calendar.getTimeInMillis();
		// Rounded, so a day of 23 or 25 hours (daylight saving) still counts as one.
		return Math.round(ms / (24d * 60 * 60 * 1000));
	}

	public static String dateToString(Date date, int formato) {
		return formato(formato).format(date);
	}

	public static String calendarToString(Calendar calendar, int formato) {
		return dateToString(calendar.getTime(), formato);
	}

	/** The date written in the format; text that does not fit it is an IllegalArgumentException. */
	public static Date stringToDate(String texto, int formato) {
		SimpleDateFormat sdf = formato(formato);
		sdf.setLenient(false);
		try {
			return sdf.parse(texto);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Data inválida: " + texto, e);
		}
	}

	public static Calendar stringToCalendar(String texto, int formato) {
		Calendar c = Calendar.getInstance();
		c.setTime(stringToDate(texto, formato));
		return c;
	}

	private static SimpleDateFormat formato(int formato) {
		if (formato == 6) {
			return new SimpleDateFormat("yyyyMMdd");
		}
		throw new IllegalArgumentException("Formato de data desconhecido: " + formato);
	}
}
