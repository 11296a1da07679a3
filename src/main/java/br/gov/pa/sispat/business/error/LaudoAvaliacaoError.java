/*
 * Error catalogue for valuation reports (laudos). It covers missing fields, a valuation committee
 * outside its validity, a report with no evaluated items, and an empty search. Codes and messages
 * are fixed at construction, with no setter, and every constant shares one location string.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum LaudoAvaliacaoError implements IReturnError {
    ATIVO_NULL(1, "Informe a situação."),
    COMISSAOAVALIACAO_NULL(2, "Informe a comissão Avaliação."),
    /**
     * Distinct from COMISSAOAVALIACAO_NULL: this constant is for a committee that is given but, as
     * the message states, falls outside its validity period.
     */
    COMISSAOAVALIACAO_PERIODO_INVALIDO(3, "A comissão Avaliação está fora da validade."),
    NUMERO_NULL(5, "Informe o número."),
    NUMEROPROCESSO_NULL(6, "Informe o Número do Processo."),
    ENTIDADE_ADMIN_NULL(7, "Informe o órgão. "),
    PARECER_NULL(8, "Informe o parecer."),
    UNIDADELOCALIZACAO_NULL(9, "Informe a Unidade Localização."),
    AVALIACOES_NULL(12, "Nenhum bem foi avaliado."),
    PARAMETROS_PESQUISA_VAZIO(13, "Informe parâmetros de pesquisa.");

    private int codigo;
    private String mensagemErro;

    LaudoAvaliacaoError(int codigo, String mensagemErro) {
        this.codigo = codigo;
        this.mensagemErro = mensagemErro;
    }

    @Override
    public String obterMensagemErro() {
        return this.mensagemErro;
    }

    @Override
    public int obterCodigo() {
        return this.codigo;
    }

    @Override
    public String obterLocalizacao() {
        return "00210039";
    }
}
