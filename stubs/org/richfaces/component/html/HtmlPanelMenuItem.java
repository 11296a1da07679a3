/*
 * Plain stand-in for RichFaces 3's org.richfaces.component.html.HtmlPanelMenuItem (RichFaces is
 * not served by any registry): a JSF command (its action expression) with a label, no renderer.
 */
package org.richfaces.component.html;

import javax.faces.component.UICommand;

public class HtmlPanelMenuItem extends UICommand {

	public static final String COMPONENT_TYPE = "org.richfaces.PanelMenuItem";

	private String label;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
