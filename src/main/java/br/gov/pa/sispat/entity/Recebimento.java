package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.NotNull;

/**
 * Classe tabela de recebimento dos bens
 * 
 * 
 */
@Entity
@Table(name = "RECEBIMENTO", schema = "sispat")
public class Recebimento extends AbstractEntity {

	private static final long serialVersionUID = -5755875813950580546L;
	/**
	 * IDENTITY: the database assigns the id on insert, so it stays null until the entity is
	 * persisted and flushed.
	 */
	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY )
	@Column(name = "ID")
	private Long idRecebimento;
	@Column(name = "NUMERO_RECEBIMENTO", nullable=false)
	private Long numeroRecebimento;
		
	/**
	 * Read-only mapping (insertable and updatable false). setMaterial changes the loaded object
	 * only, never the stored ID_MATERIAL, and no field here writes that column.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_MATERIAL", insertable=false, updatable=false)
	private Material material;
	/**
	 * Kept apart from material. Nothing here keeps codigoMaterial consistent with the linked
	 * Material.
	 */
	@Column(name="CODIGO_MATERIAL", nullable=false)
	private Long codigoMaterial;
	
	@Column(name = "VALOR_MATERIAL", nullable=false)
	private Double valorOrigemBem; 
	
	@Column(name = "NUMERO_NOTA_FISCAL", nullable=false)
	private Long numeroNotaFiscal; 
	
	@Temporal( TemporalType.TIMESTAMP)
	@NotNull
	@Column(name = "DT_NOTA_FISCAL", nullable=false)
	private Date dataNotaFiscal;

	/**
	 * Only nullable supplier column. nomeFornecedor and cgc are required even when no supplier id
	 * is recorded.
	 */
	@Column(name = "ID_FORNECEDOR")
	private Integer idFornecedor; 
	
	@Column(name = "NOME_FORNECEDOR", length=50, nullable=false)
	private String nomeFornecedor; 
	/**
	 * At most 14 characters. Longer values fail on insert.
	 */
	@Column(name = "CGC", length=14, nullable=false)
	private String cgc; 
	@Column(name = "NUMERO_LICITACAO", length=10, nullable=false)
	private String numeroLicitacao; 
	@Column(name = "MODALIDADE_LICITACAO", length=100, nullable=false)
	private String modalidade; 
	/**
	 * JPA applies length only to string columns, so length=10 has no effect on this Long.
	 */
	@Column(name = "NUMERO_EMPENHO", length=10, nullable=false)
	private Long numeroEmpenho; 
	
	@Temporal( TemporalType.TIMESTAMP)
	@NotNull
	@Column(name = "DT_EMPENHO", nullable=false)
	private Date dataEmpenho;
	
	@Column(name = "CODIGO_ORGAO", nullable=false)
	private Long codigoOrgao;
	
	
	
	/** 
	 * Relacionamento do Recebimento com o Bem
	 */
	@OneToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="ID_BEM")
	private Bem bem; 



	/**
	 * @return the idRecebimento
	 */
	public Long getIdRecebimento() {
		return idRecebimento;
	}



	/**
	 * @param idRecebimento the idRecebimento to set
	 */
	public void setIdRecebimento(Long idRecebimento) {
		this.idRecebimento = idRecebimento;
	}



	/**
	 * @return the numeroRecebimento
	 */
	public Long getNumeroRecebimento() {
		return numeroRecebimento;
	}



	/**
	 * @param numeroRecebimento the numeroRecebimento to set
	 */
	public void setNumeroRecebimento(Long numeroRecebimento) {
		this.numeroRecebimento = numeroRecebimento;
	}



	/**
	 * @return the codigoMaterial
	 */
	public Long getCodigoMaterial() {
		return codigoMaterial;
	}



	/**
	 * @param codigoMaterial the codigoMaterial to set
	 */
	public void setCodigoMaterial(Long codigoMaterial) {
		this.codigoMaterial = codigoMaterial;
	}



	/**
	 * @return the valorOrigemBem
	 */
	public Double getValorOrigemBem() {
		return valorOrigemBem;
	}



	/**
	 * @param valorOrigemBem the valorOrigemBem to set
	 */
	public void setValorOrigemBem(Double valorOrigemBem) {
		this.valorOrigemBem = valorOrigemBem;
	}



	/**
	 * @return the numeroNotaFiscal
	 */
	public Long getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}



	/**
	 * @param numeroNotaFiscal the numeroNotaFiscal to set
	 */
	public void setNumeroNotaFiscal(Long numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}



	/**
	 * @return the dataNotaFiscal
	 */
	public Date getDataNotaFiscal() {
		return dataNotaFiscal;
	}



	/**
	 * @param dataNotaFiscal the dataNotaFiscal to set
	 */
	public void setDataNotaFiscal(Date dataNotaFiscal) {
		this.dataNotaFiscal = dataNotaFiscal;
	}



	/**
	 * @return the nomeFornecedor
	 */
	public String getNomeFornecedor() {
		return nomeFornecedor;
	}



	/**
	 * @param nomeFornecedor the nomeFornecedor to set
	 */
	public void setNomeFornecedor(String nomeFornecedor) {
		this.nomeFornecedor = nomeFornecedor;
	}



	/**
	 * @return the cgc
	 */
	public String getCgc() {
		return cgc;
	}



	/**
	 * @param cgc the cgc to set
	 */
	public void setCgc(String cgc) {
		this.cgc = cgc;
	}



	/**
	 * @return the numeroLicitacao
	 */
	public String getNumeroLicitacao() {
		return numeroLicitacao;
	}



	/**
	 * @param numeroLicitacao the numeroLicitacao to set
	 */
	public void setNumeroLicitacao(String numeroLicitacao) {
		this.numeroLicitacao = numeroLicitacao;
	}



	/**
	 * @return the modalidade
	 */
	public String getModalidade() {
		return modalidade;
	}



	/**
	 * @param modalidade the modalidade to set
	 */
	public void setModalidade(String modalidade) {
		this.modalidade = modalidade;
	}



	/**
	 * @return the numeroEmpenho
	 */
	public Long getNumeroEmpenho() {
		return numeroEmpenho;
	}



	/**
	 * @param numeroEmpenho the numeroEmpenho to set
	 */
	public void setNumeroEmpenho(Long numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}



	/**
	 * @return the dataEmpenho
	 */
	public Date getDataEmpenho() {
		return dataEmpenho;
	}



	/**
	 * @param dataEmpenho the dataEmpenho to set
	 */
	public void setDataEmpenho(Date dataEmpenho) {
		this.dataEmpenho = dataEmpenho;
	}



	/**
	 * @return the codigoOrgao
	 */
	public Long getCodigoOrgao() {
		return codigoOrgao;
	}



	/**
	 * @param codigoOrgao the codigoOrgao to set
	 */
	public void setCodigoOrgao(Long codigoOrgao) {
		this.codigoOrgao = codigoOrgao;
	}



	/**
	 * @return the bem
	 */
	public Bem getBem() {
		return bem;
	}



	/**
	 * @param bem the bem to set
	 */
	public void setBem(Bem bem) {
		this.bem = bem;
	}



	/**
	 * @return the material
	 */
	public Material getMaterial() {
		return material;
	}



	/**
	 * @param material the material to set
	 */
	public void setMaterial(Material material) {
		this.material = material;
	}



	/**
	 * @return the idFornecedor
	 */
	public Integer getIdFornecedor() {
		return idFornecedor;
	}



	/**
	 * @param idFornecedor the idFornecedor to set
	 */
	public void setIdFornecedor(Integer idFornecedor) {
		this.idFornecedor = idFornecedor;
	}
	
}
