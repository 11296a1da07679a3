package br.gov.pa.sispat.util.negocio;

/**
 * Role of a participant of an auction: the bidder who wins lots or the auctioneer.
 */
public enum PapelParticipanteLeilao {

	ARREMATANTE,

	LEILOEIRO;

}
