package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.validator.NotNull;

/**
 * Entidade que contem os dados do Termo de Movimentacao (cadastro, transferencia interna,
 * transferencia externa, recolhimento).
 *
 */
@Entity
@Table(name = "TERMO_MOVIMENTACAO", schema = "sispat")
public class TermoMovimentacao extends AbstractEntity {
	
	private static final long serialVersionUID = 1922024124652243966L;

	/**
	 * Identificador
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", nullable = false, insertable = false, updatable = false)
	private Long id;
	
	/**
	 * Numero do Termo de Movimentacao
	 */
	
	@Column(name = "NUMERO")
	private String numTermo;
	
	/**
	 * Data do Termo de Movimentacao
	 */
	@NotNull(message = "Informe a data do termo de movimenta\u00E7\u00E3o")
    @Column(name = "DATA")
	private Date dtTermo;
	
	/**
	 * Tipo de Movimentacao
	 */
	@Enumerated
	@Column(name = "TIPO_MOVIMENTACAO")
	private TipoMovimentacao tipoMovimentacao;
	
	/**
	 * Movimentações do termo
	 */
	
	@OneToMany(mappedBy="termoMovimentacao")
	private List<Movimentacao> movimentacoes;
	
	/**
	 * Unidade de Localizacao de origem
	 */
	@OneToOne
	@JoinColumn(name="ID_UNIDADE_ORIGEM")
	private UnidadeLocalizacao unidadeLocalizacaoOrgem;
	
	/**
	 * Unidade de Localizacao de destino
	 */
	@OneToOne
	@JoinColumn(name="ID_UNIDADE_DESTINO")
	private UnidadeLocalizacao unidadeLocalizacaodestino;
	
	/**
	 * Observação
	 */
	@Column(name="OBSERVACAO")
	private String observacao;
	
	/**
	 * Usuario que cadastrou
	 */
	@ManyToOne
	@JoinColumn(name="ID_USUARIO")
	private UsuarioSispat usuarioCadastro;
	
	/**
	 * Número do Ofício
	 */
	@Column(name = "NUMERO_OFICIO")
	private String numeroOficio;
	
	/**
	 * Data do Ofício
	 */
	@Column(name = "DATA_OFICIO")
	private Date dataOficio;
	
	/**
	 *  Unidade externa que faz parte da movimentação.
	 */
	@ManyToOne
	@JoinColumn(name ="ID_UNIDADE_EXTERNA")
	private UnidadeExterna unidadeExterna;	

	/**
	 * @param numTermo the numTermo to set
	 */
	public void setNumTermo(String numTermo) {
		this.numTermo = numTermo;
	}

	/**
	 * @return the numTermo
	 */
	public String getNumTermo() {
		return numTermo;
	}
	
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		// The ID column is left out of every INSERT and UPDATE and comes only from the database
		// identity, so a value set here is never written.
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return the tipoMovimentacao
	 */
	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}
	
	/**
	 * @param observacao the observacao to set
	 */
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * @return the observacao
	 */
	public String getObservacao() {
		return observacao;
	}

	/**
	 * @param tipoMovimentacao the tipoMovimentacao to set
	 */
	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		// This is stored as the constant's ordinal because of plain @Enumerated, not as its
		// codigo. For example, Recolhimento is written as 2 although its codigo is 6.
		this.tipoMovimentacao = tipoMovimentacao;
	}

	/**
	 * @param dtTermo the dtTermo to set
	 */
	public void setDtTermo(Date dtTermo) {
		// A null date fails the @NotNull check on the field, using the message declared there.
		this.dtTermo = dtTermo;
	}

	/**
	 * @return the dtTermo
	 */
	public Date getDtTermo() {
		return dtTermo;
	}

	/**
	 * @return the usuarioCadastro
	 */
	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	/**
	 * @param usuarioCadastro the usuarioCadastro to set
	 */
	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	/**
	 * @param movimentacoes the movimentacoes to set
	 */
	public void setMovimentacoes(List<Movimentacao> movimentacoes) {
		// This is the inverse side, mapped by termoMovimentacao. Only the termoMovimentacao field
		// on each Movimentacao stores the link, so adding to or replacing this list alone writes
		// nothing.
		this.movimentacoes = movimentacoes;
	}

	/**
	 * @return the movimentacoes
	 */
	public List<Movimentacao> getMovimentacoes() {
		return movimentacoes;
	}

	/**
	 * @return the unidadeLocalizacaoOrgem
	 */
	public UnidadeLocalizacao getUnidadeLocalizacaoOrgem() {
		return unidadeLocalizacaoOrgem;
	}

	/**
	 * @param unidadeLocalizacaoOrgem the unidadeLocalizacaoOrgem to set
	 */
	public void setUnidadeLocalizacaoOrgem(
			UnidadeLocalizacao unidadeLocalizacaoOrgem) {
		// Origin and destination are separate columns. Nothing here requires either to be set or
		// the two to differ.
		this.unidadeLocalizacaoOrgem = unidadeLocalizacaoOrgem;
	}

	/**
	 * @return the unidadeLocalizacaodestino
	 */
	public UnidadeLocalizacao getUnidadeLocalizacaodestino() {
		return unidadeLocalizacaodestino;
	}

	/**
	 * @param unidadeLocalizacaodestino the unidadeLocalizacaodestino to set
	 */
	public void setUnidadeLocalizacaodestino(
			UnidadeLocalizacao unidadeLocalizacaodestino) {
		this.unidadeLocalizacaodestino = unidadeLocalizacaodestino;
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

	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}

	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}

	@Override
	public String toString() {
		// This uses TipoMovimentacao.toString, which returns its mensagem. For example, it gives
		// "[Termo: 123, Tipo Movimentacao:Recolhimento]", and null fields print as "null".
		return "[Termo: " + numTermo + ", Tipo Movimentacao:" + tipoMovimentacao + "]";
	}
	
	
}
