/*
 * Records, edits, deletes and lists external movements of patrimony records, where each movement
 * belongs to a term that can group several movements. Methods that receive a passport first
 * resolve the session user, then validate through MovimentacaoExternaBusiness, convert between DTO
 * and entity with MovimentacaoExternaConverter, and persist through the DAO factory. Creating a
 * movement also sets it as the record's last movement and saves the record through the record
 * service. The search methods return one DTO per term number and set the excluir and alterar flags
 * only when the term's count of movements with the expected status equals its count with no status
 * given. The alienation path moves an item to the managing entity and creates a new patrimony
 * there with its own first movement.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.nucleopa.converter.FornecedorConverter;
import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.nucleopa.entity.PessoaFisica;
import br.gov.pa.nucleopa.entity.PessoaJuridica;
import br.gov.pa.sispat.business.EntidadeAdministrativaBusiness;
import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.PatrimonioBusiness;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

/**
 * Stateless EJB, so the container may serve each call from any pooled instance; the injected
 * services below are shared by every method.
 */
@Stateless
public class MovimentacaoExternaServicoBean extends AbstractSispatServico  implements
		MovimentacaoExternaServicoLocal {

	/**
	 * Saves a Patrimonio or Sequencial after its last movement has been changed on the entity.
	 */
	@EJB
	private RegistroServicoLocal registroServico;

	/**
	 * Creates the movement term shared by all movements of one cadastrarVarios call when the type
	 * is not ManutencaoReparo.
	 */
	@EJB
	private TermoMovimentacaoServicoLocal termoMovimentacaoServico;



	/**
	 * Creates the maintenance and repair term used by cadastrarVarios when the type is
	 * ManutencaoReparo.
	 */
	@EJB
	private TermoManutencaoReparoServicoLocal termoManutencaoReparoServicoLocal;

	/**
	 * Creates one external movement for the record whose id is on the DTO. The later steps read
	 * usuarioSessao, so the passport lookup comes first. Only a Patrimonio or a Sequencial
	 * receives the new movement as its last movement and is saved; a record of any other type is
	 * left unchanged.
	 */
	public MovimentacaoExternaDto cadastrar(MovimentacaoExternaDto movimentacaoexternaDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		//valida o acesso
		buscarUsuarioSessao(movimentacaoexternaDto.getPassaporte());		

		// The record is loaded by id and placed on the DTO before validation, so the business
		// rules see the stored record and not only its id.
		Registro registro_corrente = getFactoryDao().getRegistroDao().findById(movimentacaoexternaDto.getRegistroDto().getId());
		movimentacaoexternaDto.setRegistro(registro_corrente);

		//validacao da movimentacao externa principal
		new MovimentacaoExternaBusiness(movimentacaoexternaDto, usuarioSessao).validarInclusao();

		//conversao
		MovimentacaoExterna movimentacaoexterna = MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoexternaDto);
				
		//execucao

		//executa a movimentacao
		movimentacaoexterna = getFactoryDao().getMovimentacaoExternaDao().create(movimentacaoexterna);

		//incluir essa movimentacao no registro corrente
		if(registro_corrente instanceof Patrimonio) {
			// The entity returned by create is linked, so the record points at the stored movement
			// and not at the unsaved converted object.
			registro_corrente.setUltimaMovimentacao(movimentacaoexterna);
			registroServico.alterar((Patrimonio)registro_corrente, usuarioSessao);
		}else if (registro_corrente instanceof Sequencial) {
			registro_corrente.setUltimaMovimentacao(movimentacaoexterna);
			registroServico.alterar((Sequencial)registro_corrente, usuarioSessao);
		}


		//geracao do retorno
		return MovimentacaoExternaConverter.getMovimentacaoExternaDto(movimentacaoexterna);
	}
	
	/**
	 * Creates one movement per selected record, all under a single term that is created first. The
	 * type picks the term: ManutencaoReparo creates a maintenance term bound to the destination
	 * supplier, and every other type creates a movement term with origin and destination units
	 * found from the two administrative entities. The same DTO is then reused for each record with
	 * only its record changed, so each converted movement takes its type, term and parties from
	 * that DTO. The result follows the order of the selected records.
	 */
	@Override
	public List<MovimentacaoExternaDto>  cadastrarVarios
	(MovimentacaoExternaDto movimentacaoexternaDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		//valida o acesso
		buscarUsuarioSessao(movimentacaoexternaDto.getPassaporte());		

		//lista de movimentacoes criadas
		List<MovimentacaoExterna> movimentacaoesCadastradas = new ArrayList<MovimentacaoExterna>();
		
		//dados da movimentacao
		List<RegistroDto> registrosDtoSelecionados = movimentacaoexternaDto.getRegistrosDtoSelecionados();
		
		//unidades origem e destino
		UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
		// Both units stay null on the maintenance path, where they are never looked up.
		UnidadeLocalizacao unidadeLocalizacaoDestino = null;
		
		//gera termo se necessario
		if(movimentacaoexternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo)){			

			// The supplier is fetched from the remote service by the id on
			// getFornecedorDtoDestino, so that DTO must be filled for this movement type.
			TermoManutencaoReparo termoManutencaoReparo = null;
			
			//usando o objeto 
			termoManutencaoReparo = new TermoManutencaoReparo();
			termoManutencaoReparo.setFornecedor(getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(movimentacaoexternaDto.getFornecedorDtoDestino().getId()));
			termoManutencaoReparo.setUsuarioCadastro(usuarioSessao);
			termoManutencaoReparo.setEntidadeAdministrativa(movimentacaoexternaDto.getEntidadeAdministrativa());
			
			//cadastra o termo e liga a movimentacao a ele.				
			termoManutencaoReparo = termoManutencaoReparoServicoLocal.cadastrarAutomatico(termoManutencaoReparo, usuarioSessao);
			
			//salvando o termo no objeto controlador
			movimentacaoexternaDto.setTermoManutencaoReparo(termoManutencaoReparo);

		}else{

			//buscando a unidade
			unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(movimentacaoexternaDto.getEntidadeAdministrativa());
			// Each unit is resolved from its administrative entity, so the DTO must carry both the
			// origin and the destination entity on this path.
			unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(movimentacaoexternaDto.getEntidadeAdministrativaDestino());

			//Usar o objeto TermoMovimentacao
			TermoMovimentacao termoMovimentacao = new TermoMovimentacao();

			//gerando e setando o número do Termo/Despacho automaticamente
			termoMovimentacao.setNumTermo(SispatStringUtil.formatoTermo(new Long(10L)));

			// The term number set above comes from a fixed argument, not from the DTO; type and
			// observation come from the DTO, the user is the session user, and the units are those
			// just resolved.
			termoMovimentacao.setTipoMovimentacao(movimentacaoexternaDto.getTipoMovimentacao());
			termoMovimentacao.setObservacao(movimentacaoexternaDto.getObservacao());
			termoMovimentacao.setUsuarioCadastro(usuarioSessao);
			termoMovimentacao.setUnidadeLocalizacaoOrgem(unidadeLocalizacaoOrigem);
			termoMovimentacao.setUnidadeLocalizacaodestino(unidadeLocalizacaoDestino);

			//cadastra o termo e liga a movimentacao a ele.
			termoMovimentacao = termoMovimentacaoServico.cadastrarAutomatico(termoMovimentacao, usuarioSessao);

			//salvando o termo no objeto controlador
			movimentacaoexternaDto.setTermoMovimentacao(termoMovimentacao);

		}
		
		//movimentacoes para cadastro
		List<MovimentacaoExterna> movimentacaoesParaCadastro = new ArrayList<MovimentacaoExterna>();
		
		//percorre para criar	 as movimentações
		for (RegistroDto registroDto : registrosDtoSelecionados) {
			
			// usando registo de dto para devolver o registro original
			Registro registro_corrente = getFactoryDao().getRegistroDao().findById(registroDto.getId());
			//setando os dados do regsitro para cada movimentação
			movimentacaoexternaDto.setRegistro(registro_corrente);
			//validando e convertendo o movimentacaoDto para poder ser persistido
			new MovimentacaoExternaBusiness(movimentacaoexternaDto, usuarioSessao).validarInclusao();
			// The record loaded for this pass is set on the shared DTO right before validation and
			// conversion, so each movement is checked and built against its own record.
			MovimentacaoExterna movimentacaoexterna = MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoexternaDto);
			
			// Movements are only collected here; persisting waits for the second loop, so a record
			// that fails validation stops the call before any movement of this call is created,
			// although the term above has already been created by then.
			movimentacaoesParaCadastro.add(movimentacaoexterna);
			
		}

		//Movimentando Registros
		for (MovimentacaoExterna movimentacaoExterna : movimentacaoesParaCadastro) {
			
			//gravando a movimentacao no banco
			movimentacaoExterna = getFactoryDao().getMovimentacaoExternaDao().create(movimentacaoExterna);
			
			//registro modificado
			Registro registro_corrente = movimentacaoExterna.getRegistro();
			
			//aplicando a inclusão de movimentacao
			registro_corrente.setUltimaMovimentacao(movimentacaoExterna);
			
			//incluindo a última movimentação
			if(registro_corrente instanceof Patrimonio) {
				registroServico.alterar((Patrimonio)registro_corrente, usuarioSessao);
			}else if (registro_corrente instanceof Sequencial) {
				registroServico.alterar((Sequencial)registro_corrente, usuarioSessao);
			}
			
			// The entity returned by create, now the record's last movement, is what goes back to
			// the caller.
			movimentacaoesCadastradas.add(movimentacaoExterna);
		}

		//geracao do retorno
		return MovimentacaoExternaConverter.getMovimentacaoExternaDtoLista(movimentacaoesCadastradas);
	}

	/**
	 * Alienates a patrimony by closing it in its current entity and opening a copy in the managing
	 * entity. Order: load the item and the managing entity, check that entity can be used, create
	 * an RBI movement from the origin to it, mark the original alienated and inactive, then create
	 * the copy and its first RBI_AUTOMATICA movement. Returns the copy after its last movement has
	 * been set.
	 */
	@Override
	public Patrimonio cadastrarAlienacao(Patrimonio patrimonioAlienado,
			UsuarioSispat usuarioSispat) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		/*
		 * 1)validação
		 * 2)Registro-->Patrimonio
		 * 3)Movimentação Automatica de Alienação
		 * 4)Clonar o registro para a entidade administrativa do gestor.
		 * */

		//Bem alienado para o patrimonio
		Patrimonio patrimonio =getFactoryDao().getPatrimonioDao().findById(patrimonioAlienado.getId());
		// The managing entity is the destination of both movements below, and the item's current
		// entity is their origin.
		EntidadeAdministrativa entidadeAdministrativaGestora = getFactoryDao().getEntidadeAdministrativaDao().findGestor(); 
		EntidadeAdministrativa entidadeAdministrativaOrigem = patrimonio.getEntidadeAdministrativa(); 

		// Runs before anything is written, so a managing entity that fails this check stops the
		// alienation before any movement or patrimony is created.
		new EntidadeAdministrativaBusiness(entidadeAdministrativaGestora, usuarioSispat).validarSituacaoParaUtilizacao();
		

		//Nova movimentaçao de RBI para o gestor
		MovimentacaoExternaDto movimentacaoExternaDto = new MovimentacaoExternaDto();
		// Continues the item's sequence, so a last movement with sequence 4 makes this one 5; the
		// item must already have a last movement, since its sequence is read with no null check.
		movimentacaoExternaDto.setSequencia(patrimonio.getUltimaMovimentacao().getSequencia() + 1);
		movimentacaoExternaDto.setUsuarioCadastro(usuarioSispat);
		movimentacaoExternaDto.setRegistro(patrimonio);
		movimentacaoExternaDto.setTipoMovimentacao(TipoMovimentacao.RBI);
		//origem: entidade do patrimonio
		movimentacaoExternaDto.setEntidadeAdministrativaOrigem(entidadeAdministrativaOrigem);
		//destino: entidade gestora
		movimentacaoExternaDto.setEntidadeAdministrativaDestino(entidadeAdministrativaGestora);
		// Dated now and given no return date; the DTO carries TERMO_RBI while validarInclusao
		// runs, and the created entity is switched to SEM_TERMO only afterwards.
		movimentacaoExternaDto.setDataMovimentacao(new Date());
		movimentacaoExternaDto.setDataRetorno(null);
		//tipo termo = RBI
		movimentacaoExternaDto.setTipoTermo(TipoTermo.TERMO_RBI); 

		//validaçao
		new MovimentacaoExternaBusiness(movimentacaoExternaDto, usuarioSispat).validarInclusao();

		//operação
		MovimentacaoExterna movimentacaoExterna =  getFactoryDao().getMovimentacaoExternaDao().create(
				MovimentacaoExternaConverter.getMovimentacaoExterna(
						movimentacaoExternaDto
						));
		//tipo termo = sem termo
		movimentacaoExterna.setTipoTermo(TipoTermo.SEM_TERMO);

		//atualiza o patrimonio de origem
		patrimonio.setStatusRegistro(StatusRegistro.ALINENADO_LEILAO);
		// The original becomes inactive with the RBI movement as its last movement, and the single
		// update below writes this together with the alienated status.
		patrimonio.setAtivo(Situacao.INATIVO);
		patrimonio.setUltimaMovimentacao(movimentacaoExterna);
		getFactoryDao().getPatrimonioDao().update(patrimonio);
		

		//Novo Patrimonio para a entidade gestora.
		Patrimonio patrimonioGestor = new Patrimonio();
		
		//limitação do tamanho da string
		String prefixo = patrimonio.getEntidadeAdministrativa().getSigla().toUpperCase();
		// The entity's sigla in capitals limits the prefix: an 11-letter sigla keeps its first 9
		// letters, while one of exactly 10 letters is kept whole.
		if(prefixo.length()>10) prefixo = prefixo.substring(0, 9);
		
		// The copy's number is prefix, hyphen, old number; a prefix "ABC" with number "123" gives
		// "ABC-123".
		patrimonioGestor.setNumeroRegistro(prefixo+"-"+patrimonio.getNumeroRegistro());
		patrimonioGestor.setBem(patrimonio.getBem());
		patrimonioGestor.setEntidadeAdministrativa(entidadeAdministrativaGestora);
		// The item's former entity is kept as the previous entity, and the bem, origin type and
		// identification type are copied from the original.
		patrimonioGestor.setEntidadeAdministrativaAnterior(patrimonio.getEntidadeAdministrativa());
		patrimonioGestor.setAtivo(Situacao.ATIVO);
		patrimonioGestor.setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);
		// Both the current and the last location point at the managing entity's patrimony unit.
		patrimonioGestor.setUnidadeLocalizacao(entidadeAdministrativaGestora.getUnidadePatrimonio());
		patrimonioGestor.setUltimaLocalizacao(entidadeAdministrativaGestora.getUnidadePatrimonio());
		patrimonioGestor.setTipoOrigemOrgao(patrimonio.getTipoOrigemOrgao());
		patrimonioGestor.setUsuarioCadastro(usuarioSispat);
		patrimonioGestor.setTipoIdentificacao(patrimonio.getTipoIdentificacao());

		// This check runs after the original has already been updated above, and it uses the rule
		// for alienated items rather than the ordinary inclusion rule.
		new PatrimonioBusiness(patrimonioGestor, usuarioSispat).validarInclusaoAlienado();
		patrimonioGestor = getFactoryDao().getPatrimonioDao().create(patrimonioGestor);
		
		//Gerando a movimentaçaõ de RBIAutomatica

		MovimentacaoExternaDto movimentacaoAutomaticaDto = new MovimentacaoExternaDto();
		// First movement of the new patrimony, so its sequence starts at 1 instead of continuing
		// the original's.
		movimentacaoAutomaticaDto.setSequencia(new Long(1));
		movimentacaoAutomaticaDto.setUsuarioCadastro(usuarioSispat);
		movimentacaoAutomaticaDto.setRegistro(patrimonioGestor);
		movimentacaoAutomaticaDto.setTipoMovimentacao(TipoMovimentacao.RBI_AUTOMATICA);
		movimentacaoAutomaticaDto.setEntidadeAdministrativaOrigem(entidadeAdministrativaOrigem);
		movimentacaoAutomaticaDto.setEntidadeAdministrativaDestino(entidadeAdministrativaGestora);
		movimentacaoAutomaticaDto.setDataMovimentacao(new Date());
		movimentacaoAutomaticaDto.setDataRetorno(null);

		// The automatic RBI movement has its own validation rule instead of validarInclusao.
		new MovimentacaoExternaBusiness(movimentacaoAutomaticaDto, usuarioSispat).validarInclusaoRBIAutomatica();

		// Converted after validation; the term type is set to SEM_TERMO on the entity before
		// create, unlike the first movement where it was set after create.
		MovimentacaoExterna movimentacaoAutomatica = MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoAutomaticaDto); 
		//tipo termo = sem termo
		movimentacaoAutomatica.setTipoTermo(TipoTermo.SEM_TERMO);
		//gravando a movimentaçaõ
		movimentacaoAutomatica = getFactoryDao().getMovimentacaoExternaDao().create(movimentacaoAutomatica);
		
		//atualizando em patrimonio gestor a última movimentação.
		patrimonioGestor.setUltimaMovimentacao(movimentacaoAutomatica);
		// The patrimony is created before its movement so the movement can reference it, then
		// updated again so it points back at that movement.
		patrimonioGestor = getFactoryDao().getPatrimonioDao().update(patrimonioGestor);		

		return patrimonioGestor;
	}


	/**
	 * Edits a stored movement: loads it by id, validates the change with both the stored entity
	 * and the incoming DTO, copies the DTO onto the loaded entity and updates it, then returns the
	 * updated entity as a DTO.
	 */
	@Override
	public MovimentacaoExternaDto alterar(MovimentacaoExternaDto
			movimentacaoexternaDto) throws NegocioUncheckedException,
			PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {
		//valida o acesso
		buscarUsuarioSessao(movimentacaoexternaDto.getPassaporte());

		//pega a movimentacao no banco
		MovimentacaoExterna movimentacaoexterna =  getFactoryDao().getMovimentacaoExternaDao().findById(movimentacaoexternaDto.getId());

		//valida
		new MovimentacaoExternaBusiness(movimentacaoexterna, movimentacaoexternaDto, usuarioSessao).validarAlteracao();

		//get do banco -> convertendo do dto 
		MovimentacaoExternaConverter.getMovimentacaoExternaPersistido(movimentacaoexterna, movimentacaoexternaDto);

		//atualiza o banco
		getFactoryDao().getMovimentacaoExternaDao().update(movimentacaoexterna);

		//retorna o movimentacaoexternaDto
		return MovimentacaoExternaConverter.getMovimentacaoExternaDto(movimentacaoexterna);
	}



	/**
	 * General search that returns at most one DTO per term number for eight movement types;
	 * movements of any other type, or without the term kind their type needs, are not returned.
	 * Donation terms, maintenance terms and movement terms each keep their own list of numbers
	 * already seen. For each listed movement the expected status depends on the type, and the
	 * count comparison sets its excluir and alterar flags.
	 */
	@Override
	public List<MovimentacaoExternaDto>  buscar
	(ApoioBuscasDto apoioBuscasDto)  
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		//valida o acesso
		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

		//validacao
		new MovimentacaoExternaBusiness(apoioBuscasDto, usuarioSessao).validarBusca();
		// The session user is placed on the search DTO so the DAO query receives it together with
		// the filters.
		apoioBuscasDto.setUsuarioSispat(usuarioSessao);

		//execucao
		List<MovimentacaoExterna> movimentacaoexternaLista = getFactoryDao().getMovimentacaoExternaDao().findByParameters(apoioBuscasDto);

		// Writes the number of movements found to standard output.
		System.out.println("NUMERO DE MOVIENTAÇÔES:"+movimentacaoexternaLista.size());

		//geracao do retorno
		List<MovimentacaoExternaDto> moviList = new ArrayList<MovimentacaoExternaDto>();

		// These hold the latest counts and expected status; each listed case recomputes all three
		// before they are compared.
		Long count_movimentacao = null;
		Long count_com_mesmo_status = null;
		StatusRegistro statusRegistro = null;
		List<String> termoMov = new ArrayList<String>();
		List<String> termoDoa = new ArrayList<String>();
		List<String> termoMan = new ArrayList<String>();
		// Set to true when a case lists a movement; it gates the supplier lookup after the switch.
		boolean executa = false;


		// Movements are handled in DAO order, so for each term number the first movement seen is
		// the one that represents it.
		for (MovimentacaoExterna movimentacaoExterna : movimentacaoexternaLista) {

			// Both flags start false and only the count check inside a case turns them on.
			MovimentacaoExternaDto movex = MovimentacaoExternaConverter.getMovimentacaoExternaDto(movimentacaoExterna);
			movex.setExcluir(false);
			movex.setAlterar(false);

			//lista de termo em movimentacao externa
			switch (movex.getTipoMovimentacao()) {
			// Donation movements are keyed by the donation term's numeroTermo; a later movement
			// with a number already listed is skipped entirely.
			case Doacao:		

				if (movex.getTermoDoacao() != null && !termoDoa.contains(movex.getTermoDoacao().getNumeroTermo())) {
					executa = true;
					statusRegistro = StatusRegistro.ALINENADO_DOACAO;
					// The first call passes no status and the second the expected one; both flags
					// turn on only when the two Long counts are equal, so 3 and 3 gives true while
					// 3 and 2 leaves them false.
					count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(movex.getTermoDoacao().getId(), null, null, null);
					count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(movex.getTermoDoacao().getId(), null, null, statusRegistro);
					if(count_movimentacao.equals(count_com_mesmo_status)){
						movex.setExcluir(true);
						movex.setAlterar(true);
					}
					moviList.add(movex);
					termoDoa.add(movex.getTermoDoacao().getNumeroTermo());				
				}
				break;

			// Shares termMan with RetornoPorManutencaoReparo, so once a number is listed by either
			// type, later movements of both types with that number are skipped.
			case ManutencaoReparo:
				if (movex.getTermoManutencaoReparo() != null && !termoMan.contains(movex.getTermoManutencaoReparo().getNumTermo())) {
					executa = true;
					statusRegistro = StatusRegistro.MANUTENCAO;
					// The maintenance term id goes in the third argument, while the donation term
					// uses the first and the movement term the second.
					count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, movex.getTermoManutencaoReparo().getId(), null);
					count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, movex.getTermoManutencaoReparo().getId(), statusRegistro);
					if(count_movimentacao.equals(count_com_mesmo_status)){
						movex.setExcluir(true);
						movex.setAlterar(true);
					}

					moviList.add(movex);
					termoMan.add(movex.getTermoManutencaoReparo().getNumTermo());
				}
				break;
			case RetornoPorManutencaoReparo:
				if (movex.getTermoManutencaoReparo() != null && !termoMan.contains(movex.getTermoManutencaoReparo().getNumTermo())) {
					executa = true;
					// Same term list and same counts as ManutencaoReparo, but the expected status
					// here is RECOLHIDO_PARA_MANUTENCAO.
					statusRegistro = StatusRegistro.RECOLHIDO_PARA_MANUTENCAO;		
					count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, movex.getTermoManutencaoReparo().getId(), null);
					count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, movex.getTermoManutencaoReparo().getId(), statusRegistro);
					if(count_movimentacao.equals(count_com_mesmo_status)){
						movex.setExcluir(true);
						movex.setAlterar(true);
					}
					moviList.add(movex);
					termoMan.add(movex.getTermoManutencaoReparo().getNumTermo());
				}
				break;	

			// EmprestimoExterno, Cessao, TransferenciaExterna and both return types share termMov,
			// so a movement term number is listed once whatever its type.
			case EmprestimoExterno:
				if (movex.getTermoMovimentacao() != null && !termoMov.contains(movex.getTermoMovimentacao().getNumTermo())) {
					executa = true;
					statusRegistro = StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO;
					count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, null);
					count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, statusRegistro);
					if(count_movimentacao.equals(count_com_mesmo_status)){
						movex.setExcluir(true);
						movex.setAlterar(true);
					}
					moviList.add(movex);
					termoMov.add(movex.getTermoMovimentacao().getNumTermo());
				}
				break;
			case Cessao:
				if (movex.getTermoMovimentacao() != null && !termoMov.contains(movex.getTermoMovimentacao().getNumTermo())) {
					executa = true;
					// A cession whose term has an external unit expects CEDIDO; without one it
					// expects CEDIDO_NAO_RECEBIDO.
					if(movex.getTermoMovimentacao().getUnidadeExterna() != null)
						statusRegistro = StatusRegistro.CEDIDO;					
					else
						statusRegistro = StatusRegistro.CEDIDO_NAO_RECEBIDO;

					count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, null);
					count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, statusRegistro);
					if(count_movimentacao.equals(count_com_mesmo_status)){
						movex.setExcluir(true);
						movex.setAlterar(true);
					}
					moviList.add(movex);
					termoMov.add(movex.getTermoMovimentacao().getNumTermo());
				}
				break;
			case TransferenciaExterna:
				if (movex.getTermoMovimentacao() != null && !termoMov.contains(movex.getTermoMovimentacao().getNumTermo())) {
					executa = true;
					statusRegistro = StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO;
					count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, null);
					count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, statusRegistro);
					if(count_movimentacao.equals(count_com_mesmo_status)){
						movex.setExcluir(true);
						movex.setAlterar(true);
					}
					moviList.add(movex);
					termoMov.add(movex.getTermoMovimentacao().getNumTermo());
				}
				break;

			// Both return types below expect DEVOLVIDO_SEM_RECEBIMENTO.
			case RetornoEmprestimo:
				if (movex.getTermoMovimentacao() != null && !termoMov.contains(movex.getTermoMovimentacao().getNumTermo())) {
					executa = true;
					statusRegistro = StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO;
					count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, null);
					count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, statusRegistro);
					if(count_movimentacao.equals(count_com_mesmo_status)){
						movex.setExcluir(true);
						movex.setAlterar(true);
					}
					moviList.add(movex);
					termoMov.add(movex.getTermoMovimentacao().getNumTermo());
				}
				break;
			case RetornoPorCessao:
				if (movex.getTermoMovimentacao() != null && !termoMov.contains(movex.getTermoMovimentacao().getNumTermo())) {
					executa = true;
					statusRegistro = StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO;
					count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, null);
					count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movex.getTermoMovimentacao().getId(), null, statusRegistro);
					if(count_movimentacao.equals(count_com_mesmo_status)){
						movex.setExcluir(true);
						movex.setAlterar(true);
					}
					moviList.add(movex);
					termoMov.add(movex.getTermoMovimentacao().getNumTermo());
				}
				break;			

			}
			// FORNECEDOR DESTINO
			if(executa && movex.getFornecedorDestino() != null){

				//buscando o fornecedor
				movex.setFornecedorDestino(getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(movex.getFornecedorDestino().getId()));

				// The supplier on the DTO has just been replaced by the one fetched remotely by
				// its id, so the converted supplier and the name and document fields come from
				// that fetch.
				FornecedorDto fornecedorDtoDestino = FornecedorConverter.getFornecedorDto(movex.getFornecedorDestino());
				movex.setFornecedorDtoDestino(fornecedorDtoDestino);

				//setando CPF ou CNPJ para exibir no gridMovimentacoesExternas
				if (fornecedorDtoDestino.getPessoa() instanceof PessoaFisica ) {
					// A person supplier gives name and CPF, a company gives nome fantasia and
					// CNPJ, and any other person type leaves these destination fields unset.
					movex.setNomeDestino(((PessoaFisica)movex.getFornecedorDestino().getPessoa()).getNome());
					movex.setCpfDestino(((PessoaFisica)movex.getFornecedorDestino().getPessoa()).getCpf());

				}else if(fornecedorDtoDestino.getPessoa() instanceof PessoaJuridica ){
					movex.setNomeDestino(((PessoaJuridica)fornecedorDtoDestino.getPessoa()).getNomeFantasia());
					movex.setCnpjDestino(((PessoaJuridica)fornecedorDtoDestino.getPessoa()).getCnpj());
				}

			}
		}
		// Holds only the movements accepted by a case, one per term number.
		return moviList;
	}//buscar


	/**
	 * Donation search: keeps only movements with a donation term, one per numeroTermo, and sets
	 * the flags from the same count comparison as buscar; no supplier lookup is done here.
	 */
	@Override
	public List<MovimentacaoExternaDto> buscarMovimentacaoPorDoacao(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		//valida o acesso
		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

		//validacao
		new MovimentacaoExternaBusiness(apoioBuscasDto, usuarioSessao).validarBusca();
		apoioBuscasDto.setUsuarioSispat(usuarioSessao);

		//execucao
		List<MovimentacaoExterna> movimentacaoexternaLista = getFactoryDao().getMovimentacaoExternaDao().findForDoacao(apoioBuscasDto);

		//geracao do retorno
		List<MovimentacaoExternaDto> moviList = new ArrayList<MovimentacaoExternaDto>();

		Long count_movimentacao = null;
		Long count_com_mesmo_status = null;
		StatusRegistro statusRegistro = null;
		List<String> termoDoa = new ArrayList<String>();

		for (MovimentacaoExterna movimentacaoExterna : movimentacaoexternaLista) {
			MovimentacaoExternaDto movex = MovimentacaoExternaConverter.getMovimentacaoExternaDto(movimentacaoExterna);
			movex.setExcluir(false);
			movex.setAlterar(false);

			if (movex.getTermoDoacao() != null && !termoDoa.contains(movex.getTermoDoacao().getNumeroTermo())) {

				// A donation term with an external unit expects ALINENADO_DOACAO; without one it
				// expects ALINENADO_POR_DOACAO_NAO_INCOPORADO.
				if(movex.getTermoDoacao().getUnidadeExterna() != null){
					statusRegistro = StatusRegistro.ALINENADO_DOACAO;
				}else{
					statusRegistro = StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO;
				}
				count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(movex.getTermoDoacao().getId(), null, null, null);
				count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(movex.getTermoDoacao().getId(), null, null, statusRegistro);
				// Flags turn on only when the donation term's total count equals its count with
				// the chosen status.
				if(count_movimentacao.equals(count_com_mesmo_status)){
					movex.setExcluir(true);
					movex.setAlterar(true);
				}
				moviList.add(movex);
				termoDoa.add(movex.getTermoDoacao().getNumeroTermo());
			}
			
		}
		return moviList;
	}

	/**
	 * Reuse search: keeps only movements with a movement term, one per term number, and compares
	 * counts against REAPROVEITAMENTO_NAO_INCORPORADO.
	 */
	@Override
	public List<MovimentacaoExternaDto> buscarMovimentacaoPorReaproveitamento(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {


		//valida o acesso
		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

		//validacao
		new MovimentacaoExternaBusiness(apoioBuscasDto, usuarioSessao).validarBusca();
		apoioBuscasDto.setUsuarioSispat(usuarioSessao);

		//execucao
		List<MovimentacaoExterna> movimentacaoexternaLista = getFactoryDao().getMovimentacaoExternaDao().findForReaproveitamento(apoioBuscasDto);

		//geracao do retorno
		List<MovimentacaoExternaDto> moviList = new ArrayList<MovimentacaoExternaDto>();

		Long count_movimentacao = null;
		Long count_com_mesmo_status = null;
		StatusRegistro statusRegistro = null;
		//apenas para reaproveitamento
		List<String> termoMov = new ArrayList<String>();
		
		MovimentacaoExternaDto movex = null;

		
		for (MovimentacaoExterna movimentacaoExterna : movimentacaoexternaLista) {
			
			// The term is read from the entity before conversion, so movements that are skipped
			// are never converted.
			if(movimentacaoExterna.getTermoMovimentacao() != null) {
				String numTermo = movimentacaoExterna.getTermoMovimentacao().getNumTermo();
				if (!termoMov.contains(numTermo)) {
					
					statusRegistro = StatusRegistro.REAPROVEITAMENTO_NAO_INCORPORADO;																										
					count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movimentacaoExterna.getTermoMovimentacao().getId(), null, null);
					count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, movimentacaoExterna.getTermoMovimentacao().getId(), null, statusRegistro);
					
					movex = MovimentacaoExternaConverter.getMovimentacaoExternaDto(movimentacaoExterna);
					// Flags turn on only when both counts for this movement term are equal.
					if(count_movimentacao.equals(count_com_mesmo_status)){						
						movex.setExcluir(true);
						movex.setAlterar(true);						
					}					
					moviList.add(movex);
					termoMov.add(numTermo);
				}
			}
		}
		
		return moviList;
	}//buscarMovimentacaoPorReaproveitamento


	/**
	 * Return search over the movements from findForRetornoCessaoAndEmprestimo: one DTO per
	 * movement term number, with flags set when the term's counts match for
	 * DEVOLVIDO_SEM_RECEBIMENTO. Each result must carry a movement term, since its number is read
	 * with no null check.
	 */
	@Override
	public List<MovimentacaoExternaDto> buscarParaRetorno(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		//valida o acesso
		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

		//validacao
		new MovimentacaoExternaBusiness(apoioBuscasDto, usuarioSessao).validarBusca();
		apoioBuscasDto.setUsuarioSispat(usuarioSessao);

		//execucao
		List<MovimentacaoExterna> movimentacaoexternaLista = getFactoryDao().getMovimentacaoExternaDao().findForRetornoCessaoAndEmprestimo(apoioBuscasDto);

		//geracao do retorno	
		List<MovimentacaoExternaDto> moList = new ArrayList<MovimentacaoExternaDto>();
		MovimentacaoExternaDto dto = null;
		Long count_movimentacao = null;
		Long count_com_mesmo_status = null;
		List<String> termoMo=new ArrayList<String>();

		for(MovimentacaoExterna obj :  movimentacaoexternaLista ){			
			

			//um item por termo
			if(!termoMo.contains(obj.getTermoMovimentacao().getNumTermo())){

				dto = MovimentacaoExternaConverter.getMovimentacaoExternaDto(obj);
				// The DTO is added before its flags are set; the list holds the same object, so
				// the later flag changes show in the returned list.
				moList.add(dto);
				termoMo.add(dto.getTermoMovimentacao().getNumTermo());
				dto.setExcluir(false);
				dto.setAlterar(false);
				count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, dto.getTermoMovimentacao().getId(), null, null);
				count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, dto.getTermoMovimentacao().getId(), null, StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
				if(count_movimentacao.equals(count_com_mesmo_status)){
					dto.setExcluir(true);
					dto.setAlterar(true);
				}
			}
		}
		return moList;
	}


	/**
	 * Repair search over findForRetornoManutencaoReparo: one DTO per maintenance term number, each
	 * result needing a maintenance term since it is read with no null check. The expected status
	 * follows the movement type, and each listed movement gets its origin supplier loaded.
	 */
	@Override
	public List<MovimentacaoExternaDto> buscarManutencaoReparo(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		//valida o acesso
		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

		//validacao
		new MovimentacaoExternaBusiness(apoioBuscasDto, usuarioSessao).validarBusca();
		apoioBuscasDto.setUsuarioSispat(usuarioSessao);

		//execucao
		List<MovimentacaoExterna> movimentacaoexternaLista = getFactoryDao().getMovimentacaoExternaDao().findForRetornoManutencaoReparo(apoioBuscasDto);

		//geracao do retorno
		List<MovimentacaoExternaDto> moList = new ArrayList<MovimentacaoExternaDto>();

		Long count_movimentacao = null;
		Long count_com_mesmo_status = null;
		StatusRegistro statusRegistro = null;
		List<String> termoMa = new ArrayList<String>();

		for (MovimentacaoExterna movimentacaoExterna : movimentacaoexternaLista) {
			MovimentacaoExternaDto movex = MovimentacaoExternaConverter.getMovimentacaoExternaDto(movimentacaoExterna);
			movex.setExcluir(false);
			movex.setAlterar(false);

			//verifica se o termo já foi movimentado
			if(!termoMa.contains(movex.getTermoManutencaoReparo().getNumTermo())){

				//define o status esperado conforme o tipo de movimentacao
				if(movex.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo)){					
					// ManutencaoReparo expects MANUTENCAO and RetornoPorManutencaoReparo expects
					// RECOLHIDO_PARA_MANUTENCAO.
					statusRegistro = StatusRegistro.MANUTENCAO;					
				}

				if(movex.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo)){					
					statusRegistro = StatusRegistro.RECOLHIDO_PARA_MANUTENCAO;					
				}

				count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, movex.getTermoManutencaoReparo().getId(), null);
				count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, movex.getTermoManutencaoReparo().getId(), statusRegistro);
				// Flags turn on only when the term's total count equals its count with the chosen
				// status.
				if(count_movimentacao.equals(count_com_mesmo_status)){
					movex.setExcluir(true);
					movex.setAlterar(true);
				}
				moList.add(movex);
				termoMa.add(movex.getTermoManutencaoReparo().getNumTermo());

				//carrega o objeto Fornecedor salvo
				if( movex.getFornecedorOrigem() != null ){

					//buscando o fornecedor
					movex.setFornecedorOrigem(getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(movex.getFornecedorOrigem().getId()));

					// The origin supplier was just fetched remotely by its id, so the converted
					// DTO and the name and document fields below come from that fetch.
					FornecedorDto fornecedorDtoOrigem = FornecedorConverter.getFornecedorDto(movex.getFornecedorOrigem());
					movex.setFornecedorDtoOrigem(fornecedorDtoOrigem);

					//setando CPF ou CNPJ para exibir no gridMovimentacoesExternas
					if (movex.getFornecedorOrigem().getPessoa() instanceof PessoaFisica ) {
						// A person supplier gives name and CPF and a company gives nome fantasia
						// and CNPJ; any other person type leaves these origin fields unset.
						movex.setNomeOrigem(((PessoaFisica)movex.getFornecedorOrigem().getPessoa()).getNome());
						movex.setCpfOrigem(((PessoaFisica)movex.getFornecedorOrigem().getPessoa()).getCpf());

					}else if(movex.getFornecedorOrigem().getPessoa() instanceof PessoaJuridica ){
						movex.setNomeOrigem(((PessoaJuridica)movex.getFornecedorOrigem().getPessoa()).getNomeFantasia());
						movex.setCnpjOrigem(((PessoaJuridica)movex.getFornecedorOrigem().getPessoa()).getCnpj());
					}

				}
			}
		}
		return moList;
	}

	/**
	 * Deletes one stored movement after validarExclusao has checked the stored entity against the
	 * DTO; only the movement is deleted here, and no record is updated in this method.
	 */
	@Override
	public void excluir(MovimentacaoExternaDto
			movimentacaoexternaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		//valida o acesso
		buscarUsuarioSessao(movimentacaoexternaDto.getPassaporte());

		//pega a movimentacao no banco
		MovimentacaoExterna movimentacaoexterna =  getFactoryDao().getMovimentacaoExternaDao().findById(movimentacaoexternaDto.getId());

		//valida
		new MovimentacaoExternaBusiness(movimentacaoexterna, movimentacaoexternaDto, usuarioSessao).validarExclusao();

		//executa a exclusao
		getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoexterna);
	}


	/**
	 * Finds, through the supplier DAO, the supplier of the repair movement with the given id and
	 * returns it converted to a DTO; it takes no passport.
	 */
	@Override
	public FornecedorDto buscarFornecedorDaMovimentacaoReparoPorIdDaMovimentacao(
			Long id) throws InternalException, NegocioException, SistemaException {

		Fornecedor fornecedor = getFactoryDao().getFornecedorDao().findUnidadeExterdaDaMovimentacaoPorManutencaoReparoByMovimentacaoId(id);
		return FornecedorConverter.getFornecedorDto(fornecedor);
	}
}//MovimentacaoExternaServicoBean
