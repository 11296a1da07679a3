/*
 * Stateless static helpers built on StringUtil. They cover date and postal-code conversions, blank
 * checks, CPF/CNPJ masking and validation with the Stella library, and null-tolerant equality.
 * They also parse pt-BR currency, split "##"-separated passport strings, trim String properties by
 * reflection, build comma lists, fill "<...>" message placeholders and replace accented letters.
 * The CPF/CNPJ validators call the mask helpers, and the accent helpers share one pair of
 * character tables.
 */
package br.gov.pa.sispat.util.query;

import br.com.caelum.stella.format.CNPJFormatter;
import br.com.caelum.stella.format.CPFFormatter;
import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;
import br.com.caelum.stella.validation.InvalidStateException;
import br.gov.prodepa.data.Data;
import br.gov.prodepa.dto.AbstractDto;
import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.reflection.Property;
import br.gov.prodepa.string.StringUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public final class SispatStringUtil extends StringUtil {
    
    /**
     * Parallel table with semAcento: the character at index i is replaced by semAcento[i], for
     * example 'ã' at index 0 becomes 'a'. Both arrays must keep the same length and order.
     */
    private static final char[] comAcento = "ãâàáäêèéëîìíïõôòóöûúùüçñÃÂÀÁÄÊÈÉËÎÌÍÏÕÔÒÓÖÛÙÚÜÇÑ".toCharArray();
    private static final char[] semAcento = "aaaaaeeeeiiiiooooouuuucnAAAAAEEEEIIIIOOOOOUUUUCN".toCharArray();
    
    /**
     * Null or blank input gives null. Any parse failure is also swallowed into null, so "12a"
     * gives null, and so does " 12 ", because the blank check trims but the Integer constructor
     * does not.
     */
    public static Integer getIntegerToString(String valor) {
        if (isNotEmpty(valor)) {
            try {
                return new Integer(valor);
            } catch (Exception e) {
                return null;
            }
        }
        
        return null;
    }
    
    public static int getCalendar(Calendar calendar) {
        // Renders with Data format code 6 and reads the text as an int. getCalendar(int) reverses
        // this with the same code, so the two must stay in step.
        return Integer.parseInt(Data.calendarToString(calendar, 6));
    }
    
    public static Calendar getCalendar(int valor) {
        return Data.stringToCalendar(String.valueOf(valor), 6);
    }
    
    /**
     * A null date becomes 0, and getData(Integer) maps 0 and null back to null, so "no date"
     * survives a round trip.
     */
    public static Integer getData(Date date) {
        if (date != null) {
            return Integer.parseInt(Data.dateToString(date, 6));
        }
        return 0;
    }
    
    public static Date getData(Integer valor) {
        if (valor != null && valor != 0) {
            return Data.stringToDate(String.valueOf(valor), 6);
        } else {
            return null;
        }
    }
    
    public static String dataConvert(Date date) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, new Locale("pt", "BR"));
        return dateFormat.format(date);
    }
    
    /**
     * Each call builds a fresh pt-BR SHORT formatter, so concurrent callers share no formatter
     * state.
     */
    public static String converterDataParaFormatoCurto(Date date) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, new Locale("pt", "BR"));
        return dateFormat.format(date);
    }
    
    /**
     * The year comes from the current clock in the default time zone. Term 15 gives the current
     * year followed by "/15", and a null number gives the year followed by "/null".
     */
    public static String formatoTermo(Long nummeroDoTermo) {
        Date data = new Date();
        SimpleDateFormat formatador = new SimpleDateFormat();
        formatador.applyPattern("yyyy");
        String ano = formatador.format(data);
        return ano + "/" + nummeroDoTermo;
    }
    
    /**
     * Splits at the first colon. Hours 0 to 24 and minutes 0 to 60 are accepted, both inclusive,
     * so "9:05" and "24:60" pass while "9:" and "930" fail. A null argument throws at trim.
     */
    public static boolean isHoraValida(String strHora) {
        strHora = strHora.trim();
        if (strHora.contains(":")) {
            if (strHora.startsWith(":") || strHora.endsWith(":")) {
                return false;
            }
            // A second colon makes the minute part non-numeric, so "1:2:3" is rejected here. Signs
            // are not digits, so "+1:05" is rejected as well. A digit run longer than int range
            // still passes this check and then throws NumberFormatException in the Integer
            // constructor.
            if (!StringUtils.isNumeric(strHora.substring(0, strHora.indexOf(":"))) || 
                    !StringUtils.isNumeric(strHora.substring(strHora.indexOf(":") + 1))) {
                return false;
            }
            Integer hora = new Integer(strHora.substring(0, strHora.indexOf(":")));
            Integer minutos = new Integer(strHora.substring(strHora.indexOf(":") + 1));
            if (hora < 00 | hora > 24) {
                return false;
            } else if (minutos < 0 | minutos > 60) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * Whitespace-only strings count as empty, matching isNotEmpty(String).
     */
    public static boolean isEmpty(String s) {
        if (s == null) {
            return true;
        } else if (s != null && s.trim().equals("")) {
            return true;
        } else {
            return false;
        }
    }
    
    public static boolean isNotEmpty(String s) {
        if (s == null) {
            return false;
        } else if (s != null && s.trim().equals("")) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * True exactly when s is null or blank, the inverse of isNotEmpty(String).
     */
    public static boolean isElegibleDocumento(String s) {
        if (isNotEmpty(s)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * The empty rules differ by type: int 0 is empty, Integer is empty only when null (so Integer
     * 0 is not empty), and Long is empty when null or 0.
     */
    public static boolean isNotEmpty(int n) {
        if (n == 0) {
            return false;
        } else {
            return true;
        }
    }
    
    public static boolean isNotEmpty(Integer n) {
        if (n == null) {
            return false;
        } else {
            return true;
        }
    }
    
    public static boolean isNotEmpty(Long n) {
        if (n == null) {
            return false;
        } else if (n != null && n == 0) {
            return false;
        } else {
            return true;
        }
    }
    
    public static boolean isNotEmpty(Data n) {
        if (n == null) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Only 8-digit values are formatted, for example 12345678 gives "12345-678". Because an
     * Integer drops leading zeros, 01234567 arrives as 1234567 and gives null.
     */
    public static String cepToString(Integer cepInt) {
        if (cepInt != null) {
            String cepStr = cepInt.toString();
            if (cepStr.length() == 8) {
                String p1 = cepStr.substring(0, 5);
                String p2 = cepStr.substring(5);
                cepStr = p1 + "-" + p2;
                return cepStr;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
    
    /**
     * Expects 9 characters and drops the one at index 5 without checking that it is '-', so
     * "12345-678" gives 12345678. Any other non-digit makes the Integer constructor throw
     * NumberFormatException.
     */
    public static Integer cepToInteger(String cepStr) {
        if (cepStr != null && cepStr.length() == 9) {
            String p1 = cepStr.substring(0, 5);
            String p2 = cepStr.substring(6);
            cepStr = p1 + p2;
            return new Integer(cepStr);
        } else {
            return null;
        }
    }
    
    /**
     * Keeps only the characters Character.isDigit accepts, which include non-ASCII digits, so
     * "123.456-78" gives "12345678". A null source throws.
     */
    public static String getDigitoSemSeparador(String source) {
        StringBuilder resultado = new StringBuilder();
        for (int index = 0; index < source.length(); index++) {
            char caracter = source.charAt(index);
            if (Character.isDigit(caracter)) {
                resultado.append(caracter);
            }
        }
        return resultado.toString();
    }
    
    /**
     * Blank input gives null rather than an empty string. Otherwise the result is whatever
     * StringFiltroSispat.apenasNumeros returns.
     */
    public static String unMaskStrinCpfCnpj(String texto) {
        if (isNotEmpty(texto)) {
            return StringFiltroSispat.apenasNumeros(texto);
        } else {
            return null;
        }
    }
    
    public static String maskStrinCpf(String texto) {
        if (isNotEmpty(texto)) {
            // The text goes to CPFFormatter as is, whereas maskAnyStrinCpf first passes it through
            // apenasNumeros.
            return new CPFFormatter().format(texto);
        } else {
            return null;
        }
    }
    
    public static String maskAnyStrinCpf(String texto) {
        if (isNotEmpty(texto)) {
            return new CPFFormatter().format(StringFiltroSispat.apenasNumeros(texto));
        } else {
            return null;
        }
    }
    
    public static String maskStrinCnpj(String texto) {
        if (isNotEmpty(texto)) {
            return new CNPJFormatter().format(texto);
        } else {
            return null;
        }
    }
    
    public static String maskAnyStrinCnpj(String texto) {
        if (isNotEmpty(texto)) {
            return new CNPJFormatter().format(StringFiltroSispat.apenasNumeros(texto));
        } else {
            return null;
        }
    }
    
    /**
     * Runs in order: normalize with apenasNumeros, reject anything not 11 long or made of one
     * repeated digit, then mask and check. The masked form is validated by a CPFValidator built
     * with true. Only InvalidStateException becomes false; other exceptions propagate. A null cpf
     * goes straight to apenasNumeros.
     */
    public static boolean validaCPF(String cpf) {
        cpf = StringFiltroSispat.apenasNumeros(cpf);
        if (!(cpf.length() == 11 && !cpf.equals("00000000000") && !cpf.equals("11111111111") && !cpf.equals("22222222222")
            && !cpf.equals("33333333333") && !cpf.equals("44444444444") && !cpf.equals("55555555555") && !cpf.equals("66666666666")
            && !cpf.equals("77777777777") && !cpf.equals("88888888888") && !cpf.equals("99999999999"))) {
            return false;
        }
        try {
            new CPFValidator(true).assertValid(maskStrinCpf(cpf));
            return true;
        } catch (InvalidStateException e) {
            return false;
        }
    }
    
    /**
     * Same flow as validaCPF for 14-digit CNPJs. The inner parentheses do not change the logic,
     * since the whole condition is a chain of &&.
     */
    public static boolean validaCNPJ(String cnpj) {
        cnpj = StringFiltroSispat.apenasNumeros(cnpj);
        if (!(cnpj.length() == 14 && !cnpj.equals("00000000000000") && !cnpj.equals("11111111111111") && !cnpj.equals("22222222222222")
            && !cnpj.equals("33333333333333") && !cnpj.equals("44444444444444") && !cnpj.equals("55555555555555")
            && (!cnpj.equals("66666666666666") && !cnpj.equals("77777777777777") && !cnpj.equals("88888888888888") 
                    && !cnpj.equals("99999999999999")))) {
            return false;
        }
        try {
            new CNPJValidator(true).assertValid(maskStrinCnpj(cnpj));
            return true;
        } catch (InvalidStateException e) {
            return false;
        }
    }
    
    /**
     * Two nulls are equal and one null is not. The Boolean result is never null.
     */
    public static Boolean isEquals(String s1, String s2) {
        if (s1 == null) {
            if (s2 != null) {
                return false;
            }
        } else if (!s1.equals(s2)) {
            return false;
        }
        
        return true;
    }
    
    public static Boolean isEquals(Integer s1, Integer s2) {
        if (s1 == null) {
            if (s2 != null) {
                return false;
            }
        } else if (!s1.equals(s2)) {
            return false;
        }
        
        return true;
    }
    
    public static Boolean isEquals(Long s1, Long s2) {
        if (s1 == null) {
            if (s2 != null) {
                return false;
            }
        } else if (!s1.equals(s2)) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Uses Double.equals, so NaN equals NaN while 0.0 and -0.0 are unequal.
     */
    public static Boolean isEquals(Double s1, Double s2) {
        if (s1 == null) {
            if (s2 != null) {
                return false;
            }
        } else if (!s1.equals(s2)) {
            return false;
        }        
        return true;
    }
    
    /**
     * Only day, month and year are compared, in the default time zone, so 08:00 and 23:00 on the
     * same day are equal.
     */
    public static Boolean isEquals(Date s1, Date s2) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        if (s1 == null) {
            if (s2 != null) {
                return false;
            }
        } else if (s2 == null || !sdf.format(s1).equals(sdf.format(s2))) {
            return false;
        }        
        return true;
    }
    
    /**
     * Parses pt-BR amounts, where '.' groups thousands and ',' marks decimals. "1.234,56" has the
     * comma 4 after the last dot and gives 1234.56. "1.234" has its dot 4 from the end and gives
     * 1234.0. "12.5" matches neither rule and gives null. Text with no dot is parsed directly, so
     * "12,5" gives 12.5. Unparseable text throws ParseException.
     */
    public static Double formatMoedaReal(String valor) throws ParseException {
        Locale BRASIL = new Locale("pt", "BR", "");
        new Locale("pt", "", "");
        
        DecimalFormatSymbols ds = new DecimalFormatSymbols(BRASIL);
        DecimalFormat format = new DecimalFormat("#,##0.00", ds);
        int length = valor.length();
        int ultimoPonto = valor.lastIndexOf(".");
        int ultimaVirgula = valor.lastIndexOf(",");
        
        if (valor.contains(".")) {
            if (valor.contains(",")) {
                if (ultimaVirgula - ultimoPonto == 4) {
                    return format.parse(valor).doubleValue();
                }
            } else {
                if (ultimoPonto == length - 4) {
                    return format.parse(valor).doubleValue();
                }
            }
        } else {
            return format.parse(valor).doubleValue();
        }
        return null;
    }
    
    /**
     * Lists every value from rpInicio to rpFinal inclusive as a decimal string, so 5 to 7 gives
     * "5", "6", "7". If the start is above the end the list is empty, and a null bound throws on
     * unboxing.
     */
    public static List<String> getListaRpsForIntervalo(Long rpInicio, Long rpFinal) {
        List<String> lista = new ArrayList<String>();
        
        Long rp = rpInicio;
        while (rp <= rpFinal) {
            lista.add(rp.toString());
            rp++;
        }
        return lista;
    }
    
    // Formato do passaporte: <passaporte>##<id do usuario>
    public static String addIdUserToPassaport(Long id, String pass) {
        // A null id throws at toString.
        return pass + "##" + id.toString();
    }
    
    /**
     * Returns the text before the first "##", so "abc##42" gives "abc". Without a marker the
     * result is null.
     */
    public static String extractPassaportFromSispatPassaport(String pass) {
        if (pass.contains("##")) {
            int lenghMarca = pass.indexOf("##");
            String password = pass.substring(0, lenghMarca);
            
            return password;
        } else {
            return null;
        }
    }
    
    /**
     * Parses everything after the first "##" as a Long, so "abc##42" gives 42. The three-part
     * string "abc##42##7" makes the Long constructor throw; use the Test variants for that format.
     */
    public static Long extractUserIdFromPassaport(String pass) {
        if (pass.contains("##")) {
            int lenghMarca = pass.indexOf("##");
            String password = pass.substring(lenghMarca + 2);
            
            return new Long(password);
        } else {
            return null;
        }
    }
    
    /**
     * Parses what lies between the first and last "##", so "abc##42##7" gives 42. With only one
     * marker the substring start passes its end, and a StringIndexOutOfBoundsException is thrown.
     */
    public static Long extractUserIdFromTestPassaport(String pass) {
        if (pass.contains("##")) {
            int lenghMarca = pass.indexOf("##");
            int lastMarca = pass.lastIndexOf("##");
            String password = pass.substring(lenghMarca + 2, lastMarca);
            
            return new Long(password);
        } else {
            return null;
        }
    }
    
    /**
     * Parses what follows the last "##", so "abc##42##7" gives 7.
     */
    public static Long extractEntidadeAdminIdFromTestPassaport(String pass) {
        if (pass.contains("##")) {
            int lenghMarca = pass.lastIndexOf("##");
            String password = pass.substring(lenghMarca + 2);
            
            return new Long(password);
        } else {
            return null;
        }
    }
    
    /**
     * For each named property whose value is non-null, reads the value by reflection, trims it
     * when the property type is String, and writes it back. Non-String values are written back
     * unchanged. Returns the same object, or null when obj or fields is null.
     */
    public static AbstractDto formatarEntradas(AbstractDto obj, String... fields) {
        if (obj != null && fields != null) {
            Object value;
            for (String nomePropriedade : fields) {
                value = Property.getPropertyValue(obj, nomePropriedade);
                if (value != null) {
                    if (Property.getClassType(obj, nomePropriedade).equals(String.class)) {
                        value = ((String) value).trim();
                    }
                    Property.setPropertyValue(obj, nomePropriedade, value);
                }
            }
            
            return obj;
        }
        return null;
    }
    
    /**
     * Same steps as the AbstractDto overload, but the field names come in an array rather than
     * varargs.
     */
    public static AbstractEntity formatarEntradas(AbstractEntity obj, String[] fields) {
        if (obj != null && fields != null) {
            Object value;
            for (String nomePropriedade : fields) {
                value = Property.getPropertyValue(obj, nomePropriedade);
                if (value != null) {
                    if (Property.getClassType(obj, nomePropriedade).equals(String.class)) {
                        value = ((String) value).trim();
                    }
                    Property.setPropertyValue(obj, nomePropriedade, value);
                }
            }
            
            return obj;
        }
        return null;
    }
    
    /**
     * Joins with ", " and leaves no trailing separator, so "a", "b" gives "a, b". An empty list
     * gives "".
     */
    public static String stringComVirgulas(List<String> lista) {
        String str = "";
        String virgula = "";
        for (String s : lista) {
            str += virgula + s;
            virgula = ", ";
        }
        return str;
    }
    
    /**
     * Keeps the first occurrence of each value in list order, so "a", "b", "a" gives "a, b". The
     * lookup uses List.contains, so the time grows quadratically with size.
     */
    public static String stringComVirgulasSemRepeticao(List<String> lista) {
        String str = "";
        String virgula = "";
        List<String> vistos = new ArrayList<String>();
        for (String s : lista) {
            if (!vistos.contains(s)) {
                vistos.add(s);
                str += virgula + s;
                virgula = ", ";
            }
        }
        return str;
    }
    
    /**
     * Keeps the text up to and including the first '<', inserts msg, then resumes at the first
     * '>'. "Campo <x> inválido" with "Nome" gives "Campo <Nome> inválido". Without both brackets
     * the result is "".
     */
    public static String getMensagemReplacedFromError(String msgTmp, String msg) {
        if (msgTmp.contains("<") && msgTmp.contains(">")) {
            return msgTmp.substring(0, msgTmp.indexOf("<") + 1) + msg + msgTmp.substring(msgTmp.indexOf(">"));            
        } else {
            return "";
        }
    }
    
    /**
     * Fills placeholders left to right and needs one msg entry per "<...>" pair, in order. For "A
     * <x> e <y> fim" with "1" and "2", the first piece is "A <1>". The second piece reaches the
     * last '>' and so also carries the tail, giving " e <2> fim". The pieces are then passed to
     * StringUtil.montaString.
     */
    public static String getMensagemReplacedFromError(String msgTmp, String[] msg) {
        
        List<String> partes = new ArrayList<String>();
        int indiceCorrInicio = 0;
        int last = msgTmp.lastIndexOf(">") + 1;
        if (msgTmp.contains("<") && msgTmp.contains(">")) {
            for (int i = 0; i < msg.length; i++) {
                String s = msgTmp.substring(indiceCorrInicio);
                
                indiceCorrInicio = indiceCorrInicio + s.indexOf(">") + 1;
                
                if (indiceCorrInicio != last) {
                    partes.add((s.substring(0, (s.indexOf("<") + 1)) + msg[i] + ">"));
                } else {
                    partes.add((s.substring(0, (s.indexOf("<") + 1)) + msg[i] + ">" + s.substring(s.indexOf(">") + 1)));
                }
            }
            return StringUtil.montaString(partes);
        } else {
            
            return "";
        }
    }
    
    /**
     * Replaces characters one by one through the parallel tables, and anything not in comAcento
     * passes through. For example "ação" gives "acao".
     */
    public static String convertToASCII(String text) {
        for (int i = 0; i < comAcento.length; i++) {
            text = text.replace(comAcento[i], semAcento[i]);
        }
        return text;
    }
    
    /**
     * Maps the same accented letters as convertToASCII, but with regex character classes.
     */
    public static String convertToASCII2(String text) {
        return text
            .replaceAll("[ãâàáä]", "a")
            .replaceAll("[êèéë]", "e")
            .replaceAll("[îìíï]", "i")
            .replaceAll("[õôòóö]", "o")
            .replaceAll("[ûúùü]", "u")
            .replaceAll("[ÃÂÀÁÄ]", "A")
            .replaceAll("[ÊÈÉË]", "E")
            .replaceAll("[ÎÌÍÏ]", "I")
            .replaceAll("[ÕÔÒÓÖ]", "O")
            .replaceAll("[ÛÙÚÜ]", "U")
            .replace('ç', 'c')
            .replace('Ç', 'C')
            .replace('ñ', 'n')
            .replace('Ñ', 'N');
    }
    
    /**
     * Turns every character in comAcento into '?' and keeps the length, so "ação" gives "a??o".
     */
    public static String replaceASCIITOInquiry(String text) {
        for (int i = 0; i < comAcento.length; i++) {
            text = text.replace(comAcento[i], '?');
        }
        return text;
    }    
}
