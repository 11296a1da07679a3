package br.gov.pa.sispat.util.migracao;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.TipoIdentificacaoPatrimonio;
import br.gov.pa.sispat.entity.TipoOrigemSistema;

import java.util.Date;

/**
 * Flat record for one asset during migration. It holds the union of the fields needed for
 * CompraDto, ProducaoPropriaDto and DoacaoDto, and CadastroBensClienteConverter picks the subset
 * for each. All fields are wrapper types, so an unset value stays null rather than zero.
 */
public class CadastroBensClienteDto extends AbstractSispatDto {

	
	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long 								serialVersionUID = 5085285954267535224L;

	private Long 											id;
	private TipoOrigemSistema 								tipoOrigemSistema;
	private String 											numeroPatrimonio;
	private TipoIdentificacaoPatrimonio 					tipoIdentificacao;
	private Date 					dataAquisicao;
	/**
	 * This is an Integer, while idMoeda and idMaterial are Long. getCompraDto and
	 * getProducaoPropriaDto use it as the id of a new FornecedorDto.
	 */
	private Integer									idFornecedorDto;
	private FornecedorDto							 		fornecedorDto;
	private EntidadeAdministrativa 							entidadeAdministrativa;
	/**
	 * The fields from here to renavam go onto the bem. Chassi, placa, renavam, descrição and
	 * valorOrigem are copied by all three conversions. Ano, cor, garantia, marca, modelo and série
	 * are copied only for compra and doação.
	 */
	private String 								 			descricaoComplementar;
	private Integer					  anoFabricacao;
	private String 								 			numeroChassi;
	private String 								 			cor;
	private Date 					dataGarantia;
	private String 								 			marca;
	private String 							 				modelo;
	private String				 				numeroSerie;
	private Double					 				valorOrigem;
	private String 								 			placa;
	private String 								 			renavam;
	private Double 							 				valorContabil;
	private Double 							 				valorResidual;
	private Date 					dataAquisicaoGeral;
	/**
	 * Each conversion wraps these ids in new Moeda and Material instances.
	 */
	private Long 											idMoeda;
	private Long 											idMaterial;
	
	//CompraDto
	private String							numeroLicitacao;
	private String							modalidadeLicitacao;
	/**
	 * These are Long, so leading zeros in the nota fiscal and empenho numbers are not kept. The
	 * licitação number stays a String.
	 */
	private Long						numeroNotaFiscal;
	private Date 					dataNotaFiscal;
	private Long					numeroEmpenho;
	private Date 					dataEmpenho;
	
	//ProducaoPropriaDto
	private String 							numeroRecibo;
	private Date 				dataRecibo;

	//DoacaoDto
	private Integer						 					idUnidadeExterna;
	/**
	 * dataRecebimento goes onto the DoacaoDto. The next three fields go onto its Documento.
	 */
	private Date 					dataRecebimento;
	private Date 				dataDocumentoDoacao;
	private String 										 numeroDocumentoDoacao;
    /**
     * Plain String, passed unchanged to Documento.setTipoDocumentoDoacaoExterna.
     */
    private String										tipoDcumentoDoacao;
	
	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @return the tipoOrigemSistema
	 */
	public TipoOrigemSistema getTipoOrigemSistema() {
		return tipoOrigemSistema;
	}
	/**
	 * @param tipoOrigemSistema the tipoOrigemSistema to set
	 */
	public void setTipoOrigemSistema(TipoOrigemSistema tipoOrigemSistema) {
		this.tipoOrigemSistema = tipoOrigemSistema;
	}
	/**
	 * @return the numeroPatrimonio
	 */
	public String getNumeroPatrimonio() {
		return numeroPatrimonio;
	}
	/**
	 * @param numeroPatrimonio the numeroPatrimonio to set
	 */
	public void setNumeroPatrimonio(String numeroPatrimonio) {
		this.numeroPatrimonio = numeroPatrimonio;
	}
	/**
	 * @return the tipoIdentificacao
	 */
	public TipoIdentificacaoPatrimonio getTipoIdentificacao() {
		return tipoIdentificacao;
	}
	/**
	 * @param tipoIdentificacao the tipoIdentificacao to set
	 */
	public void setTipoIdentificacao(TipoIdentificacaoPatrimonio tipoIdentificacao) {
		this.tipoIdentificacao = tipoIdentificacao;
	}
	/**
	 * @return the dataAquisicao
	 */
	public Date getDataAquisicao() {
		return dataAquisicao;
	}
	/**
	 * @param dataAquisicao the dataAquisicao to set
	 */
	public void setDataAquisicao(Date dataAquisicao) {
		this.dataAquisicao = dataAquisicao;
	}
	/**
	 * @return the fornecedorDto
	 */
	public FornecedorDto getFornecedorDto() {
		return fornecedorDto;
	}
	/**
	 * @param fornecedorDto the fornecedorDto to set
	 */
	public void setFornecedorDto(FornecedorDto fornecedorDto) {
		this.fornecedorDto = fornecedorDto;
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
	/**
	 * @return the descricaoComplementar
	 */
	public String getDescricaoComplementar() {
		return descricaoComplementar;
	}
	/**
	 * @param descricaoComplementar the descricaoComplementar to set
	 */
	public void setDescricaoComplementar(String descricaoComplementar) {
		this.descricaoComplementar = descricaoComplementar;
	}
	/**
	 * @return the anoFabricacao
	 */
	public Integer getAnoFabricacao() {
		return anoFabricacao;
	}
	/**
	 * @param anoFabricacao the anoFabricacao to set
	 */
	public void setAnoFabricacao(Integer anoFabricacao) {
		this.anoFabricacao = anoFabricacao;
	}
	/**
	 * @return the numeroChassi
	 */
	public String getNumeroChassi() {
		return numeroChassi;
	}
	/**
	 * @param numeroChassi the numeroChassi to set
	 */
	public void setNumeroChassi(String numeroChassi) {
		this.numeroChassi = numeroChassi;
	}
	/**
	 * @return the cor
	 */
	public String getCor() {
		return cor;
	}
	/**
	 * @param cor the cor to set
	 */
	public void setCor(String cor) {
		this.cor = cor;
	}
	/**
	 * @return the dataGarantia
	 */
	public Date getDataGarantia() {
		return dataGarantia;
	}
	/**
	 * @param dataGarantia the dataGarantia to set
	 */
	public void setDataGarantia(Date dataGarantia) {
		this.dataGarantia = dataGarantia;
	}
	/**
	 * @return the marca
	 */
	public String getMarca() {
		return marca;
	}
	/**
	 * @param marca the marca to set
	 */
	public void setMarca(String marca) {
		this.marca = marca;
	}
	/**
	 * @return the modelo
	 */
	public String getModelo() {
		return modelo;
	}
	/**
	 * @param modelo the modelo to set
	 */
	public void setModelo(String modelo) {
		this.modelo = modelo;
	}
	/**
	 * @return the numeroSerie
	 */
	public String getNumeroSerie() {
		return numeroSerie;
	}
	/**
	 * @param numeroSerie the numeroSerie to set
	 */
	public void setNumeroSerie(String numeroSerie) {
		this.numeroSerie = numeroSerie;
	}
	/**
	 * @return the valorOrigem
	 */
	public Double getValorOrigem() {
		return valorOrigem;
	}
	/**
	 * @param valorOrigem the valorOrigem to set
	 */
	public void setValorOrigem(Double valorOrigem) {
		this.valorOrigem = valorOrigem;
	}
	/**
	 * @return the placa
	 */
	public String getPlaca() {
		return placa;
	}
	/**
	 * @param placa the placa to set
	 */
	public void setPlaca(String placa) {
		this.placa = placa;
	}
	/**
	 * @return the renavam
	 */
	public String getRenavam() {
		return renavam;
	}
	/**
	 * @param renavam the renavam to set
	 */
	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}
	/**
	 * @return the valorContabil
	 */
	public Double getValorContabil() {
		return valorContabil;
	}
	/**
	 * @param valorContabil the valorContabil to set
	 */
	public void setValorContabil(Double valorContabil) {
		this.valorContabil = valorContabil;
	}
	/**
	 * @return the valorResidual
	 */
	public Double getValorResidual() {
		return valorResidual;
	}
	/**
	 * @param valorResidual the valorResidual to set
	 */
	public void setValorResidual(Double valorResidual) {
		this.valorResidual = valorResidual;
	}
	/**
	 * @return the dataAquisicaoGeral
	 */
	public Date getDataAquisicaoGeral() {
		return dataAquisicaoGeral;
	}
	/**
	 * @param dataAquisicaoGeral the dataAquisicaoGeral to set
	 */
	public void setDataAquisicaoGeral(Date dataAquisicaoGeral) {
		this.dataAquisicaoGeral = dataAquisicaoGeral;
	}
	/**
	 * @return the idMoeda
	 */
	public Long getIdMoeda() {
		return idMoeda;
	}
	/**
	 * @param idMoeda the idMoeda to set
	 */
	public void setIdMoeda(Long idMoeda) {
		this.idMoeda = idMoeda;
	}
	/**
	 * @return the idMaterial
	 */
	public Long getIdMaterial() {
		return idMaterial;
	}
	/**
	 * @param idMaterial the idMaterial to set
	 */
	public void setIdMaterial(Long idMaterial) {
		this.idMaterial = idMaterial;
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
	 * @return the modalidadeLicitacao
	 */
	public String getModalidadeLicitacao() {
		return modalidadeLicitacao;
	}
	/**
	 * @param modalidadeLicitacao the modalidadeLicitacao to set
	 */
	public void setModalidadeLicitacao(String modalidadeLicitacao) {
		this.modalidadeLicitacao = modalidadeLicitacao;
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
	 * @return the numeroRecibo
	 */
	public String getNumeroRecibo() {
		return numeroRecibo;
	}
	/**
	 * @param numeroRecibo the numeroRecibo to set
	 */
	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}
	/**
	 * @return the dataRecibo
	 */
	public Date getDataRecibo() {
		return dataRecibo;
	}
	/**
	 * @param dataRecibo the dataRecibo to set
	 */
	public void setDataRecibo(Date dataRecibo) {
		this.dataRecibo = dataRecibo;
	}
	/**
	 * @return the idFornecedorDto
	 */
	public Integer getIdFornecedorDto() {
		return idFornecedorDto;
	}
	/**
	 * @param idFornecedorDto the idFornecedorDto to set
	 */
	public void setIdFornecedorDto(Integer idFornecedorDto) {
		this.idFornecedorDto = idFornecedorDto;
	}
	/**
	 * @return the idUnidadeExterna
	 */
	public Integer getIdUnidadeExterna() {
		return idUnidadeExterna;
	}
	/**
	 * @param idUnidadeExterna the idUnidadeExterna to set
	 */
	public void setIdUnidadeExterna(Integer idUnidadeExterna) {
		this.idUnidadeExterna = idUnidadeExterna;
	}
	/**
	 * @return the dataRecebimento
	 */
	public Date getDataRecebimento() {
		return dataRecebimento;
	}
	/**
	 * @param dataRecebimento the dataRecebimento to set
	 */
	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}
	/**
	 * @return the dataDocumentoDoacao
	 */
	public Date getDataDocumentoDoacao() {
		return dataDocumentoDoacao;
	}
	/**
	 * @param dataDocumentoDoacao the dataDocumentoDoacao to set
	 */
	public void setDataDocumentoDoacao(Date dataDocumentoDoacao) {
		this.dataDocumentoDoacao = dataDocumentoDoacao;
	}
	/**
	 * @return the numeroDocumentoDoacao
	 */
	public String getNumeroDocumentoDoacao() {
		return numeroDocumentoDoacao;
	}
	/**
	 * @param numeroDocumentoDoacao the numeroDocumentoDoacao to set
	 */
	public void setNumeroDocumentoDoacao(String numeroDocumentoDoacao) {
		this.numeroDocumentoDoacao = numeroDocumentoDoacao;
	}

	/**
	 * @return the tipoDcumentoDoacao
	 */
	public String getTipoDcumentoDoacao() {
		return tipoDcumentoDoacao;
	}
	/**
	 * @param tipoDcumentoDoacao the tipoDcumentoDoacao to set
	 */
	public void setTipoDcumentoDoacao(String tipoDcumentoDoacao) {
		this.tipoDcumentoDoacao = tipoDcumentoDoacao;
	}
	
}
