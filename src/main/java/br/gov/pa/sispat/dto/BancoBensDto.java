/*
 * Conversation-scoped Seam component, registered as bancoBensDto, that carries one Patrimonio with
 * an EntidadeAdministrativa and an EntidadeAdministrativaRequisitante, four UsuarioSispat and Date
 * pairs for insercao, autorizacao, requisicao and atualizacao, a StatusRequisicao and three
 * TipoBoleano flags. All state sits in nullable fields behind unchecked getters and setters. The
 * hashCode and equals at the end define value identity over all sixteen fields: scalar fields
 * through their own equals, entity references through their getId() values.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.StatusRequisicao;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("bancoBensDto")
public class BancoBensDto
                       extends AbstractSispatDto {

    
    /**
     * Fixed serial version, so serialized conversation state stays readable only while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 6941269719303509635L;
    
    private Integer id;
    
    private Date dataInsercao;

    private Date dataAutorizacao;
    
    private Date dataAtualizacao;
    
    private Date dataRequisicao;

	/**
	 * Each UsuarioSispat field pairs by name with one of the Date fields above, but the setters
	 * are independent, so nothing keeps a user and its date in step.
	 */
	private UsuarioSispat usuarioInsercao;

	private UsuarioSispat usuarioAutorizacao;
    
    private UsuarioSispat usuarioRequisicao;
    
    private UsuarioSispat usuarioAtualizacao;

	/**
	 * The owning and the requesting entity are separate references; equals compares each only by
	 * getId(), so different instances with the same id count as the same.
	 */
	private EntidadeAdministrativa entidadeAdministrativa;
	
	private EntidadeAdministrativa entidadeAdministrativaRequisitante;
	
	private Patrimonio patrimonio;
	
	private StatusRequisicao avaliacaoRequisicao;
	
	/**
	 * TipoBoleano instead of a primitive boolean, so each flag may also be null, and in equals a
	 * null flag matches only another null flag.
	 */
	private TipoBoleano isRequisitado;
	
	private TipoBoleano isAutorizado;
	
	private TipoBoleano isRequisitadoUsuario;
	
	

	/**
	 * Leaves every field null; callers fill it through the setters before use.
	 */
	public BancoBensDto() { }

    
    public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getId() {
		return this.id;
	}
	
	
	public void setDataInsercao(Date dataInsercao) {
		this.dataInsercao = dataInsercao;
	}
	public Date getDataInsercao() {
		return dataInsercao;
	}
	
	public void setDataAutorizacao(Date dataAutorizacao) {
		this.dataAutorizacao = dataAutorizacao;
	}
	
	public Date getDataAutorizacao() {
		return dataAutorizacao;
	}
	
	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
	
	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}
	
	public void setDataRequisicao(Date dataRequisicao) {
		this.dataRequisicao = dataRequisicao;
	}
	
	public Date getDataRequisicao() {
		return dataRequisicao;
	}

	public UsuarioSispat getUsuarioInsercao() {
		return usuarioInsercao;
	}

	public void setUsuarioInsercao(UsuarioSispat usuarioInsercao) {
		this.usuarioInsercao = usuarioInsercao;
	}

	public UsuarioSispat getUsuarioAutorizacao() {
		return usuarioAutorizacao;
	}
	
	public void setUsuarioAutorizacao(UsuarioSispat usuarioAutorizacao) {
		this.usuarioAutorizacao = usuarioAutorizacao;
	}
	
	public UsuarioSispat getUsuarioRequisicao() {
		return usuarioRequisicao;
	}
	
	public void setUsuarioRequisicao(UsuarioSispat usuarioRequisicao) {
		this.usuarioRequisicao = usuarioRequisicao;
	}
	
	
	public UsuarioSispat getUsuarioAtualizacao() {
		return usuarioAtualizacao;
	}
	
	public void setUsuarioAtualizacao(UsuarioSispat usuarioAtualizacao) {
		this.usuarioAtualizacao = usuarioAtualizacao;
	}
	
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}
	
	public EntidadeAdministrativa getEntidadeAdministrativaRequisitante() {
		return entidadeAdministrativaRequisitante;
	}
	
	public void setEntidadeAdministrativaRequisitante(
			EntidadeAdministrativa entidadeAdministrativaRequisitante) {
		this.entidadeAdministrativaRequisitante = entidadeAdministrativaRequisitante;
	}

	public Patrimonio getPatrimonio() {
		return patrimonio;
	}

	public void setPatrimonio(Patrimonio patrimonio) {
		this.patrimonio = patrimonio;
	}

	public TipoBoleano getIsRequisitado() {
		return isRequisitado;
	}

	public void setIsRequisitado(TipoBoleano isRequisitado) {
		this.isRequisitado = isRequisitado;
	}

	public TipoBoleano getIsAutorizado() {
		return isAutorizado;
	}

	public void setIsAutorizado(TipoBoleano isAutorizado) {
		this.isAutorizado = isAutorizado;
	}

	public TipoBoleano getIsRequisitadoUsuario() {
		return isRequisitadoUsuario;
	}

	public void setIsRequisitadoUsuario(TipoBoleano isRequisitadoUsuario) {
		this.isRequisitadoUsuario = isRequisitadoUsuario;
	}

	public StatusRequisicao getAvaliacaoRequisicao() {
		return avaliacaoRequisicao;
	}

	public void setAvaliacaoRequisicao(StatusRequisicao avaliacaoRequisicao) {
		this.avaliacaoRequisicao = avaliacaoRequisicao;
	}

	/**
	 * Folds all sixteen fields in declaration order, each as result = 31 * result + fieldHash with
	 * null giving 0; for example, if avaliacaoRequisicao hashes to 7 and dataAtualizacao is null,
	 * the first two steps give 31 * (31 * 1 + 7) + 0 = 1178. Int overflow wraps silently, which
	 * the hashCode contract permits. Because every field is mutable, calling a setter changes the
	 * hash, so an instance changed after it is placed in a HashSet or used as a HashMap key is no
	 * longer found there.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((avaliacaoRequisicao == null) ? 0 : avaliacaoRequisicao
						.hashCode());
		result = prime * result
				+ ((dataAtualizacao == null) ? 0 : dataAtualizacao.hashCode());
		result = prime * result
				+ ((dataAutorizacao == null) ? 0 : dataAutorizacao.hashCode());
		result = prime * result
				+ ((dataInsercao == null) ? 0 : dataInsercao.hashCode());
		result = prime * result
				+ ((dataRequisicao == null) ? 0 : dataRequisicao.hashCode());
		result = prime
				* result
				+ ((entidadeAdministrativa == null) ? 0
						: entidadeAdministrativa.hashCode());
		result = prime
				* result
				+ ((entidadeAdministrativaRequisitante == null) ? 0
						: entidadeAdministrativaRequisitante.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result
				+ ((isAutorizado == null) ? 0 : isAutorizado.hashCode());
		result = prime * result
				+ ((isRequisitado == null) ? 0 : isRequisitado.hashCode());
		result = prime
				* result
				+ ((isRequisitadoUsuario == null) ? 0 : isRequisitadoUsuario
						.hashCode());
		result = prime * result
				+ ((patrimonio == null) ? 0 : patrimonio.hashCode());
		result = prime
				* result
				+ ((usuarioAtualizacao == null) ? 0 : usuarioAtualizacao
						.hashCode());
		result = prime
				* result
				+ ((usuarioAutorizacao == null) ? 0 : usuarioAutorizacao
						.hashCode());
		result = prime
				* result
				+ ((usuarioInsercao == null) ? 0 : usuarioInsercao.hashCode());
		result = prime
				* result
				+ ((usuarioRequisicao == null) ? 0 : usuarioRequisicao
						.hashCode());
		return result;
	}

	/**
	 * Compares the same sixteen fields as hashCode and returns false at the first mismatch. Scalar
	 * and enum-like fields use their own equals, while Patrimonio, both EntidadeAdministrativa
	 * fields and the four UsuarioSispat fields match on getId() only.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of a subclass is never equal to a
		// plain BancoBensDto, even with identical field values.
		if (getClass() != obj.getClass())
			return false;
		BancoBensDto other = (BancoBensDto) obj;
		// Each null check comes first so that two null fields match and a null on only one side
		// fails without calling a method on null.
		if (avaliacaoRequisicao == null) {
			if (other.avaliacaoRequisicao != null)
				return false;
		} else if (!avaliacaoRequisicao.equals(other.avaliacaoRequisicao))
			return false;
		if (dataAtualizacao == null) {
			if (other.dataAtualizacao != null)
				return false;
		} else if (!dataAtualizacao.equals(other.dataAtualizacao))
			return false;
		if (dataAutorizacao == null) {
			if (other.dataAutorizacao != null)
				return false;
		} else if (!dataAutorizacao.equals(other.dataAutorizacao))
			return false;
		if (dataInsercao == null) {
			if (other.dataInsercao != null)
				return false;
		} else if (!dataInsercao.equals(other.dataInsercao))
			return false;
		if (dataRequisicao == null) {
			if (other.dataRequisicao != null)
				return false;
		} else if (!dataRequisicao.equals(other.dataRequisicao))
			return false;
		// Entity fields match on getId(): the other side's null is checked explicitly, but a
		// non-null entity whose getId() returns null makes this line throw NullPointerException,
		// so entities must have ids before being compared.
		if (entidadeAdministrativa == null) {
			if (other.entidadeAdministrativa != null)
				return false;
		} else if (other.entidadeAdministrativa == null
				|| !entidadeAdministrativa.getId().equals(other.entidadeAdministrativa.getId()))
			return false;
		if (entidadeAdministrativaRequisitante == null) {
			if (other.entidadeAdministrativaRequisitante != null)
				return false;
		} else if (other.entidadeAdministrativaRequisitante == null
				|| !entidadeAdministrativaRequisitante.getId().equals(other.entidadeAdministrativaRequisitante.getId()))
			return false;
		// Ids are compared by value, and two null ids match, so two new DTOs with the same other
		// fields are equal even before either has an id.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (isAutorizado == null) {
			if (other.isAutorizado != null)
				return false;
		} else if (!isAutorizado.equals(other.isAutorizado))
			return false;
		if (isRequisitado == null) {
			if (other.isRequisitado != null)
				return false;
		} else if (!isRequisitado.equals(other.isRequisitado))
			return false;
		if (isRequisitadoUsuario == null) {
			if (other.isRequisitadoUsuario != null)
				return false;
		} else if (!isRequisitadoUsuario.equals(other.isRequisitadoUsuario))
			return false;
		// Same id rule as the entity fields: two different Patrimonio instances that share an id
		// make this field match.
		if (patrimonio == null) {
			if (other.patrimonio != null)
				return false;
		} else if (other.patrimonio == null
				|| !patrimonio.getId().equals(other.patrimonio.getId()))
			return false;
		// The four user references follow the same getId() rule, so each UsuarioSispat set on
		// either side needs a non-null id.
		if (usuarioAtualizacao == null) {
			if (other.usuarioAtualizacao != null)
				return false;
		} else if (other.usuarioAtualizacao == null
				|| !usuarioAtualizacao.getId().equals(other.usuarioAtualizacao.getId()))
			return false;
		if (usuarioAutorizacao == null) {
			if (other.usuarioAutorizacao != null)
				return false;
		} else if (other.usuarioAutorizacao == null
				|| !usuarioAutorizacao.getId().equals(other.usuarioAutorizacao.getId()))
			return false;
		if (usuarioInsercao == null) {
			if (other.usuarioInsercao != null)
				return false;
		} else if (other.usuarioInsercao == null
				|| !usuarioInsercao.getId().equals(other.usuarioInsercao.getId()))
			return false;
		if (usuarioRequisicao == null) {
			if (other.usuarioRequisicao != null)
				return false;
		} else if (other.usuarioRequisicao == null
				|| !usuarioRequisicao.getId().equals(other.usuarioRequisicao.getId()))
			return false;
		// Reached only when all sixteen fields matched; fields inherited from AbstractSispatDto
		// are never compared, since super.equals is not called.
		return true;
	}

}
