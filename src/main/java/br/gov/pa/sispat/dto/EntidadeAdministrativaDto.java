/*
 * Keeps the form state of one administrative entity for a conversation: name and acronym, address,
 * a gestor flag, CNPJ, its órgão, its status with a date, and its patrimony unit. The unit is held
 * twice, as the entity UnidadeLocalizacao and as UnidadeLocalizacaoDto, and the two setters are
 * independent, so code that fills one must also fill the other if both are read. All fields start
 * null and change only through their setters.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "entidadeAdministrativaDto": an administrative entity (a unit of an
 * órgão that manages or registers assets).
 */
@Scope(ScopeType.CONVERSATION)
@Name("entidadeAdministrativaDto")
public class EntidadeAdministrativaDto extends AbstractSispatDto {

	private static final long serialVersionUID = -6409138537292120784L;

	private Long id;
	private String descricao;
	private String sigla;
	private String endereco;
	/**
	 * A TipoBoleano reference can be null, which is a third state beside its values; readers must
	 * handle it.
	 */
	private TipoBoleano isGestor;
	/**
	 * Stored as given, with no formatting or check-digit test here.
	 */
	private String cnpj;
	private UnidadeLocalizacao unidadePatrimonio;
	private UnidadeLocalizacaoDto unidadePatrimonioDto;
	private Orgao orgao;
	/**
	 * ativo and dtAtivo are set apart; changing ativo does not update dtAtivo.
	 */
	private Situacao ativo;
	private Date dtAtivo;

	public EntidadeAdministrativaDto() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public TipoBoleano getIsGestor() {
		return isGestor;
	}

	public void setIsGestor(TipoBoleano isGestor) {
		this.isGestor = isGestor;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public UnidadeLocalizacao getUnidadePatrimonio() {
		return unidadePatrimonio;
	}

	public void setUnidadePatrimonio(UnidadeLocalizacao unidadePatrimonio) {
		this.unidadePatrimonio = unidadePatrimonio;
	}

	public UnidadeLocalizacaoDto getUnidadePatrimonioDto() {
		return unidadePatrimonioDto;
	}

	public void setUnidadePatrimonioDto(UnidadeLocalizacaoDto unidadePatrimonioDto) {
		this.unidadePatrimonioDto = unidadePatrimonioDto;
	}

	public Orgao getOrgao() {
		return orgao;
	}

	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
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
}
