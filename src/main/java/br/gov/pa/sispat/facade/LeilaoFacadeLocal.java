/*
 * Declares the in-process EJB business view for auctions: the auction itself, its material lots
 * and vehicle lots, arrematante and leiloeiro records, and five queries that each return one
 * LeilaoDto. Data crosses the interface as DTOs, and searches take a LeilaoBuscasDto filter. Every
 * operation except autorizarInclusaoNovoLeilao declares the same four checked exceptions, so a
 * caller must handle all four on each call.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.sispat.dto.ArrematanteDto;
import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LeiloeiroDto;
import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface LeilaoFacadeLocal {
	
	
	/**
	 * Returns a LeilaoDto, whereas alterarLeilao returns nothing. A caller that needs the stored
	 * state after an update has to read it again, for example with selecionarLeilao.
	 */
	LeilaoDto cadastrarLeilao(LeilaoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	void alterarLeilao(LeilaoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	LeilaoDto selecionarLeilao(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Takes a LeilaoDto and hands one back. The interface does not say whether the argument is
	 * changed, so callers should work with the returned object.
	 */
	LeilaoDto carregarListasDeLotesLeilao(LeilaoDto dto)throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Same DTO-in, DTO-out shape as carregarListasDeLotesLeilao, so the returned object is the one
	 * to use.
	 */
	LeilaoDto numerarLotes(LeilaoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * This is the only operation with no argument. It is also the only one that does not declare
	 * PassaportInvalidoException or NegocioException, and its boolean is the whole answer.
	 */
	boolean autorizarInclusaoNovoLeilao() throws SistemaException, InternalException;
	
	List<LeilaoDto> buscarLeiloes(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Takes the whole LeilaoDto. Removal of the auction's material and vehicle lot lists is
	 * offered as separate operations, excluirListaLotesMaterialDoLeilao and
	 * excluirListaLotesVeiculoDoLeilao.
	 */
	void excluirLeilao(LeilaoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	

	/**
	 * Nine material lot operations start here, and the vehicle lot group below mirrors them one
	 * for one. Unlike alterarLeilao, the alterar and arrematar operations here return the DTO.
	 */
	LoteMaterialDto cadastrarLoteMaterial(LoteMaterialDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	LoteMaterialDto alterarLoteMaterial(LoteMaterialDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * arrematarLoteMaterial, alterarArremateLoteMaterial and removerArremateLoteMaterial work over
	 * the same LoteMaterialDto, and each returns the DTO for the caller to keep.
	 */
	LoteMaterialDto arrematarLoteMaterial(LoteMaterialDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	LoteMaterialDto alterarArremateLoteMaterial(LoteMaterialDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	LoteMaterialDto removerArremateLoteMaterial(LoteMaterialDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Unlike the other lot operations, it takes a bare Long id instead of a DTO or a filter.
	 */
	LoteMaterialDto selecionarLoteMaterial(Long idLoteMaterial) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	List<LoteMaterialDto> buscarLoteMateriais(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	void excluirLoteMaterial(LoteMaterialDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Takes the parent LeilaoDto rather than a lot, so it acts on the lot list of one auction.
	 */
	void excluirListaLotesMaterialDoLeilao(LeilaoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	

	/**
	 * Vehicle lot operations have the same nine shapes as the material group above, typed with
	 * LoteVeiculoDto. A signature change in one group is mirrored in the other.
	 */
	LoteVeiculoDto cadastrarLoteVeiculo(LoteVeiculoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	LoteVeiculoDto alterarLoteVeiculo(LoteVeiculoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	LoteVeiculoDto arrematarLoteVeiculo(LoteVeiculoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	LoteVeiculoDto alterarArremateLoteVeiculo(LoteVeiculoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	LoteVeiculoDto removerArremateLoteVeiculo(LoteVeiculoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	LoteVeiculoDto selecionarLoteVeiculo(Long idLoteVeiculo) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	List<LoteVeiculoDto> buscarLoteVeiculos(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	void excluirLoteVeiculo(LoteVeiculoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	void excluirListaLotesVeiculoDoLeilao(LeilaoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
		
	
	/**
	 * Arrematante and leiloeiro operations follow one pattern of four. cadastrar and alterar
	 * return nothing, buscar returns a list for a LeilaoBuscasDto filter, and excluir takes the
	 * DTO. The parameter is named doc in all eight.
	 */
	void cadastrarArrematante(ArrematanteDto doc) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	void alterarArrematante(ArrematanteDto doc) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	List<ArrematanteDto> buscarArrematantes(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	void excluirArrematante(ArrematanteDto doc) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	
	void cadastrarLeiloeiro(LeiloeiroDto doc) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	void alterarLeiloeiro(LeiloeiroDto doc) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	List<LeiloeiroDto> buscarLeiloeiros(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	void excluirLeiloeiro(LeiloeiroDto doc) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	
	/**
	 * These five queries each take a filter but return a single LeilaoDto rather than a list as
	 * buscarLeiloes does.
	 */
	LeilaoDto buscarLeilaoParaEditalLeilao(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	LeilaoDto buscarLeilaoParaRelacaoBensArrematados(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	LeilaoDto buscarLeilaoParaRelacaoBensOfertados(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	LeilaoDto buscarLeilaoParaDeclaracaoVendaVeiculo(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	LeilaoDto buscarLeilaoParaDemonstrativoVendaVeiculo(LeilaoBuscasDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
}
