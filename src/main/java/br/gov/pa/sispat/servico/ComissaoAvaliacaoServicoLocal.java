/*
 * Local EJB contract for the commission operations. The write calls and the report search carry
 * the passport inside the DTO they receive.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.ComissaoAvaliacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ComissaoAvaliacaoServicoLocal {

	/**
	 * Persists a new commission after inclusion validation.
	 */
	void cadastrar(ComissaoAvaliacaoDto comissaoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	void alterar(ComissaoAvaliacaoDto comissaoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Returns matching commissions, each flagged editable only when no appraisal report is linked
	 * to it.
	 */
	List<ComissaoAvaliacaoDto> buscar(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Restricts results to valid commissions of the caller's own administrative entity.
	 */
	List<ComissaoAvaliacaoDto> buscarComissaoParaRelatorio(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	void excluir(ComissaoAvaliacaoDto comissaoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
}
