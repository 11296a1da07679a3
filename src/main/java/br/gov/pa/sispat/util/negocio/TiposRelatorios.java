/*
 * Report types, each with a numeric id, a display name and a base file name.
 */
package br.gov.pa.sispat.util.negocio;

public enum TiposRelatorios {

    /**
     * The ids 0 to 2 happen to equal the ordinals, but they are passed in explicitly and can
     * diverge if constants are reordered.
     */
    INVENTARIO_ANALITICO(0, "Invetário Analítico", "inventario_analitico"), TERMO_RESPONSABILIDADE(1, "Termo de Resposabilidade", "termo_responsabilidade"), RELATORIO_CONFERENCIA(2, "Relatório de conferência", "relatorio_conferencia");

    private int id;
    private String nome;
    private String nomeArquivo;

    TiposRelatorios(int id, String nome, String nomeArquivo) {
        this.id = id;
        this.nome = nome;
        this.nomeArquivo = nomeArquivo;
    }

    public int getId() {
        return this.id;
    }

    public String getNome() {
        return this.nome;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    @Override
    public String toString() {
        // Joins all three fields with " | ", for example "0 | Invetário Analítico |
        // inventario_analitico".
        return id + " | " + nome + " | " + nomeArquivo;
    }
}
