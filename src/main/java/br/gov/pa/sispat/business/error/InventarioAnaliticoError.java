/*
 * Error catalogue for scheduling analytic inventories: an inventory that is already scheduled, a
 * passed per-day limit, and a missing body. Each constant exposes its code and message through
 * IReturnError, with one shared location string.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum InventarioAnaliticoError implements IReturnError {


    INVENTARIO_JA_AGENDADO(1, "O inventário já está agendado."),
    /**
     * The message only reports that the daily cap was passed. The cap value itself is not held in
     * this enum.
     */
    LIMITE_EXCEDIDO(2, "O limite de inventários por dia foi excedido. Favor agendar outro dia"),
    ENTIDADE_ADMIN_NULL_INVENTARIO(4, "Informe o órgão.")

    ;


    private int codigo;
    private String mensagemErro;

    InventarioAnaliticoError(int codigo, String mensagemErro) {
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
        return "00210028";
    }
}
