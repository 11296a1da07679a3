/*
 * Small working replacement for NucleoPA's bean behind NucleoPAFacadeRemote (NucleoPA, the
 * state registry, can't be had): answers from the nucleopa tables of the same database, through
 * the persistence unit sispat. The container names it NucleoPAFacadeBean, so it is found at
 * sispat-ear-1.0-SNAPSHOT/NucleoPAFacadeBean/remote.
 */
package br.gov.pa.nucleopa.facade;

import br.gov.pa.nucleopa.converter.FornecedorConverter;
import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.dto.MunicipioDto;
import br.gov.pa.nucleopa.dto.OrgaoDto;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.pa.nucleopa.entity.TipoDocumento;
import br.gov.pa.nucleopa.util.TipoConsulta;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Implementação da fachada remota do NucleoPA.
 */
@Stateless(name = "NucleoPAFacadeBean")
public class NucleoPAFacadeBean implements NucleoPAFacadeRemote {

	@PersistenceContext(unitName = "sispat")
	private EntityManager em;

	/**
	 * Each filled filter narrows the search. The document is compared as given (the caller masks
	 * CPF and CNPJ); with no document type it is looked for among both kinds of person. The name
	 * is compared without case against the nome of an individual or the nome fantasia of a company.
	 */
	@SuppressWarnings("unchecked")
	public List<FornecedorDto> buscarFornecedores(FornecedorDto fornecedorDto) {
		final String numeroCertificado = vazioParaNulo(fornecedorDto.getNumeroCertificado());
		final String documento = vazioParaNulo(fornecedorDto.getDocumentoPessoa());
		final String nome = vazioParaNulo(fornecedorDto.getNomePessoa());
		final TipoDocumento tipoDocumento = fornecedorDto.getTipoDocumentoPessoa();

		final StringBuilder jpql = new StringBuilder("SELECT f FROM Fornecedor f WHERE 1 = 1");
		if (numeroCertificado != null) {
			jpql.append(" AND f.numeroCertificado = :numeroCertificado");
		}
		if (documento != null) {
			if (TipoDocumento.CPF.equals(tipoDocumento)) {
				jpql.append(" AND f.pessoa.id IN (SELECT pf.id FROM PessoaFisica pf WHERE pf.cpf = :documento)");
			} else if (TipoDocumento.CNPJ.equals(tipoDocumento)) {
				jpql.append(" AND f.pessoa.id IN (SELECT pj.id FROM PessoaJuridica pj WHERE pj.cnpj = :documento)");
			} else {
				jpql.append(" AND (f.pessoa.id IN (SELECT pf.id FROM PessoaFisica pf WHERE pf.cpf = :documento)"
						+ " OR f.pessoa.id IN (SELECT pj.id FROM PessoaJuridica pj WHERE pj.cnpj = :documento))");
			}
		}
		if (nome != null) {
			jpql.append(" AND (f.pessoa.id IN (SELECT pf.id FROM PessoaFisica pf WHERE UPPER(pf.nome) LIKE :nome)"
					+ " OR f.pessoa.id IN (SELECT pj.id FROM PessoaJuridica pj WHERE UPPER(pj.nomeFantasia) LIKE :nome))");
		}
		jpql.append(" ORDER BY f.id");

		final Query query = em.createQuery(jpql.toString());
		if (numeroCertificado != null) {
			query.setParameter("numeroCertificado", numeroCertificado);
		}
		if (documento != null) {
			query.setParameter("documento", documento);
		}
		if (nome != null) {
			query.setParameter("nome", padraoNome(nome, fornecedorDto.getTipoConsultaNomePessoa()));
		}

		final List<FornecedorDto> lista = new ArrayList<FornecedorDto>();
		for (Fornecedor fornecedor : (List<Fornecedor>) query.getResultList()) {
			lista.add(FornecedorConverter.getFornecedorDto(fornecedor));
		}
		return lista;
	}

	/**
	 * Callers may pass the id of a supplier DTO left empty: no id, no supplier.
	 */
	public Fornecedor buscarFornecedorEntidadePorId(Integer id) {
		return id == null ? null : em.find(Fornecedor.class, id);
	}

	@SuppressWarnings("unchecked")
	public List<Orgao> buscarOrgaoEntity(OrgaoDto orgaoDto) {
		final boolean porSituacao = orgaoDto != null && orgaoDto.getAtivo() != null;
		final Query query = em.createQuery("SELECT o FROM Orgao o"
				+ (porSituacao ? " WHERE o.ativo = :ativo" : "") + " ORDER BY o.sigla");
		if (porSituacao) {
			query.setParameter("ativo", orgaoDto.getAtivo());
		}
		return query.getResultList();
	}

	@SuppressWarnings("unchecked")
	public List<Municipio> buscarMunicipioEntity(MunicipioDto municipioDto) {
		final boolean porEstado = municipioDto != null && municipioDto.getEstado() != null
				&& municipioDto.getEstado().getId() != null;
		final Query query = em.createQuery("SELECT m FROM Municipio m"
				+ (porEstado ? " WHERE m.estado.id = :idEstado" : "") + " ORDER BY m.nome");
		if (porEstado) {
			query.setParameter("idEstado", municipioDto.getEstado().getId());
		}
		return query.getResultList();
	}

	/**
	 * No id (setting left out), no município.
	 */
	public Municipio buscarMunicipioPorId(Long id) {
		return id == null ? null : em.find(Municipio.class, id);
	}

	/**
	 * Blank text is no filter.
	 */
	private static String vazioParaNulo(String texto) {
		if (texto == null || texto.trim().length() == 0) {
			return null;
		}
		return texto.trim();
	}

	/**
	 * The LIKE pattern, uppercased, for the kind of name search; no kind searches for names
	 * containing the text.
	 */
	private static String padraoNome(String nome, TipoConsulta tipoConsulta) {
		final String texto = nome.toUpperCase();
		if (tipoConsulta == TipoConsulta.IGUAL) {
			return texto;
		} else if (tipoConsulta == TipoConsulta.INICIANDO) {
			return texto + "%";
		} else if (tipoConsulta == TipoConsulta.TERMINANDO) {
			return "%" + texto;
		}
		return "%" + texto + "%";
	}

}
