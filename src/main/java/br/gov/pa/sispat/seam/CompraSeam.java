/*
 * Backs the purchase screens: it registers purchases with or without a receipt, searches them,
 * views them, alters or deletes single purchases or ranges of them, and prints reports. The form
 * and start methods reset the shared compraDto and return a page. The selection methods load
 * compraDto or patrimonioDto from the row chosen in registroViewLista. The action methods stamp
 * the session passaporte on a DTO, call the registry facade, post a message and return the next
 * page. Every method routes failures through seamTreatment, and most action methods then return
 * null, so the user stays on the current page.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.dto.relatorio.FichaCadastralDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.relatorios.fichaCadastral.fichaCadastralRelatorioSeam;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.ui.relatorio.ReportGenerator;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.TipoRelatorio;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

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

@Scope(ScopeType.CONVERSATION)
@Name("compraAction")
public class CompraSeam extends AbstractSeam{

	//<<<<<<<<<<<<<<<<<<<<<<<<<<<< ATRIBUTOS <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	//-----------------------------O B J E T O S-----------------------------
	@In(create = true,required=false) @Out(required=false, scope=ScopeType.CONVERSATION) CompraDto compraDto;
	@In(create = true,required=false) @Out(required=false) PatrimonioDto patrimonioDto;
	@In(create = true,required=false) @Out(required=false, scope=ScopeType.CONVERSATION) RecebimentoDto recebimentoDto;	

	
	//----------------------------D A T A M O D E L----------------------------
	//Objeto ivocado nas páginas que exibe os dados consultados a partir da base de dados
	@DataModel List<RegistroView> registroViewLista;
	
	//Objeto usado para recuperar o item selecionado no datamodel
	@DataModelSelection(value="registroViewLista")RegistroView registroViewSelecionado;
	
	//Objeto usado para realizar buscas por item
	@In(create=true, required=false) @Out(required=false) RegistroViewBuscasDto registroViewBuscasDto;
	@In(create=true, required=false) @Out(required=false) ApoioBuscasDto apoioBuscasDto;

	
	/**
	 * Used as the single channel for both success messages and exception handling in every method.
	 */
	private SeamTreatment seamTreatment = new SeamTreatment();
	@In(create=true, required=false) fichaCadastralRelatorioSeam fichaCadastralRelatorioSeam;
	
	//Variavel usada para liberar a tela de carregamento
	@In(create=true, required=false)  @Out(required=false) Boolean load = false;

	
	
	//<<<<<<<<<<<<<<<<<<<<<<<<<<<<< ATRIBUTOS <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	
	//*********************************************************************************************************************************
	
	//************************************************************ P A G E S **********************************************************

	private static String START_PAGE 					= "/cadastro_registro_patrimonio/compra/compra_lista.xhtml";
	/**
	 * FORM_RECEB_PAGE is the purchase form opened after a receipt is chosen, while
	 * START_FORM_RECEB_PAGE is the receipt list the flow returns to after registering.
	 */
	private static String START_FORM_RECEB_PAGE 		= "/cadastro_registro_patrimonio/compra/recebimento_lista.xhtml";
	private static String FORM_RECEB_PAGE	 			= "/cadastro_registro_patrimonio/compra/compra_form.xhtml";
	private static String FORM_COMPRA_SEM_RECEBIMENTO_PAGE	= "/cadastro_registro_patrimonio/compra/compra_sem_recebimento_form.xhtml";
	private static String VIEW_PAGE 					= "/cadastro_registro_patrimonio/compra/compra_view.xhtml";
	//************************************************************ P A G E S **********************************************************
	
	
	//*************************************************M E T H O D O S *************************************************************************/| 

	
	//******************************************C A D A S T R A R******************************************/|

		public String cadastrarComRecebimento(){
			try {
				// The passaporte identifies the session user to the facade and is set before every
				// facade call in this class.
				this.compraDto.setPassaporte(this.sessionInformations.getPassaporte());
				this.compraDto.setTipoOperacao(TipoOperacao.CADASTRO);
				this.getRegistroFacade().cadastrarCompraComRecebimento(this.compraDto);
				seamTreatment.addInfoMessage("Compra cadastrada com Sucesso.");
				// Replaces compraDto with an empty one holding a new Bem, so the next form on the
				// receipt list starts blank.
				cleanConversation();
				return START_FORM_RECEB_PAGE;
			} catch (Throwable e) {
				seamTreatment.tratar(e);
				return null;
			}
		}
		
		/**
		 * Registers a purchase that has no receipt, then resets the DTO and returns to the
		 * purchase list.
		 */
		public String cadastrarSemRecebimento(){
			try {
				//o numero do patrimonio recebe o patrimonio inicial
				
				this.compraDto.setPassaporte(this.sessionInformations.getPassaporte());
				this.compraDto.setNumeroPatrimonio(this.compraDto.getNumeroPatrimonioInicial());
				
				this.getRegistroFacade().cadastrarCompraSemRecebimento(this.compraDto);
				seamTreatment.addInfoMessage("Compra cadastrada com Sucesso.");
				cleanConversation();
				return START_PAGE;
			} catch (Throwable e) {
				seamTreatment.tratar(e);
				return null;
			}
		}
		
		
		
		public String alterar(){
			try {
				this.compraDto.setPassaporte(this.sessionInformations.getPassaporte());
				this.getRegistroFacade().alterarCompra(this.compraDto);
				// Re-runs the last search with the current filters so the list shows the altered
				// data; it handles its own errors, so the success message still appears if the
				// reload fails.
				buscarRecarregarLista();
				seamTreatment.addInfoMessage("Compra alterada com Sucesso.");
				return START_PAGE;
			} catch (Throwable e) {
				seamTreatment.tratar(e);
				return null;
			}
		}
		
		/**
		 * join=true reuses the running conversation, so the compraDto loaded and validated by
		 * validarIntervalo is the one submitted here.
		 */
		@Begin(join=true)
		public String alterarIntervalo(){
			try {
				this.compraDto.setPassaporte(this.sessionInformations.getPassaporte());
				this.compraDto.setTipoOperacao(TipoOperacao.ALTERACAO_INTERVALO);
				this.getRegistroFacade().alterarCompraIntervalo(this.compraDto);
				// The message echoes the range bounds; for example, 100 and 150 give "As Compras
				// de 100 a 150 foram alteradas com Sucesso.".
				seamTreatment.addInfoMessage("As Compras de "+this.compraDto.getNumeroPatrimonioInicial()+" a "+
											 this.compraDto.getNumeroPatrimonioFinal() +" foram alteradas com Sucesso.");
				return "/cadastro_registro_patrimonio/compra/compra_alteracao_intervalo.xhtml";
			} catch (Throwable e) {
				seamTreatment.tratar(e);
				return null;
			}
		}
		
	    
		@Begin(join=true)
	    public void buscar(){
			  try {
					// Limits the search to purchase-origin records, the same filter that
					// buscarRecarregarLista applies.
					this.registroViewBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.COMPRA);
					this.registroViewBuscasDto.setPassaporte(this.sessionInformations.getPassaporte());
					this.registroViewLista = this.getRegistroFacade().buscarRegistrosViewPorTipoOrigem(this.registroViewBuscasDto);
					// The message text is derived from the returned list.
					seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(this.registroViewLista));
			  } catch (Throwable e) {
					seamTreatment.tratar(e);
			  }
		}
		
		public String excluir(){
			  try {
				  	// Deletes by the id of the selected row; the row is dropped from the in-memory
				  	// list only if the facade call did not throw, so no new query is needed.
				  	this.getRegistroFacade().excluirCompra(registroViewSelecionado.getIdRegistro(), this.sessionInformations.getPassaporte());
				  	this.registroViewLista.remove(this.registroViewSelecionado);
					seamTreatment.addInfoMessage("A compra foi excluida com sucesso");
					return START_PAGE;
			  } catch (Throwable e) {
					seamTreatment.tratar(e);
					return null;
			  }
		}
		
		@Begin(join=true)
		public String excluirIntervalo(){
			  try {
				    // Marks the DTO as a range exclusion before the facade call, just as
				    // alterarIntervalo marks a range alteration.
				    this.compraDto.setTipoOperacao(TipoOperacao.EXCLUSAO_INTERVALO);
				  	this.compraDto.setPassaporte(this.sessionInformations.getPassaporte());
					this.getRegistroFacade().excluirCompraIntervalo(this.compraDto);
					seamTreatment.addInfoMessage("As Compras de "+this.compraDto.getNumeroPatrimonioInicial()+" a "+
							 					 this.compraDto.getNumeroPatrimonioFinal() +" foram excluídas com Sucesso.");
					return "/cadastro_registro_patrimonio/compra/compra_exclusao_intervalo.xhtml";
			  } catch (Throwable e) {
					seamTreatment.tratar(e);
					return null;
			  }
		}

		//busca o patrimonio pelo id do registro selecionado
		public void selecionar(){
			 try {
				 // Loads the asset of the selected row into patrimonioDto without navigating.
				 this.patrimonioDto = this.getRegistroFacade().buscarPatrimonioPorId(this.registroViewSelecionado.getIdRegistro());	 			 	
			 } catch (Throwable e) {
				  seamTreatment.tratar(e);
			 }
		}
		

		
		//metodo de visualizacao
		@Begin(join=true)
		public String visualisar(){
            // Replaces the conversation's compraDto with the full purchase of the selected row
            // before showing the view page.
            try {
					//obtendo o cabecalho
            	this.compraDto = this.getRegistroFacade().buscarCompraPorId(registroViewSelecionado.getIdRegistro(), this.sessionInformations.getPassaporte());
				return VIEW_PAGE;
            } catch (Throwable e) {
				  seamTreatment.tratar(e);
				  return null;
			}
		}
		
		
		 
			@Begin(join=true)
			public String selecionarAlteracao(int tipo){
	            try {
	        	
	            	this.compraDto = this.getRegistroFacade().buscarCompraPorId(this.registroViewSelecionado.getIdRegistro(), this.sessionInformations.getPassaporte());
	         
	            	// tipo 1 opens the single-purchase alteration page, and the page depends on
	            	// the stored flag: FALSO leads to the no-receipt page, any other value to the
	            	// with-receipt page. tipo 2 opens the range alteration page, and any other
	            	// value returns null.
	            	switch(tipo){
			    	case 1: 	if(this.compraDto.getBem().getCompra().getComRecebimento().equals(TipoBoleano.FALSO)){
					    			return "/cadastro_registro_patrimonio/compra/compra_sem_recebimento_alteracao.xhtml";
					    		}else{
					    			return "/cadastro_registro_patrimonio/compra/compra_com_recebimento_alteracao.xhtml";
					    		}
						    
			    	case 2: return "/cadastro_registro_patrimonio/compra/compra_alteracao_intervalo.xhtml";
				    default: return null;
	            	}
	            } catch (Throwable e) {
					seamTreatment.tratar(e);
					return "";
				}
			}
		
		
		public void selecionarMaterial(Material material){
			 try {
				    // Replaces the Bem's material with the one loaded by id from the support
				    // tables. It needs compraDto to already hold a Bem, as startConversation and
				    // cleanConversation provide.
				    this.compraDto.getBem().setMaterial(this.getTabelaApoioFacade().selecionarMaterial(material.getId()));
			 } catch (Throwable e) {
				  seamTreatment.tratar(e);
			 }
		}
		
		public void selecionarFornecedor(FornecedorDto fornecedorDto){
			 try {
				    // Stores the chosen supplier DTO on the purchase as given.
				    this.compraDto.setFornecedorDto(fornecedorDto);
			 } catch (Throwable e) {
				  seamTreatment.tratar(e);
			 }
		}
		
		public String selecionarRecebimento(RecebimentoDto recebimentoDto) {
			try {
				    // The passed-in receipt gets the passaporte; the facade builds a new compraDto
				    // from it, which replaces the conversation's one before the form opens.
				    recebimentoDto.setPassaporte(this.sessionInformations.getPassaporte());
					this.compraDto = this.getRegistroFacade().selecionarRecebimentoCompra(recebimentoDto);
					return FORM_RECEB_PAGE;	
			 } catch (Throwable e) {
				  seamTreatment.tratar(e);
				  return null;
			 }
		}
		
		@Begin(join=true)
		public String validarIntervalo(int tipoRedirecionamento){
			try {
					String pagerReturn = "";
				    //verifica, no DB, a existencia do intervalo e passa a a descricao para a view.
					switch (tipoRedirecionamento){
			    	case 1: 
			    			pagerReturn   = "/cadastro_registro_patrimonio/compra/compra_alteracao_intervalo_form.xhtml";
			    			this.compraDto.setTipoOperacao(TipoOperacao.ALTERACAO_INTERVALO);
			    		    break;
			    	case 2: 
	    		    		pagerReturn = "/cadastro_registro_patrimonio/compra/compra_exclusao_intervalo_form.xhtml";
	    		    		this.compraDto.setTipoOperacao(TipoOperacao.EXCLUSAO_INTERVALO);
			    		    break;
			    	default: 
			    		    pagerReturn = null;
			    		    this.compraDto.setTipoOperacao(TipoOperacao.ALTERACAO_INTERVALO);
			    		    break;
			    	}
					//com estas duas linhas, dentro da funcao sera verificado se e alteracao ou exclusao
					this.compraDto.setPassaporte(this.sessionInformations.getPassaporte());
					// The validated DTO returned by the facade replaces compraDto, so the form
					// shows its data; if validation throws, the chosen page is discarded and null
					// is returned.
					this.compraDto = this.getRegistroFacade().validarIntervaloCompras(this.compraDto);

			    	return pagerReturn;
			} catch (Throwable e) {
					seamTreatment.tratar(e);
					return null;
			  }
		}	
		
		@Begin(join=true)
		public void printFichaCadastral(){
			try {
					Map<String, Object> parametros = new HashMap<String, Object>();
					// Both report directories are resolved to real filesystem paths in the servlet
					// context so the report engine can load subreports and images.
					parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/ficha_cadastral/jasper/"));
					parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
					
					RegistroBuscasDto registroBuscas = new RegistroBuscasDto();
					registroBuscas.setPassaporte(this.sessionInformations.getPassaporte());
					// The record sheet is located by the selected row's registration number, the
					// user's administrative entity and the purchase origin.
					registroBuscas.setNumeroRegistro(this.registroViewSelecionado.getNumeroRegistro());
					registroBuscas.setEntidadeAdministrativa(this.sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
					registroBuscas.setTipoOrigemSistema(TipoOrigemSistema.COMPRA);
					
					FichaCadastralDto fichaCadDto = getRelatoriosFacadeLocal().buscarFichaCadastralPatrimonioPorRP(registroBuscas);
					// The sheet data travels to the report as a parameter, not through the data
					// source.
					parametros.put("fichaCadastralDto",	fichaCadDto);
					
					List<String> listaGaMbi = new ArrayList<String>(); 
					// A one-element list gives the report exactly one record to iterate, so its
					// body is printed once while the data comes from the parameters.
					listaGaMbi.add("");
	
		            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(listaGaMbi);
			        ReportGenerator.print(dataSource, "/relatorio/ficha_cadastral/jasper/", "ficha_cadastral", parametros, TipoRelatorio.PDF);	
		            seamTreatment.addInfoMessage("Relatório gerado com sucesso.");
		            
			}catch (Throwable e) {
					seamTreatment.tratar(e);
			}
		}
		

		@Begin(join=true)
		public void printRelatorioBensAdquiridos(){
			try {
			   apoioBuscasDto.setPassaporte(this.sessionInformations.getPassaporte());
			   // The facade produces the finished PDF bytes from the apoioBuscasDto filters, and
			   // they are written to the current Faces response.
			   byte[] bytes = getRelatoriosFacadeLocal().gerarRelatorioDeBensAdquiridos(apoioBuscasDto);
			   ReportGenerator.print(FacesContext.getCurrentInstance(), "relatorio_bens_adquiridos_sql", bytes, TipoRelatorio.PDF);
			   seamTreatment.addInfoMessage("Relatório gerado com sucesso.");
			   this.load = false;
			} catch (Throwable e) {
				seamTreatment.tratar(e);
				this.load = false;
			}
		}

		
	


		
		/**
		 * Ends the current conversation before redirecting, then starts from an empty compraDto
		 * with a new Bem. tipoRedirecionamento 1 goes to the list, 2 to the range alteration
		 * search, 3 to the range exclusion search and 4 to the no-receipt form; any other value
		 * returns null.
		 */
		@End(beforeRedirect=true)
		public String startConversation(int tipoRedirecionamento){
			compraDto = new CompraDto();
			compraDto.setBem(new Bem());
			String pagerReturn = "";
			switch (tipoRedirecionamento){
	    	case 1: pagerReturn = START_PAGE; break;	
	    	case 2: pagerReturn = "/cadastro_registro_patrimonio/compra/compra_alteracao_intervalo.xhtml"; break;
	    	case 3: pagerReturn = "/cadastro_registro_patrimonio/compra/compra_exclusao_intervalo.xhtml";  break;
	    	case 4: pagerReturn = "/cadastro_registro_patrimonio/compra/compra_sem_recebimento_form.xhtml";  break;
	    	default: pagerReturn = null;
	    }
		return pagerReturn;
	    } 
		
		
		/**
		 * Ends the conversation and resets compraDto and patrimonioDto without a Bem, then returns
		 * to the receipt list.
		 */
		@End(beforeRedirect=true)
		public String formConversationComRecebimento(){
			compraDto = new CompraDto();
			patrimonioDto = new PatrimonioDto();
			return START_FORM_RECEB_PAGE;
	    } 
		
		/**
		 * Same reset as formConversationComRecebimento, but it opens the no-receipt form directly.
		 */
		@End(beforeRedirect=true)
		public String formConversationSemRecebimento(){
			compraDto = new CompraDto();
			patrimonioDto = new PatrimonioDto();
			return FORM_COMPRA_SEM_RECEBIMENTO_PAGE;
	    } 
		
		

		/**
		 * Public so pages can clear the form; the registration methods also call it after a
		 * successful save.
		 */
		public void cleanConversation(){
			compraDto = new CompraDto();
			compraDto.setBem(new Bem());
		}
		
		//Apenas busca novamente a lista de bens
		private void buscarRecarregarLista() {
			  // Unlike buscar, posts no result message and handles its own errors so the caller
			  // can continue.
			  try {
					this.registroViewBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.COMPRA);
					this.registroViewBuscasDto.setPassaporte(this.sessionInformations.getPassaporte());
					this.registroViewLista = this.getRegistroFacade().buscarRegistrosViewPorTipoOrigem(this.registroViewBuscasDto);
			  } catch (Throwable e) {
					seamTreatment.tratar(e);
			  }
			
		}
		
}
