/*
 * Builds search patterns from typed text: filtra trims the text, strips characters with the
 * StringFiltroSispat filter chosen by the integer constants below, then the TipoConsulta decides
 * where % wildcards wrap the upper-cased result. igual, iniciando, contendo and terminando hold
 * the wrapping rules and can also be called on their own. Every method is static and no state is
 * shared.
 */
package br.gov.pa.sispat.util.query;

import br.gov.pa.sispat.business.error.QueryError;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.ThrowMachine;

public final class StrQuerySispat {

	/**
	 * Codes for filtra's tipoFiltro argument; each value selects one StringFiltroSispat method,
	 * and any other value falls to the default case.
	 */
	public static final int ALFA_E_NUMEROS = 0;
	public static final int APENAS_ALFA = 1;
	public static final int APENAS_ALFA_CAIXA_ALTA = 2;
	public static final int APENAS_ALFA_CAIXA_BAIXA = 3;
	public static final int APENAS_MAIUSCULAS = 4;
	public static final int APENAS_MINUSCULAS = 5;
	public static final int APENAS_NUMEROS = 6;

	/**
	 * Returns null when descricao is empty or tipoConsulta is null. Trimming comes before
	 * filtering, so leading and trailing blanks never reach the filter or the wildcard step.
	 * Example: " ab " with APENAS_ALFA and INICIANDO is trimmed to "ab", filtered, then returned
	 * as "AB%" if the filter keeps both letters.
	 */
	public static String filtra(String descricao, TipoConsulta tipoConsulta, int tipoFiltro) throws NegocioException {
		if (SispatStringUtil.isNotEmpty(descricao) && tipoConsulta != null) {

			descricao = descricao.trim();

			switch (tipoFiltro) {
			case ALFA_E_NUMEROS:
				// Any TipoConsulta other than IGUAL, INICIANDO or TERMINANDO ends in contendo; the
				// same chain is repeated in every filter case.
				if (tipoConsulta == TipoConsulta.IGUAL) 
					return igual(StringFiltroSispat.apenasAlfaENumero(descricao));
				else if (tipoConsulta == TipoConsulta.INICIANDO) 
					return iniciando(StringFiltroSispat.apenasAlfaENumero(descricao));
				else if (tipoConsulta == TipoConsulta.TERMINANDO)
					return terminando(StringFiltroSispat.apenasAlfaENumero(descricao));
				else return contendo(StringFiltroSispat.apenasAlfaENumero(descricao));
				
			case APENAS_ALFA:
				if (tipoConsulta == TipoConsulta.IGUAL) 
					return igual(StringFiltroSispat.apenasAlfa(descricao));
				else if (tipoConsulta == TipoConsulta.INICIANDO) 
					return iniciando(StringFiltroSispat.apenasAlfa(descricao));
				else if (tipoConsulta == TipoConsulta.TERMINANDO)
					return terminando(StringFiltroSispat.apenasAlfa(descricao));
				else return contendo(StringFiltroSispat.apenasAlfa(descricao));

			case APENAS_ALFA_CAIXA_ALTA:

				if (tipoConsulta == TipoConsulta.IGUAL) 
					return igual(StringFiltroSispat.apenasAlfaCaixaAlta(descricao));
				else if (tipoConsulta == TipoConsulta.INICIANDO) 
					return iniciando(StringFiltroSispat.apenasAlfaCaixaAlta(descricao));
				else if (tipoConsulta == TipoConsulta.TERMINANDO)
					return terminando(StringFiltroSispat.apenasAlfaCaixaAlta(descricao));
				else return contendo(StringFiltroSispat.apenasAlfaCaixaAlta(descricao));

			case APENAS_ALFA_CAIXA_BAIXA:

				if (tipoConsulta == TipoConsulta.IGUAL) 
					return igual(StringFiltroSispat.apenasAlfaCaixaBaixa(descricao));
				else if (tipoConsulta == TipoConsulta.INICIANDO) 
					return iniciando(StringFiltroSispat.apenasAlfaCaixaBaixa(descricao));
				else if (tipoConsulta == TipoConsulta.TERMINANDO)
					return terminando(StringFiltroSispat.apenasAlfaCaixaBaixa(descricao));
				else return contendo(StringFiltroSispat.apenasAlfaCaixaBaixa(descricao));

			case APENAS_MAIUSCULAS:

				if (tipoConsulta == TipoConsulta.IGUAL) 
					return igual(StringFiltroSispat.apenasAlfaMaiusculas(descricao));
				else if (tipoConsulta == TipoConsulta.INICIANDO) 
					return iniciando(StringFiltroSispat.apenasAlfaMaiusculas(descricao));
				else if (tipoConsulta == TipoConsulta.TERMINANDO)
					return terminando(StringFiltroSispat.apenasAlfaMaiusculas(descricao));
				else return contendo(StringFiltroSispat.apenasAlfaMaiusculas(descricao));

			case APENAS_MINUSCULAS:

				if (tipoConsulta == TipoConsulta.IGUAL) 
					return igual(StringFiltroSispat.apenasAlfaMinusculas(descricao));
				else if (tipoConsulta == TipoConsulta.INICIANDO) 
					return iniciando(StringFiltroSispat.apenasAlfaMinusculas(descricao));
				else if (tipoConsulta == TipoConsulta.TERMINANDO)
					return terminando(StringFiltroSispat.apenasAlfaMinusculas(descricao));
				else return contendo(StringFiltroSispat.apenasAlfaMinusculas(descricao));

			case APENAS_NUMEROS:

				if (tipoConsulta == TipoConsulta.IGUAL) 
					return igual(StringFiltroSispat.apenasNumeros(descricao));
				else if (tipoConsulta == TipoConsulta.INICIANDO) 
					return iniciando(StringFiltroSispat.apenasNumeros(descricao));
				else if (tipoConsulta == TipoConsulta.TERMINANDO)
					return terminando(StringFiltroSispat.apenasNumeros(descricao));
				else return contendo(StringFiltroSispat.apenasNumeros(descricao));

			// An unknown tipoFiltro ignores tipoConsulta: it keeps letters and digits through
			// apenasAlfaENumero and appends a single %, without the upper-casing the named cases
			// apply.
			default:

				return StringFiltroSispat.apenasAlfaENumero(descricao) + "%";

			}
		}else if (SispatStringUtil.isNotEmpty(descricao) && tipoConsulta != null){
			new ThrowMachine();
			throw ThrowMachine.levantarErrosNegocio(QueryError.TIPO_CONSULTA_NULL);
		}
		return null;
	}

	/**
	 * Exact match: the value is only upper-cased, with no wildcard added.
	 */
	public static String igual(String descricao) {
		return descricao.toUpperCase();
	}

	/**
	 * "ab" gives "AB%", matching text that starts with the value.
	 */
	public static String iniciando(String descricao) {
		return descricao.toUpperCase() + "%";
	}

	/**
	 * Inner spaces also become %, so the words may have any text between them: "ab cd" gives
	 * "%AB%CD%".
	 */
	public static String contendo(String descricao) {
		descricao = descricao.replace(" ","%");
		return "%" + descricao.toUpperCase() + "%";
	}

	/**
	 * "xy" gives "%XY", matching text that ends with the value.
	 */
	public static String terminando(String descricao) {
		return "%" + descricao.toUpperCase();
	}
}
