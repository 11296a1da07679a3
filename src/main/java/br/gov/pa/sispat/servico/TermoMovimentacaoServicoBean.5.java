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
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;
import javax.ejb.Stateless;

/**
 * Stateless EJB that applies edits to an existing movement term, one method per kind of term. In
 * each method, a request movement without an id becomes a new movement with the next sequence for
 * its registro. A movement with an id is reloaded, re-dated, revalidated and updated in place.
 */
@Stateless
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {

	/**
	 * Edits a collection-for-maintenance term. The term's own fields are merged and saved before
	 * any movement is touched, so new movements take the saved term date.
	 */
	private TermoMovimentacaoDto alterarRecolhimentoManutencaoReparo(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		MovimentacaoInterna movimentacaoInterna_temp = null;
		List<Movimentacao> listMovimentacoesInterna = new ArrayList<Movimentacao>();

		// Both business checks run before anything is written in this method, so a rejection here
		// leaves the term and its movements as they were.
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarMudancaLocalizacoesInternas();

		TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();
		termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacaoPersistido(termoMovimentacao,
				termoMovimentacaoDto);
		termoMovimentacao.setDtTermo(termoMovimentacaoDto.getDtTermo());
		termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

		Registro registro_manipulado = null;

		// With an empty request list the loop never runs and the term keeps its current movements.
		for (MovimentacaoInternaDto movimentacaointernaDto_temp : termoMovimentacaoDto.getMovimentacoesInternasDto()) {
			registro_manipulado = (Registro) getFactoryDao().getRegistroDao()
					.findById(movimentacaointernaDto_temp.getRegistroDto().getId());
			if (movimentacaointernaDto_temp.getId() == null) {
				movimentacaointernaDto_temp.setTermoMovimentacao(termoMovimentacao);
				movimentacaointernaDto_temp.setRegistro(registro_manipulado);
				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
				movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
				movimentacaointernaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

				// Precondition: the registro must already have a last movement with a non-null
				// sequence, or unboxing fails with NullPointerException. Numbering continues from
				// it, so a last sequence of 7 gives 8.
				Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
				movimentacaointernaDto_temp.setSequencia(sequencia);
				movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacao.getDtTermo());

				movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				movimentacaointernaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaointernaDto_temp.setUsuarioCadastro(usuarioSessao);

				new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em, usuarioSessao).validarInclusao();
				movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaointernaDto_temp);

				registro_manipulado.setUltimaLocalizacao(movimentacaoInterna_temp.getUnidadeLocalizacaoDestino());
				registro_manipulado.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);

				// The destination from the term DTO is the last location that remains, replacing
				// the value set from the converted movement above.
				registro_manipulado.setUltimaLocalizacao(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
				registro_manipulado.setUltimaMovimentacao(movimentacaoInterna_temp);

				// The registro is saved through the DAO of its concrete type. Anything that is not
				// a Patrimonio is cast to Sequencial, so any other subtype fails with
				// ClassCastException.
				if (registro_manipulado instanceof Patrimonio) {
					getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
				} else {
					getFactoryDao().getSequencialDao().update((Sequencial) registro_manipulado);
				}

				MovimentacaoInterna m_int = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao()
						.create(movimentacaoInterna_temp);
				listMovimentacoesInterna.add(m_int);

			} else {
				movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao()
						.findById(movimentacaointernaDto_temp.getId());

				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacao.getUnidadeLocalizacaoOrgem());
				movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacao.getDtTermo());
				movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				// The origin ends up as the request's origin. The stored term's origin set a few
				// lines above does not survive.
				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());

				new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em, usuarioSessao).validarAlteracao();
				movimentacaoInterna_temp = MovimentacaoInternaConverter
						.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaointernaDto_temp);
				movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao()
						.update(movimentacaoInterna_temp);
				listMovimentacoesInterna.add(movimentacaoInterna_temp);
			}
			// On every pass the term's movement list is replaced with the list built so far.
			termoMovimentacao.getMovimentacoes().clear();
			termoMovimentacao.setMovimentacoes(listMovimentacoesInterna);
		}
		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	/**
	 * Edits an internal-loan term. Here the term entity itself is neither merged nor updated. Only
	 * its movements change, and new ones are dated by the request's term date.
	 */
	private TermoMovimentacaoDto alterarEmprestimoInterno(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		MovimentacaoInterna movimentacaoInterna_temp = null;
		List<Movimentacao> listMovimentacoesInterna = new ArrayList<Movimentacao>();

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarMudancaLocalizacoesInternas();

		TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

		Registro registro_manipulado = null;

		for (MovimentacaoInternaDto movimentacaointernaDto_temp : termoMovimentacaoDto.getMovimentacoesInternasDto()) {
			registro_manipulado = (Registro) getFactoryDao().getRegistroDao()
					.findById(movimentacaointernaDto_temp.getRegistroDto().getId());
			if (movimentacaointernaDto_temp.getId() == null) {
				movimentacaointernaDto_temp.setTermoMovimentacao(termoMovimentacao);
				movimentacaointernaDto_temp.setRegistro(registro_manipulado);
				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
				movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

				movimentacaointernaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

				// Same rule as the other branches: the registro needs a last movement with a
				// sequence, and the new one is that value plus 1.
				Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
				movimentacaointernaDto_temp.setSequencia(sequencia);
				movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());

				movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				movimentacaointernaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaointernaDto_temp.setUsuarioCadastro(usuarioSessao);

				new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em, usuarioSessao).validarInclusao();
				movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaointernaDto_temp);

				// Only the status changes. Last location and last movement keep their earlier
				// values, so a later new movement for this registro still numbers from the
				// previous one.
				registro_manipulado.setStatusRegistro(StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO);

				MovimentacaoInterna m_int = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao()
						.create(movimentacaoInterna_temp);
				listMovimentacoesInterna.add(m_int);

			} else {
				movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao()
						.findById(movimentacaointernaDto_temp.getId());
				movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
				movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());

				movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
				movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());

				new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em, usuarioSessao).validarAlteracao();
				movimentacaoInterna_temp = MovimentacaoInternaConverter
						.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaointernaDto_temp);
				movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao()
						.update(movimentacaoInterna_temp);
			}
		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	/**
	 * Edits the return of an internal loan. The received date drives everything here: it replaces
	 * the term date and dates every movement.
	 */
	private TermoMovimentacaoDto alterarRetornoDeEmprestimoInterno(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		// Set before the business checks, so the term DTO carries the session user from the first
		// check on.
		termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarMudancaLocalizacoesInternas();

		final TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());

		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();
		// Done after validarAlteracao, so that check still saw the term date sent in the request.
		termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDataRecebimento());

		MovimentacaoInterna movimentacaoInterna_temp = null;

		List<MovimentacaoInternaDto> movimentacaoInternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesInternasDto();

		Registro registro_temp = null;

		for (MovimentacaoInternaDto movimentacaoInternaDto_temp : movimentacaoInternaDtoListaAdd) {

			if (movimentacaoInternaDto_temp.getId() == null) {
				registro_temp = (Registro) getFactoryDao().getRegistroDao()
						.findById(movimentacaoInternaDto_temp.getRegistroDto().getId());

				movimentacaoInternaDto_temp.setUsuarioCadastro(usuarioSessao);
				movimentacaoInternaDto_temp.setTermoMovimentacao(termoMovimentacao);
				movimentacaoInternaDto_temp.setRegistro(registro_temp);

				// Requires an existing last movement for the registro. A last sequence of 3 makes
				// this movement 4.
				Long sequencia = registro_temp.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia + 1;
				movimentacaoInternaDto_temp.setSequencia(sequencia);
				movimentacaoInternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

				movimentacaoInternaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
				movimentacaoInternaDto_temp
						.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

				movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
				movimentacaoInternaDto_temp.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());
				movimentacaoInternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em, usuarioSessao).validarInclusao();
				movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao()
						.create(MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto_temp));

				// The returned item goes back to DISTRIBUIDO at the destination. The new movement
				// becomes its last, so any later movement numbers from this one.
				registro_temp.setUltimaLocalizacao(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

				registro_temp.setStatusRegistro(StatusRegistro.DISTRIBUIDO);

				registro_temp.setUltimaMovimentacao(movimentacaoInterna_temp);

				if (registro_temp instanceof Patrimonio)
					getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_temp);
				else
					getFactoryDao().getSequencialDao().update((Sequencial) registro_temp);

			} else {
				movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
				movimentacaoInternaDto_temp.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());

				movimentacaoInternaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
				movimentacaoInternaDto_temp
						.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

				// Validation here uses only request data and runs before the stored movement is
				// loaded.
				new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em, usuarioSessao).validarAlteracao();
				movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao()
						.findById(movimentacaoInternaDto_temp.getId());

				movimentacaoInterna_temp = MovimentacaoInternaConverter
						.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaoInternaDto_temp);
				movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao()
						.update(movimentacaoInterna_temp);
			}
		}
		// The term entity is saved as loaded. The received date and the other request fields reach
		// only the movements.
		getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);
		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	/**
	 * Edits an external-loan term between administrative entities. Only Patrimonio registros are
	 * accepted for new external movements.
	 */
	private TermoMovimentacaoDto alterarEmprestimoExterno(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		MovimentacaoExterna movimentacaoExterna_temp = null;
		List<Movimentacao> listaMovimentacoes = new ArrayList<Movimentacao>();

		// Loaded before validation because the external-location check receives both the stored
		// term and the request.
		TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());
		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao)
				.validarMudancaLocalizacoesExternas();
		new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

		TermoMovimentacaoConverter.getTermoMovimentacaoPersistido(termoMovimentacao, termoMovimentacaoDto);
		termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

		Registro registro_manipulado = null;

		for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
				.getMovimentacoesExternasDto()) {

			registro_manipulado = (Registro) getFactoryDao().getRegistroDao()
					.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
			if (movimentacaoExternaDto_temp.getId() == null) {

				movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
				movimentacaoExternaDto_temp.setRegistro(registro_manipulado);
				movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem());
				movimentacaoExternaDto_temp
						.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());

				movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

				// Needs an existing last movement with a sequence on the registro. A last sequence
				// of 12 gives 13.
				Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
				movimentacaoExternaDto_temp.setSequencia(sequencia);

				movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
				movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);

				new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarInclusao();
				movimentacaoExterna_temp = MovimentacaoExternaConverter
						.getMovimentacaoExterna(movimentacaoExternaDto_temp);
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) getFactoryDao()
						.getMovimentacaoExternaDao().create(movimentacaoExterna_temp);

				// The object passed to create becomes the registro's last movement, so the next
				// sequence counts from this one.
				registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);

				// By the time a non-Patrimonio registro reaches this point, its movement has
				// already been created. The unchecked TIPO_MOVIMENTACAO_NAO_DEFINIDO error then
				// ends the whole alteration.
				if (registro_manipulado instanceof Patrimonio) {
					registro_manipulado.setStatusRegistro(StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO);
					getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
					listaMovimentacoes.add(movimentacaoExterna);
				} else {
					new ThrowMachine();
					throw ThrowMachine.levantarErrosNegocioNaoChecado(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NAO_DEFINIDO);
				}
			} else {
				movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao()
						.findById(movimentacaoExternaDto_temp.getId());
				movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem());
				movimentacaoExternaDto_temp
						.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());
				movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
				movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarAlteracao();
				movimentacaoExterna_temp = MovimentacaoExternaConverter
						.getMovimentacaoExternaPersistido(movimentacaoExterna_temp, movimentacaoExternaDto_temp);
				movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao()
						.update(movimentacaoExterna_temp);
			}
		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

}
