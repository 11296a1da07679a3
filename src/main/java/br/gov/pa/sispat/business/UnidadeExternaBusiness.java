/*
 * Validates external units for registration, update, deletion and searches. It collects each
 * broken rule as an error in a shared AnexoManipulador and raises them all together at the end of
 * each public method. Registration and update first check the caller's permission by action code,
 * then check required fields and the CEP format. Database-backed checks for CPF/CNPJ and name
 * duplicates run only while no error has been collected. Separators are then stripped in place
 * before annotated entity validation. Each constructor fills a different subset of fields, and
 * each validation method reads only the fields its matching constructor sets.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BuscasError;
import br.gov.pa.sispat.business.error.UnidadeExternaError;
import br.gov.pa.sispat.converter.UnidadeExternaConverter;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;
import br.gov.pa.sispat.util.ui.combos.TipoPessoaBusca;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;

import org.apache.commons.lang.StringUtils;

public class UnidadeExternaBusiness extends AbstractBusinnes {

	private ApoioBuscasDto apoioBuscasDto;

	private UnidadeExterna unidadeExterna;

	private UnidadeExternaDto unidadeExternaDto;

	/**
	 * Each constructor assigns this instance to the superclass field too, so errors recorded here
	 * and in inherited code land in one collector.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * Sets only the dto, which is enough for validarCadastro and validarBuscas; validarAlteracao
	 * also reads the stored entity and needs the next constructor.
	 */
	public UnidadeExternaBusiness(UnidadeExternaDto unidadeExternaDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.unidadeExternaDto = unidadeExternaDto;
	}

	/**
	 * Update path: the stored entity supplies the current situation date and the id used to ignore
	 * the unit's own record in duplicate checks.
	 */
	public UnidadeExternaBusiness(UnidadeExternaDto unidadeExternaDto, UnidadeExterna unidadeExterna,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.unidadeExterna = unidadeExterna;
		this.unidadeExternaDto = unidadeExternaDto;
	}

	/**
	 * Deletion path: only the stored entity is needed, for its id in the link check.
	 */
	public UnidadeExternaBusiness(UnidadeExterna unidadeExterna, EntityManager em, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.em = em;
		this.unidadeExterna = unidadeExterna;
	}

	/**
	 * Search path: no unit dto is set, so only validarBuscarPorUnidadesFilantropicas can run on
	 * this instance.
	 */
	public UnidadeExternaBusiness(ApoioBuscasDto apoioBuscasDto, UsuarioSispat usuarioSessao) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.apoioBuscasDto = apoioBuscasDto;
	}

	public void validarCadastro() throws NegocioException, PassaportInvalidoException, SistemaException {
		// verifica se o usuario tem permissao para executar a acao
		autorizarAcao(unidadeExternaDto.getPassaporte(), "0021001100001");
		// Runs before verificarPreenchimento, so a new unit is always active with today's date and
		// SITUACAO_NULA can never be raised on registration.
		configurarSituacaoCadastro();
		verificarPreenchimento();
		verificarCep();
		// The gate also protects verificarCpfOuCnpj, which calls equals on getTipoPessoa() and
		// would throw if the type were null; verificarPreenchimento has already reported that
		// case. It also skips database queries when fields are invalid.
		if (!manipulador.haErros()) {
			verificarCpfOuCnpj();
			verificarDuplicidadeDocumento(TipoOperacao.CADASTRO);
		}
		if (!manipulador.haErros()) {
			verificarDuplicidade(TipoOperacao.CADASTRO);
		}
		if (!manipulador.haErros()) {
			// Mutates the dto, so annotated validation and any later persistence see digits only,
			// e.g. CEP "66000-000" becomes "66000000".
			removerSeparador();
			AnexoManipulador.levantarErrosNegocioAnotado(UnidadeExternaConverter.getUnidadeExterna(unidadeExternaDto),
					"0021001100001");
		}
		// Everything collected above is raised together, so the user gets every failed rule at
		// once.
		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
		// verifica se o usuario tem permissao para executar a acao
		autorizarAcao(unidadeExternaDto.getPassaporte(), "0021001100002");
		verificarPreenchimento();
		verificarCep();
		// Must run before the annotated validation because it fills dtAtivo from the stored
		// entity.
		verificarSituacao();
		if (!manipulador.haErros()) {
			verificarCpfOuCnpj();
			verificarDuplicidadeDocumento(TipoOperacao.ALTERACAO);
		}
		if (!manipulador.haErros()) {
			verificarDuplicidade(TipoOperacao.ALTERACAO);
		}
		// Gated on the collector's attachment count rather than haErros().
		if (manipulador.getRetorno().obterAnexos().size() == 0) {
			removerSeparador();
			AnexoManipulador.levantarErrosNegocioAnotado(UnidadeExternaConverter.getUnidadeExterna(unidadeExternaDto),
					"0021001100002");
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Verifica a possibilidade de exclusão da unidade externa
	 * 
	 * @throws NegocioException
	 *             , PassaportInvalidoException
	 * 
	 */
	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {

		// verifica se o usuario tem permissao para executar a acao
		autorizarAcao(usuarioSessao.getPassaporte(), "0021001100002");
        // acao especifica de logica de negocio
		verificarVinculosExclusao();
		// Deletion takes the passport from usuarioSessao because the constructor used here sets no
		// dto; a link found by verificarVinculosExclusao surfaces at this point.
		manipulador.levantarErrosNegocio();
	}
	
	/**
	 * When no specific filter is filled, the free-text codigo is routed into the field chosen by
	 * tipoPessoaBusca. For example, PESSOA_FISICA with codigo "123" leaves cpf="123" and the other
	 * filters null; a routed CPF/CNPJ is not checked here. An empty codigo is an error unless the
	 * type is DO_ORGAO. When filters are filled, the CPF is validated, and the CNPJ only if the
	 * CPF is empty.
	 */
	public void validarBuscarPorUnidadesFilantropicas() throws NegocioException {

		if (StringUtils.isEmpty(apoioBuscasDto.getCpf())
				&& StringUtils.isEmpty(apoioBuscasDto.getCnpj())
				&& StringUtils.isEmpty(apoioBuscasDto.getNome())
				&& StringUtils.isEmpty(apoioBuscasDto.getResponsavel())) {

			if ((StringUtils.isEmpty(apoioBuscasDto.getCodigo()))
					&& (!TipoPessoaBusca.DO_ORGAO.equals(apoioBuscasDto.getTipoPessoaBusca()))) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.SEM_PARAMETRO);

			} else if (apoioBuscasDto.getTipoPessoaBusca() != null) {
				// Cleared first so that only the field picked by the switch carries codigo;
				// DO_ORGAO falls to default and searches with all four cleared.
				apoioBuscasDto.setNome(null);
				apoioBuscasDto.setCpf(null);
				apoioBuscasDto.setCnpj(null);
				apoioBuscasDto.setResponsavel(null);
				switch (apoioBuscasDto.getTipoPessoaBusca()) {
				case NOME:
					apoioBuscasDto.setNome(apoioBuscasDto.getCodigo());
					break;
				case PESSOA_FISICA:
					apoioBuscasDto.setCpf(apoioBuscasDto.getCodigo());
					break;
				case PESSOA_JURIDICA:
					apoioBuscasDto.setCnpj(apoioBuscasDto.getCodigo());
					break;
				case RESPONSAVEL:
					apoioBuscasDto.setResponsavel(apoioBuscasDto.getCodigo());
					break;
				default:
					break;
				}
			}
			
		} else if (StringUtils.isNotEmpty(apoioBuscasDto.getCpf())) {
			validarCpf(apoioBuscasDto.getCpf());
		} else if (StringUtils.isNotEmpty(apoioBuscasDto.getCnpj())) {
			validarCnpj(apoioBuscasDto.getCnpj());
		}
		manipulador.levantarErrosNegocio();
	}
	
	

	/**
	 * Reads unidadeExternaDto, so the instance must come from a constructor that sets it.
	 */
	public void validarBuscas() throws NegocioException {

		verificarParametrosBuscas();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Checks every field instead of stopping at the first gap, so each missing field gets its own
	 * error. A null dto yields only CAMPOS_NULOS. A person type other than PF or PJ requires
	 * neither document.
	 */
	private void verificarPreenchimento() {
		if (unidadeExternaDto == null) {
			manipulador.ERRO_VALIDACAO(UnidadeExternaError.CAMPOS_NULOS);
		} else {
			if (StringUtils.isEmpty(unidadeExternaDto.getNome())) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.NOME_NULO);
			}
			if (StringUtils.isEmpty(unidadeExternaDto.getResponsavel())) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.RESPONSAVEL_NULO);
			}
			if (StringUtils.isEmpty(unidadeExternaDto.getCargoResponsavel())) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.CARGO_RESPONSAVEL_NULO);
			}
			if (StringUtils.isEmpty(unidadeExternaDto.getEndereco())) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.ENDERECO_NULA);
			}
			if (StringUtils.isEmpty(unidadeExternaDto.getCidade())) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.CIDADE_NULA);
			}
			if (StringUtils.isEmpty(unidadeExternaDto.getEstado())) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.ESTADO_NULO);
			}
			if (StringUtils.isEmpty(unidadeExternaDto.getBairro())) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.BAIRRO_NULO);
			}
			if (StringUtils.isEmpty(unidadeExternaDto.getCep())) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.CEP_NULO);
			}
			if (unidadeExternaDto.getTipoUnidadeExterna() == null) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.TIPO_UNIDADE_NULO);
			}
			if (StringUtils.isEmpty(unidadeExternaDto.getTelefone())) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.TELEFONE_NULO);
			}
			if (unidadeExternaDto.getAtivo() == null) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.SITUACAO_NULA);
			}
			if (unidadeExternaDto.getTipoPessoa() == null) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.TIPO_PESSOA_NAO_SELECIONADO);
			} else if (unidadeExternaDto.getTipoPessoa().equals(TipoPessoa.PESSOA_FISICA)) {
				if (StringUtils.isEmpty(unidadeExternaDto.getCpf())) {
					manipulador.ERRO_VALIDACAO(UnidadeExternaError.CPF_NULO);
				}
			} else {
				if (unidadeExternaDto.getTipoPessoa().equals(TipoPessoa.PESSOA_JURIDICA)) {
					if (StringUtils.isEmpty(unidadeExternaDto.getCnpj())) {
						manipulador.ERRO_VALIDACAO(UnidadeExternaError.CNPJ_NULO);
					}
				}
			}
		}

	}

	/**
	 * Any type other than PESSOA_FISICA is checked as CNPJ here. A null document gives the
	 * *_INVALIDO error directly, while an empty string is passed to the validator.
	 */
	private void verificarCpfOuCnpj() {
		if (unidadeExternaDto != null) {
			if (unidadeExternaDto.getTipoPessoa().equals(TipoPessoa.PESSOA_FISICA)) {
				if (unidadeExternaDto.getCpf() != null) {
					validarCpf(unidadeExternaDto.getCpf());
				} else {
					manipulador.ERRO_VALIDACAO(UnidadeExternaError.CPF_INVALIDO);
				}
			} else {
				if (unidadeExternaDto.getCnpj() != null) {
					validarCnpj(unidadeExternaDto.getCnpj());
				} else {
					manipulador.ERRO_VALIDACAO(UnidadeExternaError.CNPJ_INVALIDO);
				}
			}
		} else {
			manipulador.ERRO_VALIDACAO(UnidadeExternaError.CPF_FORMATO_INVALIDO);
		}
	}

	private void validarCpf(String cpf) {
		if (!SispatStringUtil.validaCPF(cpf)) {
			manipulador.ERRO_VALIDACAO(UnidadeExternaError.CPF_INVALIDO);
		}
	}

	private void validarCnpj(String cnpj) {
		if (!SispatStringUtil.validaCNPJ(cnpj)) {
			manipulador.ERRO_VALIDACAO(UnidadeExternaError.CNPJ_INVALIDO);
		}
	}

	private void verificarSituacao() {
		if (unidadeExternaDto != null) {
			if (unidadeExternaDto.getAtivo() != null) {
				// If the submitted situation differs from the stored one, dtAtivo restarts at now;
				// otherwise the stored date is kept, so dtAtivo tracks the last change of
				// situation.
				if (unidadeExternaDto.getAtivo() != unidadeExterna.getAtivo()) {
					unidadeExternaDto.setDtAtivo(new Date());
				} else {
					unidadeExternaDto.setDtAtivo(unidadeExterna.getDtAtivo());
				}
			}
		}
	}

	private void verificarCep() {
		if (StringUtils.isNotEmpty(unidadeExternaDto.getCep())) {
			// The whole value must be five digits, a hyphen and three digits: "66000-000" passes,
			// while "66000000" or "6600-0000" fails. An empty CEP is skipped because
			// verificarPreenchimento already reported it.
			Pattern cep = Pattern.compile("[0-9]{5}[-][0-9]{3}");
			if (!cep.matcher(unidadeExternaDto.getCep()).matches()) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.CEP_FORMATO_INVALIDO);
			}
		}
	}

	private void removerSeparador() {
		if (unidadeExternaDto != null) {
			if (StringUtils.isNotEmpty(unidadeExternaDto.getCep())) {
				String cep = SispatStringUtil.getDigitoSemSeparador(unidadeExternaDto.getCep());
				unidadeExternaDto.setCep(cep);
			}
			if (unidadeExternaDto.getTipoPessoa().equals(TipoPessoa.PESSOA_FISICA)) {
				if (StringUtils.isNotEmpty(unidadeExternaDto.getCpf())) {
					String cpf = SispatStringUtil.getDigitoSemSeparador(unidadeExternaDto.getCpf());
					unidadeExternaDto.setCpf(cpf);
				}
			} else {
				if (unidadeExternaDto.getTipoPessoa().equals(TipoPessoa.PESSOA_JURIDICA)) {
					if (StringUtils.isNotEmpty(unidadeExternaDto.getCnpj())) {
						String cnpj = SispatStringUtil.getDigitoSemSeparador(unidadeExternaDto.getCnpj());
						unidadeExternaDto.setCnpj(cnpj);
					}
				}
			}
		}
	}

	/**
	 * Only registration calls this; updates derive dtAtivo in verificarSituacao.
	 */
	private void configurarSituacaoCadastro() {
		unidadeExternaDto.setAtivo(Situacao.ATIVO);
		unidadeExternaDto.setDtAtivo(new Date());
	}

	/**
	 * verifica se o numero do cpf ou cnpj ja esta sendo utilizado por outra unidade externa
	 * 
	 * @param tipoOperacao
	 * @throws NegocioException
	 */
	private void verificarDuplicidadeDocumento(TipoOperacao tipoOperacao) throws NegocioException {

		// Searches by the unmasked document. On registration any hit is a duplicate. On update
		// only hits whose id differs from the stored entity count, and each such hit adds one
		// error.
		if (unidadeExternaDto != null) {
			if (unidadeExternaDto.getTipoPessoa().equals(TipoPessoa.PESSOA_FISICA)) {
				if (unidadeExternaDto.getCpf() != null) {
					List<UnidadeExterna> lista = getFactoryDao().getUnidadeExternaDao()
							.findByParameters(new UnidadeExternaDto(
									SispatStringUtil.unMaskStrinCpfCnpj(unidadeExternaDto.getCpf()),
									TipoPessoaBusca.PESSOA_FISICA));
					if (tipoOperacao.equals(TipoOperacao.CADASTRO)) {
						if (!lista.isEmpty()) {
							manipulador.ERRO_VALIDACAO(UnidadeExternaError.CPF_DUPLICADO);
						}
					}else {
						// The unit being edited is excluded by comparing with the stored entity's
						// id, so keeping the same CPF is allowed.
						for (UnidadeExterna unidade : lista) {
							if (!unidade.getId().equals(unidadeExterna.getId())) {
								manipulador.ERRO_VALIDACAO(UnidadeExternaError.CPF_DUPLICADO);
							}
						}
					}

				}
			} else {
				if (unidadeExternaDto.getTipoPessoa().equals(TipoPessoa.PESSOA_JURIDICA)) {
					if (unidadeExternaDto.getCnpj() != null) {
						List<UnidadeExterna> lista = getFactoryDao().getUnidadeExternaDao()
								.findByParameters(new UnidadeExternaDto(
										SispatStringUtil.unMaskStrinCpfCnpj(unidadeExternaDto.getCnpj()),
										TipoPessoaBusca.PESSOA_JURIDICA));
						if (tipoOperacao.equals(TipoOperacao.CADASTRO)) {
							if (!lista.isEmpty()) {
								manipulador.ERRO_VALIDACAO(UnidadeExternaError.CNPJ_DUPLICADO);
							}
						}else {
							for (UnidadeExterna unidade : lista) {
								if (!unidade.getId().equals(unidadeExterna.getId())) {
									manipulador.ERRO_VALIDACAO(UnidadeExternaError.CNPJ_DUPLICADO);
								}
							}
						}

					}
				}
			}

		}

	}

	/**
	 * On update, matches are compared with the dto's id rather than the stored entity's, so the
	 * dto must carry the unit's id or its own record is reported as a duplicate.
	 */
	private void verificarDuplicidade(TipoOperacao tipoOperacao) throws NegocioException {
		List<UnidadeExterna> lista;

		lista = getFactoryDao().getUnidadeExternaDao()
				.findByParameters(new UnidadeExternaDto(unidadeExternaDto.getNome()));
		if (!lista.isEmpty()) {
			if (tipoOperacao.equals(TipoOperacao.CADASTRO)) {
				manipulador.ERRO_VALIDACAO(UnidadeExternaError.NOME_INVALIDO);
			}else {
				for (UnidadeExterna un : lista) {
					if (!un.getId().equals(unidadeExternaDto.getId())) {
						manipulador.ERRO_VALIDACAO(UnidadeExternaError.NOME_INVALIDO);
					}
				}
			}
		}

	}

	/**
	 * DO_ORGAO searches may be run with no parameters; any other type, or no type, needs at least
	 * one filter in the dto.
	 */
	private void verificarParametrosBuscas() {
		if (unidadeExternaDto.getTipoPessoaBusca() != null) {
			if (!unidadeExternaDto.getTipoPessoaBusca().equals(TipoPessoaBusca.DO_ORGAO)) {
				if (unidadeExternaDto.isEmpty()) {
					manipulador.ERRO_VALIDACAO(BuscasError.PARAMETROS_EMPTY);
				}
			}

		} else {
			if (unidadeExternaDto.isEmpty()) {
				manipulador.ERRO_VALIDACAO(BuscasError.PARAMETROS_EMPTY);
			}
		}
	}
	
	
	private void verificarVinculosExclusao() {
		// Deletion is refused while the DAO reports records linked to this unit's id.
		if (getFactoryDao().getUnidadeExternaDao().hasVinculos(unidadeExterna.getId())) {
			manipulador.ERRO_VALIDACAO(UnidadeExternaError.UNIDADE_VINCULADA_EXCLUSAO);
		}
	}

}
