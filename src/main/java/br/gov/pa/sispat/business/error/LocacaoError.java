/*
 * Error catalogue for leasing records: update date, external unit, contract number, and contract
 * start and end dates, including their order. Each constant exposes a code and message through
 * IReturnError, and all constants share one location string.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum LocacaoError implements IReturnError {

    DATAATUALIZACAO_NULL(3, "Informe a Data da atualização."),
    UNIDADEEXTERNA_NULL(4, "Informe a Unidade externa."),
    NUMEROCONTRATO_NULL(5, "Informe o número do contrato."),
    DATA_INICIO_CONTRATO_NULL(7, "Informe a data de início do contrato."),
    DATA_FIM_CONTRATO_NULL(8, "Informe a data do fim do contrato."),
    DATA_INICIO_CONTRATO_INVALIDA(7, "Informe uma data válida para o início do contrato."),
    DATA_FIM_CONTRATO_INVALIDA(8, "Informe uma data válida para o fim do contrato."),
    /**
     * Separate from the null and invalid constants for each single date. It applies when both
     * dates are valid but, as the message requires, the start is not before the end, for example a
     * start on the 10th and an end on the 5th of the same month.
     */
    DATA_CONTRATO_INVALIDA(9, "A data de início do contrato deve ser anterior a data do seu encerramento.");


    private int codigo;
    private String mensagemErro;

    LocacaoError(int codigo, String mensagemErro) {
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
        return "00210016";
    }
}
