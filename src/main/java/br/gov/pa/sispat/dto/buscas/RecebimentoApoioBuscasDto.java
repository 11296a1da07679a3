/*
 * Holds search criteria for recebimento records, grouping material, notaFiscal, supplier,
 * licitacao and empenho fields, plus a Bem and an EntidadeAdministrativa. Seam registers it as the
 * conversation-scoped component recebimentoApoioBuscasDto, so its values last across a
 * conversation's requests. Its accessors only read and assign fields; getId mirrors idRecebimento,
 * and isEmpty reports whether any of the criteria it checks has been filled in.
 */
package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("recebimentoApoioBuscasDto")
public class RecebimentoApoioBuscasDto extends AbstractSispatDto {

	/**
	 * Java serialization uses this fixed identifier to match serialized instances to this class.
	 */
	private static final long serialVersionUID = -2188906354156179340L;

	/*
	 * Recebimento
	 */
	
	private Long idRecebimento;

	private Long numeroRecebimento;

	/*
	 * Material
	 */
	
	private Long codigoMaterial;

	private String descricaoMaterial;

	/**
	 * A Float keeps only about seven significant digits, and isEmpty never looks at this field.
	 */
	private Float valorMaterial;

	private Integer codigo_moeda;

	/** Data da garantia. */
	private Date dataGarantia;

	// ------------------------------------------------------------
	// Atributos da notaFiscal
	private Long numeroNotaFiscal;

	/**
	 * isEmpty does not check this field, so setting only dataNotaFiscal still leaves the instance
	 * reported as empty.
	 */
	private Date dataNotaFiscal;

	// ------------------------------------------------------------
	/** Nome do fornecedor. */
	
	private String nomeFornecedor;

	/** Documento do fornecedor. */
	
	private String docFornecedor;

	// ------------------------------------------------------------
	// Atributos da Licitacao
	private String numeroLicitacao;

	private String modalidade;

	// ------------------------------------------------------------
	// Atributos da nota de empenho
	private Long numeroEmpenho;

	private Date dataEmpenho;

	// ------------------------------------------------------------
	private EntidadeAdministrativa entidadeAdministrativa;

	/**
	 * Set by the two-argument constructor or setBem; isEmpty does not consult it.
	 */
	private Bem bem; 
	
	/**
	 * A Boolean, so null, TRUE and FALSE are three distinct states; isEmpty ignores it.
	 */
	private Boolean forCompra;

	/**
	 * Declared explicitly because adding the two-argument constructor removes Java's implicit
	 * no-argument one, which plain construction of the component still needs.
	 */
	public RecebimentoApoioBuscasDto() {

	}

	/**
	 * Sets only bem and entidadeAdministrativa. For example, new RecebimentoApoioBuscasDto(b,
	 * null).isEmpty() returns true because bem is not checked, while a non-null
	 * entidadeAdministrativa makes it return false.
	 */
	public RecebimentoApoioBuscasDto(Bem bem, EntidadeAdministrativa entidadeAdministrativa) {
		this.bem = bem;
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public Long getIdRecebimento() {
		return idRecebimento;
	}
	
	/**
	 * Returns idRecebimento, so getId and getIdRecebimento always give the same value and
	 * setIdRecebimento changes both.
	 */
	public Long getId() {
		return idRecebimento;
	}

	
	public void setIdRecebimento(Long idRecebimento) {
		this.idRecebimento = idRecebimento;
	}

	public Long getNumeroRecebimento() {
		return numeroRecebimento;
	}

	public void setNumeroRecebimento(Long numeroRecebimento) {
		this.numeroRecebimento = numeroRecebimento;
	}

	public Long getCodigoMaterial() {
		return codigoMaterial;
	}

	public void setCodigoMaterial(Long codigoMaterial) {
		this.codigoMaterial = codigoMaterial;
	}

	public Float getValorMaterial() {
		return valorMaterial;
	}

	public void setValorMaterial(Float valorMaterial) {
		this.valorMaterial = valorMaterial;
	}

	public Integer getCodigo_moeda() {
		return codigo_moeda;
	}

	public void setCodigo_moeda(Integer codigo_moeda) {
		this.codigo_moeda = codigo_moeda;
	}

	public Date getDataGarantia() {
		return dataGarantia;
	}

	public void setDataGarantia(Date dataGarantia) {
		this.dataGarantia = dataGarantia;
	}

	public Long getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(Long numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	public Date getDataNotaFiscal() {
		return dataNotaFiscal;
	}

	public void setDataNotaFiscal(Date dataNotaFiscal) {
		this.dataNotaFiscal = dataNotaFiscal;
	}

	public String getNomeFornecedor() {
		return nomeFornecedor;
	}

	public void setNomeFornecedor(String nomeFornecedor) {
		this.nomeFornecedor = nomeFornecedor;
	}

	public String getDocFornecedor() {
		return docFornecedor;
	}

	public void setDocFornecedor(String docFornecedor) {
		this.docFornecedor = docFornecedor;
	}

	public String getNumeroLicitacao() {
		return numeroLicitacao;
	}

	public void setNumeroLicitacao(String numeroLicitacao) {
		this.numeroLicitacao = numeroLicitacao;
	}

	public String getModalidade() {
		return modalidade;
	}

	public void setModalidade(String modalidade) {
		this.modalidade = modalidade;
	}

	public Long getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(Long numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public Date getDataEmpenho() {
		return dataEmpenho;
	}

	public void setDataEmpenho(Date dataEmpenho) {
		this.dataEmpenho = dataEmpenho;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public Boolean getForCompra() {
		return forCompra;
	}

	public void setForCompra(Boolean forCompra) {
		this.forCompra = forCompra;
	}

	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	public String getDescricaoMaterial() {
		return descricaoMaterial;
	}

	public void setDescricaoMaterial(String descricaoMaterial) {
		this.descricaoMaterial = descricaoMaterial;
	}

	/**
	 * Returns false as soon as one of twelve checked fields is non-null. Only null is tested, so a
	 * blank String still counts as a value. idRecebimento, valorMaterial, dataGarantia,
	 * dataNotaFiscal, bem and forCompra are never consulted.
	 */
	public boolean isEmpty() {
		if (this.numeroRecebimento != null) {
			return false;
		}

		if (this.codigoMaterial != null) {
			return false;
		}

		if (this.descricaoMaterial != null) {
			return false;
		}

		if (this.codigo_moeda != null) {
			return false;
		}

		if (this.numeroNotaFiscal != null) {
			return false;
		}

		if (this.nomeFornecedor != null) {
			return false;
		}

		if (this.docFornecedor != null) {
			return false;
		}

		if (this.numeroLicitacao != null) {
			return false;
		}

		if (this.modalidade != null) {
			return false;
		}

		if (this.numeroEmpenho != null) {
			return false;
		}

		if (this.dataEmpenho != null) {
			return false;
		}

		if (this.entidadeAdministrativa != null) {
			return false;
		}

		// Reached only when every one of the twelve checked fields is null.
		return true;
	}
}
