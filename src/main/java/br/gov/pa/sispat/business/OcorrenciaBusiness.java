/*
 * Validates occurrence (ocorrencia) operations on a registered asset record: inclusion,
 * alteration, attendance, attendance removal, deletion, and two kinds of search. Each public
 * validar* method first calls the inherited autorizarAcao with the passport and an action code.
 * When that returns true, it runs private checks that add error codes to one shared
 * AnexoManipulador. It always ends by calling levantarErrosNegocio on that collector. The
 * constructor chosen decides which data is present: search validations read apoioBuscasDto, while
 * the others read ocorrenciaDto and, for alteration, removal and deletion, also the persisted
 * Ocorrencia entity.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.sispat.business.error.OcorrenciaError;
import br.gov.pa.sispat.dto.OcorrenciaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.negocio.PerfilExecucao;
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

public class OcorrenciaBusiness  extends AbstractBusinnes {

	/**
	 * Persisted entity. Only the three-argument constructor sets it, and the alteration,
	 * attendance-removal and deletion paths read it.
	 */
	private Ocorrencia ocorrencia;
	private OcorrenciaDto ocorrenciaDto;
	private ApoioBuscasDto apoioBuscasDto;
	/**
	 * Each constructor assigns this instance to the base class field, so this class and
	 * AbstractBusinnes add to and raise from the same error collector.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();
	
	
	/**
	 * Used for validarPesquisaAgente and validarPesquisaOperacional, which read only
	 * apoioBuscasDto.
	 */
	public OcorrenciaBusiness(ApoioBuscasDto apoioBuscasDto,UsuarioSispat usuarioSessao) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.apoioBuscasDto = apoioBuscasDto;
	}
	
	/**
	 * Enough for validarInclusao and validarAtendimento, which read only ocorrenciaDto.
	 */
	public OcorrenciaBusiness(OcorrenciaDto ocorrenciaDto,UsuarioSispat usuarioSessao) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.ocorrenciaDto = ocorrenciaDto;
	}
	
	/**
	 * Needed by validarAlteracao, validarRemocaoAtendimento and validarExclusao, because their
	 * checks read this.ocorrencia.
	 */
	public OcorrenciaBusiness(Ocorrencia ocorrencia, OcorrenciaDto ocorrenciaDto,UsuarioSispat usuarioSessao){
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.ocorrencia = ocorrencia;
		this.ocorrenciaDto = ocorrenciaDto;
	}

    /**
     * Runs the user-type, responsible-user and record-status checks together, so their errors can
     * pile up. The duplicate check and the required-field check run only when no error has been
     * collected so far.
     */
    public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {

		// AUTORIZANDO A ACAO PARA O PASSAPORTE
		if (this.autorizarAcao(this.ocorrenciaDto.getPassaporte(), "0021004300001")) {
			// VERIFICA SE O USUARIO É AGENTE OU OPERACIONAL
			this.verificarTipoUsuario();
			// VERIFICANDO SE USUARIO ESTA PREENCHIDO CORRETAMENTE
			this.verificarUsuarioResponsavel();
			// VERIFICANDO SE O REGISTRO TEM STATUS VALIDO
			this.verificarRegistroNaoRecebidos();
			// VERIFICANDO SE JA EXISTE OCORRENCIA PARA O REGISTRO
			if (!this.manipulador.haErros()) {
				// An occurrence cannot be included for a record whose getUltimaOcorrencia is
				// already set.
				this.verificarDuplicidade(TipoOperacao.CADASTRO);
				// The registration date is stamped before the required fields are checked, so
				// DATACADASTRO_NULL cannot arise during inclusion.
				if (!this.manipulador.haErros()) {
					// SETANDO A DATA DE CADASTRO
					this.setarDataCadastro();
					// VERIFICANDO SE OS CAMPOS OBRIGATORIOS FORAM INFORMADOS
					this.verificarCamposObrigatorios();
				}
			}
		}
		
		// Reached whether or not autorizarAcao returned true, so errors collected before an early
		// stop are still passed on here.
		this.manipulador.levantarErrosNegocio();
	}

	/**
	 * Uses the same action code as attendance and attendance removal. The record-situation check
	 * needs this.ocorrencia with a non-null getRegistro.
	 */
	public void validarAlteracao() throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException {

		// AUTORIZANDO A ACAO PARA O PASSAPORTE
		if (this.autorizarAcao(this.ocorrenciaDto.getPassaporte(),"0021004300002")) {
			// VERIFICANDO SE USUARIO É O USUARIO RESPONSAVEL
			this.verificarUsuarioResponsavel();
			// VERIFICANDO SE JA HA ATENDIMENTO PARA O REGISTRO
			if (!this.manipulador.haErros()) {
				this.verificarDuplicidade(TipoOperacao.ALTERACAO);
				// The required-field check and the movement check both run here, so one call can
				// report errors from both.
				if (!this.manipulador.haErros()) {
					// VERIFICANDO SE OS CAMPOS OBRIGATORIOS FORAM INFORMADOS
					this.verificarCamposObrigatoriosAlteracao();
					// VERIFICA SE A SITUACAO DO REGISTRO PERMITE ALTERAR A OCORRENCIA
					this.verifivarSituacaoParaAlteracao();
				}
			}
			
		}
		
		this.manipulador.levantarErrosNegocio();
	}
	
	/**
	 * Checks only the attendance date fields of the DTO. It does not touch the entity.
	 */
	public void validarAtendimento() throws NegocioException, SistemaException,InternalException, PassaportInvalidoException {
		// AUTORIZANDO A ACAO PARA O PASSAPORTE
		if (this.autorizarAcao(this.ocorrenciaDto.getPassaporte(),"0021004300002")) {
			// VERIFICANDO SE OS CAMPOS OBRIGATORIOS FORAM INFORMADOS
			this.verificarCamposObrigatoriosAtendimento();
		}
		
		this.manipulador.levantarErrosNegocio();
	}
	
	/**
	 * Clears the attendance date on the entity. This path adds no validation errors of its own.
	 */
	public void validarRemocaoAtendimento() throws NegocioException,SistemaException, InternalException,PassaportInvalidoException {
		// AUTORIZANDO A ACAO PARA O PASSAPORTE
		if (this.autorizarAcao(this.ocorrenciaDto.getPassaporte(),"0021004300002")) {
			// REMOVENDO O ATENDIMENTO
			this.removerAtendimento();
		}
		
		this.manipulador.levantarErrosNegocio();
	}

	/**
	 * The agent search needs at least one filter and a session user linked to at least one
	 * location unit.
	 */
	public void validarPesquisaAgente() throws NegocioException,PassaportInvalidoException, SistemaException {

		// AUTORIZANDO A ACAO PARA O PASSAPORTE
		if (this.autorizarAcao(this.apoioBuscasDto.getPassaporte(),"0021004300004")) {
			// VERIFICANDO SE EXISTE PARAMENTROS PARAS PESQUISA 
			this.verificarParamentrosDePesquisa();
			// VERIFICANDO SE USUARIO ESTA PREENCHIDO CORRETAMENTE			
			this.verificarUsuarioResponsavelPesquisa();
		}
		
		this.manipulador.levantarErrosNegocio();
	}
	
	/**
	 * The operational search replaces the unit check with a profile check made through the remote
	 * access-control service.
	 */
	public void validarPesquisaOperacional() throws NegocioException,PassaportInvalidoException, SistemaException {

		// AUTORIZANDO A ACAO PARA O PASSAPORTE
		if (this.autorizarAcao(this.apoioBuscasDto.getPassaporte(),"0021004300004")) {
			// VERIFICANDO SE EXISTE PARAMENTROS PARAS PESQUISA 
			this.verificarParamentrosDePesquisa();
			// VERIFICANDO SE O USUARIO É OPERACIONAL
			this.verificarUsuarioPatrimonio();			
		}
		
		this.manipulador.levantarErrosNegocio();
	}

	/**
	 * The deletion check reads this.ocorrencia, so it needs the three-argument constructor.
	 */
	public void validarExclusao() throws NegocioException, SistemaException,InternalException, PassaportInvalidoException {
		
		// AUTORIZANDO A ACAO PARA O PASSAPORTE
		if (this.autorizarAcao(this.ocorrenciaDto.getPassaporte(),"0021004300003")) {
			// VERIFICA SE A SITUACAO DO REGISTRO PERMITE EXCLUIR AO OCORRENCIA
			this.verifivarSituacaoParaExclusao();
		}
		
		this.manipulador.levantarErrosNegocio();
		
	}
	
	private void verificarParamentrosDePesquisa() {
		if (this.apoioBuscasDto.isEmptyForOcorrencias()) {
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.NENHUM_PARAMETRO_DE_PESQUISA_INFORMADO);
		}
	}

	/**
	 * Uses the server's current time, ignoring any date the caller sent.
	 */
	private void setarDataCadastro() {
		this.ocorrenciaDto.setDataCadastro(new Date());
	}
	
	private void removerAtendimento() {
		this.ocorrencia.setDataAtendimento(null);
	}

	/**
	 * The else-if reports a null date only as DATAOCORRENCIA_NULL. A date one day ahead of now
	 * gives DATA_INVALIDA, and today's earlier time passes.
	 */
	private void verificarCamposObrigatorios() {
		if (this.ocorrenciaDto.getDataOcorrencia() == null) {
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.DATAOCORRENCIA_NULL);
		}else if(this.ocorrenciaDto.getDataOcorrencia().after(new Date())){
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.DATA_INVALIDA);
		}

		if (this.ocorrenciaDto.getDataCadastro() == null) {
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.DATACADASTRO_NULL);
		}
		if (this.ocorrenciaDto.getTipoOcorrencia() == null) {
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.TIPO_NULL);
		}
		if (this.ocorrenciaDto.getRegistro() == null) {
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.REGISTRO_NULO);
		}
	}
	
	/**
	 * Same rules as inclusion. Here nothing stamps the registration date, so a DTO without one
	 * gets DATACADASTRO_NULL.
	 */
	private void verificarCamposObrigatoriosAlteracao(){
		if (this.ocorrenciaDto.getDataOcorrencia() == null) {
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.DATAOCORRENCIA_NULL);
		}else if(this.ocorrenciaDto.getDataOcorrencia().after(new Date())){
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.DATA_INVALIDA);
		}
		if (this.ocorrenciaDto.getDataCadastro() == null) {
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.DATACADASTRO_NULL);
		}
		if (this.ocorrenciaDto.getTipoOcorrencia() == null) {
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.TIPO_NULL);
		}
		if (this.ocorrenciaDto.getRegistro() == null) {
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.REGISTRO_NULO);
		}

	}
	
	/**
	 * A null attendance date gives only DATA_ATENDIMENTO_NULL. A date that is both in the future
	 * and before the occurrence date gives both date errors.
	 */
	private void verificarCamposObrigatoriosAtendimento() {
		if(this.ocorrenciaDto.getDataAtendimento() == null){
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.DATA_ATENDIMENTO_NULL);
		} else {
			if(this.ocorrenciaDto.getDataAtendimento().after(new Date())){
				this.manipulador.ERRO_VALIDACAO(OcorrenciaError.DATA_ATENDIMENTO_INVALIDA);
			} 
			// Expects getDataOcorrencia to be non-null, because Date.before throws on a null
			// argument.
			if(this.ocorrenciaDto.getDataAtendimento().before(this.ocorrenciaDto.getDataOcorrencia())){
				this.manipulador.ERRO_VALIDACAO(OcorrenciaError.DATA_ATENDIMENTO_INVALIDA_PRE_OCORRENCIA);
			} 
		}
	}
	
	// VERIFICA SE O REGISTRO JA POSSUI OCORRENCIA (NA ALTERACAO, OCORRENCIA COM ATENDIMENTO)
	private void verificarDuplicidade(TipoOperacao operacao) {

		// For CADASTRO, the DTO's record is inspected. For any other operation, the persisted
		// entity's record is inspected instead.
		if (operacao.equals(TipoOperacao.CADASTRO)) {
			if(this.ocorrenciaDto.getRegistro() != null && this.ocorrenciaDto.getRegistro().getUltimaOcorrencia() != null ){
				this.manipulador.ERRO_VALIDACAO(OcorrenciaError.REGISTRO_COM_OCORRENCIA);
			}
		}else{
			// When altering, the error appears only if the record's last occurrence already has an
			// attendance date. An open occurrence can still be changed.
			if(this.ocorrencia.getRegistro() != null && this.ocorrencia.getRegistro().getUltimaOcorrencia() != null && this.ocorrencia.getRegistro().getUltimaOcorrencia().getDataAtendimento() != null){
				this.manipulador.ERRO_VALIDACAO(OcorrenciaError.REGISTRO_COM_OCORRENCIA);
			}
			
		}
		
	}
	
	//VALIDA A OCORRENCIA CONFORME QUEM A INCLUIU: UM AGENTE OU UM OPERACIONAL
	
	private void verificarUsuarioResponsavel(){
		// The status comes from getRegistroDto when present, otherwise from getRegistro. One of
		// the two must be non-null, because status.equals below dereferences it.
		StatusRegistro status = null;
		if(this.ocorrenciaDto.getRegistroDto() != null){
			status = this.ocorrenciaDto.getRegistroDto().getStatusRegistro();
		}else{
			status = this.ocorrenciaDto.getRegistro().getStatusRegistro();
		}
		
		// An agent must be a non-null session user linked to at least one location unit. A null
		// list and an empty list both give USUARIO_NAO_AGENTE.
		if(this.ocorrenciaDto.getPerfilExecucao().equals(PerfilExecucao.AGENTE)){
			if(this.usuarioSessao == null){
				this.manipulador.ERRO_VALIDACAO(OcorrenciaError.USUARIO_NULO);
			}else{
				
				List<UnidadeLocalizacao> unidadesUsuario = this.getFactoryDao().getUnidadeLocalizacaoDao().findByUsuario(this.usuarioSessao.getId());
				if(unidadesUsuario == null){
					this.manipulador.ERRO_VALIDACAO(OcorrenciaError.USUARIO_NAO_AGENTE);
				}else{
				
					if(unidadesUsuario.size() == 0){
						this.manipulador.ERRO_VALIDACAO(OcorrenciaError.USUARIO_NAO_AGENTE);
					}
				}
				
			}
			
			// Example: a record on internal loan with type MANUTENCAO_REPARO gets
			// AGENTE_TIPO_INVALIDO_EMPRESTADO, while EXTRAVIO passes. A null type skips this rule.
			if((status.equals(StatusRegistro.EMPRESTIMO_INTERNO) || status.equals(StatusRegistro.EMPRESTIMO_EXTERNO) 
					)
				&& this.ocorrenciaDto.getTipoOcorrencia() != null
				&& !this.ocorrenciaDto.getTipoOcorrencia().equals(TipoOcorrencia.ACIDENTE) 
				&& !this.ocorrenciaDto.getTipoOcorrencia().equals(TipoOcorrencia.SINISTRO)
				&& !this.ocorrenciaDto.getTipoOcorrencia().equals(TipoOcorrencia.EXTRAVIO)
					){
				
					this.manipulador.ERRO_VALIDACAO(OcorrenciaError.AGENTE_TIPO_INVALIDO_EMPRESTADO);
					
			}
			
			// The flag is written even when errors were added above.
			this.ocorrenciaDto.setIsOperacional(TipoBoleano.FALSO);
		}else{
			
			// Comparing from the constant side keeps a null type from throwing. It simply fails
			// the comparison.
			if(TipoOcorrencia.MANUTENCAO_REPARO.equals(this.ocorrenciaDto.getTipoOcorrencia())){
				
					this.manipulador.ERRO_VALIDACAO(OcorrenciaError.OPERACIONAL_TIPO_INVALIDO_MANUTENCAO);
					
			}
			
			// Example: a NAO_DISTRIBUIDO record with INSERVIVEL_OCIOSO is rejected. The same type
			// on any other status is allowed.
			if(status.equals(StatusRegistro.NAO_DISTRIBUIDO) 
					&& (TipoOcorrencia.INSERVIVEL_ANTIECONOMICO.equals(this.ocorrenciaDto.getTipoOcorrencia())
						|| TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL.equals(this.ocorrenciaDto.getTipoOcorrencia())
						|| TipoOcorrencia.INSERVIVEL_OCIOSO.equals(this.ocorrenciaDto.getTipoOcorrencia())
						|| TipoOcorrencia.INSERVIVEL_RECUPERAVEL.equals(this.ocorrenciaDto.getTipoOcorrencia()))
					){
				
					this.manipulador.ERRO_VALIDACAO(OcorrenciaError.OPERACIONAL_TIPO_INVALIDO_INSERVIVEL_NAO_DISTRIBUIDO);
					
			}
			
			
			this.ocorrenciaDto.setIsOperacional(TipoBoleano.VERDADEIRO);
		}
		
	}
	
	//VERIFICA SE ESTA QUEM INCLUIU A OCORRENCIA FOI UM AGENTE, OU UM OPERACIONAL
	private void verificarTipoUsuario(){
		
		// Writes the same flag value that verificarUsuarioResponsavel sets later during inclusion,
		// based only on the execution profile.
		if(this.ocorrenciaDto.getPerfilExecucao().equals(PerfilExecucao.AGENTE)){
			this.ocorrenciaDto.setIsOperacional(TipoBoleano.FALSO);
		}else{
			this.ocorrenciaDto.setIsOperacional(TipoBoleano.VERDADEIRO);
		}
		
	}

	/**
	 * The search counterpart of the agent check. It counts the user's units instead of loading
	 * them, and treats null or 0 as not an agent.
	 */
	private void verificarUsuarioResponsavelPesquisa() {
		if(this.usuarioSessao == null){
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.USUARIO_NULO);
		}else{
			
			Long unidadesUsuario = this.getFactoryDao().getUnidadeLocalizacaoDao().countByUsuario(this.usuarioSessao.getId());
			if(unidadesUsuario == null){
				this.manipulador.ERRO_VALIDACAO(OcorrenciaError.USUARIO_NAO_AGENTE);
			}else{
			
				if(unidadesUsuario == 0){
					this.manipulador.ERRO_VALIDACAO(OcorrenciaError.USUARIO_NAO_AGENTE);
				}
			}
			
		}
	}
	
	//VERIFICA SE EXISTE MOVIMENTACAO COM STATUSREGISTRO NAO RECEBIDO
	private void verificarRegistroNaoRecebidos() throws PassaportInvalidoException, NegocioException, SistemaException{
		// Same status source rule as verificarUsuarioResponsavel: the DTO's record DTO first,
		// otherwise its record.
		StatusRegistro status = this.ocorrenciaDto.getRegistroDto() != null
				? this.ocorrenciaDto.getRegistroDto().getStatusRegistro()
				: this.ocorrenciaDto.getRegistro().getStatusRegistro();
		// Any of these eight statuses means a movement was started but not yet received or
		// incorporated, so an occurrence cannot be included.
		if(status.equals(StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO) 
				||status.equals(StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO)
				||status.equals(StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO)
				||status.equals(StatusRegistro.CEDIDO_NAO_RECEBIDO)
				||status.equals(StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO)
				||status.equals(StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO)
				||status.equals(StatusRegistro.REAPROVEITAMENTO_NAO_INCORPORADO)
				||status.equals(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO)){
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.REGISTRO_MOVIMENTADO_NAO_RECEBIDO);
		}
	}

	//VERIFICAR SE O USUARIO É OPERACIONAL REALMENTE
	private void  verificarUsuarioPatrimonio() throws PassaportInvalidoException, NegocioException, SistemaException{
		
		UsuarioDto usuarioDto = new UsuarioDto();
		usuarioDto.setId(this.usuarioSessao.getUsuario().getId());
		// The user DTO whose profiles are checked is the one returned for the passport embedded in
		// the search passport.
		usuarioDto = this.getControleAcessoServicoRemote().passaporteUsuario(SispatStringUtil.extractPassaportFromSispatPassaport(this.apoioBuscasDto.getPassaporte()));
		boolean isOperacional = false;
		// The user counts as operational if any one profile id appears in the configured
		// operational profile list. The loop checks every profile without stopping early.
		for(Perfil perfil: usuarioDto.getPerfis()){
			if(ConfiguracoesCDU.getInstance().getPerfisOperacionais().contains(perfil.getId())){
				isOperacional = true;
			}
		}

		if(!isOperacional){
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.USUARIO_NAO_OPERACIONAL);		
		}

	}
	
	//VERIFICA SE A ULTIMA MOVIMENTACAO DO BEM PERMITE ALTERAR A OCORRENCIA
	private void verifivarSituacaoParaAlteracao() throws SistemaException, InternalException {
		Registro registroCorrente;
		if(this.ocorrencia.getRegistro().getBem() != null ){
			// Looks up the most recent record for the same asset and casts it to Patrimonio. This
			// needs the entity's record to be non-null.
			registroCorrente = (Patrimonio) this.getFactoryDao().getRegistroDao().findUltimoRegistroByBem(this.ocorrencia.getRegistro().getBem().getId());
			if(registroCorrente != null){
				// The error is added when the latest movement type is Recolhimento. Any other type
				// lets the alteration go on.
				if(registroCorrente .getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.Recolhimento)){

					this.manipulador.ERRO_VALIDACAO(OcorrenciaError.ULTIMA_MOV_DIFERENTE_DE_RECOLHIMENTO);

				}
			}else{
				// BEM_NULO is used both when no latest record is found and when the record has no
				// asset.
				this.manipulador.ERRO_VALIDACAO(OcorrenciaError.BEM_NULO);
			}
			
		}else{
			this.manipulador.ERRO_VALIDACAO(OcorrenciaError.BEM_NULO);
		}
		
	}
	//VERIFICA SE A ULTIMA MOVIMENTACAO DO BEM PERMITE EXCLUIR A OCORRENCIA
		private void verifivarSituacaoParaExclusao() throws SistemaException, InternalException {
			Registro registroCorrente;
			if(this.ocorrencia.getRegistro().getBem() != null ){
				// Same lookup as the alteration check, without the cast. A latest movement of
				// Recolhimento adds ULTIMA_MOV_IGUAL_RECOLHIMENTO.
				registroCorrente = this.getFactoryDao().getRegistroDao().findUltimoRegistroByBem(this.ocorrencia.getRegistro().getBem().getId());
				if(registroCorrente != null){
					if(registroCorrente .getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.Recolhimento)){

						this.manipulador.ERRO_VALIDACAO(OcorrenciaError.ULTIMA_MOV_IGUAL_RECOLHIMENTO);

					}
				}else{
					this.manipulador.ERRO_VALIDACAO(OcorrenciaError.BEM_NULO);
				}
				
			}else{
				this.manipulador.ERRO_VALIDACAO(OcorrenciaError.BEM_NULO);
			}
			
		}
}
