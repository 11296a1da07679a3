/*
 * Declares the local EJB contract that RelacaoBensInserviveisServicoBean implements. It covers
 * creating, changing, receiving, searching and deleting records, and selecting a write-off term.
 * Each method carries a passport, either inside a DTO or inside the UsuarioSispatDto, and the
 * implementation resolves it to the session user before anything else.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.dto.relatorio.RelacaoBensInserviveisDto;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * Interface local do serviço da Relação de Bens Inservíveis.
 */
@Local
public interface RelacaoBensInserviveisServicoLocal {

	/**
	 * Returns the persisted record as a DTO, with a sequence-assigned term number; it also moves
	 * the term's assets to ENCAMINHADO_PARA_LEILAO.
	 */
	RelacaoBensInserviveisDto cadastrar(
			RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	RelacaoBensInserviveisDto alterar(
			RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	RelacaoBensInserviveisDto alterarGestor(
			RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * The only method here that also declares NegocioUncheckedException.
	 */
	RelacaoBensInserviveisDto receber(
			RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * The implementation restricts results to the session user's administrative entity.
	 */
	List<RelacaoBensInserviveisDto> buscar(
			RelatoriosBuscasDto relatoriosBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	List<RelacaoBensInserviveisDto> buscarParaRecebimento(
			RelatoriosBuscasDto relatoriosBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Returns the TermoBaixa entity, not a DTO; validar decides whether business checks run.
	 */
	TermoBaixa selecionarTermoBaixa(Long idTermo,
			UsuarioSispatDto usuarioSispatDto, boolean validar)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Returns nothing; the term's assets go back to BAIXADO before the record is deleted.
	 */
	void excluir(RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
}
