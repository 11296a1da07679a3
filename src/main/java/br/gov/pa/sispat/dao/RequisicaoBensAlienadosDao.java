/*
 * Reads RequisicaoBensAlienados records for two search forms and for a single patrimonio. The
 * RequisicaoBensAlienadosDto search compares each filled field for equality. The ApoioBuscasDto
 * search filters by requesting entity, registro number and material description. findByPatrimonio
 * returns one requisition for a patrimonio id. Both searches build their JPQL text first and then
 * bind parameters under the same conditions, so each clause and its binding have to be kept in
 * step.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;
import javax.persistence.NonUniqueResultException;

public class RequisicaoBensAlienadosDao extends
        AbstractEntityNonPaginatedDao<RequisicaoBensAlienados, Long> implements
        IRequisicaoBensAlienadosDao
{

    /**
     * @param persistenceUnit
     */
    public RequisicaoBensAlienadosDao(String persistenceUnit)
    {
        super(persistenceUnit);
    }

    /**
     * @param em
     */
    public RequisicaoBensAlienadosDao(EntityManager em)
    {
        super(em);
    }

    /**
     * An id makes every other field irrelevant. Otherwise each non-null field adds an equality
     * filter, and a DTO with nothing set returns all requisitions.
     */
    @Override
    public List<RequisicaoBensAlienados> findByParameters(RequisicaoBensAlienadosDto parametros)
            throws SistemaException, InternalException
    {
        // The always-true WHERE 0 = 0 lets every optional filter, the first included, be appended
        // with a leading AND.
        StringBuffer srtQuery = new StringBuffer(
                "SELECT r FROM RequisicaoBensAlienados r WHERE 0 = 0 ");

        if (parametros.getId() != null) {
            srtQuery.append(" AND r.id = :id");
        } else {
            if (parametros.getAutorizado() != null) {
                srtQuery.append(" AND r.autorizado = :autorizado");
            }
            if (parametros.getDataAtualizacao() != null) {
                srtQuery.append(" AND r.dataAtualizacao = :dataAtualizacao");
            }
            if (parametros.getDataAutorizacao() != null) {
                srtQuery.append(" AND r.dataAutorizacao = :dataAutorizacao");
            }
            if (parametros.getDataRequisicao() != null) {
                srtQuery.append(" AND r.dataRequisicao = :dataRequisicao");
            }
            if (parametros.getId() != null) {
                srtQuery.append(" AND r.id = :id");
            }
            // The owning entity and the requesting entity are separate attributes with separate
            // filters; setting both requires both to match.
            if (parametros.getEntidadeAdministrativa() != null) {
                srtQuery.append(" AND r.entidadeAdministrativa = :entidadeAdministrativa");
            }
            if (parametros.getEntidadeAdministrativaRequisicao() != null) {
                srtQuery
                        .append(" AND r.entidadeAdministrativaRequisicao = :entidadeAdministrativaRequisicao");
            }
            if (parametros.getPatrimonio() != null) {
                srtQuery.append(" AND r.patrimonio = :patrimonio");
            }
            if (parametros.getUsuarioAutorizacao() != null) {
                srtQuery.append(" AND r.usuarioAutorizacao = :usuarioAutorizacao");
            }
        }

        srtQuery.append(" ORDER BY r.id ");

        /* Cria uma query */
        Query query = this.createQuery(srtQuery.toString(), -1);

        // The binding pass repeats the clause conditions; an unbound name or a name bound without
        // its clause makes the query fail.
        if (parametros.getId() != null) {
            query.setParameter("id", parametros.getId());
        } else {

            if (parametros.getAutorizado() != null) {
                query.setParameter("autorizado", parametros.getAutorizado());
            }
            if (parametros.getDataAtualizacao() != null) {
                query.setParameter("dataAtualizacao", parametros.getDataAtualizacao());
            }
            if (parametros.getDataAutorizacao() != null) {
                query.setParameter("dataAutorizacao", parametros.getDataAutorizacao());
            }
            if (parametros.getDataRequisicao() != null) {
                query.setParameter("dataRequisicao", parametros.getDataRequisicao());
            }
            if (parametros.getEntidadeAdministrativa() != null) {
                query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
            }
            if (parametros.getEntidadeAdministrativaRequisicao() != null) {
                query.setParameter("entidadeAdministrativaRequisicao", parametros
                        .getEntidadeAdministrativaRequisicao());
            }
            if (parametros.getPatrimonio() != null) {
                query.setParameter("patrimonio", parametros.getPatrimonio());
            }
            if (parametros.getUsuarioAutorizacao() != null) {
                query.setParameter("usuarioAutorizacao", parametros.getUsuarioAutorizacao());
            }
        }

        return query.getResultList();
    }

    /**
     * Here the DTO's entidadeAdministrativa is matched against entidadeAdministrativaRequisicao,
     * not against entidadeAdministrativa as in the other overload, and there is no id filter, so
     * an empty DTO returns every requisition.
     */
    @Override
    public List<RequisicaoBensAlienados> findByParameters(ApoioBuscasDto parametros)
            throws SistemaException, InternalException, NegocioException
    {
        StringBuffer srtQuery = new StringBuffer(
                "SELECT r FROM RequisicaoBensAlienados r WHERE 0 = 0 ");

        if (parametros.getEntidadeAdministrativa() != null) {
            srtQuery.append(" AND r.entidadeAdministrativaRequisicao = :entidadeAdministrativaRequisicao");
        }
        if (parametros.getNumero() != null) {
            // getNumero is compared with the patrimonio's numeroRegistro, even though the named
            // parameter is called patrimonio.
            srtQuery.append(" AND r.patrimonio.numeroRegistro = :patrimonio");
        }
        if (StringUtils.isNotEmpty(parametros.getDescricao())) {
            // The stored description is upper-cased before the LIKE, and the pattern comes from
            // StrQuerySispat.filtra with the caller's TipoConsulta.
            srtQuery.append(" AND UPPER(r.patrimonio.bem.material.descricao) LIKE :descricao");
        }

        srtQuery.append(" ORDER BY r.id ");

        Query query = this.createQuery(srtQuery.toString(), -1);

        if (parametros.getEntidadeAdministrativa() != null) {
            query.setParameter("entidadeAdministrativaRequisicao", parametros
                    .getEntidadeAdministrativa());
        }
        if (parametros.getNumero() != null) {
            query.setParameter("patrimonio", parametros.getNumero());
        }
        // This test, !isEmpty, is equivalent to the isNotEmpty used for the clause, so a filled
        // description always gets both its clause and its binding.
        if (!StringUtils.isEmpty(parametros.getDescricao())) {
            query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricao(), parametros
                    .getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
        }

        return query.getResultList();
    }

    /**
     * Busca a requisição do patrimônio informado; retorna null se não houver exatamente uma.
     */
    @Override
    public RequisicaoBensAlienados findByPatrimonio(Long id_patrimonio) throws SistemaException,
            InternalException
    {
        // No match and more than one match both return null, so a caller cannot tell them apart;
        // other persistence exceptions propagate.
        try {
            return (RequisicaoBensAlienados) this
                    .createQuery("SELECT r FROM RequisicaoBensAlienados r WHERE r.patrimonio.id = :id ")
                    .setParameter("id", id_patrimonio).getSingleResult();
        } catch (NoResultException e) {
            return null;
        } catch (NonUniqueResultException e) {
            return null;
        }
    }
}
