package br.gov.pa.sispat.util.data;

import br.gov.prodepa.data.Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The Class DataUtil.
 */
public final class DataUtil extends Data {

	/** The data. */
	private Date data;

	/**
	 * Instantiates a new data util.
	 * 
	 * @param data
	 *            the data
	 */
	public DataUtil(Date data) {
		this.data = data;
	}

	/**
	 * Gets the calendar.
	 * 
	 * @param calendar
	 *            the calendar
	 * 
	 * @return the calendar
	 */
	public static int getCalendar(Calendar calendar) {
		// Format code 6 of Data must produce only digits, or parseInt throws
		// NumberFormatException.
		return Integer.parseInt(Data.calendarToString(calendar,
				6));
	}

	/**
	 * Gets the calendar.
	 * 
	 * @param valor
	 *            the valor
	 * 
	 * @return the calendar
	 */
	public static Calendar getCalendar(int valor) {
		// Uses the same format code as the method above, so the two convert back and forth.
		return Data.stringToCalendar(String.valueOf(valor), 6);
	}

	/**
	 * Gets the data.
	 * 
	 * @param date
	 *            the date
	 * 
	 * @return the data
	 */
	public static Integer getData(Date date) {
		if (date != null) {
			// A null date maps to 0, and getData(Integer) maps 0 back to null, so a missing date
			// survives the round trip.
			return Integer.parseInt(Data.dateToString(date, 6));
		} else {
			return 0;
		}
	}

	/**
	 * Gets the data.
	 * 
	 * @param valor
	 *            the valor
	 * 
	 * @return the data
	 */
	public static Date getData(Integer valor) {
		// Both null and 0 mean no date.
		if (valor != null && valor != 0) {
			return Data.stringToDate(String.valueOf(valor), 6);
		} else {
			return null;
		}
	}

	/**
	 * Gets the data zero hora.
	 * 
	 * @param date
	 *            the date
	 * 
	 * @return the data zero hora
	 */
	public static Date getDataZeroHora(Date date) {
		// Changes and returns the caller's own Date rather than a copy. Milliseconds are left
		// untouched, so two results for the same day can still differ by under a second.
		date.setHours(0);
		date.setMinutes(0);
		date.setSeconds(0);

		return date;
	}

	/**
	 * Converter data para formato extendido.
	 */
	public static String converterDataParaFormatoExtendido(Date date) {
		// The long, short and medium forms use Brazilian Portuguese conventions whatever the
		// default locale is.
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG,
				new Locale("pt", "BR"));

		return dateFormat.format(date);
	}

	/**
	 * Converter data para formato curto.
	 * 
	 * @param date
	 *            the date
	 * 
	 * @return the string
	 */
	public static String converterDataParaFormatoCurto(Date date) {
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT,
				new Locale("pt", "BR"));

		return dateFormat.format(date);
	}

	/**
	 * Converter data para formato medio.
	 * 
	 * @param date
	 *            the date
	 * 
	 * @return the string
	 */
	public static String converterDataParaFormatoMedio(Date date) {
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM,
				new Locale("pt", "BR"));

		return dateFormat.format(date);
	}

	/**
	 * Converter data para formato curto com hora.
	 * 
	 * @param date
	 *            the date
	 * 
	 * @return the string
	 */
	public static String converterDataParaFormatoCurtoComHora(Date date) {
		// No locale or time zone is set, so the default time zone applies. Hours run 00 to 23.
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		return dateFormat.format(date);
	}

	/**
	 * Formato termo.
	 * 
	 * @param nummeroDoTermo
	 *            the nummero do termo
	 * 
	 * @return the string
	 */
	public static String formatoTermo(Long nummeroDoTermo) {

		// Data Atual
		Date data = new Date();

		// The year comes from the clock at call time, not from the term itself. Term 42 in year Y
		// gives "Y/42", and a null number gives "Y/null".
		SimpleDateFormat formatador = new SimpleDateFormat();
		formatador.applyPattern("yyyy");
		String ano = formatador.format(data);
		return ano + "/" + nummeroDoTermo;

	}

	/**
	 * Checks if is igual eanterior.
	 * 
	 * @param quando
	 *            the quando
	 * 
	 * @return true, if is igual eanterior
	 */
	public boolean igualEanterior(Date quando) {
		// Same day-level rule as DataSispat.igualEanterior: true when this day is on or before the
		// day of quando.
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar quando_cal = new GregorianCalendar();
		quando_cal.setTime(quando);

		int DIA_A = data.get(Calendar.DAY_OF_MONTH);
		int MES_A = data.get(Calendar.MONTH);
		int ANO_A = data.get(Calendar.YEAR);
		int DIA_QUANDO = quando_cal.get(Calendar.DAY_OF_MONTH);
		int MES_QUANDO = quando_cal.get(Calendar.MONTH);
		int ANO_QUANDO = quando_cal.get(Calendar.YEAR);

		boolean resposta = false;

		if (ANO_A <= ANO_QUANDO) {
			if (ANO_A == ANO_QUANDO) {
				if (MES_A <= MES_QUANDO) {
					if (MES_A == MES_QUANDO) {
						if (MES_A <= MES_QUANDO && DIA_A <= DIA_QUANDO
								&& ANO_A <= ANO_QUANDO)
							resposta = true;
						else
							resposta = false;
					} else
						resposta = true;
				}
			} else
				resposta = true;
		} else
			resposta = false;

		return resposta;
	}

	/**
	 * Anterior.
	 * 
	 * @param quando
	 *            the quando
	 * 
	 * @return true, if successful
	 */
	public boolean anterior(Date quando) {
		// Compares full instants, so the time of day matters here.
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar quando_cal = new GregorianCalendar();
		quando_cal.setTime(quando);

		return data.before(quando_cal);
	}

	/**
	 * Checks if is hoje.
	 * 
	 * @return true, if is hoje
	 */
	public boolean eHoje() {
		// Compares against the current system day in the default time zone.
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar quando_cal = new GregorianCalendar();
		quando_cal.setTime(new Date());

		int DIA_A = data.get(Calendar.DAY_OF_MONTH);
		int MES_A = data.get(Calendar.MONTH);
		int ANO_A = data.get(Calendar.YEAR);
		int DIA_QUANDO = quando_cal.get(Calendar.DAY_OF_MONTH);
		int MES_QUANDO = quando_cal.get(Calendar.MONTH);
		int ANO_QUANDO = quando_cal.get(Calendar.YEAR);

		if (ANO_A == ANO_QUANDO && MES_A == MES_QUANDO && DIA_A == DIA_QUANDO)
			return true;
		else
			return false;
	}

	/**
	 * Checks if is no mesmo dia.
	 * 
	 * @param quando
	 *            the quando
	 * 
	 * @return true, if is no mesmo dia
	 */
	public boolean eNoMesmoDia(Date quando) {
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar quando_cal = new GregorianCalendar();
		quando_cal.setTime(quando);

		int DIA_A = data.get(Calendar.DAY_OF_MONTH);
		int MES_A = data.get(Calendar.MONTH);
		int ANO_A = data.get(Calendar.YEAR);
		int DIA_QUANDO = quando_cal.get(Calendar.DAY_OF_MONTH);
		int MES_QUANDO = quando_cal.get(Calendar.MONTH);
		int ANO_QUANDO = quando_cal.get(Calendar.YEAR);

		if (ANO_A == ANO_QUANDO && MES_A == MES_QUANDO && DIA_A == DIA_QUANDO)
			return true;
		else
			return false;
	}

	/**
	 * Checks if is igual eposterior.
	 * 
	 * @param quando
	 *            the quando
	 * 
	 * @return true, if is igual eposterior
	 */
	public boolean igualEposterior(Date quando) {
		// True when this day is on or after the day of quando, ignoring the time of day.
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar quando_cal = new GregorianCalendar();
		quando_cal.setTime(quando);

		int DIA_A = data.get(Calendar.DAY_OF_MONTH);
		int MES_A = data.get(Calendar.MONTH);
		int ANO_A = data.get(Calendar.YEAR);
		int DIA_QUANDO = quando_cal.get(Calendar.DAY_OF_MONTH);
		int MES_QUANDO = quando_cal.get(Calendar.MONTH);
		int ANO_QUANDO = quando_cal.get(Calendar.YEAR);

		boolean resposta = false;

		if (ANO_A >= ANO_QUANDO) {
			if (ANO_A == ANO_QUANDO) {
				if (MES_A >= MES_QUANDO) {
					if (MES_A == MES_QUANDO) {
						if (DIA_A >= DIA_QUANDO && MES_A >= MES_QUANDO
								&& ANO_A >= ANO_QUANDO)
							resposta = true;
						else
							resposta = false;
					} else
						resposta = true;
				}
			} else
				resposta = true;
		} else
			resposta = false;

		return resposta;
	}

	/**
	 * Posterior.
	 * 
	 * @param quando
	 *            the quando
	 * 
	 * @return true, if successful
	 */
	public boolean posterior(Date quando) {
		// Full-instant comparison, true only when strictly later.
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar quando_cal = new GregorianCalendar();
		quando_cal.setTime(quando);

		return data.after(quando_cal);
	}

	/**
	 * Entre.
	 * 
	 * @param inicio
	 *            the inicio
	 * @param fim
	 *            the fim
	 * 
	 * @return true, if successful
	 */
	public boolean entre(Date inicio, Date fim) {
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar inicio_cal = new GregorianCalendar();
		inicio_cal.setTime(inicio);

		Calendar fim_cal = new GregorianCalendar();
		fim_cal.setTime(fim);

		boolean resposta = false;

		// Same-day checks are delegated to DataSispat, so both classes must keep the same day
		// rule.
		DataSispat data_t = new DataSispat(this.data);

		if (data_t.eNoMesmoDia(inicio))
			resposta = true;
		else if (data_t.eNoMesmoDia(fim))
			resposta = true;
		else {
			if (inicio_cal.before(data) && fim_cal.after(data))
				resposta = true;
		}

		return resposta;
	}

	/**
	 * Diferença em meses entre duas datas.
	 * 
	 * @param data1
	 *            data inicial
	 * @param data2
	 *            data final
	 * @return meses de data1 até data2
	 */
	public static Integer DiferencaEmMeses(Date data1, Date data2) {

		// Counts month boundaries and ignores days. 31 January to 1 February gives 1, and 1
		// January to 31 January gives 0. The result is negative when data2 is earlier.
		Calendar cal1 = new GregorianCalendar();
		cal1.setTime(data1);
		Calendar cal2 = new GregorianCalendar();
		cal2.setTime(data2);

		// Month index 0 to 11 plus year times 12. Year 2 with month index 3 gives 27.
		Integer m1 = cal1.get(Calendar.MONTH)
				+ cal1.get(Calendar.YEAR) * 12;
		Integer m2 = cal2.get(Calendar.MONTH)
				+ cal2.get(Calendar.YEAR) * 12;

		return m2 - m1;

	}

}
