/*
 * Builds the PDF cadastral-record report for one asset. Each print overload writes the session
 * passport and the user's administrative entity into a search DTO, asks the reports facade for a
 * FichaCadastralDto, and passes that DTO to the ficha_cadastral Jasper template as a parameter.
 * The no-argument overload uses the conversation's registroBuscasDto, and the other uses a DTO
 * given by the caller. Failures inside each try block go to seamTreatment.tratar, and the success
 * message is added only after ReportGenerator.print returns.
 */
package br.gov.pa.sispat.relatorios.fichaCadastral;

import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.FichaCadastralDto;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.seam.SeamTreatment;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.TipoRelatorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.faces.FacesMessages;

@Name("fichaCadastralReportAction")
@Scope(ScopeType.CONVERSATION)
public class fichaCadastralRelatorioSeam extends AbstractSeam {

	/**
	 * Created when absent and outjected again, so the passport and entity that print() writes here
	 * stay visible to other components in the conversation.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	private RegistroBuscasDto registroBuscasDto;

	private SeamTreatment seamTreatment = new SeamTreatment();

	private static final String PATH_JASPER = "/relatorio/ficha_cadastral/jasper/";
	private static final String JASPER_NAME = "ficha_cadastral";

	public void print() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			Map<String, Object> parametros = new HashMap<>();
			// Both paths are resolved against the deployed web application root, so the template
			// can find its subreports and images on disk.
			parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath(PATH_JASPER));
			parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));

			// The DTO is filled from the session before the lookup, so any passport or entity
			// already in it is replaced by the logged-in user's.
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());

			FichaCadastralDto fichaCadDto = getRelatoriosFacadeLocal().buscarFichaCadastralPatrimonioPorRP(registroBuscasDto);

			parametros.put("fichaCadastralDto", fichaCadDto);
			// One empty-string element gives Jasper a single record, so the detail section prints
			// once; the report's data comes from the fichaCadastralDto parameter.
			List<String> lista = new ArrayList<>();
			lista.add("");

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);
			ReportGenerator.print(dataSource, PATH_JASPER, JASPER_NAME, parametros, TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Follows the same flow as print() on a DTO supplied by the caller, but it takes images from
	 * /relatorio/imagens/, and its path lookups sit before the try, so a failure there reaches the
	 * caller.
	 */
	public void print(RegistroBuscasDto registroBuscas) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		Map<String, Object> parametros = new HashMap<>();
		parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath(PATH_JASPER));
		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));

		try {
			registroBuscas.setPassaporte(sessionInformations.getPassaporte());
			registroBuscas.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());

			FichaCadastralDto fichaCadDto = getRelatoriosFacadeLocal().buscarFichaCadastralPatrimonioPorRP(registroBuscas);

			parametros.put("fichaCadastralDto", fichaCadDto);
			List<String> lista = new ArrayList<>();
			lista.add("");

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);
			ReportGenerator.print(dataSource, PATH_JASPER, JASPER_NAME, parametros, TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
}
