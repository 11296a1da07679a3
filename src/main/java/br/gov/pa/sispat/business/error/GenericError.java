/*
 * Error catalogue for failures that belong to no single entity, such as configuration problems, a
 * missing file or an unsupported operation. Each constant holds a code and message read through
 * IReturnError. setMensagemErro replaces the message on the shared constant for all later callers.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

/**
 * Esse Enum será responsável por mostrar erro da api que não se referem a uma entidade como notfound.
 */
public enum GenericError implements IReturnError {

    GERNERIC(1, "Não foi possível configurar a aplicação."),
    GENERIC_FILE_NOT_FOUND(1, "Não foi possível localizar o arquivo."),
    NOT_SUPORTED(3, "Operação não suportada.")
    ;


    private int codigo;
    private String mensagemErro;

    GenericError(int codigo, String mensagemErro) {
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
        return "TODO";
    }
}
