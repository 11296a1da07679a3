package br.gov.pa.sispat.entity;

import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maintenance or repair term for assets sent to a supplier. dtTermo, dtSaida and dtDevolucao are
 * mapped as TemporalType.DATE, so only the day is stored and any time of day set on them is gone
 * after a reload.
 */
@Entity
@Table(name = "TERMO_MANUTENCAO", schema = "sispat")
public class TermoManutencaoReparo extends AbstractEntity {

	private static final long serialVersionUID = -2735534964110872754L;

	/**
	 * Identificador
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", nullable = false, insertable = false, updatable = false)
	private Long id;

	/**
	 * Numero do Termo de Manutenção
	 */

	@Column(name = "NUMERO")
	private String numTermo;

	/**
	 * Data do Termo de Manutenção
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA")
	private Date dtTermo;

	/**
	 * Data de devolução do bem do fornecedor para o patrimônio
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_DEVOLUCAO")
	private Date dtDevolucao;

	/**
	 * Data de saída do bem
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_SAIDA")
	private Date dtSaida;

	/**
	 * Fornecedor
	 */
	@OneToOne
	@JoinColumn(name = "ID_FORNECEDOR")
	private Fornecedor fornecedor;

	/**
	 * Movimentações do termo
	 */

	@OneToMany(mappedBy = "termoManutencaoReparo")
	private List<Movimentacao> movimentacoes;

	/**
	 * Usuario que cadastrou
	 */
	@ManyToOne
	@JoinColumn(name = "ID_USUARIO")
	private UsuarioSispat usuarioCadastro;

	/**
	 * Entidade administrativa do termo
	 */
	@OneToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		// The ID column is left out of every INSERT and UPDATE and is filled by the database
		// identity, so a value set here is never written.
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param numTermo
	 *            the numTermo to set
	 */
	public void setNumTermo(String numTermo) {
		this.numTermo = numTermo;
	}

	/**
	 * @return the numTermo
	 */
	public String getNumTermo() {
		return numTermo;
	}

	/**
	 * @return the usuarioCadastro
	 */
	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	/**
	 * @param usuarioCadastro
	 *            the usuarioCadastro to set
	 */
	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	/**
	 * @param dtTermo
	 *            the dtTermo to set
	 */
	public void setDtTermo(Date dtTermo) {
		this.dtTermo = dtTermo;
	}

	/**
	 * @return the dtTermo
	 */
	public Date getDtTermo() {
		return dtTermo;
	}

	/**
	 * @param fornecedor
	 *            the fornecedor to set
	 */
	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	/**
	 * @return the fornecedor
	 */
	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	/**
	 * @param movimentacoes
	 *            the movimentacoes to set
	 */
	public void setMovimentacoes(List<Movimentacao> movimentacoes) {
		// This list is the inverse side, mapped by termoManutencaoReparo. The link is stored only
		// through that field on each Movimentacao, so changing this list alone writes nothing.
		this.movimentacoes = movimentacoes;
	}

	/**
	 * @return the movimentacoes
	 */
	public List<Movimentacao> getMovimentacoes() {
		return movimentacoes;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public Date getDtDevolucao() {
		return dtDevolucao;
	}

	public void setDtDevolucao(Date dtDevolucao) {
		// This is the return date from the supplier. It is stored without a time, so two returns
		// on the same day read back as the same value.
		this.dtDevolucao = dtDevolucao;
	}

	public Date getDtSaida() {
		return dtSaida;
	}

	public void setDtSaida(Date dtSaida) {
		this.dtSaida = dtSaida;
	}

}
