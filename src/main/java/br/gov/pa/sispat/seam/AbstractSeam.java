package br.gov.pa.sispat.seam;

import br.gov.pa.controleacesso.facade.ControleAcessoFacadeRemote;
import br.gov.pa.nucleopa.facade.NucleoPAFacadeRemote;
import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.facade.AutenticacaoFacadeLocal;
import br.gov.pa.sispat.facade.LeilaoFacadeLocal;
import br.gov.pa.sispat.facade.MovimentacoesFacadeLocal;
import br.gov.pa.sispat.facade.RegistroFacadeLocal;
import br.gov.pa.sispat.facade.RelatoriosFacadeLocal;
import br.gov.pa.sispat.facade.TabelaApoioFacadeLocal;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.prodepa.locator.BusinessFactory;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;

public abstract class AbstractSeam {

	/**
	 * Seam injects this from the session before each call. Because it is required, calling an
	 * action while it is absent from the session fails before the method body runs.
	 */
	@In(required = true, scope = ScopeType.SESSION)
	protected SessionInformationsDto sessionInformations;

	/**
	 * Deve-se usar esse SeamTreatment para tratar as mensagens de erro ou
	 * sucesso para o jsf.
	 */
	protected SeamTreatment seamTreatment = new SeamTreatment();

	/**
	 * Built from the runtime class, so log entries carry the concrete subclass name.
	 */
	protected Logger log = LogManager.getLogger(this.getClass());

	protected Boolean failValidation = false;

	/**
	 * Paging state stays null until a view sets it.
	 */
	protected Integer rowCount;

	protected Integer pageNumber;

	private AutenticacaoFacadeLocal autenticacaoFacadeLocal;

	private TabelaApoioFacadeLocal tabelaApoioFacadeLocal;

	private RegistroFacadeLocal registroFacadeLocal;

	private MovimentacoesFacadeLocal movimentacoesServicoLocal;

	private RelatoriosFacadeLocal relatoriosFacadeLocal;
	
	private LeilaoFacadeLocal leilaoFacadeLocal;
	
	private NucleoPAFacadeRemote nucleoPAFacade;
	
	private ControleAcessoFacadeRemote controAcessoFacadeRemote;

	private boolean isActiveConversation() {
		return true;
	}

	protected AutenticacaoFacadeLocal getAutenticacaoFacade() {
		try {
			// Every call repeats the proxy lookup. The field is overwritten and never read first,
			// so it only holds the latest result. Any Throwable from the lookup is logged and
			// yields null, so callers must check the result before use. The other facade getters
			// follow the same rule.
			autenticacaoFacadeLocal = (AutenticacaoFacadeLocal) BusinessFactory
					.getProxy("sispat-ear-1.0-SNAPSHOT/AutenticacaoFacadeBean/local");
		} catch (Throwable e) {
			log.error("Falha ao obter AutenticacaoFacadeBean/local", e);
			return null;
		}
		return autenticacaoFacadeLocal;
	}

	protected TabelaApoioFacadeLocal getTabelaApoioFacade() {
		try {
			tabelaApoioFacadeLocal = (TabelaApoioFacadeLocal) BusinessFactory.getProxy("sispat-ear-1.0-SNAPSHOT/TabelaApoioFacadeBean/local");
		} catch (Throwable e) {
			log.error("Falha ao obter TabelaApoioFacadeBean/local", e);
			return null;
		}
		return tabelaApoioFacadeLocal;
	}

	protected RegistroFacadeLocal getRegistroFacade() {
		try {
			registroFacadeLocal = (RegistroFacadeLocal) BusinessFactory
					.getProxy("sispat-ear-1.0-SNAPSHOT/RegistroFacadeBean/local");
		} catch (Throwable e) {
			log.error("Falha ao obter RegistroFacadeBean/local", e);
			return null;
		}
		return registroFacadeLocal;
	}

	protected MovimentacoesFacadeLocal getMovimentacoesFacade() {
		try {
			movimentacoesServicoLocal = (MovimentacoesFacadeLocal) BusinessFactory
					.getProxy("sispat-ear-1.0-SNAPSHOT/MovimentacoesFacadeBean/local");
		} catch (Throwable e) {
			log.error("Falha ao obter MovimentacoesFacadeBean/local", e);
			return null;
		}
		return movimentacoesServicoLocal;
	}

	/**
	 * @return the relatoriosFacadeLocal
	 */
	protected RelatoriosFacadeLocal getRelatoriosFacadeLocal() {
		try {
			relatoriosFacadeLocal = (RelatoriosFacadeLocal) BusinessFactory
					.getProxy("sispat-ear-1.0-SNAPSHOT/RelatoriosFacadeBean/local");
		} catch (Throwable e) {
			log.error("Falha ao obter RelatoriosFacadeBean/local", e);
			return null;
		}
		return relatoriosFacadeLocal;
	}

	protected LeilaoFacadeLocal getLeilaoFacadeLocal() {
		try {
			leilaoFacadeLocal = (LeilaoFacadeLocal) BusinessFactory
					.getProxy("sispat-ear-1.0-SNAPSHOT/LeilaoFacadeBean/local");
		} catch (Throwable e) {
			log.error("Falha ao obter LeilaoFacadeBean/local", e);
			return null;
		}
		return leilaoFacadeLocal;
	}

	protected NucleoPAFacadeRemote getNucleoPAFacade() {
		try {
			// The JNDI name comes from ConfiguracoesCDU rather than a fixed string.
			nucleoPAFacade = (NucleoPAFacadeRemote)BusinessFactory
					.getProxy(ConfiguracoesCDU.getInstance().getServicoNucleoPa());
		} catch (Throwable e) {
			log.error("Falha ao obter o servico do NucleoPA", e);
			return null;
		}
		return nucleoPAFacade;
	}

	protected ControleAcessoFacadeRemote getControleAcessoFacadeRemote() {
		try {
			// Also resolved by a configured name.
			controAcessoFacadeRemote = (ControleAcessoFacadeRemote)BusinessFactory
					.getProxy(ConfiguracoesCDU.getInstance().getServicoControleAcesso());
		} catch (Throwable e) {
			log.error("Falha ao obter o servico de controle de acesso", e);
			return null;
		}
		return controAcessoFacadeRemote;
	}

	/**
	 * @return the rowCount
	 */
	public Integer getRowCount() {
		return rowCount;
	}

	/**
	 * @param rowCount
	 *            the rowCount to set
	 */
	public void setRowCount(Integer rowCount) {
		this.rowCount = rowCount;
	}

	/**
	 * @return the pageNumber
	 */
	public Integer getPageNumber() {
		return pageNumber;
	}

	/**
	 * @param pageNumber
	 *            the pageNumber to set
	 */
	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

}
