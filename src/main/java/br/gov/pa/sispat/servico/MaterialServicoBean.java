/*
 * Reads Material records. selecionar loads one entity and flags it as a vehicle when both its
 * group code and its class code appear in the ConfiguracoesCDU lists. buscar returns converted
 * DTOs, and buscarEntidades returns raw entities. No method here checks a passport or writes
 * anything.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.converter.MaterialConverter;
import br.gov.pa.sispat.dto.MaterialDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

/**
 * Classe <code>MaterialServicoBean</code> implementa serviços de negócios da entidade Material
 *
 */
@Stateless
public class MaterialServicoBean extends AbstractSispatServico implements MaterialServicoLocal {

	@Override
	public Material selecionar(Long id) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		Material material = getFactoryDao().getMaterialDao().findById(id);
		
		//Se o grupo e a classe do material forem de veículo, ativa o #isVeiculo do Material
		if (ConfiguracoesCDU.getInstance().getGruposVeiculos().contains(material.getClasse().getGrupo().getCodigo())) {
			// Reached only when the group code is listed. The flag is set only when the class code
			// also equals an entry of classesVeiculos, and this method never sets it to false.
			// Example: a class under a listed group whose code is absent from classesVeiculos
			// keeps isVeiculo as loaded.
			for (Integer codigoClasse: ConfiguracoesCDU.getInstance().getClassesVeiculos()) {
				if (material.getClasse().getCodigo().equals(codigoClasse)) {
					material.setIsVeiculo(true);
				}
			}
			
		}
		
		return material;
	}

	@Override
	public List<MaterialDto> buscar(MaterialDto materialDto) throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {
		List<Material> materialLista = getFactoryDao().getMaterialDao()
				.findByParameters(materialDto);
		return MaterialConverter.getMaterialDtoLista(materialLista);
	}
	
	@Override
	public List<Material> buscarEntidades(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// Passes the ApoioBuscasDto filters straight to the DAO, without DTO conversion or the
		// vehicle flag.
		return getFactoryDao().getMaterialDao().findByParameters(apoioBuscasDto);
	}	
}
