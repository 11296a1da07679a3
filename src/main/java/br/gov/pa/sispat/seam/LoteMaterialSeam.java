/*
 * Conversation-scoped component that only declares state: an auction, a material lot and its list
 * with the selected row, two patrimonio lists with their selected rows, a search filter, a grupo
 * and classe, a list of classes, and page ids. It declares no methods, so these fields change only
 * through Seam injection, outjection and row selection. It is marked @Deprecated.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.Grupo;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Deprecated
@Scope(ScopeType.CONVERSATION)
@Name("loteMaterialAction")
public class LoteMaterialSeam extends AbstractSeam {
	
	@In(create=true, required=false)
	@Out(required=false)
	LeilaoDto leilaoDto;

	
	
	@In(create=true, required=false)
	@Out(required=false)
	LoteMaterialDto loteMaterialDto;
	
	@DataModel
	List<LoteMaterialDto> lotesMaterialLista;
	
	@DataModelSelection("lotesMaterialLista")
	LoteMaterialDto loteMaterialDtoSelecionado;
	
	
	/**
	 * Starts as an empty list rather than null, unlike lotesMaterialLista and classes.
	 */
	@DataModel
	List<PatrimonioDto> patrimoniosLista = new ArrayList<PatrimonioDto>();
	
	@DataModelSelection("patrimoniosLista")
	PatrimonioDto patrimonioSelecionado;
	
	
	@DataModel
	List<PatrimonioDto> patrimoniosAdicionados2 = new ArrayList<PatrimonioDto>();
	
	@DataModelSelection("patrimoniosAdicionados2")
	PatrimonioDto patrimonioAdicionado;
	
	
	
	@In (create=true,required=false)@Out(required=false)
	LeilaoBuscasDto leilaoBuscasDto;
	
	
	/**
	 * Plain fields with no Seam annotations, so they are neither injected nor outjected.
	 */
	Grupo grupo;
	Classe classe;
	
	@DataModel
	List<Classe> classes;
	
	private static final String START_PAGE = "/leilao/lote_material/lote_lista.xhtml";
	private static final String FORM_PAGE = "/leilao/lote_material/lote_form.xhtml";
	private static final String UPDATE_PAGE = "/leilao/lote_material/lote_alteracao.xhtml";
	private static final String LEILAO_PAGE = "/leilao/leilao/leilao_alteracao.xhtml";

}
