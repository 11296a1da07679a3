/*
 * Reads location units (UnidadeLocalizacao) and related data for an administrative entity through
 * JPQL run via the inherited createQuery. Single-result lookups by id or by patrimony flag turn a
 * missing row into null, while list queries return lists that may be empty. The dynamic searches
 * build the query text and bind its parameters in two separate passes that test the same
 * conditions, so each appended clause receives exactly the parameters it names. Other queries
 * derive the distinct destination units of movement terms and the distinct municipalities of the
 * units.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class UnidadeLocalizacaoDao extends AbstractEntityNonPaginatedDao<UnidadeLocalizacao, Long>
		implements IUnidadeLocalizacaoDao {

	public UnidadeLocalizacaoDao(String pu) {
		super(pu);
	}

	public UnidadeLocalizacaoDao(EntityManager em) {
		super(em);
	}

	/**
	 * Overrides the inherited lookup with an explicit query, so an unknown id returns null instead
	 * of raising NoResultException.
	 */
	@Override
	public UnidadeLocalizacao findById(Long id) {
		try {
			return (UnidadeLocalizacao) createQuery("SELECT u FROM UnidadeLocalizacao u WHERE u.id = :id")
					.setParameter("id", id).getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	/**
	 * Finds units of one administrative entity whose description equals the given one, either as
	 * written or after both sides are uppercased. When a sigla is given, units whose sigla matches
	 * the same way are also found. For example, input "Almoxarifado" matches a stored
	 * "almoxarifado" because both sides uppercase to "ALMOXARIFADO".
	 */
	@SuppressWarnings("unchecked")
	public List<UnidadeLocalizacao> findByDescricaoAndSiglaForValidation(UnidadeLocalizacaoDto apoioBuscasDto) {
		StringBuffer SQL = new StringBuffer();
		SQL.append("SELECT u FROM UnidadeLocalizacao u WHERE u.entidadeAdministrativa = :idEntidadeAdministrativa AND ( u.descricao = :descricao OR UPPER(u.descricao) = :descricaoU ");
		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getSigla())) {
			SQL.append("OR u.sigla = :sigla OR UPPER(u.sigla) = :siglaU ");
		}
		// Closes the parenthesis opened after AND, so the entity condition applies to every OR
		// alternative inside it.
		SQL.append(" ) ");
		SQL.append("ORDER BY u.descricao");
		Query query = createQuery(SQL.toString(), 50);
		query.setParameter("descricao", apoioBuscasDto.getDescricao());
		query.setParameter("descricaoU", apoioBuscasDto.getDescricao().toUpperCase());
		query.setParameter("idEntidadeAdministrativa", apoioBuscasDto.getEntidadeAdministrativa());
		// The sigla parameters are bound under the same condition that appended their clause,
		// which keeps the query text and its bindings in step.
		if (!SispatStringUtil.isEmpty(apoioBuscasDto.getSigla())) {
			query.setParameter("sigla", apoioBuscasDto.getSigla());
			query.setParameter("siglaU", apoioBuscasDto.getSigla().toUpperCase());
		}
		return query.getResultList();
	}

	/**
	 * This method and findByUsuario both filter on the responsible user's id; they differ only in
	 * the second argument passed to createQuery.
	 */
	@SuppressWarnings("unchecked")
	public List<UnidadeLocalizacao> findUnidadeLocalizacaoByUsuarioResponsavel(Long idAgente) {
		return createQuery("SELECT u FROM UnidadeLocalizacao u WHERE u.usuarioResponsavel.id = :idAgenteResp", -1)
				.setParameter("idAgenteResp", idAgente).getResultList();
	}

	/**
	 * Counts the units whose responsible user has the given id. An aggregate COUNT without
	 * grouping returns exactly one row, so no NoResultException handling is needed.
	 */
	public Long countByUsuario(Long idUsuario) {
		return (Long) createQuery(
				"SELECT COUNT(u.id) FROM UnidadeLocalizacao u WHERE u.usuarioResponsavel.id = :idUsuario", -1)
						.setParameter("idUsuario", idUsuario).getSingleResult();
	}

	@SuppressWarnings("unchecked")
	public List<UnidadeLocalizacao> findByUsuario(Long idUsuario) {
		return createQuery("SELECT u FROM UnidadeLocalizacao u WHERE u.usuarioResponsavel.id = :idUsuario", 100)
				.setParameter("idUsuario", idUsuario).getResultList();
	}

	/**
	 * Only active units are returned, compared against Situacao.ATIVO. The entity argument must
	 * not be null, because its id is read directly.
	 */
	@SuppressWarnings("unchecked")
	public List<UnidadeLocalizacao> findUnidadesLocalizacaoByEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		return createQuery(
				"SELECT u FROM UnidadeLocalizacao u WHERE u.entidadeAdministrativa.id = :idEntidadeAdministrativa AND u.ativo = :ativo",
				-1).setParameter("idEntidadeAdministrativa", entidadeAdministrativa.getId())
						.setParameter("ativo", Situacao.ATIVO).getResultList();
	}

	/**
	 * Finds the entity's unit whose isUnidadePatrimonio equals TipoBoleano.VERDADEIRO. No match
	 * gives null, while more than one match is not caught here.
	 */
	public UnidadeLocalizacao findUnidadePatrimonio(EntidadeAdministrativa entidadeAdministrativa) {
		try {
			return (UnidadeLocalizacao) createQuery(
					"SELECT u FROM UnidadeLocalizacao u WHERE u.entidadeAdministrativa.id = :idEntidadeAdministrativa AND u.isUnidadePatrimonio = :boleanoPatrimonio")
							.setParameter("idEntidadeAdministrativa", entidadeAdministrativa.getId())
							.setParameter("boleanoPatrimonio", TipoBoleano.VERDADEIRO).getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	/**
	 * Unlike the overload above, this reads the unit referenced by the entity's unidadePatrimonio
	 * field instead of searching units by flag. It returns null both on no match and on multiple
	 * matches.
	 */
	public UnidadeLocalizacao findUnidadePatrimonio(Long id_endidadeAdministrativa) {
		try {
			return (UnidadeLocalizacao) createQuery(
					"SELECT e.unidadePatrimonio FROM EntidadeAdministrativa e WHERE e.id = :id_endidadeAdministrativa")
							.setParameter("id_endidadeAdministrativa", id_endidadeAdministrativa).getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (javax.persistence.NonUniqueResultException e) {
			return null;
		}
	}

	/**
	 * The entity filter is always applied. Status, description, sigla, responsible user name and
	 * numeric matricula filters are each added only when supplied, and results are ordered by
	 * description.
	 */
	@SuppressWarnings("unchecked")
	public List<UnidadeLocalizacao> findByParameters(ApoioBuscasDto apoioBuscasDto) throws NegocioException {
		StringBuffer SQL = new StringBuffer();
		SQL.append("SELECT u FROM UnidadeLocalizacao u");

		SQL.append(" WHERE u.entidadeAdministrativa = :entidadeAdministrativa");
		if (apoioBuscasDto.getAtivo() != null) {
			SQL.append(" AND u.ativo = :ativo");
		}

		// Text filters compare the uppercased column with LIKE. The pattern bound later comes from
		// StrQuerySispat.filtra, together with the matching tipoConsulta field.
		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getDescricao())) {
			SQL.append(" AND UPPER(u.descricao) LIKE :descricao");
		}
		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getSigla())) {
			// The extra IS NOT NULL keeps units without a sigla out whenever a sigla filter is
			// given.
			SQL.append(" AND UPPER(u.sigla) LIKE :sigla AND u.sigla IS NOT NULL");
		}

		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getNome())) {
			SQL.append(" AND UPPER(u.usuarioResponsavel.usuario.nome) LIKE :nome");
		}

		// A matricula that is empty or contains non-digits, such as "12a", is ignored rather than
		// rejected, and the search runs without it. The binding below repeats this same two-part
		// test.
		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getMatricula())
				&& StringUtils.isNumeric(apoioBuscasDto.getMatricula())) {
			SQL.append(" AND u.usuarioResponsavel.usuario.matricula = :matricula");
		}

		SQL.append(" ORDER BY u.descricao ");

		Query query = createQuery(SQL.toString(), 100);
		query.setParameter("entidadeAdministrativa", apoioBuscasDto.getEntidadeAdministrativa());

		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getDescricao())) {
			query.setParameter("descricao", StrQuerySispat.filtra(apoioBuscasDto.getDescricao(),
					apoioBuscasDto.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
		}
		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getSigla())) {
			query.setParameter("sigla", StrQuerySispat.filtra(apoioBuscasDto.getSigla(),
					apoioBuscasDto.getTipoConsultaSigla(), StrQuerySispat.ALFA_E_NUMEROS));
		}
		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getNome())) {
			query.setParameter("nome", StrQuerySispat.filtra(apoioBuscasDto.getNome(),
					apoioBuscasDto.getTipoConsultaNome(), StrQuerySispat.ALFA_E_NUMEROS));
		}
		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getMatricula())
				&& StringUtils.isNumeric(apoioBuscasDto.getMatricula())) {
			query.setParameter("matricula", apoioBuscasDto.getMatricula());
		}
		if (apoioBuscasDto.getAtivo() != null) {
			query.setParameter("ativo", apoioBuscasDto.getAtivo());
		}
		return query.getResultList();
	}

	/**
	 * Collects the destination units of movement terms whose origin unit belongs to the given
	 * entity. DISTINCT makes a unit that received many terms appear only once.
	 */
	@Override
	public List<UnidadeLocalizacao> findAllUnidadesDestinosOfTermosMovimentacoes(Long id_endidadeAdministrativa) {
		try {
			return createQuery(
					"SELECT DISTINCT termo.unidadeLocalizacaodestino FROM TermoMovimentacao termo WHERE termo.unidadeLocalizacaoOrgem.entidadeAdministrativa.id = :id_endidadeAdministrativa")
							.setParameter("id_endidadeAdministrativa", id_endidadeAdministrativa).getResultList();
		} catch (NoResultException e) {
			return null;
		}

	}
	
	/**
	 * Lists the distinct municipalities of units that have one. A null entity id drops the entity
	 * filter and covers the units of all entities.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Municipio> findAllMunicipios(Long id_EntidadeAdministrativa) {
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT DISTINCT unid.municipio FROM UnidadeLocalizacao unid WHERE unid.municipio IS NOT NULL ");
		// The clause and its binding are guarded by the same null test, so the parameter exists
		// exactly when the query text names it.
		if( id_EntidadeAdministrativa != null){
			srtQuery.append("AND unid.entidadeAdministrativa.id = :id ");
		}
		Query query = createQuery(srtQuery.toString(), -1);
		if( id_EntidadeAdministrativa != null){
			query.setParameter("id", id_EntidadeAdministrativa);
		}
		return query.getResultList();
	}

	/**
	 * Works the same as findAllMunicipios, but selects the municipality id path, so the list holds
	 * Long ids instead of Municipio entities.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Long> findAllIDsMunicipios(Long id_EntidadeAdministrativa) {
		StringBuffer srtQuery = new StringBuffer("SELECT DISTINCT unid.municipio.id FROM UnidadeLocalizacao unid WHERE unid.municipio IS NOT NULL ");
		if( id_EntidadeAdministrativa != null){
			srtQuery.append("AND unid.entidadeAdministrativa.id = :id ");
		}
		Query query = createQuery(srtQuery.toString(), -1);
		if( id_EntidadeAdministrativa != null){
			query.setParameter("id", id_EntidadeAdministrativa);
		}
		return query.getResultList();
	}
	
	
}
