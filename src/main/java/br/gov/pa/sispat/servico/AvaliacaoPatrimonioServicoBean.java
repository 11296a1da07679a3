/*
 * Manages asset evaluations: each write loads current data, lets AvaliacaoPatrimonioBusiness
 * validate it, then persists through the DAOs from getFactoryDao. cadastrar and alterar resolve
 * the user from the DTO passport, while alterarForLaudo and both excluir forms use the
 * UsuarioSispat given by the caller. buscar applies no user check at all.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.AvaliacaoPatrimonioBusiness;
import br.gov.pa.sispat.converter.AvaliacaoPatrimonioConverter;
import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

/**
 * AvaliacaoPatrimonioServicoBean
 * 
 * Módulo => Processo de avaliação patrimonial.
 * 
 */
@Stateless
public class AvaliacaoPatrimonioServicoBean extends AbstractSispatServico
	implements AvaliacaoPatrimonioServicoLocal{

	public AvaliacaoPatrimonioDto cadastrar(AvaliacaoPatrimonioDto avaliacaoPatrimonioDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// Carrega o usuário da sessão atual.
		buscarUsuarioSessao(avaliacaoPatrimonioDto.getPassaporte());
		
		// Carrega patrimonio
		if(avaliacaoPatrimonioDto.getPatrimonioDto() != null){
			// When the DTO names a patrimonio, the entity is reloaded through the registro DAO and
			// cast to Patrimonio, replacing the DTO's own one. Without a patrimonioDto, the
			// patrimonio already in the DTO is used for the laudo below.
			avaliacaoPatrimonioDto.setPatrimonio((Patrimonio) getFactoryDao().getRegistroDao().findById(avaliacaoPatrimonioDto.getPatrimonioDto().getId()));
		}
		
		// Atribui a entidade que está sendo avaliada no laudo
		avaliacaoPatrimonioDto.getLaudoAvaliacao()
			.setUnidadeLocalizacao(avaliacaoPatrimonioDto.getPatrimonio().getUnidadeLocalizacao());
		
		// Validation runs after the laudo has its unidade de localização copied from the
		// patrimonio, so the rules see that value.
		new AvaliacaoPatrimonioBusiness(avaliacaoPatrimonioDto, usuarioSessao).validarInclusao();

		// Converte o DTO para a entidade persistente
		AvaliacaoPatrimonio avaliacaoPatrimonio = AvaliacaoPatrimonioConverter.getAvaliacaoPatrimonio(avaliacaoPatrimonioDto);
		// The laudo instance from the DTO is marked ATIVO and attached, so the persisted
		// evaluation carries that same object.
		LaudoAvaliacao laudo = avaliacaoPatrimonioDto.getLaudoAvaliacao();
		laudo.setAtivo(Situacao.ATIVO);
		
		avaliacaoPatrimonio.setLaudoAvaliacao(laudo);
		
		getFactoryDao().getAvaliacaoPatrimonioDao().create(avaliacaoPatrimonio);		

		// The returned DTO is converted from the created entity, not from the input DTO.
		return AvaliacaoPatrimonioConverter.getAvaliacaoPatrimonioDto(avaliacaoPatrimonio);
	}

	public AvaliacaoPatrimonioDto alterar(AvaliacaoPatrimonioDto avaliacaoPatrimonioDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// Carrega o usuário da sessão atual.
		buscarUsuarioSessao(avaliacaoPatrimonioDto.getPassaporte());
		
		AvaliacaoPatrimonio avaliacaopatrimonio = 
									getFactoryDao().getAvaliacaoPatrimonioDao()
										.findById(avaliacaoPatrimonioDto.getId());

		new AvaliacaoPatrimonioBusiness(avaliacaopatrimonio, avaliacaoPatrimonioDto, usuarioSessao).validarAlteracao();

		// The DTO values are copied onto the loaded entity only after validation, which receives
		// both the stored entity and the DTO.
		AvaliacaoPatrimonioConverter.getAvaliacaoPatrimonioPersistido(avaliacaopatrimonio, avaliacaoPatrimonioDto);
		getFactoryDao().getAvaliacaoPatrimonioDao().update(avaliacaopatrimonio);

		return AvaliacaoPatrimonioConverter.getAvaliacaoPatrimonioDto(avaliacaopatrimonio);
	}

	/**
	 * Follows the same steps as alterar but uses the caller's user with no passport lookup, and
	 * returns the updated entity instead of a DTO.
	 */
	public AvaliacaoPatrimonio alterarForLaudo(AvaliacaoPatrimonioDto avaliacaoPatrimonioDto, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		AvaliacaoPatrimonio avaliacaoPatrimonio = 
			getFactoryDao().getAvaliacaoPatrimonioDao().findById(avaliacaoPatrimonioDto.getId());
					
		new AvaliacaoPatrimonioBusiness(
			avaliacaoPatrimonio, 
			avaliacaoPatrimonioDto, 
			usuarioSispat).validarAlteracao();

		AvaliacaoPatrimonioConverter.getAvaliacaoPatrimonioPersistido(
			avaliacaoPatrimonio, 
			avaliacaoPatrimonioDto);
		
		return getFactoryDao().getAvaliacaoPatrimonioDao().update(avaliacaoPatrimonio);				
	}

	public List<AvaliacaoPatrimonioDto> buscar(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// Filtering is left to findByParameters with the given ApoioBuscasDto, and the resulting
		// entities are converted to DTOs by the converter.
		List<AvaliacaoPatrimonio> avaliacaopatrimonioLista = getFactoryDao().getAvaliacaoPatrimonioDao().findByParameters(apoioBuscasDto);

		return AvaliacaoPatrimonioConverter.getAvaliacaoPatrimonioDtoLista(avaliacaopatrimonioLista);
	}

	public void excluir(AvaliacaoPatrimonioDto avaliacaoPatrimonioDto, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		// Reloads the evaluation by the DTO id so that validation and deletion work on the stored
		// entity rather than on the DTO.
		AvaliacaoPatrimonio avaliacaopatrimonio = 
									getFactoryDao().getAvaliacaoPatrimonioDao()
										.findById(avaliacaoPatrimonioDto.getId());

		new AvaliacaoPatrimonioBusiness(avaliacaopatrimonio, avaliacaoPatrimonioDto, usuarioSispat).validarExclusao();

		getFactoryDao().getAvaliacaoPatrimonioDao().delete(avaliacaopatrimonio);
	}

	public void excluir(AvaliacaoPatrimonio avaliacaopatrimonio, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
	
		// Only the id of the given entity is used: the stored copy is reloaded, validated without
		// any DTO and then deleted.
		AvaliacaoPatrimonio avaliacaopatrimonioSave = 
									getFactoryDao().getAvaliacaoPatrimonioDao()
										.findById(avaliacaopatrimonio.getId());
		
		new AvaliacaoPatrimonioBusiness(avaliacaopatrimonioSave, usuarioSispat).validarExclusao();

		getFactoryDao().getAvaliacaoPatrimonioDao().delete(avaliacaopatrimonioSave);
	}
}
