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
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import javax.ejb.Stateless;

/**
 * Stateless service that undoes movement terms. Each exclusion loads the term, validates it,
 * deletes each of its movements and points the affected registro back at the preceding movement.
 * The term itself is deleted last.
 */
@Stateless
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {

	/** Excluir os termos gravados para Retorno al Unidade de Localiacao da Manutencao Reparo  
	 * @throws NegocioUncheckedException 
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioException 
	 * @throws PassaportInvalidoException 
	 */
	private void excluirRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// For each movement of the term, the registro is rolled back to the movement whose
		// sequence is one lower on the same registro. Its location and status are taken from that
		// predecessor. Only ordinals 0, 1, 2, 3, 7 and 10 change the status; any other type keeps
		// the current status.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		// The term is validated as a whole before any movement is touched.
		TermoMovimentacao termomovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){
			
			registro = movimentacao.getRegistro();
			if ( movimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				// Each movement is validated just before its own deletion. If a later movement
				// fails validation, the earlier ones in the loop have already been deleted in this
				// call.
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				
				
				// The registro stops referencing the movement before that movement is deleted, so
				// it never points at a removed row.
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if ( movimentacao instanceof MovimentacaoExterna ) {
				
				MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter.getMovimentacaoExternaDto((MovimentacaoExterna) movimentacao);
				// External validation runs on a DTO built from the entity. The term's passport is
				// set on that DTO so the validation sees it.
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
			// Sequences are taken as consecutive per registro, so deleting sequence 5 restores
			// sequence 4. A predecessor must exist, because its type is read below without a null
			// check.
			Movimentacao ultimaMovimentacao = ((Movimentacao)getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));
			
			// The registro is fetched again by id after the delete instead of reusing the instance
			// taken from the deleted movement.
			registro = (Registro) getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = (Ocorrencia) registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
			if ( ultimaMovimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				
				// Only an internal predecessor moves the registro; an external predecessor leaves
				// unit and last location as they were. Both fields take the destination unit here.
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				}
			// Atualizando o Status do Registro (os casos seguem a ordem de declaracao de TipoMovimentacao)
			switch ( ultimaMovimentacao.getTipo().ordinal() ) {
				
				case 0:
					registro.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
					break;
				case 1:
					registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
					break;
				case 2:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO);
					// Only the RECOLHIDO and EMPRESTIMO_INTERNO branches write the registro's
					// latest occurrence back.
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 3: 
					registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
					getFactoryDao().getOcorrenciaDao().update(ocorrencia);
					break;
				case 7:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					break;
				// Ordinal 10 is mapped only in this method. The other exclusions leave the status
				// unchanged for it.
				case 10:
					registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					break;
				default:
					break;
					
			}
			// This runs for every predecessor type, including the ones the switch skips.
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		// The term is deleted only after all of its movements are gone.
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	/** Excluir os termos gravados para devolucao do emprestimo interno */
	private void excluirRetornoDeEmprestimoInterno(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// Every movement of this term is cast to MovimentacaoInterna without a type check. A term
		// that holds any other kind of movement fails with a ClassCastException. The same cast
		// applies to the predecessor found by sequence.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){

			registro = movimentacao.getRegistro();
			// The registro is taken from the movement before the delete, since the movement is no
			// longer read afterwards.
			MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
			new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
			id_registro= movimentacao.getRegistro().getId();
			sequencia = movimentacao.getSequencia();

			registro.setUltimaMovimentacao(null);
			// excluo a ultima movimentacao
			getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			

			// agora decremento sequencia e busco a ultima movimentacao para setar no registro e utilizo a contagem de movimentacao

			sequencia = sequencia-1;
			Movimentacao ultimaMovimentacao = ((Movimentacao)getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));

			registro = (Registro) getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = (Ocorrencia) registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
				MovimentacaoInterna ultimaMovimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;

				registro.setUnidadeLocalizacao(ultimaMovimentacaoInterna.getUnidadeLocalizacaoDestino());
				// Unlike the other exclusions, the current unit comes from the predecessor's
				// destination but the last location comes from its origin.
				registro.setUltimaLocalizacao(ultimaMovimentacaoInterna.getUnidadeLocalizacaoOrigem());
				// The status is always EMPRESTIMO_INTERNO, whatever the predecessor's type, and
				// the latest occurrence is always written back.
				registro.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				getFactoryDao().getOcorrenciaDao().update(ocorrencia);
				
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	
	}

	/** Excluir os termos gravados para emprestimo externo  
	 * @throws NegocioUncheckedException 
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioException 
	 * @throws PassaportInvalidoException */
	private void excluirEmprestimoExterno(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// Same flow and status mapping as the return to the location unit, except that ordinal 10
		// is not mapped and keeps the current status.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){
			
			registro = movimentacao.getRegistro();
			if ( movimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if ( movimentacao instanceof MovimentacaoExterna ) {
				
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
			Movimentacao ultimaMovimentacao = ((Movimentacao)getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));
			
			registro = (Registro) getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = (Ocorrencia) registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
			if ( ultimaMovimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			
				}
			// Atualizando o Status do Registro (os casos seguem a ordem de declaracao de TipoMovimentacao)
			switch ( ultimaMovimentacao.getTipo().ordinal() ) {
				
				// Same status mapping as the return to the location unit, minus ordinal 10.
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
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}
	

	/** Excluir os termos gravados para transferencia externa  
	 * @throws NegocioUncheckedException 
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioException 
	 * @throws PassaportInvalidoException */
	private void excluirTrasnferenciaExterna(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// Same flow as the other exclusions. Every mapped predecessor type sets the registro to
		// BAIXADO, so the registro stays written off whatever movement it falls back to.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){
			
			registro = movimentacao.getRegistro();
			if ( movimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if ( movimentacao instanceof MovimentacaoExterna ) {
				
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
			Movimentacao ultimaMovimentacao = ((Movimentacao)getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));
			
			registro = (Registro) getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = (Ocorrencia) registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
			if ( ultimaMovimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			
				}
			// Atualizando o Status do Registro (os casos seguem a ordem de declaracao de TipoMovimentacao)
			switch ( ultimaMovimentacao.getTipo().ordinal() ) {
				
				// Ordinals 0, 1, 2, 3 and 7 all give BAIXADO; the occurrence is written back only
				// for 2 and 3. Any other ordinal keeps the current status.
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
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}
	
	
	/** Excluir os termos gravados para cessao 
	 * @throws NegocioUncheckedException 
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioException 
	 * @throws PassaportInvalidoException */
	private void excluirCessao(TermoMovimentacaoDto termoMovimentacaoDto)   throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// Same flow and status mapping as the external loan exclusion, with no case for ordinal
		// 10.
		Long sequencia = null;
		Long id_registro = null;
		Registro registro = null;
		TermoMovimentacao termomovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());
		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto, usuarioSessao).validarExclusao();
		// Guardo o ultimo objeto do registro para que apos deletar a ultima movimentacao eu possa
		//salvar o registro com a ultima movimentacao
		for ( Movimentacao movimentacao : termomovimentacao.getMovimentacoes() ){
			
			registro = movimentacao.getRegistro();
			if ( movimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) movimentacao;
				new MovimentacaoInternaBusiness(movimentacaoInterna, em, usuarioSessao).validarExclusao();
				id_registro= movimentacao.getRegistro().getId();
				sequencia = movimentacao.getSequencia();
				
				
				
				registro.setUltimaMovimentacao(null);
				// excluo a ultima movimentacao
				getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna);
			} else if ( movimentacao instanceof MovimentacaoExterna ) {
				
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
			Movimentacao ultimaMovimentacao = ((Movimentacao)getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,id_registro));
			
			registro = (Registro) getFactoryDao().getRegistroDao().findById(id_registro);
			// Ultima Ocorrencia para gravar alguma alteracao
			Ocorrencia ocorrencia = (Ocorrencia) registro.getUltimaOcorrencia();
			// Comecando atualizar o registro a partir da nova ultima movimentacao
			if ( ultimaMovimentacao instanceof MovimentacaoInterna ) {
				MovimentacaoInterna movimentacaoInterna = (MovimentacaoInterna) ultimaMovimentacao;
				
				registro.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			
				}
			// Atualizando o Status do Registro (os casos seguem a ordem de declaracao de TipoMovimentacao)
			switch ( ultimaMovimentacao.getTipo().ordinal() ) {
				
				// Same status mapping as the external loan exclusion.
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
			registro.setUltimaMovimentacao(ultimaMovimentacao);
		}
		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

}
