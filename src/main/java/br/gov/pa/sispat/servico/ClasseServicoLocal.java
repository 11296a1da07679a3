/*
 * The local view of the Classe service. It offers a paginated search with a separate count, a full
 * search, and group lookups that return either DTOs or entities. It also has three
 * depreciation-rate overloads: one DTO, one DTO's rate applied to the checked entries of a list,
 * and an explicit Double applied to checked entries. The remaining methods link an accounting
 * account to many classes or to one, and remove links singly or as a list. Only the update and
 * link methods declare PassaportInvalidoException, because only they resolve the session user from
 * a passport.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.GrupoDto;
import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ClasseServicoLocal { 
	 
	/**
	 * Counts matches for the same filter that buscarPaginado pages through.
	 */
	public int countBuscarPaginado(GrupoClasseBuscasDto grupoClasseDto) throws SistemaException, InternalException, NegocioException;
	
	public List<ClasseDto> buscarPaginado(GrupoClasseBuscasDto grupoClasseDto) throws SistemaException, InternalException, NegocioException;
	
	public List<ClasseDto> buscar(GrupoClasseBuscasDto grupoClasseDto) throws SistemaException, InternalException, NegocioException; 

	public List<ClasseDto> buscarClassePorGrupo(GrupoDto grupoDto) throws SistemaException, InternalException, NegocioException;
	
	/**
	 * Takes the group id directly and returns entities instead of DTOs.
	 */
	public List<Classe> buscarClassePorGrupo(Integer idGrupo) throws SistemaException, InternalException, NegocioException;
	
	public void atualizarTaxaDepreciacao(ClasseDto classeDto) throws SistemaException, InternalException, NegocioException, PassaportInvalidoException;
	
	/**
	 * The rate is read from classeDto and written into each checked entry of classesDto before
	 * validation.
	 */
	public void atualizarTaxaDepreciacao(ClasseDto classeDto, List<ClasseDto> classesDto) throws SistemaException, InternalException, NegocioException, PassaportInvalidoException;
	
	public void atualizarTaxaDepreciacao(Double taxaDepreciacao, List<ClasseDto> classesDto) throws SistemaException, InternalException, NegocioException, PassaportInvalidoException;
	
	/**
	 * Returns the same list it receives, with each entry's contaContabil set to the linked
	 * account.
	 */
	public List<ClasseDto> vincularContaContabil(List<ClasseDto> classesDto, ContaContabilDto contaContabilDto) throws SistemaException, InternalException, NegocioException, PassaportInvalidoException;

	public void vincularContaContabil(ClasseDto classeDto, ContaContabilDto contaContabilDto) throws SistemaException, InternalException, NegocioException, PassaportInvalidoException;
	
	public void desvincularContaContabil(ContaContabilClasseDto contaContabilClasseDto) throws SistemaException, InternalException, NegocioException;
	
	public void desvincularTodasClasses(List<ContaContabilClasseDto> contaContabilClasseDtoList) throws SistemaException, InternalException, NegocioException;
	
}
