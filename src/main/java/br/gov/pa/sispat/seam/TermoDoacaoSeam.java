/*
 * Backs the donation-term screens: it builds a list of asset movements for a term, then saves,
 * edits, deletes and prints that term through the registro facade. Search results land in
 * registrosLista. Rows picked from them, or whole number ranges, become MovimentacaoExternaDto
 * entries in the add list, and their registro ids are kept so later searches leave them out.
 * Saving sends the add list inside termoDoacaoDto, and editing also sends the removal list. All
 * state lives in one Seam conversation: most actions join it, the form-opening methods reset it,
 * and the redirecting exits end it.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.converter.UnidadeLocalizacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.ui.combos.TipoDestinoMovimentacaoExterna;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.ReportUtil;
import br.gov.prodepa.report.TipoRelatorio;
import br.gov.prodepa.string.TipoBoleano;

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
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;
import org.jboss.seam.faces.FacesMessages;

@Scope(ScopeType.CONVERSATION)
@Name("termoDoacaoAction")
public class TermoDoacaoSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	TermoDoacaoDto termoDoacaoDto;

	/**
	 * Bound under its own context name so the term returned by cadastrar survives limpar, which
	 * replaces termoDoacaoDto with a fresh object.
	 */
	@In(create = true, required = false, value = "termoDoacaoDto_temp")
	@Out(required = false, value = "termoDoacaoDto_temp")
	TermoDoacaoDto termoDoacaoDto_temp;

	@DataModel
	List<MovimentacaoExternaDto> listaMovimentacaoExternaDtoAdd;

	@DataModelSelection("listaMovimentacaoExternaDtoAdd")
	MovimentacaoExternaDto movimentacaoExternaDtoAdcionado;

	/**
	 * Unsaved movements taken out of the add list; alterar sends them as the term's removed
	 * movements and then empties the list.
	 */
	@DataModel
	List<MovimentacaoExternaDto> listaMovimentacaoExternaDtoRem;

	@In(create = true, required = false)
	@Out(required = false)
	RegistroBuscasDto registroBuscasDto;

	/**
	 * Results of buscarBensParaDoacao, shown as a table; registroDtoSelecionado is the row the
	 * user picked.
	 */
	@DataModel
	List<RegistroDto> registrosLista;

	@DataModelSelection("registrosLista")
	RegistroDto registroDtoSelecionado;

	/**
	 * Registro whose details are shown, set by selecionarRegistro or selecionarRegistroMovExterna.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	RegistroDto registroDto;
	

	/**
	 * True only between a successful cadastrar and the next print or cancel; print uses it to
	 * choose where the term id comes from.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	Boolean showPanelGrid = false;

	@In(create = true, required = false)
	@Out(required = false)
	UnidadeExternaDto unidadeExternaDto;

	/**
	 * Ids of every registro already wrapped into the add list, passed to the searches as the ids
	 * to exclude so an asset cannot be offered twice.
	 */
	private List<Long> idsRegistrosSelecionados;

	private TipoDestinoMovimentacaoExterna destinoMovimentacaoExterna;

	private static final String START_PAGE = " /sispat/termodoacao/termodoacao_lista.xhtml";
	private static final String FORM_PAGE = " /sispat/termodoacao/termodoacao_form.xhtml";

	/**
	 * On success the form is reset through a Retorno helper, which keeps showPanelGrid true so the
	 * print panel can show; the path depends on the gestor flag of the user's administrative
	 * entity.
	 */
	@Begin(join = true)
	public String cadastrar() {
		try {
			termoDoacaoDto.setPassaporte(sessionInformations
					.getPassaporte());
			termoDoacaoDto
					.setMovimentacoesExternasDto(listaMovimentacaoExternaDtoAdd);
			// The saved term is kept apart because formConversationDoacao(Gestor)Retorno calls
			// limpar, which discards termoDoacaoDto.
			termoDoacaoDto_temp = getRegistroFacade().cadastrarTermoDoacao(
					termoDoacaoDto);
			seamTreatment.addInfoMessage(
					"O Termo Doação foi cadastrado com Sucesso.");
			showPanelGrid = true;
			if (sessionInformations.getUsuarioSispatDto()
					.getEntidadeAdministrativa().getIsGestor()
					.equals(TipoBoleano.VERDADEIRO)) {
				return formConversationDoacaoGestorRetorno();
			} else {
				return formConversationDoacaoRertorno();
			}
		} catch (Throwable e) {
			seamTreatment.addInfoMessage(
					"O Termo Doação não foi cadastrado.");
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			showPanelGrid = false;
			return null;
		}
	}

	/**
	 * Rejects the picked row if any movement in the add list already points to the same registro
	 * id. For example, with ids 5 and 9 listed, picking 9 shows the message and adds nothing. The
	 * loop does not stop at the first match.
	 */
	@Begin(join = true)
	public void adicionar() {
		boolean haProblema = false;

		if (listaMovimentacaoExternaDtoAdd.size() > 0) {
			for (MovimentacaoExternaDto mov : listaMovimentacaoExternaDtoAdd) {
				if (mov.getRegistroDto().getId().equals(
						registroDtoSelecionado.getId())) {
					seamTreatment.addInfoMessage(
							"Bem :"
									+ registroDtoSelecionado.getBem()
											.getMaterial().getDescricao()
									+ " já foi selecionado para o termo de movimentação.");
					haProblema = true;
				}
			}
		}
		if (!haProblema) {
			listaMovimentacaoExternaDtoAdd
					.add(encapsularRegistroMovExterna(registroDtoSelecionado));
			// Marks the row in the search table as taken.
			registroDtoSelecionado.setCheck(true);
		}
	}

	/**
	 * Handles two cases. A movement with no id exists only in memory: it is dropped from the list,
	 * its registro id is freed for searches, and it is queued in the removal list for alterar. A
	 * movement with an id is removed through the facade at once and is not queued.
	 */
	@Begin(join = true)
	public void remover() {
		try {
			if (movimentacaoExternaDtoAdcionado.getId() == null) {
				listaMovimentacaoExternaDtoAdd
						.remove(movimentacaoExternaDtoAdcionado);
				if (idsRegistrosSelecionados != null) {
					idsRegistrosSelecionados
							.remove(movimentacaoExternaDtoAdcionado
									.getRegistroDto().getId());
				}
			
				if(listaMovimentacaoExternaDtoRem == null) {
				    listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
				}
				// The contains check keeps a movement from being queued twice when the same row is
				// removed again.
				if(!listaMovimentacaoExternaDtoRem.contains(movimentacaoExternaDtoAdcionado)) {
					listaMovimentacaoExternaDtoRem.add(movimentacaoExternaDtoAdcionado);
				}
				
				seamTreatment.addInfoMessage("Bem removido com sucesso.");
			} else if (movimentacaoExternaDtoAdcionado.getId() != null) {
				getRegistroFacade().removerMovimentacaoDoTermoDoacao(
						movimentacaoExternaDtoAdcionado);
				listaMovimentacaoExternaDtoAdd
						.remove(movimentacaoExternaDtoAdcionado);
			}
		} catch (Throwable e) {
			// Failures here show a message and are passed to seamTreatment.tratar.
			seamTreatment.addInfoMessage(
					"Não foi possivel remover o termo.");
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
		}
	}

	/**
	 * Sends the full add list and the pending removals together. After the facade call succeeds,
	 * both tracking lists are reset, so a failed call keeps them for a retry.
	 */
	@Begin(join = true)
	public String alterar() {
		try {
			termoDoacaoDto
					.setMovimentacoesExternasDto(listaMovimentacaoExternaDtoAdd);
			termoDoacaoDto.setMovimentacoesExternasDtoRemovidas(listaMovimentacaoExternaDtoRem);
			termoDoacaoDto.setPassaporte(sessionInformations
					.getPassaporte());
			getRegistroFacade().alterarTermoDoacao(termoDoacaoDto);
			listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
			idsRegistrosSelecionados = new ArrayList<Long>();

			seamTreatment.addInfoMessage(
					"O Termo de Doação: " + termoDoacaoDto.getNumTermo()
							+ " foi alterado com sucesso.");
			showPanelGrid = false;

			if (!sessionInformations.getUsuarioSispatDto()
					.getEntidadeAdministrativa().getIsGestor().asBoolean()) {
				return "/movimentacao_bem/alienar_bens_doacao/alienacao_doacao_lista.xhtml";
			} else {
				return "/movimentacao_bem/alienar_bens_doacao_gestor/alienacao_doacao_gestor_lista.xhtml";
			}

		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			showPanelGrid = false;
			return null;
		}
	}

	@Begin(join = true)
	public void buscarBensParaDoacao() {
		try {
			registroBuscasDto.setPassaporte(sessionInformations
					.getPassaporte());
			registroBuscasDto.setNumeroRegistro("");
			registroBuscasDto.setNumeroRegistroFinal("");
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			registrosLista = getRegistroFacade().buscarBensParaDoacao(
					registroBuscasDto);
			seamTreatment.addInfoMessage(
					SeamMessagesUtil.getMessageForReturnList(registrosLista));

			// Resetting the search DTO afterwards clears the filter fields for the next search.
			limparRegistroBuscaDto();

		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	@Begin(join = true)
	public void buscarBensParaDoacaoPorIntervalo() {
		try {
			registroBuscasDto.setPassaporte(sessionInformations
					.getPassaporte());
			registroBuscasDto.setIdsParaExcluidos(idsRegistrosSelecionados);
			registroBuscasDto.setDescricaoMaterial(null);
			List<RegistroDto> lista_de_registro = getRegistroFacade()
					.buscarBensParaDoacao(registroBuscasDto);
			if (listaMovimentacaoExternaDtoAdd == null)
				listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
			List<MovimentacaoExternaDto> temp_mov_exter = encapsularRegistrosParaMovExterna(lista_de_registro);

			listaMovimentacaoExternaDtoAdd.addAll(temp_mov_exter);

			// Message by count: 0 found gives the "cannot be used" text, 1 gives "Bem
			// <numeroregistro> adcionado", and 3 gives "Bens adicionados com sucesso".
			if (listaMovimentacaoExternaDtoAdd != null)
				seamTreatment.addInfoMessage(
						temp_mov_exter.size() > 0 ? temp_mov_exter.size() > 1 ? "Bens adicionados com sucesso"
								: "Bem "
										+ temp_mov_exter.get(0)
												.getRegistroDto()
												.getNumeroregistro()
										+ " adcionado"
								: "Patrimônio(s) não pode ser utilizado para essa movimentação");

			limparRegistroBuscaDto();

		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	@End(beforeRedirect = true)
	public String excluir() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			termoDoacaoDto.setPassaporte(sessionInformations
					.getPassaporte());
			getRegistroFacade().excluirTermoDoacao(termoDoacaoDto);
			seamTreatment.addInfoMessage(
					"O TermoDoacao foi Excluído com Sucesso.");
			return "/movimentacao_bem/alienar_bens_doacao/alienacao_doacao_lista.seam";
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			return "";
		}
	}

	/**
	 * Same as excluir, but it navigates to the gestor list page.
	 */
	@End(beforeRedirect = true)
	public String excluirGestor() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			termoDoacaoDto.setPassaporte(sessionInformations
					.getPassaporte());
			getRegistroFacade().excluirTermoDoacao(termoDoacaoDto);
			seamTreatment.addInfoMessage(
					"O TermoDoacao foi Excluído com Sucesso.");
			return "/movimentacao_bem/alienar_bens_doacao_gestor/alienacao_doacao_gestor_lista.seam";
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			return "";
		}
	}

	/**
	 * Reloads the term from the facade so the report gets its movimentacoes. It fills the report
	 * parameters (header image, subreport folder, image folder, the term itself) and prints a PDF
	 * from the term's Movimentacao list.
	 */
	public void print() {

		try {
			// right after cadastrar the saved term is held in termoDoacaoDto_temp
			if (!showPanelGrid) {
				// Outside the post-save state, the id comes from the term being viewed or edited.
				termoDoacaoDto = getRegistroFacade().buscarTermoDoacaoPorId(
						termoDoacaoDto.getId(),
						sessionInformations.getUsuarioSispatDto());

			} else {
				termoDoacaoDto = getRegistroFacade()
						.buscarTermoDoacaoPorId(termoDoacaoDto_temp.getId(),
								sessionInformations.getUsuarioSispatDto());
			}

			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros
					.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
			parametros
					.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces()
							.getRealPath("/movimentacao_bem/alienar_bens_doacao/jasper/"));

			parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces()
					.getRealPath("/images/"));

			parametros.put("TERMO_DOACAO", termoDoacaoDto);
			List<Movimentacao> lista = termoDoacaoDto.getMovimentacoes();
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(
					lista);

			ReportGenerator.print(dataSource, "/movimentacao_bem/alienar_bens_doacao/jasper/",
					"termo_doacao", parametros, TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO,
					"Relatório gerado com sucesso.");

			// Every outcome, success or any exception, clears showPanelGrid so the next print
			// reads termoDoacaoDto.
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
	 * Sets the destination as an internal administrative entity. It first clears any external
	 * unit, then copies the entity's patrimony unit as the destination location. If the entity has
	 * none, an empty location DTO and a warning are set instead.
	 */
	@Begin(join = true)
	public void selecionarUnidadePatrimonio() {
		try {
			termoDoacaoDto.setUnidadeExternaDto(null);
			if (termoDoacaoDto.getEntidadeAdministrativaDestino() != null) {
				termoDoacaoDto
						.setUnidadeLocalizacaoDestino(termoDoacaoDto
								.getEntidadeAdministrativaDestino()
								.getUnidadePatrimonio());
				if (termoDoacaoDto.getUnidadeLocalizacaoDestino() != null) {
					termoDoacaoDto
							.setUnidadeLocalizacaDtoDestino(UnidadeLocalizacaoConverter
									.getUnidadeLocalizacaoDto(termoDoacaoDto
											.getUnidadeLocalizacaoDestino()));
					termoDoacaoDto.setUnidadeExterna(null);
					termoDoacaoDto.setUnidadeExternaDto(null);
				} else {
					termoDoacaoDto
							.setUnidadeLocalizacaDtoDestino(new UnidadeLocalizacaoDto());
					seamTreatment
							.addWarningMessage(
									"Não há Unidade de Localização para órgão:"
											+ termoDoacaoDto
													.getEntidadeAdministrativaDestino()
													.getDescricao());
				}

			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}

	}

	@Begin(join = true)
	public void selecionarRegistroMovExterna() {
		try {
			registroDto = movimentacaoExternaDtoAdcionado.getRegistroDto();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Counterpart of selecionarUnidadePatrimonio: it clears the internal entity and uses the
	 * bijected external unit, so the term keeps only one kind of destination.
	 */
	@Begin(join = true)
	public void carregarUnidadeExterna() {
		termoDoacaoDto.setEntidadeAdministrativaDestino(null);
		termoDoacaoDto.setUnidadeExterna(null);
		termoDoacaoDto.setUnidadeExternaDto(unidadeExternaDto);
	}

	@Begin(join = true)
	public void selecionarRegistro() {
		try {
			registroDto = registroDtoSelecionado;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Each registro is wrapped through encapsularRegistroMovExterna, so all their ids are added to
	 * idsRegistrosSelecionados as a side effect.
	 */
	private List<MovimentacaoExternaDto> encapsularRegistrosParaMovExterna(
			List<RegistroDto> registrosDto) {
		List<MovimentacaoExternaDto> movs = new ArrayList<MovimentacaoExternaDto>();
		for (RegistroDto registroDto : registrosDto) {
			movs.add(encapsularRegistroMovExterna(registroDto));
		}
		return movs;
	}

	private MovimentacaoExternaDto encapsularRegistroMovExterna(
			RegistroDto registroDto) {
		// Created lazily, because the field may still be null when no form-opening method has run.
		if (idsRegistrosSelecionados == null) {
			idsRegistrosSelecionados = new ArrayList<Long>();
		}
		idsRegistrosSelecionados.add(registroDto.getId());
		return new MovimentacaoExternaDto(registroDto);
	}

	/**
	 * Not a conversation action; it only replaces the term and the exclusion ids, and the callers
	 * reset the other lists.
	 */
	public void limpar() {
		termoDoacaoDto = new TermoDoacaoDto();
		idsRegistrosSelecionados = new ArrayList<Long>();
	}

	@Begin(join = true)
	public String limparFormulario() {
		listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
		if (sessionInformations.getUsuarioSispatDto()
				.getEntidadeAdministrativa().getIsGestor()
				.equals(TipoBoleano.VERDADEIRO)) {
			return formConversationDoacaoGestor();
		} else {
			return formConversationDoacao();
		}
	}

	/**
	 * Hides the print panel and starts a fresh gestor form.
	 */
	@Begin(join = true)
	public String cancelImpressaoGestor() {
		showPanelGrid = false;
		return formConversationDoacaoGestor();
	}

	@Begin(join = true)
	public String cancelImpressao() {
		showPanelGrid = false;
		return formConversationDoacao();
	}

	/**
	 * Prepares editing from termoDoacaoDto's stored movements: they become the add list, with
	 * empty removal and exclusion lists. The ids of movements already saved are not put into the
	 * exclusion list. A null movement list returns a null outcome, so the view does not change.
	 */
	public String inicializarTermo() {
		try {
			listaMovimentacaoExternaDtoRem = new ArrayList<MovimentacaoExternaDto>();
			idsRegistrosSelecionados = new ArrayList<Long>();
			listaMovimentacaoExternaDtoAdd = termoDoacaoDto
					.getMovimentacoesExternasDto();

			if (listaMovimentacaoExternaDtoAdd == null) {
				return null;
			}

			if (!sessionInformations.getUsuarioSispatDto()
					.getEntidadeAdministrativa().getIsGestor().asBoolean()) {
				return "/movimentacao_bem/alienar_bens_doacao/alienacao_doacao_alterar.xhtml";
			} else {
				return "/movimentacao_bem/alienar_bens_doacao_gestor/alienacao_doacao_gestor_alterar.xhtml";
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Full reset for a new term: it clears the term, the search, the lists, the print flag and the
	 * destination choice, and marks the term as a Doacao movement.
	 */
	@Begin(join = true)
	public String formConversationDoacao() {
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoDoacaoDto.setTipoMovimentacao(TipoMovimentacao.Doacao);
		showPanelGrid = false;
		destinoMovimentacaoExterna = null;
		return "/movimentacao_bem/alienar_bens_doacao/alienacao_doacao_form.xhtml";
	}

	@Begin(join = true)
	public String formConversationDoacaoGestor() {
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoDoacaoDto.setTipoMovimentacao(TipoMovimentacao.Doacao);
		showPanelGrid = false;
		destinoMovimentacaoExterna = null;
		return "/movimentacao_bem/alienar_bens_doacao_gestor/alienacao_doacao_gestor_form.xhtml";
	}

	/**
	 * Ends the conversation before redirecting, so the next visit starts with fresh state.
	 */
	@End(beforeRedirect = true)
	public String reenicio() {
		showPanelGrid = false;
		return "/movimentacao_bem/alienar_bens_doacao/alienacao_doacao_lista.xhtml";
	}

	@End(beforeRedirect = true)
	public String reenicioGestor() {
		showPanelGrid = false;
		return "/movimentacao_bem/alienar_bens_doacao_gestor/alienacao_doacao_gestor_lista.xhtml";
	}

	/**
	 * Same reset as formConversationDoacaoGestor, except that showPanelGrid and the destination
	 * are left as they are; cadastrar relies on this to keep the print panel visible.
	 */
	private String formConversationDoacaoGestorRetorno() {
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoDoacaoDto.setTipoMovimentacao(TipoMovimentacao.Doacao);
		return "/movimentacao_bem/alienar_bens_doacao_gestor/alienacao_doacao_gestor_form.xhtml";
	}

	/**
	 * Non-gestor twin of formConversationDoacaoGestorRetorno; it also leaves showPanelGrid as it
	 * is.
	 */
	private String formConversationDoacaoRertorno() {
		limpar();
		limparRegistroBuscaDto();
		listaMovimentacaoExternaDtoAdd = new ArrayList<MovimentacaoExternaDto>();
		registrosLista = new ArrayList<RegistroDto>();
		termoDoacaoDto.setTipoMovimentacao(TipoMovimentacao.Doacao);
		return "/movimentacao_bem/alienar_bens_doacao/alienacao_doacao_form.xhtml";
	}

	private void limparRegistroBuscaDto() {
		registroBuscasDto = new RegistroBuscasDto();

	}

	/**
	 * The destination choice is reset to null by both form-opening methods.
	 */
	public TipoDestinoMovimentacaoExterna getDestinoMovimentacaoExterna() {
		return destinoMovimentacaoExterna;
	}

	public void setDestinoMovimentacaoExterna(
			TipoDestinoMovimentacaoExterna destinoMovimentacaoExterna) {
		this.destinoMovimentacaoExterna = destinoMovimentacaoExterna;
	}

}
