package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.TipoAlteracaoUnidadeLocalizacao;
import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.NotNull;

/**
 * Records one change to a localization unit. The unit, agent and user are kept as plain ids and
 * text rather than associations. So a row keeps the values written at the time of the change, and
 * loading it loads none of those entities.
 */
@Entity
@Table(name = "HISTORICO_UNIDADE_LOCALIZACAO", schema = "sispat")
public class HistoricoUnidadeLocalizacao extends AbstractEntity {

	private static final long serialVersionUID = 3721633137352762433L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")	
	private Integer id;

	/**
	 * Required. Stored as the ordinal of TipoAlteracaoUnidadeLocalizacao, so reordering its
	 * constants changes the meaning of saved history.
	 */
	@Enumerated	
	@Column(name = "TIPO_ALTERACAO",nullable = false)
	private TipoAlteracaoUnidadeLocalizacao tipoAlteracao;
	
	/**
	 * Not generated, so the caller supplies the sequence value.
	 */
	@Column(name = "SEQUENCIA_ALTERACAO")
	private Long sequenciaAlteracao;	

	@Column(name = "ID_UNIDADE_LOCALIZACAO")
	private Long idUnidadeLocalizacao;
	
	@Column(name = "DESCRICAO")
	private String descricao;
	
	@Column(name = "SIGLA")
	private String sigla;
    
	/**
	 * TipoBoleano is stored by ordinal too, so its constant order must stay fixed.
	 */
	@Enumerated
	@Column(name = "FLAG_UNIDADE_PATRIMONIO")
	private TipoBoleano isUnidadePatrimonio;

	/**
	 * Ordinal of Situacao. The constants of Situacao must keep their order.
	 */
	@Enumerated
	@Column(name = "SITUACAO_ANTERIOR")
	private Situacao situacaoAnterior;
	
	/**
	 * Plain column with no foreign-key mapping. The agent's name and registration are stored
	 * beside it as text.
	 */
	@Column(name = "ID_AGENTE")
	private Long idAgenteResponsavel;
	
	@Column(name = "NOME_AGENTE")
	private String nomeAgenteResponsavel;
	
	@Column(name = "MATRICULA_AGENTE")
	private String matriculaAgenteResponsavel;
	
	/**
	 * Plain id, with the user's name kept as text in the next column.
	 */
	@Column(name = "ID_USUARIO_ALTERACAO")
	private Long idUsuarioAlteracao;	
	
	@Column(name = "NOME_USUARIO_ALTERACAO")
	private String nomeUsuarioAlteracao;
	
	/**
	 * Mapped to DT_SITUACAO_ANTERIOR. TIMESTAMP keeps the time of day. Besides tipoAlteracao, this
	 * is the only required field.
	 */
	@NotNull
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_SITUACAO_ANTERIOR", nullable = false)	
	private Date dataAlteracao;
	
	/**
	 * The only mapped association in this class. As the JPA default for ManyToOne, loading a row
	 * also loads its EntidadeAdministrativa.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMIN")	
	private EntidadeAdministrativa entidadeAdministrativa;


	/**
	 * Needed by JPA. It leaves tipoAlteracao null, which the column rejects, so set the type
	 * before saving.
	 */
	public HistoricoUnidadeLocalizacao(){
		
	}
	
	/**
	 * Sets only the change type. dataAlteracao must still be filled before persisting.
	 */
	public HistoricoUnidadeLocalizacao(TipoAlteracaoUnidadeLocalizacao tipoAlteracaoUnidadeLocalizacao) {
		
		this.tipoAlteracao = tipoAlteracaoUnidadeLocalizacao;
		
	}	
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
	 * @return the tipoAlteracao
	 */
	public TipoAlteracaoUnidadeLocalizacao getTipoAlteracao() {
		return tipoAlteracao;
	}

	/**
	 * @param tipoAlteracao the tipoAlteracao to set
	 */
	public void setTipoAlteracao(TipoAlteracaoUnidadeLocalizacao tipoAlteracao) {
		this.tipoAlteracao = tipoAlteracao;
	}

	/**
	 * @return the sequenciaAlteracao
	 */
	public Long getSequenciaAlteracao() {
		return sequenciaAlteracao;
	}

	/**
	 * @param sequenciaAlteracao the sequenciaAlteracao to set
	 */
	public void setSequenciaAlteracao(Long sequenciaAlteracao) {
		this.sequenciaAlteracao = sequenciaAlteracao;
	}

	/**
	 * @return the idUnidadeLocalizacao
	 */
	public Long getIdUnidadeLocalizacao() {
		return idUnidadeLocalizacao;
	}

	/**
	 * @param idUnidadeLocalizacao the idUnidadeLocalizacao to set
	 */
	public void setIdUnidadeLocalizacao(Long idUnidadeLocalizacao) {
		this.idUnidadeLocalizacao = idUnidadeLocalizacao;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the sigla
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * @param sigla the sigla to set
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * @return the isUnidadePatrimonio
	 */
	public TipoBoleano getIsUnidadePatrimonio() {
		return isUnidadePatrimonio;
	}

	/**
	 * @param isUnidadePatrimonio the isUnidadePatrimonio to set
	 */
	public void setIsUnidadePatrimonio(TipoBoleano isUnidadePatrimonio) {
		this.isUnidadePatrimonio = isUnidadePatrimonio;
	}

	/**
	 * @return the situacaoAnterior
	 */
	public Situacao getSituacaoAnterior() {
		return situacaoAnterior;
	}

	/**
	 * @param situacaoAnterior the situacaoAnterior to set
	 */
	public void setSituacaoAnterior(Situacao situacaoAnterior) {
		this.situacaoAnterior = situacaoAnterior;
	}

	/**
	 * @return the idAgenteResponsavel
	 */
	public Long getIdAgenteResponsavel() {
		return idAgenteResponsavel;
	}

	/**
	 * @param idAgenteResponsavel the idAgenteResponsavel to set
	 */
	public void setIdAgenteResponsavel(Long idAgenteResponsavel) {
		this.idAgenteResponsavel = idAgenteResponsavel;
	}

	/**
	 * @return the nomeAgenteResponsavel
	 */
	public String getNomeAgenteResponsavel() {
		return nomeAgenteResponsavel;
	}

	/**
	 * @param nomeAgenteResponsavel the nomeAgenteResponsavel to set
	 */
	public void setNomeAgenteResponsavel(String nomeAgenteResponsavel) {
		this.nomeAgenteResponsavel = nomeAgenteResponsavel;
	}

	/**
	 * @return the matriculaAgenteResponsavel
	 */
	public String getMatriculaAgenteResponsavel() {
		return matriculaAgenteResponsavel;
	}

	/**
	 * @param matriculaAgenteResponsavel the matriculaAgenteResponsavel to set
	 */
	public void setMatriculaAgenteResponsavel(String matriculaAgenteResponsavel) {
		this.matriculaAgenteResponsavel = matriculaAgenteResponsavel;
	}

	/**
	 * @return the idUsuarioAlteracao
	 */
	public Long getIdUsuarioAlteracao() {
		return idUsuarioAlteracao;
	}

	/**
	 * @param idUsuarioAlteracao the idUsuarioAlteracao to set
	 */
	public void setIdUsuarioAlteracao(Long idUsuarioAlteracao) {
		this.idUsuarioAlteracao = idUsuarioAlteracao;
	}

	/**
	 * @return the nomeUsuarioAlteracao
	 */
	public String getNomeUsuarioAlteracao() {
		return nomeUsuarioAlteracao;
	}

	/**
	 * @param nomeUsuarioAlteracao the nomeUsuarioAlteracao to set
	 */
	public void setNomeUsuarioAlteracao(String nomeUsuarioAlteracao) {
		this.nomeUsuarioAlteracao = nomeUsuarioAlteracao;
	}

	/**
	 * @return the dataAlteracao
	 */
	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	/**
	 * @param dataAlteracao the dataAlteracao to set
	 */
	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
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

}
