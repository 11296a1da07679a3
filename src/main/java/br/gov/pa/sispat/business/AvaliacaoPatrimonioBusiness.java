/*
 * Validates creating, changing and deleting an asset appraisal against a DTO and the session user.
 * Each constructor stores what its operation needs and installs this class's collector as the base
 * manipulador. The validar methods run checks that each append errors and then raise them
 * together. Inclusion first resolves the asset by registration number within the user's
 * administrative entity and writes it into the DTO only if no error was recorded, so the
 * required-field check then sees it. Deletion needs the entity, while inclusion and change need
 * the DTO.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.AvaliacaoPatrimonioError;
import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.StatusRequisicao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;

public class AvaliacaoPatrimonioBusiness extends AbstractBusinnes {

    private AvaliacaoPatrimonio avaliacaopatrimonio;
    private AvaliacaoPatrimonioDto avaliacaoPatrimonioDto;
    private AnexoManipulador manipulador = new AnexoManipulador();

    /**
     * DTO-only form, suited to inclusion and change; verificarRegrasParaExclusao would need the
     * entity.
     */
    public AvaliacaoPatrimonioBusiness(AvaliacaoPatrimonioDto avaliacaopatrimonioDto,
    								   UsuarioSispat usuarioSessao){
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.avaliacaoPatrimonioDto = avaliacaopatrimonioDto;
    }

    public AvaliacaoPatrimonioBusiness(AvaliacaoPatrimonio avaliacaopatrimonio, AvaliacaoPatrimonioDto avaliacaopatrimonioDto,
    								   UsuarioSispat usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.avaliacaopatrimonio = avaliacaopatrimonio;
        this.avaliacaoPatrimonioDto = avaliacaopatrimonioDto;
    }

    /**
     * Entity-only form, for deletion; the DTO-based checks would need a DTO.
     */
    public AvaliacaoPatrimonioBusiness(AvaliacaoPatrimonio avaliacaopatrimonio,
    								   UsuarioSispat usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.avaliacaopatrimonio = avaliacaopatrimonio;
    }
    
    public void validarInclusao() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException{
    	// Asset resolution runs first; required fields are checked only if it recorded nothing, so
    	// a bad registration number is not also reported as PATRIMONIO_NULL.
    	setarPatrimonio();
        if(!this.manipulador.haErros()){
        	verificarCamposObrigatorios();	
        }
        // The date and occurrence-type checks run even after earlier errors, so all problems are
        // reported in one exception.
        verificarDataAvaliacao();
        verificarTipoOcorrencia();
        manipulador.levantarErrosNegocio();
    }

    /**
     * Change does not re-resolve the asset or check the occurrence type; the DTO must already
     * carry its patrimonio.
     */
    public void validarAlteracao() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException{
        verificarCamposObrigatorios();
        verificarDataAvaliacao();
        manipulador.levantarErrosNegocio();
    }

    public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException, NegocioUncheckedException{
    	verificarRegrasParaExclusao();
        // Any deletion error is thrown unchecked; levantarErrosNegocio is reached only with no
        // errors recorded.
        if(this.manipulador.haErros()){
            throw new NegocioUncheckedException(this.manipulador.getRetorno());
        }else{
            manipulador.levantarErrosNegocio();
        }
    }

    /**
     * Each missing field adds its own error, so all four can be reported together.
     */
    private void verificarCamposObrigatorios(){
        if(this.avaliacaoPatrimonioDto.getData() == null){
            this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.DATA_NULL);
        }
        if(this.avaliacaoPatrimonioDto.getPatrimonio() == null){
            this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_NULL);
        }
        if(this.avaliacaoPatrimonioDto.getRecomendacao() == null){
            this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.RECOMENDACAO_NULL);
        }
        if(this.avaliacaoPatrimonioDto.getLaudoAvaliacao() == null){
            this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.LAUDO_AVALIACAO_NULL);
        }
    }
    
    private void setarPatrimonio() throws SistemaException, InternalException {
        // The lookup is scoped to the session user's administrative entity, so usuarioSessao must
        // be set.
        Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findByRP(this.avaliacaoPatrimonioDto.getNumeroRegistro(), this.usuarioSessao.getEntidadeAdministrativa(), true);
        if(patrimonio != null){
        	if(patrimonio.getUltimaOcorrencia() != null){
        		// An asset in the goods bank is rejected only while its entry's appraisal request
        		// is NAO_AVALIADA; the occurrence, movement and already-appraised checks below are
        		// skipped for it.
        		if(patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS)){
        			if( patrimonio.getEntradaBancoBens().getAvaliacaoRequisicao().equals(StatusRequisicao.NAO_AVALIADA) ){
        				// This message uses the asset's own number, while the other branches use
        				// the number from the DTO.
        				this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_BANCO_BENS.comporMensagemRepalce(patrimonio.getNumeroRegistro()));
        			}
        		}else{
        			// Otherwise the last occurrence must be one of the four INSERVIVEL types; only
        			// then must the last movement be Recolhimento or ManutencaoReparoInterno.
        			if( !patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_ANTIECONOMICO) &&
        					!patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL) && 
        					!patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_OCIOSO) && 
        					!patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_RECUPERAVEL)
        	        	){
        				this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_INVALIDO_NAO_INVERVIVEL.comporMensagemRepalce(this.avaliacaoPatrimonioDto.getNumeroRegistro()));
        			}else if( !patrimonio.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.Recolhimento) && 
        								!patrimonio.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.ManutencaoReparoInterno)){
        				this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_INVALIDO_NAO_RECOLHIDO.comporMensagemRepalce(this.avaliacaoPatrimonioDto.getNumeroRegistro()));
	    			}
	        		// TODO verificar a validacao abaixo   		
	        		if(patrimonio.getAvaliacaoPatrimonio() != null) {
	        			// Runs regardless of the two checks above, so an already-appraised asset
	        			// can collect a second error.
	        			this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_INVALIDO_JA_AVALIADO.comporMensagemRepalce(this.avaliacaoPatrimonioDto.getNumeroRegistro()));	
	        		}
        		}
        	}else{
        		this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_SEM_OCORRENCIA.comporMensagemRepalce(this.avaliacaoPatrimonioDto.getNumeroRegistro()));
        	}
        }else{
            this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_INVALIDO.comporMensagemRepalce(this.avaliacaoPatrimonioDto.getNumeroRegistro()));
        }
        // The DTO gets the asset only when no error exists, and is left unchanged otherwise.
        if(!this.manipulador.haErros()){
            this.avaliacaoPatrimonioDto.setPatrimonio(patrimonio);
         }
     }

    private void verificarDataAvaliacao(){
        // Only a present date is checked: any instant after the current time, such as tomorrow,
        // adds DATA_INVALIDA.
        if(this.avaliacaoPatrimonioDto.getData() != null){
            if (this.avaliacaoPatrimonioDto.getData().after(new Date())){
                this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.DATA_INVALIDA);
            }
        }
    }
    
    private void verificarTipoOcorrencia(){
            // The requested type must be one of the same four INSERVIVEL types accepted for the
            // asset's last occurrence; null gets its own error.
            if( this.avaliacaoPatrimonioDto.getTipoOcorrencia() == null ){
                this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.TIPOOCORRENCIA_NULL);
            }else if( !this.avaliacaoPatrimonioDto.getTipoOcorrencia().equals(TipoOcorrencia.INSERVIVEL_ANTIECONOMICO) &&
                    !this.avaliacaoPatrimonioDto.getTipoOcorrencia().equals(TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL) &&
                    !this.avaliacaoPatrimonioDto.getTipoOcorrencia().equals(TipoOcorrencia.INSERVIVEL_OCIOSO) &&
                    !this.avaliacaoPatrimonioDto.getTipoOcorrencia().equals(TipoOcorrencia.INSERVIVEL_RECUPERAVEL)){
                this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.TIPOOCORRENCIA_INVALIDO);
            }
    }

    private void verificarRegrasParaExclusao(){
        // Deletion is refused once the appraised asset has a baixa; this needs a constructor that
        // set the entity.
        if(this.avaliacaopatrimonio.getPatrimonio().getBaixa() != null){
            this.manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.LAUDO_AVALIACAO_BEM_BAIXADO);
        }
    }

}
