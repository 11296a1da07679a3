package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;
import java.util.Date;
import java.util.List;
import javax.ejb.Stateless;

/**
 * Stateless session bean that undoes termos and movimentacoes by deleting them and stepping each
 * registro back to the movimentacao with the next lower sequencia.
 */
@Stateless()
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {

	private void excluirRetornoCessao(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		// If validation throws, nothing has been deleted yet.
		new br.gov.pa.sispat.business.TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, this.usuarioSessao).validarExclusao();
		// id_registro and sequencia are set only in the two branches below, and the step back
		// reads whatever they hold.
		for (Movimentacao movimentacao : termomovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
			if (movimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, this.em, this.usuarioSessao).validarExclusao();
				id_registro = movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				// The registro's link to this movimentacao is cleared before the delete, so it no
				// longer points at the removed row.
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
			// Deleting sequencia 5 looks up sequencia 4 of the same registro. If none exists,
			// ultimaMovimentacao is null and getTipo below throws.
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, id_registro);
			// The registro is reloaded by id after the delete, and the restore is applied to this
			// instance.
			registro = (Registro) getFactoryDao().getRegistroDao().findById(id_registro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();
			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}
			// A tipo without a case keeps the current status but still becomes the registro's
			// ultimaMovimentacao.
			switch (ultimaMovimentacao.getTipo()) {
			case NaoDistribuido:
				registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				break;
			case TranferenciaInterna:
				registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
				break;
			case Recolhimento:
				registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
				// The registro's latest ocorrencia is passed to update only for Recolhimento,
				// EmprestimoInterno, RetornoEmprestimo and RetornoPorCessao.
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
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		// The termo is deleted only after all of its movimentacoes.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	/**
	 * Same steps as excluirRetornoCessao, except that RetornoEmprestimo and RetornoPorCessao have
	 * no case here and leave the status unchanged.
	 */
	private void excluirRetornoEmprestimo(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		new br.gov.pa.sispat.business.TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, this.usuarioSessao).validarExclusao();
		for (Movimentacao movimentacao : termomovimentacao.getMovimentacoes()) {
			registro = movimentacao.getRegistro();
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
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, id_registro);
			registro = (Registro) getFactoryDao().getRegistroDao().findById(id_registro);
			Ocorrencia ocorrencia = registro.getUltimaOcorrencia();
			if (ultimaMovimentacao instanceof MovimentacaoInterna) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}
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
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	/**
	 * Deletes the termo after undoing each external movimentacao listed in the dto rather than in
	 * the stored termo.
	 */
	private void excluirReaproveitamento(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		TermoMovimentacao termomovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		new br.gov.pa.sispat.business.TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, this.usuarioSessao).validarExclusao();
		List<MovimentacaoExternaDto> movimentacaoExternaDtos = termoMovimentacaoDto.getMovimentacoesExternasDto();
		for (MovimentacaoExternaDto movimentacaoExternaDto : movimentacaoExternaDtos) {
			removerItensDaListaDeMovimentacaoExterna(movimentacaoExternaDto);
		}
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	/**
	 * Undoes one stored external movimentacao by stepping its registro back to the movimentacao
	 * one sequencia lower and then deleting it.
	 */
	public void removerItensDaListaDeMovimentacaoExterna(MovimentacaoExternaDto movimentacaoExternaDto) throws SistemaException, InternalException {
		MovimentacaoExterna movimentacaoExterna_temp = null;
		// A dto without an id was never stored, so nothing is undone for it.
		if (movimentacaoExternaDto.getId() != null) {
			movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao().findById(movimentacaoExternaDto.getId());
			Registro registro_da_movimentacao = movimentacaoExterna_temp.getRegistro();
			if (movimentacaoExterna_temp.getTipo().equals(TipoMovimentacao.Reaproveitamento)) {
				// undo the authorization of the requisicao of the alienated good
				RequisicaoBensAlienados requisicaoBensAlienados = getFactoryDao().getRequisicaoDao().findByPatrimonio(registro_da_movimentacao.getId());
				// Clearing the autorizacao fields and setting autorizado to FALSO returns the
				// requisicao to unauthorized, while the atualizacao fields record who undid it.
				requisicaoBensAlienados.setDataAtualizacao(new Date());
				requisicaoBensAlienados.setDataAutorizacao(null);
				requisicaoBensAlienados.setUsuarioAtualizacao(this.usuarioSessao);
				requisicaoBensAlienados.setUsuarioAutorizacao(null);
				requisicaoBensAlienados.setAutorizado(TipoBoleano.FALSO);
				getFactoryDao().getRequisicaoDao().update(requisicaoBensAlienados);
				Movimentacao ultima_movimentacao = null;

				// The step back starts from the registro's latest movimentacao, not from the one
				// being deleted, so this assumes the deleted movimentacao is the latest. For
				// example, a latest sequencia of 7 restores from sequencia 6.
				Long sequencia = registro_da_movimentacao.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia - 1;
				ultima_movimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, registro_da_movimentacao.getId());
				registro_da_movimentacao.setUltimaMovimentacao(ultima_movimentacao);
				// Reaproveitamento always returns the registro to DISPONIVEL_LEILAO, whatever the
				// previous tipo was. The cast below requires the registro to be a Patrimonio.
				registro_da_movimentacao.setStatusRegistro(StatusRegistro.DISPONIVEL_LEILAO);
				getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_da_movimentacao);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna_temp);
			} else {
				Movimentacao ultima_movimentacao = null;
				Long sequencia = registro_da_movimentacao.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia - 1;
				ultima_movimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, registro_da_movimentacao.getId());
				registro_da_movimentacao.setUltimaMovimentacao(ultima_movimentacao);
				switch (ultima_movimentacao.getTipo()) {
				// NaoDistribuido, TranferenciaInterna, Recolhimento, EmprestimoInterno and
				// ManutencaoReparo are cast to MovimentacaoInterna, so those tipos must come from
				// internal movimentacoes or the cast throws.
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
				// EmprestimoInterno and ManutencaoReparo change only ultimaLocalizacao;
				// unidadeLocalizacao keeps its current value.
				case EmprestimoInterno:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
					registro_da_movimentacao.setUltimaLocalizacao(((MovimentacaoInterna) ultima_movimentacao).getUnidadeLocalizacaoDestino());
					break;
				// A previous Cessao or EmprestimoExterno also marks the registro INATIVO.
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
				// A previous tipo without a case here becomes DISTRIBUIDO.
				default:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					break;
				}
				getFactoryDao().getRegistroDao().update(registro_da_movimentacao);
				getFactoryDao().getMovimentacaoExternaDao().delete(movimentacaoExterna_temp);

			}
		}
	}

	/**
	 * Undoes one stored internal movimentacao by stepping its registro back to the movimentacao
	 * one sequencia lower and then deleting it.
	 */
	public void removerItensDaListaDeMovimentacaoInterna(MovimentacaoInternaDto movimentacaoInternaDto) throws SistemaException, InternalException {
		MovimentacaoInterna movimentacaoInterna_temp = null;
		// A dto without an id was never stored, so nothing is undone for it.
		if (movimentacaoInternaDto.getId() != null) {
			movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao().findById(movimentacaoInternaDto.getId());
			Registro registro_da_movimentacao = movimentacaoInterna_temp.getRegistro();
			Movimentacao ultima_movimentacao = null;
			Long sequencia = registro_da_movimentacao.getUltimaMovimentacao().getSequencia();
			sequencia = sequencia - 1;
			// the first transfer of a registro leaves no previous movimentacao to restore
			if (movimentacaoInterna_temp.getTipo().equals(TipoMovimentacao.TranferenciaInterna) && sequencia == 0) {
				registro_da_movimentacao.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
				getFactoryDao().getRegistroDao().update(registro_da_movimentacao);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna_temp);
			} else {
				ultima_movimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, registro_da_movimentacao.getId());
				// Only an internal previous movimentacao carries a destination unit; otherwise the
				// location is left as it is.
				if (ultima_movimentacao instanceof MovimentacaoInterna) {
					MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultima_movimentacao;
					registro_da_movimentacao.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
					registro_da_movimentacao.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				}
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
				// A previous tipo without a case here becomes DISTRIBUIDO.
				default:
					registro_da_movimentacao.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					break;
				}

				registro_da_movimentacao.setUltimaMovimentacao(ultima_movimentacao);
				getFactoryDao().getRegistroDao().update(registro_da_movimentacao);
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna_temp);
			}
		}
	}

}
