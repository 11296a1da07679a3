/*
 * Local EJB contract for purchase (Compra) operations. It covers registration with or without a
 * receipt (recebimento), bulk external registration, single and range (intervalo) edits and
 * deletions, lookups, and a report of acquired assets. Most operations carry the passport inside
 * the CompraDto. The bulk, lookup and delete-by-id calls take it as a separate argument instead.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.util.negocio.TipoCadastroExterno;
import br.gov.prodepa.data.DataInvalidaException;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.Local;

import net.sf.jasperreports.engine.JRException;

@Local
public interface CompraServicoLocal {

	/**
	 * Returns a CompraDto, whereas the registration without a receipt below returns nothing.
	 */
	CompraDto cadastrarComRecebimento(CompraDto compraDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
	
	void cadastrarSemRecebimento(CompraDto compraDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Registers a whole list of purchases against one receipt id. The passport is passed
	 * separately, and the TipoCadastroExterno value selects the kind of external registration.
	 */
	void cadastrarExterno(List<CompraDto> comprasDto, Long idRecebimento, String passaporte, TipoCadastroExterno tipoCadastroExterno) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	CompraDto alterar(CompraDto compraDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Range variant of alterar, operating on an interval of items described by the DTO.
	 */
	CompraDto alterarIntervalo(CompraDto compraDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	CompraDto buscarPorId(Long idBem, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Checks a range and hands back a CompraDto, separately from alterarIntervalo and
	 * excluirIntervalo.
	 */
	CompraDto validarIntervalo(CompraDto compra) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * Builds a CompraDto from a chosen receipt.
	 */
	CompraDto selecionarRecebimento(RecebimentoDto recebimentoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Deletes by asset id with an explicit passport, mirroring buscarPorId.
	 */
	void excluir(Long idBem, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	void excluirIntervalo(CompraDto compraDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * Returns the report as a byte array. The JRException, SQLException, IOException and
	 * DataInvalidaException clauses reflect the JasperReports generation and the date handling
	 * involved.
	 */
	byte[] gerarRelatorioDeBensAdquiridos(ApoioBuscasDto apoioBuscasDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException, JRException, SQLException, IOException, DataInvalidaException;

	
}
