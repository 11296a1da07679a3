package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import javax.ejb.Stateless;

/**
 * Stateless service that deletes a movement term and rolls each affected registro back to the
 * movement that preceded the deleted one.
 */
@Stateless
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {
	/**
	 * Lookup array indexed by TipoMovimentacao ordinal; the switch statements use its values as
	 * case labels, not the ordinals themselves.
	 */
	private static int[] $SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao;

	/**
	 * Deletes a term according to its movement type. A type with no matching branch is ignored
	 * without error, and a null type fails on the first equals call.
	 */
	public void excluir(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		// Runs before any lookup, so a passport rejected here stops the call before anything is
		// read or deleted.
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
	 * For each movement in the term: validate it, delete it, then make the registro's previous
	 * movement its latest and restore status and location from it. The term itself is deleted
	 * last.
	 */
	private void excluirRecolhimento(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		Long sequencia = null;
		Long idRegistro = null;
		Registro registro = null;

		TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(
				termoMovimentacaoDto.getId());
		// Term-level validation runs before the loop, so a rejected term leaves every movement
		// untouched.
		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Each movement is expected to be either MovimentacaoInterna or MovimentacaoExterna; only
		// those branches set idRegistro and sequencia for the lookup below.
		for (Movimentacao movimentacao : termoMovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
			if (movimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				// Clears the registro's pointer to this movement before deleting it, so the
				// registro never references a deleted row.
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if (movimentacao instanceof MovimentacaoExterna) {
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter
						.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				// The external validator works on a DTO, so the movement is converted and given
				// the term's passport first.
				movimentacaoExternaDto.setPassaporte(termoMovimentacao.getPassaporte());
				new MovimentacaoExternaBusiness(movimentacaoExternaDto, usuarioSessao).validarExclusao();
				idRegistro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
				registro.setUltimaMovimentacao(null);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna);
			}
			// The previous movement of the same registro has sequence one lower. For example,
			// deleting sequence 5 makes the movement with sequence 4 the latest. A movement must
			// exist at that sequence, because its type is read below without a null check.
			sequencia--;
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,
					idRegistro);
			// Reloads the registro by id after the delete instead of reusing the instance taken
			// from the deleted movement.
			registro = (Registro) getFactoryDao().getRegistroDao().findById(idRegistro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();

			// Location is restored only when the previous movement is internal. After an external
			// one, unidadeLocalizacao and ultimaLocalizacao stay as they are.
			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			// restores the status that matches the type of the now latest movement
			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[ultimaMovimentacao.getTipo().ordinal()]) {
			case 1:
				registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				break;
			case 2:
				registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
				break;
			case 3:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				// Only this case and the next write the registro's latest ocorrencia back. The
				// ocorrencia is read for every movement but persisted only here.
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 4:
				registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				break;
			case 8:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
				break;
			// Other movement types keep the current status, but ultimaMovimentacao is still reset
			// below.
			default:
				break;
			}
			// Points the registro at the restored movement, replacing the null set before the
			// delete.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}

		// Deleted only after all of its movements have been removed and their registros rolled
		// back.
		getFactoryDao().getTermoMovimentacaoDao().delete(termoMovimentacao);
	}

	/**
	 * Same steps as excluirRecolhimento, applied to an internal transfer term: validate the term,
	 * delete each movement, roll its registro back to the movement one sequence earlier, then
	 * delete the term.
	 */
	private void excluirTransferenciaInterna(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {
		Long sequencia = null;
		Long idRegistro = null;
		Registro registro = null;

		TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(
				termoMovimentacaoDto.getId());
		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		for (Movimentacao movimentacao : termoMovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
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
			sequencia--;
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,
					idRegistro);
			registro = (Registro) getFactoryDao().getRegistroDao().findById(idRegistro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();

			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			// restores the status that matches the type of the now latest movement
			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[ultimaMovimentacao.getTipo().ordinal()]) {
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
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}

		getFactoryDao().getTermoMovimentacaoDao().delete(termoMovimentacao);
	}

	/**
	 * Same steps as excluirRecolhimento, applied to a maintenance/repair collection term.
	 */
	private void excluirRecolhimentoManutencaoReparo(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {
		Long sequencia = null;
		Long idRegistro = null;
		Registro registro = null;

		TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(
				termoMovimentacaoDto.getId());
		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		for (Movimentacao movimentacao : termoMovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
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
			sequencia--;
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,
					idRegistro);
			registro = (Registro) getFactoryDao().getRegistroDao().findById(idRegistro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();

			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			// restores the status that matches the type of the now latest movement
			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[ultimaMovimentacao.getTipo().ordinal()]) {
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
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}

		getFactoryDao().getTermoMovimentacaoDao().delete(termoMovimentacao);
	}

	/**
	 * Same steps as excluirRecolhimento, applied to an internal loan term.
	 */
	private void excluirEmprestimoInterno(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		Long sequencia = null;
		Long idRegistro = null;
		Registro registro = null;

		TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(
				termoMovimentacaoDto.getId());

		new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		for (Movimentacao movimentacao : termoMovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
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
			sequencia--;
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,
					idRegistro);
			registro = (Registro) getFactoryDao().getRegistroDao().findById(idRegistro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();

			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			// restores the status that matches the type of the now latest movement
			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[ultimaMovimentacao.getTipo().ordinal()]) {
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
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}

		getFactoryDao().getTermoMovimentacaoDao().delete(termoMovimentacao);
	}

}
