/*
 * Holds one movement record as a conversation-scoped Seam component named movimentacaoDto: its
 * type, the Registro it refers to, four dates, the term number and type, one field per kind of
 * term entity, the receiving user and the alterar/excluir flags. It can be built empty and filled
 * through setters. It can also be built with the eight-argument constructor, which sets only the
 * core movement fields and leaves the rest to setters.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.TermoDoacao;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UsuarioSispat;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("movimentacaoDto")
public class MovimentacaoDto extends AbstractSispatDto {

	private static final long serialVersionUID = -2314741517385584797L;
	private Long id;
	private TipoMovimentacao tipoMovimentacao;
	private Registro registro;
	private Date dataMovimentacao;
	private Date dataAtualizacao;
	private Date dataRetorno;
	private Date dataRecebimento;
	private String numeroTermo;
	private PatrimonioDto patrimonioDto;
	private SequencialDto sequencialDto;
	/**
	 * tipoTermo is stored apart from the three term entities below; nothing in this class checks
	 * that the entity that is set matches it, or that only one is set.
	 */
	private TipoTermo tipoTermo;
	private TermoMovimentacao termoMovimentacao;
	private TermoManutencaoReparo termoManutencaoReparo;
	private TermoDoacao termoDoacao;
	/**
	 * Null after either constructor; only setUsuarioRecebimento fills it.
	 */
	private UsuarioSispat usuarioRecebimento;

	/**
	 * Primitive flags, false until set through setAlterar or setExcluir; neither constructor sets
	 * them.
	 */
	private boolean alterar;
	private boolean excluir;

	/**
	 * Declaring the other constructor removes Java's implicit default one, so this explicit
	 * no-argument constructor keeps the class instantiable by Seam and by a plain new.
	 */
	public MovimentacaoDto() {

	}

	/**
	 * Sets only id, type, registro, the four dates and tipoTermo; numeroTermo, both DTOs, the
	 * three term entities and usuarioRecebimento stay null, and both flags stay false. The four
	 * Date parameters are adjacent and positional (movement, update, return, receipt), so swapped
	 * arguments still compile and are stored in the wrong fields.
	 */
	public MovimentacaoDto(Long id, TipoMovimentacao tipoMovimentacao, Registro registro, Date dataMovimentacao, Date dataAtualizacao,
			Date dataRetono, Date dataRecebimento, TipoTermo tipoTermo) {
		this.id = id;
		this.tipoMovimentacao = tipoMovimentacao;
		this.registro = registro;
		this.dataMovimentacao = dataMovimentacao;
		this.dataAtualizacao = dataAtualizacao;
		this.dataRetorno = dataRetono;
		this.dataRecebimento = dataRecebimento;
		this.tipoTermo = tipoTermo;

	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	public Long getId() {
		return id;
	}

	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	public Date getDataRetorno() {
		return dataRetorno;
	}

	public void setDataRetorno(Date dataRetorno) {
		this.dataRetorno = dataRetorno;
	}

	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
	}

	public PatrimonioDto getPatrimonioDto() {
		return patrimonioDto;
	}

	public void setPatrimonioDto(PatrimonioDto patrimonioDto) {
		this.patrimonioDto = patrimonioDto;
	}

	public SequencialDto getSequencialDto() {
		return sequencialDto;
	}

	public void setSequencialDto(SequencialDto sequencialDto) {
		this.sequencialDto = sequencialDto;
	}

	public Registro getRegistro() {
		return registro;
	}

	public void setRegistro(Registro registro) {
		this.registro = registro;
	}

	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public TipoTermo getTipoTermo() {
		return tipoTermo;
	}

	public void setTipoTermo(TipoTermo tipoTermo) {
		this.tipoTermo = tipoTermo;
	}

	public TermoMovimentacao getTermoMovimentacao() {
		return termoMovimentacao;
	}

	public void setTermoMovimentacao(TermoMovimentacao termoMovimentacao) {
		this.termoMovimentacao = termoMovimentacao;
	}

	public TermoManutencaoReparo getTermoManutencaoReparo() {
		return termoManutencaoReparo;
	}

	public void setTermoManutencaoReparo(TermoManutencaoReparo termoManutencaoReparo) {
		this.termoManutencaoReparo = termoManutencaoReparo;
	}

	public TermoDoacao getTermoDoacao() {
		return termoDoacao;
	}

	public void setTermoDoacao(TermoDoacao termoDoacao) {
		this.termoDoacao = termoDoacao;
	}

	public boolean isAlterar() {
		return alterar;
	}

	public void setAlterar(boolean alterar) {
		this.alterar = alterar;
	}

	public boolean isExcluir() {
		return excluir;
	}

	public void setExcluir(boolean excluir) {
		this.excluir = excluir;
	}

	public UsuarioSispat getUsuarioRecebimento() {
		return usuarioRecebimento;
	}

	public void setUsuarioRecebimento(UsuarioSispat usuarioRecebimento) {
		this.usuarioRecebimento = usuarioRecebimento;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

}
