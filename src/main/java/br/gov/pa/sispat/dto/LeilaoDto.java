/*
 * Holds the data of an auction while a user works on it: its publication numbers and dates, the
 * auctioneer, the commission and the material and vehicle lots. Each value is kept twice, once as
 * entity lists and once as DTO lists, and the class never converts between the two. The DTO lists
 * start empty, while the entity lists and every scalar field stay null until a setter runs.
 * Identity for equals and hashCode rests only on id, so two instances with different data but the
 * same id compare equal.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.LoteMaterial;
import br.gov.pa.sispat.entity.LoteVeiculo;
import br.gov.pa.sispat.entity.MembroComissaoLeilao;
import br.gov.pa.sispat.entity.ParticipanteLeilaoFisico;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.prodepa.dto.AbstractDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Seam registers this as the component "leilaoDto" and keeps one instance for each conversation,
 * so every page in that conversation reads and writes the same object.
 */
@Scope(ScopeType.CONVERSATION)
@Name("leilaoDto")
public class LeilaoDto extends AbstractDto {

	private static final long serialVersionUID = 7212336329254077167L;

	/**
	 * The only field that equals and hashCode look at; it stays null until a caller sets it.
	 */
	private Long id;
	private String horario;
	private String local;
	private String numeroPortaria;
	private String numeroLeilao;
	private String numeroProcesso;
	private String numeroDiarioLeilao;
	private String numeroDiarioComissao;
	private String numeroDiarioListaMaterial;
	private String numeroDiarioListaVeiculo;
	private Date dataDiarioLeilao;
	private Date dataDiarioComissao;
	private Date dataDiarioListaMaterial;
	private Date dataDiarioListaVeiculo;
	private Date dataLeilao;
	private Date dataPortaria;
	private Date dataProcesso;
	/**
	 * Entity form of the auctioneer, null by default, while the DTO form below starts as a fresh
	 * LeiloeiroDto. Nothing here keeps the two in step.
	 */
	private ParticipanteLeilaoFisico leiloeiro;
	private LeiloeiroDto leiloeiroDto = new LeiloeiroDto();
	private String nomePresidente;

	/**
	 * These three entity lists start null, unlike the DTO lists below, so callers must check for
	 * null before iterating them.
	 */
	private List<MembroComissaoLeilao> comissaoLeilao;
	private List<LoteMaterial> lotesMaterial;
	private List<LoteVeiculo> lotesVeiculos;

	private UsuarioSispat usuarioSispat;

	private StatusArrematacaoLeilao statusArrematacao;

	/**
	 * Starts as an empty ArrayList, so it can be iterated or added to without a null check unless
	 * a setter replaces it with null.
	 */
	private List<MembroComissaoLeilaoDto> comissaoLeilaoDto = new ArrayList<MembroComissaoLeilaoDto>();
	/**
	 * Same element type as comissaoLeilaoDto and also created empty. This class never moves
	 * entries between the two lists; callers fill each one themselves.
	 */
	private List<MembroComissaoLeilaoDto> comissaoLeilaoDtoRemocao = new ArrayList<MembroComissaoLeilaoDto>();
	
	private List<LoteMaterialDto> lotesMaterialDto = new ArrayList<LoteMaterialDto>();
	private List<LoteMaterialDto> lotesMaterialDtoRemocao = new ArrayList<LoteMaterialDto>();
	
	private List<LoteVeiculoDto> lotesVeiculoDto = new ArrayList<LoteVeiculoDto>();
	private List<LoteVeiculoDto> lotesVeiculoDtoRemocao = new ArrayList<LoteVeiculoDto>();
	
	/**
	 * Defaults to CADASTRO; only the one-argument constructor or setOperacao changes it.
	 */
	private TipoOperacao operacao = TipoOperacao.CADASTRO;
	
	/**
	 * These three flags start false and are only read and written through their accessors; no
	 * logic in this class depends on them.
	 */
	private boolean checkComissao = false;
	
	private boolean carregarLotesMaterial = false;
	private boolean carregarLotesVeiculo = false;

	/**
	 * Leaves operacao at its default CADASTRO.
	 */
	public LeilaoDto() {
	}

	/**
	 * Overrides the CADASTRO default. Passing null leaves operacao null, because the argument is
	 * stored as given.
	 */
	public LeilaoDto(TipoOperacao operacao) {
		this.operacao = operacao;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return this.id;
	}

	public void setHorario(String horario) {
		this.horario = horario;
	}

	public String getHorario() {
		return this.horario;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getLocal() {
		return this.local;
	}

	public void setNumeroPortaria(String numeroPortaria) {
		this.numeroPortaria = numeroPortaria;
	}

	public String getNumeroPortaria() {
		return this.numeroPortaria;
	}

	public void setNumeroLeilao(String numeroLeilao) {
		this.numeroLeilao = numeroLeilao;
	}

	public String getNumeroLeilao() {
		return this.numeroLeilao;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public String getNumeroProcesso() {
		return this.numeroProcesso;
	}

	public void setNumeroDiarioLeilao(String numeroDiarioLeilao) {
		this.numeroDiarioLeilao = numeroDiarioLeilao;
	}

	public String getNumeroDiarioLeilao() {
		return this.numeroDiarioLeilao;
	}

	public void setNumeroDiarioComissao(String numeroDiarioComissao) {
		this.numeroDiarioComissao = numeroDiarioComissao;
	}

	public String getNumeroDiarioComissao() {
		return this.numeroDiarioComissao;
	}

	public void setNumeroDiarioListaMaterial(String numeroDiarioListaMaterial) {
		this.numeroDiarioListaMaterial = numeroDiarioListaMaterial;
	}

	public String getNumeroDiarioListaMaterial() {
		return this.numeroDiarioListaMaterial;
	}

	public void setNumeroDiarioListaVeiculo(String numeroDiarioListaVeiculo) {
		this.numeroDiarioListaVeiculo = numeroDiarioListaVeiculo;
	}

	public String getNumeroDiarioListaVeiculo() {
		return this.numeroDiarioListaVeiculo;
	}

	public void setDataDiarioLeilao(Date dataDiarioLeilao) {
		this.dataDiarioLeilao = dataDiarioLeilao;
	}

	public Date getDataDiarioLeilao() {
		return this.dataDiarioLeilao;
	}

	public void setDataDiarioComissao(Date dataDiarioComissao) {
		this.dataDiarioComissao = dataDiarioComissao;
	}

	public Date getDataDiarioComissao() {
		return this.dataDiarioComissao;
	}

	public void setDataDiarioListaMaterial(Date dataDiarioListaMaterial) {
		this.dataDiarioListaMaterial = dataDiarioListaMaterial;
	}

	public Date getDataDiarioListaMaterial() {
		return this.dataDiarioListaMaterial;
	}

	public void setDataDiarioListaVeiculo(Date dataDiarioListaVeiculo) {
		this.dataDiarioListaVeiculo = dataDiarioListaVeiculo;
	}

	public Date getDataDiarioListaVeiculo() {
		return this.dataDiarioListaVeiculo;
	}

	public void setDataLeilao(Date dataLeilao) {
		this.dataLeilao = dataLeilao;
	}

	public Date getDataLeilao() {
		return this.dataLeilao;
	}

	public void setDataPortaria(Date dataPortaria) {
		this.dataPortaria = dataPortaria;
	}

	public Date getDataPortaria() {
		return this.dataPortaria;
	}

	public void setDataProcesso(Date dataProcesso) {
		this.dataProcesso = dataProcesso;
	}

	public Date getDataProcesso() {
		return this.dataProcesso;
	}

	public void setLeiloeiro(ParticipanteLeilaoFisico leiloeiro) {
		this.leiloeiro = leiloeiro;
	}

	public ParticipanteLeilaoFisico getLeiloeiro() {
		return this.leiloeiro;
	}

	public List<MembroComissaoLeilao> getComissaoLeilao() {
		return comissaoLeilao;
	}

	public void setComissaoLeilao(List<MembroComissaoLeilao> comissaoLeilao) {
		this.comissaoLeilao = comissaoLeilao;
	}

	public List<MembroComissaoLeilaoDto> getComissaoLeilaoDto() {
		return comissaoLeilaoDto;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through this
	 * DTO.
	 */
	public void setComissaoLeilaoDto(List<MembroComissaoLeilaoDto> comissaoLeilaoDto) {
		this.comissaoLeilaoDto = comissaoLeilaoDto;
	}

	public void setLotesMaterial(List<LoteMaterial> lotesMaterial) {
		this.lotesMaterial = lotesMaterial;
	}

	public List<LoteMaterial> getLotesMaterial() {
		return this.lotesMaterial;
	}

	public void setLotesVeiculos(List<LoteVeiculo> lotesVeiculos) {
		this.lotesVeiculos = lotesVeiculos;
	}

	public List<LoteVeiculo> getLotesVeiculos() {
		return this.lotesVeiculos;
	}

	public void setUsuarioSispat(UsuarioSispat usuarioSispat) {
		this.usuarioSispat = usuarioSispat;
	}

	public UsuarioSispat getUsuarioSispat() {
		return this.usuarioSispat;
	}

	public LeiloeiroDto getLeiloeiroDto() {
		return leiloeiroDto;
	}

	public void setLeiloeiroDto(LeiloeiroDto leiloeiroDto) {
		this.leiloeiroDto = leiloeiroDto;
	}

	public List<LoteMaterialDto> getLotesMaterialDto() {
		return lotesMaterialDto;
	}

	public void setLotesMaterialDto(List<LoteMaterialDto> lotesMaterialDto) {
		this.lotesMaterialDto = lotesMaterialDto;
	}	
	
	/**
	 * Returns the same lotesVeiculoDto field as getLotesVeiculoDto, so both getters see the same
	 * list.
	 */
	public List<LoteVeiculoDto> getLoteVeiculosDto() {
		return lotesVeiculoDto;
	}

	public void setLotesVeiculoDto(List<LoteVeiculoDto> lotesVeiculoDto) {
		this.lotesVeiculoDto = lotesVeiculoDto;
	}

	public String getNomePresidente() {
		return nomePresidente;
	}

	public void setNomePresidente(String nomePresidente) {
		this.nomePresidente = nomePresidente;
	}

	public TipoOperacao getOperacao() {
		return operacao;
	}

	public void setOperacao(TipoOperacao operacao) {
		this.operacao = operacao;
	}

	public StatusArrematacaoLeilao getStatusArrematacao() {
		return statusArrematacao;
	}

	public void setStatusArrematacao(StatusArrematacaoLeilao statusArrematacao) {
		this.statusArrematacao = statusArrematacao;
	}

	public List<MembroComissaoLeilaoDto> getComissaoLeilaoDtoRemocao() {
		return comissaoLeilaoDtoRemocao;
	}

	public void setComissaoLeilaoDtoRemocao(List<MembroComissaoLeilaoDto> comissaoLeilaoDtoRemocao) {
		this.comissaoLeilaoDtoRemocao = comissaoLeilaoDtoRemocao;
	}

	public boolean isCheckComissao() {
		return checkComissao;
	}

	public void setCheckComissao(boolean checkComissao) {
		this.checkComissao = checkComissao;
	}

	public List<LoteMaterialDto> getLotesMaterialDtoRemocao() {
		return lotesMaterialDtoRemocao;
	}

	public void setLotesMaterialDtoRemocao(List<LoteMaterialDto> lotesMaterialDtoRemocao) {
		this.lotesMaterialDtoRemocao = lotesMaterialDtoRemocao;
	}

	public List<LoteVeiculoDto> getLotesVeiculoDtoRemocao() {
		return lotesVeiculoDtoRemocao;
	}

	public void setLotesVeiculoDtoRemocao(List<LoteVeiculoDto> lotesVeiculoDtoRemocao) {
		this.lotesVeiculoDtoRemocao = lotesVeiculoDtoRemocao;
	}

	/**
	 * Reads the same field as getLoteVeiculosDto; the setter that pairs with both is
	 * setLotesVeiculoDto.
	 */
	public List<LoteVeiculoDto> getLotesVeiculoDto() {
		return lotesVeiculoDto;
	}

	public boolean isCarregarLotesMaterial() {
		return carregarLotesMaterial;
	}

	public void setCarregarLotesMaterial(boolean carregarLotesMaterial) {
		this.carregarLotesMaterial = carregarLotesMaterial;
	}

	public boolean isCarregarLotesVeiculo() {
		return carregarLotesVeiculo;
	}

	public void setCarregarLotesVeiculo(boolean carregarLotesVeiculo) {
		this.carregarLotesVeiculo = carregarLotesVeiculo;
	}	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		LeilaoDto other = (LeilaoDto) obj;
		// When both ids are null the method falls through to true, so any two DTOs whose id is not
		// yet set compare equal. A HashSet would therefore keep only one of them.
		if (this.id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!this.id.equals(other.id)) {
			return false;
		}
		return true;
	}

	
	
}
