package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.util.query.TipoConsulta;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * A conversation-scoped Seam component named "documentoDto". DoacaoDto creates its own copy with
 * new, and that copy is not this component.
 */
@Scope(ScopeType.CONVERSATION)
@Name("documentoDto")
public class DocumentoDto extends AbstractSispatDto {

    private static final long serialVersionUID = -5946954125880995614L;
	
	private Long id;
    
    private String numero;
    
    private Date data;

    private String tipoDocumentoDoacaoExterna;

    /**
     * Kept separately from numero and never set by any constructor, so it stays null until
     * setTipoConsultanumero is called.
     */
    private TipoConsulta tipoConsultanumero;
    

    /** 
     * Construtor padrão.
     */
    public DocumentoDto() {
    }
    
    /**
     * Construtor.
     * @param id id
     */
    public DocumentoDto(Long id) {
        // Only the id is set. numero, data and tipoDocumentoDoacaoExterna stay null.
        this.id = id;
    }
    
    /**
     * Construtor.
     * @param id id
     * @param numero numero
     * @param data data
     * @param tipoDocumentoDoacaoExterna tipoDocumentoDoacaoExterna
     */
    public DocumentoDto(Long id, String numero, Date data, String tipoDocumentoDoacaoExterna) {
        // Sets every field except tipoConsultanumero, which stays null.
        this.id = id;
        this.numero = numero;
        this.data = data;
        this.tipoDocumentoDoacaoExterna = tipoDocumentoDoacaoExterna;
    }

    /**
     * Retorna o atributo id.
     * @return atributo id
     */
    public Long getId() {
        return this.id;
    }

    /**
     * modifica o atributo id.
     * @param id 
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Modifica o atributo data.
     * @param data 
     */
    public void setData(Date data) {
        this.data = data;
    }

    /**
     * Modifica o atributo numero.
     * @param numero 
     */
    public void setNumero(String numero) {
        this.numero = numero;
    }

    /**
     * Retorna o atributo data.
     * @return atributo data
     */
    public Date getData() {
        return this.data;
    }

    /**
     * Retorna o atributo numero.
     * @return atributo numero
     */
    public String getNumero() {
        return this.numero;
    }

	/**
	 * Retorna o atributo tipoDocumentoDoacaoExterna.
	 *
	 * @return atributo tipoDocumentoDoacaoExterna
	 */
	public String getTipoDocumentoDoacaoExterna() {
		return tipoDocumentoDoacaoExterna;
	}

	/**
	 * Modifica o atributo tipoDocumentoDoacaoExterna.
	 *
	 * @param tipoDocumentoDoacaoExterna
	 */
	public void setTipoDocumentoDoacaoExterna(String tipoDocumentoDoacaoExterna) {
		this.tipoDocumentoDoacaoExterna = tipoDocumentoDoacaoExterna;
	}

	public TipoConsulta getTipoConsultanumero() {
		return tipoConsultanumero;
	}

	public void setTipoConsultanumero(TipoConsulta tipoConsultanumero) {
		this.tipoConsultanumero = tipoConsultanumero;
	}
	
	

}
