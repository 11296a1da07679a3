/*
 * Manages donation terms for patrimony items: creating a term together with one external movement
 * per item, editing it, removing a single movement, searching and deleting. cadastrar, alterar,
 * buscar and excluir first call buscarUsuarioSessao with the DTO's passport, then read the
 * inherited usuarioSessao for the registering user and the origin entity. Adding a movement chains
 * it after the item's current last movement by incrementing that sequence. Removing one steps the
 * chain back by looking up the sequence minus one. Business classes validate before each
 * persistence step, and any item that is not a Patrimonio aborts with NegocioUncheckedException.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.TermoDoacaoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.converter.TermoDoacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoDoacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeExterna;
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
 * Container-managed stateless bean exposed through TermoDoacaoServicoLocal; every DAO comes from
 * getFactoryDao() inherited from AbstractSispatServico.
 */
@Stateless
public class TermoDoacaoServicoBean extends AbstractSispatServico implements TermoDoacaoServicoLocal {

	/**
	 * Issues the next donation term number for an administrative entity; only cadastrar uses it.
	 */
	@EJB
	private SequenciaTermosServicoLocal sequenciaTermosServico;
	
	/**
	 * Returns the DTO of the persisted term. The number is requested only after validarInclusao
	 * passes, and a second TermoDoacaoBusiness is built after setNumTermo so that
	 * validarNumeroTermoInclusao sees the assigned number.
	 */
	public TermoDoacaoDto cadastrar(TermoDoacaoDto termoDoacaoDto) 
		throws PassaportInvalidoException, NegocioException,
		SistemaException, InternalException, NegocioUncheckedException {
		
		this.buscarUsuarioSessao(termoDoacaoDto.getPassaporte());
			
		//Set da Entidade Adinistrativa Origem
		termoDoacaoDto.setTitularOrgaoOrigem("");
		termoDoacaoDto.setUsuarioCadastro(usuarioSessao);
		// The origin is always the session user's entity, whatever the incoming DTO carried.
		termoDoacaoDto.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());
		
		//Set da Entidade Adinistrativa Destino
		if (termoDoacaoDto.getEntidadeAdministrativaDestino() != null) {
			
			termoDoacaoDto.setEntidadeAdministrativaDestino(termoDoacaoDto.getEntidadeAdministrativaDestino());
			termoDoacaoDto.setTitularOrgaoDestino("");
			
		} else { 
			
			termoDoacaoDto.setEntidadeAdministrativaDestino(null); 
		}
		
		//Set da Unidade Externa
		if (termoDoacaoDto.getUnidadeExternaDto() != null) {
			
			// The external unit is reloaded by id, and its responsavel becomes the destination
			// holder. This overrides the value set at 55 when the DTO carries both an entity and a
			// unit.
			termoDoacaoDto.setUnidadeExterna(this.getFactoryDao().getUnidadeExternaDao().findById(termoDoacaoDto.getUnidadeExternaDto().getId()));
			termoDoacaoDto.setTitularOrgaoDestino(termoDoacaoDto.getUnidadeExterna().getResponsavel());
		}

		/*** Valida Regras de Negócio - Inclusão ***/
		TermoDoacaoBusiness termoDoacaoBusiness = new TermoDoacaoBusiness(termoDoacaoDto, usuarioSessao);
		termoDoacaoBusiness.validarInclusao();

		/*** Obter número da sequencia específica para Termos de Doação ***/
		String numeroTermo = this.sequenciaTermosServico
					.obterNumeroTermoDoacao(usuarioSessao.getEntidadeAdministrativa());
		
		termoDoacaoDto.setNumTermo(numeroTermo);
		
		/*** Valida Regras de Negócio - Número de Termo ***/
		TermoDoacaoBusiness termoDoacaoBusinessNumeroTermo = new TermoDoacaoBusiness(termoDoacaoDto, usuarioSessao);
		termoDoacaoBusinessNumeroTermo.validarNumeroTermoInclusao();

		/*** Termo de Doação ***/
		TermoDoacao termoDoacao = TermoDoacaoConverter.getTermoDoacao(termoDoacaoDto);
		// The term is persisted before the loop so that each movement can reference the created
		// instance at 98.
		termoDoacao = this.getFactoryDao().getTermoDoacaoDao().create(termoDoacao);

		Registro registro_temp = null;
		MovimentacaoExterna movimentacaoExterna_temp = null;
		
		/*** Movimentação Externa ***/
		List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = 
			termoDoacaoDto.getMovimentacoesExternasDto();
		
		// An empty list leaves a term with no movements. A null list throws NullPointerException
		// in this for-each.
		for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {		
			
			movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
			movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
			movimentacaoExternaDto_temp.setTermoDoacao(termoDoacao);

			// The item is loaded by the id in the nested registroDto, so each movement DTO must
			// carry one.
			registro_temp = this.getFactoryDao().getRegistroDao()
								.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
			
			/* Retorna Registro */
			movimentacaoExternaDto_temp.setRegistro(registro_temp);
			
			/* Retorna Última Sequencia */
			Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
			// The item must already have a last movement. Example: a last sequence of 3 gives this
			// movement sequence 4.
			sequencia = ++sequencia;
			movimentacaoExternaDto_temp.setSequencia(sequencia);
			
			/* Preenchendo a Entidade conforme os dados retornados */
			movimentacaoExternaDto_temp.setTipoMovimentacao(TipoMovimentacao.Doacao);
			
			movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());
			movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoDoacaoDto.getEntidadeAdministrativaDestino());
			movimentacaoExternaDto_temp.setDataMovimentacao(termoDoacaoDto.getDtTermo());
			movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_DOACAO);
		
			/* Valida Movimentacao Externa */
			MovimentacaoExternaBusiness movimentacaoExternaBusiness = 
						new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao);
			// Validation runs on each item after all derived fields are filled, so it sees the
			// sequence, type, dates and entities.
			movimentacaoExternaBusiness.validarInclusaoDoacao();
			
			movimentacaoExterna_temp = MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp);

			// The created movement is set as the item's last movement at 146, so a later donation
			// or removal chains from it.
			movimentacaoExterna_temp = 
				this.getFactoryDao().getMovimentacaoExternaDao().create(movimentacaoExterna_temp);
			
				
			/*** Setando Registro (Patrimonio or Material) como Alienado por Doação... ***/	
			if (registro_temp instanceof Patrimonio) {
		
				/** Verificar Entidade Destino, se Unidade Externa Preenchida ***/		
				if (termoDoacao.getUnidadeExterna() == null) {
				
					/** Se Entidade Destino - é Alienado por Doação - Não Incorporado ***/
					registro_temp.setStatusRegistro(StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO);
					
				} else {
					
					/** Se Unidade Externa Destino - é Alienado por Doação ***/
					registro_temp.setStatusRegistro(StatusRegistro.ALINENADO_DOACAO);
					// Only delivery to an external unit also inactivates the item. A donation to
					// an administrative entity keeps its current active flag and is marked as not
					// incorporated.
					registro_temp.setAtivo(Situacao.INATIVO);
				}
				
				registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
				// The update goes through the Patrimonio DAO, which is why non-Patrimonio items
				// reach the else branch and abort.
				this.getFactoryDao().getPatrimonioDao().update((Patrimonio)registro_temp);
				
			} else {
				/*** Se Material - Não é possível Alienar...  ***/
				throw new NegocioUncheckedException(null);
			}
		}
		
		// Converted from the entity returned by create, not from the incoming DTO.
		return TermoDoacaoConverter.getTermoDoacaoDto(termoDoacao);
	}

	/**
	 * Does nothing for a movement without an id. Otherwise it rewinds the item to its previous
	 * movement, marks it BAIXADO and deletes the movement. It performs no session lookup and no
	 * business validation.
	 */
	public void removerItem(MovimentacaoExternaDto movimentacaoExternaDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {
			
		if (movimentacaoExternaDto.getId() != null) {
			
			MovimentacaoExterna movimentacaoExterna_temp = this.getFactoryDao().
										getMovimentacaoExternaDao().
										findById(movimentacaoExternaDto.getId());
					
			
			// The registro is taken from the persisted movement, not from the DTO.
			Registro registro = movimentacaoExterna_temp.getRegistro();
			
			Long sequencia = null;
			Long id_registro = null;
			id_registro = movimentacaoExterna_temp.getRegistro().getId();
			sequencia = movimentacaoExterna_temp.getSequencia();
			// Example: removing the movement with sequence 5 makes the one with sequence 4 for the
			// same registro the last movement again.
			sequencia = --sequencia;
			
			Movimentacao ultimaMovimentacao = 
				this.getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, id_registro);

			registro.setUltimaMovimentacao(ultimaMovimentacao);
			// BAIXADO is set regardless of the status the item had before the donation.
			registro.setStatusRegistro(StatusRegistro.BAIXADO);
			
			this.getFactoryDao().getRegistroDao().update(registro);
			
			// The registro is updated first so that it no longer points at the movement being
			// deleted.
			this.getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna_temp);				
		}		
	}

	/**
	 * The term keeps exactly one destination kind: an external unit wins over an administrative
	 * entity when both are sent. Movement DTOs without an id are created as in cadastrar. Those
	 * with an id are updated, and when the destination kind changed their items' status is
	 * realigned.
	 */
	public TermoDoacaoDto alterar(TermoDoacaoDto termoDoacaoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {		
		
		this.buscarUsuarioSessao(termoDoacaoDto.getPassaporte());
				
		/*** Valida Regras de Negócio - Alteração ***/
		TermoDoacaoBusiness termoDoacaoBusiness = 
						new TermoDoacaoBusiness(null, termoDoacaoDto, usuarioSessao);
		// The three-argument constructor is given null for the persisted term.
		termoDoacaoBusiness.validarAlteracao();
		
		/*** Buscar Persistência ***/
		TermoDoacao termoDoacao = this.getFactoryDao().getTermoDoacaoDao()
										.findById(termoDoacaoDto.getId());
		
		/*** Preenchendo Entidades ***/
		/* Movimentação */
		MovimentacaoExterna movimentacaoExterna_temp = null;
		
		/* EntidadeAdministrativa */
		EntidadeAdministrativa entidadeAdministrativaDestino_atual = null;
		// These flags record which destination branch ran. When the DTO has neither a unit nor an
		// entity, both stay false, the term keeps its destination and existing items keep their
		// status.
		boolean Entidade = false;
		boolean Unidade = false;
		
		/* Unidade Externa */
		UnidadeExterna unidadeExterna_atual = null; 
			
		/** Verifica se a Unidade foi Alterada ***/
		if (termoDoacaoDto.getUnidadeExternaDto() != null) {
			
			unidadeExterna_atual = this.getFactoryDao().getUnidadeExternaDao()
										.findById(termoDoacaoDto.getUnidadeExternaDto().getId());
			
			termoDoacao.setUnidadeExterna(unidadeExterna_atual);
			// Switching to a unit clears the entity, and the entity branch at 232 clears the unit,
			// so only one is ever stored.
			termoDoacao.setEntidadeAdministrativaDestino(null);
			
			Unidade = true;
			
		} else if (termoDoacaoDto.getEntidadeAdministrativaDestino() != null) {
			
			/* Setar Entidade Destino */
			entidadeAdministrativaDestino_atual = this.getFactoryDao().getEntidadeAdministrativaDao()
											.findById(termoDoacaoDto.getEntidadeAdministrativaDestino().getId());
			termoDoacao.setEntidadeAdministrativaDestino(entidadeAdministrativaDestino_atual);
			termoDoacao.setUnidadeExterna(null);
			
			
			Entidade = true;
		}
				
		/*** Alterar ***/
		termoDoacao = this.getFactoryDao().getTermoDoacaoDao().update(termoDoacao);
		
		/*** Movimentação Externa pode ter incluídas ou Alteradas ***/
		List<MovimentacaoExternaDto> listaMovimentacoesAdd = 
				termoDoacaoDto.getMovimentacoesExternasDto();		
		
		List<Movimentacao> listMovimentacoesExternas = 
			new ArrayList<Movimentacao>();
		
		/*** Iterar Lista de Movimentações ***/
		
		/* Registro que será manipulado */
		Registro registro_manipulado = null;
				
		for (MovimentacaoExternaDto movimentacaoExternaDto_temp : listaMovimentacoesAdd) {
			
			/* Retorna Registro para manipulação */
			registro_manipulado = this.getFactoryDao().getRegistroDao()
								.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
			
			// A null id marks an item added during this edit; it follows the same steps as
			// cadastrar.
			if (movimentacaoExternaDto_temp.getId() == null) {
				
				movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
				movimentacaoExternaDto_temp.setTermoDoacao(termoDoacao);
					
				registro_manipulado = this.getFactoryDao().getRegistroDao()
									.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
				
				/* Retorna Registro */
				movimentacaoExternaDto_temp.setRegistro(registro_manipulado);
				
				/* Retorna Última Sequencia */
				Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
				// The increment follows the item's own last movement, e.g. 2 becomes 3,
				// independent of other items in the term.
				sequencia = ++sequencia;
				movimentacaoExternaDto_temp.setSequencia(sequencia);
				
				/* Preenchendo a Entidade conforme os dados retornados */
				movimentacaoExternaDto_temp.setTipoMovimentacao(TipoMovimentacao.Doacao);
				
				movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());
				// The destination is read from the updated term rather than the DTO, so it
				// reflects the switch made above.
				movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoDoacao.getEntidadeAdministrativaDestino());
				movimentacaoExternaDto_temp.setDataMovimentacao(termoDoacaoDto.getDtTermo());
				movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_DOACAO);
			
				/* Valida Movimentacao Externa */
				MovimentacaoExternaBusiness movimentacaoExternaBusiness = 
							new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao);
				movimentacaoExternaBusiness.validarInclusaoDoacao();
				
				movimentacaoExterna_temp = MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp);

				movimentacaoExterna_temp = 
					this.getFactoryDao().getMovimentacaoExternaDao().create(movimentacaoExterna_temp);
								
				/*** Setando Registro (Patrimonio or Material) como Alienado por Doação... ***/
				if (registro_manipulado instanceof Patrimonio) {
														
					/** Verificar Entidade Destino, se Uniadade Preenchida ***/		
					if (termoDoacao.getUnidadeExterna() == null) {
					
						/** Sem Unidade Externa Destino - é Alienado por Doação - Não Incorporado ***/
						registro_manipulado.setStatusRegistro(StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO);
						
					} else {
						
						/** Com Unidade Externa Destino - é Alienado por Doação ***/
						registro_manipulado.setStatusRegistro(StatusRegistro.ALINENADO_DOACAO);
						// The item is inactivated only for an external-unit destination, mirroring
						// cadastrar.
						registro_manipulado.setAtivo(Situacao.INATIVO);
					}					
					
					registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);
					this.getFactoryDao().getPatrimonioDao().update((Patrimonio)registro_manipulado);
					
					listMovimentacoesExternas.add(movimentacaoExterna_temp);
					
				
				} else {
					/*** Se Material - Não é possível Alienar...  ***/
					throw new NegocioUncheckedException(null);
				}
			
			/*** Atualização de Itens Já persistidos ***/
			} else { 
			
				movimentacaoExterna_temp = this.getFactoryDao().getMovimentacaoExternaDao()
												.findById(movimentacaoExternaDto_temp.getId());
				
				/* Se Entidade Destino sofreu Alterações */
				if (Entidade == true) {
					
					movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(entidadeAdministrativaDestino_atual);
					registro_manipulado = movimentacaoExternaDto_temp.getRegistro();
					registro_manipulado.setStatusRegistro(StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO);
					// Moving to an administrative entity reactivates the item and marks it not
					// incorporated.
					registro_manipulado.setAtivo(Situacao.ATIVO);
							
					this.getFactoryDao().getPatrimonioDao().update((Patrimonio)registro_manipulado);
				}			
				
				/* Se Unidade Externa Destino sofreu Alterações */
				if (Unidade == true) {
					
					movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(null);
					registro_manipulado = movimentacaoExternaDto_temp.getRegistro();
					registro_manipulado.setStatusRegistro(StatusRegistro.ALINENADO_DOACAO);
					// Moving to an external unit marks the item donated and inactive, as in
					// cadastrar.
					registro_manipulado.setAtivo(Situacao.INATIVO);
							
					this.getFactoryDao().getPatrimonioDao().update((Patrimonio)registro_manipulado);
				}
				
				// The date of each existing movement is re-synced to the term date on every edit.
				movimentacaoExternaDto_temp.setDataMovimentacao(termoDoacaoDto.getDtTermo());

				MovimentacaoExternaBusiness MovimentacaoExternaBusinessAlterar = 
						new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao);
				MovimentacaoExternaBusinessAlterar.validarAlteracao();
							
				// The DTO's fields are merged into the loaded entity rather than replacing it.
				movimentacaoExterna_temp = MovimentacaoExternaConverter.getMovimentacaoExternaPersistido(movimentacaoExterna_temp,
														movimentacaoExternaDto_temp);
				
				this.getFactoryDao().getMovimentacaoExternaDao().update(movimentacaoExterna_temp);
			}
		}
		
		// Returned through the form converter, the same one buscarId and buscarPorMovimentacaoId
		// use.
		return TermoDoacaoConverter.getTermoDoacaoDtoParaFormulario(termoDoacao);
	}

	/**
	 * The session lookup runs before the query. Filtering criteria come from the DTO and are
	 * interpreted by findByParameters.
	 */
	public List<TermoDoacaoDto> buscar(TermoDoacaoDto termoDoacaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		
		this.buscarUsuarioSessao(termoDoacaoDto.getPassaporte());
		
		List<TermoDoacao> termodoacaoLista = 
					this.getFactoryDao().getTermoDoacaoDao().findByParameters(termoDoacaoDto);
		
		return TermoDoacaoConverter.getTermoDoacaoDtoLista(termodoacaoLista);
	}

	/**
	 * Loads by id and converts for the form without any session lookup.
	 */
	public TermoDoacaoDto buscarId(Long id, UsuarioSispatDto usuarioSispatDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		/*** Busca Termo de Doação ***/
		TermoDoacao termoDoacao = 
			this.getFactoryDao().
				getTermoDoacaoDao().findById(id);		
		
		/*** Converter para DTO ***/
		TermoDoacaoDto termoDoacaoDto = 
				TermoDoacaoConverter.getTermoDoacaoDtoParaFormulario(termoDoacao);
		
		return termoDoacaoDto;
	}

	/**
	 * Only the first movement's dataRecebimento sets the status: present gives "Recebido", absent
	 * gives "Não Recebido". With no movements, statusTermo stays as the converter left it.
	 */
	public TermoDoacaoDto buscarPorMovimentacaoId(Long id)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		TermoDoacao termoDoacao = this.getFactoryDao()
									.getTermoDoacaoDao().findByMovimentacaoId(id);
		TermoDoacaoDto termoDoacaoDto = 
			TermoDoacaoConverter.getTermoDoacaoDtoParaFormulario(termoDoacao); 
		
		if (termoDoacaoDto.getMovimentacoes() != null && !termoDoacaoDto.getMovimentacoes().isEmpty()) {
			if (termoDoacaoDto.getMovimentacoes().get(0).getDataRecebimento() != null) {
				termoDoacaoDto.setStatusTermo("Recebido");
			} else {
				termoDoacaoDto.setStatusTermo("Não Recebido");
			}
		}
		
		return termoDoacaoDto;
	}

	public void excluir(TermoDoacaoDto termoDoacaoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		this.buscarUsuarioSessao(termoDoacaoDto.getPassaporte());
		
		TermoDoacao termodoacao = 
				this.getFactoryDao()
				.getTermoDoacaoDao().findById(termoDoacaoDto.getId());
	
		/*** Valida Regras de Negócio - Exclusão ***/
		TermoDoacaoBusiness termoDoacaoBusiness = 
						new TermoDoacaoBusiness(termodoacao, termoDoacaoDto, usuarioSessao);
		// The term is validated before any of its movements are touched.
		termoDoacaoBusiness.validarExclusao();
		
		/* Retornar Lista de Movimentação Externa*/
		List<Movimentacao> movimentacoes = termodoacao.getMovimentacoes();

		Registro registro = null;
		
		// Only MovimentacaoExterna entries are validated, rolled back and deleted; other movements
		// in the list are left as they are.
		for (Movimentacao movimentacao : movimentacoes) {
			
			registro = movimentacao.getRegistro();
			
			if (movimentacao instanceof MovimentacaoExterna ) {
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna)movimentacao;
				
				MovimentacaoExternaBusiness movimentacaoExternaBusiness = 
						new MovimentacaoExternaBusiness(MovimentacaoExternaConverter.
								getMovimentacaoExternaDto(movimentacaoExterna),usuarioSessao);
				/** Validar a Exclusão ***/
				movimentacaoExternaBusiness.validarExclusao();
				
				// Example: a movement at sequence 7 makes the one at 6 the item's last movement
				// again.
				Long sequencia = movimentacao.getSequencia();
				sequencia = --sequencia;
										
				// The session user's entity decides the item's fate: a gestor entity makes it
				// DISPONIVEL_LEILAO and active, any other makes it BAIXADO.
				if (usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean()) {
					registro.setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);
					registro.setAtivo(Situacao.ATIVO);
				} else { 
					registro.setStatusRegistro(StatusRegistro.BAIXADO);
				}
				

				Movimentacao ultimaMovimentacao = 
						this.getFactoryDao().getMovimentacaoDao()
							.findBySequenciaAndRegistro(sequencia, movimentacao.getRegistro().getId());
				
				// This happens before the delete, so the item no longer references the removed
				// movement.
				registro.setUltimaMovimentacao(ultimaMovimentacao);
				
				this.getFactoryDao().getMovimentacaoExternaDao().delete((MovimentacaoExterna)movimentacao);
				
			}
		}
		
		// The term is deleted last, after its external movements.
		this.getFactoryDao().getTermoDoacaoDao().delete(termodoacao);
	}
}
