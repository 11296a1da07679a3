/*
 * Validates and prepares operations on a bank-of-goods record (BancoBens) and its asset
 * (Patrimonio): inclusion, change, request, authorization, denial, request removal, exclusion,
 * cleanup, selection and search. Each public validar method usually checks the session user's
 * permission for an action code first, then runs private checks that record errors in a shared
 * AnexoManipulador, and finally calls levantarErrosNegocio. Most flows skip later checks once
 * haErros reports an error. The request, authorization, denial and removal configurar steps change
 * the entity in place, and only when no error was recorded. Each validar method reads only some
 * fields, so it needs a constructor that set them.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BancoBensError;
import br.gov.pa.sispat.dto.BancoBensDto;
import br.gov.pa.sispat.dto.buscas.BancoBensBuscasDto;
import br.gov.pa.sispat.dto.buscas.LaudosBuscasDto;
import br.gov.pa.sispat.entity.BancoBens;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.StatusRequisicao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;
import java.util.List;

public class BancoBensBusiness extends AbstractBusinnes {

	/**
	 * Entity under validation, read by the change, request, authorization, denial, removal,
	 * exclusion, cleanup and selection flows; the configurar methods write to it directly.
	 */
	private BancoBens bancoBens;
	/**
	 * Incoming data for inclusion and change. verificarLaudoAvaliacao also reads its patrimonio,
	 * so flows that call that check need this set even when they act on bancoBens.
	 */
	private BancoBensDto bancoBensDto;
	/**
	 * Asset checked by verificarPatrimonio; validarInclusao replaces it with the DTO's asset
	 * before checking.
	 */
	private Patrimonio patrimonio;
	/**
	 * Search filters, read only by verificarParametrosBusca.
	 */
	private BancoBensBuscasDto buscasDto;
	/**
	 * Error collector shared with the superclass: every constructor assigns this same instance to
	 * super.manipulador. Field initializers run before the constructor body, so it is never null
	 * at that point.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();
	
	/**
	 * Used for inclusion. It does not set bancoBens, so flows that read the entity cannot use it.
	 */
	public BancoBensBusiness(BancoBensDto bancoBensDto,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.bancoBensDto = bancoBensDto;
	}

	/**
	 * Sets entity, DTO and session user, which is the combination the change, request,
	 * authorization, denial, removal and exclusion flows read.
	 */
	public BancoBensBusiness(BancoBens bancoBens, BancoBensDto bancoBensDto,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.bancoBens = bancoBens;
		this.bancoBensDto = bancoBensDto;
	}
	
	/**
	 * Sets no session user, which fits validarLimpesa since that flow never reads usuarioSessao.
	 */
	public BancoBensBusiness(BancoBens bancoBens) {
		super.manipulador = manipulador;
		this.bancoBens = bancoBens;
	}

	/**
	 * Fits validarPatrimonio, which reads only the patrimonio field.
	 */
	public BancoBensBusiness(Patrimonio patrimonio) {
		super.manipulador = manipulador;
		this.patrimonio = patrimonio;
	}

	/**
	 * Fits validarBuscar, which needs the filters and the user for the permission check.
	 */
	public BancoBensBusiness(BancoBensBuscasDto buscasDto,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.buscasDto = buscasDto;
	}	
	
	/**
	 * configurarCadastro must run before the required-field check, because it fills
	 * dataAtualizacao and entidadeAdministrativa, which would otherwise be reported as missing.
	 * The asset check runs only when no error exists. A null asset in the DTO has already produced
	 * PATRIMONIO_NULL, so verificarPatrimonio never sees that case here.
	 */
	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005400001");
		configurarCadastro();
        verificarDatas();
        this.verificarCamposObrigatoriosCadastro();		
        if (!manipulador.haErros()) {
        	patrimonio = bancoBensDto.getPatrimonio();
        	verificarPatrimonio();
        }
        this.manipulador.levantarErrosNegocio();
	}

	/**
	 * Each later step runs only if the earlier ones recorded nothing. For example, a record
	 * outside the bank stops at the status check without querying appraisal reports.
	 */
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005400002");
		this.verificarStatusPatrimonio();
		
		if (!manipulador.haErros()){
			this.verificarLaudoAvaliacao();
		}
		
		if (!manipulador.haErros()){
			verificarRequisicoesAlteracao();
			verificarDatas();
		}
		
		if (!manipulador.haErros()){
			this.verificarCamposObrigatoriosCadastro();
		}
		
        this.manipulador.levantarErrosNegocio();
	}	
	
	/**
	 * The entity is marked as requested only after the status, appraisal report and request checks
	 * all pass.
	 */
	public void validarRequisicao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005300001");
		this.verificarStatusPatrimonio();
		
		if (!manipulador.haErros()){
			this.verificarLaudoAvaliacao();
		}
		
		if (!manipulador.haErros()){
			this.verificarRequisicao();
		}
		
		if (!manipulador.haErros()){
			this.configurarRequisicao();
		}
		
        this.manipulador.levantarErrosNegocio();
	}	
	
	/**
	 * The owning-entity check and the appraisal check share one gate, so both errors can be
	 * reported together.
	 */
	public void validarAutorizacao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005400005");
		this.verificarStatusPatrimonio();
		
		if (!manipulador.haErros()){
			this.verificarEntidadeAdministrativaUsuario();
			this.verificarLaudoAvaliacao();
		}		
		if (!manipulador.haErros()){
			this.verificarAutorizacao();
		}		
		if (!manipulador.haErros()){
			this.configurarAutorizacao();
		}		
        this.manipulador.levantarErrosNegocio();
	}	
	
	/**
	 * Denial reuses the owner and appraisal checks of authorization. It only requires the asset to
	 * still be in the bank, not that a request exists.
	 */
	public void validarNegacaoRequisicao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005400006");
		
		this.verificarStatusPatrimonio();
		if (!manipulador.haErros()){
			this.verificarEntidadeAdministrativaUsuario();
			this.verificarLaudoAvaliacao();
		}		
		if (!manipulador.haErros()){
			this.verificarNegacaoRequisicao();
		}		
		if (!manipulador.haErros()){
			this.configurarNegacaoRequisicao();
		}		
        this.manipulador.levantarErrosNegocio();
	}	
	
	/**
	 * The only check is that at least one search filter is filled.
	 */
	public void validarBuscar() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005400004");
		this.verificarParametrosBusca();
        this.manipulador.levantarErrosNegocio();
	}	
	
	/**
	 * Unlike authorization and denial, the user must belong to the entity that made the request,
	 * not the owning entity.
	 */
	public void validarRemocaoRequisicao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005300002");
		this.verificarStatusPatrimonio();
		
		if (!manipulador.haErros()){
			this.verificarEntidadeAdministrativaUsuarioRequisicao();
			this.verificarLaudoAvaliacao();
		}		
		if (!manipulador.haErros()){
			this.verificarRemocaoRequisicao();
		}
		
		if (!manipulador.haErros()){
			this.configurarRemocaoRequisicao();
		}
		
        this.manipulador.levantarErrosNegocio();
	}	
	
	/**
	 * The record is only validated here; nothing on it is changed.
	 */
	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005400003");
		
		this.verificarStatusPatrimonio();
		
		if (!manipulador.haErros()){
			this.verificarEntidadeAdministrativaUsuario();
			this.verificarLaudoAvaliacao();
			this.verificarRequisicoesExclusao();
		}
		
        this.manipulador.levantarErrosNegocio();
	}
	
	/**
	 * No permission check and no gating: all three checks run and their errors are raised
	 * together. The appraisal lookup uses the record's own entity, not a session user.
	 */
	public void validarLimpesa() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		this.verificarLaudoAvaliacaoLimpesa();
		this.verificarStatusPatrimonio();
		this.verificarRequisicoesExclusao();
		this.manipulador.levantarErrosNegocio();
	}
	
	public void validarPatrimonio() throws NegocioException, PassaportInvalidoException, SistemaException {
		verificarPatrimonio();
        this.manipulador.levantarErrosNegocio();
	}	
	
	/**
	 * Runs without a permission check. The owner must match the user's entity before appraisal
	 * reports are queried.
	 */
	public void validarSelecaoAtualizacao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException{
		
		this.verificarEntidadeAdministrativaUsuario();
		
		if (!manipulador.haErros()){
			this.verificarLaudoAvaliacao();
		}
		
        this.manipulador.levantarErrosNegocio();
	}	
	
	/**
	 * Same as validarSelecaoAtualizacao, but matched against the requesting entity.
	 */
	public void validarSelecaoAtualizacaoRequisicao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException{
		
		this.verificarEntidadeAdministrativaUsuarioRequisicao();
		
		if (!manipulador.haErros()){
			this.verificarLaudoAvaliacao();
		}
		
        this.manipulador.levantarErrosNegocio();
	}	
	
    /**
     * Stamps the DTO with the current time and the user's entity, and marks it not requested, so a
     * new record starts with no pending request.
     */
    private void configurarCadastro() {
		bancoBensDto.setDataAtualizacao(new Date());
    	bancoBensDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
    	bancoBensDto.setAvaliacaoRequisicao(StatusRequisicao.NAO_REQUISITADA);
    }
    
	/**
	 * Only a future insertion date fails; a null date passes here and is caught by the
	 * required-field check.
	 */
	private void verificarDatas(){   
    	if(bancoBensDto.getDataInsercao() != null && bancoBensDto.getDataInsercao().after(new Date())){
    		manipulador.ERRO_VALIDACAO(BancoBensError.DATAINSERCAO_INVALIDA);
    	}
	}	
	
    /**
     * Every missing field records its own error, so one call can report several at once.
     */
    private void verificarCamposObrigatoriosCadastro() {
    	if (bancoBensDto.getDataInsercao() == null){
    		manipulador.ERRO_VALIDACAO(BancoBensError.DATAINSERCAO_NULL);
    	}
    	
    	if (bancoBensDto.getDataAtualizacao() == null){
    		manipulador.ERRO_VALIDACAO(BancoBensError.DATAATUALIZACAO_NULL);
    	}
    	
    	if (bancoBensDto.getUsuarioInsercao() == null){
    		manipulador.ERRO_VALIDACAO(BancoBensError.USUARIOINSERCAO_NULL);
    	}

    	if (bancoBensDto.getUsuarioAtualizacao() == null){
    		manipulador.ERRO_VALIDACAO(BancoBensError.USUARIOATUALIZACAO_NULL);
    	}
    	
    	if (bancoBensDto.getEntidadeAdministrativa() == null){
    		manipulador.ERRO_VALIDACAO(BancoBensError.ENTIDADE_ADMIN_NULL);
    	}
    	
    	if (bancoBensDto.getPatrimonio() == null){
    		manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_NULL);
    	}   	
    }
    
    /**
     * Checks run in order, and the first failing level records its error. Example: an asset that
     * is RECOLHIDO and ATIVO, whose last occurrence is INSERVIVEL_OCIOSO, records nothing. The
     * same asset with no occurrence records PATRIMONIO_SEM_OCORRENCIA, and a BANCO_DE_BENS asset
     * stops at PATRIMONIO_JA_BANCO.
     */
    private void verificarPatrimonio(){
    	if (patrimonio != null){
    		if (!( patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS))){
    			if (patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO) || 
    					patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO)){
    				if (patrimonio.getAtivo().equals(Situacao.ATIVO)){
    					if (patrimonio.getStatusRegistro().equals(StatusRegistro.BAIXADO)){
    						manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_BAIXADO);
    					} else {
    						if (patrimonio.getStatusRegistro().equals(StatusRegistro.MANUTENCAO)){
    							manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_EM_FORNECEDOR);
    						}
    						
    						if (patrimonio.getUltimaOcorrencia() != null){
    							if ((!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_ANTIECONOMICO))) &&
    								(!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL))) &&
    								(!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_OCIOSO))) &&
    								(!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_RECUPERAVEL)))){
									manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_NAO_INSERVIVEL);
    							}
    						} else {
    							manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_SEM_OCORRENCIA);
    						}
    					}	
    				} else {
    					manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_INATIVO);
    				}
    			} else {
    				manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_NAO_RECOLHIDO);
    			}
    		} else {
    			manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_JA_BANCO);
    		}
    	} else {
    		manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_NAO_ENCONTRADO);
    	}
    }
    
    /**
     * Any stored request date blocks a change, whatever its evaluation state.
     */
    private void verificarRequisicoesAlteracao(){
    	if (bancoBens.getDataRequisicao() != null){
    		manipulador.ERRO_VALIDACAO(BancoBensError.BANCOBENS_REQUISITADO_ALTERACAO);
    	}
    }
    
    /**
     * A null evaluation state passes. NAO_AVALIADA and AUTORIZADA block exclusion. NAO_REQUISITADA
     * and any other value pass, so a denied or removed request no longer blocks.
     */
    private void verificarRequisicoesExclusao(){
    	if (bancoBens.getAvaliacaoRequisicao() != null){
    		if (bancoBens.getAvaliacaoRequisicao().equals(StatusRequisicao.NAO_AVALIADA)){
    			manipulador.ERRO_VALIDACAO(BancoBensError.BANCOBENS_REQUISITADO_EXCLUSAO_NAO_AVALIADO);
    		}
    		
    		if (bancoBens.getAvaliacaoRequisicao().equals(StatusRequisicao.AUTORIZADA)){
    			manipulador.ERRO_VALIDACAO(BancoBensError.BANCOBENS_REQUISITADO_EXCLUSAO_AVALIADO);
    		}    		
    	}
    }
    
    /**
     * A record can be requested only while its asset is in the bank and no request date is stored.
     */
    private void verificarRequisicao(){
    	if (bancoBens.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS)){
    		if (bancoBens.getDataRequisicao()!= null){
    			manipulador.ERRO_VALIDACAO(BancoBensError.BANCOBENS_JA_REQUISITADO);
    		}
    	} else {
			manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_FORA_BANCO);
    	}
    }
    
    /**
     * Both a missing request and an existing authorization are tested, so a record not requested
     * yet already authorized reports both errors.
     */
    private void verificarAutorizacao(){
		if (bancoBens.getPatrimonio() != null){
			if (bancoBens.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS)){
				if (bancoBens.getDataRequisicao() == null){
					manipulador.ERRO_VALIDACAO(BancoBensError.BANCOBENS_NAO_REQUISITADO);
				}
	    		if (bancoBens.getDataAutorizacao() != null){
	    			manipulador.ERRO_VALIDACAO(BancoBensError.BANCOBENS_JA_AUTORIZADO);
	    		}
			} else {
				manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_FORA_BANCO);
			}
		} else {
			manipulador.ERRO_VALIDACAO(BancoBensError.BANCOBENS_SEM_PATRIOMONIO);
		}	
    }
    
    /**
     * Only the asset's status is checked; no request is required.
     */
    private void verificarNegacaoRequisicao(){
		if (!(bancoBens.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS))){
			manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_FORA_BANCO);
		}
    }
    
    /**
     * Compares entity ids rather than objects, so two separately loaded instances of the same
     * entity still match.
     */
    private void verificarEntidadeAdministrativaUsuario(){
		if (!(bancoBens.getEntidadeAdministrativa().getId().equals(
				usuarioSessao.getEntidadeAdministrativa().getId()))){
			manipulador.ERRO_VALIDACAO(BancoBensError.USUARIO_INVALIDO_REMOCAO_REQUISICAO);
		}
    }
    
    /**
     * Used where the acting user must be the requester rather than the owner.
     */
    private void verificarEntidadeAdministrativaUsuarioRequisicao(){
		if (!(bancoBens.getEntidadeAdministrativaRequisitante().getId().equals(
				usuarioSessao.getEntidadeAdministrativa().getId()))){
			manipulador.ERRO_VALIDACAO(BancoBensError.USUARIO_INVALIDO_REMOCAO_REQUISICAO);
		}
    }
    
    /**
     * Removal requires the asset in the bank and a stored request date.
     */
    private void verificarRemocaoRequisicao(){
		if (bancoBens.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS)){
    		if (bancoBens.getDataRequisicao()== null){
    			manipulador.ERRO_VALIDACAO(BancoBensError.BANCOBENS_NAO_REQUISITADO);
    		}
    	} else {
			manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_FORA_BANCO);
    	}
    }

    /**
     * Every flow except inclusion requires the asset to be in the bank; the record's asset must be
     * non-null here.
     */
    private void verificarStatusPatrimonio(){
		if(!bancoBens.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS)){
			manipulador.ERRO_VALIDACAO(BancoBensError.BANCOBENS_IMPEDIDO_EXCLUSAO);
		}
    }
    
    /**
     * Moves the record to NAO_AVALIADA, which makes verificarRequisicoesExclusao block exclusion
     * until it is authorized or cleared. The two new Date calls may differ slightly.
     */
    private void configurarRequisicao(){
    	bancoBens.setAvaliacaoRequisicao(StatusRequisicao.NAO_AVALIADA);
    	bancoBens.setDataRequisicao(new Date());
    	bancoBens.setEntidadeAdministrativaRequisitante(usuarioSessao.getEntidadeAdministrativa());
    	bancoBens.setUsuarioRequisicao(usuarioSessao);
    	bancoBens.setUsuarioAtualizacao(usuarioSessao);
    	bancoBens.setDataAtualizacao(new Date());
    }
    
    /**
     * Returns the record to NAO_REQUISITADA, the same end state that configurarNegacaoRequisicao
     * produces, so it can be requested again.
     */
    private void configurarRemocaoRequisicao(){
    	// The request fields are cleared, together with dataAutorizacao and usuarioAutorizacao.
    	bancoBens.setAvaliacaoRequisicao(StatusRequisicao.NAO_REQUISITADA);
    	bancoBens.setDataAutorizacao(null);
    	bancoBens.setUsuarioAutorizacao(null);
    	bancoBens.setDataRequisicao(null);
    	bancoBens.setEntidadeAdministrativaRequisitante(null);
    	bancoBens.setUsuarioRequisicao(null);
    	bancoBens.setUsuarioAtualizacao(usuarioSessao);
    	bancoBens.setDataAtualizacao(new Date());
    }
    
    /**
     * Sets AUTORIZADA together with the authorization date, which makes verificarAutorizacao
     * reject a second authorization and still blocks exclusion.
     */
    private void configurarAutorizacao(){
    	bancoBens.setAvaliacaoRequisicao(StatusRequisicao.AUTORIZADA);
    	bancoBens.setDataAutorizacao(new Date());
    	bancoBens.setUsuarioAutorizacao(usuarioSessao);
    	bancoBens.setUsuarioAtualizacao(usuarioSessao);
    	bancoBens.setDataAtualizacao(new Date());
    }
    
    /**
     * Clears the same fields as removal and leaves NAO_REQUISITADA, so a new request passes
     * verificarRequisicao.
     */
    private void configurarNegacaoRequisicao(){
    	bancoBens.setAvaliacaoRequisicao(StatusRequisicao.NAO_REQUISITADA);
    	bancoBens.setDataAutorizacao(null);
    	bancoBens.setUsuarioAutorizacao(null);
    	bancoBens.setDataRequisicao(null);
    	bancoBens.setUsuarioRequisicao(null);
    	bancoBens.setEntidadeAdministrativaRequisitante(null);
    	bancoBens.setUsuarioAtualizacao(usuarioSessao);
    	bancoBens.setDataAtualizacao(new Date());
    }
    
    /**
     * Looks up appraisal reports by the DTO asset's registration number within the session user's
     * entity. Any match blocks the operation, while a null or empty list counts as none.
     */
    private void verificarLaudoAvaliacao() throws SistemaException, InternalException, NegocioException{
    	LaudosBuscasDto parametros = new LaudosBuscasDto();
    	parametros.setNumeroRegistro(bancoBensDto.getPatrimonio().getNumeroRegistro());
		parametros.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		List<LaudoAvaliacao> lista = getFactoryDao().getLaudoAvaliacaoDao().findByParameters(parametros);
    	if (lista != null && !lista.isEmpty()) {
    		manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_COM_LAUDO_AVALIACAO);
    	}
    }
    
    /**
     * Same lookup as verificarLaudoAvaliacao, but keyed on the entity's own asset and owning
     * entity, so it works without a session user or DTO.
     */
    private void verificarLaudoAvaliacaoLimpesa() throws SistemaException, InternalException, NegocioException{
    	LaudosBuscasDto parametros = new LaudosBuscasDto();
    	parametros.setNumeroRegistro(bancoBens.getPatrimonio().getNumeroRegistro());
		parametros.setEntidadeAdministrativa(bancoBens.getEntidadeAdministrativa());
		List<LaudoAvaliacao> lista = getFactoryDao().getLaudoAvaliacaoDao().findByParameters(parametros);
    	if (lista != null && !lista.isEmpty()) {
    		manipulador.ERRO_VALIDACAO(BancoBensError.PATRIMONIO_COM_LAUDO_AVALIACAO);
    	}
    }    
    
    /**
     * The error is recorded only when all five filters are empty. For example, a search with only
     * descricao filled passes.
     */
    private void verificarParametrosBusca() throws SistemaException, InternalException {
		if(SispatStringUtil.isEmpty(buscasDto.getNumeroRegistro()) 
				&& SispatStringUtil.isEmpty(buscasDto.getDescricao()) 
				&& buscasDto.getData() == null
				&& buscasDto.getEntidadeAdministrativa() == null
				&& buscasDto.getTipoBuscaBancoBens() == null		
		) {
			manipulador.ERRO_VALIDACAO(BancoBensError.PARAMETROS_PESQUISA_VAZIO);
		}
    }    
    
}
