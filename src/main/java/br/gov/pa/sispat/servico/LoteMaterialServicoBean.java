/*
 * Stateless EJB service that creates, edits, awards, un-awards and deletes auction lots of
 * patrimony items, keeping each item's registration status and the auction's award status in step
 * with the lot. Each mutating method first resolves the session user from the DTO's passport, then
 * loads entities by id through getFactoryDao(). It runs the LeilaoBusiness and
 * LoteMaterialBusiness checks before persisting the lot and updating its items and auction.
 * Whenever the item set changes, a private helper recomputes the lot's string of material class
 * names. selecionar and buscar only read, and skip the session lookup.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.LeilaoBusiness;
import br.gov.pa.sispat.business.LoteMaterialBusiness;
import br.gov.pa.sispat.converter.LoteMaterialConverter;
import br.gov.pa.sispat.converter.ParticipanteLeilaoConverter;
import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.Leilao;
import br.gov.pa.sispat.entity.LoteMaterial;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class LoteMaterialServicoBean extends AbstractSispatServico implements
		LoteMaterialServicoLocal {
	
	/**
	 * Injected persistence context; the methods shown persist through getFactoryDao() and never
	 * use this field directly.
	 */
	@PersistenceContext
	EntityManager em;

	/**
	 * Creates a lot, appends it to its auction, resets the auction's award status to NOVO and
	 * marks every found item OFERTADO_LEILAO.
	 */
	public LoteMaterialDto cadastrar(LoteMaterialDto loteMaterialDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		// Must run before the business objects below are built, since they take usuarioSessao.
		super.buscarUsuarioSessao(loteMaterialDto.getPassaporte());
		Leilao leilao=null;
		if(loteMaterialDto.getLeilaoDto() != null){
			leilao  = getFactoryDao().getLeilaoDao().findById(loteMaterialDto.getLeilaoDto().getId());
			loteMaterialDto.setLeilao(leilao);					
		}
		
		LeilaoBusiness leilaoValidar = new LeilaoBusiness(leilao,usuarioSessao);
		// Rejects the call when the auction's state forbids changes, before any item is loaded or
		// written.
		leilaoValidar.validarSituacaoAlteracao();
		
		List<Patrimonio> pats = new ArrayList<Patrimonio>();		
		for (RegistroView patDto : loteMaterialDto.getPatrimoniosView()) {
			Patrimonio pat  = getFactoryDao().getPatrimonioDao().findById(patDto.getIdRegistro());
			// Ids with no matching patrimony are dropped silently, so the lot can hold fewer items
			// than the request listed.
			if(pat != null) pats.add(pat);
		}		
		loteMaterialDto.setPatrimonios(pats);
		
		LoteMaterialBusiness loteMaterialBusiness = new LoteMaterialBusiness(loteMaterialDto,usuarioSessao);
		loteMaterialBusiness.validarInclusao();
		
		LoteMaterial lotematerial = LoteMaterialConverter.getLoteMaterial(loteMaterialDto);
		
		// One class name per item is joined by SispatStringUtil.stringComVirgulasSemRepeticao; for
		// example, items of classes A, B and A pass the list [A, B, A].
		lotematerial.setClassesDoLote(getListaMateriaisLote(pats));
		
		getFactoryDao().getLoteMaterialDao().create(lotematerial);
		
		leilao.getLotesMaterial().add(lotematerial);
		// Any change to the lot set puts the auction back at NOVO.
		leilao.setStatusArrematacao(StatusArrematacaoLeilao.NOVO);
		getFactoryDao().getLeilaoDao().update(leilao);
		
		for (Patrimonio patrimonio : pats) {
			patrimonio.setStatusRegistro(StatusRegistro.OFERTADO_LEILAO);
			getFactoryDao().getPatrimonioDao().update(patrimonio);
		}
		LoteMaterialDto loteDto = LoteMaterialConverter.getLoteMaterialDto(lotematerial);
		
		return loteDto;
	}

	/**
	 * Edits a lot: checked entries of getPatrimoniosView are added and become OFERTADO_LEILAO, and
	 * entries of getPatrimoniosViewRemovidos are removed and become DISPONIVEL_LEILAO.
	 */
	public LoteMaterialDto alterar(LoteMaterialDto loteMaterialDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		super.buscarUsuarioSessao(loteMaterialDto.getPassaporte());
		
		LoteMaterial lotematerial  = getFactoryDao().getLoteMaterialDao().findById(loteMaterialDto.getId());				
		List<Patrimonio> patrimoniosAtualizarOfertado = new ArrayList<Patrimonio>();
		List<Patrimonio> patrimoniosAtualizarDisponivel = new ArrayList<Patrimonio>();
		Leilao leilao=null;
		if(loteMaterialDto.getLeilaoDto() != null){
			leilao  = getFactoryDao().getLeilaoDao().findById(loteMaterialDto.getLeilaoDto().getId());
			loteMaterialDto.setLeilao(leilao);					
		}
		
		LeilaoBusiness leilaoValidar = new LeilaoBusiness(leilao,usuarioSessao);
		leilaoValidar.validarSituacaoAlteracao();
		
		for (RegistroView patDto : loteMaterialDto.getPatrimoniosView()) {
			Patrimonio pat  = getFactoryDao().getPatrimonioDao().findById(patDto.getIdRegistro());
			// Unchecked entries in the view list are ignored, so only items the user ticked are
			// added.
			if(patDto.getCheck() && pat != null){
				lotematerial.getPatrimonios().add(pat);
				patrimoniosAtualizarOfertado.add(pat);
			}
		}
		
		// Removal runs after addition. An item in both lists therefore ends up out of the lot, and
		// because the DISPONIVEL loop runs last, its final status is DISPONIVEL_LEILAO.
		for (RegistroView patDto : loteMaterialDto.getPatrimoniosViewRemovidos()) {
			Patrimonio pat  = getFactoryDao().getPatrimonioDao().findById(patDto.getIdRegistro());
			if(pat != null){
				lotematerial.getPatrimonios().remove(pat);
				patrimoniosAtualizarDisponivel.add(pat);
			}
		}
		
		// Validation sees the lot with its new item set but before the DTO's other fields are
		// copied in on the next step.
		LoteMaterialBusiness loteMaterialBusiness = new LoteMaterialBusiness(lotematerial,loteMaterialDto,usuarioSessao);
		loteMaterialBusiness.validarAlteracao();
		
		LoteMaterialConverter.getLoteMaterialPersistido(lotematerial, loteMaterialDto);
		
		// The class string is recomputed from the lot's current items, not only from the ones just
		// added.
		lotematerial.setClassesDoLote(getListaMateriaisLote(lotematerial.getPatrimonios()));
		
		getFactoryDao().getLoteMaterialDao().update(lotematerial);
		LoteMaterialDto loteDto = LoteMaterialConverter.getLoteMaterialDto(lotematerial);
		
		for (Patrimonio pat : patrimoniosAtualizarOfertado) {
			pat.setStatusRegistro(StatusRegistro.OFERTADO_LEILAO);
			getFactoryDao().getPatrimonioDao().update(pat);
		}
		for (Patrimonio pat : patrimoniosAtualizarDisponivel) {
			pat.setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);
			getFactoryDao().getPatrimonioDao().update(pat);
		}
		
		// Fills classesLote and classesLoteSrt on the returned DTO from its own item list; both
		// are empty when that list is null.
		getListaMateriaisLote(loteDto);
		
		return loteDto;
	}
	
	/**
	 * Awards a lot to a participant at valorArrematacao, marks the listed items ALINENADO_LEILAO
	 * and moves the auction to LOTES_ARREMATACAO.
	 */
	public LoteMaterialDto arrematar(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		super.buscarUsuarioSessao(loteMaterialDto.getPassaporte());
		
		LoteMaterial loteMaterial  = getFactoryDao().getLoteMaterialDao().findById(loteMaterialDto.getId());
		ParticipanteLeilao arrematante = null;
		
		if(loteMaterialDto.getArrematanteDto() != null){
			arrematante  = getFactoryDao().getParticipanteLeilaoDao().findById(loteMaterialDto.getArrematanteDto().getId());
			// The winner is set on the entity before validarArremate runs, so validation sees it;
			// without a winner in the DTO, the lot keeps its current one.
			loteMaterial.setArrematante(arrematante);					
		}
		
		LeilaoBusiness leilaoValidar = new LeilaoBusiness(loteMaterial.getLeilao(),usuarioSessao);
		leilaoValidar.validarSituacaoAlteracao();
		
		List<Patrimonio> pats = new ArrayList<Patrimonio>();
		for (RegistroView patDto : loteMaterialDto.getPatrimoniosView()) {
			Patrimonio pat  = getFactoryDao().getPatrimonioDao().findById(patDto.getIdRegistro());
			if(pat != null) pats.add(pat);
		}
		
		LoteMaterialBusiness loteMaterialBusiness = new LoteMaterialBusiness(loteMaterial, loteMaterialDto, usuarioSessao);
		loteMaterialBusiness.validarArremate();
		
		loteMaterial.setArrematado(TipoBoleano.VERDADEIRO);
		loteMaterial.setValorArrematacao(loteMaterialDto.getValorArrematacao());
		getFactoryDao().getLoteMaterialDao().update(loteMaterial);
		LoteMaterialDto loteDto = LoteMaterialConverter.getLoteMaterialDto(loteMaterial);
		
		for (Patrimonio patrimonio : pats) {
			patrimonio.setStatusRegistro(StatusRegistro.ALINENADO_LEILAO);
			getFactoryDao().getPatrimonioDao().update(patrimonio);
		}
		
		// The auction is written only when its status actually changes, so awarding a second lot
		// does not update it again.
		if(!loteMaterial.getLeilao().getStatusArrematacao().equals(StatusArrematacaoLeilao.LOTES_ARREMATACAO)){
			loteMaterial.getLeilao().setStatusArrematacao(StatusArrematacaoLeilao.LOTES_ARREMATACAO);
			getFactoryDao().getLeilaoDao().update(loteMaterial.getLeilao());
		}
		
		return loteDto;
	}
	
	/**
	 * Changes award data of an already awarded lot; item statuses and the auction's status are
	 * left untouched.
	 */
	public LoteMaterialDto alterarArremate(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
super.buscarUsuarioSessao(loteMaterialDto.getPassaporte());
		
		LoteMaterial loteMaterial  = getFactoryDao().getLoteMaterialDao().findById(loteMaterialDto.getId());		
		
		LeilaoBusiness leilaoValidar = new LeilaoBusiness(loteMaterial.getLeilao(),usuarioSessao);
		leilaoValidar.validarSituacaoAlteracao();
		
		ParticipanteLeilao arrematante = null;
		
		if(loteMaterialDto.getArrematanteDto() != null){
			arrematante  = getFactoryDao().getParticipanteLeilaoDao().findById(loteMaterialDto.getArrematanteDto().getId());
			// The winner goes onto the DTO, not the entity, so it reaches the lot only through
			// what getLoteMaterialPersistido copies.
			loteMaterialDto.setArrematante(arrematante);			
		}
		
		LoteMaterialBusiness loteMaterialBusiness = new LoteMaterialBusiness(loteMaterial, loteMaterialDto, usuarioSessao);
		loteMaterialBusiness.validarAteracaoArremate();
		LoteMaterialConverter.getLoteMaterialPersistido(loteMaterial, loteMaterialDto);
		
		getFactoryDao().getLoteMaterialDao().update(loteMaterial);
		LoteMaterialDto loteDto = LoteMaterialConverter.getLoteMaterialDto(loteMaterial);
		
		return loteDto;
	}
	
	/**
	 * Undoes an award: clears the flag, winner and value, and returns the listed items to
	 * OFERTADO_LEILAO. Only the auction-state check runs, and the auction's award status is not
	 * reverted.
	 */
	public LoteMaterialDto removerArremate(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		super.buscarUsuarioSessao(loteMaterialDto.getPassaporte());
		
		LoteMaterial loteMaterial  = getFactoryDao().getLoteMaterialDao().findById(loteMaterialDto.getId());
		
		LeilaoBusiness leilaoValidar = new LeilaoBusiness(loteMaterial.getLeilao(),usuarioSessao);
		leilaoValidar.validarSituacaoAlteracao();
		
		List<Patrimonio> pats = new ArrayList<Patrimonio>();
		for (RegistroView patDto : loteMaterialDto.getPatrimoniosView()) {
			Patrimonio pat  = getFactoryDao().getPatrimonioDao().findById(patDto.getIdRegistro());
			if(pat != null) pats.add(pat);
		}
		
		loteMaterial.setArrematado(TipoBoleano.FALSO);
		loteMaterial.setArrematante(null);
		loteMaterial.setValorArrematacao(null);
		getFactoryDao().getLoteMaterialDao().update(loteMaterial);
		LoteMaterialDto loteDto = LoteMaterialConverter.getLoteMaterialDto(loteMaterial);
		
		for (Patrimonio patrimonio : pats) {
			patrimonio.setStatusRegistro(StatusRegistro.OFERTADO_LEILAO);
			getFactoryDao().getPatrimonioDao().update(patrimonio);
		}
		
		return loteDto;
	}
	
	/**
	 * Loads a lot for display; item views come from the ids that findIDResgistrosLoteById returns,
	 * not from the entity's collection.
	 */
	public LoteMaterialDto selecionar(Long idLote) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		LoteMaterial lotematerial  = getFactoryDao().getLoteMaterialDao().findById(idLote);				
		
		LoteMaterialDto loteDto = LoteMaterialConverter.getLoteMaterialDto(lotematerial);
		List<Long> idsRegistros = getFactoryDao().getLoteMaterialDao().findIDResgistrosLoteById(idLote);
		List<RegistroView> registrosView = getFactoryDao().getRegistroViewDao().findByInterval(idsRegistros);
		loteDto.setPatrimoniosView(registrosView);
		
		// The winner DTO is filled only when the lot has a winner, so it stays unset for lots not
		// yet awarded.
		if(lotematerial.getArrematante() != null){
			loteDto.setArrematanteDto(ParticipanteLeilaoConverter.getArrematanteDto(lotematerial.getArrematante()));
		}
		
		return loteDto;
	}
	
	/**
	 * Search without a session lookup; the DAO applies the filters and the converter maps each
	 * result.
	 */
	public List<LoteMaterialDto> buscar(LeilaoBuscasDto leilaoBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		List<LoteMaterial> lotematerialLista = getFactoryDao().getLoteMaterialDao().findByParameters(leilaoBuscasDto);
		return LoteMaterialConverter.getLoteMaterialDtoLista(lotematerialLista);
	}
	
	/**
	 * Deletes every lot of an auction, returns their items to DISPONIVEL_LEILAO and puts the
	 * auction back at NOVO.
	 */
	public void excluirLista(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		super.buscarUsuarioSessao(leilaoDto.getPassaporte());
		
		Leilao leilao  = getFactoryDao().getLeilaoDao().findById(leilaoDto.getId());

		LeilaoBusiness leilaoValidar = new LeilaoBusiness(leilao,usuarioSessao);
		leilaoValidar.validarSituacaoAlteracao();
		
		for (LoteMaterial lotematerial : leilao.getLotesMaterial()) {
			LoteMaterialBusiness	loteMaterialBusiness = new LoteMaterialBusiness(lotematerial,usuarioSessao);
			// Each lot is validated just before its own delete, so a failure stops the loop
			// partway through the lots.
			loteMaterialBusiness.validarExclusao();
			getFactoryDao().getLoteMaterialDao().delete(lotematerial);
			// The item collection is read from the entity after its delete has been issued.
			for (Patrimonio pat : lotematerial.getPatrimonios()) {
				if(pat!=null){
					pat.setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);
					getFactoryDao().getPatrimonioDao().update(pat);
				}					
			}
		}
		
		leilao.setStatusArrematacao(StatusArrematacaoLeilao.NOVO);
		getFactoryDao().getLeilaoDao().update(leilao);
	}
	
	/**
	 * Deletes a single lot, frees its items to DISPONIVEL_LEILAO and resets the auction to NOVO.
	 */
	public void excluir(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		super.buscarUsuarioSessao(loteMaterialDto.getPassaporte());
		
		LoteMaterial lotematerial  = getFactoryDao().getLoteMaterialDao().findById(loteMaterialDto.getId());
		
		LeilaoBusiness leilaoValidar = new LeilaoBusiness(lotematerial.getLeilao(),usuarioSessao);
		leilaoValidar.validarSituacaoAlteracao();
		
		LoteMaterialBusiness	loteMaterialBusiness = new LoteMaterialBusiness(lotematerial,usuarioSessao);
		loteMaterialBusiness.validarExclusao();
		getFactoryDao().getLoteMaterialDao().delete(lotematerial);
		for (Patrimonio pat : lotematerial.getPatrimonios()) {
			if(pat!=null){
				pat.setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);
				getFactoryDao().getPatrimonioDao().update(pat);
			}					
		}		
			
		// The reset happens even when other lots of the same auction are still awarded.
		lotematerial.getLeilao().setStatusArrematacao(StatusArrematacaoLeilao.NOVO);
		getFactoryDao().getLeilaoDao().update(lotematerial.getLeilao());
		
	}
	
	
	/**
	 * DTO overload: fills both the name list and the joined string; a null item list yields an
	 * empty list.
	 */
	private void getListaMateriaisLote(LoteMaterialDto lote){
		List<String> lista = new ArrayList<String>();
		if(lote.getPatrimonios() != null){
			for (Patrimonio pat : lote.getPatrimonios()) {
				lista.add(pat.getBem().getMaterial().getClasse().getNome());
			}
		}
		lote.setClassesLote(lista);
		lote.setClassesLoteSrt(SispatStringUtil.stringComVirgulasSemRepeticao(lista));
	}
	
	/**
	 * Entity overload: returns only the joined string, and unlike the DTO overload it has no null
	 * check on the list.
	 */
	private String getListaMateriaisLote(List<Patrimonio> patrimonios){
		List<String> lista = new ArrayList<String>();
		for (Patrimonio pat : patrimonios) {
			lista.add(pat.getBem().getMaterial().getClasse().getNome());
		}
				
		return SispatStringUtil.stringComVirgulasSemRepeticao(lista);
	}

}
