/*
 * Reads the links between accounting accounts and asset classes (ContaContabilClasse), either all
 * links of one class or the single link for a given year, account code and class.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.entity.ContaContabilClasse;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

public class ContaContabilClasseDao extends AbstractEntityNonPaginatedDao<ContaContabilClasse, Long> implements IContaContabilClasseDao {

	public ContaContabilClasseDao(String pu) {
		super(pu);
	}

	public ContaContabilClasseDao(EntityManager em) {
		super(em);
	}

	/**
	 * Both associations are fetch-joined, so each returned link comes with its account and class
	 * loaded; the filter on classe.id still drops links without a class.
	 */
	@SuppressWarnings("unchecked")
	public List<ContaContabilClasse> findVinculoContaContabilClasse(ClasseDto classeDto) {
		return this.createQuery(
				"SELECT contaClasse FROM ContaContabilClasse contaClasse " +
				"LEFT JOIN FETCH contaClasse.contaContabil conta " +
				"LEFT JOIN FETCH contaClasse.classe classe " + 
				"where classe.id=:id_classe").setParameter("id_classe", classeDto.getId()).getResultList();

	}

	/**
	 * Returns null when no link matches the three keys; two or more matches raise
	 * NonUniqueResultException, which is not caught.
	 */
	public ContaContabilClasse findContaContabilClasse(Integer ano_exercicio, String codigo_conta_contabil, Integer idClasse) {
		
		try{
		return (ContaContabilClasse) this.createQuery("SELECT cnt FROM ContaContabilClasse cnt " +
						" WHERE cnt.exercicio = :exercicio AND cnt.contaContabil.codigo = :codContacontabil AND cnt.classe.id = :codClasse")
							.setParameter("exercicio", ano_exercicio)
							.setParameter("codContacontabil", codigo_conta_contabil)
							.setParameter("codClasse", idClasse)
							.getSingleResult();
		}catch(NoResultException ex) {
			return null;
		}
		
	}
}
