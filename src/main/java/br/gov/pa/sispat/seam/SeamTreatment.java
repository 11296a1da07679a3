/*
 * Session-scoped Seam component that turns any Throwable from an action into JSF messages. tratar
 * checks types in order. Business exceptions become warnings, or messages bound to controls when
 * invalid values exist. System and internal exceptions become errors. EJB rollback exceptions are
 * unwrapped by the exact class of their cause. Anything else gets a fatal message. The
 * ConfiguracoesCDU debug flag picks whether each Erro is shown through toString or only its
 * getMensagem text. Some unexpected failures also mail a stack-trace report built by
 * enviarEmailErroFatal and getConteudoEmail.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.mail.EnviadorDeEmail;
import br.gov.prodepa.exception.ErrorTrace;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.InternalUncheckedException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.retorno.Erro;

import java.io.Serializable;
import java.util.Date;

import javax.ejb.EJBTransactionRolledbackException;
import javax.faces.application.FacesMessage;
import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.persistence.PersistenceException;

import org.hibernate.exception.GenericJDBCException;
import org.hibernate.exception.SQLGrammarException;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.faces.Redirect;

@Name("SeamTreatment")
@Scope(ScopeType.SESSION)
public class SeamTreatment implements Serializable {

	private static final long serialVersionUID = 6580322749089854331L;

	private static final String ERRO_NAO_CONTROLADO = "Desculpe. Ocorreu uma falha no sistema.";

	/**
	 * Taken from the current Seam context when the object is built; every add* method writes
	 * through it.
	 */
	public FacesMessages facesMessages = FacesMessages.instance();

	/**
	 * Converte a exceção adquirida em mensagens do contex.
	 */
	public void tratar(Throwable throwable) {
		if (throwable instanceof NegocioException) {
			NegocioException ne = (NegocioException) throwable;
			ErrorTrace.print(ne);
			// A non-empty invalid-values array is attached to the form controls. A null or empty
			// one falls back to showing each attached Erro as a warning.
			if (ne.getRetorno().getInvalidValues() != null) {
				if (ne.getRetorno().getInvalidValues().length > 0) {
					facesMessages.addToControls(ne.getRetorno().getInvalidValues());
				}else{
					for (Erro erro : ne.getRetorno().obterAnexos()) {
						// Debug mode shows the full toString of each Erro; otherwise only its user
						// message is shown.
						if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
							addWarningMessage(erro.toString());
						}else{
							addWarningMessage(erro.getMensagem());
						}
					}
				}
			} else {
				for (Erro erro : ne.getRetorno().obterAnexos()) {	
					if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
						addWarningMessage(erro.toString());
					}else{
						addWarningMessage(erro.getMensagem());
					}
				}
			}
		} else if (throwable instanceof SistemaException) {
			// System failures are shown at error severity, with no invalid-values handling.
			SistemaException se = (SistemaException) throwable;
			ErrorTrace.print(se);

			for (Erro erro : se.getRetorno().obterAnexos()) {
				if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
					addErrorMessage(erro.toString());
				}else{
					addErrorMessage(erro.getMensagem());
				}
			}
		} else if (throwable instanceof InternalException) {
			InternalException ie = (InternalException) throwable;
			ErrorTrace.print(ie);

			for (Erro erro : ie.getRetorno().obterAnexos()) {
				if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
					addErrorMessage(erro.toString());
				}else{
					addErrorMessage(erro.getMensagem());
				}
			}
		}else if (throwable instanceof NegocioUncheckedException){
			// Handled like NegocioException, but the stack trace is printed directly.
			NegocioUncheckedException ne = (NegocioUncheckedException) throwable;
			ne.printStackTrace();
			ErrorTrace.getStringTraceError(ne);

			if (ne.getRetorno().getInvalidValues() != null) {
				if (ne.getRetorno().getInvalidValues().length > 0) {
					facesMessages.addToControls(ne.getRetorno().getInvalidValues());
				}else{
					for (Erro erro : ne.getRetorno().obterAnexos()) {
						if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
							addWarningMessage(erro.toString());
						}else{
							addWarningMessage(erro.getMensagem());
						}
					}
				}
			} else {
				for (Erro erro : ne.getRetorno().obterAnexos()) {	
					if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
						addWarningMessage(erro.toString());
					}else{
						addWarningMessage(erro.getMensagem());
					}
				}
			}
		}else if(throwable instanceof EJBTransactionRolledbackException){		
			// The comparison uses getClass with ==, so only the exact class matches and subclasses
			// fall through to the later branches.
			if(((EJBTransactionRolledbackException)throwable).getCausedByException().getClass() ==   NegocioUncheckedException.class){
				NegocioUncheckedException ne = (NegocioUncheckedException) ((EJBTransactionRolledbackException) throwable).getCausedByException();
				ne.printStackTrace();
				if (ne.getRetorno().getInvalidValues() != null) {
					if (ne.getRetorno().getInvalidValues().length > 0) {
						facesMessages.addToControls(ne.getRetorno().getInvalidValues());
					}else{
						for (Erro erro : ne.getRetorno().obterAnexos()) {
							if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
								addWarningMessage(erro.toString());
							}else{
								addWarningMessage(erro.getMensagem());
							}
						}
					}
				} else {
					for (Erro erro : ne.getRetorno().obterAnexos()) {	
						if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
							addWarningMessage(erro.toString());
						}else{
							addWarningMessage(erro.getMensagem());
						}
					}
				}
			}else if(((EJBTransactionRolledbackException)throwable).getCausedByException().getClass() ==  InternalUncheckedException.class){
				// Internal failures wrapped in a rollback are shown as warnings, with the same
				// invalid-values handling as business failures.
				InternalUncheckedException ne = (InternalUncheckedException) ((EJBTransactionRolledbackException) throwable).getCausedByException();
				ne.printStackTrace();
				if (ne.getRetorno().getInvalidValues() != null) {
					if (ne.getRetorno().getInvalidValues().length > 0) {
						facesMessages.addToControls(ne.getRetorno().getInvalidValues());
					}else{
						for (Erro erro : ne.getRetorno().obterAnexos()) {
							if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
								addWarningMessage(erro.toString());
							}else{
								addWarningMessage(erro.getMensagem());
							}
						}
					}
				} else {
					for (Erro erro : ne.getRetorno().obterAnexos()) {	
						if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
							addWarningMessage(erro.toString());
						}else{
							addWarningMessage(erro.getMensagem());
						}
					}
				}
			}else if (throwable.getCause() instanceof PersistenceException) {
				if(throwable.getCause().getCause() instanceof SQLGrammarException){
					SQLGrammarException ne = (SQLGrammarException) throwable.getCause().getCause();
					System.out.println("Falha no banco de dados.");
					ne.printStackTrace();			
					
					if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
						addErrorMessage("Falha no banco de dados.");
					}else{
						addErrorMessage("Falha no banco de dados.");
					}	
				}else if (throwable.getCause().getCause() instanceof GenericJDBCException) {
					GenericJDBCException ne = (GenericJDBCException) throwable.getCause().getCause();
					System.out.println("GenericJDBCException : Falha na conexao com o banco");
					ne.printStackTrace();						
					
					if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
						addErrorMessage("Ocorreu uma falha na conexão com o banco de dados");
					}else{
						addErrorMessage("Ocorreu uma falha na conexão com o banco de dados");
					}					
				}else{
					if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
						addFatalMessage(ERRO_NAO_CONTROLADO);	
					}else{
						addFatalMessage("Desculpe. Ocorreu uma falha no sistema.");
						
					}
					throwable.printStackTrace();
				}
			}else if(((EJBTransactionRolledbackException)throwable).getCausedByException().getClass() ==  GenericJDBCException.class){
				GenericJDBCException ne = (GenericJDBCException) ((EJBTransactionRolledbackException) throwable).getCausedByException();
				System.out.println("Falha na conexao com o banco");
				ne.printStackTrace();
				
				if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
					addErrorMessage("Ocorreu uma falha na conexão com o banco de dados");
				}else{
					addErrorMessage("Ocorreu uma falha na conexão com o banco de dados");
				}	
			}else{
				// Remaining rollback causes send the email report and show the fatal message, with
				// no redirect.
				enviarEmailErroFatal(throwable);
				if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
					addFatalMessage(ERRO_NAO_CONTROLADO);	
				}else{
					addFatalMessage("Desculpe. Ocorreu uma falha no sistema.");
					
				}
				throwable.printStackTrace();
			}
		}else {
			// Any other throwable sends the email only when debug messages are off, always adds
			// the fatal message, then redirects to the error view.
			if(!ConfiguracoesCDU.getInstance().isDebugMensagens()){
				enviarEmailErroFatal(throwable);
			}
			if(ConfiguracoesCDU.getInstance().isDebugMensagens()){
				addFatalMessage(ERRO_NAO_CONTROLADO);	
			}else{
				addFatalMessage("Desculpe. Ocorreu uma falha no sistema.");
				
			}
			Redirect.instance().setViewId("/seguranca/erro/erro.xhtml");
			Redirect.instance().execute();
			throwable.printStackTrace();
		}
	}
	
	/**
	 * Single path for all severities; the four helpers below only fix the severity.
	 */
	public void addMessage(FacesMessage.Severity severity, String message) {
		facesMessages.add(severity, message);
	}
	
	public void addFatalMessage(String message) {
		addMessage(FacesMessage.SEVERITY_FATAL, message);
	}
	
	public void addErrorMessage(String message) {
		addMessage(FacesMessage.SEVERITY_ERROR, message);
	}
	
	public void addWarningMessage(String message) {
		addMessage(FacesMessage.SEVERITY_WARN, message);
	}

	public void addInfoMessage(String message) {
		addMessage(FacesMessage.SEVERITY_INFO, message);
	}
	
	private void enviarEmailErroFatal(Throwable throwable) {		
		try {
			// The report lists the cause, the class and every stack frame, with frames joined by
			// newline and tab inside the HTML body.
			StringBuffer sb = new StringBuffer();
			sb.append("CAUSE: " + throwable.getCause() + "<br />");
			sb.append("CLASS: " + throwable.getClass() + "<br />");
			sb.append("StackTrace >>>>>>>> <br /> <br />");
			for (StackTraceElement st : throwable.getStackTrace()) {
				sb.append("\n\t" + st);
			}
			sb.append("<br /> <<<<<<<<<<<<<");

			EnviadorDeEmail enviador = new EnviadorDeEmail();
			// Passes a fixed subject, the HTML body from getConteudoEmail and fixed sender and
			// recipient values.
			enviador.enviarEmail("ErrorTrace Sispat", getConteudoEmail(sb
					.toString()), "SispatAdmin", "suporte@mail.example", null);
		} catch (AddressException e) {
			addFatalMessage("Ocorreu um erro não controlado.");
		} catch (MessagingException e) {
			addFatalMessage("Ocorreu um erro não controlado.");
		}
	}

	/**
	 * Wraps the trace in a minimal HTML 4.01 page headed by the current server time in
	 * Date.toString form.
	 */
	public String getConteudoEmail(String trace) {
		StringBuilder conteudo = new StringBuilder();
		
		conteudo.append("<!DOCTYPE html PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN'>");
		conteudo.append("<html><head> <title>");
		conteudo.append("Ocorrência de falha :: Sispat");
		conteudo.append("</title></head>");
		conteudo.append("<body>");
		conteudo.append("DATA: ");
		conteudo.append(new Date().toString());
		conteudo.append("<br /> <br />");
		conteudo.append(trace);
		conteudo.append("</body></html>");

		return conteudo.toString();
	}
}
