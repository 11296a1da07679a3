/*
 * Validates creating, altering, deleting and searching requisitions of alienated goods. Each
 * public method authorizes the action with a passport and an action code, then runs private
 * setters and checks that record errors in a shared AnexoManipulador, and finishes with
 * levantarErrosNegocio. On inclusion the DTO is first filled with defaults (dates, not authorized,
 * user, requesting entity and the gestor entity from the DAO) before its required fields are
 * checked.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.RequisicaoBensAlienadosError;
import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Classe que faz a validação das regras de uso inrente aos componentes
 *
 */
public class RequisicaoBensAlienadosBusiness extends AbstractBusinnes {

	private RequisicaoBensAlienados requisicao;
	private RequisicaoBensAlienadosDto requisicaoDto;
	private ApoioBuscasDto apoioBuscasDto;
	/**
	 * Same instance is given to the superclass by each constructor, so errors recorded through
	 * either field are collected together.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * DTO-only constructor, used by inclusion, alteration and exclusion, which read requisicaoDto.
	 */
	public RequisicaoBensAlienadosBusiness(RequisicaoBensAlienadosDto dto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		requisicaoDto = dto;
	}

	public RequisicaoBensAlienadosBusiness(RequisicaoBensAlienados entity, RequisicaoBensAlienadosDto dto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.requisicao = entity;
		requisicaoDto = dto;
	}

	/**
	 * Fills only the search filters read by validarBusca.
	 */
	public RequisicaoBensAlienadosBusiness(ApoioBuscasDto _apoioBuscasDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		apoioBuscasDto = _apoioBuscasDto;

	}

	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		// setarSituacaoCadastro must come first, since it fills all fields the check requires
		// except the patrimônio.
		this.autorizarAcao(requisicaoDto.getPassaporte(), "0021005500001");
		setarSituacaoCadastro();
		verificarCamposObrigatorios();
		manipulador.levantarErrosNegocio();

	}

	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
		this.autorizarAcao(requisicaoDto.getPassaporte(), "0021005500003");
		// The rest runs only when no error has been recorded so far.
		if (!manipulador.haErros()) {
			setarSituacaoAlteracao();
			verificarCamposObrigatorios();
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		this.autorizarAcao(requisicaoDto.getPassaporte(), "0021005500002");
		if (!manipulador.haErros()) {
			// Reads the patrimônio id from the DTO, so exclusion needs a DTO carrying it.
			verificarRegrasParaExclusao();
		}

		manipulador.levantarErrosNegocio();
	}

	public void validarBusca() throws NegocioException, PassaportInvalidoException, SistemaException {
		this.autorizarAcao(apoioBuscasDto.getPassaporte(), "0021005500003");
		verificarParametrosDeBusca();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Verificar os parametros de busca
	 */
	private void verificarParametrosDeBusca() {
		// Both number and description empty (null or "") means no filter was given; whitespace
		// counts as given.
		if (StringUtils.isEmpty(apoioBuscasDto.getNumero()) && StringUtils.isEmpty(apoioBuscasDto.getDescricao())) {
			this.manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.SEM_PARAMETRO_DE_BUSCA);
		}
	}

	/**
	 * Setar dados referentes a situação do cadastro
	 */
	private void setarSituacaoCadastro() {
		requisicaoDto.setDataRequisicao(new Date());
		requisicaoDto.setDataAtualizacao(new Date());
		// A new requisition always starts as not authorized.
		requisicaoDto.setAutorizado(TipoBoleano.FALSO);
		requisicaoDto.setUsuarioAtualizacao(usuarioSessao);
		requisicaoDto.setEntidadeAdministrativaRequisicao(usuarioSessao.getEntidadeAdministrativa());
		// The owning entity is the gestor found through the DAO, while the requesting entity is
		// the user's own.
		requisicaoDto.setEntidadeAdministrativa(getFactoryDao().getEntidadeAdministrativaDao().findGestor());
		
	}

	/**
	 * Setar dados referentes a situação de alteração
	 */
	private void setarSituacaoAlteracao() {
		requisicaoDto.setDataAtualizacao(new Date());
	}

	/**
	 * Verificar regras referentes a exclusaõ
	 */
	private void verificarRegrasParaExclusao() {

		// Status is read from the stored patrimônio, not from the DTO; REAPROVEITADO blocks
		// deletion.
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findById(requisicaoDto.getPatrimonio().getId());

		if (patrimonio.getStatusRegistro().equals(StatusRegistro.REAPROVEITADO)) {
			manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.REQUISICAO_IMPEDIDO_EXCLUSAO);
		}

	}

	/**
	 * Verificar os campos obrigatorios
	 */
	private void verificarCamposObrigatorios() {

		// The DTO branch wins whenever a DTO is present; the entity fields are checked only when
		// there is no DTO.
		if (requisicaoDto != null) {
			if (requisicaoDto.getDataAtualizacao() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.DATAATUALIZACAO_NULL);
			}
			if (requisicaoDto.getDataRequisicao() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.DATAREQUISICAO_NULL);
			}
			if (requisicaoDto.getEntidadeAdministrativa() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.ENTIDADE_ADMIN_ORIGEM_NULL);
			}
			if (requisicaoDto.getEntidadeAdministrativaRequisicao() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.ENTIDADE_ADMIN_REQUISICAO_NULL);
			}
			// Either a single patrimônio or a non-empty list satisfies the rule; only when both
			// are absent is PATRIMONIO_NULL recorded.
			if(requisicaoDto.getPatrimonio()==null && requisicaoDto.getPatrimoniosDtoLista().size() ==0){
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.PATRIMONIO_NULL);
			}

		} else if (requisicao != null) {
			// Only the entity branch requires an id.
			if (requisicao.getId() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.ID_NULL);
			}
			if (requisicao.getDataAtualizacao() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.DATAATUALIZACAO_NULL);
			}
			if (requisicao.getDataRequisicao() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.DATAREQUISICAO_NULL);
			}
			if (requisicao.getEntidadeAdministrativa() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.ENTIDADE_ADMIN_ORIGEM_NULL);
			}
			if (requisicao.getEntidadeAdministrativaRequisicao() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.ENTIDADE_ADMIN_REQUISICAO_NULL);
			}
			if (requisicao.getPatrimonio() == null) {
				manipulador.ERRO_VALIDACAO(RequisicaoBensAlienadosError.PATRIMONIO_NULL);
			}
		}

	}
	
}
