/*
 * Holds the data of one Bem for screens and searches. It keeps text fields such as numeroChassi,
 * placa, numeroSerie and cor, nullable money values, and links to Locacao, Recebimento,
 * ProducaoPropria, Doacao and Cessao entities. It also keeps one TipoConsulta per searchable
 * field. As a Seam component named bemDto in conversation scope, pages in one conversation read
 * and write the same instance through its accessors. No method here validates, converts or
 * combines values: each accessor stores or returns its field as is, and toString prints only id
 * and the material's description.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Cessao;
import br.gov.pa.sispat.entity.Doacao;
import br.gov.pa.sispat.entity.Locacao;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.Moeda;
import br.gov.pa.sispat.entity.ProducaoPropria;
import br.gov.pa.sispat.entity.Recebimento;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.util.query.TipoConsulta;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Seam creates the instance on first reference to bemDto within a conversation, so a new
 * conversation starts from the defaults below: registro and locacao freshly built, every other
 * field null.
 */
@Scope(ScopeType.CONVERSATION)
@Name("bemDto")
public class BemDto extends AbstractSispatDto {

	/**
	 * A fixed value, so Java serialization does not derive a new one each time the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = 7871965855607377093L;
	
	/**
	 * Null until set, and toString prints it even then, as "id: null".
	 */
	private Long id;
	
	/**
	 * Built eagerly so callers and page expressions can read and write its properties without a
	 * null check; setRegistro(null) removes that guarantee.
	 */
	private Registro registro = new Registro();

	private Integer anoFabricacao;
	private String numeroChassi;
	private String cor;
	private Date dataGarantia;
	private String marca;
	private String modelo;
	private Moeda moeda;
	private String numeroSerie;
	/**
	 * Boxed values here and in valorContabil and valorResidual: null means nothing was entered,
	 * which is not the same as 0.0, and unboxing a null into a double throws NullPointerException.
	 */
	private Double valorOrigem;
	private String placa;
	private String renavam;
	private String descricaoComplementar;
	private Double valorContabil;
	private Double valorResidual;
	private TipoOrigemSistema tipoOrigemSistema;
	/**
	 * toString reads this; when it is not set, toString shows null for it.
	 */
	private Material material;
	private Date dataAquisicaoGeral;

	/**
	 * The getter and setter pass this same list reference with no copy, so a change a caller makes
	 * to the returned list shows in this DTO; it is null until setLocacoes.
	 */
	private List<Locacao> locacoes;
	private Recebimento recebimento;
	private ProducaoPropria producaoPropria;
	private Doacao doacao;
	private Cessao cessao;

	/**
	 * Like locacoes, it is shared by reference, starts null and is separate from the single
	 * registro field; nothing here adds registro to it.
	 */
	private List<Registro> registros;
	
	/**
	 * Starts null, as materialDto does, unlike locacao and registro, so it has to be set before
	 * its own fields are read through this DTO.
	 */
	private RecebimentoDto recebimentoDto;
		
	/**
	 * Built eagerly and kept apart from the locacoes list; no method here puts it into that list.
	 */
	private Locacao locacao = new Locacao();
	
	private String numeroRP;
	
	
	//Tipos de Consultas
	private TipoConsulta tipoConsulta;
	/**
	 * Each of these starts null and is only stored and returned; no method here reads one. Each
	 * suffix matches a field above, for example tipoConsultaplaca beside placa.
	 */
	private TipoConsulta tipoConsultacor;
	private TipoConsulta tipoConsultadescricaoComplementar;
	private TipoConsulta tipoConsultamarca;
	private TipoConsulta tipoConsultamodelo;
	private TipoConsulta tipoConsultanumeroChassi;
	private TipoConsulta tipoConsultanumeroSerie;
	private TipoConsulta tipoConsultaplaca;
	private TipoConsulta tipoConsultaTipoOrigemBem;
	private TipoConsulta tipoConsultaMaterialDescricao;
	
	
	private MaterialDto materialDto;
	
	public TipoOrigemSistema getTipoOrigemSistema() {
		return tipoOrigemSistema;
	}

	/**
	 * Stores the given value unchanged, null included, even though the parameter name differs from
	 * the field.
	 */
	public void setTipoOrigemSistema(TipoOrigemSistema tipoOrigemBem) {
		this.tipoOrigemSistema = tipoOrigemBem;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getAnoFabricacao() {
		return anoFabricacao;
	}

	public void setAnoFabricacao(Integer anoFabricacao) {
		this.anoFabricacao = anoFabricacao;
	}

	public String getNumeroChassi() {
		return numeroChassi;
	}

	public void setNumeroChassi(String numeroChassi) {
		this.numeroChassi = numeroChassi;
	}

	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public Date getDataGarantia() {
		return dataGarantia;
	}

	/**
	 * Keeps the caller's Date object itself, not a copy, so a later change to that object through
	 * either reference changes what getDataGarantia returns; dataAquisicaoGeral behaves the same
	 * way.
	 */
	public void setDataGarantia(Date dataGarantia) {
		this.dataGarantia = dataGarantia;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public Moeda getMoeda() {
		return moeda;
	}

	public void setMoeda(Moeda moeda) {
		this.moeda = moeda;
	}

	public String getNumeroSerie() {
		return numeroSerie;
	}

	public void setNumeroSerie(String numeroSerie) {
		this.numeroSerie = numeroSerie;
	}

	public Double getValorOrigem() {
		return valorOrigem;
	}

	public void setValorOrigem(Double valorOrigem) {
		this.valorOrigem = valorOrigem;
	}

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public String getDescricaoComplementar() {
		return descricaoComplementar;
	}

	public void setDescricaoComplementar(String descricaoComplementar) {
		this.descricaoComplementar = descricaoComplementar;
	}

	public Double getValorContabil() {
		return valorContabil;
	}

	public void setValorContabil(Double valorContabil) {
		this.valorContabil = valorContabil;
	}

	public Double getValorResidual() {
		return valorResidual;
	}

	public void setValorResidual(Double valorResidual) {
		this.valorResidual = valorResidual;
	}

	public TipoConsulta getTipoConsultaMaterialDescricao() {
		return tipoConsultaMaterialDescricao;
	}

	public void setTipoConsultaMaterialDescricao(TipoConsulta tipoConsultaMaterialDescricao) {
		this.tipoConsultaMaterialDescricao = tipoConsultaMaterialDescricao;
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public List<Locacao> getLocacoes() {
		return locacoes;
	}

	public void setLocacoes(List<Locacao> locacoes) {
		this.locacoes = locacoes;
	}

	public Recebimento getRecebimento() {
		return recebimento;
	}

	public void setRecebimento(Recebimento recebimento) {
		this.recebimento = recebimento;
	}

	public RecebimentoDto getRecebimentoDto() {
		return recebimentoDto;
	}

	public void setRecebimentoDto(RecebimentoDto recebimentoDto) {
		this.recebimentoDto = recebimentoDto;
	}

	public ProducaoPropria getProducaoPropria() {
		return producaoPropria;
	}

	public void setProducaoPropria(ProducaoPropria producaoPropria) {
		this.producaoPropria = producaoPropria;
	}

	public Doacao getDoacao() {
		return doacao;
	}

	public void setDoacao(Doacao doacao) {
		this.doacao = doacao;
	}

	public Cessao getCessao() {
		return cessao;
	}

	public void setCessao(Cessao cessao) {
		this.cessao = cessao;
	}

	public TipoConsulta getTipoConsulta() {
		return tipoConsulta;
	}

	public void setTipoConsulta(TipoConsulta tipoConsulta) {
		this.tipoConsulta = tipoConsulta;
	}

	public TipoConsulta getTipoConsultacor() {
		return tipoConsultacor;
	}

	public void setTipoConsultacor(TipoConsulta tipoConsultacor) {
		this.tipoConsultacor = tipoConsultacor;
	}

	public TipoConsulta getTipoConsultadescricaoComplementar() {
		return tipoConsultadescricaoComplementar;
	}

	public void setTipoConsultadescricaoComplementar(TipoConsulta tipoConsultadescricaoComplementar) {
		this.tipoConsultadescricaoComplementar = tipoConsultadescricaoComplementar;
	}

	public TipoConsulta getTipoConsultamarca() {
		return tipoConsultamarca;
	}

	public void setTipoConsultamarca(TipoConsulta tipoConsultamarca) {
		this.tipoConsultamarca = tipoConsultamarca;
	}

	public TipoConsulta getTipoConsultamodelo() {
		return tipoConsultamodelo;
	}

	public void setTipoConsultamodelo(TipoConsulta tipoConsultamodelo) {
		this.tipoConsultamodelo = tipoConsultamodelo;
	}

	public TipoConsulta getTipoConsultanumeroChassi() {
		return tipoConsultanumeroChassi;
	}

	public void setTipoConsultanumeroChassi(TipoConsulta tipoConsultanumeroChassi) {
		this.tipoConsultanumeroChassi = tipoConsultanumeroChassi;
	}

	public TipoConsulta getTipoConsultanumeroSerie() {
		return tipoConsultanumeroSerie;
	}

	public void setTipoConsultanumeroSerie(TipoConsulta tipoConsultanumeroSerie) {
		this.tipoConsultanumeroSerie = tipoConsultanumeroSerie;
	}

	public TipoConsulta getTipoConsultaplaca() {
		return tipoConsultaplaca;
	}

	public void setTipoConsultaplaca(TipoConsulta tipoConsultaplaca) {
		this.tipoConsultaplaca = tipoConsultaplaca;
	}

	public TipoConsulta getTipoConsultaTipoOrigemBem() {
		return tipoConsultaTipoOrigemBem;
	}

	public void setTipoConsultaTipoOrigemBem(TipoConsulta tipoConsultaTipoOrigemBem) {
		this.tipoConsultaTipoOrigemBem = tipoConsultaTipoOrigemBem;
	}

	public MaterialDto getMaterialDto() {
		return materialDto;
	}

	public void setMaterialDto(MaterialDto materialDto) {
		this.materialDto = materialDto;
	}

	public Locacao getLocacao() {
		return locacao;
	}

	public void setLocacao(Locacao locacao) {
		this.locacao = locacao;
	}

	public String getNumeroRP() {
		return numeroRP;
	}

	public void setNumeroRP(String numeroRP) {
		this.numeroRP = numeroRP;
	}

	public List<Registro> getRegistros() {
		return registros;
	}

	public void setRegistros(List<Registro> registros) {
		this.registros = registros;
	}

	public Registro getRegistro() {
		return registro;
	}

	public void setRegistro(Registro registro) {
		this.registro = registro;
	}

	public String getRenavam() {
		return renavam;
	}

	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}

	public Date getDataAquisicaoGeral() {
		return dataAquisicaoGeral;
	}

	public void setDataAquisicaoGeral(Date dataAquisicaoGeral) {
		this.dataAquisicaoGeral = dataAquisicaoGeral;
	}

	/**
	 * Reads only id and the material's descricao. With id 5 and a material whose descricao is
	 * "Mesa", it yields "[id: 5, Material: Mesa]", so two DTOs that differ only in other fields
	 * print the same.
	 */
	@Override
	public String toString() {
		// Shows null for Material when material is not set.
		return "[id: " + id + ", Material: " + (material == null ? null : material.getDescricao()) + "]";
	}	
}
