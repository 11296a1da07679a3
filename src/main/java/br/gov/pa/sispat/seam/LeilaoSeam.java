/*
 * Drives the auction screens as a Seam conversation-scoped JSF action bean: it records auctions,
 * their commission members, material and vehicle lots, the bids won on those lots and the
 * patrimony items placed into material lots. Actions fill the conversation fields (leilaoDto, the
 * lot lists, the grupo/classe filter, selectedTabForm), call the auction, registry or support
 * facade with the session passport, and return a view path or null. startConversation or
 * formConversation must run first, because most actions dereference the objects they create. Any
 * Throwable goes to seamTreatment.tratar, and navigation methods then return null so JSF
 * redisplays the current view.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.ArrematanteDto;
import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LeiloeiroDto;
import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.dto.MembroComissaoLeilaoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.Grupo;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.util.list.ListDtoUtil;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilaoView;
import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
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

/**
 * Conversation scope keeps these fields alive across the requests of one auction edit, so lists
 * built by one action are still there for the next.
 */
@Scope(ScopeType.CONVERSATION)
@Name("leilaoAction")
public class LeilaoSeam extends AbstractSeam {

	/**
	 * The auction being created or edited; it is injected from the context (created if absent) and
	 * outjected back after each call, so the pages bind to the same instance the facade calls
	 * receive.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	LeilaoDto leilaoDto;

	/**
	 * Search results for the list page; outjected as a JSF DataModel, so clicking a row fills
	 * leilaoDtoSelecionado.
	 */
	@DataModel
	List<LeilaoDto> leilaoDtoLista;

	@DataModelSelection("leilaoDtoLista")
	LeilaoDto leilaoDtoSelecionado;

	/**
	 * Tab the auction form opens on; actions set it to a TAB_ constant so the user lands on the
	 * tab they just worked in.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	String selectedTabForm = "leilaoTab";

	@In(create = true, required = false)
	@Out(required = false)
	LoteMaterialDto loteMaterialDto;
	/**
	 * Material lots shown on their tab and sent with the auction by cadastrar and alterar;
	 * numbering or saving a new lot resets it to empty, so it holds only what filtrarLotesMaterial
	 * last loaded.
	 */
	@DataModel
	List<LoteMaterialDto> lotesMaterialLeilao;

	@DataModelSelection("lotesMaterialLeilao")
	LoteMaterialDto loteMaterialSelecionado;

	@In(create = true, required = false)
	@Out(required = false)
	LoteVeiculoDto loteVeiculoDto;

	/**
	 * Same role as the material lot list, for vehicle lots.
	 */
	@DataModel
	List<LoteVeiculoDto> lotesVeiculoLeilao;

	@DataModelSelection("lotesVeiculoLeilao")
	LoteVeiculoDto loteVeiculoSelecionado;

	@In(create = true, required = false)
	@Out(required = false)
	LeilaoBuscasDto leilaoBuscasDto;

	@In(create = true, required = false)
	@Out(required = false)
	RegistroViewBuscasDto registroViewBuscasDto;

	@In(create = true, required = false)
	@Out(required = false)
	MembroComissaoLeilaoDto membroComissaoLeilaoDto;

	/**
	 * Row clicked in the commission table; selecionarMembro and selecionarAlteracaoMembro copy
	 * this reference into the form field.
	 */
	@DataModelSelection("membrosComissaoLeilaoLista")
	MembroComissaoLeilaoDto membroComissaoLeilaoDtoSelecionado;

	@DataModel
	List<MembroComissaoLeilaoDto> membrosComissaoLeilaoLista = new ArrayList<MembroComissaoLeilaoDto>();

	/**
	 * Candidate items from buscarPatrimonios or buscarVeiculos; items move between this list and
	 * patrimoniosAdicionados as the user adds them to or removes them from a lot.
	 */
	@DataModel
	List<RegistroView> patrimoniosLista = new ArrayList<RegistroView>();

	@DataModelSelection("patrimoniosLista")
	RegistroView patrimonioSelecionado;

	/**
	 * Items chosen for the material lot on the form; it becomes the lot's item list when the lot
	 * is saved.
	 */
	@DataModel
	List<RegistroView> patrimoniosAdicionados = new ArrayList<RegistroView>();

	@DataModelSelection("patrimoniosAdicionados")
	RegistroView patrimonioAdicionado;

	/**
	 * Grupo and classe filter both the patrimony search and the material lot search; most
	 * navigation actions clear them so an old filter does not carry into the next screen.
	 */
	Grupo grupo;
	Classe classe;

	/**
	 * Classes offered for the chosen grupo, filled by buscarClassesPorGrupo.
	 */
	@DataModel
	List<Classe> classes;

	/**
	 * View paths returned as JSF outcomes; returning null instead keeps the user on the current
	 * view.
	 */
	private final static String START_PAGE = "/leilao/leilao/leilao_lista.xhtml";
	private final static String FORM_PAGE = "/leilao/leilao/leilao_form.xhtml";
	private final static String UPDATE_PAGE = "/leilao/leilao/leilao_alteracao.xhtml";
	private final static String LOTES_NUMERADOS_PAGE = "/leilao/leilao/leilao_lotes_numerados.xhtml";

	private final static String NEW_LOTE_MATERIAL = "/leilao/lote_material/lote_form.xhtml";
	private final static String UPDATE_LOTE_MATERIAL = "/leilao/lote_material/lote_alteracao.xhtml";
	private final static String ARREMATE_LOTE_MATERIAL = "/leilao/lote_material/lote_arremate.xhtml";

	private final static String NEW_LOTE_VEICULO = "/leilao/lote_veiculo/lote_form.xhtml";
	private final static String UPDATE_LOTE_VEICULO = "/leilao/lote_veiculo/lote_alteracao.xhtml";
	private final static String ARREMATE_LOTE_VEICULO = "/leilao/lote_veiculo/lote_arremate.xhtml";

	/**
	 * Values for selectedTabForm; its initializer uses the same string as TAB_LEILAO, so a fresh
	 * bean opens on the auction tab.
	 */
	private static final String TAB_LEILAO = "leilaoTab";
	private static final String TAB_COMISSAO = "comissaoTab";
	private static final String TAB_LEILOEIRO = "leiloeiroTab";
	private static final String TAB_LOTES_MATERIAL = "listaMatTab";
	private static final String TAB_LOTES_VEICULO = "listaVeicTab";

	/**
	 * Saves a new auction with the currently listed lots attached; the DTO returned by the facade
	 * replaces leilaoDto, then the user goes back to the list page.
	 */
	@Begin(join = true)
	public String cadastrar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			leilaoDto.setPassaporte(sessionInformations.getPassaporte());
			leilaoDto.setLotesMaterialDto(lotesMaterialLeilao);
			leilaoDto.setLotesVeiculoDto(lotesVeiculoLeilao);
			leilaoDto = getLeilaoFacadeLocal().cadastrarLeilao(leilaoDto);
			seamTreatment.addInfoMessage("O Leilão foi cadastrado com Sucesso.");
			return START_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Same flow as cadastrar, but the facade result is discarded, so leilaoDto keeps the values
	 * edited on the page.
	 */
	@Begin(join = true)
	public String alterar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			leilaoDto.setPassaporte(sessionInformations.getPassaporte());
			leilaoDto.setLotesMaterialDto(lotesMaterialLeilao);
			leilaoDto.setLotesVeiculoDto(lotesVeiculoLeilao);
			getLeilaoFacadeLocal().alterarLeilao(leilaoDto);
			seamTreatment.addInfoMessage("O Leilão foi alterado com Sucesso.");
			return START_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Runs the search with the current filters; the info message text comes from SeamMessagesUtil
	 * based on the returned list.
	 */
	@Begin(join = true)
	public void buscar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			leilaoDtoLista = getLeilaoFacadeLocal().buscarLeiloes(leilaoBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(leilaoDtoLista));
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}

	}

	/**
	 * Deletes leilaoDto through the facade, then drops it from the result list; List.remove
	 * matches by equals, so the row goes away even when leilaoDto is a different instance from the
	 * listed one, provided LeilaoDto equality allows it.
	 */
	public void excluir() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			leilaoDto.setPassaporte(sessionInformations.getPassaporte());
			getLeilaoFacadeLocal().excluirLeilao(leilaoDto);
			leilaoDtoLista.remove(leilaoDto);
			seamTreatment.addInfoMessage("O Leilão foi excluído com sucesso.");
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Loads the full auction for the clicked row by id into leilaoDto; the search DTO is replaced
	 * on success and on failure, so the id set here does not stay in the next list search.
	 */
	public void selecionar() {
		try {
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			leilaoBuscasDto.setId(leilaoDtoSelecionado.getId());
			leilaoDto = getLeilaoFacadeLocal().selecionarLeilao(leilaoBuscasDto);
			leilaoBuscasDto = new LeilaoBuscasDto();
		} catch (Throwable e) {
			leilaoBuscasDto = new LeilaoBuscasDto();
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Loads the clicked auction for editing: marks it as ALTERACAO, takes its commission members
	 * as the table list, clears the patrimony filter and opens the update page on the auction tab.
	 */
	@Begin(join = true)
	public String selecionarAlteracao() {
		try {
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			leilaoBuscasDto.setId(leilaoDtoSelecionado.getId());
			leilaoDto = getLeilaoFacadeLocal().selecionarLeilao(leilaoBuscasDto);
			leilaoDto.setOperacao(TipoOperacao.ALTERACAO);
			leilaoBuscasDto = new LeilaoBuscasDto();
			// From here the commission table and leilaoDto share one list instance.
			membrosComissaoLeilaoLista = leilaoDto.getComissaoLeilaoDto();
			classe = null;
			grupo = null;
			classes = new ArrayList<Classe>();
			selectedTabForm = TAB_LEILAO;
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Receives the auctioneer picked in a lookup; it only sets it on the auction and returns to
	 * the auction tab, nothing is stored until alterar or cadastrar runs.
	 */
	public void selecionarLeiloeiro(LeiloeiroDto leiloeiro) {
		leilaoDto.setLeiloeiroDto(leiloeiro);
		selectedTabForm = TAB_LEILAO;
	}

	/**
	 * Adds the form member to the commission in memory only. Both nome and matricula must be
	 * non-empty; a member matching an existing one by matricula or by nome is rejected, and a
	 * second president is rejected.
	 */
	@Begin(join = true)
	public void adicionarMembro() {
		if (!SispatStringUtil.isEmpty(membroComissaoLeilaoDto.getNome()) && !SispatStringUtil.isEmpty(membroComissaoLeilaoDto.getMatricula())) {
			for (MembroComissaoLeilaoDto membro : membrosComissaoLeilaoLista) {
				if (membro.getMatricula().equals(membroComissaoLeilaoDto.getMatricula()) || membro.getNome().equals(membroComissaoLeilaoDto.getNome())) {
					seamTreatment.addWarningMessage("Este membro já foi cadastrado.");
					return;
				}
			}
			if (membroComissaoLeilaoDto.getIsPresidente().asBoolean()) {
				for (MembroComissaoLeilaoDto membro : membrosComissaoLeilaoLista) {
					if (membro.getIsPresidente().asBoolean()) {
						seamTreatment.addWarningMessage("A comissão já possui um presidente.");
						return;
					}
				}
			}
			// Sequence is 1-based: with 3 members listed, the new one gets seqLista 4 and is
			// flagged novo.
			membroComissaoLeilaoDto.setSeqLista(membrosComissaoLeilaoLista.size() + 1);
			membroComissaoLeilaoDto.setNovo(true);
			membrosComissaoLeilaoLista.add(membroComissaoLeilaoDto);
			// The president's name is mirrored on the auction as soon as a president is added.
			if (membroComissaoLeilaoDto.getIsPresidente().asBoolean()) {
				leilaoDto.setNomePresidente(membroComissaoLeilaoDto.getNome());
			}
			leilaoDto.setComissaoLeilaoDto(membrosComissaoLeilaoLista);
			// Add, remove and update all set checkComissao, marking the commission as changed on
			// the auction.
			leilaoDto.setCheckComissao(true);
			// A fresh DTO clears the form; keeping the added instance bound to the form would let
			// later typing change the member already in the list.
			membroComissaoLeilaoDto = new MembroComissaoLeilaoDto();
			seamTreatment.addInfoMessage("Membro adicionado com sucesso. Salve o leilão para confirmar a alteração");
		} else {
			seamTreatment.addWarningMessage("Informe todos os dados sobre o membro da comissão.");
		}
	}

	/**
	 * Removes the member held in membroComissaoLeilaoDto, which selecionarMembro sets from the
	 * clicked row; that member is also put in the auction's removal list, and the president name
	 * is cleared when it was the president.
	 */
	@Begin(join = true)
	public void removerMembro() {
		membrosComissaoLeilaoLista.remove(membroComissaoLeilaoDto);
		if (membroComissaoLeilaoDto.getIsPresidente().asBoolean()) {
			leilaoDto.setNomePresidente(null);
		}
		leilaoDto.setComissaoLeilaoDto(membrosComissaoLeilaoLista);
		leilaoDto.getComissaoLeilaoDtoRemocao().add(membroComissaoLeilaoDto);
		leilaoDto.setCheckComissao(true);
		membroComissaoLeilaoDto = new MembroComissaoLeilaoDto();
		seamTreatment.addInfoMessage("Membro removido com sucesso. Salve o leilão para confirmar a alteração");
	}

	/**
	 * Points the form at the clicked member instance itself, so edits on the form change the
	 * listed member directly.
	 */
	@Begin(join = true)
	public void selecionarMembro() {
		membroComissaoLeilaoDto = membroComissaoLeilaoDtoSelecionado;
	}

	/**
	 * Edits already reached the listed instance through selecionarAlteracaoMembro; this only flags
	 * the commission as changed and clears the form.
	 */
	@Begin(join = true)
	public void atualizarMembro() {
		leilaoDto.setCheckComissao(true);
		membroComissaoLeilaoDto = new MembroComissaoLeilaoDto();
		seamTreatment.addInfoMessage("Membro atualizado com sucesso. Salve o leilão para confirmar a alteração");
	}

	/**
	 * Like selecionarMembro, but also sets the member's editing flag.
	 */
	@Begin(join = true)
	public void selecionarAlteracaoMembro() {
		membroComissaoLeilaoDto = membroComissaoLeilaoDtoSelecionado;
		membroComissaoLeilaoDto.setEditing(true);
	}

	/**
	 * Asks the facade to number the lots of the given auction and keeps the returned auction; both
	 * lot lists are emptied, so the tabs show nothing until they are filtered again.
	 */
	public void numerarLotes(LeilaoDto leilaoDto) {
		try {
			grupo = null;
			classe = null;
			classes = null;
			selectedTabForm = TAB_LOTES_MATERIAL;
			leilaoDto.setPassaporte(sessionInformations.getPassaporte());
			// this.leilaoDto is the field; the parameter with the same name shadows it inside this
			// method.
			this.leilaoDto = getLeilaoFacadeLocal().numerarLotes(leilaoDto);
			lotesMaterialLeilao = new ArrayList<LoteMaterialDto>();
			lotesVeiculoLeilao = new ArrayList<LoteVeiculoDto>();
			seamTreatment.addInfoMessage("Os Lotes foram numerados com sucesso.");
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Saves the lot built on the form with its chosen items, adds the saved lot to the auction's
	 * lot list, resets the form state and returns to the update page on the material tab.
	 */
	@Begin(join = true)
	public String cadastrarLoteMaterial() {
		try {
			loteMaterialDto.setPassaporte(sessionInformations.getPassaporte());
			loteMaterialDto.setLeilaoDto(leilaoDto);
			loteMaterialDto.setPatrimoniosView(patrimoniosAdicionados);
			loteMaterialDto = getLeilaoFacadeLocal().cadastrarLoteMaterial(loteMaterialDto);
			// The DTO returned by the facade is what gets added, not the form instance.
			leilaoDto.getLotesMaterialDto().add(loteMaterialDto);
			selectedTabForm = TAB_LOTES_MATERIAL;
			grupo = null;
			classe = null;
			classes = new ArrayList<Classe>();
			leilaoBuscasDto = new LeilaoBuscasDto();
			loteMaterialDto = new LoteMaterialDto();
			// The displayed list is emptied rather than appended to, so the user filters again to
			// see the lots.
			lotesMaterialLeilao = new ArrayList<LoteMaterialDto>();
			seamTreatment.addInfoMessage("O Lote de Material foi cadastrado com sucesso.");
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Saves edits to a lot with its current item list; unlike cadastrarLoteMaterial it leaves the
	 * displayed lot list as it is.
	 */
	@Begin(join = true)
	public String alterarLoteMaterial() {
		try {
			loteMaterialDto.setPassaporte(sessionInformations.getPassaporte());
			loteMaterialDto.setLeilaoDto(leilaoDto);
			loteMaterialDto.setPatrimoniosView(patrimoniosAdicionados);
			getLeilaoFacadeLocal().alterarLoteMaterial(loteMaterialDto);
			selectedTabForm = TAB_LOTES_MATERIAL;
			grupo = null;
			classe = null;
			classes = new ArrayList<Classe>();
			leilaoBuscasDto = new LeilaoBuscasDto();
			loteMaterialDto = new LoteMaterialDto();
			loteMaterialDto.setId(null);
			seamTreatment.addInfoMessage("O Lote de Material foi alterado com sucesso.");
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Records the winning bid for the form lot and swaps the updated lot into the displayed list
	 * by id; a lot that was the second of five rows becomes the fifth.
	 */
	@Begin(join = true)
	public String arrematarLoteMaterial() {
		try {
			loteMaterialDto.setPassaporte(sessionInformations.getPassaporte());
			loteMaterialDto.setLeilaoDto(leilaoDto);
			loteMaterialDto = getLeilaoFacadeLocal().arrematarLoteMaterial(loteMaterialDto);
			// The loop removes from the list it iterates; the break right after is what stops the
			// iterator from raising ConcurrentModificationException.
			for (LoteMaterialDto lote : lotesMaterialLeilao) {
				if (lote.getId().equals(loteMaterialDto.getId())) {
					lotesMaterialLeilao.remove(lote);
					lotesMaterialLeilao.add(loteMaterialDto);
					break;
				}
			}
			seamTreatment.addInfoMessage("O Lote foi arrematado com sucesso.");
			selectedTabForm = TAB_LOTES_MATERIAL;
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Updates an existing bid; unlike arrematar and remover, the displayed list is not refreshed.
	 */
	@Begin(join = true)
	public String alterarArrematacaoLoteMaterial() {
		try {
			loteMaterialDto.setPassaporte(sessionInformations.getPassaporte());
			loteMaterialDto.setLeilaoDto(leilaoDto);
			loteMaterialDto = getLeilaoFacadeLocal().alterarArremateLoteMaterial(loteMaterialDto);
			seamTreatment.addInfoMessage("A arrematação do Lote foi alterada com sucesso.");
			selectedTabForm = TAB_LOTES_MATERIAL;
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Undoes the bid and swaps the returned lot into the list by id, with the same
	 * remove-then-break pattern as arrematarLoteMaterial.
	 */
	@Begin(join = true)
	public String removerArrematacaoLoteMaterial() {
		try {
			loteMaterialDto.setPassaporte(sessionInformations.getPassaporte());
			loteMaterialDto.setLeilaoDto(leilaoDto);
			loteMaterialDto = getLeilaoFacadeLocal().removerArremateLoteMaterial(loteMaterialDto);
			for (LoteMaterialDto lote : lotesMaterialLeilao) {
				if (lote.getId().equals(loteMaterialDto.getId())) {
					lotesMaterialLeilao.remove(lote);
					lotesMaterialLeilao.add(loteMaterialDto);
					break;
				}
			}
			seamTreatment.addInfoMessage("A arrematação do lote foi removida com sucesso.");
			selectedTabForm = TAB_LOTES_MATERIAL;
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Loads the material lots of the current auction, passing the current grupo and classe, either
	 * of which may be null.
	 */
	@Begin(join = true)
	public void filtrarLotesMaterial() {
		try {
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			leilaoBuscasDto.setLeilaoDto(leilaoDto);
			leilaoBuscasDto.setClasse(classe);
			leilaoBuscasDto.setGrupo(grupo);
			lotesMaterialLeilao = getLeilaoFacadeLocal().buscarLoteMateriais(leilaoBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(lotesMaterialLeilao));
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Opens a blank material lot form, clearing the candidate and chosen item lists and the filter
	 * so nothing from a previous lot remains.
	 */
	@Begin(join = true)
	public String adicionarLoteMaterial() {
		loteMaterialDto = new LoteMaterialDto();
		patrimoniosLista = new ArrayList<RegistroView>();
		patrimoniosAdicionados = new ArrayList<RegistroView>();
		classes = new ArrayList<Classe>();
		classe = null;
		grupo = null;
		leilaoBuscasDto = new LeilaoBuscasDto();
		return NEW_LOTE_MATERIAL;
	}

	/**
	 * Makes the clicked row itself the form lot.
	 */
	@Begin(join = true)
	public void selecionarLoteMaterial() {
		loteMaterialDto = loteMaterialSelecionado;
	}

	/**
	 * Reloads the clicked lot from the facade by id and takes its items as the chosen list, so the
	 * edit page starts from stored data rather than from the row.
	 */
	@Begin(join = true)
	public String atualizarLoteMaterial() {
		try {
			grupo = null;
			classe = null;
			classes = null;
			loteMaterialDto = getLeilaoFacadeLocal().selecionarLoteMaterial(loteMaterialSelecionado.getId());
			patrimoniosAdicionados = loteMaterialDto.getPatrimoniosView();
			return UPDATE_LOTE_MATERIAL;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	public String atualizarArrematacaoLoteMaterial() {
		try {
			grupo = null;
			classe = null;
			classes = null;
			loteMaterialDto = getLeilaoFacadeLocal().selecionarLoteMaterial(loteMaterialSelecionado.getId());
			patrimoniosLista = loteMaterialDto.getPatrimoniosView();
			return ARREMATE_LOTE_MATERIAL;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Sets the buyer picked in a lookup on the form lot; nothing is stored until the bid is saved.
	 */
	@Begin(join = true)
	public void selecionarArrematanteLoteMaterial(ArrematanteDto arrematanteDto) {
		loteMaterialDto.setArrematanteDto(arrematanteDto);
	}

	/**
	 * Deletes one lot passed by the page and removes it from the displayed list by equals.
	 */
	@Begin(join = true)
	public void excluirLoteMaterial(LoteMaterialDto lote) {
		try {
			lote.setPassaporte(sessionInformations.getPassaporte());
			getLeilaoFacadeLocal().excluirLoteMaterial(lote);
			lotesMaterialLeilao.remove(lote);
			seamTreatment.addInfoMessage("O Lote de Material foi excluído com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
		}
	}

	/**
	 * Deletes all material lots of the auction in one facade call and empties the displayed list.
	 */
	@Begin(join = true)
	public void excluirListaLotesMaterial() {
		try {
			leilaoDto.setPassaporte(sessionInformations.getPassaporte());
			getLeilaoFacadeLocal().excluirListaLotesMaterialDoLeilao(leilaoDto);
			lotesMaterialLeilao = new ArrayList<LoteMaterialDto>();
			seamTreatment.addInfoMessage("A lista de lotes foi removida.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
		}
	}

	/**
	 * Saves a new vehicle lot, adds the returned lot to the auction's vehicle lot list and empties
	 * the displayed list; the form field is not reset, so it still holds the saved lot afterwards.
	 */
	@Begin(join = true)
	public String cadastrarLoteVeiculo() {
		try {
			loteVeiculoDto.setPassaporte(sessionInformations.getPassaporte());
			loteVeiculoDto.setLeilaoDto(leilaoDto);
			loteVeiculoDto = getLeilaoFacadeLocal().cadastrarLoteVeiculo(loteVeiculoDto);
			leilaoDto.getLotesVeiculoDto().add(loteVeiculoDto);
			selectedTabForm = TAB_LOTES_VEICULO;
			grupo = null;
			classe = null;
			classes = new ArrayList<Classe>();
			leilaoBuscasDto = new LeilaoBuscasDto();
			lotesVeiculoLeilao = new ArrayList<LoteVeiculoDto>();
			seamTreatment.addInfoMessage("O Lote de Veículo foi cadastrado com sucesso.");
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Saves vehicle lot edits and keeps the lot returned by the facade on the form.
	 */
	@Begin(join = true)
	public String alterarLoteVeiculo() {
		try {
			loteVeiculoDto.setPassaporte(sessionInformations.getPassaporte());
			loteVeiculoDto.setLeilaoDto(leilaoDto);
			loteVeiculoDto = getLeilaoFacadeLocal().alterarLoteVeiculo(loteVeiculoDto);
			selectedTabForm = TAB_LOTES_VEICULO;
			grupo = null;
			classe = null;
			classes = new ArrayList<Classe>();
			leilaoBuscasDto = new LeilaoBuscasDto();
			seamTreatment.addInfoMessage("O Lote de Veículo foi alterado com sucesso.");
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Records the bid and moves the updated lot to the end of the displayed list by id, as in
	 * arrematarLoteMaterial.
	 */
	@Begin(join = true)
	public String arrematarLoteVeiculo() {
		try {
			loteVeiculoDto.setPassaporte(sessionInformations.getPassaporte());
			loteVeiculoDto.setLeilaoDto(leilaoDto);
			loteVeiculoDto = getLeilaoFacadeLocal().arrematarLoteVeiculo(loteVeiculoDto);
			for (LoteVeiculoDto lote : lotesVeiculoLeilao) {
				if (lote.getId().equals(loteVeiculoDto.getId())) {
					lotesVeiculoLeilao.remove(lote);
					lotesVeiculoLeilao.add(loteVeiculoDto);
					break;
				}
			}
			seamTreatment.addInfoMessage("O Lote foi arrematado com sucesso.");
			selectedTabForm = TAB_LOTES_VEICULO;
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Updates an existing vehicle lot bid without refreshing the displayed list.
	 */
	@Begin(join = true)
	public String alterarArrematacaoLoteVeiculo() {
		try {
			loteVeiculoDto.setPassaporte(sessionInformations.getPassaporte());
			loteVeiculoDto.setLeilaoDto(leilaoDto);
			loteVeiculoDto = getLeilaoFacadeLocal().alterarArremateLoteVeiculo(loteVeiculoDto);
			seamTreatment.addInfoMessage("A arrematação do Lote foi alterada com sucesso.");
			selectedTabForm = TAB_LOTES_VEICULO;
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Undoes a vehicle lot bid; the returned lot replaces the old row by id.
	 */
	@Begin(join = true)
	public String removerArrematacaoLoteVeiculo() {
		try {
			loteVeiculoDto.setPassaporte(sessionInformations.getPassaporte());
			loteVeiculoDto.setLeilaoDto(leilaoDto);
			loteVeiculoDto = getLeilaoFacadeLocal().removerArremateLoteVeiculo(loteVeiculoDto);
			for (LoteVeiculoDto lote : lotesVeiculoLeilao) {
				if (lote.getId().equals(loteVeiculoDto.getId())) {
					lotesVeiculoLeilao.remove(lote);
					lotesVeiculoLeilao.add(loteVeiculoDto);
					break;
				}
			}
			seamTreatment.addInfoMessage("A arrematação do lote foi removida com sucesso.");
			selectedTabForm = TAB_LOTES_VEICULO;
			return UPDATE_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Loads the vehicle lots of the current auction; unlike the material filter, grupo and classe
	 * are not passed.
	 */
	@Begin(join = true)
	public void filtrarLotesVeiculo() {
		try {
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			leilaoBuscasDto.setLeilaoDto(leilaoDto);
			lotesVeiculoLeilao = getLeilaoFacadeLocal().buscarLoteVeiculos(leilaoBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(lotesVeiculoLeilao));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
		}
	}

	/**
	 * Opens a blank vehicle lot form and clears the shared patrimony lists and filter.
	 */
	@Begin(join = true)
	public String adicionarLoteVeiculo() {
		loteVeiculoDto = new LoteVeiculoDto();
		patrimoniosLista = new ArrayList<RegistroView>();
		patrimoniosAdicionados = new ArrayList<RegistroView>();
		classes = new ArrayList<Classe>();
		classe = null;
		grupo = null;
		leilaoBuscasDto = new LeilaoBuscasDto();
		return NEW_LOTE_VEICULO;
	}

	/**
	 * Uses the clicked row as the form lot and copies placa, chassi, marca, modelo, renavam and
	 * year from its veiculo's bem onto the lot's own fields; it expects the row's veiculo and bem
	 * to be present.
	 */
	@Begin(join = true)
	public void selecionarLoteVeiculo() {
		loteVeiculoDto = loteVeiculoSelecionado;
		loteVeiculoDto.setPlaca(loteVeiculoSelecionado.getVeiculo().getBem().getPlaca());
		loteVeiculoDto.setNumeroChassi(loteVeiculoSelecionado.getVeiculo().getBem().getNumeroChassi());
		loteVeiculoDto.setMarca(loteVeiculoSelecionado.getVeiculo().getBem().getMarca());
		loteVeiculoDto.setModelo(loteVeiculoSelecionado.getVeiculo().getBem().getModelo());
		loteVeiculoDto.setRenavam(loteVeiculoSelecionado.getVeiculo().getBem().getRenavam());
		loteVeiculoDto.setAnoFabricacao(loteVeiculoSelecionado.getVeiculo().getBem().getAnoFabricacao());
	}

	/**
	 * Attaches the vehicle picked from the search results and copies its identifying fields onto
	 * the lot, so the form shows them before saving.
	 */
	@Begin(join = true)
	public void selecionarVeiculo(RegistroView veiculoDto) {
		loteVeiculoDto.setVeiculoView(veiculoDto);
		loteVeiculoDto.setPlaca(veiculoDto.getPlaca());
		loteVeiculoDto.setNumeroChassi(veiculoDto.getNumeroChassi());
		loteVeiculoDto.setMarca(veiculoDto.getMarca());
		loteVeiculoDto.setModelo(veiculoDto.getModelo());
		loteVeiculoDto.setRenavam(veiculoDto.getRenavam());
		loteVeiculoDto.setAnoFabricacao(veiculoDto.getAnoFabricacao());
	}

	/**
	 * Reloads the clicked vehicle lot by id for the edit page.
	 */
	@Begin(join = true)
	public String atualizarLoteVeiculo() {
		try {
			grupo = null;
			classe = null;
			classes = null;
			loteVeiculoDto = getLeilaoFacadeLocal().selecionarLoteVeiculo(loteVeiculoSelecionado.getId());
			return UPDATE_LOTE_VEICULO;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	public String atualizarArrematacaoLoteVeiculo() {
		try {
			grupo = null;
			classe = null;
			classes = null;
			loteVeiculoDto = getLeilaoFacadeLocal().selecionarLoteVeiculo(loteVeiculoSelecionado.getId());
			return ARREMATE_LOTE_VEICULO;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Deletes one vehicle lot and drops it from the displayed list by equals.
	 */
	@Begin(join = true)
	public void excluirLoteVeiculo(LoteVeiculoDto lote) {
		try {
			lote.setPassaporte(sessionInformations.getPassaporte());
			getLeilaoFacadeLocal().excluirLoteVeiculo(lote);
			lotesVeiculoLeilao.remove(lote);
			seamTreatment.addInfoMessage("O Lote de Veículo foi excluído com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
		}
	}

	/**
	 * Deletes all vehicle lots of the auction and empties the displayed list.
	 */
	@Begin(join = true)
	public void excluirListaLotesVeiculo() {
		try {
			leilaoDto.setPassaporte(sessionInformations.getPassaporte());
			getLeilaoFacadeLocal().excluirListaLotesVeiculoDoLeilao(leilaoDto);
			lotesVeiculoLeilao = new ArrayList<LoteVeiculoDto>();
			seamTreatment.addInfoMessage("A lista de lotes foi removida.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
		}
	}

	/**
	 * Sets the picked buyer on the form vehicle lot.
	 */
	@Begin(join = true)
	public void selecionarArrematanteLoteVeiculo(ArrematanteDto arrematanteDto) {
		loteVeiculoDto.setArrematanteDto(arrematanteDto);
	}

	/**
	 * Fills the class list for the chosen grupo; with no grupo the list becomes empty rather than
	 * null.
	 */
	@Begin(join = true)
	public void buscarClassesPorGrupo() throws NegocioException, SistemaException, InternalException {
		try {
			if (grupo != null)
				classes = getTabelaApoioFacade().buscarClassesPorGrupo(grupo.getId());
			else
				classes = new ArrayList<Classe>();
		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Searches items of type MATERIAL available for auction; both grupo and classe are required,
	 * otherwise only a hint is shown and patrimoniosLista is left unchanged.
	 */
	@Begin(join = true)
	public void buscarPatrimonios() {
		try {
			if (grupo != null && classe != null) {
				registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
				registroViewBuscasDto.setClasse(classe);
				registroViewBuscasDto.setGrupo(grupo);
				registroViewBuscasDto.setTipoMaterial(TipoMaterial.MATERIAL);
				patrimoniosLista = getRegistroFacade().buscarPatrimoniosDisponiveisParaLeilao(registroViewBuscasDto);
				seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(patrimoniosLista));
			} else {
				seamTreatment.addInfoMessage("Informe o grupo e a classe do patrimonio para buscas");
			}
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Searches vehicles available for auction; only the passport and type are set here, so the
	 * other filters are whatever the form or earlier searches left on registroViewBuscasDto.
	 */
	@Begin(join = true)
	public void buscarVeiculos() {
		try {

			registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroViewBuscasDto.setTipoMaterial(TipoMaterial.VEICULO);
			patrimoniosLista = getRegistroFacade().buscarPatrimoniosDisponiveisParaLeilao(registroViewBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(patrimoniosLista));

		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Moves the selected candidate into the chosen list; ListDtoUtil.checkAdicionarDto runs first,
	 * and if it throws, the item stays where it was and the error is shown.
	 */
	public void adicionarPatrimonioLoteMaterial() {
		try {
			new ListDtoUtil<RegistroView>().checkAdicionarDto(patrimonioSelecionado, patrimoniosAdicionados);
			patrimonioSelecionado.setCheck(true);
			patrimoniosAdicionados.add(patrimonioSelecionado);
			patrimoniosLista.remove(patrimonioSelecionado);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	public void removerPatrimonioLoteMaterial() {
		try {
			// Moves a chosen item back to the candidates and records it in the form lot's removed
			// list, so alterarLoteMaterial sends both the remaining and the removed items.
			new ListDtoUtil<RegistroView>().checkRemoverDto(patrimonioAdicionado, patrimoniosAdicionados);
			patrimoniosLista.add(patrimonioAdicionado);
			patrimoniosAdicionados.remove(patrimonioAdicionado);
			loteMaterialDto.getPatrimoniosViewRemovidos().add(patrimonioAdicionado);
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Returns to the update page on the tab named by the page, e.g. "listaVeicTab" opens the
	 * vehicle lot tab.
	 */
	public String returnLeilaoUpdate(String tab) {
		selectedTabForm = tab;
		return UPDATE_PAGE;
	}

	/**
	 * Entry point for the list page: resets the auction, lot lists, results and filter, and
	 * preselects the ABERTO arrematação status as the default search filter.
	 */
	@Begin(join = true)
	public String startConversation() {
		selectedTabForm = TAB_LEILAO;
		leilaoDto = new LeilaoDto();
		lotesMaterialLeilao = new ArrayList<LoteMaterialDto>();
		lotesVeiculoLeilao = new ArrayList<LoteVeiculoDto>();
		leilaoBuscasDto = new LeilaoBuscasDto();
		leilaoBuscasDto.setStatusArrematacaoBusca(StatusArrematacaoLeilaoView.ABERTO);
		leilaoDtoLista = new ArrayList<LeilaoDto>();
		classe = null;
		grupo = null;

		return START_PAGE;
	}

	/**
	 * Opens the new auction form only when the facade allows another auction; otherwise it warns
	 * and stays on the list page.
	 */
	@Begin(join = true)
	public String formConversation() {
		try {
			if (getLeilaoFacadeLocal().autorizarInclusaoNovoLeilao()) {
				leilaoDto = new LeilaoDto(TipoOperacao.CADASTRO);
				lotesMaterialLeilao = new ArrayList<LoteMaterialDto>();
				lotesVeiculoLeilao = new ArrayList<LoteVeiculoDto>();
				leilaoBuscasDto = new LeilaoBuscasDto();
				selectedTabForm = TAB_LEILAO;
				return FORM_PAGE;
			} else {
				seamTreatment.addWarningMessage("Já existe um leilão ativo.");
				return START_PAGE;
			}
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Clears the class choice and the registry search's entity, chassi and placa filters; grupo is
	 * kept.
	 */
	@Begin(join = true)
	public void cleanParameters() {
		classe = null;
		classes = new ArrayList<Classe>();
		registroViewBuscasDto.setEntidadeAdministrativa(null);
		registroViewBuscasDto.setEntidadeAdministrativaOrigem(null);
		registroViewBuscasDto.setNumeroChassi("");
		registroViewBuscasDto.setPlaca("");
	}

	/**
	 * Accessors let pages bind the grupo and classe filter, which carry no Seam annotations.
	 */
	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public Classe getClasse() {
		return classe;
	}

	public void setClasse(Classe classe) {
		this.classe = classe;
	}

	public List<Classe> getClasses() {
		return classes;
	}

	public void setClasses(List<Classe> classes) {
		this.classes = classes;
	}

}
