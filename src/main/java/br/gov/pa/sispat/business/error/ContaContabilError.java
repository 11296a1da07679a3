/*
 * Error catalogue for ledger-account validation. Each constant pairs a numeric code with a
 * Portuguese message, and the IReturnError methods return that pair plus a location string that is
 * the same for every constant. Both values are set once by the constructor, and nothing here
 * changes them afterwards.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum ContaContabilError implements IReturnError {
    CAMPO_CONTA_CONTABIL_NULO(1, "Favor informar o código da conta contabil."),
    CONTA_NAO_EXISTE(2, "Está conta não existe."),
    CONTA_INVALIDA(3, "Não foi possivel vincular esta classe ou grupo, pois o número da conta contabil que esta sendo vinculada não começa com '1421' .");

    private int codigo;
    private String mensagem;

    ContaContabilError(int codigo, String mensagem) {
        this.codigo = codigo;
        this.mensagem = mensagem;
    }

    @Override
    public int obterCodigo() {
        return this.codigo;
    }

    @Override
    public String obterMensagemErro() {
        return this.mensagem;
    }

    @Override
    public String obterLocalizacao() {
        return "0021000100001";
    }
}
