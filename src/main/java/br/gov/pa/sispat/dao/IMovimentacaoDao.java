/*
 * Declares data access for Movimentacao entities keyed by Long. It offers list searches by a
 * MovimentacaoDto or ApoioBuscasDto filter, a single lookup by a sequencia and registro id pair,
 * and a single latest-movement lookup by bem id.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.MovimentacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IMovimentacaoDao extends IDao<Movimentacao, Long> {

	List<Movimentacao> findByParameters(MovimentacaoDto param) throws SistemaException, InternalException;

	Movimentacao findBySequenciaAndRegistro(Long sequenciaId, Long registroId) throws SistemaException, InternalException;

	Movimentacao findUltimaMovimentacaoForRegistro(Long bemId) throws SistemaException, InternalException;

	List<Movimentacao> findByAllForManutencaoReparoParameters(ApoioBuscasDto param) throws SistemaException, InternalException;

	/**
	 * Unlike the other methods here, it declares no checked exceptions and returns a Long rather
	 * than an entity, taking three ids plus a StatusRegistro.
	 */
	Long findByTermoANDStatusRegistro(Long termoId, Long registroId, Long tipoMovimentacaoId, StatusRegistro statusRegistro);
}
