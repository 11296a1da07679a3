/*
 * Maps one row of the sispat LAUDO_AVALIACAO table through JPA. It holds a number, a parecer text,
 * a process number and links to an EntidadeAdministrativa, a UnidadeLocalizacao and a
 * ComissaoAvaliacao. Its AvaliacaoPatrimonio records are reached through the inverse avaliacoes
 * list, and two enum columns keep an active state and a linking flag. Every accessor only reads or
 * replaces a field, so all the rules come from the mapping annotations.
 */
package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.validator.NotNull;

@Entity
@Table(name="LAUDO_AVALIACAO", schema="sispat")
public class LaudoAvaliacao extends AbstractEntity {
	
	private static final long serialVersionUID = -7024042957021898563L;

	/**
	 * The database assigns the key on insert (IDENTITY), so id stays null on a new instance until
	 * it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Long id;
	
	@Column(name="NUMERO")
	private String numeroLaudo;
	
	/**
	 * Must be non-null to pass Hibernate Validator, and the ID_ENTIDADE_ADMINISTRATIVA foreign key
	 * is written from this field.
	 */
	@NotNull
	@ManyToOne
	@JoinColumn(name="ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	@Column(name="PARECER")
	private String parecer;
	
	@ManyToOne
	@JoinColumn(name="ID_UNIDADE_LOCALIZACAO")
	private UnidadeLocalizacao unidadeLocalizacao;
	
	@Column(name="NUMERO_PROCESSO")
	private String numeroProcesso;
	
	@ManyToOne
	@JoinColumn(name = "ID_COMISSAO")
	private ComissaoAvaliacao comissaoAvaliacao;
	
	/**
	 * Inverse side: the foreign key is kept by the laudoAvaliacao field of each
	 * AvaliacaoPatrimonio, so adding to or removing from this list alone changes nothing in the
	 * database.
	 */
	@OneToMany(mappedBy = "laudoAvaliacao")
	private List<AvaliacaoPatrimonio> avaliacoes;
	
	@NotNull
	@Enumerated
	@Column(name = "ATIVO", nullable = false)
	private Situacao ativo;
	
	@Enumerated
	@Column(name="STATUS_VINCULACAO", nullable=false)
	private TipoBoleano isVinculado;
	
	public LaudoAvaliacao() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumeroLaudo() {
		return numeroLaudo;
	}

	public void setNumeroLaudo(String numeroLaudo) {
		this.numeroLaudo = numeroLaudo;
	}

	public String getParecer() {
		return parecer;
	}

	public void setParecer(String parecer) {
		this.parecer = parecer;
	}

	public UnidadeLocalizacao getUnidadeLocalizacao() {
		return unidadeLocalizacao;
	}

	public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
		this.unidadeLocalizacao = unidadeLocalizacao;
	}

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public ComissaoAvaliacao getComissaoAvaliacao() {
		return comissaoAvaliacao;
	}

	public void setComissaoAvaliacao(ComissaoAvaliacao comissaoAvaliacao) {
		this.comissaoAvaliacao = comissaoAvaliacao;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public List<AvaliacaoPatrimonio> getAvaliacoes() {
		return avaliacoes;
	}

	public void setAvaliacoes(List<AvaliacaoPatrimonio> avaliacoes) {
		this.avaliacoes = avaliacoes;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public TipoBoleano getIsVinculado() {
		return isVinculado;
	}

	public void setIsVinculado(TipoBoleano isVinculado) {
		this.isVinculado = isVinculado;
	}
	
}
