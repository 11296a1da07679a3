package br.gov.pa.sispat.servico;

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

import javax.ejb.Local;

/**
 * Interface de fachada local para o servico de Bem.
 */
@Local
public interface BemServicoLocal {

	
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
	public Bem cadastrarCompra(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException ;

	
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
	public Bem cadastrarProducaoPropria(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException ;

	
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
	public Bem cadastrarDoacao(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException ;

	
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
	public Bem cadastrarCessao(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException ;

	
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
	public Bem cadastrarLocacao(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException ;

	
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
	public Bem alterar(Bem bemUpdate, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException ;

	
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
	public Bem alterarLocacao(Bem bemUpdate, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException ;
	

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
	public Bem alterarDoacao(Bem bemUpdate, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,  NegocioUncheckedException ;
	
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
	public List<BemDto> buscar(BemDto bemDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	
	/**
	 * Busca bens para baixa patrimonial na entidade administrativa do usuario da sessao.
	 * <p>
	 * @param bemApoioBuscasDto Os filtros da busca e o passaporte de acesso.
	 * @return Uma lista de Bem cadastrados.
	 * 
	 */
	public List<BemDto> buscarBensBaixaPatrimonio(BemApoioBuscasDto bemApoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	
	/**
	 * Exclui um bem.
	 *	
	 * @param bem O bem a ser excluido.
	 * 
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public void excluir(Bem bem, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	
	/**
	 * Exclui um bem a partir do dto.
	 *	
	 * @param bemDto O bem a ser excluido.
	 *  
	 * @throws NegocioException Uma exceção com alguma regra de negócio.
	 * @throws SistemaException Uma exceção do sistema como avisos e erros de programação.
	 * @throws InternalException Uma exceção do tipo erro.
	 */
	public void excluir(BemDto bemDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;


}
