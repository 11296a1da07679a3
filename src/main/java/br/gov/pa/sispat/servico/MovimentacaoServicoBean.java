/*
 * Serves movement searches as a stateless EJB. One method sends search parameters straight to the
 * movement DAO. The other builds a list of maintenance and repair movements with one entry per
 * term, for the session user. That second method first resolves the user from the passport, stores
 * it in the search DTO and runs business validation. Only then does it query, and it marks each
 * kept DTO deletable and editable when the term's total movement count equals its count filtered
 * by the status tied to the movement type.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.converter.MovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;

/**
 * The Class MovimentacaoServicoBean.
 */
@Stateless
public class MovimentacaoServicoBean extends AbstractSispatServico implements MovimentacaoServicoLocal
{


	/* (non-Javadoc)
	 * @see br.gov.pa.sispat.servico.MovimentacaoServicoLocal#buscar(br.gov.pa.sispat.dto.MovimentacaoDto)
	 */
	public List<MovimentacaoDto> buscar( MovimentacaoDto movimentacaoDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		// No session user or validation step runs here; the DTO itself is the filter passed to the
		// DAO.
		List<Movimentacao> movimentacaoLista = getFactoryDao().getMovimentacaoDao().findByParameters( movimentacaoDto );

		return MovimentacaoConverter.getMovimentacaoDtoLista( movimentacaoLista );
	}

	public List<MovimentacaoDto> buscarMovimentacaoManutencaoReparoAll(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Sets the inherited usuarioSessao field from the passport; the next lines read that
		// field, so this call must come first.
		this.buscarUsuarioSessao( apoioBuscasDto.getPassaporte() );
		apoioBuscasDto.setUsuarioSispat(usuarioSessao);
		// The business object receives the DTO with the user already set, the entity manager and
		// the user, and validarBusca runs before the query.
		MovimentacaoInternaBusiness business = new MovimentacaoInternaBusiness(apoioBuscasDto, em, usuarioSessao);
		business.validarBusca();
		List<Movimentacao> movimentacaoLista = getFactoryDao().getMovimentacaoDao().findByAllForManutencaoReparoParameters( apoioBuscasDto );
		List<MovimentacaoDto> movimentacaoDtos = new ArrayList<MovimentacaoDto>();

		Long count_movimentacao = null;
		Long count_com_mesmo_status = null;
		StatusRegistro statusRegistro = null;
		
		// Term numbers already emitted, kept separately for movement terms (termoMo) and
		// maintenance-repair terms (termoMa); only the first movement seen for a term number
		// yields a DTO.
		List<String> termoMa = new ArrayList<String>();
		List<String> termoMo = new ArrayList<String>();

	for (Movimentacao movimentacao : movimentacaoLista) {

			MovimentacaoDto mov = MovimentacaoConverter.getMovimentacaoDto(movimentacao);	
			
			// Both flags start false and are raised only when the two counts below match.
			mov.setExcluir(false);
			mov.setAlterar(false);
			
			
			// Movement types not listed in this switch add nothing to the result.
			switch (mov.getTipoMovimentacao()) {
						
			case ManutencaoReparoInterno:
						
						// ManutencaoReparoInterno shares termoMo with
						// RetornoPorManutencaoReparoParaUnidadeLocalizacao, so a term number
						// already seen under either type is skipped for both.
						if (!termoMo.contains(mov.getTermoMovimentacao().getNumTermo())){
							statusRegistro = StatusRegistro.RECOLHIDO_PARA_MANUTENCAO;
							
							// Both counts are keyed on the term id, not the number checked above;
							// the first leaves the status null and the second filters by
							// statusRegistro.
							count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, mov.getTermoMovimentacao().getId(), null, null);
							count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, mov.getTermoMovimentacao().getId(), null, statusRegistro);
							
							// Example: a term with 3 movements, all 3 counted as
							// RECOLHIDO_PARA_MANUTENCAO, enables excluir and alterar; with only 2,
							// both stay false.
							if (count_movimentacao.equals(count_com_mesmo_status)){
								mov.setExcluir(true);
								mov.setAlterar(true);
							}
							movimentacaoDtos.add(mov);
							termoMo.add(mov.getTermoMovimentacao().getNumTermo());
						}
						break;
										
			case ManutencaoReparo:
						
						// Shares termoMa with RetornoPorManutencaoReparo, so one term number
						// cannot yield a DTO under both types.
						if (!termoMa.contains(mov.getTermoManutencaoReparo().getNumTermo())){
							statusRegistro = StatusRegistro.MANUTENCAO;
							
							// Here the term id goes in the third argument, the maintenance-repair
							// term slot, and MANUTENCAO is the status checked.
							count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, mov.getTermoManutencaoReparo().getId(), null);
							count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, mov.getTermoManutencaoReparo().getId(), statusRegistro);
							
							if (count_movimentacao.equals(count_com_mesmo_status)){
								mov.setExcluir(true);
								mov.setAlterar(true);
							}
							movimentacaoDtos.add(mov);
							termoMa.add(mov.getTermoManutencaoReparo().getNumTermo());
						}
						break;

			case RetornoPorManutencaoReparo:
					
					if (!termoMa.contains(mov.getTermoManutencaoReparo().getNumTermo())){
						// Return movements are checked against RECOLHIDO_PARA_MANUTENCAO on the
						// maintenance-repair term.
						statusRegistro = StatusRegistro.RECOLHIDO_PARA_MANUTENCAO;
						
						count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, mov.getTermoManutencaoReparo().getId(), null);
						count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, null, mov.getTermoManutencaoReparo().getId(), statusRegistro);
						
						if (count_movimentacao.equals(count_com_mesmo_status)){
							mov.setExcluir(true);
							mov.setAlterar(true);
						}
							movimentacaoDtos.add(mov);
							termoMa.add(mov.getTermoManutencaoReparo().getNumTermo());
						}
					break;
		
			case RetornoPorManutencaoReparoParaUnidadeLocalizacao:
						
						if (!termoMo.contains(mov.getTermoMovimentacao().getNumTermo())){
							// This case checks DISTRIBUIDO on the movement term.
							statusRegistro = StatusRegistro.DISTRIBUIDO;
							
							count_movimentacao = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, mov.getTermoMovimentacao().getId(), null, null);
							count_com_mesmo_status = getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, mov.getTermoMovimentacao().getId(), null, statusRegistro);
							
							if (count_movimentacao.equals(count_com_mesmo_status)){
								mov.setExcluir(true);
								mov.setAlterar(true);
							}
							movimentacaoDtos.add(mov);
							termoMo.add(mov.getTermoMovimentacao().getNumTermo());
						}
						break;	
							
		}

}
	return movimentacaoDtos;
}

   
}
