/*
 * Conversation-scoped Seam backing component for the user's report list page. The start methods
 * build a search DTO from the session's passport and administrative entity. buscarRelatorios fills
 * relatoriosUsuario, which the page shows, and imprimirRelatorio fetches one report's content and
 * sends it to ReportGenerator as a PDF. Deleting needs selecionar to run first, because it copies
 * the clicked row into relatorio. Each action begins or joins the conversation and passes failures
 * to seamTreatment, returning null so JSF shows the current page again.
 */
package br.gov.pa.sispat.relatorios;

import br.gov.pa.sispat.entity.Relatorio;
import br.gov.pa.sispat.relatorios.util.RelatorioUsuarioDto;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.ui.relatorio.ReportGenerator;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Scope(ScopeType.CONVERSATION)
@Name("relatoriosAction")
public class RelatoriosSeam extends AbstractSeam {

	/**
	 * Injected from the conversation, created if absent, and outjected again so the page sees the
	 * replacement when startRelatoriosLista or imprimirRelatorio assigns a new instance.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	RelatorioUsuarioDto relatorioUsuarioDto;

	@In(create = true, required = false)
	@Out(required = false)
	Relatorio relatorio;

	@SuppressWarnings("unused")
	@DataModel
	List<Relatorio> relatoriosUsuario = new ArrayList<Relatorio>();

	/**
	 * Seam sets this to the row of relatoriosUsuario the user acted on; only selecionar reads it.
	 */
	@DataModelSelection("relatoriosUsuario")
	Relatorio relatorioSelecionado;

	@Begin(join = true)
	public String buscarRelatorios() {

		try {
			relatorioUsuarioDto.setPassaporte(sessionInformations.getPassaporte());

			// Assigning a new list is enough for the page, because Seam wraps the @DataModel field
			// again after each action.
			relatoriosUsuario = getRelatoriosFacadeLocal().buscarRelatorios(relatorioUsuarioDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(relatoriosUsuario));
			return START_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}

	}

	@Begin(join = true)
	public String imprimirRelatorio(Relatorio relatorio) {

		try {
			String extencaoArquivo = ".pdf";
			relatorioUsuarioDto.setPassaporte(sessionInformations.getPassaporte());
			// The facade's result replaces the search DTO in the conversation. Its tipoRelatorio
			// file name plus ".pdf" names the output, and getRelatorio supplies the content.
			relatorioUsuarioDto = getRelatoriosFacadeLocal().buscarRelatoriosParaImpressao(relatorio);
			ReportGenerator.print(
					(relatorioUsuarioDto.getTipoRelatorio().getNomeArquivo() + extencaoArquivo),
					relatorioUsuarioDto.getRelatorio());
			seamTreatment.addInfoMessage("Relatório impresso com sucesso.");
			return START_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}

	@Begin(join = true)
	public void selecionar() {
		this.relatorio = this.relatorioSelecionado;
	}

	@Begin(join = true)
	public void excluir() {
		try {
			this.relatorio.setPassaporte(sessionInformations.getPassaporte());
			getRelatoriosFacadeLocal().excluirRelatorio(relatorio);
			// List.remove(Object) drops the first element equal to relatorio, so the page stays in
			// step without a new search; if nothing matches, the list is left unchanged.
			this.relatoriosUsuario.remove(relatorio);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	@Begin(join = true)
	public String startRelatoriosLista() {
		try {
			// A fresh DTO discards any filters left over from earlier searches in this
			// conversation.
			relatorioUsuarioDto = new RelatorioUsuarioDto();
			relatorioUsuarioDto.setPassaporte(sessionInformations.getPassaporte());
			relatorioUsuarioDto.setEntidadeAdministrativa(
					sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());

			relatoriosUsuario = getRelatoriosFacadeLocal().buscarRelatorios(relatorioUsuarioDto);

			return START_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}

	}

	@Begin(join = true)
	public String startConversation() {
		try {
			relatorioUsuarioDto = new RelatorioUsuarioDto();
			relatorioUsuarioDto.setPassaporte(sessionInformations.getPassaporte());
			relatorioUsuarioDto.setEntidadeAdministrativa(
					sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());

			return START_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}

	}
	private static final String START_PAGE = "/relatorio/relatorios/relatorios_lista.seam";
}
