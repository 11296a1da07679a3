/*
 * Error catalogue for administrative bodies (órgãos). It covers required fields, duplicate and
 * managing-body checks, CNPJ validity and format, and blocks on changing or deleting a body that
 * has active users. Code and message are fixed at construction, with no setter, and every constant
 * shares one location string.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum EntidadeAdministrativaError implements IReturnError {


    ENTIDADE_NULL(1, "O órgão não foi localizado."),
    DESCRICAO_NULL(2, "Informe a descrição. "),
    SIGLA_NULL(3, "Informe a sigla. "),
    ENDERECO_NULL(4, "Informe o endereço. "),
    ISGESTOR_NULL(5, "Informe se o órgão é ou não gestor do sistema. "),
    CNPJ_NULL(6, "Informe o CNPJ. "),
    ORGAO_NULL(8, "Informe o órgão. "),

    STATUS_NULL(9, "Informe a situação. "),
    DATA_STATUS_NULL(10, "Informe a data da situação. "),
    ENTIDADE_DUPLICADA(11, "Um órgão com essas caracteristicas já foi cadastrada."),
    ENTIDADE_GESTORA_DUPLICADA(12, "Um órgão gestor já foi cadastrado."),
    CNPJ_INVALIDO(15, "Por Favor, insira um cnpj válido."),
    /**
     * The message embeds the mask 99.999.999/9999-99 as its example, so any change to the expected
     * CNPJ layout means editing this text as well.
     */
    CNPJ_FORMATO_INVALIDO(16, "Formato do cnpj inválido! Exemplo: 99.999.999/9999-99."),
    ENTIDADE_COM_USUARIOS_ALTERACAO(17, "Esta órgão não pode ter seu órgão do núcleo pa alterado por que possui usuário ativos."),
    ENTIDADE_COM_USUARIOS_EXCLUSAO(19, "Este órgão não pode ser excluído por que possui usuário ativos."),
    ENTIDADE_SEM_PATRIMONIO_MOV(20, "Este órgão não possui uma unidade de patrimônio.")

    ;

    private int codigo;
    private String mensagemErro;

    EntidadeAdministrativaError(int codigo, String mensagemErro) {
        this.codigo = codigo;
        this.mensagemErro = mensagemErro;
    }

    public String obterMensagemErro() {
        return this.mensagemErro;
    }


    public int obterCodigo() {
        return this.codigo;
    }

    @Override
    public String obterLocalizacao() {
        return "00210008";
    }
}
