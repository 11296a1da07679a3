/*
 * Stateless EJB service that registers, updates, deletes and searches location units
 * (UnidadeLocalizacao) and their change-history records, reached through
 * UnidadeLocalizacaoServicoLocal. The write operations follow one order: resolve the session user
 * from the passport, validate with UnidadeLocalizacaoBusiness, move data between the DTO and the
 * entity through UnidadeLocalizacaoConverter, persist through the DAOs from getFactoryDao(), and
 * write a HistoricoUnidadeLocalizacao record. Register and update then keep the session user's
 * administrative entity pointing at its patrimony unit to match the IsUnidadePatrimonio flag.
 * Methods read the inherited usuarioSessao only after calling buscarUsuarioSessao. Reads mostly go
 * straight to a DAO and convert the result to DTOs.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.sispat.business.HistoricoUnidadeLocalizacaoBusiness;
import br.gov.pa.sispat.business.UnidadeLocalizacaoBusiness;
import br.gov.pa.sispat.converter.HistoricoUnidadeLocalizacaoConverter;
import br.gov.pa.sispat.converter.UnidadeLocalizacaoConverter;
import br.gov.pa.sispat.dto.EntidadeAdministrativaDto;
import br.gov.pa.sispat.dto.HistoricoUnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.HistoricoUnidadeLocalizacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.TipoAlteracaoUnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;

/**
 * Session Bean implementation class UnidadeLocalizacaoServicoBean
 */
@Stateless
public class UnidadeLocalizacaoServicoBean extends AbstractSispatServico implements UnidadeLocalizacaoServicoLocal {

    /**
     * The history record is typed CADASTRO up front but filled only after the unit is persisted,
     * so it is built from the saved unit.
     */
    @Override
    public void cadastrar(UnidadeLocalizacaoDto unidadeLocalizacaoDto)
            throws NegocioException, PassaportInvalidoException, SistemaException {
        HistoricoUnidadeLocalizacao historicoUnidadeLocalizacao = new HistoricoUnidadeLocalizacao(TipoAlteracaoUnidadeLocalizacao.CADASTRO);

        // Must come before the next lines, since both the entity assignment and the validation
        // read usuarioSessao.
        buscarUsuarioSessao(unidadeLocalizacaoDto.getPassaporte());

        // A new unit is always bound to the session user's administrative entity, replacing
        // whatever entity the DTO carried.
        unidadeLocalizacaoDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
        (new UnidadeLocalizacaoBusiness(unidadeLocalizacaoDto, usuarioSessao)).validarCadastro();

        // The responsible user is loaded by the DTO's id and set on the DTO before conversion, so
        // the converted entity carries the loaded user; unlike alterar, this path expects a
        // responsible user in the DTO.
        UsuarioSispat usuarioSispat = getFactoryDao().getUsuarioSispatDao().findById(unidadeLocalizacaoDto.getUsuarioResponsavelDto().getId());
        unidadeLocalizacaoDto.setUsuarioResponsavel(usuarioSispat);
        UnidadeLocalizacao unidadeLocalizacao = UnidadeLocalizacaoConverter
                .getUnidadeLocalizacao(unidadeLocalizacaoDto);

        // The reference returned by create replaces the local one, so the history record and the
        // patrimony link below use the persisted instance.
        unidadeLocalizacao = (getFactoryDao().getUnidadeLocalizacaoDao().create(unidadeLocalizacao));

        // Null goes where alterar passes the incoming DTO, and preencher is called here where
        // alterar calls verificar.
        new HistoricoUnidadeLocalizacaoBusiness(historicoUnidadeLocalizacao, unidadeLocalizacao, null, usuarioSessao).preencher();
        getFactoryDao().getHistoricoUnidadeLocalizacaoDao().create(historicoUnidadeLocalizacao);

        // A unit flagged as patrimony becomes the patrimony unit of the session user's
        // administrative entity, which is reloaded by id before being updated.
        if (unidadeLocalizacaoDto.getIsUnidadePatrimonio().equals(TipoBoleano.VERDADEIRO)) {
            EntidadeAdministrativa entidadePatrimonio = getFactoryDao()
                    .getEntidadeAdministrativaDao().findById(usuarioSessao.getEntidadeAdministrativa().getId());
            entidadePatrimonio.setUnidadePatrimonio(unidadeLocalizacao);
            getFactoryDao().getEntidadeAdministrativaDao().update(entidadePatrimonio);
        }

    }

    /**
     * Loads the stored unit and keeps its old patrimony flag before anything changes it, so the
     * link step at the end can tell whether the flag was switched off.
     */
    @Override
    public UnidadeLocalizacaoDto alterar(UnidadeLocalizacaoDto unidadeLocalizacaoDto)
            throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
        HistoricoUnidadeLocalizacao historicoUnidadeLocalizacao = new HistoricoUnidadeLocalizacao(TipoAlteracaoUnidadeLocalizacao.ALTERACAO);
        buscarUsuarioSessao(unidadeLocalizacaoDto.getPassaporte());
        UnidadeLocalizacao unidadeLocalizacao = getFactoryDao().getUnidadeLocalizacaoDao()
                .findById(unidadeLocalizacaoDto.getId());
        // Flag de patrimonio da unidade antes da alteracao
        boolean oldPatrimonio = unidadeLocalizacao.getIsUnidadePatrimonio().asBoolean();
        // The responsible user is replaced only when the DTO names one; otherwise the stored one
        // is kept.
        if (unidadeLocalizacaoDto.getUsuarioResponsavelDto() != null) {
            UsuarioSispat usuarioResponsavel = getFactoryDao().getUsuarioSispatDao().findById(unidadeLocalizacaoDto.getUsuarioResponsavelDto().getId());
            unidadeLocalizacaoDto.setUsuarioResponsavel(usuarioResponsavel);
        }

        (new UnidadeLocalizacaoBusiness(unidadeLocalizacao, unidadeLocalizacaoDto, usuarioSessao)).validarAlteracao();

        // Copies the DTO values into the loaded entity in place; the history step after it runs on
        // the entity that already holds the new values, together with the DTO.
        UnidadeLocalizacaoConverter.getUnidadeLocalizacaoPersitido(unidadeLocalizacao, unidadeLocalizacaoDto);

        new HistoricoUnidadeLocalizacaoBusiness(historicoUnidadeLocalizacao, unidadeLocalizacao, unidadeLocalizacaoDto,
                usuarioSessao).verificar();

        unidadeLocalizacao = getFactoryDao().getUnidadeLocalizacaoDao().update(unidadeLocalizacao);
        getFactoryDao().getHistoricoUnidadeLocalizacaoDao().create(historicoUnidadeLocalizacao);

        // Three cases: the new flag is true, so the entity points to this unit; the flag went from
        // true to false, so the entity's patrimony unit is cleared; false before and after, so
        // nothing changes. For example, a unit switched from true to false lands in the else-if
        // branch and the entity's unidadePatrimonio becomes null.
        if (unidadeLocalizacaoDto.getIsUnidadePatrimonio().equals(TipoBoleano.VERDADEIRO)) {
            EntidadeAdministrativa entidadePatrimonio = getFactoryDao()
                    .getEntidadeAdministrativaDao().findById(usuarioSessao.getEntidadeAdministrativa().getId());
            entidadePatrimonio.setUnidadePatrimonio(unidadeLocalizacao);
            getFactoryDao().getEntidadeAdministrativaDao().update(entidadePatrimonio);
        } else if (oldPatrimonio) {
            EntidadeAdministrativa entidadePatrimonio = getFactoryDao()
                    .getEntidadeAdministrativaDao().findById(usuarioSessao.getEntidadeAdministrativa().getId());
            entidadePatrimonio.setUnidadePatrimonio(null);
            getFactoryDao().getEntidadeAdministrativaDao().update(entidadePatrimonio);

        }

        // Built from the instance returned by update.
        return UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(unidadeLocalizacao);
    }

    /**
     * Only the search parameters are validated; this method resolves no session user.
     */
    @Override
    public List<UnidadeLocalizacaoDto> buscar(ApoioBuscasDto apoioBuscasDto) throws NegocioException,
            PassaportInvalidoException, SistemaException {
        (new UnidadeLocalizacaoBusiness(apoioBuscasDto)).validarBusca();
        List<UnidadeLocalizacao> lista = getFactoryDao().getUnidadeLocalizacaoDao().findByParameters(apoioBuscasDto);

        return UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDtoLista(lista);
    }

    public List<UnidadeLocalizacaoDto> buscarUnidadeLocalizacaoPorUsuarioResponsavel(UnidadeLocalizacaoDto unidadeLocalizacaoDto) {
        List<UnidadeLocalizacao> lista = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadeLocalizacaoByUsuarioResponsavel(unidadeLocalizacaoDto.getUsuarioResponsavelDto().getId());
        return UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDtoLista(lista);
    }

    /**
     * Returns the entity itself rather than a DTO; validation here depends only on the session
     * user resolved from the passport.
     */
    @Override
    public UnidadeLocalizacao buscarUnidadeEntityPorId(Long idUnidade, String Passaporte) throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
        buscarUsuarioSessao(Passaporte);
        (new UnidadeLocalizacaoBusiness(usuarioSessao)).validarBusca();
        return getFactoryDao().getUnidadeLocalizacaoDao().findById(idUnidade);
    }

    @Override
    public UnidadeLocalizacaoDto buscarUnidadePorId(Long idUnidade) throws NegocioException,
            PassaportInvalidoException, SistemaException, InternalException {
        // Returns null when no unit has this id.
        UnidadeLocalizacao unidade = getFactoryDao().getUnidadeLocalizacaoDao().findById(idUnidade);
        if (unidade != null) {
            return UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(unidade);
        }
        return null;
    }

    @Override
    public UnidadeLocalizacaoDto buscarUnidadePatrimonioPorEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {

        // Returns null when the administrative entity has no patrimony unit.
        UnidadeLocalizacao unidade = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(entidadeAdministrativa);
        if (unidade != null) {
            return UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(unidade);
        }
        return null;

    }

    public UnidadeLocalizacao buscarUnidadePatrimonio(EntidadeAdministrativa entidadeAdministra)
            throws NegocioException,
            PassaportInvalidoException, SistemaException {
        // Unlike the DTO variant, the lookup result is handed to validarUnidadePatrimonio before
        // it is returned, instead of being null-checked here.
        UnidadeLocalizacao unidade = getFactoryDao().getUnidadeLocalizacaoDao()
                .findUnidadePatrimonio(entidadeAdministra);
        (new UnidadeLocalizacaoBusiness(unidade)).validarUnidadePatrimonio();

        return unidade;
    }

    @Override
    public List<HistoricoUnidadeLocalizacaoDto> buscarHistoricosDeUnidadesLocaliazacao(
            ApoioBuscasDto apoioBuscasDto)
            throws NegocioException, PassaportInvalidoException, SistemaException {
        buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

        (new HistoricoUnidadeLocalizacaoBusiness(apoioBuscasDto)).validadarParametrosDeBusca();

        // Besides the date, description, name and patrimony filters, the history search is always
        // restricted to the session user's administrative entity.
        List<HistoricoUnidadeLocalizacao> historicos = getFactoryDao().getHistoricoUnidadeLocalizacaoDao()
                .findHistoricos(apoioBuscasDto.getDataInicio(),
                        apoioBuscasDto.getDataFim(), apoioBuscasDto.getDescricao(),
                        apoioBuscasDto.getTipoConsultaDescricao(), apoioBuscasDto.getNome(),
                        apoioBuscasDto.getTipoConsultaNome(), apoioBuscasDto.getIsPatrimonio(),
                        usuarioSessao.getEntidadeAdministrativa());

        return HistoricoUnidadeLocalizacaoConverter.getHistoricoUnidadeLocalizacaoDtoLista(historicos);
    }

    @Override
    public List<UnidadeLocalizacao> buscarUnidadeLocalizacaoPorOrgao(EntidadeAdministrativa entidadeAdministrativa) {
        // A null entity yields a new empty list instead of a query.
        if (entidadeAdministrativa != null) {
            return getFactoryDao().getUnidadeLocalizacaoDao()
                    .findUnidadesLocalizacaoByEntidadeAdministrativa(entidadeAdministrativa);
        }
        return new ArrayList<>();
    }

    /**
     * Validation receives the passport directly; this method does not resolve usuarioSessao
     * itself.
     */
    @Override
    public void excluir(UnidadeLocalizacaoDto unidadeLocalizacaoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {

        UnidadeLocalizacao unidadeLocalizacao = getFactoryDao().getUnidadeLocalizacaoDao().findById(unidadeLocalizacaoDto.getId());

        (new UnidadeLocalizacaoBusiness(unidadeLocalizacao)).validarExclusao(unidadeLocalizacaoDto.getPassaporte());

        // The unit's history records are deleted one at a time before the unit they refer to is
        // deleted.
        List<HistoricoUnidadeLocalizacao> historicos = getFactoryDao().getHistoricoUnidadeLocalizacaoDao()
                .findHistoricosOfUnidadeLocalizacaoBy(unidadeLocalizacao.getId());

        for (HistoricoUnidadeLocalizacao historicoUnidadeLocalizacao : historicos) {
            getFactoryDao().getHistoricoUnidadeLocalizacaoDao().delete(historicoUnidadeLocalizacao);
        }

        getFactoryDao().getUnidadeLocalizacaoDao().delete(unidadeLocalizacao);

    }

    @Override
    public List<UnidadeLocalizacao> buscarTodasAsUnidadesDestinoDoTermosDaEntidadeAdministrativaDoUsuario(
            EntidadeAdministrativaDto entidadeAdministrativaDto) throws NegocioException {

        // With no id in the DTO, the administrative entity is taken from the session user resolved
        // from the DTO's passport; otherwise the given id is used and no passport is read.
        if (entidadeAdministrativaDto.getId() == null) {
            buscarUsuarioSessao(entidadeAdministrativaDto.getPassaporte());

            return getFactoryDao().getUnidadeLocalizacaoDao()
                    .findAllUnidadesDestinosOfTermosMovimentacoes(usuarioSessao.getEntidadeAdministrativa().getId());
        }
        return getFactoryDao().getUnidadeLocalizacaoDao()
                .findAllUnidadesDestinosOfTermosMovimentacoes(entidadeAdministrativaDto.getId());

    }

    @Override
    public UnidadeLocalizacaoDto buscarUnidadePatrimonioPorEntidadeAdministrativa(Long id_entidadeAdmonistrativa) {
        // The lookup result goes straight to the converter, without the null branch that the
        // entity-based overload has.
        return UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(
                getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(id_entidadeAdmonistrativa));
    }

    @Override
    public List<Municipio> buscarTodosMunicipios(Long id_EntidadeAdministrativa) {
        // Municipalities are fetched through the unit DAO, keyed by the administrative entity id.
        return getFactoryDao().getUnidadeLocalizacaoDao().findAllMunicipios(id_EntidadeAdministrativa);
    }

}
