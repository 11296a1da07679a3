package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.BemBusiness;
import br.gov.pa.sispat.converter.BemConverter;
import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.buscas.BemApoioBuscasDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

/**
 * Servico para todas as operacoes de Bem.
 */
@Stateless
public class BemServicoBean extends AbstractSispatServico implements BemServicoLocal {
	
	/**
	 * Persiste um novo bem de uma compra.
	 *	
	 * @param bem O bem a ser persistido.
	 * @param usuarioSispat O usuário para buscar a lotação.
	 * @return	Bem persistido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public Bem cadastrarCompra(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException {
		// Validation must run before create. If it throws, nothing is persisted. The same instance
		// passed in is returned after create.
		new BemBusiness(bem, usuarioSispat).validarInclusaoDeBemComprado();	
		getFactoryDao().getBemDao().create(bem);
		return bem;
	}

	
	/**
	 * Persiste um novo bem de uma producao propria.
	 *	
	 * @param bem O bem a ser persistido.
	 * @param usuarioSispat O usuário para buscar a lotação.
	 * @return	Bem persistido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public Bem cadastrarProducaoPropria(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException {
		// Validation must run before create, as in cadastrarCompra. Only the validation method
		// differs between the five insert methods.
		new BemBusiness(bem, usuarioSispat).validarInclusaoDeBemProduzido();	
		getFactoryDao().getBemDao().create(bem);
		return bem;
	}
	
	
	/**
	 * Persiste um novo bem de uma doacao.
	 *	
	 * @param bem O bem a ser persistido.
	 * @param usuarioSispat O usuário para buscar a lotação.
	 * @return	Bem persistido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public Bem cadastrarDoacao(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException {
		new BemBusiness(bem, usuarioSispat).validarInclusaoDeBemDoado();
		getFactoryDao().getBemDao().create(bem);
		return bem;
	}
	
	
	/**
	 * Persiste um novo bem de uma cessao (temporaria).
	 *	
	 * @param bem O bem a ser persistido.
	 * @param usuarioSispat O usuário para buscar a lotação.
	 * @return	Bem persistido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public Bem cadastrarCessao(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException {
		new BemBusiness(bem, usuarioSispat).validarInclusaoDeBemCedido();
		getFactoryDao().getBemDao().create(bem);
		return bem;
	}
	
	
	
	/**
	 * Persiste um novo bem de uma locacao (temporaria).
	 *	
	 * @param bem O bem a ser persistido.
	 * @param usuarioSispat O usuário para buscar a lotação.
	 * @return	Bem persistido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public Bem cadastrarLocacao(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException {
		new BemBusiness(bem, usuarioSispat).validarInclusaoDeBemLocado();
		getFactoryDao().getBemDao().create(bem);
		return bem;
	}
	
	
	/**
	 * Altera um bem.
	 *	
	 * @param bemUpdate Contem os valores que devem ser setados no bem
	 * vindo do banco de dados.
	 * @param usuarioSispat O usuário para buscar a lotação.
	 * @return	Bem persistido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public Bem alterar(Bem bemUpdate, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException {
		Bem bem = getFactoryDao().getBemDao().findById(bemUpdate.getId());
		// Validation sees both the stored bem and the incoming values before anything is copied.
		// If it throws, bem is not modified and no update is issued.
		new BemBusiness(bem, bemUpdate, usuarioSispat).validarAlteracao();
		// Whatever getBemPersistido takes from bemUpdate, the accounting and residual values stay
		// as they are in the stored bem, so a caller cannot change them through this method.
		bemUpdate.setValorContabil(bem.getValorContabil());
		bemUpdate.setValorResidual(bem.getValorResidual());
		// The copy goes from bemUpdate into the loaded bem, so the persisted instance is the one
		// that receives the changes.
		BemConverter.getBemPersistido(bem, bemUpdate);
		// The instance returned by update replaces the loaded one, and that is what the caller
		// gets back.
		bem = getFactoryDao().getBemDao().update(bem);
		return bem;
	}

	
	/**
	 * Altera um bem locado.
	 *	
	 * @param bemUpdate Contem os valores que devem ser setados no bem
	 * vindo do banco de dados.
	 * @param usuarioSispat O usuário para buscar a lotação.
	 * @return	Bem persistido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public Bem alterarLocacao(Bem bemUpdate, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException {
		Bem bem = getFactoryDao().getBemDao().findById(bemUpdate.getId());
		new BemBusiness(bem, bemUpdate, usuarioSispat).validarAlteracaoLocado();
		// Unlike alterar and alterarDoacao, the accounting and residual values of bemUpdate are
		// not reset to the stored ones before this copy.
		BemConverter.getBemPersistido(bem, bemUpdate);
		
		bem = getFactoryDao().getBemDao().update(bem);
		return bem;
	}
	

	/**
	 * Altera um bem doado.
	 *	
	 * @param bemUpdate O bem a ser persistido.
	 * @param usuarioSispat O usuário para buscar a lotação.
	 * @return	Bem persistido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public Bem alterarDoacao(Bem bemUpdate, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException {
		Bem bem = getFactoryDao().getBemDao().findById(bemUpdate.getId());
		new BemBusiness(bem, bemUpdate, usuarioSispat).validarAlteracaoDoacao();
		// As in alterar, the stored accounting and residual values are written into bemUpdate
		// before the copy, so they survive it.
		bemUpdate.setValorContabil(bem.getValorContabil());
		bemUpdate.setValorResidual(bem.getValorResidual());		
		BemConverter.getBemPersistido(bem, bemUpdate);
		bem = getFactoryDao().getBemDao().update(bem);
		return bem;
	}
	
	
	
	/**
	 * Busca {@link Bem} por strings, tipo e proprietaria
	 * 
	 * @param bemDto Um Bem que cuja descricao , registro SIAFEM ou RGI sao usados para dar o like
	 * 
	 * @return Lista de Bem.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public List<BemDto> buscar(BemDto bemDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// The dto carries the filters for the search, and the entities found are returned as a
		// list of dtos.
		List<Bem> bemLista = getFactoryDao().getBemDao().findByParameters(bemDto);
		return BemConverter.getBemDtoLista(bemLista);
	}
	
	
	
	/**
	 * Busca bens para baixa patrimonial na entidade administrativa do usuario da sessao.
	 * <p>
	 * @param bemApoioBuscasDto Os filtros da busca e o passaporte de acesso.
	 * @return Uma lista de Bem cadastrados.
	 * 
	 */
	public List<BemDto> buscarBensBaixaPatrimonio(BemApoioBuscasDto bemApoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// The next two lines read usuarioSessao, so the session user must be looked up from the
		// passport first.
		buscarUsuarioSessao(bemApoioBuscasDto.getPassaporte());
		// The filters are validated before the entity is set, so validation sees only what the
		// caller sent.
		new BemBusiness(bemApoioBuscasDto, usuarioSessao).validarParametrosDeBusca();
		// This overwrites any entity the caller set, so the search is always limited to the
		// session user's administrative entity.
		bemApoioBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		return BemConverter.getBemDtoLista(getFactoryDao().getBemDao().findBemForBaixaPatrimonio(bemApoioBuscasDto));
	}

	
	
	/**
	 * Exclui um bem.
	 *	
	 * @param bem O bem a ser excluido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public void excluir(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// The bem is reloaded by id so that delete receives the stored instance rather than the
		// caller's object.
		Bem bemExclusao = getFactoryDao().getBemDao().findById(bem.getId());
		getFactoryDao().getBemDao().delete(bemExclusao);
	}
	
	
	/**
	 * Exclui um bem a partir do dto.
	 *	
	 * @param bemDto O bem a ser excluido.
	 *  
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public void excluir(BemDto bemDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// Only the id of the dto is used. The stored bem is loaded and deleted.
		Bem bem = getFactoryDao().getBemDao().findById(bemDto.getId());
		getFactoryDao().getBemDao().delete(bem);
	}
}
