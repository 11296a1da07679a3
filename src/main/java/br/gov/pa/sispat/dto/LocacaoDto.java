/*
 * Carries the fields of a rental contract for an asset: the asset, the outside unit, the contract
 * number, start and end dates and a sequential number. Entity references and their DTO
 * counterparts sit side by side. Only the DTO counterparts and the asset start non-null, and no
 * method here converts or checks values.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.util.query.TipoConsulta;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Seam keeps one "locacaoDto" instance for each conversation, so its values carry over from one
 * request to the next within that conversation.
 */
@Name("locacaoDto")
@Scope(ScopeType.CONVERSATION)
public class LocacaoDto extends AbstractSispatDto{

	private static final long serialVersionUID = 9002773072298005488L;
	
	private Long id;
	/**
	 * Created eagerly, so form bindings such as bem.something can write into it without a null
	 * check.
	 */
	private Bem bem = new Bem();
	/**
	 * Entity form, null by default, while unidadeExternaDto below starts as a new instance. The
	 * two are independent fields.
	 */
	private UnidadeExterna unidadeExterna;
	private String numeroContrato;
	private Date dataAtualizacao;
	/**
	 * Query mode for the contract number field, null until a caller sets it.
	 */
	private TipoConsulta tipoConsultanumeroContrato;
	/**
	 * Start and end dates are stored as given; nothing here checks that the start comes before the
	 * end.
	 */
	private Date dataInicioContrato;
	private Date dataFimContrato;
	private SequencialDto sequencialDto = new SequencialDto();
	private UnidadeExternaDto unidadeExternaDto = new UnidadeExternaDto();
	/**
	 * The Sequencial entity and the numeroSequencial string are separate fields. Setting one does
	 * not update the other.
	 */
	private Sequencial sequencial;
	private String numeroSequencial;
	private EntidadeAdministrativa entidadeAdministrativa;
	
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
	
	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}
	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}
	public String getNumeroContrato() {
		return numeroContrato;
	}
	public void setNumeroContrato(String numeroContrato) {
		this.numeroContrato = numeroContrato;
	}
	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}
	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
	public TipoConsulta getTipoConsultanumeroContrato() {
		return tipoConsultanumeroContrato;
	}
	public void setTipoConsultanumeroContrato(TipoConsulta tipoConsultanumeroContrato) {
		this.tipoConsultanumeroContrato = tipoConsultanumeroContrato;
	}
	public SequencialDto getSequencialDto() {
		return sequencialDto;
	}
	public void setSequencialDto(SequencialDto sequencialDto) {
		this.sequencialDto = sequencialDto;
	}
	public UnidadeExternaDto getUnidadeExternaDto() {
		return unidadeExternaDto;
	}
	public void setUnidadeExternaDto(UnidadeExternaDto unidadeExternaDto) {
		this.unidadeExternaDto = unidadeExternaDto;
	}
	
	public Sequencial getSequencial() {
		return sequencial;
	}
	public void setSequencial(Sequencial sequencial) {
		this.sequencial = sequencial;
	}
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}
	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}
	public Date getDataInicioContrato() {
		return dataInicioContrato;
	}
	public void setDataInicioContrato(Date dataInicioContrato) {
		this.dataInicioContrato = dataInicioContrato;
	}
	public Date getDataFimContrato() {
		return dataFimContrato;
	}
	public void setDataFimContrato(Date dataFimContrato) {
		this.dataFimContrato = dataFimContrato;
	}
	public String getNumeroSequencial() {
		return numeroSequencial;
	}
	public void setNumeroSequencial(String numeroSequencial) {
		this.numeroSequencial = numeroSequencial;
	}


}
