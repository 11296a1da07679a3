/*
 * Holds the data of a movement term as a Seam component named termoMovimentacaoDto in conversation
 * scope, so one instance keeps its values across the requests of a conversation. Apart from
 * toString, the class only stores and returns values and derives or checks nothing. Several facts
 * are kept both as an entity and as a Dto: the origin and destination units, the external unit,
 * and the internal and external movements. Nothing here keeps the two forms in step, so a caller
 * that fills one must also fill the other if both are read later.
 */
package br.gov.pa.sispat.dto.relatorio;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("termoMovimentacaoDto")
@Scope(ScopeType.CONVERSATION)
public class TermoMovimentacaoDto extends AbstractSispatDto {

	/**
	 * With a fixed serial version, adding or removing fields alone does not make older serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 3925622430362282522L;

	private Long id;

	private String numTermo;

	private Date dtTermo;

	private TipoMovimentacao tipoMovimentacao;

	/**
	 * The general movement list is stored apart from the typed internal and external lists below.
	 * Each getter returns the stored list itself, so changes a caller makes to a returned list
	 * show up in this object.
	 */
	private List<Movimentacao> movimentacoes;

	/**
	 * The entity form of the origin unit is the one toString prints; the Dto form beside it is
	 * never filled from it here.
	 */
	private UnidadeLocalizacao unidadeLocalizacaoOrigem;

	private UnidadeLocalizacaoDto unidadeLocalizacaDtoOrigem;

	/**
	 * Origin and destination responsible names are plain strings, not linked to usuarioCadastro or
	 * to either unit.
	 */
	private String nomeUsuarioResponsavelOrigem;

	private UnidadeLocalizacao unidadeLocalizacaoDestino;

	private UnidadeLocalizacaoDto unidadeLocalizacaoDtoDestino;

	private String nomeUsuarioResponsavelDestino;

	private String observacao;

	private UsuarioSispat usuarioCadastro;

	/**
	 * Four separate movement lists (entity and Dto, internal and external); none is built from
	 * another, and any of them may be null until set.
	 */
	private List<MovimentacaoInterna> movimentacoesInternas;

	private List<MovimentacaoExterna> movimentacoesExternas;

	private List<MovimentacaoInternaDto> movimentacoesInternasDto;

	private List<MovimentacaoExternaDto> movimentacoesExternasDto;
	
	private String statusTermo;

	private Date data;

	/**
	 * dataRetorno and dataRecebimento are stored apart from data and dtTermo; no getter here
	 * chooses between them or derives one from another.
	 */
	private Date dataRetorno;

	private Date dataRecebimento;
	
	/**
	 * Removed internal and external movement Dtos are kept apart from the current Dto lists, and
	 * this class never moves entries between them.
	 */
	private List<MovimentacaoInternaDto> movimentacoesInternasRemovidas;

	private List<MovimentacaoExternaDto> movimentacaoExternaRemovidas;

	private EntidadeAdministrativa entidadeAdminDestino;

	private EntidadeAdministrativa entidadeAdminOrigem;

	/**
	 * Entity and Dto forms of the external unit, each set independently.
	 */
	private UnidadeExterna unidadeExterna;

	private UnidadeExternaDto unidadeExternaDto;

	/**
	 * Number and date of the official letter, stored as given with no format or range check.
	 */
	private String numeroOficio;

	private Date dataOficio;

	/**
	 * Starts false and stays false until setParaReceber changes it.
	 */
	private boolean paraReceber = false;

	/**
	 * The field is named isMigracao, but the JavaBeans property it backs is "migracao", read
	 * through isMigracao() and written through setMigracao. Both flags start false.
	 */
	private boolean isMigracao = false;
	private boolean temError = false;
	/**
	 * Message text set independently of temError; nothing here requires one when the other is set.
	 */
	private String aviso;
	

	/**
	 * Leaves every reference null and the three flags false; Seam uses this no-argument
	 * constructor when it creates the conversation component.
	 */
	public TermoMovimentacaoDto() {
	}

	/**
	 * Sets only the id; every other field stays null, and the flags stay false, as with the
	 * no-argument constructor.
	 */
	public TermoMovimentacaoDto(Long id) {
		this.id = id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setNumTermo(String numTermo) {
		this.numTermo = numTermo;
	}

	public String getNumTermo() {
		return numTermo;
	}

	public void setDtTermo(Date dtTermo) {
		this.dtTermo = dtTermo;
	}

	public Date getDtTermo() {
		return dtTermo;
	}

	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
	}

	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	public void setMovimentacoes(List<Movimentacao> movimentacoes) {
		this.movimentacoes = movimentacoes;
	}

	public List<Movimentacao> getMovimentacoes() {
		return movimentacoes;
	}

	public UnidadeLocalizacao getUnidadeLocalizacaoOrigem() {
		return unidadeLocalizacaoOrigem;
	}

	public void setUnidadeLocalizacaoOrigem(UnidadeLocalizacao unidadeLocalizacaoOrigem) {
		this.unidadeLocalizacaoOrigem = unidadeLocalizacaoOrigem;
	}

	public UnidadeLocalizacaoDto getUnidadeLocalizacaDtoOrigem() {
		return unidadeLocalizacaDtoOrigem;
	}

	public void setUnidadeLocalizacaDtoOrigem(UnidadeLocalizacaoDto unidadeLocalizacaDtoOrigem) {
		this.unidadeLocalizacaDtoOrigem = unidadeLocalizacaDtoOrigem;
	}

	public UnidadeLocalizacao getUnidadeLocalizacaoDestino() {
		return unidadeLocalizacaoDestino;
	}

	public void setUnidadeLocalizacaoDestino(UnidadeLocalizacao unidadeLocalizacaoDestino) {
		this.unidadeLocalizacaoDestino = unidadeLocalizacaoDestino;
	}

	public UnidadeLocalizacaoDto getUnidadeLocalizacaoDtoDestino() {
		return unidadeLocalizacaoDtoDestino;
	}

	public void setUnidadeLocalizacaoDtoDestino(UnidadeLocalizacaoDto unidadeLocalizacaoDtoDestino) {
		this.unidadeLocalizacaoDtoDestino = unidadeLocalizacaoDtoDestino;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	public List<MovimentacaoInterna> getMovimentacoesInternas() {
		return movimentacoesInternas;
	}

	public void setMovimentacoesInternas(List<MovimentacaoInterna> movimentacoesInternas) {
		this.movimentacoesInternas = movimentacoesInternas;
	}

	public List<MovimentacaoExterna> getMovimentacoesExternas() {
		return movimentacoesExternas;
	}

	public void setMovimentacoesExternas(List<MovimentacaoExterna> movimentacoesExternas) {
		this.movimentacoesExternas = movimentacoesExternas;
	}

	public List<MovimentacaoInternaDto> getMovimentacoesInternasDto() {
		return movimentacoesInternasDto;
	}

	public void setMovimentacoesInternasDto(List<MovimentacaoInternaDto> movimentacoesInternasDto) {
		this.movimentacoesInternasDto = movimentacoesInternasDto;
	}

	public List<MovimentacaoExternaDto> getMovimentacoesExternasDto() {
		return movimentacoesExternasDto;
	}

	public void setMovimentacoesExternasDto(List<MovimentacaoExternaDto> movimentacoesExternasDto) {
		this.movimentacoesExternasDto = movimentacoesExternasDto;
	}

	public List<MovimentacaoInternaDto> getMovimentacoesInternasRemovidas() {
		return movimentacoesInternasRemovidas;
	}

	public void setMovimentacoesInternasRemovidas(List<MovimentacaoInternaDto> movimentacoesInternasRemovidas) {
		this.movimentacoesInternasRemovidas = movimentacoesInternasRemovidas;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Date getDataRetorno() {
		return dataRetorno;
	}

	public void setDataRetorno(Date dataRetorno) {
		this.dataRetorno = dataRetorno;
	}

	public EntidadeAdministrativa getEntidadeAdminDestino() {
		return entidadeAdminDestino;
	}

	public void setEntidadeAdminDestino(EntidadeAdministrativa entidadeAdminDestino) {
		this.entidadeAdminDestino = entidadeAdminDestino;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public EntidadeAdministrativa getEntidadeAdminOrigem() {
		return entidadeAdminOrigem;
	}

	public void setEntidadeAdminOrigem(EntidadeAdministrativa entidadeAdminOrigem) {
		this.entidadeAdminOrigem = entidadeAdminOrigem;
	}

	public String getNomeUsuarioResponsavelOrigem() {
		return nomeUsuarioResponsavelOrigem;
	}

	public void setNomeUsuarioResponsavelOrigem(String nomeUsuarioResponsavelOrigem) {
		this.nomeUsuarioResponsavelOrigem = nomeUsuarioResponsavelOrigem;
	}

	public String getNomeUsuarioResponsavelDestino() {
		return nomeUsuarioResponsavelDestino;
	}

	public void setNomeUsuarioResponsavelDestino(String nomeUsuarioResponsavelDestino) {
		this.nomeUsuarioResponsavelDestino = nomeUsuarioResponsavelDestino;
	}

	public List<MovimentacaoExternaDto> getMovimentacaoExternaRemovidas() {
		return movimentacaoExternaRemovidas;
	}

	public void setMovimentacaoExternaRemovidas(List<MovimentacaoExternaDto> movimentacaoExternaRemovidas) {
		this.movimentacaoExternaRemovidas = movimentacaoExternaRemovidas;
	}

	public String getNumeroOficio() {
		return numeroOficio;
	}

	public void setNumeroOficio(String numeroOficio) {
		this.numeroOficio = numeroOficio;
	}

	public Date getDataOficio() {
		return dataOficio;
	}

	public void setDataOficio(Date dataOficio) {
		this.dataOficio = dataOficio;
	}

	public boolean isParaReceber() {
		return paraReceber;
	}

	public void setParaReceber(boolean paraReceber) {
		this.paraReceber = paraReceber;
	}

	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}

	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}

	public UnidadeExternaDto getUnidadeExternaDto() {
		return unidadeExternaDto;
	}

	public void setUnidadeExternaDto(UnidadeExternaDto unidadeExternaDto) {
		this.unidadeExternaDto = unidadeExternaDto;
	}

	public boolean isMigracao() {
		return isMigracao;
	}

	public void setMigracao(boolean isMigracao) {
		this.isMigracao = isMigracao;
	}

	public boolean isTemError() {
		return temError;
	}

	public void setTemError(boolean temError) {
		this.temError = temError;
	}

	public String getAviso() {
		return aviso;
	}

	public void setAviso(String aviso) {
		this.aviso = aviso;
	}

	public String getStatusTermo() {
		return statusTermo;
	}

	public void setStatusTermo(String statusTermo) {
		this.statusTermo = statusTermo;
	}

	
	
	@Override
	public String toString() {
		// Shows null for tipoMovimentacao, unidadeLocalizacaoOrigem or unidadeLocalizacaoDestino
		// when it is not set. It reads the entity units, not the Dto versions. observacao and
		// numTermo may be null and print as "null".
		return "[id:" + this.id + ", Num. Termo:" + this.numTermo + ", TipoMovimentação:" + (tipoMovimentacao == null ? null : tipoMovimentacao.getMensagem()) + ", Unidade Origem:" + (unidadeLocalizacaoOrigem == null ? null : unidadeLocalizacaoOrigem.getDescricao()) + ", Unidade Destino:" + (unidadeLocalizacaoDestino == null ? null : unidadeLocalizacaoDestino.getDescricao()) + ", Observação: " + observacao + "]";
	}
}
