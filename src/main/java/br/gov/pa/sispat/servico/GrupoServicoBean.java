/*
 * Stateless EJB service for asset groups: searches over GrupoDao plus bulk operations that act on
 * every class of a group. Depreciation changes are delegated to the injected ClasseServicoLocal
 * after the group's classes are loaded and marked. Linking and unlinking a ledger account edits
 * ContaContabilClasse rows class by class through the factory DAOs. Each bulk operation first
 * resolves the session user from the group DTO's passport, and each returns the same GrupoDto it
 * received after changing the classes it holds.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.ContaContabilBusiness;
import br.gov.pa.sispat.converter.ContaContabilClasseConverter;
import br.gov.pa.sispat.converter.ContaContabilConverter;
import br.gov.pa.sispat.converter.GrupoConverter;
import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.GrupoDto;
import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.entity.ContaContabil;
import br.gov.pa.sispat.entity.ContaContabilClasse;
import br.gov.pa.sispat.entity.Grupo;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Calendar;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class GrupoServicoBean extends AbstractSispatServico implements GrupoServicoLocal{
    
    @EJB
    private ClasseServicoLocal classeServicoLocal;
    
    public List<GrupoDto> buscar(GrupoClasseBuscasDto grupoClasseDto) throws NegocioException, SistemaException, InternalException {
        return GrupoConverter.getGrupoDtoLista(getFactoryDao().getGrupoDao().findByParameters(grupoClasseDto));
    }
    
    public List<Grupo> buscarAtivos(GrupoClasseBuscasDto grupoClasseDto) throws NegocioException, SistemaException, InternalException {
        // Overwrites the situation on the caller's search DTO with ATIVO before querying, so the
        // caller sees that change afterwards.
        grupoClasseDto.setSituacao(Situacao.ATIVO);
        return getFactoryDao().getGrupoDao().findByParameters(grupoClasseDto);
    }
    
    public GrupoDto atualizarTaxaDepreciacao(Double taxa, GrupoDto grupoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException{
        
        //Usuario logado.
        buscarUsuarioSessao(grupoDto.getPassaporte());
        
        // Classes are fetched for the group rather than taken from grupoDto's own class list, and
        // that list is replaced with them at the end.
        List<ClasseDto> classesDto = classeServicoLocal.buscarClassePorGrupo(grupoDto);
        
        // Each class is flagged as checked and given the group's passport before all of them go to
        // the class service in one call.
        for (ClasseDto classeDto : classesDto) {
            classeDto.setCheck(true);
            classeDto.setPassaporte(grupoDto.getPassaporte());
        }
        
        //Atualizar depreciacao
        classeServicoLocal.atualizarTaxaDepreciacao(taxa, classesDto);
        
        // The caller's grupoDto is modified and returned.
        grupoDto.setClassesDto(classesDto);
        
        return grupoDto;
    }
    
    /**
     * Vincula a conta contabil informada a todas as classes do grupo.
     */
    public GrupoDto vincularContaContabil(GrupoDto grupoDto, ContaContabilDto contaContabilDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException{
        
        //Usuario logado.
        buscarUsuarioSessao(grupoDto.getPassaporte());

        //Validar conta contabil parametro enviado
        new ContaContabilBusiness(contaContabilDto, usuarioSessao).validarCamposContaContabil();
        
        //Verificar se existe a conta no banco
        ContaContabil contaContabil = getFactoryDao().getContaContabilDao().findById(contaContabilDto.getCodigo());
        
        //Validar conta contabil existente
        new ContaContabilBusiness(contaContabil, contaContabilDto, usuarioSessao).validarContaContabil();
        
        //convertendo para Dto
        contaContabilDto = ContaContabilConverter.getContaContabilDtoCustom2(contaContabilDto, contaContabil);
        
        // The class list must be non-null. For each entry, the old link, if found, is removed and
        // a new link to this account is created.
        List<ClasseDto> classesDtoList = grupoDto.getClassesDto();
        
        for (ClasseDto classeDto : classesDtoList) {
            ContaContabilClasse contaContabilClasse = ContaContabilClasseConverter.getContaContabilClasse(classeDto, contaContabilDto);
            //Vejo se existe o relacionamento classe x conta contabil para excluir
            ContaContabilClasse tmp = null;
            // The old link is searched by the new account's exercise year, the class's current
            // account code and the class id. A class with no account skips the lookup.
            if(classeDto.getContaContabil()!=null)
               tmp = getFactoryDao().getContaContabilClasseDao().findContaContabilClasse(contaContabilDto.getAnoExercicio(), classeDto.getContaContabil().getCodigo(), classeDto.getId());
            if (tmp != null)
                getFactoryDao().getContaContabilClasseDao().delete(tmp);
            // Each class first gets the account from the built link, but the loop below then
            // overwrites every class with the entity loaded from the DAO.
            classeDto.setContaContabil(contaContabilClasse.getContaContabil());
            //Inserir novo relacionamento entre classe e conta contabil
            getFactoryDao().getContaContabilClasseDao().create(contaContabilClasse);
        }
     
        for (ClasseDto classeDto : grupoDto.getClassesDto()) {
            classeDto.setContaContabil(contaContabil);
        }
        return grupoDto;
    }
    
    /**
     * Remove o vinculo da conta contabil informada com as classes do grupo no ano corrente.
     */
    public GrupoDto desvincularTodasContaContabeis(GrupoDto grupoDto ,ContaContabilDto contaContabilDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException{

        //Usuario logado.
        buscarUsuarioSessao(grupoDto.getPassaporte());

        //Validar conta contabil parametro enviado
        new ContaContabilBusiness(contaContabilDto, usuarioSessao).validarCamposContaContabil();
        
        //Verificar se a conta contábil existe
        new ContaContabilBusiness(getFactoryDao().getContaContabilDao().findById(contaContabilDto.getCodigo()), contaContabilDto, usuarioSessao).validarContaContabil();
        
        //Desvincular a conta contabil da lista de classes que serao mostradas na tela
        for (ClasseDto classeDto : grupoDto.getClassesDto()) {
            // Uses the calendar year at call time, not the DTO's exercise year. A link stored only
            // for another year is left in place, yet the class is still shown with no account.
            int anoCorrente = Calendar.getInstance().get(Calendar.YEAR);
            ContaContabilClasse contaContabilClasseDeletar = getFactoryDao().getContaContabilClasseDao().findContaContabilClasse(anoCorrente, contaContabilDto.getCodigo(), classeDto.getId());
            if (contaContabilClasseDeletar != null)
                getFactoryDao().getContaContabilClasseDao().delete(contaContabilClasseDeletar);
            // The account is cleared even when no link was found, so every listed class comes back
            // unlinked.
            classeDto.setContaContabil(null);
        }
        
        return grupoDto;
    }

    public List<Grupo> buscarTodosNaoVeiculos() throws NegocioException, SistemaException, InternalException {

        return getFactoryDao().getGrupoDao().findAllNonVeiculos();
    }

    /**
     * Unlike buscarTodosNaoVeiculos, this converts the vehicle groups to DTOs before returning
     * them.
     */
    public List<GrupoDto> buscarTodosVeiculos() throws NegocioException, SistemaException, InternalException {

        return GrupoConverter.getGrupoDtoLista(getFactoryDao().getGrupoDao().findAllVeiculos());
    }
    
}
