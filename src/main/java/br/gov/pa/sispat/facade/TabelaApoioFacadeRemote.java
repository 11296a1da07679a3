/*
 * Exposes a few support-table lookups to remote EJB clients. Here arguments and results are
 * serialized and passed by value, so a client's changes to a returned UnidadeLocalizacao or
 * Material do not reach the server-side object.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Remote;

@Remote
public interface TabelaApoioFacadeRemote {
	
	public List<UnidadeLocalizacao> buscarUnidadesLocalizacaoPorEntidadeAdmin(EntidadeAdministrativa entidadeAdministrativa);
	
	/**
	 * The only lookup here that takes a login string. It returns the entity rather than the DTO
	 * given by the local selecionarUnidadeLocalizacaoDtoPorId.
	 */
	public UnidadeLocalizacao selecionarUnidadeLocalizacaoEntityPorId(Long id, String loginUsuario) throws NegocioException, PassaportInvalidoException, SistemaException, InternalException;
	
	public UnidadeLocalizacaoDto buscarUnidadePatrimonioDaEntidadeAdmin(EntidadeAdministrativa entidadeAdministrativa);
	
	public Material selecionarMaterial(Long id) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public void destroy();
	
	public void selecionarRemote();

}
