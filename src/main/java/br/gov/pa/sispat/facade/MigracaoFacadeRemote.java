/*
 * Declares the remote operations that MigracaoFacadeBean implements. Batch registrations take a
 * ConfiguracaoCadastroBensClienteDto plus a list and return nothing. Lookups take an id or RP
 * number together with a passaporte string. Two operations create and receive a
 * TermoMovimentacaoDto. The batch registrations, excluirCompra and cadastrarTermoMovimentacao also
 * declare the unchecked NegocioUncheckedException.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.util.migracao.CadastroBensClienteDto;
import br.gov.pa.sispat.util.migracao.ConfiguracaoCadastroBensClienteDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Remote;

@Remote
public interface MigracaoFacadeRemote {

	/**
	 * The list is named cadastroPatriminioDto here and cadastrosDto in the bean. Parameter names
	 * play no part in matching, so both refer to the same argument.
	 */
	void cadastrarCompras(ConfiguracaoCadastroBensClienteDto configuracao,
			List<CadastroBensClienteDto> cadastroPatriminioDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	CompraDto buscarCompraPorId(
			Long idCompra, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * The only removal operation in this interface. It takes an id and passaporte rather than a
	 * DTO.
	 */
	void excluirCompra(Long idRegistro, String passaporte) throws PassaportInvalidoException,
	NegocioException, SistemaException, InternalException, NegocioUncheckedException;
	
	
	void cadastrarProducaoProprias(ConfiguracaoCadastroBensClienteDto configuracao,
			List<CadastroBensClienteDto> cadastroPatriminioDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	ProducaoPropriaDto buscarProducaoPropriaPorId(
			Long idProducaoPropria, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * EJBException is unchecked, so declaring it changes nothing for callers at compile time.
	 */
	void cadastrarDoacao(ConfiguracaoCadastroBensClienteDto configuracao,
			List<CadastroBensClienteDto> cadastroPatriminioDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, EJBException,
			NegocioUncheckedException;

	DoacaoDto buscarDoacaoPorId(
	Long idDoacao, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	TermoMovimentacaoDto cadastrarTermoMovimentacao(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Returns a TermoMovimentacaoDto, so a caller receives a result from the receiving step as
	 * well as from cadastrarTermoMovimentacao.
	 */
	TermoMovimentacaoDto receberTermoDeMovimentacao(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * Overloaded by parameter count. This form returns the Registro entity, while the
	 * three-argument form returns a RegistroDto and adds the onlyAtivos flag.
	 */
	Registro buscarRegistroPorRp(String numeroRp, String passaporte) throws PassaportInvalidoException,
	NegocioException, SistemaException, InternalException;
	
	RegistroDto buscarRegistroPorRp(String numeroRp, Boolean onlyAtivos, String passaporte) throws PassaportInvalidoException,
	NegocioException, SistemaException, InternalException;

	/**
	 * It is the only operation here without a passaporte parameter, and it takes an entity rather
	 * than a DTO.
	 */
	String sequenciaTeste(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
}
