/*
 * Stateless session bean that creates, changes, searches and deletes write-off terms, and prepares
 * the asset lists a screen shows for them. Every public method first calls buscarUsuarioSessao
 * with the DTO's passaporte, which sets the inherited usuarioSessao field that the later steps
 * read for the user and administrative entity, so that call must stay first. TermoBaixaBusiness
 * validates each request and throws business exceptions before any write. Creation and change
 * persist the term and then hand each asset's BaixaPatrimonio to baixaPatrimonioServicoLocal;
 * deletion removes those records and the term.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.BaixaPatrimonioBusiness;
import br.gov.pa.sispat.business.TermoBaixaBusiness;
import br.gov.pa.sispat.converter.BaixaPatrimonioConverter;
import br.gov.pa.sispat.converter.LaudoAvaliacaoConverter;
import br.gov.pa.sispat.converter.PatrimonioConverter;
import br.gov.pa.sispat.converter.TermoBaixaConverter;
import br.gov.pa.sispat.dto.BaixaPatrimonioDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.util.list.SispatListUtil;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

/**
 * <p>
 * Implementa os serviços para a entidade Termo de Baixa.
 * </p>
 * 
 */
@Stateless
public class TermoBaixaServicoBean extends AbstractSispatServico implements TermoBaixaServicoLocal {

	/**
	 * Creates and deletes the per-asset BaixaPatrimonio records that cadastrar, alterar and
	 * excluir attach to or remove from a term.
	 */
	@EJB
	BaixaPatrimonioServicoLocal baixaPatrimonioServicoLocal;
	
	/**
	 * Hands out the term number, keyed by the administrative entity.
	 */
	@EJB
	SequenciaTermosServicoLocal sequenciaTermosServicoLocal;

	/**
	 * Builds the term from the DTO in two passes over the same checked DTOs: first load the
	 * entities for validation, then create one BaixaPatrimonio per checked DTO once the term
	 * exists. Example: three DTOs with two checked gives two loaded assets and two baixas.
	 */
	public TermoBaixaDto cadastrar(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());

		// seta usuario de cadastro e entidade administrativa no Termo
		termoBaixaDto.setUsuarioCadastro(this.usuarioSessao);
		termoBaixaDto.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());

		// Reads the entity set two lines above, so the number is drawn from the session user's
		// entity and this line must stay after that assignment.
		termoBaixaDto.setNumeroTermo(sequenciaTermosServicoLocal.obterNumeroTermoBaixaBens(termoBaixaDto.getEntidadeAdministrativa()));
		
		// Only checked DTOs are loaded; this list is what validarInclusao inspects.
		List<Patrimonio> encontrados = new ArrayList<Patrimonio>();
		for(PatrimonioDto patrimonioDto : termoBaixaDto.getPatrimonioDtoLista()) {
			// seleciona somente os patrimonios encontrados (selecionado checkbox)
			if(patrimonioDto.getCheck()) {
				Patrimonio encontrado = getFactoryDao().getPatrimonioDao().findById(patrimonioDto.getId());				
				encontrados.add(encontrado);
			}
		}
		termoBaixaDto.setPatrimoniosLista(encontrados);
		// Runs before any create, so a rejected request leaves no term and no baixa behind.
		new TermoBaixaBusiness(termoBaixaDto, this.usuarioSessao).validarInclusao();
		
		TermoBaixa termoBaixa = TermoBaixaConverter.getTermoBaixa(termoBaixaDto);
		// seta como vazia a lista de baixaPatrimonios
		termoBaixa.setBaixasPatrimonio(new ArrayList<BaixaPatrimonio>());
		
		// The term is persisted first so the returned instance can be linked from each
		// BaixaPatrimonio built below.
		termoBaixa = getFactoryDao().getTermoBaixaDao().create(termoBaixa);
		
		// Uses the same getCheck filter as the first loop, keeping the created baixas equal to the
		// validated assets.
		for(PatrimonioDto patrimonioDto : termoBaixaDto.getPatrimonioDtoLista()) {
			if(patrimonioDto.getCheck()) {
				BaixaPatrimonioDto baixaPatrimonioDto = BaixaPatrimonioConverter.getBaixaPatrimonioDtoForTermo(termoBaixaDto, termoBaixa, patrimonioDto);
				// seta a entidade administrativa atual
				baixaPatrimonioDto.setEntidadeAdministrativa(termoBaixaDto.getEntidadeAdministrativa());
				BaixaPatrimonio baixa = baixaPatrimonioServicoLocal.cadastrar(baixaPatrimonioDto, this.usuarioSessao);
				termoBaixa.getBaixasPatrimonio().add(baixa);
			}
		}

		return TermoBaixaConverter.getTermoBaixaDto(termoBaixa);
	}

	/**
	 * Loads the stored term, validates the DTO against it, merges and updates it, then applies the
	 * DTO's add and remove lists.
	 */
	public TermoBaixaDto alterar(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());
		
		TermoBaixa termoBaixa = getFactoryDao().getTermoBaixaDao().findById(termoBaixaDto.getId());

		// ==Valida se os patrimônios podem sair=========================================================
		// id's dos patrimonios selecionados do banco ao entrar na tela
		List<Patrimonio> encontrados = new ArrayList<Patrimonio>();
		// For INSERVIBILIDADE only checked DTOs are loaded; for any other motive every DTO is
		// loaded whatever its check flag. A null motive makes this equals call throw
		// NullPointerException.
		if(termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)) {
			for(PatrimonioDto patrimonioDto : termoBaixaDto.getPatrimonioDtoLista()) {
				// seleciona somente os patrimonios encontrados (selecionado checkbox)
				if(patrimonioDto.getCheck()) {
					Patrimonio encontrado = getFactoryDao().getPatrimonioDao().findById(patrimonioDto.getId());				
					encontrados.add(encontrado);
				}
			}
		} else {
			for(PatrimonioDto patrimonioDto : termoBaixaDto.getPatrimonioDtoLista()) {
				Patrimonio encontrado = getFactoryDao().getPatrimonioDao().findById(patrimonioDto.getId());				
				encontrados.add(encontrado);
			}
		}
		
		termoBaixaDto.setPatrimoniosLista(encontrados);
		// Validation gets both the stored term and the DTO, so it can compare old and new state
		// before anything is written.
		new TermoBaixaBusiness(termoBaixa, termoBaixaDto, this.usuarioSessao).validarAlteracao();
				
		// Copies the DTO's values onto the stored entity and uses the returned instance from here
		// on.
		termoBaixa = TermoBaixaConverter.getTermoBaixaPersistido(termoBaixa, termoBaixaDto);
		
		// ==Salva os dados do TERMO========================================================================
		getFactoryDao().getTermoBaixaDao().update(termoBaixa);

		// ==Adiciona novos patrimonios==================================================================		
		for(PatrimonioDto patrimonioDto : termoBaixaDto.getPatrimonioDtoListaAdd()) {
			// The add list is the one adicionarPatrimonioPorRp appends to; each entry becomes a
			// new BaixaPatrimonio on the updated term.
			BaixaPatrimonioDto baixaPatrimonioDto = BaixaPatrimonioConverter.getBaixaPatrimonioDtoForTermo(termoBaixaDto, termoBaixa, patrimonioDto);
			// seta a entidade administrativa atual
			baixaPatrimonioDto.setEntidadeAdministrativa(termoBaixaDto.getEntidadeAdministrativa());
			BaixaPatrimonio baixa = baixaPatrimonioServicoLocal.cadastrar(baixaPatrimonioDto, this.usuarioSessao);
			termoBaixa.getBaixasPatrimonio().add(baixa);
		}
		
		// ==Remove patrimonios===========================================================================
		for(PatrimonioDto patrimonioDto : termoBaixaDto.getPatrimonioDtoListaRemove()) {
			// Passes the asset DTO's id to the baixa service's excluir together with the session
			// user.
			baixaPatrimonioServicoLocal.excluir(patrimonioDto.getId(), this.usuarioSessao);
		}		

		return TermoBaixaConverter.getTermoBaixaDto(termoBaixa);

	}

	/**
	 * Validates the search parameters, forces the search into the session user's administrative
	 * entity, and flags terms that hold any asset not yet BAIXADO.
	 */
	public List<TermoBaixaDto> buscar(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// valida passaporte
		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());

		// valida parametros
		new TermoBaixaBusiness(termoBaixaDto, this.usuarioSessao).validarBuscas();

		// seta em qual entidade administraiva fazer buscas
		termoBaixaDto.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());
		
		// busca no banco
		List<TermoBaixa> termobaixaLista = getFactoryDao().getTermoBaixaDao().findByParameters(termoBaixaDto);

		// converte para Dto
		List<TermoBaixaDto> termosDto = TermoBaixaConverter.getTermoBaixaDtoLista(termobaixaLista);

		// verifica se tem algum patrimonio fora do estado BAIXADO
		for(TermoBaixaDto termo : termosDto) {
			// Stops at the first asset whose status is not BAIXADO and marks the term invalid.
			// Example: statuses BAIXADO then RECOLHIDO set termoValido to false. This loop only
			// ever sets false, so other terms keep whatever value the converter gave them.
			for(BaixaPatrimonio baixa : termo.getBaixasPatrimonio()) {
				if(!baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BAIXADO)) {
					termo.setTermoValido(false);
					break;
				}
			}
		}
		
		return termosDto;

	}

	/**
	 * Same flow as buscar but with the RBI-specific query and without the termoValido check.
	 */
	public List<TermoBaixaDto> buscarParaRbi(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// valida passaporte
		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());

		// valida parametros
		new TermoBaixaBusiness(termoBaixaDto, this.usuarioSessao).validarBuscas();

		// seta em qual entidade administraiva fazer buscas
		termoBaixaDto.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());

		// busca no banco
		List<TermoBaixa> termobaixaLista = getFactoryDao().getTermoBaixaDao().findByParametersForRbi(termoBaixaDto);

		// converte para Dto
		List<TermoBaixaDto> termosDto = TermoBaixaConverter.getTermoBaixaDtoLista(termobaixaLista);

		return termosDto;

	}
	
	/**
	 * Unlike the other searches, this one calls no validarBuscas before querying; only the entity
	 * restriction is applied.
	 */
	public List<TermoBaixaDto> buscarParaTermoIncineracao(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		// valida passaporte
		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());

		// seta em qual entidade administraiva fazer buscas
		termoBaixaDto.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());
		
		List<TermoBaixa> termobaixaLista = getFactoryDao().getTermoBaixaDao().findByParametersForIncineracao(termoBaixaDto);

		// converte para Dto
		List<TermoBaixaDto> termosDto = TermoBaixaConverter.getTermoBaixaDtoLista(termobaixaLista);

		return termosDto;
		
	}

	
	/**
	 * Looks the asset up by registration number inside the session user's entity, validates it,
	 * and appends it to the DTO without persisting anything. The change reaches the database only
	 * when the DTO is later passed to alterar.
	 */
	public TermoBaixaDto adicionarPatrimonioPorRp(TermoBaixaDto termoBaixaDto, RegistroBuscasDto registroBuscasDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
	
		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());

		// busca o patrimonio pelo numero de registro
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findByRP(registroBuscasDto.getNumeroRegistro(), this.usuarioSessao.getEntidadeAdministrativa(), true);
		
		// ========================= valida o patrimonio, cria exceções de negócio ==========================
		new TermoBaixaBusiness(termoBaixaDto, patrimonio, this.usuarioSessao).validarPatrimonioSelecionado();
		// ===================================================================================================
		
		PatrimonioDto patrimonioDto = PatrimonioConverter.getPatrimonioDto(patrimonio);
		// Marked checked so the getCheck filters in cadastrar and alterar include it.
		patrimonioDto.setCheck(true);
		
		// Added to both lists: the main list for display and the add list that alterar turns into
		// new baixas.
		termoBaixaDto.getPatrimonioDtoLista().add(patrimonioDto);
		termoBaixaDto.getPatrimonioDtoListaAdd().add(patrimonioDto);
				
		return termoBaixaDto;
		
	}
	
	/**
	 * Re-reads the asset from the database by its registration number and only validates it,
	 * throwing on failure and returning nothing.
	 */
	public void validarPatrimonioSelecionado(TermoBaixaDto termoBaixaDto, PatrimonioDto patrimonioDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());
		
		// busca o patrimonio selecionado na lista novamente
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findByRP(patrimonioDto.getNumeroRegistro(), this.usuarioSessao.getEntidadeAdministrativa(), true);

		// ========================= valida o patrimonio, cria exceções de negócio ==========================
		new TermoBaixaBusiness(termoBaixaDto, patrimonio, this.usuarioSessao).validarPatrimonioSelecionado();
		// ===================================================================================================

	}

	/**
	 * Validation only: it checks the stored term's assets and returns the input DTO unchanged.
	 */
	public TermoBaixaDto selecionarPatrimoniosTermo(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		
		// valida passaporte e seta no UsuarioSessao
		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());
		
		// busca o Termo de Baixa no banco
		TermoBaixa termoBaixa = getFactoryDao().getTermoBaixaDao().findByIdEager(termoBaixaDto.getId());

		// ========================= valida o patrimonio, cria exceções de negócio ==========================
		new TermoBaixaBusiness(termoBaixa, this.usuarioSessao).validarStatusPatrimonioParaAlteracao();
		// ===================================================================================================
		
		return termoBaixaDto;
	}

	/**
	 * Fills the DTO's asset list from an evaluation report. For CADASTRO the eligible assets are
	 * all checked; for ALTERACAO they come unchecked and are merged with the assets already on the
	 * term.
	 */
	public TermoBaixaDto selecionarPatrimoniosLaudoAvaliacao(TermoBaixaDto termoBaixaDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());
		
		// ========================= identifica se vai ser cadastro ou alteração =============================
		
		// é um cadastro
		if(termoBaixaDto.getTipoOperacao().equals(TipoOperacao.CADASTRO)) {
		
			// busca o laudo no banco
			LaudoAvaliacao laudo = getFactoryDao().getLaudoAvaliacaoDao().findById(termoBaixaDto.getLaudoAvaliacaoDto().getId());
					
			// Only assets that pass verificarPatrimonioInservivelDoLaudo are kept; the others are
			// left out without stopping the loop.
			List<PatrimonioDto> patrimoniosValidos = new ArrayList<PatrimonioDto>();
			
			PatrimonioDto valido = null;
			// valida se todos os patrimonios do laudo podem sair 
			for(AvaliacaoPatrimonio av : laudo.getAvaliacoes()) {
				
				// ========================= valida o patrimonio, cria exceções de negócio ==========================
				if(new TermoBaixaBusiness(termoBaixaDto, av.getPatrimonio(), this.usuarioSessao).verificarPatrimonioInservivelDoLaudo()) {
					valido = PatrimonioConverter.getPatrimonioDtoLight(av.getPatrimonio());
					valido.setCheck(true);
					patrimoniosValidos.add(valido);
				}
				// ===================================================================================================
				
			}

			termoBaixaDto.setPatrimonioDtoLista(patrimoniosValidos);
			// The CADASTRO branch stores the laudo entity on the DTO, while the ALTERACAO branch
			// stores a converted laudo DTO.
			termoBaixaDto.setLaudoAvaliacao(laudo);

			return termoBaixaDto;
		}
		
		// é uma alteracao
		else if (termoBaixaDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO)) {
			
			// busca o Termo de Baixa no banco
			TermoBaixa termoBaixa = getFactoryDao().getTermoBaixaDao().findByIdEager(termoBaixaDto.getId());
			
			// ========================= valida o patrimonio, cria exceções de negócio ==========================
			new TermoBaixaBusiness(termoBaixa, this.usuarioSessao).validarStatusPatrimonioParaAlteracao();
			// ===================================================================================================
			
			// busca o laudo no banco
			LaudoAvaliacao laudo = getFactoryDao().getLaudoAvaliacaoDao().findByIdEager(termoBaixa.getLaudoAvaliacao().getId());
			
			// patrimonios inserviveis do laudo, exibidos desmarcados
			List<PatrimonioDto> patrimoniosValidos = new ArrayList<PatrimonioDto>();
			// valida se todos os patrimonios do laudo podem sair 
			PatrimonioDto valido = null;
			// Same filter as the CADASTRO branch, but these assets start unchecked so the term's
			// own assets stay as the selection.
			for(AvaliacaoPatrimonio av : laudo.getAvaliacoes()) {
				// ========================= valida o patrimonio, cria exceções de negócio ==========================
				if(new TermoBaixaBusiness(termoBaixaDto, av.getPatrimonio(), this.usuarioSessao).verificarPatrimonioInservivelDoLaudo()) {
					valido = PatrimonioConverter.getPatrimonioDtoLight(av.getPatrimonio());
					valido.setCheck(false);
					patrimoniosValidos.add(valido);
				}
				// ===================================================================================================
			}
			
			// une os dois em uma lista para ser exibida na view
			termoBaixaDto.setPatrimonioDtoLista(SispatListUtil.mergePatrimoniosDtoList(TermoBaixaConverter.getPatrimoniosDoTermo(termoBaixa), patrimoniosValidos));
			termoBaixaDto.setLaudoAvaliacaoDto(LaudoAvaliacaoConverter.getLaudoAvaliacaoDto(laudo));
			
			return termoBaixaDto;
		
		}
		
		// Returned for any operation type other than CADASTRO or ALTERACAO; a null type throws in
		// the first equals call instead.
		return null;
	}
	
	/**
	 * Validates the term, then for each baixa validates, deletes it and returns its asset to
	 * RECOLHIDO and ATIVO with no baixa, and deletes the term last.
	 */
	public void excluir(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		// valida passaporte
		this.buscarUsuarioSessao(termoBaixaDto.getPassaporte());

		// busca no banco
		TermoBaixa termobaixa = getFactoryDao().getTermoBaixaDao().findById(termoBaixaDto.getId());
		
		// valida existencia
		new TermoBaixaBusiness(termobaixa, termoBaixaDto, this.usuarioSessao).validarExclusao();
		
		// Any baixa that fails its own validarExclusao throws here, part way through the loop.
		for(BaixaPatrimonio baixa : termobaixa.getBaixasPatrimonio()) {
			// valida existencia
			new BaixaPatrimonioBusiness(baixa, this.usuarioSessao).validarExclusao();
			// exclui a baixa
			getFactoryDao().getBaixaPatrimonioDao().delete(baixa);
			// seta o patrimonio como recolhido
			baixa.getPatrimonio().setStatusRegistro(StatusRegistro.RECOLHIDO);
			baixa.getPatrimonio().setAtivo(Situacao.ATIVO);
			baixa.getPatrimonio().setBaixa(null);
			getFactoryDao().getPatrimonioDao().update(baixa.getPatrimonio());
		}

		// Runs after the loop, so the term is removed only once every baixa linked to it has been
		// handled.
		getFactoryDao().getTermoBaixaDao().delete(termobaixa);

	}
	
}
