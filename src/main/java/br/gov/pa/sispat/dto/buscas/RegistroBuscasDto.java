/*
 * Holds the filter values and working context for record searches as a Seam component named
 * registroBuscasDto, so screens and query code can share one object instead of passing many
 * parameters. Callers fill fields through the plain setters, call isEmpty to learn whether any of
 * the filter fields it inspects carries a value, and read the fields back when building a query or
 * report. Besides filter values, the class carries entity references, DTOs, lists and two path
 * strings that it never reads itself. No setter validates or converts its input, and every
 * instance field starts as null.
 */
package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Recomendacao;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoIdentificacaoPatrimonio;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation scope makes Seam keep one instance for the length of a conversation, so values
 * typed on one request are still present on the next request of that conversation. A caller that
 * needs a fresh search must clear or overwrite the fields itself, because nothing here resets
 * them.
 */
@Scope(ScopeType.CONVERSATION)
@Name("registroBuscasDto")
public class RegistroBuscasDto extends AbstractSispatDto {

	/**
	 * Fixed so that instances serialized with the conversation state stay readable while the field
	 * list is unchanged; changing the number makes earlier serialized instances incompatible.
	 */
	private static final long serialVersionUID = 2776680366908318984L;

	/**
	 * Printed by toString but not inspected by isEmpty, so a filter holding only an id still
	 * reports as empty.
	 */
	private Long id;
	
	private Integer sequencia;
	
	private Bem bem;
	
	private Ocorrencia ultimaOcorrencia;
	
	private Movimentacao ultimaMovimentacao;
		
	private Orgao orgao;
	
	private UsuarioSispatDto usuarioSispatDto;
	
	private UsuarioSispat usuarioSispat;
	
	private TipoOrigemOrgao tipoOrigemOrgao;
	
	private EntidadeAdministrativa entidadeAdministrativa;
	
	private EntidadeAdministrativa entidadeAdministrativaOrigem;
	
	private EntidadeAdministrativa entidadeAdministrativaDestino;
	
	/**
	 * Either this value or numeroRegistroFinal being non-empty is enough for isEmpty to return
	 * false; both also appear in toString.
	 */
	private String numeroRegistro;
	
	private String numeroRegistroFinal; 
	
	private BaixaPatrimonio baixa;
	
	private RequisicaoBensAlienados requisicao;
	
	private TipoIdentificacaoPatrimonio tipoIdentificacao;
	
	private UnidadeLocalizacao unidadeLocalizacao;
	
	private Situacao ativo;
	
	private TipoBoleano comBaixa;
	
	private TipoBoleano inservivel;
	
	private StatusRegistro statusRegistro;
	
	private String sequencial;
	
	private String codigoMaterial;
	
	private String descricaoMaterial;
	
	/**
	 * Not inspected by isEmpty, so setting only this value leaves the object reported as empty.
	 */
	private TipoConsulta tcDescricaoMaterial;
	
	private Date data;

	private String descricaoComplementar;
	
	private TipoOrigemSistema tipoOrigemSistema;
	
	private TipoOcorrencia tipoOcorrencia;
	
	private TipoConsulta tipoConsultaDescricao;
	
	/**
	 * The setter stores the caller's list reference as is, so later changes made through either
	 * reference are seen by both sides.
	 */
	private List<UnidadeLocalizacao> unidadesDoUsuario;
	
	private String numeroLicitacao;
	
	/**
	 * Unlike the other document numbers, which are strings, this value and numeroEmpenho are
	 * Longs, so isEmpty tests them with a null check instead of the string helper.
	 */
	private Long numeroNotaFiscal;
	
	private Long numeroEmpenho;
	
	private String numeroRecibo;
	
	private String numeroContratoLocacao;
	
	private String numeroContratoDoacao;
	
	private Date dataRecebimento;
	
	private Date dataRetorno;
	
	private String numero;
	
	private String anoExercicio;
	
	private Recomendacao recomendacao;
	
	private String parecer;

	private TermoBaixaDto termoBaixaDto;
	
	private UnidadeLocalizacaoDto unidadeLocalizacaoDto;
	
	private UnidadeLocalizacaoDto unidadeLocalizacaoDtoDestino;
	
	private String numeroTermo;
	
	private TipoMovimentacao tipoMovimentacao;
	
	/**
	 * Stored by reference like the other lists; isEmpty never looks at it, so a non-empty list
	 * does not make the filter count as set.
	 */
	private List<Long> idsParaExcluidos;
	
	private FornecedorDto fornecedorDto;
	
	private UnidadeExternaDto unidadeExternaDto;

	/**
	 * This value and rootWarPath are plain strings that the class only stores and returns; any
	 * meaning comes from the code that sets them.
	 */
	private String realPath;
	
	/**
	 * Held by reference and not counted by isEmpty, so a selection of municipalities alone still
	 * reports as empty.
	 */
	private List<Municipio> municipiosSelecionados;
	
	private MotivoBaixaEnum motivoBaixa;
	
	private String rootWarPath;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}

	public UnidadeLocalizacao getUnidadeLocalizacao() {
		return unidadeLocalizacao;
	}

	public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
		this.unidadeLocalizacao = unidadeLocalizacao;
	}

	public Ocorrencia getUltimaOcorrencia() {
		return ultimaOcorrencia;
	}

	public void setUltimaOcorrencia(Ocorrencia ultimaOcorrencia) {
		this.ultimaOcorrencia = ultimaOcorrencia;
	}

	public Movimentacao getUltimaMovimentacao() {
		return ultimaMovimentacao;
	}

	public void setUltimaMovimentacao(Movimentacao ultimaMovimentacao) {
		this.ultimaMovimentacao = ultimaMovimentacao;
	}

	public TipoOrigemOrgao getTipoOrigemOrgao() {
		return tipoOrigemOrgao;
	}

	public void setTipoOrigemOrgao(TipoOrigemOrgao tipoOrigemOrgao) {
		this.tipoOrigemOrgao = tipoOrigemOrgao;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public BaixaPatrimonio getBaixa() {
		return baixa;
	}

	public void setBaixa(BaixaPatrimonio baixa) {
		this.baixa = baixa;
	}

	public RequisicaoBensAlienados getRequisicao() {
		return requisicao;
	}

	public void setRequisicao(RequisicaoBensAlienados requisicao) {
		this.requisicao = requisicao;
	}

	public String getSequencial() {
		return sequencial;
	}

	public void setSequencial(String sequencial) {
		this.sequencial = sequencial;
	}

	public String getDescricaoMaterial() {
		return descricaoMaterial;
	}

	/**
	 * The parameter is named descricao, but the value is written to descricaoMaterial, which
	 * isEmpty and toString both read.
	 */
	public void setDescricaoMaterial(String descricao) {
		this.descricaoMaterial = descricao;
	}

	public TipoConsulta getTcDescricaoMaterial() {
		return tcDescricaoMaterial;
	}

	public void setTcDescricaoMaterial(TipoConsulta tcDescricaoMaterial) {
		this.tcDescricaoMaterial = tcDescricaoMaterial;
	}

	public String getCodigoMaterial() {
		return codigoMaterial;
	}

	public void setCodigoMaterial(String codigoMaterial) {
		this.codigoMaterial = codigoMaterial;
	}

	public String getNumeroContratoLocacao() {
		return numeroContratoLocacao;
	}

	public void setNumeroContratoLocacao(String numeroContratoLocacao) {
		this.numeroContratoLocacao = numeroContratoLocacao;
	}

	public String getNumeroContratoDoacao() {
		return numeroContratoDoacao;
	}

	public void setNumeroContratoDoacao(String numeroContratoDoacao) {
		this.numeroContratoDoacao = numeroContratoDoacao;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}
	
	public TipoOcorrencia getTipoOcorrencia() {
		return tipoOcorrencia;
	}

	public void setTipoOcorrencia(TipoOcorrencia tipoOcorrencia) {
		this.tipoOcorrencia = tipoOcorrencia;
	}
	
	public TipoConsulta getTipoConsultaDescricao() {
		return tipoConsultaDescricao;
	}

	public void setTipoConsultaDescricao(TipoConsulta tipoConsultaDescricao) {
		this.tipoConsultaDescricao = tipoConsultaDescricao;
	}

	public List<UnidadeLocalizacao> getUnidadesDoUsuario() {
		return unidadesDoUsuario;
	}

	/**
	 * Assigns the reference without copying, so clearing the list passed in also clears what
	 * getUnidadesDoUsuario returns.
	 */
	public void setUnidadesDoUsuario(List<UnidadeLocalizacao> unidadesDoUsuario) {
		this.unidadesDoUsuario = unidadesDoUsuario;
	}

	public TipoIdentificacaoPatrimonio getTipoIdentificacao() {
		return tipoIdentificacao;
	}

	public void setTipoIdentificacao(TipoIdentificacaoPatrimonio tipoIdentificacao) {
		this.tipoIdentificacao = tipoIdentificacao;
	}

	public String getNumeroLicitacao() {
		return numeroLicitacao;
	}

	public void setNumeroLicitacao(String numeroLicitacao) {
		this.numeroLicitacao = numeroLicitacao;
	}

	public Long getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(Long numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	public Long getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(Long numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public String getDescricaoComplementar() {
		return descricaoComplementar;
	}

	public void setDescricaoComplementar(String descricaoComplementar) {
		this.descricaoComplementar = descricaoComplementar;
	}

	public TipoOrigemSistema getTipoOrigemSistema() {
		return tipoOrigemSistema;
	}

	public void setTipoOrigemSistema(TipoOrigemSistema tipoOrigemSistema) {
		this.tipoOrigemSistema = tipoOrigemSistema;
	}

	public TipoBoleano getComBaixa() {
		return comBaixa;
	}

	public void setComBaixa(TipoBoleano comBaixa) {
		this.comBaixa = comBaixa;
	}

	public String getAnoExercicio() {
		return anoExercicio;
	}

	public void setAnoExercicio(String anoExercicio) {
		this.anoExercicio = anoExercicio;
	}

	public Recomendacao getRecomendacao() {
		return recomendacao;
	}

	public void setRecomendacao(Recomendacao recomendacao) {
		this.recomendacao = recomendacao;
	}

	public String getParecer() {
		return parecer;
	}

	public void setParecer(String parecer) {
		this.parecer = parecer;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public Date getDataRetorno() {
		return dataRetorno;
	}

	public void setDataRetorno(Date dataRetorno) {
		this.dataRetorno = dataRetorno;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getNumeroRecibo() {
		return numeroRecibo;
	}

	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	public TipoBoleano getInservivel() {
		return inservivel;
	}

	public void setInservivel(TipoBoleano inservivel) {
		this.inservivel = inservivel;
	}

	public String getNumeroRegistroFinal() {
		return numeroRegistroFinal;
	}

	public void setNumeroRegistroFinal(String numeroRegistroFinal) {
		this.numeroRegistroFinal = numeroRegistroFinal;
	}

	public UnidadeLocalizacaoDto getUnidadeLocalizacaoDto() {
		return unidadeLocalizacaoDto;
	}

	public void setUnidadeLocalizacaoDto(UnidadeLocalizacaoDto unidadeLocalizacaoDto) {
		this.unidadeLocalizacaoDto = unidadeLocalizacaoDto;
	}

	public TermoBaixaDto getTermoBaixaDto() {
		return termoBaixaDto;
	}

	public void setTermoBaixaDto(TermoBaixaDto termoBaixaDto) {
		this.termoBaixaDto = termoBaixaDto;
	}

	public UsuarioSispatDto getUsuarioSispatDto() {
		return usuarioSispatDto;
	}

	public void setUsuarioSispatDto(UsuarioSispatDto usuarioSispatDto) {
		this.usuarioSispatDto = usuarioSispatDto;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public UsuarioSispat getUsuarioSispat() {
		return usuarioSispat;
	}

	public void setUsuarioSispat(UsuarioSispat usuarioSispat) {
		this.usuarioSispat = usuarioSispat;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	public Orgao getOrgao() {
		return orgao;
	}

	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}

	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
	}

	public StatusRegistro getStatusRegistro() {
		return statusRegistro;
	}

	public void setStatusRegistro(StatusRegistro statusRegistro) {
		this.statusRegistro = statusRegistro;
	}
	
	public List<Long> getIdsParaExcluidos() {
		return idsParaExcluidos;
	}

	public void setIdsParaExcluidos(List<Long> idsParaExcluidos) {
		this.idsParaExcluidos = idsParaExcluidos;
	}

	public FornecedorDto getFornecedorDto() {
		return fornecedorDto;
	}

	public void setFornecedorDto(FornecedorDto fornecedorDto) {
		this.fornecedorDto = fornecedorDto;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaOrigem() {
		return entidadeAdministrativaOrigem;
	}

	public void setEntidadeAdministrativaOrigem(
			EntidadeAdministrativa entidadeAdministrativaOrigem) {
		this.entidadeAdministrativaOrigem = entidadeAdministrativaOrigem;
	}

	public UnidadeLocalizacaoDto getUnidadeLocalizacaoDtoDestino() {
		return unidadeLocalizacaoDtoDestino;
	}

	public void setUnidadeLocalizacaoDtoDestino(
			UnidadeLocalizacaoDto unidadeLocalizacaoDtoDestino) {
		this.unidadeLocalizacaoDtoDestino = unidadeLocalizacaoDtoDestino;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaDestino() {
		return entidadeAdministrativaDestino;
	}

	public void setEntidadeAdministrativaDestino(
			EntidadeAdministrativa entidadeAdministrativaDestino) {
		this.entidadeAdministrativaDestino = entidadeAdministrativaDestino;
	}

	public UnidadeExternaDto getUnidadeExternaDto() {
		return unidadeExternaDto;
	}

	public void setUnidadeExternaDto(UnidadeExternaDto unidadeExternaDto) {
		this.unidadeExternaDto = unidadeExternaDto;
	}

	public String getRealPath() {
		return realPath;
	}

	public void setRealPath(String realPath) {
		this.realPath = realPath;
	}

	public List<Municipio> getMunicipiosSelecionados() {
		return municipiosSelecionados;
	}

	public void setMunicipiosSelecionados(List<Municipio> municipiosSelecionados) {
		this.municipiosSelecionados = municipiosSelecionados;
	}

	public MotivoBaixaEnum getMotivoBaixa() {
		return motivoBaixa;
	}

	public void setMotivoBaixa(MotivoBaixaEnum motivoBaixa) {
		this.motivoBaixa = motivoBaixa;
	}

	public String getRootWarPath() {
		return rootWarPath;
	}

	public void setRootWarPath(String rootWarPath) {
		this.rootWarPath = rootWarPath;
	}

	/**
	 * Returns false as soon as it meets the first of the 24 listed filter fields that holds a
	 * value, and returns true only when all of them are unset. Strings are tested with
	 * SispatStringUtil.isEmpty, and every other field with a null check. Fields outside the list,
	 * such as orgao, the three entidadeAdministrativa fields, dataRecebimento, anoExercicio,
	 * motivoBaixa and the lists, are never consulted, so adding a new filter field requires adding
	 * its own test here.
	 */
	public boolean isEmpty(){
		// Strings go through the helper rather than a null check, so whatever that helper treats
		// as empty counts as unset here.
		if(!SispatStringUtil.isEmpty(numeroRegistro)) return false;
		if(!SispatStringUtil.isEmpty(numeroRegistroFinal)) return false;
		// For object fields, any non-null value counts as set, even one whose own content is
		// blank; for example, a TipoBoleano assigned to comBaixa makes the method return false
		// whatever that value holds.
		if(tipoIdentificacao!=null) return false;
		if(unidadeLocalizacao!=null) return false;
		if(ativo!=null) return false;
		if(comBaixa!=null) return false;
		if(inservivel!=null) return false;
		if(statusRegistro!=null) return false;
		if(!SispatStringUtil.isEmpty(sequencial)) return false;
		if(!SispatStringUtil.isEmpty(codigoMaterial)) return false;
		if(!SispatStringUtil.isEmpty(descricaoMaterial)) return false;
		// Only data and dataRetorno are tested among the dates; with only dataRecebimento set, the
		// method still reaches the end and returns true.
		if(data!=null) return false;
		if(tipoOrigemSistema!=null) return false;
		if(tipoOcorrencia!=null) return false;
		if(!SispatStringUtil.isEmpty(numeroLicitacao)) return false;
		// numeroNotaFiscal is a Long, so a value of 0 is non-null and already makes the method
		// return false.
		if(numeroNotaFiscal!=null) return false;
		if(numeroEmpenho!=null) return false;
		if(!SispatStringUtil.isEmpty(numeroRecibo)) return false;
		if(!SispatStringUtil.isEmpty(numeroContratoLocacao)) return false;
		if(!SispatStringUtil.isEmpty(numeroContratoDoacao)) return false;
		if(dataRetorno!=null) return false;
		if(!SispatStringUtil.isEmpty(numero))return false;
		if(!SispatStringUtil.isEmpty(numeroTermo))return false;
		// The last test in the chain, so reaching the return below means every one of the listed
		// fields was null or empty.
		if(tipoMovimentacao!=null)return false;
		
	// Reached only after all the checks above pass; an object taken straight from the constructor
	// always lands here.
	return true;
	}
	
	/**
	 * Joins six fields into one bracketed line, with string concatenation turning any null into
	 * the text null. For example, an object with only id 5 and numeroRegistro "10" set gives
	 * "[id:5, Descricao:null, Numero de Registro:10, ...]", continuing with null for the remaining
	 * labels. The unidadeLocalizacao part relies on that entity's own toString.
	 */
	@Override
	public String toString(){
		return "[id:"+id+", Descricao:"+descricaoMaterial+", Numero de Registro:"+numeroRegistro+", Numero de Registro finall: "+numeroRegistroFinal+", Codigo do Material: "+codigoMaterial+", Unidade:"+unidadeLocalizacao+"]";
	}

}
