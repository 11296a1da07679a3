/*
 * Manages external units and the links (VinculoUnidadeExterna) that tie each unit to an
 * administrative entity with an ATIVO or INATIVO status, as a stateless EJB behind
 * UnidadeExternaServicoLocal. Most operations begin with buscarUsuarioSessao on the DTO's
 * passport. That call fills the inherited usuarioSessao, which later steps read for the caller's
 * administrative entity, so it must come first. Each operation then validates through
 * UnidadeExternaBusiness or UsuarioSispatBusiness, maps between DTOs and entities with the
 * converters, and persists through the DAOs from getFactoryDao(). Listing and link queries are
 * scoped to the session user's administrative entity.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.UnidadeExternaBusiness;
import br.gov.pa.sispat.business.UsuarioSispatBusiness;
import br.gov.pa.sispat.business.error.UnidadeExternaError;
import br.gov.pa.sispat.converter.EntidadeExternaOrgaoConverter;
import br.gov.pa.sispat.converter.UnidadeExternaConverter;
import br.gov.pa.sispat.dto.EntidadeExternaOrgaoDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.SituacaoVinculo;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.VinculoUnidadeExterna;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.NoResultException;

@Stateless
public class UnidadeExternaServicoBean extends AbstractSispatServico implements UnidadeExternaServicoLocal {

	/**
	 * Registers a new unit already linked, as ATIVO, to the session user's administrative entity.
	 * The link is added to the unit's vinculos before create, so both are handed to the DAO in one
	 * call.
	 */
	public void cadastrar(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException, PassaportInvalidoException {

		buscarUsuarioSessao(unidadeExternaDto.getPassaporte());

		new UnidadeExternaBusiness(unidadeExternaDto, usuarioSessao).validarCadastro();

		UnidadeExterna entidadeExterna = UnidadeExternaConverter.getUnidadeExterna(unidadeExternaDto);
		VinculoUnidadeExterna vinculo = new VinculoUnidadeExterna(entidadeExterna, usuarioSessao.getEntidadeAdministrativa(), Situacao.ATIVO);
		entidadeExterna.getVinculos().add(vinculo);

		entidadeExterna = getFactoryDao().getUnidadeExternaDao().create(entidadeExterna);
	}

	/**
	 * {@inheritDoc}
	 */
	public UnidadeExternaDto alterar(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException, PassaportInvalidoException {

		buscarUsuarioSessao(unidadeExternaDto.getPassaporte());
		// Only a gestor user may alter a unit; this check runs before anything is loaded.
		new UsuarioSispatBusiness(usuarioSessao).validarUsuarioGestor(false);

		// The stored unit is loaded so validarAlteracao can compare it with the incoming DTO, and
		// so the converter can copy the DTO's values onto the persisted instance instead of
		// building a detached one.
		UnidadeExterna entidadeExterna = getFactoryDao().getUnidadeExternaDao().findById(unidadeExternaDto.getId());

		new UnidadeExternaBusiness(unidadeExternaDto, entidadeExterna, usuarioSessao).validarAlteracao();

		return UnidadeExternaConverter.getUnidadeExternaDto(
				getFactoryDao().getUnidadeExternaDao().update(UnidadeExternaConverter.getUnidadeExternaPersistido(entidadeExterna, unidadeExternaDto)));
	}

	public void excluir(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException, PassaportInvalidoException {

		buscarUsuarioSessao(unidadeExternaDto.getPassaporte());

		UnidadeExterna unidadeExterna = getFactoryDao().getUnidadeExternaDao().findById(unidadeExternaDto.getId());

		// Exclusion is validated against the stored unit and the entity manager, so the rules can
		// query related data before anything is removed.
		new UnidadeExternaBusiness(unidadeExterna, em, usuarioSessao).validarExclusao();

		// Every link pointing at the unit is deleted first, whatever administrative entity it
		// belongs to. The unit is removed only after its links are gone.
		List<VinculoUnidadeExterna> vinculos = getFactoryDao().getVinculoUnidadeExternaDao().findByIdEntidadeExterna(unidadeExterna.getId());
		for (VinculoUnidadeExterna vinc : vinculos) {
			getFactoryDao().getVinculoUnidadeExternaDao().delete(vinc);
		}
		getFactoryDao().getUnidadeExternaDao().delete(unidadeExterna);
	}

	public void vincular(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException {

		buscarUsuarioSessao(unidadeExternaDto.getPassaporte());

		// The existence check on the pair (unit id, user's entity id) keeps one link per pair. A
		// previously deactivated link is switched back to ATIVO rather than duplicated.
		if (getFactoryDao().getVinculoUnidadeExternaDao().existe(unidadeExternaDto.getId(), usuarioSessao.getEntidadeAdministrativa().getId())) {
			VinculoUnidadeExterna entidadeExternaOrgao = getFactoryDao().getVinculoUnidadeExternaDao().findByEntidadeAdminAndOrgao(unidadeExternaDto.getId(),
					usuarioSessao.getEntidadeAdministrativa().getId());
			entidadeExternaOrgao.setAtivo(Situacao.ATIVO);
			getFactoryDao().getVinculoUnidadeExternaDao().update(entidadeExternaOrgao);

		} else {
			// The caller's DTO is mutated so the converter can build the new link from it, with
			// status ATIVO and the session user's entity.
			unidadeExternaDto.setAtivo(Situacao.ATIVO);
			unidadeExternaDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
			getFactoryDao().getVinculoUnidadeExternaDao().create(EntidadeExternaOrgaoConverter.getEntidadeExternaOrgao(unidadeExternaDto));
		}
	}

	public void desativarVinculo(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException {

		buscarUsuarioSessao(unidadeExternaDto.getPassaporte());

		VinculoUnidadeExterna entidadeExternaOrgao = getFactoryDao().getVinculoUnidadeExternaDao().findByEntidadeAdminAndOrgao(unidadeExternaDto.getId(),
				usuarioSessao.getEntidadeAdministrativa().getId());
		// A missing link is reported as a business error. Deactivation only flips the status to
		// INATIVO, so vincular can later reactivate the same row.
		if (entidadeExternaOrgao == null) {
			throw ThrowMachine.levantarErrosNegocio(UnidadeExternaError.VINCULO_INEXISTENTE);
		}
		entidadeExternaOrgao.setAtivo(Situacao.INATIVO);
		getFactoryDao().getVinculoUnidadeExternaDao().update(entidadeExternaOrgao);
	}

	public List<UnidadeExternaDto> buscar(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException {

		buscarUsuarioSessao(unidadeExternaDto.getPassaporte());

		new UnidadeExternaBusiness(unidadeExternaDto, usuarioSessao).validarBuscas();

		// Overwrites any entity the caller set, so the search always runs for the session user's
		// administrative entity.
		unidadeExternaDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());

		List<UnidadeExternaDto> unidadeExternaDtoLista = UnidadeExternaConverter.getUnidadeExternaDtoLista(getFactoryDao().getUnidadeExternaDao().findByParameters(unidadeExternaDto));

		// Define o tipo de pessoa e a situacao do vinculo com a entidade administrativa do usuario
		for (UnidadeExternaDto entidade : unidadeExternaDtoLista) {

			// CPF wins when both CPF and CNPJ are filled. When both are empty, tipoPessoa is left
			// as the converter produced it.
			if (SispatStringUtil.isNotEmpty(entidade.getCpf())) {
				entidade.setTipoPessoa(TipoPessoa.PESSOA_FISICA);
			} else if (SispatStringUtil.isNotEmpty(entidade.getCnpj())) {
				entidade.setTipoPessoa(TipoPessoa.PESSOA_JURIDICA);
			}

			// Computes the unit's link state for the user's entity. Example: one link to entity A
			// with INATIVO, and the user belongs to A, gives EXISTENTE_INATIVO. With no link to A
			// at all, the flag stays false and the result is INEXISTENTE. If several links match,
			// the last one iterated sets the state.
			boolean vinculado = false;
			for (VinculoUnidadeExterna entidadeEO : entidade.getVinculos()) {
				if (entidadeEO.getEntidadeAdministrativa().equals(usuarioSessao.getEntidadeAdministrativa())) {
					if (entidadeEO.getAtivo() == Situacao.ATIVO) {
						entidade.setIsViculadoOrgao(SituacaoVinculo.EXISTENTE_ATIVO);
					}

					if (entidadeEO.getAtivo() == Situacao.INATIVO) {
						entidade.setIsViculadoOrgao(SituacaoVinculo.EXISTENTE_INATIVO);
					}

					vinculado = true;
				}
			}

			if (!vinculado) {
				entidade.setIsViculadoOrgao(SituacaoVinculo.INEXISTENTE);
			}
		}

		return unidadeExternaDtoLista;
	}

	// BUSCA ENTIDADEEXTERNA E ORGAO
	public List<EntidadeExternaOrgaoDto> buscarEntidadeExternaOrgaoLista(UnidadeExternaDto unidadeExternaDto) throws InternalException, NegocioException, SistemaException {

		// Runs without a session lookup and returns the links of the unit for every administrative
		// entity, not only the caller's.
		List<VinculoUnidadeExterna> unidades = getFactoryDao().getVinculoUnidadeExternaDao().findByIdEntidadeExterna(unidadeExternaDto.getId());
		return EntidadeExternaOrgaoConverter.getEntidadeExternaOrgaoDtoLista(unidades);
	}

	/**
	 * {@inheritDoc}
	 */

	// BUSCA ENTIDADEEXTERNA E ORGAO
	public EntidadeExternaOrgaoDto buscarEntidadeExternaOrgao(UnidadeExternaDto unidadeExternaDto) throws InternalException, NegocioException, SistemaException {

		buscarUsuarioSessao(unidadeExternaDto.getPassaporte());

		VinculoUnidadeExterna entidadeExternaOrgao = getFactoryDao().getVinculoUnidadeExternaDao().findByEntidadeAdminAndOrgao(unidadeExternaDto.getId(),
				usuarioSessao.getEntidadeAdministrativa().getId());

		// Unlike desativarVinculo, a missing link here yields null instead of an error, so callers
		// must handle null.
		if (entidadeExternaOrgao == null) {
			return null;
		}
		return EntidadeExternaOrgaoConverter.getEntidadeExternaOrgaoDto(entidadeExternaOrgao);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public List<UnidadeExternaDto> buscarUnidadesExternaParaDoacao(ApoioBuscasDto apoioBuscasDto) throws InternalException, NegocioException, SistemaException {

		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

		// The DTO is scoped to the user's entity before validation, so the validator and the DAO
		// query both see that entity.
		apoioBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());

		new UnidadeExternaBusiness(apoioBuscasDto, usuarioSessao).validarBuscarPorUnidadesFilantropicas();

		return UnidadeExternaConverter.getUnidadeExternaDtoLista(getFactoryDao().getUnidadeExternaDao().findAllUnidadesForDoacao(apoioBuscasDto));

	}

	/**
	 * {@inheritDoc}
	 */
	public List<UnidadeExternaDto> buscarUnidadesExternaByParameter(ApoioBuscasDto apoioBuscasDto) throws NoResultException, NegocioException {

		// Follows the same steps and the same findAllUnidadesForDoacao query as
		// buscarUnidadesExternaParaDoacao. Only the declared exceptions differ.
		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

		apoioBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());

		new UnidadeExternaBusiness(apoioBuscasDto, usuarioSessao).validarBuscarPorUnidadesFilantropicas();

		return UnidadeExternaConverter.getUnidadeExternaDtoLista(getFactoryDao().getUnidadeExternaDao().findAllUnidadesForDoacao(apoioBuscasDto));
		
	}

	/**
	 * {@inheritDoc}
	 */
	public List<UnidadeExterna> buscarUnidadesExternaMovimentadaPor(EntidadeAdministrativa entidadeAdministrativa) throws NoResultException {
		// No session lookup or validation is done. The query takes the given administrative entity
		// directly and returns entities rather than DTOs.
		return getFactoryDao().getUnidadeExternaDao().findUnidadesExternaMovimentadaBy(entidadeAdministrativa);
	}

}
