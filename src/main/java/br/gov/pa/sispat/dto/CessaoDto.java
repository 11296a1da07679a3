/*
 * Carries the data of one Cessao for a Seam component named cessaoDto in conversation scope. It
 * holds two dates, the Bem, Documento, UnidadeExterna, EntidadeAdministrativa and Sequencial
 * entities, a sequence number string, and nested DTOs for the asset, the external unit and the
 * document. Accessors only store and return references. Nothing here checks the dates, and nothing
 * links the entity fields to the nested DTOs.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Documento;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.UnidadeExterna;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("cessaoDto")
public class CessaoDto extends AbstractSispatDto{

	private static final long serialVersionUID = -3417404878772557298L;
	
	private Long id;
	
	private Date dataRecebimento;

	private Date dataRetorno;

	/**
	 * bem, bemDto and documentoDto come from field initializers, which run before either
	 * constructor body. The full constructor then replaces bem with its argument, null included,
	 * while bemDto and documentoDto keep their fresh instances.
	 */
	private Bem bem = new Bem();

	private Documento documento;

	private UnidadeExterna unidadeExterna;

	private Sequencial sequencial;
	
	private String numeoSequencial;
	
	/**
	 * Made with new, so this is a plain BemDto owned by this object, not the Seam component held
	 * under the name bemDto. It carries BemDto's own defaults: a new Registro and a new Locacao.
	 */
	private BemDto bemDto = new BemDto();
	
	/**
	 * Starts null in both constructors, unlike the other two nested DTOs.
	 */
	private UnidadeExternaDto unidadeExternaDto;
	
	private DocumentoDto documentoDto = new DocumentoDto(); 
	
	private EntidadeAdministrativa entidadeAdministrativa;
	
	public CessaoDto(){}

	/**
	 * Leaves sequencial, numeoSequencial, unidadeExternaDto and entidadeAdministrativa null; they
	 * must be set afterwards when needed.
	 */
	public CessaoDto( Long id, Date dataRecebimento, Date dataRetorno, Bem bem, Documento documento, UnidadeExterna unidadeExterna) {
		super();
		this.id = id;
		this.dataRecebimento = dataRecebimento;
		this.dataRetorno = dataRetorno;
		this.bem = bem;
		this.documento = documento;
		this.unidadeExterna = unidadeExterna;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public void setDataRetorno(Date dataRetorno) {
		this.dataRetorno = dataRetorno;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public Date getDataRetorno() {
		return dataRetorno;
	}

	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	public Documento getDocumento() {
		return documento;
	}

	public void setDocumento(Documento documento) {
		this.documento = documento;
	}

	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}

	public void setUnidadeExterna(UnidadeExterna unidadeExternaDto) {
		this.unidadeExterna = unidadeExternaDto;
	}

	public BemDto getBemDto() {
		return bemDto;
	}

	public void setBemDto(BemDto bemDto) {
		this.bemDto = bemDto;
	}

	public UnidadeExternaDto getUnidadeExternaDto() {
		return unidadeExternaDto;
	}

	public void setUnidadeExternaDto(UnidadeExternaDto unidadeExternaDto) {
		this.unidadeExternaDto = unidadeExternaDto;
	}

	public DocumentoDto getDocumentoDto() {
		return documentoDto;
	}

	public void setDocumentoDto(DocumentoDto documentoDto) {
		this.documentoDto = documentoDto;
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

	public void setEntidadeAdministrativa(EntidadeAdministrativa orgao) {
		this.entidadeAdministrativa = orgao;
	}

	public String getNumeoSequencial() {
		return numeoSequencial;
	}

	public void setNumeoSequencial(String numeoSequencial) {
		this.numeoSequencial = numeoSequencial;
	}	
}
