/*
 * Carries the data of one Movimentacao of a Registro from an origin to a destination. The class is
 * a Seam component named movimentacaoExternaDto and kept in conversation scope, so a single
 * instance lasts across the requests of one conversation. Each side can be held in four forms: an
 * EntidadeAdministrativa, a Fornecedor, a FornecedorDto, or loose name, CPF and CNPJ strings. No
 * setter copies one form into another, so callers keep them in step. equals and hashCode use the
 * same six fields, and position and stateItem place the object in a list of a term's items.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.TermoDoacao;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.list.Listable;
import br.gov.pa.sispat.util.list.TipoItemLista;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("movimentacaoExternaDto")
public class MovimentacaoExternaDto extends AbstractSispatDto implements Listable {
	
	/**
	 * Fixed so that serialized instances, such as saved conversation state, stay readable;
	 * changing it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 3647461602136652696L;
	/**
	 * Part of the equality key together with numeroTermo, registro, registroDto, tipoMovimentacao
	 * and tipoTermo.
	 */
	private Long id;
	private TipoMovimentacao tipoMovimentacao;
	private Registro registro;
	private Date dataMovimentacao;
	private Date dataAtualizacao;
	private Date dataRetorno;
	private Date dataRecebimento;
	private Long sequencia;
	private TipoTermo tipoTermo;
	
	/**
	 * Origin and destination as administrative entities; the Fornecedor pair below is the
	 * alternative when a side is a supplier, and either may stay null.
	 */
	private EntidadeAdministrativa entidadeAdministrativaOrigem;
	private EntidadeAdministrativa entidadeAdministrativaDestino;
	
	private Fornecedor fornecedorOrigem;
	private Fornecedor fornecedorDestino;
	
	/**
	 * A single record's DTO, separate from the selected list below; it is part of the equality
	 * key, while the list is not.
	 */
	private RegistroDto registroDto;
	/**
	 * Null in every constructor; set it before iterating, or getRegistrosDtoSelecionados returns
	 * null.
	 */
	private List<RegistroDto> registrosDtoSelecionados;
	private FornecedorDto fornecedorDtoOrigem;
	private FornecedorDto fornecedorDtoDestino;
	
	/**
	 * Plain text copies of each side's name and documents, independent of the Fornecedor fields,
	 * so reading a Fornecedor never fills these.
	 */
	private String nomeOrigem;
	private String nomeDestino;
	private String cpfOrigem;
	private String cnpjOrigem;
	private String cpfDestino;
	private String cnpjDestino;
	
	/**
	 * Three term slots held side by side; nothing here requires that only one be set or that the
	 * set one match tipoTermo.
	 */
	private TermoMovimentacao termoMovimentacao;
	private TermoManutencaoReparo termoManutencaoReparo;
	private TermoDoacao termoDoacao;

	private String numeroTermo;

	private String observacao;

	private UsuarioSispat usuarioCadastro;
    private UsuarioSispat usuarioRecebimento;

	private Date dataCadastro;
	
	private EntidadeAdministrativa entidadeAdministrativa;
	
	/**
	 * Both flags start false in every constructor: explicitly in the no-argument one, and by the
	 * Java default for boolean fields in the others.
	 */
	private boolean alterar;
	private boolean excluir;
	
    /**
     * The no-argument form, which is the one a framework uses for reflective instantiation; all
     * references start null.
     */
    public MovimentacaoExternaDto() {
		alterar = false;
		excluir = false;
    }
    
    /**
     * Wraps one record DTO and leaves every other field null, with both flags false.
     */
    public MovimentacaoExternaDto( RegistroDto registroDto ) {
    	this.registroDto = registroDto;
    }
    
    /**
     * Fills both sides in one call; pass null for the entity pair or for the supplier pair,
     * whichever form a side does not use. The registro, dates and terms stay null.
     */
    public MovimentacaoExternaDto(EntidadeAdministrativa EntidadeAdministrativaOrigem, EntidadeAdministrativa entidadeAdministrativaDestino, Fornecedor fornecedorOrigem, Fornecedor fornecedorDestino){
		this.entidadeAdministrativaOrigem = EntidadeAdministrativaOrigem;	
		this.entidadeAdministrativaDestino = entidadeAdministrativaDestino;
		this.fornecedorOrigem = fornecedorOrigem;
		this.fornecedorDestino = fornecedorDestino;
	}

	public Long getId() {
		return id;
	}



	public void setId(Long id) {
		this.id = id;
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



	public RegistroDto getRegistroDto() {
		return registroDto;
	}



	public void setRegistroDto(RegistroDto registroDto) {
		this.registroDto = registroDto;
	}



	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes show up here.
	 */
	public List<RegistroDto> getRegistrosDtoSelecionados() {
		return registrosDtoSelecionados;
	}



	public void setRegistrosDtoSelecionados(
			List<RegistroDto> registrosDtoSelecionados) {
		this.registrosDtoSelecionados = registrosDtoSelecionados;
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



	public Fornecedor getFornecedorOrigem() {
		return fornecedorOrigem;
	}



	public void setFornecedorOrigem(Fornecedor fornecedorOrigem) {
		this.fornecedorOrigem = fornecedorOrigem;
	}



	public Fornecedor getFornecedorDestino() {
		return fornecedorDestino;
	}



	public void setFornecedorDestino(Fornecedor fornecedorDestino) {
		this.fornecedorDestino = fornecedorDestino;
	}



	public FornecedorDto getFornecedorDtoOrigem() {
		return fornecedorDtoOrigem;
	}



	public void setFornecedorDtoOrigem(FornecedorDto fornecedorDtoOrigem) {
		this.fornecedorDtoOrigem = fornecedorDtoOrigem;
	}



	public FornecedorDto getFornecedorDtoDestino() {
		return fornecedorDtoDestino;
	}



	public void setFornecedorDtoDestino(FornecedorDto fornecedorDtoDestino) {
		this.fornecedorDtoDestino = fornecedorDtoDestino;
	}



	public String getNomeOrigem() {
		return nomeOrigem;
	}



	public void setNomeOrigem(String nomeOrigem) {
		this.nomeOrigem = nomeOrigem;
	}



	public String getNomeDestino() {
		return nomeDestino;
	}



	public void setNomeDestino(String nomeDestino) {
		this.nomeDestino = nomeDestino;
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



	public String getObservacao() {
		return observacao;
	}



	public void setObservacao(String observacao) {
		this.observacao = observacao;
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



	public Long getSequencia() {
		return sequencia;
	}



	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}



	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}



	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}



	public EntidadeAdministrativa getEntidadeAdministrativaOrigem() {
		return entidadeAdministrativaOrigem;
	}



	public void setEntidadeAdministrativaOrigem(EntidadeAdministrativa entidadeAdministrativaOrigem) {
		this.entidadeAdministrativaOrigem = entidadeAdministrativaOrigem;
	}



	public EntidadeAdministrativa getEntidadeAdministrativaDestino() {
		return entidadeAdministrativaDestino;
	}



	public void setEntidadeAdministrativaDestino(EntidadeAdministrativa entidadeAdministrativaDestino) {
		this.entidadeAdministrativaDestino = entidadeAdministrativaDestino;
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

	/**
	 * Prints only id, tipoMovimentacao and dataMovimentacao; null values appear as the text null.
	 */
	@Override
    public String toString(){
        return "[id:"+this.id+", tipo de movimentacao:"+this.tipoMovimentacao+" , data movimentacao:"+this.dataMovimentacao+"]";
    }

	/**
	 * Folds the six key fields in a fixed order as result = 31 * result + fieldHash, with 0 for
	 * null. With all six null the result is 31^6 = 887503681, so fresh instances collide. The int
	 * arithmetic wraps on overflow. Changing any key field while the object sits in a hash-based
	 * collection moves its bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result
				+ ((numeroTermo == null) ? 0 : numeroTermo.hashCode());
		result = prime * result
				+ ((registro == null) ? 0 : registro.hashCode());
		result = prime * result
				+ ((registroDto == null) ? 0 : registroDto.hashCode());
		result = prime
				* result
				+ ((tipoMovimentacao == null) ? 0 : tipoMovimentacao.hashCode());
		result = prime * result
				+ ((tipoTermo == null) ? 0 : tipoTermo.hashCode());
		return result;
	}

	/**
	 * Matches exactly the fields hashCode uses, so equal objects hash alike. Two null values count
	 * as equal, and getClass() makes a subclass instance unequal to this class. The dates, users,
	 * origin, destination, position and stateItem are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MovimentacaoExternaDto other = (MovimentacaoExternaDto) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (numeroTermo == null) {
			if (other.numeroTermo != null)
				return false;
		} else if (!numeroTermo.equals(other.numeroTermo))
			return false;
		if (registro == null) {
			if (other.registro != null)
				return false;
		} else if (!registro.equals(other.registro))
			return false;
		if (registroDto == null) {
			if (other.registroDto != null)
				return false;
		} else if (!registroDto.equals(other.registroDto))
			return false;
		if (tipoMovimentacao == null) {
			if (other.tipoMovimentacao != null)
				return false;
		} else if (!tipoMovimentacao.equals(other.tipoMovimentacao))
			return false;
		if (tipoTermo == null) {
			if (other.tipoTermo != null)
				return false;
		} else if (!tipoTermo.equals(other.tipoTermo))
			return false;
		return true;
	}
    
    
	/** Position in the list of the term's items (ListDtoUtil). */
	private Integer position;

	/** State of the item in the list of the term's items (ListDtoUtil). */
	private TipoItemLista stateItem;

	/**
	 * Neither position nor stateItem enters equals or hashCode, so moving an item or changing its
	 * state keeps its identity in collections.
	 */
	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public TipoItemLista getStateItem() {
		return stateItem;
	}

	public void setStateItem(TipoItemLista stateItem) {
		this.stateItem = stateItem;
	}
}
