/*
 * Plain stand-in for RichFaces 3's org.richfaces.component.html.HtmlPanelMenuGroup (RichFaces is
 * not served by any registry): a JSF component whose children are the menu items, with no
 * renderer.
 */
package org.richfaces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlPanelMenuGroup extends UIComponentBase {

	public static final String COMPONENT_TYPE = "org.richfaces.PanelMenuGroup";

	public static final String COMPONENT_FAMILY = "org.richfaces.PanelMenuGroup";

	private String label;

	private String iconCollapsed;

	private String iconExpanded;

	@Override
	public String getFamily() {
		return COMPONENT_FAMILY;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIconCollapsed() {
		return iconCollapsed;
	}

	public void setIconCollapsed(String iconCollapsed) {
		this.iconCollapsed = iconCollapsed;
	}

	public String getIconExpanded() {
		return iconExpanded;
	}

	public void setIconExpanded(String iconExpanded) {
		this.iconExpanded = iconExpanded;
	}
}
