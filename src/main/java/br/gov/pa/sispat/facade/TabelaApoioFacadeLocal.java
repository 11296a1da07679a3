/*
 * Defines the local EJB contract for maintaining support tables: UnidadeLocalizacao,
 * UsuarioSispat, TipoConvenio, Grupo and Classe with their depreciation rates and ContaContabil
 * links, UnidadeExterna, Moeda, Material, recebimentos, EntidadeAdministrativa and Municipio. Most
 * tables get a cadastrar/alterar/buscar/excluir set that takes and returns DTOs. Several buscar
 * and selecionar methods instead return types from the entity package, for callers that need those
 * objects directly. Being @Local, arguments and results cross by reference. The declared
 * exceptions vary from method to method, and a few methods declare none.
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
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;
import javax.persistence.NoResultException;

@Local
public interface TabelaApoioFacadeLocal {

	/**
	 * Returns void, unlike alterarUnidadeLocalizacao, so after a create the caller sees results
	 * only through the DTO it passed in or through a later buscar or selecionar call.
	 */
	public void cadastrarUnidadeLocalizacao(UnidadeLocalizacaoDto unidadeLocalizacaoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public UnidadeLocalizacaoDto alterarUnidadeLocalizacao(UnidadeLocalizacaoDto unidadeLocalizacaoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public List<UnidadeLocalizacaoDto> buscarUnidadeLocalizacao(ApoioBuscasDto apoioBuscasDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	/**
	 * Declares no checked exceptions. TabelaApoioFacadeRemote declares the same signature, so one
	 * method body can satisfy both views.
	 */
	public List<UnidadeLocalizacao> buscarUnidadesLocalizacaoPorEntidadeAdmin(EntidadeAdministrativa entidadeAdministrativa);

	/**
	 * The remote counterpart, selecionarUnidadeLocalizacaoEntityPorId, also takes a login string
	 * and returns the entity rather than a DTO.
	 */
	public UnidadeLocalizacaoDto selecionarUnidadeLocalizacaoDtoPorId(Long id) throws NegocioException, PassaportInvalidoException, SistemaException, InternalException;

	/**
	 * Overloaded with the Long id form below. Both parameters are reference types, so a call with
	 * a bare null literal is ambiguous and will not compile without a cast.
	 */
	public UnidadeLocalizacaoDto buscarUnidadePatrimonioDaEntidadeAdmin(EntidadeAdministrativa entidadeAdministrativa);
	
	/**
	 * Only the EntidadeAdministrativa overload appears on the remote interface; this Long form is
	 * local only.
	 */
	public UnidadeLocalizacaoDto buscarUnidadePatrimonioDaEntidadeAdmin(Long id);
	
	/**
	 * Unlike most neighbours, it does not declare InternalException.
	 */
	public List<HistoricoUnidadeLocalizacaoDto> buscarHistoricosDeUnidadesLocaliazacao(ApoioBuscasDto apoioBuscasDto) throws NegocioException, PassaportInvalidoException, SistemaException;

	public void excluirUnidadeLocalizacao(UnidadeLocalizacaoDto unidadeLocalizacaoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
	/**
	 * Declares only NegocioException, and takes a DTO but returns entities.
	 */
	public List<UnidadeLocalizacao> buscarTodasAsUnidadesDestinoDoTermosDaEntidadeAdministrativa(EntidadeAdministrativaDto entidadeAdministrativaDto)  throws NegocioException ;
	
	/**
	 * Because the broad Exception is declared, callers must catch or rethrow Exception itself.
	 * Catching only the listed specific types will not compile.
	 */
	public UsuarioSispatDto cadastrarUsuarioSispat(UsuarioSispatDto usuarioSispatDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException, Exception;

	/**
	 * Same signature as cadastrarUsuarioSispat. The Gestor variant is chosen by calling this
	 * method, not by a parameter, as with alterarUsuarioSispatGestor and
	 * buscarUsuariosSispatGestor.
	 */
	public UsuarioSispatDto cadastrarUsuarioSispatGestor(UsuarioSispatDto usuarioSispatDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException, Exception;

	public UsuarioSispatDto alterarUsuarioSispat(UsuarioSispatDto usuarioSispatDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public UsuarioSispatDto alterarUsuarioSispatGestor(UsuarioSispatDto usuarioSispatDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public void desabilitarPrimeiroAcessoUsuario(UsuarioSispatDto usuarioSispatDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
	public List<UsuarioSispatDto> buscarUsuariosSispat(ApoioBuscasDto apoioBuscasDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
	public List<UsuarioSispatDto> buscarUsuariosSispatGestor(ApoioBuscasDto apoioBuscasDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
	/**
	 * Declares no InternalException, unlike buscarUsuarioPorId, which returns the UsuarioSispat
	 * entity instead of a DTO.
	 */
	public UsuarioSispatDto selecionarUsuarioParaVisualizacao(Long id) throws PassaportInvalidoException, NegocioException, SistemaException;

	public UsuarioSispat buscarUsuarioPorId(Long id) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public List<UsuarioSispat> buscarUsuarioSispatEntity(ApoioBuscasDto apoioBuscasDto) throws NegocioException;

	public void excluirUsuarioSispat(UsuarioSispatDto usuarioSispatDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	/**
	 * Unlike alterarTipoConvenio and excluirTipoConvenio, it does not declare InternalException.
	 */
	public TipoConvenioDto cadastrarTipoConvenio(TipoConvenioDto tipoConvenioDto) throws NegocioException, SistemaException, PassaportInvalidoException;
	
	public TipoConvenioDto alterarTipoConvenio(TipoConvenioDto tipoConvenioDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	/**
	 * Looks up by an Integer codigo together with a String nome, rather than by a Long id as the
	 * other selecionar methods do. It does not declare PassaportInvalidoException.
	 */
	public TipoConvenioDto selecionarTipoConvenio(Integer codigo, String nome) throws NegocioException, SistemaException, InternalException;
	
	public void excluirTipoConvenio(TipoConvenioDto tipoConvenioDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public List<TipoConvenioDto> buscarTipoConvenio(ApoioBuscasDto apoioBuscasDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
	/**
	 * Takes the same GrupoClasseBuscasDto type as buscarClassesPaginadas, so one criteria object
	 * can drive both the count and the page. The int return caps the count at Integer.MAX_VALUE.
	 */
	public int countBuscarClassesPaginadas(GrupoClasseBuscasDto grupoClasseBuscasDto) throws NegocioException, SistemaException, InternalException;

	public List<ClasseDto> buscarClassesPaginadas(GrupoClasseBuscasDto grupoClasseBuscasDto) throws NegocioException, SistemaException, InternalException;
	
	public List<ClasseDto> buscarClasses(GrupoClasseBuscasDto grupoClasseBuscasDto) throws NegocioException, SistemaException, InternalException;

	/**
	 * Overloaded with the Integer id form below, which returns Classe entities instead of
	 * ClasseDto. A bare null argument is ambiguous between the two.
	 */
	public List<ClasseDto> buscarClassesPorGrupo(GrupoDto grupoDto) throws NegocioException, SistemaException, InternalException;
	
	/**
	 * The group id here is an Integer, while unit and user ids elsewhere in this interface are
	 * Long.
	 */
	public List<Classe> buscarClassesPorGrupo(Integer id) throws NegocioException, SistemaException, InternalException;

	public void atualizarTaxaDepreciacao(ClasseDto classeDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
	/**
	 * Overload that also receives a List<ClasseDto> beside the single ClasseDto. The declared
	 * argument types alone decide which overload runs.
	 */
	public void atualizarTaxaDepreciacao(ClasseDto classeDto, List<ClasseDto> classesDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	/**
	 * There are three vincularContaContabil overloads, chosen by the first argument's type. The
	 * List<ClasseDto> form returns the list, the single ClasseDto form returns void, and the
	 * GrupoDto form returns a GrupoDto.
	 */
	public List<ClasseDto> vincularContaContabil(List<ClasseDto> classesDto, ContaContabilDto contaContabilDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
	public void vincularContaContabil(ClasseDto classeDto, ContaContabilDto contaContabilDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
	/**
	 * Neither unlink method declares PassaportInvalidoException. Both take ContaContabilClasseDto,
	 * the element type returned by buscarClassesPorContaContabilClasse, so that result can be
	 * passed straight to desvincularTodasClasses.
	 */
	public void desvincularContaContabil(ContaContabilClasseDto contaContabilClasseDto)  throws SistemaException, InternalException, NegocioException;
	
	public void desvincularTodasClasses(List<ContaContabilClasseDto> contaContabilClassesDto)  throws SistemaException, InternalException, NegocioException;

	public List<GrupoDto> buscarGrupos(GrupoClasseBuscasDto grupoClasseBuscasDto) throws NegocioException, SistemaException, InternalException;

	public List<Grupo> buscarGruposAtivos(GrupoClasseBuscasDto grupoClasseBuscasDto) throws NegocioException, SistemaException, InternalException;

	/**
	 * The rate comes first and is a boxed Double, so the signature accepts null. Putting a Double
	 * before GrupoDto keeps this overload distinct from the two ClasseDto forms.
	 */
	public GrupoDto atualizarTaxaDepreciacao(Double taxaDepreciacao, GrupoDto grupoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public GrupoDto vincularContaContabil(GrupoDto grupoDto, ContaContabilDto contaContabilDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public GrupoDto desvincularTodasContaContabeis(GrupoDto grupoDto, ContaContabilDto contaContabilDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	/**
	 * Takes no criteria and returns Grupo entities rather than DTOs.
	 */
	public List<Grupo> buscarTodosGruposNaoVeiculos() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public List<ContaContabilDto> buscarContasContabeis(ApoioBuscasDto apoioBuscasDto) throws NegocioException, SistemaException, InternalException;

	/**
	 * Declares no checked exceptions, so failures can reach the caller only as unchecked
	 * exceptions.
	 */
	public List<ContaContabilClasseDto> buscarClassesPorContaContabilClasse(ClasseDto classeDto);

	public void cadastrarUnidadeExterna(UnidadeExternaDto unidadeExternaDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	/**
	 * The names alterar, vincular and desativarVinculo are generic. Only their UnidadeExternaDto
	 * parameter ties them to external units.
	 */
	public void alterar(UnidadeExternaDto unidadeExternaDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	public List<UnidadeExternaDto> buscarEntidadesExternas(UnidadeExternaDto unidadeExternaDto) throws NegocioException, SistemaException, InternalException;

	public void vincular(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException;

	public void desativarVinculo(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException;

	public List<EntidadeExternaOrgaoDto> buscarEntidadeExternaOrgaoLista(UnidadeExternaDto unidadeExternaDto) throws InternalException, NegocioException, SistemaException;
	
	public EntidadeExternaOrgaoDto buscarEntidadeExternaOrgao(UnidadeExternaDto unidadeExternaDto) throws InternalException, NegocioException, SistemaException;
	
	public List<UnidadeExternaDto> buscarUnidadesExternaParaDoacao(ApoioBuscasDto apoioBuscasDto) throws InternalException, NegocioException, SistemaException;

	/**
	 * NoResultException from javax.persistence is unchecked, so listing it here does not force
	 * callers to catch it.
	 */
	public List<UnidadeExterna> buscarUnidadesExternaMovimentadaPor(EntidadeAdministrativa entidadeMovimentadoraLogada) throws NoResultException;

	/**
	 * Like the method above, it lists the unchecked NoResultException, but it also declares the
	 * checked NegocioException, which callers must handle.
	 */
	public List<UnidadeExternaDto> buscarUnidadesExternaByParameter(ApoioBuscasDto apoioBuscasDto) throws NoResultException, NegocioException;

	public void excluirUnidadeExterna(UnidadeExternaDto unidadeExternaDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	/**
	 * Declares the broad Exception, unlike alterarMoeda and excluirMoeda, so callers of this
	 * method must handle Exception itself.
	 */
	public MoedaDto cadastrarMoeda(MoedaDto moedaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, Exception;

	public MoedaDto alterarMoeda(MoedaDto moedaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public List<MoedaDto> buscarMoedas(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Takes no criteria and returns Moeda entities, while buscarMoedas returns filtered DTOs.
	 */
	public List<Moeda> buscarMoedasEntity() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public void excluirMoeda(MoedaDto moedaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * The only method here that searches with RecebimentoApoioBuscasDto.
	 */
	public List<RecebimentoDto> buscarRecebimentos(RecebimentoApoioBuscasDto recebimentoApoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Also declared on TabelaApoioFacadeRemote with the same signature.
	 */
	public Material selecionarMaterial(Long id) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public List<Material> buscarMateriaisEntitys(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public void cadastrarEntidadeAdministrativa(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Same parameter and exceptions as cadastrarEntidadeAdministrativa, and also returns void.
	 */
	public void implantarEntidadeAdministrativa(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public EntidadeAdministrativaDto alterarEntidadeAdministrativa(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public List<EntidadeAdministrativaDto> buscarEntidadeAdministrativas(EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Uses the same EntidadeAdministrativaBuscasDto type as buscarEntidadeAdministrativas, but
	 * returns entities instead of DTOs.
	 */
	public List<EntidadeAdministrativa> buscarTodasEntidadeAdministrativasParaCombos(EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public List<EntidadeAdministrativa> buscarEntidadeAdministrativasSemUsuarioParaCombos(EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public void excluirEntidadeAdministrativa(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Returns Municipio from the br.gov.pa.nucleopa.entity package and declares no checked
	 * exceptions.
	 */
	public List<Municipio> buscarTodosMunicipios(Long id);

	public void destroy();

	public void selecionarLocal();


}
