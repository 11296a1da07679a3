/*
 * Looks up Recebimento entities through JPQL, and both lookups restrict results to the organ
 * reached through the DTO's getEntidadeAdministrativa().getOrgao(). findByBem fetches the receipt
 * tied to one bem. findByParameters first appends clauses for whichever DTO fields are filled,
 * then binds parameters in a second pass that repeats the same conditions, so a clause and its
 * binding must always change together. isCodigoMaterial decides, in both passes, whether the
 * material description is also tried as a numeric material code.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RecebimentoApoioBuscasDto;
import br.gov.pa.sispat.entity.Recebimento;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

/**
 * Both constructors hand their argument to AbstractEntityNonPaginatedDao, which supplies the
 * createQuery used by every lookup here.
 */
public class RecebimentoDao extends AbstractEntityNonPaginatedDao<Recebimento, Long>
        implements IRecebimentoDao
{

    /**
     * @param persistenceUnit
     */
    public RecebimentoDao(String persistenceUnit)
    {
        super(persistenceUnit);
    }

    /**
     * @param em
     */
    public RecebimentoDao(EntityManager em)
    {
        super(em);
    }

    /**
     * Busca o recebimento do bem informado no órgão da entidade administrativa; retorna null se não houver
     * exatamente um.
     */
    @Override
    public Recebimento findByBem(RecebimentoApoioBuscasDto parametros)
    {
        StringBuffer srtQuery = new StringBuffer(
                "SELECT r FROM Recebimento r WHERE r.codigoOrgao = :idOrgao AND r.bem.id = :idBem");

        try {
            // The chain getEntidadeAdministrativa().getOrgao().getId() and getBem().getId() runs
            // without null checks, so both the entity with its organ and the bem must be set
            // before calling.
            return (Recebimento) this.createQuery(srtQuery.toString(), 1).setParameter("idOrgao",
                    parametros.getEntidadeAdministrativa().getOrgao().getId()).setParameter("idBem", parametros.getBem().getId()).getSingleResult();
        } catch (NoResultException e) {
            return null;
        } catch (NonUniqueResultException e) {
            return null;
        }
    }

    /**
     * Filters follow a precedence: a receipt id alone wins, otherwise a bem id alone, otherwise
     * every filled optional field is ANDed, and the organ filter applies in all three cases. For
     * example, with idRecebimento 7 and a description also filled, the query is organ plus id 7
     * and the description is ignored.
     */
    @Override
    public List<Recebimento> findByParameters(RecebimentoApoioBuscasDto parametros) throws SistemaException,
            InternalException, NegocioException
    {
        StringBuffer srtQuery = new StringBuffer();
        // The organ clause carries no condition, so every clause appended later can begin with
        // AND.
        srtQuery.append("SELECT r FROM Recebimento r WHERE r.codigoOrgao = :cod_orgao ");

        if (parametros.getIdRecebimento() != null) {
            srtQuery.append(" AND r.idRecebimento = :idRecebimento");
        } else if (parametros.getBem() != null) {
            srtQuery.append(" AND r.bem.id = :idBem");
        } else {
            // When forCompra is true, only receipts with no linked bem qualify; this clause has no
            // named parameter, so the binding pass has no counterpart for it.
            if (parametros.getForCompra()) {
                srtQuery.append(" AND r.bem IS NULL");
            }
            if (parametros.getNumeroRecebimento() != null) {
                srtQuery.append(" AND r.numeroRecebimento = :numeroRecebimento");
            }
            // A numeric description that fits a Long matches either this code or the LIKE on the
            // description; otherwise only the LIKE applies.
            if (isCodigoMaterial(parametros.getDescricaoMaterial())) {
                srtQuery.append(" AND (r.codigoMaterial = :codigoMaterial OR r.material.id IN (SELECT mat.id FROM Material mat WHERE mat.descricao LIKE :descMaterial))");
            } else if (!SispatStringUtil.isEmpty(parametros.getDescricaoMaterial())) {
                srtQuery.append(" AND r.material.descricao LIKE :descMaterial");
            }
            if (!StringUtils.isEmpty(parametros.getDocFornecedor())) {
                srtQuery.append(" AND r.cgc = :docFornecedor");
            }
            if (parametros.getNumeroNotaFiscal() != null) {
                srtQuery.append(" AND r.numeroNotaFiscal = :numeroNotaFiscal");
            }
            if (parametros.getDataNotaFiscal() != null) {
                srtQuery.append(" AND r.dataNotaFiscal = :dataNotaFiscal");
            }
            if (!StringUtils.isEmpty(parametros.getNumeroLicitacao())) {
                srtQuery.append(" AND r.numeroLicitacao = :numeroLicitacao");
            }
            if (!StringUtils.isEmpty(parametros.getModalidade())) {
                srtQuery.append(" AND r.modalidade = :modalidade");
            }
            if (parametros.getNumeroEmpenho() != null) {
                srtQuery.append(" AND r.numeroEmpenho = :numeroEmpenho");
            }
            if (parametros.getDataEmpenho() != null) {
                srtQuery.append(" AND r.dataEmpenho = :dataEmpenho");
            }
        }

        srtQuery.append(" ORDER BY r.numeroRecebimento ");

        Query query = this.createQuery(srtQuery.toString(), 100);

        // Binding repeats the conditions of the clause pass branch by branch; a named parameter
        // left unbound, or one set without its clause, makes the query fail.
        query.setParameter("cod_orgao", parametros.getEntidadeAdministrativa().getOrgao().getId());

        if (parametros.getIdRecebimento() != null) {
            query.setParameter("idRecebimento", parametros.getIdRecebimento());
        } else if (parametros.getBem() != null) {
            query.setParameter("idBem", parametros.getBem().getId());
        } else {
            if (parametros.getNumeroRecebimento() != null) {
                query.setParameter("numeroRecebimento", parametros.getNumeroRecebimento());
            }
            if (isCodigoMaterial(parametros.getDescricaoMaterial())) {
                // Only digit strings within the Long range reach this point.
                query.setParameter("codigoMaterial", new Long(parametros.getDescricaoMaterial()));
            }
            // This runs for both description clauses, since the numeric case also uses
            // :descMaterial in its subquery. For input "123" the query gets codigoMaterial 123
            // plus a pattern built from "123" with TipoConsulta.CONTENDO.
            if (!SispatStringUtil.isEmpty(parametros.getDescricaoMaterial())) {
                query.setParameter("descMaterial", StrQuerySispat.filtra(parametros.getDescricaoMaterial()
                        .toString(), TipoConsulta.CONTENDO, StrQuerySispat.ALFA_E_NUMEROS));
            }
            if (!StringUtils.isEmpty(parametros.getDocFornecedor())) {
                query.setParameter("docFornecedor", parametros.getDocFornecedor());
            }
            if (parametros.getNumeroNotaFiscal() != null) {
                query.setParameter("numeroNotaFiscal", parametros.getNumeroNotaFiscal());
            }
            if (parametros.getDataNotaFiscal() != null) {
                query.setParameter("dataNotaFiscal", parametros.getDataNotaFiscal());
            }
            if (!StringUtils.isEmpty(parametros.getNumeroLicitacao())) {
                query.setParameter("numeroLicitacao", parametros.getNumeroLicitacao());
            }
            if (!StringUtils.isEmpty(parametros.getModalidade())) {
                query.setParameter("modalidade", parametros.getModalidade());
            }
            if (parametros.getNumeroEmpenho() != null) {
                query.setParameter("numeroEmpenho", parametros.getNumeroEmpenho());
            }
            if (parametros.getDataEmpenho() != null) {
                query.setParameter("dataEmpenho", parametros.getDataEmpenho());
            }
        }

        return query.getResultList();
    }

    /**
     * Returns true only for non-empty digit strings that Long.parseLong accepts. The emptiness
     * check comes first because commons-lang StringUtils.isNumeric returns true for an empty
     * string. isNumeric rejects signs and decimal points, so "-5" and "1.5" give false. Twenty
     * nines pass isNumeric but overflow Long, so parseLong throws and the result is false.
     */
    private static boolean isCodigoMaterial(String descricao)
    {
        if (SispatStringUtil.isEmpty(descricao) || !StringUtils.isNumeric(descricao)) {
            return false;
        }
        try {
            Long.parseLong(descricao);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
