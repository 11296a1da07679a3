/*
 * Validates external movements of registered goods before they are included, altered, excluded or
 * searched. Each public validar method first checks the session user's passport against an action
 * code chosen by movement type. It then stamps dates on the DTO, checks the required fields and
 * runs the rule methods for that type. The rule methods only add errors to the shared
 * AnexoManipulador and never stop early, so one call reports every broken rule at once. Dates are
 * compared as calendar days through getData, and the rules read stored data through the DAO
 * factory: baixas, earlier movements and requisitions.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.nucleopa.entity.TipoAdministracao;
import br.gov.pa.sispat.business.error.MovimentacaoError;
import br.gov.pa.sispat.business.error.MovimentacaoExternaError;
import br.gov.pa.sispat.business.error.TermoDoacaoError;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Each instance holds the state of one validation. Errors pile up in manipulador and nothing here
 * clears it, so an instance should serve a single validar call.
 */
public class MovimentacaoExternaBusiness extends AbstractBusinnes{
	
	private MovimentacaoExterna movimentacaoExterna;
	/**
	 * The DTO that every rule reads. The only writes to it are the dataAtualizacao and
	 * dataCadastro stamps.
	 */
	private MovimentacaoExternaDto movimentacaoExternaDto;
	/**
	 * Search criteria. Only validarBusca reads this field.
	 */
	private ApoioBuscasDto apoioBuscasDto;
	/**
	 * Field initializers run before the constructor bodies, so this collector already exists when
	 * each constructor hands the same reference to the superclass field. The superclass and this
	 * class therefore record errors in one place.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * Constructor for the inclusion, alteration and exclusion flows, which read only the DTO and
	 * the session user.
	 */
	public MovimentacaoExternaBusiness(MovimentacaoExternaDto movimentacaoExternaDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.movimentacaoExternaDto = movimentacaoExternaDto;
	}
	
	public MovimentacaoExternaBusiness(MovimentacaoExterna movimentacaoExterna, MovimentacaoExternaDto movimentacaoexternaDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.movimentacaoExterna = movimentacaoExterna;
		// The parameter is spelled with a lowercase 'e', so this unqualified name refers to the
		// field and the assignment still fills it.
		movimentacaoExternaDto = movimentacaoexternaDto;
	}
	
	
	/**
	 * Leaves movimentacaoExternaDto null, so only validarBusca may be called on an instance built
	 * this way; every other validation dereferences the DTO.
	 */
	public MovimentacaoExternaBusiness(ApoioBuscasDto apoioBuscasDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.apoioBuscasDto = apoioBuscasDto;
	}

	
	/**
	 * Inclusion flow for every type except Reaproveitamento and the automatic RBI, which have
	 * their own entry points. The order is: authorize, stamp the dates, check the required fields
	 * and the audit user, and only then apply the type rules.
	 */
	public void validarInclusao() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
		//tratar permissao
		switch (this.movimentacaoExternaDto.getTipoMovimentacao()) {
		// Each case passes its own action code to autorizarAcao. The two return types share one
		// code.
		case Cessao:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004800001");
			break;
		case EmprestimoExterno:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004800005");
			break;
		case TransferenciaExterna:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004800006");
			break;
		case RetornoEmprestimo:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004700001");
			break;
		case RetornoPorCessao:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004700001");
			break;
		case Doacao:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021005000001");
			break;
		case ManutencaoReparo:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021006600002");
			break;
		case RetornoPorManutencaoReparo:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021006600003");
			break;
			case RBI:
				autorizarAcao(usuarioSessao.getPassaporte(), "0021001900001");
				break;
		// Any type not listed, such as Reaproveitamento or RBI_AUTOMATICA, stops here with an
		// unchecked error before any date is stamped. A null type already fails at the switch with
		// a NullPointerException, as Java does for switches on enums.
		default:
			new ThrowMachine();
			throw ThrowMachine.levantarErrosNegocioNaoChecado(MovimentacaoError.TIPO_MOVIMENTACAO_NAO_INFORMADO);
		}
		// Both stamps overwrite whatever the caller sent with the current instant.
		// validarAuditoria later restamps dataCadastro when a registering user is present.
		this.setarDataAtualizacao();
		this.setarDataCadastro();
		this.verificarCamposObrigatorios();
		this.validarAuditoria();
		// The rule methods dereference the registro, the entities and the dates without null
		// checks, so they run only when the required-field and audit checks added nothing.
		if (!manipulador.haErros())
			this.verificarRegrasParaInclusao();
		// All collected errors leave together as one unchecked exception. The next line is reached
		// only when the collector is empty.
		if (manipulador.haErros()) 
			throw new NegocioUncheckedException(manipulador.getRetorno());
		manipulador.levantarErrosNegocio();
		
	}
	
	/**
	 * Reaproveitamento inclusion uses one fixed action code and the stricter field check, in which
	 * the term is required for every type.
	 */
	public void validarInclusaoReaproveitamento() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
			//tratar permissao
			autorizarAcao(usuarioSessao.getPassaporte(), "0021005500001");
		
			this.setarDataAtualizacao();
			this.setarDataCadastro();
			this.verificarCamposObrigatoriosReaproveitamento();
			this.validarAuditoria();
			// Guarded by haErros, so a null registro or type reported just before never reaches
			// these calls. It rejects a movement of the same type as the registro's last one, for
			// example a second Reaproveitamento in a row.
			if (!manipulador.haErros() && this.movimentacaoExternaDto.getTipoMovimentacao().equals(this.movimentacaoExternaDto.getRegistro().getUltimaMovimentacao().getTipo())) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ALGUNS_REGISTRO_JA_TEM_ESSA_MOVIEMNTACAO);
			}
			if (!manipulador.haErros())
				this.verificarInclusaoReaproveitamento();
			
			manipulador.levantarErrosNegocio();
			if (manipulador.haErros()) 
				throw new NegocioUncheckedException(manipulador.getRetorno());
			
	}
	
	
	/**
	 * Three independent checks. The registro's location must belong to a gestor entity, its status
	 * must be DISPONIVEL_LEILAO, and the movement date may not be later than today.
	 */
	private void verificarInclusaoReaproveitamento() {
		
		if (movimentacaoExternaDto.getRegistro().getUnidadeLocalizacao().getEntidadeAdministrativa().getIsGestor().equals(TipoBoleano.FALSO))
			manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.PATRIMONIO_NAO_ESTA_NA_UNIDADE_GESTORA);
		if (!movimentacaoExternaDto.getRegistro().getStatusRegistro().equals(StatusRegistro.DISPONIVEL_LEILAO))
			manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.PATRIMONIO_NAO_ESTA_DISPONIVEL_PARA_LEILAO);
		// Both sides are cut to midnight first. For a movement dated tomorrow at 08:00 while it is
		// 15:00 today, the comparison is tomorrow against today, which gives 1, so the error is
		// added.
		if (getData(movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) {
			manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_MOVIMENTACAO_INFERIOR_ATUAL);
		}
		
	}

	/**
	 * Donation inclusion. It does no required-field or audit check, and it chooses the rule set
	 * from the session user's entity, not from the registro's location.
	 */
	public void validarInclusaoDoacao() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005000001");
		
		this.setarDataAtualizacao();
		this.setarDataCadastro();
			// The rules run only if the collector is still empty at this point.
			if (!manipulador.haErros()) {
				if (usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean()) verificarRegrasParaDoacaoGestor();
				else this.verificarRegrasParaDoacaoOperacional();
			}
			if (manipulador.haErros()) 
				throw new NegocioUncheckedException(manipulador.getRetorno());

	}
	
	
	/**
	 * Works like validarInclusao but with a fixed action code and no switch, so RBI_AUTOMATICA is
	 * accepted. verificarRegrasParaInclusao has no RBI branch, so only the required fields, the
	 * term exemption and the audit user apply.
	 */
	public void validarInclusaoRBIAutomatica() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
		//tratar permissao
		
		autorizarAcao(usuarioSessao.getPassaporte(), "0021001900001");
		this.setarDataAtualizacao();
		this.setarDataCadastro();
		this.verificarCamposObrigatorios();
		this.validarAuditoria();
		if (!manipulador.haErros()) this.verificarRegrasParaInclusao();
		if (manipulador.haErros()) throw new NegocioUncheckedException(manipulador.getRetorno());
		
	}
	
	

	/**
	 * Required fields for reaproveitamento. Unlike verificarCamposObrigatorios, no field is exempt
	 * by type, and none of these checks dereference the type, so a null type is reported rather
	 * than thrown.
	 */
	private void verificarCamposObrigatoriosReaproveitamento() {
		
		if (this.movimentacaoExternaDto.getRegistro() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.REGISTRO_NULL);
		if (this.movimentacaoExternaDto.getEntidadeAdministrativaOrigem() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_ORIGEM_NULL);
		if (this.movimentacaoExternaDto.getDataAtualizacao() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATAATUALIZACAO_NULL);
		if (this.movimentacaoExternaDto.getDataMovimentacao() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_NULL);
		if (this.movimentacaoExternaDto.getTipoMovimentacao() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.TIPO_NULL);
		if (this.movimentacaoExternaDto.getEntidadeAdministrativaDestino() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_DESTINO_NULL);
		if (this.movimentacaoExternaDto.getTermoMovimentacao() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.TERMO_MOVIMENTACAO_NULO);
		
	}
	/**
	 * Alteration flow. Several types share one action code, and any unlisted type goes on to the
	 * checks without an action code. dataCadastro is not restamped and no audit user is required
	 * here.
	 */
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException, NegocioUncheckedException, InternalException {
		//tratar permissao
		 switch (this.movimentacaoExternaDto.getTipoMovimentacao()) {
		case Cessao:
			
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004800002");
			break;
		case EmprestimoExterno:
			
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004800002");
			break;
		case TransferenciaExterna:
			
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004800002");
			break;
		case RetornoEmprestimo:
			
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004700001");
			break;
		case RetornoPorCessao:
			
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004700001");
			break;
		case Doacao: 
			
			autorizarAcao(usuarioSessao.getPassaporte(), "0021005000002");
			break;
		case ManutencaoReparo: 
			
			autorizarAcao(usuarioSessao.getPassaporte(), "0021006600005");
			break;
		case RetornoPorManutencaoReparo:
			
			autorizarAcao(usuarioSessao.getPassaporte(), "0021006600005");
			break;
		case Reaproveitamento: 
			
			autorizarAcao(usuarioSessao.getPassaporte(), "0021005500003");
			break;
		case RBI:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021001900001");
			break;
		default:
			break;
		}
		// The field and rule checks are nested so that the rules, which dereference DTO fields,
		// run only after the fields passed.
		if (!manipulador.haErros()) {
			this.setarDataAtualizacao();
			this.verificarCamposObrigatorios();
			if (!manipulador.haErros())
				this.verificarRegrasParaAlteracao();
		}
		manipulador.levantarErrosNegocio();
		if (manipulador.haErros()) 
			throw new NegocioUncheckedException(manipulador.getRetorno());
	}
	
	/**
	 * Exclusion checks only authorization. No field or date rule applies.
	 */
	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException, NegocioUncheckedException {
		//tratar autorizacao das acoes de exclusao
		 
		 switch (this.movimentacaoExternaDto.getTipoMovimentacao()) {
		case Cessao:
			autorizarAcao(usuarioSessao.getPassaporte(),"0021004800003");
			break;
		case EmprestimoExterno:
			autorizarAcao(usuarioSessao.getPassaporte(),"0021004800003");
			break;
		case TransferenciaExterna:
			autorizarAcao(usuarioSessao.getPassaporte(),"0021004800003");
			break;
		case RetornoEmprestimo:
			autorizarAcao(usuarioSessao.getPassaporte(),"0021004700001");
			break;
		case RetornoPorCessao:
			autorizarAcao(usuarioSessao.getPassaporte(),"0021004700001");
			break;
		case Doacao: 
			autorizarAcao(usuarioSessao.getPassaporte(),"0021005000003");
			break;
		case ManutencaoReparo: 
			
			autorizarAcao(usuarioSessao.getPassaporte(),"0021006600006");
			break;
		case RetornoPorManutencaoReparo:
			
			autorizarAcao(usuarioSessao.getPassaporte(),"0021006600006");
			break;
		case Reaproveitamento:
			
			autorizarAcao(usuarioSessao.getPassaporte(),"0021005500002");
			
			break;
		case RBI:
		// RBI falls through to this label, so both RBI variants use the same action code.
		case RBI_AUTOMATICA:
			autorizarAcao(usuarioSessao.getPassaporte(),"0021001900001");
			break;
		default:
			break;
		}
		 manipulador.levantarErrosNegocio();
		 if (manipulador.haErros()) throw new NegocioUncheckedException(manipulador.getRetorno());
	}
	
	/**
	 * The empty-criteria check runs only when autorizarAcao returns true.
	 */
	public void validarBusca() throws NegocioException, PassaportInvalidoException, SistemaException {
		if (autorizarAcao(apoioBuscasDto.getPassaporte(),"0021004800004")) {
		// At least one of the seven criteria must be set. StringUtils.isEmpty treats null and
		// zero-length text as absent, but a blank string of spaces counts as given.
		if (StringUtils.isEmpty(apoioBuscasDto.getCodigo()) && StringUtils.isEmpty(apoioBuscasDto.getNumero()) && StringUtils.isEmpty(apoioBuscasDto.getNumeroTermo())
			&& StringUtils.isEmpty(apoioBuscasDto.getDescricao()) && apoioBuscasDto.getEntidadeAdministrativaDestino() == null && apoioBuscasDto.getData() == null 
			&& apoioBuscasDto.getTipoMovimentacao() == null ) {
			
			manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.SEM_PARAMETRO_DE_PESQUISA);
		}
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Always throws. It adds REGISTROS_NULL and raises the whole collector, including any errors
	 * recorded earlier on this instance.
	 */
	public void NegocioUncheckedException() throws NegocioUncheckedException {
		manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.REGISTROS_NULL);
		throw new NegocioUncheckedException(manipulador.getRetorno());
	}

	/**
	 * Both stamp helpers replace the DTO value with the current instant, time of day included.
	 */
	private void setarDataAtualizacao() {
		movimentacaoExternaDto.setDataAtualizacao(new Date());
		
	}

	private void setarDataCadastro() {
		this.movimentacaoExternaDto.setDataCadastro(new Date());
		
	}

	/**
	 * Type-dependent required fields. The origin entity is required except for
	 * RetornoPorManutencaoReparo. The destination entity is required except for ManutencaoReparo,
	 * Doacao and Cessao. A supplier is needed only for ManutencaoReparo, a donation term only for
	 * Doacao and a repair term only for ManutencaoReparo.
	 */
	private void verificarCamposObrigatorios() {
		
		if (this.movimentacaoExternaDto.getRegistro() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.REGISTRO_NULL);
		
			
			if (this.movimentacaoExternaDto.getEntidadeAdministrativaOrigem() == null && !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo))
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_ORIGEM_NULL);
			if (this.movimentacaoExternaDto.getDataAtualizacao() == null)
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATAATUALIZACAO_NULL);
			if (this.movimentacaoExternaDto.getDataMovimentacao() == null) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_NULL);
			} else {
				// A date later than today is rejected for every type. Only the message differs:
				// RetornoPorManutencaoReparo gets the receipt-date wording.
				if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) {
					if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo))
						manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RECEBIMENTO_INFERIOR_ATUAL);
					else manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_MOVIMENTACAO_INFERIOR_ATUAL);
				}
			}
			if (this.movimentacaoExternaDto.getTipoMovimentacao() == null)
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.TIPO_NULL);
			
			if (this.movimentacaoExternaDto.getFornecedorDestino() == null && this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo) && !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Doacao)) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.FORNECEDORDESTINO_NULL);
			}
			
			if (this.movimentacaoExternaDto.getEntidadeAdministrativaDestino() == null && !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo) && !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Doacao) && !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_DESTINO_NULL);
			}
			
			if (this.movimentacaoExternaDto.getEntidadeAdministrativaDestino() == null && this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao) 
				&& this.movimentacaoExternaDto.getTermoMovimentacao() != null ) ;
						
			if (this.movimentacaoExternaDto.getTermoManutencaoReparo() == null && this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo)  ) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.TERMO_MANUTENCAO_REPARO_NULO);
			}
			
			if (this.movimentacaoExternaDto.getTermoDoacao() == null && this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Doacao) ) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.TERMO_DOACAO_NULO);
			
			// The generic movement term is required for every type except Doacao,
			// ManutencaoReparo, both RBI variants and RetornoPorManutencaoReparo.
			if (this.movimentacaoExternaDto.getTermoMovimentacao() == null && !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Doacao) 
					&& !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo) 
					&& !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RBI)
						&& !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RBI_AUTOMATICA)
							&& !this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo)) 
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.TERMO_MOVIMENTACAO_NULO);
	

			
			
	}
	
	/**
	 * Calls every rule method in a fixed order. Each one checks the type itself, so at most one
	 * adds errors. Doacao, Reaproveitamento and the RBI types have no inclusion rule here.
	 */
	private void verificarRegrasParaInclusao() throws SistemaException, InternalException {
		regrasParaInclusaoTransferenciaExterna();
		regrasParaInclusaoCessao();
		regrasParaInclusaoEmprestimo();
		regrasParaInclusaoManutencaoReparo();
		regrasParaInclusaoRetornoManutencaoReparo();
		regrasParaInclusaoRetornoPorCessao();
		regrasParaInclusaoRetornoPorEmprestimo();
		

	}

	/**
	 * Transfer inclusion. Both the origin and the destination organ must be DIRETA, and the
	 * registro must have a baixa whose motive is TRANFERENCIA. The baixa is looked up with the
	 * registro id.
	 */
	private void regrasParaInclusaoTransferenciaExterna() throws SistemaException, InternalException {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)) {
			if (!this.movimentacaoExternaDto.getEntidadeAdministrativaOrigem().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_ORIGEM_NAO_E_DE_ADMINISTRACAO_DIRETA);
			if (!this.movimentacaoExternaDto.getEntidadeAdministrativaDestino().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_DESTINO_NAO_E_DE_ADMINISTRACAO_DIRETA);
			
			//verifica se o bem possui baixa por transferência
			BaixaPatrimonio baixaPatrimonio = getFactoryDao().getBaixaPatrimonioDao().findByPatrimonioId(this.movimentacaoExternaDto.getRegistro().getId());
			if (baixaPatrimonio == null) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.BEM_SEM_BAIXA_PATRIMONIO);
			} else if (!baixaPatrimonio.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA)) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.BAIXA_DE_BENS_NAO_EH_TRANSFERENCIA);
			}
		}
	}

	/**
	 * Cession inclusion. The field check already rejects a movement date after today, and the
	 * rules run only when that check passed; this method then rejects a date before today.
	 * Together they accept only today's date as the movement date.
	 */
	private void regrasParaInclusaoCessao() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)) {
			
			if (this.movimentacaoExternaDto.getDataRetorno() == null) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATARETONO_NULL);
			} else {
				if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == -1) {
					manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_MOVIMENTACAO_ANTERIOR_ATUAL);
				}
				// The return-date checks are exclusive. With today the 10th, a movement on the
				// 10th and a return on the 9th, only DATA_RETORNO_ANTERIOR_DATA_MOVIMENTACAO is
				// added, because the check against today sits in the else.
				if (getData(this.movimentacaoExternaDto.getDataRetorno()).compareTo(getData(movimentacaoExternaDto.getDataMovimentacao())) == -1) {
					manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RETORNO_ANTERIOR_DATA_MOVIMENTACAO);
				} else {
					if (getData(movimentacaoExternaDto.getDataRetorno()).compareTo(getData(new Date())) == -1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RETORNO_ANTERIOR_DATA_ATUAL);
				}
			}
		}
	}

	/**
	 * Loan inclusion uses the same date rules as cession, so the movement date must be today. It
	 * then requires both organs to be DIRETA, and those two checks run even when the return date
	 * is missing.
	 */
	private void regrasParaInclusaoEmprestimo() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)) {
			if (this.movimentacaoExternaDto.getDataRetorno() == null) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATARETONO_NULL);
			} else {
				if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == -1) {
					manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_MOVIMENTACAO_ANTERIOR_ATUAL);
				}
				if (getData(this.movimentacaoExternaDto.getDataRetorno()).compareTo(getData(movimentacaoExternaDto.getDataMovimentacao())) == -1) {
					manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RETORNO_ANTERIOR_DATA_MOVIMENTACAO);
				} else {
					
					if (getData(movimentacaoExternaDto.getDataRetorno()).compareTo(getData(new Date())) == -1) {
						manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RETORNO_ANTERIOR_DATA_ATUAL);
					}
				}
			}
			
			
			
			
			if (!this.movimentacaoExternaDto.getEntidadeAdministrativaOrigem().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_ORIGEM_NAO_E_DE_ADMINISTRACAO_DIRETA);
			if (!this.movimentacaoExternaDto.getEntidadeAdministrativaDestino().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA))manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_DESTINO_NAO_E_DE_ADMINISTRACAO_DIRETA);
		}
	}
	
	/**
	 * Maintenance inclusion. The movement date may not be before today, nor before the date of the
	 * registro's current last movement, and the return date may not be before the movement date.
	 */
	private void regrasParaInclusaoManutencaoReparo() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo)) {
			
			if (this.movimentacaoExternaDto.getDataRetorno() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATARETONO_NULL);
			else{
				
				if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == -1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_MOVIMENTACAO_INFERIOR_ATUAL_MANUTENCAO_REPARO);
				
				Registro registro = this.movimentacaoExternaDto.getRegistro();
				// The label is the registro number for a Patrimonio. Any other Registro is cast to
				// Sequencial, which these rules assume is the only other kind.
				String str = (registro instanceof Patrimonio) ? ((Patrimonio) registro).getNumeroRegistro() : ((Sequencial) registro).getSequencial();
				if (getData(movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(this.movimentacaoExternaDto.getRegistro().getUltimaMovimentacao().getDataMovimentacao())) == -1)
					manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RECEBIMENTO_ANTERIOR_DATA_ULTIMA_MOVIMENTACAO.comporMensagemReplace(str));
				if (getData(movimentacaoExternaDto.getDataRetorno()).compareTo(getData(movimentacaoExternaDto.getDataMovimentacao())) == -1)  manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_DEVOLUCAO_ANTERIOR_DATA_MOVIMENTACAO_PARA_MANUTENCAO);
			}
			
			
			// The registro's last ocorrencia must exist and be MANUTENCAO_REPARO. Both a missing
			// ocorrencia and one of another type add the same error.
			Ocorrencia ultimaOcorrencia = this.movimentacaoExternaDto.getRegistro().getUltimaOcorrencia();
			
			if(ultimaOcorrencia != null) {
			
				if (!ultimaOcorrencia.getTipo().equals(TipoOcorrencia.MANUTENCAO_REPARO)) {
					if (this.movimentacaoExternaDto.getRegistro() instanceof Patrimonio) {
						manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.NAO_EXITE_OCORRENCIA_MANUTENCAO_REPARO.comporMensagemReplace("Patrimonio"+"/'"+((Patrimonio)this.movimentacaoExternaDto.getRegistro()).getNumeroRegistro()+"/' "));
					} else manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.NAO_EXITE_OCORRENCIA_MANUTENCAO_REPARO.comporMensagemReplace("Patrimonio"+"/'"+this.movimentacaoExternaDto.getRegistro().getSequencia()+"/' "));
				}
			}
			
			else {
				
				if(this.movimentacaoExternaDto.getRegistro() instanceof Patrimonio)
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.NAO_EXITE_OCORRENCIA_MANUTENCAO_REPARO.comporMensagemReplace("Patrimonio "+"'"+((Patrimonio)this.movimentacaoExternaDto.getRegistro()).getNumeroRegistro()+"' "));
				else manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.NAO_EXITE_OCORRENCIA_MANUTENCAO_REPARO.comporMensagemReplace("Patrimonio "+"'"+this.movimentacaoExternaDto.getRegistro().getSequencia()+"' "));
			}
			
		}
	}
	
	/**
	 * Return-from-maintenance inclusion. The field check bars dates after today and this method
	 * bars dates before today, so only today passes. The return is not stored yet, so the
	 * registro's last movement is the one being returned from, and it must be ManutencaoReparo.
	 */
	private void regrasParaInclusaoRetornoManutencaoReparo() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo)) {
			if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == -1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RECEBIMENTO_INFERIOR_ATUAL);
			Date dataUltimaMovimentacao = this.movimentacaoExternaDto.getRegistro().getUltimaMovimentacao().getDataMovimentacao();
			Registro registro = this.movimentacaoExternaDto.getRegistro();
			String str = (registro instanceof Patrimonio) ? ((Patrimonio) registro).getNumeroRegistro(): ((Sequencial) registro).getSequencial();
			
			if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(dataUltimaMovimentacao)) == -1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RECEBIMENTO_ANTERIOR_DATA_ULTIMA_MOVIMENTACAO.comporMensagemReplace(str));
			
			Registro registro_Ativo_Do_Bem = this.movimentacaoExternaDto.getRegistro();
			
			if (registro_Ativo_Do_Bem.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.ManutencaoReparo)) {
				Ocorrencia ocorrenciaDoPatrimonio = registro_Ativo_Do_Bem.getUltimaOcorrencia();					
				// A null ocorrencia is rejected here before its type is read.
				if (ocorrenciaDoPatrimonio == null || !ocorrenciaDoPatrimonio.getTipo().equals(TipoOcorrencia.MANUTENCAO_REPARO)) {
					manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ULTIMA_OCORRENCIA_NAO_E_MANUTENCAO_REPARO);
				}
			}else {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.MOVIMENTACAO_DO_BEM_NAO_PRECEDE_DE_UMA_MOVIMENTACAO_MANUTENCAO_OU_REPARO);
			}
		
		}
	}
	
	/**
	 * A return by cession needs a registro whose origin type is CESSAO. The loan return below
	 * needs EMPRESTIMO in the same way.
	 */
	private void regrasParaInclusaoRetornoPorCessao() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)) {
			if (!this.movimentacaoExternaDto.getRegistro().getTipoOrigemOrgao().equals(TipoOrigemOrgao.CESSAO)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.MOVIMENTACAO_DO_BEM_NAO_PRECEDE_DE_UMA_CESSAO);
		}
	}

	private void regrasParaInclusaoRetornoPorEmprestimo() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)) {
			if (!this.movimentacaoExternaDto.getRegistro().getTipoOrigemOrgao().equals(TipoOrigemOrgao.EMPRESTIMO)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.MOVIMENTACAO_DO_BEM_NAO_PRECEDE_DE_UM_EMPRESTIMO);
		}
	}
	
	/**
	 * Alteration runs nine type-guarded rules, adding Doacao and Reaproveitamento to the inclusion
	 * set.
	 */
	private void verificarRegrasParaAlteracao() throws SistemaException, InternalException {
		regrasParaAlteracaoTransferenciaExterna();
		regrasParaAlteracaoCessao();
		regrasParaAlteracaoEmprestimo();
		regrasParaAlteracaoManutencaoReparo();
		regrasParaAlteracaoRetornoManutencaoReparo();
		regrasParaAlteracaoRetornoPorCessao();
		regrasParaAlteracaoRetornoPorEmprestimo();
		regrasParaAlteracaoDoacao();
		regrasParaAlteracaoReaproveitamento();

	}

	/**
	 * The stored movement is loaded by the DTO id. Only a changed date is checked against today:
	 * with the stored date on the 5th, the new one on the 20th and today the 10th, an error is
	 * added, while an unchanged future date passes.
	 */
	private void regrasParaAlteracaoReaproveitamento() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Reaproveitamento)){
			if (movimentacaoExternaDto.getRegistro().getUnidadeLocalizacao().getEntidadeAdministrativa().getIsGestor().equals(TipoBoleano.FALSO))
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.PATRIMONIO_NAO_ESTA_NA_UNIDADE_GESTORA);
			Movimentacao movimentacao = this.getFactoryDao().getMovimentacaoDao().findById(this.movimentacaoExternaDto.getId());
			if ((getData(movimentacao.getDataMovimentacao()).compareTo(getData(this.movimentacaoExternaDto.getDataMovimentacao())) != 0) && (getData(movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1)) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_MOVIMENTACAO_INFERIOR_ATUAL);
			}
			
		}
		
	}

	/**
	 * Same rule as reaproveitamento: a donation date that was changed may not be later than today.
	 */
	private void regrasParaAlteracaoDoacao() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Doacao)){
			Movimentacao movimentacao = this.getFactoryDao().getMovimentacaoDao().findById(this.movimentacaoExternaDto.getId());
			if ((getData(movimentacao.getDataMovimentacao()).compareTo(getData(this.movimentacaoExternaDto.getDataMovimentacao())) != 0) && (getData(movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1)) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_DOACAO_SUPERIOR_ATUAL);
			}
			
		}
		
	}
	
	private void regrasParaAlteracaoRetornoPorEmprestimo() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)) {
			if (!this.movimentacaoExternaDto.getRegistro().getTipoOrigemOrgao().equals(TipoOrigemOrgao.EMPRESTIMO)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.MOVIMENTACAO_DO_BEM_NAO_PRECEDE_DE_UM_EMPRESTIMO);
		}
		
	}

	/**
	 * The movement being edited is itself the registro's last movement, so the one before it is
	 * fetched with sequence minus one. For a last sequence of 7, the rule checks movement 6, which
	 * must be ManutencaoReparo.
	 */
	private void regrasParaAlteracaoRetornoManutencaoReparo() throws SistemaException, InternalException {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo)) {
			// a movimentacao anterior ao retorno deve ser a de manutencao/reparo
			Long sequencia = this.movimentacaoExternaDto.getRegistro().getUltimaMovimentacao().getSequencia();
			sequencia= sequencia - 1L;
			Movimentacao ultimamovimentacao = this.getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, this.movimentacaoExternaDto.getRegistro().getId());
			Date dataUltimaMovimentacao = ultimamovimentacao.getDataMovimentacao();
			Registro registro = this.movimentacaoExternaDto.getRegistro();
			String str = (registro instanceof Patrimonio) ? ((Patrimonio) registro).getNumeroRegistro(): ((Sequencial) registro).getSequencial();
			Movimentacao movimentacao = this.getFactoryDao().getMovimentacaoDao().findById(this.movimentacaoExternaDto.getId());
			// A receipt date that was changed may not fall before today. A date before movement
			// 6's date is rejected whether it changed or not.
			if ((getData(movimentacao.getDataMovimentacao()).compareTo(getData(this.movimentacaoExternaDto.getDataMovimentacao())) != 0) && (getData(movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == -1))
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RECEBIMENTO_INFERIOR_ATUAL);
			if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(dataUltimaMovimentacao)) == -1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RECEBIMENTO_ANTERIOR_DATA_ULTIMA_MOVIMENTACAO.comporMensagemReplace(str));
			Registro registro_Ativo_Do_Bem = this.movimentacaoExternaDto.getRegistro();
			if (ultimamovimentacao.getTipo().equals(TipoMovimentacao.ManutencaoReparo)) {
				Ocorrencia ocorrenciaDoPatrimonio = registro_Ativo_Do_Bem.getUltimaOcorrencia();			
				if (ocorrenciaDoPatrimonio == null || !ocorrenciaDoPatrimonio.getTipo().equals(TipoOcorrencia.MANUTENCAO_REPARO)) {
					manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ULTIMA_OCORRENCIA_NAO_E_MANUTENCAO_REPARO);
				}
			}else {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.MOVIMENTACAO_DO_BEM_NAO_PRECEDE_DE_UMA_MOVIMENTACAO_MANUTENCAO_OU_REPARO);
			}
			
		}
	}

	private void regrasParaAlteracaoRetornoPorCessao() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)) {
			if (!this.movimentacaoExternaDto.getRegistro().getTipoOrigemOrgao().equals(TipoOrigemOrgao.CESSAO)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.MOVIMENTACAO_DO_BEM_NAO_PRECEDE_DE_UMA_CESSAO);
		}
	}

	/**
	 * Maintenance alteration. Both movement-date checks apply only when the date differs from the
	 * stored one, and the comparison uses the movement before the edited one. The return date is
	 * always checked against the movement date.
	 */
	private void regrasParaAlteracaoManutencaoReparo() throws SistemaException, InternalException {
		
			  if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo)) {
				 if (this.movimentacaoExternaDto.getDataRetorno() == null) 
					 manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATARETONO_NULL);
				 else{
					 Long sequencia = this.movimentacaoExternaDto.getRegistro().getUltimaMovimentacao().getSequencia();
					 sequencia = sequencia - 1L;
					 Movimentacao ultimamovimentacao = this.getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia, this.movimentacaoExternaDto.getRegistro().getId());
					 Date dataUltimaMovimentacao = ultimamovimentacao.getDataMovimentacao();
					 Registro registro = this.movimentacaoExternaDto.getRegistro();
					 String str = (registro instanceof Patrimonio) ? ((Patrimonio) registro).getNumeroRegistro(): ((Sequencial) registro).getSequencial();
					 Movimentacao movimentacao = this.getFactoryDao().getMovimentacaoDao().findById(this.movimentacaoExternaDto.getId());
					 if ((getData(movimentacao.getDataMovimentacao()).compareTo(getData(this.movimentacaoExternaDto.getDataMovimentacao())) != 0)) {
						 if (getData(movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) {
								 manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_MOVIMENTACAO_INFERIOR_ATUAL_MANUTENCAO_REPARO);
							 
						 }
						 if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(dataUltimaMovimentacao)) == -1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RECEBIMENTO_ANTERIOR_DATA_ULTIMA_MOVIMENTACAO.comporMensagemReplace(str));
					 }
					 if (getData(movimentacaoExternaDto.getDataRetorno()).compareTo(getData(movimentacaoExternaDto.getDataMovimentacao())) == -1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_DEVOLUCAO_ANTERIOR_DATA_MOVIMENTACAO);
				 }
				 Ocorrencia ultimaOcorrencia = this.movimentacaoExternaDto.getRegistro().getUltimaOcorrencia();
				 // Unlike inclusion, a registro with no ocorrencia passes here. Only an existing
				 // ocorrencia of another type is rejected.
				 if(ultimaOcorrencia != null && !ultimaOcorrencia.getTipo().equals(TipoOcorrencia.MANUTENCAO_REPARO)) { 
					 if (this.movimentacaoExternaDto.getRegistro() instanceof Patrimonio) 
					 manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.NAO_EXITE_OCORRENCIA_MANUTENCAO_REPARO.comporMensagemReplace("Patrimonio"+"/'"+((Patrimonio)this.movimentacaoExternaDto.getRegistro()).getNumeroRegistro()+"/' "));
					 
					 else manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.NAO_EXITE_OCORRENCIA_MANUTENCAO_REPARO.comporMensagemReplace("Bem"+"/'"+this.movimentacaoExternaDto.getRegistro().getSequencia()+"/' "));
					 
				 }
			
	
		}		
	}

	/**
	 * Loan alteration. The movement-date error needs both conditions: the date moved later than
	 * the stored one and later than today. The return date is checked only when it differs from
	 * the stored return date.
	 */
	private void regrasParaAlteracaoEmprestimo() {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)) {
			if (this.movimentacaoExternaDto.getDataRetorno() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATARETONO_NULL);
			else {
				Movimentacao movimentacao = this.getFactoryDao().getMovimentacaoDao().findById(this.movimentacaoExternaDto.getId());
				if ((getData(movimentacao.getDataMovimentacao()).compareTo(getData(this.movimentacaoExternaDto.getDataMovimentacao())) == -1) && (getData(movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_MOVIMENTACAO_SUEPERIOR_ATUAL);
				if (getData(this.movimentacaoExternaDto.getDataRetorno()).compareTo(getData(movimentacao.getDataRetorno())) != 0) {
					if (getData(this.movimentacaoExternaDto.getDataRetorno()).compareTo(getData(movimentacaoExternaDto.getDataMovimentacao())) == -1) {
						manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RETORNO_ANTERIOR_DATA_MOVIMENTACAO);
					} else {
						if (getData(movimentacaoExternaDto.getDataRetorno()).compareTo(getData(new Date())) == -1) {
							manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RETORNO_ANTERIOR_DATA_ATUAL);
						}
					}
				}
				
			}
			
			
			
			if (!this.movimentacaoExternaDto.getEntidadeAdministrativaOrigem().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_ORIGEM_NAO_E_DE_ADMINISTRACAO_DIRETA);
			if (!this.movimentacaoExternaDto.getEntidadeAdministrativaDestino().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA))manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_DESTINO_NAO_E_DE_ADMINISTRACAO_DIRETA);
			
		}
		
	}

	private void regrasParaAlteracaoCessao() {
		
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)) {
			if (this.movimentacaoExternaDto.getDataRetorno() == null) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATARETONO_NULL);
			else {
				Movimentacao movimentacao = this.getFactoryDao().getMovimentacaoDao().findById(this.movimentacaoExternaDto.getId());
				// With the stored date on the 5th and today the 10th, moving the date to the 8th
				// adds an error and moving it to the 10th does not. Moving it earlier than the
				// stored date never triggers this check.
				if (((getData(movimentacao.getDataMovimentacao())).compareTo(getData(this.movimentacaoExternaDto.getDataMovimentacao())) == -1) && (getData(movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) != 0))
					manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_MOVIMENTACAO_ANTERIOR_ATUAL);
				// An unchanged return date is accepted even if it is already in the past.
				if ((getData(this.movimentacaoExternaDto.getDataRetorno()).compareTo(getData(movimentacao.getDataRetorno())) != 0)) {
					if (getData(this.movimentacaoExternaDto.getDataRetorno()).compareTo(getData(movimentacaoExternaDto.getDataMovimentacao())) == -1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RETORNO_ANTERIOR_DATA_MOVIMENTACAO);
					else if (getData(movimentacaoExternaDto.getDataRetorno()).compareTo(getData(new Date())) == -1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_RETORNO_ANTERIOR_DATA_ATUAL);
				}
			}
		}
		
	}

	/**
	 * Transfer alteration repeats the inclusion rules: both organs must be DIRETA, and there must
	 * be a baixa with motive TRANFERENCIA.
	 */
	private void regrasParaAlteracaoTransferenciaExterna() throws SistemaException, InternalException {
		if (this.movimentacaoExternaDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)) {
			if (!this.movimentacaoExternaDto.getEntidadeAdministrativaOrigem().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_ORIGEM_NAO_E_DE_ADMINISTRACAO_DIRETA);
			if (!this.movimentacaoExternaDto.getEntidadeAdministrativaDestino().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA)) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.ENTIDA_ADMINISTRATIVA_DESTINO_NAO_E_DE_ADMINISTRACAO_DIRETA);
			
			//verifica se o bem possui baixa por transferência
			BaixaPatrimonio baixaPatrimonio = getFactoryDao().getBaixaPatrimonioDao().findByPatrimonioId(this.movimentacaoExternaDto.getRegistro().getId());
			if (baixaPatrimonio == null) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.BEM_SEM_BAIXA_PATRIMONIO);
			} else if (!baixaPatrimonio.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA)) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.BAIXA_DE_BENS_NAO_EH_TRANSFERENCIA);
			}
		}
		
	}
	
	/**
	 * Returns a new Date at midnight of the same day in the default time zone, so comparisons look
	 * only at the calendar day. For example, 14:35 and 09:00 on one day both become 00:00 and
	 * compare as 0. Date.compareTo returns exactly -1, 0 or 1, which is why the callers can test
	 * for == 1 and == -1.
	 */
	private Date getData (Date aDate){
		Calendar myCalendar = Calendar.getInstance();
		myCalendar.setTime(aDate);
		myCalendar.set(Calendar.HOUR_OF_DAY, 0);
		myCalendar.set(Calendar.MINUTE, 0);
		myCalendar.set(Calendar.SECOND, 0);
		myCalendar.set(Calendar.MILLISECOND, 0);
		
		return myCalendar.getTime();
	}
	
	/**
	 * The registering user is mandatory. When it is present, dataCadastro is restamped with the
	 * current instant.
	 */
	private void validarAuditoria() {
		if (this.movimentacaoExternaDto.getUsuarioCadastro() != null) this.movimentacaoExternaDto.setDataCadastro(new Date());
		else manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.USURIO_CADASTRO_NULO);
		
	}
	
	/**
	 * Donation by a non-gestor user. The date may not be after today, the registro must be a
	 * Patrimonio, and its baixa, looked up through getRegistroDto's id, must exist with motive
	 * INSERVIBILIDADE.
	 */
	private void verificarRegrasParaDoacaoOperacional() throws SistemaException, InternalException {
		if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_DOACAO_SUPERIOR_ATUAL);
		else {
			Registro registro = this.movimentacaoExternaDto.getRegistro();
			if (registro instanceof Patrimonio) {
				Patrimonio patrimonio = (Patrimonio) this.movimentacaoExternaDto.getRegistro();
				BaixaPatrimonio baixa = getFactoryDao().getBaixaPatrimonioDao().findByPatrimonioId(this.movimentacaoExternaDto.getRegistroDto().getId());
				if (baixa != null) {
					if (!baixa.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)){
						manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.MOTIVO_DA_BAIXA_DO_REGISTRO_NAO_E_INSERVIVEL.comporMensagemReplace(patrimonio.getNumeroRegistro()));
					}
					
				} else {
					manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.REGISTRO_SEM_REGISTRO_BAIXA.comporMensagemReplace(patrimonio.getNumeroRegistro()));
				}
			} else {
				// A non-Patrimonio registro is named in the message by its material description,
				// since it has no registration number.
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.NAO_E_PATRIMONIO.comporMensagemReplace(registro.getBem().getMaterial().getDescricao()));
			}
		}
	}
	
	/**
	 * Donation by a gestor user. A Sequencial is rejected, and anything else is cast to
	 * Patrimonio. The Patrimonio must be DISPONIVEL_LEILAO and must not have a requisition with a
	 * requisition date.
	 */
	private void verificarRegrasParaDoacaoGestor() throws SistemaException, InternalException {
		
		
		if (getData(this.movimentacaoExternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) 
			manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.DATA_DOACAO_SUPERIOR_ATUAL);
		else {
			Registro registro = this.movimentacaoExternaDto.getRegistro();
			if (registro instanceof Sequencial) {
				manipulador.ERRO_VALIDACAO(MovimentacaoExternaError.NAO_E_PATRIMONIO.comporMensagemReplace(registro.getBem().getMaterial().getDescricao()));
			}
			else {
				Patrimonio patrimonio = (Patrimonio) this.movimentacaoExternaDto.getRegistro();
				if (!patrimonio.getStatusRegistro().equals(StatusRegistro.DISPONIVEL_LEILAO)) {
					manipulador.ERRO_VALIDACAO(TermoDoacaoError.PATRIMONIO_STATUS_INVALIDO_GESTOR.comporMensagemReplace(patrimonio.getNumeroRegistro()));
				}
				RequisicaoBensAlienados resquisicao = getFactoryDao()
						.getRequisicaoDao().findByPatrimonio(patrimonio.getId());
				// A requisition whose date is null does not block the donation. A failed status
				// check and a dated requisition add the same message, so a registro can receive it
				// twice.
				if (resquisicao != null && resquisicao.getDataRequisicao() != null) {
					manipulador.ERRO_VALIDACAO(TermoDoacaoError.PATRIMONIO_STATUS_INVALIDO_GESTOR.comporMensagemReplace(patrimonio.getNumeroRegistro()));
				}
			}
		}
	}
	
}
