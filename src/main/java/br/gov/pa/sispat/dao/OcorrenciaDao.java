/*
 * Finds Ocorrencia records through JPA, loading each occurrence's registro in the same query.
 * Lookups by id or by record return a single occurrence, or null when there is nothing to return.
 * The parameter search builds JPQL from the filled ApoioBuscasDto fields and then binds values in
 * a second pass that mirrors the conditions used to build the query. That search is scoped either
 * to an administrative entity or to a list of locations, depending on the operacional flag.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

public class OcorrenciaDao extends AbstractEntityNonPaginatedDao<Ocorrencia, Integer> implements IOcorrenciaDao {

    public OcorrenciaDao(String persistenceUnit) {
        super(persistenceUnit);
    }

    public OcorrenciaDao(EntityManager em) {
        super(em);
    }

    public Ocorrencia findByIdEager(Integer id) {
        try {
            // JOIN FETCH loads the related registro together with the occurrence, so it is
            // available without a second query.
            String queryText = "SELECT o FROM Ocorrencia o JOIN FETCH o.registro WHERE o.id = :id";
            return (Ocorrencia) createQuery(queryText).setParameter("id", id).getSingleResult();
        } catch (NoResultException e) {
            // Both the no-match case and the several-matches case are reported as null.
            return null;
        } catch (NonUniqueResultException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public List<Ocorrencia> findByParameters(ApoioBuscasDto parametros, List<UnidadeLocalizacao> unidadesLocalizacaoAgente, boolean operacional)
            throws SistemaException,
            InternalException,
            NegocioException {
        // CRIA A QUERY DE OCORRÊNCIAS
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT o FROM Ocorrencia o ");
        srtQuery.append("JOIN FETCH o.registro AS reg ");
        // When operacional is true, the occurrence location's entity must equal
        // parametros.getEntidadeAdministrativa(), even though the placeholder is named
        // unidadeAgente. Otherwise the location must be one of unidadesLocalizacaoAgente.
        if (operacional)
            srtQuery.append(" WHERE o.unidadeLocalizacao.entidadeAdministrativa = :unidadeAgente ");
        else
            srtQuery.append(" WHERE o.unidadeLocalizacao IN(:unidadesLocalizacao) ");

        // A given id excludes every other filter except the scope filter.
        if (parametros.getId() != null)
            srtQuery.append(" AND o.id = :id");
        else {
            if (!SispatStringUtil.isEmpty(parametros.getNumero()))
                srtQuery.append(" AND (UPPER(reg.numeroRegistro) = :nroRegistro OR UPPER(reg.sequencial) = :nroRegistro)");

            if (!SispatStringUtil.isEmpty(parametros.getDescricao()))
                srtQuery.append(" AND (reg.bem.material.codigo = :codMaterial OR reg.bem.material.descricao LIKE :descMaterial)");

            if (parametros.getData() != null)
                srtQuery.append(" AND o.data = :data");

            if (parametros.getDataCadastro() != null)
                srtQuery.append(" AND o.dataCadastro = :dataCadastro");

            if (parametros.getTipoOcorrencia() != null)
                srtQuery.append(" AND o.tipo = :tipo");

            // getDataInicio is compared for equality with the date the occurrence was attended.
            if (parametros.getDataInicio() != null)
                srtQuery.append(" AND o.dataAtendimento = :dataAtendimento");

            if (parametros.getUnidadePatrimonio() != null)
                srtQuery.append(" AND o.unidadeLocalizacao = :unidadeDaOcorrencia");

            if (parametros.getStatusAtendimento() != null) {
                // FALSO keeps occurrences that have not been attended and VERDADEIRO keeps
                // attended ones. Any other value adds no filter.
                if (parametros.getStatusAtendimento().equals(TipoBoleano.FALSO))
                    srtQuery.append(" AND o.dataAtendimento IS NULL ");
                else if (parametros.getStatusAtendimento().equals(TipoBoleano.VERDADEIRO))
                    srtQuery.append(" AND o.dataAtendimento IS NOT NULL ");
            }
        }
        srtQuery.append(" ORDER BY o.data ");
        // DECLARA A QUERY
        Query query = createQuery(srtQuery.toString(), 100);

        // These bindings must mirror the branches that built the query text above.
        if (operacional)
            query.setParameter("unidadeAgente", parametros.getEntidadeAdministrativa());
        else
            query.setParameter("unidadesLocalizacao", unidadesLocalizacaoAgente);
        if (parametros.getId() != null)
            query.setParameter("id", parametros.getId());
        else {
            if (!SispatStringUtil.isEmpty(parametros.getNumero()))
                query.setParameter("nroRegistro", parametros.getNumero().toUpperCase());

            if (!SispatStringUtil.isEmpty(parametros.getDescricao())) {
                query.setParameter("codMaterial", parametros.getDescricao());
                query.setParameter("descMaterial", StrQuerySispat.filtra(parametros.getDescricao(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
            }
            if (parametros.getData() != null)
                query.setParameter("data", parametros.getData());

            if (parametros.getDataCadastro() != null)
                query.setParameter("dataCadastro", parametros.getDataCadastro());

            if (parametros.getTipoOcorrencia() != null)
                query.setParameter("tipo", parametros.getTipoOcorrencia());

            if (parametros.getDataInicio() != null)
                query.setParameter("dataAtendimento", parametros.getDataInicio());

            if (parametros.getUnidadePatrimonio() != null)
                query.setParameter("unidadeDaOcorrencia", parametros.getUnidadePatrimonio());
        }

        return query.getResultList();
    }

    public Ocorrencia findUltimaForRegistro(Long id) throws SistemaException, InternalException {
        try {
            // Sorting by sequencia in descending order and keeping one row gives the latest
            // occurrence for the record, or null when the record has none.
            return (Ocorrencia) createQuery("SELECT oc FROM Ocorrencia oc WHERE oc.registro.id = :id ORDER BY oc.sequencia DESC ", -1).setParameter("id", id)
                    .setMaxResults(1).getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

}
