/*
 * Stateless session bean that serves report-related requests through local and remote views,
 * forwarding each call unchanged to one of eight injected services covering stored reports, asset
 * records, evaluation committees, unserviceable-asset lists, purchases, write-offs, users and the
 * analytical inventory. No method catches, converts or inspects anything, so results and
 * exceptions are exactly the service's. The three methods returning byte[] pass back whatever
 * bytes the service produced, and like autorizarInventarioAnalitico they declare JasperReports,
 * SQL and IO exceptions. The bean holds no per-call state beyond its logger and service
 * references.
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
import br.gov.pa.sispat.servico.BaixaPatrimonioServicoLocal;
import br.gov.pa.sispat.servico.ComissaoAvaliacaoServicoLocal;
import br.gov.pa.sispat.servico.CompraServicoLocal;
import br.gov.pa.sispat.servico.InventarioAnaliticoServicoLocal;
import br.gov.pa.sispat.servico.RegistroServicoLocal;
import br.gov.pa.sispat.servico.RelacaoBensInserviveisServicoLocal;
import br.gov.pa.sispat.servico.RelatoriosServicoLocal;
import br.gov.pa.sispat.servico.UsuarioSispatServicoLocal;
import br.gov.prodepa.data.DataInvalidaException;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Remove;
import javax.ejb.Stateless;

import net.sf.jasperreports.engine.JRException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.annotation.ejb.LocalBinding;
import org.jboss.annotation.ejb.RemoteBinding;

@Stateless
@LocalBinding(jndiBinding = "sispat-ear-1.0-SNAPSHOT/RelatoriosFacadeBean/local")
@RemoteBinding(jndiBinding = "jnp://app-server.example:1099/sispat-ear-1.0-SNAPSHOT/RelatoriosFacadeBean/remote")
public class RelatoriosFacadeBean implements RelatoriosFacadeLocal,
		RelatoriosFacadeRemote {
	/**
	 * Shared by all instances and written to only by destroy and the two selection methods.
	 */
	private static Logger log = LogManager.getLogger(RelatoriosFacadeBean.class);
	
	/**
	 * Each method below uses exactly one of these container-injected references; this one backs
	 * the four methods working on Relatorio entities.
	 */
	@EJB
	private RelatoriosServicoLocal relatoriosServicoLocal;
	
	/**
	 * Backs buscarFichaCadastralPatrimonioPorRP, the search by location unit and
	 * gerarTermoDeResposabilidade.
	 */
	@EJB
	private RegistroServicoLocal registroServicoLocal;
	
	@EJB
	private ComissaoAvaliacaoServicoLocal comissaoAvaliacaoServicoLocal;
	/**
	 * Backs the seven RelacaoBensInserviveis operations plus selecionarTermoBaixa.
	 */
	@EJB
	private RelacaoBensInserviveisServicoLocal relacaobensinserviveisServico;
	
	@EJB
	private CompraServicoLocal compraServico;
	
	@EJB
	private BaixaPatrimonioServicoLocal baixaPatrimonioServico;
	
	/**
	 * Used only for the evaluator search, even though that search is keyed by a committee id.
	 */
	@EJB
	private UsuarioSispatServicoLocal usuarioSispatServico;
	
	@EJB
	private InventarioAnaliticoServicoLocal inventarioServicoLocal;
	
	/**
	 * Returns the Relatorio entity itself rather than a DTO, and the search below also returns a
	 * list of entities.
	 */
	public Relatorio buscarRelatorioPorId(RelatorioUsuarioDto relatorioUsuarioDto) 
	throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		return relatoriosServicoLocal.buscarPorId(relatorioUsuarioDto);
	}

	public List<Relatorio> buscarRelatorios(RelatorioUsuarioDto relatorioUsuarioDto) 
	throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		return relatoriosServicoLocal.buscar(relatorioUsuarioDto);
	}
	
	/**
	 * Runs the opposite way from the two searches: an entity goes in and a RelatorioUsuarioDto
	 * comes out, and of the four report methods only this one also declares IOException.
	 */
	public RelatorioUsuarioDto buscarRelatoriosParaImpressao(Relatorio relatorio) 
	throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, IOException {
		return relatoriosServicoLocal.buscarParaImpressao(relatorio);
	}
	
	public void excluirRelatorio(Relatorio relatorio) 
	throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		relatoriosServicoLocal.excluir(relatorio);
	}
	/**
	 * The Integer id, null included, goes to the user service unchanged.
	 */
	public List<UsuarioSispatDto> buscarAvaliadoresPorComissaoDeAvaliacao(Integer id_comissao)
	      throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		return usuarioSispatServico.buscarAvaliadoresPorComissaoDeAvaliacao(id_comissao);
	
	}
	
	/**
	 * Takes the same RegistroBuscasDto type as gerarInventarioAnalitico and goes to the same
	 * service, but returns nothing, so its outcome reaches the caller only through exceptions.
	 */
	@Override
	public void autorizarInventarioAnalitico(RegistroBuscasDto dto) throws PassaportInvalidoException, NegocioException,
	        SistemaException, InternalException, IOException, JRException, SQLException {
	    inventarioServicoLocal.autorizarInventarioAnalitico(dto);	    
    }
	
	/**
	 * The bytes come straight from the service; the facade neither checks them for null or
	 * emptiness nor copies them.
	 */
	@Override
	public byte[] gerarInventarioAnalitico(RegistroBuscasDto dto) throws PassaportInvalidoException, NegocioException,
	        SistemaException, InternalException, IOException, JRException, SQLException {
		 return inventarioServicoLocal.gerarInventarioAnalitico(dto);	    
	}
	
	@Override
	public FichaCadastralDto buscarFichaCadastralPatrimonioPorRP(RegistroBuscasDto dto) throws PassaportInvalidoException,
	        NegocioException, SistemaException, InternalException {
	    return registroServicoLocal.buscarFichaCadastralPorRP(dto);
	}
	
	@Override
	public List<RegistroDto> buscarRegistrosPorUnidadeLocalizacao(RegistroBuscasDto dto) throws PassaportInvalidoException,
	        NegocioException, SistemaException, InternalException {
		return registroServicoLocal.buscarPorUnidadeLocalizacao(dto);
	}
	
	@Override
	public List<ComissaoAvaliacaoDto> buscarComissaoParaRelatorio(ApoioBuscasDto dto) throws PassaportInvalidoException, NegocioException,
	        SistemaException, InternalException {
	    return comissaoAvaliacaoServicoLocal.buscarComissaoParaRelatorio(dto);
	}
	/**
	 * cadastrar, alterar, alterarGestor and receber each call their own service method with the
	 * DTO as given, and only receber also declares NegocioUncheckedException.
	 */
	public RelacaoBensInserviveisDto cadastrarRelacaoBensInserviveis(
			RelacaoBensInserviveisDto relacaobensinserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		return relacaobensinserviveisServico.cadastrar(relacaobensinserviveisDto);
	}

	@Override
	public RelacaoBensInserviveisDto alterarRelacaoBensInserviveis(
			RelacaoBensInserviveisDto relacaobensinserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		return relacaobensinserviveisServico.alterar(relacaobensinserviveisDto);
	}
	
	@Override
	public RelacaoBensInserviveisDto alterarRelacaoBensInserviveisGestor(
			RelacaoBensInserviveisDto relacaobensinserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		return relacaobensinserviveisServico.alterarGestor(relacaobensinserviveisDto);
	}

	@Override
	public RelacaoBensInserviveisDto receberRelacaoBensInserviveis(
			RelacaoBensInserviveisDto relacaobensinserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		return relacaobensinserviveisServico.receber(relacaobensinserviveisDto);
	}

	@Override
	public List<RelacaoBensInserviveisDto> buscarRelacaoBensInserviveis(
			RelatoriosBuscasDto relatoriosBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		return relacaobensinserviveisServico.buscar(relatoriosBuscasDto);
	}

	@Override
	public List<RelacaoBensInserviveisDto> buscarRelacaoBensInserviveisParaRecebimento(
			RelatoriosBuscasDto relatoriosBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		return relacaobensinserviveisServico.buscarParaRecebimento(relatoriosBuscasDto);
	}

	/**
	 * All three arguments pass through unchanged, so the service decides how retornarTermoInvalido
	 * affects the result; the return value is the TermoBaixa entity, not a DTO.
	 */
	@Override
	public TermoBaixa selecionarTermoBaixa(Long idTermo, UsuarioSispatDto usuario, boolean retornarTermoInvalido)
	        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
	    return relacaobensinserviveisServico.selecionarTermoBaixa(idTermo, usuario, retornarTermoInvalido);
	}

	@Override    
    public void excluirRelacaoBensInserviveis(RelacaoBensInserviveisDto relacaobensinserviveisDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		relacaobensinserviveisServico.excluir(relacaobensinserviveisDto);
	}
	
	/**
	 * Goes to the write-off service and declares DataInvalidaException, which it shares only with
	 * gerarRelatorioDeBensAdquiridos.
	 */
	@Override
	  public List<BensBaixadosDto> buscaBensBaixados(ApoioBuscasDto dto) throws SistemaException,
    InternalException, NegocioException, PassaportInvalidoException,
    DataInvalidaException {
    return baixaPatrimonioServico.buscaBensBaixados(dto);
  }
	
	@Override
	public byte[] gerarRelatorioDeBensAdquiridos(ApoioBuscasDto dto)
			throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException, JRException, SQLException,
			IOException, DataInvalidaException {
		return compraServico.gerarRelatorioDeBensAdquiridos(dto);
	}
	
	/**
	 * Uses the asset record service, not a report service, to produce the document bytes.
	 */
	@Override
    public byte[] gerarTermoDeResposabilidade(RegistroViewBuscasDto dto)
            throws NegocioException, SistemaException, InternalException,
            PassaportInvalidoException, JRException, SQLException, IOException {
        return registroServicoLocal.gerarTermoDeResposabilidade(dto);
    }

	@Remove
	public void destroy() {
		log.info("Bean CadastroFacadeBean destruido.");
	}

	/**
	 * Each selection method only logs, so calling one through its view has no effect beyond the
	 * log line.
	 */
	@Override
	public void selecionarLocal() {
		log.info( "--------> Facade TabelaApoioLocal selecionada" );
	}

	@Override
	public void selecionarRemote() {
		log.info( "--------> Facade TabelaApoioRemote selecionada" );
	}
}
