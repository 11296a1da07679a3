/*
 * Drives the analytic inventory report within a conversation. startConversation loads the
 * municipality list and replaces the search DTO, and print or printSincrono then writes the
 * session passport and the web application root path into that DTO before generation. print first
 * runs an authorization check, then hands generation to the injected relatoriosFacadeAction and
 * reports it as under way. printSincrono calls the local facade and reports completion when it
 * returns. Both send any failure to the inherited seamTreatment.
 */
package br.gov.pa.sispat.relatorios.inventarioanalitico;

import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.relatorios.asyncDispatcher.RelatoriosFacadeSeamLocal;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.prodepa.faces.FacesUtils;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.faces.FacesMessages;

@Scope(ScopeType.CONVERSATION)
@Name("inventarioAnaliticoAction")
public class InventarioAnaliticoSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	RegistroBuscasDto registroBuscasDto;

	/**
	 * A separate component from getRelatoriosFacadeLocal(); print() passes generation through this
	 * one.
	 */
	@In(create = true, required = false)
	RelatoriosFacadeSeamLocal relatoriosFacadeAction;

	/**
	 * Outjected so the form can read the list that loadMunicipios fills.
	 */
	@Out(required = false)
	List<Municipio> listaMunicipio;

	public static final String PATH_JASPER = "/relatorio/inventario_analitico/jasper/";
	public static final String JASPER_NAME = "inventario_analitico";

	@Begin(join = true)
	public void print() {
		try {
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Authorization runs before the root path is set and before dispatch, so a rejection
			// thrown here stops the request with nothing dispatched.
			getRelatoriosFacadeLocal().autorizarInventarioAnalitico(registroBuscasDto);
			registroBuscasDto.setRootWarPath(FacesUtils.getServletContextFromFaces().getRealPath("/"));
			relatoriosFacadeAction.gerarInventarioAnalitico(registroBuscasDto);

			seamTreatment.addInfoMessage("Inventário sendo gerado.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	public void printSincrono() {
		try {
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroBuscasDto.setRootWarPath(FacesUtils.getServletContextFromFaces().getRealPath("/"));
			
			getRelatoriosFacadeLocal().gerarInventarioAnalitico(registroBuscasDto);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Inventário gerado com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * A non-manager entity gets its own municipalities; a manager gets those of the entity chosen
	 * in the search DTO, or an empty list while none is chosen.
	 */
	@Factory(value = "municipiosDaEntidade")
	public List<Municipio> getMunicipios() {
		if (!sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getIsGestor().asBoolean()) {
			return getTabelaApoioFacade().buscarTodosMunicipios(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getId());

		} else if (registroBuscasDto.getEntidadeAdministrativa() != null)
			return getTabelaApoioFacade().buscarTodosMunicipios(registroBuscasDto.getEntidadeAdministrativa().getId());
		else {
			List<Municipio> lista = new ArrayList<>();
			return lista;
		}
	}

	@Begin(join = true)
	public void loadMunicipios() {
		// Unlike getMunicipios, a manager with no entity chosen falls back to the municipalities
		// of their own entity rather than to an empty list.
		if (!sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getIsGestor().asBoolean()) {
			listaMunicipio = getTabelaApoioFacade().buscarTodosMunicipios(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getId());

		} else if (registroBuscasDto.getEntidadeAdministrativa() != null)
			listaMunicipio = getTabelaApoioFacade().buscarTodosMunicipios(registroBuscasDto.getEntidadeAdministrativa().getId());
		else
			listaMunicipio = getTabelaApoioFacade().buscarTodosMunicipios(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getId());
	}

	@Begin(join = true)
	public String startConversation() {
		// Municipalities load before the DTO is replaced, so a manager's earlier entity choice
		// still decides the list; reversing these two lines would make it read the new DTO
		// instead.
		loadMunicipios();
		registroBuscasDto = new RegistroBuscasDto();
		return "/relatorio/inventario_analitico/inventario_analitico_form.xhtml";
	}
}
