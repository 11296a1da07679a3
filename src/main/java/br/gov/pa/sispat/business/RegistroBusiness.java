/*
 * Validates user input before searches and bulk operations on asset records. Each constructor
 * stores one input (a search DTO, a view-search DTO or a list of already fetched records) together
 * with the session user. Each public method reads only the field filled by its matching
 * constructor. Problems are recorded in the error collector through ERRO_VALIDACAO and raised
 * together by levantarErrosNegocio at the end of each public method. A few parse failures raise at
 * once instead, so one call can report several problems or stop at the first.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.PatrimonioError;
import br.gov.pa.sispat.business.error.RegistroError;
import br.gov.pa.sispat.converter.RegistroConverter;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class RegistroBusiness extends AbstractBusinnes{

	

	/**
	 * Used by the two search validations and the occurrence validation. The field initializer has
	 * already built this class's collector before this body runs, so assigning it to
	 * super.manipulador makes the parent and this class record into one shared instance.
	 */
	public RegistroBusiness(RegistroBuscasDto buscasDto,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.registroBuscasDto = buscasDto;
	}

	/**
	 * Used by validarIntervaloDeRegistrosParaMovimentacaoInterna, which checks this list against
	 * the requested range.
	 */
	public RegistroBusiness(List<Registro> registros,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.registros = registros;
	}
	
	/**
	 * Used by validarTermoDeResponsabilidade, which reads the unit id from this DTO.
	 */
	public RegistroBusiness(RegistroViewBuscasDto viewBuscasDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador =  manipulador;
		this.registroViewBuscasDto = viewBuscasDto;
	}
	
	

	public void validarBuscasParaOcorrencias() throws NegocioException,
			PassaportInvalidoException, SistemaException {

		// The search checks run only when autorizarAcao returns true for this action code. The
		// collected errors are raised either way.
		if (autorizarAcao(registroBuscasDto.getPassaporte(), "0021005600004"))
		{
			verificarParametrosDeBusca();
			verificarUsuarioResponsavel();
		}
						
		this.manipulador.levantarErrosNegocio();

	}

	
	
	public void validarTermoDeResponsabilidade() throws NegocioException, PassaportInvalidoException, SistemaException {
		
		// The result of the authorization call is not used here, so the unit check below runs
		// regardless of its outcome.
		autorizarAcao(usuarioSessao.getPassaporte(), "0021003000001");
		
		if (registroViewBuscasDto.getIdUnidadeLocalizacao() == null){
			manipulador.ERRO_VALIDACAO(RegistroError.INFORME_UNIDADE_LOCALIZACAO);
		}
				
		this.manipulador.levantarErrosNegocio();
		
	}
	
	/**
	 * Fails only when code, number and description are all empty. Any one of them filled is enough
	 * to pass.
	 */
	private void verificarParametrosDeBusca() {

		if ( StringUtils.isEmpty(registroBuscasDto.getCodigoMaterial()) 
				&& StringUtils.isEmpty(registroBuscasDto.getNumeroRegistro())
				&& StringUtils.isEmpty(registroBuscasDto.getDescricaoMaterial()) )
			manipulador.ERRO_VALIDACAO(RegistroError.NENHUM_PARAMETRO_DE_BUSCA_INFORMADO);
	}

	public void validarParametrosDeBusca() throws NegocioException,
			PassaportInvalidoException, SistemaException {

		// The nested chain is a single AND, so this error fires only when every text criterion is
		// empty and every object criterion is null. One filled criterion moves validation to the
		// content checks in the else branch.
		if ((StringUtils.isEmpty(registroBuscasDto.getNumeroContratoLocacao())
				&& (StringUtils.isEmpty(registroBuscasDto
						.getNumeroContratoDoacao())
						&& (registroBuscasDto.getUnidadeLocalizacaoDto() == null
								&& (StringUtils.isEmpty(registroBuscasDto
										.getDescricaoMaterial())
										&& (StringUtils
												.isEmpty(registroBuscasDto
														.getNumeroRegistro())
												&& (StringUtils.isEmpty(registroBuscasDto
														.getNumeroRegistroFinal())
														&& (StringUtils.isEmpty(registroBuscasDto
																.getDescricaoMaterial())
																&& (StringUtils
																		.isEmpty(registroBuscasDto
																				.getCodigoMaterial())
																		&& (registroBuscasDto
																				.getUnidadeLocalizacao() == null
																				&& (registroBuscasDto
																						.getFornecedorDto() == null
																						&& (registroBuscasDto
																								.getEntidadeAdministrativaOrigem() == null && (StringUtils
																								.isEmpty(registroBuscasDto
																										.getNumeroTermo())))))))))))))) {
			manipulador
					.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
		} else {

			// Matches any character that is not a letter, digit, whitespace or dot. For example
			// "mesa 1.2" passes, while "cadeira-azul" is flagged because of the hyphen.
			Pattern pat = Pattern.compile("[^A-Za-z0-9 \\s \\.]");

			// The range checks run only when a non-blank final number is given.
			if (StringUtils.isNotEmpty(registroBuscasDto
					.getNumeroRegistroFinal())
					&& StringUtils.isNotBlank(registroBuscasDto
							.getNumeroRegistroFinal())) {

				if (StringUtils.isBlank(registroBuscasDto.getNumeroRegistro())
						&& StringUtils.isEmpty(registroBuscasDto
								.getNumeroRegistro()))
					this.manipulador
							.ERRO_VALIDACAO(RegistroError.PATRIMONIO_INICAL_PRECISAR_SER_PREENCHIDO);

				if (pat.matcher(registroBuscasDto.getNumeroRegistroFinal())
						.find()) {
					manipulador
							.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
				}

				// Long.parseLong throws NumberFormatException for null, blank or non-numeric text.
				// A missing initial number therefore also lands in the catch. With "10" and "5"
				// the start exceeds the end and the order error is recorded; with "12a" the catch
				// runs.
				try {
					Long.parseLong(registroBuscasDto.getNumeroRegistro());
					Long.parseLong(registroBuscasDto.getNumeroRegistroFinal());
					if (Long.parseLong(registroBuscasDto.getNumeroRegistro()) > Long
							.parseLong(registroBuscasDto
									.getNumeroRegistroFinal())) {
						manipulador
								.ERRO_VALIDACAO(RegistroError.VALOR_INICIAL_DO_INTERVALO_MAIOR_QUE_FINAL);
					}

				} catch (NumberFormatException e) {
					manipulador.ERRO_VALIDACAO(RegistroError.INTERVALO_INVALIDO);
					// Errors collected so far are raised at this point, before the remaining field
					// checks run.
					this.manipulador.levantarErrosNegocio();
				}

			}

			/*
			 * se o usuário informar o fornecedor ele deve escolher outro
			 * parametro de busca. Se a phrase for na descricão do materia deixa
			 * prosseguir
			 */
			if (registroBuscasDto.getFornecedorDto() != null
					&& (StringUtils.isEmpty(registroBuscasDto
							.getDescricaoMaterial())
							&& (StringUtils.isEmpty(registroBuscasDto
									.getNumeroRegistro()) && (StringUtils
									.isEmpty(registroBuscasDto
											.getNumeroTermo()))))) {
				// A supplier cannot be the only narrowing criterion; it must be combined with a
				// description, a record number or a term number.
				manipulador
						.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
			}

			if (StringUtils.isNotEmpty(registroBuscasDto
					.getDescricaoMaterial())
					&& StringUtils.isNotBlank(registroBuscasDto
							.getDescricaoMaterial())) {

				if (pat.matcher(registroBuscasDto.getDescricaoMaterial())
						.find()) {
					manipulador
							.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
				}

			}

			if (StringUtils
					.isNotEmpty(registroBuscasDto.getNumeroContratoDoacao())
					&& StringUtils
							.isNotBlank(registroBuscasDto
									.getNumeroContratoDoacao())) {

				if (pat.matcher(registroBuscasDto.getNumeroContratoDoacao())
						.find()) {
					manipulador
							.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
				}

			}

			if (StringUtils.isNotEmpty(registroBuscasDto
					.getNumeroContratoLocacao())
					&& StringUtils.isNotBlank(registroBuscasDto
							.getNumeroContratoLocacao())) {

				if (pat.matcher(registroBuscasDto.getNumeroContratoLocacao())
						.find()) {
					manipulador
							.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
				}

			}

			if (StringUtils
					.isNotEmpty(registroBuscasDto.getCodigoMaterial())
					&& StringUtils.isNotBlank(registroBuscasDto
							.getCodigoMaterial())) {

				if (pat.matcher(registroBuscasDto.getCodigoMaterial()).find()) {
					manipulador
							.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
				}

			}

		}

		// Raises every error recorded by the branches above in a single call.
		this.manipulador.levantarErrosNegocio();

	}

	public void validarParametrosDeBuscaEspecialParaMovientacaoInterna()
			throws NegocioException, PassaportInvalidoException,
			SistemaException {

		// Here a location unit alone is not a valid search. When description, both record numbers
		// and the material code are all empty, the error depends only on whether the unit is
		// missing. The else further down belongs to this outer if, because the inner if already
		// has its own else.
		if ((StringUtils.isEmpty(registroBuscasDto.getDescricaoMaterial())
				&& (StringUtils.isEmpty(registroBuscasDto.getNumeroRegistro())
						&& (StringUtils.isEmpty(registroBuscasDto
								.getNumeroRegistroFinal()) && (StringUtils
								.isEmpty(registroBuscasDto.getCodigoMaterial()))))))
			if (registroBuscasDto.getUnidadeLocalizacaoDto() == null)
				manipulador
						.ERRO_VALIDACAO(RegistroError.UNIDADE_LOCALIZACAO_NAO_PREENCHIDA);
			else
				manipulador
						.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
		else {

			Pattern pat = Pattern.compile("[^A-Za-z0-9 \\s \\.]");

			if (StringUtils.isNotEmpty(registroBuscasDto
					.getNumeroRegistroFinal())
					&& StringUtils.isNotBlank(registroBuscasDto
							.getNumeroRegistroFinal())) {

				if (StringUtils.isBlank(registroBuscasDto.getNumeroRegistro())
						&& StringUtils.isEmpty(registroBuscasDto
								.getNumeroRegistro()))
					this.manipulador
							.ERRO_VALIDACAO(RegistroError.PATRIMONIO_INICAL_PRECISAR_SER_PREENCHIDO);

				if (pat.matcher(registroBuscasDto.getNumeroRegistroFinal())
						.find()) {
					manipulador
							.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
				}

				// Same parsing rules as in validarParametrosDeBusca: an empty initial number falls
				// into the catch.
				try {
					Long.parseLong(registroBuscasDto.getNumeroRegistro());
					Long.parseLong(registroBuscasDto.getNumeroRegistroFinal());
					if (Long.parseLong(registroBuscasDto.getNumeroRegistro()) > Long
							.parseLong(registroBuscasDto
									.getNumeroRegistroFinal())) {
						manipulador
								.ERRO_VALIDACAO(RegistroError.VALOR_INICIAL_DO_INTERVALO_MAIOR_QUE_FINAL);
					}

				} catch (NumberFormatException e) {
					manipulador.ERRO_VALIDACAO(RegistroError.INTERVALO_INVALIDO);
					this.manipulador.levantarErrosNegocio();
				}

			}

			if (StringUtils.isNotEmpty(registroBuscasDto
					.getDescricaoMaterial())
					&& StringUtils.isNotBlank(registroBuscasDto
							.getDescricaoMaterial())) {

				if (pat.matcher(registroBuscasDto.getDescricaoMaterial())
						.find()) {
					manipulador
							.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
				}

			}

			if (StringUtils
					.isNotEmpty(registroBuscasDto.getCodigoMaterial())
					&& StringUtils.isNotBlank(registroBuscasDto
							.getCodigoMaterial())) {

				if (pat.matcher(registroBuscasDto.getCodigoMaterial()).find()) {
					manipulador
							.ERRO_VALIDACAO(RegistroError.SEM_PARAMETRO_DE_PESQUISA);
				}

			}

		}

		this.manipulador.levantarErrosNegocio();

	}

	/**
	 * The two strings are the inclusive range bounds. The records checked are the list given to
	 * the constructor. The method returns DTOs only when the count matches the range and all
	 * records share one material; otherwise it raises the collected errors.
	 */
	public List<RegistroDto> validarIntervaloDeRegistrosParaMovimentacaoInterna(String rpInicialStr, String rpFinalStr) throws NegocioException {
		
		Long rpInicial = null;
		Long rpFinal = null;
		
		List<RegistroDto> registrosDto = new ArrayList<RegistroDto>();
		try {
			
			rpInicial = Long.parseLong(rpInicialStr);
			rpFinal = Long.parseLong(rpFinalStr);
		} catch (NumberFormatException e) {
			manipulador.ERRO_VALIDACAO(RegistroError.INTERVALO_INVALIDO);
			// A parse failure raises here. The subtraction below needs both bounds to be set.
			this.manipulador.levantarErrosNegocio();
		}
		
		/*
		 * conferir tamanho da lista de itens retornada pela pesquisa especial para movimentação interna
		 */
		
		Long tamanho_esperado = rpFinal - rpInicial + 1;
		// The expected count is end minus start plus one. For 100 to 104 that is 5: seven returned
		// records give "2 registro(s) a mais.", and three give "2 registro(s) a menos.".
		if (registros.size() == 0) {
			manipulador.ERRO_VALIDACAO(RegistroError.INTERVALO_SEM_RETORNO);
		} else if (registros.size() > tamanho_esperado) {
			Long numAMais = registros.size() - tamanho_esperado;
			manipulador.ERRO_VALIDACAO(RegistroError.O_SISTEMA_VERIFICOU_DIVERGENCIA_NO_RETORNO_AO_INTERVALO_SOLICITADO.comporMensagemReplace(numAMais+" registro(s) a mais."));
		} else if (registros.size() < tamanho_esperado) {
			Long numAMenos = tamanho_esperado - registros.size();
			manipulador.ERRO_VALIDACAO(RegistroError.O_SISTEMA_VERIFICOU_DIVERGENCIA_NO_RETORNO_AO_INTERVALO_SOLICITADO.comporMensagemReplace(numAMenos+" registro(s) a menos."));
		}
		
		// Runs only when no error is pending, which also guarantees the list is not empty before
		// get(0) is called.
		if (this.manipulador.haErros() == false) {
			/*
			 * agora conferir se o tipo de material bate em todos as unidades
			 */
			Material material_do_primeiro_Registro = registros.get(0).getBem().getMaterial();
			
			for (Registro registro_temp : registros) {
				// Materials are compared by id against the first record. The first record that
				// differs is reported by its record number, which requires it to be a Patrimonio,
				// and the loop then stops, leaving the DTO list partial.
				if (registro_temp.getBem().getMaterial().getId().equals(material_do_primeiro_Registro.getId())) {
					registrosDto.add(RegistroConverter.getRegistroDto(registro_temp));
				} else {
					this.manipulador.ERRO_VALIDACAO(RegistroError.REGISTROS_DIFERE_DOS_OUTROS_REGISTROS.comporMensagemReplace(((Patrimonio)registro_temp).getNumeroRegistro()));
					break;
				}
			}		
			
		}
		
		// haErros also counts errors recorded earlier on the same collector, not only those found
		// in this call.
		if (this.manipulador.haErros())
			this.manipulador.levantarErrosNegocio();
		
		return registrosDto;
		
	}

	/**
	 * Checks that the user in the search DTO is linked to at least one location unit. A null
	 * result and an empty result from the DAO are both treated as the user not being an agent. On
	 * success the units are stored back into the DTO.
	 */
	private void verificarUsuarioResponsavel() {
		if (registroBuscasDto.getUsuarioSispat() == null) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.USUARIO_NULO);
		} else {
			List<UnidadeLocalizacao> unidadesUsuario = this.getFactoryDao()
					.getUnidadeLocalizacaoDao()
					.findByUsuario(registroBuscasDto.getUsuarioSispat().getId());
			if (unidadesUsuario == null) {
				manipulador.ERRO_VALIDACAO(PatrimonioError.USUARIO_NAO_AGENTE);
			} else {
				if (unidadesUsuario.size() == 0) {
					manipulador
							.ERRO_VALIDACAO(PatrimonioError.USUARIO_NAO_AGENTE);
				} else {
					registroBuscasDto.setUnidadesDoUsuario(unidadesUsuario);
				}
			}
		}
	}

	/**
	 * Set only by the list constructor. It is read, and must hold records, in
	 * validarIntervaloDeRegistrosParaMovimentacaoInterna.
	 */
	private List<Registro> registros;
	private RegistroBuscasDto registroBuscasDto;
	private RegistroViewBuscasDto registroViewBuscasDto;
	/**
	 * Created during field initialization, before any constructor body runs, so it is ready when
	 * the constructor hands it to the parent class.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();
}
