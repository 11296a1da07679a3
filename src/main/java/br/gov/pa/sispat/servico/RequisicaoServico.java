/*
 * Stateless EJB that creates, updates, searches and deletes RequisicaoBensAlienados records
 * exchanged as DTOs. Every method first calls buscarUsuarioSessao with the DTO's passport, and the
 * write paths then pass the inherited usuarioSessao to RequisicaoBensAlienadosBusiness, so that
 * lookup has to come first. Writes go validate, convert, persist, and create and update return a
 * DTO rebuilt from the entity.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.RequisicaoBensAlienadosBusiness;
import br.gov.pa.sispat.converter.RequisicaoBensAlienadosConverter;
import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class RequisicaoServico extends AbstractSispatServico implements RequisicaoServicoLocal {

	public RequisicaoBensAlienadosDto cadastrar(RequisicaoBensAlienadosDto requisicaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(requisicaoDto.getPassaporte());
		// Inclusion is validated against the DTO alone, before any entity exists; a rejection
		// throws and nothing is written.
		new RequisicaoBensAlienadosBusiness(requisicaoDto, usuarioSessao).validarInclusao();

		RequisicaoBensAlienados requisicao = RequisicaoBensAlienadosConverter.getRequisicao(requisicaoDto);
		getFactoryDao().getRequisicaoDao().create(requisicao);

		// The result is built from the entity handed to create, not from the input DTO.
		return RequisicaoBensAlienadosConverter.getRequisicaoDto(requisicao);
	}

	public RequisicaoBensAlienadosDto alterar(RequisicaoBensAlienadosDto requisicaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		
		buscarUsuarioSessao(requisicaoDto.getPassaporte());

		RequisicaoBensAlienados requisicao = getFactoryDao().getRequisicaoDao().findById(requisicaoDto.getId());

		// Validation gets both the stored entity and the requested DTO, and runs before the copy
		// below, so the stored values are still unchanged when it compares them.
		new RequisicaoBensAlienadosBusiness(requisicao, requisicaoDto, usuarioSessao).validarAlteracao();

		// Copies the DTO onto the loaded entity; the return value is unused, so the entity itself
		// is what update saves.
		RequisicaoBensAlienadosConverter.getRequisicaoPersistido(requisicao, requisicaoDto);
		getFactoryDao().getRequisicaoDao().update(requisicao);

		return RequisicaoBensAlienadosConverter.getRequisicaoDto(requisicao);
	}

	public List<RequisicaoBensAlienadosDto> buscar(RequisicaoBensAlienadosDto requisicaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		
		buscarUsuarioSessao(requisicaoDto.getPassaporte());

		// Search has no business validation, and the DTO itself acts as the filter for
		// findByParameters.
		List<RequisicaoBensAlienados> requisicaoLista = getFactoryDao().getRequisicaoDao().findByParameters(requisicaoDto);
		return RequisicaoBensAlienadosConverter.getRequisicaoDtoLista(requisicaoLista);
	}

	public void excluir(RequisicaoBensAlienadosDto requisicaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(requisicaoDto.getPassaporte());

		RequisicaoBensAlienados requisicao = getFactoryDao().getRequisicaoDao().findById(requisicaoDto.getId());

		// The stored record is validated before delete, so a rejected exclusion leaves it in
		// place.
		new RequisicaoBensAlienadosBusiness(requisicao, requisicaoDto, usuarioSessao).validarExclusao();

		getFactoryDao().getRequisicaoDao().delete(requisicao);
	}

}
