/*
 * Declares a conversation-scoped Seam component named testesAction. It holds DTOs that Seam
 * injects and outjects, a currency list published as a JSF data model along with its selected row,
 * a request parameter, and a renderer. schedule performs no work and only returns the "success"
 * outcome.
 */
package br.gov.pa.sispat.seam.testes;

import br.gov.pa.sispat.dto.MoedaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.seam.SeamTreatment;

import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.faces.Renderer;

@Scope(ScopeType.CONVERSATION)
@Name("testesAction")
public class TestesSeam extends AbstractSeam {

	// Atributes declaration
	@In(create = true, required = false)
	@Out(required = false)
	MoedaDto moedaDto;

	@DataModel
	List<MoedaDto> moedaDtoLista;

	/**
	 * When an action fires from a row of the moedaDtoLista data model, Seam fills this field with
	 * that row's element.
	 */
	@DataModelSelection("moedaDtoLista")
	MoedaDto moedaDtoSelecionado;

	@In(create = true, required = false)
	@Out(required = false)
	ApoioBuscasDto apoioBuscasDto;

	/**
	 * Filled on each request from the request parameter named after the field, converted to Long.
	 */
	@RequestParameter
	Long userId;

	Boolean enableImprimirTermo = false;

	@In(create = true)
	private Renderer renderer;

	@In(create = true, required = false)
	@Out(required = false)
	RegistroBuscasDto registroBuscasDto;

	@In(create = true, required = false)
	@Out(required = false)
	Boolean load = false;

	private SeamTreatment seamTreatment = new SeamTreatment();
	
	private static final String START_PAGE = "/testes/teste1/moeda_lista.seam";
	private static final String FORM_PAGE = "/testes/teste1/moeda_form.seam";
	
	public String schedule(){
		
		return "success";
	}
	

}
