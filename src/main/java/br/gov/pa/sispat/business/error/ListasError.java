/*
 * Error catalogue for list operations: a null list, an item already added, and a removal that
 * failed. Codes and messages come through IReturnError. The message can be replaced directly with
 * setMensagemErro or composed with comporMensagemRepalce.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum ListasError implements IReturnError {
    LISTA_NULL(1, "A lista está nula."),
    DUPLIDATE_ITEM(2, "O elemento já foi adicionado na lista."),
    REMOCAO_FAIL(3, "O elemento não pode ser removido da lista.");

    private int codigo;
    private String mensagemErro;

    ListasError(int codigo, String mensagemErro) {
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

    /**
     * Writes the result of SispatStringUtil.getMensagemReplacedFromError into the field itself and
     * returns the same constant for chaining. Every caller of this constant sees the new text
     * afterwards, and the next call composes from it.
     */
    public ListasError comporMensagemRepalce(String msg) {
        this.mensagemErro = SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg);
        return this;
    }

    @Override
    public String obterLocalizacao() {
        return "0021";
    }
}
