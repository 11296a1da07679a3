package br.gov.pa.sispat.entity;

import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.NotNull;

/**
 * Origin record of a Bem acquired by purchase. Its id is the id of the Bem.
 */
@Entity
@Table(name = "COMPRA", schema = "sispat")
public class Compra extends AbstractEntity {

	private static final long serialVersionUID = 3313623737807838962L;

	/**
	 * Not generated: the caller sets it to the id of the Bem, which shares this primary key.
	 */
	@Id
	@NotNull
	@Column(name = "ID_BEM")
	private Long id;

	/**
	 * Setting bem does not copy its id into this.id. Both must be kept consistent by hand.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private Bem bem;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_COMPRA")
	private Date data;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_AQUISICAO")
	private Date dataAquisicao;

	@Column(name = "NUMERO_LICITACAO", length = 50)
	private String numeroLicitacao;

	/**
	 * The queries name this property "modalidade"; the accessors say modalidadeLicitacao.
	 */
	@Column(name = "MODALIDADE_LICITACAO", length = 100)
	private String modalidade;

	@Column(name = "NUMERO_NOTA_FISCAL")
	private Long numeroNotaFiscal;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_NOTA_FISCAL")
	private Date dataNotaFiscal;

	@Column(name = "NUMERO_EMPENHO")
	private Long numeroEmpenho;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_EMPENHO")
	private Date dataEmpenho;

	@ManyToOne
	@JoinColumn(name = "ID_FORNECEDOR")
	private Fornecedor fornecedor;

	@Enumerated
	@Column(name = "COM_RECEBIMENTO")
	private TipoBoleano comRecebimento;

	/**
	 * Construtor padrão.
	 */
	public Compra() {
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the bem
	 */
	public Bem getBem() {
		return bem;
	}

	/**
	 * @param bem
	 *            the bem to set
	 */
	public void setBem(Bem bem) {
		this.bem = bem;
	}

	/**
	 * @return the data
	 */
	public Date getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(Date data) {
		this.data = data;
	}

	/**
	 * @return the dataAquisicao
	 */
	public Date getDataAquisicao() {
		return dataAquisicao;
	}

	/**
	 * @param dataAquisicao
	 *            the dataAquisicao to set
	 */
	public void setDataAquisicao(Date dataAquisicao) {
		this.dataAquisicao = dataAquisicao;
	}

	/**
	 * @return the numeroLicitacao
	 */
	public String getNumeroLicitacao() {
		return numeroLicitacao;
	}

	/**
	 * @param numeroLicitacao
	 *            the numeroLicitacao to set
	 */
	public void setNumeroLicitacao(String numeroLicitacao) {
		this.numeroLicitacao = numeroLicitacao;
	}

	/**
	 * @return the modalidade
	 */
	public String getModalidadeLicitacao() {
		return modalidade;
	}

	/**
	 * @param modalidade
	 *            the modalidade to set
	 */
	public void setModalidadeLicitacao(String modalidade) {
		this.modalidade = modalidade;
	}

	/**
	 * @return the numeroNotaFiscal
	 */
	public Long getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	/**
	 * @param numeroNotaFiscal
	 *            the numeroNotaFiscal to set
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
	 * @param dataNotaFiscal
	 *            the dataNotaFiscal to set
	 */
	public void setDataNotaFiscal(Date dataNotaFiscal) {
		this.dataNotaFiscal = dataNotaFiscal;
	}

	/**
	 * @return the numeroEmpenho
	 */
	public Long getNumeroEmpenho() {
		return numeroEmpenho;
	}

	/**
	 * @param numeroEmpenho
	 *            the numeroEmpenho to set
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
	 * @param dataEmpenho
	 *            the dataEmpenho to set
	 */
	public void setDataEmpenho(Date dataEmpenho) {
		this.dataEmpenho = dataEmpenho;
	}

	/**
	 * @return the fornecedor
	 */
	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	/**
	 * @param fornecedor
	 *            the fornecedor to set
	 */
	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	/**
	 * @return the comRecebimento
	 */
	public TipoBoleano getComRecebimento() {
		return comRecebimento;
	}

	/**
	 * @param comRecebimento
	 *            the comRecebimento to set
	 */
	public void setComRecebimento(TipoBoleano comRecebimento) {
		this.comRecebimento = comRecebimento;
	}

}
