/*
 * Manages vehicle lots in an auction (leilao): creating and editing lots, recording, editing and
 * undoing a winning bid, reading, searching and deleting them. Every write method first calls
 * buscarUsuarioSessao with the passport, reloads the auction or lot through getFactoryDao(), and
 * runs LeilaoBusiness.validarSituacaoAlteracao. All of them except removerArremate then run a
 * LoteVeiculoBusiness check before writing. Writes also move the linked Patrimonio between
 * OFERTADO_LEILAO (offered), ALINENADO_LEILAO (sold) and DISPONIVEL_LEILAO (lot deleted), and set
 * the auction's StatusArrematacaoLeilao.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.LeilaoBusiness;
import br.gov.pa.sispat.business.LoteVeiculoBusiness;
import br.gov.pa.sispat.converter.BemConverter;
import br.gov.pa.sispat.converter.LoteVeiculoConverter;
import br.gov.pa.sispat.converter.ParticipanteLeilaoConverter;
import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Leilao;
import br.gov.pa.sispat.entity.LoteVeiculo;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.ejb.Stateless;

/**
 * Classe <code>LoteVeiculoServicoBean</code> representa os serviços de negócios
 * para a entidade LoteVeiculo do sistema
 */
@Stateless
public class LoteVeiculoServicoBean extends AbstractSispatServico implements
		LoteVeiculoServicoLocal {

	/**
	 * Método para cadastrar entidade lote de veículo
	 */
	@Override
	public LoteVeiculoDto cadastrar(LoteVeiculoDto loteVeiculoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		// Runs before any lookup or write; the validators below receive the inherited
		// usuarioSessao field.
		buscarUsuarioSessao(loteVeiculoDto.getPassaporte());

		Leilao leilao = null;
		// leilao stays null when the DTO carries no auction; otherwise the reloaded entity
		// replaces the DTO's reference, and LoteVeiculoBusiness receives that DTO below.
		if (loteVeiculoDto.getLeilaoDto() != null) {
			leilao = getFactoryDao().getLeilaoDao().findById(
					loteVeiculoDto.getLeilaoDto().getId());
			loteVeiculoDto.setLeilao(leilao);
		}

		// This auction-level check runs before the lot-level check and before any persistence
		// call, so if it throws, this method has written nothing.
		new LeilaoBusiness(leilao, usuarioSessao).validarSituacaoAlteracao();
		
		Patrimonio veiculo = null;
		// The vehicle view carries two keys: idRegistro for the Patrimonio and idBem for the Bem.
		// The DTO's veiculo is replaced only when a Patrimonio is found; otherwise the value the
		// caller set stays.
		if (loteVeiculoDto.getVeiculoView() != null) {
			Patrimonio pat = getFactoryDao().getPatrimonioDao()
					.findById(loteVeiculoDto.getVeiculoView().getIdRegistro());
			if (pat != null) {
				veiculo = pat;
				loteVeiculoDto.setVeiculo(pat);
			}
		}
				
		Bem bem = null;
		if (loteVeiculoDto.getVeiculoView() != null) {
			// The Bem result is put on the DTO without the null check used for the Patrimonio
			// above.
			bem = getFactoryDao().getBemDao().findById(loteVeiculoDto.getVeiculoView().getIdBem());
			loteVeiculoDto.setBem(bem);
		}		

		// Validation sees the DTO already filled with the reloaded auction, patrimony and Bem.
		new LoteVeiculoBusiness(loteVeiculoDto, usuarioSessao).validarInclusao();

		LoteVeiculo loteVeiculo = LoteVeiculoConverter
				.getLoteVeiculo(loteVeiculoDto);
		// New lots always start unsold; arrematar is the method that sets this to VERDADEIRO.
		loteVeiculo.setArrematado(TipoBoleano.FALSO);
		// Walks the DTO's veiculo, then bem, material, classe and nome, so every link must be
		// non-null. Example: a vehicle whose material's class is named X stores X as the lot's
		// classeDoVeiculo.
		loteVeiculo.setClasseDoVeiculo(loteVeiculoDto.getVeiculo().getBem().getMaterial().getClasse().getNome());
		// The lot is created first and then added to the auction's collection, which is saved by
		// the auction update below.
		getFactoryDao().getLoteVeiculoDao().create(loteVeiculo);

		leilao.getLotesVeiculos().add(loteVeiculo);

		// Adding a lot resets the auction's bidding status to NOVO, whatever it was before.
		leilao.setStatusArrematacao(StatusArrematacaoLeilao.NOVO);
		
		getFactoryDao().getLeilaoDao().update(leilao);
		
		//ALTERA O STATUS DO VEICULO
		if(veiculo != null){					
			// Marks the patrimony as offered at auction. removerArremate restores this same
			// status, and excluir moves it to DISPONIVEL_LEILAO.
			veiculo.setStatusRegistro(StatusRegistro.OFERTADO_LEILAO);
			getFactoryDao().getPatrimonioDao().update(veiculo);
		}			
		if(bem != null){					
			// BemConverter.getBemPersistidoLeilao receives the Bem and the DTO before the Bem is
			// saved; its return value is not used.
			BemConverter.getBemPersistidoLeilao(bem, loteVeiculoDto);
			getFactoryDao().getBemDao().update(bem);
		}
				
		// The returned DTO is built from the created entity, not from the input DTO.
		LoteVeiculoDto loteDto = LoteVeiculoConverter
				.getLoteVeiculoDto(loteVeiculo);

		return loteDto;
	}

	/**
	 * Método para alterar entidade lote de veículo
	 */
	@Override
	public LoteVeiculoDto alterar(LoteVeiculoDto loteVeiculoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		buscarUsuarioSessao(loteVeiculoDto.getPassaporte());

		// Both the stored lot and the DTO are passed to LoteVeiculoBusiness below, through the
		// three-argument constructor.
		LoteVeiculo loteVeiculo = getFactoryDao()
				.getLoteVeiculoDao().findById(loteVeiculoDto.getId());
		
		Leilao leilao = null;
		if (loteVeiculoDto.getLeilaoDto() != null) {
			leilao = getFactoryDao().getLeilaoDao().findById(
					loteVeiculoDto.getLeilaoDto().getId());
			loteVeiculoDto.setLeilao(leilao);
		}

		new LeilaoBusiness(leilao, usuarioSessao).validarSituacaoAlteracao();
		
		Patrimonio veiculo = null;
		if (loteVeiculoDto.getVeiculoView() != null) {
			Patrimonio pat = getFactoryDao().getPatrimonioDao()
					.findById(loteVeiculoDto.getVeiculoView().getIdRegistro());
			if (pat != null) {
				veiculo = pat;
				loteVeiculoDto.setVeiculo(veiculo);
			}
		}
		
		Bem bem = null;
		if (loteVeiculoDto.getVeiculoView() != null) {
			bem = getFactoryDao().getBemDao().findById(loteVeiculoDto.getVeiculoView().getIdBem());
			loteVeiculoDto.setBem(bem);
		}

		new LoteVeiculoBusiness(loteVeiculo, loteVeiculoDto, usuarioSessao)
				.validarAlteracao();
		
		// Of the DTO's fields, only the sale value and the vehicle class name are copied onto the
		// stored lot. The class name uses the same veiculo-to-classe chain as cadastrar.
		loteVeiculo.setValorArrematacao(loteVeiculoDto.getValorArrematacao());
		loteVeiculo.setClasseDoVeiculo(loteVeiculoDto.getVeiculo().getBem().getMaterial().getClasse().getNome());

		getFactoryDao().getLoteVeiculoDao().update(loteVeiculo);

		// Built from the lot alone, before the patrimony and Bem updates below.
		LoteVeiculoDto loteDto = LoteVeiculoConverter
				.getLoteVeiculoDto(loteVeiculo);
		
		//ALTERA O STATUS DO VEICULO
		if(veiculo != null){					
			// Every edit sets OFERTADO_LEILAO again, whatever status the patrimony had before.
			veiculo.setStatusRegistro(StatusRegistro.OFERTADO_LEILAO);
			getFactoryDao().getPatrimonioDao().update(veiculo);
		}
		if(bem != null){					
			BemConverter.getBemPersistidoLeilao(bem, loteVeiculoDto);
			getFactoryDao().getBemDao().update(bem);
		}	
		
		return loteDto;
	}

	/**
	 * Método para arrematada do veículo
	 */
	@Override
	public LoteVeiculoDto arrematar(LoteVeiculoDto loteVeiculoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		buscarUsuarioSessao(loteVeiculoDto.getPassaporte());

		LoteVeiculo loteVeiculo = getFactoryDao()
				.getLoteVeiculoDao().findById(loteVeiculoDto.getId());
		
		ParticipanteLeilao arrematante = null;
		// The buyer is set directly on the stored lot before any validation. alterarArremate
		// instead puts the buyer on the DTO.
		if (loteVeiculoDto.getArrematanteDto() != null) {
			arrematante = getFactoryDao().getParticipanteLeilaoDao()
					.findById(loteVeiculoDto.getArrematanteDto().getId());
			
			loteVeiculo.setArrematante(arrematante);
		}
		
		// The auction comes from the stored lot, not from the DTO.
		new LeilaoBusiness(loteVeiculo.getLeilao(), usuarioSessao).validarSituacaoAlteracao();
		
		Patrimonio veiculo = null;
		// The patrimony found here is not put on the DTO; it is used only for the status change
		// below.
		if (loteVeiculoDto.getVeiculoView() != null) {
			Patrimonio pat = getFactoryDao().getPatrimonioDao()
					.findById(loteVeiculoDto.getVeiculoView().getIdRegistro());
			if (pat != null) {
				veiculo = pat;				
			}
		}

		new LoteVeiculoBusiness(loteVeiculo, loteVeiculoDto, usuarioSessao)
			.validarArremate();
			
		// Marks the lot sold and records the submitted value.
		loteVeiculo.setArrematado(TipoBoleano.VERDADEIRO);
		loteVeiculo.setValorArrematacao(loteVeiculoDto.getValorArrematacao());

		getFactoryDao().getLoteVeiculoDao().update(loteVeiculo);

		LoteVeiculoDto loteDto = LoteVeiculoConverter
				.getLoteVeiculoDto(loteVeiculo);
		
		//ALTERA O STATUS DO VEICULO
		if(veiculo != null){					
			// A sold lot's patrimony moves to ALINENADO_LEILAO.
			veiculo.setStatusRegistro(StatusRegistro.ALINENADO_LEILAO);
			getFactoryDao().getPatrimonioDao().update(veiculo);
		}
		
		//ALTERAR O STATUS DO LEILÃO PARA "LOTES_ARREMATACAO"
		if(!loteVeiculo.getLeilao().getStatusArrematacao().equals(StatusArrematacaoLeilao.LOTES_ARREMATACAO)){
			loteVeiculo.getLeilao().setStatusArrematacao(StatusArrematacaoLeilao.LOTES_ARREMATACAO);
			getFactoryDao().getLeilaoDao().update(loteVeiculo.getLeilao());
		}

		return loteDto;
	}
	
	/**
	 * Método para alterar a arrematada do veículo
	 */
	@Override
	public LoteVeiculoDto alterarArremate(LoteVeiculoDto loteVeiculoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		buscarUsuarioSessao(loteVeiculoDto.getPassaporte());

		LoteVeiculo loteVeiculo = getFactoryDao()
				.getLoteVeiculoDao().findById(loteVeiculoDto.getId());
		
		// The auction check runs before the buyer lookup here, the reverse of the order in
		// arrematar.
		new LeilaoBusiness(loteVeiculo.getLeilao(), usuarioSessao).validarSituacaoAlteracao();
		
		ParticipanteLeilao arrematante = null;
		if (loteVeiculoDto.getArrematanteDto() != null) {
			arrematante = getFactoryDao().getParticipanteLeilaoDao()
					.findById(loteVeiculoDto.getArrematanteDto().getId());
			
			// LoteVeiculoConverter.getLoteVeiculoPersistido later receives the stored lot and this
			// DTO, after validarAteracaoArremate.
			loteVeiculoDto.setArrematante(arrematante);
		}		

		new LoteVeiculoBusiness(loteVeiculo, loteVeiculoDto, usuarioSessao).validarAteracaoArremate();		

		// Neither arrematado nor the patrimony status is changed in this method.
		LoteVeiculoConverter.getLoteVeiculoPersistido(loteVeiculo, loteVeiculoDto);

		getFactoryDao().getLoteVeiculoDao().update(loteVeiculo);

		LoteVeiculoDto loteDto = LoteVeiculoConverter.getLoteVeiculoDto(loteVeiculo);	

		return loteDto;
	}

	/**
	 * Método para remover arrematada do veículo arrematada
	 */
	@Override
	public LoteVeiculoDto removerArremate(LoteVeiculoDto loteVeiculoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		buscarUsuarioSessao(loteVeiculoDto.getPassaporte());

		LoteVeiculo loteVeiculo = getFactoryDao()
				.getLoteVeiculoDao().findById(loteVeiculoDto.getId());
		
		// Only the auction-level check runs here; no LoteVeiculoBusiness validation is called.
		new LeilaoBusiness(loteVeiculo.getLeilao(), usuarioSessao).validarSituacaoAlteracao();
				
		Patrimonio veiculo = null;
		if (loteVeiculoDto.getVeiculoView() != null) {
			Patrimonio pat = getFactoryDao().getPatrimonioDao()
					.findById(loteVeiculoDto.getVeiculoView().getIdRegistro());
			if (pat != null) {
				veiculo = pat;				
			}
		}						

		//removendo a arrematada do lote do veiculo
		loteVeiculo.setArrematado(TipoBoleano.FALSO);
		// The buyer and value are cleared along with the sold flag. The auction's
		// StatusArrematacaoLeilao is left as it is.
		loteVeiculo.setArrematante(null);
		loteVeiculo.setValorArrematacao(null);

		getFactoryDao().getLoteVeiculoDao().update(loteVeiculo);

		LoteVeiculoDto loteDto = LoteVeiculoConverter.getLoteVeiculoDto(loteVeiculo);
		
		//ALTERANDO A SITUACAO DO VEICULO
		if(veiculo != null){					
			// Returns the patrimony to OFERTADO_LEILAO, reversing arrematar's ALINENADO_LEILAO.
			veiculo.setStatusRegistro(StatusRegistro.OFERTADO_LEILAO);
			getFactoryDao().getPatrimonioDao().update(veiculo);
		}
	
		return loteDto;
	}

	/**
	 * Método de seleção do lote do veículo
	 */
	@Override
	public LoteVeiculoDto selecionar(Long idLoteVeiculo)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		// Read-only, with no passport or validation. The lot and its veiculo must exist, because
		// getVeiculo().getId() is dereferenced without a check.
		LoteVeiculo loteVeiculo = getFactoryDao()
				.getLoteVeiculoDao().findById(idLoteVeiculo);

		LoteVeiculoDto loteVeiculoDto = LoteVeiculoConverter
				.getLoteVeiculoDto(loteVeiculo);
		
		// The patrimony's id is used as the key of the RegistroView.
		RegistroView registroView = getFactoryDao()
				.getRegistroViewDao().findById(loteVeiculo.getVeiculo().getId());
		loteVeiculoDto.setVeiculoView(registroView);
		
		// The buyer DTO is filled only when the lot has an arrematante.
		if (loteVeiculo.getArrematante() != null) {
			loteVeiculoDto.setArrematanteDto(ParticipanteLeilaoConverter.getArrematanteDto(loteVeiculo.getArrematante()));
		}
		
		// The result of BemConverter.getBemForLeilao replaces the local DTO and is what the caller
		// receives.
		loteVeiculoDto = BemConverter.getBemForLeilao(loteVeiculo, loteVeiculoDto);

		return loteVeiculoDto;
	}

	/**
	 * Método de busca de lotes de veículos de acordo com os parâmetros da busca
	 */
	@Override
	public List<LoteVeiculoDto> buscar(LeilaoBuscasDto leilaoBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		// Filtering is left entirely to the DAO's findByParameters, with no session check.
		List<LoteVeiculo> loteveiculoLista = getFactoryDao()
				.getLoteVeiculoDao().findByParameters(leilaoBuscasDto);
		return LoteVeiculoConverter.getLoteVeiculoDtoLista(loteveiculoLista);
	}

	/**
	 * Método para excluir a lista de lotes de um leilão
	 */
	@Override
	public void excluirLista(LeilaoDto leilaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		buscarUsuarioSessao(leilaoDto.getPassaporte());
		
		// One auction-level check covers the whole list.
		Leilao leilao = getFactoryDao().getLeilaoDao().findById(leilaoDto.getId());
		new LeilaoBusiness(leilao, usuarioSessao).validarSituacaoAlteracao();
		
		// Each lot is validated just before its own delete, not all up front, and each patrimony
		// still linked goes back to DISPONIVEL_LEILAO.
		for (LoteVeiculo loteVeiculo : leilao.getLotesVeiculos()) {
		
			new LoteVeiculoBusiness(loteVeiculo, usuarioSessao).validarExclusao();
			getFactoryDao().getLoteVeiculoDao().delete(loteVeiculo);			
			
			if(loteVeiculo.getVeiculo() != null){
				//ALTERANDO A SITUACAO DO VEICULO				
				loteVeiculo.getVeiculo().setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);		
				// The veiculo is read from the lot after that lot's delete call.
				getFactoryDao().getPatrimonioDao().update(loteVeiculo.getVeiculo());				
			}
		}			
		
		//ALTERAR O STATUS DO LEILÃO PARA "NOVO"
		leilao.setStatusArrematacao(StatusArrematacaoLeilao.NOVO);
		// Runs once, after the loop.
		getFactoryDao().getLeilaoDao().update(leilao);
	}

	/**
	 * Método para excluir o lote de um leilão
	 */
	@Override
	public void excluir(LoteVeiculoDto loteVeiculoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		buscarUsuarioSessao(loteVeiculoDto.getPassaporte());

		LoteVeiculo loteVeiculo = getFactoryDao()
				.getLoteVeiculoDao().findById(loteVeiculoDto.getId());
		
		// Auction check, then lot check, then delete, the same order excluirLista follows for each
		// lot.
		new LeilaoBusiness(loteVeiculo.getLeilao(), usuarioSessao).validarSituacaoAlteracao();		
		
		new LoteVeiculoBusiness(loteVeiculo, usuarioSessao).validarExclusao();

		getFactoryDao().getLoteVeiculoDao().delete(loteVeiculo);
		
		// The patrimony returns to DISPONIVEL_LEILAO, and the auction is then reset to NOVO
		// regardless of the state of its other lots.
		if(loteVeiculo.getVeiculo() != null){
			//ALTERANDO A SITUACAO DO VEICULO				
			loteVeiculo.getVeiculo().setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);		
			getFactoryDao().getPatrimonioDao().update(loteVeiculo.getVeiculo());
		}
		
		//ALTERAR O STATUS DO LEILÃO PARA "NOVO"
		loteVeiculo.getLeilao().setStatusArrematacao(StatusArrematacaoLeilao.NOVO);
		getFactoryDao().getLeilaoDao().update(loteVeiculo.getLeilao());
	}
}
