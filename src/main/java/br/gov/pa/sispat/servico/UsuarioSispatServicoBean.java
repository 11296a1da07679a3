/*
 * Serves the EJB operations for system users: each call resolves the session user from the
 * request's passport, runs a UsuarioSispatBusiness validation, then uses the DAO factory to
 * create, update, delete or query UsuarioSispat rows, converting between entity and DTO with
 * UsuarioSispatConverter. The inherited usuarioSessao is shared state, and every method that reads
 * it first calls buscarUsuarioSessao with the passport it was given. The remote access-control
 * service supplies the linked Usuario on registration and its profiles on selection.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.controleacesso.entity.Usuario;
import br.gov.pa.sispat.business.UsuarioSispatBusiness;
import br.gov.pa.sispat.business.error.UsuarioSispatError;
import br.gov.pa.sispat.converter.UsuarioSispatConverter;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class UsuarioSispatServicoBean extends AbstractSispatServico implements UsuarioSispatServicoLocal {

	/**
	 * Registers a user inside the session user's own administrative entity. The linked
	 * access-control Usuario is fetched by id only when a usuarioDto is present. The entity field
	 * is overwritten from the session, so the caller cannot choose another. The record is saved
	 * only after validarCadastro passes.
	 */
	@Override
	public UsuarioSispatDto cadastrar(UsuarioSispatDto usuarioSispatDto)
			throws  Exception {

			buscarUsuarioSessao(usuarioSispatDto.getPassaporte());	

			if(usuarioSispatDto.getUsuarioDto() != null){
				usuarioSispatDto.setUsuario(getControleAcessoServicoRemote().buscarUsuarioPorId(usuarioSispatDto.getUsuarioDto().getId()));						
			}
			
			usuarioSispatDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
			
			new UsuarioSispatBusiness(usuarioSispatDto, usuarioSessao).validarCadastro();
			
			UsuarioSispat usuarioSispat = UsuarioSispatConverter.getUsuarioSispat(usuarioSispatDto);	
			
			// New users start with the first-access flag on; desabilitarPrimeiroAcesso is the
			// method that later sets it to false.
			usuarioSispat.setIsPrimeiroAcesso(true);
			
			usuarioSispat =  getFactoryDao().getUsuarioSispatDao().create(usuarioSispat);			
					
		
		return UsuarioSispatConverter.getUsuarioSispatDto(usuarioSispat);
	}		

	
	/**
	 * Registers a manager. The session user must first pass validarUsuarioGestor(false). Unlike
	 * cadastrar, the administrative entity stays as the caller sent it and the first-access flag
	 * is not set here.
	 */
	@Override
	public UsuarioSispatDto cadastrarGestor(UsuarioSispatDto usuarioSispatDto)
			throws  Exception {

			
			buscarUsuarioSessao(usuarioSispatDto.getPassaporte());
			new UsuarioSispatBusiness(usuarioSessao).validarUsuarioGestor(false);
			
			if(usuarioSispatDto.getUsuarioDto() != null){
				usuarioSispatDto.setUsuario(getControleAcessoServicoRemote().buscarUsuarioPorId(usuarioSispatDto.getUsuarioDto().getId()));						
			}
			
						
			buscarUsuarioSessao(usuarioSispatDto.getPassaporte());

			new UsuarioSispatBusiness(usuarioSispatDto, usuarioSessao).validarCadastro();
			
			UsuarioSispat usuarioSispat = UsuarioSispatConverter.getUsuarioSispat(usuarioSispatDto);											
				
			
			usuarioSispat =  getFactoryDao().getUsuarioSispatDao().create(usuarioSispat);			
					
		
		return UsuarioSispatConverter.getUsuarioSispatDto(usuarioSispat);
	}	
	
	
	
	
	/**
	 * Loads the stored row by id and validates the change against both the stored entity and the
	 * incoming DTO. It then copies the DTO fields onto the loaded entity and returns the DTO of
	 * what update gives back.
	 */
	@Override
	public UsuarioSispatDto alterar(UsuarioSispatDto usuarioSispatDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException {

		UsuarioSispat usuarioSispat = getFactoryDao().getUsuarioSispatDao().findById(usuarioSispatDto.getId());

		new UsuarioSispatBusiness(usuarioSispat, usuarioSispatDto, buscarUsuarioSessao(usuarioSispatDto.getPassaporte())).validarAlteracao();

		UsuarioSispatConverter.getUsuarioSispatPersitido(usuarioSispat, usuarioSispatDto);

		return UsuarioSispatConverter.getUsuarioSispatDto(getFactoryDao().getUsuarioSispatDao().update(usuarioSispat));
	}		
	
	
	/**
	 * Only sets the first-access flag to false on the entity found by id; no validation or
	 * passport check runs here.
	 */
	@Override
	public void desabilitarPrimeiroAcesso(UsuarioSispatDto usuarioSispatDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException {

		UsuarioSispat usuarioSispat = getFactoryDao().getUsuarioSispatDao().findById(usuarioSispatDto.getId());

		usuarioSispat.setIsPrimeiroAcesso(Boolean.FALSE);
	
	}			
	
	
	/**
	 * The administrative-entity filter is replaced with the session user's entity before
	 * validation and query, so a value sent by the caller is not used.
	 */
	@Override
	public List<UsuarioSispatDto> buscar(ApoioBuscasDto apoioBuscasDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException {

		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());
		apoioBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		new UsuarioSispatBusiness(apoioBuscasDto, this.usuarioSessao).validarBusca();

		List<UsuarioSispat> lista = getFactoryDao().getUsuarioSispatDao().findByParameters(apoioBuscasDto);
		
		return UsuarioSispatConverter.getUsuarioSispatDtoLista(lista);
	}
	
	
	/**
	 * Manager search: the session user must pass validarUsuarioGestor(false), and the
	 * administrative-entity filter is left as the caller sent it.
	 */
	@Override
	public List<UsuarioSispatDto> buscarGestor(ApoioBuscasDto apoioBuscasDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException {

		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());
		new UsuarioSispatBusiness(usuarioSessao).validarUsuarioGestor(false);
		
		new UsuarioSispatBusiness(apoioBuscasDto, usuarioSessao).validarBuscaGestor();
					
		List<UsuarioSispat> lista = getFactoryDao().getUsuarioSispatDao().findByParameters(apoioBuscasDto);
				
		return UsuarioSispatConverter.getUsuarioSispatDtoLista(lista);
	}	
	
		
	/**
	 * Loads the user eagerly, converts it, then builds perfisStr from the profiles of the linked
	 * access-control Usuario.
	 */
	@Override
	public UsuarioSispatDto selecionar(Long id)
			throws PassaportInvalidoException, NegocioException, SistemaException {
				
		
		UsuarioSispat usuario = getFactoryDao().getUsuarioSispatDao().findByIdEager(id);		
		UsuarioSispatDto usuarioDto = UsuarioSispatConverter.getUsuarioSispatDto(usuario);		

		//buscar os perfis do controle de acesso para setar no usuarioDto
		Usuario usuarioCa = getControleAcessoServicoRemote().buscarUsuarioPorId(usuario.getUsuario().getId());
		
		String virg = ", ";		

		// Profile descriptions are joined with ", " in the order getPerfis returns them. Only ids
		// found in the configured agent, manager or operational sets are kept, and all three
		// branches append the same way. Example: profiles Agente (agent set), X (no set) and
		// Gestor (manager set) give "Agente, Gestor". If perfisStr already holds a value, the
		// descriptions are appended after it.
		for(Perfil perfil : usuarioCa.getPerfis()){
			if(ConfiguracoesCDU.getInstance().getPerfisAgentes().contains(perfil.getId())){
				if(usuarioDto.getPerfisStr() != null){
					usuarioDto.setPerfisStr(usuarioDto.getPerfisStr()+virg+perfil.getDescricao());
				}else{
					usuarioDto.setPerfisStr(perfil.getDescricao());
				}
			}else if(ConfiguracoesCDU.getInstance().getPerfisGestores().contains(perfil.getId())){
				if(usuarioDto.getPerfisStr() != null){
					usuarioDto.setPerfisStr(usuarioDto.getPerfisStr()+virg+perfil.getDescricao());
				}else{
					usuarioDto.setPerfisStr(perfil.getDescricao());
				}
			}else if(ConfiguracoesCDU.getInstance().getPerfisOperacionais().contains(perfil.getId())){
				if(usuarioDto.getPerfisStr() != null){
					usuarioDto.setPerfisStr(usuarioDto.getPerfisStr()+virg+perfil.getDescricao());
				}else{
					usuarioDto.setPerfisStr(perfil.getDescricao());
				}
			}
		}
		
		return usuarioDto;
	}

	/**
	 * Returns the eagerly loaded entity itself, with no passport check and no conversion.
	 */
	@Override
	public UsuarioSispat buscarPorId(Long id) {
		return getFactoryDao().getUsuarioSispatDao().findByIdEager(id);
	}	
	
	/**
	 * Passes the filter straight to the DAO, without the session lookup and entity restriction
	 * that buscar applies.
	 */
	@Override
	public List<UsuarioSispat> buscarUsuarioSispatEntity(
			ApoioBuscasDto apoioBuscasDto) throws NegocioException{		
		return getFactoryDao().getUsuarioSispatDao().findByParameters(apoioBuscasDto);
	}
	
	
	/**
	 * Converts the evaluators the DAO finds for the given commission id; no passport check runs.
	 */
	@Override
	public List<UsuarioSispatDto> buscarAvaliadoresPorComissaoDeAvaliacao(Integer id_comissao) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		
		return UsuarioSispatConverter.getUsuarioSispatDtoLista(getFactoryDao().getUsuarioSispatDao().findAvaliadoresByComissao(id_comissao));
	}
	
	
	@Override
	public void excluir(UsuarioSispatDto usuarioSispatDto)
			throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {

		UsuarioSispat usuarioSispat = getFactoryDao().getUsuarioSispatDao().findById(usuarioSispatDto.getId());
		new UsuarioSispatBusiness(usuarioSispat, usuarioSispatDto, buscarUsuarioSessao(usuarioSispatDto.getPassaporte())).validarExclusao();
		
		try {
			
			// flush makes the delete run now, so database errors from it surface inside this try
			// instead of at commit.
			getFactoryDao().getUsuarioSispatDao().delete(usuarioSispat);

			em.flush();
			
		} catch (Throwable e) {
			// Every failure, whatever its cause, is reported as the single business error
			// USUARIO_EXCLUSAO_INVALIDA; only its retorno is carried into the thrown exception.
			NegocioException ee = ThrowMachine.levantarErrosNegocio(UsuarioSispatError.USUARIO_EXCLUSAO_INVALIDA);

			throw new NegocioException(ee.getRetorno());
		}
		
	}

	

	
	
}
