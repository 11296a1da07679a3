/*
 * Holds one menu entry: its label, an EL action string, the action's expected return type, a code
 * and a TipoItem. getItemMenu builds a new RichFaces PanelMenuItem with the label. It binds the
 * item to a method expression compiled from the action through ctx's EL context. The code and
 * TipoItem fields are only stored here for callers to read. setCtx must be called before
 * getItemMenu.
 */
package br.gov.pa.sispat.util.ui.menuDinamico;

import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import org.richfaces.component.html.HtmlPanelMenuItem;

/**
 * Esta classe reprensenta os items de cada grupo do menu
 */
public class Item {
	
	/**
	 * Replaced on every getItemMenu call, so each call yields a separate component.
	 */
	private HtmlPanelMenuItem itemMenu;
	private FacesContext ctx;
	private String label;
	private String action;
	/**
	 * Passed as the expected return type when the action is compiled. For example,
	 * "#{bean.listar}" with String.class expects listar to return a String.
	 */
	private Class tipoRetorno;
	private String codigo;
	private TipoItem tipoItem;
	
	public Item(String label, String action, Class tipoRetorno, String codigo, TipoItem tipoItem) {
		super();
		this.label = label;
		this.action = action;
		this.tipoRetorno = tipoRetorno;
		this.codigo = codigo;
		this.tipoItem = tipoItem;
	}
	
    /**
     * Este metodo cria o componente html MenuItem
     * @return HtmlPanelMenuItem
     */
    public HtmlPanelMenuItem getItemMenu() {
	
    	// A null ctx makes this call throw NullPointerException.
    	Application app = ctx.getApplication();
    	/*Associa as classes e os métodos a action correspondente*/
		itemMenu = (HtmlPanelMenuItem) app.createComponent("org.richfaces.PanelMenuItem");
		
		itemMenu.setLabel(label);
		
		// An empty parameter-type array means the action method is resolved as taking no
		// arguments.
		Class classes[] = {};
		
		MethodExpression actionExpression = app.getExpressionFactory().createMethodExpression(
				ctx.getELContext(),
				action,
				tipoRetorno,
				classes);
		
		// The compiled expression is invoked when the item is activated. A malformed action string
		// fails earlier, when the expression is created.
		itemMenu.setActionExpression(actionExpression);
		
		return itemMenu;
    }

	public void setItemMenu(HtmlPanelMenuItem itemMenu) {
		this.itemMenu = itemMenu;
	}

	public FacesContext getCtx() {
		return ctx;
	}

	public void setCtx(FacesContext ctx) {
		this.ctx = ctx;
	}

	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}

	public Class getTipoRetorno() {
		return tipoRetorno;
	}

	public void setTipoRetorno(Class tipoRetorno) {
		this.tipoRetorno = tipoRetorno;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public TipoItem getTipoItem() {
		return tipoItem;
	}

	public void setTipoItem(TipoItem tipoItem) {
		this.tipoItem = tipoItem;
	}
}
