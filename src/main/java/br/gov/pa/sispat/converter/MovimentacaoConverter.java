/*
 * Maps Movimentacao records to MovimentacaoDto, one at a time or as a list; no method here goes
 * from DTO back to entity.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.MovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;

import java.util.ArrayList;
import java.util.List;

public final class MovimentacaoConverter {

    /**
     * The constructor takes eight values in a fixed order: id, tipo, registro, four dates, then
     * tipoTermo. Two of the dates could be swapped without a compile error, so this argument order
     * must match the DTO constructor.
     */
    public static MovimentacaoDto getMovimentacaoDto(Movimentacao movimentacao) {
	MovimentacaoDto movimentacaoDto = new MovimentacaoDto(
		movimentacao.getId(), 
		movimentacao.getTipo(), 
		movimentacao.getRegistro(), 
		movimentacao.getDataMovimentacao(), 
		movimentacao.getDataAtualizacao(),
		movimentacao.getDataRetorno(),
		movimentacao.getDataRecebimento(),
		movimentacao.getTipoTermo()
		);
	
	// The three term objects, the receiving user and the term number are set through setters
	// because the constructor does not take them.
	movimentacaoDto.setTermoDoacao(movimentacao.getTermoDoacao());
	movimentacaoDto.setTermoManutencaoReparo(movimentacao.getTermoManutencaoReparo());
	movimentacaoDto.setTermoMovimentacao(movimentacao.getTermoMovimentacao());
	movimentacaoDto.setUsuarioRecebimento(movimentacao.getUsuarioRecebimento());
	movimentacaoDto.setNumeroTermo(movimentacao.getNumeroTermo());
	
	return movimentacaoDto;
    }
    
    /**
     * Produces one DTO per movement in input order; an empty input gives an empty list.
     */
    public static List<MovimentacaoDto> getMovimentacaoDtoLista(List<Movimentacao> movimentacaoLista) {
	List<MovimentacaoDto> movimentacaoDtoLista = new ArrayList<MovimentacaoDto>();
	for (Movimentacao movimentacao : movimentacaoLista) {
	    movimentacaoDtoLista.add(getMovimentacaoDto(movimentacao));
	}
	return movimentacaoDtoLista;
    }
    
   
}
