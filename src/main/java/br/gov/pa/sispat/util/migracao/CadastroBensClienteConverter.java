/*
 * Maps the flat migration record CadastroBensClienteDto onto three acquisition DTOs: purchase, own
 * production and donation. Each single converter creates the target, copies the shared asset
 * fields into the object from getBem(), wraps the material and currency ids in new Material and
 * Moeda instances, and links the counterpart by id only. The list forms apply the single converter
 * to each element in order. Fields such as valorContabil, valorResidual, dataAquisicaoGeral and
 * entidadeAdministrativa are not copied by any converter.
 */
package br.gov.pa.sispat.util.migracao;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.dto.DocumentoDto;
import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.Moeda;

import java.util.ArrayList;
import java.util.List;

public class CadastroBensClienteConverter {

	/**
	 * Método que converte CadastroBensClienteDto para CompraDto
	 * 
	 */
	public static CompraDto getCompraDto(CadastroBensClienteDto cadastro) {
		
		CompraDto dto = new CompraDto();
		
		// getBem() has to return a non-null object on a fresh CompraDto, since its result is
		// dereferenced below without a check.
		dto.setNumeroPatrimonio(cadastro.getNumeroPatrimonio());
		// The initial patrimony number starts equal to the record's own number; only the purchase
		// form sets it.
		dto.setNumeroPatrimonioInicial(cadastro.getNumeroPatrimonio());
		dto.setTipoIdentificacao(cadastro.getTipoIdentificacao());
		// A new Material is built from the id alone, with no lookup done here.
		dto.getBem().setMaterial(new Material(cadastro.getIdMaterial()));
		dto.getBem().setDescricaoComplementar(cadastro.getDescricaoComplementar());
		dto.getBem().setAnoFabricacao(cadastro.getAnoFabricacao());
		dto.getBem().setMoeda(new Moeda(cadastro.getIdMoeda()));
		dto.getBem().setCor(cadastro.getCor());
		dto.getBem().setDataGarantia(cadastro.getDataGarantia());
		dto.getBem().setMarca(cadastro.getMarca());
		dto.getBem().setModelo(cadastro.getModelo());
		dto.getBem().setNumeroSerie(cadastro.getNumeroSerie());
		dto.getBem().setValorOrigem(cadastro.getValorOrigem());
		dto.getBem().setNumeroChassi(cadastro.getNumeroChassi());
		dto.getBem().setRenavam(cadastro.getRenavam());
		dto.getBem().setPlaca(cadastro.getPlaca());
		
		dto.setDataAquisicao(cadastro.getDataAquisicao());
		dto.setNumeroNotaFiscal(cadastro.getNumeroNotaFiscal());
		dto.setDataNotaFiscal(cadastro.getDataNotaFiscal());
		dto.setNumeroLicitacao(cadastro.getNumeroLicitacao());
		dto.setModalidadeLicitacao(cadastro.getModalidadeLicitacao());
		dto.setNumeroEmpenho(cadastro.getNumeroEmpenho());
		dto.setDataEmpenho(cadastro.getDataEmpenho());
		
		// The supplier is a new FornecedorDto carrying only the id; the record's own fornecedorDto
		// object is not used.
		FornecedorDto f = new FornecedorDto();
		f.setId(cadastro.getIdFornecedorDto());
		dto.setFornecedorDto(f);
		
		return dto;
	}
	
	/**
	 * Método que converte CadastroBensClienteDto para ProducaoPropriaDto
	 * 
	 */
	public static ProducaoPropriaDto getProducaoPropriaDto(CadastroBensClienteDto cadastro) {
		
		// Own production copies fewer asset fields than purchase: no year, colour, warranty date,
		// brand, model or serial number, and the receipt number and date take the place of the
		// invoice, commitment and bidding data.
		ProducaoPropriaDto dto = new ProducaoPropriaDto();
		
		dto.setNumeroPatrimonio(cadastro.getNumeroPatrimonio());  
		dto.setTipoIdentificacao(cadastro.getTipoIdentificacao());  
		dto.getBem().setDescricaoComplementar(cadastro.getDescricaoComplementar());  
		dto.getBem().setValorOrigem(cadastro.getValorOrigem());  
		dto.getBem().setMaterial(new Material(cadastro.getIdMaterial()));
		dto.getBem().setMoeda(new Moeda(cadastro.getIdMoeda()));
		dto.getBem().setNumeroChassi(cadastro.getNumeroChassi());
		dto.getBem().setRenavam(cadastro.getRenavam());
		dto.getBem().setPlaca(cadastro.getPlaca());
		
		dto.setDataAquisicao(cadastro.getDataAquisicao());  
		dto.setNumeroRecibo(cadastro.getNumeroRecibo());
		dto.setDataRecibo(cadastro.getDataRecibo());
		
		FornecedorDto f = new FornecedorDto();
		f.setId(cadastro.getIdFornecedorDto());
		dto.setFornecedorDto(f);
		
		return dto;
	}
	
	/**
	 * Método que converte CadastroBensClienteDto para DoacaoDto
	 * 
	 */
	public static DoacaoDto getDoacaoDto(CadastroBensClienteDto cadastro) {

		// Here the supplier is replaced by an external unit. The DocumentoDto carries the donation
		// document's number, date and type.
		DoacaoDto dto = new DoacaoDto();
		
		dto.setNumeroPatrimonio(cadastro.getNumeroPatrimonio());
		dto.setTipoIdentificacao(cadastro.getTipoIdentificacao());
		dto.getBem().setMaterial(new Material(cadastro.getIdMaterial()));
		dto.getBem().setDescricaoComplementar(cadastro.getDescricaoComplementar());
		dto.getBem().setAnoFabricacao(cadastro.getAnoFabricacao());
		dto.getBem().setMoeda(new Moeda(cadastro.getIdMoeda()));
		dto.getBem().setCor(cadastro.getCor());
		dto.getBem().setDataGarantia(cadastro.getDataGarantia());
		dto.getBem().setMarca(cadastro.getMarca());
		dto.getBem().setModelo(cadastro.getModelo());
		dto.getBem().setNumeroSerie(cadastro.getNumeroSerie());
		dto.getBem().setValorOrigem(cadastro.getValorOrigem());
		
		dto.setDataRecebimento(cadastro.getDataRecebimento());
		dto.getBem().setNumeroChassi(cadastro.getNumeroChassi());
		dto.getBem().setRenavam(cadastro.getRenavam());
		dto.getBem().setPlaca(cadastro.getPlaca());
		// The DocumentoDto is created here before its setters are called, so the code does not
		// depend on a fresh DoacaoDto already having one.
		dto.setDocumentoDto(new DocumentoDto());
		dto.getDocumentoDto().setNumero(cadastro.getNumeroDocumentoDoacao());
		dto.getDocumentoDto().setData(cadastro.getDataDocumentoDoacao());
		dto.getDocumentoDto().setTipoDocumentoDoacaoExterna(cadastro.getTipoDcumentoDoacao());
		
		// The external unit, like the supplier in the other converters, is a new object holding
		// only the record's id.
		UnidadeExternaDto f = new UnidadeExternaDto();
		f.setId(cadastro.getIdUnidadeExterna());
		dto.setUnidadeExternaDto(f);
		
		return dto;
	}
	
	/**
	 * Método que converte uma lista de CadastroBensClienteDto para CompraDto
	 * 
	 */
	public static List<CompraDto> getCompraDtoLista(List<CadastroBensClienteDto> cadastroLista) {

		// Returns a new list in input order; an empty input gives an empty list, while a null list
		// or a null element throws NullPointerException.
		List<CompraDto> lista= new ArrayList<CompraDto>();
		
		for (CadastroBensClienteDto dto : cadastroLista) {
			lista.add(getCompraDto(dto));
		}
		
		return lista;
	}
	
	/**
	 * Método que converte uma lista de CadastroBensClienteDto para ProducaoPropriaDto
	 * 
	 */
	public static List<ProducaoPropriaDto> getProducaoPropriaDtoLista(List<CadastroBensClienteDto> cadastroLista) {

		// Same rules as getCompraDtoLista: input order is kept, and a null list or element fails.
		List<ProducaoPropriaDto> lista= new ArrayList<ProducaoPropriaDto>();
		
		for (CadastroBensClienteDto dto : cadastroLista) {
			lista.add(getProducaoPropriaDto(dto));
		}
		
		return lista;
	}
	
	/**
	 * Método que converte uma lista de CadastroBensClienteDto para DoacaoDto
	 * 
	 */
	public static List<DoacaoDto> getDoacaoDtoLista(List<CadastroBensClienteDto> cadastroLista) {

		// Same rules as getCompraDtoLista: input order is kept, and a null list or element fails.
		List<DoacaoDto> lista= new ArrayList<DoacaoDto>();
		
		for (CadastroBensClienteDto dto : cadastroLista) {
			lista.add(getDoacaoDto(dto));
		}
		
		return lista;
	}
	
}
