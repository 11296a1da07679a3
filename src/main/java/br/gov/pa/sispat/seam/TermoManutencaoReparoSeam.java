/*
 * Seam component, scoped to one conversation, that backs the screens for building, editing,
 * deleting and printing maintenance/repair terms: assets sent out to a supplier, or brought back
 * from one to the patrimony unit. The formConversation methods reset the shared state and set the
 * movement type. The search methods either fill registrosLista, from which adicionar picks single
 * rows, or append every hit straight to listaMovimentacaoExternaDtoAdd. Each registry id placed in
 * the term is also kept in idsRegistrosSelecionados, which every search passes to the facade as
 * its exclusion ids. The save actions send the term plus these lists to the registro facade and
 * then reset the form. After a save, showPanelGrid and termoManutencaoReparoDto_temp tell print
 * which term to reload.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.entity.PessoaFisica;
import br.gov.pa.nucleopa.entity.PessoaJuridica;
import br.gov.pa.sispat.dto.FornecedorNPADto;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoManutencaoReparoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.ReportUtil;
import br.gov.prodepa.report.TipoRelatorio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;
import org.jboss.seam.faces.FacesMessages;

@Scope(ScopeType.CONVERSATION)
@Name("termoManutencaoReparoAction")
public class TermoManutencaoReparoSeam extends AbstractSeam {

	/**
	 * Term being built or edited, shared with the views through injection and outjection;
	 * create=true lets Seam instantiate it when the context has none.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	TermoManutencaoReparoDto termoManutencaoReparoDto;
	
	/**
	 * Term returned by the facade after a save, kept under its own context name because the save
	 * then resets the main term; print reads its id while showPanelGrid is true.
	 */
	@In(create = true, required = false, value = "termoManutencaoReparoDto_temp" )
	@Out(required = false, value = "termoManutencaoReparoDto_temp")
	TermoManutencaoReparoDto termoManutencaoReparoDto_temp;
	
	/**
	 * Movements that make up the term, exposed to JSF as a DataModel; each entry wraps one
	 * RegistroDto.
	 */
	@DataModel
	List<MovimentacaoExternaDto> listaMovimentacaoExternaDtoAdd;
	
	/**
	 * Row the user clicked in the added-movements table; remover and selecionarRegistroMovExterna
	 * act on it.
	 */
	@DataModelSelection("listaMovimentacaoExternaDtoAdd")
	MovimentacaoExternaDto movimentacaoExternaDtoAdcionado;
	
	/**
	 * Movements taken out of the term; only alterar sends this list to the facade.
	 */
	@DataModel
	List<MovimentacaoExternaDto> listaMovimentacaoExternaDtoRem;
	
	/**
	 * Supplier picked in the view or looked up by adicionar; selecionarFornecedorDto copies it
	 * into the term as destination or origin, depending on the movement type.
	 */
	@In(create = true, required = false)
	FornecedorDto fornecedorDto;

	//******************************RegistroDto********************************************************

	@In(create = true, required = false)
	@Out(required = false)
	RegistroDto registroDto;
	
	@In(create = true, required = false)
	@Out(required = false)
	RegistroBuscasDto registroBuscasDto;
	
	/**
	 * Results of the non-interval searches; the row chosen here becomes registroDtoSelecionado for
	 * adicionar.
	 */
	@DataModel
	List<RegistroDto> registrosLista;
	
	@DataModelSelection("registrosLista")
	RegistroDto registroDtoSelecionado;

	@In(create = true, required = false)
	FornecedorNPADto fornecedorNPADto;
	
	/**
	 * Set true after a successful save so the view can offer printing. It is set false on failed
	 * saves and on cancel, and after a successful print.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	Boolean showPanelGrid = false;
	
	/**
	 * Registry ids already placed in the term during this conversation; the searches pass it to
	 * the facade as the exclusion ids.
	 */
	private List<Long> idsRegistrosSelecionados;

	/**
	 * Saves a new outgoing term. The result goes into _temp first, because
	 * formConversationManutencao then replaces the main term with an empty one for the next entry.
	 */
	public String cadastrar() {
		try {
	
			
			this.termoManutencaoReparoDto.setPassaporte(sessionInformations.getPassaporte());
			this.termoManutencaoReparoDto.setMovimentacoesExternasDto(listaMovimentacaoExternaDtoAdd);
			
			termoManutencaoReparoDto_temp = getRegistroFacade().cadastrarTermoManutencaoReparo(termoManutencaoReparoDto);
			
			this.seamTreatment.addInfoMessage("O Termo Manutencao/Reparo foi cadastrado com Sucesso.");
			showPanelGrid=true;
			return formConversationManutencao();

		} catch (Throwable t) {
			// Cleared on failure so a later print reloads by the id of termoManutencaoReparoDto
			// instead of a previously saved _temp term.
			showPanelGrid=false;
			this.seamTreatment.tratar(t);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			// A null outcome keeps the user on the current view with the messages from tratar.
			return null;
		}// FIM - CATCH.
	}
	
	/**
	 * Same flow as cadastrar, but for the return of assets, with its own facade call; on success
	 * it resets to the return form.
	 */
	public String cadastrarRetorno() {
		try {
	
			
			this.termoManutencaoReparoDto.setPassaporte(sessionInformations.getPassaporte());
			this.termoManutencaoReparoDto.setMovimentacoesExternasDto(listaMovimentacaoExternaDtoAdd);
			
			termoManutencaoReparoDto_temp = getRegistroFacade().cadastrarRetornoDoTermoManutencaoReparo(termoManutencaoReparoDto);
			
			this.seamTreatment.addInfoMessage("O Termo Manutencao/Reparo foi cadastrado com Sucesso.");
			showPanelGrid = true;
			return formConversationRetornoParaPatrimonio();

		} catch (Throwable t) {
			this.seamTreatment.tratar(t);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			showPanelGrid = false;
			return null;
		}// FIM - CATCH.
	}

	/**
	 * Updates an existing term. Unlike the two save actions, it also sends the removal list. On
	 * success it returns to the list page with a fresh term, leaving showPanelGrid and _temp
	 * untouched.
	 */
	public String alterar() {
		try {
			this.termoManutencaoReparoDto.setPassaporte(sessionInformations.getPassaporte());
			this.termoManutencaoReparoDto.setMovimentacoesExternasDto(listaMovimentacaoExternaDtoAdd);
			this.termoManutencaoReparoDto.setMovimentacoesExternasDtoRem(listaMovimentacaoExternaDtoRem);
			
			getRegistroFacade().alterarTermoManutencaoReparo(this.termoManutencaoReparoDto);
			this.seamTreatment.addInfoMessage("O Termo de Manutencao/Reparo foi alterado com Sucesso.");
			this.termoManutencaoReparoDto = new TermoManutencaoReparoDto();
			return START_PAGE;
		} catch (Throwable t) {
			this.seamTreatment.tratar(t);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			return null;
		}// FIM - CATCH.
	}
	
	/**
	 * Adds the registry selected in registrosLista as a new movement. The loop does not stop at
	 * the first match. Example: the list holds registry 10; selecting 10 again only shows the
	 * message; selecting 11 appends it, records id 11 and checks the row.
	 */
	@Begin(join=true)
	public void adicionar(){
		boolean haProblema = false;
		
		if (listaMovimentacaoExternaDtoAdd == null){
			this.listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		}
		
		if (this.listaMovimentacaoExternaDtoAdd.size() > 0){
			for (MovimentacaoExternaDto mov : listaMovimentacaoExternaDtoAdd) {
				if (mov.getRegistroDto().getId().equals(registroDtoSelecionado.getId())) {
					this.seamTreatment.addInfoMessage("Bem :"
							+ registroDtoSelecionado.getBem().getMaterial().getDescricao()
							+ " já foi selecionado para o termo de movimentação.");
					haProblema = true;
				}
			}
			
		}
		
		// For a return term with no origin supplier yet, the first added asset fixes it. The
		// supplier of that registry's last movement is looked up, and selecionarFornecedorDto
		// fills the origin fields.
		if (this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo)){
			if (this.termoManutencaoReparoDto.getFornecedorDtoOrigem() == null){
				try{
					Movimentacao ultima_movimentacao = this.registroDtoSelecionado.getUltimaMovimentacao();
					this.fornecedorDto = this.getMovimentacoesFacade().buscarFornecedorDaMovimentacaoReparoPorIdDaMovimentacao(ultima_movimentacao.getId());
					selecionarFornecedorDto();
				}catch(Throwable th){
					this.seamTreatment.tratar(th);
					log.info(this.getClass().getName() + ": Throwable: pilha:");
				}
			}
		}
				
		if (!haProblema) {
			listaMovimentacaoExternaDtoAdd.add(encapsularRegistroMovExterna(registroDtoSelecionado));
			// Marks the row in the search results as chosen.
			registroDtoSelecionado.setCheck(true);
		}
	}
	
	/**
	 * Removes the clicked movement. An entry without an id is not yet persisted: it is dropped
	 * from the list, its registry id is released for future searches, and it is put in the removal
	 * list for alterar. A persisted entry is deleted through the facade right away and then
	 * dropped from the list.
	 */
	public void remover(){
		 try {
			  if(movimentacaoExternaDtoAdcionado.getId() == null){//NOVO
				  listaMovimentacaoExternaDtoAdd.remove(movimentacaoExternaDtoAdcionado);
				  if(this.idsRegistrosSelecionados != null)
					  this.idsRegistrosSelecionados.remove(movimentacaoExternaDtoAdcionado.getRegistroDto().getId());
				  
				  if(this.listaMovimentacaoExternaDtoRem == null)
					  this.listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
				  
				  listaMovimentacaoExternaDtoRem.add(movimentacaoExternaDtoAdcionado);
				  
				  // Message shows the registry number, or the sequential when there is no number.
				  String registro = movimentacaoExternaDtoAdcionado.getRegistroDto().getNumeroregistro() != null ? movimentacaoExternaDtoAdcionado.getRegistroDto().getNumeroregistro() : movimentacaoExternaDtoAdcionado.getRegistroDto().getSequencial();
				  this.seamTreatment.addInfoMessage("Bem "+registro+" removido com sucesso.");
				  
			  }else if(movimentacaoExternaDtoAdcionado.getId()!=null){
				  getRegistroFacade().removerMovimentacaoDoTermoDeManutecaoRepro(movimentacaoExternaDtoAdcionado);
				  listaMovimentacaoExternaDtoAdd.remove(movimentacaoExternaDtoAdcionado);
				  this.seamTreatment.addInfoMessage("Bem removido com sucesso.");
				  
			  }
		 }catch (Throwable e) {
			 this.seamTreatment.addInfoMessage("Não foi possivel remover o termo.");
			 this.seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Removes every movement. Persisted ones are deleted through the facade one by one, with a
	 * message added per deletion. Afterwards all three local collections are cleared. If a facade
	 * call throws, entries deleted before it stay deleted, and none of the local collections are
	 * cleared.
	 */
	public void removerAll(){
		try {
			if(this.listaMovimentacaoExternaDtoAdd != null){
				for(MovimentacaoExternaDto externaDto : this.listaMovimentacaoExternaDtoAdd){
					if(externaDto.getId() != null){
						getRegistroFacade().removerMovimentacaoDoTermoDeManutecaoRepro(externaDto);
						this.seamTreatment.addInfoMessage("Bens removidos com sucesso.");
					}
				}
				
				this.listaMovimentacaoExternaDtoAdd.clear();
				
			}
			
			if(this.listaMovimentacaoExternaDtoRem != null)
				this.listaMovimentacaoExternaDtoRem.clear();
			
			if(this.idsRegistrosSelecionados != null)
				this.idsRegistrosSelecionados.clear();
			
		} catch (Throwable t) {
			this.seamTreatment.addInfoMessage("Não foi possivel remover os bens do termo.");
			this.seamTreatment.tratar(t);
		}
		
	}
	
	/**
	 * Search for assets to send out. The registry-number range fields are blanked, and the hits
	 * only fill registrosLista for manual adding.
	 */
	@Begin(join = true)
	public void buscarBensMovimentacaoExterna(){
		 try {
		      this.registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
		      this.registroBuscasDto.setNumeroRegistro("");
		      this.registroBuscasDto.setNumeroRegistroFinal("");
		      this.registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
		      
		      this.registrosLista = this.getRegistroFacade().buscarBensMovimentacaoExternaParaManutencaoReparo(this.registroBuscasDto);
		      
		      // The filter object is replaced after each search, so filters never carry over to
		      // the next one.
		      limparRegistroBuscaDto();
		      this.seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(this.registrosLista));
		      
		 }catch (Throwable e) {
			this.seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Interval search for assets to send out. The material description is blanked, and every hit
	 * is appended straight to the term with no duplicate check; the exclusion ids are the only
	 * guard. The wrapping also records each hit's id.
	 */
	@Begin(join=true)
	public void buscarBensMovimentacaoExternaPorIntervalo(){
		 try {
			
			this.registroBuscasDto.setDescricaoMaterial("");
			this.registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			this.registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			
			List<MovimentacaoExternaDto> temp_mov_exter = null;
			
			if(this.listaMovimentacaoExternaDtoAdd == null)
				 this.listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
	
			temp_mov_exter = this.encapsularRegistrosParaMovExterna(this.getRegistroFacade().buscarBensMovimentacaoExternaParaManutencaoReparo(registroBuscasDto));
			
			this.listaMovimentacaoExternaDtoAdd.addAll(temp_mov_exter);
			
			limparRegistroBuscaDto();
			
			
			// 0 hits gives the not-usable message, 1 names that registry number, and more than one
			// gives the plural message.
			this.seamTreatment.addInfoMessage(temp_mov_exter.size() > 0 ? 
												temp_mov_exter.size() > 1 ? "Bens adicionados com sucesso" : "Bem "+temp_mov_exter.get(0).getRegistroDto().getNumeroregistro()+" adcionado"
											 : "Patrimônio(s) não pode ser utilizado para essa movimentação");
			
		} catch (Throwable e) {
			this.seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Return variant of the plain search, also limited to the term's origin supplier, which
	 * adicionar or the supplier selection sets.
	 */
	@Begin(join=true)
	public void buscarBensParaRetornoDaManutencaoReparo(){
		try {
		      this.registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
		      this.registroBuscasDto.setNumeroRegistro("");
		      this.registroBuscasDto.setNumeroRegistroFinal("");
		      this.registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
		      this.registroBuscasDto.setFornecedorDto(termoManutencaoReparoDto.getFornecedorDtoOrigem());
		      
			  this.registrosLista = this.getRegistroFacade().buscarBensParaRetornoDaManutencaoReparo(registroBuscasDto);
			  
			  limparRegistroBuscaDto();
			  this.seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(this.registrosLista));
		}catch(Throwable th){
			this.seamTreatment.tratar(th);
		}
	}
	
	/**
	 * Return variant of the interval search, limited to the term's origin supplier and appending
	 * every hit to the term like the outgoing interval search.
	 */
	@Begin(join=true)
	public void buscarBensParaRetornoDaManutencaoReparoIntervalo(){
		try {
			this.registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			this.registroBuscasDto.setDescricaoMaterial("");
			this.registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			this.registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			this.registroBuscasDto.setFornecedorDto(termoManutencaoReparoDto.getFornecedorDtoOrigem());
			List<RegistroDto> lista = null;
			List<MovimentacaoExternaDto> temp_mov_exter = null;
			 
			if(this.listaMovimentacaoExternaDtoAdd == null)
				 this.listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
			
			lista = getRegistroFacade().buscarBensParaRetornoDaManutencaoReparo(registroBuscasDto);
			temp_mov_exter = this.encapsularRegistrosParaMovExterna(lista);
			this.listaMovimentacaoExternaDtoAdd.addAll(temp_mov_exter);
			limparRegistroBuscaDto();
			
			this.seamTreatment.addInfoMessage(temp_mov_exter.size() > 0 ? 
												temp_mov_exter.size() > 1 ? "Bens adicionados com sucesso" : "Bem "+temp_mov_exter.get(0).getRegistroDto().getNumeroregistro()+" adcionado"
											 : "Patrimônio(s) não pode ser utilizado para essa movimentação");
		}catch(Throwable th){
			this.seamTreatment.tratar(th);
		}
	}
	
	/**
	 * Deletes the current term through the facade. The declared checked exceptions are all caught
	 * inside and passed to tratar.
	 */
	public void excluir() throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		try {
		
			this.termoManutencaoReparoDto.setPassaporte(sessionInformations.getPassaporte());
			getRegistroFacade().excluirTermoManutencaoReparo(this.termoManutencaoReparoDto);
			this.seamTreatment.addInfoMessage("O termo de manutenção ou reparo foi excluído com sucesso.");
			
		} catch (Throwable t) {
			this.seamTreatment.tratar(t);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
		}// FIM - CATCH.
	}
	
	/** Preenche os Requisitos do Relatório. */
	@Begin(join=true)
	public void print() throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
			
		// Without a fresh save, the current term is reloaded by its own id; right after a save the
		// main term has been reset, so the saved id is taken from _temp. These reloads sit outside
		// the try, so their exceptions reach the caller.
		if(!showPanelGrid){
			// PASSAPORTE
			this.termoManutencaoReparoDto.setPassaporte(sessionInformations.getPassaporte());
			
			this.termoManutencaoReparoDto = getRegistroFacade().buscarTermoManutencaoReparoPorId(termoManutencaoReparoDto.getId(),sessionInformations.getUsuarioSispatDto());
		}else{
			// PASSAPORTE
			this.termoManutencaoReparoDto_temp.setPassaporte(sessionInformations.getPassaporte());
			
			this.termoManutencaoReparoDto = getRegistroFacade().buscarTermoManutencaoReparoPorId(this.termoManutencaoReparoDto_temp.getId(), sessionInformations.getUsuarioSispatDto());
		}

		// PARÂMETROS.
		Map<String, Object> parametros = new HashMap<String, Object>();

		// PREENCHENDO REQUISITOS.
		// CAMINHO DA IMAGEM DO LOGOTIPO DA FOLHA SUPERIOR .
		parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");

		// DIRETÓRIO DO SUBREPORT.
		parametros.put("SUBREPORT_DIR", FacesUtils
				.getServletContextFromFaces().getRealPath(
						"/movimentacao_bem/movimentacao_externa/jasper/"));
				
		// Absolute path of the web images folder, given to the report as a parameter.
		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
		
		try {

			// PREENCHENDO CAMPOS DA DATASOURCE...

			parametros.put("TERMO_MANUTENCAO_REPARO_DTO",this.termoManutencaoReparoDto);

			// A null movement list becomes an empty one, so the report still prints with no detail
			// rows.
			List<Movimentacao> lista = this.termoManutencaoReparoDto.getMovimentacoes() != null ? this.termoManutencaoReparoDto.getMovimentacoes() : new ArrayList<Movimentacao>();

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);

			// Fills the termo_de_manutencao_reparo template from the jasper folder with the term's
			// movements and parameters, and outputs a PDF.
			ReportGenerator.print(dataSource,"/movimentacao_bem/movimentacao_externa/jasper/","termo_de_manutencao_reparo",parametros, TipoRelatorio.PDF);
			
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
			// Cleared only on success; if printing fails, the flag stays set and a retry prints
			// the same saved term.
			showPanelGrid=false;
		} catch (IOException e) {

			// Report errors are shown as faces messages instead of going through tratar.
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
		} catch (JRException e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
		}catch (Exception e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Prepares an existing term for editing. It starts an empty removal list and an empty id list,
	 * takes the term's movements as the added list, and chooses the edit page by movement type.
	 * The result is null, and the view stays, when the type is neither, the movement list is null,
	 * or an exception occurs.
	 */
	@Begin(join=true)
	public String inicializarTermo(){
		String PAGE = null;
		
		try{
			
			this.listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
			this.idsRegistrosSelecionados = new ArrayList<Long>();
			
			if(this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo)){
				this.listaMovimentacaoExternaDtoAdd = this.termoManutencaoReparoDto.getMovimentacoesExternasDto();
				
				if(this.listaMovimentacaoExternaDtoAdd != null)
					PAGE = "/movimentacao_bem/movimentacao_externa/movimentacao_externa_manutencao_alterar.xhtml";
			}else if(this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo)){
				this.listaMovimentacaoExternaDtoAdd = this.termoManutencaoReparoDto.getMovimentacoesExternasDto();
				
				if(this.listaMovimentacaoExternaDtoAdd != null)
					PAGE = "/movimentacao_bem/movimentacao_retorno/movimentacao_retorno_manutencao_alteracao.xhtml";
			}
			
			
		}catch(Throwable th){
			this.seamTreatment.tratar(th);
		}
		
		return PAGE;
	}

	/**
	 * Wraps each registry in turn, so every id is recorded in idsRegistrosSelecionados as a side
	 * effect.
	 */
	private List<MovimentacaoExternaDto> encapsularRegistrosParaMovExterna(List<RegistroDto> registrosDto){
		List<MovimentacaoExternaDto> movs = new ArrayList<MovimentacaoExternaDto>();
		for (RegistroDto registroDto : registrosDto) {
			movs.add(this.encapsularRegistroMovExterna(registroDto));
		}
		
		return movs;
		
	}
	
	/**
	 * Creates the id list on first use, then records this registry's id before wrapping it.
	 */
	private MovimentacaoExternaDto encapsularRegistroMovExterna(RegistroDto registroDto){
		if(this.idsRegistrosSelecionados==null)
			this.idsRegistrosSelecionados = new ArrayList<Long>();
		
		this.idsRegistrosSelecionados.add(registroDto.getId());
		
		return new MovimentacaoExternaDto(registroDto);
	}
	
	/**
	 * Puts fornecedorDto into the term: as destination for sending to maintenance, as origin for a
	 * return. A PessoaFisica gives name and CPF, a PessoaJuridica gives trade name and CNPJ; any
	 * other pessoa leaves those fields as they were. The NPA supplier form is reset afterwards.
	 */
	@Begin(join=true)
	public void selecionarFornecedorDto(){
		try{
		
			
			
			if(this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo)){
				this.termoManutencaoReparoDto.setFornecedorDtoDestino(this.fornecedorDto);
				
				if(this.termoManutencaoReparoDto.getFornecedorDtoDestino().getPessoa()  instanceof PessoaFisica){
					this.termoManutencaoReparoDto.setNomeDestino(((PessoaFisica)this.termoManutencaoReparoDto.getFornecedorDtoDestino().getPessoa()).getNome());
					this.termoManutencaoReparoDto.setCpfDestino(((PessoaFisica)this.termoManutencaoReparoDto.getFornecedorDtoDestino().getPessoa()).getCpf());
				}else if(this.termoManutencaoReparoDto.getFornecedorDtoDestino().getPessoa()  instanceof PessoaJuridica){
					this.termoManutencaoReparoDto.setNomeDestino(((PessoaJuridica)this.termoManutencaoReparoDto.getFornecedorDtoDestino().getPessoa()).getNomeFantasia());
					this.termoManutencaoReparoDto.setCnpjDestino(((PessoaJuridica)this.termoManutencaoReparoDto.getFornecedorDtoDestino().getPessoa()).getCnpj());
				}
			}else if(this.termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparo)){
				this.termoManutencaoReparoDto.setFornecedorDtoOrigem(this.fornecedorDto);
				
			
				
				if(this.termoManutencaoReparoDto.getFornecedorDtoOrigem().getPessoa()  instanceof PessoaFisica){
					this.termoManutencaoReparoDto.setNomeOrigem(((PessoaFisica)this.termoManutencaoReparoDto.getFornecedorDtoOrigem().getPessoa()).getNome());
					this.termoManutencaoReparoDto.setCpfOrigem(((PessoaFisica)this.termoManutencaoReparoDto.getFornecedorDtoOrigem().getPessoa()).getCpf());
				}else if(this.termoManutencaoReparoDto.getFornecedorDtoOrigem().getPessoa()  instanceof PessoaJuridica){
					this.termoManutencaoReparoDto.setNomeOrigem(((PessoaJuridica)this.termoManutencaoReparoDto.getFornecedorDtoOrigem().getPessoa()).getNomeFantasia());
					this.termoManutencaoReparoDto.setCnpjOrigem(((PessoaJuridica)this.termoManutencaoReparoDto.getFornecedorDtoOrigem().getPessoa()).getCnpj());	
				}
				
			}
			
		    
			this.fornecedorNPADto = new FornecedorNPADto();
		    
		    
			
		}catch(Throwable th){
			this.seamTreatment.tratar(th);
		}
		
	}
	
	/**
	 * Exposes the clicked movement's registry as registroDto, outjected for the view.
	 */
	@Begin(join=true)
	public void selecionarRegistroMovExterna(){
		try{
			this.registroDto = this.movimentacaoExternaDtoAdcionado.getRegistroDto();
		}catch(Throwable th){
			this.seamTreatment.tratar(th);
		} 
	}
	
	/**
	 * Starts a new term with both suppliers set to null and an empty id list.
	 */
	public void limpar() {
		this.termoManutencaoReparoDto = new TermoManutencaoReparoDto();
		this.termoManutencaoReparoDto.setFornecedorDtoDestino(null);
		this.termoManutencaoReparoDto.setFornecedorDtoOrigem(null);
		this.idsRegistrosSelecionados = new ArrayList<Long>();
		
		// Always prints 0, since the list was just created.
		System.out.println("QUANTIDADE DE BENS SELECIONADAOS:"+this.idsRegistrosSelecionados.size());
	}
	
	private void limparRegistroBuscaDto(){
		this.registroBuscasDto = new RegistroBuscasDto();
	}

	/**
	 * Full reset for a new outgoing term: a fresh term, filters, supplier form and all lists, with
	 * type ManutencaoReparo. The destination patrimony unit is looked up from the logged user's
	 * administrative entity.
	 */
	@Begin(join=true)
	public String formConversationManutencao() {
		limpar();
		limparRegistroBuscaDto();
		this.fornecedorNPADto = new FornecedorNPADto();
		this.listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		this.listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
		this.registrosLista = new ArrayList<RegistroDto>();
		this.termoManutencaoReparoDto.setTipoMovimentacao(TipoMovimentacao.ManutencaoReparo);
		
		UnidadeLocalizacaoDto unidadeOrigem = this.getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
		this.termoManutencaoReparoDto.setUnidadePatrimonioDestinoDto(unidadeOrigem);
		
		return "/movimentacao_bem/movimentacao_externa/movimentacao_externa_manutencao_form.xhtml";
	}
	
	/**
	 * Same reset for a return term. It also stores the user's administrative entity on the term
	 * and looks up the patrimony unit by that entity's id.
	 */
	@Begin(join=true)
	public String formConversationRetornoParaPatrimonio() {
		limpar();
		limparRegistroBuscaDto();
		this.fornecedorNPADto = new FornecedorNPADto();
		this.listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		this.listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
		this.registrosLista = new ArrayList<RegistroDto>(); 
		this.termoManutencaoReparoDto.setTipoMovimentacao(TipoMovimentacao.RetornoPorManutencaoReparo);
		
		this.termoManutencaoReparoDto.setEntidadeAdministrativa(this.sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
		UnidadeLocalizacaoDto unidadePatrimonio = this.getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getId());
		this.termoManutencaoReparoDto.setUnidadePatrimonioDestinoDto(unidadePatrimonio);
		
		return "/movimentacao_bem/movimentacao_retorno/movimentacao_retorno_manutencao_form.xhtml";
	}
	
	/**
	 * Drops the pending print and starts a new outgoing term.
	 */
	@Begin(join=true)
	public String cancelImpressao(){
		this.showPanelGrid=false;
		return formConversationManutencao();
	}
	
	/**
	 * Drops the pending print and starts a new return term.
	 */
	public String cancelImpressaoRetorno(){
		this.showPanelGrid=false;
		return formConversationRetornoParaPatrimonio();
	}

	/**
	 * List page that alterar returns to after a successful update.
	 */
	private static final String START_PAGE = "/sispat/termomanutencaoreparo/termomanutencaoreparo_lista.xhtml";

	private static final String FORM_PAGE = " /sispat/termomanutencaoreparo/termomanutencaoreparo_form.xhtml";

}// FIM - CLASSE TermoManutencaoReparoSeam.
