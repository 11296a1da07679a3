/*
 * Builds a RichFaces modal panel and an output text as JSF components, once per HTTP session, for
 * pages to bind to through bindDto. The constructor assembles the panel. It adds a close button
 * whose server action is inventarioAnaliticoAction.fechar, a "title" header facet, and a controls
 * facet holding a close image. Both the button and the image also hide the panel in the browser by
 * its id. The load flag is read only during construction, so setLoad afterwards changes neither
 * the text nor whether the panel shows when rendered.
 */
package br.gov.pa.sispat.dto;

import javax.el.MethodExpression;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.context.FacesContext;

import org.apache.commons.lang.NotImplementedException;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.richfaces.component.html.HtmlModalPanel;

@Name("bindDto")
@Scope(ScopeType.SESSION)
public class BindDto extends AbstractSispatDto{
	
	private HtmlModalPanel htmlModalPanel;
	private HtmlOutputText htmlOutputText;
	
	
	private Boolean load = false;

    /**
     * Needs a current FacesContext, since every component and the method expression come from it;
     * outside a JSF request getCurrentInstance returns null, and the first call here then throws
     * NullPointerException.
     */
    public BindDto() {
        htmlOutputText = (HtmlOutputText) FacesContext.getCurrentInstance().getApplication().createComponent("javax.faces.HtmlOutputText");
        htmlOutputText.setId("teste");
        // load already holds false from its initializer, so the text value is the string "false"
        // and the panel below starts hidden.
        htmlOutputText.setValue(load +"");

        htmlModalPanel = (HtmlModalPanel) FacesContext.getCurrentInstance().getApplication().createComponent("org.richfaces.ModalPanel");
        htmlModalPanel.setId("dynamicPanel");
        htmlModalPanel.setWidth(100);
        htmlModalPanel.setHeight(100);
        htmlModalPanel.setShowWhenRendered(load);
   
      
        // painel modal
        HtmlOutputText text = (HtmlOutputText) FacesContext.getCurrentInstance().getApplication().createComponent("javax.faces.HtmlOutputText");
        text.setValue("title");

        HtmlGraphicImage image = (HtmlGraphicImage) FacesContext.getCurrentInstance().getApplication().createComponent("javax.faces.HtmlGraphicImage");
        image.setValue("/images/close.png");
        // The script names "dynamicPanel", the id set on the panel above; renaming one without the
        // other leaves both close controls with no effect in the browser.
        image.setOnclick("Richfaces.hideModalPanel('dynamicPanel')");


        // botão
        HtmlCommandButton button = (HtmlCommandButton) FacesContext.getCurrentInstance().getApplication().createComponent("javax.faces.HtmlCommandButton");
        button.setValue("Fechar");
        
   
        
        MethodExpression action = FacesContext.getCurrentInstance().getApplication().getExpressionFactory().createMethodExpression(
                FacesContext.getCurrentInstance().getELContext(),
                 "#{inventarioAnaliticoAction.fechar}", String.class, new Class[]{});
        
        
         	button.setActionExpression(action);

        button.setOnclick("Richfaces.hideModalPanel('dynamicPanel')");


        
      // add button        
        htmlModalPanel.getChildren().add(button);

      // add close image to controls facet
      HtmlPanelGroup group = (HtmlPanelGroup) FacesContext.getCurrentInstance().getApplication().createComponent("javax.faces.HtmlPanelGroup");
      group.getChildren().add(image);

        htmlModalPanel.getFacets().put("header", text);
        htmlModalPanel.getFacets().put("controls", group);

    System.out.println("Load:"+load);
    }

    /**
     * Any caller of getId gets a NotImplementedException.
     */
    public String getId() {
    	throw new NotImplementedException("O dto não possui um id.");
    }

	public HtmlModalPanel getHtmlModalPanel() {
		return htmlModalPanel;
	}

	public void setHtmlModalPanel(HtmlModalPanel htmlModalPanel) {
		this.htmlModalPanel = htmlModalPanel;
	}

	public HtmlOutputText getHtmlOutputText() {
		return htmlOutputText;
	}

	public void setHtmlOutputText(HtmlOutputText htmlOutputText) {
		this.htmlOutputText = htmlOutputText;
	}

	public Boolean getLoad() {
		return load;
	}

	public void setLoad(Boolean load) {
		this.load = load;
	}

}
