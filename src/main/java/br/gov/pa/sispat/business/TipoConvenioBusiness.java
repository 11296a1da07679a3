/*
 * Validates registration, alteration and deletion of a TipoConvenio for the session user's
 * administrative entity. Each validator first authorizes the DTO's passport with a fixed code.
 * Registration and alteration then fill or adjust DTO fields and look up records with the same
 * description through the DAO. After that they run annotation-based validation on the converted
 * entity and format the text fields, each later step only while no error has been recorded. All
 * errors go to one manipulador shared with the superclass and are raised at the end.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.TipoConvenioError;
import br.gov.pa.sispat.converter.TipoConvenioConverter;
import br.gov.pa.sispat.dto.TipoConvenioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.TipoConvenio;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.factory.FactoryDao;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * Classe de regras de negócios do Convênio
 * </p>
 * 
 */
public class TipoConvenioBusiness extends AbstractBusinnes{
	private TipoConvenio tipoConvenio;
	private TipoConvenioDto tipoConvenioDto;
	/**
	 * A new DAO factory per instance; only the duplicate lookup uses it.
	 */
	private FactoryDao factoryDao = new FactoryDao();
	private AnexoManipulador manipulador = new AnexoManipulador();
	
	
	/**
	 * Without the stored entity, this constructor supports registration and deletion only;
	 * alteration reads tipoConvenio.
	 */
	public TipoConvenioBusiness(TipoConvenioDto tipoConvenioDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		// The field initializer has already created manipulador, so the superclass gets the same
		// collector.
		super.manipulador = manipulador;		
		this.tipoConvenioDto = tipoConvenioDto;
	}

	
	public TipoConvenioBusiness(TipoConvenioDto tipoConvenioDto, TipoConvenio tipoConvenio, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;		
		this.tipoConvenio = tipoConvenio;
		this.tipoConvenioDto = tipoConvenioDto;
	}
	

	public void validarCadastro() throws NegocioException, PassaportInvalidoException, SistemaException {		
		// The boolean result of autorizarAcao gates every later step. If it is false, only
		// levantarErrosNegocio runs.
		if(autorizarAcao(tipoConvenioDto.getPassaporte(), "0021000200001")) {
			// Runs before the required-field checks, so ativo is always set and
			// entidadeAdministrativa comes from the session before they are tested.
			configurarCadastro();
			verificarCamposObrigatorios();	
			// With CADASTRO, any existing record with the same description in this entity counts
			// as a duplicate.
			verificarDuplicidade(TipoOperacao.CADASTRO);
			// Annotated validation only runs once the manual checks have recorded no errors.
			if(!manipulador.haErros()) {
				AnexoManipulador.levantarErrosNegocioAnotado(TipoConvenioConverter.getTipoConvenio(tipoConvenioDto), "0021000200001");			
			}
			// The check is repeated after the annotated validation, so fields are formatted only
			// while no error has been recorded.
			if(!manipulador.haErros()) {			
				formatarEntradas();
			}
		}
		manipulador.levantarErrosNegocio();
	}
	

	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
		if(autorizarAcao(tipoConvenioDto.getPassaporte(), "0021000200002")) {
			// Alteration skips the required-field checks. It blocks edits to inactive records,
			// sets dtAtivo, then checks duplicates while excluding the record's own id.
			verificarSituacaoAtivoAlteracao();			
			verificarStatus();
			verificarDuplicidade(TipoOperacao.ALTERACAO);			
			if(!manipulador.haErros()) {
				AnexoManipulador.levantarErrosNegocioAnotado(TipoConvenioConverter.getTipoConvenio(tipoConvenioDto), "0021000200002");
			}
			if(!manipulador.haErros()) {			
				formatarEntradas();
			}
		}
		manipulador.levantarErrosNegocio();
	}
	

	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		// Deletion only needs authorization; the result is not used.
		autorizarAcao(tipoConvenioDto.getPassaporte(), "0021000200003");
		manipulador.levantarErrosNegocio();
	}
	
	
	/**
	 * Verifica se os campos obrigatórios estão preenchidos.
	 * 
	 */
	private void verificarCamposObrigatorios() {
		if(SispatStringUtil.isEmpty(tipoConvenioDto.getDescricao())) {
			manipulador.ERRO_VALIDACAO(TipoConvenioError.DESCRICAO_NULA);
		}

		if(SispatStringUtil.isEmpty(tipoConvenioDto.getCodigo())) {
			manipulador.ERRO_VALIDACAO(TipoConvenioError.CODIGO_NULO);
		}
		
		// ativo and entidadeAdministrativa are always set on registration by configurarCadastro,
		// so these two checks cannot fail on that path.
		if(tipoConvenioDto.getAtivo() == null) {
			manipulador.ERRO_VALIDACAO(TipoConvenioError.SITUACAO_NULA);
		}
		
		if(tipoConvenioDto.getEntidadeAdministrativa() == null) {
			manipulador.ERRO_VALIDACAO(TipoConvenioError.SITUACAO_NULA);
		}
	}
	
	
	/**
	 * Verifica se o atributo Ativo foi modificado para preencher a data.
	 * 
	 */
	private void verificarStatus() {
		// Compares the stored and incoming situations. For example, ATIVO to INATIVO stamps
		// dtAtivo with the current date, while INATIVO to INATIVO carries the stored date over.
		if(tipoConvenio.getAtivo() != tipoConvenioDto.getAtivo()) {
			tipoConvenioDto.setDtAtivo(new Date());
		} else {
			tipoConvenioDto.setDtAtivo(tipoConvenio.getDtAtivo());
		}
	}
	
	
	/**
	 * Responsável por setar valores para cadastro de convênio.
	 * 
	 */
	private void configurarCadastro() {
		tipoConvenioDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		tipoConvenioDto.setAtivo(Situacao.ATIVO);
		tipoConvenioDto.setDtAtivo(new Date());
	}

	
	/**
	 * Verifica se o convênio para alteração é inativo, se caso for não permite 
	 * fazer alteração.
	 * 
	 */
	private void verificarSituacaoAtivoAlteracao() {
		// Blocks only when both the stored and incoming situations are INATIVO. Reactivating
		// (INATIVO to ATIVO) or deactivating an active record still passes.
		if(tipoConvenioDto != null && tipoConvenio != null  && 
				tipoConvenioDto.getAtivo() == Situacao.INATIVO  &&  tipoConvenio.getAtivo() == Situacao.INATIVO) {
			manipulador.ERRO_VALIDACAO(TipoConvenioError.ALTERACAO_NAO_PERMITIDA);						
		}	
	}


	/**
	 * Contem as validacoes de duplicidade para este cenario.
	 * 
	 */
	private void verificarDuplicidade(TipoOperacao tipoOperacao) {
		// The duplicate search scope is the description plus the session user's entity, not the
		// entity on the DTO.
		ApoioBuscasDto busca = new ApoioBuscasDto();

		busca.setDescricao(tipoConvenioDto.getDescricao());
		busca.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());

		List<TipoConvenio> lista = factoryDao.getTipoConvenioDao().findByDuplicates(busca);
		
		if(!lista.isEmpty()) {
			if(tipoOperacao.equals(TipoOperacao.CADASTRO)) {
				manipulador.ERRO_VALIDACAO(TipoConvenioError.DESCRICAO_DUPLICADA);			
			} else {
				// The loop variable hides the tipoConvenio field. Each match whose id differs from
				// the DTO's records one error, so two other records with the same description
				// record two.
				for (TipoConvenio tipoConvenio : lista) {
					if(!tipoConvenio.getId().equals(tipoConvenioDto.getId())) {
						manipulador.ERRO_VALIDACAO(TipoConvenioError.DESCRICAO_DUPLICADA);	
					}
				}		
			}
		}
	}
	
	
	/**
	 * Formata entradas informadas de acordo com a lista de campos informada.
	 * 
	 */
	private void formatarEntradas(){
		// Only these three DTO properties, by name, go to SispatStringUtil.formatarEntradas.
		String[] campos = {"codigo","descricao","complemento"};
		SispatStringUtil.formatarEntradas(tipoConvenioDto, campos);
	}
	
}
