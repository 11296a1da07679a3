package br.gov.pa.sispat.facade;

import br.gov.pa.sispat.dto.ArrematanteDto;
import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LeiloeiroDto;
import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.servico.LeilaoServicoLocal;
import br.gov.pa.sispat.servico.LoteMaterialServicoLocal;
import br.gov.pa.sispat.servico.LoteVeiculoServicoLocal;
import br.gov.pa.sispat.servico.ParticipanteLeilaoServicoLocal;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

/**
 * Facade for auctions, their material and vehicle lots, and participants. Each method is a single
 * delegation with no checks of its own. With no transaction attribute, each method runs under the
 * container default REQUIRED, starting or joining a transaction. No JNDI binding is set here, so
 * the container's default name applies.
 */
@Stateless
public class LeilaoFacadeBean implements LeilaoFacadeLocal, LeilaoFacadeRemote{

	/**
	 * Handles the auction itself: registration, search, lot numbering, lot-list loading and the
	 * report queries.
	 */
	@EJB
	private LeilaoServicoLocal leilaoServico;
	
	/**
	 * Material and vehicle lots go through separate services with parallel operations. A change to
	 * lot handling usually has to be made on both paths.
	 */
	@EJB
	private LoteMaterialServicoLocal loteMaterialServico;
	
	@EJB
	private LoteVeiculoServicoLocal loteVeiculoServico;
	
	/**
	 * One service serves both arrematantes and leiloeiros through overloaded cadastrar, alterar
	 * and excluir methods.
	 */
	@EJB
	private ParticipanteLeilaoServicoLocal participanteLeilaoServico;
	
	/**
	 * Cadastra um novo leilão
	 * @param leilaoDto Dto com as informações do leilão
	 * @return LeilaoDto com as informações do leilão cadastrado
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LeilaoDto cadastrarLeilao(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return leilaoServico.cadastrar(leilaoDto);
	}
	
	/**
	 * Altera um leilão
	 * @param leilaoDto Dto com as informações do leilão
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void alterarLeilao(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		leilaoServico.alterar(leilaoDto);
	}
	
	/**
	 * Busca um leilão
	 * @param buscasDto Dto com as informações de busca
	 * @return LeilaoDto com as informações do leilão
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LeilaoDto selecionarLeilao(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Returns a single auction for the search criteria. Searches that yield a list go through
		// buscarLeiloes.
		return leilaoServico.selecionar(buscasDto);
	}
	
	/**
	 * Carrega as listas de lotes do leilão
	 * @param leilaoDto Dto com as informações do leilão
	 * @return LeilaoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LeilaoDto carregarListasDeLotesLeilao(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Lot lists are not filled by selecionarLeilao. Callers that need them make this extra
		// call and use the DTO it returns.
		return leilaoServico.carregarListas(leilaoDto);
	}
	
	/**
	 * Numera os lotes do Leilão
	 * @param leilaoDtoAlteracao DTO com as informações do leilão
	 * @return LeilaoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LeilaoDto numerarLotes(LeilaoDto leilaoDtoAlteracao) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Numbering is done by the service on the given auction, and the returned DTO carries the
		// result.
		return leilaoServico.numerarLotes(leilaoDtoAlteracao);
	}
	
	/**
	 * Verifica se a inclusão de um novo leilão é autorizada
	 * @return boolean
	 * @see SistemaException
	 * @see InternalException
	 */
	public boolean autorizarInclusaoNovoLeilao() throws SistemaException, InternalException{
		// Takes no passaport or criteria and declares no NegocioException or
		// PassaportInvalidoException, so only SistemaException and InternalException can reach the
		// caller.
		return leilaoServico.autorizarInclusaoNovo();
	}
	
	/**
	 * Busca a lista de leilões
	 * @param buscasDto DTO com as informações de busca
	 * @return List(LeilaoDto)
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public List<LeilaoDto> buscarLeiloes(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		return leilaoServico.buscar(buscasDto);
	}
	
	/**
	 * Exclui um leilão
	 * @param leilaoDto DTO com as informações do leilão
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void excluirLeilao(LeilaoDto leilaoDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		// Only the auction itself is passed on. Lot lists are removed through
		// excluirListaLotesMaterialDoLeilao and excluirListaLotesVeiculoDoLeilao, which this
		// method never calls, so their order is up to the caller.
		leilaoServico.excluir(leilaoDto);
	}
	
	/**
	 * Cadastra um novo lote de material
	 * @param loteMaterialDto DTO com as informações do lote de material
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteMaterialDto cadastrarLoteMaterial(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		return loteMaterialServico.cadastrar(loteMaterialDto);
	}
	
	/**
	 * Altera um lote de material
	 * @param loteMaterialDto DTO com as informações do lote de material
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteMaterialDto alterarLoteMaterial(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return loteMaterialServico.alterar(loteMaterialDto);
	}
	
	/**
	 * Arremata um lote de material
	 * @param loteMaterialDto DTO com as informações do lote de material
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteMaterialDto arrematarLoteMaterial(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Arremate has its own entry points apart from alterarLoteMaterial: record, change and
		// remove. Each returns the lot as the service hands it back.
		return loteMaterialServico.arrematar(loteMaterialDto);
	}
	
	/**
	 * Altera o arremate a um Lote de Material
	 * @param loteMaterialDto DTO com as informações do lote de material
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteMaterialDto alterarArremateLoteMaterial(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return loteMaterialServico.alterarArremate(loteMaterialDto);
	}
	
	/**
	 * Remove os dados do arremate de um lote de material
	 * @param loteMaterialDto DTO com as informações do lote de material
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteMaterialDto removerArremateLoteMaterial(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Undoes an arremate through the service. The lot itself stays and is deleted only through
		// excluirLoteMaterial.
		return loteMaterialServico.removerArremate(loteMaterialDto);
	}
	
	/**
	 * Busca um lote de material
	 * @param idLote ID do lote a ser pesquisado
	 * @return LoteMaterialDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteMaterialDto selecionarLoteMaterial(Long idLote) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// The id goes to the service as is, and any null or unknown id is left to it.
		return loteMaterialServico.selecionar(idLote);
	}
	
	/**
	 * Busca uma lista de lotes de material de acordo com as informações de busca
	 * @param leilaoBuscasDto Informações de busca
	 * @return Lista de LoteMaterialDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public List<LoteMaterialDto> buscarLoteMateriais(LeilaoBuscasDto leilaoBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Uses the same LeilaoBuscasDto type as the auction and participant searches. Which fields
		// matter is decided by the service.
		return loteMaterialServico.buscar(leilaoBuscasDto);
	}
	
	/**
	 * Exclui um lote de material
	 * @param loteMaterialDto Informações do lote de material
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void excluirLoteMaterial(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		loteMaterialServico.excluir(loteMaterialDto);
	}

	/**
	 * Exclui a lista de Lotes de Material de um Leilão
	 * @param leilaoDto Informações do leilão e dos lotes de material
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void excluirListaLotesMaterialDoLeilao(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// Works from the lots listed on the auction DTO, and only for material lots. Vehicle lots
		// of the same auction need excluirListaLotesVeiculoDoLeilao.
		loteMaterialServico.excluirLista(leilaoDto);
	}
	
	/**
	 * Cadastra um novo lote de veículos
	 * @param loteVeiculoDto Informações do lote de veículos
	 * @return LoteVeiculoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteVeiculoDto cadastrarLoteVeiculo(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		return loteVeiculoServico.cadastrar(loteVeiculoDto);
	}
	
	/**
	 * Altera um lote de veículos
	 * @param loteVeiculoDto Informações do lote de veículos
	 * @return LoteVeiculoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteVeiculoDto alterarLoteVeiculo(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return loteVeiculoServico.alterar(loteVeiculoDto);
	}
	
	/**
	 * Arremata um lote de veículos
	 * @param loteVeiculoDto Informações do lote de veículos
	 * @return LoteVeiculoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteVeiculoDto arrematarLoteVeiculo(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Mirrors arrematarLoteMaterial for vehicles. Both lot kinds must keep the same arremate
		// rules, since they share no code here.
		return loteVeiculoServico.arrematar(loteVeiculoDto);
	}
	
	/**
	 * Altera o arremate de um lote de veículos
	 * @param loteVeiculoDto Informações do lote de veículos
	 * @return LoteVeiculoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteVeiculoDto alterarArremateLoteVeiculo(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return loteVeiculoServico.alterarArremate(loteVeiculoDto);
	}
	
	/**
	 * Remove o arremate de um lote de veículos
	 * @param loteVeiculoDto Informações do lote de veículos
	 * @return LoteVeiculoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteVeiculoDto removerArremateLoteVeiculo(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Clears the arremate only, and the vehicle lot remains until excluirLoteVeiculo.
		return loteVeiculoServico.removerArremate(loteVeiculoDto);
	}
	
	/**
	 * Seleciona um lote de veículos específico
	 * @param idLote ID do lote de veículos a ser consultado
	 * @return LoteVeiculoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LoteVeiculoDto selecionarLoteVeiculo(Long idLote) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return loteVeiculoServico.selecionar(idLote);
	}
	
	/**
	 * Busca uma lista de lotes de veículos
	 * @param leilaoBuscasDto Informações de busca
	 * @return Lista de LoteVeiculoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public List<LoteVeiculoDto> buscarLoteVeiculos(LeilaoBuscasDto leilaoBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return loteVeiculoServico.buscar(leilaoBuscasDto);
	}
	
	/**
	 * Exclui um lote de veículos
	 * @param loteVeiculoDto Informações do lote de veículo
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void excluirLoteVeiculo(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		loteVeiculoServico.excluir(loteVeiculoDto);
	}
	
	/**
	 * Exclui uma lista de lotes de veículos de um leilão
	 * @param leilaoDto Informações do leilão
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void excluirListaLotesVeiculoDoLeilao(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// Vehicle counterpart of excluirListaLotesMaterialDoLeilao, working from the lots on the
		// given auction DTO.
		loteVeiculoServico.excluirLista(leilaoDto);
	}

	/**
	 * Cadastra um arrematante
	 * @param arrematanteDto Informações do arrematante
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void cadastrarArrematante(ArrematanteDto arrematanteDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		// Java picks the cadastrar overload from the static type ArrematanteDto at compile time.
		// If the parameter type is widened, the overload called may change.
		participanteLeilaoServico.cadastrar(arrematanteDto);
	}

	/**
	 * Altera um arrematante
	 * @param arrematanteDto Informações do arrematante
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void alterarArrematante(ArrematanteDto arrematanteDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		participanteLeilaoServico.alterar(arrematanteDto);
	}
	
	/**
	 * Busca uma lista de arrematantes
	 * @param buscasDto Informações de busca
	 * @return List(ArrematanteDto)
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public List<ArrematanteDto> buscarArrematantes(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Arrematantes and leiloeiros have separate search methods, unlike cadastrar, alterar and
		// excluir, which are overloaded.
		return participanteLeilaoServico.buscarArrematantes(buscasDto);
	}
	
	/**
	 * Exclui um arrematante
	 * @param arrematanteDto Informações do arrematante
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void excluirArrematante(ArrematanteDto arrematanteDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		// The overload is chosen by the ArrematanteDto parameter type, as in cadastrarArrematante.
		participanteLeilaoServico.excluir(arrematanteDto);
	}
	
	/**
	 * Cadastra um leiloeiro
	 * @param leiloeiroDto Informações do leiloeiro
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void cadastrarLeiloeiro(LeiloeiroDto leiloeiroDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		// Resolves to the LeiloeiroDto overload of the same service method used for arrematantes.
		participanteLeilaoServico.cadastrar(leiloeiroDto);
	}
	
	/**
	 * Altera o leiloeiro
	 * @param leiloeiroDto Informações do leiloeiro
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void alterarLeiloeiro(LeiloeiroDto leiloeiroDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		participanteLeilaoServico.alterar(leiloeiroDto);
	}
	
	/**
	 * Busca uma lista de leiloeiros
	 * @param buscasDto Informações de busca
	 * @return List(LeiloeiroDto)
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public List<LeiloeiroDto> buscarLeiloeiros(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return participanteLeilaoServico.buscarLeiloeiros(buscasDto);
	}

	/**
	 * Exclui um leiloeiro
	 * @param leiloeiroDto Informações do leiloeiro
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public void excluirLeiloeiro(LeiloeiroDto leiloeiroDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
		participanteLeilaoServico.excluir(leiloeiroDto);
	}
	
	/**
	 * Busca um leilão para o Edital do Leilão
	 * @param buscasDto Informações de busca
	 * @return LeilaoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LeilaoDto buscarLeilaoParaEditalLeilao(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Delegates to imprimirEditalLeilao, so the service method name differs from this facade
		// method's name.
		return leilaoServico.imprimirEditalLeilao(buscasDto);
	}
	
	/**
	 * Busca um leilão para a relação de bens arrematados
	 * @param buscasDto Informações de busca
	 * @return LeilaoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LeilaoDto buscarLeilaoParaRelacaoBensArrematados(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		// Each report below has its own service query. A change to one report does not reach the
		// others.
		return leilaoServico.buscarLeilaoParaRelacaoBensArrematados(buscasDto);
	}
	
	/**
	 * Busca um leilão para a relação de bens ofertados
	 * @param buscasDto Informações de busca
	 * @return LeilaoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LeilaoDto buscarLeilaoParaRelacaoBensOfertados(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return leilaoServico.buscarLeilaoParaRelacaoBensOfertados(buscasDto);
	}
	
	/**
	 * Busca um leilão para a declaração de venda de veículo
	 * @param buscasDto Informações de busca
	 * @return LeilaoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LeilaoDto buscarLeilaoParaDeclaracaoVendaVeiculo(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return leilaoServico.buscarLeilaoParaDeclaracaoVendaVeiculo(buscasDto);
	}
	
	/**
	 * Busca um leilão para o demonstrativo de venda de veículo
	 * @param buscasDto Informações de busca
	 * @return LeilaoDto
	 * @see PassaportInvalidoException
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 */
	public LeilaoDto buscarLeilaoParaDemonstrativoVendaVeiculo(LeilaoBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		return leilaoServico.buscarLeilaoParaDemonstrativoVendaVeiculo(buscasDto);
	}

	
}
