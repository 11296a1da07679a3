package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.converter.TermoMovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;
import javax.ejb.Stateless;

/**
 * Stateless service bean for term-of-movement operations: updates of
 * external transfers, assignments (cessao) and returns of assignments,
 * working through the factory DAOs and the business rule classes.
 */
@Stateless
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {

        /**
         * Saves changes to an external-transfer term and its external movements. Only the
         * observation of the term itself is changed. Each movement DTO without an id becomes a new
         * movement, and each one with an id is an existing movement to update. Both kinds get the
         * term's dates and administrative entities.
         */
        private TermoMovimentacaoDto alterarTrasnferenciaExterna(TermoMovimentacaoDto termoMovimentacaoDto)
                        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
                        NegocioUncheckedException {
                MovimentacaoExterna movimentacaoExterna_temp = null;
                List<Movimentacao> listaMovimentacoes = new ArrayList<>();
                TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao()
                                .findById(termoMovimentacaoDto.getId());

                // Validation runs before anything is written, so a rejected change leaves the term
                // and its movements untouched.
                new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

                // Only non-Cessao types have their change of external locations checked here.
                if (!termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)) {
                        new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao)
                                        .validarMudancaLocalizacoesExternas();
                }

                // altera o termo
                termoMovimentacao.setObservacao(termoMovimentacaoDto.getObservacao());
                // New movements are linked to the instance this update returns, so the term must
                // be saved before the loop.
                termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

                // altera as movimentacoes externas
                Registro registro_manipulado = null;

                for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                                .getMovimentacoesExternasDto()) {

                        // Every movement DTO must carry a registro DTO with an id; the registro is
                        // always loaded fresh from the DAO.
                        registro_manipulado = (Registro) getFactoryDao().getRegistroDao()
                                        .findById(movimentacaoExternaDto_temp.getRegistroDto().getId());

                        if (movimentacaoExternaDto_temp.getId() == null) {
                                movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
                                movimentacaoExternaDto_temp.setRegistro(registro_manipulado);
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(
                                                termoMovimentacaoDto.getEntidadeAdminOrigem());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(
                                                termoMovimentacaoDto.getEntidadeAdminDestino());
                                movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

                                // The new movement follows the registro's current last one, e.g.
                                // last sequence 4 gives 5. The registro must already have a last
                                // movement, or this chain fails with a NullPointerException.
                                Long sequencia = (registro_manipulado.getUltimaMovimentacao().getSequencia() + 1);
                                movimentacaoExternaDto_temp.setSequencia(sequencia);
                                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                                movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                                movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);

                                // Inclusion is validated on the fully filled DTO, before it is
                                // converted and created.
                                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarInclusao();
                                movimentacaoExterna_temp = MovimentacaoExternaConverter
                                                .getMovimentacaoExterna(movimentacaoExternaDto_temp);
                                MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) getFactoryDao()
                                                .getMovimentacaoExternaDao().create(movimentacaoExterna_temp);
                                // Setting the last movement here means a second new item for the
                                // same registro in this loop continues the numbering from this
                                // one.
                                registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);

                                // Only Patrimonio records may be transferred this way. Any other
                                // registro aborts the operation with an exception that carries no
                                // message, after the movement has already been created.
                                if (registro_manipulado instanceof Patrimonio) {
                                        registro_manipulado
                                                        .setStatusRegistro(StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO);
                                        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
                                        listaMovimentacoes.add(movimentacaoExterna);
                                } else {
                                        throw new NegocioUncheckedException(null);
                                }
                        } else {
                                // Existing movements keep their own sequence and type; only
                                // origin, destination and dates are refreshed from the term.
                                movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                                                .getMovimentacaoExternaDao().findById(movimentacaoExternaDto_temp.getId());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(
                                                termoMovimentacaoDto.getEntidadeAdminOrigem());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(
                                                termoMovimentacaoDto.getEntidadeAdminDestino());
                        }

                        // Applies to new and existing movements alike. For a new one, the update
                        // below runs right after the create, over the same object.
                        movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                        movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());

                        new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarAlteracao();
                        movimentacaoExterna_temp = MovimentacaoExternaConverter
                                        .getMovimentacaoExternaPersistido(movimentacaoExterna_temp, movimentacaoExternaDto_temp);
                        movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao()
                                        .update(movimentacaoExterna_temp);
                } // FIM FOR

                return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
        }

        /**
         * Saves changes to an assignment (cessao) term. The destination can be switched between an
         * external unit and an internal administrative entity, and the date of the term can
         * change. Records on the term are re-flagged to match the new kind of destination.
         */
        private TermoMovimentacaoDto alterarCessao(TermoMovimentacaoDto termoMovimentacaoDto)
                        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
                        NegocioUncheckedException {
                MovimentacaoExterna movimentacaoExterna_temp = null;
                UnidadeLocalizacao unidadeLocalizacaoDestino = null;
                boolean entidadeAdminAlterado = false;
                boolean unidadeExternaAlterada = false;
                UnidadeExterna unidadeExterna_atual = null;
                EntidadeAdministrativa entidadeAdministrativaDestino = null;
                List<Movimentacao> listaMovimentacoes = new ArrayList<>();
                TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao()
                                .findById(termoMovimentacaoDto.getId());

                new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

                // An external unit and an internal destination are mutually exclusive. Clearing
                // the DTO's destination entity here keeps the next block from running, so when
                // both are sent the external unit wins.
                if (termoMovimentacaoDto.getUnidadeExternaDto() != null) {
                        unidadeExterna_atual = (UnidadeExterna) getFactoryDao().getUnidadeExternaDao()
                                        .findById(termoMovimentacaoDto.getUnidadeExternaDto().getId());

                        termoMovimentacao.setUnidadeExterna(unidadeExterna_atual);
                        termoMovimentacao.setUnidadeLocalizacaodestino(null);
                        termoMovimentacaoDto.setEntidadeAdminDestino(null);
                        unidadeExternaAlterada = true;
                }

                // Looks up the entity's patrimony unit and uses it as the term's internal
                // destination. It also puts the loaded entity back on the DTO, so the loop below
                // uses the persisted one.
                if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
                        entidadeAdministrativaDestino = (EntidadeAdministrativa) getFactoryDao()
                                        .getEntidadeAdministrativaDao()
                                        .findById(termoMovimentacaoDto.getEntidadeAdminDestino().getId());
                        unidadeLocalizacaoDestino = entidadeAdministrativaDestino.getUnidadePatrimonio();
                        termoMovimentacaoDto.setEntidadeAdminDestino(entidadeAdministrativaDestino);

                        termoMovimentacao.setUnidadeLocalizacaodestino(unidadeLocalizacaoDestino);
                        termoMovimentacao.setUnidadeExterna(null);

                        // Because of the clearing above, at most one of the two flags is true.
                        // When neither destination is sent, both stay false and existing movements
                        // keep their destination.
                        entidadeAdminAlterado = true;
                }

                // altera o termo
                termoMovimentacao.setDtTermo(termoMovimentacaoDto.getDtTermo());
                termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

                // altera as movimentacoes externas
                Registro registro_manipulado = null;

                for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                                .getMovimentacoesExternasDto()) {
                        registro_manipulado = (Registro) getFactoryDao().getRegistroDao()
                                        .findById(movimentacaoExternaDto_temp.getRegistroDto().getId());

                        if (movimentacaoExternaDto_temp.getId() == null) {
                                movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
                                movimentacaoExternaDto_temp.setRegistro(registro_manipulado);
                                // The origin is always derived from the term's origin location,
                                // not from the DTO.
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(
                                                termoMovimentacao.getUnidadeLocalizacaoOrgem().getEntidadeAdministrativa());

                                // A destination entity is set only for an internal destination.
                                // With an external unit it stays as the DTO sent it.
                                if (termoMovimentacao.getUnidadeLocalizacaodestino() != null) {
                                        movimentacaoExternaDto_temp
                                                        .setEntidadeAdministrativaDestino(termoMovimentacao
                                                                        .getUnidadeLocalizacaodestino()
                                                                        .getEntidadeAdministrativa());
                                }

                                movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

                                // Same numbering rule as for transfers: last sequence plus one,
                                // e.g. 7 gives 8.
                                Long sequencia = (registro_manipulado.getUltimaMovimentacao().getSequencia() + 1);
                                movimentacaoExternaDto_temp.setSequencia(sequencia);
                                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                                movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                                movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);

                                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao)
                                                .validarInclusao();
                                movimentacaoExterna_temp = MovimentacaoExternaConverter
                                                .getMovimentacaoExterna(movimentacaoExternaDto_temp);
                                MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) getFactoryDao()
                                                .getMovimentacaoExternaDao().create(movimentacaoExterna_temp);
                                registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);

                                if (registro_manipulado instanceof Patrimonio) {

                                        // An assignment to an external unit counts as complete
                                        // (CEDIDO). An internal destination still awaits receipt
                                        // (CEDIDO_NAO_RECEBIDO).
                                        if (termoMovimentacao.getUnidadeExterna() != null) {
                                                registro_manipulado.setStatusRegistro(StatusRegistro.CEDIDO);
                                        } else {
                                                registro_manipulado.setStatusRegistro(StatusRegistro.CEDIDO_NAO_RECEBIDO);
                                        }

                                        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
                                        listaMovimentacoes.add(movimentacaoExterna);
                                } else {
                                        // Only Patrimonio records may be assigned. Any other type
                                        // aborts after the movement has been created.
                                        throw new NegocioUncheckedException(null);
                                }
                        } else {
                                movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                                                .getMovimentacaoExternaDao().findById(movimentacaoExternaDto_temp.getId());

                                // Switching to an internal destination puts the record back to
                                // ATIVO and awaiting receipt.
                                if (entidadeAdminAlterado) {
                                        movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(
                                                        entidadeAdministrativaDestino);
                                        registro_manipulado = movimentacaoExternaDto_temp.getRegistro();
                                        registro_manipulado.setStatusRegistro(StatusRegistro.CEDIDO_NAO_RECEBIDO);
                                        registro_manipulado.setAtivo(Situacao.ATIVO);
                                        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
                                }

                                // Switching to an external unit clears the movement's destination
                                // entity and marks the record as assigned and INATIVO.
                                if (unidadeExternaAlterada) {
                                        movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(null);
                                        registro_manipulado = movimentacaoExternaDto_temp.getRegistro();
                                        registro_manipulado.setStatusRegistro(StatusRegistro.CEDIDO);
                                        registro_manipulado.setAtivo(Situacao.INATIVO);
                                        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_manipulado);
                                }

                        }

                        // Reads the date from the term, which was set from the DTO before the
                        // update above, so it matches the DTO's date.
                        movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacao.getDtTermo());
                        movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                        new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarAlteracao();
                        movimentacaoExterna_temp = MovimentacaoExternaConverter
                                        .getMovimentacaoExternaPersistido(movimentacaoExterna_temp, movimentacaoExternaDto_temp);
                        movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao()
                                        .update(movimentacaoExterna_temp);
                } // FIM FOR

                return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
        }

        /**
         * Saves changes to a return-of-assignment term. Only the observation of the term is
         * changed. New movements send Sequencial records back from the term's origin to its
         * destination.
         */
        private TermoMovimentacaoDto alterarRetornoCessao(TermoMovimentacaoDto termoMovimentacaoDto)
                        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
                        NegocioUncheckedException {
                MovimentacaoExterna movimentacaoExterna_temp = null;
                Registro registro_manipulado = null;
                TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao()
                                .findById(termoMovimentacaoDto.getId());

                // Unlike the other two methods, the change of external locations is checked for
                // every return, and before the general validation.
                new TermoMovimentacaoBusiness(termoMovimentacao, termoMovimentacaoDto, usuarioSessao)
                                .validarMudancaLocalizacoesExternas();

                new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarAlteracao();

                // altera o termo
                termoMovimentacao.setObservacao(termoMovimentacaoDto.getObservacao());
                termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);

                // altera as movimentacoes externas
                for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                                .getMovimentacoesExternasDto()) {
                        registro_manipulado = (Registro) getFactoryDao().getRegistroDao()
                                        .findById(movimentacaoExternaDto_temp.getRegistroDto().getId());

                        // New movements here take their origin and destination from the term's
                        // locations. The term must have a destination location, or the getter
                        // chains below fail with a NullPointerException.
                        if (movimentacaoExternaDto_temp.getId() == null) {
                                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
                                movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
                                registro_manipulado = (Registro) getFactoryDao().getRegistroDao()
                                                .findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
                                movimentacaoExternaDto_temp.setRegistro(registro_manipulado);

                                // Numbered after the registro's last movement, e.g. 2 gives 3.
                                Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao()
                                                .getSequencia();
                                sequencia = sequencia + 1L;

                                movimentacaoExternaDto_temp.setSequencia(sequencia);
                                movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(
                                                termoMovimentacao.getUnidadeLocalizacaoOrgem().getEntidadeAdministrativa());
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacao
                                                .getUnidadeLocalizacaodestino().getEntidadeAdministrativa());

                                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacao.getDtTermo());
                                movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                                movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao)
                                                .validarInclusao();

                                // The created entity returned by the DAO is what becomes the
                                // registro's last movement below.
                                movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                                                .getMovimentacaoExternaDao().create(MovimentacaoExternaConverter
                                                                .getMovimentacaoExterna(movimentacaoExternaDto_temp));

                                // Only Sequencial records can be returned. They are marked as
                                // returned but not yet received. Any other type aborts after the
                                // movement has been created.
                                if (registro_manipulado instanceof Sequencial) {
                                        registro_manipulado.setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
                                        registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);
                                        getFactoryDao().getSequencialDao().update((Sequencial) registro_manipulado);
                                } else {
                                        throw new NegocioUncheckedException(null);
                                }

                        } else {
                                movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                                                .getMovimentacaoExternaDao().findById(movimentacaoExternaDto_temp.getId());
                                // Existing movements have their destination re-derived from the
                                // term on every save.
                                movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacao
                                                .getUnidadeLocalizacaodestino().getEntidadeAdministrativa());
                        }

                        movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                        movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                        new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp, usuarioSessao).validarAlteracao();
                        movimentacaoExterna_temp = MovimentacaoExternaConverter
                                        .getMovimentacaoExternaPersistido(movimentacaoExterna_temp, movimentacaoExternaDto_temp);
                        movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao()
                                        .update(movimentacaoExterna_temp);
                }

                return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
        }

}
