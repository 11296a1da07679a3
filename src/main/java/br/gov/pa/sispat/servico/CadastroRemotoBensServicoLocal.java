/*
 * Local EJB contract for registering a batch of client-sent assets by origin: purchase, own
 * production or donation. Each call takes the configuration, which holds credentials or passport,
 * entity, distribution type and destination unit, and the rows to register.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.util.migracao.CadastroBensClienteDto;
import br.gov.pa.sispat.util.migracao.ConfiguracaoCadastroBensClienteDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface CadastroRemotoBensServicoLocal {

    public void cadastrarCompra(ConfiguracaoCadastroBensClienteDto configuracao, List<CadastroBensClienteDto> cadastrosDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public void cadastrarProducaoPropria(ConfiguracaoCadastroBensClienteDto configuracao, List<CadastroBensClienteDto> cadastrosDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public void cadastrarDoacao(ConfiguracaoCadastroBensClienteDto configuracao, List<CadastroBensClienteDto> cadastrosDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
}
