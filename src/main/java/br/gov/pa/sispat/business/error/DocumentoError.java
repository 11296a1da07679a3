/*
 * Error catalogue for document data: date, id, number and type, plus a document that was not given
 * at all. Each constant holds a code and message read through IReturnError, and all constants
 * share one location string.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum DocumentoError implements IReturnError {
    DATA_NULL(1, "Informe a Data do Documento."),
    ID_NULL(2, "Informe o Id."),
    NUMERO_NULL(3, "Informe o Número do Documento."),
    TIPO_NULL(4, "Informe o Tipo."),
    NUMERO_DOCUMENTO_NULL(5, "Informe o número do documento."),
    /**
     * The two literals are joined at compile time, so the stored message is the single string
     * "Informe a data do documento.".
     */
    DATA_DOCUMENTO_NULL(6, "Informe a data do " + "documento."),
    TIPO_DOCUMENTO_NULL(7, "Informe o tipo do documento."),
    DOCUMENTO_NULL(8, "O documento não " + "foi informado.");


    private int codigo;
    private String mensagemErro;

    DocumentoError(int codigo, String mensagemErro) {
        this.codigo = codigo;
        this.mensagemErro = mensagemErro;
    }

    @Override
    public String obterMensagemErro() {
        return this.mensagemErro;
    }

    /**
     * The change lands on the shared constant, so it affects every caller that reads this
     * constant's message afterwards.
     */
    public void setMensagemErro(String mensagemErro) {
        this.mensagemErro = mensagemErro;
    }

    @Override
    public int obterCodigo() {
        return this.codigo;
    }

    @Override
    public String obterLocalizacao() {
        return "00210000";
    }
}
