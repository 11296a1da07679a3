/*
 * Describes one material lot of an auction: its number, location, appraised and winning values,
 * the winning bidder and the assets it holds. It links back to its auction both as an entity and
 * as a LeilaoDto, while LeilaoDto keeps a list of these, so the two DTOs can refer to each other.
 * Asset lists start empty and other references start null. This class defines no equals or
 * hashCode of its own here.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.Grupo;
import br.gov.pa.sispat.entity.Leilao;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.prodepa.dto.AbstractDto;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Seam keeps one "loteMaterialDto" for each conversation, in addition to any instances callers
 * create and place in a LeilaoDto list.
 */
@Scope(ScopeType.CONVERSATION)
@Name("loteMaterialDto")
public class LoteMaterialDto extends AbstractDto {

	private static final long serialVersionUID = 8960648079217190746L;

	private Long id;
	private Integer numeroLote;
	private String localizacao;
	/**
	 * Boxed Double values, so an unset appraised or winning value is null rather than 0.0.
	 */
	private Double valorAvaliacao;
	private Double valorArrematacao;
	/**
	 * The winning bidder is held as an entity and, separately, as an ArrematanteDto. Both start
	 * null and neither setter updates the other.
	 */
	private ParticipanteLeilao arrematante;
	private ArrematanteDto arrematanteDto;
	private Leilao leilao;
	/**
	 * Back-reference to the auction DTO. Setters store it as given, so it may or may not be the
	 * same LeilaoDto whose lotesMaterialDto list holds this lot.
	 */
	private LeilaoDto leilaoDto;
	/**
	 * Starts empty, whereas classesLote below starts null.
	 */
	private List<Patrimonio> patrimonios = new ArrayList<Patrimonio>();
	private Classe classe;
	private Grupo grupo;
	/**
	 * Text form of the lot's classes, kept separately from the classesLote list; neither is built
	 * from the other.
	 */
	private String classesLoteSrt;
	private List<String> classesLote;
	private List<RegistroView> patrimoniosView = new ArrayList<RegistroView>();
	/**
	 * Separate from patrimoniosView and created empty. This class never moves entries between the
	 * two lists.
	 */
	private List<RegistroView> patrimoniosViewRemovidos = new ArrayList<RegistroView>();
	
	/**
	 * Null until set, so code reading it must allow for a third state besides the two TipoBoleano
	 * values.
	 */
	private TipoBoleano arrematado;
	
	/**
	 * A primitive boolean, so it defaults to false rather than null.
	 */
	private boolean novo; 

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return this.id;
	}

	public void setNumeroLote(Integer numeroLote) {
		this.numeroLote = numeroLote;
	}

	public Integer getNumeroLote() {
		return this.numeroLote;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public String getLocalizacao() {
		return this.localizacao;
	}

	public void setValorAvaliacao(Double valorAvaliacao) {
		this.valorAvaliacao = valorAvaliacao;
	}

	public Double getValorAvaliacao() {
		return this.valorAvaliacao;
	}

	public void setValorArrematacao(Double valorArrematacao) {
		this.valorArrematacao = valorArrematacao;
	}

	public Double getValorArrematacao() {
		return this.valorArrematacao;
	}

	public void setArrematante(ParticipanteLeilao arrematante) {
		this.arrematante = arrematante;
	}

	public ParticipanteLeilao getArrematante() {
		return this.arrematante;
	}

	public void setLeilao(Leilao leilao) {
		this.leilao = leilao;
	}

	public Leilao getLeilao() {
		return this.leilao;
	}

	public void setPatrimonios(List<Patrimonio> patrimonios) {
		this.patrimonios = patrimonios;
	}

	public List<Patrimonio> getPatrimonios() {
		return patrimonios;
	}

	public List<String> getClassesLote() {
		return classesLote;
	}

	public void setClassesLote(List<String> classesLote) {
		this.classesLote = classesLote;
	}

	public LeilaoDto getLeilaoDto() {
		return leilaoDto;
	}

	public void setLeilaoDto(LeilaoDto leilaoDto) {
		this.leilaoDto = leilaoDto;
	}

	public Classe getClasse() {
		return classe;
	}

	public void setClasse(Classe classe) {
		this.classe = classe;
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public TipoBoleano getArrematado() {
		return arrematado;
	}

	public void setArrematado(TipoBoleano arrematado) {
		this.arrematado = arrematado;
	}

	public String getClassesLoteSrt() {
		return classesLoteSrt;
	}

	public void setClassesLoteSrt(String classesLoteSrt) {
		this.classesLoteSrt = classesLoteSrt;
	}

	public List<RegistroView> getPatrimoniosView() {
		return patrimoniosView;
	}

	public void setPatrimoniosView(List<RegistroView> patrimoniosView) {
		this.patrimoniosView = patrimoniosView;
	}

	public List<RegistroView> getPatrimoniosViewRemovidos() {
		return patrimoniosViewRemovidos;
	}

	public void setPatrimoniosViewRemovidos(List<RegistroView> patrimoniosViewRemovidos) {
		this.patrimoniosViewRemovidos = patrimoniosViewRemovidos;
	}

	public boolean isNovo() {
		return novo;
	}

	public void setNovo(boolean novo) {
		this.novo = novo;
	}

	public ArrematanteDto getArrematanteDto() {
		return arrematanteDto;
	}

	public void setArrematanteDto(ArrematanteDto arrematanteDto) {
		this.arrematanteDto = arrematanteDto;
	}
	

}
