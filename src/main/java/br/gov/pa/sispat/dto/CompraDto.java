/*
 * Holds the data of one purchase entry form for a Seam conversation: acquisition date, bidding
 * number and type, invoice and commitment numbers with their dates, and the supplier. It also
 * carries the Bem being described and the registration numbers to assign. Pages and actions bound
 * to the component name read and write these fields through getters and setters; the class runs no
 * logic and checks no field. Because the instance lives for the whole conversation, a value set in
 * one request is still there for the next request until a setter replaces it or the conversation
 * ends.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.TipoIdentificacaoPatrimonio;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "compraDto": the purchase that brings an asset in. bem starts
 * non-null so its fields can be filled at once; numeroPatrimonioInicial and numeroPatrimonioFinal bound
 * a range of registration numbers for the interval operations.
 */
@Scope(ScopeType.CONVERSATION)
@Name("compraDto")
public class CompraDto extends AbstractSispatDto {

	/**
	 * When an instance is serialized, Java serialization checks this value on reading it back, so
	 * changing it makes instances written before the change unreadable.
	 */
	private static final long serialVersionUID = 8840215536027631184L;

	private Long id;
	private Date data;
	/**
	 * A caller that passes null to setBem loses this start value, and nothing here rebuilds it, so
	 * code that later fills bem fields must allow for null.
	 */
	private Bem bem = new Bem();
	private Date dataAquisicao;
	private String numeroLicitacao;
	private String modalidadeLicitacao;
	/**
	 * numeroNotaFiscal and numeroEmpenho are Long rather than long, so an unfilled number stays
	 * null instead of becoming 0.
	 */
	private Long numeroNotaFiscal;
	private Date dataNotaFiscal;
	private Long numeroEmpenho;
	private Date dataEmpenho;
	/**
	 * Null until chosen; nothing in this class ties its value to whether recebimentoDto is set.
	 */
	private TipoBoleano comRecebimento;
	/**
	 * nomeFornecedor and documentoFornecedor are held apart from fornecedorDto; setting one side
	 * leaves the other unchanged.
	 */
	private String nomeFornecedor;
	private String documentoFornecedor;
	private RecebimentoDto recebimentoDto;
	private FornecedorDto fornecedorDto;
	/**
	 * Held apart from bem.getMaterial(); setting either one does not change the other.
	 */
	private Material material;
	private Patrimonio patrimonio;
	/**
	 * All three numbers are strings. This class does not check that they are numeric or that
	 * numeroPatrimonioInicial comes before numeroPatrimonioFinal, so callers must check both.
	 */
	private String numeroPatrimonio;
	private String numeroPatrimonioInicial;
	private String numeroPatrimonioFinal;
	private TipoIdentificacaoPatrimonio tipoIdentificacao;
	/**
	 * Null until a caller sets it.
	 */
	private TipoOperacao tipoOperacao;

	public CompraDto() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	public Date getDataAquisicao() {
		return dataAquisicao;
	}

	public void setDataAquisicao(Date dataAquisicao) {
		this.dataAquisicao = dataAquisicao;
	}

	public String getNumeroLicitacao() {
		return numeroLicitacao;
	}

	public void setNumeroLicitacao(String numeroLicitacao) {
		this.numeroLicitacao = numeroLicitacao;
	}

	public String getModalidadeLicitacao() {
		return modalidadeLicitacao;
	}

	public void setModalidadeLicitacao(String modalidadeLicitacao) {
		this.modalidadeLicitacao = modalidadeLicitacao;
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

	public TipoBoleano getComRecebimento() {
		return comRecebimento;
	}

	public void setComRecebimento(TipoBoleano comRecebimento) {
		this.comRecebimento = comRecebimento;
	}

	public String getNomeFornecedor() {
		return nomeFornecedor;
	}

	public void setNomeFornecedor(String nomeFornecedor) {
		this.nomeFornecedor = nomeFornecedor;
	}

	public String getDocumentoFornecedor() {
		return documentoFornecedor;
	}

	public void setDocumentoFornecedor(String documentoFornecedor) {
		this.documentoFornecedor = documentoFornecedor;
	}

	public RecebimentoDto getRecebimentoDto() {
		return recebimentoDto;
	}

	public void setRecebimentoDto(RecebimentoDto recebimentoDto) {
		this.recebimentoDto = recebimentoDto;
	}

	public FornecedorDto getFornecedorDto() {
		return fornecedorDto;
	}

	public void setFornecedorDto(FornecedorDto fornecedorDto) {
		this.fornecedorDto = fornecedorDto;
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public Patrimonio getPatrimonio() {
		return patrimonio;
	}

	public void setPatrimonio(Patrimonio patrimonio) {
		this.patrimonio = patrimonio;
	}

	public String getNumeroPatrimonio() {
		return numeroPatrimonio;
	}

	public void setNumeroPatrimonio(String numeroPatrimonio) {
		this.numeroPatrimonio = numeroPatrimonio;
	}

	public String getNumeroPatrimonioInicial() {
		return numeroPatrimonioInicial;
	}

	public void setNumeroPatrimonioInicial(String numeroPatrimonioInicial) {
		this.numeroPatrimonioInicial = numeroPatrimonioInicial;
	}

	public String getNumeroPatrimonioFinal() {
		return numeroPatrimonioFinal;
	}

	public void setNumeroPatrimonioFinal(String numeroPatrimonioFinal) {
		this.numeroPatrimonioFinal = numeroPatrimonioFinal;
	}

	public TipoIdentificacaoPatrimonio getTipoIdentificacao() {
		return tipoIdentificacao;
	}

	public void setTipoIdentificacao(TipoIdentificacaoPatrimonio tipoIdentificacao) {
		this.tipoIdentificacao = tipoIdentificacao;
	}

	public TipoOperacao getTipoOperacao() {
		return tipoOperacao;
	}

	public void setTipoOperacao(TipoOperacao tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}
}
