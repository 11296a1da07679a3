/*
 * Holds the data for a maintenance-and-repair term as a Seam component named
 * termoManutencaoReparoDto, kept in conversation scope so one instance carries its values across
 * the requests of a conversation. Most members only store and return what callers set, and four
 * getters compute their result. The supplier type flag and the two formatted dates read from
 * fornecedor and from the first element of movimentacoes, so those must be filled before these
 * getters run. The date label is derived from tipoMovimentacao and written back into tipo_de_data,
 * so the movement type must be set before the label is read.
 */
package br.gov.pa.sispat.dto.relatorio;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.nucleopa.entity.TipoPessoa;
import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("termoManutencaoReparoDto")
@Scope(ScopeType.CONVERSATION)
public class TermoManutencaoReparoDto extends AbstractSispatDto {

	/**
	 * With a fixed serial version, Java does not compute one from the class shape, so adding or
	 * removing fields alone does not make older serialized instances unreadable.
	 */
	private static final long serialVersionUID = 4620858162957246831L;

	private Long id;

	private String numTermo;

	private Date dtTermo;

	/**
	 * Stored exit date that getDataSaida never reads; that getter formats the date of the first
	 * movement instead, so the two can differ.
	 */
	private Date dtSaida;

	/**
	 * Stored return date, likewise separate from getDataDevolucao, which reads the first
	 * movement's return date.
	 */
	private Date dtDevolucao;

	/**
	 * Entity form of the supplier, read by getTipoPessoaFornecedor; nothing here copies it into or
	 * out of the two FornecedorDto fields.
	 */
	private Fornecedor fornecedor;

	/**
	 * Needs at least one element, with a MovimentacaoExterna at index 0, before getDataSaida or
	 * getDataDevolucao is called.
	 */
	private List<Movimentacao> movimentacoes;

	private UsuarioSispat usuarioCadastro;

	private EntidadeAdministrativa entidadeAdministrativa;

	private String telefoneEntidadeAdministrativa;

	private String declaracao;

	private UsuarioSispat usuarioResponsavel;

	private String statusTermo;

	/**
	 * The destination and origin supplier Dtos are held apart from the nome, cpf and cnpj strings
	 * below, and this class copies nothing between them.
	 */
	private FornecedorDto fornecedorDtoDestino;

	private FornecedorDto fornecedorDtoOrigem;

	private String nomeDestino;

	private String cpfDestino;

	private String cnpjDestino;

	private String nomeOrigem;

	private String cpfOrigem;

	private String cnpjOrigem;

	private TipoMovimentacao tipoMovimentacao;

	private UnidadeLocalizacaoDto unidadePatrimonioDestinoDto;

	private List<MovimentacaoExternaDto> movimentacoesExternasDto;

	/**
	 * Second list of external movement Dtos, separate from movimentacoesExternasDto; entries are
	 * never moved between the two here.
	 */
	private List<MovimentacaoExternaDto> movimentacoesExternasDtoRem;

	private Date data;

	private EntidadeAdministrativa entidadeAdminDestino;

	private EntidadeAdministrativa entidadeAdminOrigem;

	/**
	 * Label cache that getTipo_de_data overwrites whenever tipoMovimentacao is set.
	 */
	private String tipo_de_data;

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

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setMovimentacoes(List<Movimentacao> movimentacoes) {
		this.movimentacoes = movimentacoes;
	}

	public List<Movimentacao> getMovimentacoes() {
		return movimentacoes;
	}

	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	/**
	 * Returns true only when the supplier's person type equals TipoPessoa.Fisica, and false for
	 * any other type. It dereferences fornecedor, its pessoa and the person type with no null
	 * checks, so a missing one throws NullPointerException.
	 */
	public boolean getTipoPessoaFornecedor() {
		if (fornecedor.getPessoa().getTipoPessoa().equals(TipoPessoa.Fisica)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Formats the movement date of the first movement with SispatStringUtil's short date format
	 * and ignores any later movements. A null or empty list throws, and a first element that is
	 * not a MovimentacaoExterna throws ClassCastException.
	 */
	public String getDataSaida() {
		return SispatStringUtil.converterDataParaFormatoCurto(((MovimentacaoExterna) movimentacoes.get(0)).getDataMovimentacao());
	}

	/**
	 * Same lookup as getDataSaida, with the same preconditions on movimentacoes, but it formats
	 * the first movement's return date.
	 */
	public String getDataDevolucao() {
		return SispatStringUtil.converterDataParaFormatoCurto(((MovimentacaoExterna) movimentacoes.get(0)).getDataRetorno());
	}

	public String getDeclaracao() {
		return declaracao;
	}

	public void setDeclaracao(String declaracao) {
		this.declaracao = declaracao;
	}

	public UsuarioSispat getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(UsuarioSispat usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}

	public FornecedorDto getFornecedorDtoDestino() {
		return fornecedorDtoDestino;
	}

	public void setFornecedorDtoDestino(FornecedorDto fornecedorDtoDestino) {
		this.fornecedorDtoDestino = fornecedorDtoDestino;
	}

	public FornecedorDto getFornecedorDtoOrigem() {
		return fornecedorDtoOrigem;
	}

	public void setFornecedorDtoOrigem(FornecedorDto fornecedorDtoOrigem) {
		this.fornecedorDtoOrigem = fornecedorDtoOrigem;
	}

	public String getNomeDestino() {
		return nomeDestino;
	}

	public void setNomeDestino(String nomeDestino) {
		this.nomeDestino = nomeDestino;
	}

	public String getCpfDestino() {
		return cpfDestino;
	}

	public void setCpfDestino(String cpfDestino) {
		this.cpfDestino = cpfDestino;
	}

	public String getCnpjDestino() {
		return cnpjDestino;
	}

	public void setCnpjDestino(String cnpjDestino) {
		this.cnpjDestino = cnpjDestino;
	}

	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
	}

	public Date getDtSaida() {
		return dtSaida;
	}

	public void setDtSaida(Date dtSaida) {
		this.dtSaida = dtSaida;
	}

	public Date getDtDevolucao() {
		return dtDevolucao;
	}

	public void setDtDevolucao(Date dtDevolucao) {
		this.dtDevolucao = dtDevolucao;
	}

	public List<MovimentacaoExternaDto> getMovimentacoesExternasDto() {
		return movimentacoesExternasDto;
	}

	public void setMovimentacoesExternasDto(List<MovimentacaoExternaDto> movimentacoesExternasDto) {
		this.movimentacoesExternasDto = movimentacoesExternasDto;
	}

	public List<MovimentacaoExternaDto> getMovimentacoesExternasDtoRem() {
		return movimentacoesExternasDtoRem;
	}

	public void setMovimentacoesExternasDtoRem(List<MovimentacaoExternaDto> movimentacoesExternasDtoRem) {
		this.movimentacoesExternasDtoRem = movimentacoesExternasDtoRem;
	}

	public String getTelefoneEntidadeAdministrativa() {
		return telefoneEntidadeAdministrativa;
	}

	public void setTelefoneEntidadeAdministrativa(String telefoneEntidadeAdministrativa) {
		this.telefoneEntidadeAdministrativa = telefoneEntidadeAdministrativa;
	}

	public UnidadeLocalizacaoDto getUnidadePatrimonioDestinoDto() {
		return unidadePatrimonioDestinoDto;
	}

	public void setUnidadePatrimonioDestinoDto(UnidadeLocalizacaoDto unidadePatrimonioDestinoDto) {
		this.unidadePatrimonioDestinoDto = unidadePatrimonioDestinoDto;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public EntidadeAdministrativa getEntidadeAdminDestino() {
		return entidadeAdminDestino;
	}

	public void setEntidadeAdminDestino(EntidadeAdministrativa entidadeAdminDestino) {
		this.entidadeAdminDestino = entidadeAdminDestino;
	}

	public EntidadeAdministrativa getEntidadeAdminOrigem() {
		return entidadeAdminOrigem;
	}

	public void setEntidadeAdminOrigem(EntidadeAdministrativa entidadeAdminOrigem) {
		this.entidadeAdminOrigem = entidadeAdminOrigem;
	}

	public String getNomeOrigem() {
		return nomeOrigem;
	}

	public void setNomeOrigem(String nomeOrigem) {
		this.nomeOrigem = nomeOrigem;
	}

	public String getCpfOrigem() {
		return cpfOrigem;
	}

	public void setCpfOrigem(String cpfOrigem) {
		this.cpfOrigem = cpfOrigem;
	}

	public String getCnpjOrigem() {
		return cnpjOrigem;
	}

	public void setCnpjOrigem(String cnpjOrigem) {
		this.cnpjOrigem = cnpjOrigem;
	}

	/**
	 * Recomputes the label on each call while tipoMovimentacao is set and stores it in the field.
	 * RetornoPorManutencaoReparo gives "Data de Recebimento:", and every other type gives "Data da
	 * Movimentação:". When tipoMovimentacao is null, the field comes back unchanged: the last
	 * value set or computed, or null.
	 */
	public String getTipo_de_data() {
		if (tipoMovimentacao != null) {
			if (tipoMovimentacao.equals(TipoMovimentacao.RetornoPorManutencaoReparo)) {
				this.tipo_de_data = "Data de Recebimento:";
			} else {
				this.tipo_de_data = "Data da Movimentação:";
			}
		}
		return tipo_de_data;
	}

	/**
	 * A value set here survives only while tipoMovimentacao is null; once a type is set, the next
	 * getter call replaces it.
	 */
	public void setTipo_de_data(String tipo_de_data) {
		this.tipo_de_data = tipo_de_data;
	}

	public String getStatusTermo() {
		return statusTermo;
	}

	public void setStatusTermo(String statusTermo) {
		this.statusTermo = statusTermo;
	}

	/**
	 * Shows only the term number, so an unset number prints as "[TERMO:null]".
	 */
	@Override
	public String toString() {
		return "[TERMO:" + this.numTermo + "]";
	}
}
