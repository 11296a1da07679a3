package br.gov.pa.sispat.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

/**
 * The Class Patrimonio.
 * 
 */
@Entity
@Table(name = "PATRIMONIO", schema = "sispat")
public class Patrimonio extends Registro {
	
	/** The Constante serialVersionUID. */
	private static final long serialVersionUID = 3654869113188167160L;
	
	/** The Campo numeroRegistro. */
	@Column(name="NUMERO_REGISTRO", length=100)
	private String numeroRegistro;
	
	/** The Campo baixa. */
	@OneToOne(fetch=FetchType.LAZY)
	@PrimaryKeyJoinColumn
	private BaixaPatrimonio baixa;
	
	/** The Campo avaliacaoPatrimonio. */
	@OneToOne(mappedBy="patrimonio", fetch=FetchType.LAZY)
	private AvaliacaoPatrimonio avaliacaoPatrimonio;
	
	/** The Campo requisicao. */
	@OneToOne(mappedBy="patrimonio", fetch=FetchType.LAZY)
	private RequisicaoBensAlienados requisicao;
	
	/** The Campo tipoIdentificacao. */
	@Enumerated
	@Column(name="TIPO_IDENTIFICACAO")
	private TipoIdentificacaoPatrimonio tipoIdentificacao;
	
	/** The Campo entradaBancoBens. */
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ID_BANCO_BENS")
	private BancoBens entradaBancoBens;

	/**
	 * Instancia um novo patrimonio.
	 */
	public Patrimonio() {	
	}

	/**
	 * Instancia um novo patrimonio.
	 * 
	 * @param numeroRegistro the numero registro
	 */
	public Patrimonio(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	/**
	 * Instancia um novo patrimonio.
	 * 
	 * @param numeroRegistro the numero registro
	 * @param avaliacaoPatrimonio the avaliacao patrimonio
	 * @param baixa the baixa
	 */
	public Patrimonio(String numeroRegistro,
			AvaliacaoPatrimonio avaliacaoPatrimonio, BaixaPatrimonio baixa) {
		this.numeroRegistro = numeroRegistro;
		// avaliacaoPatrimonio is the inverse side (mappedBy "patrimonio"). Setting it here is not
		// persisted unless AvaliacaoPatrimonio.patrimonio also points back to this object.
		this.avaliacaoPatrimonio = avaliacaoPatrimonio;
		// baixa is mapped by shared primary key (@PrimaryKeyJoinColumn), so the stored link comes
		// from matching ids, not from a foreign key column.
		this.baixa = baixa;		
	}

	/**
	 * Obtem o campo numero registro.
	 * 
	 * @return the numero registro
	 */
	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	/**
	 * Define o campo numero registro.
	 * 
	 * @param numeroRegistro the new numero registro
	 */
	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	/**
	 * Obtem o campo baixa.
	 * 
	 * @return the baixa
	 */
	public BaixaPatrimonio getBaixa() {
		return baixa;
	}

	/**
	 * Define o campo baixa.
	 * 
	 * @param baixa the new baixa
	 */
	public void setBaixa(BaixaPatrimonio baixa) {
		this.baixa = baixa;
	}
	
	/**
	 * Obtem o campo avaliacao patrimonio.
	 * 
	 * @return the avaliacao patrimonio
	 */
	public AvaliacaoPatrimonio getAvaliacaoPatrimonio() {
		return avaliacaoPatrimonio;
	}

	/**
	 * Define o campo avaliacao patrimonio.
	 * 
	 * @param avaliacaoPatrimonio the new avaliacao patrimonio
	 */
	public void setAvaliacaoPatrimonio(AvaliacaoPatrimonio avaliacaoPatrimonio) {
		this.avaliacaoPatrimonio = avaliacaoPatrimonio;
	}

	/**
	 * Obtem o campo requisicao.
	 * 
	 * @return the requisicao
	 */
	public RequisicaoBensAlienados getRequisicao() {
		return requisicao;
	}

	/**
	 * Define o campo requisicao.
	 * 
	 * @param requisicao the new requisicao
	 */
	public void setRequisicao(RequisicaoBensAlienados requisicao) {
		// requisicao is also an inverse side, so only RequisicaoBensAlienados.patrimonio decides
		// what is stored.
		this.requisicao = requisicao;
	}

	/**
	 * Obtem o campo tipo identificacao.
	 * 
	 * @return the tipo identificacao
	 */
	public TipoIdentificacaoPatrimonio getTipoIdentificacao() {
		return tipoIdentificacao;
	}

	/**
	 * Define o campo tipo identificacao.
	 * 
	 * @param tipoIdentificacao the new tipo identificacao
	 */
	public void setTipoIdentificacao(TipoIdentificacaoPatrimonio tipoIdentificacao) {
		// tipoIdentificacao uses @Enumerated with no type, which is ORDINAL. The stored value is
		// the constant's position, so reordering or inserting enum constants changes how existing
		// rows are read.
		this.tipoIdentificacao = tipoIdentificacao;
	}

	/**
	 * Obtem o campo entrada banco bens.
	 * 
	 * @return the entrada banco bens
	 */
	public BancoBens getEntradaBancoBens() {
		return entradaBancoBens;
	}

	/**
	 * Define o campo entrada banco bens.
	 * 
	 * @param entradaBancoBens the new entrada banco bens
	 */
	public void setEntradaBancoBens(BancoBens entradaBancoBens) {
		this.entradaBancoBens = entradaBancoBens;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Uses the same five fields that equals compares. entradaBancoBens and any id inherited
		// from Registro are left out. Keep both methods in step when adding fields.
		final int prime = 31;
		int result = 1;
		// All of these fields are mutable. Changing one after the object is placed in a HashSet or
		// used as a HashMap key makes it unfindable there.
		result = prime
				* result
				+ ((avaliacaoPatrimonio == null) ? 0 : avaliacaoPatrimonio
						.hashCode());
		result = prime * result + ((baixa == null) ? 0 : baixa.hashCode());
		result = prime
				* result
				+ ((numeroRegistro == null) ? 0 : numeroRegistro.hashCode());
		result = prime * result
				+ ((requisicao == null) ? 0 : requisicao.hashCode());
		result = prime
				* result
				+ ((tipoIdentificacao == null) ? 0 : tipoIdentificacao
						.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */	
	@Override
	public boolean equals(Object obj) {
		// Two unsaved objects with all five fields null are equal.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so any subclass instance never equals a plain Patrimonio, even with
		// identical fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Patrimonio other = (Patrimonio) obj;
		if (avaliacaoPatrimonio == null) {
			if (other.avaliacaoPatrimonio != null) {
				return false;
			}
		} else if (!avaliacaoPatrimonio.equals(other.avaliacaoPatrimonio)) {
			return false;
		}
		if (baixa == null) {
			if (other.baixa != null) {
				return false;
			}
		} else if (!baixa.equals(other.baixa)) {
			return false;
		}
		if (numeroRegistro == null) {
			if (other.numeroRegistro != null) {
				return false;
			}
		} else if (!numeroRegistro.equals(other.numeroRegistro)) {
			return false;
		}
		if (requisicao == null) {
			if (other.requisicao != null) {
				return false;
			}
		} else if (!requisicao.equals(other.requisicao)) {
			return false;
		}
		if (tipoIdentificacao == null) {
			if (other.tipoIdentificacao != null) {
				return false;
			}
		} else if (!tipoIdentificacao.equals(other.tipoIdentificacao)) {
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// A null numeroRegistro prints as "Rp: null".
		return "Rp: " + this.numeroRegistro;
	}

}
