package br.gov.pa.sispat.util.query;

/**
 * Character filters applied to search texts before StrQuerySispat builds its patterns. The
 * letter filters keep the blanks between words, so a text of several words stays several words;
 * the digit filters keep no blanks.
 */
public final class StringFiltroSispat {

	private StringFiltroSispat() {
	}

	/**
	 * Letters, digits and blanks: "Mesa-02 azul!" gives "Mesa02 azul".
	 */
	public static String apenasAlfaENumero(String texto) {
		StringBuilder resultado = new StringBuilder();
		for (char caracter : texto.toCharArray()) {
			if (Character.isLetterOrDigit(caracter) || caracter == ' ') {
				resultado.append(caracter);
			}
		}
		return resultado.toString();
	}

	/**
	 * Letters and blanks: "Mesa-02 azul" gives "Mesa azul".
	 */
	public static String apenasAlfa(String texto) {
		StringBuilder resultado = new StringBuilder();
		for (char caracter : texto.toCharArray()) {
			if (Character.isLetter(caracter) || caracter == ' ') {
				resultado.append(caracter);
			}
		}
		return resultado.toString();
	}

	/**
	 * Letters and blanks, turned to upper case: "Mesa-02 azul" gives "MESA AZUL".
	 */
	public static String apenasAlfaCaixaAlta(String texto) {
		return apenasAlfa(texto).toUpperCase();
	}

	/**
	 * Letters and blanks, turned to lower case: "Mesa-02 azul" gives "mesa azul".
	 */
	public static String apenasAlfaCaixaBaixa(String texto) {
		return apenasAlfa(texto).toLowerCase();
	}

	/**
	 * Only the upper-case letters and the blanks: "Mesa-02 AZUL" gives "M AZUL".
	 */
	public static String apenasAlfaMaiusculas(String texto) {
		StringBuilder resultado = new StringBuilder();
		for (char caracter : texto.toCharArray()) {
			if (Character.isUpperCase(caracter) || caracter == ' ') {
				resultado.append(caracter);
			}
		}
		return resultado.toString();
	}

	/**
	 * Only the lower-case letters and the blanks: "Mesa-02 AZUL" gives "esa ".
	 */
	public static String apenasAlfaMinusculas(String texto) {
		StringBuilder resultado = new StringBuilder();
		for (char caracter : texto.toCharArray()) {
			if (Character.isLowerCase(caracter) || caracter == ' ') {
				resultado.append(caracter);
			}
		}
		return resultado.toString();
	}

	/**
	 * Digits only: "123.456.789-09" gives "12345678909".
	 */
	public static String apenasNumeros(String texto) {
		StringBuilder resultado = new StringBuilder();
		for (char caracter : texto.toCharArray()) {
			if (Character.isDigit(caracter)) {
				resultado.append(caracter);
			}
		}
		return resultado.toString();
	}

	/**
	 * Digits and the separators written in document numbers (. - /): "15.123.456-7 x" gives
	 * "15.123.456-7".
	 */
	public static String apenasNumerosEDeterminadoresDocumentos(String texto) {
		StringBuilder resultado = new StringBuilder();
		for (char caracter : texto.toCharArray()) {
			if (Character.isDigit(caracter) || caracter == '.' || caracter == '-' || caracter == '/') {
				resultado.append(caracter);
			}
		}
		return resultado.toString();
	}
}
