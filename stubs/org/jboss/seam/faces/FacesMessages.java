/*
 * Plain stand-in for Seam 2's org.jboss.seam.faces.FacesMessages (Seam is not served by any
 * registry). It collects the messages that the page would show, with each #{messages.key} replaced by
 * the text of the key in the messages bundle, as Seam does; the host reads and clears them.
 */
package org.jboss.seam.faces;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.application.FacesMessage;

import org.hibernate.validator.InvalidValue;

/**
 * One list of messages for the session, in the order they were added. Messages of invalid values
 * belong to the control of their property.
 */
public class FacesMessages {

	private static final FacesMessages INSTANCE = new FacesMessages();

	private static final Pattern MESSAGE_KEY = Pattern.compile("#\\{messages\\.([\\w.]+)\\}");

	private final List<FacesMessage> messages = new ArrayList<FacesMessage>();

	private final Map<FacesMessage, String> controlIds = new IdentityHashMap<FacesMessage, String>();

	public static FacesMessages instance() {
		return INSTANCE;
	}

	/**
	 * An information message.
	 */
	public void add(String message) {
		add(FacesMessage.SEVERITY_INFO, message);
	}

	public void add(FacesMessage.Severity severity, String message, Object... params) {
		String text = interpolate(message);
		messages.add(new FacesMessage(severity, text, text));
	}

	private static String interpolate(String message) {
		if (message == null) {
			return null;
		}
		Matcher key = MESSAGE_KEY.matcher(message);
		StringBuffer text = new StringBuffer();
		while (key.find()) {
			key.appendReplacement(text, Matcher.quoteReplacement(ResourceBundle.getBundle("messages").getString(key.group(1))));
		}
		return key.appendTail(text).toString();
	}

	/**
	 * A warning for each invalid value, on the control of its property.
	 */
	public void addToControls(InvalidValue[] invalidValues) {
		for (InvalidValue invalidValue : invalidValues) {
			FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_WARN, invalidValue.getMessage(),
					invalidValue.getMessage());
			messages.add(message);
			controlIds.put(message, invalidValue.getPropertyName());
		}
	}

	/**
	 * Every message added since the last clear, in order.
	 */
	public List<FacesMessage> getCurrentMessages() {
		return new ArrayList<FacesMessage>(messages);
	}

	/**
	 * The control (property name) a message belongs to, or null for a global message.
	 */
	public String getControlId(FacesMessage message) {
		return controlIds.get(message);
	}

	public void clear() {
		messages.clear();
		controlIds.clear();
	}
}
