/*
 * Local EJB view of the document service: registration from a DTO and removal by id, each taking
 * the acting UsuarioSispat.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.DocumentoDto;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Local;

@Local
public interface DocumentoServicoLocal {
    
    public DocumentoDto cadastrar(DocumentoDto documentoDto, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    /**
     * Takes only the document id; the implementation loads the entity before validating and
     * deleting it.
     */
    public void excluir(Long idDocumento, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
}
