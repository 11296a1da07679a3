/*
 * Backs a conversation-scoped material lookup. A search method reads the shared apoioBuscasDto,
 * loads matching Material entities from the support-table facade into materialLista and reports
 * the result as a page message. limpar resets the form and lists, and selecionar moves a picked
 * row into materialDto.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.MaterialDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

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
@Name("materialAction")
public class MaterialSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	MaterialDto materialDto;
	@DataModel
	List<MaterialDto> materialDtoLista;
	/**
	 * Seam sets this to the row the user acted on in materialDtoLista just before the action runs.
	 */
	@DataModelSelection("materialDtoLista")
	MaterialDto materialDtoSelecionado;
	@DataModel
	List<Material> materialLista;
	@DataModelSelection("materialLista")
	Material materialSelecionado;

	@In(create = true, required = false)
	@Out(required = false)
	ApoioBuscasDto apoioBuscasDto;

	private SeamTreatment seamTreatment = new SeamTreatment();

	@Begin(join = true)
	public void buscarEntitys() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			// The single & evaluates both checks, and the search runs when at least one of code or
			// description has text; with both empty only a warning is queued.
			if (SispatStringUtil.isEmpty(apoioBuscasDto.getCodigo())
					& SispatStringUtil.isEmpty(apoioBuscasDto.getDescricao())) {
				seamTreatment
						.addWarningMessage("#{messages.txt_pesquisa_sem_argumento}");
			} else {
				materialLista = getTabelaApoioFacade().buscarMateriaisEntitys(
						apoioBuscasDto);
				seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(materialLista));
			}

		} catch (Throwable e) {
			// Failures from the check, the facade or the message are handed to seamTreatment and
			// not left to leave the try.
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join = true)
	public void buscarEntitysNaoVeiculos() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			// Same empty-argument rule as buscarEntitys; only the material-type filter set below
			// differs.
			if (SispatStringUtil.isEmpty(apoioBuscasDto.getCodigo())
					& SispatStringUtil.isEmpty(apoioBuscasDto.getDescricao())) {
				seamTreatment
						.addWarningMessage("#{messages.txt_pesquisa_sem_argumento}");
			} else {
				// The type is written into the shared apoioBuscasDto only for this search and
				// cleared afterwards, so later calls of buscarEntitys are not filtered by it.
				apoioBuscasDto.setTipoMaterial(TipoMaterial.MATERIAL);
				try {
					materialLista = getTabelaApoioFacade().buscarMateriaisEntitys(
							apoioBuscasDto);
				} finally {
					apoioBuscasDto.setTipoMaterial(null);
				}
				seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(materialLista));
			}

		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	@Begin(join = true)
	public void limpar() {
		// New instances replace the old ones, so the page shows an empty form and empty tables
		// after this call.
		apoioBuscasDto = new ApoioBuscasDto();
		materialDto = new MaterialDto();
		materialDtoLista = new ArrayList<>();
		materialLista = new ArrayList<>();
	}

	public void selecionar() {
		// Assigns the same object, not a copy, so edits to materialDto also change that row in
		// materialDtoLista.
		materialDto = materialDtoSelecionado;
	}
}
