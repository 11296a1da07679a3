/*
 * Holds a set of mutable values (text identifiers, dates, entity references and enums) in a Seam
 * component kept in conversation scope, so values set in one request are still present in later
 * requests of the same conversation. Every member is a plain getter and setter that stores and
 * returns the reference as given, with no validation, defaults or copying. Every field starts null
 * until set, and a Date obtained from a getter is the same object held here, so changing it
 * changes the stored value.
 */
package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.query.TipoConsulta;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * The Seam name makes the instance reachable from EL and injection as relatoriosBuscasDto, and
 * conversation scope gives each conversation its own instance.
 */
@Name("relatoriosBuscasDto")
@Scope(ScopeType.CONVERSATION)
public class RelatoriosBuscasDto extends AbstractSispatDto {
	/**
	 * Serialization version id; instances serialized under a different value fail to deserialize
	 * with InvalidClassException, so change it only when the serialized form is meant to break.
	 */
	private static final long serialVersionUID = 2776680366908318984L;
	
	/**
	 * The id is a String, so code needing a number must parse it and handle null or non-numeric
	 * text itself.
	 */
	private String id; 
	private String numeroTermo;
	private EntidadeAdministrativa entidadeAdministrativa;
	/**
	 * Holds a DTO rather than an entity, unlike the other references here.
	 */
	private UsuarioSispatDto usuarioSispatDto;
	/**
	 * A Situacao reference rather than a boolean, so null is a state distinct from every Situacao
	 * value and callers must decide what it means.
	 */
	private Situacao ativo;
	/**
	 * dataInicio and dataFim are set independently; nothing checks that dataInicio comes before
	 * dataFim, and either may be null while the other is set.
	 */
	private Date dataInicio;
	private Date dataFim;
	private String numeroRegistro;
	private UnidadeLocalizacao unidadeLocalizacao;
	private MotivoBaixaEnum motivoBaixa;
	
	// atributos relacionados a origem do bem 
	private TipoOrigemOrgao tipoOrigemOrgao;
	private TipoOrigemSistema tipoOrigemSistema;
	
	// atributos relacionados ao material
	private String sequencial;
	private String codigoMaterial;
	/**
	 * descricaoMaterial and tcDescricaoMaterial, declared just below, are separate values; setting
	 * one never sets or clears the other.
	 */
	private String descricaoMaterial;

	// atributos relacionados ao tipo de consulta da descricao do material
	private TipoConsulta tcDescricaoMaterial;
	
	// atributos relacionados ao termo de baixa.
	private String numeroLaudo;
	private String numeroTermoBaixa;
	private String numeroDecreto;
	/**
	 * The four Date fields from here down are independent of one another and of numeroTermoBaixa;
	 * none is compared with another, so any may be null or out of order.
	 */
	private Date dataTermo;
	private Date dataDecreto;
	private Date dataPublicacao;
	private Date dataReuniao;
	
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public UsuarioSispatDto getUsuarioSispatDto() {
		return usuarioSispatDto;
	}

	public void setUsuarioSispatDto(UsuarioSispatDto usuarioSispatDto) {
		this.usuarioSispatDto = usuarioSispatDto;
	}

	public TipoOrigemOrgao getTipoOrigemOrgao() {
		return tipoOrigemOrgao;
	}

	public void setTipoOrigemOrgao(TipoOrigemOrgao tipoOrigemOrgao) {
		this.tipoOrigemOrgao = tipoOrigemOrgao;
	}

	public TipoOrigemSistema getTipoOrigemSistema() {
		return tipoOrigemSistema;
	}

	public void setTipoOrigemSistema(TipoOrigemSistema tipoOrigemSistema) {
		this.tipoOrigemSistema = tipoOrigemSistema;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public UnidadeLocalizacao getUnidadeLocalizacao() {
		return unidadeLocalizacao;
	}

	public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
		this.unidadeLocalizacao = unidadeLocalizacao;
	}

	public MotivoBaixaEnum getMotivoBaixa() {
		return motivoBaixa;
	}

	public void setMotivoBaixa(MotivoBaixaEnum motivoBaixa) {
		this.motivoBaixa = motivoBaixa;
	}

	public String getSequencial() {
		return sequencial;
	}

	public void setSequencial(String sequencial) {
		this.sequencial = sequencial;
	}

	public String getCodigoMaterial() {
		return codigoMaterial;
	}

	public void setCodigoMaterial(String codigoMaterial) {
		this.codigoMaterial = codigoMaterial;
	}

	public String getDescricaoMaterial() {
		return descricaoMaterial;
	}

	public void setDescricaoMaterial(String descricaoMaterial) {
		this.descricaoMaterial = descricaoMaterial;
	}

	/**
	 * By JavaBeans rules this getter and setter pair forms the property tcDescricaoMaterial, so EL
	 * binds to it as #{relatoriosBuscasDto.tcDescricaoMaterial}; renaming either method changes
	 * that property name.
	 */
	public TipoConsulta getTcDescricaoMaterial() {
		return tcDescricaoMaterial;
	}

	public void setTcDescricaoMaterial(TipoConsulta tcDescricaoMaterial) {
		this.tcDescricaoMaterial = tcDescricaoMaterial;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}



	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNumeroDecreto() {
		return numeroDecreto;
	}

	public void setNumeroDecreto(String numeroDecreto) {
		this.numeroDecreto = numeroDecreto;
	}

	public Date getDataTermo() {
		return dataTermo;
	}

	public void setDataTermo(Date dataTermo) {
		this.dataTermo = dataTermo;
	}

	public Date getDataDecreto() {
		return dataDecreto;
	}

	public void setDataDecreto(Date dataDecreto) {
		this.dataDecreto = dataDecreto;
	}

	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

	public Date getDataReuniao() {
		return dataReuniao;
	}

	public void setDataReuniao(Date dataReuniao) {
		this.dataReuniao = dataReuniao;
	}

	public String getNumeroLaudo() {
		return numeroLaudo;
	}

	public void setNumeroLaudo(String numeroLaudo) {
		this.numeroLaudo = numeroLaudo;
	}

	public String getNumeroTermoBaixa() {
		return numeroTermoBaixa;
	}

	public void setNumeroTermoBaixa(String numeroTermoBaixa) {
		this.numeroTermoBaixa = numeroTermoBaixa;
	}
}
