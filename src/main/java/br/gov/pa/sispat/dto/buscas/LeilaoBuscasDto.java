/*
 * Holds the auction search form as one mutable bean. It covers the auction's dates and
 * numeroDiario and dataDiario fields, the leiloeiro and the committee, the lots, vehicle plate and
 * chassis, participant identity and address, and the material and lot-material filters. Seam
 * registers it as leilaoBuscasDto in conversation scope, so one instance lasts through the
 * requests of a conversation and every screen bound to that name shares its fields. Each accessor
 * only returns or assigns its field, with no validation, conversion or copying. Any field left
 * unset therefore stays null, except the primitive fisp, which starts false.
 */
package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LeiloeiroDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Grupo;
import br.gov.pa.sispat.entity.LoteMaterial;
import br.gov.pa.sispat.entity.LoteVeiculo;
import br.gov.pa.sispat.entity.MembroComissaoLeilao;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.PapelParticipanteLeilao;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilaoView;
import br.gov.pa.sispat.util.negocio.StatusDetran;
import br.gov.pa.sispat.util.negocio.TiposDocumentos;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.pa.sispat.util.query.TipoRelacaoLotesLeilao;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Dto para Buscas do Leilao
 */
@Scope(ScopeType.CONVERSATION)
@Name("leilaoBuscasDto")
public class LeilaoBuscasDto extends AbstractSispatDto {

	/**
	 * Java serialization uses this fixed identifier to match serialized instances to this class,
	 * and changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -676032486655327831L;

	// LEILAO //
	private LeilaoDto leilaoDto;

	/**
	 * Held as free text rather than a Date, so no time parsing or format check happens; the value
	 * is stored exactly as the caller gives it.
	 */
	private String horario;

	private String local;

	/**
	 * The number fields in this block are Strings, so leading zeros, slashes or dots stay exactly
	 * as entered and nothing checks that they are numeric.
	 */
	private String numeroPortaria;

	private String numeroLeilao;

	private String numeroProcesso;

	private String numeroDiarioLeilao;

	private String numeroDiarioComissao;

	private String numeroDiarioListaMaterial;

	private String numeroDiarioListaVeiculo;

	/**
	 * The Date fields keep the caller's Date object by reference and do not copy it or strip the
	 * time part, so mutating that Date afterwards also changes this field.
	 */
	private Date dataDiarioLeilao;

	private Date dataDiarioComissao;

	private Date dataDiarioListaMaterial;

	private Date dataDiarioListaVeiculo;

	private Date dataLeilao;

	private Date dataPortaria;

	private Date dataProcesso;

	/**
	 * Stored apart from leiloeiroDto, and no setter keeps the two in step, so they can point to
	 * different leiloeiros or one can be null while the other is set.
	 */
	private Long idLeiloeiro;

	private LeiloeiroDto leiloeiroDto;

	/**
	 * The setter stores the caller's list reference itself, so members added or removed through
	 * either reference show on both sides; null and an empty list stay distinct states.
	 */
	private List<MembroComissaoLeilao> comissaoLeilao;

	/**
	 * A plain String kept apart from comissaoLeilao; nothing here derives it from the member list
	 * or checks that it matches one of its members.
	 */
	private String presidenteComissao;

	/**
	 * Like the committee list, the lot lists are held by reference, and lotesMaterial and
	 * lotesVeiculos are independent of each other and of tipoLotes.
	 */
	private List<LoteMaterial> lotesMaterial;

	private List<LoteVeiculo> lotesVeiculos;

	/**
	 * Only held here; no method in this class reads it.
	 */
	private UsuarioSispat usuarioSispat;

	/**
	 * There are two status fields of different types, StatusArrematacaoLeilao here and
	 * StatusArrematacaoLeilaoView in statusArrematacaoBusca. Each has its own accessor pair, so
	 * setting one leaves the other unchanged.
	 */
	private StatusArrematacaoLeilao statusArrematacao;

	private StatusArrematacaoLeilaoView statusArrematacaoBusca;

	// Lote //
	private Integer numeroLote;

	private String localizacao;

	/**
	 * These are Double wrappers, so null means no value and differs from 0.0. Unboxing a null one
	 * into a primitive double throws NullPointerException.
	 */
	private Double valorAvaliacao;

	private Double valorArrematacao;

	/**
	 * TipoBoleano rather than a primitive boolean, so alongside its own constants the field can
	 * also be null when no choice was made.
	 */
	private TipoBoleano arrematado;

	// VEICULOS //
	private String placa;

	private String chassi;

	private StatusDetran statusDetran;

	// HABILITACAO
	private ParticipanteLeilao arrematante;

	// PARTICIPANTE //
	private Long id;
	/**
	 * Declared in the participant block and exposed through getId and setId, separate from any id
	 * held inside leilaoDto.
	 */
	private String nome;

	/**
	 * Set independently of nome, so a nome may be present with a null tipoConsultaNome and the
	 * reverse; tipoConsultaEndereco stands in the same relation to endereco.
	 */
	private TipoConsulta tipoConsultaNome;

	private String endereco;

	private TipoConsulta tipoConsultaEndereco;

	private String municipio;

	private String estado;

	private String cep;

	private String bairro;

	private String inscricaoEstadual;

	private PapelParticipanteLeilao papelLeilao;

	private TipoPessoa tipoPessoa;

	/**
	 * documento and tiposDocumentos form a pair that is separate from the rg, cpf and cnpj fields;
	 * no setter fills one from the other.
	 */
	private String documento;

	private TiposDocumentos tiposDocumentos;

	private String rg;

	private String cpf;

	private String cnpj;

	/**
	 * A Situacao reference, null until set, so a search with no choice here is distinguishable
	 * from one with a chosen value.
	 */
	private Situacao ativo;

	// material //
	private TipoBoleano comBaixa;

	private String numeroRegistro;

	private String descricaoMaterial;

	/**
	 * Companion TipoConsulta for descricaoMaterial, set independently of it just as
	 * tipoConsultaNome is of nome.
	 */
	private TipoConsulta tcDescricaoMaterial;

	/**
	 * This class has two EntidadeAdministrativa fields, this one in the material block and
	 * entidadeAdministrativaOrigem in the lot-material block, each with its own accessors.
	 */
	private EntidadeAdministrativa entidadeAdministrativa;

	// LOTE MATERIAL //
	private EntidadeAdministrativa entidadeAdministrativaOrigem;
	private Classe classe;
	private Grupo grupo;
	/**
	 * A primitive, so unlike the other filters it can never be null; a new instance always reports
	 * false until setFisp(true) is called.
	 */
	private boolean fisp = false;

	private TipoRelacaoLotesLeilao tipoLotes;

	/**
	 * Returns the participant-block id, not anything from leilaoDto.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public TipoConsulta getTipoConsultaNome() {
		return tipoConsultaNome;
	}

	public void setTipoConsultaNome(TipoConsulta tipoConsultaNome) {
		this.tipoConsultaNome = tipoConsultaNome;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public PapelParticipanteLeilao getPapelLeilao() {
		return papelLeilao;
	}

	public void setPapelLeilao(PapelParticipanteLeilao papelLeilao) {
		this.papelLeilao = papelLeilao;
	}

	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(TipoPessoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public TipoConsulta getTipoConsultaEndereco() {
		return tipoConsultaEndereco;
	}

	public void setTipoConsultaEndereco(TipoConsulta tipoConsultaEndereco) {
		this.tipoConsultaEndereco = tipoConsultaEndereco;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public TiposDocumentos getTiposDocumentos() {
		return tiposDocumentos;
	}

	public void setTiposDocumentos(TiposDocumentos tiposDocumentos) {
		this.tiposDocumentos = tiposDocumentos;
	}

	public TipoBoleano getComBaixa() {
		return comBaixa;
	}

	public void setComBaixa(TipoBoleano comBaixa) {
		this.comBaixa = comBaixa;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public String getDescricaoMaterial() {
		return descricaoMaterial;
	}

	public void setDescricaoMaterial(String descricaoMaterial) {
		this.descricaoMaterial = descricaoMaterial;
	}

	public TipoConsulta getTcDescricaoMaterial() {
		return tcDescricaoMaterial;
	}

	public void setTcDescricaoMaterial(TipoConsulta tcDescricaoMaterial) {
		this.tcDescricaoMaterial = tcDescricaoMaterial;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaOrigem() {
		return entidadeAdministrativaOrigem;
	}

	public void setEntidadeAdministrativaOrigem(EntidadeAdministrativa entidadeAdministrativaOrigem) {
		this.entidadeAdministrativaOrigem = entidadeAdministrativaOrigem;
	}

	public String getHorario() {
		return horario;
	}

	public void setHorario(String horario) {
		this.horario = horario;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getNumeroPortaria() {
		return numeroPortaria;
	}

	public void setNumeroPortaria(String numeroPortaria) {
		this.numeroPortaria = numeroPortaria;
	}

	public String getNumeroLeilao() {
		return numeroLeilao;
	}

	public void setNumeroLeilao(String numeroLeilao) {
		this.numeroLeilao = numeroLeilao;
	}

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public String getNumeroDiarioLeilao() {
		return numeroDiarioLeilao;
	}

	public void setNumeroDiarioLeilao(String numeroDiarioLeilao) {
		this.numeroDiarioLeilao = numeroDiarioLeilao;
	}

	public String getNumeroDiarioComissao() {
		return numeroDiarioComissao;
	}

	public void setNumeroDiarioComissao(String numeroDiarioComissao) {
		this.numeroDiarioComissao = numeroDiarioComissao;
	}

	public String getNumeroDiarioListaMaterial() {
		return numeroDiarioListaMaterial;
	}

	public void setNumeroDiarioListaMaterial(String numeroDiarioListaMaterial) {
		this.numeroDiarioListaMaterial = numeroDiarioListaMaterial;
	}

	public String getNumeroDiarioListaVeiculo() {
		return numeroDiarioListaVeiculo;
	}

	public void setNumeroDiarioListaVeiculo(String numeroDiarioListaVeiculo) {
		this.numeroDiarioListaVeiculo = numeroDiarioListaVeiculo;
	}

	public Date getDataDiarioLeilao() {
		return dataDiarioLeilao;
	}

	public void setDataDiarioLeilao(Date dataDiarioLeilao) {
		this.dataDiarioLeilao = dataDiarioLeilao;
	}

	public Date getDataDiarioComissao() {
		return dataDiarioComissao;
	}

	public void setDataDiarioComissao(Date dataDiarioComissao) {
		this.dataDiarioComissao = dataDiarioComissao;
	}

	public Date getDataDiarioListaMaterial() {
		return dataDiarioListaMaterial;
	}

	public void setDataDiarioListaMaterial(Date dataDiarioListaMaterial) {
		this.dataDiarioListaMaterial = dataDiarioListaMaterial;
	}

	public Date getDataDiarioListaVeiculo() {
		return dataDiarioListaVeiculo;
	}

	public void setDataDiarioListaVeiculo(Date dataDiarioListaVeiculo) {
		this.dataDiarioListaVeiculo = dataDiarioListaVeiculo;
	}

	public Date getDataLeilao() {
		return dataLeilao;
	}

	public void setDataLeilao(Date dataLeilao) {
		this.dataLeilao = dataLeilao;
	}

	public Date getDataPortaria() {
		return dataPortaria;
	}

	public void setDataPortaria(Date dataPortaria) {
		this.dataPortaria = dataPortaria;
	}

	public Date getDataProcesso() {
		return dataProcesso;
	}

	public void setDataProcesso(Date dataProcesso) {
		this.dataProcesso = dataProcesso;
	}

	public LeiloeiroDto getLeiloeiroDto() {
		return leiloeiroDto;
	}

	public void setLeiloeiroDto(LeiloeiroDto leiloeiroDto) {
		this.leiloeiroDto = leiloeiroDto;
	}

	public List<MembroComissaoLeilao> getComissaoLeilao() {
		return comissaoLeilao;
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes to it by the caller are
	 * seen through getComissaoLeilao.
	 */
	public void setComissaoLeilao(List<MembroComissaoLeilao> comissaoLeilao) {
		this.comissaoLeilao = comissaoLeilao;
	}

	public String getPresidenteComissao() {
		return presidenteComissao;
	}

	public void setPresidenteComissao(String presidenteComissao) {
		this.presidenteComissao = presidenteComissao;
	}

	public List<LoteMaterial> getLotesMaterial() {
		return lotesMaterial;
	}

	public void setLotesMaterial(List<LoteMaterial> lotesMaterial) {
		this.lotesMaterial = lotesMaterial;
	}

	public List<LoteVeiculo> getLotesVeiculos() {
		return lotesVeiculos;
	}

	public void setLotesVeiculos(List<LoteVeiculo> lotesVeiculos) {
		this.lotesVeiculos = lotesVeiculos;
	}

	public UsuarioSispat getUsuarioSispat() {
		return usuarioSispat;
	}

	public void setUsuarioSispat(UsuarioSispat usuarioSispat) {
		this.usuarioSispat = usuarioSispat;
	}

	public Long getIdLeiloeiro() {
		return idLeiloeiro;
	}

	public void setIdLeiloeiro(Long idLeiloeiro) {
		this.idLeiloeiro = idLeiloeiro;
	}

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public String getChassi() {
		return chassi;
	}

	public void setChassi(String chassi) {
		this.chassi = chassi;
	}

	public LeilaoDto getLeilaoDto() {
		return leilaoDto;
	}

	public void setLeilaoDto(LeilaoDto leilaoDto) {
		this.leilaoDto = leilaoDto;
	}

	public Integer getNumeroLote() {
		return numeroLote;
	}

	public void setNumeroLote(Integer numeroLote) {
		this.numeroLote = numeroLote;
	}

	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public Double getValorAvaliacao() {
		return valorAvaliacao;
	}

	public void setValorAvaliacao(Double valorAvaliacao) {
		this.valorAvaliacao = valorAvaliacao;
	}

	public Double getValorArrematacao() {
		return valorArrematacao;
	}

	public void setValorArrematacao(Double valorArrematacao) {
		this.valorArrematacao = valorArrematacao;
	}

	public StatusDetran getStatusDetran() {
		return statusDetran;
	}

	public void setStatusDetran(StatusDetran statusDetran) {
		this.statusDetran = statusDetran;
	}

	public ParticipanteLeilao getArrematante() {
		return arrematante;
	}

	public void setArrematante(ParticipanteLeilao arrematante) {
		this.arrematante = arrematante;
	}

	public StatusArrematacaoLeilao getStatusArrematacao() {
		return statusArrematacao;
	}

	public void setStatusArrematacao(StatusArrematacaoLeilao statusArrematacao) {
		this.statusArrematacao = statusArrematacao;
	}

	public StatusArrematacaoLeilaoView getStatusArrematacaoBusca() {
		return statusArrematacaoBusca;
	}

	public void setStatusArrematacaoBusca(StatusArrematacaoLeilaoView statusArrematacaoBusca) {
		this.statusArrematacaoBusca = statusArrematacaoBusca;
	}

	/**
	 * Named isFisp instead of getFisp because the field is a primitive boolean, which is the
	 * JavaBeans form EL and Seam use for the property fisp.
	 */
	public boolean isFisp() {
		return fisp;
	}

	public void setFisp(boolean fisp) {
		this.fisp = fisp;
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

	public TipoRelacaoLotesLeilao getTipoLotes() {
		return tipoLotes;
	}

	public void setTipoLotes(TipoRelacaoLotesLeilao tipoLotes) {
		this.tipoLotes = tipoLotes;
	}

	/**
	 * May return null, since arrematado starts unset.
	 */
	public TipoBoleano getArrematado() {
		return arrematado;
	}

	public void setArrematado(TipoBoleano arrematado) {
		this.arrematado = arrematado;
	}

}
