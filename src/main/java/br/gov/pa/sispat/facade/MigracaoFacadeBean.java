/*
 * Migrates asset data into the system through a stateless session bean that serves the remote
 * migration interface. Each interface method is a one-line delegation to an injected service.
 * Batch registrations of compras, produção própria and doações pass a configuration and a list of
 * CadastroBensClienteDto to CadastroRemotoBensServicoLocal. Lookups by id pass the id and a
 * passaporte string to the service for that type. Termo de movimentação calls go to
 * termomovimentacaoServico, and RP lookups go to registroServico. The bean keeps no state of its
 * own between calls, only the container-injected service references.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.sispat.dto.CessaoDto;
import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.dto.LocacaoDto;
import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.servico.CadastroRemotoBensServicoLocal;
import br.gov.pa.sispat.servico.CessaoServicoLocal;
import br.gov.pa.sispat.servico.CompraServicoLocal;
import br.gov.pa.sispat.servico.DoacaoServicoLocal;
import br.gov.pa.sispat.servico.LocacaoServicoLocal;
import br.gov.pa.sispat.servico.ProducaoPropriaServicoLocal;
import br.gov.pa.sispat.servico.RegistroServicoLocal;
import br.gov.pa.sispat.servico.SequenciaTermosServicoLocal;
import br.gov.pa.sispat.servico.TermoMovimentacaoServicoLocal;
import br.gov.pa.sispat.util.migracao.CadastroBensClienteDto;
import br.gov.pa.sispat.util.migracao.ConfiguracaoCadastroBensClienteDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;

import org.apache.commons.lang.NotImplementedException;

@Stateless
public class MigracaoFacadeBean implements MigracaoFacadeLocal, MigracaoFacadeRemote {

	/**
	 * Used by both buscarRegistroPorRp overloads.
	 */
	@EJB
	private RegistroServicoLocal registroServico;

	/**
	 * Receives all three batch registrations: compras, produção própria and doação.
	 */
	@EJB
	private CadastroRemotoBensServicoLocal cadastroRemotoBensServicoLocal;

	/**
	 * Backs both buscarCompraPorId and excluirCompra.
	 */
	@EJB
	private CompraServicoLocal compraServico;
	
	@EJB 
	private ProducaoPropriaServicoLocal producaoPropriaServico;
	
	@EJB
	private DoacaoServicoLocal doacaoServico;

	@EJB
	private CessaoServicoLocal cessaoServico;

	@EJB
	private LocacaoServicoLocal locacaoServico;
	
	/**
	 * Serves both cadastrarTermoMovimentacao and receberTermoDeMovimentacao.
	 */
	@EJB
	private TermoMovimentacaoServicoLocal termomovimentacaoServico;
	
	/**
	 * Within this class, only sequenciaTeste uses it.
	 */
	@EJB
	private SequenciaTermosServicoLocal sequenciaTermosServicoLocal;
	
	
	@Override
	public void cadastrarCompras(
			ConfiguracaoCadastroBensClienteDto configuracao,
			List<CadastroBensClienteDto> cadastrosDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		// Hands the configuration and the full list to cadastrarCompra in a single call. The
		// facade does no checking of its own, so a null or empty list reaches the service
		// unchanged.
		cadastroRemotoBensServicoLocal.cadastrarCompra(
				configuracao, cadastrosDto);
	}
	
	@Override
	public CompraDto buscarCompraPorId(Long idCompra, String passaporte) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		return compraServico.buscarPorId(idCompra, passaporte);
	}

	@Override
	public void excluirCompra(Long idRegistro, String passaporte) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		// The id arrives under the name idRegistro and is passed together with the passaporte to
		// compraServico.excluir.
		compraServico.excluir(idRegistro, passaporte);
	}
	
	@Override
	public void cadastrarProducaoProprias(
			ConfiguracaoCadastroBensClienteDto configuracao,
			List<CadastroBensClienteDto> cadastrosDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		// Same single-call handoff as cadastrarCompras, with the list unchanged.
		cadastroRemotoBensServicoLocal.cadastrarProducaoPropria(
				configuracao, cadastrosDto);
	}

	@Override
	public ProducaoPropriaDto buscarProducaoPropriaPorId(
			Long idPatrimonio, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		return producaoPropriaServico.buscarPorId(idPatrimonio, passaporte);
	}
	
	/**
	 * EJBException is unchecked, so listing it in the throws clause adds no obligation for
	 * callers.
	 */
	@Override
	public void cadastrarDoacao(
			ConfiguracaoCadastroBensClienteDto configuracao,
			List<CadastroBensClienteDto> cadastrosDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, EJBException,
			NegocioUncheckedException {

		cadastroRemotoBensServicoLocal
				.cadastrarDoacao(configuracao, cadastrosDto);

	}
	
	@Override
	public DoacaoDto buscarDoacaoPorId(Long idPatrimonio, String passaporte) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		return doacaoServico.buscarPorId(idPatrimonio, passaporte);
	}

	public CessaoDto cadastrarCessao(CadastroBensClienteDto cessaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		throw new NotImplementedException();
	}

	public CessaoDto buscarCessaoPorId(Long idSequencial, String passaporte) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		return cessaoServico.buscarPorId(idSequencial, passaporte);
	}

	public LocacaoDto cadastrarLocacao(CadastroBensClienteDto locacaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		throw new NotImplementedException();
	}

	public LocacaoDto alterarLocacao(CadastroBensClienteDto locacaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		throw new NotImplementedException();
	}

	/**
	 * Like buscarCessaoPorId, it is declared by neither implemented interface, and it forwards to
	 * locacaoServico.
	 */
	public LocacaoDto buscarLocacaoPorId(Long idSequencial, String passaporte) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		return locacaoServico.buscarPorId(idSequencial, passaporte);
	}

	@Override
	public TermoMovimentacaoDto cadastrarTermoMovimentacao(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {
		// Returns whatever DTO the service produces, so the caller should use the returned one
		// rather than the argument.
		return termomovimentacaoServico.cadastrar(termoMovimentacaoDto);
	}	

	@Override
	public TermoMovimentacaoDto receberTermoDeMovimentacao(TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		return termomovimentacaoServico.receberTermoDeMovimentacao(termoMovimentacaoDto);

	}

	/**
	 * Unlike the overload below, it returns the Registro entity rather than a DTO. When it is
	 * called through the remote interface, the result reaches the caller by value.
	 */
	@Override
	public Registro buscarRegistroPorRp(String numeroRp, String passaporte) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		return registroServico.buscarRegistroPorRp(numeroRp, passaporte);
	}

	@Override
	public RegistroDto buscarRegistroPorRp(String numeroRp, Boolean onlyAtivos, String passaporte)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// onlyAtivos is passed straight through, and the result comes back as a RegistroDto.
		return registroServico.buscarRegistroPorRp(numeroRp, onlyAtivos, passaporte);
	}

	/**
	 * Takes an EntidadeAdministrativa entity and returns the string from
	 * obterNumeroLaudoAvaliacao. No passaporte is involved.
	 */
	@Override
	public String sequenciaTeste(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		return sequenciaTermosServicoLocal.obterNumeroLaudoAvaliacao(entidadeAdministrativa);
	}
	
	/**
	 * Writes a line to standard output and returns a fixed text. It uses no injected service and
	 * is declared by neither interface.
	 */
	public String select()
	{
		System.out.println("Facade selecionada");
		return "facade selecionada";
	}
}
