/*
 * Converts maintenance and repair terms between TermoManutencaoReparo and
 * TermoManutencaoReparoDto. The plain DTO method only copies fields and feeds the list method.
 * getTermoManutencaoReparoDtoParaAlteracao also derives the declaration text, the movement type
 * and one origin or destination entity from the first movement. It then builds a
 * MovimentacaoExternaDto with its RegistroDto for each external movement. Every method creates its
 * result anew, and none keeps state.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoManutencaoReparoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.pa.sispat.entity.TipoMovimentacao;

import java.util.ArrayList;
import java.util.List;

public final class TermoManutencaoReparoConverter
{

	/**
	 * Copies the form fields, without the id, onto a new entity. It also reads the first element
	 * of movimentacoesExternasDto, so that list must hold at least one item or get(0) throws.
	 */
	public static TermoManutencaoReparo getTermoManutencaoReparo(TermoManutencaoReparoDto dto)
	{
		TermoManutencaoReparo obj = new TermoManutencaoReparo();
		
		obj.setNumTermo(dto.getNumTermo());
		obj.setDtTermo(dto.getDtTermo());
		obj.setDtDevolucao(dto.getDtDevolucao());
		obj.setDtSaida(dto.getDtSaida());
		obj.setFornecedor(dto.getFornecedor());
		obj.setMovimentacoes(dto.getMovimentacoes());
			
		obj.setUsuarioCadastro(dto.getUsuarioCadastro());
		obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());
		
		dto.setData(dto.getData());
		
		if (dto.getMovimentacoesExternasDto().get(0) instanceof MovimentacaoExternaDto)
		{
			dto.setEntidadeAdminOrigem(dto.getMovimentacoesExternasDto().get(0).getEntidadeAdministrativaOrigem());
			dto.setEntidadeAdminDestino(dto.getMovimentacoesExternasDto().get(0).getEntidadeAdministrativaDestino());
		}
		
		return obj;
	}
	
	public static TermoManutencaoReparoDto getTermoManutencaoReparoDto(TermoManutencaoReparo obj)
	{
		TermoManutencaoReparoDto dto = new TermoManutencaoReparoDto();
	
		dto.setId(obj.getId());
		dto.setNumTermo(obj.getNumTermo());
		dto.setDtTermo(obj.getDtTermo());
		dto.setDtDevolucao(obj.getDtDevolucao());
		dto.setDtSaida(obj.getDtSaida());
		dto.setFornecedor(obj.getFornecedor());
		dto.setMovimentacoes(obj.getMovimentacoes());
		dto.setUsuarioCadastro(obj.getUsuarioCadastro());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
	
		return dto;
	}
	
	/**
	 * Requires at least one movement, and the first must be a MovimentacaoExterna, since it is
	 * cast without a check.
	 */
	public static TermoManutencaoReparoDto getTermoManutencaoReparoDtoParaAlteracao(TermoManutencaoReparo obj)
	{
		TermoManutencaoReparoDto dto = new TermoManutencaoReparoDto();
		
		dto.setId(obj.getId());
		dto.setNumTermo(obj.getNumTermo());
		dto.setDtTermo(obj.getDtTermo());
		dto.setDtDevolucao(obj.getDtDevolucao());
		dto.setDtSaida(obj.getDtSaida());
		dto.setFornecedor(obj.getFornecedor());
		dto.setMovimentacoes(obj.getMovimentacoes());
		dto.setUsuarioCadastro(obj.getUsuarioCadastro());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
		// The phone is always set to an empty string here and is not read from the entity.
		dto.setTelefoneEntidadeAdministrativa("");
		
		// o tipo da primeira movimentacao define a declaracao e a entidade do termo
		MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna)obj.getMovimentacoes().get(0);
		// Example: a first movement of type ManutencaoReparo gives the outgoing declaration and
		// sets only the origin entity. Any other type, not only RetornoPorManutencaoReparo, takes
		// the else branch and sets the return type and only the destination entity.
		if (movimentacaoExterna.getTipo().equals(TipoMovimentacao.ManutencaoReparo))
		{
			dto.setDeclaracao("Declaro que recebi os bens constantes neste documento para manutenção/reparo, devolvendo os no prazo estipulado.");
			dto.setTipoMovimentacao(TipoMovimentacao.ManutencaoReparo);
			dto.setEntidadeAdminOrigem(movimentacaoExterna.getEntidadeAdministrativaOrigem());
		}
		else
		{
			dto.setDeclaracao("Declaro que recebi da manutenção/reparo os bens constantes neste documento.");
			dto.setTipoMovimentacao(TipoMovimentacao.RetornoPorManutencaoReparo);
			dto.setEntidadeAdminDestino(movimentacaoExterna.getEntidadeAdministrativaDestino());
		}
	
		MovimentacaoExternaDto movimentacaoExternaDto_temp=null;
		// Movements that are not MovimentacaoExterna are skipped, so the DTO list can be shorter
		// than the movement list; the first one is already known to be external from the cast
		// above.
		dto.setMovimentacoesExternasDto(new ArrayList<MovimentacaoExternaDto>());
		for(Movimentacao movimentacao:dto.getMovimentacoes())
			{
				if (movimentacao instanceof MovimentacaoExterna)
				{
					movimentacaoExternaDto_temp = MovimentacaoExternaConverter.getMovimentacaoExternaDto((MovimentacaoExterna)movimentacao);
					movimentacaoExternaDto_temp.setRegistroDto(RegistroConverter.getRegistroDto(movimentacaoExternaDto_temp.getRegistro()));
					dto.getMovimentacoesExternasDto().add(movimentacaoExternaDto_temp);
				}
			}
		return dto;
	}
	
	/**
	 * Uses the plain conversion, so list items carry no declaration, movement type or movement
	 * DTOs.
	 */
	public static List<TermoManutencaoReparoDto> getTermoManutencaoReparoDtoLista(List<TermoManutencaoReparo> lista)
	{
		List<TermoManutencaoReparoDto> listaDto = new ArrayList<TermoManutencaoReparoDto>();

		for (TermoManutencaoReparo termomanutencaoreparo : lista) 
			listaDto.add(TermoManutencaoReparoConverter.getTermoManutencaoReparoDto(termomanutencaoreparo));
		
		return listaDto;
	}



}
