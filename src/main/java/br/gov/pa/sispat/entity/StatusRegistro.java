/*
 * Enumerates the states a registered record can be in. Each constant carries a numeric id, a
 * FasesCicloVida phase, a display description and an image path. Callers can turn a stored integer
 * into its description through getEnumToString, or read each property through the getters. Because
 * toString returns the description, the constants display as readable text. The phase groups
 * several states together: for example, RECOLHIDO_PARA_MANUTENCAO, MANUTENCAO and RECOLHIDO all
 * share FasesCicloVida.RECOLHIDO.
 */
package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.ui.FasesCicloVida;

public enum StatusRegistro {

	/**
	 * The id of every constant equals its declaration position, 0 through 26, so id and ordinal()
	 * currently agree. Adding or reordering constants without matching ids ends that
	 * correspondence.
	 */
	NAO_DISTRIBUIDO(0, FasesCicloVida.INICIO, "Não Distribuido", "../../images/nao_distribuido.png"), 
	DISTRIBUIDO(1, FasesCicloVida.INICIO, "Distribuído", "../../images/transferencia_interno_menu.png"), 
	RECOLHIDO_PARA_MANUTENCAO(2, FasesCicloVida.RECOLHIDO, "Recolhido para Manutenção", "../../images/recolhimento_menu.png"),
	MANUTENCAO(3, FasesCicloVida.RECOLHIDO, "Em Manutenção", "../../images/encaminhar_manutencao_reparo_menu.png"), 
	RECOLHIDO(4, FasesCicloVida.RECOLHIDO, "Recolhido", "../../images/recolhimento_menu.png"), 
	CEDIDO(5, FasesCicloVida.EMPRESTIMO, "Cedido", "cessao_menu.png"),
	EMPRESTIMO_INTERNO(6, FasesCicloVida.EMPRESTIMO, "Emprestado internamente", "../../images/emprestimo_interno_menu.png"), 
	EMPRESTIMO_EXTERNO(7, FasesCicloVida.EMPRESTIMO, "Emprestado externamente", "../../images/emprestimo_externo_menu.png"), 
	BANCO_DE_BENS(8, FasesCicloVida.BANCO, "Banco de bens", "../../images/banco_bens_menu.png"), 
	BAIXADO(9, FasesCicloVida.BAIXA, "Baixado", "../../images/baixa_bens_menu.png"), 
	ENCAMINHADO_PARA_LEILAO(10, FasesCicloVida.FINAL, "Encaminhado para Leilão", "../../images/leilao_menu.png"), 
	INCINERADO(11, FasesCicloVida.FINAL, "Incinerado", ""), 
	BAIXADO_POR_TRANSFERENCIA(12, FasesCicloVida.FINAL, "Transferido Externamente", "../../images/baixa_bens_menu.png"),
	ALINENADO_DOACAO(13, FasesCicloVida.FINAL, "Alienado por Doação", "../../images/doacao_menu.png"),
	DISPONIVEL_LEILAO(14, FasesCicloVida.INICIO, "Disponível para Leilão", "../../images/leilao_menu.png"),
	OFERTADO_LEILAO(15, FasesCicloVida.FINAL, "Ofertado para Leilão", "../../images/lista_oferta_menu.png"),
	ALINENADO_LEILAO(16, FasesCicloVida.FINAL, "Alienado por Leilão", "../../images/leilao_menu.png"),
	REAPROVEITADO(17, FasesCicloVida.FINAL, "Reaproveitado", "../../images/reaproveitamento_action.png"),
	DEVOLVIDO(18, FasesCicloVida.FINAL, "Devolvido", "../../images/devolucao_bensmenu.png"),
	
	DESTRIBUIDO_NAO_RECEBIDO(19, FasesCicloVida.FINAL, "Distribuído não Recebido", "../../images/transferencia_interno_nao_recebido_status.png"),
	EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO(20, FasesCicloVida.FINAL, "Emprestado internamente não Recebido", "../../images/emprestimo_interno_menu.png"),
	ALINENADO_POR_DOACAO_NAO_INCOPORADO(21, FasesCicloVida.FINAL, "Alienado por doação não incorparado", "../../images/doacao_menu.png"),
	CEDIDO_NAO_RECEBIDO(22, FasesCicloVida.FINAL, "Cedido não recebido", "cessao_menu.png"),
	EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO(23, FasesCicloVida.FINAL, "Emprestado externamente não recebido", "../../images/emprestimo_externo_menu.png"),
	BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO(24, FasesCicloVida.FINAL, "Baixado por transferência não incorporado.", "../../images/baixa_bens_menu.png"),
	REAPROVEITAMENTO_NAO_INCORPORADO(25, FasesCicloVida.FINAL, "Reaproveitamento não incorporado", "../../images/reaproveitamento_action.png"),
	DEVOLVIDO_SEM_RECEBIMENTO(26, FasesCicloVida.FINAL, "Devolvido sem Recebimento", "../../images/devolucao_bensmenu.png");
	
	
	private int id;
	private FasesCicloVida fase;
	private String descricao;
	private String nomeImagem;
	
	private StatusRegistro(int id, FasesCicloVida fase, String descricao, String nomeImagem){
		this.id = id;
		this.fase = fase;
		this.descricao = descricao;
		this.nomeImagem = nomeImagem;
	}
	
	/**
	 * Scans all constants in order and returns the description of the first one whose id equals
	 * value. Since no two ids repeat, at most one can match. For example, 9 yields "Baixado",
	 * while any value outside 0 to 26 falls through the loop and yields null, so callers must
	 * handle a null result.
	 */
	public static String getEnumToString(int value) {
		for(StatusRegistro st : values()) {
			if(st.getId() == value){
				return st.getDescricao();
			}
		}
		return null;
	}
	
	public int getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}
	
	public FasesCicloVida getFase() {
		return fase;
	}
	
	public String getNomeImagem() {
		return nomeImagem;
	}
	
	/**
	 * Returning the description rather than the constant name means concatenation or UI binding
	 * shows text such as "Em Manutenção". name() still gives the identifier.
	 */
	@Override
	public String toString() {
		return this.descricao;
	}
}
