/*
 * Validates and prepares Patrimonio records before they are included, altered or excluded, and
 * checks search parameters before searches, inventory reports and occurrence lookups. Each public
 * validar method first calls autorizarAcao with a fixed action code, then runs private checks that
 * record errors in the shared AnexoManipulador and may set fields on the patrimonio or
 * registroBuscasDto. The errors are then raised together, so one call can report several problems.
 * Which constructor is used decides which fields are set, so each validar method needs the
 * matching constructor.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.InventarioAnaliticoError;
import br.gov.pa.sispat.business.error.PatrimonioError;
import br.gov.pa.sispat.business.error.RegistroError;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.data.DataUtil;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/*
 * Esta classe e responsavel por cotrolar as regras de negocios da classe Patrimonio
 */
public class PatrimonioBusiness extends AbstractBusinnes {

	/**
	 * Record being validated; the inclusion and alteration checks also write fields to it, such as
	 * status, active flag, sequence and registration date.
	 */
	private Patrimonio patrimonio;
	/**
	 * Stored copy used only by validarAlteracao to tell whether the registration number was
	 * changed; only the second constructor sets it.
	 */
	private Patrimonio patrimonioPersistido;
	/**
	 * Search filter checked by the search validations; verificarUsuarioResponsavel and
	 * verfificarOrgaoInventatio also fill fields on it.
	 */
	private RegistroBuscasDto registroBuscasDto;

	/**
	 * Every constructor assigns this instance to the inherited manipulador field, so errors
	 * recorded through either field end up in the same handler.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	public PatrimonioBusiness(Patrimonio patrimonio, UsuarioSispat usuarioSessao){
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.patrimonio = patrimonio;
	}

	public PatrimonioBusiness(Patrimonio patrimonio, Patrimonio patrimonioPersistido, UsuarioSispat usuariosessao){
		usuarioSessao = usuariosessao;
		super.manipulador = manipulador;
		this.patrimonio = patrimonio;
		this.patrimonioPersistido = patrimonioPersistido;
	}

	public PatrimonioBusiness(UsuarioSispat usuarioSessao){
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
	}

	public PatrimonioBusiness(RegistroBuscasDto registroBuscasDto, UsuarioSispat usuariosessao){
		usuarioSessao = usuariosessao;
		super.manipulador = manipulador;
		this.registroBuscasDto = registroBuscasDto;
	}

	/**
	 * Setting the status and active flag before verificarCamposObrigatorios keeps the status check
	 * from failing on a new record. Errors from every step accumulate and are thrown together as a
	 * NegocioUncheckedException built from getRetorno.
	 */
	public void validarInclusao() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException,
					PassaportInvalidoException{

		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600001");
		setarStatusRegistro();
		verificarFormatoRP();
		verificarDuplicidade();
		setarComoAtivo();
		verificarCamposObrigatorios();
		setarSequenciaCadastro();
		validarAuditoria();

		if(manipulador.haErros()){
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Unlike validarInclusao it does not set a status, so the caller must already have set
	 * statusRegistro or verificarCamposObrigatorios records STATUS_REGISTRO_NULO.
	 */
	public void validarInclusaoAlienado() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException,
					PassaportInvalidoException{

		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600005");
		verificarFormatoRP();
		verificarDuplicidade();
		setarComoAtivo();
		verificarCamposObrigatorios();
		setarSequenciaCadastro();
		validarAuditoria();

		if(manipulador.haErros()){
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Needs the constructor that takes patrimonioPersistido and a record whose last movement is
	 * present. The required-field check and the depreciation update run only when the duplicate
	 * check recorded no error.
	 */
	public void validarAlteracao() throws NegocioException, NegocioUncheckedException, PassaportInvalidoException, SistemaException{

		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600002");
		setarStatusDoRegistro();
		verificarDuplicidadeAlteracao();

		if(!manipulador.haErros()){
			verificarCamposObrigatorios();
			atualizarTaxaDepreciacao();
		}

		if(manipulador.haErros()){
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarTombamento() throws NegocioException, NegocioUncheckedException, PassaportInvalidoException, SistemaException{

		if(autorizarAcao(usuarioSessao.getPassaporte(), "0021001700001")){
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarReceberBensQueNaoPertencemAoOrgao() throws NegocioException, NegocioUncheckedException, PassaportInvalidoException,
					SistemaException{

		if(autorizarAcao(usuarioSessao.getPassaporte(), "0021001800001")){
		}

		manipulador.levantarErrosNegocio();
	}

	public void validarBuscas() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600004");
		verificarParametrosBuscarTipoOrigem();
		manipulador.levantarErrosNegocio();
	}

	public void validarBuscasPorTipoOrigem() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600004");
		verificarParametrosRegistroBuscasDto();
		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao() throws NegocioException, NegocioUncheckedException, PassaportInvalidoException, SistemaException{

		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600003");

		if(manipulador.haErros()){
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarInventarioAnaliticoDeBensMoveis() throws NegocioException, PassaportInvalidoException, SistemaException{
		autorizarAcao(usuarioSessao.getPassaporte(), "0021002800001");
		verfificarOrgaoInventatio();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Needs a non-null registroBuscasDto; on success the dto also carries the units linked to the
	 * chosen user.
	 */
	public void validarBuscasParaOcorrencias() throws NegocioException, PassaportInvalidoException, SistemaException{
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600004");
		verificarUsuarioResponsavel();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Derives the status from the type of the last movement. For example, a last movement of
	 * Cessao gives CEDIDO, while any type not listed here, including a newer one, falls back to
	 * NAO_DISTRIBUIDO.
	 */
	private void setarStatusDoRegistro(){
		TipoMovimentacao tipoMovimentacao = patrimonio.getUltimaMovimentacao().getTipo();

		if(tipoMovimentacao.equals(TipoMovimentacao.Recolhimento)){
			patrimonio.setStatusRegistro(StatusRegistro.RECOLHIDO);

		}else if(tipoMovimentacao.equals(TipoMovimentacao.EmprestimoInterno)){
			patrimonio.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);

		}else if(tipoMovimentacao.equals(TipoMovimentacao.EmprestimoExterno)){
			patrimonio.setStatusRegistro(StatusRegistro.EMPRESTIMO_EXTERNO);

		}else if(tipoMovimentacao.equals(TipoMovimentacao.TranferenciaInterna)){
			patrimonio.setStatusRegistro(StatusRegistro.DISTRIBUIDO);

		}else if(tipoMovimentacao.equals(TipoMovimentacao.ManutencaoReparo)){
			patrimonio.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);

		}else if(tipoMovimentacao.equals(TipoMovimentacao.Cessao)){
			patrimonio.setStatusRegistro(StatusRegistro.CEDIDO);

		}else{
			patrimonio.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
		}
	}

	private void setarComoAtivo(){
		patrimonio.setAtivo(Situacao.ATIVO);
	}

	/**
	 * Verificar se os campos obrigatorios foram preenchidos
	 * */
	private void verificarCamposObrigatorios(){

		// A missing bem and a bem without an id give the same BEM_NULL error. The checks below do
		// not stop at the first failure, so one record can collect several errors.
		if(patrimonio.getBem() == null){
			manipulador.ERRO_VALIDACAO(PatrimonioError.BEM_NULL);
		}else if(patrimonio.getBem().getId() == null){
			manipulador.ERRO_VALIDACAO(PatrimonioError.BEM_NULL);
		}

		// isEmpty rejects null and "" but accepts a number made only of spaces.
		if(StringUtils.isEmpty(patrimonio.getNumeroRegistro())){
			manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_NULL);
		}

		if(patrimonio.getUnidadeLocalizacao() == null){
			manipulador.ERRO_VALIDACAO(PatrimonioError.UNIDADELOCALIZACAO_NULL);
		}

		if(patrimonio.getEntidadeAdministrativa() == null){
			manipulador.ERRO_VALIDACAO(PatrimonioError.ENTIDADE_ADMIN_NULL);
		}

		if(patrimonio.getTipoIdentificacao() == null){
			manipulador.ERRO_VALIDACAO(PatrimonioError.TIPO_IDENTIFICACAO_NULL);
		}

		if(patrimonio.getStatusRegistro() == null){
			manipulador.ERRO_VALIDACAO(RegistroError.STATUS_REGISTRO_NULO);
		}
	}

	private void verificarUsuarioResponsavel(){
		if(registroBuscasDto.getUsuarioSispatDto() == null){
			manipulador.ERRO_VALIDACAO(PatrimonioError.USUARIO_NULO);
		}else{

			// A null result and an empty list are treated alike: the user is not linked to any
			// localization unit.
			List<UnidadeLocalizacao> unidadesUsuario = getFactoryDao().getUnidadeLocalizacaoDao().findByUsuario(
							registroBuscasDto.getUsuarioSispatDto().getId());

			if(unidadesUsuario == null){
				manipulador.ERRO_VALIDACAO(PatrimonioError.USUARIO_NAO_AGENTE);
			}else if(unidadesUsuario.size() == 0){
				manipulador.ERRO_VALIDACAO(PatrimonioError.USUARIO_NAO_AGENTE);
			}else{
				registroBuscasDto.setUnidadesDoUsuario(unidadesUsuario);
			}
		}
	}

	private void verificarDuplicidade(){
		// Counts existing records with this number within the session user's administrative
		// entity, not the entity set on the patrimonio; any non-zero count is a duplicate.
		Long count = getFactoryDao().getRegistroDao().existeNumeroRegistro(patrimonio.getNumeroRegistro(),
						usuarioSessao.getEntidadeAdministrativa());
		if(count != 0){
			manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_JA_EXISTE.comporMensagemRepalce(patrimonio.getNumeroRegistro()));
		}
	}

	private void verificarDuplicidadeAlteracao(){

		// The numbers are compared after trimming, so "123 " and "123" count as unchanged and skip
		// the query. The query itself is given the untrimmed number.
		if(!patrimonio.getNumeroRegistro().trim().equals(patrimonioPersistido.getNumeroRegistro().trim())){
			Long count = getFactoryDao().getRegistroDao().existeNumeroRegistro(patrimonio.getNumeroRegistro(),
							usuarioSessao.getEntidadeAdministrativa());

			if(count != 0){
				manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_JA_EXISTE.comporMensagemRepalce(patrimonio.getNumeroRegistro()));
			}
		}

	}

	private void verificarFormatoRP(){
		// trimToEmpty turns a null number into "", so the length and prefix checks below never see
		// null.
		String RP = StringUtils.trimToEmpty(patrimonio.getNumeroRegistro());

		if(SispatStringUtil.isNotEmpty(RP) && patrimonio.getEntidadeAdministrativa() != null){
			// Managing entities accept up to 20 characters and others up to 11: a 15-character
			// number fails only for a non-managing entity. The length check is skipped when no
			// entity is set.
			if(patrimonio.getEntidadeAdministrativa().getIsGestor().asBoolean()){
				if(RP.length() > 20){
					manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_INVALIDO_GRANDE);
				}
			}else{
				if(RP.length() > 11){
					manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_INVALIDO_GRANDE);
				}
			}
		}

		// Only the first matching prefix is reported. The cessão and locação prefixes are tested
		// against the upper-cased number, but the empréstimo prefix is compared with the number as
		// typed, so that test is case-sensitive.
		if(StringUtils.startsWith(RP.toUpperCase(), ConfiguracoesCDU.getPREFIXO_CESSAO())){
			manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_INVALIDO_PREFIXO_CESSAO);
		}else if(StringUtils.startsWith(RP.toUpperCase(), ConfiguracoesCDU.getPREFIXO_LOCACAO())){
			manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_INVALIDO_PREFIXO_LOCACAO);
		}else if(StringUtils.startsWith(RP, ConfiguracoesCDU.getPREFIXO_EMPRESTIMO())){
			manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_INVALIDO_PREFIXO_EMPRESTIMO);
		}
	}

	private void setarSequenciaCadastro() throws SistemaException, InternalException{

		// Each new record gets sequence 1 whatever the number of earlier records.
		patrimonio.setSequencia(1);
	}

	private void validarAuditoria(){
		if(patrimonio.getUsuarioCadastro() != null){
			// The registration timestamp is set only when a registering user is present; otherwise
			// an error is recorded and no date is set.
			patrimonio.setDataCadastro(new Date());
		}else{
			manipulador.ERRO_VALIDACAO(PatrimonioError.REGISTRO_USURIO_CADASTRO_NULO);
		}

	}

	private void setarStatusRegistro(){
		patrimonio.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
	}

	private void verificarParametrosBuscarTipoOrigem(){

		// A null dto and an empty dto give the same PARAMENTROS_PESQUISA_NULL error.
		if(registroBuscasDto == null)
			manipulador.ERRO_VALIDACAO(PatrimonioError.PARAMENTROS_PESQUISA_NULL);
		else if(registroBuscasDto.isEmpty())
			manipulador.ERRO_VALIDACAO(PatrimonioError.PARAMENTROS_PESQUISA_NULL);

	}

	private void verificarParametrosRegistroBuscasDto(){

		// Unlike the check above there is no null test here, and an empty dto gives
		// PARAMETROS_PESQUISA_VAZIO.
		if(registroBuscasDto.isEmpty())
			manipulador.ERRO_VALIDACAO(PatrimonioError.PARAMETROS_PESQUISA_VAZIO);
	}

	// Depreciacao linear: taxa anual em percentual convertida para taxa mensal
	private void atualizarTaxaDepreciacao(){

		// Leased items with no acquisition date are skipped, because the month count needs that
		// date.
		if(patrimonio.getBem().getTipoOrigemSistema().equals(TipoOrigemSistema.LOCACAO)
						&& patrimonio.getBem().getDataAquisicaoGeral() == null){
			return;
		}

		// Stops when the book value and the residual value compare equal with ==.
		if(patrimonio.getBem().getValorContabil() == patrimonio.getBem().getValorResidual()){
			return;
		}

		Integer meses = DataUtil.DiferencaEmMeses(patrimonio.getBem().getDataAquisicaoGeral(), new Date());
		// Dividing by 1200 turns an annual percentage into a monthly fraction. For example, 10% a
		// year gives about 0.008333 a month; with an origin value of 1200 and 24 months the new
		// book value is 1200 - 1200 × 0.008333 × 24 = 960.
		Double taxaMensal = patrimonio.getBem().getMaterial().getClasse().getTaxaDepreciacao() / (12 * 100);
		Double valorContabil = patrimonio.getBem().getValorOrigem()
						- (patrimonio.getBem().getValorOrigem() * taxaMensal * meses);

		// The book value is updated only while it stays above the residual value; otherwise the
		// stored book value is kept as it is.
		if(valorContabil > patrimonio.getBem().getValorResidual()){
			patrimonio.getBem().setValorContabil(valorContabil);
		}
	}

	private void verfificarOrgaoInventatio(){

		// Users of a non-managing entity always have the search forced to their own entity,
		// replacing any entity they chose. Users of a managing entity must choose one or an error
		// is recorded.
		if(!usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean()){
			registroBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		}else if(registroBuscasDto.getEntidadeAdministrativa() == null){
			manipulador.ERRO_VALIDACAO(InventarioAnaliticoError.ENTIDADE_ADMIN_NULL_INVENTARIO);
		}
	}

}
