/*
 * Holds a group's label, its collapsed and expanded icons, and its items ordered by an integer
 * key. getGrupoMenu builds a RichFaces PanelMenuGroup from the label and icons only; adding item
 * components as children is left to the caller. setCtx must be called before getGrupoMenu.
 */
package br.gov.pa.sispat.util.ui.menuDinamico;

import java.util.TreeMap;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import org.richfaces.component.html.HtmlPanelMenuGroup;

/**
 * Representa o grupo de items do menu
 */
public class Grupo {

	private HtmlPanelMenuGroup grupoMenu;
	
	/**
	 * Created lazily by adicionarItem, so getItens returns null until the first item is added. The
	 * TreeMap keeps keys ascending, so items come back in order.
	 */
	private TreeMap<Integer, Item> itens;
	private FacesContext ctx;
	private String iconeRecolher;
	private String iconeExpandir;
	private String label;
	
	public Grupo(String iconeRecolher, String iconeExpandir, String label) {
		super();
		this.iconeRecolher = iconeRecolher;
		this.iconeExpandir = iconeExpandir;
		this.label = label;
	}
	
	public void adicionarItem(Integer ordem, Item item) {
		if(itens == null) {
			itens = new TreeMap<Integer, Item>();
		}
		// A repeated order replaces the earlier item. Adding two items under order 2 keeps only
		// the second.
		itens.put(ordem, item);
	}
	
    /**
     * Este metodo cria o componente html MenuGroup
     * @return HtmlPanelMenuGroup
     */
    public HtmlPanelMenuGroup getGrupoMenu() {
	
    	// ctx is null until setCtx runs, and then this call throws NullPointerException.
    	Application app = ctx.getApplication();
	
		// Each call creates a new component and overwrites grupoMenu, so a value given to
		// setGrupoMenu is replaced on the next call.
		grupoMenu = (HtmlPanelMenuGroup) app.createComponent("org.richfaces.PanelMenuGroup");
		grupoMenu.setIconCollapsed(iconeRecolher);
		grupoMenu.setIconExpanded(iconeExpandir);
		grupoMenu.setLabel(label);
		
		return grupoMenu;
    }
    
	public void setGrupoMenu(HtmlPanelMenuGroup grupoMenu) {
		this.grupoMenu = grupoMenu;
	}
	public TreeMap<Integer, Item> getItens() {
		return itens;
	}
	public void setItens(TreeMap<Integer, Item> itens) {
		this.itens = itens;
	}
	
	public FacesContext getCtx() {
		return ctx;
	}

	public void setCtx(FacesContext ctx) {
		this.ctx = ctx;
	}
	public String getIconeRecolher() {
		return iconeRecolher;
	}
	public void setIconeRecolher(String iconeRecolher) {
		this.iconeRecolher = iconeRecolher;
	}
	public String getIconeExpandir() {
		return iconeExpandir;
	}
	public void setIconeExpandir(String iconeExpandir) {
		this.iconeExpandir = iconeExpandir;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
