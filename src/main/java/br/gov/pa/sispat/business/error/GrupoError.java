/*
 * Error catalogue for group searches, with a single constant for a search made without any
 * argument.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum GrupoError implements IReturnError {

    /**
     * The message is stored as the literal expression text
     * "#{messages.txt_pesquisa_sem_argumento}". obterMensagemErro returns it unchanged, and
     * nothing in this enum evaluates it.
     */
    BUSCA_SEM_ARGUMENTO(1, "#{messages.txt_pesquisa_sem_argumento}");



    private int codigo;
    private String mensagemErro;

    GrupoError(int codigo, String mensagemErro) {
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
        return "00210064";
    }
}
