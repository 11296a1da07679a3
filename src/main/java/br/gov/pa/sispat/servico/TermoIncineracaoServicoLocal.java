/*
 * Local EJB contract for incineration terms, implemented by the stateless
 * TermoIncineracaoServicoBean, covering create, edit, detail loading, search and delete. Create,
 * edit and delete take the whole DTO, which carries the caller's passport and either the term id
 * or the linked write-off.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoIncineracaoDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TermoIncineracaoServicoLocal {

    public void cadastrar(TermoIncineracaoDto dto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException, NegocioUncheckedException;

    public void alterar(TermoIncineracaoDto dto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

    /**
     * Returns the same DTO it receives, filled with the write-off and the committee when a
     * TermoBaixa is set.
     */
    public TermoIncineracaoDto selecionar(TermoIncineracaoDto dto) throws NegocioException, SistemaException, InternalException;

    public List<TermoIncineracaoDto> buscar(RelatoriosBuscasDto relatoriosBuscasDto) throws NegocioException, SistemaException, InternalException;

    public void excluir(TermoIncineracaoDto dto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

}
