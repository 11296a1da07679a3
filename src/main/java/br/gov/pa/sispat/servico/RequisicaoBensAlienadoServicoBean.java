/*
 * Creates, searches and deletes RequisicaoBensAlienados records. Each method resolves the session
 * user from the passport first, then validates with RequisicaoBensAlienadosBusiness before
 * touching the DAO. Conversion between DTO and entity goes through
 * RequisicaoBensAlienadosConverter. cadastrarVarios reuses one DTO as a template and creates one
 * record per listed asset.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.RequisicaoBensAlienadosBusiness;
import br.gov.pa.sispat.converter.RequisicaoBensAlienadosConverter;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class RequisicaoBensAlienadoServicoBean extends
		AbstractSispatServico implements
		RequisicaoBensAlienadoServicoLocal {

	/**
	 * Creates a single record from the DTO as sent and returns it converted back; unlike
	 * cadastrarVarios, it does not look up any asset.
	 */
	public RequisicaoBensAlienadosDto cadastrar(
			RequisicaoBensAlienadosDto requisicaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		this.buscarUsuarioSessao(requisicaoDto.getPassaporte());

		new RequisicaoBensAlienadosBusiness(requisicaoDto, usuarioSessao)
				.validarInclusao();

		RequisicaoBensAlienados requisicao = RequisicaoBensAlienadosConverter
				.getRequisicao(requisicaoDto);

		this.getFactoryDao().getRequisicaoDao().create(requisicao);

		return RequisicaoBensAlienadosConverter
				.getRequisicaoDto(requisicao);
	}

	/**
	 * Validates the DTO once, then loads each listed asset by id, sets it on the shared DTO and
	 * creates a record from it. For example, three assets give three records and three DTOs in the
	 * same order; an empty list creates nothing and returns an empty list.
	 */
	public List<RequisicaoBensAlienadosDto> cadastrarVarios(
			RequisicaoBensAlienadosDto requisicaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		this.buscarUsuarioSessao(requisicaoDto.getPassaporte());

		new RequisicaoBensAlienadosBusiness(requisicaoDto, usuarioSessao)
				.validarInclusao();

		List<RequisicaoBensAlienadosDto> requisicaoDtoLista = new ArrayList<RequisicaoBensAlienadosDto>();

		List<PatrimonioDto> patrimonioDtoLista = requisicaoDto
				.getPatrimoniosDtoLista();

		Patrimonio patrimonio = null;
		RequisicaoBensAlienados requisicao = null;
		
		for (PatrimonioDto patrimonioDto : patrimonioDtoLista) {
			patrimonio = this.getFactoryDao()
					.getPatrimonioDao().findById(patrimonioDto.getId());
			
			// The DTO is changed on every pass, so conversion must follow right after this set for
			// each record to get its own asset; after the loop the DTO holds the last asset.
			requisicaoDto.setPatrimonio(patrimonio);
			
			// The entity returned by create is what gets converted into the result list.
			requisicao = this.getFactoryDao()
					.getRequisicaoDao()
					.create(RequisicaoBensAlienadosConverter
							.getRequisicao(requisicaoDto));
			
			requisicaoDtoLista.add(RequisicaoBensAlienadosConverter
					.getRequisicaoDto(requisicao));
		}
		
		return requisicaoDtoLista;
	}

	public List<RequisicaoBensAlienadosDto> buscar(ApoioBuscasDto apoioBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		this.buscarUsuarioSessao(apoioBuscasDto.getPassaporte());
		
		new RequisicaoBensAlienadosBusiness(apoioBuscasDto, usuarioSessao)
				.validarBusca();
		
		// Set after validarBusca and overriding the caller's value, so the search is limited to
		// the session user's administrative entity.
		apoioBuscasDto.setEntidadeAdministrativa(usuarioSessao
				.getEntidadeAdministrativa());

		List<RequisicaoBensAlienados> requisicaoLista = this
				.getFactoryDao().getRequisicaoDao()
				.findByParameters(apoioBuscasDto);
		
		return RequisicaoBensAlienadosConverter
				.getRequisicaoDtoLista(requisicaoLista);
	}

	/**
	 * Loads the stored record by id, validates the deletion against both that record and the DTO,
	 * then deletes the loaded record.
	 */
	public void excluir(RequisicaoBensAlienadosDto requisicaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		this.buscarUsuarioSessao(requisicaoDto.getPassaporte());
		
		RequisicaoBensAlienados requisicao = this
				.getFactoryDao()
				.getRequisicaoDao()
				.findById(requisicaoDto.getId());
		
		new RequisicaoBensAlienadosBusiness(requisicao, requisicaoDto,
				usuarioSessao).validarExclusao();

		this.getFactoryDao().getRequisicaoDao()
				.delete(requisicao);
	}
}
