/*
 * Declares data access for Registro entities keyed by Long. Eighteen of its twenty-three methods
 * take a RegistroBuscasDto filter, but the results come in three element types, Registro,
 * Patrimonio or Sequencial, so callers must pick the method matching the type they need.
 * Single-result lookups use an RP string with orgao, a bem id, or a bem id with entidade id and
 * Situacao.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IRegistroDao extends IDao<Registro, Long> {
    /**
     * Returns a Long rather than a boolean for the numero and orgao check, and is the only method
     * here declaring no checked exceptions.
     */
    Long existeNumeroRegistro(String numeroRegistro, EntidadeAdministrativa orgao);

    Registro findByRP(String rp, EntidadeAdministrativa orgao, boolean verificaRPInativos) throws SistemaException, InternalException;

    List<Registro> findByParameters(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    List<Registro> findByParametersByAgente(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    /**
     * The methods from here through findBensMovimentacaoExternaPorReaproveitamentoByParameters
     * return Patrimonio lists even though this DAO is typed to Registro. The first three declare
     * only SistemaException and InternalException, and the rest add NegocioException.
     */
    List<Patrimonio> findDisponiveisInOrgao(RegistroBuscasDto param) throws SistemaException, InternalException;

    List<Patrimonio> findInserviveisForAvaliacao(RegistroBuscasDto param) throws SistemaException, InternalException;

    List<Patrimonio> findInserviveisForRequisicao(RegistroBuscasDto param) throws SistemaException, InternalException;

    List<Patrimonio> findPatrimoniosForBaixa(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    List<Patrimonio> findPatrimonioParaRequisicaoDeReaproveitamento(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    List<Patrimonio> findBensMovimentacaoExternaPorReaproveitamentoByParameters(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    /**
     * Takes a raw unit id as a Long, unlike the filter-based searches around it.
     */
    List<Registro> findByUnidadeLocalizacao(Long unidadeId) throws SistemaException, InternalException;

	Registro findUltimoRegistroByBem(Long bemId) throws SistemaException, InternalException;

    List<Registro> findBensMovimentacaoInternaByParameters(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

	List<Registro> findBensMovimentacaoExternaByParameters(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    List<Registro> findBensDoacaoByParameters(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    List<Registro> findBensMovimentacaoExternaForManutencaoReparoByParameters(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

	/**
	 * The only search here that returns Sequencial elements rather than Registro or Patrimonio.
	 */
	List<Sequencial> findBensMovimentacaoRetornoByParameters(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

	List<Registro> findBensForRetornoOfManutencaoReparoByParameters(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    /**
     * This method and findBemForIncorporacao return Patrimonio again, while the two
     * findBemForRecerber variants after them return Registro.
     */
    List<Patrimonio> findBensParaRecebimentoDeRetorno(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    List<Patrimonio> findBemForIncorporacao(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

    List<Registro> findBemForRecerber(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException;

     List<Registro> findBemForRecerberEmprestimoInterno(RegistroBuscasDto param) throws SistemaException, InternalException, NegocioException ;

    /**
     * Combines a bem id, an entidade id and a Situacao into one lookup returning a single
     * Registro.
     */
    Registro findBy(Long bemId, Long entidadeId, Situacao situacao) throws SistemaException, InternalException;
}
