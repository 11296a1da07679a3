package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * The Interface MovimentacaoInternaServicoLocal.
 */
@Local
public interface MovimentacaoInternaServicoLocal
{


	/**
	 * Gerar movimentação automaticamente.
	 *
	 * @param movimentacaoDto the movimentacao dto
	 * @param usuario the usuario sispat
	 * @return
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException 
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioUncheckedException 
	 */
	MovimentacaoInternaDto movimentacaoAutomatica( MovimentacaoInternaDto movimentacaoDto, UsuarioSispat usuario ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;


	/**
	 * Cadastrar lote de restritivos para uma única movimentação.
	 *
	 * @param registroLista the resgistro lista
	 * @param unidadeLocalizacaoDestino the unidade localizacao destino
	 * @param idUnidadeLocalizacaoOrigem the id unidade localizacao origem
	 * @param usuarioSispat the usuario sispat
	 * @throws NegocioUncheckedException 
	 * @throws PassaportInvalidoException 
	 * @throws NegocioException 
	 * @throws SistemaException 
	 * @throws InternalException 
	 */
	void cadastroLote( List<Registro> registroLista, UnidadeLocalizacao unidadeLocalizacaoDestino, Long idUnidadeLocalizacaoOrigem, UsuarioSispat usuarioSispat ) throws NegocioUncheckedException, PassaportInvalidoException, NegocioException, SistemaException, InternalException;


	/**
	 * Buscar movimentação pelo número do patrimônio.
	 *
	 * @param apoioBuscasDto - o dto contendo os parâmetros para busca.
	 * @return a lista movimentação dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws InternalException 
	 * @throws SistemaException 
	 */
	List<MovimentacaoInternaDto> buscar( ApoioBuscasDto apoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;


	/**
	 * Buscar movimentação para que gere o recebimento do termo de transferência ou empréstimo.
	 *
	 * @param apoioBuscasDto - o dto contendo os parâmetros para busca.
	 * @return a lista movimentação dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws InternalException 
	 * @throws SistemaException 
	 */
	List<MovimentacaoInternaDto> buscarParaRecebimentoDeTermoEmprestimoETransferencia( ApoioBuscasDto apoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;


	/**
	 * Buscar movimentação para que gere o recebimento do termo de volta de manutenção
	 *
	 * @param apoioBuscasDto - o dto contendo os parâmetros para busca.
	 * @return a lista movimentação dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws InternalException 
	 * @throws SistemaException 
	 */
	List<MovimentacaoInternaDto> buscarMovimentacoesDeRecebimentoDeRetornoDeBens( ApoioBuscasDto apoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;


	/**
	 * Excluir.
	 *
	 * @param movimentacaoDto the movimentacao dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws InternalException 
	 * @throws SistemaException 
	 * @throws NegocioUncheckedException 
	 */
	void excluir( MovimentacaoInternaDto movimentacaoDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * Variant of excluir for callers that already hold the MovimentacaoInterna entity and the
	 * acting UsuarioSispat, instead of a MovimentacaoInternaDto. The user is passed explicitly
	 * rather than carried inside a DTO. It declares the same exceptions as the DTO form, including
	 * the unchecked NegocioUncheckedException, so callers of either overload must handle the same
	 * set of failures.
	 */
	void excluir( MovimentacaoInterna movimentacao, UsuarioSispat usuario ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

}
