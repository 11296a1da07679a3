package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * Local EJB view of the auction service; callers run in the same application and DTOs pass by
 * reference, so changes made to a DTO argument, as in carregarListas, are seen by the caller.
 */
@Local
public interface LeilaoServicoLocal {
	
	 /**
     * Metodo responsavel por cadastrar um leilão
     * 
     * @param leilaoDto
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public LeilaoDto cadastrar(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Metodo responsavel por alterar o leilão
     * 
     * @param leilaoDto
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public void alterar(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Metodo responsavel por pesquisar
     * 
     * @param buscasDto
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public LeilaoDto selecionar(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Metodo responsavel por numerar os lotes
     * 
     * @param leilaoDtoAlteracao
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public LeilaoDto numerarLotes(LeilaoDto leilaoDtoAlteracao) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Carrega listas do leilao
     * 
     * @param leilaoDto
     * @return leilao
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public LeilaoDto carregarListas(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
      
    /**
     * Autoriza a inclusão de leilão novo
     * 
     * @return
     * @throws SistemaException
     * @throws InternalException
     */
    public boolean autorizarInclusaoNovo() throws SistemaException, InternalException;   
        
    /**
     * Metodo responsavel por fazer uma pesquisa
     * 
     * @param buscasDto
     * @return
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public List<LeilaoDto> buscar(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Metodo responsavel por excluir um leilao
     * 
     * @param leilao
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public void excluir(LeilaoDto leilao) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Consulta do leilão feita através do método imprimirEdital
     * 
     * @param leilaoBuscasDto
     * @return leilão
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public LeilaoDto imprimirEditalLeilao(LeilaoBuscasDto leilaoBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * Retorna o leilão com seus lotes, conforme o tipo de lotes da busca,
     * para a impressão de relação de bens arrematados.
     * 
     * @param buscasDto
     * @return leilão
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public LeilaoDto buscarLeilaoParaRelacaoBensArrematados(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * @param buscasDto
     * @return leilão
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public LeilaoDto buscarLeilaoParaRelacaoBensOfertados(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * @param buscasDto
     * @return leilão
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public LeilaoDto buscarLeilaoParaDeclaracaoVendaVeiculo(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * @param buscasDto
     * @return leilão
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     */
    public LeilaoDto buscarLeilaoParaDemonstrativoVendaVeiculo(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
}
