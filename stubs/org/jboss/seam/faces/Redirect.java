/*
 * Plain stand-in for Seam 2's org.jboss.seam.faces.Redirect (Seam is not served by any registry).
 * There is no browser to send: the view stays recorded for the host to read.
 */
package org.jboss.seam.faces;

public class Redirect {

	private static final Redirect INSTANCE = new Redirect();

	private String viewId;

	public static Redirect instance() {
		return INSTANCE;
	}

	public String getViewId() {
		return viewId;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}

	/**
	 * Redirects to the view: here the view id is only kept, for the host to show and reset.
	 */
	public void execute() {
	}
}
