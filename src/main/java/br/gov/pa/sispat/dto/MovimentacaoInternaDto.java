/*
 * Carries the data of a Movimentacao of a Registro between two UnidadeLocalizacao. It is a Seam
 * component named movimentacaoInternaDto and kept in conversation scope. Origin and destination
 * are held both as entities and as UnidadeLocalizacaoDto. The DTO pair is created when the object
 * is constructed, and the full constructor may replace it with null. There is no position or
 * stateItem, and this class adds no equals or hashCode of its own.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.TermoDoacao;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("movimentacaoInternaDto")
public class MovimentacaoInternaDto extends AbstractSispatDto {


    /**
     * Fixed so that serialized conversation state stays readable; changing it breaks instances
     * serialized earlier.
     */
    private static final long serialVersionUID = -1502003429190318893L;
    private Long id;
    private Long sequencia;
	private TipoMovimentacao tipoMovimentacao;
	private Registro registro;
	private Date dataMovimentacao;
	private Date dataAtualizacao;
	private Date dataRetorno;
	private Date dataRecebimento;
	/**
	 * The entity form of each side. The DTO pair below is a separate reference, and no setter
	 * copies one form into the other.
	 */
	private UnidadeLocalizacao unidadeLocalizacaoOrigem;
	private UnidadeLocalizacao unidadeLocalizacaoDestino;
	private TermoMovimentacao termoMovimentacao;
	private TermoManutencaoReparo termoManutencaoReparo;
	private TermoDoacao termoDoacao;
	private TipoTermo tipoTermo;
	private UsuarioSispat usuarioCadastro;
    private UsuarioSispat usuarioRecebimento;
	
	private Date dataCadastro;
	
	/**
	 * Created eagerly, so on an instance built without the full constructor both DTO getters
	 * return a non-null empty UnidadeLocalizacaoDto.
	 */
	private UnidadeLocalizacaoDto unidadeLocalizacaoDtoDestino = new UnidadeLocalizacaoDto();
	private UnidadeLocalizacaoDto unidadeLocalizacaoDtoOrigem = new UnidadeLocalizacaoDto();
	private EntidadeAdministrativa entidadeAdministrativa;
	private RegistroDto registroDto;
	/**
	 * Null until set, in every constructor.
	 */
	private List<RegistroDto> registrosSelecionados;
	
	private String observacao;
	
	private boolean alterar;
	private boolean excluir;
	
	private String numeroTermo;
    /**
     * The accessors are isMigracao and setMigracao, so the bean property is named migracao. It
     * stays false unless set, because no constructor touches it.
     */
    private boolean isMigracao = false;
	
	/**
	 * Leaves the two eager DTOs in place; every other reference is null and the flags are false.
	 */
	public MovimentacaoInternaDto() {
	}
	
	/**
	 * Wraps one record DTO; both location DTOs keep their eager empty instances.
	 */
	public MovimentacaoInternaDto( RegistroDto registroDto ) {
		this.registroDto = registroDto;
	}
	
	/**
	 * Sets only the two entity sides, leaving the DTO pair as fresh empty instances rather than
	 * derived from these entities.
	 */
	public MovimentacaoInternaDto(UnidadeLocalizacao unidadeLocalizacaoOrigem, UnidadeLocalizacao  unidadeLocalizacaoDestino){
		this.unidadeLocalizacaoOrigem = unidadeLocalizacaoOrigem;	
		this.unidadeLocalizacaoDestino = unidadeLocalizacaoDestino;
	}

	/**
	 * The argument order differs from the field order: sequencia comes after registro, numeroTermo
	 * after tipoTermo, and the DTO destination comes before the DTO origin. Swapped same-typed
	 * arguments compile silently. The eager DTOs are overwritten even with null.
	 * entidadeAdministrativa, registroDto, registrosSelecionados, alterar, excluir and isMigracao
	 * are not set here.
	 */
	public MovimentacaoInternaDto(Long id, TipoMovimentacao tipoMovimentacao,
			Registro registro, Long sequencia, UnidadeLocalizacao unidadeLocalizacaoOrigem,
			UnidadeLocalizacao unidadeLocalizacaoDestino, Date dataMovimentacao,
			Date dataAtualizacao, Date dataRetorno, Date dataRecebimento,
			Date dataCadastro, TipoTermo tipoTermo, String numeroTermo, TermoMovimentacao termoMovimentacao,
			TermoManutencaoReparo termoManutencaoReparo,
			TermoDoacao termoDoacao, UsuarioSispat usuarioCadastro,
            UsuarioSispat usuarioRecebimento,
			UnidadeLocalizacaoDto unidadeLocalizacaoDtoDestino,
			UnidadeLocalizacaoDto unidadeLocalizacaoDtoOrigem, String observacao) {
		super();
		this.id = id;
		this.tipoMovimentacao = tipoMovimentacao;
		this.registro = registro;
		this.sequencia = sequencia;
		this.unidadeLocalizacaoOrigem = unidadeLocalizacaoOrigem;
		this.unidadeLocalizacaoDestino = unidadeLocalizacaoDestino;
		this.dataMovimentacao = dataMovimentacao;
		this.dataAtualizacao = dataAtualizacao;
		this.dataRetorno = dataRetorno;
		this.dataRecebimento = dataRecebimento;
		this.dataCadastro = dataCadastro;
		this.tipoTermo = tipoTermo;
		this.numeroTermo = numeroTermo;
		this.termoMovimentacao = termoMovimentacao;
		this.termoManutencaoReparo = termoManutencaoReparo;
		this.termoDoacao = termoDoacao;
		this.usuarioCadastro = usuarioCadastro;
        this.usuarioRecebimento = usuarioRecebimento;
		this.unidadeLocalizacaoDtoDestino = unidadeLocalizacaoDtoDestino;
		this.unidadeLocalizacaoDtoOrigem = unidadeLocalizacaoDtoOrigem;
		this.observacao = observacao;
	}
	
	


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	
	
	
	public Long getSequencia() {
		return sequencia;
	}

	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}

	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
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

	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	public Date getDataRetorno() {
		return dataRetorno;
	}

	public void setDataRetorno(Date dataRetorno) {
		this.dataRetorno = dataRetorno;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public UnidadeLocalizacao getUnidadeLocalizacaoOrigem() {
		return unidadeLocalizacaoOrigem;
	}

	public void setUnidadeLocalizacaoOrigem(
			UnidadeLocalizacao unidadeLocalizacaoOrigem) {
		this.unidadeLocalizacaoOrigem = unidadeLocalizacaoOrigem;
	}

	public UnidadeLocalizacao getUnidadeLocalizacaoDestino() {
		return unidadeLocalizacaoDestino;
	}

	public void setUnidadeLocalizacaoDestino(
			UnidadeLocalizacao unidadeLocalizacaoDestino) {
		this.unidadeLocalizacaoDestino = unidadeLocalizacaoDestino;
	}

	
	public UnidadeLocalizacaoDto getUnidadeLocalizacaoDtoDestino() {
		return unidadeLocalizacaoDtoDestino;
	}

	public void setUnidadeLocalizacaoDtoDestino(
			UnidadeLocalizacaoDto unidadeLocalizacaoDtoDestino) {
		this.unidadeLocalizacaoDtoDestino = unidadeLocalizacaoDtoDestino;
	}

	public RegistroDto getRegistroDto() {
		return registroDto;
	}



	public void setRegistroDto(RegistroDto registroDto) {
		this.registroDto = registroDto;
	}



	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up here.
	 */
	public List<RegistroDto> getRegistrosSelecionados() {
		return registrosSelecionados;
	}

	public void setRegistrosSelecionados(
			List<RegistroDto> registrosSelecionados) {
		this.registrosSelecionados = registrosSelecionados;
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

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public UnidadeLocalizacaoDto getUnidadeLocalizacaoDtoOrigem() {
		return unidadeLocalizacaoDtoOrigem;
	}

	public void setUnidadeLocalizacaoDtoOrigem(
			UnidadeLocalizacaoDto unidadeLocalizacaoDtoOrigem) {
		this.unidadeLocalizacaoDtoOrigem = unidadeLocalizacaoDtoOrigem;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public TipoTermo getTipoTermo() {
		return tipoTermo;
	}

	public void setTipoTermo(TipoTermo tipoTermo) {
		this.tipoTermo = tipoTermo;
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

    public boolean isMigracao() {
        return isMigracao;
    }

    public void setMigracao(boolean isMigracao) {
        this.isMigracao = isMigracao;
    }
    
    public UsuarioSispat getUsuarioRecebimento() {
        return usuarioRecebimento;
    }

    public void setUsuarioRecebimento(UsuarioSispat usuarioRecebimento) {
        this.usuarioRecebimento = usuarioRecebimento;
    }

    /**
     * Prints only id, tipo de movimentação and data de movimentação; null values appear as the
     * text null.
     */
    @Override
    public String toString(){
        return "[ID:"+this.id+" ,TIPO MOVIMENTAÇÃO:"+this.tipoMovimentacao+",DATA MOVIMENTAÇÂO:"+this.dataMovimentacao+"]";
    }
	
	
}
