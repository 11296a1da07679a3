/*
 * Maps each row of table VW_REGISTROS in schema sispat to one RegistroView instance. Each instance
 * carries the registro columns plus the columns listed under the bem, material, entidade
 * administrativa, unidade de localização, last ocorrência and last movimentação headings. JPA
 * fills the 67 column fields, and the plain getters and setters expose them one to one; getId is
 * the only accessor that converts a value. Three transient fields (check, position, stateItem)
 * hold per-instance list state that never reaches the database. equals and hashCode walk all 67
 * column fields and ignore the transient ones, so two instances match only when every column value
 * matches.
 */
package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.list.Listable;
import br.gov.pa.sispat.util.list.TipoItemLista;
import br.gov.pa.sispat.util.negocio.TipoHerancaMovimentacao;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.pa.sispat.util.seam.pagiation.Paginable;
import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * The class is annotated as a JPA entity, so the provider builds instances through reflection and
 * writes straight into the fields. The table name is given explicitly, so renaming the class does
 * not change the mapping. The schema attribute makes the provider qualify the table as
 * sispat.VW_REGISTROS in the SQL it generates.
 */
@Entity
@Table(name = "VW_REGISTROS", schema = "sispat")
public class RegistroView extends AbstractEntity implements Paginable, Listable {
  
	/**
	 * Fixed serialization version. If it changes, instances serialized under the old value fail to
	 * deserialize with InvalidClassException, even when the fields are the same.
	 */
	private static final long serialVersionUID = 4057403004495028092L;
	
	/**
	 * ID_REGISTRO is the JPA identifier, so within one persistence context every row with the same
	 * value resolves to the same instance. insertable = false and updatable = false keep this
	 * column out of INSERT and UPDATE statements, so the value only ever arrives by loading a row.
	 * The same two flags are set on the next four enum columns.
	 */
	@Id
	@Column(name = "ID_REGISTRO", insertable = false, updatable = false)
	private Long idRegistro;

	@Enumerated
	@Column(name = "TIPO_ORIGEM_ORGAO", insertable = false, updatable = false)
	private TipoOrigemOrgao tipoOrigemOrgao;

	/**
	 * Same read-only ordinal mapping as the field above. A column value outside 0 to (number of
	 * Situacao constants − 1) has no constant to map to.
	 */
	@Enumerated
	@Column(name = "SITUACAO_REGISTRO", insertable = false, updatable = false)
	private Situacao situacaoRegistro;

	/**
	 * StatusRegistro is a separate enum from Situacao and is stored in its own column. The two are
	 * hashed and compared independently, so they can vary on their own.
	 */
	@Enumerated
	@Column(name = "STATUS_REGISTRO", insertable = false, updatable = false)
	private StatusRegistro statusRegistro;

	/**
	 * The last of the five read-only columns. From numeroRegistro onward, no mapping sets
	 * insertable or updatable to false, so those fields would go into INSERT and UPDATE statements
	 * if an instance were ever persisted or merged.
	 */
	@Enumerated
	@Column(name = "TIPO_HERANCA_REGISTRO", insertable = false, updatable = false)
	private TipoHerancaRegistro tipoHerancaRegistro;

	/**
	 * Held as a String and compared with String.equals. Textual differences therefore count, for
	 * example "0012" and "12" are different registros for equals and hashCode.
	 */
	@Column(name = "NUMERO_REGISTRO")
	private String numeroRegistro;

	/**
	 * An Integer, while idBem and idMaterial are Long. Integer.equals(Long) is always false, so
	 * compare through intValue or longValue when matching it against a Long key.
	 */
	@Column(name = "ID_BANCO_BENS")
	private Integer idBancoBens;

	/**
	 * A String, like numeroRegistro, so leading zeros and formatting are kept exactly as loaded.
	 */
	@Column(name = "NUMERO_REGISTRO_SEQUENCIAL")
	private String numeroRegistroSequencial;

	// Dados do Bem

	@Column(name = "ID_BEM")
	private Long idBem;

	/**
	 * Null when the column is null. A null year adds 0 at its step in hashCode, and in equals it
	 * matches only another null.
	 */
	@Column(name = "ANO_FABRICACAO")
	private Integer anoFabricacao;

	/**
	 * The field name matches the column name apart from case, so JPQL filters on numeroChassi
	 * while native SQL uses NUMERO_CHASSI.
	 */
	@Column(name = "NUMERO_CHASSI")
	private String numeroChassi;

	@Column(name = "COR")
	private String cor;

	@Column(name = "MARCA")
	private String marca;

	@Column(name = "MODELO")
	private String modelo;

	/**
	 * The field name differs from the column name PLACA_VEICULO. JPQL and criteria queries must
	 * use placa, and only native SQL refers to PLACA_VEICULO.
	 */
	@Column(name = "PLACA_VEICULO")
	private String placa;

	/**
	 * Same split as placa: JPQL uses renavam, and the column is RENAVAM_VEICULO.
	 */
	@Column(name = "RENAVAM_VEICULO")
	private String renavam;

	/**
	 * Although the column name reads like an id, the value is loaded as a TipoOrigemSistema
	 * ordinal. A stored number must be a valid constant position, and reordering that enum changes
	 * which origin every row reports. The column is writable, so persisting writes the ordinal
	 * back.
	 */
	@Enumerated
	@Column(name = "ID_TIPO_ORIGEM_BEM")
	private TipoOrigemSistema tipoOrigemSistema;

	/**
	 * The lowercase column names here and below are given verbatim, so the provider emits them
	 * exactly as written, alongside the uppercase ones.
	 */
	@Column(name = "numero_licitacao")
	private String numeroLicitacao;

	/**
	 * Held as a Long, so it has no leading zeros or separators. equals compares numeric values,
	 * and null is allowed.
	 */
	@Column(name = "numero_nota_fiscal")
	private Long numeroNotaFiscal;

	/**
	 * A Long, like numeroNotaFiscal. The getter and setter sit in different places further down.
	 */
	@Column(name = "numero_empenho")
	private Long numeroEmpenho;
	
	/**
	 * A String, whereas the nota fiscal and empenho numbers above are Long, so any formatting in
	 * the column is kept here.
	 */
	@Column(name = "numero_contrato_locacao")
	private String numeroContratoLocacao;

	@Column(name = "dt_inicio_contrato_locacao")
	private Date dataInicioContratoLocacao;

	@Column(name = "dt_fim_contrato_locacao")
	private Date dataFimContratoLocacao;

	/**
	 * The cessão dates come as a recebimento/retorno pair, matching the recebimento/retorno pair
	 * kept for the last movimentação further down.
	 */
	@Column(name = "dt_recebimento_cessao")
	private Date dataRecebimentoCessao;

	@Column(name = "dt_retorno_cessao")
	private Date dataRetornoCessao;

	/**
	 * A String document number with a matching dataDocumento. Either can be null independently of
	 * the other.
	 */
	@Column(name = "numero_documento")
	private String numeroDocumento;

	@Column(name = "dt_documento")
	private Date dataDocumento;

	// Dados do Material

	@Column(name = "ID_MATERIAL")
	private Long idMaterial;

	/**
	 * The material group repeats the material's description, code, type, class and group columns.
	 * The class and group ids are Integer, while idMaterial is Long.
	 */
	@Column(name = "DESCRICAO_MATERIAL")
	private String descricaoMaterial;

	/**
	 * A String code, compared textually in equals.
	 */
	@Column(name = "CODIGO_MATERIAL")
	private String codigoMaterial;

	/**
	 * A writable ordinal mapping: loading reads the TipoMaterial constant at the stored position,
	 * and persisting writes its position back.
	 */
	@Enumerated
	@Column(name = "TIPO_MATERIAL")
	private TipoMaterial tipoMaterial;

	/**
	 * The field name differs from column ID_CLASSE, so JPQL must say idClasseMaterial.
	 */
	@Column(name = "ID_CLASSE")
	private Integer idClasseMaterial;

	@Column(name = "NOME_CLASSE")
	private String nomeClasseMaterial;

	/**
	 * The field name differs from column ID_GRUPO. As with the class id, it is an Integer.
	 */
	@Column(name = "ID_GRUPO")
	private Integer idGrupoMaterial;

	@Column(name = "NOME_GRUPO")
	private String nomeGrupoMaterial;

	// Dados da Entidade Admistrativa
	
	@Column(name = "ID_ENTIDADE_ADMIN")
	private Long idEntidadeAdministrativa;

	/**
	 * The column name shortens "administrativa" differently from ID_ENTIDADE_ADMIN, so check the
	 * exact column names when writing native SQL.
	 */
	@Column(name = "DESC_ENTIDADE_ADMINISTRATIVA")
	private String descricaoEntidadeAdministrativa;

	/**
	 * TipoBoleano is mapped by ordinal, so the flag is stored as a constant position rather than a
	 * boolean column. Null is allowed and distinct from either constant in equals.
	 */
	@Enumerated
	@Column(name = "IS_GESTOR")
	private TipoBoleano isGestorEntidadeAdministrativa;
	
	/**
	 * The previous entidade administrativa, kept next to the current one. The two pairs are
	 * separate columns with no rule linking them in this class.
	 */
	@Column(name = "ID_ENTIDADE_ADMIN_ANTERIOR")
	private Long idEntidadeAdministrativaAnterior;
	
	@Column(name = "DESC_ENTIDADE_ADMINISTRATIVA_ANTERIOR")
	private String descricaoEntidadeAdministrativaAnterior;

	// Dados da Unidade de Localização

	@Column(name = "ID_UNIDADE_LOCALIZACAO")
	private Long idUnidadeLocalizacao;

	/**
	 * The column is DESC_UNID_LOCALIZACAO, while the field spells the words out. JPQL uses the
	 * field name.
	 */
	@Column(name = "DESC_UNID_LOCALIZACAO")
	private String descricaoUnidadeLocalizacao;

	@Column(name = "SIGLA_UNIDADE_LOCALIZACAO")
	private String siglaUnidadeLocalizacao;

	/**
	 * An ordinal TipoBoleano read from FLAG_UNIDADE_PATRIMONIO. Like
	 * isGestorEntidadeAdministrativa, it is stored as a constant position.
	 */
	@Enumerated
	@Column(name = "FLAG_UNIDADE_PATRIMONIO")
	private TipoBoleano isUnidadePatrimonio;
	
	/**
	 * A Long id held apart from idUnidadeLocalizacao. Both are hashed and compared as independent
	 * values.
	 */
	@Column(name = "ID_ULTIMA_LOCALIZACAO")
	private Long idUltimaLocalizacao;

	// Dados da Ultima Ocorrencia

	@Column(name = "ID_ULTIMA_OCORRENCIA")
	private Integer idOcorrencia;

	/**
	 * A writable ordinal mapping of TipoOcorrencia. The occurrence id just above is an Integer,
	 * not a Long.
	 */
	@Enumerated
	@Column(name = "TIPO_OCORRENCIA")
	private TipoOcorrencia tipoOcorrencia;

	/**
	 * TemporalType.DATE keeps only year, month and day. A time of day set through the setter is
	 * not stored and will not come back on reload.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DT_OCORRENCIA")
	private Date dataOcorrencia;
	
	/**
	 * TemporalType.TIMESTAMP keeps the time too, unlike dataOcorrencia. Two occurrences on the
	 * same day can therefore still differ here.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_ATENDIMENTO")
	private Date dataAtendimentoOcorrencia;

	// Dados da Ultima Movimentação

	@Column(name = "ID_ULTIMA_MOVIMENTACAO")
	private Long idMovimentacao;

	/**
	 * A Long sequence number. equals compares its value, not its order against other rows.
	 */
	@Column(name = "SEQUENCIA_MOVIMENTACAO")
	private Long sequenciaMovimentacao;
	
	/**
	 * The field name adds "Ultima", but the column is numero_termo_movimentacao. Queries use the
	 * field name.
	 */
	@Column(name = "numero_termo_movimentacao")
	private String numeroTermoUltimaMovimentacao;

	/**
	 * A writable ordinal mapping of TipoMovimentacao. Reordering that enum changes how every
	 * stored movimentação type loads.
	 */
	@Enumerated
	@Column(name = "ID_TIPO_MOVIMENTACAO")
	private TipoMovimentacao tipoMovimentacao;

	/**
	 * The three movimentação dates are all DATE-only, so any time portion is dropped on write and
	 * comes back empty on reload.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_MOVIMENTACAO")
	private Date dataMovimentacao;

	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_RECEBIMENTO")
	private Date dataRecebimentoMovimentacao;

	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_RETORNO")
	private Date dataRetornoMovimentacao;

	/**
	 * The termo fields hold only Long keys, not entity references. No join loads the termo itself,
	 * and callers must look it up by this id.
	 */
	@Column(name = "ID_TERMO_MOVIMENTACAO")
	private Long termoMovimentacao;

	@Column(name = "ID_TERMO_MANUTENCAO")
	private Long termoManutencaoReparo;

	@Column(name = "ID_TERMO_DOACAO")
	private Long termoDoacao;

	/**
	 * A writable ordinal mapping, separate from tipoHerancaRegistro, which is read-only.
	 */
	@Enumerated
	@Column(name = "TIPO_HERANCA_MOVIMENTACAO")
	private TipoHerancaMovimentacao tipoHerancaMovimentacao;

	// Dados da Ultima Movimentação de Localização

	@Column(name = "ID_UNIDADE_ORIGEM_MI")
	private Long unidadeLocalizacaoOrigemMI;

	/**
	 * The origin and destination ids are plain Longs. Nothing here requires them to differ or to
	 * be set together.
	 */
	@Column(name = "ID_UNIDADE_DESTINO_MI")
	private Long unidadeLocalizacaoDestinoMI;

	/**
	 * DATE-only, like the other movimentação return date.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DT_RETORNO_MI")
	private Date dataRetornoMI;

	// Dados da Ultima Movimentação de Entidade Admistrativa

	@Column(name = "ID_ENTIDADE_ADMIN_ORIGEM_ME")
	private Long entidadeAdministrativaOrigemME;

	/**
	 * The ME origin and destination entidade ids are Long, while the fornecedor origin and
	 * destination ids below are Integer.
	 */
	@Column(name = "ID_ENTIDADE_ADMIN_DESTINO_ME")
	private Long entidadeAdministrativaDestinoME;

	// Dados da Ultima Movimentação de Fornecedor

	@Column(name = "ID_FORNECEDOR_ORIGEM_ME")
	private Integer fornecedorOrigemME;

	/**
	 * Integer, like fornecedorOrigemME. The columns reuse the ME suffix of the entidade columns.
	 */
	@Column(name = "ID_FORNECEDOR_DESTINO_ME")
	private Integer fornecedorDestinoME;
	
	/**
	 * Never stored and outside equals and hashCode. It starts as false, so getCheck returns a
	 * non-null value until setCheck(null) is called.
	 */
	@Transient
	private Boolean check = false;
	
    /**
     * Never stored and outside equals and hashCode. It stays null until setPosition is called.
     */
    @Transient
    private Integer position;

    /**
     * Never stored and outside equals and hashCode. It stays null until setStateItem is called;
     * only its type, TipoItemLista, is known here.
     */
    @Transient
    private TipoItemLista stateItem;
	
	/**
	 * Narrows the Long key to int with intValue. It throws NullPointerException when idRegistro is
	 * null, and values above Integer.MAX_VALUE wrap: 2147483648L gives -2147483648.
	 */
	public Integer getId() {
		return this.idRegistro.intValue();
	}

	/**
	 * Returns the key without narrowing, so prefer this to getId wherever the full Long range
	 * matters.
	 */
	public Long getIdRegistro() {
		return idRegistro;
	}

	/**
	 * JPA does not allow changing the identifier of a managed instance, so call this only on new
	 * or detached objects. The column is also left out of INSERT and UPDATE statements.
	 */
	public void setIdRegistro(Long idRegistro) {
		this.idRegistro = idRegistro;
	}

	public TipoOrigemOrgao getTipoOrigemOrgao() {
		return tipoOrigemOrgao;
	}

	public void setTipoOrigemOrgao(TipoOrigemOrgao tipoOrigemOrgao) {
		this.tipoOrigemOrgao = tipoOrigemOrgao;
	}

	public Situacao getSituacaoRegistro() {
		return situacaoRegistro;
	}

	public void setSituacaoRegistro(Situacao situacaoRegistro) {
		this.situacaoRegistro = situacaoRegistro;
	}

	public StatusRegistro getStatusRegistro() {
		return statusRegistro;
	}

	public void setStatusRegistro(StatusRegistro statusRegistro) {
		this.statusRegistro = statusRegistro;
	}

	public TipoHerancaRegistro getTipoHerancaRegistro() {
		return tipoHerancaRegistro;
	}

	public void setTipoHerancaRegistro(TipoHerancaRegistro tipoHerancaRegistro) {
		this.tipoHerancaRegistro = tipoHerancaRegistro;
	}

	public Long getIdBem() {
		return idBem;
	}

	public void setIdBem(Long idBem) {
		this.idBem = idBem;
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

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public String getRenavam() {
		return renavam;
	}

	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}

	/**
	 * Returns the constant that the stored ordinal mapped to, or null when the column is null.
	 */
	public TipoOrigemSistema getTipoOrigemSistema() {
		return tipoOrigemSistema;
	}

	public void setTipoOrigemSistema(TipoOrigemSistema tipoOrigemSistema) {
		this.tipoOrigemSistema = tipoOrigemSistema;
	}

	public Long getIdMaterial() {
		return idMaterial;
	}

	public void setIdMaterial(Long idMaterial) {
		this.idMaterial = idMaterial;
	}

	public String getDescricaoMaterial() {
		return descricaoMaterial;
	}

	public void setDescricaoMaterial(String descricaoMaterial) {
		this.descricaoMaterial = descricaoMaterial;
	}

	public TipoMaterial getTipoMaterial() {
		return tipoMaterial;
	}

	public void setTipoMaterial(TipoMaterial tipoMaterial) {
		this.tipoMaterial = tipoMaterial;
	}

	public Integer getIdClasseMaterial() {
		return idClasseMaterial;
	}

	public void setIdClasseMaterial(Integer idClasseMaterial) {
		this.idClasseMaterial = idClasseMaterial;
	}

	public String getNomeClasseMaterial() {
		return nomeClasseMaterial;
	}

	public void setNomeClasseMaterial(String nomeClasseMaterial) {
		this.nomeClasseMaterial = nomeClasseMaterial;
	}

	public Integer getIdGrupoMaterial() {
		return idGrupoMaterial;
	}

	public void setIdGrupoMaterial(Integer idGrupoMaterial) {
		this.idGrupoMaterial = idGrupoMaterial;
	}

	public String getNomeGrupoMaterial() {
		return nomeGrupoMaterial;
	}

	public void setNomeGrupoMaterial(String nomeGrupoMaterial) {
		this.nomeGrupoMaterial = nomeGrupoMaterial;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public Integer getIdBancoBens() {
		return idBancoBens;
	}

	public void setIdBancoBens(Integer idBancoBens) {
		this.idBancoBens = idBancoBens;
	}

	public Long getIdEntidadeAdministrativa() {
		return idEntidadeAdministrativa;
	}

	public void setIdEntidadeAdministrativa(Long idEntidadeAdministrativa) {
		this.idEntidadeAdministrativa = idEntidadeAdministrativa;
	}

	public String getDescricaoEntidadeAdministrativa() {
		return descricaoEntidadeAdministrativa;
	}

	public void setDescricaoEntidadeAdministrativa(String descricaoEntidadeAdministrativa) {
		this.descricaoEntidadeAdministrativa = descricaoEntidadeAdministrativa;
	}

	/**
	 * Returns a TipoBoleano constant or null, not a boolean, so callers must compare against the
	 * constants rather than unbox.
	 */
	public TipoBoleano getIsGestorEntidadeAdministrativa() {
		return isGestorEntidadeAdministrativa;
	}

	public void setIsGestorEntidadeAdministrativa(TipoBoleano isGestorEntidadeAdministrativa) {
		this.isGestorEntidadeAdministrativa = isGestorEntidadeAdministrativa;
	}

	public Long getIdUnidadeLocalizacao() {
		return idUnidadeLocalizacao;
	}

	public void setIdUnidadeLocalizacao(Long idUnidadeLocalizacao) {
		this.idUnidadeLocalizacao = idUnidadeLocalizacao;
	}

	public String getDescricaoUnidadeLocalizacao() {
		return descricaoUnidadeLocalizacao;
	}

	public void setDescricaoUnidadeLocalizacao(String descricaoUnidadeLocalizacao) {
		this.descricaoUnidadeLocalizacao = descricaoUnidadeLocalizacao;
	}

	public String getSiglaUnidadeLocalizacao() {
		return siglaUnidadeLocalizacao;
	}

	public void setSiglaUnidadeLocalizacao(String siglaUnidadeLocalizacao) {
		this.siglaUnidadeLocalizacao = siglaUnidadeLocalizacao;
	}

	public TipoBoleano getIsUnidadePatrimonio() {
		return isUnidadePatrimonio;
	}

	public void setIsUnidadePatrimonio(TipoBoleano isUnidadePatrimonio) {
		this.isUnidadePatrimonio = isUnidadePatrimonio;
	}

	public Integer getIdOcorrencia() {
		return idOcorrencia;
	}

	public void setIdOcorrencia(Integer idOcorrencia) {
		this.idOcorrencia = idOcorrencia;
	}

	public TipoOcorrencia getTipoOcorrencia() {
		return tipoOcorrencia;
	}

	public void setTipoOcorrencia(TipoOcorrencia tipoOcorrencia) {
		this.tipoOcorrencia = tipoOcorrencia;
	}

	/**
	 * Returns the stored Date object itself. Calling setTime on the result changes this entity's
	 * state and its hashCode.
	 */
	public Date getDataOcorrencia() {
		return dataOcorrencia;
	}

	public void setDataOcorrencia(Date dataOcorrencia) {
		this.dataOcorrencia = dataOcorrencia;
	}
	
	public Date getDataAtendimentoOcorrencia() {
		return dataAtendimentoOcorrencia;
	}

	/**
	 * Stores the reference passed in, so later changes to that Date through the caller's reference
	 * show up here and in equals and hashCode.
	 */
	public void setDataAtendimentoOcorrencia(Date dataAtendimentoOcorrencia) {
		this.dataAtendimentoOcorrencia = dataAtendimentoOcorrencia;
	}

	public Long getIdMovimentacao() {
		return idMovimentacao;
	}

	public void setIdMovimentacao(Long idMovimentacao) {
		this.idMovimentacao = idMovimentacao;
	}

	public Long getSequenciaMovimentacao() {
		return sequenciaMovimentacao;
	}

	public void setSequenciaMovimentacao(Long sequenciaMovimentacao) {
		this.sequenciaMovimentacao = sequenciaMovimentacao;
	}

	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
	}

	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	public Date getDataRecebimentoMovimentacao() {
		return dataRecebimentoMovimentacao;
	}

	public void setDataRecebimentoMovimentacao(Date dataRecebimentoMovimentacao) {
		this.dataRecebimentoMovimentacao = dataRecebimentoMovimentacao;
	}

	public Date getDataRetornoMovimentacao() {
		return dataRetornoMovimentacao;
	}

	public void setDataRetornoMovimentacao(Date dataRetornoMovimentacao) {
		this.dataRetornoMovimentacao = dataRetornoMovimentacao;
	}

	/**
	 * The value is a key only. Null means the column is null, and nothing here resolves it to an
	 * object.
	 */
	public Long getTermoMovimentacao() {
		return termoMovimentacao;
	}

	public void setTermoMovimentacao(Long termoMovimentacao) {
		this.termoMovimentacao = termoMovimentacao;
	}

	public Long getTermoManutencaoReparo() {
		return termoManutencaoReparo;
	}

	public void setTermoManutencaoReparo(Long termoManutencaoReparo) {
		this.termoManutencaoReparo = termoManutencaoReparo;
	}

	public Long getTermoDoacao() {
		return termoDoacao;
	}

	public void setTermoDoacao(Long termoDoacao) {
		this.termoDoacao = termoDoacao;
	}

	public TipoHerancaMovimentacao getTipoHerancaMovimentacao() {
		return tipoHerancaMovimentacao;
	}

	public void setTipoHerancaMovimentacao(TipoHerancaMovimentacao tipoHerancaMovimentacao) {
		this.tipoHerancaMovimentacao = tipoHerancaMovimentacao;
	}

	public Long getUnidadeLocalizacaoOrigemMI() {
		return unidadeLocalizacaoOrigemMI;
	}

	public void setUnidadeLocalizacaoOrigemMI(Long unidadeLocalizacaoOrigemMI) {
		this.unidadeLocalizacaoOrigemMI = unidadeLocalizacaoOrigemMI;
	}

	public Long getUnidadeLocalizacaoDestinoMI() {
		return unidadeLocalizacaoDestinoMI;
	}

	public void setUnidadeLocalizacaoDestinoMI(Long unidadeLocalizacaoDestinoMI) {
		this.unidadeLocalizacaoDestinoMI = unidadeLocalizacaoDestinoMI;
	}

	public Date getDataRetornoMI() {
		return dataRetornoMI;
	}

	public void setDataRetornoMI(Date dataRetornoMI) {
		this.dataRetornoMI = dataRetornoMI;
	}

	public Long getEntidadeAdministrativaOrigemME() {
		return entidadeAdministrativaOrigemME;
	}

	public void setEntidadeAdministrativaOrigemME(Long entidadeAdministrativaOrigemME) {
		this.entidadeAdministrativaOrigemME = entidadeAdministrativaOrigemME;
	}

	public Long getEntidadeAdministrativaDestinoME() {
		return entidadeAdministrativaDestinoME;
	}

	public void setEntidadeAdministrativaDestinoME(Long entidadeAdministrativaDestinoME) {
		this.entidadeAdministrativaDestinoME = entidadeAdministrativaDestinoME;
	}

	public Integer getFornecedorOrigemME() {
		return fornecedorOrigemME;
	}

	public void setFornecedorOrigemME(Integer fornecedorOrigemME) {
		this.fornecedorOrigemME = fornecedorOrigemME;
	}

	public Integer getFornecedorDestinoME() {
		return fornecedorDestinoME;
	}

	public void setFornecedorDestinoME(Integer fornecedorDestinoME) {
		this.fornecedorDestinoME = fornecedorDestinoME;
	}

	public String getCodigoMaterial() {
		return codigoMaterial;
	}

	public void setCodigoMaterial(String codigoMaterial) {
		this.codigoMaterial = codigoMaterial;
	}

	public String getNumeroLicitacao() {
		return numeroLicitacao;
	}

	public void setNumeroLicitacao(String numeroLicitacao) {
		this.numeroLicitacao = numeroLicitacao;
	}

	/**
	 * The matching setter is placed further down, after setNumeroEmpenho.
	 */
	public Long getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}
	
	public String getNumeroContratoLocacao() {
		return numeroContratoLocacao;
	}

	public void setNumeroContratoLocacao(String numeroContratoLocacao) {
		this.numeroContratoLocacao = numeroContratoLocacao;
	}

	public Date getDataInicioContratoLocacao() {
		return dataInicioContratoLocacao;
	}

	public void setDataInicioContratoLocacao(Date dataInicioContratoLocacao) {
		this.dataInicioContratoLocacao = dataInicioContratoLocacao;
	}

	public Date getDataFimContratoLocacao() {
		return dataFimContratoLocacao;
	}

	public void setDataFimContratoLocacao(Date dataFimContratoLocacao) {
		this.dataFimContratoLocacao = dataFimContratoLocacao;
	}

	public Date getDataRecebimentoCessao() {
		return dataRecebimentoCessao;
	}

	public void setDataRecebimentoCessao(Date dataRecebimentoCessao) {
		this.dataRecebimentoCessao = dataRecebimentoCessao;
	}

	public Date getDataRetornoCessao() {
		return dataRetornoCessao;
	}

	public void setDataRetornoCessao(Date dataRetornoCessao) {
		this.dataRetornoCessao = dataRetornoCessao;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public Date getDataDocumento() {
		return dataDocumento;
	}

	public void setDataDocumento(Date dataDocumento) {
		this.dataDocumento = dataDocumento;
	}

	public Long getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(Long numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	/**
	 * The setter for numeroNotaFiscal, kept apart from its getter. Changing it changes both equals
	 * and hashCode.
	 */
	public void setNumeroNotaFiscal(Long numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	public Long getIdEntidadeAdministrativaAnterior() {
		return idEntidadeAdministrativaAnterior;
	}

	public void setIdEntidadeAdministrativaAnterior(Long idEntidadeAdministrativaAnterior) {
		this.idEntidadeAdministrativaAnterior = idEntidadeAdministrativaAnterior;
	}

	public String getDescricaoEntidadeAdministrativaAnterior() {
		return descricaoEntidadeAdministrativaAnterior;
	}

	public void setDescricaoEntidadeAdministrativaAnterior(String descricaoEntidadeAdministrativaAnterior) {
		this.descricaoEntidadeAdministrativaAnterior = descricaoEntidadeAdministrativaAnterior;
	}

	public String getNumeroRegistroSequencial() {
		return numeroRegistroSequencial;
	}

	public void setNumeroRegistroSequencial(String numeroRegistroSequencial) {
		this.numeroRegistroSequencial = numeroRegistroSequencial;
	}

	public Long getIdUltimaLocalizacao() {
		return idUltimaLocalizacao;
	}

	public void setIdUltimaLocalizacao(Long idUltimaLocalizacao) {
		this.idUltimaLocalizacao = idUltimaLocalizacao;
	}

	/**
	 * Returns a Boolean, so using it directly in an if statement throws NullPointerException after
	 * a setCheck(null).
	 */
	public Boolean getCheck() {
		return check;
	}

	/**
	 * Has no effect on equals or hashCode, so toggling it while the instance sits in a HashSet is
	 * harmless.
	 */
	public void setCheck(Boolean check) {
		this.check = check;
	}

	public String getNumeroTermoUltimaMovimentacao() {
		return numeroTermoUltimaMovimentacao;
	}

	public void setNumeroTermoUltimaMovimentacao(String numeroTermoUltimaMovimentacao) {
		this.numeroTermoUltimaMovimentacao = numeroTermoUltimaMovimentacao;
	}

	public Integer getPosition() {
		return position;
	}

	/**
	 * Has no effect on equals or hashCode, like the other transient setters.
	 */
	public void setPosition(Integer position) {
		this.position = position;
	}

	public TipoItemLista getStateItem() {
		return stateItem;
	}

	public void setStateItem(TipoItemLista stateItem) {
		this.stateItem = stateItem;
	}

	/**
	 * Folds all 67 column fields in alphabetical order using result = 31 * result + fieldHash,
	 * where a null field contributes 0. Transient fields are left out, which matches equals, so
	 * equal objects always share a hash. Every setter on a column field changes the hash, so do
	 * not mutate an instance while it is a key in a HashMap or a member of a HashSet.
	 */
	@Override
	public int hashCode() {
		// 31 is the multiplier applied before each field's hash is added.
		final int prime = 31;
		// Starting from 1 means the position of each field affects the total, even when leading
		// fields are null.
		int result = 1;
		// For example, with anoFabricacao = 2000 the first step gives 31 * 1 + 2000 = 2031. A null
		// codigoMaterial then gives 31 * 2031 + 0 = 62961, and so on.
		result = prime * result + ((anoFabricacao == null) ? 0 : anoFabricacao.hashCode());
		result = prime * result + ((codigoMaterial == null) ? 0 : codigoMaterial.hashCode());
		result = prime * result + ((cor == null) ? 0 : cor.hashCode());
		result = prime * result + ((dataAtendimentoOcorrencia == null) ? 0 : dataAtendimentoOcorrencia.hashCode());
		result = prime * result + ((dataDocumento == null) ? 0 : dataDocumento.hashCode());
		result = prime * result + ((dataFimContratoLocacao == null) ? 0 : dataFimContratoLocacao.hashCode());
		result = prime * result + ((dataInicioContratoLocacao == null) ? 0 : dataInicioContratoLocacao.hashCode());
		result = prime * result + ((dataMovimentacao == null) ? 0 : dataMovimentacao.hashCode());
		result = prime * result + ((dataOcorrencia == null) ? 0 : dataOcorrencia.hashCode());
		result = prime * result + ((dataRecebimentoCessao == null) ? 0 : dataRecebimentoCessao.hashCode());
		result = prime * result + ((dataRecebimentoMovimentacao == null) ? 0 : dataRecebimentoMovimentacao.hashCode());
		result = prime * result + ((dataRetornoCessao == null) ? 0 : dataRetornoCessao.hashCode());
		result = prime * result + ((dataRetornoMI == null) ? 0 : dataRetornoMI.hashCode());
		result = prime * result + ((dataRetornoMovimentacao == null) ? 0 : dataRetornoMovimentacao.hashCode());
		result = prime * result + ((descricaoEntidadeAdministrativa == null) ? 0 : descricaoEntidadeAdministrativa.hashCode());
		result = prime * result + ((descricaoEntidadeAdministrativaAnterior == null) ? 0 : descricaoEntidadeAdministrativaAnterior.hashCode());
		result = prime * result + ((descricaoMaterial == null) ? 0 : descricaoMaterial.hashCode());
		result = prime * result + ((descricaoUnidadeLocalizacao == null) ? 0 : descricaoUnidadeLocalizacao.hashCode());
		result = prime * result + ((entidadeAdministrativaDestinoME == null) ? 0 : entidadeAdministrativaDestinoME.hashCode());
		result = prime * result + ((entidadeAdministrativaOrigemME == null) ? 0 : entidadeAdministrativaOrigemME.hashCode());
		result = prime * result + ((fornecedorDestinoME == null) ? 0 : fornecedorDestinoME.hashCode());
		result = prime * result + ((fornecedorOrigemME == null) ? 0 : fornecedorOrigemME.hashCode());
		result = prime * result + ((idBancoBens == null) ? 0 : idBancoBens.hashCode());
		result = prime * result + ((idBem == null) ? 0 : idBem.hashCode());
		result = prime * result + ((idClasseMaterial == null) ? 0 : idClasseMaterial.hashCode());
		result = prime * result + ((idEntidadeAdministrativa == null) ? 0 : idEntidadeAdministrativa.hashCode());
		result = prime * result + ((idEntidadeAdministrativaAnterior == null) ? 0 : idEntidadeAdministrativaAnterior.hashCode());
		result = prime * result + ((idGrupoMaterial == null) ? 0 : idGrupoMaterial.hashCode());
		result = prime * result + ((idMaterial == null) ? 0 : idMaterial.hashCode());
		result = prime * result + ((idMovimentacao == null) ? 0 : idMovimentacao.hashCode());
		result = prime * result + ((idOcorrencia == null) ? 0 : idOcorrencia.hashCode());
		// The key counts like any other field, so two instances with the same idRegistro but
		// different column values usually hash differently.
		result = prime * result + ((idRegistro == null) ? 0 : idRegistro.hashCode());
		result = prime * result + ((idUltimaLocalizacao == null) ? 0 : idUltimaLocalizacao.hashCode());
		result = prime * result + ((idUnidadeLocalizacao == null) ? 0 : idUnidadeLocalizacao.hashCode());
		result = prime * result + ((isGestorEntidadeAdministrativa == null) ? 0 : isGestorEntidadeAdministrativa.hashCode());
		result = prime * result + ((isUnidadePatrimonio == null) ? 0 : isUnidadePatrimonio.hashCode());
		result = prime * result + ((marca == null) ? 0 : marca.hashCode());
		result = prime * result + ((modelo == null) ? 0 : modelo.hashCode());
		result = prime * result + ((nomeClasseMaterial == null) ? 0 : nomeClasseMaterial.hashCode());
		result = prime * result + ((nomeGrupoMaterial == null) ? 0 : nomeGrupoMaterial.hashCode());
		result = prime * result + ((numeroChassi == null) ? 0 : numeroChassi.hashCode());
		result = prime * result + ((numeroContratoLocacao == null) ? 0 : numeroContratoLocacao.hashCode());
		result = prime * result + ((numeroDocumento == null) ? 0 : numeroDocumento.hashCode());
		result = prime * result + ((numeroEmpenho == null) ? 0 : numeroEmpenho.hashCode());
		result = prime * result + ((numeroLicitacao == null) ? 0 : numeroLicitacao.hashCode());
		result = prime * result + ((numeroNotaFiscal == null) ? 0 : numeroNotaFiscal.hashCode());
		result = prime * result + ((numeroRegistro == null) ? 0 : numeroRegistro.hashCode());
		result = prime * result + ((numeroRegistroSequencial == null) ? 0 : numeroRegistroSequencial.hashCode());
		result = prime * result + ((numeroTermoUltimaMovimentacao == null) ? 0 : numeroTermoUltimaMovimentacao.hashCode());
		result = prime * result + ((placa == null) ? 0 : placa.hashCode());
		result = prime * result + ((renavam == null) ? 0 : renavam.hashCode());
		result = prime * result + ((sequenciaMovimentacao == null) ? 0 : sequenciaMovimentacao.hashCode());
		result = prime * result + ((siglaUnidadeLocalizacao == null) ? 0 : siglaUnidadeLocalizacao.hashCode());
		// Enum hashCode comes from Object and can change between JVM runs, so a stored hash value
		// is only meaningful within one run.
		result = prime * result + ((situacaoRegistro == null) ? 0 : situacaoRegistro.hashCode());
		result = prime * result + ((statusRegistro == null) ? 0 : statusRegistro.hashCode());
		result = prime * result + ((termoDoacao == null) ? 0 : termoDoacao.hashCode());
		result = prime * result + ((termoManutencaoReparo == null) ? 0 : termoManutencaoReparo.hashCode());
		result = prime * result + ((termoMovimentacao == null) ? 0 : termoMovimentacao.hashCode());
		result = prime * result + ((tipoHerancaMovimentacao == null) ? 0 : tipoHerancaMovimentacao.hashCode());
		result = prime * result + ((tipoHerancaRegistro == null) ? 0 : tipoHerancaRegistro.hashCode());
		result = prime * result + ((tipoMaterial == null) ? 0 : tipoMaterial.hashCode());
		result = prime * result + ((tipoMovimentacao == null) ? 0 : tipoMovimentacao.hashCode());
		result = prime * result + ((tipoOcorrencia == null) ? 0 : tipoOcorrencia.hashCode());
		result = prime * result + ((tipoOrigemOrgao == null) ? 0 : tipoOrigemOrgao.hashCode());
		result = prime * result + ((tipoOrigemSistema == null) ? 0 : tipoOrigemSistema.hashCode());
		result = prime * result + ((unidadeLocalizacaoDestinoMI == null) ? 0 : unidadeLocalizacaoDestinoMI.hashCode());
		result = prime * result + ((unidadeLocalizacaoOrigemMI == null) ? 0 : unidadeLocalizacaoOrigemMI.hashCode());
		// Intermediate products overflow and wrap silently in int arithmetic. This is expected and
		// does not affect consistency with equals.
		return result;
	}

	/**
	 * Returns false at the first column field that differs, checking them in the same alphabetical
	 * order as hashCode. The transient fields are never checked.
	 */
	@Override
	public boolean equals(Object obj) {
		// Identical references are equal without any field being checked.
		if (this == obj) {
			return true;
		}
		// Null is never equal, as the equals contract requires.
		if (obj == null) {
			return false;
		}
		// Requires exactly the same runtime class, so an instance of any subclass never equals a
		// plain RegistroView, and the reverse holds too.
		if (getClass() != obj.getClass()) {
			return false;
		}
		// The cast cannot fail, because the class check above has passed.
		RegistroView other = (RegistroView) obj;
		// Each field uses this null-safe pattern: both null means a match, one null means a
		// mismatch, and otherwise the field's own equals decides.
		if (anoFabricacao == null) {
			if (other.anoFabricacao != null) {
				return false;
			}
		} else if (!anoFabricacao.equals(other.anoFabricacao)) {
			return false;
		}
		if (codigoMaterial == null) {
			if (other.codigoMaterial != null) {
				return false;
			}
		} else if (!codigoMaterial.equals(other.codigoMaterial)) {
			return false;
		}
		if (cor == null) {
			if (other.cor != null) {
				return false;
			}
		} else if (!cor.equals(other.cor)) {
			return false;
		}
		// Date.equals compares millisecond values, so two Dates on the same day but at different
		// times are not equal.
		if (dataAtendimentoOcorrencia == null) {
			if (other.dataAtendimentoOcorrencia != null) {
				return false;
			}
		} else if (!dataAtendimentoOcorrencia.equals(other.dataAtendimentoOcorrencia)) {
			return false;
		}
		if (dataDocumento == null) {
			if (other.dataDocumento != null) {
				return false;
			}
		} else if (!dataDocumento.equals(other.dataDocumento)) {
			return false;
		}
		if (dataFimContratoLocacao == null) {
			if (other.dataFimContratoLocacao != null) {
				return false;
			}
		} else if (!dataFimContratoLocacao.equals(other.dataFimContratoLocacao)) {
			return false;
		}
		if (dataInicioContratoLocacao == null) {
			if (other.dataInicioContratoLocacao != null) {
				return false;
			}
		} else if (!dataInicioContratoLocacao.equals(other.dataInicioContratoLocacao)) {
			return false;
		}
		if (dataMovimentacao == null) {
			if (other.dataMovimentacao != null) {
				return false;
			}
		} else if (!dataMovimentacao.equals(other.dataMovimentacao)) {
			return false;
		}
		if (dataOcorrencia == null) {
			if (other.dataOcorrencia != null) {
				return false;
			}
		} else if (!dataOcorrencia.equals(other.dataOcorrencia)) {
			return false;
		}
		if (dataRecebimentoCessao == null) {
			if (other.dataRecebimentoCessao != null) {
				return false;
			}
		} else if (!dataRecebimentoCessao.equals(other.dataRecebimentoCessao)) {
			return false;
		}
		if (dataRecebimentoMovimentacao == null) {
			if (other.dataRecebimentoMovimentacao != null) {
				return false;
			}
		} else if (!dataRecebimentoMovimentacao.equals(other.dataRecebimentoMovimentacao)) {
			return false;
		}
		if (dataRetornoCessao == null) {
			if (other.dataRetornoCessao != null) {
				return false;
			}
		} else if (!dataRetornoCessao.equals(other.dataRetornoCessao)) {
			return false;
		}
		if (dataRetornoMI == null) {
			if (other.dataRetornoMI != null) {
				return false;
			}
		} else if (!dataRetornoMI.equals(other.dataRetornoMI)) {
			return false;
		}
		if (dataRetornoMovimentacao == null) {
			if (other.dataRetornoMovimentacao != null) {
				return false;
			}
		} else if (!dataRetornoMovimentacao.equals(other.dataRetornoMovimentacao)) {
			return false;
		}
		if (descricaoEntidadeAdministrativa == null) {
			if (other.descricaoEntidadeAdministrativa != null) {
				return false;
			}
		} else if (!descricaoEntidadeAdministrativa.equals(other.descricaoEntidadeAdministrativa)) {
			return false;
		}
		if (descricaoEntidadeAdministrativaAnterior == null) {
			if (other.descricaoEntidadeAdministrativaAnterior != null) {
				return false;
			}
		} else if (!descricaoEntidadeAdministrativaAnterior.equals(other.descricaoEntidadeAdministrativaAnterior)) {
			return false;
		}
		if (descricaoMaterial == null) {
			if (other.descricaoMaterial != null) {
				return false;
			}
		} else if (!descricaoMaterial.equals(other.descricaoMaterial)) {
			return false;
		}
		if (descricaoUnidadeLocalizacao == null) {
			if (other.descricaoUnidadeLocalizacao != null) {
				return false;
			}
		} else if (!descricaoUnidadeLocalizacao.equals(other.descricaoUnidadeLocalizacao)) {
			return false;
		}
		if (entidadeAdministrativaDestinoME == null) {
			if (other.entidadeAdministrativaDestinoME != null) {
				return false;
			}
		} else if (!entidadeAdministrativaDestinoME.equals(other.entidadeAdministrativaDestinoME)) {
			return false;
		}
		if (entidadeAdministrativaOrigemME == null) {
			if (other.entidadeAdministrativaOrigemME != null) {
				return false;
			}
		} else if (!entidadeAdministrativaOrigemME.equals(other.entidadeAdministrativaOrigemME)) {
			return false;
		}
		if (fornecedorDestinoME == null) {
			if (other.fornecedorDestinoME != null) {
				return false;
			}
		} else if (!fornecedorDestinoME.equals(other.fornecedorDestinoME)) {
			return false;
		}
		if (fornecedorOrigemME == null) {
			if (other.fornecedorOrigemME != null) {
				return false;
			}
		} else if (!fornecedorOrigemME.equals(other.fornecedorOrigemME)) {
			return false;
		}
		if (idBancoBens == null) {
			if (other.idBancoBens != null) {
				return false;
			}
		} else if (!idBancoBens.equals(other.idBancoBens)) {
			return false;
		}
		if (idBem == null) {
			if (other.idBem != null) {
				return false;
			}
		} else if (!idBem.equals(other.idBem)) {
			return false;
		}
		if (idClasseMaterial == null) {
			if (other.idClasseMaterial != null) {
				return false;
			}
		} else if (!idClasseMaterial.equals(other.idClasseMaterial)) {
			return false;
		}
		if (idEntidadeAdministrativa == null) {
			if (other.idEntidadeAdministrativa != null) {
				return false;
			}
		} else if (!idEntidadeAdministrativa.equals(other.idEntidadeAdministrativa)) {
			return false;
		}
		if (idEntidadeAdministrativaAnterior == null) {
			if (other.idEntidadeAdministrativaAnterior != null) {
				return false;
			}
		} else if (!idEntidadeAdministrativaAnterior.equals(other.idEntidadeAdministrativaAnterior)) {
			return false;
		}
		if (idGrupoMaterial == null) {
			if (other.idGrupoMaterial != null) {
				return false;
			}
		} else if (!idGrupoMaterial.equals(other.idGrupoMaterial)) {
			return false;
		}
		if (idMaterial == null) {
			if (other.idMaterial != null) {
				return false;
			}
		} else if (!idMaterial.equals(other.idMaterial)) {
			return false;
		}
		if (idMovimentacao == null) {
			if (other.idMovimentacao != null) {
				return false;
			}
		} else if (!idMovimentacao.equals(other.idMovimentacao)) {
			return false;
		}
		if (idOcorrencia == null) {
			if (other.idOcorrencia != null) {
				return false;
			}
		} else if (!idOcorrencia.equals(other.idOcorrencia)) {
			return false;
		}
		// Equal keys alone are not enough: every other column must match too before equals returns
		// true.
		if (idRegistro == null) {
			if (other.idRegistro != null) {
				return false;
			}
		} else if (!idRegistro.equals(other.idRegistro)) {
			return false;
		}
		if (idUltimaLocalizacao == null) {
			if (other.idUltimaLocalizacao != null) {
				return false;
			}
		} else if (!idUltimaLocalizacao.equals(other.idUltimaLocalizacao)) {
			return false;
		}
		if (idUnidadeLocalizacao == null) {
			if (other.idUnidadeLocalizacao != null) {
				return false;
			}
		} else if (!idUnidadeLocalizacao.equals(other.idUnidadeLocalizacao)) {
			return false;
		}
		if (isGestorEntidadeAdministrativa == null) {
			if (other.isGestorEntidadeAdministrativa != null) {
				return false;
			}
		} else if (!isGestorEntidadeAdministrativa.equals(other.isGestorEntidadeAdministrativa)) {
			return false;
		}
		if (isUnidadePatrimonio == null) {
			if (other.isUnidadePatrimonio != null) {
				return false;
			}
		} else if (!isUnidadePatrimonio.equals(other.isUnidadePatrimonio)) {
			return false;
		}
		if (marca == null) {
			if (other.marca != null) {
				return false;
			}
		} else if (!marca.equals(other.marca)) {
			return false;
		}
		if (modelo == null) {
			if (other.modelo != null) {
				return false;
			}
		} else if (!modelo.equals(other.modelo)) {
			return false;
		}
		if (nomeClasseMaterial == null) {
			if (other.nomeClasseMaterial != null) {
				return false;
			}
		} else if (!nomeClasseMaterial.equals(other.nomeClasseMaterial)) {
			return false;
		}
		if (nomeGrupoMaterial == null) {
			if (other.nomeGrupoMaterial != null) {
				return false;
			}
		} else if (!nomeGrupoMaterial.equals(other.nomeGrupoMaterial)) {
			return false;
		}
		if (numeroChassi == null) {
			if (other.numeroChassi != null) {
				return false;
			}
		} else if (!numeroChassi.equals(other.numeroChassi)) {
			return false;
		}
		if (numeroContratoLocacao == null) {
			if (other.numeroContratoLocacao != null) {
				return false;
			}
		} else if (!numeroContratoLocacao.equals(other.numeroContratoLocacao)) {
			return false;
		}
		if (numeroDocumento == null) {
			if (other.numeroDocumento != null) {
				return false;
			}
		} else if (!numeroDocumento.equals(other.numeroDocumento)) {
			return false;
		}
		if (numeroEmpenho == null) {
			if (other.numeroEmpenho != null) {
				return false;
			}
		} else if (!numeroEmpenho.equals(other.numeroEmpenho)) {
			return false;
		}
		if (numeroLicitacao == null) {
			if (other.numeroLicitacao != null) {
				return false;
			}
		} else if (!numeroLicitacao.equals(other.numeroLicitacao)) {
			return false;
		}
		if (numeroNotaFiscal == null) {
			if (other.numeroNotaFiscal != null) {
				return false;
			}
		} else if (!numeroNotaFiscal.equals(other.numeroNotaFiscal)) {
			return false;
		}
		if (numeroRegistro == null) {
			if (other.numeroRegistro != null) {
				return false;
			}
		} else if (!numeroRegistro.equals(other.numeroRegistro)) {
			return false;
		}
		if (numeroRegistroSequencial == null) {
			if (other.numeroRegistroSequencial != null) {
				return false;
			}
		} else if (!numeroRegistroSequencial.equals(other.numeroRegistroSequencial)) {
			return false;
		}
		if (numeroTermoUltimaMovimentacao == null) {
			if (other.numeroTermoUltimaMovimentacao != null) {
				return false;
			}
		} else if (!numeroTermoUltimaMovimentacao.equals(other.numeroTermoUltimaMovimentacao)) {
			return false;
		}
		if (placa == null) {
			if (other.placa != null) {
				return false;
			}
		} else if (!placa.equals(other.placa)) {
			return false;
		}
		if (renavam == null) {
			if (other.renavam != null) {
				return false;
			}
		} else if (!renavam.equals(other.renavam)) {
			return false;
		}
		if (sequenciaMovimentacao == null) {
			if (other.sequenciaMovimentacao != null) {
				return false;
			}
		} else if (!sequenciaMovimentacao.equals(other.sequenciaMovimentacao)) {
			return false;
		}
		if (siglaUnidadeLocalizacao == null) {
			if (other.siglaUnidadeLocalizacao != null) {
				return false;
			}
		} else if (!siglaUnidadeLocalizacao.equals(other.siglaUnidadeLocalizacao)) {
			return false;
		}
		// Enum values are compared with equals, which for enums is identity.
		if (situacaoRegistro == null) {
			if (other.situacaoRegistro != null) {
				return false;
			}
		} else if (!situacaoRegistro.equals(other.situacaoRegistro)) {
			return false;
		}
		if (statusRegistro == null) {
			if (other.statusRegistro != null) {
				return false;
			}
		} else if (!statusRegistro.equals(other.statusRegistro)) {
			return false;
		}
		if (termoDoacao == null) {
			if (other.termoDoacao != null) {
				return false;
			}
		} else if (!termoDoacao.equals(other.termoDoacao)) {
			return false;
		}
		if (termoManutencaoReparo == null) {
			if (other.termoManutencaoReparo != null) {
				return false;
			}
		} else if (!termoManutencaoReparo.equals(other.termoManutencaoReparo)) {
			return false;
		}
		if (termoMovimentacao == null) {
			if (other.termoMovimentacao != null) {
				return false;
			}
		} else if (!termoMovimentacao.equals(other.termoMovimentacao)) {
			return false;
		}
		if (tipoHerancaMovimentacao == null) {
			if (other.tipoHerancaMovimentacao != null) {
				return false;
			}
		} else if (!tipoHerancaMovimentacao.equals(other.tipoHerancaMovimentacao)) {
			return false;
		}
		if (tipoHerancaRegistro == null) {
			if (other.tipoHerancaRegistro != null) {
				return false;
			}
		} else if (!tipoHerancaRegistro.equals(other.tipoHerancaRegistro)) {
			return false;
		}
		if (tipoMaterial == null) {
			if (other.tipoMaterial != null) {
				return false;
			}
		} else if (!tipoMaterial.equals(other.tipoMaterial)) {
			return false;
		}
		if (tipoMovimentacao == null) {
			if (other.tipoMovimentacao != null) {
				return false;
			}
		} else if (!tipoMovimentacao.equals(other.tipoMovimentacao)) {
			return false;
		}
		if (tipoOcorrencia == null) {
			if (other.tipoOcorrencia != null) {
				return false;
			}
		} else if (!tipoOcorrencia.equals(other.tipoOcorrencia)) {
			return false;
		}
		if (tipoOrigemOrgao == null) {
			if (other.tipoOrigemOrgao != null) {
				return false;
			}
		} else if (!tipoOrigemOrgao.equals(other.tipoOrigemOrgao)) {
			return false;
		}
		if (tipoOrigemSistema == null) {
			if (other.tipoOrigemSistema != null) {
				return false;
			}
		} else if (!tipoOrigemSistema.equals(other.tipoOrigemSistema)) {
			return false;
		}
		if (unidadeLocalizacaoDestinoMI == null) {
			if (other.unidadeLocalizacaoDestinoMI != null) {
				return false;
			}
		} else if (!unidadeLocalizacaoDestinoMI.equals(other.unidadeLocalizacaoDestinoMI)) {
			return false;
		}
		if (unidadeLocalizacaoOrigemMI == null) {
			if (other.unidadeLocalizacaoOrigemMI != null) {
				return false;
			}
		} else if (!unidadeLocalizacaoOrigemMI.equals(other.unidadeLocalizacaoOrigemMI)) {
			return false;
		}
		// Reached only when all 67 column fields match.
		return true;
	}
	

}
