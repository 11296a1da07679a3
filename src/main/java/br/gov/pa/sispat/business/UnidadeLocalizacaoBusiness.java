package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BuscasError;
import br.gov.pa.sispat.business.error.UnidadeLocalizacaoError;
import br.gov.pa.sispat.converter.UnidadeLocalizacaoConverter;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

/**
 * Business rules for creating, changing, deleting and searching units of location. Errors pile up
 * in manipulador, and each validar method raises them together at the end.
 */
public class UnidadeLocalizacaoBusiness extends AbstractBusinnes {

	private ApoioBuscasDto apoioBuscasDto;

	/**
	 * Objeto que representa o objeto de regra de negocio.
	 */
	private UnidadeLocalizacao unidadeLocalizacao;
	/**
	 * Objeto que representa a entidade que será cadastrado no banco
	 */
	private UnidadeLocalizacaoDto unidadeLocalizacaoDto;

	private AnexoManipulador manipulador = new AnexoManipulador();
	/**
	 * Construtor
	 * 
	 * @param usuarioSessao
	 */

	public UnidadeLocalizacaoBusiness(UsuarioSispat usuarioSessao) {
		// The subclass's own manipulador is handed to the superclass so that both record errors in
		// the same list.
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
	}

	public UnidadeLocalizacaoBusiness(UnidadeLocalizacaoDto unidadeLocalizacaoDto, UsuarioSispat usuarioSessao) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.unidadeLocalizacaoDto = unidadeLocalizacaoDto;
	}

	public UnidadeLocalizacaoBusiness(UnidadeLocalizacao unidadeLocalizacao, UnidadeLocalizacaoDto unidadeLocalizacaoDto,
			UsuarioSispat usuarioSessao) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.unidadeLocalizacao = unidadeLocalizacao;
		this.unidadeLocalizacaoDto = unidadeLocalizacaoDto;
	}

	/**
	 * usuarioSessao stays unset here. validarAlteracao reads it, so this form is only fit for
	 * validarExclusao or validarUnidadePatrimonio.
	 */
	public UnidadeLocalizacaoBusiness(UnidadeLocalizacao unidadeLocalizacao) {
		super.manipulador = manipulador;
		this.unidadeLocalizacao = unidadeLocalizacao;
	}

	public UnidadeLocalizacaoBusiness(ApoioBuscasDto apoioBuscasDto) {
		super.manipulador = manipulador;
		this.apoioBuscasDto = apoioBuscasDto;

	}

	// ========================================== verificacoes principais
	/**
	 * Executa todas as verificacoes necessárias parar o cadastro da unidade de
	 * localizacao armazenando todos os erros encontrados e retornando para a
	 * camada FACADE em uma lista.
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarCadastro() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(unidadeLocalizacaoDto.getPassaporte(), "0021001000001");
		// Filling dtAtivo and ativo first means the null checks on those two fields never fail on
		// a create.
		configurarDadosCadastro();
		verificarCamposObrigatorios();
		// The duplicate queries use descricao and entidadeAdministrativa, so they run only after
		// the required-field check has passed.
		if (!manipulador.haErros()) {
			verificarDuplicidadePatrimonio(TipoOperacao.CADASTRO);
		}
		if (!manipulador.haErros()) {
			verificarDuplicidade(TipoOperacao.CADASTRO);
		}
		
        // On a create, any errors are raised together with the converted entity and the action
        // code.
        if (manipulador.haErros()) {
        	AnexoManipulador.levantarErrosNegocioAnotado(UnidadeLocalizacaoConverter.getUnidadeLocalizacao(unidadeLocalizacaoDto), "0021001000001");
        }
        
        manipulador.levantarErrosNegocio();
	}

	
	
	/**
	 * Executa todas as verificacoes necessárias para a alteração da unidade de
	 * localizacao armazenando todos os erros encontrados e retornando para a
	 * camada FACADE em uma lista.
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException,
			InternalException {

		autorizarAcao(unidadeLocalizacaoDto.getPassaporte(), "0021001000002");
		verificarCamposObrigatorios();
		// This runs after the required-field check, unlike on a create, so a missing dtAtivo is
		// still reported.
		configurarDadosAlteracao();
		if (!manipulador.haErros()) {
			// Both duplicate checks run together here, while on a create the second one is skipped
			// if the first has failed.
			verificarDuplicidadePatrimonio(TipoOperacao.ALTERACAO);
			verificarDuplicidade(TipoOperacao.ALTERACAO);
		}
		if (!manipulador.haErros()) {
			// entidadeAdministrativa is known to be non-null at this point, because the
			// required-field check found no errors.
			verificarEntidadeAdministrativaIgualAoUsuario();
		}
		if (!manipulador.haErros()) {
			verificarRegrasInativacao();
		}

		// Em caso de erros, o dto volta ao estado da unidade persistida
		if (manipulador.haErros()) {
			// The caller gets back the stored state, which also discards any flag reset made
			// during the checks.
			unidadeLocalizacaoDto = UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(unidadeLocalizacao);
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarBusca() throws NegocioException, PassaportInvalidoException, SistemaException {
		verificarBuscaPreechimento();
		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao(String passaport) throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		autorizarAcao(passaport, "0021001000003");
		verificarRegrasExclusao();
		manipulador.levantarErrosNegocio();
	}

	public void validarUnidadePatrimonio() throws NegocioException, PassaportInvalidoException, SistemaException {
		verificarUnidadePatrimonioOrgao();
		manipulador.levantarErrosNegocio();
	}

	// ========================================== verificacoes auxiliares
	/**
	 * Método que realiza a verificação dos campos obrigatorios da unidade de
	 * localizacao.
	 */
	private void verificarCamposObrigatorios() {
		if (SispatStringUtil.isEmpty(unidadeLocalizacaoDto.getDescricao())) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.DESCRICAO_NULA);
		}

		if (unidadeLocalizacaoDto.getEntidadeAdministrativa() == null) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.ENTIDADE_ADMINSTRATIVA_NULA);
		}

		if (unidadeLocalizacaoDto.getIsUnidadePatrimonio() == null) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.IS_E_PATRIMONIO_NULA);
		}

		if (unidadeLocalizacaoDto.getUsuarioResponsavelDto() == null) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.AGENTE_RESPONSAVEL_NULO);
		}

		if (unidadeLocalizacaoDto.getDtAtivo() == null) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.DATA_DATA_ATIVACAO_NULA);
		}

		if (unidadeLocalizacaoDto.getAtivo() == null) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.STATUS_ERROR);
		}
		
		if (unidadeLocalizacaoDto.getMunicipio() == null) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.MUNICIPIO_NULL);
		}
	}

	/**
	 * Método que verifica se a Entidade Administrativa da unidade é a mesma
	 * do usuário da sessão.
	 */
	private void verificarEntidadeAdministrativaIgualAoUsuario() {
		if (!unidadeLocalizacaoDto.getEntidadeAdministrativa().equals(usuarioSessao.getEntidadeAdministrativa())) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.ORGAO_NAO_PERTENCE_AO_USUARIO);
		}
	}

	/**
	 * Método que atribui a data corrente à DataAtivo do objeto e o define
	 * como ativo.
	 */
	private void configurarDadosCadastro() {

		unidadeLocalizacaoDto.setDtAtivo(new Date());
		unidadeLocalizacaoDto.setAtivo(Situacao.ATIVO);

	}

	/**
	 * Método que atualiza a DataAtivo do objeto com a data corrente quando o
	 * Status foi alterado.
	 */
	private void configurarDadosAlteracao() {

		// The activation date is stamped again only when the status differs from the stored one. A
		// change to any other field keeps the old date.
		if (unidadeLocalizacaoDto.getAtivo() != unidadeLocalizacao.getAtivo()) {
			unidadeLocalizacaoDto.setDtAtivo(new Date());
		}
	}

	/**
	 * Método que, quando a unidade é marcada como unidade de patrimônio,
	 * verifica se já existe outra unidade de patrimônio para a entidade
	 * administrativa.
	 * 
	 * @param tipoOperacao
	 */
	private void verificarDuplicidadePatrimonio(TipoOperacao tipoOperacao) {
		if (unidadeLocalizacaoDto.getIsUnidadePatrimonio() == TipoBoleano.VERDADEIRO) {
			if (tipoOperacao.equals(TipoOperacao.CADASTRO)) {
				if (getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(
						unidadeLocalizacaoDto.getEntidadeAdministrativa()) != null) {
					manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.ORGAO_VINCULADO_A_PATRIMONIO);
				}

			}
			if (tipoOperacao.equals(TipoOperacao.ALTERACAO)) {
				// The query runs only when a unit switches to being a patrimony unit. A unit that
				// already was one would find itself.
				if (unidadeLocalizacao.getIsUnidadePatrimonio() == TipoBoleano.FALSO) {
					if (getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(
							unidadeLocalizacaoDto.getEntidadeAdministrativa()) != null) {
						unidadeLocalizacaoDto.setIsUnidadePatrimonio(TipoBoleano.FALSO);
						manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.ORGAO_VINCULADO_A_PATRIMONIO);
					}
				}
			}
		}
	}

	/**
	 * Método que verifica se os parâmetros figuram vazios
	 * 
	 */
	private void verificarBuscaPreechimento() {
		if (apoioBuscasDto != null && apoioBuscasDto.isEmpty()) {
			manipulador.ERRO_VALIDACAO(BuscasError.PARAMETROS_EMPTY);
		}
	}

	/**
	 * Método que realiza a busca de unidades pela descrição e sigla, e verifica se
     * realmente há outra unidade com a mesma descrição.
	 * 
	 * @param tipoOperacao
	 */
	private void verificarDuplicidade(TipoOperacao tipoOperacao) {
		
		List<UnidadeLocalizacao> unidades = getFactoryDao().getUnidadeLocalizacaoDao().findByDescricaoAndSiglaForValidation(unidadeLocalizacaoDto);

        //Se a lista não estiver vazia
        if (!unidades.isEmpty()) {
            //Se a operação for de inclusão
            if (tipoOperacao.equals(TipoOperacao.CADASTRO)) {
            	manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_DUPLICADA);
            } else {
                // On a change, a single match is allowed only if it is the unit being edited, as
                // judged by equals. Two or more matches are always a duplicate.
                if (unidades.size() == 1) {
                	if (!unidades.contains(unidadeLocalizacao)) {
                        //Caso encontre uma unidade com a mesma descrição
                    	manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_DUPLICADA);
                    }                       
                        
                	
                } else {
                	manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_DUPLICADA);
                }
                
            }
        }
	}

	/**
	 * Verifica se a unidade de localizacao pode ser inativada. Caso contrario,
	 * registra um erro de validacao. A inativacao nao e permitida para a
	 * unidade de patrimonio nem para unidade com <code>Registro</code>
	 * vinculado.
	 * 
	 * @throws SistemaException
	 * @throws InternalException
	 */
	private void verificarRegrasInativacao() throws SistemaException, InternalException {
		// Only a change from ATIVO to INATIVO is checked. A reactivation, or a unit left inactive,
		// passes unchecked.
		if (unidadeLocalizacaoDto.getAtivo().equals(Situacao.INATIVO)
				&& unidadeLocalizacao.getAtivo().equals(Situacao.ATIVO)) {
			// The stored flag is used here, not the one in the DTO, so a unit that was a patrimony
			// unit cannot be marked inactive in the same change.
			if (unidadeLocalizacao.getIsUnidadePatrimonio().asBoolean()) {
				manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_E_PATRIMONIO_INATIVACAO);
			} else {
				// Records are looked up only for units that are not patrimony units, which saves a
				// query when the answer is already known.
				List<Registro> registros = getFactoryDao().getRegistroDao().findByUnidadeLocalizacao(
						unidadeLocalizacao.getId());
				if (!registros.isEmpty()) {
					manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_COM_REGISTROS_INATIVACAO);
				}
			}			
		}
	}

	/**
	 * Realiza as validacoes para exclusao da unidade de localizacao. Uma
	 * unidade nao pode ser excluida caso seja unidade de patrimonio ou esteja
	 * vinculada a uma Movimentacao Interna.
	 * 
	 * @throws SistemaException
	 * @throws InternalException
	 */
	private void verificarRegrasExclusao() throws SistemaException, InternalException {
		// A patrimony unit can never be deleted. Internal movements are queried only for the other
		// units.
		if (unidadeLocalizacao.getIsUnidadePatrimonio().asBoolean()) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_E_PATRIMONIO_EXCLUSAO);
		} else {
			List<MovimentacaoInterna> movimentacoes = getFactoryDao().getMovimentacaoInternaDao().findByUnidadeLocalizacao(
					unidadeLocalizacao);
			if (!movimentacoes.isEmpty()) {
				manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_COM_MOVIMENTACOES_EXCLUSAO);
			}
		}
	}

	/**
	 * Verifica se a Unidade de Patrimonio existe e se ela de fato eh uma
	 * unidade de Patrimonio da Entidade Orgao
	 */
	private void verificarUnidadePatrimonioOrgao() {
		// A null unit means the lookup found nothing, which is reported instead of failing on the
		// flag check below.
		if (unidadeLocalizacao == null) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_PATRIMONIO_NAO_ENCONTRADA);
		} else if (unidadeLocalizacao.getIsUnidadePatrimonio().equals(TipoBoleano.FALSO)) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_NAO_PATRIMONIO);
		}
	}

}
