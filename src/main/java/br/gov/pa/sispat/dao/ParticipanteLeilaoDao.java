/*
 * Looks up auction participant records with JPQL strings assembled at runtime from a
 * LeilaoBuscasDto filter object. Each query method makes two passes over the same DTO. The first
 * appends a clause with a named placeholder for each filled field; the second binds a value to
 * that placeholder under the same condition, so the two passes must stay in step. The general
 * search joins its filters with AND, while the duplicate check joins document numbers with OR.
 * Query creation goes through the inherited createQuery, with the base DAO set up by either
 * constructor.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.util.negocio.TiposDocumentos;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

/**
 * Binds the generic non-paginated base DAO to ParticipanteLeilao with Long ids; the constructors
 * differ only in passing a persistence unit name or an existing EntityManager to the base class.
 */
public class ParticipanteLeilaoDao extends AbstractEntityNonPaginatedDao<ParticipanteLeilao, Long> implements IParticipanteLeilaoDao {

    /**
     * Cria o DAO a partir da unidade de persistência informada.
     *
     * @param persistenceUnit Unidade de persistência.
     */
    public ParticipanteLeilaoDao(String persistenceUnit) {
        super(persistenceUnit);
    }

    /**
     * Cria o DAO a partir do EntityManager informado.
     *
     * @param entityManager EntityManager a ser utilizado.
     */
    public ParticipanteLeilaoDao(EntityManager entityManager) {
        super(entityManager);
    }

    /**
     * Busca participantes conforme os filtros informados. Quando o id é informado, os demais filtros são ignorados.
     *
     * @param parametros Filtros da busca.
     * @return Participantes encontrados, ordenados pelo id.
     */
    @Override
    public List<ParticipanteLeilao> findByParameters(LeilaoBuscasDto parametros) throws SistemaException, InternalException, NegocioException {

        StringBuffer srtQuery = new StringBuffer();

        // The always-true "0 = 0" lets every optional filter begin with AND; with no filter
        // filled, the query returns every participant ordered by id.
        srtQuery.append("SELECT p FROM ParticipanteLeilao p WHERE 0 = 0 ");

        // An id short-circuits every other filter: with id 7 and a name both set, the query is
        // only "... WHERE 0 = 0 AND p.id = :id ORDER BY p.id". A null parametros throws
        // NullPointerException here.
        if (parametros.getId() != null) {
            srtQuery.append(" AND p.id = :id");
        } else {

            // StringUtils.isEmpty treats null and "" alike, so a value made only of spaces still
            // adds a filter. The name column is upper-cased before LIKE, and its value is prepared
            // by StrQuerySispat.filtra in the binding pass.
            if (!StringUtils.isEmpty(parametros.getNome())) {
                srtQuery.append(" AND UPPER(p.nome) LIKE :nome");
            }

            if (!StringUtils.isEmpty(parametros.getEndereco())) {
                srtQuery.append(" AND p.endereco LIKE :endereco");
            }

            // Municipality, state, postal code and district are bound unchanged below, so these
            // LIKE comparisons match only through whatever pattern characters the caller puts in
            // the value.
            if (!StringUtils.isEmpty(parametros.getMunicipio())) {
                srtQuery.append(" AND p.municipio LIKE :municipio");
            }

            if (!StringUtils.isEmpty(parametros.getEstado())) {
                srtQuery.append(" AND p.estado LIKE :estado");
            }

            if (!StringUtils.isEmpty(parametros.getCep())) {
                srtQuery.append(" AND p.cep LIKE :cep");
            }

            if (!StringUtils.isEmpty(parametros.getBairro())) {
                srtQuery.append(" AND p.bairro LIKE :bairro");
            }

            // With a document type chosen, only the number of that type is filtered and the other
            // document fields are ignored even if filled; for example, type CPF with both CPF and
            // RG filled yields only "AND p.cpf = :cpf".
            if (parametros.getTiposDocumentos() != null) {
                if (parametros.getTiposDocumentos().equals(TiposDocumentos.RG) && !StringUtils.isEmpty(parametros.getRg())) {
                    srtQuery.append(" AND p.rg = :rg");
                }
                if (parametros.getTiposDocumentos().equals(TiposDocumentos.CPF) && !StringUtils.isEmpty(parametros.getCpf())) {
                    srtQuery.append(" AND p.cpf = :cpf");
                }
                if (parametros.getTiposDocumentos().equals(TiposDocumentos.CNPJ) && !StringUtils.isEmpty(parametros.getCnpj())) {
                    srtQuery.append(" AND p.cnpj = :cnpj");
                }
                if (parametros.getTiposDocumentos().equals(TiposDocumentos.IE) && !StringUtils.isEmpty(parametros.getInscricaoEstadual())) {
                    srtQuery.append(" AND p.inscricaoEstadual = :inscricaoEstadual");
                }
            } else {
                // Without a type, every filled document number is added with AND, so a participant
                // is returned only if all of them match.
                if (!StringUtils.isEmpty(parametros.getRg())) {
                    srtQuery.append(" AND p.rg = :rg");
                }
                if (!StringUtils.isEmpty(parametros.getCpf())) {
                    srtQuery.append(" AND p.cpf = :cpf");
                }
                if (!StringUtils.isEmpty(parametros.getCnpj())) {
                    srtQuery.append(" AND p.cnpj = :cnpj");
                }
                if (!StringUtils.isEmpty(parametros.getInscricaoEstadual())) {
                    srtQuery.append(" AND p.inscricaoEstadual = :inscricaoEstadual");
                }
            }

            // The role is tested with a null check rather than isEmpty and compared by equality.
            if (parametros.getPapelLeilao() != null) {
                srtQuery.append(" AND p.papelLeilao = :papelLeilao");
            }
        }

        srtQuery.append(" ORDER BY p.id ");

        // The second argument is handed to the base class unchanged. Each setParameter below
        // mirrors one append above under the identical condition, because a placeholder left
        // unbound makes the query fail when executed.
        Query query = createQuery(srtQuery.toString(), 100);

        if (parametros.getId() != null) {
            query.setParameter("id", parametros.getId());
        } else {

            if (!StringUtils.isEmpty(parametros.getNome())) {
                // Name and address pass through StrQuerySispat.filtra with the caller's
                // search-type setting and the ALFA_E_NUMEROS option, unlike the remaining text
                // fields, which are bound as given.
                query.setParameter("nome", StrQuerySispat.filtra(parametros.getNome(), parametros.getTipoConsultaNome(), StrQuerySispat.ALFA_E_NUMEROS));
            }

            if (!StringUtils.isEmpty(parametros.getEndereco())) {
                query.setParameter("endereco", StrQuerySispat.filtra(parametros.getEndereco(), parametros.getTipoConsultaEndereco(), StrQuerySispat.ALFA_E_NUMEROS));
            }

            if (!StringUtils.isEmpty(parametros.getMunicipio())) {
                query.setParameter("municipio", parametros.getMunicipio());
            }

            if (!StringUtils.isEmpty(parametros.getEstado())) {
                query.setParameter("estado", parametros.getEstado());
            }

            if (!StringUtils.isEmpty(parametros.getCep())) {
                query.setParameter("cep", parametros.getCep());
            }

            if (!StringUtils.isEmpty(parametros.getBairro())) {
                query.setParameter("bairro", parametros.getBairro());
            }

            // Repeats the document-type branching of the clause pass, so rg, cpf, cnpj and
            // inscricaoEstadual are bound exactly when their clause was appended.
            if (parametros.getTiposDocumentos() != null) {
                if (parametros.getTiposDocumentos().equals(TiposDocumentos.RG) && !StringUtils.isEmpty(parametros.getRg())) {
                    query.setParameter("rg", parametros.getRg());
                }
                if (parametros.getTiposDocumentos().equals(TiposDocumentos.CPF) && !StringUtils.isEmpty(parametros.getCpf())) {
                    query.setParameter("cpf", parametros.getCpf());
                }
                if (parametros.getTiposDocumentos().equals(TiposDocumentos.CNPJ) && !StringUtils.isEmpty(parametros.getCnpj())) {
                    query.setParameter("cnpj", parametros.getCnpj());
                }
                if (parametros.getTiposDocumentos().equals(TiposDocumentos.IE) && !StringUtils.isEmpty(parametros.getInscricaoEstadual())) {
                    query.setParameter("inscricaoEstadual", parametros.getInscricaoEstadual());
                }
            } else {
                if (!StringUtils.isEmpty(parametros.getRg())) {
                    query.setParameter("rg", parametros.getRg());
                }
                if (!StringUtils.isEmpty(parametros.getCpf())) {
                    query.setParameter("cpf", parametros.getCpf());
                }
                if (!StringUtils.isEmpty(parametros.getCnpj())) {
                    query.setParameter("cnpj", parametros.getCnpj());
                }
                if (!StringUtils.isEmpty(parametros.getInscricaoEstadual())) {
                    query.setParameter("inscricaoEstadual", parametros.getInscricaoEstadual());
                }
            }

            if (parametros.getPapelLeilao() != null) {
                query.setParameter("papelLeilao", parametros.getPapelLeilao());
            }

        }

        // getResultList returns a raw List that is returned as the typed entity list without a
        // check.
        return query.getResultList();
    }

    /**
     * Busca participantes que possuam algum dos documentos informados, para verificação de duplicidade.
     *
     * @param parametros Documentos a verificar.
     * @return Participantes encontrados.
     */
    @Override
    public List<ParticipanteLeilao> findByParametersForDuplicados(LeilaoBuscasDto parametros) throws SistemaException, InternalException, NegocioException {

        StringBuffer srtQuery = new StringBuffer();

        // There is no always-true prefix here, so the first clause follows WHERE directly; this is
        // why separador starts empty.
        srtQuery.append("SELECT p FROM ParticipanteLeilao p WHERE ");

        // Une as condições com OR somente a partir da segunda condição incluída
        String separador = "";

        // Trace: with only CPF and RG filled, the condition becomes " p.cpf = :cpf OR p.rg = :rg",
        // so any participant sharing one of the given document numbers is returned.
        if (!StringUtils.isEmpty(parametros.getCnpj())) {
            srtQuery.append(" p.cnpj = :cnpj");
            separador = " OR";
        }

        if (!StringUtils.isEmpty(parametros.getCpf())) {
            srtQuery.append(separador + " p.cpf = :cpf");
            separador = " OR";
        }

        if (!StringUtils.isEmpty(parametros.getRg())) {
            srtQuery.append(separador + " p.rg = :rg");
            separador = " OR";
        }

        if (!StringUtils.isEmpty(parametros.getInscricaoEstadual())) {
            // This is the last condition, so separador needs no update after it.
            srtQuery.append(separador + " p.inscricaoEstadual = :inscricaoEstadual");
        }

        Query query = createQuery(srtQuery.toString(), 100);

        // Binding order differs from clause order; this is harmless because JPA matches named
        // parameters by name, not position.
        if (!StringUtils.isEmpty(parametros.getRg())) {
            query.setParameter("rg", parametros.getRg());
        }
        if (!StringUtils.isEmpty(parametros.getCpf())) {
            query.setParameter("cpf", parametros.getCpf());
        }
        if (!StringUtils.isEmpty(parametros.getCnpj())) {
            query.setParameter("cnpj", parametros.getCnpj());
        }
        if (!StringUtils.isEmpty(parametros.getInscricaoEstadual())) {
            query.setParameter("inscricaoEstadual", parametros.getInscricaoEstadual());
        }

        if (parametros.getPapelLeilao() != null) {
            query.setParameter("papelLeilao", parametros.getPapelLeilao());
        }

        // No ORDER BY is applied, so the order of the returned participants is not fixed by this
        // query.
        return query.getResultList();
    }

}
