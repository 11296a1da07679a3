/*
 * Reads Bem entities through JPQL built at run time: a lookup by id, a filtered search over the
 * bem's own fields and its purchase (compra) data, and a search for bens open to write-off, joined
 * to their patrimonios. Each search appends one AND clause per filled DTO field to a base query,
 * then binds a parameter under the same condition, so the two passes must stay in step. Text
 * filters go through StrQuerySispat.filtra before being bound to LIKE. The EntityManager or
 * persistence unit comes in through the constructors and is handed to the inherited base DAO.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.buscas.BemApoioBuscasDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class BemDao extends AbstractEntityNonPaginatedDao<Bem, Long> implements IBemDao {

    public BemDao(String persistenceUnit) {
        super(persistenceUnit);
    }

    public BemDao(EntityManager em) {
        super(em);
    }

    @Override
    public Bem findById(Long id) {
        // Uses a query instead of an inherited find; getSingleResult throws NoResultException when
        // no Bem has this id, so callers get an exception rather than null.
        javax.persistence.Query query = createQuery("SELECT b FROM Bem b WHERE b.id = :id");
        query.setParameter("id", id);
        return (Bem) query.getSingleResult();
    }

    @SuppressWarnings("unchecked")
    public List<Bem> findByParameters(BemDto parametros) throws SistemaException, InternalException, NegocioException {
        // Filters are added in two passes that must test identical conditions: a clause without
        // its setParameter fails when the query runs, and a setParameter without its clause is
        // rejected by JPA with IllegalArgumentException. parametros must be non-null.
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT b FROM Bem b");
        // The always-true 0 = 0 lets every filter start with AND, so no branch needs to know
        // whether it is the first one.
        srtQuery.append(" WHERE 0 = 0");

        // The binding pass below repeats this same id/else split, so a filled id ignores any other
        // field set in the DTO, recebimento included.
        if (parametros.getId() != null) {
            srtQuery.append(" AND b.id = :id"); //Campo id preenchido, então o id é o único parâmetro
        } else {
            if (parametros.getMaterial() != null) {
                srtQuery.append(" AND b.material = :material");
            }
            if (parametros.getMaterialDto() != null) {
                if (parametros.getMaterialDto().getId() != null) {
                    srtQuery.append(" AND b.material.id = :id_material");
                }
                // Description uses isNotBlank, unlike the isEmpty checks below, so a
                // whitespace-only description adds no filter; the binding for this field must use
                // the same test.
                if (StringUtils.isNotBlank(parametros.getMaterialDto().getDescricao())) {
                    srtQuery.append(" AND b.material.descricao = :descricao_material");
                }
            }
            // Example: cor "azul" and marca "x" with everything else empty gives SELECT b FROM Bem
            // b WHERE 0 = 0 AND UPPER(b.cor) LIKE :cor AND UPPER(b.marca) LIKE :marca ORDER BY
            // b.id.
            if (!StringUtils.isEmpty(parametros.getCor())) {
                srtQuery.append(" AND UPPER(b.cor) LIKE :cor");
            }
            // Fields bound as objects, such as this date, are compared with exact equality; LIKE
            // is used only for the text fields of the bem itself.
            if (parametros.getDataGarantia() != null) {
                srtQuery.append(" AND b.dataGarantia = :dataGarantia");
            }
            if (!StringUtils.isEmpty(parametros.getDescricaoComplementar())) {
                srtQuery.append(" AND UPPER(b.descricaoComplementar) LIKE :descricaoComplementar");
            }
            if (!StringUtils.isEmpty(parametros.getMarca())) {
                srtQuery.append(" AND UPPER(b.marca) LIKE :marca");
            }
            if (!StringUtils.isEmpty(parametros.getModelo())) {
                srtQuery.append(" AND UPPER(b.modelo) LIKE :modelo");
            }
            if (parametros.getMoeda() != null) {
                srtQuery.append(" AND b.moeda = :moeda");
            }
            if (!StringUtils.isEmpty(parametros.getNumeroChassi())) {
                srtQuery.append(" AND UPPER(b.numeroChassi) LIKE :numeroChassi");
            }
            if (!StringUtils.isEmpty(parametros.getNumeroSerie())) {
                // Unlike the other text fields, the serial number is compared without UPPER, so
                // its stored case takes part in the match.
                srtQuery.append(" AND b.numeroSerie LIKE :numeroSerie");
            }
            if (!StringUtils.isEmpty(parametros.getPlaca())) {
                srtQuery.append(" AND UPPER(b.placa) LIKE :placa");
            }
            if (parametros.getTipoOrigemSistema() != null) {
                srtQuery.append(" AND b.tipoOrigemSistema = :tipoOrigemSistema");
            }
            if (parametros.getValorContabil() != null) {
                srtQuery.append(" AND b.valorContabil = :valorContabil");
            }
            if (parametros.getValorOrigem() != null) {
                srtQuery.append(" AND b.valorOrigem = :valorOrigem");
            }
            if (parametros.getValorResidual() != null) {
                srtQuery.append(" AND b.valorResidual = :valorResidual");
            }
            if (parametros.getAnoFabricacao() != null) {
                srtQuery.append(" AND b.anoFabricacao = :anoFabricacao");
            }
            // Purchase data in recebimento filters through the b.compra path; each subfield is
            // optional and a null recebimento adds none of them.
            if(parametros.getRecebimento() != null){
                if(parametros.getRecebimento().getNumeroNotaFiscal() != null){
                    srtQuery.append(" AND b.compra.numeroNotaFiscal = :numeroNotaFiscal");
                }
                if(parametros.getRecebimento().getDataNotaFiscal() != null){
                    srtQuery.append(" AND b.compra.dataNotaFiscal = :dataNotaFiscal");
                }
                if(!StringUtils.isEmpty(parametros.getRecebimento().getNumeroLicitacao())){
                    srtQuery.append(" AND b.compra.numeroLicitacao = :numeroLicitacao");
                }
                if(!StringUtils.isEmpty(parametros.getRecebimento().getModalidade())){
                    srtQuery.append(" AND b.compra.modalidade = :modalidade");
                }
                if(parametros.getRecebimento().getNumeroEmpenho() != null){
                    srtQuery.append(" AND b.compra.numeroEmpenho = :numeroEmpenho");
                }
                if(parametros.getRecebimento().getDataEmpenho() != null){
                    srtQuery.append(" AND b.compra.dataEmpenho = :dataEmpenho");
                }
            }
        }

        // Ordering by id fixes which rows fall inside the capped result, so repeated searches
        // return the same set.
        srtQuery.append(" ORDER BY b.id ");

        javax.persistence.Query query = createQuery(srtQuery.toString(), 100); //ATENÇÃO! O limite de registros retornados está sendo setado aqui.
        // Bindings mirror the clauses above check for check; each parameter name here must match
        // the :name appended there.
        if (parametros.getId() != null) {
            query.setParameter("id", parametros.getId());
        } else {
            if (parametros.getMaterial() != null) {
                query.setParameter("material", parametros.getMaterial());
            }
            if (parametros.getMaterialDto() != null) {
                if (parametros.getMaterialDto().getId() != null) {
                    query.setParameter("id_material", parametros.getMaterialDto().getId());
                }
                if (StringUtils.isNotBlank(parametros.getMaterialDto().getDescricao())) {
                    query.setParameter("descricao_material", parametros.getMaterialDto().getDescricao());
                }
            }
            if (!StringUtils.isEmpty(parametros.getCor())) {
                // Each LIKE value is passed through StrQuerySispat.filtra with the DTO's
                // tipoConsulta setting for that field and a character-class constant; the value it
                // returns, not the raw input, is what LIKE compares.
                query.setParameter("cor", StrQuerySispat.filtra(parametros.getCor(), parametros.getTipoConsultacor(),
                                               StrQuerySispat.APENAS_MINUSCULAS));
            }
            if (parametros.getDataGarantia() != null) {
                query.setParameter("dataGarantia", parametros.getDataGarantia());
            }
            if (!StringUtils.isEmpty(parametros.getDescricaoComplementar())) {
                query.setParameter("descricaoComplementar", StrQuerySispat.filtra(parametros.getDescricaoComplementar(),
                                                                parametros.getTipoConsultadescricaoComplementar(), StrQuerySispat.ALFA_E_NUMEROS));
            }
            if (!StringUtils.isEmpty(parametros.getMarca())) {
                query.setParameter("marca", StrQuerySispat.filtra(parametros.getMarca(), parametros.getTipoConsultamarca(),
                                                                StrQuerySispat.ALFA_E_NUMEROS));
            }
            if (!StringUtils.isEmpty(parametros.getModelo())) {
                query.setParameter("modelo", StrQuerySispat.filtra(parametros.getModelo(), parametros.getTipoConsultamodelo(),
                                                                StrQuerySispat.APENAS_ALFA));
            }
            if (parametros.getMoeda() != null) {
                query.setParameter("moeda", parametros.getMoeda());
            }
            if (!StringUtils.isEmpty(parametros.getNumeroChassi())) {
                query.setParameter("numeroChassi", StrQuerySispat.filtra(parametros.getNumeroChassi(),
                                                                 parametros.getTipoConsultanumeroChassi(), StrQuerySispat.ALFA_E_NUMEROS));
            }
            if (!StringUtils.isEmpty(parametros.getNumeroSerie())) {
                query.setParameter("numeroSerie", StrQuerySispat.filtra(parametros.getNumeroSerie(),
                                                                parametros.getTipoConsultanumeroSerie(), StrQuerySispat.ALFA_E_NUMEROS));
            }
            if (!StringUtils.isEmpty(parametros.getPlaca())) {
                query.setParameter("placa", StrQuerySispat.filtra(parametros.getPlaca(), parametros.getTipoConsultaplaca(),
                                                                StrQuerySispat.ALFA_E_NUMEROS));
            }
            if (parametros.getTipoOrigemSistema() != null) {
                query.setParameter("tipoOrigemSistema", parametros.getTipoOrigemSistema());
            }
            if (parametros.getValorContabil() != null) {
                query.setParameter("valorContabil", parametros.getValorContabil());
            }
            if (parametros.getValorOrigem() != null) {
                query.setParameter("valorOrigem", parametros.getValorOrigem());
            }
            if (parametros.getValorResidual() != null) {
                query.setParameter("valorResidual", parametros.getValorResidual());
            }
            if (parametros.getAnoFabricacao() != null) {
                query.setParameter("anoFabricacao", parametros.getAnoFabricacao());
            }
            // Recebimento values are bound as given, without filtra, matching the = comparisons in
            // their clauses.
            if(parametros.getRecebimento() != null){
                if(parametros.getRecebimento().getNumeroNotaFiscal() != null){
                    query.setParameter("numeroNotaFiscal", parametros.getRecebimento().getNumeroNotaFiscal());
                }
                if(parametros.getRecebimento().getDataNotaFiscal() != null){
                    query.setParameter("dataNotaFiscal", parametros.getRecebimento().getDataNotaFiscal());
                }
                if(!StringUtils.isEmpty(parametros.getRecebimento().getNumeroLicitacao())){
                    query.setParameter("numeroLicitacao", parametros.getRecebimento().getNumeroLicitacao());
                }
                if(!StringUtils.isEmpty(parametros.getRecebimento().getModalidade())){
                    query.setParameter("modalidade", parametros.getRecebimento().getModalidade());
                }
                if(parametros.getRecebimento().getNumeroEmpenho() != null){
                    query.setParameter("numeroEmpenho", parametros.getRecebimento().getNumeroEmpenho());
                }
                if(parametros.getRecebimento().getDataEmpenho() != null){
                    query.setParameter("dataEmpenho", parametros.getRecebimento().getDataEmpenho());
                }
            }
        }
        // Returns an empty list, not null, when nothing matches, as JPA getResultList does.
        return query.getResultList();
    }

    /**
     * metodo que busca um bem de acordo com os parametros passados..
     *
     * @param parametros os parametros de busca do bem
     * @return List<Bem> a consulta pelo bem
     */
    @SuppressWarnings("unchecked")
    public List<Bem> findBemForBaixaPatrimonio(BemApoioBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
        StringBuffer srtQuery = new StringBuffer();
        // The LEFT JOIN is narrowed by the pat conditions below, which a bem without patrimonios
        // cannot meet, so only bens with a matching patrimonio come back; with no DISTINCT, a bem
        // with several matching patrimonios can appear once per match.
        srtQuery.append("SELECT b FROM Bem b LEFT JOIN b.patrimonios AS pat");
        srtQuery.append(" WHERE 0 = 0");

        if (StringUtils.isNotEmpty(parametros.getDescricao())) {
            srtQuery.append(" AND UPPER(b.material.descricao) LIKE :descricao");
        }
        if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
            srtQuery.append(" AND pat.numeroRegistro = :numeroRegistro");
        }

        // The conditions from here on are added whatever the DTO holds: the patrimonio must be
        // active, its last occurrence must have a type other than MANUTENCAO_REPARO, and the bem's
        // location must belong to the given administrative entity.
        srtQuery.append(" AND pat.ativo = :ativo");

        srtQuery.append(" AND pat.ultimaOcorrencia.tipo IS NOT NULL");
        srtQuery.append(" AND pat.ultimaOcorrencia.tipo <> :tipo");
        srtQuery.append(" AND b.unidadeLocalizacao.entidadeAdministrativa = :entidadeAdministrativa");
        srtQuery.append(" ORDER BY b.material.descricao ");

        javax.persistence.Query query = createQuery(srtQuery.toString(), -1);

        if (!StringUtils.isEmpty(parametros.getDescricao())) {
            // Descricao is matched against UPPER of the material's description after filtra with
            // the DTO's tipoConsultaDescricao; numeroRegistro below is an exact match bound as
            // given.
            query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricao(), parametros.getTipoConsultaDescricao(),
                                                                StrQuerySispat.ALFA_E_NUMEROS));
        }
        if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
            query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
        }

        // tipo, ativo and entidadeAdministrativa are bound unconditionally because their clauses
        // were appended unconditionally; entidadeAdministrativa is taken from the DTO as is.
        query.setParameter("tipo", TipoOcorrencia.MANUTENCAO_REPARO);
        query.setParameter("ativo", Situacao.ATIVO);
        query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());

        return query.getResultList();
    }
}
