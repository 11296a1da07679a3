/*
 * Reads and creates internal asset movements (MovimentacaoInterna) through JPA, with the basic
 * persistence inherited from AbstractEntityNonPaginatedDao. Creating a movement marks it as
 * INTERNA and then hands it to the superclass. Each parameter-driven search builds JPQL text in a
 * StringBuffer from whichever ApoioBuscasDto fields are filled, then binds values in a second pass
 * that repeats the same conditions. Because both passes must agree, every placeholder that is
 * appended gets bound, and no binding is made for a placeholder that was left out. These searches
 * restrict results to an administrative entity read from the DTO.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.nucleopa.entity.TipoAdministracao;
import br.gov.pa.sispat.business.error.MovimentacaoInternaError;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.negocio.PerfilExecucao;
import br.gov.pa.sispat.util.negocio.TipoHerancaMovimentacao;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.apache.commons.lang.StringUtils;

public class MovimentacaoInternaDao extends AbstractEntityNonPaginatedDao<MovimentacaoInterna, Long> implements IMovimentacaoInternaDao {

    public MovimentacaoInternaDao(String persistenceUnit) {
        super(persistenceUnit);
    }

    public MovimentacaoInternaDao(EntityManager em) {
        super(em);
    }

    @Override
    public MovimentacaoInterna create(MovimentacaoInterna movimentacao) {
        // The inheritance type is forced to INTERNA whatever the caller set, so every movement
        // saved through this DAO is stored as an internal one.
        movimentacao.setTipoHerancaMovimentacao(TipoHerancaMovimentacao.INTERNA);
        return super.create(movimentacao);
    }

    @SuppressWarnings("unchecked")
    public List<MovimentacaoInterna> findByUnidadeLocalizacao(UnidadeLocalizacao localizacao) throws SistemaException, InternalException {
        // The same :id placeholder matches either the origin or the destination location.
        // setMaxResults(1) limits the list to at most one movement, so an empty list means no
        // movement references the location at either end.
        return createQuery("SELECT m FROM MovimentacaoInterna m WHERE m.unidadeLocalizacaoOrigem.id = :id OR  m.unidadeLocalizacaoDestino.id = :id").setParameter("id",
                localizacao.getId()).setMaxResults(1).getResultList();
    }

    @SuppressWarnings("unchecked")
    public List<MovimentacaoInterna> findByParameters(ApoioBuscasDto parametros) throws SistemaException, InternalException {
        // CRIA A QUERY COM DESCRIÇÃO DA MOVIMENTAÇÃO/TERMO
        StringBuffer srtQuery = new StringBuffer();
        // The always-true "0 = 0" lets every later filter be appended uniformly with a leading
        // AND.
        srtQuery.append("SELECT m FROM MovimentacaoInterna m WHERE 0 = 0 ");
        // When a term number is given, the date, asset number and material code filters are
        // skipped entirely. The comparison is case-insensitive because the stored value is wrapped
        // in UPPER and the bound value is uppercased in the binding step.
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
            srtQuery.append(" AND UPPER(m.termoMovimentacao.numTermo) = :numTermo");
        } else {

            if (parametros.getData() != null) {
                srtQuery.append(" AND m.dataMovimentacao = :data");
            }
            if (StringUtils.isNotEmpty(parametros.getNumero())) {
                // A single :patrimonio value is matched against both a Patrimonio registration
                // number and a Sequencial number. Both subqueries are limited to the same entity
                // as the main filter through the shared :id_entidadeAdministrativa placeholder.
                srtQuery.append(" AND (m.registro IN (SELECT p FROM Patrimonio p WHERE " + " UPPER(p.numeroRegistro) = :patrimonio"
                        + " AND p.entidadeAdministrativa.id = :id_entidadeAdministrativa)");
                srtQuery.append(" OR m.registro IN (SELECT s FROM Sequencial s WHERE " + " UPPER(s.sequencial) = :patrimonio"
                        + " AND s.entidadeAdministrativa.id = :id_entidadeAdministrativa))");
            }

            if (StringUtils.isNotEmpty(parametros.getCodigo())) {
                // One :codigo value serves both as an exact material code and as a LIKE pattern on
                // the description. It is bound unchanged, so the description only matches
                // partially if the caller supplies the wildcards.
                srtQuery.append(" AND (m.registro.bem.material.codigo = :codigo OR m.registro.bem.material.descricao LIKE :codigo)");
            }
        }
        // Only movements whose type equals the movement type of their term are kept.
        srtQuery.append(" AND m.tipo = m.termoMovimentacao.tipoMovimentacao");
        srtQuery.append(" AND m.registro.entidadeAdministrativa.id = :id_entidadeAdministrativa");
        if (parametros.getTipoMovimentacao() != null) {
            srtQuery.append(" AND m.tipo = :tipo");
        } else {
            // With no type chosen, the search falls back to the five internal movement types,
            // written as fully qualified enum literals inside the JPQL.
            srtQuery.append(" AND m.tipo IN( br.gov.pa.sispat.entity.TipoMovimentacao.TranferenciaInterna,br.gov.pa.sispat.entity.TipoMovimentacao.Recolhimento,"
                    + "br.gov.pa.sispat.entity.TipoMovimentacao.NaoDistribuido,br.gov.pa.sispat.entity.TipoMovimentacao.EmprestimoInterno,br.gov.pa.sispat.entity.TipoMovimentacao.RetornoEmprestimoInterno )");
        }

        srtQuery.append(" ORDER BY m.numeroTermo ASC");
        // DECLARA A QUERY
        Query query = createQuery(srtQuery.toString(), -1);

        // SETA OS PARAMETROS DE ACORDO COM VARIAVEL PREENCHIDA
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
            // This binding block repeats the branches used to build the query text. JPA rejects
            // binding a name that is absent from the query, and it leaves unbound names unset, so
            // the two blocks must stay in step.
            query.setParameter("numTermo", parametros.getNumeroTermo().toUpperCase());
        } else {

            if (parametros.getData() != null) {
                query.setParameter("data", parametros.getData());
            }
            if (StringUtils.isNotEmpty(parametros.getNumero())) {
                query.setParameter("patrimonio", parametros.getNumero().toUpperCase());
            }
            if (StringUtils.isNotEmpty(parametros.getCodigo())) {
                query.setParameter("codigo", parametros.getCodigo());
            }
        }
        // This line needs the DTO to carry a user with an administrative entity. The value fills
        // both the main filter and the asset-number subqueries.
        query.setParameter("id_entidadeAdministrativa", parametros.getUsuarioSispat().getEntidadeAdministrativa().getId());
        if (parametros.getTipoMovimentacao() != null) {
            query.setParameter("tipo", parametros.getTipoMovimentacao());
        }
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
            // A term-number search keeps at most one movement.
            query.setMaxResults(1);
        }
        return query.getResultList();
    }

    /**
     * Builds and binds exactly the same query as findByParameters, except that it has no ORDER BY
     * clause, so the order of the results is left to the database.
     */
    @SuppressWarnings("unchecked")
    public List<MovimentacaoInterna> findByParametersTeste(ApoioBuscasDto parametros) throws SistemaException, InternalException {
        // CRIA A QUERY COM DESCRIÇÃO DA MOVIMENTAÇÃO/TERMO
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT m FROM MovimentacaoInterna m WHERE 0 = 0 ");
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
            srtQuery.append(" AND UPPER(m.termoMovimentacao.numTermo) = :numTermo");
        } else {

            if (parametros.getData() != null) {
                srtQuery.append(" AND m.dataMovimentacao = :data");
            }
            if (StringUtils.isNotEmpty(parametros.getNumero())) {
                srtQuery.append(" AND (m.registro IN (SELECT p FROM Patrimonio p WHERE " + " UPPER(p.numeroRegistro) = :patrimonio"
                        + " AND p.entidadeAdministrativa.id = :id_entidadeAdministrativa)");
                srtQuery.append(" OR m.registro IN (SELECT s FROM Sequencial s WHERE " + " UPPER(s.sequencial) = :patrimonio"
                        + " AND s.entidadeAdministrativa.id = :id_entidadeAdministrativa))");
            }

            if (StringUtils.isNotEmpty(parametros.getCodigo())) {
                srtQuery.append(" AND (m.registro.bem.material.codigo = :codigo OR m.registro.bem.material.descricao LIKE :codigo)");
            }
        }
        srtQuery.append(" AND m.tipo = m.termoMovimentacao.tipoMovimentacao");
        srtQuery.append(" AND m.registro.entidadeAdministrativa.id = :id_entidadeAdministrativa");
        if (parametros.getTipoMovimentacao() != null) {
            srtQuery.append(" AND m.tipo = :tipo");
        } else {
            srtQuery.append(" AND m.tipo IN( br.gov.pa.sispat.entity.TipoMovimentacao.TranferenciaInterna,br.gov.pa.sispat.entity.TipoMovimentacao.Recolhimento,"
                    + "br.gov.pa.sispat.entity.TipoMovimentacao.NaoDistribuido,br.gov.pa.sispat.entity.TipoMovimentacao.EmprestimoInterno,br.gov.pa.sispat.entity.TipoMovimentacao.RetornoEmprestimoInterno )");
        }

        // DECLARA A QUERY
        Query query = createQuery(srtQuery.toString(), -1);

        // SETA OS PARAMETROS DE ACORDO COM VARIAVEL PREENCHIDA
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
            query.setParameter("numTermo", parametros.getNumeroTermo().toUpperCase());
        } else {

            if (parametros.getData() != null) {
                query.setParameter("data", parametros.getData());
            }
            if (StringUtils.isNotEmpty(parametros.getNumero())) {
                query.setParameter("patrimonio", parametros.getNumero().toUpperCase());
            }
            if (StringUtils.isNotEmpty(parametros.getCodigo())) {
                query.setParameter("codigo", parametros.getCodigo());
            }
        }
        query.setParameter("id_entidadeAdministrativa", parametros.getUsuarioSispat().getEntidadeAdministrativa().getId());
        if (parametros.getTipoMovimentacao() != null) {
            query.setParameter("tipo", parametros.getTipoMovimentacao());
        }
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
            query.setMaxResults(1);
        }
        return query.getResultList();
    }

    /*
     * Recebimento de Termos de movimentação - RECEBER BEM EMPRESTADO INTERNAMENTE PARA USO DE OUTRA UNIDADE
     */
    @SuppressWarnings("unchecked")
    public List<MovimentacaoInterna> findByParametersByRecebimentoDeTermoEmprestimoETransferenciaInterna(ApoioBuscasDto parametros) throws SistemaException,
            InternalException,
            NegocioException {
        // CRIA A QUERY COM DESCRIÇÃO DA MOVIMENTAÇÃO/TERMO
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT m FROM MovimentacaoInterna m WHERE 0 = 0 ");
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
            // Unlike the other searches, the term number is compared exactly, with no UPPER and no
            // uppercasing of the bound value.
            srtQuery.append(" AND m.termoMovimentacao.numTermo = :numTermo");
        } else {

            if (parametros.getData() != null) {
                srtQuery.append(" AND m.dataMovimentacao = :data");
            }
            if (StringUtils.isNotEmpty(parametros.getNumero())) {
                // The asset number is matched by comparing the record id with single-value
                // subqueries over Patrimonio and Sequencial, rather than with IN.
                srtQuery.append(" AND ( m.registro.id = (SELECT p.id FROM Patrimonio p WHERE " + " UPPER(p.numeroRegistro) = :patrimonio"
                        + " AND p.entidadeAdministrativa.id = :idEntidadeAdministrativa)");
                srtQuery.append(" OR m.registro.id = (SELECT s.id FROM Sequencial s WHERE " + " UPPER(s.sequencial) = :patrimonio"
                        + " AND s.entidadeAdministrativa.id = :idEntidadeAdministrativa))");
            }
            if (StringUtils.isNotEmpty(parametros.getCodigo())) {
                srtQuery.append(" AND (m.registro.bem.material.codigo = :codigo OR m.registro.bem.material.descricao LIKE :codigo)");
            }
        }

        // UNIDADE LOCALIZAÇÃO PARA OPERACIONAL OU AGENTE
        if (PerfilExecucao.OPERACAIONAL.equals(parametros.getPerfilExecucao())) {
            // For OPERACAIONAL, the destination location must belong to the user's entity. For
            // AGENTE, the user must be the person responsible for the destination location.
            srtQuery.append(" AND m.unidadeLocalizacaoDestino.id IN "
                    + "( SELECT u.id FROM UnidadeLocalizacao u WHERE u.entidadeAdministrativa.id = :idEntidadeAdministrativa )");
        } else if (PerfilExecucao.AGENTE.equals(parametros.getPerfilExecucao())) {
            srtQuery.append(" AND m.unidadeLocalizacaoDestino.id IN " + "(SELECT u.id FROM UnidadeLocalizacao u WHERE u.usuarioResponsavel.id = :idAgenteResp)");
        } else {
            new ThrowMachine();
            // Any other profile, including a null one, raises the PERFIL_NAO_INFORMADO business
            // error before a query is created.
            throw ThrowMachine.levantarErrosNegocio(MovimentacaoInternaError.PERFIL_NAO_INFORMADO);
        }

        if (parametros.getTipoMovimentacao() != null) {
            srtQuery.append(" AND m.tipo = :tipo");
        } else {
            // Unlike findByParameters, the default types are bound as parameters, so the enum
            // values are supplied in the binding step.
            srtQuery.append(" AND m.tipo IN(:TranferenciaInterna, :EmprestimoInterno)");
        }
        // Only pending movements are returned: the record must still be in one of the two "not
        // received" statuses, and the movement must have no receipt date.
        srtQuery.append(" AND m.registro.statusRegistro IN(:EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO, :DESTRIBUIDO_NAO_RECEBIDO)");
        srtQuery.append(" AND m.dataRecebimento IS NULL");
        srtQuery.append(" AND m.registro.entidadeAdministrativa.id = :idEntidadeAdministrativa");
        // Newest movements come first, and the term number breaks ties within the same date.
        srtQuery.append(" ORDER BY m.dataMovimentacao DESC, m.termoMovimentacao.numTermo DESC");

        // DECLARA A QUERY
        Query query = createQuery(srtQuery.toString(), -1);

        // SETA OS PARAMETROS DE ACORDO COM VARIAVEL PREENCHIDA
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
            query.setParameter("numTermo", parametros.getNumeroTermo());
        } else {
            if (parametros.getData() != null) {
                query.setParameter("data", parametros.getData());
            }
            if (StringUtils.isNotEmpty(parametros.getNumero())) {
                query.setParameter("patrimonio", parametros.getNumero().toUpperCase());
            }
            if (StringUtils.isNotEmpty(parametros.getCodigo())) {
                query.setParameter("codigo", parametros.getCodigo());
            }
        }
        query.setParameter("idEntidadeAdministrativa", parametros.getUsuarioSispat().getEntidadeAdministrativa().getId());
        // The profile cannot be null here, because the check above already threw for anything
        // other than the two accepted profiles. Only AGENTE introduced :idAgenteResp, so only that
        // profile binds the user id.
        if (parametros.getPerfilExecucao().equals(PerfilExecucao.AGENTE)) {
            query.setParameter("idAgenteResp", parametros.getUsuarioSispat().getId());
        }
        if (parametros.getTipoMovimentacao() != null) {
            query.setParameter("tipo", parametros.getTipoMovimentacao());
        } else {
            query.setParameter("TranferenciaInterna", TipoMovimentacao.TranferenciaInterna);
            query.setParameter("EmprestimoInterno", TipoMovimentacao.EmprestimoInterno);
        }

        query.setParameter("EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO", StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO);
        query.setParameter("DESTRIBUIDO_NAO_RECEBIDO", StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO);

        if (StringUtils.isNotEmpty(parametros.getNumeroTermo()))
            query.setMaxResults(1);

        return query.getResultList();
    }

    @SuppressWarnings("unchecked")
    public List<MovimentacaoInterna> findByTermo(Long id_termo) throws SistemaException, InternalException {
        try {
            // Returns every movement linked to the given term id.
            return createQuery("SELECT m FROM MovimentacaoInterna m WHERE m.termoMovimentacao.id = :id_termo", 50).setParameter("id_termo", id_termo).getResultList();
        } catch (NoResultException e) {
            return null;
        }
    }

    /*
     * BUSCA PARÂMETRO PARA PARTE SUPERIOR TABELA, RETORNO DE BENS. Retorna Itens relativos a operação de recebimento por retorno de bens.
     */
    @SuppressWarnings("unchecked")
    public List<MovimentacaoInterna> findRecebidasDeRetornoDeBensByParameter(ApoioBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
        StringBuffer srtQuery = new StringBuffer();
        // This search is scoped by the destination location's entity, and that entity comes from
        // parametros.getEntidadeAdministrativa() rather than from the user's entity.
        srtQuery.append("SELECT mi FROM MovimentacaoInterna mi " + "WHERE  mi.unidadeLocalizacaoDestino.entidadeAdministrativa.id = :id_entidadeAdministrativa ");

        // Unlike the other searches, the term number does not exclude the other filters; every
        // filled field is combined with AND.
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo()))
            srtQuery.append(" AND mi.termoMovimentacao.numTermo = :numTermo");

        if (parametros.getData() != null)
            srtQuery.append(" AND mi.dataMovimentacao = :data");

        // The code and the description use separate placeholders. The description pattern is
        // produced by StrQuerySispat.filtra with TipoConsulta.CONTENDO.
        if (StringUtils.isNotEmpty(parametros.getCodigo()))
            srtQuery.append(" AND (mi.registro.bem.material.codigo = :codigo" + " OR mi.registro.bem.material.descricao LIKE :descricao)");
        // A requested RetornoPorCessao or RetornoEmprestimo is used as given. Any other type, or
        // no type, falls back to a choice based on the user's organ. For example,
        // TranferenciaInterna requested by a user from a non-INDIRETA organ yields IN
        // (RetornoPorCessao, RetornoEmprestimo), while an INDIRETA organ gets RetornoPorCessao
        // only.
        if (parametros.getTipoMovimentacao() != null) {
            if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao))
                srtQuery.append(" AND mi.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.RetornoPorCessao ");
            else if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo))
                srtQuery.append(" AND mi.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.RetornoEmprestimo ");
            else {
                if (parametros.getUsuarioSispat().getEntidadeAdministrativa().getOrgao().getTipoAdministracao().equals(TipoAdministracao.INDIRETA))
                    srtQuery.append(" AND mi.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.RetornoPorCessao ");
                else
                    srtQuery.append(" AND mi.tipo IN (br.gov.pa.sispat.entity.TipoMovimentacao.RetornoPorCessao,br.gov.pa.sispat.entity.TipoMovimentacao.RetornoEmprestimo) ");
            }
        } else {
            if (parametros.getUsuarioSispat().getEntidadeAdministrativa().getOrgao().getTipoAdministracao().equals(TipoAdministracao.INDIRETA))
                srtQuery.append(" AND mi.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.RetornoPorCessao ");
            else
                srtQuery.append(" AND mi.tipo IN (br.gov.pa.sispat.entity.TipoMovimentacao.RetornoPorCessao,br.gov.pa.sispat.entity.TipoMovimentacao.RetornoEmprestimo) ");
        }
        // The receipt-date filter is compared with mi.dataMovimentacao.
        if (parametros.getDataRecebimento() != null)
            srtQuery.append(" AND mi.dataMovimentacao = :dataRecebimento");
        // An origin entity takes precedence over an external unit, so at most one of the two
        // filters is applied.
        if (parametros.getEntidadeAdministrativaOrigem() != null)
            srtQuery.append(" AND mi.unidadeLocalizacaoOrigem.entidadeAdministrativa = :entidadeAdministrativa_origem");
        else if (parametros.getUnidadeExterna() != null)
            srtQuery.append(" AND mi.termoMovimentacao.unidadeExterna.id = :id_unidade_externa");
        srtQuery.append(" ORDER BY mi.termoMovimentacao.numTermo");

        // DECLARA A QUERY
        Query query = createQuery(srtQuery.toString(), -1);
        // SETA OS PARAMETROS DE ACORDO COM A VARIAVEL PREENCHIDA
        if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
            query.setParameter("numTermo", parametros.getNumeroTermo());
        }
        if (parametros.getData() != null) {
            // TemporalType.DATE binds only the date portion of the value.
            query.setParameter("data", parametros.getData(), TemporalType.DATE);
        }
        if (StringUtils.isNotEmpty(parametros.getCodigo())) {
            query.setParameter("codigo", parametros.getCodigo());
            query.setParameter("descricao", StrQuerySispat.filtra(parametros.getCodigo(), TipoConsulta.CONTENDO, StrQuerySispat.ALFA_E_NUMEROS));
        }
        if (parametros.getDataRecebimento() != null) {
            query.setParameter("dataRecebimento", parametros.getDataRecebimento(), TemporalType.DATE);
        }
        if (parametros.getEntidadeAdministrativaOrigem() != null)
            query.setParameter("entidadeAdministrativa_origem", parametros.getEntidadeAdministrativaOrigem());
        else if (parametros.getUnidadeExterna() != null)
            query.setParameter("id_unidade_externa", parametros.getUnidadeExterna().getId());

        query.setParameter("id_entidadeAdministrativa", parametros.getEntidadeAdministrativa().getId());

        return query.getResultList();
    }

}
