/*
 * Drives the pages that create, edit, delete, receive and print movement terms within one Seam
 * conversation. A formConversation method resets state and sets the movement type. Searches then
 * either fill registrosLista for adicionar to pick from, or wrap results straight into the
 * internal or external add list; idsRegistrosSelecionados records each taken registro so later
 * searches exclude it. Single removals park unsaved movements in the removed lists or delete saved
 * ones through the registro facade, and cadastrar or alterar send the lists inside
 * termoMovimentacaoDto. The type, plus isParaReceber for RetornoEmprestimo and RetornoPorCessao,
 * decides the list side, the form and the list view.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.converter.UnidadeLocalizacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoUnidadeExterna;
import br.gov.pa.sispat.util.data.DataUtil;
import br.gov.pa.sispat.util.list.ListDtoUtil;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.ui.combos.TipoDestinoMovimentacaoExterna;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.ReportUtil;
import br.gov.prodepa.report.TipoRelatorio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;
import org.jboss.seam.faces.FacesMessages;

/**
 * Conversation scope keeps every field, including the private idsRegistrosSelecionados and
 * destinoMovimentacaoExterna, alive across the requests of one conversation. Pages reach the
 * component under the name termoMovimentacaoAction.
 */
@Scope(ScopeType.CONVERSATION)
@Name("termoMovimentacaoAction")
public class TermoMovimentacaoSeam extends AbstractSeam {
		
	/**
	 * The term being built or edited. Seam injects it from the context before each call, creating
	 * it if absent, and outjects it after. Replacing the reference, as limpar and the print
	 * methods do, is therefore what the pages see next.
	 */
	@In(create = true, required = false) @Out(required = false)
	TermoMovimentacaoDto termoMovimentacaoDto;
	
	/**
	 * Holds the term the facade returns after cadastrar or a receive call, under its own context
	 * name. limpar replaces termoMovimentacaoDto right after saving, so the print methods read the
	 * saved id from here while showPanelGrid is true.
	 */
	@In(create = true, required = false, value = "termoMovimentacaoDto_temp") @Out(required = false, value= "termoMovimentacaoDto_temp")
	TermoMovimentacaoDto termoMovimentacaoDto_temp;
	
	/**
	 * Outjected so the page can show the registro last picked by adicionar or by the selecionar
	 * methods.
	 */
	@In(create = true, required = false) @Out(required = false)
	RegistroDto registroDto;
	
	/**
	 * Injected only; selecionaUnidadeDestino and selecionaUnidadeOrigem copy whatever unit the
	 * page bound here into the term.
	 */
	@In(create = true, required = false)
	UnidadeLocalizacaoDto unidadeLocalizacaoDto;	
	
	/**
	 * Search filter, filled by the page and completed by each buscar method. Most searches replace
	 * it with a fresh instance afterwards through limparRegistroBuscaDto, so old criteria do not
	 * carry into the next search.
	 */
	@In(create = true, required = false) @Out(required = false)
	RegistroBuscasDto registroBuscasDto;
	
	/**
	 * Movements to add when the term is of an internal type, exposed to the page as a DataModel.
	 * cadastrar and alterar send this list to the facade; for edits, inicializarTermo points it at
	 * the term's own list.
	 */
	@DataModel
	List<MovimentacaoInternaDto> listaMovimentacaoInternaDtoAdd;
	
	/**
	 * Row the user clicked in the internal table. remover, removerRecebimentoRetornoBens and
	 * selecionarRegistro act on it.
	 */
	@DataModelSelection(value = "listaMovimentacaoInternaDtoAdd") 
	MovimentacaoInternaDto movimentacaoInternaDtoAdcinado;
	
	/**
	 * Unsaved internal movements taken off the term during an edit. alterar and
	 * alterarRecebimentoDeRetornoBens send this as the removed list.
	 */
	@DataModel
	List<MovimentacaoInternaDto> listaMovimentacaoInternaDtoRem;
	
	/**
	 * Movements to add when the term is of an external type; cadastrar and alterar send this list
	 * to the facade.
	 */
	@DataModel
	List<MovimentacaoExternaDto> listaMovimentacaoExternaDtoAdd;
	
	/**
	 * Row the user clicked in the external table; remover and selecionarRegistroMovExterna act on
	 * it.
	 */
	@DataModelSelection(value = "listaMovimentacaoExternaDtoAdd") 
	MovimentacaoExternaDto movimentacaoExternaDtoAdcionado;
	
	/**
	 * Unsaved external movements taken off the term; alterar sends this as the external removed
	 * list.
	 */
	@DataModel
	List<MovimentacaoExternaDto> listaMovimentacaoExternaDtoRem;
	
	/**
	 * Results of the list-style searches, shown so the user can pick one row at a time through
	 * adicionar.
	 */
	@DataModel
	List<RegistroDto> registrosLista;
	
	/**
	 * Row picked in registrosLista; adicionar wraps it into a movement and marks it as checked.
	 */
	@DataModelSelection(value = "registrosLista") 
	RegistroDto registroDtoSelecionado;
	
	/**
	 * True while the print panel should show after a save. The print methods use it to choose
	 * termoMovimentacaoDto_temp over termoMovimentacaoDto, and they set it back to false on every
	 * path.
	 */
	@In(create = true, required = false) @Out(required = false)
	Boolean showPanelGrid = false;
		
	/**
	 * External unit chosen on the page; carregarUnidadeExterna copies it into the term.
	 */
	@In(create = true, required = false)@Out(required = false)
	UnidadeExternaDto unidadeExternaDto;
	
	/**
	 * Ids of registros already placed on the term. The encapsular methods append to it, and every
	 * search passes it as setIdsParaExcluidos. Removals call List.remove with a Long, which
	 * resolves to remove(Object) rather than remove(int index), so the id value itself is taken
	 * out.
	 */
	private List<Long> idsRegistrosSelecionados;
	/**
	 * Kind of external destination the form shows. inicializarTermo sets it, limpar resets it to
	 * null, and the page reads and writes it through the accessors at the end.
	 */
	private TipoDestinoMovimentacaoExterna destinoMovimentacaoExterna;
	
	private static final String START_PAGE = "/sispat/termomovimentacao/termomovimentacao_lista.xhtml";
	private static final String FORM_PAGE = "/sispat/termomovimentacao/termomovimentacao_form.xhtml";
	/**
	 * List views returned after alterar and excluir, chosen by movement type.
	 */
	private static final String REINICIO = "/movimentacao_bem/movimentacao_interna/movimentacao_interna_lista.seam";
	private static final String REENICIO_MOVIMENTACAO_EXTERNA = "/movimentacao_bem/movimentacao_externa/movimentacao_externa_lista.seam";
	private static final String REENICIO_MOVIMENTACAO_MANUTENCAO_REPAROINTERNO = "/movimentacao_bem/pesquisa_manutencao_reparo/pesquisa_manutencao_reparo_lista.seam";
	
	/**
	 * Saves a new term. The session passport and both add lists go into termoMovimentacaoDto, the
	 * facade returns the saved term, and showPanelGrid switches on the print panel. retorno reads
	 * the type before it clears the form, then opens a blank form of that same type. On any
	 * failure the error goes to tratar, the panel stays off, and null keeps the current page with
	 * its data.
	 */
	@Begin(join = true)
	public String cadastrar() {
		try {
			termoMovimentacaoDto.setPassaporte(sessionInformations.getPassaporte());
			termoMovimentacaoDto.setMovimentacoesInternasDto(listaMovimentacaoInternaDtoAdd);
			termoMovimentacaoDto.setMovimentacoesExternasDto(listaMovimentacaoExternaDtoAdd);
			
			// Kept in the temp field because the retorno call below replaces termoMovimentacaoDto
			// with an empty term.
			termoMovimentacaoDto_temp = getRegistroFacade().cadastrarTermoMovimentacao(termoMovimentacaoDto);
			seamTreatment.addInfoMessage("O Termo de Movimentação foi cadastrado com Sucesso.");
			
			showPanelGrid = true;
			
			return retorno(termoMovimentacaoDto.getTipoMovimentacao());
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(getClass().getName()+": Throwable: pilha:");
			showPanelGrid = false;
			return null;
		}
	}
	
	/**
	 * Wraps registroDtoSelecionado into a movement on the list that fits the term type. If a
	 * movement for the same registro id is already there, an info message is shown and nothing is
	 * added. Since && binds tighter than ||, RetornoEmprestimo and RetornoPorCessao count as
	 * internal only when isParaReceber is true and as external only when it is false. The two
	 * blocks therefore never both run, and a type in neither set adds nothing. A row must be
	 * selected.
	 */
	@Begin(join = true)
	public void adicionar(){
		boolean haProblema = false;
		registroDto = registroDtoSelecionado;
		// ADICIONANDO APENAS SE NAO HAVER REPETICAO
		if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento) ||
			 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna) ||
			 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno) ||
			 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno) ||
			 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno) || 
			 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao) ||
			 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo) && termoMovimentacaoDto.isParaReceber() ||
			 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao) && termoMovimentacaoDto.isParaReceber())
		{		
			// The list may still be null, for example when inicializarTermo took a null list from
			// the term.
			if (listaMovimentacaoInternaDtoAdd == null) {
				listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
			}
			// The labelled block lets the duplicate test leave the whole check at the first match.
			// Example: with ids 5 and 9 listed and id 9 picked, the loop stops at the second item,
			// sets haProblema and skips the add.
			verificaBemInterno: {
				if (listaMovimentacaoInternaDtoAdd.size() > 0) {
					for (MovimentacaoInternaDto mov : listaMovimentacaoInternaDtoAdd) {
						if (mov.getRegistroDto().getId().equals(registroDtoSelecionado.getId())){
							seamTreatment.addInfoMessage("Bem :" + registroDtoSelecionado.getBem().getMaterial().getDescricao()+
									" já foi selecionado para o termo de movimentação.");
							haProblema = true;
							break verificaBemInterno;
						}
					}
				}
				
			}	// VERIFICA BEM INTERNO
			
			if(!haProblema){
				listaMovimentacaoInternaDtoAdd.add(encapsularRegistroMovInterna(registroDtoSelecionado));				
				// Marks the row as taken in registrosLista.
				registroDtoSelecionado.setCheck(true);
			}
		}
		if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno) ||
				termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)||
				termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Reaproveitamento) ||
				termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao) ||
				termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo) && !termoMovimentacaoDto.isParaReceber() ||
				termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao) && !termoMovimentacaoDto.isParaReceber())
		{		
			if (listaMovimentacaoExternaDtoAdd == null){
				listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
			}
			// Same duplicate rule as the internal block, compared by registro id.
			verificaBemExterno: {
				if (listaMovimentacaoExternaDtoAdd.size() > 0) {
					for (MovimentacaoExternaDto mov : listaMovimentacaoExternaDtoAdd) {
						if (mov.getRegistroDto().getId().equals(registroDtoSelecionado.getId())){
							seamTreatment.addInfoMessage("Bem :" + registroDtoSelecionado.getBem().getMaterial().getDescricao() +
									" já foi selecionado para o termo de movimentação.");
							haProblema = true;
							break verificaBemExterno;
						}
					}
				}	
			}// VERIFICA BEM EXTERNO.
			if(!haProblema){
				listaMovimentacaoExternaDtoAdd.add(encapsularRegistroMovExterna(registroDtoSelecionado));
				registroDtoSelecionado.setCheck(true);
			}
			
		}
	}
	
	/**
	 * Removes the selected movement. Internal types follow the same type rules as adicionar, and
	 * every other type falls to the external branch. An unsaved movement, with a null id, is only
	 * dropped from the add list; its registro id is freed for new searches and it is kept in the
	 * removed list that alterar sends. A saved one is removed at once through the facade; on the
	 * internal side, the receiving-return call is used when isParaReceber is true. Failures show a
	 * message and go to tratar.
	 */
	@Begin(join = true)
	public void remover(){
		try {
			if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento) ||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna) ||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo) && termoMovimentacaoDto.isParaReceber() ||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao) && termoMovimentacaoDto.isParaReceber()) 
			{ 	
				if (movimentacaoInternaDtoAdcinado.getId() == null) {		
					listaMovimentacaoInternaDtoAdd.remove(movimentacaoInternaDtoAdcinado);	
					
					if (idsRegistrosSelecionados!= null){
						idsRegistrosSelecionados.remove(movimentacaoInternaDtoAdcinado.getRegistroDto().getId());
					}
					
					if (listaMovimentacaoInternaDtoRem == null) {
						listaMovimentacaoInternaDtoRem = new ArrayList<MovimentacaoInternaDto>();
					}
					listaMovimentacaoInternaDtoRem.add(movimentacaoInternaDtoAdcinado);					
				} else if(movimentacaoInternaDtoAdcinado.getId() != null){				
					
					// Saved items of a term being received use the receiving-return removal; other
					// saved internal items use the internal-list removal.
					if(termoMovimentacaoDto.isParaReceber()){
						getRegistroFacade().removerItemRecebimentoDeRetornoDeBens(movimentacaoInternaDtoAdcinado);
						listaMovimentacaoInternaDtoAdd.remove(movimentacaoInternaDtoAdcinado);
					}else{
						getRegistroFacade().removerItensDaListaDeMovimentacaoInterna(movimentacaoInternaDtoAdcinado);
						listaMovimentacaoInternaDtoAdd.remove(movimentacaoInternaDtoAdcinado);
					}					 
				}
			} else {
				if (movimentacaoExternaDtoAdcionado.getId() == null) {						
					listaMovimentacaoExternaDtoAdd.remove(movimentacaoExternaDtoAdcionado);
					if (idsRegistrosSelecionados!= null){
						Long id = movimentacaoExternaDtoAdcionado.getRegistroDto().getId();
						idsRegistrosSelecionados.remove(id);						
					}
					if (listaMovimentacaoExternaDtoRem == null) {				
						listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
					}
					listaMovimentacaoExternaDtoRem.add(movimentacaoExternaDtoAdcionado);			
					seamTreatment.addInfoMessage("Bem removido com sucesso.");
					
				} else if (movimentacaoExternaDtoAdcionado.getId() != null) {					
					getRegistroFacade().removerItensDaListaDeMovimentacaoExterna(movimentacaoExternaDtoAdcionado);
					listaMovimentacaoExternaDtoAdd.remove(movimentacaoExternaDtoAdcionado);
					seamTreatment.addInfoMessage("Bem removido com sucesso.");
				}
			}
		} catch (Throwable e) {
			seamTreatment.addInfoMessage("Não foi possivel remover bens do termo.");
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Variant of remover for the receiving-return pages, always working on the internal list.
	 * Unsaved items are freed and kept in the removed list, as in remover. Saved ones are deleted
	 * through removerItemRecebimentoDeRetornoDeBens, which both branches of the isParaReceber test
	 * call alike.
	 */
	@Begin(join = true)
	public void removerRecebimentoRetornoBens(){
		try {
			if (movimentacaoInternaDtoAdcinado.getId() == null) {
				listaMovimentacaoInternaDtoAdd.remove(movimentacaoInternaDtoAdcinado);
				
				if (idsRegistrosSelecionados!= null){
					idsRegistrosSelecionados.remove(movimentacaoInternaDtoAdcinado.getRegistroDto().getId());
				}
				if (listaMovimentacaoInternaDtoRem == null) {
					listaMovimentacaoInternaDtoRem = new ArrayList<MovimentacaoInternaDto>();
				}
				
				listaMovimentacaoInternaDtoRem.add(movimentacaoInternaDtoAdcinado);		
			} else if(movimentacaoInternaDtoAdcinado.getId() != null){		
				if(termoMovimentacaoDto.isParaReceber()){
					getRegistroFacade().removerItemRecebimentoDeRetornoDeBens(movimentacaoInternaDtoAdcinado);
					listaMovimentacaoInternaDtoAdd.remove(movimentacaoInternaDtoAdcinado);
				}else{					
					getRegistroFacade().removerItemRecebimentoDeRetornoDeBens(movimentacaoInternaDtoAdcinado);
					listaMovimentacaoInternaDtoAdd.remove(movimentacaoInternaDtoAdcinado);
				}
			}
		} catch (Throwable e) {
			seamTreatment.addInfoMessage("Não foi possivel remover bens do termo.");
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Empties the whole add list for the term type, using the same internal/external split as
	 * remover. Saved movements are removed one by one through the facade, while unsaved ones only
	 * release their registro ids. The list is cleared once after the loop, because removing inside
	 * the for-each would throw ConcurrentModificationException. The matching add list must be
	 * non-null. A facade failure part way leaves the list uncleared, with the facade calls for
	 * earlier saved items already made.
	 */
	@Begin(join = true)
	public void removerAll(){
		try {
			if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento) ||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna) ||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo) && termoMovimentacaoDto.isParaReceber() ||
					termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)&& termoMovimentacaoDto.isParaReceber()){ 
									
				for (MovimentacaoInternaDto internaDto : listaMovimentacaoInternaDtoAdd) {
					if (internaDto.getId()==null) {
						movimentacaoInternaDtoAdcinado = internaDto;
						
						if (idsRegistrosSelecionados!= null){
							idsRegistrosSelecionados.remove(movimentacaoInternaDtoAdcinado.getRegistroDto().getId());
						}
						
						if (listaMovimentacaoInternaDtoRem == null) {
							listaMovimentacaoInternaDtoRem = new ArrayList<MovimentacaoInternaDto>();
						}
						if(movimentacaoInternaDtoAdcinado.getId()!=null){
							listaMovimentacaoInternaDtoRem.add(movimentacaoInternaDtoAdcinado);
						}								
					} else if(internaDto.getId()!=null){				
						getRegistroFacade().removerItensDaListaDeMovimentacaoInterna(internaDto);
					}
				}
					
					listaMovimentacaoInternaDtoAdd.clear();
			
			} else {
				 
						 				
					for(MovimentacaoExternaDto externaDto : listaMovimentacaoExternaDtoAdd){
						if (externaDto.getId() == null){
							movimentacaoExternaDtoAdcionado = externaDto;
							if(idsRegistrosSelecionados!=null){
								Long id = movimentacaoExternaDtoAdcionado.getRegistroDto().getId();
								idsRegistrosSelecionados.remove(id);
							}							
							if(listaMovimentacaoExternaDtoRem == null){				
								listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
							}
							if(movimentacaoExternaDtoAdcionado.getId()!= null){
								listaMovimentacaoExternaDtoRem.add(movimentacaoExternaDtoAdcionado);
							}
						}else if(externaDto.getId()!= null){

							getRegistroFacade().removerItensDaListaDeMovimentacaoExterna(externaDto);
						
						}						
												
					}
					listaMovimentacaoExternaDtoAdd.clear();				
				} 
			}catch (Throwable e) {
				seamTreatment.addInfoMessage("Não foi possivel remover bens do termo.");
				seamTreatment.tratar(e);
			}
	}
	
	/**
	 * Internal-only form of removerAll for receiving terms; saved items go through
	 * removerItemRecebimentoDeRetornoDeBens instead of the internal-list removal.
	 */
	@Begin(join=true) 
	public void removerAllRecebimentoRetornoBens(){
		try {			
			for (MovimentacaoInternaDto internaDto : listaMovimentacaoInternaDtoAdd) {
				if (internaDto.getId()==null) {
					movimentacaoInternaDtoAdcinado = internaDto;
					
					if (idsRegistrosSelecionados!= null){
						idsRegistrosSelecionados.remove(movimentacaoInternaDtoAdcinado.getRegistroDto().getId());
					}
					
					if (listaMovimentacaoInternaDtoRem == null) {
						listaMovimentacaoInternaDtoRem = new ArrayList<MovimentacaoInternaDto>();
					}
					if(movimentacaoInternaDtoAdcinado.getId()!=null){
						listaMovimentacaoInternaDtoRem.add(movimentacaoInternaDtoAdcinado);
					}								
				} else if(internaDto.getId()!=null){		
						getRegistroFacade().removerItemRecebimentoDeRetornoDeBens(internaDto);
				}
			}
			listaMovimentacaoInternaDtoAdd.clear();
		} catch (Throwable e) {
			seamTreatment.addInfoMessage("Não foi possivel remover bens do termo.");
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Saves edits. The add and removed lists of both sides go into the term with the session
	 * passport, and the facade applies them. The return view depends on the type. Cessao,
	 * EmprestimoExterno and TransferenciaExterna go to the external list, and the two maintenance
	 * types go to the maintenance search. Reaproveitamento goes to its own list. Every other type,
	 * including RetornoEmprestimo, RetornoPorCessao and RetornoEmprestimoInterno, goes to the
	 * internal list. On failure the error goes to tratar and an empty string is returned.
	 */
	@Begin(join = true)
	public String alterar() {
		try {
			termoMovimentacaoDto.setPassaporte(sessionInformations.getPassaporte());			
			termoMovimentacaoDto.setMovimentacoesInternasDto(listaMovimentacaoInternaDtoAdd);
			termoMovimentacaoDto.setMovimentacoesInternasRemovidas(listaMovimentacaoInternaDtoRem);
			
			termoMovimentacaoDto.setMovimentacoesExternasDto(listaMovimentacaoExternaDtoAdd);
			termoMovimentacaoDto.setMovimentacaoExternaRemovidas(listaMovimentacaoExternaDtoRem);
			
			getRegistroFacade().alterarTermoMovimentacao(termoMovimentacaoDto);
			
			seamTreatment.addInfoMessage("O Termo de movimentação foi alterado com Sucesso.");
			
			// Cessao -- Externa, emprestimo externo -- Externa, Transferencia Externa
			if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)||
					 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)||
					 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)){
				return REENICIO_MOVIMENTACAO_EXTERNA; // RETORNA PARA A MOVIMENTACAO EXTERNA.
			} // Retorno de manutencao reparo para unidade e ManutencaoInterna.
			else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)||
					 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)){
				return REENICIO_MOVIMENTACAO_MANUTENCAO_REPAROINTERNO; // RETORNA PARA A PESQUISA DE MANUTENCAO E REPARO.
			}
			else if(!termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Reaproveitamento)) {
				return REINICIO; // RETORNA PARA A MOVIMENTACAO INTERNA.
			} else {
				return "/movimentacao_bem/movimentacao_reaproveitamento/movimentacao_reaproveitamento_lista.xhtml"; // RETORNA PARA A MOVIMENTACAO REAPROVEITAMENTO.
			}
			
		} catch (Throwable e) {
			log.info(getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return "";
		}
	}
	
	/**
	 * Saves edits to a receiving-return term. Only the internal add and removed lists are sent,
	 * since adicionar routes goods of a term being received to the internal side. Returns the
	 * receiving list view, or null after tratar so the page stays.
	 */
	public String alterarRecebimentoDeRetornoBens() {
		try {
			
			termoMovimentacaoDto.setMovimentacoesInternasDto(listaMovimentacaoInternaDtoAdd);
			termoMovimentacaoDto.setMovimentacoesInternasRemovidas(listaMovimentacaoInternaDtoRem);
			termoMovimentacaoDto.setPassaporte(sessionInformations.getPassaporte());
			
			getRegistroFacade().alteraTermoMovimentacaoDeRecebimentoDeRetornoDeBens(termoMovimentacaoDto);

			seamTreatment.addInfoMessage("O Termo de Movimentação foi alterado com Sucesso.");
			
			return "/movimentacao_bem/recebimento_retorno_bens/recebimento_retorno_bens_lista.xhtml";
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(getClass().getName() + ": Throwable: pilha:");
			return null;
		}
	}
	
	/**
	 * Records goods coming back from a cession. It forces the type to RetornoPorCessao, sends the
	 * internal add list, and keeps the saved term in termoMovimentacaoDto_temp for printing. It
	 * then opens a fresh cession receiving form; that form calls limpar, which leaves the temp
	 * field as the only handle on the saved term.
	 */
	@Begin(join = true)
	public String receberRetornoBensCessao(){
		try {
			termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.RetornoPorCessao);
			termoMovimentacaoDto.setPassaporte(sessionInformations.getPassaporte());
			
			termoMovimentacaoDto.setMovimentacoesInternasDto(listaMovimentacaoInternaDtoAdd);
			
			termoMovimentacaoDto_temp = getRegistroFacade().receberRetornoBens(termoMovimentacaoDto);
			seamTreatment.addInfoMessage("Os bens foram recebidos com Sucesso.");
			
			showPanelGrid = true;
			
			return formConversationReceberBensRetornoCessao();			
		} catch (Throwable e) {
			showPanelGrid = false;
			seamTreatment.tratar(e);
			return "";
		}
	}	
	
	/**
	 * Same flow as receberRetornoBensCessao, for loan returns, ending on the loan receiving form.
	 */
	@Begin(join = true)
	public String receberRetornoBensEmprestimo(){
		try {
			termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.RetornoEmprestimo);
			termoMovimentacaoDto.setPassaporte(sessionInformations.getPassaporte());
			
			termoMovimentacaoDto.setMovimentacoesInternasDto(listaMovimentacaoInternaDtoAdd);
			
			termoMovimentacaoDto_temp = getRegistroFacade().receberRetornoBens(termoMovimentacaoDto);
			seamTreatment.addInfoMessage("Os bens foram recebidos com Sucesso.");
			
			showPanelGrid = true;
			
			return formConversationReceberBensRetornoEmprestimo();			
		} catch (Throwable e) {
			showPanelGrid = false;
			seamTreatment.tratar(e);
			return "";
		}
	}
		
		
	/**
	 * List-style internal search. It copies the type and the origin and destination units from the
	 * term, blanks the registro number range, and excludes the ids already picked. The results go
	 * into registrosLista for adicionar. The count message comes from SeamMessagesUtil, and the
	 * filter is replaced afterwards.
	 */
	@Begin(join = true)
	public void buscarBensMovimentacaoInterna(){
		try {
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao()); // VINDO DO FORM-INICIAL
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setUnidadeLocalizacaoDto(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem()); // REALIZADA A BUSCA DA UNIDADEORIGEM
			registroBuscasDto.setUnidadeLocalizacaoDtoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino());
			registroBuscasDto.setNumeroRegistro("");
			registroBuscasDto.setNumeroRegistroFinal("");
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);

			registrosLista = getRegistroFacade().buscarBensMovimentacaoInterna(registroBuscasDto);
			
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registrosLista));
			limparRegistroBuscaDto();

		} catch (Throwable e) { 
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Interval search for internal terms. It clears the material description and leaves the user's
	 * number range as entered, then wraps every result straight into
	 * listaMovimentacaoInternaDtoAdd, recording each id. Two or more results give the plural
	 * message, exactly one names its registro number, and none gives the not-usable message. For
	 * example, a range yielding 3 goods shows Bens adicionados com sucesso.
	 */
	@Begin(join = true)
	public void buscarBensMovimentacaoInternaPorIntervalo(){	
		try {
			registroBuscasDto.setDescricaoMaterial(null);
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao()); // VINDO DO FORM.
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setUnidadeLocalizacaoDto(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem()); // FORM.
			registroBuscasDto.setUnidadeLocalizacaoDtoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			
			if(listaMovimentacaoInternaDtoAdd == null){
				listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
			}
			
			List<MovimentacaoInternaDto> temp_mov_inter = encapsularRegistrosParaMovInterna(getRegistroFacade().buscarBensMovimentacaoInterna(registroBuscasDto));
			
			listaMovimentacaoInternaDtoAdd.addAll(temp_mov_inter);
			
			seamTreatment.addInfoMessage(temp_mov_inter.size()>0 ? 
					temp_mov_inter.size()>1? "Bens adicionados com sucesso." : "Bem " + temp_mov_inter.get(0).getRegistroDto().getNumeroregistro() + " adicionado."
							: "Patrimônio(s) não pode ser utilizado para essa movimentação");
			
			if (temp_mov_inter.size()!= 0) {
				registroBuscasDto =  new RegistroBuscasDto();
			}
			limparRegistroBuscaDto();
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * List-style external search, following the internal pattern but without unit filters; results
	 * go to registrosLista.
	 */
	@Begin(join = true)
	public void buscarBensMovimentacaoExterna(){
		try {
			registroBuscasDto.setNumeroRegistro("");
			registroBuscasDto.setNumeroRegistroFinal("");
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			registrosLista = getRegistroFacade().buscarBensMovimentacaoExterna(registroBuscasDto);

			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registrosLista));
			limparRegistroBuscaDto();

		} catch (Throwable e) { 
			seamTreatment.tratar(e);
		}	
	}
	
	/**
	 * Interval search for external terms. The ids are recorded while the results are wrapped.
	 * Unlike the other interval searches, the wrapped movements reach
	 * listaMovimentacaoExternaDtoAdd through ListDtoUtil.mergeListDto rather than addAll, so that
	 * utility decides how the two lists combine.
	 */
	@Begin(join = true)
	public void buscarBensMovimentacaoExternaPorIntervalo(){
		try {
			registroBuscasDto.setDescricaoMaterial("");
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			
			if(listaMovimentacaoExternaDtoAdd==null){
				listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
			}				
			List<MovimentacaoExternaDto> temp_mov_exter = encapsularRegistrosParaMovExterna(getRegistroFacade().buscarBensMovimentacaoExterna(registroBuscasDto));
				
			new ListDtoUtil<MovimentacaoExternaDto>().mergeListDto(temp_mov_exter, listaMovimentacaoExternaDtoAdd);
			
			seamTreatment.addInfoMessage(temp_mov_exter.size()> 0? 
					temp_mov_exter.size() > 1? "Bens adicionados com sucesso": "Bem "+ temp_mov_exter.get(0).getRegistroDto().getNumeroregistro()+ " adicionado." 
							: "Patrimônio(s) não pode ser utilizado para essa movimentação");				
			limparRegistroBuscaDto();
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * List search for goods that can go back to the destination entity. The origin kind passed to
	 * the facade follows the type: EMPRESTIMO for RetornoEmprestimo and CESSAO for
	 * RetornoPorCessao. For any other type it keeps whatever the filter already held.
	 */
	@Begin(join = true)
	public void buscarBensMovimentacaoRetorno(){
		try {
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			
			if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)){
				registroBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.EMPRESTIMO);
			}
			if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)){
				registroBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.CESSAO);
			}
			registrosLista = getRegistroFacade().buscarBensMovimentacaoRetorno(registroBuscasDto);

			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registrosLista));
			limparRegistroBuscaDto();

		} catch (Throwable e) { 
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Interval version of buscarBensMovimentacaoRetorno. Results are wrapped and appended to
	 * listaMovimentacaoExternaDtoAdd, which must already exist, as the two retorno
	 * formConversation methods make it. The count message comes from SeamMessagesUtil.
	 */
	@Begin(join = true)
	public void buscarBensMovimentacaoRetornoPorRp(){
		try {
			registroBuscasDto.setDescricaoMaterial("");
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			
			if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)){
				registroBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.EMPRESTIMO);
			}
			if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)){
				registroBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.CESSAO);
			}
			List<MovimentacaoExternaDto> temp_mov_exter = encapsularRegistrosParaMovExterna(getRegistroFacade().buscarBensMovimentacaoRetorno(registroBuscasDto));

			listaMovimentacaoExternaDtoAdd.addAll(temp_mov_exter);
			
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(temp_mov_exter));
			
			limparRegistroBuscaDto();

		} catch (Throwable e) { 
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Lists goods that can be received back from a loan. The receiving entity is the user's own,
	 * and the origin entity and external unit come from the term. Unlike most searches it carries
	 * no conversation annotation and keeps the filter afterwards.
	 */
	public void buscarParaRecebimentoDeRetornoEmprestimo(){
		try {
			registroBuscasDto.setTipoMovimentacao(TipoMovimentacao.RetornoEmprestimo);
			registroBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			registroBuscasDto.setEntidadeAdministrativaOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem());		
			registroBuscasDto.setUnidadeExternaDto(termoMovimentacaoDto.getUnidadeExternaDto());
			registroBuscasDto.setNumeroRegistro("");
			registroBuscasDto.setNumeroRegistroFinal("");
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			
			registrosLista = getRegistroFacade().buscarBensParaRecebimentoDeRetorno(registroBuscasDto);						
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registrosLista));
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Interval version for loan returns. Results go straight into the internal add list, with the
	 * same one, many or none message as the other interval searches.
	 */
	public void buscarParaRecebimentoDeRetornoEmprestimoIntervalo(){
		try {
			registroBuscasDto.setDescricaoMaterial("");
			registroBuscasDto.setTipoMovimentacao(TipoMovimentacao.RetornoEmprestimo);
			registroBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			registroBuscasDto.setEntidadeAdministrativaOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem());		
			registroBuscasDto.setUnidadeExternaDto(termoMovimentacaoDto.getUnidadeExternaDto());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			
			if(listaMovimentacaoInternaDtoAdd == null){
				listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
			}
			
			List<MovimentacaoInternaDto> temp_mov_inter = encapsularRegistrosParaMovInterna(getRegistroFacade().buscarBensParaRecebimentoDeRetorno(registroBuscasDto));
			listaMovimentacaoInternaDtoAdd.addAll(temp_mov_inter);// TEM QUE SETAR A LISTA DE MOVIMENTACAO				
			seamTreatment.addInfoMessage(temp_mov_inter.size() > 0 ? 
					temp_mov_inter.size()>1 ?"Bens adicionados com sucesso" : "Bem " + temp_mov_inter.get(0).getRegistroDto().getNumeroregistro() + " adicionado."							
							:"Patrimônio(s) não pode ser utilizado para essa movimentação");			
			limparRegistroBuscaDto();
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Cession counterpart of buscarParaRecebimentoDeRetornoEmprestimo, with the same filter fields
	 * and a fixed RetornoPorCessao type.
	 */
	public void buscarParaRecebimentoDeRetornoCessao(){
		try {
			registroBuscasDto.setTipoMovimentacao(TipoMovimentacao.RetornoPorCessao);
			registroBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			registroBuscasDto.setEntidadeAdministrativaOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem());				
			registroBuscasDto.setUnidadeExternaDto(termoMovimentacaoDto.getUnidadeExternaDto());
			registroBuscasDto.setNumeroRegistro("");
			registroBuscasDto.setNumeroRegistroFinal("");
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			
			registrosLista = getRegistroFacade().buscarBensParaRecebimentoDeRetorno(registroBuscasDto);						
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registrosLista));
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Cession counterpart of the loan interval search; results are appended to the internal add
	 * list.
	 */
	public void buscarParaRecebimentoDeRetornoCessaoIntervalo(){
		try {
			registroBuscasDto.setDescricaoMaterial("");
			registroBuscasDto.setTipoMovimentacao(TipoMovimentacao.RetornoPorCessao);
			registroBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			registroBuscasDto.setEntidadeAdministrativaOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem());		
			registroBuscasDto.setUnidadeExternaDto(termoMovimentacaoDto.getUnidadeExternaDto());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			if(listaMovimentacaoInternaDtoAdd == null){
				listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
			}				
			
			List<MovimentacaoInternaDto> temp_mov_inter = encapsularRegistrosParaMovInterna(getRegistroFacade().buscarBensParaRecebimentoDeRetorno(registroBuscasDto));			
			listaMovimentacaoInternaDtoAdd.addAll(temp_mov_inter);			
			seamTreatment.addInfoMessage(temp_mov_inter.size() > 0 ?
					temp_mov_inter.size() > 1? "Bens adicionados com sucesso" : "Bem " + temp_mov_inter.get(0).getRegistroDto().getNumeroregistro()+ " adicionado."
					: "Patrimônio(s) não pode ser utilizado para essa movimentação");			
			limparRegistroBuscaDto();
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * List search for goods returning from an internal loan. The search origin is the term's
	 * destination unit and the search destination is the term's origin unit, swapped relative to
	 * the term. Here the number range is set to null, not to an empty string.
	 */
	@Begin(join = true)
	public void buscarParaRetornoEmprestimoInterno(){
		try {
			registroBuscasDto.setNumeroRegistro(null);
			registroBuscasDto.setNumeroRegistroFinal(null);
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setUnidadeLocalizacaoDto(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino()); // FORM-INICIAL - DESTINO
			registroBuscasDto.setUnidadeLocalizacaoDtoDestino(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem()); // FORM - INICIAL
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			
			registrosLista = getRegistroFacade().buscarBensParaRetornoEmprestimoInterno(registroBuscasDto);
			
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registrosLista));
			limparRegistroBuscaDto();

		} catch (Throwable e) { 
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Interval version of buscarParaRetornoEmprestimoInterno with the same unit swap; results go
	 * into the internal add list.
	 */
	@Begin(join = true)
	public void buscarParaRetornoEmprestimoInternoIntervalo(){	
		try {
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setUnidadeLocalizacaoDto(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino());
			registroBuscasDto.setUnidadeLocalizacaoDtoDestino(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem());
			registroBuscasDto.setDescricaoMaterial(null);
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			
			if(listaMovimentacaoInternaDtoAdd == null){
				listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
			}
			
			List<MovimentacaoInternaDto> temp_mov_inter = encapsularRegistrosParaMovInterna(getRegistroFacade().buscarBensParaRetornoEmprestimoInterno(registroBuscasDto));
			
			listaMovimentacaoInternaDtoAdd.addAll(temp_mov_inter);
			
			seamTreatment.addInfoMessage(temp_mov_inter.size()>0 ? 
					temp_mov_inter.size()>1? "Bens adicionados com sucesso." : "Bem " + temp_mov_inter.get(0).getRegistroDto().getNumeroregistro() + " adicionado."
							: "Patrimônio(s) não pode ser utilizado para essa movimentação");
			
			if (temp_mov_inter.size()!= 0) {
				registroBuscasDto =  new RegistroBuscasDto();
			}
			limparRegistroBuscaDto();
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * List search for reuse goods, filtered by the destination entity of the term.
	 */
	@Begin(join = true)
	public void buscarBensMovimentacaoPorReaproveitamento(){
		try {
			registroBuscasDto.setNumeroRegistro("");
			registroBuscasDto.setNumeroRegistroFinal("");
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			registroBuscasDto.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());
			
			registrosLista = getRegistroFacade().buscarBensMovimentacaoExternaPorReaproveitamento(registroBuscasDto);

			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registrosLista));
			limparRegistroBuscaDto();

		} catch (Throwable e) { 
			seamTreatment.tratar(e);
		}	
	}
	
	/**
	 * Interval version of the reuse search; it appends to the external add list and reports the
	 * count through SeamMessagesUtil.
	 */
	@Begin(join = true)
	public void buscarBensMovimentacaoPorReaproveitamentoPorItervalo(){
		try {
			registroBuscasDto.setDescricaoMaterial("");
			registroBuscasDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			if(listaMovimentacaoExternaDtoAdd == null){
				listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
			}				
			List<MovimentacaoExternaDto> temp_mov_exter = encapsularRegistrosParaMovExterna(getRegistroFacade().buscarBensMovimentacaoExternaPorReaproveitamento(registroBuscasDto));
		
			listaMovimentacaoExternaDtoAdd.addAll(temp_mov_exter);
			
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(temp_mov_exter));
			limparRegistroBuscaDto();
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Deletes a receiving-return term through the facade and ends the conversation before the
	 * redirect to the receiving list. On failure the error goes to tratar and an empty string is
	 * returned.
	 */
	@End(beforeRedirect=true)
	public String excluirRecebimentoRetornoBens() {
		try {
			termoMovimentacaoDto.setPassaporte(sessionInformations.getPassaporte());

			getRegistroFacade().excluirRecebimentoRetornoDeBens(termoMovimentacaoDto);
			seamTreatment.addInfoMessage("O TermoMovimentacao foi Excluído com Sucesso.");

			return "/movimentacao_bem/recebimento_retorno_bens/recebimento_retorno_bens_lista.xhtml";
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(getClass().getName() + ": Throwable: pilha:");
			return "";
		}
	}
	
	/**
	 * Deletes the term and returns the list view that matches its type. External and internal
	 * movements go to their lists, and the maintenance types go to the maintenance search.
	 * RetornoEmprestimo and RetornoPorCessao go to the return list, and reuse goes to its own
	 * list. Any type not named gives an empty string. Errors go to tratar and return null, and the
	 * conversation ends before the redirect.
	 */
	@End(beforeRedirect=true)
	public String excluir() {
		try {
			termoMovimentacaoDto.setPassaporte(sessionInformations.getPassaporte());
			
			getRegistroFacade().excluirTermoMovimentacao(termoMovimentacaoDto);
			seamTreatment.addInfoMessage("O TermoMovimentacao foi Excluído com Sucesso.");
			
			switch (termoMovimentacaoDto.getTipoMovimentacao()) {
			
				case Cessao:	
					return REENICIO_MOVIMENTACAO_EXTERNA;
				case TranferenciaInterna:
					return REINICIO;
				case TransferenciaExterna:
					return REENICIO_MOVIMENTACAO_EXTERNA;
				case ManutencaoReparoInterno:
					return REENICIO_MOVIMENTACAO_MANUTENCAO_REPAROINTERNO;
				case Recolhimento:
					return REINICIO;
				case Reaproveitamento:
					return "/movimentacao_bem/movimentacao_reaproveitamento/movimentacao_reaproveitamento_lista.seam";
				case EmprestimoExterno:
					return REENICIO_MOVIMENTACAO_EXTERNA;
				case EmprestimoInterno:
					return REINICIO;
				case RetornoEmprestimo:
					return "/movimentacao_bem/movimentacao_retorno/movimentacao_retorno_lista.seam";
				case RetornoPorCessao:
					return "/movimentacao_bem/movimentacao_retorno/movimentacao_retorno_lista.seam";
				case RetornoEmprestimoInterno:
					return REINICIO;
				case RetornoPorManutencaoReparoParaUnidadeLocalizacao:							
					return REENICIO_MOVIMENTACAO_MANUTENCAO_REPAROINTERNO;
				default:
					return "";
			}
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(getClass().getName() + ": Throwable: pilha:");
			return null;
		}
	}
	
	/**
	 * Reloads the term by id and streams it as a PDF. Right after a save the id comes from
	 * termoMovimentacaoDto_temp, otherwise from termoMovimentacaoDto. The reloaded term replaces
	 * termoMovimentacaoDto. Every path, including each failure, sets showPanelGrid to false.
	 */
	@Begin(join=true)
	public void printMovimentacaoExterna(){
		try {
			if(!showPanelGrid){
				termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorId(termoMovimentacaoDto.getId(), sessionInformations.getUsuarioSispatDto());				
			}else{
				termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorId(termoMovimentacaoDto_temp.getId(), sessionInformations.getUsuarioSispatDto());			
			}
			Map<String, Object> parametros = new HashMap<String,Object>();
			parametros.put("TOPO_DIR",ReportUtil.getPathImages() + "topo_rel.jpg");
			// getRealPath turns web-app folders into filesystem paths that the report engine can
			// open for subreports and images.
			parametros.put("SUBREPORT_DIR",FacesUtils.getServletContextFromFaces().getRealPath("/movimentacao_bem/movimentacao_externa/jasper/"));		
			parametros.put("REPORT_IMAGES",FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
			// The whole term is passed so the report can read its fields, while the term's
			// movements below feed the detail rows.
			parametros.put("TERMO_MOVIMENTACAO", termoMovimentacaoDto);			
			List<Movimentacao> lista = termoMovimentacaoDto.getMovimentacoes();
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource( lista );					
			ReportGenerator.print(dataSource,"/movimentacao_bem/movimentacao_externa/jasper/", "termo_de_movimentacao_externa", parametros, TipoRelatorio.PDF);
			
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
			showPanelGrid = false;	
			
		} catch (IOException e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
			showPanelGrid = false;
		} catch (JRException e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
			showPanelGrid = false;
		} catch (Exception e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
			showPanelGrid = false;
		}
	}
	
	/**
	 * Same as printMovimentacaoExterna, but with the internal jasper folder and the
	 * termo_de_movimentacao_interna report.
	 */
	@Begin(join=true)
	public void printMovimentacaoInterna(){
		try {
			if(!showPanelGrid){
				termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorId(termoMovimentacaoDto.getId(), sessionInformations.getUsuarioSispatDto());				
			}else{
				termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorId(termoMovimentacaoDto_temp.getId(), sessionInformations.getUsuarioSispatDto());			
			}
			Map<String, Object> parametros = new HashMap<String,Object>();
			parametros.put("TOPO_DIR",ReportUtil.getPathImages() + "topo_rel.jpg");
			parametros.put("SUBREPORT_DIR",FacesUtils.getServletContextFromFaces().getRealPath("/movimentacao_bem/movimentacao_interna/jasper/"));		
			parametros.put("REPORT_IMAGES",FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
			parametros.put("TERMO_MOVIMENTACAO", termoMovimentacaoDto);			
			List<Movimentacao> lista = termoMovimentacaoDto.getMovimentacoes();
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource( lista );					
			ReportGenerator.print(dataSource,"/movimentacao_bem/movimentacao_interna/jasper/", "termo_de_movimentacao_interna", parametros, TipoRelatorio.PDF);
			
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
			showPanelGrid = false;	
			
		} catch (IOException e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
			showPanelGrid = false;
		} catch (JRException e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
			showPanelGrid = false;
		} catch (Exception e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
			showPanelGrid = false;
		}
	}
	
	/**
	 * Wraps each registro in order. Each wrap also records its id, so the returned list and
	 * idsRegistrosSelecionados grow together. An empty input gives an empty list.
	 */
	private List<MovimentacaoInternaDto> encapsularRegistrosParaMovInterna(List<RegistroDto>registrosDto){
		List<MovimentacaoInternaDto> movs = new ArrayList<MovimentacaoInternaDto>();
		for(RegistroDto registroDto: registrosDto){
			movs.add(encapsularRegistroMovInterna(registroDto));
		}
		
		return movs;
	}
	
	/**
	 * Creates idsRegistrosSelecionados on first use, records the id, and builds the movement from
	 * the registro. The id is appended even if already present, and a later List.remove frees only
	 * the first copy.
	 */
	private MovimentacaoInternaDto encapsularRegistroMovInterna(RegistroDto registroDto){
		if(idsRegistrosSelecionados==null){
			idsRegistrosSelecionados = new ArrayList<Long>();
		}
		
		idsRegistrosSelecionados.add(registroDto.getId());
		
		MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto(registroDto);
		
		return movimentacaoInternaDto;
	}
	
	private List<MovimentacaoExternaDto> encapsularRegistrosParaMovExterna(List<RegistroDto>registrosDto){
		List<MovimentacaoExternaDto> movs = new ArrayList<MovimentacaoExternaDto>();
		for(RegistroDto registroDto: registrosDto){
			movs.add(encapsularRegistroMovExterna(registroDto));
		}
		
		return movs;
	}
	
	/**
	 * External twin of encapsularRegistroMovInterna, with the same id bookkeeping.
	 */
	private MovimentacaoExternaDto encapsularRegistroMovExterna(RegistroDto registroDto){
		if(idsRegistrosSelecionados==null){
			idsRegistrosSelecionados = new ArrayList<Long>();
		}
		
		idsRegistrosSelecionados.add(registroDto.getId());
		
		return new MovimentacaoExternaDto(registroDto);
	}
	
	/**
	 * Exposes the registro of the clicked internal movement through the outjected registroDto.
	 */
	@Begin(join = true)
	public void selecionarRegistro(){
		try {
			registroDto=movimentacaoInternaDtoAdcinado.getRegistroDto();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Same for the clicked external movement.
	 */
	@Begin(join = true)
	public void selecionarRegistroMovExterna(){
		try {
			registroDto=movimentacaoExternaDtoAdcionado.getRegistroDto();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * When a destination entity is chosen, its patrimony unit becomes the destination unit and is
	 * converted into the DTO the form binds. An external unit chosen earlier is then dropped,
	 * leaving the entity as the only destination. With no patrimony unit, an empty DTO and a
	 * warning naming the entity's acronym are set instead. A null entity changes nothing.
	 */
	@Begin(join = true)
	public void selecionarUnidadePatrimonio(){ 
		try {
			if(termoMovimentacaoDto.getEntidadeAdminDestino()!=null){
				termoMovimentacaoDto.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getEntidadeAdminDestino().getUnidadePatrimonio());
				if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()!=null){
					termoMovimentacaoDto.setUnidadeLocalizacaoDtoDestino(UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(termoMovimentacaoDto.getUnidadeLocalizacaoDestino()));
					// deixando a OutraEntidade nula caso já tenha sido selecinado
					termoMovimentacaoDto.setUnidadeExternaDto(null);
				}else{
					termoMovimentacaoDto.setUnidadeLocalizacaoDtoDestino(new UnidadeLocalizacaoDto());
					seamTreatment.addWarningMessage("Não há Unidade de Localização para órgão:"+termoMovimentacaoDto.getEntidadeAdminDestino().getSigla());
				}
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Origin-side twin of selecionarUnidadePatrimonio. Here the external unit is dropped whenever
	 * an origin entity is set, whether or not that entity has a patrimony unit, and the warning
	 * names the entity's description.
	 */
	@Begin(join = true)
	public void selecionarUnidadePatrimonioNaOrigem(){
		try {
			if(termoMovimentacaoDto.getEntidadeAdminOrigem()!=null){
				termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getEntidadeAdminOrigem().getUnidadePatrimonio());
				if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()!=null){
					termoMovimentacaoDto.setUnidadeLocalizacaDtoOrigem(UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem()));
				}else{
					termoMovimentacaoDto.setUnidadeLocalizacaDtoOrigem(new UnidadeLocalizacaoDto());
					seamTreatment.addWarningMessage("Não há Unidade de Localização para órgão:"+termoMovimentacaoDto.getEntidadeAdminOrigem().getDescricao());
				}
				// deixando a OutraEntidade nula
				termoMovimentacaoDto.setUnidadeExternaDto(null);
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	
	/**
	 * Copies the injected unidadeLocalizacaoDto into the term as its destination unit.
	 */
	@Begin(join = true)
	public void selecionaUnidadeDestino(){
		try{
			termoMovimentacaoDto.setUnidadeLocalizacaoDtoDestino(unidadeLocalizacaoDto);
		}catch(Throwable e){
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Copies the injected unidadeLocalizacaoDto into the term as its origin unit.
	 */
	@Begin(join = true)
	public void selecionaUnidadeOrigem(){
		try{
			termoMovimentacaoDto.setUnidadeLocalizacaDtoOrigem(unidadeLocalizacaoDto);
		}catch(Throwable e){
			seamTreatment.tratar(e);
		}
	}	
	
	/**
	 * Puts the injected external unit on the term and clears the administrative entity on the side
	 * it replaces. That is the origin for RetornoPorCessao and the destination for every other
	 * type. The term must already have a type.
	 */
	@Begin(join= true)
	public void carregarUnidadeExterna(){
		if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)){
			// RETIRANDO A ORIGEM
			termoMovimentacaoDto.setEntidadeAdminOrigem(null);
		} else{ 
			// RETIRANDO O DESTINO
			termoMovimentacaoDto.setEntidadeAdminDestino(null);
		}
		
		termoMovimentacaoDto.setUnidadeExternaDto(unidadeExternaDto);
	}
	
	/**
	 * Prepares an existing term for editing. It resets the removed lists and the picked ids,
	 * points the add list of the right side at the term's own movements, and picks the edit view
	 * for the type. PAGE stays null, which keeps the current view, when that list is null or the
	 * type is none of those tested. A null type shows a warning and returns null. It then sets
	 * destinoMovimentacaoExterna from the term.
	 */
	@Begin(join= true)
	public String inicializarTermo(){		
		String PAGE = null;
		showPanelGrid = false;
		try {			
			listaMovimentacaoInternaDtoRem = new ArrayList<MovimentacaoInternaDto>();
			listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
			// Starting empty means the ids passed to later searches cover only goods added during
			// this edit, not those already saved on the term.
			idsRegistrosSelecionados = new ArrayList<Long>();
			
			System.out.println("[Termo Movimentacao Seam] inicializar Termo TIPO MOVIMENTACAO: " + termoMovimentacaoDto.getTipoMovimentacao());
			
			if(termoMovimentacaoDto.getTipoMovimentacao() != null){			
				if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento) || 
						termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)||
						termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)){
					
					listaMovimentacaoInternaDtoAdd = termoMovimentacaoDto.getMovimentacoesInternasDto();
					if(listaMovimentacaoInternaDtoAdd!=null){
						PAGE = "/movimentacao_bem/movimentacao_interna/movimentacao_interna_alterar.xhtml";
					}
				}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)) {
					listaMovimentacaoInternaDtoAdd = termoMovimentacaoDto.getMovimentacoesInternasDto();
					if(listaMovimentacaoInternaDtoAdd!=null){
						PAGE = "/movimentacao_bem/retorno_emprestimo_interno/retorno_emprestimo_interno_alteracao.xhtml";
					}
				}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno) || 
						termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)){
					listaMovimentacaoInternaDtoAdd = termoMovimentacaoDto.getMovimentacoesInternasDto();
					if(listaMovimentacaoInternaDtoAdd!=null){
						PAGE = "/movimentacao_bem/movimentacao_interna/movimentacao_interna_manutencao_alterar.xhtml";
					}
				}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao) ||
						 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna) || 
						 termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)){
					
					listaMovimentacaoExternaDtoAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
					
					if(listaMovimentacaoExternaDtoAdd != null){					
						PAGE = "/movimentacao_bem/movimentacao_externa/movimentacao_externa_alterar.xhtml";
					}
				}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao) || 
						termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)){
					
					listaMovimentacaoExternaDtoAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
					
					if(listaMovimentacaoExternaDtoAdd!=null){
						PAGE = "/movimentacao_bem/movimentacao_retorno/movimentacao_retorno_alteracao.xhtml";
					}
				}else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Reaproveitamento)) {
					
					listaMovimentacaoExternaDtoAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
					
					if (listaMovimentacaoExternaDtoAdd!=null){
						PAGE = "/movimentacao_bem/movimentacao_reaproveitamento/movimentacao_reaproveitamento_alterar.xhtml";
					}					
				}
				
			} else {
				seamTreatment.addWarningMessage("O tipo de movimentação não foi encontrado");
				return null;
			}
			
			// Sets the destination kind. An administrative entity gives ORGAO. Otherwise, an
			// external unit with a non-empty responsible gives UNIDADE_FILANTROPICA when its type
			// is ENTIDADE_FILANTROPICA, and UNIDADE_EXTERNA for any other or a null type; the
			// check below overrides the branch above. With neither present, the field keeps its
			// previous value.
			if (termoMovimentacaoDto.getEntidadeAdminDestino()!=null){
				
				destinoMovimentacaoExterna = TipoDestinoMovimentacaoExterna.ORGAO;
				return PAGE;
				
			} else if((termoMovimentacaoDto.getUnidadeExternaDto()!=null) && (SispatStringUtil.isNotEmpty(termoMovimentacaoDto.getUnidadeExternaDto().getResponsavel()))){
				
				if (termoMovimentacaoDto.getUnidadeExternaDto().getTipoUnidadeExterna()!=null) {
					
					if(termoMovimentacaoDto.getUnidadeExternaDto().getTipoUnidadeExterna().equals(TipoUnidadeExterna.ENTIDADE_FILANTROPICA)){
						
						destinoMovimentacaoExterna = TipoDestinoMovimentacaoExterna.UNIDADE_FILANTROPICA;
					}
				} else{
					
					destinoMovimentacaoExterna = TipoDestinoMovimentacaoExterna.UNIDADE_EXTERNA;
				}
				
				if (!TipoUnidadeExterna.ENTIDADE_FILANTROPICA.equals(termoMovimentacaoDto.getUnidadeExternaDto().getTipoUnidadeExterna())) {
					destinoMovimentacaoExterna = TipoDestinoMovimentacaoExterna.UNIDADE_EXTERNA;
				}
			}
			return PAGE;
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}
	
	/**
	 * Prepares a receiving-return term for editing. It marks the term as to be received, takes the
	 * origin entity from the origin unit, points the internal add list at the term's movements,
	 * and picks the loan or cession edit view. The loan branch reads the origin unit without a
	 * null check, so that unit must be present. The cession branch accepts an origin given as an
	 * entity only. Any other type returns null; a null type throws, which tratar handles, also
	 * giving null.
	 */
	@Begin(join= true)
	public String inicializarTermoParaRecebimentoDeRetorno(){
		String PAGE = null;
		showPanelGrid = false;
		try {
			listaMovimentacaoInternaDtoRem = new ArrayList<MovimentacaoInternaDto>();
			idsRegistrosSelecionados = new ArrayList<Long>();
			
			System.out.println("[Termo Movimentacao Seam] inicializar Termo TIPO MOVIMENTACAO: " + termoMovimentacaoDto.getTipoMovimentacao());
			
			if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)){
				
				termoMovimentacaoDto.setParaReceber(true);
				termoMovimentacaoDto.setEntidadeAdminOrigem(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getEntidadeAdministrativa());
				
				listaMovimentacaoInternaDtoAdd = termoMovimentacaoDto.getMovimentacoesInternasDto();
				
				if(listaMovimentacaoInternaDtoAdd!=null){
					PAGE = "/movimentacao_bem/recebimento_retorno_bens/recebimento_retorno_bens_alterar_emprestimo.xhtml";
				}
				
			} else if(termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)){
				
				termoMovimentacaoDto.setParaReceber(true);
				//Caso a origem tenha órgão em vez de unidade
				if(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem()!=null){
					termoMovimentacaoDto.setEntidadeAdminOrigem(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getEntidadeAdministrativa());
				} 
				
				listaMovimentacaoInternaDtoAdd = termoMovimentacaoDto.getMovimentacoesInternasDto();
 			
				if(listaMovimentacaoInternaDtoAdd!=null){
					PAGE = "/movimentacao_bem/recebimento_retorno_bens/recebimento_retorno_bens_alterar_cessao.xhtml";
				}
			}					
			return PAGE;
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}
	
	/**
	 * Reopens a blank form of the current type with no subtype.
	 */
	@Begin(join = true)
	public String limparFormulario(){		
		return limparFormulario(null);
	}

	/**
	 * Reopens a blank form of the current type. subtipo matters only for RetornoEmprestimo and
	 * RetornoPorCessao, where 1 picks the return form and 2 the receiving form.
	 */
	@Begin(join = true)
	public String limparFormulario(Integer subtipo){
		TipoMovimentacao tm = termoMovimentacaoDto.getTipoMovimentacao();
		return retorno(tm, subtipo);
	}
		
	/**
	 * Replaces the term with a new empty one and resets the picked ids and the destination kind.
	 * The movement lists, search results and filter are left as they are; every formConversation
	 * method resets those itself.
	 */
	public void limpar(){
		termoMovimentacaoDto = new TermoMovimentacaoDto();
		idsRegistrosSelecionados = new ArrayList<Long>();		   
		destinoMovimentacaoExterna = null;
	}
	
	private void limparRegistroBuscaDto(){
		registroBuscasDto = new RegistroBuscasDto(); 
	}
	
	/**
	 * Hides the print panel and opens a blank form of the current type, as after a save.
	 */
	@Begin(join = true)
	public String cancelImpressao(){
		showPanelGrid = false;
		return retorno(termoMovimentacaoDto.getTipoMovimentacao());
	}
	
	/**
	 * Hides the print panel and reopens a receiving form: the cession form for RetornoPorCessao
	 * and the loan form for any other type.
	 */
	@Begin(join = true)
	public String cancelImpressaoRecebimentoDeRetorno(){
		showPanelGrid = false;
		
		if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)){
			return formConversationReceberBensRetornoCessao();
		}
		
		return formConversationReceberBensRetornoEmprestimo();
	}
	
	/**
	 * Starts a cession-return term. It clears state, sets the type, and puts the user's entity and
	 * that entity's patrimony unit, fetched from the support-table facade, on the origin side.
	 * subtipo 1 opens the return form and 2 the receiving form; any other value gives null. A null
	 * subtipo fails when unboxed, which tratar handles before null is returned.
	 */
	@Begin(join = true)
	public String formConversationRetornoPorCessao(Integer subtipo){
		try{
			limpar();
			limparRegistroBuscaDto();
			listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
			registrosLista = new ArrayList<RegistroDto>();
			
			termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.RetornoPorCessao);
			// APENAS ORIGEM É QUE VAI TER ENTIDADE ADMIN.
			termoMovimentacaoDto.setEntidadeAdminOrigem(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa()); 
			UnidadeLocalizacaoDto unidadePatrimonio = getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getId());
			termoMovimentacaoDto.setUnidadeLocalizacaDtoOrigem(unidadePatrimonio);
			
			if(subtipo == 1) {
				return "/movimentacao_bem/movimentacao_retorno/movimentacao_retorno_cessao_form.xhtml";
			} else if(subtipo == 2) {
				return "/movimentacao_bem/recebimento_retorno_bens/recebimento_retorno_bens_form_cessao.xhtml";
			} else {
				return null;
			}
		}  catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Loan-return twin of formConversationRetornoPorCessao, with the same subtipo rule and the
	 * same origin setup.
	 */
	@Begin(join = true)
	public String formConversationRertornoPorEmprestimo(Integer subtipo){
		try{
			limpar();
			limparRegistroBuscaDto();
			
			listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
			registrosLista = new ArrayList<RegistroDto>();
			
			termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.RetornoEmprestimo);
			// APENAS ORIGEM É QUE VAI TER ÓRGÃO OU UNIDADE EXTERNA ANTES DE SELECIONAR O DESTINO.
			termoMovimentacaoDto.setEntidadeAdminOrigem(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			UnidadeLocalizacaoDto unidadePatrimonio = getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getId());
			termoMovimentacaoDto.setUnidadeLocalizacaDtoOrigem(unidadePatrimonio);
			
			if(subtipo == 1) {
				return "/movimentacao_bem/movimentacao_retorno/movimentacao_retorno_emprestimo_form.xhtml";
			} else if(subtipo == 2) {
				return "/movimentacao_bem/recebimento_retorno_bens/recebimento_retorno_bens_form_emprestimo.xhtml";
			} else {
				return null;
			}
		}  catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}
	
	/**
	 * Starts an internal loan term on the shared internal form. Like the other plain starters, it
	 * clears the term, the filter, the add list for its side and the search results before setting
	 * the type.
	 */
	@Begin(join = true)
	public String formConversationEmprestimo(){
		limpar();
		limparRegistroBuscaDto();		
		listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.EmprestimoInterno);
		return "/movimentacao_bem/movimentacao_interna/movimentacao_interna_form.xhtml";
	}
	
	/**
	 * Same pattern, for Recolhimento on the shared internal form.
	 */
	@Begin(join = true)
	public String formConversationRecolhimento(){
		limpar();
		limparRegistroBuscaDto();		
		listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.Recolhimento);
		return "/movimentacao_bem/movimentacao_interna/movimentacao_interna_form.xhtml";
	}
	
	/**
	 * Same pattern, for TranferenciaInterna on the shared internal form.
	 */
	@Begin(join = true)
	public String formConversationTransferenciaInterna(){
		limpar();
		limparRegistroBuscaDto();		
		listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.TranferenciaInterna);
		return "/movimentacao_bem/movimentacao_interna/movimentacao_interna_form.xhtml";
	}
	
	/**
	 * Ends the conversation before redirecting to the agent's list of incoming internal terms.
	 */
	@End(beforeRedirect=true)
	public String formConversationReceberTermosInternosAgente(){
		return "/movimentacao_bem/recebimento_termo_bem_interno/recebimento_termo_bem_interno_agente_lista.xhtml";
	}
	
	/**
	 * Ends the conversation before redirecting to the operational list of incoming internal terms.
	 */
	@End(beforeRedirect=true)
	public String formConversationReceberTermosInternosOperacional(){
		return "/movimentacao_bem/recebimento_termo_bem_interno/recebimento_termo_bem_interno_operacional_lista.xhtml";
	}
	
	/**
	 * Same pattern, for RetornoEmprestimoInterno, on its own form.
	 */
	@Begin(join = true)
	public String formConversationReceberRetornoEmprestimoInterno(){
		limpar();
		limparRegistroBuscaDto();		
		listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.RetornoEmprestimoInterno);
		return "/movimentacao_bem/retorno_emprestimo_interno/retorno_emprestimo_interno_form.xhtml";		
	}
	
	/**
	 * Same pattern, for Cessao on the shared external form.
	 */
	@Begin(join = true)
	public String formConversationCessao(){
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.Cessao);
		return "/movimentacao_bem/movimentacao_externa/movimentacao_externa_form.xhtml";
	}
	
	/**
	 * Same pattern, for EmprestimoExterno on the external form, addressed with the .seam suffix.
	 */
	@Begin(join = true)
	public String formConversationEmprestimoExterno(){
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.EmprestimoExterno);
		return "/movimentacao_bem/movimentacao_externa/movimentacao_externa_form.seam";
	}
	
	/**
	 * Same pattern, for TransferenciaExterna on the shared external form.
	 */
	@Begin(join = true)
	public String formConversationTransferenciaExterna(){
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.TransferenciaExterna);
		return "/movimentacao_bem/movimentacao_externa/movimentacao_externa_form.xhtml";
	}
	
	/**
	 * Same pattern, for ManutencaoReparoInterno on the maintenance form.
	 */
	@Begin(join = true)
	public String formConversationManutencao(){
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.ManutencaoReparoInterno);
		return "/movimentacao_bem/movimentacao_interna/movimentacao_interna_manutencao_form.xhtml";
	}
	
	/**
	 * Maintenance return. Besides the usual reset, it sets the origin unit to the patrimony unit
	 * of the user's entity before setting the type.
	 */
	@Begin(join = true)
	public String formConversationManutencaoRetornoParaUnidadeLocalizacao(){
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
			UnidadeLocalizacaoDto unidadePatrimonio = getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getId());			
			termoMovimentacaoDto.setUnidadeLocalizacaDtoOrigem(unidadePatrimonio);		
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao);
		return "/movimentacao_bem/movimentacao_interna/movimentacao_interna_manutencao_form.xhtml";
	}
	
	/**
	 * Ends the conversation before redirecting to the receiving list.
	 */
	@End(beforeRedirect=true)
	public String reenicioReceberRetornoBens(){
		return "/movimentacao_bem/recebimento_retorno_bens/recebimento_retorno_bens_lista.xhtml";
	}
	
	/**
	 * Starts receiving goods back from a cession. It resets state, including the picked ids, and
	 * marks the term as to be received so that adicionar routes goods to the internal list. It
	 * puts the user's entity and its patrimony unit on the destination side. Failures go to tratar
	 * and return null.
	 */
	@Begin(join = true)
	public String formConversationReceberBensRetornoCessao(){
		try {
			limpar();
			limparRegistroBuscaDto();
			listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();			
			registrosLista = new ArrayList<RegistroDto>();
			idsRegistrosSelecionados = new ArrayList<Long>();
			
			termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.RetornoPorCessao);
			termoMovimentacaoDto.setParaReceber(true);
			
			termoMovimentacaoDto.setEntidadeAdminDestino(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());

			UnidadeLocalizacaoDto unidadePatrimonio = getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(termoMovimentacaoDto.getEntidadeAdminDestino().getId());
			termoMovimentacaoDto.setUnidadeLocalizacaoDtoDestino(unidadePatrimonio);

			return "/movimentacao_bem/recebimento_retorno_bens/recebimento_retorno_bens_form_cessao.xhtml";
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}
	
	/**
	 * Loan twin of formConversationReceberBensRetornoCessao, with the same destination setup.
	 */
	@Begin(join = true)
	public String formConversationReceberBensRetornoEmprestimo(){
		
		try {
			limpar();
			limparRegistroBuscaDto();
			listaMovimentacaoInternaDtoAdd = new ArrayList<MovimentacaoInternaDto>();			
			registrosLista = new ArrayList<RegistroDto>();
			idsRegistrosSelecionados = new ArrayList<Long>();
			
			termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.RetornoEmprestimo);
			termoMovimentacaoDto.setParaReceber(true);
			
			termoMovimentacaoDto.setEntidadeAdminDestino(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());

			// este é o destino -> unidade modificada.
			UnidadeLocalizacaoDto unidadePatrimonio = getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(termoMovimentacaoDto.getEntidadeAdminDestino().getId());
			termoMovimentacaoDto.setUnidadeLocalizacaoDtoDestino(unidadePatrimonio);
			
			return "/movimentacao_bem/recebimento_retorno_bens/recebimento_retorno_bens_form_emprestimo.xhtml";
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}
	
	/**
	 * Same pattern, for Reaproveitamento on its own form.
	 */
	@Begin(join = true)
	public String formConversationReaproveitamento(){
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.Reaproveitamento);
		return "/movimentacao_bem/movimentacao_reaproveitamento/movimentacao_reaproveitamento_form.seam";
	}
	
	/**
	 * Formats a date in the short format for the pages; a null date gives an empty string.
	 */
	public String convertData(Date data){
		if(data==null) return "";
		return DataUtil.converterDataParaFormatoCurto(data);
	}
	
	/**
	 * Uses subtype 1, so RetornoEmprestimo and RetornoPorCessao reopen the return form rather than
	 * the receiving form.
	 */
	private String retorno(TipoMovimentacao codigo){
		return retorno(codigo, 1);
	}
	
	/**
	 * Clears the term and dispatches to the form starter for the type; each starter calls limpar
	 * again. A null type throws NullPointerException from the switch. An unlisted type shows an
	 * error and returns an empty string.
	 */
	private String retorno(TipoMovimentacao codigo, Integer subtipo){
		limpar();
		switch (codigo) {

		case Cessao:
			return formConversationCessao();
		case TranferenciaInterna:
			return formConversationTransferenciaInterna();
		case TransferenciaExterna:
			return formConversationTransferenciaExterna();
		case ManutencaoReparoInterno:
			return formConversationManutencao();
		case Recolhimento:
			return formConversationRecolhimento();
		case Reaproveitamento:
			return formConversationReaproveitamento();	
		case EmprestimoExterno:
			return formConversationEmprestimoExterno();
		case EmprestimoInterno:
			return formConversationEmprestimo();
		case RetornoEmprestimo:
			return formConversationRertornoPorEmprestimo(subtipo);
		case RetornoPorCessao:
			return formConversationRetornoPorCessao(subtipo);
		case RetornoEmprestimoInterno:
			return formConversationReceberRetornoEmprestimoInterno();
		case RetornoPorManutencaoReparoParaUnidadeLocalizacao: // Retorno Manutecao
			return formConversationManutencaoRetornoParaUnidadeLocalizacao();
		
		default:
			seamTreatment.addErrorMessage("Problemas no retorno do Termo");
			return "";
		}
	}

	public TipoDestinoMovimentacaoExterna getDestinoMovimentacaoExterna() {
		return destinoMovimentacaoExterna;
	}

	public void setDestinoMovimentacaoExterna(
			TipoDestinoMovimentacaoExterna destinoMovimentacaoExterna) {
		this.destinoMovimentacaoExterna = destinoMovimentacaoExterna;
	}
	
}
