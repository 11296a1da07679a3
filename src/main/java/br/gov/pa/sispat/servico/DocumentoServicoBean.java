/*
 * Stateless EJB service that adds and removes Documento records on behalf of a UsuarioSispat. Both
 * operations run in the same order: a DocumentoBusiness check comes first, and only then does the
 * document DAO reached through getFactoryDao() write the change.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.DocumentoBusiness;
import br.gov.pa.sispat.converter.DocumentoConverter;
import br.gov.pa.sispat.dto.DocumentoDto;
import br.gov.pa.sispat.entity.Documento;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Stateless;

@Stateless
public class DocumentoServicoBean extends AbstractSispatServico implements DocumentoServicoLocal {
    
    /**
     * Validation runs on the incoming DTO before conversion, so nothing is created when it throws.
     * The returned DTO is built from the entity after create, so it carries whatever the DAO set
     * on that instance.
     */
    public DocumentoDto cadastrar(DocumentoDto documentoDto, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        
        //Validar
        new DocumentoBusiness(documentoDto, usuarioSispat).validarInclusao();
        
        //Converter
        Documento documento = DocumentoConverter.getDocumento(documentoDto);
        
        //DAO
        getFactoryDao().getDocumentoDao().create(documento);
        
        //Retornar
        return DocumentoConverter.getDocumentoDto(documento);
    }

    /**
     * Loads the document by id and hands the loaded entity, not the id, to validarExclusao. Delete
     * runs only if that check returns normally.
     */
    public void excluir(Long idDocumento, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        
        //Buscar
        Documento documento = getFactoryDao().getDocumentoDao().findById(idDocumento);
        
        //Validar
        new DocumentoBusiness(documento, usuarioSispat).validarExclusao();
        
        //DAO
        getFactoryDao().getDocumentoDao().delete(documento);
    }

}
