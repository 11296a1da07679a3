/*
 * Error catalogue for unit-location history queries: missing start or end dates, an inverted date
 * range, and a search with no parameters. Codes and messages are read through IReturnError, and
 * every constant reports the same location string.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum HistoricoUnidadeLocalizacaoError implements IReturnError {

    DATA_INICIO_NULA(1, "Informe a data de inicio."),
    DATA_FIM_NULA(2, "Informe a data de fim."),
    /**
     * Kept apart from the null-date constants (codes 1 and 2). It applies when both dates are
     * present but the end comes before the start, for example a start on the 10th and an end on
     * the 5th of the same month.
     */
    DATA_FIM_MENOR_QUE_DATA_INICIO(3, "Data fim é anterior a data inicio."),
    PARAMETRO_NULO(5, "Informar parâmetros de pesquisa.")

    ;


    private int codigo;
    private String mensagemErro;

    HistoricoUnidadeLocalizacaoError(int codigo, String mensagemErro) {
        this.codigo = codigo;
        this.mensagemErro = mensagemErro;
    }

    @Override
    public String obterMensagemErro() {
        return this.mensagemErro;
    }

    public void setMensagemErro(String mensagemErro) {
        this.mensagemErro = mensagemErro;
    }

    @Override
    public int obterCodigo() {
        return this.codigo;
    }

    @Override
    public String obterLocalizacao() {
        return "00210010";
    }
}
