/*
 * Holds the JNDI names used to look up this application's facades and two facades of other
 * applications. Each local facade has a remote name and a local name, both built by concatenating
 * the private ear_name prefix. Remote names carry a jnp scheme with a fixed host and port 1099.
 * Local names have no scheme or host, so they resolve against whichever naming context performs
 * the lookup.
 */
package br.gov.pa.sispat.facade;

/**
 * Centralizador das localizações JNDI do EAR
 */
public final class LocalizacoesJndi {
	

	/**
	 * Prefix shared by all fourteen facade names below. For example, leilaoLocalFacade becomes
	 * ear_name + "/LeilaoFacadeBean/local", so changing this value moves every one of them at
	 * once.
	 */
	private static final String ear_name = "sispat-ear-1.0-SNAPSHOT";
	
	/**
	 * Holds only the text SISTEMAS_HOME, and nothing in this class reads it.
	 */
	public static final String sistemasHomeVar = "SISTEMAS_HOME";
	
	public static final String autenticacaoRemoteFacade = "jnp://app-server.example:1099/" + ear_name + "/AutenticacaoFacadeBean/remote";
	public static final String autenticacaoLocalFacade = ear_name + "/AutenticacaoFacadeBean/local";
	
	public static final String tabelaApoioRemoteFacade = "jnp://app-server.example:1099/" + ear_name + "/TabelaApoioFacadeBean/remote";
	public static final String tabelaApoioLocalFacade = ear_name + "/TabelaApoioFacadeBean/local";

	public static final String registroRemoteFacade = "jnp://app-server.example:1099/" + ear_name + "/RegistroFacadeBean/remote";
	public static final String registroLocalFacade = ear_name + "/RegistroFacadeBean/local";
	
	public static final String movimentacoesRemoteFacade = "jnp://app-server.example:1099/" + ear_name + "/MovimentacoesFacadeBean/remote";
	public static final String movimentacoesLocalFacade = ear_name + "/MovimentacoesFacadeBean/local";
	
	public static final String leilaoRemoteFacade = "jnp://app-server.example:1099/" + ear_name + "/LeilaoFacadeBean/remote";
	public static final String leilaoLocalFacade = ear_name + "/LeilaoFacadeBean/local";
	
	public static final String migracaoRemoteFacade = "jnp://app-server.example:1099/" + ear_name + "/MigracaoFacadeBean/remote";
	public static final String migracaoLocalFacade = ear_name + "/MigracaoFacadeBean/local";
	
	public static final String relatoriosRemoteFacade = "jnp://app-server.example:1099/" + ear_name + "/RelatoriosFacadeBean/remote";
	public static final String relatoriosLocalFacade = ear_name + "/RelatoriosFacadeBean/local";
	
	//Serviços
	public static final String nucleoPaRemoteFacade = "jnp://core-server.example:1099/nucleopa-ear-1.0/NucleoPAFacadeBean/remote";
	
	
	/**
	 * Like nucleoPaRemoteFacade, it points at a separately deployed application whose name is
	 * written out in full instead of using ear_name. No local counterpart is defined for either.
	 */
	public static final String controleAcessoRemoteFacade = "jnp://access-server.example:1099/controleacesso-ear-1.2/ControleAcessoFacadeBean/remote";

}
