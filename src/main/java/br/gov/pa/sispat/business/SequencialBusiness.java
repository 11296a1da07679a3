/*
 * Validates and prepares register sequential records held either as an entity or as a DTO,
 * depending on the constructor used. Inclusion and change first call autorizarAcao with an action
 * code, then set status and sequence before checking required fields, so those checks see the
 * values just set. Change also recomputes the asset's book value by straight-line depreciation.
 * Collected errors are thrown as NegocioUncheckedException with the collector's result, so the
 * final levantarErrosNegocio is reached only with an empty collector.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.PatrimonioError;
import br.gov.pa.sispat.business.error.RegistroError;
import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.data.DataUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;

public class SequencialBusiness extends AbstractBusinnes {

    private Sequencial sequencial;
    private SequencialDto sequencialDto;
    private RegistroBuscasDto registroBuscasDto;
    /**
     * Also assigned to the inherited manipulador field in every constructor.
     */
    private AnexoManipulador manipulador = new AnexoManipulador();

    public SequencialBusiness(Sequencial sequencial, UsuarioSispat usuariosessao) {
        super.manipulador = manipulador;
        this.usuarioSessao = usuariosessao;
        this.sequencial = sequencial;
    }

    public SequencialBusiness(SequencialDto sequencialDto, UsuarioSispat usuariosessao) {
        super.manipulador = manipulador;
        this.usuarioSessao = usuariosessao;
        this.sequencialDto = sequencialDto;
    }

    /**
     * Search-only instance: usuarioSessao stays unset, so only validarBuscar applies.
     */
    public SequencialBusiness(RegistroBuscasDto registroBuscasDto) {
        super.manipulador = manipulador;
        this.registroBuscasDto = registroBuscasDto;
    }

    /**
     * Valida a inclusão de um registro de Sequencial
     */
    public void validarInclusao() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
        // Status, sequence, required fields and audit are handled only when authorization returns
        // true.
        if (autorizarAcao(usuarioSessao.getPassaporte(), "0021005600001")) {
            setarStatusDoRegistroCadastro();
            // These run before verificarCamposObrigatorios, so the sequence and status checks pass
            // for new records.
            setarSequenciaCadastro();
            verificarCamposObrigatorios();
            validarAuditoria();
        }
        if (manipulador.haErros()) {
            throw new NegocioUncheckedException(manipulador.getRetorno());
        }
        manipulador.levantarErrosNegocio();
    }//validarInclusao

    /**
     * Valida a alteração de um registro de Sequencial
     */
    public void validarAlteracao() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
        // Unlike inclusion, the result here is not used to gate the steps below.
        autorizarAcao(usuarioSessao.getPassaporte(), "0021005600002");
        setarStatusDoRegistroAlteracao();
        verificarCamposObrigatorios();
        if (!manipulador.haErros()) {
            // Runs only without errors, because it dereferences the asset (getBem) that
            // verificarCamposObrigatorios requires.
            atualizarTaxaDepreciacao();
        }
        if (manipulador.haErros()) {
            throw new NegocioUncheckedException(manipulador.getRetorno());
        }
        manipulador.levantarErrosNegocio();
    }//validarAlteracao

    /**
     * Valida a pesquisa de um registro completo de Sequencial por RegistroBuscaDTO
     */
    public void validarBuscar() throws NegocioException, PassaportInvalidoException, SistemaException {
        verificarParametrosRegistroBuscasDto();
        manipulador.levantarErrosNegocio();
    }//validarBuscar

    /**
     * Valida a exclusão de registros de sequencial
     */
    public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
        autorizarAcao(usuarioSessao.getPassaporte(), "0021005600003");
        manipulador.levantarErrosNegocio();
    }

    /**
     * Define o status inicial do registro como não distribuído
     */
    private void setarStatusDoRegistroCadastro() {
        if (sequencial != null) {
            sequencial.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
        } else if (sequencialDto != null) {
            this.sequencialDto.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
        }
    }

    /**
     * Define o status de acordo com o tipo de movimentação mais recente do registro
     */
    private void setarStatusDoRegistroAlteracao() {
        // Needs the entity form and a last movement. For example, a last movement of
        // ManutencaoReparo gives RECOLHIDO_PARA_MANUTENCAO, while any unlisted type falls back to
        // NAO_DISTRIBUIDO.
        TipoMovimentacao tipoMovimentacao = sequencial.getUltimaMovimentacao().getTipo();
        if (tipoMovimentacao.equals(TipoMovimentacao.Recolhimento)) {
            sequencial.setStatusRegistro(StatusRegistro.RECOLHIDO);

        } else if (tipoMovimentacao.equals(TipoMovimentacao.EmprestimoInterno)) {
            sequencial.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
        } else if (tipoMovimentacao.equals(TipoMovimentacao.EmprestimoExterno)) {
            sequencial.setStatusRegistro(StatusRegistro.EMPRESTIMO_EXTERNO);
        } else if (tipoMovimentacao.equals(TipoMovimentacao.TranferenciaInterna)) {
            sequencial.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
        } else if (tipoMovimentacao.equals(TipoMovimentacao.ManutencaoReparo)) {
            sequencial.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
        } else {
            sequencial.setStatusRegistro(StatusRegistro.NAO_DISTRIBUIDO);
        }
    }

    /*
     * Métodos usados para validação de persistência
     */
    private void verificarCamposObrigatorios() {
        // The entity is checked when present, otherwise the DTO. The DTO branch has no sequence
        // check.
        if (sequencial != null) {
            if (sequencial.getBem() == null) {
                manipulador.ERRO_VALIDACAO(PatrimonioError.BEM_NULL);
            } else if (sequencial.getBem().getId() == null) {
                manipulador.ERRO_VALIDACAO(PatrimonioError.BEM_NULL);
            }
            if (sequencial.getUnidadeLocalizacao() == null) {
                manipulador.ERRO_VALIDACAO(PatrimonioError.UNIDADELOCALIZACAO_NULL);
            }
            if (sequencial.getEntidadeAdministrativa() == null) {
                manipulador.ERRO_VALIDACAO(PatrimonioError.ENTIDADE_ADMIN_NULL);
            }

            if (sequencial.getSequencia() == null) {
                manipulador.ERRO_VALIDACAO(RegistroError.SEQUENCIA_NULL);
            }
            if (sequencial.getStatusRegistro() == null) {
                manipulador.ERRO_VALIDACAO(RegistroError.STATUS_REGISTRO_NULO);
            }
        } else {
            // Reached when sequencial is null, so sequencialDto must be non-null here.
            if (sequencialDto.getBem() == null) {
                manipulador.ERRO_VALIDACAO(PatrimonioError.BEM_NULL);
            } else if (sequencialDto.getBem().getId() == null) {
                manipulador.ERRO_VALIDACAO(PatrimonioError.BEM_NULL);
            }
            if (sequencialDto.getUnidadeLocalizacao() == null) {
                manipulador.ERRO_VALIDACAO(PatrimonioError.UNIDADELOCALIZACAO_NULL);
            }
            if (sequencialDto.getEntidadeAdministrativa() == null) {
                manipulador.ERRO_VALIDACAO(PatrimonioError.ENTIDADE_ADMIN_NULL);
            }

            if (sequencialDto.getStatusRegistro() == null) {
                manipulador.ERRO_VALIDACAO(RegistroError.STATUS_REGISTRO_NULO);
            }
        }
    }

    /**
     * Define a sequência inicial do registro.
     */
    private void setarSequenciaCadastro() throws SistemaException, InternalException {
        if (sequencial != null) {
            sequencial.setSequencia(1);
        } else if (sequencialDto != null) {
            this.sequencialDto.setSequencia(1);
        }
    }

    public void validarAuditoria() {
        // The registration date is stamped only when a registering user is present. Otherwise an
        // error is recorded and the date stays as it was.
        if (sequencial != null) {
            if (sequencial.getUsuarioCadastro() != null) {
                sequencial.setDataCadastro(new Date());
            } else {
                manipulador.ERRO_VALIDACAO(PatrimonioError.REGISTRO_USURIO_CADASTRO_NULO);
            }
        } else if (sequencialDto != null) {
            if (sequencialDto.getUsuarioCadastro() != null) {
                sequencialDto.setDataCadastro(new Date());
            } else {
                manipulador.ERRO_VALIDACAO(PatrimonioError.REGISTRO_USURIO_CADASTRO_NULO);
            }
        }
    }//validarAuditoria

    public void verificarParametrosRegistroBuscasDto() {
        // Rejects a search whose parameter object reports itself empty.
        if (registroBuscasDto.isEmpty()) {
            manipulador.ERRO_VALIDACAO(PatrimonioError.PARAMETROS_PESQUISA_VAZIO);
        }
    }

    public void atualizarTaxaDepreciacao() {

        // A leased asset with no acquisition date has no start point for depreciation, so it is
        // left unchanged.
        if (sequencial.getBem().getTipoOrigemSistema().equals(TipoOrigemSistema.LOCACAO) && (sequencial.getBem().getDataAquisicaoGeral() == null)) {
            return;

        }

        if (sequencial.getBem().getValorContabil() == sequencial.getBem().getValorResidual()) {
            return;
        }

        // Elapsed months from the asset's acquisition date to now, as computed by DataUtil.
        Integer meses = DataUtil.DiferencaEmMeses(sequencial.getBem().getDataAquisicaoGeral(), new Date());

        // Turns the class's annual percentage into a monthly fraction. For example, 12 / 1200.0 =
        // 0.01.
        Double taxaMensal = sequencial.getBem().getMaterial().getClasse().getTaxaDepreciacao() / 1200.0;

        // Straight-line value. For example, an origin value of 1000 at 0.01 per month over 10
        // months gives 1000 - 1000 * 0.01 * 10 = 900.
        Double valorContabil = sequencial.getBem().getValorOrigem() - (sequencial.getBem().getValorOrigem() * (taxaMensal) * meses);

        // The book value is stored only while it stays above the residual value. With a residual
        // of 100, a computed 50 leaves the previous book value untouched.
        if (valorContabil > sequencial.getBem().getValorResidual()) {
            sequencial.getBem().setValorContabil(valorContabil);
        }

    }
}
