/*
 * Three-state flag: false, true, and an "all" choice. Each constant carries a numeric code, a
 * yes/no label and an active/inactive label.
 */
package br.gov.pa.sispat.util.negocio;

public enum TipoBoleanoTernario {
    FALSO(0, "Não", "Inativo"),
    VERDADEIRO(1, "Sim", "Ativo"),
    TODOS(2, "Todos", "Todos");
    
    private int codigo;
    private String tipo;
    private String situacao;
    
    TipoBoleanoTernario(int codigo, String descricao, String situacao){
        this.codigo = codigo;
        // The descricao argument is stored as tipo, which is what getTipo and toString return.
        this.tipo = descricao;
        this.situacao = situacao;
    }
    
    public int getCodigo() {
        return this.codigo;
    }
    
    public String getTipo(){
        return this.tipo;
    }
    
    public String getSituacao(){
        return this.situacao;
    }
    
    public Boolean asBoolean(){
        if (this.codigo == 0) {
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public String toString(){
        // The yes/no label is printed, for example VERDADEIRO prints "Sim".
        return tipo ;        
    }
}
