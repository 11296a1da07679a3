package br.gov.pa.sispat.util.configuracao;

import br.gov.prodepa.exception.SistemaException;

import com.thoughtworks.xstream.XStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * The Class ConfiguracoesCDU.
 */
public final class ConfiguracoesCDU {

	/** The instance. */
	private static volatile ConfiguracoesCDU instance;

	/** The unidade persistencia sispat. */
	private String unidadePersistenciaSispat;

	/** The indentificador aplicacao ca. */
	private Long indentificadorAplicacaoCA;

	/** The servico controle acesso. */
	private String servicoControleAcesso;

	/** The servico nucleo pa. */
	private String servicoNucleoPa;

	/** The limite intervalo cadastro. */
	private Integer limiteIntervaloCadastro;

	/** The limite intervalo alteracao. */
	private Integer limiteIntervaloAlteracao;

	/** The limite intervalo exclusao. */
	private Integer limiteIntervaloExclusao;

	/** The limite intervalo movimentacoes. */
	private Integer limiteIntervaloMovimentacoes;

	/** The limite retorno pesquisas patrimonios. */
	private Integer limiteRetornoPesquisasPatrimonios;

	/** The limite inventarios dia. */
	private Integer limiteInventariosDia;

	/** The grupos veiculos. */
	private List<Integer> gruposVeiculos;

	/** The classes veiculos. */
	private List<Integer> classesVeiculos;

	/** The entidades admins fisp. */
	private List<Long> entidadesAdminsFISP;

	/** The estado para. */
	private Long estadoPara;

	/** The municipio belem. */
	private Long municipioBelem;

	/** The perfis administrativos. */
	private List<Long> perfisAdministrativos;

	/** The perfis operacionais. */
	private List<Long> perfisOperacionais;

	/** The perfis gestores. */
	private List<Long> perfisGestores;

	/** The perfis agentes. */
	private List<Long> perfisAgentes;

	/** The paginas seguranca. */
	private List<String> paginasSeguranca;

	/** The paginas administrativas. */
	private List<String> paginasAdministrativas;

	/** The paginas operacionais. */
	private List<String> paginasOperacionais;

	/** The paginas gestor. */
	private List<String> paginasGestor;

	/** The paginas agente. */
	private List<String> paginasAgente;

	/** The PREFIX o_ locacao. */
	private static String PREFIXO_LOCACAO = "LOC";

	/** The PREFIX o_ cessao. */
	private static String PREFIXO_CESSAO = "CES";

	/** The PREFIX o_ emprestimo. */
	private static String PREFIXO_EMPRESTIMO = "EMP";

	/**
	 * Overwritten with the SISTEMAS_HOME value after every load, so any value for it in the XML is
	 * replaced.
	 */
	private String caminhoSistemasHome = null;
	
	/**
	 * Set only from the XML and false when the file omits it.
	 */
	private boolean debugMensagens;

	/** SMTP host and port through which util.mail.EnviadorDeEmail sends. */
	private String servidorSmtp;

	private Integer portaSmtp;
	
	
	/**
	 * Gets the single instance of ConfiguracoesCDU.
	 * 
	 * @return single instance of ConfiguracoesCDU
	 */
	public static ConfiguracoesCDU getInstance() {
		// No locking here. Two threads arriving before the first load ends may each read the file,
		// and the last to finish sets instance.
		if (instance == null) {
			try {
				// o construtor atribui a instância carregada do XML
				new ConfiguracoesCDU();
			} catch (Throwable e) {
				// Any failure lands here, including a missing file, unreadable XML or an error
				// thrown during deserialization.
				instance = ConfiguracoesCDU.getDefaultConfiguracoesCDU();
			}
		}
		return instance;
	}

	/**
	 * Gets the default configuracoes cdu.
	 * 
	 * @return the default configuracoes cdu
	 */
	private static ConfiguracoesCDU getDefaultConfiguracoesCDU() {
		return null;
	}

	/**
	 * Instantiates a new configuracoes cdu.
	 * 
	 * @throws IOException
	 *             the exception
	 * @throws SistemaException
	 */
	public ConfiguracoesCDU() throws IOException, SistemaException {

		// If SISTEMAS_HOME is unset, getenv returns null and the path below becomes
		// "null/sispat/sispat_configuracao.xml", so opening the file fails.
		String caminhoSistemasHome=System.getenv("SISTEMAS_HOME"); 
		
		String caminhoOrigem=System.getenv("SISTEMAS_HOME")+"/sispat/sispat_configuracao.xml";
		FileInputStream srcIE = new FileInputStream(caminhoOrigem);
		try {
			XStream xstream = new XStream();
			xstream.allowTypes(new Class[] { ConfiguracoesCDU.class });
			// XStream builds a separate object from the XML and leaves this one unfilled. That is why
			// values are stored on instance rather than this.
			ConfiguracoesCDU obj = (ConfiguracoesCDU) xstream.fromXML(srcIE);
			
			// Set after deserialization so the environment value always wins over the XML.
			obj.caminhoSistemasHome=caminhoSistemasHome;
			instance = obj;
		} finally {
			srcIE.close();
		}
	}

	/**
	 * Swaps the shared instance for a freshly parsed one and does not change the receiver. Callers
	 * holding the old reference keep the old values.
	 */
	public void reloadConfiguracoes() throws IOException {
		String caminhoOrigem = System.getenv("SISTEMAS_HOME")
				+ "/sispat/sispat_configuracao.xml";
		
		FileInputStream srcIE = new FileInputStream(caminhoOrigem);
		try {
			XStream xstream = new XStream();
			xstream.allowTypes(new Class[] { ConfiguracoesCDU.class });
			ConfiguracoesCDU obj = (ConfiguracoesCDU) xstream.fromXML(srcIE);
			
			// Read from the environment again, so a change to SISTEMAS_HOME since startup is reflected
			// here.
			obj.caminhoSistemasHome = System.getenv("SISTEMAS_HOME");
			instance = obj;
		} finally {
			srcIE.close();
		}
	}
  
	/**
	 * Gets the unidade persistencia sispat.
	 * 
	 * @return the unidadePersistenciaSispat
	 */
	public String getUnidadePersistenciaSispat() {
		return this.unidadePersistenciaSispat;
	}

	/**
	 * Gets the indentificador aplicacao ca.
	 * 
	 * @return the indentificadorAplicacaoCA
	 */
	public Long getIndentificadorAplicacaoCA() {
		return this.indentificadorAplicacaoCA;
	}

	/**
	 * Gets the grupos veiculos.
	 * 
	 * @return the grupos veiculos
	 */
	public List<Integer> getGruposVeiculos() {
		// The list held by the shared instance is returned as is, so changes made through it
		// affect every caller.
		return this.gruposVeiculos;
	}

	public List<Integer> getClassesVeiculos() {
		return this.classesVeiculos;
	}

	/**
	 * Gets the limite intervalo cadastro.
	 * 
	 * @return the limiteIntervaloCadastro
	 */
	public Integer getLimiteIntervaloCadastro() {
		return this.limiteIntervaloCadastro;
	}

	/**
	 * Gets the limite intervalo alteracao.
	 * 
	 * @return the limiteIntervaloAlteracao
	 */
	public Integer getLimiteIntervaloAlteracao() {
		return this.limiteIntervaloAlteracao;
	}

	/**
	 * Gets the limite intervalo exclusao.
	 * 
	 * @return the limiteIntervaloExclusao
	 */
	public Integer getLimiteIntervaloExclusao() {
		return this.limiteIntervaloExclusao;
	}

	/**
	 * Gets the limite intervalo movimentacoes.
	 * 
	 * @return the limiteIntervaloMovimentacoes
	 */
	public Integer getLimiteIntervaloMovimentacoes() {
		return this.limiteIntervaloMovimentacoes;
	}

	/**
	 * Gets the limite retorno pesquisas patrimonios.
	 * 
	 * @return the limiteRetornoPesquisasPatrimonios
	 */
	public Integer getLimiteRetornoPesquisasPatrimonios() {
		return this.limiteRetornoPesquisasPatrimonios;
	}

	/**
	 * Gets the perfis administrativos.
	 * 
	 * @return the perfisAdministrativos
	 */
	public List<Long> getPerfisAdministrativos() {
		return this.perfisAdministrativos;
	}

	/**
	 * Gets the perfis operacionais.
	 * 
	 * @return the perfisOperacionais
	 */
	public List<Long> getPerfisOperacionais() {
		return this.perfisOperacionais;
	}

	/**
	 * Gets the perfis gestores.
	 * 
	 * @return the perfisGestores
	 */
	public List<Long> getPerfisGestores() {
		return this.perfisGestores;
	}

	/**
	 * Gets the perfis agentes.
	 * 
	 * @return the perfisAgentes
	 */
	public List<Long> getPerfisAgentes() {
		return this.perfisAgentes;
	}

	/**
	 * Gets the paginas seguranca.
	 * 
	 * @return the paginasSeguranca
	 */
	public List<String> getPaginasSeguranca() {
		return this.paginasSeguranca;
	}

	/**
	 * Gets the paginas administrativas.
	 * 
	 * @return the paginas administrativas
	 */
	public List<String> getPaginasAdministrativas() {
		return this.paginasAdministrativas;
	}

	/**
	 * Gets the paginas operacionais.
	 * 
	 * @return the paginas operacionais
	 */
	public List<String> getPaginasOperacionais() {
		return this.paginasOperacionais;
	}

	/**
	 * Gets the paginas gestor.
	 * 
	 * @return the paginasGestor
	 */
	public List<String> getPaginasGestor() {
		return this.paginasGestor;
	}

	/**
	 * Gets the paginas agente.
	 * 
	 * @return the paginasAgente
	 */
	public List<String> getPaginasAgente() {
		return this.paginasAgente;
	}

	/**
	 * Gets the servico controle acesso.
	 * 
	 * @return the servicoControleAcesso
	 */
	public String getServicoControleAcesso() {
		return this.servicoControleAcesso;
	}

	/**
	 * Gets the servico nucleo pa.
	 * 
	 * @return the servicoNucleoPa
	 */
	public String getServicoNucleoPa() {
		return this.servicoNucleoPa;
	}

	/**
	 * Gets the entidades admins fisp.
	 * 
	 * @return the entidadesAdminsFISP
	 */
	public List<Long> getEntidadesAdminsFISP() {
		return this.entidadesAdminsFISP;
	}

	/**
	 * @return Returns the pREFIXO_LOCACAO.
	 */
	public static String getPREFIXO_LOCACAO() {
		// XStream does not serialize static fields, so the prefixes come from their initializers
		// and never from the configuration file.
		return ConfiguracoesCDU.PREFIXO_LOCACAO;
	}

	/**
	 * @return Returns the pREFIXO_CESSAO.
	 */
	public static String getPREFIXO_CESSAO() {
		return ConfiguracoesCDU.PREFIXO_CESSAO;
	}

	/**
	 * @return Returns the pREFIXO_EMPRESTIMO.
	 */
	public static String getPREFIXO_EMPRESTIMO() {
		return ConfiguracoesCDU.PREFIXO_EMPRESTIMO;
	}

	/**
	 * @return the limiteInventariosDia
	 */
	public Integer getLimiteInventariosDia() {
		return this.limiteInventariosDia;
	}

	/**
	 * @return the municipioBelem
	 */
	public Long getMunicipioBelem() {
		return this.municipioBelem;
	}

	/**
	 * @return the estadoPara
	 */
	public Long getEstadoPara() {
		return this.estadoPara;
	}

	public String getCaminhoSistemasHome() {
		return caminhoSistemasHome;
	}

	public boolean isDebugMensagens() {
		return debugMensagens;
	}

	public String getServidorSmtp() {
		return servidorSmtp;
	}

	public Integer getPortaSmtp() {
		return portaSmtp;
	}

}
