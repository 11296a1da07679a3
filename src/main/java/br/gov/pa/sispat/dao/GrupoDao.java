/*
 * Looks up Grupo rows through JPQL built on the inherited createQuery. findByParameters builds its
 * WHERE clause from whichever fields of the search DTO are filled. It then binds parameters under
 * the very same tests, so the two passes must stay in step. A filled id replaces every other
 * filter. The two listing methods split groups by tipoMaterial, one returning MATERIAL groups and
 * the other VEICULO groups.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.entity.Grupo;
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

@SuppressWarnings("unchecked")
public class GrupoDao extends AbstractEntityNonPaginatedDao<Grupo, Long> implements IGrupoDao {

	public GrupoDao(final String pu) {
		super(pu);
	}

	public GrupoDao(final EntityManager em) {
		super(em);

	}

	public List<Grupo> findByParameters(GrupoClasseBuscasDto buscaDto) throws NegocioException {

		StringBuffer strQuery = new StringBuffer();
		strQuery.append("SELECT g FROM Grupo g ");
		// The always-true 0=0 lets every optional filter be appended with a leading AND, whether
		// or not an earlier one was added.
		strQuery.append("WHERE 0=0 ");
		// A non-null id replaces all other filters and the ORDER BY, so the DTO's names, codes and
		// situacao are then ignored.
		if (buscaDto.getId() != null) {
			strQuery.append("AND g.id = :id ");
		} else {

			// Class name and group name share one :nome parameter; when both are filled, the group
			// name bound later is the value used.
			if (SispatStringUtil.isNotEmpty(buscaDto.getNomeClasse()) | SispatStringUtil.isNotEmpty(buscaDto.getNomeGrupo())) {
				strQuery.append("AND g.nome LIKE :nome ");
			}

			// Class and group codes likewise share :codigo, and only all-digit strings add the
			// clause; when both are filled, the group code bound later wins.
			if (SispatStringUtil.isNotEmpty(buscaDto.getCodigoClasse()) && StringUtils.isNumeric(buscaDto.getCodigoClasse())) {
				strQuery.append("AND g.codigo = :codigo ");
			}

			if (SispatStringUtil.isNotEmpty(buscaDto.getCodigoGrupo()) && StringUtils.isNumeric(buscaDto.getCodigoGrupo())) {
				strQuery.append("AND g.codigo = :codigo ");
			}

			if (buscaDto.getSituacao() != null) {
				strQuery.append("AND g.ativo = :situacao ");
			}

			strQuery.append("ORDER BY g.codigo");
		}

		Query query = createQuery(strQuery.toString(), 100);

		if (buscaDto.getId() != null) {
			query.setParameter("id", buscaDto.getId());
		} else {

			if (SispatStringUtil.isNotEmpty(buscaDto.getNomeClasse())) {
				query.setParameter("nome", StrQuerySispat.filtra(buscaDto.getNomeClasse(), buscaDto.getTipoConsultaNomeClasse(), StrQuerySispat.ALFA_E_NUMEROS));
			}

			if (SispatStringUtil.isNotEmpty(buscaDto.getNomeGrupo())) {
				query.setParameter("nome", StrQuerySispat.filtra(buscaDto.getNomeGrupo(), buscaDto.getTipoConsultaNomeGrupo(), StrQuerySispat.ALFA_E_NUMEROS));
			}

			if (SispatStringUtil.isNotEmpty(buscaDto.getCodigoClasse()) && StringUtils.isNumeric(buscaDto.getCodigoClasse())) {
				// isNumeric accepts only digits, so a sign or blank never reaches here. A digit
				// string beyond the int range matches no group.
				try {
					query.setParameter("codigo", new Integer(buscaDto.getCodigoClasse()));
				} catch (NumberFormatException e) {
					return new ArrayList<Grupo>();
				}
			}

			// Overflow is handled as for the class code: a digit string such as 99999999999
			// exceeds int and yields an empty list without running the query.
			if (SispatStringUtil.isNotEmpty(buscaDto.getCodigoGrupo()) && StringUtils.isNumeric(buscaDto.getCodigoGrupo())) {
				try {
					query.setParameter("codigo", new Integer(buscaDto.getCodigoGrupo()));
				} catch (NumberFormatException e) {
					return new ArrayList<Grupo>();
				}
			}

			if (buscaDto.getSituacao() != null) {
				query.setParameter("situacao", buscaDto.getSituacao());
			}
		}

		List<Grupo> lista = query.getResultList();
		return lista;
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.pa.sispat.dao.IGrupoDao#findAllNonVeiculos()
	 */
	public List<Grupo> findAllNonVeiculos() {

		return createQuery("SELECT g FROM Grupo g WHERE g.tipoMaterial = :tipo ", -1).setParameter("tipo", TipoMaterial.MATERIAL).getResultList();

	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.pa.sispat.dao.IGrupoDao#findAllVeiculos()
	 */
	public List<Grupo> findAllVeiculos() {
		return createQuery("SELECT g FROM Grupo g WHERE g.tipoMaterial = :tipo ", -1).setParameter("tipo", TipoMaterial.VEICULO).getResultList();
	}

}
