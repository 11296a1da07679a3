/*
 * Seam conversation component that builds the auction PDF reports: the bid notice, the lists of
 * items offered and sold, and the vehicle sale declaration and statement. startConversation runs
 * first; it replaces the search criteria in leilaoBuscasDto, sets the lot type and returns the
 * form page. Each print method then stamps the session passport on those criteria, loads an
 * auction through the auction facade and hands report parameters to ReportGenerator. The vehicle
 * declaration is different: it prints the lot the user picked from the list that
 * buscarLotesVeiculosDoLeilao loads. Each method catches every Throwable and passes it to
 * seamTreatment.
 */
package br.gov.pa.sispat.relatorios.leilao;

import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.dto.MembroComissaoLeilaoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.query.TipoRelacaoLotesLeilao;
import br.gov.pa.sispat.util.ui.relatorio.ReportGenerator;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportUtil;
import br.gov.prodepa.report.TipoRelatorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;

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

/**
 * Classe seam para que o controle dos relatórios de leilão referente ao módulo avaliação de bens.
 * 
 */
@Scope(ScopeType.CONVERSATION)
@Name("leilaoReportAction")
public class LeilaoReportSeam extends AbstractSeam {

	/**
	 * Current auction, injected and outjected. imprimirEditalLeilao only reads its id; the other
	 * report methods replace it with the facade result, and outjection then publishes the new
	 * value.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	LeilaoDto leilaoDto;

	@In(create = true, required = false)
	@Out(required = false)
	LoteMaterialDto loteMaterialDto;

	@DataModel
	List<LoteMaterialDto> lotesMaterialLeilao;

	@In(create = true, required = false)
	@Out(required = false)
	LoteVeiculoDto loteVeiculoDto;

	/**
	 * Vehicle lots shown in the view as a data model; only buscarLotesVeiculosDoLeilao fills it.
	 */
	@DataModel
	List<LoteVeiculoDto> lotesVeiculoLeilao;

	/**
	 * Row the user picked from lotesVeiculoLeilao. imprimirDeclaracaoVendaVeiculo uses it
	 * directly, so a lot search and a row selection must happen first.
	 */
	@DataModelSelection("lotesVeiculoLeilao")
	LoteVeiculoDto loteVeiculoSelecionado;

	/**
	 * Report search criteria, which the view fills. startConversation swaps in a new instance with
	 * the lot type set, so criteria do not carry over from one report start to the next.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	LeilaoBuscasDto leilaoBuscasDto;

	@In(create = true, required = false)
	@Out(required = false)
	MembroComissaoLeilaoDto membroComissaoLeilaoDto;
	/**
	 * Starts as an empty list, so the data model is never built from null.
	 */
	@DataModel
	List<MembroComissaoLeilaoDto> membrosComissaoLeilaoLista = new ArrayList<MembroComissaoLeilaoDto>();

	private static final String START_PAGE = "/avaliacao_bem/termo_baixa/termo_baixa_lista.xhtml";
	private static final String FORM_PAGE = "/avaliacao_bem/termo_baixa/termo_baixa_form.xhtml";

	

	/**
	 * Método para cria relatório de tipo edital para leilão.
	 */
	@Begin(join = true)
	public void imprimirEditalLeilao() throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {
		try {
			
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
			parametros.put("SUBREPORT_DIR",
					FacesUtils.getServletContextFromFaces().getRealPath("/leilao/edital/jasper/"));
			parametros.put("REPORT_IMAGES",
					FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
			// The id is copied only when present; with no id the facade searches with whatever
			// criteria the form already set.
			if (leilaoDto.getId() != null) {
				leilaoBuscasDto.setId(leilaoDto.getId());
			}
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			LeilaoDto leilaoDtoToPrint = getLeilaoFacadeLocal().buscarLeilaoParaEditalLeilao(leilaoBuscasDto);
			parametros.put("LEILAO", leilaoDtoToPrint);

			// The data source holds a single dummy element, so the report has one record and its
			// detail band prints once. All auction content reaches the template through the LEILAO
			// parameter.
			List<String> lista = new ArrayList<String>();
			lista.add("");
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);
			ReportGenerator.print(dataSource, "/leilao/edital/jasper/", "edital_de_leilao", parametros,
					TipoRelatorio.PDF);

		} catch (Throwable e) {
			log.info(getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	
	/**
	 * Método para cria relatório de tipo relação de bens arrematados.
	 */
	@Begin(join = true)
	public void imprimirRelacaoBensArrematados() throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {
		try {
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());

			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
			parametros.put("SUBREPORT_DIR",
					FacesUtils.getServletContextFromFaces().getRealPath("/leilao/relacao_bens_arrematados/jasper/"));
			parametros.put("REPORT_IMAGES",
					FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));

			// The result overwrites the outjected leilaoDto, so the page shows the auction that
			// was printed.
			leilaoDto = getLeilaoFacadeLocal().buscarLeilaoParaRelacaoBensArrematados(leilaoBuscasDto);

			parametros.put("LEILAO", leilaoDto);
			List<String> lista = new ArrayList<String>();
			lista.add("");
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);

			// The lot type picks the template, for example MATERIAL gives
			// relacao_de_bens_arrematados_no_leilao_por_materiais. If tipoLotes is null, switching
			// on it throws NullPointerException, which the catch below handles.
			switch (leilaoBuscasDto.getTipoLotes()) {
			// lote completo
			case COMPLETO:
				br.gov.prodepa.report.ReportGenerator.print(dataSource, "/leilao/relacao_bens_arrematados/jasper/",
						"relacao_de_bens_arrematados_no_leilao", parametros, TipoRelatorio.PDF);
				break;
			// material
			case MATERIAL:
				br.gov.prodepa.report.ReportGenerator.print(dataSource, "/leilao/relacao_bens_arrematados/jasper/",
						"relacao_de_bens_arrematados_no_leilao_por_materiais", parametros, TipoRelatorio.PDF);
				break;
			// veículo
			case VEICULO:
				br.gov.prodepa.report.ReportGenerator.print(dataSource, "/leilao/relacao_bens_arrematados/jasper/",
						"relacao_de_bens_arrematados_no_leilao_por_veiculos", parametros, TipoRelatorio.PDF);
				break;
			}
			// This success message is added whatever the switch did, as long as nothing threw.
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
		} catch (Throwable e) {
			log.info(getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Método para cria relatório de tipo relação de bens oferatados.
	 */
	@Begin(join = true)
	public void imprimirRelacaoBensOfertados() throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {
		try {
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());

			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("SUBREPORT_DIR",
					FacesUtils.getServletContextFromFaces().getRealPath("/leilao/relacao_bens_ofertados/jasper/"));
			parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
			parametros.put("REPORT_IMAGES",
					FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
			// This loads the auction for the offered items list and publishes it through
			// leilaoDto, like the sold items report.
			leilaoDto = getLeilaoFacadeLocal().buscarLeilaoParaRelacaoBensOfertados(leilaoBuscasDto);

			parametros.put("LEILAO", leilaoDto);
			List<String> lista = new ArrayList<String>();
			lista.add("");
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);

			// Same mapping as the sold items report: the three lot types choose among the three
			// lista_oferta templates.
			switch (leilaoBuscasDto.getTipoLotes()) {
			// lote completo
			case COMPLETO:
				br.gov.prodepa.report.ReportGenerator.print(dataSource, "/leilao/relacao_bens_ofertados/jasper/",
						"lista_oferta_bens_para_leilao", parametros, TipoRelatorio.PDF);
				break;
			// material
			case MATERIAL:
				br.gov.prodepa.report.ReportGenerator.print(dataSource, "/leilao/relacao_bens_ofertados/jasper/",
						"lista_oferta_bens_para_leilao_por_material", parametros, TipoRelatorio.PDF);
				break;
			// veículo
			case VEICULO:
				br.gov.prodepa.report.ReportGenerator.print(dataSource, "/leilao/relacao_bens_ofertados/jasper/",
						"lista_oferta_bens_para_leilao_por_veiculo", parametros, TipoRelatorio.PDF);
				break;
			}

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
		} catch (Throwable e) {
			log.info(getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Método para cria relatório de tipo declaração para vendas de um veículo em leilão.
	 */
	@Begin(join = true)
	public void imprimirDeclaracaoVendaVeiculo() throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		try {
			// This report needs no search or passport. It uses only the lot already selected and
			// the leilaoDto held in the conversation.
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
			parametros
					.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath(
							"/leilao/declaracao_venda_veiculo/jasper/"));
			parametros.put("REPORT_IMAGES",
					FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));

			// The current auction is attached to the selected lot so the template can reach
			// auction data through the LOTE parameter alone. With no row selected this throws
			// NullPointerException, which the catch handles.
			loteVeiculoSelecionado.setLeilaoDto(leilaoDto);
			parametros.put("LOTE", loteVeiculoSelecionado);

			List<String> lista = new ArrayList<String>();
			lista.add("");
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);
			br.gov.prodepa.report.ReportGenerator.print(dataSource, "/leilao/declaracao_venda_veiculo/jasper/",
					"declaracao_venda_veiculo", parametros, TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
		} catch (Throwable e) {
			log.info(getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Método para cria relatório de tipo demonstrativo para de vendas de um veículo em leilão.
	 */
	@Begin(join = true)
	public void imprimirDemonstrativoVendaVeiculo() throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		try {
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());

			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
			parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath(
					"/leilao/demonstrativo_venda_veiculo/jasper/"));
			parametros.put("REPORT_IMAGES",
					FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));

			leilaoDto = getLeilaoFacadeLocal().buscarLeilaoParaDemonstrativoVendaVeiculo(leilaoBuscasDto);
			parametros.put("LEILAO", leilaoDto);

			// With the FISP flag set, the organ name is the fixed text FISP. Otherwise the acronym
			// comes from the organ of the origin entity, which must then be filled in.
			if (leilaoBuscasDto.isFisp()) {
				parametros.put("ORGAO_NOME", "FISP");
			} else {
				parametros.put("ORGAO_NOME", leilaoBuscasDto.getEntidadeAdministrativaOrigem().getOrgao().getSigla());
			}

			// Unlike the other reports, the data source here is the real list of vehicle lots, so
			// the detail band prints one row per lot.
			List<LoteVeiculoDto> lotesVeiculo = getLeilaoFacadeLocal().buscarLoteVeiculos(leilaoBuscasDto);
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lotesVeiculo);
			br.gov.prodepa.report.ReportGenerator.print(dataSource, "/leilao/demonstrativo_venda_veiculo/jasper/",
					"demostracao_avaliacao_venda_veiculo", parametros, TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
		} catch (Throwable e) {
			log.info(getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Método para realizar a busca de lotes de veículos em um leilão.
	 */
	@Begin(join = true)
	public void buscarLotesVeiculosDoLeilao() {
		try {
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());

			// This loads the auction together with its vehicle lots; the lots feed the selection
			// list used by the sale declaration.
			leilaoDto = getLeilaoFacadeLocal().buscarLeilaoParaDeclaracaoVendaVeiculo(leilaoBuscasDto);

			lotesVeiculoLeilao = leilaoDto.getLotesVeiculoDto();
			// The info message is built from the returned list, so it reflects how many lots came
			// back.
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(lotesVeiculoLeilao));
		} catch (Throwable e) {
			log.info(getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	
	/**
	 * Only the administrative entity criterion is cleared; every other field in leilaoBuscasDto
	 * stays as it was.
	 */
	public void limparEntidade() {
		leilaoBuscasDto.setEntidadeAdministrativa(null);

	}

	

	/**
	 * Método que inicializa o tipo e qual o tipo de relatório está sendo gerado.
	 * 
	 * @param relatorio
	 *            - 1 (Declaração de Venda de Veículo), 2 (Demonstrativo de Venda de Veículo), 3 (Relação de Bens
	 *            Ofertados), 4 (Relação de Bens Arrematados).
	 * @param tipo
	 *            - 1 (Material), 2 (Veículo), 3 (Completo).
	 * @return A página de acordo com o tipo escolhido.
	 */
	@Begin(join = true)
	public String startConversation(int relatorio, int tipo) {
		// If relatorio is outside 1 to 4, no case matches and an empty string is returned.
		String retorno = "";

		// A new criteria object per start means any earlier search filters are dropped.
		leilaoBuscasDto = new LeilaoBuscasDto();

		switch (relatorio) {
		case 1:
			retorno = "/leilao/declaracao_venda_veiculo/declaracao_venda_veiculo_form.xhtml";
			break;
		case 2:
			retorno = "/leilao/demonstrativo_venda_veiculo/demonstrativo_venda_veiculo_form.xhtml";
			break;
		case 3:
			retorno = "/leilao/relacao_bens_ofertados/relacao_bens_ofertados_form.xhtml";
			break;
		case 4:
			retorno = "/leilao/relacao_bens_arrematados/relacao_bens_arrematados_form.xhtml";
			break;
		}

		// TIPO DE RELATÓRIO: MATERIAL ou VEICULO ou COMPLETO
		switch (tipo) {
		case 1:
			leilaoBuscasDto.setTipoLotes(TipoRelacaoLotesLeilao.MATERIAL);
			break;
		case 2:
			leilaoBuscasDto.setTipoLotes(TipoRelacaoLotesLeilao.VEICULO);
			break;
		case 3:
			leilaoBuscasDto.setTipoLotes(TipoRelacaoLotesLeilao.COMPLETO);
			break;
		}

		return retorno;
	}

}
