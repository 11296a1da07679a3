/*
 * Sends one HTML mail, with an optional file attachment, through an authenticated SMTP session.
 * enviarEmail fixes the order: getSession reads host and port from ConfiguracoesCDU, criarMensagem
 * sets addresses, headers, subject and date, adicionarConteudoEAnexo sets the multipart body, then
 * the message is saved and sent. Sender name, address, login and password come from this class's
 * private static fields. getConteudoEmailAdmin separately builds a fixed HTML body that a caller
 * can pass in as conteudo.
 */
package br.gov.pa.sispat.util.mail;

import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends one HTML message per call through the SMTP host of the settings, logging in as the sender account.
 * These static values are separate from the constants in ConfiguracoesEmail.
 */
public class EnviadorDeEmail {
	
	private static String SERVIDOR_SMTP 	= "mx.correio.example";
	
	private static String NOME_ENVIADOR 	= "Central de Envio";
	private static String LOGIN_ENVIADOR 	= "usuario.envio";
	private static String EMAIL_ENVIADOR 	= "usuario.envio@correio.example";
	private static String SENHA_ENVIADOR 	= "<SENHA>";
	
	public void enviarEmail(String assunto, String conteudo,String nomeDestinatario,String emailDestinatario,String arquivo) throws AddressException, MessagingException{
		Session session = getSession();
        Message message  = criarMensagem(session, assunto, nomeDestinatario, emailDestinatario);
        adicionarConteudoEAnexo(message,conteudo,nomeDestinatario,emailDestinatario,arquivo);
        // Updates the headers to match the multipart content set in the previous step, so it has
        // to run after adicionarConteudoEAnexo.
        message.saveChanges();
        Transport transport = null;
        try {
            transport = session.getTransport("smtp");
            // Transport.send is the static form, which connects with the session the message was
            // created on and so with the SMTP properties built in getSession.
            Transport.send(message);    
        }finally{
            transport.close();
        }
	}
	
	private Session getSession(){
        Session session = null;
        Properties props = new Properties();
        props.put("mail.smtp.host", ConfiguracoesCDU.getInstance().getServidorSmtp());
        // Stored as a String because Properties.getProperty returns null for values that are not
        // Strings.
        props.put("mail.smtp.port", String.valueOf(ConfiguracoesCDU.getInstance().getPortaSmtp()));
        props.put("mail.smtp.auth","true");
        // Session.getInstance makes a new session on each call, so a changed host or port in
        // ConfiguracoesCDU applies to the next send.
        session = Session.getInstance(props, new  Autenticador(LOGIN_ENVIADOR, SENHA_ENVIADOR));
        return session;
    }
	
	private Message criarMensagem(Session session, String assunto,String nomeDestinatario, String emailDestinatario) throws MessagingException, AddressException{
		MimeMessage message = new MimeMessage(session);
		Address enderecoRemetenteLabel 	= null;
		Address enderecoDestinatario 	= null;
		Address enderecoAdministrador 	= null;
		InternetAddress enderecoEnviador 	= null;
		
		try{
			enderecoDestinatario = new InternetAddress(emailDestinatario,nomeDestinatario);
			enderecoRemetenteLabel = new InternetAddress(EMAIL_ENVIADOR, NOME_ENVIADOR);
			enderecoEnviador = new InternetAddress(EMAIL_ENVIADOR, NOME_ENVIADOR);		
		}catch(UnsupportedEncodingException ex){
			throw new AddressException(ex.getMessage());
		}
		Address [] reply = new InternetAddress[1];
		reply[0] = enderecoRemetenteLabel;
		
		message.addRecipient(Message.RecipientType.TO, enderecoDestinatario);
        // The sender's own address gets a blind copy and is also the Reply-To, so both copies and
        // replies reach the sender account.
        message.addRecipient(Message.RecipientType.BCC, enderecoRemetenteLabel );
		message.setFrom(enderecoEnviador);
		message.setReplyTo(reply);
		message.addHeaderLine("Content-Type: text/html;  charset=\"ISO-8859-1\"");
        message.addHeaderLine("Content-Transfer-Encoding: quoted-printable");
        message.setSubject(assunto);
        message.setSentDate(new Date());
		return message;
	}
	
	private void adicionarConteudoEAnexo(Message message,String conteudo,String nomeDestinatario,String emailDestinatario,String arquivo) throws MessagingException, AddressException{
		// personalizarConteudo returns conteudo as given; the recipient name is not applied.
		conteudo = personalizarConteudo(conteudo,nomeDestinatario );	
		Multipart multipart = new MimeMultipart();		
		BodyPart messageBodyPartConteudo = new MimeBodyPart();
		messageBodyPartConteudo.setContent(conteudo,"text/html");
		multipart.addBodyPart(messageBodyPartConteudo);
		BodyPart messageBodyPartAnexo = new MimeBodyPart();
		// With arquivo null the multipart holds only the HTML part.
		if(arquivo != null){
			DataSource source = new FileDataSource(arquivo);
			messageBodyPartAnexo.setDataHandler(new DataHandler(source));	
			// The attachment is named after the last path element, so /tmp/relatorio.pdf is sent
			// as relatorio.pdf; FileDataSource reads the file only when the message is written, so
			// a missing path fails at send time.
			String nomeArquivo = new File(arquivo).getName();
			messageBodyPartAnexo.setFileName(nomeArquivo);
			multipart.addBodyPart(messageBodyPartAnexo);
		}
		message.setContent(multipart);
	}
	
	private String personalizarConteudo(String conteudo,String destinatario){
		return conteudo;
	}
	
	/**
	 * Returns a fixed HTML test body built the same way on every call; it takes no input and can
	 * be passed as conteudo to enviarEmail.
	 */
	public String getConteudoEmailAdmin(){
		StringBuilder conteudo = new StringBuilder();
		conteudo.append("<!DOCTYPE html PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN'>");
		conteudo.append("<html><head> <title>");
		conteudo.append("Teste de envio de e-mail para Demanda Familiar");
		conteudo.append("</title></head>");
		conteudo.append("<body>");
		conteudo.append("Caro Admin, <br> <br>");
		conteudo.append(	"Seu cadastro foi realizado com sucesso.  TRADUZIR <br />");
		conteudo.append("Seu número de inscrição é: ");
		conteudo.append("<br /> <br />");
		conteudo.append("Fórum Social Mundial");
		conteudo.append("</body></html>");
	    return conteudo.toString();
	}
	
}
