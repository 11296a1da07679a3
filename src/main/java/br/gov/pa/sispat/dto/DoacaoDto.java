package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Documento;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.TipoIdentificacaoPatrimonio;
import br.gov.pa.sispat.entity.UnidadeExterna;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Seam keeps one instance per conversation under the name "doacaoDto", so its state lasts across
 * the requests of that conversation. An instance made with new, as other DTOs here do, is not that
 * component.
 */
@Scope(ScopeType.CONVERSATION)
@Name(value = "doacaoDto")
public class DoacaoDto extends AbstractSispatDto {

    /**
     * Conversation state can be serialized with the session. Changing this value stops instances
     * stored under the old value from being read back.
     */
    private static final long serialVersionUID = 5955783668475271235L;

    private Long id;

    private Date dataRecebimento;

    /**
     * Starts as an empty Bem so that expressions reading bem's properties do not begin at null.
     * documento, unidadeExterna and patrimonio have no such default and start null.
     */
    private Bem bem = new Bem();

    private Documento documento;

    private UnidadeExterna unidadeExterna;

    private String numeroPatrimonio;

    private TipoIdentificacaoPatrimonio tipoIdentificacao;

    /**
     * The three nested DTOs are created up front for the same reason. Nothing here keeps them in
     * step with the matching entity fields.
     */
    private BemDto bemDto = new BemDto();

    private UnidadeExternaDto unidadeExternaDto = new UnidadeExternaDto();

    private DocumentoDto documentoDto = new DocumentoDto();
    
    private Patrimonio patrimonio;
    
    private EntidadeAdministrativa entidadeAdministrativa;
        
	/* getters and setters */
    

    /**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the new id
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Gets the data recebimento.
	 *
	 * @return the data recebimento
	 */
	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	/**
	 * Sets the data recebimento.
	 *
	 * @param dataRecebimento the new data recebimento
	 */
	public void setDataRecebimento(Date dataRecebimento) {
		// The Date reference is stored without a copy, so later changes the caller makes to that
		// Date show up here.
		this.dataRecebimento = dataRecebimento;
	}
	
	/**
	 * Gets the bem.
	 *
	 * @return the bem
	 */
	public Bem getBem() {
		return bem;
	}

	/**
	 * Sets the bem.
	 *
	 * @param bem the new bem
	 */
	public void setBem(Bem bem) {
		// There is no null check. Passing null removes the empty default set on the field.
		this.bem = bem;
	}
	
	/**
	 * Gets the documento.
	 *
	 * @return the documento
	 */
	public Documento getDocumento() {
		return documento;
	}

	/**
	 * Sets the documento.
	 *
	 * @param documento the new documento
	 */
	public void setDocumento(Documento documento) {
		this.documento = documento;
	}
	
	/**
	 * Gets the unidade externa.
	 *
	 * @return the unidade externa
	 */
	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}	

	/**
	 * Sets the unidade externa.
	 *
	 * @param unidadeExterna the new unidade externa
	 */
	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}

	/**
	 * Gets the bem dto.
	 *
	 * @return the bem dto
	 */
	public BemDto getBemDto() {
		return bemDto;
	}

	/**
	 * Sets the bem dto.
	 *
	 * @param bemDto the new bem dto
	 */
	public void setBemDto(BemDto bemDto) {
		this.bemDto = bemDto;
	}

	/**
	 * Gets the unidade externa dto.
	 *
	 * @return the unidade externa dto
	 */
	public UnidadeExternaDto getUnidadeExternaDto() {
		return unidadeExternaDto;
	}

	/**
	 * Sets the unidade externa dto.
	 *
	 * @param unidadeExternaDto the new unidade externa dto
	 */
	public void setUnidadeExternaDto(UnidadeExternaDto unidadeExternaDto) {
		this.unidadeExternaDto = unidadeExternaDto;
	}

	/**
	 * Gets the documento dto.
	 *
	 * @return the documento dto
	 */
	public DocumentoDto getDocumentoDto() {
		return documentoDto;
	}

	/**
	 * Sets the documento dto.
	 *
	 * @param documentoDto the new documento dto
	 */
	public void setDocumentoDto(DocumentoDto documentoDto) {
		this.documentoDto = documentoDto;
	}

	/**
	 * Gets the numero patrimonio.
	 *
	 * @return the numero patrimonio
	 */
	public String getNumeroPatrimonio() {
		return numeroPatrimonio;
	}

	/**
	 * Sets the numero patrimonio.
	 *
	 * @param numeroPatrimonio the new numero patrimonio
	 */
	public void setNumeroPatrimonio(String numeroPatrimonio) {
		this.numeroPatrimonio = numeroPatrimonio;
	}

	/**
	 * Gets the tipo identificacao.
	 *
	 * @return the tipo identificacao
	 */
	public TipoIdentificacaoPatrimonio getTipoIdentificacao() {
		return tipoIdentificacao;
	}

	/**
	 * Sets the tipo identificacao.
	 *
	 * @param tipoIdentificacao the new tipo identificacao
	 */
	public void setTipoIdentificacao(TipoIdentificacaoPatrimonio tipoIdentificacao) {
		this.tipoIdentificacao = tipoIdentificacao;
	}

    /**
     * Sets the patrimonio.
     *
     * @param patrimonio the new patrimonio
     */
    public void setPatrimonio(Patrimonio patrimonio) {
        this.patrimonio = patrimonio;
    }

    /**
     * Gets the patrimonio.
     *
     * @return the patrimonio
     */
    public Patrimonio getPatrimonio() {
        return patrimonio;
    }

    /**
     * Gets the entidade administrativa.
     *
     * @return the entidade administrativa
     */
    public EntidadeAdministrativa getEntidadeAdministrativa() {
        return entidadeAdministrativa;
    }

    /**
     * Sets the entidade administrativa.
     *
     * @param entidadeAdministrativa the new entidade administrativa
     */
    public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
        this.entidadeAdministrativa = entidadeAdministrativa;
    }

    
}
