/*
 * Builds a fixed vertical menu of four groups for MenuDinamico, supplies the current FacesContext,
 * and takes the operation list from the logged-in user injected by Seam. Each call to getGrupos
 * builds a fresh map, keyed 1 to 4, so the groups come out in ascending key order. Inside each
 * group, items are numbered from 1. Each item carries a label, an EL method expression or a view
 * path, the String result type, a code string and the FUNCIONALIDADE kind.
 */
package br.gov.pa.sispat.seam.sessao;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.sispat.util.ui.menuDinamico.Grupo;
import br.gov.pa.sispat.util.ui.menuDinamico.Item;
import br.gov.pa.sispat.util.ui.menuDinamico.MenuDinamico;
import br.gov.pa.sispat.util.ui.menuDinamico.TipoItem;

import java.util.List;
import java.util.TreeMap;

import javax.faces.context.FacesContext;

import org.jboss.seam.annotations.In;

public class MenuVerticalSeam extends MenuDinamico {

	/**
	 * Seam injects this from the context variable "userLoggedIn". getOperacoes reads it without a
	 * null check, so it must be set whenever the menu asks for operations.
	 */
	@In(value = "userLoggedIn")
	private UsuarioDto usuarioDto;

	@Override
	public FacesContext getFacesContext() {
		return FacesContext.getCurrentInstance();
	}

	@Override
	public TreeMap<Integer, Grupo> getGrupos() {
		// A TreeMap keeps the groups sorted by their Integer key whatever the insertion order.
		// Keys 1 to 4 set the display order, and nothing is cached between calls.
		TreeMap<Integer, Grupo> grupos = new TreeMap<Integer, Grupo>();
		// primeiro grupo
		Grupo g1 = new Grupo("../../images/ico_pessoa.gif",
				"../../images/ico_pessoa.gif", "Pessoa");
		// The fourth argument is a code string. The codes here do not follow the item order; for
		// example, "Serviço" below uses "1" while "Tipo de Serviço" uses "12".
		Item i1 = new Item("Pessoa Física", "#{pessoaFisicaAction.newInstanceLista}", String.class,
				"2", TipoItem.FUNCIONALIDADE);
		g1.adicionarItem(1, i1);

		Item i2 = new Item("Pessoa Jurídica", "#{pessoaJuridicaAction.newInstanceLista}", String.class,
				"3", TipoItem.FUNCIONALIDADE);
		g1.adicionarItem(2, i2);
		grupos.put(1, g1);

		// segundo grupo
		Grupo g2 = new Grupo("../../images/ico_recebimento.gif",
				"../../images/ico_recebimento.gif", "Proposta");
		Item i3 = new Item("Manter Proposta Pessoa Física", "#{propostaPessoaFisicaAction.newInstanceList}",
				String.class, "4", TipoItem.FUNCIONALIDADE);
		g2.adicionarItem(1, i3);

		Item i4 = new Item("Manter Proposta Pessoa Jurídica", "#{propostaPessoaJuridicaAction.newInstanceList}",
				String.class, "5", TipoItem.FUNCIONALIDADE);
		g2.adicionarItem(2, i4);

		grupos.put(2, g2);
		
		// terceiro grupo
		Grupo g3 = new Grupo("../../images/ico_recebimento.gif",
				"../../images/ico_recebimento.gif", "Contratos");
		Item i5 = new Item("Manter Contrato Cliente", "#{contratoClienteAction.newInstanceLista}",
				String.class, "6", TipoItem.FUNCIONALIDADE);
		g3.adicionarItem(1, i5);

		Item i6 = new Item("Manter Contrato Fornecedor", "#{contratoFornecedorAction.newInstanceLista}",
				String.class, "7", TipoItem.FUNCIONALIDADE);
		g3.adicionarItem(2, i6);

		grupos.put(3, g3);

		// quarto grupo
		Grupo g4 = new Grupo("../../images/ico_tabelas.gif",
				"../../images/ico_tabelas.gif", "Tabelas de Apoio");
		Item i8 = new Item("Tipo de Serviço", "#{tipoServicoAction.newInstanceLista}",
				String.class, "12", TipoItem.FUNCIONALIDADE);
		g4.adicionarItem(1, i8);

		Item i9 = new Item("Serviço", "#{servicoAction.newInstanceLista}",
				String.class, "1", TipoItem.FUNCIONALIDADE);
		g4.adicionarItem(2, i9);

		Item i10 = new Item("Localização", "#{localizacaoAction.newInstanceLista}",
				String.class, "14", TipoItem.FUNCIONALIDADE);
		g4.adicionarItem(3, i10);

		// This item gives a view path instead of an EL method expression as its target.
		Item i11 = new Item("Modalidade de Licitação", "/seguranca/modalidade_licitacao/modalidade_licitacao_lista.xhtml",
				String.class, "15", TipoItem.FUNCIONALIDADE);
		g4.adicionarItem(4, i11);
		
		Item i12 = new Item("Bem Móvel", "#{bemMovelAction.newInstanceLista}",
				String.class, "99", TipoItem.FUNCIONALIDADE);
		g4.adicionarItem(5, i12);

		Item i13 = new Item("Relatórios", "",
				String.class, "99", TipoItem.FUNCIONALIDADE);
		g4.adicionarItem(6, i13);

		Item i14 = new Item("Contas", "",
				String.class, "99", TipoItem.FUNCIONALIDADE);
		g4.adicionarItem(7, i14);
		
		
		grupos.put(4, g4);

		

		
		return grupos;
	}

	@Override
	public List<String> getOperacoes() {
		// Returns whatever list the injected user holds; the user's operations come straight from
		// the DTO with no copy or filtering.
		return usuarioDto.getOperacoes();
	}

    @Override
    public List<String> getFuncionalidades() {
       return null;
    }
}
