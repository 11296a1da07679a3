/*
 * Builds a RichFaces modal panel in code for a conversation-scoped Seam component. teste1 creates
 * an output text with id "teste" showing the load flag, which it has just set to false. It then
 * creates a 100 by 100 panel with id "dynamicPanel", shown as soon as it renders, holding a close
 * button as a child, a header facet with title text, and a controls facet with a close image. Both
 * components are kept in fields and exposed through getters so a page can bind to them; the
 * getters return null until teste1 has run.
 */
package br.gov.pa.sispat.seam.testes;

import br.gov.pa.sispat.seam.AbstractSeam;

import javax.el.MethodExpression;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.context.FacesContext;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.richfaces.component.html.HtmlModalPanel;

@Scope(ScopeType.CONVERSATION)
@Name("modalTesteAction")
public class ModalTesteSeam extends AbstractSeam{

	private HtmlModalPanel htmlModalPanel;
	private HtmlOutputText htmlOutputText;
	private Boolean load;
	
	public HtmlModalPanel teste1(){
		load = false;
		htmlOutputText = (HtmlOutputText) FacesContext.getCurrentInstance().getApplication().createComponent(HtmlOutputText.COMPONENT_TYPE);
		htmlOutputText.setId("teste");
		
		htmlOutputText.setValue(load+"");
		
		FacesContext.getCurrentInstance().getApplication().createComponent("org.richfaces.ModalPanel");
		htmlModalPanel = (HtmlModalPanel) FacesContext.getCurrentInstance().getApplication().createComponent("org.richfaces.ModalPanel");
		htmlModalPanel = new HtmlModalPanel();
		htmlModalPanel.setId("dynamicPanel");
		htmlModalPanel.setWidth(100);
		htmlModalPanel.setHeight(100);
		htmlModalPanel.setShowWhenRendered(true);
		
		HtmlOutputText text = (HtmlOutputText) FacesContext.getCurrentInstance().getApplication().createComponent(HtmlOutputText.COMPONENT_TYPE);
		text.setValue("title");
		
		HtmlGraphicImage image = (HtmlGraphicImage) FacesContext.getCurrentInstance().getApplication().createComponent(HtmlGraphicImage.COMPONENT_TYPE);
		image.setValue("/images/close.png");
		// This script hides the panel by the id set above, so changing that id means changing this
		// string and the button's onclick too.
		image.setOnclick("Richfaces.hideModalPanel('dynamicPanel')");
		
		HtmlCommandButton button = (HtmlCommandButton) FacesContext.getCurrentInstance().getApplication().createComponent(HtmlCommandButton.COMPONENT_TYPE );
		button.setValue("Fechar");
		
		// The button's action is bound to inventarioAnaliticoAction.fechar, which takes no
		// parameters and returns a String outcome. The expression is resolved when the button is
		// clicked, not here.
		MethodExpression action = FacesContext.getCurrentInstance().getApplication().getExpressionFactory().createMethodExpression(FacesContext.getCurrentInstance().getELContext(),"#{inventarioAnaliticoAction.fechar}", String.class, new Class[]{});
		button.setActionExpression(action);
		button.setOnclick("Richfaces.hideModalPanel('dynamicPanel')");
		
		htmlModalPanel.getChildren().add(button);
		
		HtmlPanelGroup group = (HtmlPanelGroup) FacesContext.getCurrentInstance().getApplication().createComponent(HtmlPanelGroup.COMPONENT_TYPE);
		group.getChildren().add(image);
		
		// The modal panel draws the "header" facet in its title bar and the "controls" facet in
		// its top corner, which is where the close image goes.
		htmlModalPanel.getFacets().put("header", text);
		htmlModalPanel.getFacets().put("controls", group);
		
		
		System.out.println("Load:"+load);
		return htmlModalPanel;
	}

	public HtmlModalPanel getHtmlModalPanel() {
		return htmlModalPanel;
	}

	public HtmlOutputText getHtmlOutputText() {
		return htmlOutputText;
	}
}
