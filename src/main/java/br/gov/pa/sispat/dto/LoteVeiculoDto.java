/*
 * Holds the data for one vehicle lot as a conversation-scoped Seam component: lot number,
 * location, a StatusDetran value, appraisal and winning-bid amounts, the winning participant, the
 * auction and the vehicle's identity fields. Each property is a plain field behind a getter and
 * setter, with no validation or conversion. Entity and DTO forms of the same concept (arrematante
 * and arrematanteDto, leilao and leilaoDto) sit side by side, and nothing here keeps each pair in
 * step.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Leilao;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.util.negocio.StatusDetran;
import br.gov.prodepa.dto.AbstractDto;
import br.gov.prodepa.string.TipoBoleano;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Seam keeps one instance per conversation under the name loteVeiculoDto, so every component and
 * page in that conversation that refers to the name shares this state.
 */
@Scope(ScopeType.CONVERSATION)
@Name("loteVeiculoDto")
public class LoteVeiculoDto extends AbstractDto {

	/**
	 * Kept fixed so serialized instances stay readable after recompiling; change it only when the
	 * old serialized form should stop being accepted.
	 */
	private static final long serialVersionUID = 3591119665163669672L;
	private Long id;
	private Integer numeroLote;
	private String localizacao;
	private StatusDetran statusDetran;
	/**
	 * Both amounts are boxed Doubles, so null means no value was entered, which is distinct from
	 * an amount of 0.0.
	 */
	private Double valorAvaliacao;
	private Double valorArrematacao;
	private ParticipanteLeilao arrematante;
	private ArrematanteDto arrematanteDto;
	private Leilao leilao;
	/**
	 * Preallocated, so getVeiculo() returns an object rather than null until setVeiculo is called
	 * with null; registroView and veiculoView below start the same way, each with its own
	 * RegistroView instance.
	 */
	private Patrimonio veiculo = new Patrimonio();
	private RegistroView registroView = new RegistroView();
	/**
	 * Vehicle identity values are kept as separate fields; nothing in this class copies them to or
	 * from veiculo, so a caller that fills one must fill the other itself.
	 */
	private String placa;
	private String numeroChassi;
	private String marca;
	private String modelo;
	private String renavam;
	private Integer anoFabricacao;
	private Bem bem;
	private LeilaoDto leilaoDto;
	private String classeVeiculo;
	private RegistroView veiculoView = new RegistroView();
	/**
	 * Starts as null, unlike novo, so callers can tell an unanswered state from any TipoBoleano
	 * value.
	 */
	private TipoBoleano arrematado;
	/**
	 * Primitive boolean, so it is false until setNovo(true) is called and can never be null.
	 */
	private boolean novo;

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setNumeroLote(Integer numeroLote) {
		this.numeroLote = numeroLote;
	}

	public Integer getNumeroLote() {
		return numeroLote;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public String getLocalizacao() {
		return localizacao;
	}

	public void setStatusDetran(StatusDetran statusDetran) {
		this.statusDetran = statusDetran;
	}

	public StatusDetran getStatusDetran() {
		return statusDetran;
	}

	public void setValorAvaliacao(Double valorAvaliacao) {
		this.valorAvaliacao = valorAvaliacao;
	}

	public Double getValorAvaliacao() {
		return valorAvaliacao;
	}

	public void setValorArrematacao(Double valorArrematacao) {
		this.valorArrematacao = valorArrematacao;
	}

	public Double getValorArrematacao() {
		return valorArrematacao;
	}

	public void setArrematante(ParticipanteLeilao arrematante) {
		this.arrematante = arrematante;
	}

	public ParticipanteLeilao getArrematante() {
		return arrematante;
	}

	public void setLeilao(Leilao leilao) {
		this.leilao = leilao;
	}

	public Leilao getLeilao() {
		return leilao;
	}

	public Patrimonio getVeiculo() {
		return veiculo;
	}

	/**
	 * Replaces the preallocated Patrimonio and stores the reference as given, so later changes to
	 * the passed object show through getVeiculo().
	 */
	public void setVeiculo(Patrimonio veiculo) {
		this.veiculo = veiculo;
	}

	public TipoBoleano getArrematado() {
		return arrematado;
	}

	public void setArrematado(TipoBoleano arrematado) {
		this.arrematado = arrematado;
	}

	public boolean isNovo() {
		return novo;
	}

	public void setNovo(boolean novo) {
		this.novo = novo;
	}

	public LeilaoDto getLeilaoDto() {
		return leilaoDto;
	}

	public void setLeilaoDto(LeilaoDto leilaoDto) {
		this.leilaoDto = leilaoDto;
	}

	public String getClasseVeiculo() {
		return classeVeiculo;
	}

	public void setClasseVeiculo(String classeVeiculo) {
		this.classeVeiculo = classeVeiculo;
	}

	public RegistroView getVeiculoView() {
		return veiculoView;
	}

	public void setVeiculoView(RegistroView veiculoView) {
		this.veiculoView = veiculoView;
	}

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public String getNumeroChassi() {
		return numeroChassi;
	}

	public void setNumeroChassi(String numeroChassi) {
		this.numeroChassi = numeroChassi;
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

	public String getRenavam() {
		return renavam;
	}

	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}

	public Integer getAnoFabricacao() {
		return anoFabricacao;
	}

	public void setAnoFabricacao(Integer anoFabricacao) {
		this.anoFabricacao = anoFabricacao;
	}

	public ArrematanteDto getArrematanteDto() {
		return arrematanteDto;
	}

	public void setArrematanteDto(ArrematanteDto arrematanteDto) {
		this.arrematanteDto = arrematanteDto;
	}

	public RegistroView getRegistroView() {
		return registroView;
	}

	public void setRegistroView(RegistroView registroView) {
		this.registroView = registroView;
	}

	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

}
