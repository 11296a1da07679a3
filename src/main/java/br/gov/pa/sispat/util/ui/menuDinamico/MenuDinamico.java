package br.gov.pa.sispat.util.ui.menuDinamico;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.faces.context.FacesContext;

import org.richfaces.component.html.HtmlPanelMenu;
import org.richfaces.component.html.HtmlPanelMenuGroup;
import org.richfaces.component.html.HtmlPanelMenuItem;

public abstract class MenuDinamico {
	
	private HtmlPanelMenu menu;
	
	/**
	 * Este metodo cria o componente html PanelMenu, que é o menu do cliente
	 * @return HtmlPanelMenu
	 */
	public HtmlPanelMenu getMenu(){
		// The menu is built once and cached. Later changes to groups, operations or
		// functionalities are not reflected in it.
		if(menu == null) {
			// variaveis auxiliares
			HtmlPanelMenuGroup grupoPanel = null;
			HtmlPanelMenuItem itemPanel = null;
	    	menu = (HtmlPanelMenu) getFacesContext().getApplication().createComponent("org.richfaces.PanelMenu");
			Iterator it = getGrupos().keySet().iterator();
			while(it.hasNext()) {
				Integer grupoKey = (Integer)it.next();
				Grupo grupo = getGrupos().get(grupoKey);
				// Must be set before getGrupoMenu and getItemMenu run, since both dereference ctx.
				grupo.setCtx(getFacesContext());
				if(grupo.getItens() != null && grupo.getItens().size() > 0) {
					Iterator itItens = grupo.getItens().keySet().iterator();
					while(itItens.hasNext()) {
						Integer itemKey = (Integer)itItens.next();
						Item item = grupo.getItens().get(itemKey);
						item.setCtx(getFacesContext());
						// An item appears only when its codigo is in the list for its own type. An
						// item whose type is neither of these two is never shown.
						if ((item.getTipoItem() == TipoItem.FUNCIONALIDADE
								&& getFuncionalidades().contains(item.getCodigo())))
						{
							grupoPanel = criaItemMenu(grupoKey, itemKey, grupoPanel, grupo, itemPanel, item);
						}
						if ((item.getTipoItem() == TipoItem.OPERACAO
								&& getOperacoes().contains(item.getCodigo()))) { 
							grupoPanel = criaItemMenu(grupoKey, itemKey, grupoPanel, grupo,
									itemPanel, item);
						}
						itemPanel = null;
					}
					// A group is added only if at least one item passed the checks, so empty
					// groups never appear. Resetting makes the next group start a new component.
					if(grupoPanel != null ) {
						menu.getChildren().add(grupoPanel);
						grupoPanel = null;
					}
				}
			}
		}
		return menu;
	}

	/**
	 * Este metodo efetua a criação dos items do menu
	 * @return o grupo do menu ao qual o item foi adicionado
	 */
	private HtmlPanelMenuGroup criaItemMenu(int idGrupo, int idItem,
			HtmlPanelMenuGroup grupoPanel, Grupo grupo,
			HtmlPanelMenuItem itemPanel, Item item) {
		// The group component is created lazily on the first allowed item. Ids come from the map
		// keys, e.g. group 2, item 10 gives "grupo_2" and "item_10".
		if(grupoPanel == null) {
			grupoPanel = grupo.getGrupoMenu();
			grupoPanel.setId("grupo_" + idGrupo);
		}
		itemPanel = item.getItemMenu();
		itemPanel.setId("item_" + idItem);
		grupoPanel.getChildren().add(itemPanel);
		return grupoPanel;
	}


	/**
	 * Obtem a lista de grupos
	 * @return TreeMap<Integer, Grupo> - Ordena a lista de grupos pela ordinal que foi inserida
	 */
	public abstract TreeMap<Integer, Grupo> getGrupos();
	
	/**
	 * Obtem a lista de operacoes que o cliente tem acesso
	 */
	public abstract List<String> getOperacoes();
	
	/**
	 * Obtem a lista de funcionalidades que o cliente tem acesso
	 */
	public abstract List<String> getFuncionalidades();
	
	/**
	 * Obtem a instancia do faces context
	 */
	public abstract FacesContext getFacesContext();
	
	
}
