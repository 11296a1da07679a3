/*
 * Creates, edits, loads, searches and deletes TipoConvenio records for the user identified by a
 * passport. Each method resolves the session user through buscarUsuarioSessao, which fills the
 * inherited usuarioSessao field. Writes pass through TipoConvenioBusiness before the DAO is
 * touched, and results go back out as DTOs through TipoConvenioConverter. Searches are tied to the
 * session user's administrative entity.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.TipoConvenioBusiness;
import br.gov.pa.sispat.converter.TipoConvenioConverter;
import br.gov.pa.sispat.dto.TipoConvenioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.TipoConvenio;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class TipoConvenioServicoBean extends AbstractSispatServico implements TipoConvenioServicoLocal {

    /**
     * Returns a DTO built from the entity that create hands back, not from the input DTO.
     */
    public TipoConvenioDto cadastrar(TipoConvenioDto tipoConvenioDto) throws NegocioException, SistemaException, PassaportInvalidoException {
        buscarUsuarioSessao(tipoConvenioDto.getPassaporte());
        // VALIDANDO O CADASTRO DE TIPO CONVENIO
        new TipoConvenioBusiness(tipoConvenioDto, usuarioSessao).validarCadastro();
        TipoConvenio tipoConv = TipoConvenioConverter.getTipoConvenio(tipoConvenioDto);
        return TipoConvenioConverter.getTipoConvenioDto(getFactoryDao().getTipoConvenioDao().create(tipoConv));
    }

    /**
     * Loads the stored record before resolving the session user. The business rules receive both
     * the incoming DTO and the loaded entity, and the converter copies the DTO onto that entity
     * before update.
     */
    public TipoConvenioDto alterar(TipoConvenioDto tipoConvenioDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        TipoConvenio tipoConvenioFind = getFactoryDao().getTipoConvenioDao().findById(tipoConvenioDto.getId());
        buscarUsuarioSessao(tipoConvenioDto.getPassaporte());
        new TipoConvenioBusiness(tipoConvenioDto, tipoConvenioFind, usuarioSessao).validarAlteracao();
        TipoConvenio tipoConv = TipoConvenioConverter.getTipoConvenioPersistido(tipoConvenioFind, tipoConvenioDto);
        return TipoConvenioConverter.getTipoConvenioDto(getFactoryDao().getTipoConvenioDao().update(tipoConv));
    }

    /**
     * Resolves the session user, although only the id decides which record is returned.
     */
    public TipoConvenioDto selecionar(Integer id, String passaporte) throws NegocioException, SistemaException, InternalException {
        buscarUsuarioSessao(passaporte);
        TipoConvenio tipoConvenio = getFactoryDao().getTipoConvenioDao().findById(id);
        return TipoConvenioConverter.getTipoConvenioDto(tipoConvenio);
    }

    public List<TipoConvenioDto> buscar(ApoioBuscasDto apoioBuscasDto) throws NegocioException, SistemaException, InternalException {
        buscarUsuarioSessao(apoioBuscasDto.getPassaporte());
        // Overwrites any entidadeAdministrativa in the filter with the session user's, so the
        // filter carries that entity whatever the client sent.
        apoioBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
        List<TipoConvenio> tipoConvenioList = getFactoryDao().getTipoConvenioDao().findByParameters(apoioBuscasDto);
        return TipoConvenioConverter.getTipoConvenioDtoLista(tipoConvenioList);
    }

    public void excluir(TipoConvenioDto tipoConvenioDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        buscarUsuarioSessao(tipoConvenioDto.getPassaporte());
        TipoConvenio tipoConvenioFind = getFactoryDao().getTipoConvenioDao().findById(tipoConvenioDto.getId());
        // Validation runs against the loaded record before delete; if validarExclusao throws,
        // nothing is removed.
        new TipoConvenioBusiness(tipoConvenioDto, tipoConvenioFind, usuarioSessao).validarExclusao();
        getFactoryDao().getTipoConvenioDao().delete(tipoConvenioFind);
    }

}
