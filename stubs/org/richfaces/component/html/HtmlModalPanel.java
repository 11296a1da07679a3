/*
 * Plain stand-in for RichFaces 3's org.richfaces.component.html.HtmlModalPanel (RichFaces is not
 * served by any registry): a JSF component holding the properties the code sets, with no renderer.
 */
package org.richfaces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlModalPanel extends UIComponentBase {

	public static final String COMPONENT_TYPE = "org.richfaces.ModalPanel";

	public static final String COMPONENT_FAMILY = "org.richfaces.ModalPanel";

	private int width;

	private int height;

	private boolean showWhenRendered;

	@Override
	public String getFamily() {
		return COMPONENT_FAMILY;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isShowWhenRendered() {
		return showWhenRendered;
	}

	public void setShowWhenRendered(boolean showWhenRendered) {
		this.showWhenRendered = showWhenRendered;
	}
}
