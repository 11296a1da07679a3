/*
 * Queries SISPAT users (UsuarioSispat), each tied to a usuario and an administrative entity,
 * through JPQL run via the inherited createQuery. The single lookups, by own id or by the
 * usuario's id, join-fetch both associations and map an absent or duplicate result to null.
 * findByParameters assembles a filter from whichever search fields are set. Other methods list
 * users by entity or by evaluation commission.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class UsuarioSispatDao extends AbstractEntityNonPaginatedDao<UsuarioSispat, Long> implements
		IUsuarioSispatDao {

	public UsuarioSispatDao(String pu) {
		super(pu);
	}

	public UsuarioSispatDao(EntityManager em) {
		super(em);
	}

	/**
	 * Delegates unchanged to the inherited create and returns its result.
	 */
	@Override
	public UsuarioSispat create(UsuarioSispat usuarioSispat) {
		return super.create(usuarioSispat);
	}

	/**
	 * pesquisa um UsuarioSispat por ID, carregando a entidade administrativa e o usuario
	 * 
	 * @param id
	 * @return UsuarioSispat
	 */
	public UsuarioSispat findByIdEager(Long id) {
		// Both JOIN FETCH clauses are inner joins, so a user lacking an entity or a usuario is not
		// found and yields null, the same as a missing id.
		try {
			return (UsuarioSispat) createQuery(
					"Select u FROM UsuarioSispat u JOIN FETCH u.entidadeAdministrativa JOIN FETCH u.usuario Where u.id = :id")
					.setParameter("id", id).getSingleResult();
		} catch (NonUniqueResultException e) {
			return null;
		} catch (NoResultException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<UsuarioSispat> findByParameters(ApoioBuscasDto apoioBuscasDto) throws NegocioException {

		StringBuffer SQL = new StringBuffer();
		// WHERE 0 = 0 is always true, which lets every optional filter below begin with AND
		// whether or not earlier ones were added. The entity is join-fetched so it is loaded with
		// each result.
		SQL.append("SELECT u FROM UsuarioSispat u JOIN FETCH u.entidadeAdministrativa WHERE 0 = 0 ");
		if (apoioBuscasDto.getEntidadeAdministrativa() != null) {
			SQL.append(" AND u.entidadeAdministrativa = :entidadeAdministrativa ");
		}
		if (apoioBuscasDto.getAtivo() != null) {
			SQL.append(" AND u.ativo = :ativo");
		}

		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getNomeUsuario())) {
			// One search term serves two fields. It matches the uppercased name through a LIKE
			// pattern from StrQuerySispat.filtra, or it matches the login exactly as typed.
			SQL.append(" AND (UPPER(u.usuario.nome) LIKE :nome OR u.usuario.login = :login )");
		}

		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getMatriculaUsuario())
				&& StringUtils.isNumeric(apoioBuscasDto.getMatriculaUsuario())) {
			SQL.append(" AND u.usuario.matricula = :matricula");
		}

		// The filters on the usuario entity and on its id are independent; when both are set, both
		// must hold.
		if (apoioBuscasDto.getUsuarioControleAcesso() != null) {
			SQL.append(" AND u.usuario = :usuario");
		}

		if (apoioBuscasDto.getIdusuario() != null) {
			SQL.append(" AND u.usuario.id = :idUsuario");
		}

		if (apoioBuscasDto.getIsOperacional() != null) {
			SQL.append(" AND u.isOperacional = :isOperacional");
		}

		SQL.append(" ORDER BY u.usuario.nome");

		// Each parameter below is bound under the same test that appended its clause, keeping the
		// query text and the bindings in step.
		Query query = createQuery(SQL.toString(), 100);
		if (apoioBuscasDto.getEntidadeAdministrativa() != null) {
			query.setParameter("entidadeAdministrativa", apoioBuscasDto.getEntidadeAdministrativa());
		}
		if (apoioBuscasDto.getAtivo() != null) {
			query.setParameter("ativo", apoioBuscasDto.getAtivo());
		}

		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getNomeUsuario())) {
			query.setParameter("nome", StrQuerySispat.filtra(apoioBuscasDto.getNomeUsuario(),
					apoioBuscasDto.getTcNomeUsuario(), StrQuerySispat.ALFA_E_NUMEROS));
			query.setParameter("login", apoioBuscasDto.getNomeUsuario());
		}

		if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getMatriculaUsuario())
				&& StringUtils.isNumeric(apoioBuscasDto.getMatriculaUsuario())) {
			// Only digits reach here; a string beyond the Long range matches no user.
			try {
				query.setParameter("matricula", new Long(apoioBuscasDto.getMatriculaUsuario()));
			} catch (NumberFormatException e) {
				// Returning here skips the remaining bindings and never runs the query.
				return new ArrayList<UsuarioSispat>();
			}
		}

		if (apoioBuscasDto.getUsuarioControleAcesso() != null) {
			query.setParameter("usuario", apoioBuscasDto.getUsuarioControleAcesso());
		}

		if (apoioBuscasDto.getIdusuario() != null) {
			query.setParameter("idUsuario", apoioBuscasDto.getIdusuario());
		}

		if (apoioBuscasDto.getIsOperacional() != null) {
			query.setParameter("isOperacional", apoioBuscasDto.getIsOperacional());
		}

		return query.getResultList();
	}

	/**
	 * Looks up by the linked usuario's id, not by the UsuarioSispat id. Null covers both no SISPAT
	 * user and more than one SISPAT user for the same usuario.
	 */
	public UsuarioSispat findUsuarioSispatByIdCA(Long idUsuario) {
		try {
			return (UsuarioSispat) createQuery(
					"SELECT a FROM UsuarioSispat a JOIN FETCH a.entidadeAdministrativa JOIN FETCH a.usuario WHERE a.usuario.id = :id ")
					.setParameter("id", idUsuario).getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}
	}

	/**
	 * A null status returns the entity's users in any status; otherwise only users whose ativo
	 * equals the given status are returned.
	 */
	@SuppressWarnings("unchecked")
	public List<UsuarioSispat> findUsuarioSispatByEntidadeAdministrativaID(Long idEntidaAdministrativa,
			Situacao statusRegistro) {
		StringBuffer SQL = new StringBuffer("SELECT u FROM UsuarioSispat u WHERE u.entidadeAdministrativa.id = :id ");
		if (statusRegistro != null) {
			SQL.append("AND u.ativo = :status");
		}
		Query query = createQuery(SQL.toString(), 200);
		query.setParameter("id", idEntidaAdministrativa);
		if (statusRegistro != null) {
			query.setParameter("status", statusRegistro);
		}
		return query.getResultList();
	}

	/**
	 * Selecting the collection path ca.avaliadores yields the evaluator users of that one
	 * commission as a flat list. The list is empty when the commission has no evaluators or the id
	 * is unknown.
	 */
	@SuppressWarnings("unchecked")
	public List<UsuarioSispat> findAvaliadoresByComissao(Integer id_comissao) {
		return createQuery("SELECT ca.avaliadores FROM ComissaoAvaliacao ca WHERE ca.id = :id_comissao ").setParameter(
				"id_comissao", id_comissao).getResultList();
	}
}
