/*
 * Searches RelacaoBensInserviveis records with a JPQL query assembled from a RelatoriosBuscasDto,
 * then binds each named parameter under the same condition that added its clause. An id
 * short-circuits every other filter. Otherwise the termo number and date, a date range, the
 * termoBaixa number, the administrative entity, and the registro number or material description of
 * the linked baixas are ANDed. The last two filters need a join through the termoBaixa's
 * baixasPatrimonio, and that join is added only when one of them is filled.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.entity.RelacaoBensInserviveis;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class RelacaoBensInserviveisDao extends
        AbstractEntityNonPaginatedDao<RelacaoBensInserviveis, Integer> implements
        IRelacaoBensInserviveisDao
{

    /**
     * @param persistenceUnit
     */
    public RelacaoBensInserviveisDao(String persistenceUnit)
    {
        super(persistenceUnit);
    }

    /**
     * @param em
     */
    public RelacaoBensInserviveisDao(EntityManager em)
    {
        super(em);
    }

    @Override
    public List<RelacaoBensInserviveis> findByParameters(RelatoriosBuscasDto parametros)
            throws SistemaException, InternalException, NegocioException
    {
        // DISTINCT collapses the repeats the LEFT JOIN produces, one row per baixa of the same
        // termo.
        StringBuffer srtQuery = new StringBuffer(
                "SELECT DISTINCT r FROM RelacaoBensInserviveis r  ");
        // The join is added whenever numeroRegistro or descricaoMaterial is filled, even when an
        // id then skips those filters. The baixa alias exists only in that case, so the filters
        // that use it are guarded by the same two checks.
        if (!SispatStringUtil.isEmpty(parametros.getNumeroRegistro())
                || !SispatStringUtil.isEmpty(parametros.getDescricaoMaterial())) {
            srtQuery.append("LEFT JOIN r.termoBaixa.baixasPatrimonio AS baixa ");
        }
        // The always-true WHERE 0 = 0 lets each optional filter, the first included, start with
        // AND, and a DTO with nothing set returns every record ordered by id.
        srtQuery.append("WHERE 0 = 0 ");

        if (parametros.getId() != null) {
            srtQuery.append(" AND r.id = :id");
        } else {
            if (!SispatStringUtil.isEmpty(parametros.getNumeroTermo())) {
                srtQuery.append(" AND r.numeroTermo = :numeroTermo");
            }
            // The termo date and the range are independent: if both are set, a record must equal
            // dataTermo and also satisfy the range condition.
            if (parametros.getDataTermo() != null) {
                srtQuery.append(" AND r.dataTermo = :dataTermo");
            }
            // Both bounds give an inclusive range. A single bound matches only that exact date,
            // through its own parameter.
            if (parametros.getDataInicio() != null && parametros.getDataFim() != null) {
                srtQuery.append(" AND r.dataTermo BETWEEN :dataInicio AND :dataFim ");
            } else if (parametros.getDataInicio() != null && parametros.getDataFim() == null) {
                srtQuery.append(" AND r.dataTermo = :dataInicio");
            } else if (parametros.getDataInicio() == null && parametros.getDataFim() != null) {
                srtQuery.append(" AND r.dataTermo = :dataFim");
            }
            if (!SispatStringUtil.isEmpty(parametros.getNumeroTermoBaixa())) {
                srtQuery.append(" AND r.termoBaixa.numeroTermo = :termoBaixa");
            }
            if (parametros.getEntidadeAdministrativa() != null) {
                srtQuery.append(" AND r.entidadeAdministrativa = :entidadeAdministrativa");
            }
            if (!SispatStringUtil.isEmpty(parametros.getNumeroRegistro())) {
                // This matches when any baixa of the termo refers to a patrimonio with this
                // registro number.
                srtQuery.append(" AND baixa.patrimonio.numeroRegistro  = :numeroRegistro");
            }
            if (!SispatStringUtil.isEmpty(parametros.getDescricaoMaterial())) {
                srtQuery.append(" AND baixa.patrimonio.bem.material.descricao LIKE :descricaoMaterial");
            }
        }

        srtQuery.append(" ORDER BY r.id ");

        // The binding below mirrors the clause pass condition by condition; an unbound or extra
        // named parameter makes the query fail.
        Query query = this.createQuery(srtQuery.toString(), 100);

        if (parametros.getId() != null) {
            query.setParameter("id", parametros.getId());
        } else {

            if (!SispatStringUtil.isEmpty(parametros.getNumeroTermo())) {
                query.setParameter("numeroTermo", parametros.getNumeroTermo());
            }
            if (parametros.getDataTermo() != null) {
                query.setParameter("dataTermo", parametros.getDataTermo());
            }
            if (parametros.getDataInicio() != null && parametros.getDataFim() != null) {
                query.setParameter("dataInicio", parametros.getDataInicio());
                query.setParameter("dataFim", parametros.getDataFim());
            } else if (parametros.getDataInicio() != null && parametros.getDataFim() == null) {
                // A single bound uses its own name, so a value from getDataTermo() is kept.
                query.setParameter("dataInicio", parametros.getDataInicio());
            } else if (parametros.getDataInicio() == null && parametros.getDataFim() != null) {
                query.setParameter("dataFim", parametros.getDataFim());
            }
            if (!SispatStringUtil.isEmpty(parametros.getNumeroTermoBaixa())) {
                query.setParameter("termoBaixa", parametros.getNumeroTermoBaixa());
            }
            if (parametros.getEntidadeAdministrativa() != null) {
                query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
            }
            if (!SispatStringUtil.isEmpty(parametros.getNumeroRegistro())) {
                query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
            }
            // The match style comes from the caller through getTcDescricaoMaterial rather than
            // being fixed, and the text is passed through StrQuerySispat.filtra with
            // ALFA_E_NUMEROS.
            if (!SispatStringUtil.isEmpty(parametros.getDescricaoMaterial())) {
                query.setParameter("descricaoMaterial", StrQuerySispat.filtra(parametros
                        .getDescricaoMaterial(), parametros.getTcDescricaoMaterial(), StrQuerySispat.ALFA_E_NUMEROS));
            }
        }

        return query.getResultList();
    }
}
