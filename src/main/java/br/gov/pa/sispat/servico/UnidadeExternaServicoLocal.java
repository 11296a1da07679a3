package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.EntidadeExternaOrgaoDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;
import javax.persistence.NoResultException;

@Local
public interface UnidadeExternaServicoLocal {

	public void cadastrar(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException, PassaportInvalidoException;

	public UnidadeExternaDto alterar(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException, PassaportInvalidoException;

	public void excluir(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException, PassaportInvalidoException;

	public List<UnidadeExternaDto> buscar(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException;

	public void vincular(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException;

	public void desativarVinculo(UnidadeExternaDto unidadeExternaDto) throws NegocioException, InternalException, SistemaException;

	// BUSCA ENTIDADEEXTERNA E ORGAO
	public List<EntidadeExternaOrgaoDto> buscarEntidadeExternaOrgaoLista(UnidadeExternaDto unidadeExternaDto) throws InternalException, NegocioException, SistemaException;

	public EntidadeExternaOrgaoDto buscarEntidadeExternaOrgao(UnidadeExternaDto unidadeExternaDto) throws InternalException, NegocioException, SistemaException;

	
	/**
	 * Método responsável por retornar uma lista de unidades externas para
	 * <code> Doação </code> de acordo com a entidade administrativa.
	 * Esta lista possui um filtro para retornar sempre as unidades externas filantrópicas.
	 * 
	 * @param apoioBuscasDto
	 * @return a lista de unidades externas para doação
	 * @throws InternalException
	 * @throws NegocioException
	 * @throws SistemaException
	 */
	public List<UnidadeExternaDto> buscarUnidadesExternaParaDoacao(ApoioBuscasDto apoioBuscasDto) throws InternalException, NegocioException, SistemaException;

	/**
	 * Método responsável por retornar uma lista de unidades externas
	 * movimentadas pela entidade administrativa passada como parametro.
	 * 
	 * @param entidadeAdministrativa
	 * @return a lista de unidade externa
	 */
	public List<UnidadeExterna> buscarUnidadesExternaMovimentadaPor(EntidadeAdministrativa entidadeAdministrativa) throws NoResultException;

	public List<UnidadeExternaDto> buscarUnidadesExternaByParameter(ApoioBuscasDto apoioBuscasDto) throws NoResultException, NegocioException;

}
