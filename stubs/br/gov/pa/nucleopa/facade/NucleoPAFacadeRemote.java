/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.facade.NucleoPAFacadeRemote
 * (NucleoPA, the state registry, can't be had): the remote facade the application looks up by the
 * JNDI name of the setting servicoNucleoPa. Only the operations the application calls.
 */
package br.gov.pa.nucleopa.facade;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.dto.MunicipioDto;
import br.gov.pa.nucleopa.dto.OrgaoDto;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.nucleopa.entity.Orgao;

import java.util.List;

import javax.ejb.Remote;

/**
 * Fachada remota do NucleoPA.
 */
@Remote
public interface NucleoPAFacadeRemote {

	/**
	 * Busca fornecedores pelo número do certificado, pelo documento (CPF ou CNPJ, conforme o tipo
	 * de documento) e pelo nome da pessoa (conforme o tipo de consulta); filtros vazios não
	 * restringem a busca.
	 */
	public List<FornecedorDto> buscarFornecedores(FornecedorDto fornecedorDto);

	/**
	 * Busca um fornecedor pelo id; null quando não existe.
	 */
	public Fornecedor buscarFornecedorEntidadePorId(Integer id);

	/**
	 * Busca órgãos pela situação (ativo) do filtro; situação null busca todos.
	 */
	public List<Orgao> buscarOrgaoEntity(OrgaoDto orgaoDto);

	/**
	 * Busca municípios pelo estado do filtro; estado null busca todos.
	 */
	public List<Municipio> buscarMunicipioEntity(MunicipioDto municipioDto);

	/**
	 * Busca um município pelo id; null quando não existe.
	 */
	public Municipio buscarMunicipioPorId(Long id);

}
