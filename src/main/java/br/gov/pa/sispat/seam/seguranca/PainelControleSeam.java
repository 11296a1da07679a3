/*
 * Configuration panel action. It keeps the ConfiguracoesCDU instance taken when the component is
 * created, lets the user reload the settings, and exposes them to the panel view through getter
 * and setter.
 */
package br.gov.pa.sispat.seam.seguranca;

import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.Create;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("painelControleAction")

public class PainelControleSeam extends AbstractSeam{
	
	private ConfiguracoesCDU configuracoes;
	
	private static final String START_PAGE = "/configuracoes/painel/painel_configuracoes.seam";
	private static final String FORM_PAGE = "/configuracoes/painel/painel_configuracoes.seam";
	
	/**
	 * Runs once when Seam creates the component, so configuracoes is set before reload uses it.
	 */
	@Create
	public void begin() {
		configuracoes = ConfiguracoesCDU.getInstance();
	}
	
	@Begin(join = true)
	public String reload() {
		try {
			
			System.out.println(configuracoes.isDebugMensagens());
			System.out.println("Reload......");
			// After reloading, the instance is fetched again so the field points at the current
			// settings. The start page is returned even when reloading failed.
			configuracoes.reloadConfiguracoes();
			configuracoes = ConfiguracoesCDU.getInstance();
			System.out.println(configuracoes.isDebugMensagens());
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return START_PAGE;
	}
	
	/**
	 * Ends the conversation before redirecting, so the panel opens in a fresh conversation.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		return START_PAGE;
	}

	@End(beforeRedirect = true)
	public void formConversation() {
		
	}

	
	
	public ConfiguracoesCDU getConfiguracoes() {
		return configuracoes;
	}

	public void setConfiguracoes(ConfiguracoesCDU configuracoes) {
		this.configuracoes = configuracoes;
	}
	
}
