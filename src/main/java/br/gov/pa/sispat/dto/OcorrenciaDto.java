/*
 * Holds the form state for one occurrence record during a Seam conversation. It carries the
 * occurrence type, the four dates for when it happened, was registered, pre-attended and attended,
 * the registering user, the location unit, and the related register both as an entity and as a
 * DTO. Every member is a plain accessor pair with no validation or derived values, so a getter
 * returns exactly what its setter stored. No field is initialized, so each reads null until set,
 * and no setter touches any other field.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.PerfilExecucao;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Seam keeps one instance per conversation under the context name given below, so values set in
 * one request stay visible to later requests of the same conversation.
 */
@Scope(ScopeType.CONVERSATION)
@Name("ocorrenciaDto")
public class OcorrenciaDto extends AbstractSispatDto {
	private static final long serialVersionUID = 9122089372869520101L;

	private Integer id;
	private TipoOcorrencia tipoOcorrencia;
	private Date dataOcorrencia;
	private Date dataCadastro;
	private Date dataPreAtendimento;
	private Date dataAtendimento;
	/**
	 * Uses the project's TipoBoleano type rather than Boolean, so callers compare against its
	 * constants; a null here stays distinct from any TipoBoleano value.
	 */
	private TipoBoleano isOperacional;
	private UsuarioSispat usuarioCadastro;
	private UnidadeLocalizacao unidadeLocalizacao;
	/**
	 * The entity and its DTO form are held side by side and never synchronized here; setting one
	 * leaves the other as it was.
	 */
	private Registro registro;
	private RegistroDto registroDto;
	
	/**
	 * Kept separate from registro and not derived from it, so the two can hold different values.
	 */
	private String numeroRegistro;
	
	/**
	 * A Boolean wrapper, so it has three states: true, false, and null when never set.
	 */
	private Boolean statusAtendimento;
	
	private PerfilExecucao perfilExecucao;

	/**
	 * Seta a data da ocorrência.
	 * 
	 * @param dataOcorrencia
	 *            a nova data da ocorrência
	 */
	public void setDataOcorrencia(Date dataOcorrencia) {
		// Stores the caller's Date instance itself, not a copy, so later mutation of that object
		// changes this field too; the same holds for every Date setter in this class.
		this.dataOcorrencia = dataOcorrencia;
	}

	/**
	 * Seta <i>id</i>.
	 * 
	 * @param id
	 *            novo <i>id</i>
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Seta <i>dataCadastro</i>.
	 * 
	 * @param dataCadastro
	 *            nova <i>dataCadastro</i>
	 */
	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * Retorna <i>id</i>.
	 * 
	 * @return <i>id</i>
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Retorna a data da ocorrência.
	 * 
	 * @return a data da ocorrência
	 */
	public Date getDataOcorrencia() {
		return dataOcorrencia;
	}

	/**
	 * Retorna <i>dataCadastro</i>.
	 * 
	 * @return <i>dataCadastro</i>
	 */
	public Date getDataCadastro() {
		return dataCadastro;
	}

	/**
	 * @return the tipoOcorrencia
	 */
	public TipoOcorrencia getTipoOcorrencia() {
		return tipoOcorrencia;
	}

	/**
	 * @param tipoOcorrencia
	 *            the tipoOcorrencia to set
	 */
	public void setTipoOcorrencia(TipoOcorrencia tipoOcorrencia) {
		this.tipoOcorrencia = tipoOcorrencia;
	}

	public Registro getRegistro() {
		return registro;
	}

	public void setRegistro(Registro registro) {
		this.registro = registro;
	}

	public RegistroDto getRegistroDto() {
		return registroDto;
	}

	public void setRegistroDto(RegistroDto registroDto) {
		this.registroDto = registroDto;
	}

	public Date getDataAtendimento() {
		return dataAtendimento;
	}

	public void setDataAtendimento(Date dataAtendimento) {
		this.dataAtendimento = dataAtendimento;
	}

	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public UnidadeLocalizacao getUnidadeLocalizacao() {
		return unidadeLocalizacao;
	}

	public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
		this.unidadeLocalizacao = unidadeLocalizacao;
	}

	public Date getDataPreAtendimento() {
		return dataPreAtendimento;
	}

	public void setDataPreAtendimento(Date dataPreAtendimento) {
		this.dataPreAtendimento = dataPreAtendimento;
	}

	public Boolean getStatusAtendimento() {
		return statusAtendimento;
	}

	public void setStatusAtendimento(Boolean statusAtendimento) {
		this.statusAtendimento = statusAtendimento;
	}

	public PerfilExecucao getPerfilExecucao() {
		return perfilExecucao;
	}

	public void setPerfilExecucao(PerfilExecucao perfilExecucao) {
		this.perfilExecucao = perfilExecucao;
	}

	public TipoBoleano getIsOperacional() {
		return isOperacional;
	}

	public void setIsOperacional(TipoBoleano isOperacional) {
		this.isOperacional = isOperacional;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}	
}
