/*
 * Runs a paginated search of classes for the depreciation-rate screens. buscar1 resets paging and
 * wraps an anonymous PaginatorProvider in a DataModelPaginator, which is outjected as classesDto.
 * The provider answers each count and page request by writing the offset and size onto the search
 * criteria and calling the facade. startConversation ends the conversation and returns the rate
 * list view.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.util.seam.pagiation.DataModelPaginator;
import br.gov.pa.sispat.util.seam.pagiation.PaginatorProvider;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;

@Name("classePaginatedAction")
@Scope(ScopeType.CONVERSATION)
public class ClassePaginatedSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	ClasseDto classeDto;

	/**
	 * The explicit name lets the paginator built in buscar1 be outjected and reinjected as
	 * "classesDto" across requests of the conversation.
	 */
	@In(value = "classesDto", required = false)
	@Out(value = "classesDto", required = false)
	DataModelPaginator<ClasseDto> classesDto;

	@In(create = true, required = false)
	@Out(required = false)
	GrupoClasseBuscasDto grupoClasseBuscasDto;
	private SeamTreatment seamTreatment = new SeamTreatment();
	private static Logger log = LogManager.getLogger(ClassePaginatedSeam.class);

	private static String PREFFIX_CLASSES = "/tabelas_gerenciais/vincular_contas/";
	private static final String PAGE_VINCULAR_CONTAS_POR_CLASSE_LISTA = PREFFIX_CLASSES
			+ "vincular_contas_por_classes_lista.xhtml";
	private static final String PAGE_VINCULAR_CONTAS_POR_CLASSE_VINCULOS = PREFFIX_CLASSES
			+ "vincular_contas_por_classes_manter_form.xhtml";
	private static final String PAGE_ATUALIZAR_TAXA_HOME = "/tabelas_gerenciais/taxa_depreciacao/taxa_depreciacao_classe_lista.xhtml";

	public ClassePaginatedSeam() {
		// Stays -1 until buscar1 stores the paginator's row count.
		rowCount = -1;
	}

	/**
	 * join = true reuses a running long conversation instead of failing, so repeated searches keep
	 * one conversation.
	 */
	@Begin(join = true)
	public void buscar1() {
		try {
			// Resets to page 1 so a new search never opens on the page of the previous one.
			setPageNumber(1);
			PaginatorProvider<ClasseDto> provider = new PaginatorProvider<ClasseDto>(grupoClasseBuscasDto) {

				@Override
				public int count() {
					try {
						return getTabelaApoioFacade().countBuscarClassesPaginadas(
								(GrupoClasseBuscasDto) getBuscas());
					} catch (Throwable e) {
						seamTreatment.tratar(e);
						// A failed count becomes 0 after being handled, so the paginator sees an
						// empty result rather than an exception.
						return 0;
					}
				}

				@Override
				public List<ClasseDto> find(Integer inicio, Integer qtd) {
					try {
						// Offset and size travel on the criteria object, for example inicio 20 and
						// qtd 10 set firstResult 20 and maxResult 10.
						getBuscas().setFirstResult(inicio);
						getBuscas().setMaxResult(qtd);
						return getTabelaApoioFacade().buscarClassesPaginadas((GrupoClasseBuscasDto) getBuscas());
					} catch (Throwable e) {
						seamTreatment.tratar(e);
						return null;
					}
				}

				@Override
				public List<ClasseDto> getItemsByRange(int inicio, int fim) {
					try {
						getBuscas().setFirstResult(inicio);
						getBuscas().setMaxResult(fim);
						return getTabelaApoioFacade().buscarClassesPaginadas((GrupoClasseBuscasDto) getBuscas());
					} catch (Throwable e) {
						seamTreatment.tratar(e);
						return null;
					}
				}

			};
			classesDto = new DataModelPaginator<ClasseDto>(provider);
			setRowCount(classesDto.getRowCount());
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			// Nulling classesDto outjects no paginator after a failure; required = false allows
			// the null.
			classesDto = null;
		}
	}

	public void selecionar() {
		System.out.println("Selecionar :" + ((ClasseDto) classesDto.getRowData()).getId());
	}

	/**
	 * beforeRedirect = true ends the conversation before the redirect, so its outjected state is
	 * not carried to the returned view.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		return PAGE_ATUALIZAR_TAXA_HOME;
	}

	
}
