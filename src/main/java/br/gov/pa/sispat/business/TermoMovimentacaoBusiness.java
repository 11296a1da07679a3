/*
 * Validates a movement term, held as an entity, a report DTO or both, before it is created,
 * received, returned, relocated, changed or deleted. Most public validar methods first call
 * autorizarAcao with the session user's passport and an action code picked by operation and
 * movement type. Private verificar methods then record errors through the shared AnexoManipulador
 * with ERRO_VALIDACAO. When any error is recorded, most callers throw NegocioUncheckedException
 * built from the handler's return; otherwise they call levantarErrosNegocio. Field checks read the
 * entity when it is set and the DTO otherwise, and date rules compare whole calendar days through
 * getData.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.TermoMovimentacaoError;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Uses usuarioSessao, the parent manipulador field, autorizarAcao and getFactoryDao from
 * AbstractBusinnes.
 */
public class TermoMovimentacaoBusiness extends AbstractBusinnes {

	/**
	 * Entity form of the term. When non-null, verificarCamposObrigatorios and
	 * verificarCamposObrigatoriosReaproveitamento check it instead of the DTO, setarData
	 * overwrites its date and verificarTermoMovimentacao reads its number.
	 */
	private TermoMovimentacao termoMovimentacao;
	/**
	 * DTO form of the term. It is read by every switch on the movement type, by the per-type
	 * checks and by the relocation checks, so those paths need it non-null.
	 */
	private TermoMovimentacaoDto termoMovimentacaoDto;

	/**
	 * Error collector for this instance. It is initialized at declaration, so it already exists
	 * when each constructor hands it to the superclass.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * DTO-only instance. Field checks take the DTO branches, and validarNumeroTermoInclusao
	 * records nothing because it reads only the entity.
	 */
	public TermoMovimentacaoBusiness(TermoMovimentacaoDto termoMovimentacaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		// Makes the superclass's manipulador field and this one refer to the same object, so both
		// names point at one collector.
		super.manipulador = manipulador;
		this.termoMovimentacaoDto = termoMovimentacaoDto;
	}

	/**
	 * Entity-only instance. validarNumeroTermoInclusao, validarInclusaoReaproveitamento and
	 * validarInclusaoAutomatica run from the entity. Methods that dereference
	 * termoMovimentacaoDto, such as the switches in validarInclusao, validarAlteracao and
	 * validarExclusao, throw NullPointerException.
	 */
	public TermoMovimentacaoBusiness(TermoMovimentacao termoMovimentacao, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoMovimentacao = termoMovimentacao;
	}

	/**
	 * Both forms are set. Field checks use the entity, while verificarMudancaLocalizacoesExternas
	 * reads the origin unit from the entity and everything else from the DTO, so it needs this
	 * constructor.
	 */
	public TermoMovimentacaoBusiness(TermoMovimentacao termoMovimentacao, TermoMovimentacaoDto termoMovimentacaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoMovimentacao = termoMovimentacao;
		this.termoMovimentacaoDto = termoMovimentacaoDto;
	}

	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException,
	NegocioUncheckedException {

		// A switch on an enum throws NullPointerException for a null type, so the DTO type must be
		// set before the field checks run. Types with no case here, such as Reaproveitamento, get
		// no authorization call in this method. RetornoEmprestimo and RetornoPorCessao share one
		// action code.
		switch (termoMovimentacaoDto.getTipoMovimentacao()) {
		case TranferenciaInterna:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900006");
			break;
		case Recolhimento:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900008");
			break;
		case EmprestimoInterno:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900001");
			break;
		case ManutencaoReparoInterno:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021006600001");
			break;
		case RetornoPorManutencaoReparoParaUnidadeLocalizacao:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021006600004");
			break;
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
		}

		// Under CADASTRO the entity branch skips the term-number check that ALTERACAO adds.
		verificarCamposObrigatorios(TipoOperacao.CADASTRO);

		// Any error recorded by the checks surfaces as NegocioUncheckedException carrying the
		// handler's return, so levantarErrosNegocio is reached only when haErros reported none.
		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();

	}

	public void validarNumeroTermoInclusao() throws NegocioException, PassaportInvalidoException, SistemaException,
	NegocioUncheckedException {

		// Only the entity's term number is checked, so a DTO-only instance always passes this
		// step.
		verificarTermoMovimentacao();

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();

	}

	public void validarInclusaoReaproveitamento() throws NegocioException, PassaportInvalidoException, SistemaException,
	NegocioUncheckedException {

		// Reuses the same required-field checker that verificarCamposObrigatorios dispatches to
		// for Reaproveitamento, but with its own action code and no switch on the type.
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005500001");

		verificarCamposObrigatoriosReaproveitamento();

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();

	}

	//1 - AUTOMATICO
	public void validarInclusaoAutomatica() throws NegocioException, PassaportInvalidoException, SistemaException,
	NegocioUncheckedException {

		autorizarAcao(usuarioSessao.getPassaporte(), "0021000100001");

		// Must run before the checks. It stamps the entity date with now and fills a missing DTO
		// date, so the null-date checks that follow cannot fire on the term date.
		setarData();

		verificarCamposObrigatorios(TipoOperacao.CADASTRO);

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();

	}

	//2 - RECEBER
	public void validarRecebimentoDoTermo() throws NegocioException, PassaportInvalidoException, SistemaException,
	NegocioUncheckedException {

		// After authorization, UsuarioSispatBusiness is asked to validate the session user before
		// any date rule is applied.
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004900009");

		UsuarioSispatBusiness business = new UsuarioSispatBusiness(usuarioSessao);
		business.validarUsuarioOperacionalOUResponsavel();
		// Only internal transfer and internal loan require and check a receipt date. Every other
		// type reaches levantarErrosNegocio with no field checks.
		if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)||termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)){
			if(termoMovimentacaoDto.getDataRecebimento()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RECEBIMENTO_NULL);
			}else{
				// All three values are cut to midnight by getData, so only the calendar day
				// counts. dtTermo must be non-null here, because getData passes it to
				// Calendar.setTime.
				Date recebimento = getData(termoMovimentacaoDto.getDataRecebimento());
				Date dataTermo = getData(termoMovimentacaoDto.getDtTermo());
				Date dataAtual = getData(new Date());
				// The receipt passes when it falls on the term day or on today, or strictly
				// between them. Example: term on day 10 and today day 20 of one month. A receipt
				// on day 10, 15 or 20 passes, while day 9 or day 21 records
				// DATA_RECEBIMENTO_INVALIDA.
				if(!(dataTermo.compareTo(recebimento)==0||dataAtual.compareTo(recebimento)==0)){
					// Date.compareTo returns exactly -1, 0 or 1, which is what these equality
					// tests on its result depend on.
					boolean recebimentoSUEPERIORDataTermo = recebimento.compareTo(dataTermo)==1;
					boolean recebimentoINFERIORDataAtual = recebimento.compareTo(dataAtual)==-1;
					if(!(recebimentoSUEPERIORDataTermo&&recebimentoINFERIORDataAtual)){
						manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RECEBIMENTO_INVALIDA.comporMensagemReplace(": Data Recebimento deve ser posterior(ou igual) a data da movimentação e anterior(ou igual) a data de hoje ."));
					}
				}
			}
		}
		// Unlike the other validar methods, there is no haErros test here, so recorded errors are
		// handed only to levantarErrosNegocio.
		manipulador.levantarErrosNegocio();
	}

	//3 - RECEBER RETORNO DE BENS
	public void validarRecebimentoDoRetornoDeBens() throws NegocioException, PassaportInvalidoException, SistemaException,
	NegocioUncheckedException {

		// This method makes no authorization call. Only the two return types are checked, and any
		// other type records nothing before the error test.
		if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo))
			verificarCamposObrigatoriosReceberRetornoPorEmprestimo();
		else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao))
			verificarCamposObrigatoriosReceberRetornoPorCessao();

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();

	}

	//4 - MUDANÇA DE LOCALIZAÇÕES INTERNAS
	public void validarMudancaLocalizacoesInternas() throws NegocioException, PassaportInvalidoException, SistemaException,
	NegocioUncheckedException {

		// No authorization is made here. The check can also replace the DTO's origin and
		// destination units, so the DTO is changed as a side effect.
		verificarMudancaLocalizacoesInternas();

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		if (manipulador.haErros()){
			manipulador.levantarErrosNegocio();
		}



	}

	//5 - MUDANÇA DE LOCALIZACOES EXTERNAS
	public void validarMudancaLocalizacoesExternas() throws NegocioException, PassaportInvalidoException, SistemaException,
	NegocioUncheckedException {


		// No authorization is made here. Like the internal variant, it may overwrite the DTO's
		// origin and destination units.
		verificarMudancaLocalizacoesExternas();

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		if (manipulador.haErros()){
			manipulador.levantarErrosNegocio();
		}

	}

	//6 - ALTERACAO
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException,
	NegocioUncheckedException {
		// Change authorization. Several types share one action code here, unlike creation, and
		// Reaproveitamento has a case here although validarInclusao has none.
		switch (termoMovimentacaoDto.getTipoMovimentacao()) {
		case TranferenciaInterna:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900002");
			break;
		case Recolhimento:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900002");
			break;
		case EmprestimoInterno:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900002");
			break;
		case ManutencaoReparoInterno:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900002");
			break;
		case RetornoPorManutencaoReparoParaUnidadeLocalizacao:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021006600005");
			break;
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
		case Reaproveitamento:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021005500003");
			break;
		}

		// ALTERACAO adds only the entity's term-number requirement. The DTO branch behaves as on
		// creation.
		verificarCamposObrigatorios(TipoOperacao.ALTERACAO);

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();

	}

	//7 - EXCLUSAO
	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {

		// Deletion only authorizes. No field checks run and there is no haErros test before
		// levantarErrosNegocio.
		switch (termoMovimentacaoDto.getTipoMovimentacao()) {
		case TranferenciaInterna:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900003");
			break;
		case Recolhimento:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900003");
			break;
		case EmprestimoInterno:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900003");
			break;
		case ManutencaoReparoInterno:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004900003");
			break;
		case RetornoPorManutencaoReparoParaUnidadeLocalizacao:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021006600006");
			break;
		case Cessao:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004800003");
			break;
		case EmprestimoExterno:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004800003");
			break;
		case TransferenciaExterna:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004800003");
			break;
		case RetornoEmprestimo:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004700001");
			break;
		case RetornoPorCessao:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021004700001");
			break;
		case Reaproveitamento:
			autorizarAcao(usuarioSessao.getPassaporte(), "0021005500002");
			break;
		}

		manipulador.levantarErrosNegocio();

	}

	/**
	 * With an entity present, the entity gets a fixed set of required-field checks. Otherwise the
	 * DTO is dispatched to one per-type checker by its movement type, and a type with no branch
	 * records nothing.
	 */
	private void verificarCamposObrigatorios(TipoOperacao tipoOperacao){
		if(termoMovimentacao!=null){
			// The term number is required only for ALTERACAO.
			if(tipoOperacao.equals(TipoOperacao.ALTERACAO)){
				if(StringUtils.isEmpty(termoMovimentacao.getNumTermo())){
					manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.NUMTERMO_NULL);
				}
			}
			if(termoMovimentacao.getDtTermo()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
			}

			if(termoMovimentacao.getTipoMovimentacao()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NULL);
			}

			if(termoMovimentacao.getUnidadeLocalizacaoOrgem()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
			}

			// Cessao is the only type allowed without a destination unit in the entity branch.
			if(termoMovimentacao.getUnidadeLocalizacaodestino()==null&&!termoMovimentacao.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
			}

			if(termoMovimentacao.getUsuarioCadastro()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.USUARIO_CADASTRO_NULL);
			}
		}else{
			// validarInclusaoAutomatica can reach this with a null type, since it does not switch
			// on the type first.
			if(termoMovimentacaoDto.getTipoMovimentacao()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NULL);
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento)){
				verificarCamposObrigatoriosRecolhimento();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)){
				verificarCamposObrigatoriosTransferenciaInterno();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)){
				verificarCamposObrigatoriosRecolhimentoManutencaoReparo();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)){
				verificarCamposObrigatoriosEmprestimoInterno();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)){
				verificarCamposObrigatoriosRetornoEmprestimoInterno();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)){
				verificarCamposObrigatoriosRetornoManutencaoReparoParaUnidadeLocalizacao();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)&&!termoMovimentacaoDto.isParaReceber()){
				verificarCamposObrigatoriosRetornoPorEmprestimo();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)&&!termoMovimentacaoDto.isParaReceber()){
				verificarCamposObrigatoriosRetornoPorCessao();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)){
				verificarCamposObrigatoriosCessao();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)){
				verificarCamposObrigatoriosEmprestimoExterno();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)){
				verificarCamposObrigatoriosTransferenciaExterna();
			}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Reaproveitamento)){
				verificarCamposObrigatoriosReaproveitamento();
			}
		}
	}

	private void verificarCamposObrigatoriosReaproveitamento() {

		// In the entity branch, office number and office date are required on top of the common
		// fields, and the destination unit is required with no Cessao exemption.
		if(termoMovimentacao!=null){
			if(termoMovimentacao.getDtTermo()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
			}
			if(termoMovimentacao.getTipoMovimentacao()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NULL);
			}
			if(termoMovimentacao.getUnidadeLocalizacaoOrgem()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
			}
			if(termoMovimentacao.getUnidadeLocalizacaodestino()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
			}
			if(termoMovimentacao.getUsuarioCadastro()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.USUARIO_CADASTRO_NULL);
			}
			if(termoMovimentacao.getNumeroOficio()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.NUMERO_OFICIO_NULO);
			}
			if(termoMovimentacao.getDataOficio()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_OFICIO_NULA);
			}
		}else{

			// The DTO branch does not require an origin unit or user. A missing destination unit
			// is reported as DESTINO_NULL rather than UNIDADE_LOCALIZACAO_DESTINO_NULL.
			if(termoMovimentacaoDto.getDtTermo()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
			}

			if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DESTINO_NULL);
			}

			// A null office number and an empty one both report NUMERO_OFICIO_NULO.
			if(termoMovimentacaoDto.getNumeroOficio()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.NUMERO_OFICIO_NULO);
			}else if(StringUtils.isEmpty(termoMovimentacaoDto.getNumeroOficio())){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.NUMERO_OFICIO_NULO);
			}
			
			if(termoMovimentacaoDto.getDataOficio()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_OFICIO_NULA);
			}

			// A null list and an empty list of external movements both report
			// BENS_NAO_SELECIONADOS.
			if(termoMovimentacaoDto.getMovimentacoesExternasDto()==null){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.BENS_NAO_SELECIONADOS);
			}else if(termoMovimentacaoDto.getMovimentacoesExternasDto().size()==0){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.BENS_NAO_SELECIONADOS);
			}
		}
	}

	private void setarData() {
		// The entity date is always overwritten with the current instant, including a date already
		// set.
		if(termoMovimentacao!=null){
			termoMovimentacao.setDtTermo(new Date());
		}

		if(termoMovimentacaoDto!=null){
			// The DTO keeps a date the caller already chose and is filled with now only when
			// empty.
			if(termoMovimentacaoDto.getDtTermo()==null)
				termoMovimentacaoDto.setDtTermo(new Date());
		}

	}

	private void verificarCamposObrigatoriosCessao() {

		// Cessao counts external movements and needs an external destination instead of a
		// destination unit.
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
		}

		if(termoMovimentacaoDto.getData()==null&&!termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)){
			if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)||termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)){
				if(!termoMovimentacaoDto.isParaReceber()){
					manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_DEVOLUCAO_NULA);
				}else if(termoMovimentacaoDto.isParaReceber()){
					manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RECEBIMENTO_NULA);
				}
			}else{
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
			}
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		// A return date is required, and it must not fall on a day before the term day. Both
		// values are cut to midnight first. Example: a term at 15:00 and a return at 08:00 on the
		// same day compare as 0 and pass, while a return on the previous day compares as -1 and
		// records DATA_RETORNO_ANTERIOR_A_MOVIMENTACAO.
		if(termoMovimentacaoDto.getDataRetorno()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RETORNO_NULL);
		}else if(termoMovimentacaoDto.getDtTermo()!=null){
			if(getData(termoMovimentacaoDto.getDataRetorno()).compareTo(getData(termoMovimentacaoDto.getDtTermo()))==-1)
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RETORNO_ANTERIOR_A_MOVIMENTACAO);
		}

		// Exactly one destination is allowed. Neither records INFORME_UM_DESTINO, and both record
		// DOIS_DESTINOS_SELECIONADOS.
		if(termoMovimentacaoDto.getUnidadeExternaDto()==null&&termoMovimentacaoDto.getEntidadeAdminDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.INFORME_UM_DESTINO);
		}

		if(termoMovimentacaoDto.getUnidadeExternaDto()!=null&&termoMovimentacaoDto.getEntidadeAdminDestino()!=null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DOIS_DESTINOS_SELECIONADOS);
		}

		if(termoMovimentacaoDto.getUsuarioCadastro()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.USUARIO_CADASTRO_NULL);
		}

		if(termoMovimentacaoDto.getMovimentacoesExternasDto()==null||termoMovimentacaoDto.getMovimentacoesExternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}

	}

	private void verificarCamposObrigatoriosEmprestimoExterno() {
		// External loan requires both a destination unit and the destination administrative
		// entity, plus the same day-based return-date rule as Cessao.
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
		}

		if(termoMovimentacaoDto.getEntidadeAdminDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.INFORME_UM_DESTINO);
		}

		if(termoMovimentacaoDto.getDataRetorno()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RETORNO_NULL);
		}else if(termoMovimentacaoDto.getDtTermo()!=null){
			if(getData(termoMovimentacaoDto.getDataRetorno()).compareTo(getData(termoMovimentacaoDto.getDtTermo()))==-1)
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RETORNO_ANTERIOR_A_MOVIMENTACAO);
		}

		if(termoMovimentacaoDto.getUsuarioCadastro()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.USUARIO_CADASTRO_NULL);
		}

		if(termoMovimentacaoDto.getMovimentacoesExternasDto()==null||termoMovimentacaoDto.getMovimentacoesExternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}
	}

	private void verificarCamposObrigatoriosTransferenciaExterna() {
		// External transfer has no return date. A missing destination unit is reported as
		// INFORME_UM_DESTINO.
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.INFORME_UM_DESTINO);
		}

		if(termoMovimentacaoDto.getUsuarioCadastro()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.USUARIO_CADASTRO_NULL);
		}

		if(termoMovimentacaoDto.getMovimentacoesExternasDto()==null||termoMovimentacaoDto.getMovimentacoesExternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}
	}

	private void verificarCamposObrigatoriosTransferenciaInterno() {

		// Internal transfer counts internal movements and, unlike the external types, does not
		// require the registering user.
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
		}

		if(termoMovimentacaoDto.getMovimentacoesInternasDto()==null||termoMovimentacaoDto.getMovimentacoesInternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}


	}

	private void verificarCamposObrigatoriosEmprestimoInterno() {
		// Internal loan applies the same day-based return-date rule as the external loan, but over
		// internal movements.
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
		}

		if(termoMovimentacaoDto.getDataRetorno()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RETORNO_NULL);
		}else if(termoMovimentacaoDto.getDtTermo()!=null){
			if(getData(termoMovimentacaoDto.getDataRetorno()).compareTo(getData(termoMovimentacaoDto.getDtTermo()))==-1)
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RETORNO_ANTERIOR_A_MOVIMENTACAO);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
		}	


		if(termoMovimentacaoDto.getMovimentacoesInternasDto()==null||termoMovimentacaoDto.getMovimentacoesInternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}


	}

	private void verificarCamposObrigatoriosReceberRetornoPorCessao() {
		// When receiving a return by Cessao, either an origin unit or an external unit is enough.
		// Only when both are missing is UNIADE_EXTERNA_NULA's error recorded.
		if(termoMovimentacaoDto.getDataRecebimento()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RECEBIMENTO_NULA);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null&&termoMovimentacaoDto.getUnidadeExterna()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_E_UNIADE_EXTERNA_NULA);
		}

		if(termoMovimentacaoDto.getMovimentacoesInternasDto()==null||termoMovimentacaoDto.getMovimentacoesInternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}

	}

	private void verificarCamposObrigatoriosReceberRetornoPorEmprestimo() {
		// When receiving a return by loan, a missing origin unit is reported as
		// UNIDADE_LOCALIZACAO_NULA. Counting uses internal movements, while the sending-side
		// return checks count external ones.
		if(termoMovimentacaoDto.getDataRecebimento()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RECEBIMENTO_NULA);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_NULA);
		}

		if(termoMovimentacaoDto.getMovimentacoesInternasDto()==null||termoMovimentacaoDto.getMovimentacoesInternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}

	}

	private void verificarCamposObrigatoriosRetornoPorCessao() {
		// On the sending side of a return by Cessao, a missing term date is reported as
		// DATA_DEVOLUCAO_NULA.
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_DEVOLUCAO_NULA);
		}

		if(termoMovimentacaoDto.getTipoMovimentacao()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		// For the RetornoPorCessao type this method is dispatched for, the Cessao exemption never
		// applies, so a destination unit is required.
		if(!termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)&&termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
		}

		if(termoMovimentacaoDto.getUsuarioCadastro()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.USUARIO_CADASTRO_NULL);
		}

		if(termoMovimentacaoDto.getMovimentacoesExternasDto()==null||termoMovimentacaoDto.getMovimentacoesExternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}

	}

	private void verificarCamposObrigatoriosRetornoPorEmprestimo() {
		// Unlike most creation checks, the sending side of a loan return requires the term number.
		// StringUtils.isEmpty treats null and "" alike.
		if(StringUtils.isEmpty(termoMovimentacaoDto.getNumTermo())){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.NUMTERMO_NULL);
		}

		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_DEVOLUCAO_NULA);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
		}

		if(termoMovimentacaoDto.getMovimentacoesExternasDto()==null||termoMovimentacaoDto.getMovimentacoesExternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}

	}

	private void verificarCamposObrigatoriosRecolhimentoManutencaoReparo() {
		// Dispatched for ManutencaoReparoInterno. It applies the same four checks as
		// verificarCamposObrigatoriosRecolhimento.
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
		}	

		if(termoMovimentacaoDto.getMovimentacoesInternasDto()==null||termoMovimentacaoDto.getMovimentacoesInternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}

	}

	private void verificarCamposObrigatoriosRetornoManutencaoReparoParaUnidadeLocalizacao() {
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
		}else if(termoMovimentacaoDto.getDtTermo().after(new Date())){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_INVALIDA);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
		}	

		if(termoMovimentacaoDto.getMovimentacoesInternasDto()==null||termoMovimentacaoDto.getMovimentacoesInternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}

	}

	private void verificarCamposObrigatoriosRetornoEmprestimoInterno() {

		// A missing term date is reported as DATA_RECEBIMENTO_NULA for this type.
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_RECEBIMENTO_NULA);
		}

		if(termoMovimentacaoDto.getTipoMovimentacao()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
		}	

		if(termoMovimentacaoDto.getMovimentacoesInternasDto()==null||termoMovimentacaoDto.getMovimentacoesInternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}
	}

	private void verificarCamposObrigatoriosRecolhimento() {
		// Recolhimento requires the term date, both units and at least one internal movement, but
		// not the registering user.
		if(termoMovimentacaoDto.getDtTermo()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.DATA_MOVIMENTACAO_NULA);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
		}

		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
		}	

		if(termoMovimentacaoDto.getMovimentacoesInternasDto()==null||termoMovimentacaoDto.getMovimentacoesInternasDto().size()<1){	
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.SEM_MOVIMENTACOES);
		}

	}

	/**
	 * Returns a new Date at midnight of the same day, in the default time zone of
	 * Calendar.getInstance. The argument must be non-null, and it is not modified because the
	 * Calendar holds its own time.
	 */
	private Date getData(Date aDate) {
		Calendar myCalendar = Calendar.getInstance();
		myCalendar.setTime(aDate);

		myCalendar.set(Calendar.HOUR_OF_DAY,0) ; //ignores hour
		myCalendar.set(Calendar.MINUTE,0) ; //ignores minutes
		myCalendar.set(Calendar.SECOND,0) ; //ignores seconds
		myCalendar.set(Calendar.MILLISECOND,0) ; //ignores milliseconds
		return myCalendar.getTime();
	}


	private void verificarTermoMovimentacao() {
		// A DTO-only instance records nothing here.
		if(termoMovimentacao!=null){
			if(StringUtils.isEmpty(termoMovimentacao.getNumTermo())){
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.NUMTERMO_NULL);
			}
		}

	}

	private void verificarMudancaLocalizacoesInternas() {
		// Both location DTOs must be present. The DTO's current origin and destination units must
		// also be non-null, since their ids are read.
		if(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem()!=null&&termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino()!=null){
			// This flag is true when the ids match, and only a differing id triggers a reload.
			// Example: origin unit id 5 against DTO origin id 7 compares false, so findById(7)
			// replaces the origin unit.
			boolean unidadeOrigemAlterada = termoMovimentacaoDto.getUnidadeLocalizacaoOrigem().getId().equals(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
			boolean unidadeDestinoAlterada = termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getId().equals(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId());
			if(!unidadeOrigemAlterada){
				termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(getFactoryDao().getUnidadeLocalizacaoDao().findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId()));
			}
			if(!unidadeDestinoAlterada){
				termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao().getUnidadeLocalizacaoDao().findById(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId()));
			}

		}else{
			// When either location DTO is missing, only LOCALIZACAO_NULL is recorded and no unit
			// is reloaded.
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.LOCALIZACAO_NULL);
		}
	}

	private void verificarMudancaLocalizacoesExternas() {

		// Both administrative entities are required. A missing one records LOCALIZACAO_NULL and
		// skips the unit checks.
		if (termoMovimentacaoDto.getEntidadeAdminOrigem()==null||termoMovimentacaoDto.getEntidadeAdminDestino()==null){
			manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.LOCALIZACAO_NULL);
		} else {
			if (termoMovimentacaoDto.getEntidadeAdminOrigem().getUnidadePatrimonio()!=null&&termoMovimentacaoDto.getEntidadeAdminDestino().getUnidadePatrimonio()!=null){

				// The origin comparison reads the entity's origin unit, so this path needs
				// termoMovimentacao set, while the destination comparison reads the DTO. When an
				// id differs, the replacement comes from the administrative entity's unit, not
				// from a lookup by the DTO id.
				if (!termoMovimentacao.getUnidadeLocalizacaoOrgem().getId().equals(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId())){
					termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem().getUnidadePatrimonio());
				}
				if (!termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getId().equals(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId())){
					termoMovimentacaoDto.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getEntidadeAdminDestino().getUnidadePatrimonio());
				}

			}else {
				// Reached when at least one entity lacks a unit. Only the side that lacks one is
				// reported.
				if (termoMovimentacaoDto.getEntidadeAdminOrigem().getUnidadePatrimonio()==null){
					manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_ORGEM_NULL);
				}
				if (termoMovimentacaoDto.getEntidadeAdminDestino().getUnidadePatrimonio()==null){
					manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.UNIDADE_LOCALIZACAO_DESTINO_NULL);
				}	
			}

		}



	}


}
