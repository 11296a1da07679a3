/*
 * Declares data access for Patrimonio entities keyed by Long. It adds an eager load by id, lookups
 * by RP strings scoped to an EntidadeAdministrativa, and list searches driven by LeilaoBuscasDto
 * or RegistroBuscasDto filters.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IPatrimonioDao extends IDao<Patrimonio, Long> {
	Patrimonio findByIdEager(Long id);

	/**
	 * Returns a single Patrimonio for an RP string within the given orgao, with the
	 * verificaRPInativos flag passed straight through to the query.
	 */
	Patrimonio findByRP(String rp, EntidadeAdministrativa orgao, boolean verificaRPInativos) throws SistemaException, InternalException;

	/**
	 * Despite the name, the RPs arrive as a list of strings rather than as two bounds, and the
	 * whole result comes back as one list for the orgao.
	 */
	List<Patrimonio> findByInterval(List<String> rps, EntidadeAdministrativa orgao) throws SistemaException, InternalException;

	List<Patrimonio> findDisponiveisParaLeilao(LeilaoBuscasDto param) throws SistemaException, InternalException, NegocioException;

	List<Patrimonio> findVeiculosDisponiveisParaLeilao(LeilaoBuscasDto param) throws SistemaException, InternalException, NegocioException;

    List<Patrimonio> findByParameters(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;
}
