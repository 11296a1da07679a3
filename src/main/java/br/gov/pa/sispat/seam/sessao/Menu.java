/*
 * Holds the menu set-up for one user: the user's PapelUsuario, a TipoAdministracao value, and a
 * flat set of boolean switches with one getter and one setter each. Three top-level switches
 * (menuGestor, menuOperacional, menuAgente) sit beside group switches (g prefix) and entry
 * switches (uc prefix). No method reads one switch to compute another, so a group and its entries
 * are never kept in step here, and each one a caller needs must be set on its own. Each switch
 * starts false, and the two object references start null until set.
 */
package br.gov.pa.sispat.seam.sessao;

import br.gov.pa.nucleopa.entity.TipoAdministracao;
import br.gov.pa.sispat.util.ui.menu.PapelUsuario;

import java.io.Serializable;

/**
 * A plain JavaBean: every field is private, each has a public is/get accessor and a set accessor,
 * and there is no declared constructor, so the compiler supplies a public no-argument one. Tools
 * that build or fill beans by reflection need that constructor. It is lost if any constructor with
 * arguments is added without also declaring a no-argument one.
 */
public class Menu implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class changes. Under Java
     * serialization rules, a boolean field added later reads back as false from an older stream,
     * and a removed field's stored value is dropped. Changing this number makes any older stream
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3682183752901055364L;

    /** Papel do usuário logado **/
    private PapelUsuario papelUsuario;

    /** Tipo de administração da UGE da Unidade do Usuário **/
    private TipoAdministracao tipoAdministracaoOrgaoUsuario;

    /** Menus gerenciais **/
    private boolean menuGestor = false;
    /**
     * Set on its own, separate from menuGestor and menuAgente. No code here stops two or all three
     * top-level switches from being true at once, or all of them from staying false.
     */
    private boolean menuOperacional = false;
    /**
     * Like the other two top-level switches, this is only read back by isMenuAgente. It does not
     * switch the agent entry flags declared further down, such as ucManterOcorrencias.
     */
    private boolean menuAgente = false;

    /**
     * A group switch with its single entry on the next line. Setting the group true leaves
     * ucPesquisarRegistrosOperacional false, and the reverse is also true. A menu that needs both
     * must receive two setter calls.
     */
    private boolean gConsultasOperacional = false;
    /**
     * Kept apart from ucPesquisarRegistrosGestor and ucPesquisarRegistrosAgente. A user can have
     * the search entry on in one role's menu and off in another's, because each is a separate
     * field.
     */
    private boolean ucPesquisarRegistrosOperacional = false;

    /**
     * Declared under no group comment. Its accessors are isUcHistoricoUnidadeLocalizacao and
     * setUcHistoricoUnidadeLocalizacao, so it has no link to gTabelasOperacionais or any other
     * group switch.
     */
    private boolean ucHistoricoUnidadeLocalizacao = false;

    // Grupo de tabelas operacionais
    private boolean gTabelasOperacionais = false;

    /**
     * Entry switches for the operational tables group. They are listed after gTabelasOperacionais
     * only by position: turning that group off through setgTabelasOperacionais leaves these three
     * as they were.
     */
    private boolean ucTipoConvenio = false;
    private boolean ucUnidadeLocalizacao = false;
    private boolean ucUnidadeExterna = false;

    // Grupo de cadastro de patrimônio
    private boolean gCadastroPatrimonio = false;

    /**
     * Its entries, the three compra switches below, are declared inside the cadastro block, but
     * gCompra and gCadastroPatrimonio are separate fields. Showing a nested compra submenu
     * therefore needs both group switches set by the caller.
     */
    private boolean gCompra = false;
    private boolean ucManterCompra = false;
    private boolean ucAlterarIntervaloCompra = false;
    private boolean ucExcluirIntervaloCompra = false;

    /**
     * Further acquisition entries, each with its own is/set pair. Like every switch, each keeps
     * the value false until its setter receives true.
     */
    private boolean ucProducaoPropria = false;
    private boolean ucLocacao = false;
    private boolean ucDoacao = false;
    private boolean ucCessao = false;

    /**
     * Declared after the acquisition entries and still inside the cadastro block. Their values are
     * independent of gCadastroPatrimonio.
     */
    private boolean ucIncorporarBens = false;
    private boolean ucReceberBens = false;

    // Grupo movimentar bens
    private boolean gMovimentacoes = false;

    // Grupo de devolução de bens
    private boolean gDevolucaoBens = false;

    /**
     * Entries of the devolução group. The flag ucDevolucaoEmprestimo, declared in the receber
     * retorno block, is a separate field from ucDevolverEmprestimo, and its value is not shared
     * with it.
     */
    private boolean ucDevolverPesquisa = false;
    private boolean ucDevolverCessao = false;
    private boolean ucDevolverEmprestimo = false;

    // Grupo de movimentacoes internas
    private boolean gMovInternas = false;
    /**
     * Internal-movement entries, MI in the name. They are six fields in all and are distinct from
     * the external ME entries below. For example, setUcMIEmprestimo(true) does not change
     * isUcMEEmprestimo.
     */
    private boolean ucMIPesquisar = false;
    private boolean ucMIEmprestimo = false;
    private boolean ucMIRecolimento = false;
    private boolean ucMITransferencia = false;
    private boolean ucMIReceberEmprestimoTransferencia = false;
    private boolean ucMIRetornarEmprestimoTransferencia = false;

    // Grupo de movimentacoes Extrnas
    private boolean gMovExternas = false;
    /**
     * External-movement entries, ME in the name. Each has its own accessor pair, so turning
     * gMovExternas on does not make any of these four true.
     */
    private boolean ucMEPesquisar = false;
    private boolean ucMECessao = false;
    private boolean ucMEEmprestimo = false;
    private boolean ucMETransferencia = false;

    // Grupo de manutencao, reparo
    private boolean gManutencaoReparo = false;
    /**
     * Entries of the manutenção and reparo group. All five start false and are independent of
     * gManutencaoReparo.
     */
    private boolean ucMRPesquisar = false;
    private boolean ucMRRecolher = false;
    private boolean ucMREncaminharFornecedor = false;
    private boolean ucMRReceberFornecedor = false;
    private boolean ucMRRetornarUnidade = false;

    // Grupo de receber retorno de bens
    private boolean gReceberRetornoBens = false;

    /**
     * Receive-return entries. The fourth field in this block already carries its own trailing
     * comment, and all four stay independent of gReceberRetornoBens.
     */
    private boolean ucReceberRetornoPesquisar = false;
    private boolean ucReceberRetornoCedidos = false;
    private boolean ucReceberRetornoEmprestados = false;
    private boolean ucDevolucaoEmprestimo = false; // devolução de emprestimo

    // Grupo de avaliacoes
    private boolean gAvaliacaoBens = false;
    /**
     * Evaluation entries. They sit under gAvaliacaoBens only by position: a caller that wants the
     * group visible with its entries must set all four switches it needs.
     */
    private boolean ucAtenderOcorrencias = false;
    private boolean ucComissaoAvaliacao = false;
    private boolean ucLaudoAvaliacao = false;

    // Grupo de baixas
    private boolean gBaixaBens = false;
    /**
     * The only entry declared under gBaixaBens. Both start false and are set separately.
     */
    private boolean ucTermoBaixa = false;

    // Grupo de alienacao operacional
    private boolean gAlienacaoOperacional = false;
    /**
     * Operational alienation entries. They are separate from the gestor-side ucTermoDoacaoGestor
     * and ucLeilao. For example, setUcTermoDoacaoOperacional(true) leaves isUcTermoDoacaoGestor
     * false.
     */
    private boolean ucEncaminharLeilaoOperacional = false;
    private boolean ucTermoDoacaoOperacional = false;

    // Grupo de reaproveitamento operacional
    private boolean gReaproveitamentoOperacional = false;
    /**
     * Shares its name stem with the group switch on the line above, but it is a different field.
     * Its accessors are isUcReaproveitamentoOperacional and setUcReaproveitamentoOperacional,
     * against isgReaproveitamentoOperacional and setgReaproveitamentoOperacional for the group, so
     * wiring a menu item to the wrong one silently reads the other value.
     */
    private boolean ucReaproveitamentoOperacional = false;

    // Grupo de banco de bens
    private boolean gBancoBens = false;

    /**
     * Entries of the banco de bens group. Both fields are independent of gBancoBens and of each
     * other.
     */
    private boolean ucManterBancoBens = false;
    private boolean ucRequisitarBancoBens = false;

    // Grupo de relatórios
    private boolean gRelatoriosOperacionais = false;

    /**
     * Six operational report entries, each read by its own getter. Their getters and setters are
     * spread across the lower part of the class rather than grouped, so a search by field name
     * finds them faster than scrolling.
     */
    private boolean ucRelatoriosOperacionaisTermoIncineracao = false;
    private boolean ucRelatoriosOperacionaisTermoResponsabilidade = false;
    private boolean ucRelatoriosOperacionaisTermoConferencia = false;
    private boolean ucRelatoriosOperacionaisRelacaoBaixas = false;
    private boolean ucRelatoriosOperacionaisRelacaoAdiquiridos = false;
    private boolean ucRelatoriosOperacionaisInventarioAnalitico = false;

    /** Menus do Gestor **/

    private boolean gConsultasGestor = false;
    /**
     * The gestor's search entry, paired with gConsultasGestor above only by position. Setting one
     * never changes the other.
     */
    private boolean ucPesquisarRegistrosGestor = false;

    // Grupo de tabelas gerenciais
    private boolean gTabelasGerenciais = false;

    /**
     * Entries of the management tables group. Eight fields in all, from ucUsuario to
     * ucUpdateTaxaClasse, none tied to gTabelasGerenciais.
     */
    private boolean ucUsuario = false;
    private boolean ucEntidadeAdministrativa = false;
    private boolean ucMoeda = false;
    private boolean ucLeiloeiro = false;
    private boolean ucArrematante = false;
    private boolean ucContaContabil = false;
    private boolean ucUpdateTaxaGrupo = false;
    private boolean ucUpdateTaxaClasse = false;

    // Grupo de recebimento de alienados
    private boolean gRecebimentoAlienados = false;

    /**
     * The single entry of gRecebimentoAlienados. Both start false.
     */
    private boolean ucReceberRelacaoBensInserviveis = false;

    // Grupo de mov reaproveitamento
    private boolean gReaproveitamento = false;

    /**
     * The single entry of gReaproveitamento. This is not the operational pair declared earlier;
     * the four reaproveitamento switches are four independent fields.
     */
    private boolean ucMovExternaReaproveitamento = false;

    // Grupo de alienação do gestor
    private boolean gAlienacaoGestor = false;

    /**
     * Gestor alienation entries, independent of gAlienacaoGestor and of the operational alienation
     * switches.
     */
    private boolean ucTermoDoacaoGestor = false;
    private boolean ucLeilao = false;

    // Grupo de relatórios
    private boolean gRelatoriosGestor = false;

    /**
     * Report entries for the gestor. The last two fields in this block carry the g prefix, and
     * their accessors follow the g pattern (isgListaOfertasLeilao, isgRelacaArrematadosLeilao).
     * Bean lookups therefore use those exact names, and no uc-named property exists for them.
     */
    private boolean ucEditalLeilao = false;
    private boolean ucDemonstartivoVendaVeiculoLeilao = false;
    private boolean ucDecleracaoVendaVeiculoLeilao = false;
    private boolean gListaOfertasLeilao = false;
    private boolean gRelacaArrematadosLeilao = false;

    /** Menus do Agente **/

    // Caso de uso manter ocorrências
    private boolean ucManterOcorrencias = false;

    // Caso de uso pesquisar registros pelo papel de Agente público
    private boolean ucPesquisarRegistrosAgente = false;

    // Caso de uso pesquisar bens inservíveis do Orgão papel de Agente produtor
    private boolean ucPesquisarInserviveisAgente = false;

    // Caso de uso receber bens de uma UGE/Orgão/Unidade pelo um agente de orgao nao localizado
    private boolean ucReceberTermoEmprestimoTransferencia = false;

    /**
     * Returns the stored reference as is. It is null until setPapelUsuario is called, because the
     * field has no initializer. For serialization to succeed while it is non-null, the referenced
     * object must itself be serializable.
     */
    public PapelUsuario getPapelUsuario() {
        return papelUsuario;
    }

    /**
     * Only stores the given reference, null included. No switch is recalculated from the role
     * here, so a caller that changes the role must also set every switch that depends on it.
     */
    public void setPapelUsuario(PapelUsuario papelUsuario) {
        this.papelUsuario = papelUsuario;
    }

    /**
     * The getter follows the JavaBeans boolean pattern. "isMenuGestor" minus "is" gives
     * "MenuGestor", whose first letter is lowered, so the property is named menuGestor.
     */
    public boolean isMenuGestor() {
        return menuGestor;
    }

    /**
     * Overwrites the value with no check against the other two top-level switches. Calling it with
     * true twice leaves the same state as calling it once.
     */
    public void setMenuGestor(boolean menuGestor) {
        this.menuGestor = menuGestor;
    }

    public boolean isMenuOperacional() {
        return menuOperacional;
    }

    public void setMenuOperacional(boolean menuOperacional) {
        this.menuOperacional = menuOperacional;
    }

    public boolean isMenuAgente() {
        return menuAgente;
    }

    public void setMenuAgente(boolean menuAgente) {
        this.menuAgente = menuAgente;
    }

    /**
     * The lowercase g after "is" changes how the JavaBeans name is derived. "gTabelasOperacionais"
     * already starts lowercase, so it is kept as is and the property name equals the field name.
     */
    public boolean isgTabelasOperacionais() {
        return gTabelasOperacionais;
    }

    public void setgTabelasOperacionais(boolean gTabelasOperacionais) {
        this.gTabelasOperacionais = gTabelasOperacionais;
    }

    /**
     * Worked name: "isUcUsuario" minus "is" gives "UcUsuario". Its second letter is lowercase, so
     * only the first letter is lowered, giving ucUsuario, which matches the field.
     */
    public boolean isUcUsuario() {
        return ucUsuario;
    }

    public void setUcUsuario(boolean ucUsuario) {
        this.ucUsuario = ucUsuario;
    }

    public boolean isUcTipoConvenio() {
        return ucTipoConvenio;
    }

    public void setUcTipoConvenio(boolean ucTipoConvenio) {
        this.ucTipoConvenio = ucTipoConvenio;
    }

    public boolean isUcUnidadeLocalizacao() {
        return ucUnidadeLocalizacao;
    }

    public void setUcUnidadeLocalizacao(boolean ucUnidadeLocalizacao) {
        this.ucUnidadeLocalizacao = ucUnidadeLocalizacao;
    }

    public boolean isUcHistoricoUnidadeLocalizacao() {
        return ucHistoricoUnidadeLocalizacao;
    }

    /**
     * The parameter is wrapped onto its own line only for length. The method still just stores the
     * value.
     */
    public void setUcHistoricoUnidadeLocalizacao(
        boolean ucHistoricoUnidadeLocalizacao) {
        this.ucHistoricoUnidadeLocalizacao = ucHistoricoUnidadeLocalizacao;
    }

    public boolean isUcUnidadeExterna() {
        return ucUnidadeExterna;
    }

    public void setUcUnidadeExterna(boolean ucUnidadeExterna) {
        this.ucUnidadeExterna = ucUnidadeExterna;
    }

    public boolean isgCadastroPatrimonio() {
        return gCadastroPatrimonio;
    }

    public void setgCadastroPatrimonio(boolean gCadastroPatrimonio) {
        this.gCadastroPatrimonio = gCadastroPatrimonio;
    }

    public boolean isUcProducaoPropria() {
        return ucProducaoPropria;
    }

    public void setUcProducaoPropria(boolean ucProducaoPropria) {
        this.ucProducaoPropria = ucProducaoPropria;
    }

    public boolean isUcLocacao() {
        return ucLocacao;
    }

    public void setUcLocacao(boolean ucLocacao) {
        this.ucLocacao = ucLocacao;
    }

    public boolean isUcCessao() {
        return ucCessao;
    }

    public void setUcCessao(boolean ucCessao) {
        this.ucCessao = ucCessao;
    }

    /**
     * Read back exactly as last set. The value is not derived from the internal or external
     * movement groups, which have their own switches, gMovInternas and gMovExternas.
     */
    public boolean isgMovimentacoes() {
        return gMovimentacoes;
    }

    public void setgMovimentacoes(boolean gMovimentacoes) {
        this.gMovimentacoes = gMovimentacoes;
    }

    public boolean isUcIncorporarBens() {
        return ucIncorporarBens;
    }

    public void setUcIncorporarBens(boolean ucIncorporarBens) {
        this.ucIncorporarBens = ucIncorporarBens;
    }

    public boolean isUcReceberBens() {
        return ucReceberBens;
    }

    public void setUcReceberBens(boolean ucReceberBens) {
        this.ucReceberBens = ucReceberBens;
    }

    public boolean isgMovInternas() {
        return gMovInternas;
    }

    public void setgMovInternas(boolean gMovInternas) {
        this.gMovInternas = gMovInternas;
    }

    public boolean isUcMIPesquisar() {
        return ucMIPesquisar;
    }

    public void setUcMIPesquisar(boolean ucMIPesquisar) {
        this.ucMIPesquisar = ucMIPesquisar;
    }

    public boolean isUcMIEmprestimo() {
        return ucMIEmprestimo;
    }

    public void setUcMIEmprestimo(boolean ucMIEmprestimo) {
        this.ucMIEmprestimo = ucMIEmprestimo;
    }

    /**
     * The accessor names keep the field's spelling. Any bean lookup must use ucMIRecolimento
     * exactly, or it finds no such property.
     */
    public boolean isUcMIRecolimento() {
        return ucMIRecolimento;
    }

    public void setUcMIRecolimento(boolean ucMIRecolimento) {
        this.ucMIRecolimento = ucMIRecolimento;
    }

    public boolean isUcMITransferencia() {
        return ucMITransferencia;
    }

    public void setUcMITransferencia(boolean ucMITransferencia) {
        this.ucMITransferencia = ucMITransferencia;
    }

    public boolean isgMovExternas() {
        return gMovExternas;
    }

    public void setgMovExternas(boolean gMovExternas) {
        this.gMovExternas = gMovExternas;
    }

    public boolean isUcMEPesquisar() {
        return ucMEPesquisar;
    }

    public void setUcMEPesquisar(boolean ucMEPesquisar) {
        this.ucMEPesquisar = ucMEPesquisar;
    }

    public boolean isUcMECessao() {
        return ucMECessao;
    }

    public void setUcMECessao(boolean ucMECessao) {
        this.ucMECessao = ucMECessao;
    }

    public boolean isUcMEEmprestimo() {
        return ucMEEmprestimo;
    }

    public void setUcMEEmprestimo(boolean ucMEEmprestimo) {
        this.ucMEEmprestimo = ucMEEmprestimo;
    }

    public boolean isUcMETransferencia() {
        return ucMETransferencia;
    }

    public void setUcMETransferencia(boolean ucMETransferencia) {
        this.ucMETransferencia = ucMETransferencia;
    }

    public boolean isgManutencaoReparo() {
        return gManutencaoReparo;
    }

    public void setgManutencaoReparo(boolean gManutencaoReparo) {
        this.gManutencaoReparo = gManutencaoReparo;
    }

    public boolean isUcMRPesquisar() {
        return ucMRPesquisar;
    }

    public void setUcMRPesquisar(boolean ucMRPesquisar) {
        this.ucMRPesquisar = ucMRPesquisar;
    }

    public boolean isUcMRRecolher() {
        return ucMRRecolher;
    }

    public void setUcMRRecolher(boolean ucMRRecolher) {
        this.ucMRRecolher = ucMRRecolher;
    }

    public boolean isUcMREncaminharFornecedor() {
        return ucMREncaminharFornecedor;
    }

    public void setUcMREncaminharFornecedor(boolean ucMREncaminharFornecedor) {
        this.ucMREncaminharFornecedor = ucMREncaminharFornecedor;
    }

    public boolean isUcMRReceberFornecedor() {
        return ucMRReceberFornecedor;
    }

    public void setUcMRReceberFornecedor(boolean ucMRReceberFornecedor) {
        this.ucMRReceberFornecedor = ucMRReceberFornecedor;
    }

    public boolean isUcMRRetornarUnidade() {
        return ucMRRetornarUnidade;
    }

    public void setUcMRRetornarUnidade(boolean ucMRRetornarUnidade) {
        this.ucMRRetornarUnidade = ucMRRetornarUnidade;
    }

    /**
     * Reads the field from the receber retorno block. That field is separate from
     * ucDevolverEmprestimo, whose accessors are isUcDevolverEmprestimo and
     * setUcDevolverEmprestimo.
     */
    public boolean isUcDevolucaoEmprestimo() {
        return ucDevolucaoEmprestimo;
    }

    public void setUcDevolucaoEmprestimo(boolean ucDevolucaoEmprestimo) {
        this.ucDevolucaoEmprestimo = ucDevolucaoEmprestimo;
    }

    public boolean isgAvaliacaoBens() {
        return gAvaliacaoBens;
    }

    public void setgAvaliacaoBens(boolean gAvaliacaoBens) {
        this.gAvaliacaoBens = gAvaliacaoBens;
    }

    public boolean isgBaixaBens() {
        return gBaixaBens;
    }

    public void setgBaixaBens(boolean gBaixaBens) {
        this.gBaixaBens = gBaixaBens;
    }

    public boolean isgAlienacaoOperacional() {
        return gAlienacaoOperacional;
    }

    public void setgAlienacaoOperacional(boolean gAlienacaoOperacional) {
        this.gAlienacaoOperacional = gAlienacaoOperacional;
    }

    public boolean isUcReaproveitamentoOperacional() {
        return ucReaproveitamentoOperacional;
    }

    public void setUcReaproveitamentoOperacional(
        boolean ucReaproveitamentoOperacional) {
        this.ucReaproveitamentoOperacional = ucReaproveitamentoOperacional;
    }

    /**
     * The group switch whose name is close to ucReaproveitamentoOperacional. The "isg" prefix, as
     * opposed to "isUc", is the only visible difference between the two getters.
     */
    public boolean isgReaproveitamentoOperacional() {
        return gReaproveitamentoOperacional;
    }

    public void setgReaproveitamentoOperacional(
        boolean gReaproveitamentoOperacional) {
        this.gReaproveitamentoOperacional = gReaproveitamentoOperacional;
    }

    public boolean isgBancoBens() {
        return gBancoBens;
    }

    public void setgBancoBens(boolean gBancoBens) {
        this.gBancoBens = gBancoBens;
    }

    public boolean isgRelatoriosOperacionais() {
        return gRelatoriosOperacionais;
    }

    public void setgRelatoriosOperacionais(boolean gRelatoriosOperacionais) {
        this.gRelatoriosOperacionais = gRelatoriosOperacionais;
    }

    public boolean isgTabelasGerenciais() {
        return gTabelasGerenciais;
    }

    public void setgTabelasGerenciais(boolean gTabelasGerenciais) {
        this.gTabelasGerenciais = gTabelasGerenciais;
    }

    public boolean isUcEntidadeAdministrativa() {
        return ucEntidadeAdministrativa;
    }

    public void setUcEntidadeAdministrativa(boolean ucEntidadeAdministrativa) {
        this.ucEntidadeAdministrativa = ucEntidadeAdministrativa;
    }

    public boolean isUcMoeda() {
        return ucMoeda;
    }

    public void setUcMoeda(boolean ucMoeda) {
        this.ucMoeda = ucMoeda;
    }

    public boolean isUcLeiloeiro() {
        return ucLeiloeiro;
    }

    public void setUcLeiloeiro(boolean ucLeiloeiro) {
        this.ucLeiloeiro = ucLeiloeiro;
    }

    public boolean isUcArrematante() {
        return ucArrematante;
    }

    public void setUcArrematante(boolean ucArrematante) {
        this.ucArrematante = ucArrematante;
    }

    public boolean isUcUpdateTaxaGrupo() {
        return ucUpdateTaxaGrupo;
    }

    public void setUcUpdateTaxaGrupo(boolean ucUpdateTaxaGrupo) {
        this.ucUpdateTaxaGrupo = ucUpdateTaxaGrupo;
    }

    public boolean isUcUpdateTaxaClasse() {
        return ucUpdateTaxaClasse;
    }

    public void setUcUpdateTaxaClasse(boolean ucUpdateTaxaClasse) {
        this.ucUpdateTaxaClasse = ucUpdateTaxaClasse;
    }

    public boolean isgRecebimentoAlienados() {
        return gRecebimentoAlienados;
    }

    public void setgRecebimentoAlienados(boolean gRecebimentoAlienados) {
        this.gRecebimentoAlienados = gRecebimentoAlienados;
    }

    public boolean isUcReceberRelacaoBensInserviveis() {
        return ucReceberRelacaoBensInserviveis;
    }

    public void setUcReceberRelacaoBensInserviveis(
        boolean ucReceberRelacaoBensInserviveis) {
        this.ucReceberRelacaoBensInserviveis = ucReceberRelacaoBensInserviveis;
    }

    /**
     * The gestor-side reaproveitamento group switch. It does not read or write
     * gReaproveitamentoOperacional.
     */
    public boolean isgReaproveitamento() {
        return gReaproveitamento;
    }

    public void setgReaproveitamento(boolean gReaproveitamento) {
        this.gReaproveitamento = gReaproveitamento;
    }

    public boolean isUcMovExternaReaproveitamento() {
        return ucMovExternaReaproveitamento;
    }

    public void setUcMovExternaReaproveitamento(
        boolean ucMovExternaReaproveitamento) {
        this.ucMovExternaReaproveitamento = ucMovExternaReaproveitamento;
    }

    public boolean isgAlienacaoGestor() {
        return gAlienacaoGestor;
    }

    public void setgAlienacaoGestor(boolean gAlienacaoGestor) {
        this.gAlienacaoGestor = gAlienacaoGestor;
    }

    public boolean isUcLeilao() {
        return ucLeilao;
    }

    public void setUcLeilao(boolean ucLeilao) {
        this.ucLeilao = ucLeilao;
    }

    public boolean isgRelatoriosGestor() {
        return gRelatoriosGestor;
    }

    public void setgRelatoriosGestor(boolean gRelatoriosGestor) {
        this.gRelatoriosGestor = gRelatoriosGestor;
    }

    public boolean isUcManterOcorrencias() {
        return ucManterOcorrencias;
    }

    public void setUcManterOcorrencias(boolean ucManterOcorrencias) {
        this.ucManterOcorrencias = ucManterOcorrencias;
    }

    public boolean isUcContaContabil() {
        return ucContaContabil;
    }

    public void setUcContaContabil(boolean ucContaContabil) {
        this.ucContaContabil = ucContaContabil;
    }

    public boolean isUcDoacao() {
        return ucDoacao;
    }

    public void setUcDoacao(boolean ucDoacao) {
        this.ucDoacao = ucDoacao;
    }

    public boolean isUcComissaoAvaliacao() {
        return ucComissaoAvaliacao;
    }

    public void setUcComissaoAvaliacao(boolean ucComissaoAvaliacao) {
        this.ucComissaoAvaliacao = ucComissaoAvaliacao;
    }

    public boolean isUcLaudoAvaliacao() {
        return ucLaudoAvaliacao;
    }

    public void setUcLaudoAvaliacao(boolean ucLaudoAvaliacao) {
        this.ucLaudoAvaliacao = ucLaudoAvaliacao;
    }

    public boolean isUcTermoBaixa() {
        return ucTermoBaixa;
    }

    public void setUcTermoBaixa(boolean ucTermoBaixa) {
        this.ucTermoBaixa = ucTermoBaixa;
    }

    public boolean isUcEncaminharLeilaoOperacional() {
        return ucEncaminharLeilaoOperacional;
    }

    public void setUcEncaminharLeilaoOperacional(
        boolean ucEncaminharLeilaoOperacional) {
        this.ucEncaminharLeilaoOperacional = ucEncaminharLeilaoOperacional;
    }

    public boolean isUcTermoDoacaoOperacional() {
        return ucTermoDoacaoOperacional;
    }

    public void setUcTermoDoacaoOperacional(boolean ucTermoDoacaoOperacional) {
        this.ucTermoDoacaoOperacional = ucTermoDoacaoOperacional;
    }

    public boolean isUcTermoDoacaoGestor() {
        return ucTermoDoacaoGestor;
    }

    public void setUcTermoDoacaoGestor(boolean ucTermoDoacaoGestor) {
        this.ucTermoDoacaoGestor = ucTermoDoacaoGestor;
    }

    public boolean isUcManterBancoBens() {
        return ucManterBancoBens;
    }

    public void setUcManterBancoBens(boolean ucManterBancoBens) {
        this.ucManterBancoBens = ucManterBancoBens;
    }

    public boolean isUcRequisitarBancoBens() {
        return ucRequisitarBancoBens;
    }

    public void setUcRequisitarBancoBens(boolean ucRequisitarBancoBens) {
        this.ucRequisitarBancoBens = ucRequisitarBancoBens;
    }

    public boolean isUcEditalLeilao() {
        return ucEditalLeilao;
    }

    public void setUcEditalLeilao(boolean ucEditalLeilao) {
        this.ucEditalLeilao = ucEditalLeilao;
    }

    /**
     * The accessor names repeat the field's spelling, so the bean property is
     * ucDemonstartivoVendaVeiculoLeilao as written.
     */
    public boolean isUcDemonstartivoVendaVeiculoLeilao() {
        return ucDemonstartivoVendaVeiculoLeilao;
    }

    public void setUcDemonstartivoVendaVeiculoLeilao(
        boolean ucDemonstartivoVendaVeiculoLeilao) {
        this.ucDemonstartivoVendaVeiculoLeilao = ucDemonstartivoVendaVeiculoLeilao;
    }

    public boolean isUcDecleracaoVendaVeiculoLeilao() {
        return ucDecleracaoVendaVeiculoLeilao;
    }

    public void setUcDecleracaoVendaVeiculoLeilao(
        boolean ucDecleracaoVendaVeiculoLeilao) {
        this.ucDecleracaoVendaVeiculoLeilao = ucDecleracaoVendaVeiculoLeilao;
    }

    /**
     * Named with the g pattern even though the field is listed with report entries.
     * "isgListaOfertasLeilao" yields the property gListaOfertasLeilao, because the lowercase first
     * letter is kept.
     */
    public boolean isgListaOfertasLeilao() {
        return gListaOfertasLeilao;
    }

    public void setgListaOfertasLeilao(boolean gListaOfertasLeilao) {
        this.gListaOfertasLeilao = gListaOfertasLeilao;
    }

    public boolean isgRelacaArrematadosLeilao() {
        return gRelacaArrematadosLeilao;
    }

    public void setgRelacaArrematadosLeilao(boolean gRelacaArrematadosLeilao) {
        this.gRelacaArrematadosLeilao = gRelacaArrematadosLeilao;
    }

    /**
     * The operational consultas group switch. It is read independently of
     * ucPesquisarRegistrosOperacional, which has its own getter below.
     */
    public boolean isgConsultasOperacional() {
        return gConsultasOperacional;
    }

    public void setgConsultasOperacional(boolean gConsultasOperacional) {
        this.gConsultasOperacional = gConsultasOperacional;
    }

    public boolean isUcPesquisarRegistrosOperacional() {
        return ucPesquisarRegistrosOperacional;
    }

    public void setUcPesquisarRegistrosOperacional(
        boolean ucPesquisarRegistrosOperacional) {
        this.ucPesquisarRegistrosOperacional = ucPesquisarRegistrosOperacional;
    }

    public boolean isUcAtenderOcorrencias() {
        return ucAtenderOcorrencias;
    }

    public void setUcAtenderOcorrencias(boolean ucAtenderOcorrencias) {
        this.ucAtenderOcorrencias = ucAtenderOcorrencias;
    }

    public boolean isgConsultasGestor() {
        return gConsultasGestor;
    }

    public void setgConsultasGestor(boolean gConsultasGestor) {
        this.gConsultasGestor = gConsultasGestor;
    }

    public boolean isUcPesquisarRegistrosGestor() {
        return ucPesquisarRegistrosGestor;
    }

    public void setUcPesquisarRegistrosGestor(
        boolean ucPesquisarRegistrosGestor) {
        this.ucPesquisarRegistrosGestor = ucPesquisarRegistrosGestor;
    }

    public boolean isUcPesquisarInserviveisAgente() {
        return ucPesquisarInserviveisAgente;
    }

    public void setUcPesquisarInserviveisAgente(
        boolean ucPesquisarInserviveisAgente) {
        this.ucPesquisarInserviveisAgente = ucPesquisarInserviveisAgente;
    }

    public boolean isUcPesquisarRegistrosAgente() {
        return ucPesquisarRegistrosAgente;
    }

    public void setUcPesquisarRegistrosAgente(boolean ucPesquisarRegistrosAgente) {
        this.ucPesquisarRegistrosAgente = ucPesquisarRegistrosAgente;
    }

    /**
     * The entry declared last among the agent switches. Like the others, it is false until its
     * setter receives true, and menuAgente does not set it.
     */
    public boolean isUcReceberTermoEmprestimoTransferencia() {
        return ucReceberTermoEmprestimoTransferencia;
    }

    public void setUcReceberTermoEmprestimoTransferencia(
        boolean ucReceberTermoEmprestimoTransferencia) {
        this.ucReceberTermoEmprestimoTransferencia = ucReceberTermoEmprestimoTransferencia;
    }

    /**
     * The compra group switch, declared inside the cadastro block. It answers without consulting
     * gCadastroPatrimonio.
     */
    public boolean isgCompra() {
        return gCompra;
    }

    public void setgCompra(boolean gCompra) {
        this.gCompra = gCompra;
    }

    public boolean isUcManterCompra() {
        return ucManterCompra;
    }

    public void setUcManterCompra(boolean ucManterCompra) {
        this.ucManterCompra = ucManterCompra;
    }

    public boolean isUcAlterarIntervaloCompra() {
        return ucAlterarIntervaloCompra;
    }

    public void setUcAlterarIntervaloCompra(boolean ucAlterarIntervaloCompra) {
        this.ucAlterarIntervaloCompra = ucAlterarIntervaloCompra;
    }

    public boolean isUcExcluirIntervaloCompra() {
        return ucExcluirIntervaloCompra;
    }

    public void setUcExcluirIntervaloCompra(boolean ucExcluirIntervaloCompra) {
        this.ucExcluirIntervaloCompra = ucExcluirIntervaloCompra;
    }

    public boolean isUcRelatoriosOperacionaisTermoIncineracao() {
        return ucRelatoriosOperacionaisTermoIncineracao;
    }

    public void setUcRelatoriosOperacionaisTermoIncineracao(
        boolean ucRelatoriosOperacionaisTermoIncineracao) {
        this.ucRelatoriosOperacionaisTermoIncineracao = ucRelatoriosOperacionaisTermoIncineracao;
    }

    public boolean isUcRelatoriosOperacionaisTermoResponsabilidade() {
        return ucRelatoriosOperacionaisTermoResponsabilidade;
    }

    public void setUcRelatoriosOperacionaisTermoResponsabilidade(
        boolean ucRelatoriosOperacionaisTermoResponsabilidade) {
        this.ucRelatoriosOperacionaisTermoResponsabilidade = ucRelatoriosOperacionaisTermoResponsabilidade;
    }

    public boolean isUcRelatoriosOperacionaisRelacaoBaixas() {
        return ucRelatoriosOperacionaisRelacaoBaixas;
    }

    public void setUcRelatoriosOperacionaisRelacaoBaixas(
        boolean ucRelatoriosOperacionaisRelacaoBaixas) {
        this.ucRelatoriosOperacionaisRelacaoBaixas = ucRelatoriosOperacionaisRelacaoBaixas;
    }

    public boolean isUcRelatoriosOperacionaisRelacaoAdiquiridos() {
        return ucRelatoriosOperacionaisRelacaoAdiquiridos;
    }

    public void setUcRelatoriosOperacionaisRelacaoAdiquiridos(
        boolean ucRelatoriosOperacionaisRelacaoAdiquiridos) {
        this.ucRelatoriosOperacionaisRelacaoAdiquiridos = ucRelatoriosOperacionaisRelacaoAdiquiridos;
    }

    public boolean isUcRelatoriosOperacionaisInventarioAnalitico() {
        return ucRelatoriosOperacionaisInventarioAnalitico;
    }

    public void setUcRelatoriosOperacionaisInventarioAnalitico(
        boolean ucRelatoriosOperacionaisInventarioAnalitico) {
        this.ucRelatoriosOperacionaisInventarioAnalitico = ucRelatoriosOperacionaisInventarioAnalitico;
    }

    /**
     * The devolução group switch. True here says nothing about ucDevolverPesquisa,
     * ucDevolverCessao or ucDevolverEmprestimo.
     */
    public boolean isgDevolucaoBens() {
        return gDevolucaoBens;
    }

    public void setgDevolucaoBens(boolean gDevolucaoBens) {
        this.gDevolucaoBens = gDevolucaoBens;
    }

    public boolean isgReceberRetornoBens() {
        return gReceberRetornoBens;
    }

    public void setgReceberRetornoBens(boolean gReceberRetornoBens) {
        this.gReceberRetornoBens = gReceberRetornoBens;
    }

    public boolean isUcDevolverCessao() {
        return ucDevolverCessao;
    }

    public void setUcDevolverCessao(boolean ucDevolverCessao) {
        this.ucDevolverCessao = ucDevolverCessao;
    }

    public boolean isUcDevolverEmprestimo() {
        return ucDevolverEmprestimo;
    }

    public void setUcDevolverEmprestimo(boolean ucDevolverEmprestimo) {
        this.ucDevolverEmprestimo = ucDevolverEmprestimo;
    }

    public boolean isUcMIReceberEmprestimoTransferencia() {
        return ucMIReceberEmprestimoTransferencia;
    }

    public void setUcMIReceberEmprestimoTransferencia(
        boolean ucMIReceberEmprestimoTransferencia) {
        this.ucMIReceberEmprestimoTransferencia = ucMIReceberEmprestimoTransferencia;
    }

    public boolean isUcMIRetornarEmprestimoTransferencia() {
        return ucMIRetornarEmprestimoTransferencia;
    }

    public void setUcMIRetornarEmprestimoTransferencia(
        boolean ucMIRetornarEmprestimoTransferencia) {
        this.ucMIRetornarEmprestimoTransferencia = ucMIRetornarEmprestimoTransferencia;
    }

    public boolean isUcReceberRetornoPesquisar() {
        return ucReceberRetornoPesquisar;
    }

    public void setUcReceberRetornoPesquisar(boolean ucReceberRetornoPesquisar) {
        this.ucReceberRetornoPesquisar = ucReceberRetornoPesquisar;
    }

    public boolean isUcReceberRetornoCedidos() {
        return ucReceberRetornoCedidos;
    }

    public void setUcReceberRetornoCedidos(boolean ucReceberRetornoCedidos) {
        this.ucReceberRetornoCedidos = ucReceberRetornoCedidos;
    }

    public boolean isUcReceberRetornoEmprestados() {
        return ucReceberRetornoEmprestados;
    }

    public void setUcReceberRetornoEmprestados(
        boolean ucReceberRetornoEmprestados) {
        this.ucReceberRetornoEmprestados = ucReceberRetornoEmprestados;
    }

    public boolean isUcDevolverPesquisa() {
        return ucDevolverPesquisa;
    }

    public void setUcDevolverPesquisa(boolean ucDevolverPesquisa) {
        this.ucDevolverPesquisa = ucDevolverPesquisa;
    }

    /**
     * Returns the stored reference, which is null until setTipoAdministracaoOrgaoUsuario is
     * called. Callers comparing it must allow for null.
     */
    public TipoAdministracao getTipoAdministracaoOrgaoUsuario() {
        return tipoAdministracaoOrgaoUsuario;
    }

    /**
     * Stores the reference as given, null included. No switch is derived from it here, so any menu
     * choice that depends on this value must be made by the caller through the matching setters.
     */
    public void setTipoAdministracaoOrgaoUsuario(
        TipoAdministracao tipoAdministracaoOrgaoUsuario) {
        this.tipoAdministracaoOrgaoUsuario = tipoAdministracaoOrgaoUsuario;
    }

    public boolean isUcRelatoriosOperacionaisTermoConferencia() {
        return ucRelatoriosOperacionaisTermoConferencia;
    }

    /**
     * The last accessor pair, for the conferência report entry. It stores the value only, like
     * every other setter, and leaves gRelatoriosOperacionais untouched.
     */
    public void setUcRelatoriosOperacionaisTermoConferencia(
        boolean ucRelatoriosOperacionaisTermoConferencia) {
        this.ucRelatoriosOperacionaisTermoConferencia = ucRelatoriosOperacionaisTermoConferencia;
    }
}
