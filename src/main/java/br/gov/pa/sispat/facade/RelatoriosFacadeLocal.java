/*
 * Defines the local EJB contract for report work: listing, loading and deleting Relatorio records,
 * producing report bytes, and creating, changing, receiving, searching and deleting
 * RelacaoBensInserviveisDto records. As an @Local view it is reachable only inside the same
 * application, and objects cross it by reference, not as copies. Every method except destroy and
 * selecionarLocal declares PassaportInvalidoException, NegocioException, SistemaException and
 * InternalException. The three byte[] methods and autorizarInventarioAnalitico also declare
 * JasperReports, JDBC and I/O exceptions.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.sispat.dto.ComissaoAvaliacaoDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.dto.relatorio.BensBaixadosDto;
import br.gov.pa.sispat.dto.relatorio.FichaCadastralDto;
import br.gov.pa.sispat.dto.relatorio.RelacaoBensInserviveisDto;
import br.gov.pa.sispat.entity.Relatorio;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.relatorios.util.RelatorioUsuarioDto;
import br.gov.prodepa.data.DataInvalidaException;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.Local;

import net.sf.jasperreports.engine.JRException;

@Local
public interface RelatoriosFacadeLocal {
	
	public List<Relatorio> buscarRelatorios(RelatorioUsuarioDto relatorioUsuarioDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * FileNotFoundException is a subclass of IOException, so a single IOException handler covers
	 * both.
	 */
	public RelatorioUsuarioDto buscarRelatoriosParaImpressao(Relatorio relatorio) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, FileNotFoundException, IOException;
	
	public void excluirRelatorio(Relatorio relatorio) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Takes the same RegistroBuscasDto and declares the same exceptions as
	 * gerarInventarioAnalitico, but returns nothing. Its outcome reaches the caller only as an
	 * exception or as a change to the DTO that was passed by reference.
	 */
	public void autorizarInventarioAnalitico(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, IOException, JRException, SQLException;
	
	/**
	 * Hands back raw bytes rather than a stream or file, so the caller decides how to store or
	 * send them. JRException ties the signature to the JasperReports engine.
	 */
	public byte[] gerarInventarioAnalitico(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, IOException, JRException, SQLException;
	
	public FichaCadastralDto buscarFichaCadastralPatrimonioPorRP(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public List<RegistroDto> buscarRegistrosPorUnidadeLocalizacao(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public List<ComissaoAvaliacaoDto> buscarComissaoParaRelatorio(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public RelacaoBensInserviveisDto cadastrarRelacaoBensInserviveis(RelacaoBensInserviveisDto relacaoBensInserviveisDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public RelacaoBensInserviveisDto alterarRelacaoBensInserviveis(RelacaoBensInserviveisDto relacaoBensInserviveisDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Has the same signature as alterarRelacaoBensInserviveis. The caller picks this variant by
	 * calling it; no parameter selects it.
	 */
	public RelacaoBensInserviveisDto alterarRelacaoBensInserviveisGestor(RelacaoBensInserviveisDto relacaoBensInserviveisDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * The only method in this interface that lists NegocioUncheckedException.
	 */
	public RelacaoBensInserviveisDto receberRelacaoBensInserviveis(RelacaoBensInserviveisDto relacaoBensInserviveisDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	public List<RelacaoBensInserviveisDto> buscarRelacaoBensInserviveis(RelatoriosBuscasDto relatoriosBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Takes the same RelatoriosBuscasDto type as buscarRelacaoBensInserviveis, so one criteria
	 * object can feed either search.
	 */
	public List<RelacaoBensInserviveisDto> buscarRelacaoBensInserviveisParaRecebimento(RelatoriosBuscasDto relatoriosBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Returns the TermoBaixa entity rather than a DTO. A boolean chooses the mode here, whereas
	 * the RelacaoBensInserviveis updates use a separate alterar...Gestor method.
	 */
	public TermoBaixa selecionarTermoBaixa(Long id, UsuarioSispatDto usuarioSispatDto, boolean isGestor) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public void excluirRelacaoBensInserviveis(RelacaoBensInserviveisDto relacaoBensInserviveisDto)throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Only this method and gerarRelatorioDeBensAdquiridos declare DataInvalidaException.
	 */
	public List<BensBaixadosDto> buscaBensBaixados(ApoioBuscasDto apoioBuscasDto) throws SistemaException, InternalException, NegocioException,
			PassaportInvalidoException, DataInvalidaException;

	public byte[] gerarRelatorioDeBensAdquiridos(ApoioBuscasDto apoioBuscaDto) throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException, JRException, SQLException, IOException, DataInvalidaException;

	public byte[] gerarTermoDeResposabilidade(RegistroViewBuscasDto registroViewBuscasDto) throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException, JRException, SQLException, IOException;
	
	/**
	 * RelatoriosFacadeRemote declares destroy with the same signature, so a class implementing
	 * both interfaces satisfies them with one method.
	 */
	public void destroy();
	
	/**
	 * Named differently from selecionarRemote in RelatoriosFacadeRemote, so a class implementing
	 * both views keeps a separate method for each.
	 */
	public void selecionarLocal();
	
}
