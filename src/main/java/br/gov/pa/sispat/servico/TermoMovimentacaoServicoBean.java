package br.gov.pa.sispat.servico;
import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.business.error.TermoMovimentacaoError;
import br.gov.pa.sispat.converter.MovimentacaoInternaConverter;
import br.gov.pa.sispat.converter.TermoMovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

/**
 * Registers a movement term: it validates, numbers and persists the term, then persists one
 * MovimentacaoInterna per item and updates each registro's status.
 */
@Stateless
/**
 * Session Bean implementation class TermoMovimentacaoServicoBean
 */
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {

	/**
	 * Issues the sequential term numbers used by every registration path.
	 */
	@EJB
	private SequenciaTermosServicoLocal sequenciaTermosServico;

	public TermoMovimentacaoDto cadastrar(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		// Every branch below reads usuarioSessao, so the session lookup must come first.
		this.buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());
		// A null movement type fails on this first equals call with NullPointerException, not with
		// the business error below.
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
		// Any movement type without a branch above ends here as a business error.
		throw ThrowMachine.levantarErrosNegocio(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NAO_DEFINIDO);

	}

	private TermoMovimentacaoDto cadastrarRecolhimento(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		Registro registro = null;
		TermoMovimentacao termoMovimentacao = null;
		UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
		UnidadeLocalizacao unidadeLocalizacaoDestino = null;

		// Atribui o usuario
		termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

		// Pegar a localizacao de origem, se informada.
		if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
			unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao().findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
		}

		// Pegar a unidade do Patrimonio do usuario logado
		unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());

		// For a migration, the origin and destination already on the DTO are kept, and the
		// looked-up units are not applied.
		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
		}

		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
		}

		// General validation runs before a term number is requested. The number check comes after
		// it, once the number is on the DTO.
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarInclusao();

		// The term number is issued per entidade administrativa of the session user.
		String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

		// The number is set before the second validation, which checks this value.
		termoMovimentacaoDto.setNumTermo(numeroTermo);

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarNumeroTermoInclusao();

		termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

		// The instance returned by create is kept, because each movement links to it below and it
		// is what the caller gets back.
		termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

		// Acerta-se a chave estrangeria das movimentacoes com a entidade
		// TermoMovimentacao
		MovimentacaoInterna movimentacaoInterna = null;
		List<MovimentacaoInternaDto> movimentacaoInternaDtoLista = termoMovimentacaoDto.getMovimentacoesInternasDto();

		// An empty list leaves a term with no movements. A null list throws NullPointerException
		// here.
		for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoLista) {

			movimentacaoInternaDto.setNumeroTermo(numeroTermo);
			movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
			movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);

			// Migration movements already carry their Registro. The others load it by id and
			// attach it to the DTO.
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
			// Example: a last sequence of 4 gives 5 for this movement, and a null sequence gives
			// 1.
			sequencia = sequencia + 1;
			// Atribui o valor definitivo obtido
			movimentacaoInternaDto.setSequencia(sequencia);
			movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

			// Non-migration movements take the term's origin and destination, so per-item units
			// are overwritten.
			if (!movimentacaoInternaDto.isMigracao()) {
				movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
				movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
			}

			// Movement dates are copied from the term, so all items of one term share the same
			// movement and return dates.
			movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
			movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
			movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

			// Each movement is validated only after every field above is set, and before it is
			// persisted.
			new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao).validarInclusao();

			// The created entity is kept because its destination is read back right below.
			movimentacaoInterna = getFactoryDao().getMovimentacaoInternaDao().create(MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

			// Location and last movement are read from the created movement rather than the DTO,
			// so the registro points at what was actually persisted.
			registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			registro.setStatusRegistro(StatusRegistro.RECOLHIDO);

			// Atualiza a unidade localizacao atual.
			registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			// Atualiza o registro com a ultima movimentacao.
			registro.setUltimaMovimentacao(movimentacaoInterna);

			// The registro's subtype picks the DAO. Anything that is not a Patrimonio is cast to
			// Sequencial, so any other subtype fails here with ClassCastException.
			if (registro instanceof Patrimonio) {
				getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
			} else {
				getFactoryDao().getSequencialDao().update((Sequencial) registro);
			}

		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	
	/**
	 * Internal transfer: origin and destination both come from the DTO when given. Items end as
	 * distributed but not received.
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
			unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao().findById(
					termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
		}

		// Pegar a localizacao de destino
		if (termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino() != null) {
			unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao().findById(
					termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId());
		}

		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
		}

		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
		}

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarInclusao();

		String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

		termoMovimentacaoDto.setNumTermo(numeroTermo);

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarNumeroTermoInclusao();

		termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

		termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

		List<MovimentacaoInternaDto> movimentacaoInternaDtoLista = termoMovimentacaoDto.getMovimentacoesInternasDto();

		for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoLista) {

			movimentacaoInternaDto.setNumeroTermo(numeroTermo);
			movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
			movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);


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
			sequencia = sequencia + 1;
			// Atribui o valor definitivo obtido
			movimentacaoInternaDto.setSequencia(sequencia);


			// Every movement takes the term's type, whatever type the item DTO carried.
			movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			
			
			

			if (!movimentacaoInternaDto.isMigracao()) {
				movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
				movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
			}

			movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
			movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
			movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

			new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao).validarInclusao();

			getFactoryDao().getMovimentacaoInternaDao().create(MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

			// Only the status is set in this flow. The registro's location and last movement are
			// left as they were.
			registro.setStatusRegistro(StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO);
		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	
	
	
	/**
	 * Internal loan: same steps as the internal transfer. Items end as lent internally but not
	 * received.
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
			unidadeLocalizacaoOrigem = getFactoryDao().getUnidadeLocalizacaoDao().findById(
					termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
		}

		// Pegar a localizacao de destino
		if (termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino() != null) {
			unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao().findById(
					termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId());
		}

		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
		}

		if (!termoMovimentacaoDto.isMigracao()) {
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
		}

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarInclusao();

		String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

		termoMovimentacaoDto.setNumTermo(numeroTermo);

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarNumeroTermoInclusao();

		termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

		termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

		List<MovimentacaoInternaDto> movimentacaoInternaDtoLista = termoMovimentacaoDto.getMovimentacoesInternasDto();

		for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoLista) {

			movimentacaoInternaDto.setNumeroTermo(numeroTermo);
			movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
			movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);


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
			sequencia = sequencia + 1;
			// Atribui o valor definitivo obtido
			movimentacaoInternaDto.setSequencia(sequencia);


			movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

			if (!movimentacaoInternaDto.isMigracao()) {
				movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
				movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
			}

			movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
			movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
			movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

			new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao).validarInclusao();

			getFactoryDao().getMovimentacaoInternaDao().create(MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

			// As in the internal transfer, only the status changes here. Location and last
			// movement on the registro stay as they were.
			registro.setStatusRegistro(StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO);
		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}
	}
