/*
 * Registers, edits, receives and deletes movement terms (TermoMovimentacao) for Registro items,
 * where each term groups internal movements (MovimentacaoInterna) or external movements
 * (MovimentacaoExterna). The public cadastrar, alterar and excluir methods look up the session
 * user from the DTO's passport and then pick a private routine by TipoMovimentacao. Each routine
 * validates through the business classes, persists through getFactoryDao(), and then sets each
 * Registro's last movement, location and status. Term numbers come from the injected sequence
 * service and are scoped to the session user's administrative entity. A new movement's sequencia
 * is the Registro's last sequence plus one, and the undo paths depend on that: they find the
 * movement to restore by subtracting one.
 */
package br.gov.pa.sispat.servico;
import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.business.error.TermoMovimentacaoError;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.converter.MovimentacaoInternaConverter;
import br.gov.pa.sispat.converter.TermoMovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

/**
 * Stateless session bean, so an instance keeps nothing from one caller to the next. The entry
 * points that need the session user call buscarUsuarioSessao with the passport on each call and do
 * not rely on a value left by an earlier call.
 */
@Stateless
/**
 * Session Bean implementation class TermoMovimentacaoServicoBean
 */
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {

	/**
	 * Container-injected sequence service. Each term-creating routine calls it once, after the
	 * first validation passes, to get the next term number for the session user's entity.
	 */
	@EJB
	private SequenciaTermosServicoLocal sequenciaTermosServico;

	/**
	 * Creates a term with its movements. The type is compared with equals in a fixed order and the
	 * first match returns that routine's result. A null type fails on the first equals call,
	 * before any routine runs.
	 */
	public TermoMovimentacaoDto cadastrar(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		// Must run before dispatch, because every cadastrar routine reads usuarioSessao for the
		// registering user, the origin entity and the term-number scope.
		this.buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());
		if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento)) {
			return this.cadastrarRecolhimento(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)){
			return cadastrarTransferenciaInterna(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)){
			return cadastrarRecolhimentoManutencaoReparo(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)){
			return cadastrarEmprestimoInterno(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)){
			return cadastrarRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)){
			return cadastrarRetornoDeEmprestimoInterno(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)){
			return cadastrarEmprestimoExterno(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)){
			return cadastrarTrasnferenciaExterna(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)){
			return cadastrarCessao(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)){
			return cadastrarRetornoCessao(termoMovimentacaoDto);
		} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)){
			return cadastrarRetornoEmprestimo(termoMovimentacaoDto);
		}  else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Reaproveitamento)){
			return cadastrarReaproveitamento(termoMovimentacaoDto);
		}

		new ThrowMachine();
		// Reached only when none of the twelve listed types matched. Instead of returning null,
		// the method throws the business error TIPO_MOVIMENTACAO_NAO_DEFINIDO built by
		// ThrowMachine.
		throw ThrowMachine.levantarErrosNegocio(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NAO_DEFINIDO);

	}

	/**
	 * Registers a collection term. Every listed Registro moves from an optional origin location to
	 * the patrimony unit of the session user's entity and is marked RECOLHIDO at once. Unlike a
	 * transfer, no later receipt step is needed.
	 */
	private TermoMovimentacaoDto cadastrarRecolhimento(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		// Reused for each item in the loop. It always holds the Registro currently being moved.
		Registro registro = null;
		TermoMovimentacao termoMovimentacao = null;
		UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
		UnidadeLocalizacao unidadeLocalizacaoDestino = null;

		// Atribui o usuario
		termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

		// Pegar a localizacao de origem, se informada.
		if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
			// Looked up only when the client sent an origin location. Otherwise the origin stays
			// null and that null is still copied onto the term and onto every non-migrated
			// movement.
			unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao().findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
		}

		// Pegar a unidade do Patrimonio do usuario logado
		unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());

		// Migrated terms keep the locations already present on the DTO. The looked-up origin and
		// destination apply only to terms created in normal use.
		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
		}

		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
		}

		// The first validation runs before a term number is requested, so a rejected term never
		// reaches the sequence service call.
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarInclusao();

		// The number is scoped to the session user's administrative entity, whatever the origin or
		// destination of the term.
		String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

		termoMovimentacaoDto.setNumTermo(numeroTermo);

		// The second validation checks the number itself, so it needs setNumTermo to have run
		// first.
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarNumeroTermoInclusao();

		termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

		// create returns the stored instance. That instance is kept and given to every movement,
		// so each movement points at the persisted term and not at the converted copy.
		termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

		// Acerta-se a chave estrangeria das movimentacoes com a entidade
		// TermoMovimentacao
		MovimentacaoInterna movimentacaoInterna = null;
		// An empty list leaves a term with no movements. Each element is completed in place, and
		// the same DTO objects are then converted into entities.
		List<MovimentacaoInternaDto> movimentacaoInternaDtoLista = termoMovimentacaoDto.getMovimentacoesInternasDto();

		for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoLista) {

			// Each item gets the term number, the registering user and the persisted term, which
			// links it back to this term.
			movimentacaoInternaDto.setNumeroTermo(numeroTermo);
			movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
			movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);

			// A migrated item already carries its Registro entity. Any other item is reloaded by
			// id so the status and location updates below work on the stored record.
			if (movimentacaoInternaDto.isMigracao()) {
				registro = movimentacaoInternaDto.getRegistro();
			} else {
				registro = getFactoryDao().getRegistroDao().findById(movimentacaoInternaDto.getRegistroDto().getId());
				movimentacaoInternaDto.setRegistro(registro);
			}

			// Obter a sequencia da ultima movimentacao
			Long sequencia = registro.getUltimaMovimentacao().getSequencia();
			// Incrementar a sequencia;
			if (sequencia == null)
				sequencia = new Long(0);
			// A null sequence is treated as 0, so the first counted movement becomes 1. For
			// example, a last sequence of 4 gives 5. The Registro must already have a last
			// movement, because its sequence is read directly.
			sequencia = sequencia + 1;
			// Atribui o valor definitivo obtido
			movimentacaoInternaDto.setSequencia(sequencia);
			// Every item takes the term's type, so all movements in one term share it.
			movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

			// Migrated items keep their own locations. The rest get the term's origin and the
			// entity's patrimony unit.
			if (!movimentacaoInternaDto.isMigracao()) {
				movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
				movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
			}

			// The movement date and return date are copied from the term, and the movement is
			// marked as belonging to a movement term.
			movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
			movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
			movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

			// Each item is validated only after all its fields are filled. A failure stops the
			// loop after the term and any earlier items have already been passed to create.
			new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao).validarInclusao();

			// The stored movement is kept because the Registro's locations and last movement are
			// taken from it next.
			movimentacaoInterna = getFactoryDao().getMovimentacaoInternaDao().create(MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

			// The last location and, below, the current location both become the movement's
			// destination. For a non-migrated item that is the patrimony unit of the user's
			// entity.
			registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			// RECOLHIDO is set immediately. Compare the transfer and loan routines, which set a
			// NAO_RECEBIDO status and leave the location change to receberTermoDeMovimentacao.
			registro.setStatusRegistro(StatusRegistro.RECOLHIDO);

			// Atualiza a unidade localizacao atual.
			registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			// Atualiza o registro com a ultima movimentacao.
			registro.setUltimaMovimentacao(movimentacaoInterna);

			// The Registro is saved through the DAO of its concrete type. Anything that is not a
			// Patrimonio is cast to Sequencial, so these are the only two subtypes this path
			// handles.
			if (registro instanceof Patrimonio) {
				getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
			} else {
				getFactoryDao().getSequencialDao().update((Sequencial) registro);
			}

		}

		// Converted from the persisted term returned by create, not from the input DTO.
		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	
	/**
	 * Registers an internal transfer between two locations chosen by the client. Items are marked
	 * DESTRIBUIDO_NAO_RECEBIDO, and their current location only changes when
	 * receberTermoDeMovimentacao confirms the term and sets DISTRIBUIDO.
	 */
	private TermoMovimentacaoDto cadastrarTransferenciaInterna(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException, NegocioUncheckedException{
		
		Registro registro = null;
		TermoMovimentacao termoMovimentacao = null;
		UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
		UnidadeLocalizacao unidadeLocalizacaoDestino = null;

		// Atribui o usuario
		termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

		// Pegar a localizacao de origem, se informada.
		if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
			// Origin is optional. When it is missing, a null origin goes to validation and to the
			// movements.
			unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao().findById(
					termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
		}

		// Pegar a localizacao de destino
		if (termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino() != null) {
			// Destination is also taken from the client here, unlike collection, where it is
			// always the entity's patrimony unit.
			unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao().findById(
					termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId());
		}

		// As in collection, migrated terms keep the locations already set on the DTO.
		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
		}

		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
		}

		// Validation comes before the number request, so a rejected transfer never asks the
		// sequence service for a number.
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarInclusao();

		String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

		termoMovimentacaoDto.setNumTermo(numeroTermo);

		// Checks the freshly assigned number. It depends on the setNumTermo call just before.
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarNumeroTermoInclusao();

		termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

		// The stored term is kept and attached to each item below.
		termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

		List<MovimentacaoInternaDto> movimentacaoInternaDtoLista = termoMovimentacaoDto.getMovimentacoesInternasDto();

		for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoLista) {

			movimentacaoInternaDto.setNumeroTermo(numeroTermo);
			movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
			movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);


			// Migrated items bring their Registro. Any other item is reloaded by id and written
			// back onto the DTO for conversion.
			if (movimentacaoInternaDto.isMigracao()) {
				registro = movimentacaoInternaDto.getRegistro();
			} else {
				registro = getFactoryDao().getRegistroDao().findById(movimentacaoInternaDto.getRegistroDto().getId());
				movimentacaoInternaDto.setRegistro(registro);
			}



			// Obter a sequencia da ultima movimentacao
			Long sequencia = registro.getUltimaMovimentacao().getSequencia();
			// Incrementar a sequencia;
			if (sequencia == null)
				sequencia = new Long(0);
			// Same increment as collection: null counts as 0, so a last sequence of 7 gives 8 and
			// null gives 1.
			sequencia = sequencia + 1;
			// Atribui o valor definitivo obtido
			movimentacaoInternaDto.setSequencia(sequencia);


			movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			
			
			

			// Non-migrated items receive the two looked-up locations. Migrated items keep their
			// own.
			if (!movimentacaoInternaDto.isMigracao()) {
				movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
				movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
			}

			// The movement and return dates come from the term. The return date may be null for a
			// plain transfer.
			movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
			movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
			movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

			// Validated per item. A failure leaves the term and earlier items already passed to
			// create.
			new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao).validarInclusao();

			// The created movement is not kept. The Registro's last movement and locations stay as
			// they were until receipt.
			getFactoryDao().getMovimentacaoInternaDao().create(MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

			// Only the status changes here. receberTermoDeMovimentacao later moves the Registro to
			// the destination and sets DISTRIBUIDO.
			registro.setStatusRegistro(StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO);
		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	
	
	
	/**
	 * Registers an internal loan. The flow matches the transfer, but items become
	 * EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO. On receipt they become EMPRESTIMO_INTERNO while their
	 * current unit stays the origin.
	 */
	private TermoMovimentacaoDto cadastrarEmprestimoInterno(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException, NegocioUncheckedException{

		Registro registro = null;
		TermoMovimentacao termoMovimentacao = null;
		UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
		UnidadeLocalizacao unidadeLocalizacaoDestino = null;

		// Atribui o usuario
		termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

		// Pegar a localizacao de origem, se informada.
		if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
			// Optional origin location, looked up by id only when sent.
			unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao().findById(
					termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
		}

		// Pegar a localizacao de destino
		if (termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino() != null) {
			// Optional destination location chosen by the client.
			unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao().findById(
					termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId());
		}

		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
		}

		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
		}

		// Term-level validation runs before the sequence service is called.
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarInclusao();

		String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

		// The number must be on the DTO before the number validation and the conversion that
		// follow.
		termoMovimentacaoDto.setNumTermo(numeroTermo);

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarNumeroTermoInclusao();

		termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

		// The persisted term returned by create is the one linked to each item.
		termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

		List<MovimentacaoInternaDto> movimentacaoInternaDtoLista = termoMovimentacaoDto.getMovimentacoesInternasDto();

		for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoLista) {

			movimentacaoInternaDto.setNumeroTermo(numeroTermo);
			movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
			movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);


			// Migrated items use the Registro on the DTO. Other items reload it so the status
			// change below targets the stored record.
			if (movimentacaoInternaDto.isMigracao()) {
				registro = movimentacaoInternaDto.getRegistro();
			} else {
				registro = getFactoryDao().getRegistroDao().findById(movimentacaoInternaDto.getRegistroDto().getId());
				movimentacaoInternaDto.setRegistro(registro);
			}



			// Obter a sequencia da ultima movimentacao
			Long sequencia = registro.getUltimaMovimentacao().getSequencia();
			// Incrementar a sequencia;
			if (sequencia == null)
				sequencia = new Long(0);
			// Null is treated as 0 before adding one. For example, a last sequence of 2 gives 3.
			sequencia = sequencia + 1;
			// Atribui o valor definitivo obtido
			movimentacaoInternaDto.setSequencia(sequencia);


			movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

			// Locations are copied only for non-migrated items.
			if (!movimentacaoInternaDto.isMigracao()) {
				movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
				movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
			}

			// The movement date is the term date. The return date carries the expected end of the
			// loan from the term.
			movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
			movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
			movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

			// Item validation runs with the completed DTO. em and the session user are passed
			// through to the business class.
			new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao).validarInclusao();

			// The created movement is not assigned to the Registro. The last movement and location
			// stay unchanged until the loan is received.
			getFactoryDao().getMovimentacaoInternaDao().create(MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

			// The not-received loan status is the one that receberTermoDeMovimentacao checks
			// through the term type and replaces with EMPRESTIMO_INTERNO.
			registro.setStatusRegistro(StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO);
		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}


  /**
   * Registra a movimentacao interna de recolhimento de registros para manutencao e conserto.
   */
  private TermoMovimentacaoDto cadastrarRecolhimentoManutencaoReparo(final TermoMovimentacaoDto termoMovimentacaoDto)
          throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
          NegocioUncheckedException {
    // Holds the Registro of the current item. It is reassigned on every pass of the loop.
    Registro registro = null;
    TermoMovimentacao termoMovimentacao = null;
    UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
    UnidadeLocalizacao unidadeLocalizacaoDestino = null;

    // Registrando o usuário de cadastro.
    termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

    termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDtTermo());

    // Pegando do DTO a unidade origem passada para a variavel
    // unidadeLocalizacaoOrigem e consulta a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
      // The origin location is optional and looked up only when its DTO is present.
      unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
    }

    // Destination is always the patrimony unit of the session user's entity, whatever destination
    // the client sent.
    unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao()
            .findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());

    // Verificando se é migração para nao mudar as unidades de origem e
    // destino.
    if (!termoMovimentacaoDto.isMigracao()) {
      // Migrated terms keep their stored origin and destination.
      termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
    }

    // Verificando se é migração para nao mudar as unidades de origem e
    // destino.
    if (!termoMovimentacaoDto.isMigracao()) {
      termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
    }

    // instaciando e utilizando a classe de business para validar a
    // inclusao.
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarInclusao();
    // regra para gerar o numero do termo de movimentação.
    String numeroTermo = this.sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao
            .getEntidadeAdministrativa());

    // pegando o número do termo gerado e atribuindo ao dto novamente
    termoMovimentacaoDto.setNumTermo(numeroTermo);

    // validando o número do termo novamente
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarNumeroTermoInclusao();

    // convertendo para poder persistir no banco.
    termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

    // persistindo no banco o termo.
    termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

    MovimentacaoInterna movimentacaoInterna = null;

    // Pegando na lista de dto a lista de registros para fazer o add no
    // termo.
    List<MovimentacaoInternaDto> movimentacaoInternaDtoListaAdd = termoMovimentacaoDto
            .getMovimentacoesInternasDto();

    // Each item becomes one maintenance movement, and its Registro is updated right after.
    for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoListaAdd) {

      // setando na dto as informações do tipo de movimentação.
      movimentacaoInternaDto.setNumeroTermo(numeroTermo);
      movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
      movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);

      // Verificando se é migração para nao consultar o objeto da base.
      if (movimentacaoInternaDto.isMigracao()) {
        // A migrated item supplies its Registro directly, without a database lookup.
        registro = movimentacaoInternaDto.getRegistro();
      } else {

        // Any other item is reloaded by id and set on the DTO so the converter links the stored
        // record.
        registro = getFactoryDao().getRegistroDao()
                .findById(movimentacaoInternaDto.getRegistroDto().getId());
        movimentacaoInternaDto.setRegistro(registro);
      }

      // Pegando a ultima movimentação do sequencial para
      // puder alterar o sequencial.
      // Sequencia da proxima movimentação.
      Long sequencia = registro.getUltimaMovimentacao().getSequencia();

      // A last movement without a sequence counts as 0, so its follower becomes 1. For example, 9
      // becomes 10.
      if (sequencia == null) {
        sequencia = new Long(0);
      }

      sequencia = sequencia + 1;

      movimentacaoInternaDto.setSequencia(sequencia);
      movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

      // Verificando se é migração para nao mudar as unidades de origem e
      // destino.
      if (!movimentacaoInternaDto.isMigracao()) {
        // Non-migrated items go from the chosen origin to the entity's patrimony unit.
        movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
        movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
      }

      // The dates come from the term, so all items in one maintenance term share the same movement
      // and return dates.
      movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
      movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
      movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

      // Instanciando e fazendo as validações na movimentação interna.
      new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao)
              .validarInclusao();

      // Fazendo o cadastro da movimentação interna.
      movimentacaoInterna = getFactoryDao().getMovimentacaoInternaDao().create(
              MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

      // setando o ultimo status do registro
      registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
      // RECOLHIDO_PARA_MANUTENCAO is set with the last location. Unlike collection, the current
      // unidadeLocalizacao is not changed.
      registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
      // Setando a ultima movimentação.
      registro.setUltimaMovimentacao(movimentacaoInterna);

      // Fazendo update na entidade
      if (registro instanceof Patrimonio) {
        // Saved through the DAO matching the concrete Registro type. Non-Patrimonio records are
        // treated as Sequencial.
        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
      } else {
        getFactoryDao().getSequencialDao().update((Sequencial) registro);
      }
    }
    // The DTO is built from the persisted term.
    return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
  }

  /**
   * Registra a movimentacao interna de retorno da manutencao a uma unidade de localizacao.
   */
  private TermoMovimentacaoDto cadastrarRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(
          final TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException,
          NegocioException, SistemaException, InternalException, NegocioUncheckedException {
    // Working variables for the return from maintenance. The locations are filled from the client
    // DTOs below.
    Registro registro = null;
    TermoMovimentacao termoMovimentacao = null;
    UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
    UnidadeLocalizacao unidadeLocalizacaoDestino = null;

    // Registrando o usuário de cadastro.
    termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

    // pegando a unidade de origem passada no time para uma variavel e
    // consultando a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
      // Origin is looked up only when its DTO is present, otherwise it stays null.
      unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
    }

    // pegando a unidade de destino passada no time para uma variavel e
    // consultando a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino() != null) {
      // Destination is the location the item returns to, and it becomes the Registro's last
      // location further down.
      unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId());
    }

    // Applied without any migration check, unlike the outbound routines, so any locations already
    // on the DTO are replaced.
    termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
    termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);

    // instaciando e utilizando a classe de business para validar a
    // inclusao.
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarInclusao();

    // regra para gerar o numero do termo de movimentação.
    String numeroTermo = this.sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao
            .getEntidadeAdministrativa());

    // pegando o número do termo gerado e atribuindo ao dto novamente
    termoMovimentacaoDto.setNumTermo(numeroTermo);

    // validando o número do termo novamente
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarNumeroTermoInclusao();

    // convertendo para poder persistir no banco.
    termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

    // persistindo no banco o termo.
    termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

    // Holds the created movement so it can become the Registro's last movement.
    MovimentacaoInterna movimentacaoInterna = null;

    // Pegando na lista de dto a lista de registros para fazer o add no
    // termo.
    List<MovimentacaoInternaDto> movimentacaoInternaDtoListaAdd = termoMovimentacaoDto
            .getMovimentacoesInternasDto();

    // Each listed item becomes one return movement.
    for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoListaAdd) {

      // setando na dto as informações do tipo de movimentação.
      movimentacaoInternaDto.setNumeroTermo(numeroTermo);
      movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
      movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);

      // Always reloaded by id, because this routine has no migration branch. Each item therefore
      // needs getRegistroDto with an id.
      registro = getFactoryDao().getRegistroDao()
              .findById(movimentacaoInternaDto.getRegistroDto().getId());
      movimentacaoInternaDto.setRegistro(registro);
      // Pegando a ultima movimentação do sequencial para
      // puder alterar o sequencial.
      // Sequencia da proxima movimentação.
      Long sequencia = registro.getUltimaMovimentacao().getSequencia();

      // There is no null guard, so the last movement must have a sequence before the Long is
      // unboxed. For example, 3 gives 4.
      sequencia = sequencia + 1;
      movimentacaoInternaDto.setSequencia(sequencia);
      movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
      // Both locations are applied to every item, with no migration exception.
      movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
      movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
      movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());

      // The receipt date equals the term date, so the item counts as received on the day the
      // return is registered.
      movimentacaoInternaDto.setDataRecebimento(termoMovimentacaoDto.getDtTermo());
      movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

      // Instanciando e fazendo as validações na movimentação interna.
      new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao)
              .validarInclusao();

      // Fazendo o cadastro da movimentação interna.
      movimentacaoInterna = getFactoryDao().getMovimentacaoInternaDao().create(
              MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

      // setando o ultimo status do registro
      registro.setUltimaLocalizacao(unidadeLocalizacaoDestino);
      // The item is back in service: its last location is the chosen destination and its status is
      // DISTRIBUIDO. The current unidadeLocalizacao is left as it was.
      registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
      // Setando a ultima movimentação.
      registro.setUltimaMovimentacao(movimentacaoInterna);

      // Fazendo update na entidade
      if (registro instanceof Patrimonio) {
        // Persisted through the DAO of its concrete type.
        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
      } else {
        getFactoryDao().getSequencialDao().update((Sequencial) registro);
      }
    }
    // Returned from the persisted term.
    return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
  }

  /**
   * Registra a movimentacao interna de retorno de um emprestimo interno.
   */
  private TermoMovimentacaoDto cadastrarRetornoDeEmprestimoInterno(
          final TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException,
          NegocioException, SistemaException, InternalException, NegocioUncheckedException {
    // Working variables for the return of an internal loan.
    Registro registro = null;
    TermoMovimentacao termoMovimentacao = null;
    UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
    UnidadeLocalizacao unidadeLocalizacaoDestino = null;

    // Registrando o usuário de cadastro.
    termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

    // pegando a unidade de origem passada no time para uma variavel e
    // consultando a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
      // Origin is optional and looked up by id.
      unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
    }

    // pegando a unidade de destino passada no time para uma variavel e
    // consultando a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino() != null) {
      // The location the loaned item returns to.
      unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId());
    }

    // Set without a migration check, as in the maintenance return.
    termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
    termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);

    // The term date is replaced by the receipt date, so any term date the client sent is ignored
    // and the two dates match.
    termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDataRecebimento());

    termoMovimentacaoDto.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());

    // instaciando e utilizando a classe de business para validar a
    // inclusao.
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarInclusao();

    // regra para gerar o numero do termo de movimentação.
    String numeroTermo = this.sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao
            .getEntidadeAdministrativa());

    // pegando o número do termo gerado e atribuindo ao dto novamente
    termoMovimentacaoDto.setNumTermo(numeroTermo);

    // validando o número do termo novamente
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarNumeroTermoInclusao();

    // convertendo para poder persistir no banco.
    termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

    // persistindo no banco o termo.
    termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

    MovimentacaoInterna movimentacaoInterna = null;

    // Pegando na lista de dto a lista de registros para fazer o add no
    // termo.
    List<MovimentacaoInternaDto> movimentacaoInternaDtoListaAdd = termoMovimentacaoDto
            .getMovimentacoesInternasDto();

    for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoListaAdd) {

      // Reloaded first, so the item's DTO and the status change below use the stored Registro.
      registro = getFactoryDao().getRegistroDao()
              .findById(movimentacaoInternaDto.getRegistroDto().getId());

      // setando na dto as informações do tipo de movimentação.
      movimentacaoInternaDto.setNumeroTermo(numeroTermo);
      movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
      movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);
      movimentacaoInternaDto.setRegistro(registro);

      // Pegando a ultima movimentação do sequencial para
      // puder alterar o sequencial.
      // Sequencia da proxima movimentação.
      Long sequencia = registro.getUltimaMovimentacao().getSequencia();

      // Unboxes the last sequence with no null guard. For example, 5 gives 6.
      sequencia = sequencia + 1;
      movimentacaoInternaDto.setSequencia(sequencia);
      movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
      movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
      movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
      // Both the movement date and the receipt date are the receipt date, which marks the return
      // as received at registration.
      movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
      movimentacaoInternaDto.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());
      movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

      // Instanciando e fazendo as validações na movimentação interna.
      new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao)
              .validarInclusao();

      // Fazendo o cadastro da movimentação interna.
      movimentacaoInterna = getFactoryDao().getMovimentacaoInternaDao().create(
              MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

      // setando o ultimo status do registro
      registro.setUltimaLocalizacao(unidadeLocalizacaoDestino);
      // The loan ends at once: last location is the destination and status is DISTRIBUIDO, with no
      // separate receipt step.
      registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
      // Setando a ultima movimentação.
      registro.setUltimaMovimentacao(movimentacaoInterna);

      // Fazendo update na entidade
      if (registro instanceof Patrimonio) {
        // Saved through the Patrimonio or Sequencial DAO according to the runtime type.
        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
      } else {
        getFactoryDao().getSequencialDao().update((Sequencial) registro);
      }
    }
    return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
  }

  /**
   * Registers a cession to another administrative entity or to an external unit. Only Patrimonio
   * records are accepted. An external receiver makes the item CEDIDO right away, while an internal
   * one leaves it CEDIDO_NAO_RECEBIDO.
   */
  private TermoMovimentacaoDto cadastrarCessao(final TermoMovimentacaoDto termoMovimentacaoDto)
          throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
          NegocioUncheckedException {
    Registro registro = null;
    TermoMovimentacao termoMovimentacao = null;

    // Registrando o usuário de cadastro.
    termoMovimentacaoDto.setUsuarioCadastro(this.usuarioSessao);

    // The origin entity is always the session user's entity, whatever the client sent.
    termoMovimentacaoDto.setEntidadeAdminOrigem(usuarioSessao.getEntidadeAdministrativa());

    // Because of the assignment just above, this check only fails when the session user has no
    // entity.
    if (termoMovimentacaoDto.getEntidadeAdminOrigem() != null) {
      // The origin location is the patrimony unit of the origin entity, not a location picked by
      // the client.
      final UnidadeLocalizacao unidadeLocalizacaoOrigem = getFactoryDao()
              .getUnidadeLocalizacaoDao()
              .findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminOrigem());
      termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
    }
    // An optional receiving entity, whose patrimony unit becomes the destination location.
    if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
      final UnidadeLocalizacao unidadeLocalizacaoDestino = getFactoryDao()
              .getUnidadeLocalizacaoDao()
              .findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino());
      termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
    }

    // An optional external receiver, loaded by id and set on the DTO so the converted term carries
    // it.
    if (termoMovimentacaoDto.getUnidadeExternaDto() != null) {
      final UnidadeExterna unidadeExterna = getFactoryDao()
              .getUnidadeExternaDao()
              .findById(termoMovimentacaoDto.getUnidadeExternaDto().getId());
      termoMovimentacaoDto.setUnidadeExterna(unidadeExterna);
    }

    // instaciando e utilizando a classe de business para validar a
    // inclusao.
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarInclusao();

    // regra para gerar o numero do termo de movimentação.
    final String numeroTermo = this.sequenciaTermosServico.obterNumeroTermoMovimentacao(this.usuarioSessao
            .getEntidadeAdministrativa());

    // pegando o número do termo gerado e atribuindo ao dto novamente
    termoMovimentacaoDto.setNumTermo(numeroTermo);

    // validando o número do termo novamente
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarNumeroTermoInclusao();

    // convertendo para poder persistir no banco.
    termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

    // persistindo no banco o termo.
    termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

    // Holds the created external movement so the Registro can point at it.
    MovimentacaoExterna movimentacaoExterna = null;

    // Pegando na lista de dto a lista de registros para fazer o add no
    // termo.
    final List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();

    // Each item becomes one external movement on the term.
    for (final MovimentacaoExternaDto movimentacaoExternaDto : movimentacaoExternaDtoListaAdd) {
      // setando na dto as informações do tipo de movimentação.
      movimentacaoExternaDto.setNumeroTermo(numeroTermo);
      movimentacaoExternaDto.setUsuarioCadastro(this.usuarioSessao);

      movimentacaoExternaDto.setTermoMovimentacao(termoMovimentacao);

      // Always reloaded by id. There is no migration branch for external movements.
      registro = getFactoryDao().getRegistroDao()
              .findById(movimentacaoExternaDto.getRegistroDto().getId());
      movimentacaoExternaDto.setRegistro(registro);

      // Pegando a ultima movimentação do sequencial para
      // puder alterar o sequencial.
      // Sequencia da proxima movimentação.
      Long sequencia = movimentacaoExternaDto.getRegistro().getUltimaMovimentacao()
              .getSequencia();

      // The sequence must be non-null because it is unboxed for the addition. For example, 10
      // gives 11.
      sequencia = sequencia + 1;
      movimentacaoExternaDto.setSequencia(sequencia);

      movimentacaoExternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
      // The origin entity is the session user's entity and the destination is the receiving
      // entity, which may be null when the receiver is external.
      movimentacaoExternaDto.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());
      movimentacaoExternaDto.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());
      movimentacaoExternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());

      // The movement takes the term's return date.
      movimentacaoExternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
      movimentacaoExternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

      // Instanciando e fazendo as validações na movimentação externa.
      new MovimentacaoExternaBusiness(movimentacaoExternaDto, usuarioSessao).validarInclusao();

      // Fazendo o cadastro da movimentação externa.
      movimentacaoExterna = getFactoryDao().getMovimentacaoExternaDao().create(
              MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto));

      // The last movement is set before the type check. For a non-Patrimonio, the exception below
      // is thrown after the movement was already created.
      registro.setUltimaMovimentacao(movimentacaoExterna);

      // Fazendo update na entidade
      if (registro instanceof Patrimonio) {
        // Se a unidade externa for diferente de nula então
        // o patrimonio foi cedido.
        if (termoMovimentacao.getUnidadeExterna() != null) {
          // The check reads the persisted term. With an external unit, the cession counts as
          // complete at once.
          registro.setStatusRegistro(StatusRegistro.CEDIDO);
        } else {
          // With an internal receiving entity, the item waits in CEDIDO_NAO_RECEBIDO.
          registro.setStatusRegistro(StatusRegistro.CEDIDO_NAO_RECEBIDO);
        }
        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
      } else {
        // Sequencial nao possui movimentação com entidade
        // administrativa. Não posso chegar aqui.
        throw new NegocioUncheckedException(null);
      }

    }
    // Returned from the persisted term.
    return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
  }


/**
 * Empréstimo Externo
 * @param termoMovimentacaoDto
 * @return
 * @throws PassaportInvalidoException
 * @throws NegocioException
 * @throws SistemaException
 * @throws InternalException
 * @throws NegocioUncheckedException
 */
private TermoMovimentacaoDto cadastrarEmprestimoExterno(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
	// Holds the Registro of the current item in the external loan.
	Registro registro_temp = null;
	TermoMovimentacao termoMovimentacao = null;
	
	// Records who registers the loan.
	termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);//Usuario que está realizando o cadastro 
	
	//Dados Origem
	
	termoMovimentacaoDto.setEntidadeAdminOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando o cadastro
	// The origin entity is set just above from the session user, so its patrimony unit becomes the
	// origin location.
	if (termoMovimentacaoDto.getEntidadeAdminOrigem() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoOrigem( getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio( termoMovimentacaoDto.getEntidadeAdminOrigem() ) );
	}
	
	//Dados Destino
	if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
		// The destination location is the patrimony unit of the borrowing entity, when one is
		// given.
		termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino()));
	}
	
	//Validando dados do Termo a incluir
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarInclusao();
	
	//PEGA NUMERO PARA O TERMO E ADICIONA NO DTO
	String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());
	
	// The number has to be on the DTO before it is validated and converted.
	termoMovimentacaoDto.setNumTermo(numeroTermo);
	
	//Validando o numero do Termo
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarNumeroTermoInclusao();
	
	//Criando termo de movimentacao
	termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
	// Persisted term, shared by all items.
	termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);
	//Montar MovimentacaoExternaDto
	MovimentacaoExterna  movimentacaoExterna_temp = null;
	List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
	// Each item produces one external movement and a status change on its Patrimonio.
	for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {
		movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
		movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
		movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
		//--------------------Inicio - Recuperar
		registro_temp = getFactoryDao().getRegistroDao().findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
		movimentacaoExternaDto_temp.setRegistro(registro_temp);
		//--------------------Fim - Recuperar
		//Pegando ultima movimentacao do registro + 1
		Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
		// sequencia++ unboxes the Long, adds one and boxes it again, so a null sequence cannot be
		// incremented. For example, 2 becomes 3.
		sequencia++; //incrementar
		movimentacaoExternaDto_temp.setSequencia(sequencia);
		movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
		// The lender is always the session user's entity and the borrower is the term's
		// destination entity.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando a movimentação.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino()); //Entidades destino  
		movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
		// The expected return date comes from the term.
		movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
		movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
		//validar
		new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,usuarioSessao).validarInclusao();
		//gravar Movimentação externa
		movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao().create(MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp));
		//Atualizar Status para EMPRESTADO EXTERNAMENTE - NÃO RECEBIDO
		//atualizar registro.
		//Verificar se é patrimonio
		registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
		//Se for Patrimonio
		if (registro_temp instanceof Patrimonio){
			// Only reached for a Patrimonio. The loan waits in
			// EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO.
			registro_temp.setStatusRegistro(StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO);
			getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_temp);
		}
		//Se não for Patrimonio
		else{
			// Any other Registro type aborts with an unchecked business exception that has no
			// message. The movement and last-movement assignment for that item were already made.
			throw new NegocioUncheckedException(null);
		}
		
	}
	return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
}
/**
 * Transferência Externa
 * @param termoMovimentacaoDto
 * @return
 * @throws PassaportInvalidoException
 * @throws NegocioException
 * @throws SistemaException
 * @throws InternalException
 * @throws NegocioUncheckedException
 */
private TermoMovimentacaoDto cadastrarTrasnferenciaExterna(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
	// Holds the Registro of the current item in the external transfer.
	Registro registro_temp = null;
	TermoMovimentacao termoMovimentacao = null;
	
	termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);//Usuario que está realizando o cadastro 
	
	//Dados Origem
	
	termoMovimentacaoDto.setEntidadeAdminOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando o cadastro
	// The origin entity comes from the session user, so its patrimony unit is the origin location.
	if (termoMovimentacaoDto.getEntidadeAdminOrigem() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoOrigem( getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio( termoMovimentacaoDto.getEntidadeAdminOrigem() ) );
	}

	//Dados Destino
	if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
		// The receiving entity's patrimony unit becomes the destination when an entity is given.
		termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino()));
	
	}

	//Validando dados do Termo a incluir
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarInclusao();
	
	//PEGA NUMERO PARA O TERMO E ADICIONA NO DTO
	String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

	// The number is set before its own validation and before conversion.
	termoMovimentacaoDto.setNumTermo(numeroTermo);
	
	//Validando o numero do Termo
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarNumeroTermoInclusao();

	//Criando termo de movimentacao
	termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
	// The persisted term is kept for linking the items.
	termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);
	//Montar MovimentacaoExternaDto
	MovimentacaoExterna  movimentacaoExterna_temp = null;
	List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
	// Each listed item becomes one external transfer movement.
	for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {
		movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
		movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
		movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
		//--------------------Inicio - Recuperar
		registro_temp = getFactoryDao().getRegistroDao().findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
		movimentacaoExternaDto_temp.setRegistro(registro_temp);
		//--------------------Fim - Recuperar
		//Pegando ultima movimentacao do registro + 1
		Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
		// Increments the unboxed last sequence. For example, 12 becomes 13.
		sequencia++; //incrementar
		movimentacaoExternaDto_temp.setSequencia(sequencia);
		movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
		// The sending entity is the session user's entity and the receiving entity is the term's
		// destination entity.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando a movimentação.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino()); //Entidades destino  
		movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
		movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
		movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
		//validar
		new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,usuarioSessao).validarInclusao();
		//gravar Movimentação externa
		movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao().create(MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp));
		//Atualizar Status para BAIXADO POR TRANSFERENCIA - NÃO INCORPORADO
			//atualizar registro.
			//Verificar se é patrimonio
			registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
			//Se for Patrimonio
			if (registro_temp instanceof Patrimonio){
			// The patrimony is written off with BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO, meaning
			// the receiver has not yet taken it in.
			registro_temp.setStatusRegistro(StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO);
			getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_temp);
		}
		//Se não for Patrimonio
		else{
			// Only Patrimonio records can be transferred externally. Other types throw with no
			// message after their movement was created.
			throw new NegocioUncheckedException(null);
		}

	}
	return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
}  
/**
 * Retorno de Cessão.
 * @param termoMovimentacaoDto
 * @return
 * @throws PassaportInvalidoException
 * @throws NegocioException
 * @throws SistemaException
 * @throws InternalException
 * @throws NegocioUncheckedException
 */
private TermoMovimentacaoDto cadastrarRetornoCessao(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
	
	// Holds the Registro of the current item in the cession return.
	Registro registro_temp = null;
	TermoMovimentacao termoMovimentacao = null;
	
	termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);//Usuario que está realizando o cadastro 
	
	//Dados Origem
	termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDtTermo());
	// The origin location is the patrimony unit of the session user's entity, looked up only when
	// that entity exists.
	if (usuarioSessao.getEntidadeAdministrativa() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoOrigem( getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio( usuarioSessao.getEntidadeAdministrativa() ) );
	}
	
	//Dados Destino
	if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
		// The destination location is the patrimony unit of the entity the goods return to.
		termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino()));
	
	}
	
	//Validando dados do Termo a incluir
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarInclusao();
	
	//PEGA NUMERO PARA O TERMO E ADICIONA NO DTO
	String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

	// The term number must be on the DTO before the number check.
	termoMovimentacaoDto.setNumTermo(numeroTermo);

	//Validando o numero do Termo
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarNumeroTermoInclusao();

	//Criando termo de movimentacao
	termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
	// The instance returned by create is not kept. The converted termoMovimentacao object is what
	// the items are linked to and what is converted at the end.
	getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);
	//Montar MovimentacaoExternaDto
	MovimentacaoExterna  movimentacaoExterna_temp = null;
	List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
	// Each item becomes one external return movement.
	for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {
		movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
		movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
		movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
		//--------------------Inicio - Recuperar
		registro_temp = getFactoryDao().getRegistroDao().findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
		movimentacaoExternaDto_temp.setRegistro(registro_temp);
		//--------------------Fim - Recuperar
		//Pegando ultima movimentacao do registro + 1
		Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
		// Unboxes and increments the last sequence. For example, 1 becomes 2.
		sequencia++; //incrementar
		movimentacaoExternaDto_temp.setSequencia(sequencia);
		movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
		// The origin entity is the session user's and the destination is the term's destination
		// entity.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando a movimentação.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino()); //Entidades destino  
		movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
		movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
		movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
		//validar
		new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,usuarioSessao).validarInclusao();
		//gravar Movimentação externa
		movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao().create(MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp));
		//Atualizar Status para DEVOLVIDO SEM RECEBIMENTO
			//atualizar registro.
			//Se for Sequencial
			if (registro_temp instanceof Sequencial){
			// Only Sequencial records are accepted here, the reverse of cadastrarCessao, which
			// accepts only Patrimonio. The item becomes DEVOLVIDO_SEM_RECEBIMENTO.
			registro_temp.setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
			// The last movement is updated only inside this branch, so a rejected type leaves it
			// untouched.
			registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
			getFactoryDao().getSequencialDao().update((Sequencial) registro_temp);
			}
		//Se não for Sequencial
		else{
			// Any non-Sequencial aborts with an unchecked exception that has no message.
			throw new NegocioUncheckedException(null);
		}

	}
	return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
}
/**
 * Retorno de Empréstimo.
 * @param termoMovimentacaoDto
 * @return
 * @throws PassaportInvalidoException
 * @throws NegocioException
 * @throws SistemaException
 * @throws InternalException
 * @throws NegocioUncheckedException
 */
private TermoMovimentacaoDto cadastrarRetornoEmprestimo(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
	// Holds the Registro of the current item in the external loan return.
	Registro registro_temp = null;
	TermoMovimentacao termoMovimentacao = null;
	
	termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);//Usuario que está realizando o cadastro 
	
	//Dados Origem
	if (usuarioSessao.getEntidadeAdministrativa() != null) {
		// The origin location is the patrimony unit of the session user's entity, when one exists.
		termoMovimentacaoDto.setUnidadeLocalizacaoOrigem( getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio( usuarioSessao.getEntidadeAdministrativa() ) );
	}
	
	//Dados Destino
	if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
		// The destination is the patrimony unit of the entity receiving the returned goods.
		termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino()));
	
	}
	
	//Validando dados do Termo a incluir
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarInclusao();
	
	//PEGA NUMERO PARA O TERMO E ADICIONA NO DTO
	String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

	// Number assignment, needed before the number validation.
	termoMovimentacaoDto.setNumTermo(numeroTermo);
	
	//Validando o numero do Termo
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarNumeroTermoInclusao();
	
	//Criando termo de movimentacao
	termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
	// As in the cession return, the result of create is not kept and the converted term is used
	// for the items.
	getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);
	//Montar MovimentacaoExternaDto
	MovimentacaoExterna  movimentacaoExterna_temp = null;
	List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
	// Each item becomes one external return movement.
	for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {
		movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
		movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
		movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
		//--------------------Inicio - Recuperar
		registro_temp = getFactoryDao().getRegistroDao().findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
		movimentacaoExternaDto_temp.setRegistro(registro_temp);
		//--------------------Fim - Recuperar
		//Pegando ultima movimentacao do registro + 1
		Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
		// Unboxed increment of the last sequence. For example, 4 gives 5.
		sequencia++; //incrementar
		movimentacaoExternaDto_temp.setSequencia(sequencia);
		movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
		movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando a movimentação.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino()); //Entidades destino  
		movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
		movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
		movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
		//validar
		new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,usuarioSessao).validarInclusao();
		//gravar Movimentação externa
		movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao().create(MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp));
		//Atualizar Status para DEVOLVIDO SEM RECEBIMENTO
			//atualizar registro.
			//Se for Sequencial
			if (registro_temp instanceof Sequencial){
			// Only Sequencial records are accepted. They become DEVOLVIDO_SEM_RECEBIMENTO with the
			// new movement as their last.
			registro_temp.setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
			registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
			getFactoryDao().getSequencialDao().update((Sequencial) registro_temp);
			}
		//Se não for Sequencial
		else{
			// Any other type throws without a message.
			throw new NegocioUncheckedException(null);
		}
		
	}
	return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
}

    /**
     * Registers a reuse term that hands auctionable patrimonies over to another entity. It also
     * marks each patrimony's requisition as authorized by the session user.
     */
    private TermoMovimentacaoDto cadastrarReaproveitamento(
            TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {

        Registro registro_temp = null;
        TermoMovimentacao termoMovimentacao = null;
        termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

        // The origin is the patrimony unit of the entity returned by findGestor, not the session
        // user's entity. If no gestor is found, the origin location stays unset.
        EntidadeAdministrativa entidadeAdministrativaGestora = this
                .getFactoryDao().getEntidadeAdministrativaDao().findGestor();
        if (entidadeAdministrativaGestora != null) {
            termoMovimentacaoDto
                    .setUnidadeLocalizacaoOrigem(this.getFactoryDao()
                            .getUnidadeLocalizacaoDao()
                            .findUnidadePatrimonio(entidadeAdministrativaGestora));
        }
        // An optional receiving entity, whose patrimony unit becomes the destination.
        if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
            termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao()
                    .getUnidadeLocalizacaoDao().findUnidadePatrimonio(
                            termoMovimentacaoDto.getEntidadeAdminDestino()));
        }
        // Uses the reuse-specific term validation instead of validarInclusao.
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarInclusaoReaproveitamento();

        // The number is still scoped to the session user's entity, even though the origin location
        // belongs to the gestor.
        String numeroTermo = sequenciaTermosServico
                .obterNumeroTermoMovimentacao(usuarioSessao
                        .getEntidadeAdministrativa());

        termoMovimentacaoDto.setNumTermo(numeroTermo);

        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarNumeroTermoInclusao();

        termoMovimentacao = TermoMovimentacaoConverter
                .getTermoMovimentacao(termoMovimentacaoDto);

        // The result of create is discarded, and the converted term object is linked to the items.
        getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

        MovimentacaoExterna movimentacaoExterna_temp = null;
        List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto
                .getMovimentacoesExternasDto();

        // Reused for each patrimony's requisition inside the loop.
        RequisicaoBensAlienados requisicaoBensAlienados = null;

        // Each listed item becomes one reuse movement and one requisition authorization.
        for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {

            movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
            movimentacaoExternaDto_temp
                    .setUsuarioCadastro(usuarioSessao);
            movimentacaoExternaDto_temp
                    .setTermoMovimentacao(termoMovimentacao);
            registro_temp = getFactoryDao().getRegistroDao().findById(
                    movimentacaoExternaDto_temp.getRegistroDto().getId());
            movimentacaoExternaDto_temp.setRegistro(registro_temp);

            Long sequencia = movimentacaoExternaDto_temp
                    .getRegistro().getUltimaMovimentacao().getSequencia();
            // The pre-increment adds one once and the result is assigned back. For example, 5
            // gives 6.
            sequencia = ++sequencia;

            movimentacaoExternaDto_temp.setSequencia(sequencia);
            movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
            // The movement's origin entity is the session user's entity, while the term's origin
            // location comes from the gestor.
            movimentacaoExternaDto_temp
                    .setEntidadeAdministrativaOrigem(usuarioSessao
                            .getEntidadeAdministrativa());
            movimentacaoExternaDto_temp
                    .setEntidadeAdministrativaDestino(termoMovimentacaoDto
                            .getEntidadeAdminDestino());
            movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
            movimentacaoExternaDto_temp
                    .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
            movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

            // The reuse-specific item validation, paired with validarInclusaoReaproveitamento at
            // term level.
            new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                    usuarioSessao).validarInclusaoReaproveitamento();

            movimentacaoExterna_temp = getFactoryDao()
                    .getMovimentacaoExternaDao()
                    .create(MovimentacaoExternaConverter
                            .getMovimentacaoExterna(movimentacaoExternaDto_temp));

            // only patrimonio records can be reapportioned
            if (registro_temp instanceof Patrimonio) {
                // Each patrimony must already have a requisition returned by findByPatrimonio,
                // because its fields are set right away.
                requisicaoBensAlienados = getFactoryDao().getRequisicaoDao()
                        .findByPatrimonio(registro_temp.getId());

                // The update and authorization timestamps are both the current time, and the
                // session user is recorded as updater and authorizer.
                requisicaoBensAlienados.setDataAtualizacao(new Date());
                requisicaoBensAlienados.setDataAutorizacao(new Date());
                requisicaoBensAlienados
                        .setUsuarioAtualizacao(usuarioSessao);
                requisicaoBensAlienados
                        .setUsuarioAutorizacao(usuarioSessao);
                // Marks the requisition as authorized. removerItensDaListaDeMovimentacaoExterna
                // reverses this with FALSO.
                requisicaoBensAlienados
                        .setAutorizado(TipoBoleano.VERDADEIRO);

                getFactoryDao().getRequisicaoDao().update(
                        requisicaoBensAlienados);
            } else {
                // Non-Patrimonio records abort before any status change.
                throw new NegocioUncheckedException(null);
            }
            // Only reached for a Patrimonio, so the cast in the update below cannot fail.
            registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
            // REAPROVEITAMENTO_NAO_INCORPORADO marks the hand-over as not yet taken in by the
            // receiver.
            registro_temp
                    .setStatusRegistro(StatusRegistro.REAPROVEITAMENTO_NAO_INCORPORADO);
            getFactoryDao().getPatrimonioDao().update(
                    (Patrimonio) registro_temp);
        }

        return TermoMovimentacaoConverter
                .getTermoMovimentacaoDto(termoMovimentacao);
    }

    /**
     * Persists an already built term entity for callers that hold a user object directly. It does
     * no passport lookup, no term-number request and no movement handling.
     */
    @Override
    public TermoMovimentacao cadastrarAutomatico(
            TermoMovimentacao termoMovimentacao, UsuarioSispat usuarioSispat)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {

        // Uses the automatic-inclusion validation with the given user, not the session user.
        new TermoMovimentacaoBusiness(termoMovimentacao, usuarioSispat)
                .validarInclusaoAutomatica();

        // Returns the stored instance from create.
        termoMovimentacao = getFactoryDao()
                .getTermoMovimentacaoDao().create(termoMovimentacao);
        return termoMovimentacao;
    }

    /**
     * Updates an existing term. It looks up the session user, then dispatches on the type in the
     * same way as cadastrar, and raises TIPO_MOVIMENTACAO_NAO_DEFINIDO for any other type.
     */
    public TermoMovimentacaoDto alterar(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

        // Sets the session user before any routine reads usuarioSessao.
        this.buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());

        if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento)) {
            return this.alterarRecolhimento(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)) {
            return this.alterarTransferenciaInterna(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)) {
            return this.alterarRecolhimentoManutencaoReparo(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)) {
            return this.alterarEmprestimoInterno(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)) {
            return this.alterarRetornoDeEmprestimoInterno(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)) {
            return this.alterarEmprestimoExterno(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)) {
            return this.alterarTrasnferenciaExterna(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)) {
            return this.alterarCessao(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)) {
            return this.alterarRetornoCessao(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)) {
            return this.alterarRetornoEmprestimo(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)) {
            return this.alterarRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Reaproveitamento)) {
            return this.alterarReaproveitamento(termoMovimentacaoDto);
        } else {
            ThrowMachine tm = new ThrowMachine();
            throw tm.levantarErrosNegocio(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NAO_DEFINIDO);
        }

    }

    /**
     * Updates a collection term. Items without an id are new and get a movement, a RECOLHIDO
     * status and new locations. Items with an id get their dates and locations refreshed from the
     * term DTO.
     */
    private TermoMovimentacaoDto alterarRecolhimento(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

        MovimentacaoInterna movimentacaoInterna_temp = null;
        // Collects the movements created or updated in this call, and is then installed on the
        // term.
        List<Movimentacao> listMovimentacoesInterna = new ArrayList<Movimentacao>();
        // Location changes are checked against the DTO before the stored term is loaded.
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarMudancaLocalizacoesInternas();

        // The stored term is loaded but its own fields are not copied from the DTO in this
        // routine.
        TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());

        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

        Registro registro_manipulado = null;

        // Iterates the DTO's items. Each one decides between the new and existing branches by
        // whether it has an id.
        for (MovimentacaoInternaDto movimentacaointernaDto_temp : termoMovimentacaoDto.getMovimentacoesInternasDto()) {

            // Reloaded for both branches, although only the new-item branch uses it.
            registro_manipulado = getFactoryDao().getRegistroDao().findById(movimentacaointernaDto_temp.getRegistroDto().getId());

            if (movimentacaointernaDto_temp.getId() == null) {

                movimentacaointernaDto_temp.setTermoMovimentacao(termoMovimentacao);
                movimentacaointernaDto_temp.setRegistro(registro_manipulado);
                // New items take the locations already present as entities on the term DTO, so the
                // caller must set getUnidadeLocalizacaoOrigem and getUnidadeLocalizacaoDestino.
                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
                movimentacaointernaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

                // Adds one to the unboxed last sequence, with no null guard. For example, 2 gives
                // 3.
                Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
                movimentacaointernaDto_temp.setSequencia(sequencia);
                movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                movimentacaointernaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                movimentacaointernaDto_temp.setUsuarioCadastro(usuarioSessao);

                // Validated as an inclusion, because for the persistence layer this item is new.
                new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em,
                        usuarioSessao).validarInclusao();

                registro_manipulado.setStatusRegistro(StatusRegistro.RECOLHIDO);

                movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaointernaDto_temp);

                // The Registro points at the converted movement before create runs, and its
                // current and last location become that movement's destination.
                registro_manipulado.setUltimaMovimentacao(movimentacaoInterna_temp);
                registro_manipulado.setUltimaLocalizacao(movimentacaoInterna_temp.getUnidadeLocalizacaoDestino());
                registro_manipulado.setUnidadeLocalizacao(movimentacaoInterna_temp.getUnidadeLocalizacaoDestino());

                // The instance returned by create is what goes into the term's list.
                MovimentacaoInterna m_int = getFactoryDao().getMovimentacaoInternaDao().create(movimentacaoInterna_temp);
                listMovimentacoesInterna.add(m_int);

            } else {

                // Existing items are loaded so the DTO's changes can be merged onto the stored
                // entity.
                movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao().findById(movimentacaointernaDto_temp.getId());

                // Existing items take the term's current dates and locations, so editing the term
                // moves all its items together.
                movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

                // Validated as an alteration, not an inclusion.
                new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em,
                        usuarioSessao).validarAlteracao();

                // Copies the DTO's changes onto the loaded entity before update.
                movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaointernaDto_temp);

                movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao().update(movimentacaoInterna_temp);

                listMovimentacoesInterna.add(movimentacaoInterna_temp);
            }
            // The term's current collection is cleared only when it is not already this list, and
            // then this list is installed. After the last pass, the term holds the movements
            // created or updated in this call.
            if (termoMovimentacao.getMovimentacoes() != listMovimentacoesInterna) {
                termoMovimentacao.getMovimentacoes().clear();
            }
            termoMovimentacao.setMovimentacoes(listMovimentacoesInterna);
        }

        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }

    /**
     * Updates an internal transfer term. New items get a movement and DESTRIBUIDO_NAO_RECEBIDO,
     * and existing items get the term's dates and locations. The Registro's last movement is not
     * changed.
     */
    private TermoMovimentacaoDto alterarTransferenciaInterna(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

        MovimentacaoInterna movimentacaoInterna_temp = null;
        List<Movimentacao> listMovimentacoesInterna = new ArrayList<Movimentacao>();
        // Checks the internal location changes before the stored term is read.
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarMudancaLocalizacoesInternas();

        // The stored term whose movement list is rebuilt below.
        TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());

        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

        Registro registro_manipulado = null;

        // Items without an id are added and items with an id are edited.
        for (MovimentacaoInternaDto movimentacaointernaDto_temp : termoMovimentacaoDto.getMovimentacoesInternasDto()) {

            registro_manipulado = getFactoryDao().getRegistroDao().findById(movimentacaointernaDto_temp.getRegistroDto().getId());

            if (movimentacaointernaDto_temp.getId() == null) {

                movimentacaointernaDto_temp.setTermoMovimentacao(termoMovimentacao);
                movimentacaointernaDto_temp.setRegistro(registro_manipulado);

                // nova localizacao
                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                // New items use the destination location entity already on the DTO.
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
                movimentacaointernaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

                // The unboxed last sequence plus one. For example, 6 gives 7.
                Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
                movimentacaointernaDto_temp.setSequencia(sequencia);
                movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                movimentacaointernaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                movimentacaointernaDto_temp.setUsuarioCadastro(usuarioSessao);

                // Inclusion validation for the new transfer item.
                new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em,
                        usuarioSessao).validarInclusao();

                movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaointernaDto_temp);

                // Only the status changes. As in creation, the move itself happens when the term
                // is received.
                registro_manipulado.setStatusRegistro(StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO);

                // The created instance is collected for the term's list.
                MovimentacaoInterna m_int = getFactoryDao().getMovimentacaoInternaDao().create(movimentacaoInterna_temp);
                listMovimentacoesInterna.add(m_int);

            } else {

                // Loads the stored movement that the DTO edits.
                movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao().findById(movimentacaointernaDto_temp.getId());
                // destino
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

                // origem
                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());

                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

                // Alteration rules apply to existing items.
                new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em,
                        usuarioSessao).validarAlteracao();

                // Merges the DTO into the loaded entity, then saves it.
                movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaointernaDto_temp);
                movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao().update(movimentacaoInterna_temp);

                listMovimentacoesInterna.add(movimentacaoInterna_temp);
            }
            // Same list swap as in alterarRecolhimento. The term ends with the movements handled
            // in this call.
            if (termoMovimentacao.getMovimentacoes() != listMovimentacoesInterna) {
                termoMovimentacao.getMovimentacoes().clear();
            }
            termoMovimentacao.setMovimentacoes(listMovimentacoesInterna);
        }

        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }


	/**
	 * Updates a maintenance collection term. Unlike the other internal updates, it first copies
	 * the DTO onto the stored term and saves it, so later steps read the new date from the entity.
	 */
	private TermoMovimentacaoDto alterarRecolhimentoManutencaoReparo(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		MovimentacaoInterna movimentacaoInterna_temp = null;
		List<Movimentacao> listMovimentacoesInterna = new ArrayList<Movimentacao>();

		// Validates the location changes before anything is loaded.
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarMudancaLocalizacoesInternas();

		TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();
		// Copies the DTO's fields onto the loaded term.
		termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacaoPersistido(termoMovimentacao,
				termoMovimentacaoDto);
		// The term date is set explicitly from the DTO before the term is saved.
		termoMovimentacao.setDtTermo(termoMovimentacaoDto.getDtTermo());
		// The saved term is the instance given to new items and converted at the end.
		termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

		Registro registro_manipulado = null;

		for (MovimentacaoInternaDto movimentacaointernaDto_temp : termoMovimentacaoDto.getMovimentacoesInternasDto()) {
			registro_manipulado = getFactoryDao().getRegistroDao()
					.findById(movimentacaointernaDto_temp.getRegistroDto().getId());
			// A missing id means a new maintenance item.
			if (movimentacaointernaDto_temp.getId() == null) {
				movimentacaointernaDto_temp.setTermoMovimentacao(termoMovimentacao);
				movimentacaointernaDto_temp.setRegistro(registro_manipulado);
				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
				movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
				movimentacaointernaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

				// Unboxed increment with no null guard. For example, 8 gives 9.
				Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
				movimentacaointernaDto_temp.setSequencia(sequencia);
				// The date is read from the saved term entity, which the step above set from the
				// DTO.
				movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacao.getDtTermo());

				movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				movimentacaointernaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaointernaDto_temp.setUsuarioCadastro(usuarioSessao);

				new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em, usuarioSessao).validarInclusao();
				movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaointernaDto_temp);

				// The last location is set twice. The second assignment, the DTO's destination
				// location, is the value that remains.
				registro_manipulado.setUltimaLocalizacao(movimentacaoInterna_temp.getUnidadeLocalizacaoDestino());
				// New items go to RECOLHIDO_PARA_MANUTENCAO, as on creation.
				registro_manipulado.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);

				registro_manipulado.setUltimaLocalizacao(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
				registro_manipulado.setUltimaMovimentacao(movimentacaoInterna_temp);

				// The Registro is saved through the DAO of its concrete type before the movement's
				// create call.
				if (registro_manipulado instanceof Patrimonio) {
					getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
				} else {
					getFactoryDao().getSequencialDao().update((Sequencial) registro_manipulado);
				}

				MovimentacaoInterna m_int = getFactoryDao().getMovimentacaoInternaDao()
						.create(movimentacaoInterna_temp);
				listMovimentacoesInterna.add(m_int);

			} else {
				// Existing items are loaded for merging.
				movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao()
						.findById(movimentacaointernaDto_temp.getId());

				// The origin is set twice. The second value, the DTO's origin location, wins, and
				// the destination of existing items is not changed.
				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacao.getUnidadeLocalizacaoOrgem());
				movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacao.getDtTermo());
				movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());

				// Alteration validation with the updated dates and origin.
				new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em, usuarioSessao).validarAlteracao();
				movimentacaoInterna_temp = MovimentacaoInternaConverter
						.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaointernaDto_temp);
				movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao()
						.update(movimentacaoInterna_temp);
				listMovimentacoesInterna.add(movimentacaoInterna_temp);
			}
			// Installs the list of handled movements on the term, as in the other internal
			// updates.
			if (termoMovimentacao.getMovimentacoes() != listMovimentacoesInterna) {
				termoMovimentacao.getMovimentacoes().clear();
			}
			termoMovimentacao.setMovimentacoes(listMovimentacoesInterna);
		}
		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	/**
	 * Updates an internal loan term. New items get a movement and
	 * EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO, and existing items get the term's dates and locations.
	 * The term's own fields and movement list are not rewritten here.
	 */
	private TermoMovimentacaoDto alterarEmprestimoInterno(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		MovimentacaoInterna movimentacaoInterna_temp = null;
		List<Movimentacao> listMovimentacoesInterna = new ArrayList<Movimentacao>();

		// Validates the location changes first.
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarMudancaLocalizacoesInternas();

		TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

		Registro registro_manipulado = null;

		for (MovimentacaoInternaDto movimentacaointernaDto_temp : termoMovimentacaoDto.getMovimentacoesInternasDto()) {
			registro_manipulado = getFactoryDao().getRegistroDao()
					.findById(movimentacaointernaDto_temp.getRegistroDto().getId());
			// A missing id marks an item added during editing.
			if (movimentacaointernaDto_temp.getId() == null) {
				movimentacaointernaDto_temp.setTermoMovimentacao(termoMovimentacao);
				movimentacaointernaDto_temp.setRegistro(registro_manipulado);
				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
				movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

				movimentacaointernaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

				// The next sequence is the Registro's last plus one. For example, 3 gives 4.
				Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
				movimentacaointernaDto_temp.setSequencia(sequencia);
				// The movement date and return date come from the term DTO.
				movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());

				movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				movimentacaointernaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaointernaDto_temp.setUsuarioCadastro(usuarioSessao);

				// Inclusion validation for the added loan item.
				new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em, usuarioSessao).validarInclusao();
				movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaointernaDto_temp);

				// Status only. The Registro's last movement and location stay as they were until
				// receipt.
				registro_manipulado.setStatusRegistro(StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO);

				MovimentacaoInterna m_int = getFactoryDao().getMovimentacaoInternaDao()
						.create(movimentacaoInterna_temp);
				listMovimentacoesInterna.add(m_int);

			} else {
				// Existing loan item, loaded for merging.
				movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao()
						.findById(movimentacaointernaDto_temp.getId());
				movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
				movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());

				// Existing items follow the term's current locations.
				movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());

				// Alteration validation, then merge and update.
				new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em, usuarioSessao).validarAlteracao();
				movimentacaoInterna_temp = MovimentacaoInternaConverter
						.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaointernaDto_temp);
				movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao()
						.update(movimentacaoInterna_temp);
			}
		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	/**
	 * Updates an internal loan return term. As on creation, the receipt date doubles as the term
	 * date and movement date, and new items end DISTRIBUIDO at the destination.
	 */
	private TermoMovimentacaoDto alterarRetornoDeEmprestimoInterno(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		// Records the session user as the registering user on the DTO.
		termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarMudancaLocalizacoesInternas();

		final TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();
		// The term date is replaced by the receipt date, the same rule as
		// cadastrarRetornoDeEmprestimoInterno.
		termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDataRecebimento());

		MovimentacaoInterna movimentacaoInterna_temp = null;

		List<MovimentacaoInternaDto> movimentacaoInternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesInternasDto();

		Registro registro_temp = null;

		for (MovimentacaoInternaDto movimentacaoInternaDto_temp : movimentacaoInternaDtoListaAdd) {

			// Only new items look up their Registro. Existing items are updated without touching
			// it.
			if (movimentacaoInternaDto_temp.getId() == null) {
				registro_temp = getFactoryDao().getRegistroDao()
						.findById(movimentacaoInternaDto_temp.getRegistroDto().getId());

				movimentacaoInternaDto_temp.setUsuarioCadastro(usuarioSessao);
				movimentacaoInternaDto_temp.setTermoMovimentacao(termoMovimentacao);
				movimentacaoInternaDto_temp.setRegistro(registro_temp);

				// The Registro's last sequence, unboxed and incremented on the next step. For
				// example, 4 becomes 5.
				Long sequencia = registro_temp.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia + 1;
				movimentacaoInternaDto_temp.setSequencia(sequencia);
				movimentacaoInternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

				movimentacaoInternaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
				movimentacaoInternaDto_temp
						.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

				// Both the movement date and the receipt date are the receipt date.
				movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
				movimentacaoInternaDto_temp.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());
				movimentacaoInternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				// Inclusion validation before create.
				new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em, usuarioSessao).validarInclusao();
				movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao()
						.create(MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto_temp));

				// The returning item's last location is the term's destination.
				registro_temp.setUltimaLocalizacao(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

				// The loan ends at once with DISTRIBUIDO.
				registro_temp.setStatusRegistro(StatusRegistro.DISTRIBUIDO);

				registro_temp.setUltimaMovimentacao(movimentacaoInterna_temp);

				// Persisted through the DAO of its concrete type.
				if (registro_temp instanceof Patrimonio)
					getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_temp);
				else
					getFactoryDao().getSequencialDao().update((Sequencial) registro_temp);

			} else {
				// Existing items get the receipt date and the term's locations.
				movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
				movimentacaoInternaDto_temp.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());

				movimentacaoInternaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
				movimentacaoInternaDto_temp
						.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

				// Validated on the DTO before the stored movement is loaded.
				new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em, usuarioSessao).validarAlteracao();
				movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao()
						.findById(movimentacaoInternaDto_temp.getId());

				movimentacaoInterna_temp = MovimentacaoInternaConverter
						.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaoInternaDto_temp);
				movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao()
						.update(movimentacaoInterna_temp);
			}
		}
		// The term entity is written back without field changes from the DTO. The new date only
		// reaches the movements.
		getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);
		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	/**
	 * Updates an external loan term. It copies the DTO onto the stored term, then adds new items
	 * as EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO and refreshes the entities and dates of existing
	 * ones.
	 */
	private TermoMovimentacaoDto alterarEmprestimoExterno(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		MovimentacaoExterna movimentacaoExterna_temp = null;
		List<Movimentacao> listaMovimentacoes = new ArrayList<Movimentacao>();

		TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());
		// This business instance receives both the stored term and the DTO when it checks external
		// location changes.
		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao)
				.validarMudancaLocalizacoesExternas();
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

		// The converter's return value is not used. The entity passed in is the one updated next.
		TermoMovimentacaoConverter.getTermoMovimentacaoPersistido(termoMovimentacao, termoMovimentacaoDto);
		termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

		Registro registro_manipulado = null;

		for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
				.getMovimentacoesExternasDto()) {

			registro_manipulado = getFactoryDao().getRegistroDao()
					.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
			// A missing id marks a newly added loan item.
			if (movimentacaoExternaDto_temp.getId() == null) {

				movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
				movimentacaoExternaDto_temp.setRegistro(registro_manipulado);
				// The origin and destination entities come from the term DTO, not from the session
				// user as on creation.
				movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem());
				movimentacaoExternaDto_temp
						.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());

				movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

				// The Registro's last sequence plus one. For example, 7 gives 8.
				Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
				movimentacaoExternaDto_temp.setSequencia(sequencia);

				movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
				movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);

				// Inclusion validation for the added item.
				new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarInclusao();
				movimentacaoExterna_temp = MovimentacaoExternaConverter
						.getMovimentacaoExterna(movimentacaoExternaDto_temp);
				MovimentacaoExterna movimentacaoExterna = getFactoryDao()
						.getMovimentacaoExternaDao().create(movimentacaoExterna_temp);

				// The Registro's last movement is set to the converted object handed to create.
				// The returned instance goes into the list.
				registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);

				if (registro_manipulado instanceof Patrimonio) {
					// Patrimonio records take the not-received external loan status and are saved.
					registro_manipulado.setStatusRegistro(StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO);
					getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
					listaMovimentacoes.add(movimentacaoExterna);
				} else {
					new ThrowMachine();
					// Unlike creation, a non-Patrimonio here raises the
					// TIPO_MOVIMENTACAO_NAO_DEFINIDO business error through the unchecked path.
					throw ThrowMachine.levantarErrosNegocioNaoChecado(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NAO_DEFINIDO);
				}
			} else {
				// Loads the existing movement for merging.
				movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao()
						.findById(movimentacaoExternaDto_temp.getId());
				// Existing items follow the term's current entities and dates.
				movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem());
				movimentacaoExternaDto_temp
						.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());
				movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
				movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				// Alteration validation, then merge and update.
				new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarAlteracao();
				movimentacaoExterna_temp = MovimentacaoExternaConverter
						.getMovimentacaoExternaPersistido(movimentacaoExterna_temp, movimentacaoExternaDto_temp);
				movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao()
						.update(movimentacaoExterna_temp);
			}
		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	/*
	 * Stateless service bean for term-of-movement operations: updates of
	 * external transfers, assignments (cessao) and returns of assignments,
	 * working through the factory DAOs and the business rule classes.
	 */

        private TermoMovimentacaoDto alterarTrasnferenciaExterna(TermoMovimentacaoDto termoMovimentacaoDto)
                        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
                        NegocioUncheckedException {
                // Holds the movement being handled in the current pass.
                MovimentacaoExterna movimentacaoExterna_temp = null;
                List<Movimentacao> listaMovimentacoes = new ArrayList<>();
                TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao()
                                .findById(termoMovimentacaoDto.getId());

                // General alteration check on the DTO.
                new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

                // Skipped only for a Cessao type. alterar sends only TransferenciaExterna here, so
                // calls coming through alterar always run this check.
                if (!termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)) {
                        new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao)
                                        .validarMudancaLocalizacoesExternas();
                }

                // altera o termo
                termoMovimentacao.setObservacao(termoMovimentacaoDto.getObservacao());
                // Only the observation is copied to the stored term, so its dates and locations
                // stay as stored.
                termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

                // altera as movimentacoes externas
                Registro registro_manipulado = null;

                for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                                .getMovimentacoesExternasDto()) {

                        registro_manipulado = getFactoryDao().getRegistroDao()
                                        .findById(movimentacaoExternaDto_temp.getRegistroDto().getId());

                        // A missing id marks an added transfer item.
                        if (movimentacaoExternaDto_temp.getId() == null) {
                                movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
                                movimentacaoExternaDto_temp.setRegistro(registro_manipulado);
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(
                                                termoMovimentacaoDto.getEntidadeAdminOrigem());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(
                                                termoMovimentacaoDto.getEntidadeAdminDestino());
                                movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

                                // The Registro's last sequence plus one. For example, 11 gives 12.
                                Long sequencia = (registro_manipulado.getUltimaMovimentacao().getSequencia() + 1);
                                movimentacaoExternaDto_temp.setSequencia(sequencia);
                                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                                movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                                movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);

                                // Inclusion validation, then conversion and create.
                                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarInclusao();
                                movimentacaoExterna_temp = MovimentacaoExternaConverter
                                                .getMovimentacaoExterna(movimentacaoExternaDto_temp);
                                MovimentacaoExterna movimentacaoExterna = getFactoryDao()
                                                .getMovimentacaoExternaDao().create(movimentacaoExterna_temp);
                                // The Registro points at the converted movement handed to create.
                                registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);

                                if (registro_manipulado instanceof Patrimonio) {
                                        // A Patrimonio is written off as not yet taken in by the
                                        // receiver.
                                        registro_manipulado
                                                        .setStatusRegistro(StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO);
                                        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
                                        listaMovimentacoes.add(movimentacaoExterna);
                                } else {
                                        // Non-Patrimonio records abort without a message.
                                        throw new NegocioUncheckedException(null);
                                }
                        } else {
                                // Existing items are loaded and take the term DTO's origin and
                                // destination entities.
                                movimentacaoExterna_temp = getFactoryDao()
                                                .getMovimentacaoExternaDao().findById(movimentacaoExternaDto_temp.getId());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(
                                                termoMovimentacaoDto.getEntidadeAdminOrigem());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(
                                                termoMovimentacaoDto.getEntidadeAdminDestino());
                        }

                        // Runs for both branches. For new items, the movement just created is then
                        // merged and updated once more.
                        movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                        movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());

                        // Alteration validation runs for every item, new ones included.
                        new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarAlteracao();
                        movimentacaoExterna_temp = MovimentacaoExternaConverter
                                        .getMovimentacaoExternaPersistido(movimentacaoExterna_temp, movimentacaoExternaDto_temp);
                        movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao()
                                        .update(movimentacaoExterna_temp);
                } // FIM FOR

                return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
        }

        /**
         * Updates a cession term. An external unit on the DTO takes precedence over a receiving
         * entity. Existing items switch between CEDIDO and INATIVO (external) and
         * CEDIDO_NAO_RECEBIDO and ATIVO (internal) according to the new receiver.
         */
        private TermoMovimentacaoDto alterarCessao(TermoMovimentacaoDto termoMovimentacaoDto)
                        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
                        NegocioUncheckedException {
                MovimentacaoExterna movimentacaoExterna_temp = null;
                UnidadeLocalizacao unidadeLocalizacaoDestino = null;
                // At most one of the two flags ends true, because the external-unit branch nulls
                // the DTO's destination entity and so skips the entity branch.
                boolean entidadeAdminAlterado = false;
                boolean unidadeExternaAlterada = false;
                UnidadeExterna unidadeExterna_atual = null;
                EntidadeAdministrativa entidadeAdministrativaDestino = null;
                List<Movimentacao> listaMovimentacoes = new ArrayList<>();
                TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao()
                                .findById(termoMovimentacaoDto.getId());

                // Checks the DTO before any receiver change is applied.
                new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

                // An external receiver is set on the term, the destination location is cleared,
                // and the destination entity is removed from the DTO.
                if (termoMovimentacaoDto.getUnidadeExternaDto() != null) {
                        unidadeExterna_atual = getFactoryDao().getUnidadeExternaDao()
                                        .findById(termoMovimentacaoDto.getUnidadeExternaDto().getId());

                        termoMovimentacao.setUnidadeExterna(unidadeExterna_atual);
                        termoMovimentacao.setUnidadeLocalizacaodestino(null);
                        termoMovimentacaoDto.setEntidadeAdminDestino(null);
                        unidadeExternaAlterada = true;
                }

                // Only reached when no external unit was sent. The entity is reloaded and its
                // patrimony unit becomes the term's destination.
                if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
                        entidadeAdministrativaDestino = getFactoryDao()
                                        .getEntidadeAdministrativaDao()
                                        .findById(termoMovimentacaoDto.getEntidadeAdminDestino().getId());
                        unidadeLocalizacaoDestino = entidadeAdministrativaDestino.getUnidadePatrimonio();
                        termoMovimentacaoDto.setEntidadeAdminDestino(entidadeAdministrativaDestino);

                        termoMovimentacao.setUnidadeLocalizacaodestino(unidadeLocalizacaoDestino);
                        // An internal receiver replaces any external unit previously on the term.
                        termoMovimentacao.setUnidadeExterna(null);

                        entidadeAdminAlterado = true;
                }

                // altera o termo
                termoMovimentacao.setDtTermo(termoMovimentacaoDto.getDtTermo());
                // The term is saved with the new receiver and date before the items read them.
                termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

                // altera as movimentacoes externas
                Registro registro_manipulado = null;

                for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                                .getMovimentacoesExternasDto()) {
                        registro_manipulado = getFactoryDao().getRegistroDao()
                                        .findById(movimentacaoExternaDto_temp.getRegistroDto().getId());

                        // A missing id marks an added item.
                        if (movimentacaoExternaDto_temp.getId() == null) {
                                movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
                                movimentacaoExternaDto_temp.setRegistro(registro_manipulado);
                                // The origin entity comes from the stored term's origin location,
                                // which must be set.
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(
                                                termoMovimentacao.getUnidadeLocalizacaoOrgem().getEntidadeAdministrativa());

                                // The destination entity is set only for an internal receiver. For
                                // an external one it stays as sent.
                                if (termoMovimentacao.getUnidadeLocalizacaodestino() != null) {
                                        movimentacaoExternaDto_temp
                                                        .setEntidadeAdministrativaDestino(termoMovimentacao
                                                                        .getUnidadeLocalizacaodestino()
                                                                        .getEntidadeAdministrativa());
                                }

                                movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

                                // The Registro's last sequence plus one. For example, 2 gives 3.
                                Long sequencia = (registro_manipulado.getUltimaMovimentacao().getSequencia() + 1);
                                movimentacaoExternaDto_temp.setSequencia(sequencia);
                                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                                movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                                movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);

                                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao)
                                                .validarInclusao();
                                movimentacaoExterna_temp = MovimentacaoExternaConverter
                                                .getMovimentacaoExterna(movimentacaoExternaDto_temp);
                                MovimentacaoExterna movimentacaoExterna = getFactoryDao()
                                                .getMovimentacaoExternaDao().create(movimentacaoExterna_temp);
                                registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);

                                if (registro_manipulado instanceof Patrimonio) {

                                        // Reads the saved term, so the status follows whichever
                                        // receiver is now in place.
                                        if (termoMovimentacao.getUnidadeExterna() != null) {
                                                registro_manipulado.setStatusRegistro(StatusRegistro.CEDIDO);
                                        } else {
                                                registro_manipulado.setStatusRegistro(StatusRegistro.CEDIDO_NAO_RECEBIDO);
                                        }

                                        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
                                        listaMovimentacoes.add(movimentacaoExterna);
                                } else {
                                        // Only Patrimonio can be ceded. Other types throw without
                                        // a message.
                                        throw new NegocioUncheckedException(null);
                                }
                        } else {
                                // Loads the existing movement so it can be merged below.
                                movimentacaoExterna_temp = getFactoryDao()
                                                .getMovimentacaoExternaDao().findById(movimentacaoExternaDto_temp.getId());

                                // Receiver changed to an entity: the item goes back to
                                // CEDIDO_NAO_RECEBIDO and ATIVO. The Registro used is the one on
                                // the DTO, not the one loaded at the top of the loop.
                                if (entidadeAdminAlterado) {
                                        movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(
                                                        entidadeAdministrativaDestino);
                                        registro_manipulado = movimentacaoExternaDto_temp.getRegistro();
                                        registro_manipulado.setStatusRegistro(StatusRegistro.CEDIDO_NAO_RECEBIDO);
                                        registro_manipulado.setAtivo(Situacao.ATIVO);
                                        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
                                }

                                // Receiver changed to an external unit: the destination entity is
                                // cleared and the item becomes CEDIDO and INATIVO.
                                if (unidadeExternaAlterada) {
                                        movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(null);
                                        registro_manipulado = movimentacaoExternaDto_temp.getRegistro();
                                        registro_manipulado.setStatusRegistro(StatusRegistro.CEDIDO);
                                        registro_manipulado.setAtivo(Situacao.INATIVO);
                                        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
                                }

                        }

                        // The movement date comes from the saved term, and the return date from
                        // the DTO.
                        movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacao.getDtTermo());
                        movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                        // Alteration validation for every item, followed by merge and update.
                        new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarAlteracao();
                        movimentacaoExterna_temp = MovimentacaoExternaConverter
                                        .getMovimentacaoExternaPersistido(movimentacaoExterna_temp, movimentacaoExternaDto_temp);
                        movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao()
                                        .update(movimentacaoExterna_temp);
                } // FIM FOR

                return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
        }

        /**
         * Updates a cession return term. It copies only the observation onto the stored term, adds
         * new Sequencial items as DEVOLVIDO_SEM_RECEBIMENTO, and refreshes the destination and
         * dates of existing ones.
         */
        private TermoMovimentacaoDto alterarRetornoCessao(TermoMovimentacaoDto termoMovimentacaoDto)
                        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
                        NegocioUncheckedException {
                MovimentacaoExterna movimentacaoExterna_temp = null;
                Registro registro_manipulado = null;
                TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao()
                                .findById(termoMovimentacaoDto.getId());

                // Checks external location changes using both the stored term and the DTO.
                new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao)
                                .validarMudancaLocalizacoesExternas();

                new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

                // altera o termo
                termoMovimentacao.setObservacao(termoMovimentacaoDto.getObservacao());
                // The term is saved with the new observation only.
                termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

                // altera as movimentacoes externas
                for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                                .getMovimentacoesExternasDto()) {
                        registro_manipulado = getFactoryDao().getRegistroDao()
                                        .findById(movimentacaoExternaDto_temp.getRegistroDto().getId());

                        // A missing id marks an added item.
                        if (movimentacaoExternaDto_temp.getId() == null) {
                                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
                                movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
                                registro_manipulado = getFactoryDao().getRegistroDao()
                                                .findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
                                movimentacaoExternaDto_temp.setRegistro(registro_manipulado);

                                Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao()
                                                .getSequencia();
                                // The last sequence plus one as a long literal. For example, 9
                                // gives 10.
                                sequencia = sequencia + 1L;

                                movimentacaoExternaDto_temp.setSequencia(sequencia);
                                movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
                                // The origin and destination entities come from the stored term's
                                // two locations, so both locations must be set.
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(
                                                termoMovimentacao.getUnidadeLocalizacaoOrgem().getEntidadeAdministrativa());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacao
                                                .getUnidadeLocalizacaodestino().getEntidadeAdministrativa());

                                // The movement date is read from the stored term, which this
                                // routine does not change.
                                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacao.getDtTermo());
                                movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                                movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao)
                                                .validarInclusao();

                                movimentacaoExterna_temp = getFactoryDao()
                                                .getMovimentacaoExternaDao().create(MovimentacaoExternaConverter
                                                                .getMovimentacaoExterna(movimentacaoExternaDto_temp));

                                // Only Sequencial records are accepted, matching
                                // cadastrarRetornoCessao.
                                if (registro_manipulado instanceof Sequencial) {
                                        registro_manipulado.setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
                                        registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);
                                        getFactoryDao().getSequencialDao().update((Sequencial) registro_manipulado);
                                } else {
                                        throw new NegocioUncheckedException(null);
                                }

                        } else {
                                // Existing items are loaded and their destination entity is
                                // refreshed from the term's destination location.
                                movimentacaoExterna_temp = getFactoryDao()
                                                .getMovimentacaoExternaDao().findById(movimentacaoExternaDto_temp.getId());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacao
                                                .getUnidadeLocalizacaodestino().getEntidadeAdministrativa());
                        }

                        // Runs for both branches: DTO dates, alteration validation, merge and
                        // update.
                        movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                        movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                        new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarAlteracao();
                        movimentacaoExterna_temp = MovimentacaoExternaConverter
                                        .getMovimentacaoExternaPersistido(movimentacaoExterna_temp, movimentacaoExternaDto_temp);
                        movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao()
                                        .update(movimentacaoExterna_temp);
                }

                return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
        }
    
    /**
     * Updates an external loan return term. It copies the DTO onto the stored term and adds new
     * Sequencial items as DEVOLVIDO_SEM_RECEBIMENTO. Existing items get their destination entity
     * and dates refreshed.
     */
    private TermoMovimentacaoDto alterarRetornoEmprestimo(
            TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {
        Registro registro_manipulado = null;
        MovimentacaoExterna movimentacaoExterna_temp = null;
        Long sequencia;
        
        TermoMovimentacao termoMovimentacao = getFactoryDao()
                .getTermoMovimentacaoDao()
                .findById(termoMovimentacaoDto.getId());
        
        // Validates the external location changes against the stored term.
        new TermoMovimentacaoBusiness(termoMovimentacao,
                termoMovimentacaoDto, usuarioSessao)
                .validarMudancaLocalizacoesExternas();
        
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarAlteracao();
        
        // The converter's result is not used, and the entity given to it is saved next.
        TermoMovimentacaoConverter
                .getTermoMovimentacaoPersistido(termoMovimentacao,
                        termoMovimentacaoDto);
        termoMovimentacao = getFactoryDao()
                .getTermoMovimentacaoDao().update(termoMovimentacao);
        
        // Each DTO item is either added or edited.
        for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                .getMovimentacoesExternasDto()) {
            
            registro_manipulado = getFactoryDao().getRegistroDao()
                    .findById(
                            movimentacaoExternaDto_temp.getRegistroDto()
                                    .getId());
            
            // inclusao
            if (movimentacaoExternaDto_temp.getId() == null) {
                
                // New items record the session user and are linked to the saved term.
                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
                movimentacaoExternaDto_temp
                        .setTermoMovimentacao(termoMovimentacao);
                
                registro_manipulado = getFactoryDao()
                        .getRegistroDao().findById(
                                movimentacaoExternaDto_temp.getRegistroDto()
                                        .getId());
                
                movimentacaoExternaDto_temp.setRegistro(registro_manipulado);
                
                sequencia = movimentacaoExternaDto_temp.getRegistro()
                        .getUltimaMovimentacao().getSequencia();
                // The last sequence of the reloaded Registro plus one. For example, 3 gives 4.
                sequencia = sequencia + 1;
                movimentacaoExternaDto_temp.setSequencia(sequencia);
                
                movimentacaoExternaDto_temp
                        .setTipoMovimentacao(termoMovimentacaoDto
                                .getTipoMovimentacao());
                
                // The origin and destination entities are read from the term's locations, so both
                // must be present.
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaOrigem(termoMovimentacao
                                .getUnidadeLocalizacaoOrgem()
                                .getEntidadeAdministrativa());
                
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaDestino(termoMovimentacao
                                .getUnidadeLocalizacaodestino()
                                .getEntidadeAdministrativa());
                
                // The movement date comes from the saved term entity.
                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacao
                        .getDtTermo());
                
                movimentacaoExternaDto_temp
                        .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                
                movimentacaoExternaDto_temp
                        .setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                
                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                        usuarioSessao).validarInclusao();
                
                movimentacaoExterna_temp = getFactoryDao()
                        .getMovimentacaoExternaDao().create(
                                MovimentacaoExternaConverter
                                        .getMovimentacaoExterna(movimentacaoExternaDto_temp));
                
                // The type check comes before the last-movement assignment, so a non-Sequencial
                // throws before the Registro is changed.
                if (registro_manipulado instanceof Sequencial) {
                    registro_manipulado
                            .setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
                } else {
                    throw new NegocioUncheckedException(null);
                }
                registro_manipulado
                        .setUltimaMovimentacao(movimentacaoExterna_temp);
                getFactoryDao().getSequencialDao().update(
                        (Sequencial) registro_manipulado);
            }
            // alteracao
            else {
                // Existing items only get their destination entity refreshed from the term's
                // destination location.
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaDestino(termoMovimentacao
                                .getUnidadeLocalizacaodestino()
                                .getEntidadeAdministrativa());
            }
            
            // Runs for every item: DTO dates, alteration validation, merge and update.
            movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
            
            movimentacaoExternaDto_temp
                    .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
            
            new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                    usuarioSessao).validarAlteracao();
            
            movimentacaoExterna_temp = MovimentacaoExternaConverter
                    .getMovimentacaoExternaPersistido(movimentacaoExterna_temp,
                            movimentacaoExternaDto_temp);
            
            movimentacaoExterna_temp = getFactoryDao()
                    .getMovimentacaoExternaDao().update(
                            movimentacaoExterna_temp);
            
        }
        
        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }
    
    /**
     * Updates a maintenance return term. It replaces both term locations from the DTO, adds new
     * items as DISTRIBUIDO at the destination, refreshes existing ones, and saves the term at the
     * end.
     */
    private TermoMovimentacaoDto alterarRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(
            TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {
        Registro registro_temp;
        MovimentacaoInterna movimentacaoInterna_temp = null;
        Long sequencia;
        
        TermoMovimentacao termoMovimentacao = getFactoryDao()
                .getTermoMovimentacaoDao()
                .findById(termoMovimentacaoDto.getId());
        
        // Both location DTOs are required here, because getId is called on each without a null
        // check.
        UnidadeLocalizacao unidadeLocalizacaoOrigem = getFactoryDao()
                .getUnidadeLocalizacaoDao().findById(
                        termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem()
                                .getId());
        UnidadeLocalizacao unidadeLocalizacaoDestino = getFactoryDao()
                .getUnidadeLocalizacaoDao().findById(
                        termoMovimentacaoDto
                                .getUnidadeLocalizacaoDtoDestino().getId());
        
        // The term's locations are replaced in memory and saved at the end of the method.
        termoMovimentacao.setUnidadeLocalizacaoOrgem(unidadeLocalizacaoOrigem);
        termoMovimentacao
                .setUnidadeLocalizacaodestino(unidadeLocalizacaoDestino);
        
        // Validation runs after the term's locations are replaced.
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarAlteracao();
        
        for (MovimentacaoInternaDto movimentacaoInternaDto_temp : termoMovimentacaoDto
                .getMovimentacoesInternasDto()) {
            
            // inclusao
            if (movimentacaoInternaDto_temp.getId() == null) {
                
                // A new item records the user and the term.
                movimentacaoInternaDto_temp.setUsuarioCadastro(usuarioSessao);
                movimentacaoInternaDto_temp
                        .setTermoMovimentacao(termoMovimentacao);
                
                registro_temp = getFactoryDao().getRegistroDao()
                        .findById(
                                movimentacaoInternaDto_temp.getRegistroDto()
                                        .getId());
                
                movimentacaoInternaDto_temp.setRegistro(registro_temp);
                
                sequencia = registro_temp.getUltimaMovimentacao()
                        .getSequencia();
                // The Registro's last sequence plus one. For example, 6 gives 7.
                sequencia = sequencia + 1;
                movimentacaoInternaDto_temp.setSequencia(sequencia);
                
                movimentacaoInternaDto_temp
                        .setTipoMovimentacao(termoMovimentacaoDto
                                .getTipoMovimentacao());
                
                movimentacaoInternaDto_temp
                        .setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
                
                movimentacaoInternaDto_temp
                        .setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
                
                movimentacaoInternaDto_temp
                        .setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                
                // As on creation, the receipt date equals the term date.
                movimentacaoInternaDto_temp
                        .setDataRecebimento(termoMovimentacaoDto.getDtTermo());
                
                movimentacaoInternaDto_temp
                        .setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                
                // Inclusion validation before create.
                new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em,
                        usuarioSessao).validarInclusao();
                
                movimentacaoInterna_temp = getFactoryDao()
                        .getMovimentacaoInternaDao().create(
                                MovimentacaoInternaConverter
                                        .getMovimentacaoInterna(movimentacaoInternaDto_temp));
                
                // The returned item's last location is the destination, its status is DISTRIBUIDO,
                // and its last movement is the new one.
                registro_temp.setUltimaLocalizacao(unidadeLocalizacaoDestino);
                registro_temp.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
                registro_temp.setUltimaMovimentacao(movimentacaoInterna_temp);
                
                // Saved through the DAO of its concrete type.
                if (registro_temp instanceof Patrimonio) {
                    getFactoryDao().getPatrimonioDao().update(
                            (Patrimonio) registro_temp);
                } else {
                    getFactoryDao().getSequencialDao().update(
                            (Sequencial) registro_temp);
                }
                
            }
            // alteracao
            else {
                // Existing items take the term's date, return date and both new locations.
                movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaoInternaDto_temp
                        .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                
                movimentacaoInternaDto_temp
                        .setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
                movimentacaoInternaDto_temp
                        .setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
                
                // Validated before the stored movement is loaded.
                new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em,
                        usuarioSessao).validarAlteracao();
                
                movimentacaoInterna_temp = getFactoryDao()
                        .getMovimentacaoInternaDao()
                        .findById(movimentacaoInternaDto_temp.getId());
                
                movimentacaoInterna_temp = MovimentacaoInternaConverter
                        .getMovimentacaoInternaPersistido(
                                movimentacaoInterna_temp,
                                movimentacaoInternaDto_temp);
                
                movimentacaoInterna_temp = getFactoryDao()
                        .getMovimentacaoInternaDao().update(
                                movimentacaoInterna_temp);
            }
        }
        
        // Saves the term with the new locations after all items are handled.
        getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);
        
        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }
    
    /**
     * Updates a reuse term. It replaces the destination, date and office data of the stored term,
     * adds new items with requisition authorization as on creation, and refreshes existing items.
     */
    private TermoMovimentacaoDto alterarReaproveitamento(
            TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {
        Registro registro_temp = null;
        RequisicaoBensAlienados requisicaoBensAlienados = null;
        MovimentacaoExterna movimentacaoExterna_temp = null;
        Long sequencia;
        
        TermoMovimentacao termoMovimentacao = getFactoryDao()
                .getTermoMovimentacaoDao()
                .findById(termoMovimentacaoDto.getId());
        
        EntidadeAdministrativa entidadeAdministrativaGestora = null;
        EntidadeAdministrativa entidadeAdministrativaDestino = null;
        UnidadeLocalizacao unidadeLocalizacaoDestino = null;
        // May be null. In that case the term's destination location is cleared further down.
        entidadeAdministrativaDestino = termoMovimentacaoDto
                .getEntidadeAdminDestino();
        
        // The destination location is resolved only when a receiving entity was sent.
        if (entidadeAdministrativaDestino != null) {
            unidadeLocalizacaoDestino = getFactoryDao()
                    .getUnidadeLocalizacaoDao().findUnidadePatrimonio(
                            termoMovimentacaoDto.getEntidadeAdminDestino());
        }
        
        // Alteration validation on the DTO.
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarAlteracao();
        
        // Date and office number and date are copied from the DTO. These fields are not touched by
        // creation.
        termoMovimentacao.setDtTermo(termoMovimentacaoDto.getDtTermo());
        termoMovimentacao.setDataOficio(termoMovimentacaoDto.getDataOficio());
        termoMovimentacao.setNumeroOficio(termoMovimentacaoDto
                .getNumeroOficio());
        termoMovimentacao
                .setUnidadeLocalizacaodestino(unidadeLocalizacaoDestino);
        
        for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                .getMovimentacoesExternasDto()) {
            
            if (movimentacaoExternaDto_temp.getId() == null) {
                
                // The gestor entity is looked up once, and only if at least one new item exists.
                // It becomes the origin entity of new movements.
                if (entidadeAdministrativaGestora == null) {
                    entidadeAdministrativaGestora = getFactoryDao()
                            .getEntidadeAdministrativaDao().findGestor();
                }
                
                // A new item records the user and the term.
                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
                movimentacaoExternaDto_temp
                        .setTermoMovimentacao(termoMovimentacao);
                
                registro_temp = getFactoryDao().getRegistroDao()
                        .findById(
                                movimentacaoExternaDto_temp.getRegistroDto()
                                        .getId());
                
                movimentacaoExternaDto_temp.setRegistro(registro_temp);
                
                sequencia = movimentacaoExternaDto_temp.getRegistro()
                        .getUltimaMovimentacao().getSequencia();
                // The last sequence plus one. For example, 14 gives 15.
                sequencia = sequencia + 1;
                movimentacaoExternaDto_temp.setSequencia(sequencia);
                
                movimentacaoExternaDto_temp
                        .setTipoMovimentacao(termoMovimentacaoDto
                                .getTipoMovimentacao());
                
                // The movement's origin is the gestor entity. On creation it was the session
                // user's entity.
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaOrigem(entidadeAdministrativaGestora);
                
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaDestino(entidadeAdministrativaDestino);
                
                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                
                movimentacaoExternaDto_temp
                        .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                movimentacaoExternaDto_temp
                        .setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                
                // Reuse-specific item validation, matching creation.
                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                        usuarioSessao).validarInclusaoReaproveitamento();
                
                movimentacaoExterna_temp = getFactoryDao()
                        .getMovimentacaoExternaDao().create(
                                MovimentacaoExternaConverter
                                        .getMovimentacaoExterna(movimentacaoExternaDto_temp));
                
                // Only Patrimonio records have a requisition to authorize.
                if (registro_temp instanceof Patrimonio) {
                    // The requisition must exist, because its fields are set right after the
                    // lookup.
                    requisicaoBensAlienados = getFactoryDao().getRequisicaoDao()
                            .findByPatrimonio(registro_temp.getId());
                    requisicaoBensAlienados.setDataAtualizacao(new Date());
                    requisicaoBensAlienados.setDataAutorizacao(new Date());
                    requisicaoBensAlienados.setUsuarioAtualizacao(usuarioSessao);
                    requisicaoBensAlienados.setUsuarioAutorizacao(usuarioSessao);
                    requisicaoBensAlienados
                            .setAutorizado(TipoBoleano.VERDADEIRO);
                    getFactoryDao().getRequisicaoDao().update(
                            requisicaoBensAlienados);
                    // The Registro's last movement becomes the stored reuse movement, with status
                    // REAPROVEITAMENTO_NAO_INCORPORADO.
                    registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
                    registro_temp
                            .setStatusRegistro(StatusRegistro.REAPROVEITAMENTO_NAO_INCORPORADO);
                    
                    getFactoryDao().getPatrimonioDao().update(
                            (Patrimonio) registro_temp);
                } else {
                    // Non-Patrimonio records abort without a message.
                    throw new NegocioUncheckedException(null);
                }
            }
            // alteracao
            else {
                // Existing items get the new destination entity and term date.
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaDestino(entidadeAdministrativaDestino);
                
                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                
                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                        usuarioSessao).validarAlteracao();
                
                // Loaded after validation and merged with the DTO.
                movimentacaoExterna_temp = getFactoryDao()
                        .getMovimentacaoExternaDao()
                        .findById(movimentacaoExternaDto_temp.getId());
                
                movimentacaoExterna_temp = MovimentacaoExternaConverter
                        .getMovimentacaoExternaPersistido(
                                movimentacaoExterna_temp,
                                movimentacaoExternaDto_temp);
                
                movimentacaoExterna_temp = getFactoryDao()
                        .getMovimentacaoExternaDao().update(
                                movimentacaoExterna_temp);
                
                // The Registro is reloaded and re-pointed to the updated movement. The cast
                // expects a Patrimonio, the only type creation accepts.
                registro_temp = getFactoryDao().getRegistroDao()
                        .findById(
                                movimentacaoExternaDto_temp.getRegistroDto()
                                        .getId());
                
                registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
                getFactoryDao().getPatrimonioDao().update(
                        (Patrimonio) registro_temp);
            }
        }
        
        // Saves the term's new date, office data and destination.
        getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);
        
        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }
	/**
	 * Edits a term that records the receipt of returned goods. The origin is resolved either as an
	 * external unit, which takes precedence, or as an internal location. Receipt date is forced to
	 * the term date. New items are received as RECOLHIDO, and for an internal origin the active
	 * copy of the same bem there is closed.
	 */
	public TermoMovimentacaoDto alteraRecebimentoDeRetornoDeBens(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		this.buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());
		MovimentacaoInterna movimentacaoInterna = null;
		// Tracks which kind of origin the client sent, so existing items can be changed to match.
		boolean unidadeOrigemAlterada = false;
		boolean unidadeExternaOrigemAlterada = false;
		// The first validation uses the DTO as received. A second instance validates again once
		// the locations are resolved.
		TermoMovimentacaoBusiness bizTermo = new TermoMovimentacaoBusiness(
				termoMovimentacaoDto, usuarioSessao);
		bizTermo.validarAlteracao();

		TermoMovimentacao termoMovimentacao = this
				.getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());

		// An external unit is loaded and the internal origin is cleared.
		if (termoMovimentacaoDto.getUnidadeExternaDto() != null) {
			unidadeExternaOrigemAlterada = true;
			termoMovimentacaoDto
					.setUnidadeExterna(this.getFactoryDao()
							.getUnidadeExternaDao().findById(
									termoMovimentacaoDto.getUnidadeExternaDto()
											.getId()));
			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(null);
		} else {
			// Only when no external unit was sent. An internal origin clears any external unit.
			if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
				unidadeOrigemAlterada = true;
				termoMovimentacaoDto
						.setUnidadeLocalizacaoOrigem(this
								.getFactoryDao().getUnidadeLocalizacaoDao()
								.findById(
										termoMovimentacaoDto
												.getUnidadeLocalizacaDtoOrigem()
												.getId()));
				termoMovimentacaoDto.setUnidadeExterna(null);
			}
		}

		// The destination DTO is required here, because getId is called on it without a null
		// check.
		termoMovimentacaoDto
				.setUnidadeLocalizacaoDestino(this
						.getFactoryDao()
						.getUnidadeLocalizacaoDao()
						.findById(
								termoMovimentacaoDto
										.getUnidadeLocalizacaoDtoDestino()
										.getId()));

		// A data de recebimento é a data do termo.
		termoMovimentacaoDto.setDataRecebimento(termoMovimentacaoDto
				.getDtTermo());

		// Revalidates with the resolved locations and the receipt date.
		bizTermo = new TermoMovimentacaoBusiness(termoMovimentacaoDto,
				usuarioSessao);
		bizTermo.validarRecebimentoDoRetornoDeBens();

		// Copies the term date, both origin kinds, destination and observation onto the stored
		// term.
		termoMovimentacao.setDtTermo(termoMovimentacaoDto.getDtTermo());
		termoMovimentacao
				.setUnidadeExterna(termoMovimentacaoDto.getUnidadeExterna());
		termoMovimentacao
				.setUnidadeLocalizacaoOrgem(termoMovimentacaoDto
						.getUnidadeLocalizacaoOrigem());
		termoMovimentacao
				.setUnidadeLocalizacaodestino(termoMovimentacaoDto
						.getUnidadeLocalizacaoDestino());
		termoMovimentacao.setObservacao(termoMovimentacaoDto.getObservacao());

		// The saved term is linked to new items and converted at the end.
		termoMovimentacao = this.getFactoryDao()
				.getTermoMovimentacaoDao().update(termoMovimentacao);

		Registro registroNaOrigem = null;
		Registro registroDestino = null;

		for (MovimentacaoInternaDto movimentacaoInternaDto : termoMovimentacaoDto
				.getMovimentacoesInternasDto()) {

			// A missing id marks a newly received item.
			if (movimentacaoInternaDto.getId() == null) {

				// Se for movimentacao interna (sem unidade externa na origem)
				// recupera o patrimonio da origem
				if (termoMovimentacao.getUnidadeExterna() == null) {

					// Pega o patrimônio na origem
					registroNaOrigem = this
							.getFactoryDao()
							.getRegistroDao()
							.findBy(movimentacaoInternaDto.getRegistroDto()
									.getBem().getId(),
									termoMovimentacaoDto
											.getEntidadeAdminOrigem().getId(),
									Situacao.ATIVO);
				}

				// Pega o patrimônio do destino
				registroDestino = this.getFactoryDao().getRegistroDao()
						.findById(movimentacaoInternaDto.getRegistroDto()
								.getId());

				// The item's Registro is the copy at the destination, loaded by id.
				movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);
				movimentacaoInternaDto.setRegistro(registroDestino);
				movimentacaoInternaDto
						.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto
								.getUnidadeLocalizacaoOrigem());
				movimentacaoInternaDto
						.setUnidadeLocalizacaoDestino(termoMovimentacaoDto
								.getUnidadeLocalizacaoDestino());
				movimentacaoInternaDto
						.setTipoMovimentacao(termoMovimentacaoDto
								.getTipoMovimentacao());

				// The destination copy's last sequence plus one. For example, 0 gives 1.
				Long sequencia = registroDestino.getUltimaMovimentacao()
						.getSequencia();
				sequencia++;
				movimentacaoInternaDto.setSequencia(sequencia);

				// The movement date is the receipt date, which the steps above set from the term
				// date.
				movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto
						.getDataRecebimento());
				movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto
						.getDataRetorno());
				movimentacaoInternaDto
						.setTipoMovimentacao(termoMovimentacaoDto
								.getTipoMovimentacao());
				movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);

				// The session user is recorded as receiver as well as registering user.
				movimentacaoInternaDto.setUsuarioRecebimento(usuarioSessao);

				// Receipt-specific validation for the item.
				new MovimentacaoInternaBusiness(
						movimentacaoInternaDto, this.em, this.usuarioSessao)
						.validarInclusaoParaRecebimentoDeRetornoDeBens();

				movimentacaoInterna = MovimentacaoInternaConverter
						.getMovimentacaoInterna(movimentacaoInternaDto);

				// The instance returned by create becomes the destination copy's last movement.
				MovimentacaoInterna movimentacaoInternaCriada = this
						.getFactoryDao().getMovimentacaoInternaDao()
						.create(movimentacaoInterna);

				// Atualiza a última movimentação do registro e altera o status
				registroDestino
						.setUltimaMovimentacao(movimentacaoInternaCriada);
				// The destination copy is received as RECOLHIDO and active.
				registroDestino.setStatusRegistro(StatusRegistro.RECOLHIDO);
				registroDestino.setAtivo(Situacao.ATIVO);

				// Only Patrimonio copies are accepted, and other types throw.
				if (registroDestino instanceof Patrimonio) {
					Patrimonio patrimonio = (Patrimonio) registroDestino;
					this.getFactoryDao().getPatrimonioDao().update(patrimonio);
					// For an internal origin, the origin copy's last movement must be a
					// MovimentacaoExterna. It gets the receipt date, and the origin copy becomes
					// INATIVO and DEVOLVIDO.
					if (termoMovimentacao.getUnidadeExterna() == null) {
						MovimentacaoExterna movimentacao = (MovimentacaoExterna) registroNaOrigem
								.getUltimaMovimentacao();
						movimentacao.setDataRecebimento(termoMovimentacaoDto
								.getDataRecebimento());
						movimentacao = this.getFactoryDao()
								.getMovimentacaoExternaDao()
								.update(movimentacao);

						registroNaOrigem.setAtivo(Situacao.INATIVO);
						registroNaOrigem
								.setStatusRegistro(StatusRegistro.DEVOLVIDO);
						this.getFactoryDao().getRegistroDao()
								.update(registroNaOrigem);
					}
				} else {
					throw new NegocioUncheckedException(null);
				}
			} else {
				// Existing items are loaded and their origin follows whichever kind of origin the
				// client changed.
				movimentacaoInterna = this
						.getFactoryDao().getMovimentacaoInternaDao()
						.findById(movimentacaoInternaDto.getId());

				// An external origin leaves the internal origin of the movement null.
				if (unidadeExternaOrigemAlterada) {
					movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(null);
				}
				if (unidadeOrigemAlterada) {
					movimentacaoInternaDto
							.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto
									.getUnidadeLocalizacaoOrigem());
				}

				// A unidade de destino não é alterada.

				movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto
						.getDtTermo());
				movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto
						.getDataRetorno());

				// Altera a movimentação interna cadastrada.
				MovimentacaoInternaBusiness bizMovimentacao = new MovimentacaoInternaBusiness(
						movimentacaoInternaDto, this.em, this.usuarioSessao);
				bizMovimentacao.validarAlteracao();

				// Only the update timestamp, dates and origin are written onto the stored
				// movement. The destination stays as it was.
				movimentacaoInterna.setDataAtualizacao(new Date());
				movimentacaoInterna.setDataMovimentacao(movimentacaoInternaDto
						.getDataMovimentacao());
				movimentacaoInterna.setDataRetorno(movimentacaoInternaDto
						.getDataRetorno());
				movimentacaoInterna
						.setUnidadeLocalizacaoOrigem(movimentacaoInternaDto
								.getUnidadeLocalizacaoOrigem());

				movimentacaoInterna = this
						.getFactoryDao().getMovimentacaoInternaDao()
						.update(movimentacaoInterna);
			}
		}

		// Converted from the saved term.
		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	/**
	 * Confirms receipt of an internal transfer or loan term. Every stored movement of the term
	 * gets the receipt user and date, and its Registro moves according to the term type.
	 */
	public TermoMovimentacaoDto receberTermoDeMovimentacao(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		Registro registroDaMovimentacao = null;
		MovimentacaoInterna movimentacaoInterna = null;

		buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());

		// Validates the receipt before any movement is touched.
		TermoMovimentacaoBusiness termoMovimentacaoBusiness = new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao);
		termoMovimentacaoBusiness.validarRecebimentoDoTermo();
		
		// Movimentações internas (itens) do termo.
		List<MovimentacaoInterna> movimentacaoLista = this.getFactoryDao()
				.getMovimentacaoInternaDao().findByTermo(
						termoMovimentacaoDto.getId());

		// Prefers the destination entity already on the DTO. Otherwise it loads the entity from
		// the destination DTO's id, which must then be present.
		UnidadeLocalizacao unidadeLocalizacaoDestino = termoMovimentacaoDto.getUnidadeLocalizacaoDestino() != null ? 
				termoMovimentacaoDto.getUnidadeLocalizacaoDestino() : 
				this.getFactoryDao().getUnidadeLocalizacaoDao().findById( termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId() );

		// Iterates the movements stored for the term id, not the DTO's item list.
		for (MovimentacaoInterna movimentacao : movimentacaoLista) {

			// Faz a atualização da movimentação, adicionando a cada uma delas
			// os dados do recebimento.
			movimentacaoInterna = movimentacao;

			// Each movement takes the term number from the DTO and the session user as receiver.
			movimentacaoInterna.setNumeroTermo(termoMovimentacaoDto
					.getNumTermo());
			movimentacaoInterna.setUsuarioRecebimento(usuarioSessao);

			// Data de recebimento de todas as movimentações sendo considerada
			// como a data de conclusão do recebimento do termo.
			movimentacaoInterna.setDataRecebimento(termoMovimentacaoDto
					.getDataRecebimento());
			// The updated movement becomes the Registro's last movement below.
			movimentacaoInterna = this.getFactoryDao()
					.getMovimentacaoInternaDao().update(movimentacaoInterna);

			// Manipulando dados do registro.

			registroDaMovimentacao = movimentacaoInterna.getRegistro();

			registroDaMovimentacao.setUltimaMovimentacao(movimentacaoInterna);
			
			// A unidade de destino se torna a unidade atual.
			registroDaMovimentacao.setUnidadeLocalizacao(unidadeLocalizacaoDestino);

			// Implementando recebimento da movimentação
			if (termoMovimentacaoDto.getTipoMovimentacao().equals(
					TipoMovimentacao.TranferenciaInterna)) {

				// O registro passa para a unidade de destino da movimentação
				// e fica DISTRIBUIDO.
				registroDaMovimentacao.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				// Transfer: current and last location become the movement's destination, and
				// status becomes DISTRIBUIDO.
				registroDaMovimentacao.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registroDaMovimentacao.setStatusRegistro(StatusRegistro.DISTRIBUIDO);

			} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(
					TipoMovimentacao.EmprestimoInterno)) {

				// Internal loan: status EMPRESTIMO_INTERNO. The current unit is reset to the
				// movement's origin, overriding the destination set just before.
				registroDaMovimentacao
						.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				
				// A unidade continua a de origem da movimentação.
				registroDaMovimentacao.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoOrigem());
				// For a loan, only the last location records where the item actually went.
				registroDaMovimentacao.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			// Other types keep the term's destination as current unit and their status unchanged.
			this.getFactoryDao().getRegistroDao().update(
					registroDaMovimentacao);
		}
		
		// Reloads the term after all movement updates, so the returned DTO reflects the receipt.
		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(this.getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId()));
	}
	// Maps TipoMovimentacao ordinals to the case indexes used in switch statements
	private static int[] $SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao;

	/**
	 * Builds, once and lazily, a table indexed by ordinal that holds ordinal + 1. A switch written
	 * against it uses case values one higher than the ordinal: case 1 is ordinal 0 and case 8 is
	 * ordinal 7. excluirRetornoAUnidadeDeLocalizacaoDaManutencaoReparo switches on raw ordinals,
	 * so there case 0 and case 7 play those roles.
	 */
	private static int[] $SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao() {
		if ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao == null) {
			// Sized by the number of constants, so every ordinal has a slot.
			int[] tabela = new int[TipoMovimentacao.values().length];
			for (TipoMovimentacao tipo : TipoMovimentacao.values()) {
				// For example, ordinal 4 stores 5.
				tabela[tipo.ordinal()] = tipo.ordinal() + 1;
			}
			$SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao = tabela;
		}
		return $SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao;
	}

	/**
	 * Registers the receipt of goods coming back from a cession or an external loan. A new term is
	 * created with one internal movement per item into the session user's patrimony unit. The
	 * active copy at an internal origin is closed as DEVOLVIDO. Any other type creates nothing.
	 */
	public TermoMovimentacaoDto receberRetornoBens(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		TermoMovimentacao termoMovimentacao = null;
		buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());

		// Recorded on the DTO before either branch runs.
		termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

		if (termoMovimentacaoDto.getTipoMovimentacao().equals(
				TipoMovimentacao.RetornoPorCessao)) {
			UnidadeLocalizacao unidadeOrigem = null;
			UnidadeExterna unidadeExterna = null;

			// An external unit takes precedence. The origin location is used only when no external
			// unit is given.
			if (termoMovimentacaoDto.getUnidadeExternaDto() != null) {
				unidadeExterna = getFactoryDao().getUnidadeExternaDao()
						.findById(
								termoMovimentacaoDto.getUnidadeExternaDto()
										.getId());
			} else if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
				unidadeOrigem = getFactoryDao().getUnidadeLocalizacaoDao()
						.findById(
								termoMovimentacaoDto
										.getUnidadeLocalizacaDtoOrigem()
										.getId());
			}

			// The destination is always the patrimony unit of the session user's entity.
			UnidadeLocalizacao unidadeDestino = usuarioSessao
					.getEntidadeAdministrativa().getUnidadePatrimonio();

			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeOrigem);
			termoMovimentacaoDto.setUnidadeExterna(unidadeExterna);
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeDestino);
			// The term date and the data field both take the receipt date.
			termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto
					.getDataRecebimento());
			termoMovimentacaoDto.setData(termoMovimentacaoDto
					.getDataRecebimento());
			termoMovimentacaoDto.setDataRecebimento(termoMovimentacaoDto
					.getDataRecebimento());
			termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

			// Validates the cession return with the receipt rules, where the loan branch uses
			// validarInclusao.
			new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
					.validarRecebimentoDoRetornoDeBens();

			termoMovimentacao = TermoMovimentacaoConverter
					.getTermoMovimentacao(termoMovimentacaoDto);

			// The term is created before it has a number.
			termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao()
					.create(termoMovimentacao);

			// LISTA DE ITENS ADICIONADOS
			List<MovimentacaoInternaDto> LISTA_MOVIMENTACAOINTERNA_ADCIONADO = termoMovimentacaoDto
					.getMovimentacoesInternasDto();

			Registro registro_na_origem = null;
			Registro registro_no_destino = null;
			MovimentacaoInterna movimentacaoInterna_cadastrada = null;
			
			// Unlike the cadastrar routines, the number is requested after create and set on the
			// stored entity and the DTO. No number validation is called.
			String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());
			termoMovimentacaoDto.setNumTermo(numeroTermo);			
			termoMovimentacao.setNumTermo(numeroTermo);

			for (MovimentacaoInternaDto movimentacaoInternaDto_temp : LISTA_MOVIMENTACAOINTERNA_ADCIONADO) {
				
				// Only for an internal origin: finds the origin entity's active copy of the same
				// bem.
				if (termoMovimentacao.getUnidadeExterna() == null) {
					registro_na_origem = getFactoryDao().getRegistroDao()
					.findBy(movimentacaoInternaDto_temp.getRegistroDto()
							.getBem().getId(),
							termoMovimentacaoDto.getEntidadeAdminOrigem()
									.getId(), Situacao.ATIVO);
					
				}
				
				// The copy being received is the Registro on the item DTO, loaded by id.
				registro_no_destino = getFactoryDao().getRegistroDao()
						.findById(
								movimentacaoInternaDto_temp.getRegistroDto()
										.getId());
				movimentacaoInternaDto_temp.setNumeroTermo(numeroTermo);
				movimentacaoInternaDto_temp.setRegistro(registro_no_destino);
				movimentacaoInternaDto_temp
						.setUnidadeLocalizacaoOrigem(unidadeOrigem);
				movimentacaoInternaDto_temp
						.setUnidadeLocalizacaoDestino(unidadeDestino);
				movimentacaoInternaDto_temp.setUsuarioCadastro(usuarioSessao);
				
				// The received copy's last sequence plus one. For example, 3 gives 4.
				Long sequencia = registro_no_destino.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia + 1;
				
				movimentacaoInternaDto_temp.setSequencia(sequencia);
                // The movement date is the receipt date.
                movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
				
				movimentacaoInternaDto_temp
						.setTipoMovimentacao(termoMovimentacaoDto
								.getTipoMovimentacao());
				movimentacaoInternaDto_temp
						.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaoInternaDto_temp
						.setTermoMovimentacao(termoMovimentacao);

				/*
				 * Valida itens a serem incluidos
				 */
				MovimentacaoInternaBusiness movimentacaoInternaBusiness = new MovimentacaoInternaBusiness(
						movimentacaoInternaDto_temp, em, usuarioSessao);
				// Receipt-specific item validation.
				movimentacaoInternaBusiness
						.validarInclusaoParaRecebimentoDeRetornoDeBens();

				/*
				 * Salvar movimentacao
				 */
				movimentacaoInterna_cadastrada = getFactoryDao()
						.getMovimentacaoInternaDao().create(
								MovimentacaoInternaConverter
										.getMovimentacaoInterna(movimentacaoInternaDto_temp));

				/*
				 * Atualizar a nova movimentacao no registro
				 */
				registro_no_destino
						.setUltimaMovimentacao(movimentacaoInterna_cadastrada);
				// The received copy becomes RECOLHIDO and active.
				registro_no_destino.setStatusRegistro(StatusRegistro.RECOLHIDO);
				registro_no_destino.setAtivo(Situacao.ATIVO);
				
				// Only Patrimonio copies are accepted, and other types throw.
				if (registro_no_destino instanceof Patrimonio) {
					Patrimonio patrimonio = (Patrimonio) registro_no_destino;

					getFactoryDao().getPatrimonioDao().update(patrimonio);
					
					// With an internal origin, the origin copy's last movement is cast to
					// MovimentacaoExterna, stamped with the receipt date and saved.
					if (termoMovimentacao.getUnidadeExterna() == null) {
						 MovimentacaoExterna movimentacao = (MovimentacaoExterna)registro_na_origem.getUltimaMovimentacao();
						 
						 movimentacao.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());					 
						 getFactoryDao().getMovimentacaoExternaDao().update(movimentacao);
						 
						 if (termoMovimentacao.getUnidadeExterna() == null) {
					       // The origin copy is then made INATIVO and DEVOLVIDO.
					       registro_na_origem.setAtivo(Situacao.INATIVO);
	                       registro_na_origem.setStatusRegistro(StatusRegistro.DEVOLVIDO);
					       getFactoryDao().getRegistroDao().update(registro_na_origem);	 
						 } 
					}

				}

				else {
					throw new NegocioUncheckedException(null);
				}
			}

			
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)) {
					
			// External loan return. There is no external-unit option and the origin location is
			// optional.
			UnidadeLocalizacao unidadeOrigem = null;
			UnidadeExterna unidadeExterna = null;
			
			if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
				unidadeOrigem = getFactoryDao().getUnidadeLocalizacaoDao().findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
			} 
			// The destination is again the session user's patrimony unit.
			UnidadeLocalizacao unidadeDestino = usuarioSessao.getEntidadeAdministrativa().getUnidadePatrimonio();

			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeOrigem);
			termoMovimentacaoDto.setUnidadeExterna(unidadeExterna);
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeDestino);
			termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDataRecebimento());
			termoMovimentacaoDto.setData(termoMovimentacaoDto.getDataRecebimento());
			termoMovimentacaoDto.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());
			termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

			// This branch validates with validarInclusao instead of the receipt-specific term
			// check.
			new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarInclusao();

			termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
			termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

			// LISTA DE ITENS ADICIONADOS
			List<MovimentacaoInternaDto> LISTA_MOVIMENTACAOINTERNA_ADCIONADO = termoMovimentacaoDto.getMovimentacoesInternasDto();

			Registro registro_na_origem = null;
			Registro registro_no_destino = null;
			MovimentacaoInterna movimentacaoInterna_cadastrada = null;
			
			// As in the cession branch, the number is requested after create and set on both
			// objects.
			String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());
			termoMovimentacaoDto.setNumTermo(numeroTermo);			
			termoMovimentacao.setNumTermo(numeroTermo);

			for (MovimentacaoInternaDto movimentacaoInternaDto_temp : LISTA_MOVIMENTACAOINTERNA_ADCIONADO) {
				
				// The origin copy is always looked up here, so the DTO must carry
				// getEntidadeAdminOrigem.
				registro_na_origem = getFactoryDao().getRegistroDao().findBy(movimentacaoInternaDto_temp.getRegistroDto().getBem().getId(),
							termoMovimentacaoDto.getEntidadeAdminOrigem().getId(), Situacao.ATIVO);
			
				// The copy being received, loaded by id.
				registro_no_destino = getFactoryDao().getRegistroDao().findById(movimentacaoInternaDto_temp.getRegistroDto().getId());
				movimentacaoInternaDto_temp.setNumeroTermo(numeroTermo);
				movimentacaoInternaDto_temp.setRegistro(registro_no_destino);
				movimentacaoInternaDto_temp.setUnidadeLocalizacaoOrigem(unidadeOrigem);
				movimentacaoInternaDto_temp.setUnidadeLocalizacaoDestino(unidadeDestino);
				movimentacaoInternaDto_temp.setUsuarioCadastro(usuarioSessao);
				
				// Next sequence for the received copy. For example, 1 gives 2.
				Long sequencia = registro_no_destino.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia + 1;
				
				movimentacaoInternaDto_temp.setSequencia(sequencia);
                movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
				
				movimentacaoInternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
				movimentacaoInternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaoInternaDto_temp.setTermoMovimentacao(termoMovimentacao);

				/*
				 * Valida itens a serem incluidos
				 */
				MovimentacaoInternaBusiness movimentacaoInternaBusiness = new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em, usuarioSessao);
				// Receipt-specific item validation.
				movimentacaoInternaBusiness.validarInclusaoParaRecebimentoDeRetornoDeBens();

				/*
				 * Salvar movimentacao
				 */
				movimentacaoInterna_cadastrada = getFactoryDao().getMovimentacaoInternaDao().create(
								MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto_temp));

				/*
				 * Atualizar a nova movimentacao no registro
				 */
				registro_no_destino.setUltimaMovimentacao(movimentacaoInterna_cadastrada);
				// The received copy becomes RECOLHIDO and active.
				registro_no_destino.setStatusRegistro(StatusRegistro.RECOLHIDO);
				registro_no_destino.setAtivo(Situacao.ATIVO);
				
				if (registro_no_destino instanceof Patrimonio) {
					Patrimonio patrimonio = (Patrimonio) registro_no_destino;

					getFactoryDao().getPatrimonioDao().update(patrimonio);
					
					// The origin copy's last movement must be a MovimentacaoExterna. It gets the
					// receipt date, and the origin copy is closed as INATIVO and DEVOLVIDO.
					MovimentacaoExterna movimentacao = (MovimentacaoExterna)registro_na_origem.getUltimaMovimentacao();
				 
				    movimentacao.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());					 
					getFactoryDao().getMovimentacaoExternaDao().update(movimentacao);
					registro_na_origem.setAtivo(Situacao.INATIVO);
				    registro_na_origem.setStatusRegistro(StatusRegistro.DEVOLVIDO);
					getFactoryDao().getRegistroDao().update(registro_na_origem);	 
				} else {
					// Non-Patrimonio copies throw without a message.
					throw new NegocioUncheckedException(null);
				}
			}

		}
		

		// For a type other than the two handled, termoMovimentacao is still null when converted.
		return TermoMovimentacaoConverter
				.getTermoMovimentacaoDto(termoMovimentacao);

	}

	/**
	 * Undoes one received item. If the item had an internal origin, the inactive origin copy is
	 * reactivated as DEVOLVIDO_SEM_RECEBIMENTO. The received copy goes back to its previous
	 * movement and becomes INATIVO, and the item is deleted. Items without an id are ignored.
	 */
	public void removerItemRecebimentoDeRetornoDeBens(
			MovimentacaoInternaDto movimentacaoInternaDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		if (movimentacaoInternaDto.getId() != null) {
			// Select Movimentacao interna
			MovimentacaoInterna movimentacaoInterna_temp = getFactoryDao()
					.getMovimentacaoInternaDao().findById(
							movimentacaoInternaDto.getId());
			
			Registro registro_da_movimentacao = movimentacaoInterna_temp
					.getRegistro();
			
			// Only items with an internal origin have an origin copy to reactivate. External-unit
			// receipts store a null origin location.
			if (movimentacaoInterna_temp.getUnidadeLocalizacaoOrigem() != null) {
				// Finds the INATIVO copy of the same bem in the origin location's entity, the
				// state receberRetornoBens left it in.
				Registro registro_na_origem = getFactoryDao().getRegistroDao().findBy(registro_da_movimentacao.getBem().getId(),
						movimentacaoInterna_temp.getUnidadeLocalizacaoOrigem().getEntidadeAdministrativa().getId(), Situacao.INATIVO);
				registro_na_origem.setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
				registro_na_origem.setAtivo(Situacao.ATIVO);
				getFactoryDao().getRegistroDao().update(registro_na_origem);
			}

			// Atualizar registro do patrimonio p/ movimentacao anterior a que
			// esta sendo removida
			Movimentacao movimentacao = null;
			// Uses the Registro's current last sequence, so the item is expected to be that last
			// movement. For example, 6 means movement 5 is restored.
			Long sequencia = registro_da_movimentacao.getUltimaMovimentacao().getSequencia();
			sequencia = sequencia - 1; 
			
			movimentacao = getFactoryDao().getMovimentacaoDao().
					findBySequenciaAndRegistro(sequencia, registro_da_movimentacao.getId());
			
			// The received copy is deactivated and re-pointed to the previous movement.
			registro_da_movimentacao.setAtivo(Situacao.INATIVO);
			registro_da_movimentacao.setUltimaMovimentacao(movimentacao);
			
			

			// The table value is ordinal + 1, so case 6 is ordinal 5 and case 15 is ordinal 14.
			// Any other type keeps the status as it was.
			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[movimentacao.getTipo().ordinal()]) {
			case 6:
                registro_da_movimentacao.setStatusRegistro(StatusRegistro.CEDIDO);
				break;
			case 15:
                registro_da_movimentacao.setStatusRegistro(StatusRegistro.EMPRESTIMO_EXTERNO);
				break;
			default:
				break;
			}
			
			// The Registro is saved pointing at the previous movement before the item is deleted.
			getFactoryDao().getRegistroDao().update(registro_da_movimentacao);
			getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna_temp);
			
			
		}
	}

	/**
	 * Deletes a receipt-of-return term. Each item is undone through
	 * removerItemRecebimentoDeRetornoDeBens, and the term is removed last.
	 */
	public void excluirRecebimentoRetornoDeBens(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());

		TermoMovimentacao termomovimentacao = getFactoryDao()
				.getTermoMovimentacaoDao().findById(
						termoMovimentacaoDto.getId());

		// Deletion validation gets both the stored term and the DTO.
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto,
				usuarioSessao).validarExclusao();

		List<MovimentacaoInternaDto> movimentacaoInternaDtos = termoMovimentacaoDto
				.getMovimentacoesInternasDto();

		// Items come from the DTO list, not from the stored term.
		for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtos) {
			removerItemRecebimentoDeRetornoDeBens(movimentacaoInternaDto);
		}

		// The term is deleted after all its items are undone.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	/**
	 * Search without a session lookup. Filtering is left to findByParameters with the DTO, and
	 * every found term is converted.
	 */
	public List<TermoMovimentacaoDto> buscar(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		List<TermoMovimentacao> termomovimentacaoLista = getFactoryDao().getTermoMovimentacaoDao().
				findByParameters(termoMovimentacaoDto);
		return TermoMovimentacaoConverter
		.getTermoMovimentacaoDtoLista(termomovimentacaoLista);
	}


	/**
	 * Loads a term for editing and fills in the names of the responsible users of its origin and
	 * destination locations. An empty string stands for an absent location or responsible user.
	 */
	public TermoMovimentacaoDto buscarId(Long id, UsuarioSispatDto usuarioSispatDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		// The term must exist, because the converted DTO is used right away.
		TermoMovimentacaoDto termoMovimentacaoDto = TermoMovimentacaoConverter
				.getTermoMovimentacaoDtoParaAlteracao(getFactoryDao()
						.getTermoMovimentacaoDao().findById(id));
		
		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem() != null) {
			UsuarioSispat userOrigem = null;
			// The responsible user is reloaded by id and its person name is used.
			if (termoMovimentacaoDto.getUnidadeLocalizacaoOrigem().getUsuarioResponsavel() != null) {
			 userOrigem = getFactoryDao().getUsuarioSispatDao()
			                 .findById(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem().getUsuarioResponsavel().getId()); 
			 termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem(userOrigem.getUsuario().getNome()); 
			} else {
			 termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem("");	
			}
		} else {
			termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem("");	
		}
		
		// Both conditions must hold before the destination user is loaded. Otherwise the name is
		// empty.
		UsuarioSispat userDestino = null;
		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino() != null
				&& termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getUsuarioResponsavel() != null) {
			userDestino = getFactoryDao().getUsuarioSispatDao()
							.findById(termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getUsuarioResponsavel().getId()); 
		} 
		
		String nome = userDestino != null ? userDestino.getUsuario().getNome(): "";
		
		termoMovimentacaoDto.setNomeUsuarioResponsavelDestino(nome);
		return termoMovimentacaoDto;
	}

	/**
	 * Loads the term that contains a movement and fills in the origin and destination responsible
	 * names plus a receipt status text.
	 */
	public TermoMovimentacaoDto buscarPorMovimentacaoId(Long id)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		TermoMovimentacao termomovimentacao = getFactoryDao()
				.getTermoMovimentacaoDao().findByMovimentacaoId(id);

		TermoMovimentacaoDto termoMovimentacaoDto = TermoMovimentacaoConverter
				.getTermoMovimentacaoDtoParaAlteracao(termomovimentacao);
	
		// Tests the origin DTO but reads the origin entity in the body, so a term with the DTO set
		// is expected to have the entity too.
		if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
			if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem().getUsuarioResponsavel() != null) {
				UsuarioSispat userOrigem = getFactoryDao().getUsuarioSispatDao()
				  .findById(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem().getUsuarioResponsavel().getId()); 
				termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem(userOrigem.getUsuario().getNome()); 
			} else {
				termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem("");	
			}
		} else if (termoMovimentacaoDto.getUnidadeExterna() != null) {
				// An external origin uses the external unit's own responsible text.
				termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem(termoMovimentacaoDto.getUnidadeExterna().getResponsavel());
			} else {
					   termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem("");	
		}
	   
		// With a destination but no responsible user, or no user found, the destination name stays
		// as the converter produced it.
		if (termoMovimentacaoDto.getUnidadeLocalizacaoDestino() != null) {
			if (termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getUsuarioResponsavel() != null) {
				UsuarioSispat userDestino = getFactoryDao().getUsuarioSispatDao()
					.findById(termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getUsuarioResponsavel().getId()); 
				if (userDestino != null) {
					termoMovimentacaoDto.setNomeUsuarioResponsavelDestino(userDestino.getUsuario().getNome());
				}
			} 				
		} else {
			termoMovimentacaoDto.setNomeUsuarioResponsavelDestino("");
		}
		
		// The status is decided from the first movement's receipt date only. A term with no
		// movements gets no status text.
		if (termoMovimentacaoDto.getMovimentacoes() != null && !(termoMovimentacaoDto.getMovimentacoes().isEmpty())) {
			if (termoMovimentacaoDto.getMovimentacoes().get(0).getDataRecebimento() != null) {
				termoMovimentacaoDto.setStatusTermo("Recebido"); 
			} else {
				termoMovimentacaoDto.setStatusTermo("Não Recebido");
			}
		}
		           
		return termoMovimentacaoDto;
	}


	/**
	 * Deletes a term. It dispatches on the same twelve types, but an unlisted type does nothing
	 * and raises no error, unlike cadastrar and alterar.
	 */
	public void excluir(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		// Sets the session user used by the delete validations.
		buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());
		if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento)) {
			excluirRecolhimento(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)) {
			excluirTransferenciaInterna(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)) {
			excluirRecolhimentoManutencaoReparo(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)) {
			excluirEmprestimoInterno(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(
				TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)) {
			excluirRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)) {
			excluirRetornoDeEmprestimoInterno(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)) {
			excluirEmprestimoExterno(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)) {
			excluirTrasnferenciaExterna(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)) {
			excluirCessao(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)) {
			excluirRetornoCessao(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)) {
			excluirRetornoEmprestimo(termoMovimentacaoDto);
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Reaproveitamento)) {
			excluirReaproveitamento(termoMovimentacaoDto);
		}
	}

	/**
	 * Deletes a collection term. Each movement is validated and deleted, and its Registro is
	 * rolled back to the movement numbered one lower, restoring location and status from that
	 * movement's type.
	 */
	private void excluirRecolhimento(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		Long sequencia = null;
		Long idRegistro = null;
		Registro registro = null;

		TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(
				termoMovimentacaoDto.getId());
		// Term-level deletion check before any movement is removed.
		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Iterates the stored movements of the term.
		for (Movimentacao movimentacao : termoMovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
			// Internal movements are validated on the entity, while external ones are first
			// converted to a DTO carrying the term's passport.
			if (movimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				// The Registro's last movement is cleared before the delete, so it no longer
				// references the row being removed.
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if (movimentacao instanceof MovimentacaoExterna) {
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter
						.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termoMovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			// Sequence arithmetic on the unboxed value. For example, deleting movement 5 restores
			// movement 4.
			sequencia--;
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,
					idRegistro);
			// The Registro is reloaded by id after the deletion.
			registro = getFactoryDao().getRegistroDao().findById(idRegistro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();

			// Location is restored only when the previous movement was internal, taking its
			// destination as both current and last location.
			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			// restores the status that matches the type of the now latest movement
			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[ultimaMovimentacao.getTipo().ordinal()]) {
			// Table cases are one above the ordinal, so cases 1, 2, 3, 4 and 8 are ordinals 0, 1,
			// 2, 3 and 7. Other types leave the status unchanged.
			case 1:
				registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				break;
			case 2:
				registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
				break;
			case 3:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				// The Registro's last occurrence is saved in the RECOLHIDO and EMPRESTIMO_INTERNO
				// cases.
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 4:
				registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 8:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
				break;
			default:
				break;
			}
			// The restored movement becomes the last movement after the status is chosen.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}

		// The term is deleted only after all its movements.
		getFactoryDao().getTermoMovimentacaoDao().delete(termoMovimentacao);
	}

	/**
	 * Deletes an internal transfer term with the same roll-back rules as excluirRecolhimento. Each
	 * Registro returns to the movement numbered one lower.
	 */
	private void excluirTransferenciaInterna(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {
		Long sequencia = null;
		Long idRegistro = null;
		Registro registro = null;

		TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(
				termoMovimentacaoDto.getId());
		// Deletion validation using the stored term and the DTO.
		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		for (Movimentacao movimentacao : termoMovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
			// An internal movement is validated and deleted after the Registro stops referencing
			// it.
			if (movimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if (movimentacao instanceof MovimentacaoExterna) {
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter
						.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termoMovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			// For example, sequence 3 gives 2 as the movement to restore.
			sequencia--;
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,
					idRegistro);
			registro = getFactoryDao().getRegistroDao().findById(idRegistro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();

			// An internal previous movement restores its destination as both locations.
			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			// restores the status that matches the type of the now latest movement
			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[ultimaMovimentacao.getTipo().ordinal()]) {
			// Cases 1, 2, 3, 4 and 8 correspond to ordinals 0, 1, 2, 3 and 7 through the table.
			case 1:
				registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				break;
			case 2:
				registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
				break;
			case 3:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 4:
				registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 8:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
				break;
			default:
				break;
			}
			// The Registro ends pointing at the restored movement.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}

		// Removes the term after its movements.
		getFactoryDao().getTermoMovimentacaoDao().delete(termoMovimentacao);
	}

	/**
	 * Deletes a maintenance collection term with the same per-movement roll-back to sequence minus
	 * one.
	 */
	private void excluirRecolhimentoManutencaoReparo(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {
		Long sequencia = null;
		Long idRegistro = null;
		Registro registro = null;

		TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(
				termoMovimentacaoDto.getId());
		// Deletion validation before removing anything.
		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		for (Movimentacao movimentacao : termoMovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
			// An internal movement is checked, its Registro is detached, and the movement is
			// deleted.
			if (movimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if (movimentacao instanceof MovimentacaoExterna) {
				// External movements are checked as DTOs carrying the term's passport.
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter
						.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termoMovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			// For example, deleting movement 10 looks up movement 9 for the same Registro.
			sequencia--;
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,
					idRegistro);
			registro = getFactoryDao().getRegistroDao().findById(idRegistro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();

			// An internal previous movement restores its destination.
			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			// restores the status that matches the type of the now latest movement
			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[ultimaMovimentacao.getTipo().ordinal()]) {
			// Table cases 1, 2, 3, 4 and 8 map to ordinals 0, 1, 2, 3 and 7. Any other type keeps
			// the status.
			case 1:
				registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				break;
			case 2:
				registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
				break;
			case 3:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 4:
				registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 8:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
				break;
			default:
				break;
			}
			// Re-points the Registro to the restored movement.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}

		// Term removal after all movements.
		getFactoryDao().getTermoMovimentacaoDao().delete(termoMovimentacao);
	}

	/**
	 * Deletes an internal loan term, rolling every Registro back to its previous movement.
	 */
	private void excluirEmprestimoInterno(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		Long sequencia = null;
		Long idRegistro = null;
		Registro registro = null;

		TermoMovimentacao termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(
				termoMovimentacaoDto.getId());

		// Validates that the term may be deleted.
		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		for (Movimentacao movimentacao : termoMovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
			// Internal loan movements are validated, detached from the Registro and deleted.
			if (movimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if (movimentacao instanceof MovimentacaoExterna) {
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter
						.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termoMovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			// For example, sequence 2 gives 1 as the movement to restore.
			sequencia--;
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,
					idRegistro);
			registro = getFactoryDao().getRegistroDao().findById(idRegistro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();

			// The location comes back from an internal previous movement's destination.
			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			// restores the status that matches the type of the now latest movement
			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[ultimaMovimentacao.getTipo().ordinal()]) {
			// The table maps cases 1, 2, 3, 4 and 8 to ordinals 0, 1, 2, 3 and 7.
			case 1:
				registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				break;
			case 2:
				registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
				break;
			case 3:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 4:
				registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 8:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
				break;
			default:
				break;
			}
			// The restored movement becomes the Registro's last.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}

		// Deletes the term last.
		getFactoryDao().getTermoMovimentacaoDao().delete(termoMovimentacao);
	}


	/** Excluir os termos gravados para Retorno al Unidade de Localiacao da Manutencao Reparo  
	 * @throws NegocioUncheckedException 
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioException 
	 * @throws PassaportInvalidoException 
	 */
	private void excluirRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// State carried from the deletion part of each pass into the restore part.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		// The stored term whose movements are undone.
		TermoMovimentacao termomovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		// Deletion validation with both the stored term and the DTO.
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){
			
			registro = movimentacao.getRegistro();
			// Internal movement: validated, Registro detached, movement deleted.
			if ( movimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if ( movimentacao instanceof MovimentacaoExterna ) {
				
				// External movement: converted to a DTO with the term's passport for validation.
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termomovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto,usuarioSessao ).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			
			// agora decremento sequencia e busco a ultima movimentacao para setar no registro e utilizo a contagem de movimentacao
			
			sequencia = sequencia-1;
			// The previous movement of the same Registro, one sequence lower. For example, 7 gives
			// 6.
			Movimentacao ultimaMovimentacao = (getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));
			
			// Reloaded after the delete.
			registro = getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
			if ( ultimaMovimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				
				// An internal previous movement restores its destination as both locations.
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				}
			// Atualizando o Status do Registro (os casos seguem a ordem de declaracao de TipoMovimentacao)
			switch ( ultimaMovimentacao.getTipo().ordinal() ) {
				
				// This switch uses raw ordinals, so cases 0 to 3 and 7 are the same types as table
				// cases 1 to 4 and 8 elsewhere. Case 10, ordinal 10, is also mapped to
				// RECOLHIDO_PARA_MANUTENCAO.
				case 0:
					registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
					break;
				case 1:
					registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					break;
				case 2:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 3: 
					registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 7:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					break;
				case 10:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					break;
				default:
					break;
					
			}
			// The Registro ends pointing at the restored movement.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		// Term removal after the loop.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	/** Excluir os termos gravados para devolucao do emprestimo interno */
	private void excluirRetornoDeEmprestimoInterno(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// State shared between deleting each movement and restoring its Registro.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		// Deletion validation for the loan return term.
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){

			registro = movimentacao.getRegistro();
			// Every movement of this term is cast to MovimentacaoInterna, so the term must hold
			// only internal movements.
			MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
			new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
			id_registro= movimentacao.getRegistro().getId();
			sequencia = movimentacao.getSequencia();

			// Detach before the delete.
			registro.setUltimaMovimentacao(null);
			// excluo a ultima movimentacao
			getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			

			// agora decremento sequencia e busco a ultima movimentacao para setar no registro e utilizo a contagem de movimentacao

			sequencia = sequencia-1;
			// The previous movement, one sequence lower, which is also cast to internal below. For
			// example, 4 gives 3.
			Movimentacao ultimaMovimentacao = (getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));

			registro = getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
				MovimentacaoInterna ultimaMovimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;

				// Current unit is the previous movement's destination and last location is its
				// origin. That undoes the loan return by putting the item back into
				// EMPRESTIMO_INTERNO, whatever the previous type was.
				registro.setUnidadeLocalizacao(ultimaMovimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(ultimaMovimentacaoInterna.getUnidadeLocalizacaoOrigem());
				registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				
			// The restored movement becomes the Registro's last.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		// Deletes the term last.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	
	}

	/** Excluir os termos gravados para emprestimo externo  
	 * @throws NegocioUncheckedException 
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioException 
	 * @throws PassaportInvalidoException */
	private void excluirEmprestimoExterno(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// State carried within each pass.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		// Deletion validation for the external loan term.
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){
			
			registro = movimentacao.getRegistro();
			// Internal movements are validated and deleted after being detached.
			if ( movimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if ( movimentacao instanceof MovimentacaoExterna ) {
				
				// External loan movements are validated as DTOs with the term's passport.
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termomovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto,usuarioSessao ).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			
			// agora decremento sequencia e busco a ultima movimentacao para setar no registro e utilizo a contagem de movimentacao
			
			sequencia = sequencia-1;
			// The previous movement, one sequence lower. For example, 5 gives 4.
			Movimentacao ultimaMovimentacao = (getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));
			
			registro = getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
			if ( ultimaMovimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				
				// An internal previous movement restores its destination.
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			
				}
			// Atualizando o Status do Registro (os casos seguem a ordem de declaracao de TipoMovimentacao)
			switch ( ultimaMovimentacao.getTipo().ordinal() ) {
				
				// Raw ordinal cases 0 to 3 and 7 restore the status of those movement types. Other
				// ordinals keep the status.
				case 0:
					registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
					break;
				case 1:
					registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					break;
				case 2:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 3: 
					registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 7:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					break;
				default:
					break;

			}
			// The restored movement becomes the last.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		// Term removal after its movements.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}
	

	/** Excluir os termos gravados para transferencia externa  
	 * @throws NegocioUncheckedException 
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioException 
	 * @throws PassaportInvalidoException */
	private void excluirTrasnferenciaExterna(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// State carried within each pass.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		// Deletion validation for the external transfer term.
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){
			
			registro = movimentacao.getRegistro();
			// Internal movements are detached and deleted.
			if ( movimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if ( movimentacao instanceof MovimentacaoExterna ) {
				
				// External transfer movements are validated as DTOs carrying the term's passport.
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termomovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto,usuarioSessao ).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			
			// agora decremento sequencia e busco a ultima movimentacao para setar no registro e utilizo a contagem de movimentacao
			
			sequencia = sequencia-1;
			// The previous movement of the Registro. For example, sequence 8 gives 7.
			Movimentacao ultimaMovimentacao = (getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));
			
			registro = getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
			if ( ultimaMovimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				
				// Location is restored from an internal previous movement.
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			
				}
			// Atualizando o Status do Registro (os casos seguem a ordem de declaracao de TipoMovimentacao)
			switch ( ultimaMovimentacao.getTipo().ordinal() ) {
				
				// Unlike the other deletions, every listed ordinal (0 to 3 and 7) sets BAIXADO.
				// Only cases 2 and 3 save the occurrence.
				case 0:
					registro.setStatusRegistro(StatusRegistro.BAIXADO);
					break;
				case 1:
					registro.setStatusRegistro(StatusRegistro.BAIXADO);
					break;
				case 2: 
					registro.setStatusRegistro(StatusRegistro.BAIXADO);
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 3:
					registro.setStatusRegistro(StatusRegistro.BAIXADO);
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 7:
					registro.setStatusRegistro(StatusRegistro.BAIXADO);
					break;
				default:
					break;
			}
			// The Registro ends at the restored movement.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		// The term goes last.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}
	
	
	/** Excluir os termos gravados para cessao 
	 * @throws NegocioUncheckedException 
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioException 
	 * @throws PassaportInvalidoException */
	private void excluirCessao(TermoMovimentacaoDto termoMovimentacaoDto)   throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// State carried within each pass.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		// Deletion validation for the cession term.
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){
			
			registro = movimentacao.getRegistro();
			// Internal movements are detached and deleted.
			if ( movimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if ( movimentacao instanceof MovimentacaoExterna ) {
				
				// Cession movements are validated as DTOs carrying the term's passport.
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termomovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto,usuarioSessao ).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			
			// agora decremento sequencia e busco a ultima movimentacao para setar no registro e utilizo a contagem de movimentacao
			
			sequencia = sequencia-1;
			// One sequence lower, for example 3 gives 2.
			Movimentacao ultimaMovimentacao = (getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));
			
			registro = getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
			if ( ultimaMovimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				
				// Restores an internal previous movement's destination.
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			
				}
			// Atualizando o Status do Registro (os casos seguem a ordem de declaracao de TipoMovimentacao)
			switch ( ultimaMovimentacao.getTipo().ordinal() ) {
				
				// Raw ordinals 0 to 3 and 7 are mapped, the same choices as
				// excluirEmprestimoExterno.
				case 0:
					registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
					break;
				case 1:
					registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					break;
				case 2:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 3: 
					registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 7:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					break;
				default:
					break;

			}
			// Re-points the Registro to the restored movement.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		// Removes the term after its movements.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}


	/**
	 * Deletes a cession return term. Each Registro is rolled back to its previous movement, and
	 * this switch names enum constants instead of ordinals.
	 */
	private void excluirRetornoCessao(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		// Deletion validation with the stored term and the DTO.
		new br.gov.pa.sispat.business.TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, this.usuarioSessao).validarExclusao();
		for (Movimentacao movimentacao : termomovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
			// Internal movements are validated, detached and deleted.
			if (movimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, this.em, this.usuarioSessao).validarExclusao();
				id_registro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if (movimentacao instanceof MovimentacaoExterna) {
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termomovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto, this.usuarioSessao).validarExclusao();
				id_registro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			// restore the registro to the state of its previous movimentacao
			sequencia = sequencia - 1;
			// The previous movement, one sequence lower. For example, 9 gives 8.
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, id_registro);
			registro = getFactoryDao().getRegistroDao().findById(id_registro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();
			// Location is restored only from an internal previous movement.
			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}
			// Named constants replace the ordinal tables here. Both return types restore RECOLHIDO
			// and save the occurrence, and a type not listed keeps the status.
			switch (ultimaMovimentacao.getTipo()) {
			case NaoDistribuido:
				registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				break;
			case TranferenciaInterna:
				registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
				break;
			case Recolhimento:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case EmprestimoInterno:
				registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case ManutencaoReparo:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
				break;
			case RetornoEmprestimo:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case RetornoPorCessao:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			}
			// The Registro ends at the restored movement.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		// Deletes the term after the loop.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	/**
	 * Deletes an external loan return term with the same roll-back as excluirRetornoCessao, but
	 * without the two return-type cases.
	 */
	private void excluirRetornoEmprestimo(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		// Deletion validation before any removal.
		new br.gov.pa.sispat.business.TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, this.usuarioSessao).validarExclusao();
		for (Movimentacao movimentacao : termomovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
			// Internal movements are detached and deleted.
			if (movimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, this.em, this.usuarioSessao).validarExclusao();
				id_registro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if (movimentacao instanceof MovimentacaoExterna) {
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				movimentacaoExternaDto.setPassaporte(termomovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto, this.usuarioSessao).validarExclusao();
				id_registro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			// restore the registro to the state of its previous movimentacao
			sequencia = sequencia - 1;
			// The previous movement, for example 6 gives 5.
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, id_registro);
			registro = getFactoryDao().getRegistroDao().findById(id_registro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();
			// An internal previous movement restores its destination as both locations.
			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}
			// Switch on named constants. Only the five listed types change the status.
			switch (ultimaMovimentacao.getTipo()) {
			case NaoDistribuido:
				registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				break;
			case TranferenciaInterna:
				registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
				break;
			case Recolhimento:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case EmprestimoInterno:
				registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case ManutencaoReparo:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
			}
			// The Registro ends at the restored movement.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		// Removes the term after its movements.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	/**
	 * Deletes a reuse term. Each DTO item is undone through
	 * removerItensDaListaDeMovimentacaoExterna, and the term is removed last.
	 */
	private void excluirReaproveitamento(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		TermoMovimentacao termomovimentacao = getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		new br.gov.pa.sispat.business.TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, this.usuarioSessao).validarExclusao();
		// Items come from the DTO, not from the stored term.
		List<MovimentacaoExternaDto> movimentacaoExternaDtos = termoMovimentacaoDto.getMovimentacoesExternasDto();
		for (MovimentacaoExternaDto movimentacaoExternaDto : movimentacaoExternaDtos) {
			removerItensDaListaDeMovimentacaoExterna(movimentacaoExternaDto);
		}
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	/**
	 * Removes one external movement and rolls its Registro back. A reuse movement also revokes its
	 * requisition authorization and returns the patrimony to DISPONIVEL_LEILAO. Any other type
	 * restores status and locations from the previous movement's type. Items without an id are
	 * ignored.
	 */
	public void removerItensDaListaDeMovimentacaoExterna(MovimentacaoExternaDto movimentacaoExternaDto) throws SistemaException, InternalException {
		MovimentacaoExterna movimentacaoExterna_temp = null;
		if (movimentacaoExternaDto.getId() != null) {
			movimentacaoExterna_temp = getFactoryDao().getMovimentacaoExternaDao().findById(movimentacaoExternaDto.getId());
			Registro registro_da_movimentacao = movimentacaoExterna_temp.getRegistro();
			// Compares the stored movement's type, not the DTO's.
			if (movimentacaoExterna_temp.getTipo().equals(TipoMovimentacao.Reaproveitamento)) {
				// undo the authorization of the requisicao of the alienated good
				RequisicaoBensAlienados requisicaoBensAlienados = getFactoryDao().getRequisicaoDao().findByPatrimonio(registro_da_movimentacao.getId());
				requisicaoBensAlienados.setDataAtualizacao(new Date());
				requisicaoBensAlienados.setDataAutorizacao(null);
				requisicaoBensAlienados.setUsuarioAtualizacao(this.usuarioSessao);
				requisicaoBensAlienados.setUsuarioAutorizacao(null);
				requisicaoBensAlienados.setAutorizado(TipoBoleano.FALSO);
				getFactoryDao().getRequisicaoDao().update(requisicaoBensAlienados);
				Movimentacao ultima_movimentacao = null;

				// Uses the Registro's current last sequence. For example, 4 restores movement 3.
				Long sequencia = registro_da_movimentacao.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia - 1;
				ultima_movimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, registro_da_movimentacao.getId());
				registro_da_movimentacao.setUltimaMovimentacao(ultima_movimentacao);
				// The patrimony goes back to DISPONIVEL_LEILAO and is saved through the Patrimonio
				// DAO before the movement is deleted.
				registro_da_movimentacao.setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);
				getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_da_movimentacao);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna_temp);
			} else {
				Movimentacao ultima_movimentacao = null;
				// Same lookup for other external types. For example, 12 restores movement 11.
				Long sequencia = registro_da_movimentacao.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia - 1;
				ultima_movimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, registro_da_movimentacao.getId());
				registro_da_movimentacao.setUltimaMovimentacao(ultima_movimentacao);
				// The listed internal types cast the previous movement to MovimentacaoInterna to
				// restore locations. Cessao and EmprestimoExterno instead make the Registro
				// INATIVO, and any other type becomes DISTRIBUIDO.
				switch (ultima_movimentacao.getTipo()) {
				case NaoDistribuido:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
					registro_da_movimentacao.setUnidadeLocalizacao(((MovimentacaoInterna) ultima_movimentacao).getUnidadeLocalizacaoDestino());
					registro_da_movimentacao.setUltimaLocalizacao(((MovimentacaoInterna) ultima_movimentacao).getUnidadeLocalizacaoDestino());
					break;
				case TranferenciaInterna:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					registro_da_movimentacao.setUnidadeLocalizacao(((MovimentacaoInterna) ultima_movimentacao).getUnidadeLocalizacaoDestino());
					registro_da_movimentacao.setUltimaLocalizacao(((MovimentacaoInterna) ultima_movimentacao).getUnidadeLocalizacaoDestino());
					break;
				case Recolhimento:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.RECOLHIDO);
					MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultima_movimentacao;
					registro_da_movimentacao.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
					registro_da_movimentacao.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
					break;
				case EmprestimoInterno:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
					registro_da_movimentacao.setUltimaLocalizacao(((MovimentacaoInterna) ultima_movimentacao).getUnidadeLocalizacaoDestino());
					break;
				case Cessao:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.CEDIDO);
					registro_da_movimentacao.setAtivo(Situacao.INATIVO);
					break;
				case ManutencaoReparo:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					registro_da_movimentacao.setUltimaLocalizacao(((MovimentacaoInterna) ultima_movimentacao).getUnidadeLocalizacaoDestino());
					break;
				case EmprestimoExterno:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.EMPRESTIMO_EXTERNO);
					registro_da_movimentacao.setAtivo(Situacao.INATIVO);
					break;
				default:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					break;
				}
				// The Registro is saved before the movement is deleted.
				getFactoryDao().getRegistroDao().update(registro_da_movimentacao);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna_temp);

			}
		}
	}

	/**
	 * Removes one internal movement and rolls its Registro back to the previous movement. Items
	 * without an id are ignored.
	 */
	public void removerItensDaListaDeMovimentacaoInterna(MovimentacaoInternaDto movimentacaoInternaDto) throws SistemaException, InternalException {
		MovimentacaoInterna movimentacaoInterna_temp = null;
		if (movimentacaoInternaDto.getId() != null) {
			movimentacaoInterna_temp = getFactoryDao().getMovimentacaoInternaDao().findById(movimentacaoInternaDto.getId());
			Registro registro_da_movimentacao = movimentacaoInterna_temp.getRegistro();
			Movimentacao ultima_movimentacao = null;
			// The Registro's current last sequence minus one gives the movement to restore. For
			// example, 5 gives 4.
			Long sequencia = registro_da_movimentacao.getUltimaMovimentacao().getSequencia();
			sequencia = sequencia - 1;
			// the first transfer of a registro leaves no previous movimentacao to restore
			if (movimentacaoInterna_temp.getTipo().equals(TipoMovimentacao.TranferenciaInterna) && sequencia == 0) {
				// A transfer whose Registro had sequence 1 has nothing before it, so the Registro
				// reverts to NAO_DISTRIBUIDO without a lookup.
				registro_da_movimentacao.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				getFactoryDao().getRegistroDao().update(registro_da_movimentacao);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna_temp);
			} else {
				// Otherwise, the previous movement of the same Registro is looked up.
				ultima_movimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, registro_da_movimentacao.getId());
				// Locations are restored only from an internal previous movement.
				if (ultima_movimentacao instanceof MovimentacaoInterna) {
					MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultima_movimentacao;
					registro_da_movimentacao.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
					registro_da_movimentacao.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				}
				// Both maintenance types restore RECOLHIDO_PARA_MANUTENCAO. Any type not listed
				// falls to DISTRIBUIDO.
				switch (ultima_movimentacao.getTipo()) {
				case NaoDistribuido:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
					break;
				case TranferenciaInterna:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					break;
				case Recolhimento:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.RECOLHIDO);
					break;
				case EmprestimoInterno:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
					break;
				case ManutencaoReparo:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					break;
				case RetornoPorManutencaoReparo:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					break;
				default:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					break;
				}

				// The Registro is saved pointing at the restored movement before the removed one
				// is deleted.
				registro_da_movimentacao.setUltimaMovimentacao(ultima_movimentacao);
				getFactoryDao().getRegistroDao().update(registro_da_movimentacao);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna_temp);
			}
		}
	}

}
