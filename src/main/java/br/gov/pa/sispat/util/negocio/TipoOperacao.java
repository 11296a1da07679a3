/*
 * Kinds of data operation: create, change and delete, each single or over an interval, plus
 * search. Each kind has an explicit numeric code and a display description.
 */
package br.gov.pa.sispat.util.negocio;

public enum TipoOperacao {
    /**
     * Codes run 1 to 7 and are set by hand, so they differ from ordinal() by one, for example
     * CADASTRO has ordinal 0 but code 1.
     */
    CADASTRO(1, "Cadastro"),
    CADASTRO_INTERVALO(2, "Cadastro Intervalo"),
    ALTERACAO(3,"Alteração"),
    ALTERACAO_INTERVALO(4,"Alteração Intervalo"),
    EXCLUSAO(5,"Exclusão"),
    EXCLUSAO_INTERVALO(6,"Exclusão Intervalo"),
    BUSCA(7,"Busca");
    
    private int codigo;
    private String descricao;
    
    TipoOperacao(int codigo, String descricao){
        this.codigo = codigo;
        this.descricao = descricao;
    }
    
    public int getCodigo(){
        return this.codigo;
    }
    
    public String getDescricao(){
        return this.descricao;
    }
}
