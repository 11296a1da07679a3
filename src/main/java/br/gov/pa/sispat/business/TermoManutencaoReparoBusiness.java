/*
 * Checks a maintenance and repair term before it is included, altered or deleted. Each public
 * validator first calls autorizarAcao with the session user's passport and a code chosen by the
 * DTO's movement type. Inclusion and alteration then run the required-field checks, and every
 * validator ends by calling levantarErrosNegocio on manipulador. Field errors are only recorded on
 * manipulador, which the constructors also install as the superclass's manipulador, so inherited
 * helpers and this class share one collector. When both a DTO and an entity are supplied, the
 * field checks look only at the DTO.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.TermoManutencaoReparoError;
import br.gov.pa.sispat.dto.relatorio.TermoManutencaoReparoDto;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * Classe de logica de negocio do Modulo Termo Manutencao
 * 
 */
public class TermoManutencaoReparoBusiness extends AbstractBusinnes {
	/**
	 * Only read by the required-field checks, and only when no DTO was given.
	 */
	private TermoManutencaoReparo termoManutencaoReparo;
	/**
	 * All four validators switch on this DTO's movement type, so they need a constructor that sets
	 * it to a non-null DTO.
	 */
	private TermoManutencaoReparoDto termoManutencaoReparoDto;
	/**
	 * Created by the field initializer, which runs before any constructor body, so it is already
	 * non-null when the constructors hand it to the superclass.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	public TermoManutencaoReparoBusiness(
			TermoManutencaoReparoDto termoManutencaoReparoDto,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		// Points the inherited field at this instance's collector, so errors recorded here and
		// through inherited methods end up in one place.
		super.manipulador = manipulador;
		this.termoManutencaoReparoDto = termoManutencaoReparoDto;
	}

	public TermoManutencaoReparoBusiness(
			TermoManutencaoReparo termoManutencaoReparo,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoManutencaoReparo = termoManutencaoReparo;
	}

	public TermoManutencaoReparoBusiness(
			TermoManutencaoReparo termoManutencaoReparo,
			TermoManutencaoReparoDto termoManutencaoReparoDto,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoManutencaoReparo = termoManutencaoReparo;
		this.termoManutencaoReparoDto = termoManutencaoReparoDto;
	}

	/**
	 * Responsavel por validar a inclusao.
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarInclusao()
			throws NegocioException, PassaportInvalidoException,
			SistemaException {
		
		// Switching on a null movement type throws NullPointerException, so the DTO must carry
		// one. Movement types other than the two listed skip authorization and go straight to the
		// field checks.
		switch (termoManutencaoReparoDto.getTipoMovimentacao()) {
		case ManutencaoReparo:
			autorizarAcao(this.usuarioSessao.getPassaporte(),
					"0021006600002");
			break;
		case RetornoPorManutencaoReparo:
			autorizarAcao(this.usuarioSessao.getPassaporte(),
					"0021006600003");
			break;
		default:
			break;
		}
		
		// The field checks only record errors, so levantarErrosNegocio must come after them to see
		// everything collected.
		verificarCamposObrigatorios();
		manipulador.levantarErrosNegocio();
	}
	
	/**
	 * Validar inclusao automatica
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarInclusaoAutomatico()
			throws NegocioException, PassaportInvalidoException, SistemaException {
		
		// Uses the same codes and steps as validarInclusao, so both inclusion paths enforce
		// identical rules.
		switch (termoManutencaoReparoDto.getTipoMovimentacao()) {
		case ManutencaoReparo:
			autorizarAcao(this.usuarioSessao.getPassaporte(),
					"0021006600002");
			break;
		case RetornoPorManutencaoReparo:
			autorizarAcao(this.usuarioSessao.getPassaporte(),
					"0021006600003");
			break;
		default:
			break;
		}
		
		verificarCamposObrigatorios();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Responsavel por validar a Alteracao.
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarAlteracao()
			throws NegocioException, PassaportInvalidoException, SistemaException {
		// Both movement types share one code for alteration, unlike inclusion, which uses a
		// different code for each type.
		switch (termoManutencaoReparoDto.getTipoMovimentacao()) {
		case ManutencaoReparo:
			autorizarAcao(this.usuarioSessao.getPassaporte(),
					"0021006600005");
			break;
		case RetornoPorManutencaoReparo:
			autorizarAcao(this.usuarioSessao.getPassaporte(),
					"0021006600005");
			break;
		default:
			break;
		}
		
		verificarCamposObrigatorios();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Responsavel por validar a exclusao.
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarExclusao()
			throws NegocioException, PassaportInvalidoException, SistemaException {
		// Deletion checks only authorization; no field checks run before the collected errors are
		// raised.
		switch (termoManutencaoReparoDto.getTipoMovimentacao()) {
		case ManutencaoReparo:
			autorizarAcao(this.usuarioSessao.getPassaporte(),
					"0021006600006");
			break;
		case RetornoPorManutencaoReparo:
			autorizarAcao(this.usuarioSessao.getPassaporte(),
					"0021006600006");
			break;
		default:
			break;
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Verifica se o campos obrigatórios estão preenchidos.
	 * 
	 */
	private void verificarCamposObrigatorios() {

		// The DTO branch wins when both objects are set; if both are null, nothing is recorded and
		// validation passes.
		if (this.termoManutencaoReparoDto != null) {
			if (StringUtils.isEmpty(this.termoManutencaoReparoDto.getNumTermo())) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.NUMTERMO_NULL);
			}

			// Only one date error is recorded, with a message that depends on the type. For
			// example, a ManutencaoReparo DTO with no dtTermo and no dtDevolucao records
			// DTTERMO_NULL and DATA_DEVOLUCAO_NULA. A RetornoPorManutencaoReparo DTO with no
			// dtTermo records DTTERMO_NULL_RETORNO_MANUTENCAO_REPARO, and a missing dtDevolucao is
			// not checked.
			if ((this.termoManutencaoReparoDto.getDtTermo() == null) 
					&& this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.DTTERMO_NULL);
			}
			else if((this.termoManutencaoReparoDto.getDtTermo() == null) 
					&& this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo)) {
				manipulador
				.ERRO_VALIDACAO(TermoManutencaoReparoError.DTTERMO_NULL_RETORNO_MANUTENCAO_REPARO);
			}
			
			if (this.termoManutencaoReparoDto.getDtDevolucao() == null 
					&& this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo) ) {
				manipulador
				.ERRO_VALIDACAO(TermoManutencaoReparoError.DATA_DEVOLUCAO_NULA);
			} 
			
			// The supplier required depends on direction: destination for ManutencaoReparo, origin
			// for RetornoPorManutencaoReparo. Both checks use the same error code.
			if ((this.termoManutencaoReparoDto.getFornecedorDtoDestino() == null)
					&& this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.FORNECEDOR_NULL);
			}
			
			if ((this.termoManutencaoReparoDto.getFornecedorDtoOrigem() == null)
					&& this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.FORNECEDOR_NULL);
			}

			if ((this.termoManutencaoReparoDto.getUsuarioCadastro() == null)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.USUARIOCADASTRO_NULL);
			}

			if ((this.termoManutencaoReparoDto.getEntidadeAdministrativa() == null)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.ENTIDADE_ADMIN_NULL );
			}

			// A null list and an empty list are treated alike, so the term must list at least one
			// external movement.
			if ((this.termoManutencaoReparoDto.getMovimentacoesExternasDto() == null)
					|| (this.termoManutencaoReparoDto.getMovimentacoesExternasDto().size() < 1)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.SEM_MOVIMENTACOES);
			}
		} else if (this.termoManutencaoReparo != null) {

			// The entity branch also requires an id and checks dtTermo and fornecedor whatever the
			// movement type.
			if ((this.termoManutencaoReparo.getId() == null)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.ID_NULL);
			}

			if ((StringUtils.isEmpty(this.termoManutencaoReparo.getNumTermo()))) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.NUMTERMO_NULL);
			}

			if ((this.termoManutencaoReparo.getDtTermo() == null)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.DTTERMO_NULL);
			}

			if ((this.termoManutencaoReparo.getFornecedor() == null)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.FORNECEDOR_NULL);
			}

			if ((this.termoManutencaoReparo.getUsuarioCadastro() == null)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.USUARIOCADASTRO_NULL);
			}

			if ((this.termoManutencaoReparo.getEntidadeAdministrativa() == null)) {
				manipulador
						.ERRO_VALIDACAO(TermoManutencaoReparoError.ENTIDADE_ADMIN_NULL);
			}
		}
	}
}
