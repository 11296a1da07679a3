/*
 * Checks security rules for three flows, each using the data its matching constructor stores:
 * login of a system user against its access-control record, login of a data-migration client by
 * passport prefix, and the fields of a password change. Each check records errors in a shared
 * collector rather than stopping at once. Each public method then ends with levantarErrosNegocio
 * on that collector. Login runs its checks in stages, and each stage runs only if earlier stages
 * recorded nothing, because later stages dereference objects that earlier ones confirmed. If login
 * fails, it also deletes the user's access-control session.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.sispat.business.error.SegurancaError;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.migracao.ConfiguracaoCadastroBensClienteDto;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;

import java.util.List;

public class SegurancaBusiness extends AbstractBusinnes {

    /**
     * Access-control record of the user (id, organ, profiles, operations). It is set only by the
     * login constructor.
     */
    private UsuarioDto usuarioDtoCA;
    private UsuarioSispat usuarioSispat;
    private UsuarioSispatDto usuarioSispatDto;
    private ConfiguracaoCadastroBensClienteDto configuracaoCadastroBensClienteDto;
    /**
     * Error collector shared by every check in this instance. It is filled by ERRO_SEGURANCA and
     * ERRO_VALIDACAO and read by haErros.
     */
    private AnexoManipulador manipulador = new AnexoManipulador();

    /**
     * Use for validarLogin. The other constructors leave both user fields null.
     */
    public SegurancaBusiness(UsuarioSispat usuarioSispat, UsuarioDto usuarioDtoCA) {
        this.usuarioSispat = usuarioSispat;
        this.usuarioDtoCA = usuarioDtoCA;
    }

    /**
     * Use for validarLoginCliente only.
     */
    public SegurancaBusiness(ConfiguracaoCadastroBensClienteDto configuracaoCadastroBensClienteDto) {
        this.configuracaoCadastroBensClienteDto = configuracaoCadastroBensClienteDto;
    }

    /**
     * Use for validarAlteracaoSenha only.
     */
    public SegurancaBusiness(UsuarioSispatDto usuarioSispatDto) {
        this.usuarioSispatDto = usuarioSispatDto;
    }

    /**
     * Valida o Login do usuário
     */
    public void validarLogin() throws NegocioException, SistemaException, InternalException {
        verificarUsuarioSispat();
        if (!manipulador.haErros()) {
            // The organ check dereferences the user's administrative entity, so it runs only after
            // verificarUsuarioSispat found both.
            verificarOrgaoUsuarioCA();
        }

        if (!manipulador.haErros()) {
            verificarPerfilUsuarioCA();
        }

        // On any login error, the access-control session for this user and application is removed
        // before the errors are raised. This requires usuarioDtoCA to be non-null.
        if (manipulador.haErros()) {
            getControleAcessoServicoRemote().excluirSessao(usuarioDtoCA.getId(), ConfiguracoesCDU.getInstance().getIndentificadorAplicacaoCA());
        }
        manipulador.levantarErrosNegocio();
    }

    /**
     * Valida o Login do Cliente de Migração de Dados
     */
    public void validarLoginCliente() throws NegocioException, SistemaException, InternalException {
        verificarPassaportCliente();
        manipulador.levantarErrosNegocio();
    }

    /**
     * Valida dados referente a alteração de senha do usuário
     */
    public void validarAlteracaoSenha() throws NegocioException, SistemaException, InternalException {
        verificarCamposSenhaAlteracao();
        manipulador.levantarErrosNegocio();

    }

    /*
     * Métodos usados para validação de persistência
     */
    private void verificarUsuarioSispat() throws NegocioException, SistemaException {
        // A missing user and a user without an administrative entity both give the same error.
        // This guards the later dereferences of getEntidadeAdministrativa.
        if (usuarioSispat == null) {
            manipulador.ERRO_SEGURANCA(SegurancaError.USUARIO_NAO_ENCONTRADO);
        } else if (usuarioSispat.getEntidadeAdministrativa() == null) {
            manipulador.ERRO_SEGURANCA(SegurancaError.USUARIO_NAO_ENCONTRADO);
        }
    }

    private void verificarCamposSenhaAlteracao() {
        // Every check below runs regardless of earlier ones, so one call can record several
        // errors. For example, senha "a", novaSenha "a" and an empty confirmacaoSenha record both
        // NOVA_SENHA_IGUAL_SENHA_ATUAL and CONFIRMACAO_SENHA_NULL.
        if (SispatStringUtil.isEmpty(usuarioSispatDto.getSenha())) {
            manipulador.ERRO_SEGURANCA(SegurancaError.SENHA_NULL);
        }

        if (SispatStringUtil.isEmpty(usuarioSispatDto.getNovaSenha())) {
            manipulador.ERRO_SEGURANCA(SegurancaError.NOVA_SENHA_NULL);
        }
        // The equality comparisons run only when both values are non-empty. Empty fields are
        // already reported above, and this also keeps equals from being called on null.
        if (!SispatStringUtil.isEmpty(usuarioSispatDto.getNovaSenha()) && !SispatStringUtil.isEmpty(usuarioSispatDto.getSenha())
            && usuarioSispatDto.getNovaSenha().equals(usuarioSispatDto.getSenha())) {
            manipulador.ERRO_SEGURANCA(SegurancaError.NOVA_SENHA_IGUAL_SENHA_ATUAL);
        }
        if (SispatStringUtil.isEmpty(usuarioSispatDto.getConfirmacaoSenha())) {
            manipulador.ERRO_SEGURANCA(SegurancaError.CONFIRMACAO_SENHA_NULL);
        }
        if (!SispatStringUtil.isEmpty(usuarioSispatDto.getNovaSenha()) && !SispatStringUtil.isEmpty(usuarioSispatDto.getConfirmacaoSenha())
            && !usuarioSispatDto.getNovaSenha().equals(usuarioSispatDto.getConfirmacaoSenha())) {
            manipulador.ERRO_SEGURANCA(SegurancaError.SENHAS_DIFERENTES);
        }

    }//verificarCamposSenhaAlteracao

    private void verificarPerfilUsuarioCA() throws NegocioException, SistemaException {
        // A gestor entity requires exactly one profile, and that profile must be in the configured
        // gestor list. For any other entity, the profile set must agree with the user's
        // operational flag and with whether the user is responsible for any localization unit.
        if (usuarioDtoCA.getPerfis() == null) {
            manipulador.ERRO_SEGURANCA(SegurancaError.SEM_PERFIL);
        } else if (usuarioSispat.getEntidadeAdministrativa().getIsGestor().asBoolean()) {
            if (usuarioDtoCA.getPerfis().size() != 1) {
                manipulador.ERRO_VALIDACAO(SegurancaError.PERFIL_GESTOR_ASSOIACAO_INVALIDA);
            } else if (!contemPerfil(usuarioDtoCA.getPerfis(), ConfiguracoesCDU.getInstance().getPerfisGestores())) {
                manipulador.ERRO_VALIDACAO(SegurancaError.PERFIL_GESTOR_INVALIDO);
            }
        } else {
            if (contemPerfil(usuarioDtoCA.getPerfis(), ConfiguracoesCDU.getInstance().getPerfisGestores())) {
                if (!usuarioSispat.getEntidadeAdministrativa().getIsGestor().asBoolean()) {
                    manipulador.ERRO_VALIDACAO(SegurancaError.PERFIL_GESTOR_INVALIDO);
                }
            }
            // The operational flag and holding an operational profile must match both ways.
            // Operational without an operational profile is an error, and so is non-operational
            // with one.
            if (usuarioSispat.getIsOperacional().asBoolean()) {
                if (!contemPerfil(usuarioDtoCA.getPerfis(), ConfiguracoesCDU.getInstance().getPerfisOperacionais())) {
                    manipulador.ERRO_VALIDACAO(SegurancaError.PERFIL_OPERACIONAL_INVALIDO);
                }
            } else if (contemPerfil(usuarioDtoCA.getPerfis(), ConfiguracoesCDU.getInstance().getPerfisOperacionais())) {
                manipulador.ERRO_VALIDACAO(SegurancaError.PERFIL_OPERACIONAL_INVALIDO);
            }
            // For a user responsible for localization units, the agent profile is normally
            // required. An operational user who holds an operational profile but no agent profile
            // only gets a warning set on the entity, with no error recorded.
            if (getFactoryDao().getUnidadeLocalizacaoDao().findByUsuario(usuarioSispat.getId()).size() > 0) {
                if (usuarioSispat.getIsOperacional().asBoolean() && contemPerfil(usuarioDtoCA.getPerfis(), ConfiguracoesCDU.getInstance().getPerfisOperacionais()) && !contemPerfil(usuarioDtoCA.getPerfis(), ConfiguracoesCDU.getInstance().getPerfisAgentes())) {
                    //Usuario agente responsal contem permissões para realizar tarefas em um perfil operacional
                    this.usuarioSispat.setWarn("O Usuário é responsável por unidades de localização mais não possui permissão para realizar suas tarefas. Entre em contato com o administrador.");
                } else if (!contemPerfil(usuarioDtoCA.getPerfis(), ConfiguracoesCDU.getInstance().getPerfisAgentes())) {
                    manipulador.ERRO_VALIDACAO(SegurancaError.PERFIL_AGENTE_RESPONSAVEL_INVALIDO);
                }
            } else {
                // Not responsible for any unit: holding an agent profile is an error.
                if (contemPerfil(usuarioDtoCA.getPerfis(), ConfiguracoesCDU.getInstance().getPerfisAgentes())) {
                    manipulador.ERRO_VALIDACAO(SegurancaError.PERFIL_AGENTE_RESPONSAVEL_INVALIDO);
                }
            }
        }
    }//verificarPerfilUsuarioCA

    /**
     * Verifica se a lista de perfis do agente contem um dos perfis da
     * lista passda por parâmetro.
     *
     * @param list Lista de perfis do agente
     * @param ids Lista de perfis
     *
     */
    public boolean contemPerfil(List<Perfil> list, List<Long> ids) {
        // The scan stops at the first profile whose id is in ids. It returns false for an empty
        // list. Ids are compared with List.contains, so matching uses Long.equals.
        for (Perfil p : list) {
            if (ids.contains(p.getId())) {
                return true;
            }
        }
        return false;
    }

    private void verificarOrgaoUsuarioCA() {
        // Organ ids are compared with equals, so two distinct Long objects with the same value
        // still match.
        if (!usuarioSispat.getEntidadeAdministrativa().getOrgao().getId().equals(usuarioDtoCA.getOrgao().getId())) {
            manipulador.ERRO_VALIDACAO(SegurancaError.ORGAO_USUARIO_INVALIDO);
        }
    }

    private void verificarPermicao(String cenario) {
        // A missing access-control record is reported as user not found. Otherwise the scenario
        // code must appear in the user's operation list.
        if (usuarioDtoCA == null) {
            manipulador.ERRO_VALIDACAO(SegurancaError.USUARIO_NAO_ENCONTRADO);
        } else if (!usuarioDtoCA.getOperacoes().contains(cenario)) {
            manipulador.ERRO_VALIDACAO(SegurancaError.SEM_PERMICAO);
        }
    }

    private void verificarPassaportCliente() {
        // By operator precedence the test reads null OR (not "SPWMIGR" AND not "SPWTEST"). A
        // passport starting with either prefix passes.
        if (configuracaoCadastroBensClienteDto.getPassaporte() == null || (!configuracaoCadastroBensClienteDto.getPassaporte().startsWith("SPWMIGR")) && (!configuracaoCadastroBensClienteDto.getPassaporte().startsWith("SPWTEST"))) {
            manipulador.ERRO_VALIDACAO(SegurancaError.LOGIN_MIGRACAO_FALSE);
        }
    }
}
