/*
 * Serves both as the form state of one external unit and as the filter and view state of the
 * screen that searches and links such units. Registration fields (name, responsible person,
 * address, documents, type, status) sit beside search inputs (descricaoBusca, tipoPessoaBusca,
 * tipoConsultaDescricao) and display values (link texts and visibility flags). The one- and
 * two-argument constructors build a filter object that has only its search fields set. isEmpty is
 * the only method with logic: it passes descricaoBusca to SispatStringUtil.isEmpty.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.SituacaoVinculo;
import br.gov.pa.sispat.entity.TipoUnidadeExterna;
import br.gov.pa.sispat.entity.VinculoUnidadeExterna;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;
import br.gov.pa.sispat.util.ui.combos.TipoPessoaBusca;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "unidadeExternaDto": an external unit (person or company outside the
 * state bodies). It doubles as the search filter: descricaoBusca with tipoPessoaBusca choose the search.
 */
@Scope(ScopeType.CONVERSATION)
@Name("unidadeExternaDto")
public class UnidadeExternaDto extends AbstractSispatDto {

	private static final long serialVersionUID = -7058829634180224119L;

	private Integer id;
	private String nome;
	private String responsavel;
	private String cargoResponsavel;
	private String cep;
	private String endereco;
	private String bairro;
	private String cidade;
	private String estado;
	private String complemento;
	private String telefone;
	private String localidade;
	/**
	 * cnpj and cpf exist side by side. Setting one leaves the other unchanged, so changing
	 * tipoPessoa does not clear a document typed earlier.
	 */
	private String cnpj;
	private String cpf;
	private Situacao ativo;
	/**
	 * Set apart from ativo; neither setter updates the other.
	 */
	private Date dtAtivo;
	private TipoUnidadeExterna tipoUnidadeExterna;
	/**
	 * This is the kind of the unit itself. The search uses the separate TipoPessoaBusca in
	 * tipoPessoaBusca, and the two are never synced.
	 */
	private TipoPessoa tipoPessoa;
	/**
	 * Null until set; the getter returns the stored list itself, not a copy made here.
	 */
	private List<VinculoUnidadeExterna> vinculos;
	/**
	 * Held as the entity type, not a DTO, as in TipoConvenioDto.
	 */
	private EntidadeAdministrativa entidadeAdministrativa;
	/**
	 * A SituacaoVinculo value, null until set; it is stored apart from vinculos and not derived
	 * from that list.
	 */
	private SituacaoVinculo isViculadoOrgao;
	private String descricaoBusca;
	private TipoPessoaBusca tipoPessoaBusca;
	/**
	 * A TipoConsulta value kept with descricaoBusca; isEmpty ignores it, as it ignores
	 * tipoPessoaBusca.
	 */
	private TipoConsulta tipoConsultaDescricao;
	/**
	 * textBotaoVincular and textTitleVincular are texts for the link action, stored as given and
	 * never computed here.
	 */
	private String textBotaoVincular;
	private String textTitleVincular;
	/**
	 * These four flags are Boolean objects and start null, while visivelFiltroBusca is a primitive
	 * that starts false; page tests must cope with null on the four.
	 */
	private Boolean visivelBotaoDesativarOrgaoVinculo;
	private Boolean visivelBotaoVincularOrgao;
	private Boolean visivelCnpj;
	private Boolean visivelCpf;
	private boolean visivelFiltroBusca;

	public UnidadeExternaDto() {
	}

	/**
	 * Builds a filter with only descricaoBusca set; tipoPessoaBusca and every other field stay
	 * null.
	 */
	public UnidadeExternaDto(String descricaoBusca) {
		this.descricaoBusca = descricaoBusca;
	}

	/**
	 * Builds a filter with text and person kind; all other references stay null and
	 * visivelFiltroBusca stays false.
	 */
	public UnidadeExternaDto(String descricaoBusca, TipoPessoaBusca tipoPessoaBusca) {
		this.descricaoBusca = descricaoBusca;
		this.tipoPessoaBusca = tipoPessoaBusca;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
	}

	public String getCargoResponsavel() {
		return cargoResponsavel;
	}

	public void setCargoResponsavel(String cargoResponsavel) {
		this.cargoResponsavel = cargoResponsavel;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getLocalidade() {
		return localidade;
	}

	public void setLocalidade(String localidade) {
		this.localidade = localidade;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public Date getDtAtivo() {
		return dtAtivo;
	}

	public void setDtAtivo(Date dtAtivo) {
		this.dtAtivo = dtAtivo;
	}

	public TipoUnidadeExterna getTipoUnidadeExterna() {
		return tipoUnidadeExterna;
	}

	public void setTipoUnidadeExterna(TipoUnidadeExterna tipoUnidadeExterna) {
		this.tipoUnidadeExterna = tipoUnidadeExterna;
	}

	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(TipoPessoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public List<VinculoUnidadeExterna> getVinculos() {
		return vinculos;
	}

	public void setVinculos(List<VinculoUnidadeExterna> vinculos) {
		this.vinculos = vinculos;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public SituacaoVinculo getIsViculadoOrgao() {
		return isViculadoOrgao;
	}

	public void setIsViculadoOrgao(SituacaoVinculo isViculadoOrgao) {
		this.isViculadoOrgao = isViculadoOrgao;
	}

	public String getDescricaoBusca() {
		return descricaoBusca;
	}

	public void setDescricaoBusca(String descricaoBusca) {
		this.descricaoBusca = descricaoBusca;
	}

	public TipoPessoaBusca getTipoPessoaBusca() {
		return tipoPessoaBusca;
	}

	public void setTipoPessoaBusca(TipoPessoaBusca tipoPessoaBusca) {
		this.tipoPessoaBusca = tipoPessoaBusca;
	}

	public TipoConsulta getTipoConsultaDescricao() {
		return tipoConsultaDescricao;
	}

	public void setTipoConsultaDescricao(TipoConsulta tipoConsultaDescricao) {
		this.tipoConsultaDescricao = tipoConsultaDescricao;
	}

	public String getTextBotaoVincular() {
		return textBotaoVincular;
	}

	public void setTextBotaoVincular(String textBotaoVincular) {
		this.textBotaoVincular = textBotaoVincular;
	}

	public String getTextTitleVincular() {
		return textTitleVincular;
	}

	public void setTextTitleVincular(String textTitleVincular) {
		this.textTitleVincular = textTitleVincular;
	}

	public Boolean getVisivelBotaoDesativarOrgaoVinculo() {
		return visivelBotaoDesativarOrgaoVinculo;
	}

	public void setVisivelBotaoDesativarOrgaoVinculo(Boolean visivelBotaoDesativarOrgaoVinculo) {
		this.visivelBotaoDesativarOrgaoVinculo = visivelBotaoDesativarOrgaoVinculo;
	}

	public Boolean getVisivelBotaoVincularOrgao() {
		return visivelBotaoVincularOrgao;
	}

	public void setVisivelBotaoVincularOrgao(Boolean visivelBotaoVincularOrgao) {
		this.visivelBotaoVincularOrgao = visivelBotaoVincularOrgao;
	}

	public Boolean getVisivelCnpj() {
		return visivelCnpj;
	}

	public void setVisivelCnpj(Boolean visivelCnpj) {
		this.visivelCnpj = visivelCnpj;
	}

	public Boolean getVisivelCpf() {
		return visivelCpf;
	}

	public void setVisivelCpf(Boolean visivelCpf) {
		this.visivelCpf = visivelCpf;
	}

	public boolean isVisivelFiltroBusca() {
		return visivelFiltroBusca;
	}

	public void setVisivelFiltroBusca(boolean visivelFiltroBusca) {
		this.visivelFiltroBusca = visivelFiltroBusca;
	}

	/**
	 * True when no search text is given, the only free filter of the search.
	 */
	public boolean isEmpty() {
		// Only descricaoBusca is tested. A filter built as new UnidadeExternaDto(text, kind) is
		// therefore judged only by text, whatever kind holds.
		return SispatStringUtil.isEmpty(descricaoBusca);
	}
}
