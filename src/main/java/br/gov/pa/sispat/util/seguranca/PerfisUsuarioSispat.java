/*
 * Maps each user profile to a precedence rank, an access-control id and two labels; the static
 * lookups scan all constants for a matching access-control id.
 */
package br.gov.pa.sispat.util.seguranca;

public enum PerfisUsuarioSispat {

	OPERACIONAL(2, 50L, "Operacional", "OPERACIONAL"),

	AGENTE_RESPONSAVEL(3, 52L, "Agente responsável", "AGENTE_RESPONSAVEL"),

	GESTOR(4, 51L, "Gestor", "GESTOR"),

	ADMIN(5, 49L, "Administrador", "ADMINISTRADOR");

	private int precedencia;

	private Long idControleAcesso;

	private String descricaoCA;

	private String descricao;

	private PerfisUsuarioSispat(int precedencia, Long idControleAcesso,
			String descricaoCA, String descricao) {

		this.precedencia = precedencia;

		this.descricaoCA = descricaoCA;

		this.descricao = descricao;

		this.idControleAcesso = idControleAcesso;
	}

	public int getPrecedencia() {
		return precedencia;
	}

	public String getDescricaoCA() {
		return descricaoCA;
	}

	public String getDescricao() {
		return descricao;
	}

	public Long getIdControleAcesso() {
		return idControleAcesso;
	}

	/**
	 * Returns 0 when no profile has the id, a null id included; for example 51L returns 4,
	 * GESTOR's precedence.
	 */
	public static int getPrecedenciaPerfil(Long id) {

		for (PerfisUsuarioSispat p : values()) {
			if (p.getIdControleAcesso().equals(id))
				return p.getPrecedencia();
		}
		return 0;
	}

	/**
	 * Same search as getPrecedenciaPerfil, but returns the constant itself, or null when nothing
	 * matches.
	 */
	public static PerfisUsuarioSispat getPerfil(Long id) {

		for (PerfisUsuarioSispat p : values()) {
			if (p.getIdControleAcesso().equals(id))
				return p;
		}
		return null;
	}

}
