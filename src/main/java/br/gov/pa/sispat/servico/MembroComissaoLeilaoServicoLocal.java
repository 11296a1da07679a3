/*
 * Local EJB contract for committee member maintenance, implemented by
 * MembroComissaoLeilaoServicoBean. Every method takes the member DTO and the acting UsuarioSispat.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.MembroComissaoLeilaoDto;
import br.gov.pa.sispat.entity.MembroComissaoLeilao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Local;

/**
 * Interface <code>MembroComissaoLeilaoServicoLocal</code> representa a declaração 
 * dos métodos de serviços de negócios para a entidade MembroComissaoLeilao do sistema
 */
@Local
public interface MembroComissaoLeilaoServicoLocal {

	/**
	 * Returns the persisted entity, while alterar returns a DTO, so callers get different types
	 * from the two methods.
	 */
	public MembroComissaoLeilao cadastrar(
			MembroComissaoLeilaoDto membroComissaoLeilaoDto, UsuarioSispat usuario) 
					throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public MembroComissaoLeilaoDto alterar(
			MembroComissaoLeilaoDto membroComissaoLeilaoDto, UsuarioSispat usuario) 
					throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * The implementation reads only the id from the DTO.
	 */
	public void excluir(
			MembroComissaoLeilaoDto membroComissaoLeilaoDto, UsuarioSispat usuario) 
					throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
}
