package br.gov.pa.sispat.util.data;

import br.gov.prodepa.data.Data;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The Class DataSispat.
 */
public class DataSispat extends Data {

	/**
	 * Every comparison reads this date through Calendar.setTime. A null here or in an argument
	 * throws NullPointerException.
	 */
	private Date data;

	/**
	 * Instantiates a new data.
	 * 
	 * @param data
	 *            the data
	 */
	public DataSispat(Date data) {
		this.data = data;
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
		// Compares by calendar day in the default time zone and ignores the time of day. True when
		// this day is on or before the day of quando.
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

		// With equal years, March against April yields true at the month step. The 16th against
		// the 15th of the same month reaches the day test and yields false.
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
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar quando_cal = new GregorianCalendar();
		quando_cal.setTime(quando);

		// Unlike igualEanterior, this compares full instants, so an earlier hour on the same day
		// already counts as before.
		return data.before(quando_cal);
	}

	/**
	 * Checks if is hoje.
	 * 
	 * @return true, if is hoje
	 */
	public boolean eHoje() {
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar quando_cal = new GregorianCalendar();
		// "Today" means the current system clock in the default time zone.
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
		// Day-level mirror of igualEanterior: true when this day is on or after the day of quando.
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
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);

		Calendar quando_cal = new GregorianCalendar();
		quando_cal.setTime(quando);

		// Full-instant comparison, true only when strictly later.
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
		// A same-day match with either end counts, so both ends are inclusive by day. Between them
		// the test is by instant. If inicio is after fim, only a same-day match can return true.
		Calendar data = new GregorianCalendar();
		data.setTime(this.data);
		
		Calendar inicio_cal = new GregorianCalendar();
		inicio_cal.setTime(inicio);
		
		Calendar fim_cal = new GregorianCalendar();
		fim_cal.setTime(fim);

		boolean resposta = false;
		
		DataSispat data_t = new DataSispat(this.data);
		
		if(data_t.eNoMesmoDia(inicio))
			resposta = true;
		else if(data_t.eNoMesmoDia(fim))
			resposta = true;
		else{
			if(inicio_cal.before(data) && fim_cal.after(data))
				resposta = true;
		}
	
		return resposta;
	}

}
