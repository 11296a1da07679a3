/*
 * Error catalogue for donation records: receipt and document dates, the unit, and whether the
 * asset belongs to the body. Each constant carries a code and message read back through
 * IReturnError, and every constant reports the same location string.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum DoacaoError implements IReturnError {
    DATA_RECEBIMENTO_NULL(1, "Informe a data do recebimento."),
    DATA_RECEBIMENTO_INVALIDA(2, "Informe uma data de recebimento válida."),
    DATA_DOCUMENTO_INVALIDA(2, "Informe uma data válida para o documento."),
    UNIDADE_NULL(4, "Informe a Unidade."),
    DOACAO_NAO_PERTENCE_ORGAO(5, "O patrimônio não pertence ao órgão."),
    DOACAO_DISTRIBUIDA_ALTERACAO_INVALIDA(6, "Não é possível alterar o número do registro de um patrimônio já distribuído. ")


    ;


    private int codigo;
    private String mensagemErro;

    DoacaoError(int codigo, String mensagemErro) {
        this.codigo = codigo;
        this.mensagemErro = mensagemErro;
    }

    @Override
    public String obterMensagemErro() {
        return this.mensagemErro;
    }

    /**
     * Replaces the message on the constant itself. An enum constant is one shared instance, so
     * every later caller of obterMensagemErro gets the new text, not just the current one.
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
        return "00210061";
    }
}
