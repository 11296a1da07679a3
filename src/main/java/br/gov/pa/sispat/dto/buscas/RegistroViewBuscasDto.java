package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Grupo;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.negocio.PerfilExecucao;
import br.gov.pa.sispat.util.negocio.TipoHerancaMovimentacao;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.pa.sispat.util.query.TipoConsultaView;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Seam component kept in conversation scope. One instance carries the search filters across every
 * request of the same conversation, so a value set on an earlier page stays in force until it is
 * overwritten or the conversation ends. A null field means an unset filter, and isEmpty and
 * isEmptyTipoOrigem decide whether any filter that counts has been filled in.
 */
@Name("registroViewBuscasDto")
@Scope(ScopeType.CONVERSATION)
public class RegistroViewBuscasDto extends AbstractSispatDto {

	/**
	 * Fixed serial version, so a serialized instance can be read back only while this value stays
	 * the same. Changing it makes every previously serialized copy of this DTO unreadable.
	 */
	private static final long serialVersionUID = -7606684403992416842L;

	/**
	 * Neither emptiness check reads idRegistro or idBem. A DTO carrying only an id still reports
	 * itself as empty.
	 */
	private Long idRegistro;
	private TipoOrigemOrgao tipoOrigemOrgao;
	private Situacao situacaoRegistro;
	private StatusRegistro statusRegistro;
	private TipoHerancaRegistro tipoHerancaRegistro;
	private Long idBem;
	/**
	 * isEmpty treats any non-null year as a filter, so a year of 0 counts as set.
	 */
	private Integer anoFabricacao;
	private String numeroChassi;
	/**
	 * cor is the one vehicle text field that isEmpty does not read. Setting only the colour leaves
	 * the DTO empty.
	 */
	private String cor;
	private String marca;
	private String modelo;
	private String placa;
	private String renavam;

	private TipoOrigemSistema tipoOrigemSistema;
	private String numeroLicitacao;
	private String numeroNotaFiscal;
	private String numeroEmpenho;
	private String numeroContratoLocacao;
	/**
	 * Of the dates, isEmpty reads only dataRecebimentoCessao, dataRetornoCessao and
	 * dataMovimentacao. Contract, document, occurrence and the other movement dates can be set
	 * while the DTO still counts as empty. All Date fields store and return the same mutable
	 * object that was passed in.
	 */
	private Date dataInicioContratoLocacao;
	private Date dataFimContratoLocacao;
	private Date dataRecebimentoCessao;
	private Date dataRetornoCessao;
	private String numeroDocumento;
	private Date dataDocumento;

	// MATERIAL
	private Long idMaterial;
	private String descricaoMaterial;
	/**
	 * Neither emptiness check reads this field. Setting it without descricaoMaterial leaves the
	 * DTO empty.
	 */
	private TipoConsulta tcDescricaoMaterial;
	private TipoMaterial tipoMaterial;

	/**
	 * isEmpty tests the Classe reference, not idClasseMaterial or nomeClasseMaterial. Filling only
	 * the id or the name leaves the DTO empty.
	 */
	private Classe classe;
	private Integer idClasseMaterial;
	private String nomeClasseMaterial;

	/**
	 * As with classe, only the Grupo reference is tested. idGrupoMaterial and nomeGrupoMaterial
	 * alone do not count as a filter.
	 */
	private Grupo grupo;
	private Integer idGrupoMaterial;
	private String nomeGrupoMaterial;

	// BANCO DE BENS
	private String numeroRegistro;
	private Integer idBancoBens;
	private String numeroRegistroSequencial;

	// ENTIDADE ADMINISTRATIVA
	private Long idEntidadeAdministrativa;
	private String descricaoEntidadeAdministrativa;
	private TipoBoleano isGestorEntidadeAdministrativa;

	// ENTIDADE ADMINISTRATIVA ORIGEM
	private Long idEntidadeAdministrativaOrigem;
	private String descricaoEntidadeAdministrativaOrigem;
	/**
	 * Not read by either emptiness check, which test idEntidadeAdministrativaOrigem instead.
	 * Setting only this entity leaves isEmpty true.
	 */
	private EntidadeAdministrativa entidadeAdministrativaOrigem;

	// LOCALIZACAO
	private UnidadeLocalizacao unidadeLocalizacaoPatrimonio;
	/**
	 * idUnidadeLocalizacao, idUltimaLocalizacao and the description and sigla are not read by the
	 * emptiness checks. Only the unidadeLocalizacaoPatrimonio reference and the user's unit list
	 * count.
	 */
	private Long idUnidadeLocalizacao;
	private Long idUltimaLocalizacao;
	private String descricaoUnidadeLocalizacao;
	private String siglaUnidadeLocalizacao;
	private TipoBoleano isUnidadePatrimonio;

	// OCORRENCIA
	private Integer idOcorrencia;
	private TipoOcorrencia tipoOcorrencia;
	private Date dataOcorrencia;
	private Date dataAtendimentoOcorrencia;

	// MOVIMENTACAO
	private Long idMovimentacao;
	private Long sequenciaMovimentacao;
	private String numeroTermo;
	private TipoMovimentacao tipoMovimentacao;
	private Date dataMovimentacao;
	private Date dataRecebimentoMovimentacao;
	private Date dataRetornoMovimentacao;
	private Long termoMovimentacao;
	private Long termoManutencaoReparo;
	private Long termoDoacao;

	/**
	 * None of the MI and ME movement fields below are read by isEmpty or isEmptyTipoOrigem.
	 */
	private TipoHerancaMovimentacao tipoHerancaMovimentacao;
	private Long unidadeLocalizacaoOrigemMI;
	private Long unidadeLocalizacaoDestinoMI;
	private Date dataRetornoMI;
	private Long entidadeAdministrativaOrigemME;
	private Long entidadeAdministrativaDestinoME;
	private Integer fornecedorOrigemME;
	private Integer fornecedorDestinoME;

	// PARA O FILTRO DE UNIDADE DO USUARIO.
	private List<UnidadeLocalizacao> unidadesLocalizacaoUsuario;

	// TIPO BEM INSERVIVEL
	private TipoBoleano isInservivel;

	private EntidadeAdministrativa entidadeAdministrativa;

	// Perfil de Busca
	private PerfilExecucao perfilExecucao;

	/**
	 * Boxed and null until set. Unboxing the getter result to boolean throws NullPointerException
	 * if it was never assigned.
	 */
	private Boolean filtrarTipo;

	/**
	 * isEmpty tests only the single statusRegistro. A list set here without statusRegistro leaves
	 * the DTO empty.
	 */
	private List<StatusRegistro> statusRegistroLista;

	private TipoConsultaView tipoConsultaView;

	/**
	 * Returns idRegistro, the same value as getIdRegistro. There is no separate id field, so
	 * setIdRegistro also changes what this returns.
	 */
	public Long getId() {
		return idRegistro;
	}

	/**
	 * @return the IdRegistro
	 */
	public Long getIdRegistro() {
		return idRegistro;
	}

	/**
	 * @param idRegistro
	 *            the IdRegistro to set
	 */
	public void setIdRegistro(Long idRegistro) {
		this.idRegistro = idRegistro;
	}

	/**
	 * @return the tipoOrigemOrgao
	 */
	public TipoOrigemOrgao getTipoOrigemOrgao() {
		return tipoOrigemOrgao;
	}

	/**
	 * @param tipoOrigemOrgao
	 *            the tipoOrigemOrgao to set
	 */
	public void setTipoOrigemOrgao(TipoOrigemOrgao tipoOrigemOrgao) {
		this.tipoOrigemOrgao = tipoOrigemOrgao;
	}

	/**
	 * @return the situacaoRegistro
	 */
	public Situacao getSituacaoRegistro() {
		return situacaoRegistro;
	}

	/**
	 * @param situacaoRegistro
	 *            the situacaoRegistro to set
	 */
	public void setSituacaoRegistro(Situacao situacaoRegistro) {
		this.situacaoRegistro = situacaoRegistro;
	}

	/**
	 * @return the statusRegistro
	 */
	public StatusRegistro getStatusRegistro() {
		return statusRegistro;
	}

	/**
	 * @param statusRegistro
	 *            the statusRegistro to set
	 */
	public void setStatusRegistro(StatusRegistro statusRegistro) {
		this.statusRegistro = statusRegistro;
	}

	/**
	 * @return the tipoHerancaRegistro
	 */
	public TipoHerancaRegistro getTipoHerancaRegistro() {
		return tipoHerancaRegistro;
	}

	/**
	 * @param tipoHerancaRegistro
	 *            the tipoHerancaRegistro to set
	 */
	public void setTipoHerancaRegistro(TipoHerancaRegistro tipoHerancaRegistro) {
		this.tipoHerancaRegistro = tipoHerancaRegistro;
	}

	/**
	 * @return the anoFabricacao
	 */
	public Integer getAnoFabricacao() {
		return anoFabricacao;
	}

	/**
	 * @param anoFabricacao
	 *            the anoFabricacao to set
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
	 * @param numeroChassi
	 *            the numeroChassi to set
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
	 * @param cor
	 *            the cor to set
	 */
	public void setCor(String cor) {
		this.cor = cor;
	}

	/**
	 * @return the marca
	 */
	public String getMarca() {
		return marca;
	}

	/**
	 * @param marca
	 *            the marca to set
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
	 * @param modelo
	 *            the modelo to set
	 */
	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	/**
	 * @return the placa
	 */
	public String getPlaca() {
		return placa;
	}

	/**
	 * @param placa
	 *            the placa to set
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
	 * @param renavam
	 *            the renavam to set
	 */
	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}

	/**
	 * @return the tipoOrigemSistema
	 */
	public TipoOrigemSistema getTipoOrigemSistema() {
		return tipoOrigemSistema;
	}

	/**
	 * @param tipoOrigemSistema
	 *            the tipoOrigemSistema to set
	 */
	public void setTipoOrigemSistema(TipoOrigemSistema tipoOrigemSistema) {
		this.tipoOrigemSistema = tipoOrigemSistema;
	}

	/**
	 * @return the idMaterial
	 */
	public Long getIdMaterial() {
		return idMaterial;
	}

	/**
	 * @param idMaterial
	 *            the idMaterial to set
	 */
	public void setIdMaterial(Long idMaterial) {
		this.idMaterial = idMaterial;
	}

	/**
	 * @return the descricaoMaterial
	 */
	public String getDescricaoMaterial() {
		return descricaoMaterial;
	}

	/**
	 * @param descricaoMaterial
	 *            the descricaoMaterial to set
	 */
	public void setDescricaoMaterial(String descricaoMaterial) {
		this.descricaoMaterial = descricaoMaterial;
	}

	/**
	 * @return the tipoMaterial
	 */
	public TipoMaterial getTipoMaterial() {
		return tipoMaterial;
	}

	/**
	 * @param tipoMaterial
	 *            the tipoMaterial to set
	 */
	public void setTipoMaterial(TipoMaterial tipoMaterial) {
		this.tipoMaterial = tipoMaterial;
	}

	/**
	 * @return the idClasseMaterial
	 */
	public Integer getIdClasseMaterial() {
		return idClasseMaterial;
	}

	/**
	 * @param idClasseMaterial
	 *            the idClasseMaterial to set
	 */
	public void setIdClasseMaterial(Integer idClasseMaterial) {
		this.idClasseMaterial = idClasseMaterial;
	}

	/**
	 * @return the nomeClasseMaterial
	 */
	public String getNomeClasseMaterial() {
		return nomeClasseMaterial;
	}

	/**
	 * @param nomeClasseMaterial
	 *            the nomeClasseMaterial to set
	 */
	public void setNomeClasseMaterial(String nomeClasseMaterial) {
		this.nomeClasseMaterial = nomeClasseMaterial;
	}

	/**
	 * @return the idGrupoMaterial
	 */
	public Integer getIdGrupoMaterial() {
		return idGrupoMaterial;
	}

	/**
	 * @param idGrupoMaterial
	 *            the idGrupoMaterial to set
	 */
	public void setIdGrupoMaterial(Integer idGrupoMaterial) {
		this.idGrupoMaterial = idGrupoMaterial;
	}

	/**
	 * @return the nomeGrupoMaterial
	 */
	public String getNomeGrupoMaterial() {
		return nomeGrupoMaterial;
	}

	/**
	 * @param nomeGrupoMaterial
	 *            the nomeGrupoMaterial to set
	 */
	public void setNomeGrupoMaterial(String nomeGrupoMaterial) {
		this.nomeGrupoMaterial = nomeGrupoMaterial;
	}

	/**
	 * @return the NumeroRegistro
	 */
	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	/**
	 * @param numeroRegistro
	 *            the numeroRegistro to set
	 */
	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	/**
	 * @return the idBancoBens
	 */
	public Integer getIdBancoBens() {
		return idBancoBens;
	}

	/**
	 * @param idBancoBens
	 *            the idBancoBens to set
	 */
	public void setIdBancoBens(Integer idBancoBens) {
		this.idBancoBens = idBancoBens;
	}

	/**
	 * @return the idEntidadeAdministrativa
	 */
	public Long getIdEntidadeAdministrativa() {
		return idEntidadeAdministrativa;
	}

	/**
	 * @param idEntidadeAdministrativa
	 *            the idEntidadeAdministrativa to set
	 */
	public void setIdEntidadeAdministrativa(Long idEntidadeAdministrativa) {
		this.idEntidadeAdministrativa = idEntidadeAdministrativa;
	}

	/**
	 * @return the descricaoEntidadeAdministrativa
	 */
	public String getDescricaoEntidadeAdministrativa() {
		return descricaoEntidadeAdministrativa;
	}

	/**
	 * @param descricaoEntidadeAdministrativa
	 *            the descricaoEntidadeAdministrativa to set
	 */
	public void setDescricaoEntidadeAdministrativa(String descricaoEntidadeAdministrativa) {
		this.descricaoEntidadeAdministrativa = descricaoEntidadeAdministrativa;
	}

	/**
	 * @return the isGestorEntidadeAdministrativa
	 */
	public TipoBoleano getIsGestorEntidadeAdministrativa() {
		return isGestorEntidadeAdministrativa;
	}

	/**
	 * @param isGestorEntidadeAdministrativa
	 *            the isGestorEntidadeAdministrativa to set
	 */
	public void setIsGestorEntidadeAdministrativa(TipoBoleano isGestorEntidadeAdministrativa) {
		this.isGestorEntidadeAdministrativa = isGestorEntidadeAdministrativa;
	}

	/**
	 * @return the idUnidadeLocalizacao
	 */
	public Long getIdUnidadeLocalizacao() {
		return idUnidadeLocalizacao;
	}

	/**
	 * @param idUnidadeLocalizacao
	 *            the idUnidadeLocalizacao to set
	 */
	public void setIdUnidadeLocalizacao(Long idUnidadeLocalizacao) {
		this.idUnidadeLocalizacao = idUnidadeLocalizacao;
	}

	/**
	 * @return the descricaoUnidadeLocalizacao
	 */
	public String getDescricaoUnidadeLocalizacao() {
		return descricaoUnidadeLocalizacao;
	}

	/**
	 * @param descricaoUnidadeLocalizacao
	 *            the descricaoUnidadeLocalizacao to set
	 */
	public void setDescricaoUnidadeLocalizacao(String descricaoUnidadeLocalizacao) {
		this.descricaoUnidadeLocalizacao = descricaoUnidadeLocalizacao;
	}

	/**
	 * @return the siglaUnidadeLocalizacao
	 */
	public String getSiglaUnidadeLocalizacao() {
		return siglaUnidadeLocalizacao;
	}

	/**
	 * @param siglaUnidadeLocalizacao
	 *            the siglaUnidadeLocalizacao to set
	 */
	public void setSiglaUnidadeLocalizacao(String siglaUnidadeLocalizacao) {
		this.siglaUnidadeLocalizacao = siglaUnidadeLocalizacao;
	}

	/**
	 * @return the isUnidadePatrimonio
	 */
	public TipoBoleano getIsUnidadePatrimonio() {
		return isUnidadePatrimonio;
	}

	/**
	 * @param isUnidadePatrimonio
	 *            the isUnidadePatrimonio to set
	 */
	public void setIsUnidadePatrimonio(TipoBoleano isUnidadePatrimonio) {
		this.isUnidadePatrimonio = isUnidadePatrimonio;
	}

	/**
	 * @return the idOcorrencia
	 */
	public Integer getIdOcorrencia() {
		return idOcorrencia;
	}

	/**
	 * @param idOcorrencia
	 *            the idOcorrencia to set
	 */
	public void setIdOcorrencia(Integer idOcorrencia) {
		this.idOcorrencia = idOcorrencia;
	}

	/**
	 * @return the tipoOcorrencia
	 */
	public TipoOcorrencia getTipoOcorrencia() {
		return tipoOcorrencia;
	}

	/**
	 * @param tipoOcorrencia
	 *            the tipoOcorrencia to set
	 */
	public void setTipoOcorrencia(TipoOcorrencia tipoOcorrencia) {
		this.tipoOcorrencia = tipoOcorrencia;
	}

	/**
	 * @return the dataOcorrencia
	 */
	public Date getDataOcorrencia() {
		return dataOcorrencia;
	}

	/**
	 * @param dataOcorrencia
	 *            the dataOcorrencia to set
	 */
	public void setDataOcorrencia(Date dataOcorrencia) {
		this.dataOcorrencia = dataOcorrencia;
	}

	/**
	 * @return the dataAtendimentoOcorrencia
	 */
	public Date getDataAtendimentoOcorrencia() {
		return dataAtendimentoOcorrencia;
	}

	/**
	 * @param dataAtendimentoOcorrencia
	 *            the dataAtendimentoOcorrencia to set
	 */
	public void setDataAtendimentoOcorrencia(Date dataAtendimentoOcorrencia) {
		this.dataAtendimentoOcorrencia = dataAtendimentoOcorrencia;
	}

	/**
	 * @return the idMovimentacao
	 */
	public Long getIdMovimentacao() {
		return idMovimentacao;
	}

	/**
	 * @param idMovimentacao
	 *            the idMovimentacao to set
	 */
	public void setIdMovimentacao(Long idMovimentacao) {
		this.idMovimentacao = idMovimentacao;
	}

	/**
	 * @return the sequenciaMovimentacao
	 */
	public Long getSequenciaMovimentacao() {
		return sequenciaMovimentacao;
	}

	/**
	 * @param sequenciaMovimentacao
	 *            the sequenciaMovimentacao to set
	 */
	public void setSequenciaMovimentacao(Long sequenciaMovimentacao) {
		this.sequenciaMovimentacao = sequenciaMovimentacao;
	}

	/**
	 * @return the tipoMovimentacao
	 */
	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	/**
	 * @param tipoMovimentacao
	 *            the tipoMovimentacao to set
	 */
	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
	}

	/**
	 * @return the dataMovimentacao
	 */
	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	/**
	 * @param dataMovimentacao
	 *            the dataMovimentacao to set
	 */
	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	/**
	 * @return the dataRecebimentoMovimentacao
	 */
	public Date getDataRecebimentoMovimentacao() {
		return dataRecebimentoMovimentacao;
	}

	/**
	 * @param dataRecebimentoMovimentacao
	 *            the dataRecebimentoMovimentacao to set
	 */
	public void setDataRecebimentoMovimentacao(Date dataRecebimentoMovimentacao) {
		this.dataRecebimentoMovimentacao = dataRecebimentoMovimentacao;
	}

	/**
	 * @return the dataRetornoMovimentacao
	 */
	public Date getDataRetornoMovimentacao() {
		return dataRetornoMovimentacao;
	}

	/**
	 * @param dataRetornoMovimentacao
	 *            the dataRetornoMovimentacao to set
	 */
	public void setDataRetornoMovimentacao(Date dataRetornoMovimentacao) {
		this.dataRetornoMovimentacao = dataRetornoMovimentacao;
	}

	/**
	 * @return the termoMovimentacao
	 */
	public Long getTermoMovimentacao() {
		return termoMovimentacao;
	}

	/**
	 * @param termoMovimentacao
	 *            the termoMovimentacao to set
	 */
	public void setTermoMovimentacao(Long termoMovimentacao) {
		this.termoMovimentacao = termoMovimentacao;
	}

	/**
	 * @return the termoManutencaoReparo
	 */
	public Long getTermoManutencaoReparo() {
		return termoManutencaoReparo;
	}

	/**
	 * @param termoManutencaoReparo
	 *            the termoManutencaoReparo to set
	 */
	public void setTermoManutencaoReparo(Long termoManutencaoReparo) {
		this.termoManutencaoReparo = termoManutencaoReparo;
	}

	/**
	 * @return the termoDoacao
	 */
	public Long getTermoDoacao() {
		return termoDoacao;
	}

	/**
	 * @param termoDoacao
	 *            the termoDoacao to set
	 */
	public void setTermoDoacao(Long termoDoacao) {
		this.termoDoacao = termoDoacao;
	}

	/**
	 * @return the tipoHerancaMovimentacao
	 */
	public TipoHerancaMovimentacao getTipoHerancaMovimentacao() {
		return tipoHerancaMovimentacao;
	}

	/**
	 * @param tipoHerancaMovimentacao
	 *            the tipoHerancaMovimentacao to set
	 */
	public void setTipoHerancaMovimentacao(TipoHerancaMovimentacao tipoHerancaMovimentacao) {
		this.tipoHerancaMovimentacao = tipoHerancaMovimentacao;
	}

	/**
	 * @return the unidadeLocalizacaoOrigemMI
	 */
	public Long getUnidadeLocalizacaoOrigemMI() {
		return unidadeLocalizacaoOrigemMI;
	}

	/**
	 * @param unidadeLocalizacaoOrigemMI
	 *            the unidadeLocalizacaoOrigemMI to set
	 */
	public void setUnidadeLocalizacaoOrigemMI(Long unidadeLocalizacaoOrigemMI) {
		this.unidadeLocalizacaoOrigemMI = unidadeLocalizacaoOrigemMI;
	}

	/**
	 * @return the unidadeLocalizacaoDestinoMI
	 */
	public Long getUnidadeLocalizacaoDestinoMI() {
		return unidadeLocalizacaoDestinoMI;
	}

	/**
	 * @param unidadeLocalizacaoDestinoMI
	 *            the unidadeLocalizacaoDestinoMI to set
	 */
	public void setUnidadeLocalizacaoDestinoMI(Long unidadeLocalizacaoDestinoMI) {
		this.unidadeLocalizacaoDestinoMI = unidadeLocalizacaoDestinoMI;
	}

	/**
	 * @return the dataRetornoMI
	 */
	public Date getDataRetornoMI() {
		return dataRetornoMI;
	}

	/**
	 * @param dataRetornoMI
	 *            the dataRetornoMI to set
	 */
	public void setDataRetornoMI(Date dataRetornoMI) {
		this.dataRetornoMI = dataRetornoMI;
	}

	/**
	 * @return the entidadeAdministrativaOrigemME
	 */
	public Long getEntidadeAdministrativaOrigemME() {
		return entidadeAdministrativaOrigemME;
	}

	/**
	 * @param entidadeAdministrativaOrigemME
	 *            the entidadeAdministrativaOrigemME to set
	 */
	public void setEntidadeAdministrativaOrigemME(Long entidadeAdministrativaOrigemME) {
		this.entidadeAdministrativaOrigemME = entidadeAdministrativaOrigemME;
	}

	/**
	 * @return the entidadeAdministrativaDestinoME
	 */
	public Long getEntidadeAdministrativaDestinoME() {
		return entidadeAdministrativaDestinoME;
	}

	/**
	 * @param entidadeAdministrativaDestinoME
	 *            the entidadeAdministrativaDestinoME to set
	 */
	public void setEntidadeAdministrativaDestinoME(Long entidadeAdministrativaDestinoME) {
		this.entidadeAdministrativaDestinoME = entidadeAdministrativaDestinoME;
	}

	/**
	 * @return the fornecedorOrigemME
	 */
	public Integer getFornecedorOrigemME() {
		return fornecedorOrigemME;
	}

	/**
	 * @param fornecedorOrigemME
	 *            the fornecedorOrigemME to set
	 */
	public void setFornecedorOrigemME(Integer fornecedorOrigemME) {
		this.fornecedorOrigemME = fornecedorOrigemME;
	}

	/**
	 * @return the fornecedorDestinoME
	 */
	public Integer getFornecedorDestinoME() {
		return fornecedorDestinoME;
	}

	/**
	 * @param fornecedorDestinoME
	 *            the fornecedorDestinoME to set
	 */
	public void setFornecedorDestinoME(Integer fornecedorDestinoME) {
		this.fornecedorDestinoME = fornecedorDestinoME;
	}

	public Long getIdBem() {
		return idBem;
	}

	public void setIdBem(Long idBem) {
		this.idBem = idBem;
	}

	public TipoConsulta getTcDescricaoMaterial() {
		return tcDescricaoMaterial;
	}

	public void setTcDescricaoMaterial(TipoConsulta tcDescricaoMaterial) {
		this.tcDescricaoMaterial = tcDescricaoMaterial;
	}

	/**
	 * @return the unidadeLocalizacaoPatrimonio
	 */
	public UnidadeLocalizacao getUnidadeLocalizacaoPatrimonio() {
		return unidadeLocalizacaoPatrimonio;
	}

	/**
	 * @param unidadeLocalizacaoPatrimonio
	 *            the unidadeLocalizacaoPatrimonio to set
	 */
	public void setUnidadeLocalizacaoPatrimonio(UnidadeLocalizacao unidadeLocalizacaoPatrimonio) {
		this.unidadeLocalizacaoPatrimonio = unidadeLocalizacaoPatrimonio;
	}

	/**
	 * @return the isInservivel
	 */
	public TipoBoleano getIsInservivel() {
		return isInservivel;
	}

	/**
	 * @param isInservivel
	 *            the isInservivel to set
	 */
	public void setIsInservivel(TipoBoleano isInservivel) {
		this.isInservivel = isInservivel;
	}

	/**
	 * @return the unidadesLocalizacaoUsuario
	 */
	public List<UnidadeLocalizacao> getUnidadesLocalizacaoUsuario() {
		// Returns the stored list itself, not a copy. Elements a caller adds or removes change the
		// filter held for the whole conversation.
		return unidadesLocalizacaoUsuario;
	}

	/**
	 * @param unidadesLocalizacaoUsuario
	 *            the unidadesLocalizacaoUsuario to set
	 */
	public void setUnidadesLocalizacaoUsuario(List<UnidadeLocalizacao> unidadesLocalizacaoUsuario) {
		this.unidadesLocalizacaoUsuario = unidadesLocalizacaoUsuario;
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
	 * @return the numeroNotaFiscal
	 */
	public String getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	/**
	 * @param numeroNotaFiscal
	 *            the numeroNotaFiscal to set
	 */
	public void setNumeroNotaFiscal(String numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	/**
	 * @return the numeroContratoLocacao
	 */
	public String getNumeroContratoLocacao() {
		return numeroContratoLocacao;
	}

	/**
	 * @param numeroContratoLocacao
	 *            the numeroContratoLocacao to set
	 */
	public void setNumeroContratoLocacao(String numeroContratoLocacao) {
		this.numeroContratoLocacao = numeroContratoLocacao;
	}

	/**
	 * @return the dataInicioContratoLocacao
	 */
	public Date getDataInicioContratoLocacao() {
		return dataInicioContratoLocacao;
	}

	/**
	 * @param dataInicioContratoLocacao
	 *            the dataInicioContratoLocacao to set
	 */
	public void setDataInicioContratoLocacao(Date dataInicioContratoLocacao) {
		this.dataInicioContratoLocacao = dataInicioContratoLocacao;
	}

	/**
	 * @return the dataFimContratoLocacao
	 */
	public Date getDataFimContratoLocacao() {
		return dataFimContratoLocacao;
	}

	/**
	 * @param dataFimContratoLocacao
	 *            the dataFimContratoLocacao to set
	 */
	public void setDataFimContratoLocacao(Date dataFimContratoLocacao) {
		this.dataFimContratoLocacao = dataFimContratoLocacao;
	}

	/**
	 * @return the dataRecebimentoCessao
	 */
	public Date getDataRecebimentoCessao() {
		return dataRecebimentoCessao;
	}

	/**
	 * @param dataRecebimentoCessao
	 *            the dataRecebimentoCessao to set
	 */
	public void setDataRecebimentoCessao(Date dataRecebimentoCessao) {
		this.dataRecebimentoCessao = dataRecebimentoCessao;
	}

	/**
	 * @return the dataRetornoCessao
	 */
	public Date getDataRetornoCessao() {
		return dataRetornoCessao;
	}

	/**
	 * @param dataRetornoCessao
	 *            the dataRetornoCessao to set
	 */
	public void setDataRetornoCessao(Date dataRetornoCessao) {
		this.dataRetornoCessao = dataRetornoCessao;
	}

	/**
	 * @return the numeroDocumento
	 */
	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	/**
	 * @param numeroDocumento
	 *            the numeroDocumento to set
	 */
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	/**
	 * @return the dataDocumento
	 */
	public Date getDataDocumento() {
		return dataDocumento;
	}

	/**
	 * @param dataDocumento
	 *            the dataDocumento to set
	 */
	public void setDataDocumento(Date dataDocumento) {
		this.dataDocumento = dataDocumento;
	}

	/**
	 * @return the numeroEmpenho
	 */
	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	/**
	 * @param numeroEmpenho
	 *            the numeroEmpenho to set
	 */
	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	/**
	 * @return the entidadeAdministrativa
	 */
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	/**
	 * @param entidadeAdministrativa
	 *            the entidadeAdministrativa to set
	 */
	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	/**
	 * @return the idEntidadeAdministrativaOrigem
	 */
	public Long getIdEntidadeAdministrativaOrigem() {
		return idEntidadeAdministrativaOrigem;
	}

	/**
	 * @param idEntidadeAdministrativaOrigem
	 *            the idEntidadeAdministrativaOrigem to set
	 */
	public void setIdEntidadeAdministrativaOrigem(Long idEntidadeAdministrativaOrigem) {
		this.idEntidadeAdministrativaOrigem = idEntidadeAdministrativaOrigem;
	}

	/**
	 * @return the descricaoEntidadeAdministrativaOrigem
	 */
	public String getDescricaoEntidadeAdministrativaOrigem() {
		return descricaoEntidadeAdministrativaOrigem;
	}

	/**
	 * @param descricaoEntidadeAdministrativaOrigem
	 *            the descricaoEntidadeAdministrativaOrigem to set
	 */
	public void setDescricaoEntidadeAdministrativaOrigem(
			String descricaoEntidadeAdministrativaOrigem) {
		this.descricaoEntidadeAdministrativaOrigem = descricaoEntidadeAdministrativaOrigem;
	}

	/**
	 * @return the entidadeAdministrativaOrigem
	 */
	public EntidadeAdministrativa getEntidadeAdministrativaOrigem() {
		return entidadeAdministrativaOrigem;
	}

	/**
	 * @param entidadeAdministrativaOrigem
	 *            the entidadeAdministrativaOrigem to set
	 */
	public void setEntidadeAdministrativaOrigem(
			EntidadeAdministrativa entidadeAdministrativaOrigem) {
		this.entidadeAdministrativaOrigem = entidadeAdministrativaOrigem;
	}

	/**
	 * @return the numeroRegistroSequencial
	 */
	public String getNumeroRegistroSequencial() {
		return numeroRegistroSequencial;
	}

	/**
	 * @param numeroRegistroSequencial
	 *            the numeroRegistroSequencial to set
	 */
	public void setNumeroRegistroSequencial(String numeroRegistroSequencial) {
		this.numeroRegistroSequencial = numeroRegistroSequencial;
	}

	/**
	 * @return the idUltimaLocalizacao
	 */
	public Long getIdUltimaLocalizacao() {
		return idUltimaLocalizacao;
	}

	/**
	 * @param idUltimaLocalizacao
	 *            the idUltimaLocalizacao to set
	 */
	public void setIdUltimaLocalizacao(Long idUltimaLocalizacao) {
		this.idUltimaLocalizacao = idUltimaLocalizacao;
	}

	/**
	 * @return the perfilExecucao
	 */
	public PerfilExecucao getPerfilExecucao() {
		return perfilExecucao;
	}

	/**
	 * @param perfilExecucao
	 *            the perfilExecucao to set
	 */
	public void setPerfilExecucao(PerfilExecucao perfilExecucao) {
		this.perfilExecucao = perfilExecucao;
	}

	/**
	 * @return the filtrarTipo
	 */
	public Boolean getFiltrarTipo() {
		return filtrarTipo;
	}

	/**
	 * @param filtrarTipo
	 *            the filtrarTipo to set
	 */
	public void setFiltrarTipo(Boolean filtrarTipo) {
		this.filtrarTipo = filtrarTipo;
	}

	/**
	 * @return the statusRegistroLista
	 */
	public List<StatusRegistro> getStatusRegistroLista() {
		return statusRegistroLista;
	}

	/**
	 * @param statusRegistroLista
	 *            the statusRegistroLista to set
	 */
	public void setStatusRegistroLista(List<StatusRegistro> statusRegistroLista) {
		this.statusRegistroLista = statusRegistroLista;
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

	public TipoConsultaView getTipoConsultaView() {
		return tipoConsultaView;
	}

	public void setTipoConsultaView(TipoConsultaView tipoConsultaView) {
		this.tipoConsultaView = tipoConsultaView;
	}

	/**
	 * @return the numeroTermo
	 */
	public String getNumeroTermo() {
		return numeroTermo;
	}

	/**
	 * @param numeroTermo
	 *            the numeroTermo to set
	 */
	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	/**
	 * Returns false as soon as any listed filter is set, and true only when all of them are unset.
	 * The checks are independent, so their order changes only which one returns first, never the
	 * result. The result is boxed but never null. Fields not listed here (cor, idMaterial,
	 * tipoMaterial, situacaoRegistro, isInservivel, perfilExecucao, the MI/ME fields and others)
	 * never affect the outcome. A new filter field must be added here, and in isEmptyTipoOrigem if
	 * it applies there, or a search on it alone will look empty.
	 */
	public Boolean isEmpty() {
		// Text filters count as set only when SispatStringUtil.isEmpty reports them as not empty.
		// The checks from anoFabricacao onward look only for null.
		if (!SispatStringUtil.isEmpty(this.numeroRegistro)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroRegistroSequencial)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.descricaoMaterial)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroContratoLocacao)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroDocumento)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroEmpenho)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroLicitacao)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroNotaFiscal)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.modelo)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.marca)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.renavam)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.placa)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroChassi)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroTermo)) {
			return false;
		}


		// From here on only null counts as unset. Any object, including an Integer 0, makes the
		// DTO non-empty.
		if (this.anoFabricacao != null) {
			return false;
		}

		if (this.tipoOrigemOrgao != null) {
			return false;
		}

		if (this.tipoOrigemSistema != null) {
			return false;
		}

		if (this.unidadeLocalizacaoPatrimonio != null) {
			return false;
		}

		// A non-null list counts as a filter even when it has no elements. For example, assigning
		// new ArrayList() makes this method return false.
		if (this.unidadesLocalizacaoUsuario != null) {
			return false;
		}

		// Only the single status is tested here. statusRegistroLista is ignored.
		if (this.statusRegistro != null) {
			return false;
		}

		if (this.dataRecebimentoCessao != null) {
			return false;
		}

		if (this.dataRetornoCessao != null) {
			return false;
		}

		if (this.tipoOcorrencia != null) {
			return false;
		}

		if (this.grupo != null) {
			return false;
		}

		if (this.classe != null) {
			return false;
		}

		if (this.dataMovimentacao != null) {
			return false;
		}

		if (this.tipoMovimentacao != null) {
			return false;
		}

		// The origin entity is judged by its id. The entidadeAdministrativaOrigem reference is not
		// read.
		if (this.idEntidadeAdministrativaOrigem != null) {
			return false;
		}

		return true;
	}

	/**
	 * Same rules as isEmpty applied to a narrower set of fields. It ignores the vehicle fields
	 * (modelo, marca, renavam, placa, numeroChassi), numeroTermo, anoFabricacao, tipoOrigemOrgao,
	 * tipoOrigemSistema, tipoOcorrencia, grupo, classe, dataMovimentacao, tipoMovimentacao and
	 * idEntidadeAdministrativaOrigem. For example, a DTO with only tipoOrigemSistema set gives
	 * isEmpty false but isEmptyTipoOrigem true. The result is boxed but never null.
	 */
	public Boolean isEmptyTipoOrigem() {
		if (!SispatStringUtil.isEmpty(this.numeroRegistro)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroRegistroSequencial)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.descricaoMaterial)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroContratoLocacao)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroDocumento)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroEmpenho)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroLicitacao)) {
			return false;
		}

		if (!SispatStringUtil.isEmpty(this.numeroNotaFiscal)) {
			return false;
		}

		// Tested by reference, as in isEmpty. The id fields of the location do not count.
		if (this.unidadeLocalizacaoPatrimonio != null) {
			return false;
		}

		// The same empty-list rule as in isEmpty applies. Any non-null list, even with no
		// elements, returns false.
		if (this.unidadesLocalizacaoUsuario != null) {
			return false;
		}

		if (this.statusRegistro != null) {
			return false;
		}

		if (this.dataRecebimentoCessao != null) {
			return false;
		}

		if (this.dataRetornoCessao != null) {
			return false;
		}

		return true;
	}
}
