/*
 * Creates, edits and deletes auction committee members (MembroComissaoLeilao). The caller passes
 * the UsuarioSispat directly instead of a passport. Every method works through
 * getFactoryDao().getMembroComissaoLeilaoDao(), and none of them reads or changes any auction
 * status.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MembroComissaoLeilaoBusiness;
import br.gov.pa.sispat.converter.MembroComissaoLeilaoConverter;
import br.gov.pa.sispat.dto.MembroComissaoLeilaoDto;
import br.gov.pa.sispat.entity.MembroComissaoLeilao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Stateless;

/**
 * Classe <code>MembroComissaoLeilaoServicoBean</code> representa os serviços de negócios
 * para a entidade MembroComissaoLeilao do sistema
 */
@Stateless
public class MembroComissaoLeilaoServicoBean extends AbstractSispatServico implements MembroComissaoLeilaoServicoLocal {

	/**
	 * Método para cadastrar entidade membroComissaoLeilao
	 */
	@Override
	public MembroComissaoLeilao cadastrar(MembroComissaoLeilaoDto membroComissaoLeilaoDto, UsuarioSispat usuario)
			throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {
		
		// Validation runs before conversion and create, so if it throws, nothing is created. The
		// method returns the created entity itself, not a DTO.
		new MembroComissaoLeilaoBusiness(membroComissaoLeilaoDto, usuario).validarInclusao();
		
		MembroComissaoLeilao membrocomissaoleilao = MembroComissaoLeilaoConverter.getMembroComissaoLeilao(membroComissaoLeilaoDto);
		getFactoryDao().getMembroComissaoLeilaoDao().create(membrocomissaoleilao);
		
		return membrocomissaoleilao;
		
	}

	/**
	 * Método para alterar entidade membroComissaoLeilao
	 */
	@Override
	public MembroComissaoLeilaoDto alterar(MembroComissaoLeilaoDto membroComissaoLeilaoDto, UsuarioSispat usuario)
			throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {

		// Loads the stored member by the DTO's id and passes it, with the DTO, to the converter
		// before the update. No business validation is called here.
		MembroComissaoLeilao membrocomissaoleilao = getFactoryDao().getMembroComissaoLeilaoDao().findById(membroComissaoLeilaoDto.getId());
		
		MembroComissaoLeilaoConverter.getMembroComissaoLeilaoPersistido(membrocomissaoleilao, membroComissaoLeilaoDto);
		
		getFactoryDao().getMembroComissaoLeilaoDao().update(membrocomissaoleilao);

		// Returns a DTO rebuilt from the updated entity.
		return MembroComissaoLeilaoConverter.getMembroComissaoLeilaoDto(membrocomissaoleilao);		
	}

	/**
	 * Método para excluir a membroComissaoLeilao
	 */
	@Override
	public void excluir(MembroComissaoLeilaoDto membroComissaoLeilaoDto, UsuarioSispat usuario)
			throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {
		
		// Deletes whatever findById returns for the DTO's id; no validation is called first.
		MembroComissaoLeilao membrocomissaoleilao = getFactoryDao().getMembroComissaoLeilaoDao().findById(membroComissaoLeilaoDto.getId());

		getFactoryDao().getMembroComissaoLeilaoDao().delete(membrocomissaoleilao);
	}
}
