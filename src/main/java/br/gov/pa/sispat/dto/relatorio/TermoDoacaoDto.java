/*
 * Holds the state of a doação term as a Seam component named termoDoacaoDto in conversation scope,
 * shared by the requests of one conversation. It carries process and term numbers and dates,
 * origin and destination holders and entities, the external unit as entity and as DTO, and
 * movements as entities and as DTOs, with a separate list of DTO movements marked as removed.
 * Unlike TermoBaixaDto, no list here is initialized, so each starts null and must be assigned
 * before items are added. Every method is a plain accessor, and none keeps the entity and DTO
 * forms of the same data in step.
 */
package br.gov.pa.sispat.dto.relatorio;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("termoDoacaoDto")
public class TermoDoacaoDto extends AbstractSispatDto {

	/**
	 * Fixed serial version for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -6936536760384439407L;

	private Long id;

	private String numProcesso;

	private String numTermo;
	
	private Date dtProcesso;
	
	private Date dtTermo;
	
	private String titularOrgaoOrigem;

	private String titularOrgaoDestino;

	/**
	 * Entity form of the external unit; unidadeExternaDto below is set on its own, so the two can
	 * differ unless the caller assigns both.
	 */
	private UnidadeExterna unidadeExterna;
	
	private UnidadeExternaDto unidadeExternaDto;

	/**
	 * Starts null, so getMovimentacoes returns null until setMovimentacoes runs.
	 */
	private List<Movimentacao> movimentacoes;

	private EntidadeAdministrativa entidadeAdministrativaOrigem;
	
	private EntidadeAdministrativa entidadeAdministrativaDestino;
	
	private UsuarioSispat usuarioCadastro;
	
	private TipoMovimentacao tipoMovimentacao;
	
	/**
	 * Entity list of external movements; movimentacoesExternasDto holds the DTO side, and nothing
	 * here converts one into the other.
	 */
	private List<MovimentacaoExterna> movimentacaoesExternas;

	private List<MovimentacaoExternaDto> movimentacoesExternasDto;
	
	/**
	 * Separate from movimentacoesExternasDto; no code in this class moves an item from that list
	 * into this one, so callers must do both steps.
	 */
	private List<MovimentacaoExternaDto> movimentacoesExternasDtoRemovidas;
	
	/**
	 * Destination is held as entity and as DTO below, while the origin location exists only as a
	 * DTO.
	 */
	private UnidadeLocalizacao unidadeLocalizacaoDestino;
		
	private UnidadeLocalizacaoDto unidadeLocalizacaDtoDestino;

	private UnidadeLocalizacaoDto unidadeLocalizacaDtoOrigem;
	
	/**
	 * Plain String status with no check on the value set.
	 */
	private String statusTermo;

	public void setId(final Long id) {
		this.id = id;
	}
	public Long getId() {
		return this.id;
	}
	
	public void setNumProcesso(final String numProcesso) {
		this.numProcesso = numProcesso;
	}
	public String getNumProcesso() {
		return this.numProcesso;
	}

	public String getNumTermo() {
		return numTermo;
	}

	public void setNumTermo(final String numTermo) {
		this.numTermo = numTermo;
	}
	public void setDtProcesso(final Date dtProcesso) {
		this.dtProcesso = dtProcesso;
	}
	public Date getDtProcesso() {
		return this.dtProcesso;
	}
	public void setDtTermo(final Date dtTermo) {
		this.dtTermo = dtTermo;
	}
	public Date getDtTermo() {
		return this.dtTermo;
	}
	public void setTitularOrgaoOrigem(final String titularOrgaoOrigem) {
		this.titularOrgaoOrigem = titularOrgaoOrigem;
	}
	public String getTitularOrgaoOrigem() {
		return this.titularOrgaoOrigem;
	}
	public void setTitularOrgaoDestino(final String titularOrgaoDestino) {
		this.titularOrgaoDestino = titularOrgaoDestino;
	}
	public String getTitularOrgaoDestino() {
		return this.titularOrgaoDestino;
	}
	public void setUnidadeExterna(final UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}
	public UnidadeExterna getUnidadeExterna() {
		return this.unidadeExterna;
	}
	/**
	 * Stores the caller's list reference as given, so later changes the caller makes to that list
	 * show through getMovimentacoes.
	 */
	public void setMovimentacoes(List<Movimentacao> movimentacoes) {
		this.movimentacoes = movimentacoes;
	}
	
	public List<Movimentacao> getMovimentacoes(){
		return movimentacoes;
	}
	
	/**
	 * @return the entidadeAdministrativaOrigem
	 */
	public EntidadeAdministrativa getEntidadeAdministrativaOrigem() {
		return entidadeAdministrativaOrigem;
	}
	/**
	 * @param entidadeAdministrativaOrigem the entidadeAdministrativaOrigem to set
	 */
	public void setEntidadeAdministrativaOrigem(
			EntidadeAdministrativa entidadeAdministrativaOrigem) {
		this.entidadeAdministrativaOrigem = entidadeAdministrativaOrigem;
	}
	/**
	 * @return the entidadeAdministrativaDestino
	 */
	public EntidadeAdministrativa getEntidadeAdministrativaDestino() {
		return entidadeAdministrativaDestino;
	}
	
	/**
	 * @param entidadeAdministrativaDestino the entidadeAdministrativaDestino to set
	 */
	public void setEntidadeAdministrativaDestino(
			EntidadeAdministrativa entidadeAdministrativaDestino) {
		this.entidadeAdministrativaDestino = entidadeAdministrativaDestino;
	}
	public void setUsuarioCadastro(final UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}
	public UsuarioSispat getUsuarioCadastro() {
		return this.usuarioCadastro;
	}
	
	/**
	 * @return the movimentacaoesExternas
	 */
	public List<MovimentacaoExterna> getMovimentacaoesExternas() {
		return movimentacaoesExternas;
	}
	/**
	 * @param movimentacaoesExternas the movimentacaoesExternas to set
	 */
	public void setMovimentacaoesExternas(
			List<MovimentacaoExterna> movimentacaoesExternas) {
		this.movimentacaoesExternas = movimentacaoesExternas;
	}
	/**
	 * @return the movimentacoesExternasDto
	 */
	public List<MovimentacaoExternaDto> getMovimentacoesExternasDto() {
		return movimentacoesExternasDto;
	}
	/**
	 * @param movimentacoesExternasDto the movimentacoesExternasDto to set
	 */
	public void setMovimentacoesExternasDto(
			List<MovimentacaoExternaDto> movimentacoesExternasDto) {
		this.movimentacoesExternasDto = movimentacoesExternasDto;
	}
	/**
	 * @return the movimentacoesExternasDtoRemovidas
	 */
	public List<MovimentacaoExternaDto> getMovimentacoesExternasDtoRemovidas() {
		return movimentacoesExternasDtoRemovidas;
	}
	/**
	 * @param movimentacoesExternasDtoRemovidas the movimentacoesExternasDtoRemovidas to set
	 */
	public void setMovimentacoesExternasDtoRemovidas(
			List<MovimentacaoExternaDto> movimentacoesExternasDtoRemovidas) {
		// Replaces the removed-items list wholesale; a null argument makes the getter return null.
		this.movimentacoesExternasDtoRemovidas = movimentacoesExternasDtoRemovidas;
	}
	
	/**
	 * @return the tipoMovimentacao
	 */
	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}
	/**
	 * @param tipoMovimentacao the tipoMovimentacao to set
	 */
	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
	}
	
	/**
	 * @return the unidadeLocalizacaoDestino
	 */
	public UnidadeLocalizacao getUnidadeLocalizacaoDestino() {
		return unidadeLocalizacaoDestino;
	}
	/**
	 * @param unidadeLocalizacaoDestino the unidadeLocalizacaoDestino to set
	 */
	public void setUnidadeLocalizacaoDestino(
			UnidadeLocalizacao unidadeLocalizacaoDestino) {
		this.unidadeLocalizacaoDestino = unidadeLocalizacaoDestino;
	}
	/**
	 * @return the unidadeLocalizacaDtoDestino
	 */
	public UnidadeLocalizacaoDto getUnidadeLocalizacaDtoDestino() {
		return unidadeLocalizacaDtoDestino;
	}
	/**
	 * @param unidadeLocalizacaDtoDestino the unidadeLocalizacaDtoDestino to set
	 */
	public void setUnidadeLocalizacaDtoDestino(
			UnidadeLocalizacaoDto unidadeLocalizacaDtoDestino) {
		this.unidadeLocalizacaDtoDestino = unidadeLocalizacaDtoDestino;
	}
	/**
	 * @return the unidadeExternaDto
	 */
	public UnidadeExternaDto getUnidadeExternaDto() {
		return unidadeExternaDto;
	}
	/**
	 * @param unidadeExternaDto the unidadeExternaDto to set
	 */
	public void setUnidadeExternaDto(UnidadeExternaDto unidadeExternaDto) {
		this.unidadeExternaDto = unidadeExternaDto;
	}
	
	/**
	 * Origin location has only this DTO accessor pair, with no entity counterpart like
	 * unidadeLocalizacaoDestino.
	 */
	public UnidadeLocalizacaoDto getUnidadeLocalizacaDtoOrigem() {
		return unidadeLocalizacaDtoOrigem;
	}
	public void setUnidadeLocalizacaDtoOrigem(UnidadeLocalizacaoDto unidadeLocalizacaDtoOrigem) {
		this.unidadeLocalizacaDtoOrigem = unidadeLocalizacaDtoOrigem;
	}
	
	public String getStatusTermo() {
		return statusTermo;
	}
	public void setStatusTermo(String statusTermo) {
		this.statusTermo = statusTermo;
	}
	
}
