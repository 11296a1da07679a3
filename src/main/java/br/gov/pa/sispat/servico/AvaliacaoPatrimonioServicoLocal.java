/*
 * Local EJB view of the asset evaluation service. cadastrar and alterar resolve the session user
 * from the passport in their DTO. alterarForLaudo and the excluir overloads need the caller to
 * pass the UsuarioSispat, and buscar takes only a search filter.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * AvaliacaoPatrimonioServicoLocal
 * 
 * Módulo => Processo de avaliação patrimonial.
 * 
 */
@Local
public interface AvaliacaoPatrimonioServicoLocal {

	public AvaliacaoPatrimonioDto cadastrar(AvaliacaoPatrimonioDto avaliacaopatrimonioDto)  throws PassaportInvalidoException, NegocioException, SistemaException, InternalException ;

	public AvaliacaoPatrimonioDto alterar(AvaliacaoPatrimonioDto avaliacaopatrimonioDto)  throws PassaportInvalidoException, NegocioException, SistemaException, InternalException ;
	

	/**
	 * Returns the updated entity rather than a DTO, and the user check uses the passed
	 * UsuarioSispat.
	 */
	public AvaliacaoPatrimonio alterarForLaudo(AvaliacaoPatrimonioDto avaliacaoPatrimonioDto, UsuarioSispat usuarioSispat)  throws PassaportInvalidoException, NegocioException, SistemaException, InternalException ;
	public List<AvaliacaoPatrimonioDto> buscar(ApoioBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException ;

	/**
	 * The overloads differ only in input: one reloads by a DTO id, the other by an entity's id,
	 * and both validate exclusion before deleting the stored copy.
	 */
	public void excluir(AvaliacaoPatrimonioDto avaliacaopatrimonioDto, UsuarioSispat usuarioSispat) throws   PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException ;
	public void excluir(AvaliacaoPatrimonio avaliacaopatrimonio, UsuarioSispat usuarioSispat) throws   PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException ;

}
