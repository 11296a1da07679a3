/*
 * Read-only search service over RegistroView records. Most methods run the same steps in order:
 * resolve the session user from the passport in the filter, validate the filter through a
 * RegistroViewBusiness built with that user, then run the matching RegistroView DAO query and
 * return its entities without conversion. The order matters because usuarioSessao is read straight
 * after buscarUsuarioSessao and feeds the validator or the filter. countBuscarPaginado and
 * buscarPaginado run the same validation, so a page count and its pages come from the same checked
 * filter.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.RegistroViewBusiness;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class RegistroViewServicoBean extends AbstractSispatServico implements RegistroViewServicoLocal {

    
	/**
	 * Returns null, so this bean supplies no TipoHerancaRegistro.
	 */
	public TipoHerancaRegistro getHerancaRegistro() {
		return null;
	}

   public List<RegistroView> buscar(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        buscarUsuarioSessao(buscasDto.getPassaporte());
        // A new validator is built on each call from the filter and the user just loaded, and it
        // runs before the query; if it throws, no query is made.
        new RegistroViewBusiness(buscasDto, usuarioSessao).validarBuscas();
        List<RegistroView> registrosLista = getFactoryDao().getRegistroViewDao().findByParameters(buscasDto);
        return registrosLista;
	}
   
   public List<RegistroView> buscarPorTipoOrigem(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
       buscarUsuarioSessao(buscasDto.getPassaporte());
       new RegistroViewBusiness(buscasDto, usuarioSessao).validarBuscasTipoOrigem();
       List<RegistroView> registrosLista = getFactoryDao().getRegistroViewDao().findByParameters(buscasDto);
       return registrosLista;
   }
   
   public List<RegistroView> buscarParaOcorrencias(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
       buscarUsuarioSessao(buscasDto.getPassaporte());
       new RegistroViewBusiness(buscasDto, usuarioSessao).validarBuscasParaOcorrencias();
       // Set after validation, so the validator sees the flag as the caller sent it, while the DAO
       // query always receives filtrarTipo as true.
       buscasDto.setFiltrarTipo(true);
       List<RegistroView> registrosLista = getFactoryDao().getRegistroViewDao().findByParameters(buscasDto);
       return registrosLista;
   }

   /**
    * Same steps and validation as buscarPorUltimaLocalizacao below; of the two, only
    * buscarPorUltimaLocalizacao is declared in RegistroViewServicoLocal.
    */
   public List<RegistroView> buscarPorUnidadeLocalizacao(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
       buscarUsuarioSessao(buscasDto.getPassaporte());
       new RegistroViewBusiness(buscasDto, usuarioSessao).validarBuscasUltimaUnidadeLocalizacao();
       List<RegistroView> registrosLista = getFactoryDao().getRegistroViewDao().findByParameters(buscasDto);
       return registrosLista;
   }
   
   public List<RegistroView> buscarPorUltimaLocalizacao(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
	   buscarUsuarioSessao(buscasDto.getPassaporte());
	   new RegistroViewBusiness(buscasDto, usuarioSessao).validarBuscasUltimaUnidadeLocalizacao();
	   List<RegistroView> registrosLista = getFactoryDao().getRegistroViewDao().findByParameters(buscasDto);
	   return registrosLista;
   }

   /**
    * Skips the passport lookup and validation and goes straight to the DAO by id.
    */
   public RegistroView selecionar(Long id) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
       return getFactoryDao().getRegistroViewDao().findById(id);
   }
   
    public List<RegistroView> buscarPatrimoniosDisponiveisParaLeilao(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        buscarUsuarioSessao(buscasDto.getPassaporte());
        // No RegistroViewBusiness validation here; the entidade is forced to the session user's,
        // replacing any value the caller set, and a dedicated leilao query is used instead of
        // findByParameters.
        buscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
        List<RegistroView> lista = getFactoryDao().getRegistroViewDao().findDisponiveisParaLeilao(buscasDto);
        return lista;
    }
    
    /**
     * Counts with countByParameters after the same validarBuscas check that buscarPaginado uses,
     * so for the same filter the total and the pages rest on the same validated criteria.
     */
    public int countBuscarPaginado(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        buscarUsuarioSessao(buscasDto.getPassaporte());
        new RegistroViewBusiness(buscasDto, usuarioSessao).validarBuscas();
        return getFactoryDao().getRegistroViewDao().countByParameters(buscasDto);
    }

    public List<RegistroView> buscarPaginado(RegistroViewBuscasDto buscasDto)throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        buscarUsuarioSessao(buscasDto.getPassaporte());
        new RegistroViewBusiness(buscasDto, usuarioSessao).validarBuscas();
        return getFactoryDao().getRegistroViewDao().findByParametersPaginated(buscasDto);
    }
}
