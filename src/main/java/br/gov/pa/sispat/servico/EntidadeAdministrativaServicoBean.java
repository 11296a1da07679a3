/*
 * Stateless EJB service that registers, edits, searches and deletes EntidadeAdministrativa
 * records. Write operations first resolve the session user from the DTO's passport, then check the
 * request with EntidadeAdministrativaBusiness, and only then call the DAOs from getFactoryDao().
 * Registration can also create a patrimony UnidadeLocalizacao tied to the new entity, and deletion
 * removes that unit before the entity. Searches either convert results to DTOs or return the
 * entities themselves; one of them leaves out the session user's own entity.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.EntidadeAdministrativaBusiness;
import br.gov.pa.sispat.converter.EntidadeAdministrativaConverter;
import br.gov.pa.sispat.converter.UnidadeLocalizacaoConverter;
import br.gov.pa.sispat.dto.EntidadeAdministrativaDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.EntidadeAdministrativaBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.sql.DataSource;

@Stateless
public class EntidadeAdministrativaServicoBean extends AbstractSispatServico implements EntidadeAdministrativaServicoLocal {

    @Resource(mappedName = "java:/sispatDS")
    DataSource ds;
    
    /**
     * buscarUsuarioSessao is called before usuarioSessao is read by the business check. The entity
     * is created before the optional unit so the unit DTO can point at it.
     */
    public void cadastrar(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        
        //Buscar
        buscarUsuarioSessao(entidadeAdministrativaDto.getPassaporte());
        
        //Validar
        new EntidadeAdministrativaBusiness(entidadeAdministrativaDto, usuarioSessao).validarInclusao();
        
        //Converter
        EntidadeAdministrativa entidadeAdministrativa = EntidadeAdministrativaConverter.getEntidadeAdministrativa(entidadeAdministrativaDto);
        
        //DAO
        getFactoryDao().getEntidadeAdministrativaDao().create(entidadeAdministrativa);

        //Unidade de patrimonio do orgao implantado
        UnidadeLocalizacaoDto unidadePatrimonioDto = entidadeAdministrativaDto.getUnidadePatrimonioDto();
        // When a unit DTO is present, it is forced to be an active patrimony unit of this entity,
        // stamped with the current time, and it must name a responsible user whose id is looked
        // up. The created unit is then stored on the entity, and the entity is updated a second
        // time to save that link. Without a unit DTO, only the entity is created.
        if (unidadePatrimonioDto != null) {
            unidadePatrimonioDto.setEntidadeAdministrativa(entidadeAdministrativa);
            unidadePatrimonioDto.setIsUnidadePatrimonio(TipoBoleano.VERDADEIRO);
            unidadePatrimonioDto.setAtivo(Situacao.ATIVO);
            unidadePatrimonioDto.setDtAtivo(new Date());
            unidadePatrimonioDto.setUsuarioResponsavel(getFactoryDao().getUsuarioSispatDao().findById(unidadePatrimonioDto.getUsuarioResponsavelDto().getId()));
            entidadeAdministrativa.setUnidadePatrimonio(getFactoryDao().getUnidadeLocalizacaoDao().create(UnidadeLocalizacaoConverter.getUnidadeLocalizacao(unidadePatrimonioDto)));
            getFactoryDao().getEntidadeAdministrativaDao().update(entidadeAdministrativa);
        }
    }

    /**
     * Loads the stored entity by the DTO id and passes both it and the DTO to validarAlteracao, so
     * the check sees the stored and the submitted values. The converter's return value is not
     * used; update persists the loaded instance, and the result DTO is built from that instance.
     */
    public EntidadeAdministrativaDto alterar(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        
        //Buscar
        buscarUsuarioSessao(entidadeAdministrativaDto.getPassaporte());
        
        //Buscar EntidadeAdministrativa
        EntidadeAdministrativa entidadeadministrativa = getFactoryDao().getEntidadeAdministrativaDao().findById(entidadeAdministrativaDto.getId());
        
        //Validar
        new EntidadeAdministrativaBusiness(entidadeadministrativa, entidadeAdministrativaDto, usuarioSessao).validarAlteracao();
        
        //Converter
        EntidadeAdministrativaConverter.getEntidadeAdministrativaPersistido(entidadeadministrativa, entidadeAdministrativaDto);
        
        //DAO
        getFactoryDao().getEntidadeAdministrativaDao().update(entidadeadministrativa);
        
        //Converter
        return EntidadeAdministrativaConverter.getEntidadeAdministrativaDto(entidadeadministrativa);
    }

    /**
     * Runs the parameter search without resolving a session user and converts each found entity to
     * a DTO.
     */
    public List<EntidadeAdministrativaDto> buscar(EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

        //DAO
        List<EntidadeAdministrativa> entidadeadministrativaLista = getFactoryDao().getEntidadeAdministrativaDao().findByParameters(entidadeAdministrativaBuscasDto);

        //Retornar
        return EntidadeAdministrativaConverter.getEntidadeAdministrativaDtoLista(entidadeadministrativaLista);
    }

    /**
     * Same DAO query as buscar, but returns the entities as found, with no conversion and no
     * session lookup.
     */
    public List<EntidadeAdministrativa> buscarTodasParaCombos(EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        //DAO
        List<EntidadeAdministrativa> entidadeadministrativaLista = getFactoryDao().getEntidadeAdministrativaDao().findByParameters(entidadeAdministrativaBuscasDto);

        //Retornar
        return entidadeadministrativaLista;
    }

    public List<EntidadeAdministrativa> buscarParaCombosSemUsuario(EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        //Buscar
        buscarUsuarioSessao(entidadeAdministrativaBuscasDto.getPassaporte());

        //DAO
        List<EntidadeAdministrativa> entidadeadministrativaLista = getFactoryDao().getEntidadeAdministrativaDao().findByParameters(entidadeAdministrativaBuscasDto);

        // List.remove(Object) drops only the first element equal to the session user's entity. If
        // no element matches, the list is returned unchanged.
        entidadeadministrativaLista.remove(usuarioSessao.getEntidadeAdministrativa());

        //Retornar
        return entidadeadministrativaLista;
    }
    
    public EntidadeAdministrativa buscarEntidadeAdministrativaPorUsuarioSispat(Long id_usuarioSispat){
        
        EntidadeAdministrativa entidadeAdministrativa = null;
        
        // A null id short-circuits to null without touching the DAO.
        if(id_usuarioSispat != null){
            entidadeAdministrativa = getFactoryDao().getEntidadeAdministrativaDao().findByUsuarioSispat(id_usuarioSispat);
        }
        return entidadeAdministrativa;
    }
    
    public EntidadeAdministrativa buscarEntidadeAdministrativa(Long id){
        return getFactoryDao().getEntidadeAdministrativaDao().findById(id);
    }
    
    /**
     * Validation sees both the loaded entity and the request DTO before anything is removed.
     */
    public void excluir(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        
        //Buscar
        buscarUsuarioSessao(entidadeAdministrativaDto.getPassaporte());
        
        //Buscar EntidadeAdministrativa
        EntidadeAdministrativa entidadeAdministrativa = getFactoryDao().getEntidadeAdministrativaDao().findById(entidadeAdministrativaDto.getId());
        
        //Validar
        new EntidadeAdministrativaBusiness(entidadeAdministrativa, entidadeAdministrativaDto, usuarioSessao).validarExclusao();
        
        //DAO: the patrimony unit that implantar made goes with the entity
        UnidadeLocalizacao unidadePatrimonio = entidadeAdministrativa.getUnidadePatrimonio();
        // The entity's reference to its patrimony unit is cleared and saved before the unit is
        // deleted, so the entity no longer points at the unit when that row is removed. The entity
        // itself is deleted last in every case.
        if (unidadePatrimonio != null) {
            entidadeAdministrativa.setUnidadePatrimonio(null);
            getFactoryDao().getEntidadeAdministrativaDao().update(entidadeAdministrativa);
            getFactoryDao().getUnidadeLocalizacaoDao().delete(unidadePatrimonio);
        }
        getFactoryDao().getEntidadeAdministrativaDao().delete(entidadeAdministrativa);
    }
}
