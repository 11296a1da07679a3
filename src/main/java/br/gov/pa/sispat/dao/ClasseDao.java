/*
 * Reads and creates Classe entities with JPQL: classes of one grupo, a grupo's classes split by
 * TipoMaterial, and searches driven by a GrupoClasseBuscasDto in plain, counted and paginated
 * forms. The searches share one pattern: a WHERE 0=0 base, one AND clause per filled DTO field,
 * then parameter binding under the same conditions, with a filled id overriding the rest. Code
 * filters apply only to all-digit strings, and a digit string too large for an int ends the search
 * with an empty result. The count and paginated methods build the same filter set so a total and
 * its pages agree.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

/**
 * Classe responsavel para acessar dados do banco de dados para entidade Classe.
 * 
 */
public class ClasseDao extends AbstractEntityNonPaginatedDao<Classe, Integer> implements IClasseDao {

    public ClasseDao(String pu) {
        super(pu);
    }

    public ClasseDao(EntityManager em) {
        super(em);
    }

    @Override
    public Classe create(Classe classe) {

        // Delegates straight to the base create and adds nothing of its own.
        return super.create(classe);
    }

    @SuppressWarnings("unchecked")
    public List<Classe> findClassesByGrupo(Integer id) {
        // The LEFT JOIN to contasContabeisClasse yields one row per account, so DISTINCT folds
        // them back to one row per class; classes with no accounts still appear because the join
        // is LEFT.
        List<Classe> lista = createQuery("SELECT DISTINCT cl FROM Classe AS cl LEFT JOIN cl.contasContabeisClasse contas "
                                         + "WHERE cl.grupo.id = :idGrupo ORDER BY cl.codigo", -1).setParameter("idGrupo", id)
                                                  .getResultList();
        
        return lista;
    }

    @SuppressWarnings("unchecked")
    public List<Classe> findByParameters(GrupoClasseBuscasDto classeDto) throws NegocioException {

        StringBuffer strQuery = new StringBuffer();
        strQuery.append("SELECT classe FROM Classe classe ");
        strQuery.append("WHERE 0=0 ");

        // A filled id is the only filter; the grupo, name and code fields are ignored, here and in
        // the binding pass below.
        if (classeDto.getId() != null) {
            strQuery.append("AND classe.id = :id ");
        } else {
            if (classeDto.getGrupoDto() != null) {
                strQuery.append("AND classe.grupo.id = :idGrupo ");
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getNomeClasse())) {
                strQuery.append("AND classe.nome LIKE :nomeClasse ");
            }

            // The code filter is added only for an all-digit string; a value like "12a" drops the
            // filter without an error, so the search widens rather than returning nothing.
            if (SispatStringUtil.isNotEmpty(classeDto.getCodigoClasse()) && StringUtils.isNumeric(classeDto.getCodigoClasse())) {
                strQuery.append("AND classe.codigo = :codigoClasse ");
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getNomeGrupo())) {
                strQuery.append("AND classe.grupo.nome LIKE :nomeGrupo ");
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getCodigoGrupo()) && StringUtils.isNumeric(classeDto.getCodigoGrupo())) {
                strQuery.append("AND classe.grupo.codigo = :codigoGrupo ");
            }
        }

        // Ordering by grupo code, then class code, lists classes grouped under their grupo.
        strQuery.append(" ORDER BY classe.grupo.codigo, classe.codigo ");

        Query query = createQuery(strQuery.toString(), -1);

        if (classeDto.getId() != null) {
            query.setParameter("id", classeDto.getId());
        } else {
            if (classeDto.getGrupoDto() != null) {
                query.setParameter("idGrupo", classeDto.getGrupoDto().getId());
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getNomeClasse())) {
                query.setParameter("nomeClasse", StrQuerySispat.filtra(classeDto.getNomeClasse(), classeDto
                        .getTipoConsultaNomeClasse(), StrQuerySispat.ALFA_E_NUMEROS));
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getCodigoClasse()) && StringUtils.isNumeric(classeDto.getCodigoClasse())) {
                // A digit string beyond int range matches no class.
                try {
                    // Example: "007" is parsed to 7 and matches classe.codigo = 7, so leading
                    // zeros play no part in the comparison.
                    query.setParameter("codigoClasse", new Integer(classeDto.getCodigoClasse()));
                } catch (NumberFormatException e) {
                    // Returning here skips getResultList, so no query is sent for an out-of-range
                    // code.
                    return new ArrayList<Classe>();
                }
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getNomeGrupo())) {
                query
                        .setParameter("nomeGrupo", StrQuerySispat.filtra(classeDto.getNomeGrupo(), classeDto
                                .getTipoConsultaNomeClasse(), StrQuerySispat.ALFA_E_NUMEROS));
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getCodigoGrupo()) && StringUtils.isNumeric(classeDto.getCodigoGrupo())) {
                try {
                    query.setParameter("codigoGrupo", new Integer(classeDto.getCodigoGrupo()));
                } catch (NumberFormatException e) {
                    return new ArrayList<Classe>();
                }
            }
        }

        return query.getResultList();
    }

    @SuppressWarnings("unchecked")
    public List<Classe> findAllNonVeiculos(Integer idGrupo) {
        // findAllNonVeiculos and findAllVeiculos run the same query and differ only in the
        // TipoMaterial bound to :tipo, MATERIAL here and VEICULO below.
        return createQuery("SELECT g FROM Classe g WHERE g.tipoMaterial = :tipo AND g.grupo.id = :idGrupo ", -1).setParameter(
                "tipo", TipoMaterial.MATERIAL).setParameter("idGrupo", idGrupo).getResultList();

    }

    @SuppressWarnings("unchecked")
    public List<Classe> findAllVeiculos(Integer idGrupo) {
        return createQuery("SELECT g FROM Classe g WHERE g.tipoMaterial = :tipo AND g.grupo.id = :idGrupo ", -1).setParameter(
                "tipo", TipoMaterial.VEICULO).setParameter("idGrupo", idGrupo).getResultList();

    }

    /**
     * Counts the classes that findByParametersPaginated pages through: its filters, parameter
     * names and id override must stay identical to that method's, or the total will not match the
     * pages. It supports fewer filters than findByParameters, with no grupo name or code.
     */
    @SuppressWarnings("unchecked")
    public Long countFindByParametersPaginated(GrupoClasseBuscasDto classeDto) throws NegocioException {

        StringBuffer strQuery = new StringBuffer();
        // COUNT over classe.id comes back as a Long through getSingleResult and needs no ORDER BY.
        strQuery.append("SELECT COUNT(classe.id) FROM Classe classe ");
        strQuery.append("WHERE 0=0 ");

        if (classeDto.getId() != null) {
            strQuery.append("AND classe.id = :id ");
        } else {
            if (classeDto.getGrupoDto() != null) {
                strQuery.append("AND classe.grupo.id = :idGrupo ");
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getNomeClasse())) {
                strQuery.append("AND classe.nome LIKE :nome ");
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getCodigoClasse()) && StringUtils.isNumeric(classeDto.getCodigoClasse())) {
                strQuery.append("AND classe.codigo = :codigo ");
            }
        }

        Query query = createQuery(strQuery.toString(), -1);

        if (classeDto.getId() != null) {
            query.setParameter("id", classeDto.getId());
        } else {
            if (classeDto.getGrupoDto() != null) {
                query.setParameter("idGrupo", classeDto.getGrupoDto().getId());
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getNomeClasse())) {
                query.setParameter("nome", StrQuerySispat.filtra(classeDto.getNomeClasse(), classeDto.getTipoConsultaNomeClasse(),
                        StrQuerySispat.ALFA_E_NUMEROS));
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getCodigoClasse()) && StringUtils.isNumeric(classeDto.getCodigoClasse())) {
                try {
                    query.setParameter("codigo", new Integer(classeDto.getCodigoClasse()));
                } catch (NumberFormatException e) {
                    // 0L here mirrors the empty list findByParametersPaginated returns for the
                    // same out-of-range code, keeping count and page consistent.
                    return 0L;
                }
            }
        }

        return (Long) query.getSingleResult();
    }

    /**
     * Returns one page of the search that countFindByParametersPaginated counts, positioned by the
     * DTO's firstResult and sized by its maxResult.
     */
    @SuppressWarnings("unchecked")
    public List<Classe> findByParametersPaginated(GrupoClasseBuscasDto classeDto) throws NegocioException {

        StringBuffer strQuery = new StringBuffer();
        strQuery.append("SELECT classe FROM Classe classe ");
        strQuery.append("WHERE 0=0 ");

        if (classeDto.getId() != null) {
            strQuery.append("AND classe.id = :id ");
        } else {
            if (classeDto.getGrupoDto() != null) {
                strQuery.append("AND classe.grupo.id = :idGrupo ");
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getNomeClasse())) {
                strQuery.append("AND classe.nome LIKE :nome ");
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getCodigoClasse()) && StringUtils.isNumeric(classeDto.getCodigoClasse())) {
                strQuery.append("AND classe.codigo = :codigo ");
            }
        }

        // Sorting by code with id as a tiebreaker gives every row a fixed position, so consecutive
        // pages neither repeat nor skip classes that share a code.
        strQuery.append(" ORDER BY classe.codigo, classe.id ");

        Query query = null;

        // The DTO's maxResult is passed as the page size; without it, -1 is passed, as in the
        // other searches here.
        if (classeDto.getMaxResult() != null) {
            query = createQuery(strQuery.toString(), classeDto.getMaxResult().intValue());
        } else {
            query = createQuery(strQuery.toString(), -1);
        }

        // firstResult is a zero-based offset in JPA: firstResult 20 with a page size of 10 returns
        // the 21st through 30th classes in the order above.
        if (classeDto.getFirstResult() != null) {
            query.setFirstResult(classeDto.getFirstResult());
        }

        if (classeDto.getId() != null) {
            query.setParameter("id", classeDto.getId());
        } else {
            if (classeDto.getGrupoDto() != null) {
                query.setParameter("idGrupo", classeDto.getGrupoDto().getId());
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getNomeClasse())) {
                query.setParameter("nome", StrQuerySispat.filtra(classeDto.getNomeClasse(), classeDto.getTipoConsultaNomeClasse(),
                        StrQuerySispat.ALFA_E_NUMEROS));
            }

            if (SispatStringUtil.isNotEmpty(classeDto.getCodigoClasse()) && StringUtils.isNumeric(classeDto.getCodigoClasse())) {
                try {
                    query.setParameter("codigo", new Integer(classeDto.getCodigoClasse()));
                } catch (NumberFormatException e) {
                    return new ArrayList<Classe>();
                }
            }
        }

        List<Classe> lista = query.getResultList();

        return lista;
    }
}
