/*
 * Plain stand-in for RichFaces 3's org.richfaces.component.html.HtmlPanelMenu (RichFaces is not
 * served by any registry): a JSF component whose children are the menu groups, with no renderer.
 */
package org.richfaces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlPanelMenu extends UIComponentBase {

	public static final String COMPONENT_TYPE = "org.richfaces.PanelMenu";

	public static final String COMPONENT_FAMILY = "org.richfaces.PanelMenu";

	@Override
	public String getFamily() {
		return COMPONENT_FAMILY;
	}
}
