/*
 * A stateless EJB facade over the support tables: agreement types, groups and classes, ledger
 * accounts, location units, users, external units, currencies, receipts, materials and
 * administrative entities. Each delegating method forwards its arguments unchanged to exactly one
 * injected service bean and hands back that bean's result. The facade does no validation,
 * conversion or exception handling of its own, so all checks and persistence happen in the
 * services. Its only state is the container-injected service references and a static logger, and
 * no call order is required. The three methods at the end only write log lines.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.EntidadeAdministrativaDto;
import br.gov.pa.sispat.dto.EntidadeExternaOrgaoDto;
import br.gov.pa.sispat.dto.GrupoDto;
import br.gov.pa.sispat.dto.HistoricoUnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.MaterialDto;
import br.gov.pa.sispat.dto.MoedaDto;
import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.dto.TipoConvenioDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.EntidadeAdministrativaBuscasDto;
import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.dto.buscas.RecebimentoApoioBuscasDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Grupo;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.Moeda;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.servico.ClasseServicoLocal;
import br.gov.pa.sispat.servico.ContaContabilClasseServicoLocal;
import br.gov.pa.sispat.servico.ContaContabilServicoLocal;
import br.gov.pa.sispat.servico.EntidadeAdministrativaServicoLocal;
import br.gov.pa.sispat.servico.GrupoServicoLocal;
import br.gov.pa.sispat.servico.MaterialServicoLocal;
import br.gov.pa.sispat.servico.MoedaServicoLocal;
import br.gov.pa.sispat.servico.RecebimentoServicoLocal;
import br.gov.pa.sispat.servico.TipoConvenioServicoLocal;
import br.gov.pa.sispat.servico.UnidadeExternaServicoLocal;
import br.gov.pa.sispat.servico.UnidadeLocalizacaoServicoLocal;
import br.gov.pa.sispat.servico.UsuarioSispatServicoLocal;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Remove;
import javax.ejb.Stateless;
import javax.persistence.NoResultException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

@Stateless
public class TabelaApoioFacadeBean implements TabelaApoioFacadeLocal, TabelaApoioFacadeRemote {

    /**
     * Static, so a single logger is shared by every pooled instance; only destroy, selecionarLocal
     * and selecionarRemote use it.
     */
    private static Logger log = LogManager.getLogger( TabelaApoioFacadeBean.class );

    @EJB
    private TipoConvenioServicoLocal tipoConvenioServicoLocal;

    @EJB
    private GrupoServicoLocal grupoServicoLocal;

    @EJB
    private ClasseServicoLocal classeServicoLocal;

    /**
     * Holds the ContaContabilServicoLocal bean; only buscarContasContabeis and existe use it.
     */
    @EJB
    private ContaContabilServicoLocal contabilServicoLocal;

    @EJB
    private ContaContabilClasseServicoLocal contaContabilClasseServicoLocal;

    @EJB
    private UnidadeLocalizacaoServicoLocal unidadeLocalizacaoServicoLocal;

    @EJB
    private UsuarioSispatServicoLocal usuarioSispatServicoLocal;

    @EJB
    private UnidadeExternaServicoLocal unidadeExternaServicoLocal;

    /**
     * moedaServico serves the five currency methods below.
     */
    @EJB
    private MoedaServicoLocal moedaServico;

    /**
     * recebimentoServico is used only by buscarRecebimentos, which sits at the end of the currency
     * section.
     */
    @EJB
    private RecebimentoServicoLocal recebimentoServico;

    @EJB
    private MaterialServicoLocal materialServico;

    @EJB
    private EntidadeAdministrativaServicoLocal entidadeAdministrativaServico;

    // -----------------------------------------------------------------------------------
    // Tipo de Convenio

    @Override
    public TipoConvenioDto cadastrarTipoConvenio( TipoConvenioDto tipoConvenioDto ) throws NegocioException, SistemaException, PassaportInvalidoException {
        // The DTO reaches the service as received, and the service's return value is handed back.
        // A NegocioException, SistemaException or PassaportInvalidoException thrown there reaches
        // the caller unchanged, since nothing here catches it.
        return tipoConvenioServicoLocal.cadastrar( tipoConvenioDto );
    }

    @Override
    public TipoConvenioDto alterarTipoConvenio( TipoConvenioDto tipoConvenioDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Returns whatever the service's alterar returns, so callers should read the result rather
        // than rely on the argument.
        return tipoConvenioServicoLocal.alterar( tipoConvenioDto );
    }

    @Override
    public TipoConvenioDto selecionarTipoConvenio( Integer id, String passaporte ) throws NegocioException, SistemaException, InternalException {
        // The passport string is forwarded untouched alongside the id; the facade itself makes no
        // session or passport check.
        return tipoConvenioServicoLocal.selecionar( id, passaporte );
    }

    @Override
    public List<TipoConvenioDto> buscarTipoConvenio( ApoioBuscasDto apoioBuscasDto ) throws NegocioException, SistemaException, InternalException {
        // Search criteria travel in an ApoioBuscasDto; whatever list the service builds, empty or
        // not, is returned as is.
        return tipoConvenioServicoLocal.buscar( apoioBuscasDto );
    }

    @Override
    public void excluirTipoConvenio( TipoConvenioDto tipoConvenioDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Returns nothing, so a refused deletion can only show up as one of the declared
        // exceptions from the service.
        tipoConvenioServicoLocal.excluir( tipoConvenioDto );
    }
    // -----------------------------------------------------------------------------------
    // Grupos/Classes

    @Override
    public int countBuscarClassesPaginadas( GrupoClasseBuscasDto apoioBuscasDto ) throws NegocioException, SistemaException, InternalException {
        // Takes the same GrupoClasseBuscasDto type as buscarClassesPaginadas and returns the
        // service's count for it as an int; the two methods are separate calls, each forwarded
        // independently.
        return classeServicoLocal.countBuscarPaginado( apoioBuscasDto );
    }

    @Override
    public List<ClasseDto> buscarClassesPaginadas( GrupoClasseBuscasDto apoioBuscasDto ) throws NegocioException, SistemaException, InternalException {
        return classeServicoLocal.buscarPaginado( apoioBuscasDto );
    }

    @Override
    public List<ClasseDto> buscarClasses( GrupoClasseBuscasDto grupoClasseDto ) throws NegocioException, SistemaException, InternalException {
        // Unpaged search using the same criteria type as the paged pair above, reaching the
        // service's plain buscar.
        return classeServicoLocal.buscar( grupoClasseDto );
    }

    @Override
    public List<ClasseDto> buscarClassesPorGrupo( GrupoDto grupoDto ) throws NegocioException, SistemaException, InternalException {
        // This overload and the next reach buscarClassePorGrupo on the class service by different
        // routes. This one takes a GrupoDto and returns ClasseDto objects; the next takes the
        // group's Integer id and returns Classe entities. Java picks the overload from the
        // argument's static type.
        return classeServicoLocal.buscarClassePorGrupo( grupoDto );
    }

    @Override
    public List<Classe> buscarClassesPorGrupo( Integer idGrupo ) throws NegocioException, SistemaException, InternalException {
        return classeServicoLocal.buscarClassePorGrupo( idGrupo );
    }

    @Override
    public void atualizarTaxaDepreciacao( ClasseDto classeDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Three methods share this name. This one updates a single ClasseDto, the next also
        // receives a list of ClasseDto, and a third in the group section takes a Double rate and a
        // GrupoDto and returns a GrupoDto.
        classeServicoLocal.atualizarTaxaDepreciacao( classeDto );
    }

    @Override
    public void atualizarTaxaDepreciacao( ClasseDto classeDto, List<ClasseDto> classesDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // The single ClasseDto and the list go to the service together in one call; how the rate
        // is spread over the list is up to the service.
        classeServicoLocal.atualizarTaxaDepreciacao( classeDto, classesDto );
    }

    //Metodo para vincular a conta contabil nas classes ao qual é selecionado.
    public List<ClasseDto> vincularContaContabil( List<ClasseDto> classesDto, ContaContabilDto contaContabilDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Carries no @Override, so the compiler does not check this overload against the facade
        // interfaces. It returns the list the service produces for the given classes and ledger
        // account.
        return classeServicoLocal.vincularContaContabil( classesDto, contaContabilDto );
    }

    @Override
    public void vincularContaContabil( ClasseDto classeDto, ContaContabilDto contaContabilDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Single-class form of the link with no return value; the group form further down returns
        // a GrupoDto instead.
        classeServicoLocal.vincularContaContabil( classeDto, contaContabilDto );
    }

    @Override
    public void desvincularContaContabil( ContaContabilClasseDto contaContabilClasseDto ) throws SistemaException, InternalException, NegocioException {
        // Unlike the class link methods above, this one and desvincularTodasClasses do not declare
        // PassaportInvalidoException.
        classeServicoLocal.desvincularContaContabil( contaContabilClasseDto );
    }

    //Desvincula todas as classes que possua alguma conta contábil ativa.
    @Override
    public void desvincularTodasClasses( List<ContaContabilClasseDto> contaContabilClasseDtoList ) throws SistemaException, InternalException, NegocioException {
        // The whole list reaches the service in a single call rather than one call per link.
        classeServicoLocal.desvincularTodasClasses( contaContabilClasseDtoList );
    }

    // -----------------------------------------------------------------------------------
    // Grupos

    @Override
    public List<GrupoDto> buscarGrupos( GrupoClasseBuscasDto grupoClasseDto ) throws NegocioException, SistemaException, InternalException {
        // Returns DTOs. buscarGruposAtivos below takes the same criteria type but returns Grupo
        // entities from a separate service method, buscarAtivos.
        return grupoServicoLocal.buscar( grupoClasseDto );
    }

    @Override
    public List<Grupo> buscarGruposAtivos( GrupoClasseBuscasDto grupoClasseDto ) throws NegocioException, SistemaException, InternalException {
        return grupoServicoLocal.buscarAtivos( grupoClasseDto );
    }

    @Override
    public GrupoDto atualizarTaxaDepreciacao( Double taxa, GrupoDto grupoDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // The rate arrives as a separate Double rather than inside the GrupoDto, and is forwarded
        // as is, including a null value.
        return grupoServicoLocal.atualizarTaxaDepreciacao( taxa, grupoDto );
    }

    @Override
    public GrupoDto vincularContaContabil( GrupoDto grupoDto, ContaContabilDto contaContabilDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Group-level form of vincularContaContabil; unlike the single-class form, it returns the
        // GrupoDto the service produces.
        return grupoServicoLocal.vincularContaContabil( grupoDto, contaContabilDto );
    }

    // Desvinculando todas as contas selecionadas no grupo.
    @Override
    public GrupoDto desvincularTodasContaContabeis( GrupoDto grupoDto, ContaContabilDto contaContabilDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // The group and one ledger account are both passed through; which links get removed is
        // decided in the service.
        return grupoServicoLocal.desvincularTodasContaContabeis( grupoDto, contaContabilDto );
    }

    @Override
    public List<Grupo> buscarTodosGruposNaoVeiculos() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Takes no criteria; the service alone decides which groups are returned as Grupo
        // entities.
        return grupoServicoLocal.buscarTodosNaoVeiculos();
    }

    // -----------------------------------------------------------------------------------
    // Conta Contábil

    @Override
    public List<ContaContabilDto> buscarContasContabeis( ApoioBuscasDto apoioBuscasDto ) throws NegocioException, SistemaException, InternalException {
        // Routed to buscarPorParametros, the only search method of the ledger-account service
        // reached from this facade.
        return contabilServicoLocal.buscarPorParametros( apoioBuscasDto );
    }

    public boolean existe( ContaContabilDto contaContabilDto ) throws NegocioException, SistemaException, InternalException {
        return contabilServicoLocal.existe( contaContabilDto );
    }

    // -----------------------------------------------------------------------------------
    // Conta Contábil Classe

    //Buscando a ativa e desativa se a classe possuir.
    @Override
    public List<ContaContabilClasseDto> buscarClassesPorContaContabilClasse( ClasseDto classeDto ) {
        // Declares no checked exceptions, so anything the service raises through this call can
        // only be unchecked.
        return contaContabilClasseServicoLocal.buscarClassesPorContaContabilClasse( classeDto );
    }

    // -----------------------------------------------------------------------------------
    // Unidade de Localizacao

    @Override
    public void cadastrarUnidadeLocalizacao( UnidadeLocalizacaoDto unidadeLocalizacaoDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Returns nothing, unlike alterarUnidadeLocalizacao, so the caller gets no stored DTO back
        // from this call.
        unidadeLocalizacaoServicoLocal.cadastrar( unidadeLocalizacaoDto );
    }

    @Override
    public UnidadeLocalizacaoDto alterarUnidadeLocalizacao( UnidadeLocalizacaoDto unidadeLocalizacaoDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        return unidadeLocalizacaoServicoLocal.alterar( unidadeLocalizacaoDto );
    }

    @Override
    public List<UnidadeLocalizacaoDto> buscarUnidadeLocalizacao( ApoioBuscasDto apoioBuscasDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Its throws clause also lists PassaportInvalidoException, unlike the other support-table
        // searches above, matching what the service declares.
        return unidadeLocalizacaoServicoLocal.buscar( apoioBuscasDto );
    }

    //Selecionar uma unidade por id passando diretamente a UnidadeLocalizacao
    @Override
    public UnidadeLocalizacao selecionarUnidadeLocalizacaoEntityPorId( Long idUnidade, String passaporte ) throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
        // Returns the UnidadeLocalizacao entity and forwards the passport string. The DTO variant
        // below takes only the Long id and reaches a different service method, buscarUnidadePorId.
        return unidadeLocalizacaoServicoLocal.buscarUnidadeEntityPorId( idUnidade, passaporte );
    }

    //Selecionar uma unidade por id passando diretamente a UnidadeLocalizacaoDto
    @Override
    public UnidadeLocalizacaoDto selecionarUnidadeLocalizacaoDtoPorId( Long idUnidade ) throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
        return unidadeLocalizacaoServicoLocal.buscarUnidadePorId( idUnidade );
    }

    @Override
    public List<UnidadeLocalizacao> buscarUnidadesLocalizacaoPorEntidadeAdmin( EntidadeAdministrativa entidadeAdministrativa ) {
        // Reaches the service's buscarUnidadeLocalizacaoPorOrgao with the administrative entity;
        // no checked exceptions are declared.
        return unidadeLocalizacaoServicoLocal.buscarUnidadeLocalizacaoPorOrgao( entidadeAdministrativa );
    }

    //Método para buscar a unidade de Patrimonio por ID da entidade administrativa
    @Override
    public UnidadeLocalizacaoDto buscarUnidadePatrimonioDaEntidadeAdmin( Long id_entidadeAdmonistrativa ) {
        // Overloaded with the next method: a Long id and an EntidadeAdministrativa entity both
        // reach buscarUnidadePatrimonioPorEntidadeAdministrativa, and the static argument type
        // selects which one.
        return unidadeLocalizacaoServicoLocal.buscarUnidadePatrimonioPorEntidadeAdministrativa( id_entidadeAdmonistrativa );
    }

    //Método para buscar a unidade de Patrimonio por entidade administrativa
    @Override
    public UnidadeLocalizacaoDto buscarUnidadePatrimonioDaEntidadeAdmin( EntidadeAdministrativa entidadeAdministrativa ) {
        return unidadeLocalizacaoServicoLocal.buscarUnidadePatrimonioPorEntidadeAdministrativa( entidadeAdministrativa );
    }

    @Override
    public List<HistoricoUnidadeLocalizacaoDto> buscarHistoricosDeUnidadesLocaliazacao( ApoioBuscasDto apoioBuscasDto ) throws NegocioException, PassaportInvalidoException, SistemaException {
        // Uses the shared ApoioBuscasDto criteria type; InternalException does not appear in this
        // throws clause.
        return unidadeLocalizacaoServicoLocal.buscarHistoricosDeUnidadesLocaliazacao( apoioBuscasDto );
    }

    @Override
    public void excluirUnidadeLocalizacao( UnidadeLocalizacaoDto unidadeLocalizacaoDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Returns nothing, so failure is signalled only through the declared exceptions.
        unidadeLocalizacaoServicoLocal.excluir( unidadeLocalizacaoDto );
    }

    @Override
    public List<UnidadeLocalizacao> buscarTodasAsUnidadesDestinoDoTermosDaEntidadeAdministrativa( EntidadeAdministrativaDto administrativaDto ) throws NegocioException {
        // Maps onto the service method whose name ends in DoUsuario and passes the
        // EntidadeAdministrativaDto unchanged; only NegocioException is declared.
        return unidadeLocalizacaoServicoLocal.buscarTodasAsUnidadesDestinoDoTermosDaEntidadeAdministrativaDoUsuario( administrativaDto );
    }

    // -----------------------------------------------------------------------------------
    // Usuario Sispat

    @Override
    public UsuarioSispatDto cadastrarUsuarioSispat( UsuarioSispatDto usuarioSispatDto ) throws Exception {
        // Declared to throw Exception, so callers must catch or rethrow that broad type.
        return usuarioSispatServicoLocal.cadastrar( usuarioSispatDto );
    }

    //Cadastrando o gestor e auxiliar sem validar o primeiro acesso
    @Override
    public UsuarioSispatDto cadastrarUsuarioSispatGestor( UsuarioSispatDto usuarioSispatDto ) throws Exception {
        // Reaches cadastrarGestor, a service method separate from the cadastrar used just above.
        return usuarioSispatServicoLocal.cadastrarGestor( usuarioSispatDto );
    }

    @Override
    public UsuarioSispatDto alterarUsuarioSispat( UsuarioSispatDto usuarioSispatDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Both alterarUsuarioSispat and alterarUsuarioSispatGestor reach the same service method,
        // alterar, so through this facade they behave identically.
        return usuarioSispatServicoLocal.alterar( usuarioSispatDto );
    }

    @Override
    public UsuarioSispatDto alterarUsuarioSispatGestor( UsuarioSispatDto usuarioSispatDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        return usuarioSispatServicoLocal.alterar( usuarioSispatDto );
    }

    @Override
    public void desabilitarPrimeiroAcessoUsuario( UsuarioSispatDto usuarioSispatDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Returns nothing; the change to the user's first-access state is made entirely by the
        // service.
        usuarioSispatServicoLocal.desabilitarPrimeiroAcesso( usuarioSispatDto );
    }

    @Override
    public List<UsuarioSispatDto> buscarUsuariosSispat( ApoioBuscasDto apoioBuscasDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        return usuarioSispatServicoLocal.buscar( apoioBuscasDto );
    }

    //Usuários que são gestor e auxiliar da unidade
    @Override
    public List<UsuarioSispatDto> buscarUsuariosSispatGestor( ApoioBuscasDto apoioBuscasDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Reaches buscarGestor, which is separate from buscar above, with the same criteria type.
        return usuarioSispatServicoLocal.buscarGestor( apoioBuscasDto );
    }

    @Override
    public UsuarioSispatDto selecionarUsuarioParaVisualizacao( Long id ) throws PassaportInvalidoException, NegocioException, SistemaException {
        // Takes only the id, with no passport, and returns a DTO; buscarUsuarioPorId below returns
        // the UsuarioSispat entity instead.
        return usuarioSispatServicoLocal.selecionar( id );
    }

    // Método Buscar Usuário por Id
    @Override
    public UsuarioSispat buscarUsuarioPorId( Long idUsuario ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        return usuarioSispatServicoLocal.buscarPorId( idUsuario );
    }

    @Override
    public List<UsuarioSispat> buscarUsuarioSispatEntity( ApoioBuscasDto apoioBuscasDto ) throws NegocioException {
        // Entity-returning counterpart of buscarUsuariosSispat; only NegocioException is declared.
        return usuarioSispatServicoLocal.buscarUsuarioSispatEntity( apoioBuscasDto );
    }

    @Override
    public void excluirUsuarioSispat( UsuarioSispatDto usuarioSispatDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        usuarioSispatServicoLocal.excluir( usuarioSispatDto );
    }

    // -----------------------------------------------------------------------------------
    // Unidade Externa

    @Override
    public void alterar( UnidadeExternaDto unidadeExternaDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // The only method in this class named plain alterar; it belongs to the external unit
        // section.
        unidadeExternaServicoLocal.alterar( unidadeExternaDto );
    }

    @Override
    public List<UnidadeExternaDto> buscarEntidadesExternas( UnidadeExternaDto unidadeExternaDto ) throws NegocioException, SistemaException, InternalException {
        // Here the criteria come in a UnidadeExternaDto rather than an ApoioBuscasDto.
        return unidadeExternaServicoLocal.buscar( unidadeExternaDto );
    }

    @Override
    public void cadastrarUnidadeExterna( UnidadeExternaDto unidadeExternaDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        unidadeExternaServicoLocal.cadastrar( unidadeExternaDto );
    }

    @Override
    public void desativarVinculo( UnidadeExternaDto unidadeExternaDto ) throws NegocioException, InternalException, SistemaException {
        // desativarVinculo and vincular below take the same DTO type, and neither declares
        // PassaportInvalidoException.
        unidadeExternaServicoLocal.desativarVinculo( unidadeExternaDto );
    }

    @Override
    public void vincular( UnidadeExternaDto unidadeExternaDto ) throws NegocioException, InternalException, SistemaException {
        unidadeExternaServicoLocal.vincular( unidadeExternaDto );
    }

    @Override
    public List<EntidadeExternaOrgaoDto> buscarEntidadeExternaOrgaoLista( UnidadeExternaDto unidadeExternaDto ) throws InternalException, NegocioException, SistemaException {
        // List form; buscarEntidadeExternaOrgao below returns a single EntidadeExternaOrgaoDto for
        // the same input type.
        return unidadeExternaServicoLocal.buscarEntidadeExternaOrgaoLista( unidadeExternaDto );
    }

    @Override
    public EntidadeExternaOrgaoDto buscarEntidadeExternaOrgao( UnidadeExternaDto unidadeExternaDto ) throws InternalException, NegocioException, SistemaException {
        return unidadeExternaServicoLocal.buscarEntidadeExternaOrgao( unidadeExternaDto );
    }

    @Override
    public List<UnidadeExternaDto> buscarUnidadesExternaParaDoacao( ApoioBuscasDto apoioBuscasDto ) throws InternalException, NegocioException, SistemaException {
        // Uses its own service method, buscarUnidadesExternaParaDoacao, rather than the generic
        // buscar above.
        return unidadeExternaServicoLocal.buscarUnidadesExternaParaDoacao( apoioBuscasDto );
    }

    //Finalidade: Unidades Externas por Entidade Administrativa Movimantada
    @Override
    public List<UnidadeExterna> buscarUnidadesExternaMovimentadaPor( EntidadeAdministrativa entidadeAdministrativa ) throws NoResultException {
        // NoResultException is a runtime JPA exception, so listing it in the throws clause does
        // not force callers to catch it.
        return unidadeExternaServicoLocal.buscarUnidadesExternaMovimentadaPor( entidadeAdministrativa );
    }

    //Finalidade, Busca por nome qualquer unidade externa sem filtro
    @Override
    public List<UnidadeExternaDto> buscarUnidadesExternaByParameter( ApoioBuscasDto apoioBuscasDto ) throws NoResultException, NegocioException {
        // Declares the unchecked NoResultException, like the method above, alongside the checked
        // NegocioException.
        return unidadeExternaServicoLocal.buscarUnidadesExternaByParameter( apoioBuscasDto );
    }

    @Override
    public void excluirUnidadeExterna( UnidadeExternaDto unidadeExternaDto ) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        // Returns nothing; deletion rules live in the external unit service.
        unidadeExternaServicoLocal.excluir( unidadeExternaDto );
    }

    // -----------------------------------------------------------------------------------
    // Moeda

    @Override
    public MoedaDto cadastrarMoeda( MoedaDto moedaDto ) throws Exception {
        // Declared to throw Exception, so callers must handle that broad type.
        return moedaServico.cadastrar( moedaDto );
    }

    @Override
    public MoedaDto alterarMoeda( MoedaDto moedaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        return moedaServico.alterar( moedaDto );
    }

    @Override
    public List<MoedaDto> buscarMoedas( ApoioBuscasDto apoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        return moedaServico.buscar( apoioBuscasDto );
    }

    @Override
    public List<Moeda> buscarMoedasEntity() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Takes no criteria and returns Moeda entities, while buscarMoedas above returns DTOs
        // filtered by criteria.
        return moedaServico.buscarEntity();
    }

    @Override
    public void excluirMoeda( MoedaDto moedaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Returns nothing; failure shows up only as an exception.
        moedaServico.excluir( moedaDto );
    }

    @Override
    public List<RecebimentoDto> buscarRecebimentos( RecebimentoApoioBuscasDto recebimentoApoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Receipt search is routed to the service's buscarParaCompra, not to a generic buscar.
        return recebimentoServico.buscarParaCompra( recebimentoApoioBuscasDto );
    }

    // -----------------------------------------------------------------------------------
    // Material

    @Override
    public Material selecionarMaterial( Long idMaterial ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Returns the Material entity for the given id, not a DTO.
        return materialServico.selecionar( idMaterial );
    }

    public List<MaterialDto> buscarMateriais( MaterialDto materialDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // No @Override. The criteria travel in a MaterialDto, and the result is a list of
        // MaterialDto.
        return materialServico.buscar( materialDto );
    }

    @Override
    public List<Material> buscarMateriaisEntitys( ApoioBuscasDto apoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Entity counterpart of buscarMateriais, taking ApoioBuscasDto criteria.
        return materialServico.buscarEntidades( apoioBuscasDto );
    }

    // -----------------------------------------------------------------------------------
    // EntidadeAdministrativa

    @Override
    public void cadastrarEntidadeAdministrativa( EntidadeAdministrativaDto entidadeAdministrativaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Both cadastrarEntidadeAdministrativa and implantarEntidadeAdministrativa below reach the
        // same service method, cadastrar, so they run identical service logic.
        entidadeAdministrativaServico.cadastrar( entidadeAdministrativaDto );
    }

    @Override
    public void implantarEntidadeAdministrativa( EntidadeAdministrativaDto entidadeAdministrativaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Same cadastrar call as the method above.
        entidadeAdministrativaServico.cadastrar( entidadeAdministrativaDto );
    }

    @Override
    public EntidadeAdministrativaDto alterarEntidadeAdministrativa( EntidadeAdministrativaDto entidadeAdministrativaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Returns whatever the service's alterar produces for the entity DTO.
        return entidadeAdministrativaServico.alterar( entidadeAdministrativaDto );
    }

    @Override
    public List<EntidadeAdministrativaDto> buscarEntidadeAdministrativas( EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        return entidadeAdministrativaServico.buscar( entidadeAdministrativaBuscasDto );
    }

    // Método para buscar todas as entidades administrativas e ativas.
    @Override
    public List<EntidadeAdministrativa> buscarTodasEntidadeAdministrativasParaCombos( EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Returns EntidadeAdministrativa entities, not DTOs, using the service's
        // buscarTodasParaCombos.
        return entidadeAdministrativaServico.buscarTodasParaCombos( entidadeAdministrativaBuscasDto );
    }

    @Override
    public List<EntidadeAdministrativa> buscarEntidadeAdministrativasSemUsuarioParaCombos( EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Reaches buscarParaCombosSemUsuario with the same criteria type as the method above.
        return entidadeAdministrativaServico.buscarParaCombosSemUsuario( entidadeAdministrativaBuscasDto );
    }

    public EntidadeAdministrativa buscarEntidadeAdministrativaPorUsuarioSispat( Long id_usuarioSispat ) {
        // No @Override and no throws clause; the Long user id is forwarded unchanged and the
        // entity is returned.
        return entidadeAdministrativaServico.buscarEntidadeAdministrativaPorUsuarioSispat( id_usuarioSispat );
    }

    public EntidadeAdministrativa buscarEntidadeAdministrativa( Long id ) {
        // No @Override and no throws clause; looks up the entity by its Long id through the
        // service.
        return entidadeAdministrativaServico.buscarEntidadeAdministrativa( id );
    }

    @Override
    public void excluirEntidadeAdministrativa( EntidadeAdministrativaDto entidadeAdministrativaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        entidadeAdministrativaServico.excluir( entidadeAdministrativaDto );
    }

    @Override
    public List<Municipio> buscarTodosMunicipios( Long id_EntidadeAdministrativa ) {
        // Sits among the administrative-entity methods but is served by the location-unit service,
        // keyed by the entity's Long id.
        return unidadeLocalizacaoServicoLocal.buscarTodosMunicipios( id_EntidadeAdministrativa );
    }

    /**
     * Only writes a fixed info message; it releases nothing itself.
     */
    @Remove
    public void destroy() {
        log.info( "Bean CadastroFacadeBean destruido." );
    }

    public void selecionarLocal() {
        // Writes one info line naming the local view; it changes no state and calls no service.
        log.info( "--------> Facade TabelaApoioLocal selecionada" );
    }

    public void selecionarRemote() {
        // Writes one info line naming the remote view; like selecionarLocal, it has no other
        // effect.
        log.info( "--------> Facade TabelaApoioRemote selecionada" );
    }

}
