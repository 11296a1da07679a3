/*
 * Holds the form state for registering an own-production item in a Seam conversation. It carries
 * the receipt number and date, acquisition date, the good, the supplier as entity and as DTO, the
 * related patrimony, the person type with CPF or CNPJ, a patrimony number, identification type,
 * operation type and administrative entity. Two TipoConsulta fields carry the search mode chosen
 * for the receipt number and for the supplier name. All methods are plain getters and setters with
 * no validation, and only bem starts non-null.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.TipoIdentificacaoPatrimonio;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Seam stores this object under the given name for the length of a conversation, so every page of
 * that conversation reads and writes the same instance.
 */
@Name("producaoPropriaDto")
@Scope(ScopeType.CONVERSATION)
public class ProducaoPropriaDto extends AbstractSispatDto {

	private static final long serialVersionUID = 8323976730331125547L;
	private Long id;
    private String numeroRecibo;
    private Date dataRecibo;
    private Date dataAquisicao;
    /**
     * Created eagerly so bound properties of the good resolve on first render; every other
     * reference stays null until set.
     */
    private Bem bem = new Bem();
    /**
     * The supplier is held both as this entity and as fornecedorDto; the two are independent, and
     * setting one never updates the other.
     */
    private Fornecedor fornecedor;
    /**
     * Search mode for the receipt number. The name has a lowercase n, so the accessors are
     * getTipoConsultanumeroRecibo and setTipoConsultanumeroRecibo, and any binding must use that
     * exact casing.
     */
    private TipoConsulta tipoConsultanumeroRecibo;
    private Patrimonio patrimonio;
    
    /**
     * Both document strings are stored exactly as given, with no formatting or check-digit
     * handling here. Nothing in this class ties tipoPessoa to which of cpf or cnpj is filled.
     */
    private String cpf;
    private String cnpj;
    private TipoPessoa tipoPessoa;
    /**
     * A String kept apart from the patrimonio entity reference, so the typed number and the linked
     * entity are not kept in step here.
     */
    private String numeroPatrimonio;
    private TipoIdentificacaoPatrimonio tipoIdentificacao;
    
    private FornecedorDto fornecedorDto;
    /**
     * Search mode for the supplier name, held separately from tipoConsultanumeroRecibo so the two
     * searches can use different modes.
     */
    private TipoConsulta tipoConsultaNomeFornecedor;
    private TipoOperacao tipoOperacao;
    private EntidadeAdministrativa entidadeAdministrativa;
    
	/**
	 * @param numeroRecibo <i>numeroRecibo</i>
	 */
	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}
	/**
	 * @return <i>id</i>
	 */
	public Long getId() {
		return id;
	}
    
	/**
	 * @param id <i>id</i>
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @param dataRecibo <i>dataRecibo</i>
	 */
	public void setDataRecibo(Date dataRecibo) {
		this.dataRecibo = dataRecibo;
	}
	/**
	 * @return <i>numeroRecibo</i>
	 */
	public String getNumeroRecibo() {
		return numeroRecibo;
	}
	/**
	 * @return <i>dataRecibo</i>
	 */
	public Date getDataRecibo() {
		return dataRecibo;
	}
	
	public Bem getBem() {
		return bem;
	}
	public void setBem(Bem bem) {
		this.bem = bem;
	}
	/**
	 * @return <i>fornecedorDto</i>
	 */
	public FornecedorDto getFornecedorDto() {
		return fornecedorDto;
	}
	/**
	 * @param fornecedorDto <i>fornecedorDto</i>
	 */
	public void setFornecedorDto(FornecedorDto fornecedorDto) {
		this.fornecedorDto = fornecedorDto;
	}
	/**
	 * @return <i>tipoConsultanumeroRecibo</i>
	 */
	public TipoConsulta getTipoConsultanumeroRecibo() {
		return tipoConsultanumeroRecibo;
	}
	/**
	 * @param tipoConsultanumeroRecibo <i>tipoConsultanumeroRecibo</i>
	 */
	public void setTipoConsultanumeroRecibo(TipoConsulta tipoConsultanumeroRecibo) {
		this.tipoConsultanumeroRecibo = tipoConsultanumeroRecibo;
	}
	/**
	 * @return <i>numeroPatrimonio</i>
	 */
	public String getNumeroPatrimonio() {
		return numeroPatrimonio;
	}
	/**
	 * @param numeroPatrimonio <i>numeroPatrimonio</i>
	 */
	public void setNumeroPatrimonio(String numeroPatrimonio) {
		this.numeroPatrimonio = numeroPatrimonio;
	}
	/**
	 * @return <i>cnpj</i>
	 */
	public String getCnpj() {
		return cnpj;
	}
	/**
	 * @param cnpj <i>cnpj</i>
	 */
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	/**
	 * @return <i>cpf</i>
	 */
	public String getCpf() {
		return cpf;
	}
	/**
	 * @param cpf <i>cpf</i>
	 */
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}
	/**
	 * @return <i>tipoPessoa</i>
	 */
	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}
	/**
	 * @param tipoPessoa <i>tipoPessoa</i>
	 */
	public void setTipoPessoa(TipoPessoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}
	/**
	 * @return <i>tipoConsultaNomeFornecedor</i>
	 */
	public TipoConsulta getTipoConsultaNomeFornecedor() {
		return tipoConsultaNomeFornecedor;
	}
	/**
	 * @param tipoConsultaNomeFornecedor <i>tipoConsultaNomeFornecedor</i>
	 */
	public void setTipoConsultaNomeFornecedor(TipoConsulta tipoConsultaNomeFornecedor) {
		this.tipoConsultaNomeFornecedor = tipoConsultaNomeFornecedor;
	}
	public Fornecedor getFornecedor() {
		return fornecedor;
	}
	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}
	public Patrimonio getPatrimonio() {
		return patrimonio;
	}
	public void setPatrimonio(Patrimonio patrimonio) {
		this.patrimonio = patrimonio;
	}
	public Date getDataAquisicao() {
		return dataAquisicao;
	}
	public void setDataAquisicao(Date dataAquisicao) {
		this.dataAquisicao = dataAquisicao;
	}
	public TipoIdentificacaoPatrimonio getTipoIdentificacao() {
	    return tipoIdentificacao;
	}
	public void setTipoIdentificacao(TipoIdentificacaoPatrimonio tipoIdentificacao) {
	    this.tipoIdentificacao = tipoIdentificacao;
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
	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}
	public TipoOperacao getTipoOperacao() {
		return tipoOperacao;
	}
	public void setTipoOperacao(TipoOperacao tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}
	
}
