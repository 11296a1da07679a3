/*
 * Local EJB contract for material lookups, implemented by MaterialServicoBean.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.MaterialDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * Interface <code>MaterialServicoLocal</code> expõe métodos para servicos de negócios de Material
 */
@Local
public interface MaterialServicoLocal {
	
	/**
	 * Returns the entity itself, with isVeiculo possibly set, rather than a DTO.
	 */
	public Material selecionar(Long id) throws PassaportInvalidoException, NegocioException,
				SistemaException, InternalException;
	
	public List<MaterialDto> buscar(MaterialDto materialDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * A search like buscar, but it takes ApoioBuscasDto filters and returns entities rather than
	 * DTOs.
	 */
	public List<Material> buscarEntidades(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
}
