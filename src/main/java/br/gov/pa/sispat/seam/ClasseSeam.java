/*
 * Backs the screens that search classes, link them to a ledger account, unlink them and update
 * their depreciation rate. A search fills classeLista, whose rows carry a check flag;
 * verificarClassesSelecionadas copies the checked rows into classesDtoSelecionadasLista and loads
 * their existing links into contaContabilClasseDtoList2. selecionarConta picks the account, and
 * the link and unlink methods then call the facade and keep contaContabilClasseDtoList2 in step.
 * Each action stamps the session passaporte on the object it sends to the facade. Each wraps its
 * facade calls in a catch of Throwable that logs and hands the error to seamTreatment.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.GrupoDto;
import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.ArrayList;
import java.util.Iterator;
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
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Name("classeAction")
@Scope(ScopeType.CONVERSATION)
public class ClasseSeam extends AbstractSeam {


	/**
	 * Holds the rate values sent with the batch updates and cleared by limparTaxaETempo; scope =
	 * CONVERSATION keeps it between requests.
	 */
	@In(create = true, required = false)
	@Out(required = false, scope = ScopeType.CONVERSATION)
	ClasseDto classeDto;

	/**
	 * Set by selecionarConta; its codigo fills the success message of the no-argument
	 * vincularContaContabil.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	ContaContabilDto contaContabilDto;

	/**
	 * The group chosen in buscarClassesPorGrupo, reused as the filter by filtarClasses.
	 */
	@In(create = true, required = false)
	@Out(required = false, scope = ScopeType.CONVERSATION)
	GrupoDto grupoSelectedDto;

	/**
	 * Filled by verificarClassesSelecionadas; it is the set of classes that the link methods work
	 * on.
	 */
	@In(create = true, required = false)
	@Out(required = false, scope = ScopeType.CONVERSATION)
	List<ClasseDto> classesDtoSelecionadasLista;

	@DataModel
	List<ClasseDto> classeLista;

	@DataModelSelection("classeLista")
	ClasseDto classeDtoSelecionados;

	@In(create = true, required = false)
	@Out(required = false)
	GrupoClasseBuscasDto grupoClasseBuscasDto;

	/**
	 * Existing links of the selected classes; unlinking removes rows here only after the facade
	 * call returns.
	 */
	@DataModel
	List<ContaContabilClasseDto> contaContabilClasseDtoList2;

	@DataModelSelection("contaContabilClasseDtoList2")
	ContaContabilClasseDto contaContabilClasseDtoSelecionado;

	private SeamTreatment seamTreatment = new SeamTreatment();

	private static Logger log = LogManager.getLogger(ClasseSeam.class);

	/**
	 * paginas
	 */
	private static final String PREFFIX_CLASSES = "/tabelas_gerenciais/vincular_contas/";

	private static final String PAGE_VINCULAR_CONTAS_POR_CLASSE_LISTA = PREFFIX_CLASSES
			+ "vincular_contas_por_classes_lista.xhtml";

	private static final String PAGE_VINCULAR_CONTAS_POR_CLASSE_VINCULOS = PREFFIX_CLASSES
			+ "vincular_contas_por_classes_manter_form.xhtml";

	private static final String PAGE_ATUALIZAR_TAXA_HOME = "/tabelas_gerenciais/taxa_depreciacao/taxa_depreciacao_classe_lista.xhtml";

	// METODOS /////////////

	/**
	 * vincularContaContabil(ClasseDto classeDto, ContaContabilDto
	 * contaContabilDto)
	 * 
	 * @param classeDto
	 * @param contaContabilDto
	 */
	public void vincularContaContabil(ClasseDto classeDto,
			ContaContabilDto contaContabilDto) {

		try {

			// seta classeDto/contaContabilDto com o passaporte do usuario
			classeDto.setPassaporte(sessionInformations.getPassaporte());
			contaContabilDto.setPassaporte(sessionInformations.getPassaporte());

			// execultando o vinculo.
			this.getTabelaApoioFacade()
					.vincularContaContabil(classeDto, contaContabilDto);

			// limpando e alimentando o DataModel que exibem as contas vinculada
			// por classe.
			contaContabilClasseDtoList2.clear();

			// Both lists must be non-null, as verificarClassesSelecionadas leaves them; a null
			// list throws before this point and lands in the catch. The loop rebuilds the links of
			// every selected class, not only the one just linked.
			for (ClasseDto _classeDto : classesDtoSelecionadasLista) {

				List<ContaContabilClasseDto> contaContabilClasseDtoListTmp = this
						.getTabelaApoioFacade()
						.buscarClassesPorContaContabilClasse(_classeDto);
				if (!contaContabilClasseDtoListTmp.isEmpty()) {
					for (ContaContabilClasseDto contaContabilClasseDto : contaContabilClasseDtoListTmp) {
						contaContabilClasseDtoList2
								.add(contaContabilClasseDto);
					}
				}
			}

			// The code comes from the account passed in, not from the field.
			seamTreatment.addInfoMessage("Classe(s) vinculada(s) com sucesso a conta contabil: ["
					+ contaContabilDto.getCodigo() + "]");

		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}

	}

	public void vincularContaContabil() {

		try {

			// seta o grupoClasseBuscasDto.getContaContabilDto() com o
			// passaporte do usuário.
			grupoClasseBuscasDto.getContaContabilDto().setPassaporte(
					sessionInformations.getPassaporte());

			// executando a funcionalidade que vincular as contas.
			this.classesDtoSelecionadasLista = this
					.getTabelaApoioFacade()
					.vincularContaContabil(classesDtoSelecionadasLista,
							grupoClasseBuscasDto.getContaContabilDto());

			// Reads the field, which holds the same account as the criteria when selecionarConta
			// set both.
			seamTreatment.addInfoMessage("Classe(s) vinculada(s) com sucesso a conta contabil: ["
					+ contaContabilDto.getCodigo() + "]");

		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}

	}

	/**
	 * Desvincula da conta contabil a classe selecionada.
	 */
	public void desvincularClasse() {

		try {

			// The row comes from the DataModel selection on contaContabilClasseDtoList2.
			contaContabilClasseDtoSelecionado.setPassaporte(sessionInformations
					.getPassaporte());

			this.getTabelaApoioFacade().desvincularContaContabil(
					contaContabilClasseDtoSelecionado);
			// Removed only after the facade call returns, so a failed unlink leaves the row on
			// screen.
			contaContabilClasseDtoList2
					.remove(contaContabilClasseDtoSelecionado);
			seamTreatment.addInfoMessage("Classe : ["
					+ contaContabilClasseDtoSelecionado.getClasseDto()
							.getNome() + "] desvinculada com sucesso.");

		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}

	}

	public void desvincularTodasClasses() {

		try {

			this.getTabelaApoioFacade().desvincularTodasClasses(
					contaContabilClasseDtoList2);
			// Cleared only after the facade call returns, so the list still shows the links if it
			// fails.
			contaContabilClasseDtoList2.clear();
			seamTreatment.addInfoMessage("Classe(s) desvinculada(s) com sucesso.");
		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}

	}

	@Begin(join = true)
	public String  buscarClassesTaxa() throws NegocioException, SistemaException, InternalException {

		try {
			
			// The stamped criteria drive this query and the reload in atualizarTaxaDepreciacao.
			grupoClasseBuscasDto.setPassaporte(sessionInformations
					.getPassaporte());
			classeLista = this.getTabelaApoioFacade().buscarClasses(
					grupoClasseBuscasDto);

			seamTreatment.addInfoMessage(SeamMessagesUtil
					.getMessageForReturnList(classeLista));
			
			return "/tabelas_gerenciais/taxa_depreciacao/taxa_depreciacao_classe_lista.seam" ;
 
		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}
		// Reached only after a handled failure, giving an empty outcome instead of the list view.
		return "" ;

	}

	public List<ClasseDto> filtarClasses() throws NegocioException, SistemaException, InternalException {
		try {

			grupoSelectedDto.setPassaporte(sessionInformations.getPassaporte());
			// Requires grupoSelectedDto to be set, normally by buscarClassesPorGrupo; with
			// classeLista null the size check throws into the catch.
			grupoClasseBuscasDto.setGrupoDto(grupoSelectedDto);
			classeLista = this.getTabelaApoioFacade().buscarClasses(
					grupoClasseBuscasDto);

			if (classeLista.size() == 0)
				seamTreatment.addInfoMessage("#{messages.txt_busca_vazia}");
			else
				seamTreatment.addInfoMessage("#{messages.txt_sucesso_busca}");

		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}
		// Returned even after a failure, so the caller gets whatever classeLista held then.
		return this.classeLista;
	}

	public String buscarClassesPorGrupo(GrupoDto grupoSelected) {
		try {

			// The passaporte is written onto the caller's own group object, which is kept for
			// later filtering.
			this.grupoSelectedDto = grupoSelected;
			this.grupoSelectedDto.setPassaporte(sessionInformations
					.getPassaporte());
			this.classeLista = this.getTabelaApoioFacade()
					.buscarClassesPorGrupo(grupoSelectedDto);

			if (classeLista.size() == 0)
				seamTreatment.addInfoMessage("#{messages.txt_busca_vazia}");
			else
				seamTreatment.addInfoMessage("#{messages.txt_sucesso_busca}");

			return PAGE_VINCULAR_CONTAS_POR_CLASSE_LISTA;

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}

		return "";

	}

	/**
	 * Updates one class; no success message is added.
	 */
	public void atualizarTaxaDepreciacaov(ClasseDto classeDto) throws NegocioException, SistemaException, InternalException {
		try {
			classeDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().atualizarTaxaDepreciacao(classeDto);

		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}
	}

	@Begin(join = true)
	public String atualizarTaxaDepreciacao() throws NegocioException, SistemaException, InternalException {
		// verifica se algum registro foi selecionado
		boolean selecionouAlgum = false;
		// Without a prior search there is nothing to scan, so the view is returned with a warning.
		if(classeLista == null) {
			seamTreatment.addWarningMessage("Selecione alguma classe.");
			return "/tabelas_gerenciais/taxa_depreciacao/taxa_depreciacao_classe_lista.xhtml";
		}
		
		Iterator<ClasseDto> i = classeLista.iterator();

		// Runs outside the try: every row needs a non-null check flag here, or the exception
		// leaves the method. Stops at the first checked row.
		while (i.hasNext()) {
			ClasseDto classeDtoTemp = i.next();
			if (classeDtoTemp.getCheck().equals(Boolean.TRUE)) {
				selecionouAlgum = true;
				break;
			}
		}
		try {
			if (selecionouAlgum) {
				// Sends classeDto's values with the whole list; the rows carry their check flags
				// to the facade.
				classeDto.setPassaporte(sessionInformations.getPassaporte());
				getTabelaApoioFacade().atualizarTaxaDepreciacao(classeDto, classeLista);
				// recarrega classeLista e desmarca as classes
				classeLista = getTabelaApoioFacade().buscarClasses(
						grupoClasseBuscasDto);
				// The reload gives fresh rows, which are unchecked so the next update starts with
				// no selection.
				for (ClasseDto classe : classeLista) {
					classe.setCheck(false);
				}
				seamTreatment
						.addInfoMessage("Classe(s) atualizado com sucesso.");
			} else {
				seamTreatment.addWarningMessage("Selecione alguma classe.");
			}
			return "/tabelas_gerenciais/taxa_depreciacao/taxa_depreciacao_classe_lista.xhtml";

		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}
		// Only a handled failure reaches here.
		return null;
	}

	/**
	 * Atualiza a taxa de depreciacao das classes selecionadas; sem selecao,
	 * atualiza todas as classes da lista.
	 */
	public void atualizarTaxaDepreciacaoClassesPorGrupo(
			List<ClasseDto> classeLista) throws NegocioException,
			SistemaException, InternalException {
		boolean selecionouAlgum = false;
		Iterator<ClasseDto> i = classeLista.iterator();

		while (i.hasNext()) {
			ClasseDto classeDtoTemp = i.next();
			if (classeDtoTemp.getCheck().equals(Boolean.TRUE)) {
				selecionouAlgum = true;
				break;
			}
		}
		try {
			// With nothing checked, every row is checked so the facade call covers the whole list;
			// for example 3 unchecked rows all become true.
			if (selecionouAlgum == false) {
				for (ClasseDto classe : classeLista) {
					classe.setCheck(true);
				}

			}
			classeDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().atualizarTaxaDepreciacao(classeDto,
					classeLista);

			// Flags are reset whether one row or all were updated.
			for (ClasseDto classe : classeLista) {
				classe.setCheck(false);
			}
			if (selecionouAlgum) {
				seamTreatment
						.addInfoMessage("Classe(s) atualizada com sucesso.");
			} else {
				seamTreatment
						.addInfoMessage("Todas as classes do grupo foram atualizadas com sucesso.");
			}

		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}

	}

	@Begin(join = true)
	public void alterCheck() {
		// Keeps the flag already on the clicked row: FALSE stays FALSE, anything else becomes
		// TRUE; a null flag throws.
		if (classeDtoSelecionados.getCheck().equals(Boolean.FALSE)) {
			classeDtoSelecionados.setCheck(Boolean.FALSE);
		} else {
			classeDtoSelecionados.setCheck(Boolean.TRUE);
		}
	}

	@Begin(join = true)
	public String verificarClassesSelecionadas() {

		try {

			// The lists are cleared in place when present and created only when null.
			if (classesDtoSelecionadasLista == null)
				classesDtoSelecionadasLista = new ArrayList<ClasseDto>();
			else
				classesDtoSelecionadasLista.clear();

			if (contaContabilClasseDtoList2 == null)
				contaContabilClasseDtoList2 = new ArrayList<ContaContabilClasseDto>();
			else
				contaContabilClasseDtoList2.clear();

			// The loop variable hides the field classeDto; each checked row gets the passaporte
			// before its links are fetched.
			for (ClasseDto classeDto : classeLista) {

				if (classeDto.getCheck().equals(Boolean.TRUE)) {

					classeDto.setPassaporte(sessionInformations.getPassaporte());

					List<ContaContabilClasseDto> contaContabilClasseDtoListTmp = this
							.getTabelaApoioFacade()
							.buscarClassesPorContaContabilClasse(classeDto);
					classesDtoSelecionadasLista.add(classeDto);

					// A null result is skipped, so a class with no links adds nothing.
					if (contaContabilClasseDtoListTmp != null)
						for (ContaContabilClasseDto contaContabilClasseDto : contaContabilClasseDtoListTmp) {
							contaContabilClasseDtoList2
									.add(contaContabilClasseDto);
						}
				}

			}

			if (classesDtoSelecionadasLista == null
					|| classesDtoSelecionadasLista.isEmpty()
					|| classesDtoSelecionadasLista.size() == 0) {
				seamTreatment
						.addWarningMessage("Por Favor selecione as classe para o vínculo .");

				// With no checked row, the method returns an empty outcome with a warning instead
				// of the link form.
				return "";

			} else {

				// Drops any account chosen before, so the link form starts with none until
				// selecionarConta sets one.
				grupoClasseBuscasDto.setContaContabilDto(null);
			}

		} catch (Throwable e) {

			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
			return "";

		}
		// Reached only when the selection was gathered without an exception.
		return PAGE_VINCULAR_CONTAS_POR_CLASSE_VINCULOS;

	}

	public void selecionarConta(ContaContabilDto contaContabilDto) {
		this.contaContabilDto = contaContabilDto;
		// Stored in both places because the no-argument link reads the criteria and its message
		// reads the field.
		this.grupoClasseBuscasDto.setContaContabilDto(contaContabilDto);
	}

	public void limparTaxaETempo() {
		// Only rate and useful life are cleared; the rest of classeDto is kept.
		classeDto.setTaxaDepreciacao(null);
		classeDto.setTempoVidaUtil(null);
	}

	/**
	 * Ends the conversation before the redirect, dropping the conversation-scoped lists and
	 * selections.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		return PAGE_ATUALIZAR_TAXA_HOME;
	}

	
}
