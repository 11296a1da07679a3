package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.StatusRequisicao;
import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Representa a tabela BANCO_BENS do banco de dados.
 * 
 *
 */
@Entity
@Table(name = "BANCO_BENS", schema = "sispat")
public class BancoBens extends AbstractEntity {

	/**
	 * One entry per good placed in the bank. It tracks who inserted, updated, authorized and
	 * requested it, and for which entities.
	 */
	private static final long serialVersionUID = -4144294227638706219L;
		
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Integer id;

	/**
	 * DATE keeps only the day, so the time of insertion is lost. The same holds for the other
	 * three dates.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_INSERCAO", nullable = false)
	private Date dataInsercao;
	
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_AUTORIZACAO")
	private Date dataAutorizacao;

	/**
	 * Required, like dataInsercao. The insertion and update fields must be filled on every save,
	 * while the authorization and request fields may stay null.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_ATUALIZACAO", nullable = false)
	private Date dataAtualizacao;
	
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_REQUISICAO")
	private Date dataRequisicao;
	
	/**
	 * Four separate links to UsuarioSispat, each with its own column. Only the insertion and
	 * update users are required.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_USUARIO_INSERCAO", nullable = false)
	private UsuarioSispat usuarioInsercao;
	
	@ManyToOne
	@JoinColumn(name = "ID_USUARIO_AUTORIZACAO")	
	private UsuarioSispat usuarioAutorizacao;

	@ManyToOne
	@JoinColumn(name = "ID_USUARIO_REQUISICAO")	
	private UsuarioSispat usuarioRequisicao;
	
	@ManyToOne
	@JoinColumn(name = "ID_USUARIO_ATUALIZACAO", nullable = false)
	private UsuarioSispat usuarioAtualizacao;
	
	/**
	 * Two links to EntidadeAdministrativa: the entity itself, and the requesting one in
	 * ID_ENTIDADE_ADMINISTRATIVA_REQUISITANTE. Both are nullable.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;
	
	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA_REQUISITANTE")
	private EntidadeAdministrativa entidadeAdministrativaRequisitante;	
	

	/**
	 * Inverse side of the link. Patrimonio.entradaBancoBens owns it, so setting only this field
	 * writes nothing. Set the field on Patrimonio as well.
	 */
	@OneToOne(mappedBy="entradaBancoBens")
	private Patrimonio patrimonio;
	
	
	/**
	 * Stored as the ordinal of StatusRequisicao, so reordering its constants changes saved values.
	 * The column is nullable.
	 */
	@Enumerated
	@Column(name = "AVALIACAO_REQUISICAO")
	private StatusRequisicao avaliacaoRequisicao;
    

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the dataInsercao
	 */
	public Date getDataInsercao() {
		return dataInsercao;
	}

	/**
	 * @param dataInsercao the dataInsercao to set
	 */
	public void setDataInsercao(Date dataInsercao) {
		this.dataInsercao = dataInsercao;
	}

	/**
	 * @return the dataAutorizacao
	 */
	public Date getDataAutorizacao() {
		return dataAutorizacao;
	}

	/**
	 * @param dataAutorizacao the dataAutorizacao to set
	 */
	public void setDataAutorizacao(Date dataAutorizacao) {
		this.dataAutorizacao = dataAutorizacao;
	}

	/**
	 * @return the dataAtualizacao
	 */
	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	/**
	 * @param dataAtualizacao the dataAtualizacao to set
	 */
	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * @return the usuarioInsercao
	 */
	public UsuarioSispat getUsuarioInsercao() {
		return usuarioInsercao;
	}

	/**
	 * @param usuarioInsercao the usuarioInsercao to set
	 */
	public void setUsuarioInsercao(UsuarioSispat usuarioInsercao) {
		this.usuarioInsercao = usuarioInsercao;
	}

	/**
	 * @return the usuarioAutorizacao
	 */
	public UsuarioSispat getUsuarioAutorizacao() {
		return usuarioAutorizacao;
	}

	/**
	 * @param usuarioAutorizacao the usuarioAutorizacao to set
	 */
	public void setUsuarioAutorizacao(UsuarioSispat usuarioAutorizacao) {
		this.usuarioAutorizacao = usuarioAutorizacao;
	}

	/**
	 * @return the usuarioRequisicao
	 */
	public UsuarioSispat getUsuarioRequisicao() {
		return usuarioRequisicao;
	}

	/**
	 * @param usuarioRequisicao the usuarioRequisicao to set
	 */
	public void setUsuarioRequisicao(UsuarioSispat usuarioRequisicao) {
		this.usuarioRequisicao = usuarioRequisicao;
	}
	/**
	 * @return the usuarioAtualizacao
	 */
	public UsuarioSispat getUsuarioAtualizacao() {
		return usuarioAtualizacao;
	}

	/**
	 * @param usuarioAtualizacao the usuarioAtualizacao to set
	 */
	public void setUsuarioAtualizacao(UsuarioSispat usuarioAtualizacao) {
		this.usuarioAtualizacao = usuarioAtualizacao;
	}

	/**
	 * @return the entidadeAdministrativa
	 */
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	/**
	 * @param entidadeAdministrativa the entidadeAdministrativa to set
	 */
	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	/**
	 * @return the entidadeAdministrativaRequisitante
	 */
	public EntidadeAdministrativa getEntidadeAdministrativaRequisitante() {
		return entidadeAdministrativaRequisitante;
	}

	/**
	 * @param entidadeAdministrativaRequisitante the entidadeAdministrativaRequisitante to set
	 */
	public void setEntidadeAdministrativaRequisitante(
			EntidadeAdministrativa entidadeAdministrativaRequisitante) {
		this.entidadeAdministrativaRequisitante = entidadeAdministrativaRequisitante;
	}

	/**
	 * @return the patrimonio
	 */
	public Patrimonio getPatrimonio() {
		return patrimonio;
	}

	/**
	 * @param patrimonio the patrimonio to set
	 */
	public void setPatrimonio(Patrimonio patrimonio) {
		this.patrimonio = patrimonio;
	}

	/**
	 * @return the dataRequisicao
	 */
	public Date getDataRequisicao() {
		return dataRequisicao;
	}

	/**
	 * @param dataRequisicao the dataRequisicao to set
	 */
	public void setDataRequisicao(Date dataRequisicao) {
		this.dataRequisicao = dataRequisicao;
	}

	/**
	 * @return the avaliacaoRequisicao
	 */
	public StatusRequisicao getAvaliacaoRequisicao() {
		return avaliacaoRequisicao;
	}

	/**
	 * @param avaliacaoRequisicao the avaliacaoRequisicao to set
	 */
	public void setAvaliacaoRequisicao(StatusRequisicao avaliacaoRequisicao) {
		this.avaliacaoRequisicao = avaliacaoRequisicao;
	}

}
