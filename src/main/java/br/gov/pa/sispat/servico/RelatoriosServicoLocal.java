/*
 * Declares the local EJB contract, implemented by RelatoriosServicoBean, for storing report files
 * and for listing, fetching, reading back and deleting them. Report types come from
 * TiposRelatorios, and results are returned either as Relatorio entities or as a
 * RelatorioUsuarioDto holding the file bytes.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.entity.Relatorio;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.relatorios.util.RelatorioUsuarioDto;
import br.gov.pa.sispat.util.negocio.TiposRelatorios;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.ejb.Local;

/**
 * Interface local do serviço de relatórios
 */
@Local
public interface RelatoriosServicoLocal {
	
	/**
	 * Stores the file bytes under a new report of the given type for the user's administrative
	 * entity.
	 */
	void cadastrar(TiposRelatorios tipo, 
			byte[]arquivo, 
			UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException,IOException;

	/**
	 * The implementation checks the report's entity against the session user before returning it.
	 */
	Relatorio buscarPorId(RelatorioUsuarioDto relatorioUsuarioDto) throws PassaportInvalidoException,NegocioException,
           SistemaException, InternalException;

	List<Relatorio> buscar(RelatorioUsuarioDto relatorioUsuarioDto) throws PassaportInvalidoException,NegocioException,
           SistemaException, InternalException;
	
	/**
	 * Returns the report's id, type and file bytes in one RelatorioUsuarioDto.
	 */
	RelatorioUsuarioDto buscarParaImpressao(Relatorio relatorio) throws PassaportInvalidoException,NegocioException,
           SistemaException, InternalException, FileNotFoundException, IOException;

	/**
	 * The implementation passes the stored report to verificarEntidadeDoUsuario before deleting
	 * it.
	 */
	void excluir(Relatorio relatorio) throws PassaportInvalidoException,NegocioException,
           SistemaException, InternalException;
}
