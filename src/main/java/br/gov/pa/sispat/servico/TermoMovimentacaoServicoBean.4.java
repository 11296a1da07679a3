package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.business.error.TermoMovimentacaoError;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.converter.MovimentacaoInternaConverter;
import br.gov.pa.sispat.converter.TermoMovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {

    @EJB
    private SequenciaTermosServicoLocal sequenciaTermosServico;

    private TermoMovimentacaoDto cadastrarReaproveitamento(
            TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {

        Registro registro_temp = null;
        TermoMovimentacao termoMovimentacao = null;
        // This relies on usuarioSessao already being set on the bean. The method does not look up
        // the session itself.
        termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

        // The origin unit is the gestor entity's patrimonio unit. If there is no gestor, the
        // origin unit the caller sent is kept.
        EntidadeAdministrativa entidadeAdministrativaGestora = this
                .getFactoryDao().getEntidadeAdministrativaDao().findGestor();
        if (entidadeAdministrativaGestora != null) {
            termoMovimentacaoDto
                    .setUnidadeLocalizacaoOrigem(this.getFactoryDao()
                            .getUnidadeLocalizacaoDao()
                            .findUnidadePatrimonio(entidadeAdministrativaGestora));
        }
        if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
            termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao()
                    .getUnidadeLocalizacaoDao().findUnidadePatrimonio(
                            termoMovimentacaoDto.getEntidadeAdminDestino()));
        }
        // Validation runs before a term number is requested, so invalid input fails without asking
        // the sequence service for a number.
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarInclusaoReaproveitamento();

        // The number comes from the sequence of the session user's administrative entity, not from
        // the destination or the gestor.
        String numeroTermo = sequenciaTermosServico
                .obterNumeroTermoMovimentacao(usuarioSessao
                        .getEntidadeAdministrativa());

        termoMovimentacaoDto.setNumTermo(numeroTermo);

        // This check needs the number that was just set on the DTO, so it has to run after
        // setNumTermo.
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarNumeroTermoInclusao();

        termoMovimentacao = TermoMovimentacaoConverter
                .getTermoMovimentacao(termoMovimentacaoDto);

        // The term is persisted before the loop so that each movement can reference it through
        // setTermoMovimentacao.
        getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

        MovimentacaoExterna movimentacaoExterna_temp = null;
        List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto
                .getMovimentacoesExternasDto();

        RequisicaoBensAlienados requisicaoBensAlienados = null;

        for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {

            movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
            movimentacaoExternaDto_temp
                    .setUsuarioCadastro(usuarioSessao);
            movimentacaoExternaDto_temp
                    .setTermoMovimentacao(termoMovimentacao);
            registro_temp = (Registro) getFactoryDao().getRegistroDao().findById(
                    movimentacaoExternaDto_temp.getRegistroDto().getId());
            movimentacaoExternaDto_temp.setRegistro(registro_temp);

            // The new movement continues the record's own history: if its last movement has
            // sequencia 4, this one gets 5. The record must already have a last movement.
            Long sequencia = movimentacaoExternaDto_temp
                    .getRegistro().getUltimaMovimentacao().getSequencia();
            sequencia = ++sequencia;

            movimentacaoExternaDto_temp.setSequencia(sequencia);
            movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
            // The origin entity is the session user's entity, even though the origin unit above
            // was taken from the gestor.
            movimentacaoExternaDto_temp
                    .setEntidadeAdministrativaOrigem(usuarioSessao
                            .getEntidadeAdministrativa());
            movimentacaoExternaDto_temp
                    .setEntidadeAdministrativaDestino(termoMovimentacaoDto
                            .getEntidadeAdminDestino());
            movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
            movimentacaoExternaDto_temp
                    .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
            movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

            new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                    usuarioSessao).validarInclusaoReaproveitamento();

            movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                    .getMovimentacaoExternaDao()
                    .create(MovimentacaoExternaConverter
                            .getMovimentacaoExterna(movimentacaoExternaDto_temp));

            // only patrimonio records can be reapportioned
            if (registro_temp instanceof Patrimonio) {
                // Each Patrimonio in the term must already have a RequisicaoBensAlienados, because
                // the lookup result is used without a null check. Approving it here marks the
                // alienated asset as authorised for reuse.
                requisicaoBensAlienados = getFactoryDao().getRequisicaoDao()
                        .findByPatrimonio(registro_temp.getId());

                requisicaoBensAlienados.setDataAtualizacao(new Date());
                requisicaoBensAlienados.setDataAutorizacao(new Date());
                requisicaoBensAlienados
                        .setUsuarioAtualizacao(usuarioSessao);
                requisicaoBensAlienados
                        .setUsuarioAutorizacao(usuarioSessao);
                requisicaoBensAlienados
                        .setAutorizado(TipoBoleano.VERDADEIRO);

                getFactoryDao().getRequisicaoDao().update(
                        requisicaoBensAlienados);
            } else {
                // A record that is not a Patrimonio stops the whole term by throwing, and the
                // external movement for that record has already been created by that point.
                throw new NegocioUncheckedException(null);
            }
            // The record points to the persisted movement returned by create, not to the DTO.
            registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
            registro_temp
                    .setStatusRegistro(StatusRegistro.REAPROVEITAMENTO_NAO_INCORPORADO);
            // The cast cannot fail, because every record that is not a Patrimonio has already
            // thrown in the else branch above.
            getFactoryDao().getPatrimonioDao().update(
                    (Patrimonio) registro_temp);
        }

        return TermoMovimentacaoConverter
                .getTermoMovimentacaoDto(termoMovimentacao);
    }

    /**
     * This variant validates against the user passed in rather than the session user. It returns
     * the entity given back by create.
     */
    @Override
    public TermoMovimentacao cadastrarAutomatico(
            TermoMovimentacao termoMovimentacao, UsuarioSispat usuarioSispat)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {

        new TermoMovimentacaoBusiness(termoMovimentacao, usuarioSispat)
                .validarInclusaoAutomatica();

        termoMovimentacao = (TermoMovimentacao) getFactoryDao()
                .getTermoMovimentacaoDao().create(termoMovimentacao);
        return termoMovimentacao;
    }

    public TermoMovimentacaoDto alterar(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

        // The session user must be loaded from the passaporte before any branch below, because all
        // of them read usuarioSessao.
        this.buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());

        // The movement type must not be null, since equals is called on it. Any type not listed
        // below ends in TIPO_MOVIMENTACAO_NAO_DEFINIDO.
        if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento)) {
            return this.alterarRecolhimento(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)) {
            return this.alterarTransferenciaInterna(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)) {
            return this.alterarRecolhimentoManutencaoReparo(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)) {
            return this.alterarEmprestimoInterno(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)) {
            return this.alterarRetornoDeEmprestimoInterno(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)) {
            return this.alterarEmprestimoExterno(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)) {
            return this.alterarTrasnferenciaExterna(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)) {
            return this.alterarCessao(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)) {
            return this.alterarRetornoCessao(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)) {
            return this.alterarRetornoEmprestimo(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)) {
            return this.alterarRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(termoMovimentacaoDto);
        } else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Reaproveitamento)) {
            return this.alterarReaproveitamento(termoMovimentacaoDto);
        } else {
            ThrowMachine tm = new ThrowMachine();
            throw tm.levantarErrosNegocio(TermoMovimentacaoError.TIPO_MOVIMENTACAO_NAO_DEFINIDO);
        }

    }

    /**
     * Movements without an id are created as new recolhimentos. Movements with an id are reloaded,
     * and their dates and units are overwritten from the term.
     */
    private TermoMovimentacaoDto alterarRecolhimento(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

        MovimentacaoInterna movimentacaoInterna_temp = null;
        List<Movimentacao> listMovimentacoesInterna = new ArrayList<Movimentacao>();
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarMudancaLocalizacoesInternas();

        TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());

        // The term is loaded before validarAlteracao runs, so a failed check leaves the loaded
        // entity unchanged.
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

        Registro registro_manipulado = null;

        for (MovimentacaoInternaDto movimentacaointernaDto_temp : termoMovimentacaoDto.getMovimentacoesInternasDto()) {

            registro_manipulado = (Registro) getFactoryDao().getRegistroDao().findById(movimentacaointernaDto_temp.getRegistroDto().getId());

            if (movimentacaointernaDto_temp.getId() == null) {

                movimentacaointernaDto_temp.setTermoMovimentacao(termoMovimentacao);
                movimentacaointernaDto_temp.setRegistro(registro_manipulado);
                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
                movimentacaointernaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

                // For example, a record whose last movement has sequencia 7 gets 8 here. The
                // record must already have a last movement.
                Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
                movimentacaointernaDto_temp.setSequencia(sequencia);
                movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                movimentacaointernaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                movimentacaointernaDto_temp.setUsuarioCadastro(usuarioSessao);

                new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em,
                        usuarioSessao).validarInclusao();

                // Only new movements change the record: status RECOLHIDO, and its last movement
                // and location become this movement's destination.
                registro_manipulado.setStatusRegistro(StatusRegistro.RECOLHIDO);

                movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaointernaDto_temp);

                // The record's last movement and location are set from the converted entity before
                // create, using the same destination unit.
                registro_manipulado.setUltimaMovimentacao(movimentacaoInterna_temp);
                registro_manipulado.setUltimaLocalizacao(movimentacaoInterna_temp.getUnidadeLocalizacaoDestino());
                registro_manipulado.setUnidadeLocalizacao(movimentacaoInterna_temp.getUnidadeLocalizacaoDestino());

                MovimentacaoInterna m_int = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao().create(movimentacaoInterna_temp);
                listMovimentacoesInterna.add(m_int);

            } else {

                // For an existing movement, only dates and units are taken from the term. Type,
                // sequence and record are kept from the stored entity through
                // getMovimentacaoInternaPersistido.
                movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao().findById(movimentacaointernaDto_temp.getId());

                movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

                new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em,
                        usuarioSessao).validarAlteracao();

                movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaointernaDto_temp);

                movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao().update(movimentacaoInterna_temp);

                listMovimentacoesInterna.add(movimentacaoInterna_temp);
            }
            // The list accumulates across iterations, so after the loop the term holds exactly the
            // movements handled in this call. Movements not sent in the DTO are not carried into
            // it. With an empty DTO list the loop never runs and the term is returned unchanged.
            termoMovimentacao.getMovimentacoes().clear();
            termoMovimentacao.setMovimentacoes(listMovimentacoesInterna);
        }

        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }

    /**
     * This follows the same create-or-update split as alterarRecolhimento, but new items leave the
     * record's last movement and location as they were.
     */
    private TermoMovimentacaoDto alterarTransferenciaInterna(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

        MovimentacaoInterna movimentacaoInterna_temp = null;
        List<Movimentacao> listMovimentacoesInterna = new ArrayList<Movimentacao>();
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarMudancaLocalizacoesInternas();

        TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId());

        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

        Registro registro_manipulado = null;

        for (MovimentacaoInternaDto movimentacaointernaDto_temp : termoMovimentacaoDto.getMovimentacoesInternasDto()) {

            registro_manipulado = (Registro) getFactoryDao().getRegistroDao().findById(movimentacaointernaDto_temp.getRegistroDto().getId());

            if (movimentacaointernaDto_temp.getId() == null) {

                movimentacaointernaDto_temp.setTermoMovimentacao(termoMovimentacao);
                movimentacaointernaDto_temp.setRegistro(registro_manipulado);

                // nova localizacao
                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());
                movimentacaointernaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

                // Same rule as recolhimento: the next sequencia is the record's last sequencia
                // plus one.
                Long sequencia = registro_manipulado.getUltimaMovimentacao().getSequencia() + 1;
                movimentacaointernaDto_temp.setSequencia(sequencia);
                movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                movimentacaointernaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                movimentacaointernaDto_temp.setUsuarioCadastro(usuarioSessao);

                new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em,
                        usuarioSessao).validarInclusao();

                movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaointernaDto_temp);

                // New transfers mark the record DESTRIBUIDO_NAO_RECEBIDO, unlike the RECOLHIDO
                // status that recolhimento sets.
                registro_manipulado.setStatusRegistro(StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO);

                MovimentacaoInterna m_int = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao().create(movimentacaoInterna_temp);
                listMovimentacoesInterna.add(m_int);

            } else {

                movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao().findById(movimentacaointernaDto_temp.getId());
                // destino
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

                // origem
                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                movimentacaointernaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaointernaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());

                movimentacaointernaDto_temp.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem());
                movimentacaointernaDto_temp.setUnidadeLocalizacaoDestino(termoMovimentacaoDto.getUnidadeLocalizacaoDestino());

                new MovimentacaoInternaBusiness(movimentacaointernaDto_temp, em,
                        usuarioSessao).validarAlteracao();

                movimentacaoInterna_temp = MovimentacaoInternaConverter.getMovimentacaoInternaPersistido(movimentacaoInterna_temp, movimentacaointernaDto_temp);
                movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao().update(movimentacaoInterna_temp);

                listMovimentacoesInterna.add(movimentacaoInterna_temp);
            }
            // The term's movements are replaced by the accumulated list, as in
            // alterarRecolhimento.
            termoMovimentacao.getMovimentacoes().clear();
            termoMovimentacao.setMovimentacoes(listMovimentacoesInterna);
        }

        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }

}
