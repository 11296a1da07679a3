package br.gov.pa.sispat.dao;

import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.prodepa.dao.IDao;

/**
 * Interface de acesso a dados da classe {@link br.gov.pa.nucleopa.entity.Fornecedor}.
 * 
 */
public interface IFornecedorDao extends IDao<Fornecedor, Integer> {
	/**
	 * This looks up by movimentação id and returns one Fornecedor, not a list.
	 */
	public Fornecedor findUnidadeExterdaDaMovimentacaoPorManutencaoReparoByMovimentacaoId(Long idMovimentacao);

}
