/*
 * Queries accounting accounts (ContaContabil), keyed by their String code, in two ways: an
 * existence check by code and a search limited to the current calendar year. findByParameters
 * appends each optional filter and later binds its value under the same emptiness check.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.ContaContabil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class ContaContabilDao extends AbstractEntityNonPaginatedDao<ContaContabil, String> implements IContaContabilDao {

	public ContaContabilDao(String pu) {
		super(pu);
	}

	public ContaContabilDao(EntityManager em) {
		super(em);
	}

	/**
	 * COUNT always yields one Long row; any count above zero, duplicates of a code included, means
	 * the account exists.
	 */
	public boolean existeContaContabil(ContaContabilDto contaContabilDto){

		Long existeConta = (Long) this.createQuery("SELECT COUNT(cnt) from ContaContabil cnt " +
													"where cnt.codigo=:cod")

											.setParameter("cod", contaContabilDto.getCodigo())
											.getSingleResult();

		return existeConta.longValue() != 0;

	}

	@SuppressWarnings("unchecked")
	public List<ContaContabil> findByParameters(ApoioBuscasDto apoioBuscasDto) throws NegocioException {

		StringBuilder HQL = new StringBuilder();

		HQL.append("SELECT conta FROM ContaContabil conta ");
		HQL.append("WHERE conta.anoExercicio = :anoExercicio ");

		if (!StringUtils.isEmpty(apoioBuscasDto.getDescricao())) {
			HQL.append(" AND UPPER(conta.descricao) LIKE :descricao ");
		}

		if (!StringUtils.isEmpty(apoioBuscasDto.getNome())) {
			// The nome field carries the account code, bound in upper case.
			HQL.append(" AND UPPER(conta.codigo) = :codigo ");
		}

		HQL.append(" ORDER BY conta.codigo ");

		Query query = this.createQuery(HQL.toString(), -1);
		// The year comes from Calendar in the default time zone at call time, so accounts of other
		// exercise years never appear in this search.
		query.setParameter("anoExercicio", Calendar.getInstance().get(Calendar.YEAR));

		if (!StringUtils.isEmpty(apoioBuscasDto.getDescricao())) {
			// The match mode comes from the caller's tipoConsultaDescricao and is applied by
			// StrQuerySispat.filtra.
			query.setParameter("descricao", StrQuerySispat.filtra(apoioBuscasDto.getDescricao(), apoioBuscasDto.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
		}

		if (!StringUtils.isEmpty(apoioBuscasDto.getNome())) {
			// Both sides are upper-cased, so a code typed in lower case still matches.
			query.setParameter("codigo", apoioBuscasDto.getNome().toUpperCase());
		}

		return query.getResultList();
	}

}
