/*
 * Manages auctions (Leilao) as a stateless EJB, moving data between DTOs and entities through the
 * DAO factory and the converter classes. Each write method and report query first calls
 * buscarUsuarioSessao with the DTO's passaporte, which sets the inherited usuarioSessao.
 * LeilaoBusiness validators and the commission service then read usuarioSessao, so that call must
 * come first. Read paths convert the entity, then attach lot, commission and auctioneer DTOs and
 * compute each material lot's class summary with getListaClassesMateriaisLoteMaterial. Deletion
 * cascades by hand: patrimonies leave their lots, then the lots, the commission members and
 * finally the auction are removed.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.LeilaoBusiness;
import br.gov.pa.sispat.business.error.LeilaoError;
import br.gov.pa.sispat.converter.LeilaoConverter;
import br.gov.pa.sispat.converter.LoteMaterialConverter;
import br.gov.pa.sispat.converter.LoteVeiculoConverter;
import br.gov.pa.sispat.converter.MembroComissaoLeilaoConverter;
import br.gov.pa.sispat.converter.ParticipanteLeilaoConverter;
import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.dto.MembroComissaoLeilaoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.Leilao;
import br.gov.pa.sispat.entity.LoteMaterial;
import br.gov.pa.sispat.entity.LoteVeiculo;
import br.gov.pa.sispat.entity.MembroComissaoLeilao;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.entity.ParticipanteLeilaoFisico;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.TipoRelacaoLotesLeilao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Hibernate;

@Stateless
public class LeilaoServicoBean extends AbstractSispatServico implements LeilaoServicoLocal {    
	
    @PersistenceContext
    EntityManager em;
    
    /**
     * Commission members are created, updated and deleted through this service rather than a DAO,
     * and each call passes along usuarioSessao.
     */
    @EJB
    MembroComissaoLeilaoServicoLocal comissaoLeilaoServicoLocal;
    
    /**
     * The auctioneer is loaded by id before validation, so LeilaoBusiness checks the real entity.
     * The commission members are then created one by one, and the auction is persisted last.
     */
    public LeilaoDto cadastrar(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	buscarUsuarioSessao(leilaoDto.getPassaporte());
    	
    	if (leilaoDto.getLeiloeiroDto() != null) {
    		ParticipanteLeilao leiloeiro = getFactoryDao().getParticipanteLeilaoDao().findById(leilaoDto.getLeiloeiroDto().getId());
        	// The cast requires the id to belong to a ParticipanteLeilaoFisico; any other
        	// participant subtype throws ClassCastException here.
        	leilaoDto.setLeiloeiro((ParticipanteLeilaoFisico)leiloeiro);	
    	}
    	// Validation runs before any entity is built or any member is stored, so a rejected
    	// auction leaves nothing persisted.
    	new LeilaoBusiness(leilaoDto, usuarioSessao).validarInclusao();
    	
    	Leilao leilao = LeilaoConverter.getLeilao(leilaoDto);
    	
    	List<MembroComissaoLeilao> comissaoLeilao = new ArrayList<MembroComissaoLeilao>();
    	// Each member DTO points at the new, not yet created auction entity before its own
    	// cadastrar; an empty commission list yields an empty list on the entity.
    	for(MembroComissaoLeilaoDto membroDto : leilaoDto.getComissaoLeilaoDto()){
    		membroDto.setLeilao(leilao);
    		MembroComissaoLeilao membro = comissaoLeilaoServicoLocal.cadastrar(membroDto, usuarioSessao);
    		comissaoLeilao.add(membro);
    	}
    	leilao.setComissaoLeilao(comissaoLeilao);
    	
    	return LeilaoConverter.getLeilaoDto(getFactoryDao().getLeilaoDao().create(leilao));
    }
    
    /**
     * Loads the stored auction and resolves the auctioneer the same way as cadastrar. It validates
     * the stored state against the edited DTO and touches the commission only when isCheckComissao
     * is set.
     */
    public void alterar(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	buscarUsuarioSessao(leilaoDto.getPassaporte());
    	
    	Leilao leilao = getFactoryDao().getLeilaoDao().findById(leilaoDto.getId());
    	
    	if (leilaoDto.getLeiloeiroDto() != null) {
    		ParticipanteLeilao leiloeiro = getFactoryDao().getParticipanteLeilaoDao().findById(leilaoDto.getLeiloeiroDto().getId());
        	leilaoDto.setLeiloeiro((ParticipanteLeilaoFisico)leiloeiro);	
    	}
		new LeilaoBusiness(leilao, leilaoDto, usuarioSessao).validarAlteracao();
		
		if (leilaoDto.isCheckComissao()) {
			List<MembroComissaoLeilao> comissaoLeilao = new ArrayList<MembroComissaoLeilao>();
			for(MembroComissaoLeilaoDto membroDto : leilaoDto.getComissaoLeilaoDto()){
				// New members are created and collected, while existing ones are updated in place
				// and not added. The list set below therefore holds only the members created in
				// this call.
				if(membroDto.isNovo()) {
					membroDto.setLeilao(leilao);
					MembroComissaoLeilao membro = comissaoLeilaoServicoLocal.cadastrar(membroDto, usuarioSessao);
		    		comissaoLeilao.add(membro);
				} else {
					comissaoLeilaoServicoLocal.alterar(membroDto, usuarioSessao);
				}
			}
			leilao.setComissaoLeilao(comissaoLeilao);
			
			// Removals run after the creates and updates; each removed member DTO is linked back
			// to this auction before excluir.
			for(MembroComissaoLeilaoDto membroDto : leilaoDto.getComissaoLeilaoDtoRemocao()){
				membroDto.setLeilao(leilao);
				comissaoLeilaoServicoLocal.excluir(membroDto, usuarioSessao);
			}
		}
		
		// Its return value is ignored, so the DTO's edits reach the database only through what it
		// writes into the loaded leilao, which update then saves.
		LeilaoConverter.getLeilaoPersistido(leilao, leilaoDto);
		getFactoryDao().getLeilaoDao().update(leilao);
    }
    
    /**
     * Needs no session lookup. If the id matches no auction, it raises the LEILAO_NULL business
     * error instead of returning null.
     */
    public LeilaoDto selecionar(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	Leilao leilao = getFactoryDao().getLeilaoDao().findById(buscasDto.getId());
    	if (leilao != null) {
	    	LeilaoDto leilaoDto = LeilaoConverter.getLeilaoDto(leilao);
	    	// Class summaries are built from the lotesMaterialDto that getLeilaoDto filled. The
	    	// commission and the auctioneer are converted only when present on the entity.
	    	getListaClassesMateriaisLoteMaterial(leilaoDto);
	    	if(leilao.getComissaoLeilao() != null){
	    		leilaoDto.setComissaoLeilaoDto(MembroComissaoLeilaoConverter.getMembroComissaoLeilaoDtoLista(leilao.getComissaoLeilao()));
	    	}
	    	
	    	if(leilao.getLeiloeiro() != null) {
	    		leilaoDto.setLeiloeiroDto(ParticipanteLeilaoConverter.getLeiloeiroDto(leilao.getLeiloeiro()));
	    	}
	    	
	    	return leilaoDto;
    	}
    	new ThrowMachine();
    	// Reached only when findById returned null; the error built by levantarErrosNegocio is
    	// what gets thrown.
    	throw ThrowMachine.levantarErrosNegocio(LeilaoError.LEILAO_NULL);
    }
    
    /**
     * Fills the caller's own DTO in place, adding each lot list only when its carregar flag is
     * set, and returns that same object.
     */
    public LeilaoDto carregarListas(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	Leilao leilao = getFactoryDao().getLeilaoDao().findById(leilaoDto.getId());
    	if (leilao != null) {
	    	if (leilaoDto.isCarregarLotesMaterial()) {
	    		leilaoDto.setLotesMaterialDto(LoteMaterialConverter.getLoteMaterialDtoLista(leilao.getLotesMaterial()));
	    	}
	    	if (leilaoDto.isCarregarLotesVeiculo()) {
	    		leilaoDto.setLotesVeiculoDto(LoteVeiculoConverter.getLoteVeiculoDtoLista(leilao.getLotesVeiculos()));
	    	}
	    	getListaClassesMateriaisLoteMaterial(leilaoDto);
	    	return leilaoDto;
    	}
    	new ThrowMachine();
    	throw ThrowMachine.levantarErrosNegocio(LeilaoError.LEILAO_NULL);
    }
    
    @SuppressWarnings("unlikely-arg-type")
	public LeilaoDto numerarLotes(LeilaoDto leilaoDtoAlteracao) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	buscarUsuarioSessao(leilaoDtoAlteracao.getPassaporte());
    	
    	Leilao leilao = getFactoryDao().getLeilaoDao().findById(leilaoDtoAlteracao.getId());
    	
    	// Validation receives the entity before the null check below, so a missing auction reaches
    	// the validator as null.
    	new LeilaoBusiness(leilao, usuarioSessao).validarNumeracaoLotes();
    	
    	if (leilao != null) {
			// numeração contínua: primeiro os lotes de material, depois os de veículos
			int numeroLoteCorrente = 1;
			for (LoteMaterial lote : leilao.getLotesMaterial()) {
				lote.setNumeroLote(numeroLoteCorrente);
				getFactoryDao().getLoteMaterialDao().update(lote);
				numeroLoteCorrente++;
			}
			for (LoteVeiculo lote : leilao.getLotesVeiculos()) {
				lote.setNumeroLote(numeroLoteCorrente);
				getFactoryDao().getLoteVeiculoDao().update(lote);
				numeroLoteCorrente++;
			} 
			// Status changes only after every lot has been updated with its number.
			leilao.setStatusArrematacao(StatusArrematacaoLeilao.LOTES_NUMERADOS);
			getFactoryDao().getLeilaoDao().update(leilao);
	    	LeilaoDto leilaoDto = LeilaoConverter.getLeilaoDto(leilao);	
	    	
	    	leilaoDto.setLotesMaterialDto(LoteMaterialConverter.getLoteMaterialDtoLista(leilao.getLotesMaterial()));
	    	leilaoDto.setLotesVeiculoDto(LoteVeiculoConverter.getLoteVeiculoDtoLista(leilao.getLotesVeiculos()));
	    	leilaoDto.setComissaoLeilaoDto(MembroComissaoLeilaoConverter.getMembroComissaoLeilaoDtoLista(leilao.getComissaoLeilao()));
	    	
	    	if(leilao.getLeiloeiro() != null) {
	    		leilaoDto.setLeiloeiroDto(ParticipanteLeilaoConverter.getLeiloeiroDto(leilao.getLeiloeiro()));
	    	}
	    	
	    	getListaClassesMateriaisLoteMaterial(leilaoDto);

			return leilaoDto;
		}
    	// Only reached when no auction matched the id and validation did not raise an error.
    	return null;
    }
    
    /**
     * Allows a new auction only when findNaoArrematados counts zero; a count of 1 or more returns
     * false.
     */
    public boolean autorizarInclusaoNovo() throws SistemaException, InternalException {
    	if (getFactoryDao().getLeilaoDao().findNaoArrematados() > 0) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * Performs no session check and returns the DAO's results converted in the order given.
     */
    public List<LeilaoDto> buscar (LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	List<Leilao> leilaoLista = getFactoryDao().getLeilaoDao().findByParameters(buscasDto);
    	List<LeilaoDto> leiloesDto = LeilaoConverter.getLeilaoDtoLista(leilaoLista);
    	
    	return leiloesDto;
    }
    
    /**
     * Order matters: child lots and commission members are deleted before the auction itself, and
     * patrimonies are released along with their lots.
     */
    public void excluir(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	buscarUsuarioSessao(leilaoDto.getPassaporte());
    	
    	Leilao leilao = getFactoryDao().getLeilaoDao().findById(leilaoDto.getId());
    	
    	new LeilaoBusiness(leilao, leilaoDto, usuarioSessao).validarExclusao();
    	
    	excluirLotesMaterial(leilao.getLotesMaterial());
    	excluirLotesVeiculo(leilao.getLotesVeiculos());
    	excluirComissao(leilao.getComissaoLeilao());
    	
    	getFactoryDao().getLeilaoDao().delete(leilao);
    }
    
    /**
     * Each patrimony in the lot is set to DISPONIVEL_LEILAO and saved before the lot is deleted.
     */
    private void excluirLotesMaterial(List<LoteMaterial> lotes){
    	for(LoteMaterial lote : lotes){
			for(Patrimonio pat: lote.getPatrimonios()){
				pat.setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);
				getFactoryDao().getPatrimonioDao().update(pat);
			}
			getFactoryDao().getLoteMaterialDao().delete(lote);
    	}
    }
    
    private void excluirLotesVeiculo(List<LoteVeiculo> lotes){
    	for(LoteVeiculo lote: lotes){
			// A vehicle lot with no vehicle is simply deleted; otherwise the vehicle, handled as a
			// patrimony, is first set to DISPONIVEL_LEILAO.
			if(lote.getVeiculo() != null) {
				lote.getVeiculo().setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);
				getFactoryDao().getPatrimonioDao().update(lote.getVeiculo());
			}
			getFactoryDao().getLoteVeiculoDao().delete(lote);
    	}
    }
    
    private void excluirComissao(List<MembroComissaoLeilao> comissao){
    	for(MembroComissaoLeilao membro : comissao){
    		getFactoryDao().getMembroComissaoLeilaoDao().delete(membro);
    	}
    }
    
    /**
     * For each material lot, collects the distinct class names of its patrimonies in first-seen
     * order and also stores them joined with commas. Example: classes A, B, A give [A, B]. A lot
     * with null patrimonies gets an empty list. Each patrimony's bem, material and classe must be
     * non-null.
     */
    private void getListaClassesMateriaisLoteMaterial(LeilaoDto leilao) {
    	for(LoteMaterialDto lote: leilao.getLotesMaterialDto()) {
    		List<String> lista = new ArrayList<String>();
    		if (lote.getPatrimonios() != null) {
				for(Patrimonio pat: lote.getPatrimonios()) {
					if (!lista.contains(pat.getBem().getMaterial().getClasse().getNome())) {
						lista.add(pat.getBem().getMaterial().getClasse().getNome()); 
					}
				}
    		}
    		lote.setClassesLote(lista);
    		lote.setClassesLoteSrt(SispatStringUtil.stringComVirgulasSemRepeticao(lista));
    	}
    }
    
    @Override
    public LeilaoDto imprimirEditalLeilao(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	buscarUsuarioSessao(buscasDto.getPassaporte());
    	Leilao leilao = null;
    	if (buscasDto.getId() != null) {
        	leilao = getFactoryDao().getLeilaoDao().findById(buscasDto.getId());
    	} else if ( SispatStringUtil.isNotEmpty(buscasDto.getNumeroLeilao())) {
    		leilao = getFactoryDao().getLeilaoDao().findByLeilao(buscasDto);
    	}
    	new LeilaoBusiness(leilao, buscasDto, usuarioSessao).validarImpressaoEdital();
    	// Forces the lazy auctioneer association to load before conversion reads it.
    	Hibernate.initialize(leilao.getLeiloeiro());
    	LeilaoDto leilaoDto = LeilaoConverter.getLeilaoDto(leilao);
    	// The edital uses the entity's own lot and commission collections rather than a filtered
    	// DAO query.
    	leilaoDto.setLotesMaterialDto(LoteMaterialConverter.getLoteMaterialDtoLista(leilao.getLotesMaterial()));
    	leilaoDto.setLotesVeiculoDto(LoteVeiculoConverter.getLoteVeiculoDtoLista(leilao.getLotesVeiculos()));
    	leilaoDto.setComissaoLeilaoDto(MembroComissaoLeilaoConverter.getMembroComissaoLeilaoDtoLista(leilao.getComissaoLeilao()));
    	getListaClassesMateriaisLoteMaterial(leilaoDto);
    	return leilaoDto;
    }
    
	@SuppressWarnings("unlikely-arg-type")
	@Override
    public LeilaoDto buscarLeilaoParaRelacaoBensArrematados(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	buscarUsuarioSessao(buscasDto.getPassaporte());
		Leilao leilao = getFactoryDao().getLeilaoDao().findByLeilao(buscasDto);
		new LeilaoBusiness(leilao, buscasDto, usuarioSessao).validarImpressaoRelacaoBensArrematados();
		LeilaoDto leilaoDto = LeilaoConverter.getLeilaoDto(leilao);
		if (buscasDto.getTipoLotes().equals(TipoRelacaoLotesLeilao.COMPLETO)
				|| buscasDto.getTipoLotes().equals(TipoRelacaoLotesLeilao.VEICULO)) {
			List<LoteVeiculo> lotesVeiculos = getFactoryDao().getLoteVeiculoDao().findByLeilao(buscasDto);
			// A null DAO result leaves the DTO's vehicle list as the converter set it.
			if (lotesVeiculos != null) {
				leilaoDto.setLotesVeiculoDto(LoteVeiculoConverter.getLoteVeiculoDtoLista(lotesVeiculos));
			}
		}
		if (buscasDto.getTipoLotes().equals(TipoRelacaoLotesLeilao.COMPLETO)
				|| buscasDto.getTipoLotes().equals(TipoRelacaoLotesLeilao.MATERIAL)) {
			List<LoteMaterial> lotesMateriais = getFactoryDao().getLoteMaterialDao().findByLeilao(buscasDto);
			if (lotesMateriais != null) {
				leilaoDto.setLotesMaterialDto(LoteMaterialConverter.getLoteMaterialDtoLista(lotesMateriais));
			}
		}
    	return leilaoDto;
    }
    
	@SuppressWarnings("unlikely-arg-type")
	@Override
    public LeilaoDto buscarLeilaoParaRelacaoBensOfertados(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	buscarUsuarioSessao(buscasDto.getPassaporte());
		Leilao leilao = getFactoryDao().getLeilaoDao().findByLeilao(buscasDto);
		new LeilaoBusiness(leilao, buscasDto, usuarioSessao).validarImpressaoRelacaoBensOfertados();
		LeilaoDto leilaoDto = LeilaoConverter.getLeilaoDto(leilao);
		if (buscasDto.getTipoLotes().equals(TipoRelacaoLotesLeilao.COMPLETO)
				|| buscasDto.getTipoLotes().equals(TipoRelacaoLotesLeilao.VEICULO)) {
			List<LoteVeiculo> lotesVeiculos = getFactoryDao().getLoteVeiculoDao().findByLeilao(buscasDto);
			if (lotesVeiculos != null) {
				leilaoDto.setLotesVeiculoDto(LoteVeiculoConverter.getLoteVeiculoDtoLista(lotesVeiculos));
			}
		}
		if (buscasDto.getTipoLotes().equals(TipoRelacaoLotesLeilao.COMPLETO)
				|| buscasDto.getTipoLotes().equals(TipoRelacaoLotesLeilao.MATERIAL)) {
			List<LoteMaterial> lotesMateriais = getFactoryDao().getLoteMaterialDao().findByLeilao(buscasDto);
			if (lotesMateriais != null) {
				leilaoDto.setLotesMaterialDto(LoteMaterialConverter.getLoteMaterialDtoLista(lotesMateriais));
			}
		}
    	return leilaoDto;
    }
    
    @Override
    public LeilaoDto buscarLeilaoParaDeclaracaoVendaVeiculo(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	buscarUsuarioSessao(buscasDto.getPassaporte());
		Leilao leilao = getFactoryDao().getLeilaoDao().findByLeilao(buscasDto);
		new LeilaoBusiness(leilao, buscasDto, usuarioSessao).validarImpressaoDeclaracaoVendaVeiculo();
		LeilaoDto leilaoDto = LeilaoConverter.getLeilaoDto(leilao);
		List<LoteVeiculo> lotesVeiculos = getFactoryDao().getLoteVeiculoDao().findByLeilao(buscasDto);
		if (lotesVeiculos != null) {
			leilaoDto.setLotesVeiculoDto(LoteVeiculoConverter.getLoteVeiculoDtoLista(lotesVeiculos));
		}
		List<LoteMaterial> lotesMateriais = getFactoryDao().getLoteMaterialDao().findByLeilao(buscasDto);
		if (lotesMateriais != null) {
			leilaoDto.setLotesMaterialDto(LoteMaterialConverter.getLoteMaterialDtoLista(lotesMateriais));
		}
    	return leilaoDto;
    }
    
    @Override
    public LeilaoDto buscarLeilaoParaDemonstrativoVendaVeiculo(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	buscarUsuarioSessao(buscasDto.getPassaporte());
		Leilao leilao = getFactoryDao().getLeilaoDao().findByLeilao(buscasDto);
		new LeilaoBusiness(leilao, buscasDto, usuarioSessao).validarImpressaoDemonstrativoVendaVeiculo();
		LeilaoDto leilaoDto = LeilaoConverter.getLeilaoDto(leilao);
		List<LoteVeiculo> lotesVeiculos = getFactoryDao().getLoteVeiculoDao().findByLeilao(buscasDto);
		if (lotesVeiculos != null) {
			leilaoDto.setLotesVeiculoDto(LoteVeiculoConverter.getLoteVeiculoDtoLista(lotesVeiculos));
		}
		List<LoteMaterial> lotesMateriais = getFactoryDao().getLoteMaterialDao().findByLeilao(buscasDto);
		if (lotesMateriais != null) {
			leilaoDto.setLotesMaterialDto(LoteMaterialConverter.getLoteMaterialDtoLista(lotesMateriais));
		}
    	return leilaoDto;
    }
    
}
