package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.ParticipanteLeilaoError;
import br.gov.pa.sispat.dto.ArrematanteDto;
import br.gov.pa.sispat.dto.LeiloeiroDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.Leilao;
import br.gov.pa.sispat.entity.LoteMaterial;
import br.gov.pa.sispat.entity.LoteVeiculo;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.entity.ParticipanteLeilaoFisico;
import br.gov.pa.sispat.entity.ParticipanteLeilaoJuridico;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.PapelParticipanteLeilao;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StringFiltroSispat;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Classe para validações dos campos {@link ParticipanteLeilao}.
 */
public class ParticipanteLeilaoBusiness extends AbstractBusinnes {

    private ParticipanteLeilao participanteLeilao;
    private ArrematanteDto arrematanteDto;
    private LeiloeiroDto leiloeiroDto;
    private LeilaoBuscasDto leilaoBuscasDto;
    private PapelParticipanteLeilao tipoParticipante;
    private AnexoManipulador manipulador = new AnexoManipulador();

    /**
     * Construtor utilizado para realizar validações de {@link ParticipanteLeilao} para <strong>Inclusão.</strong>.
     * <p>
     * Atribui o DTO contendo os campos para a realização da inclusão.
     *
     * @param arrematanteDto Objeto contendo os dados de um Arrematante para realizar a inclusão.
     * @param tipoParticipante Tipo de participante para a inclusão. Algumas validações serão realizadas de acordo com o participante.
     * @param usuarioSessao Usuário da sessão para ser utilizado nas verificações de autorização.
     */
    public ParticipanteLeilaoBusiness(final ArrematanteDto arrematanteDto, final PapelParticipanteLeilao tipoParticipante, final UsuarioSispat usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
        // The field initializer has already created manipulador when this line runs, so the
        // superclass field now points to the same handler. Errors recorded through either
        // reference end up in the one object that levantarErrosNegocio inspects.
        super.manipulador = manipulador;
        this.arrematanteDto = arrematanteDto;
        this.tipoParticipante = tipoParticipante;
    }

    /**
     * Construtor utilizado para realizar validações de {@link ParticipanteLeilao} para <strong>Inclusão.</strong>.
     * <p>
     * Atribui o DTO contendo os campos para a realização da inclusão.
     *
     * @param leiloeiroDto Objeto contendo os dados de um Leiloeiro para realizar a inclusão.
     * @param tipoParticipante Tipo de participante para a inclusão. Algumas validações serão realizadas de acordo com o participante.
     * @param usuarioSessao Usuário da sessão para ser utilizado nas verificações de autorização.
     */
    public ParticipanteLeilaoBusiness(final LeiloeiroDto leiloeiroDto, final PapelParticipanteLeilao tipoParticipante, final UsuarioSispat usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.leiloeiroDto = leiloeiroDto;
        this.tipoParticipante = tipoParticipante;
    }

    /**
     * Construtor utilizado para realizar validações de {@link ParticipanteLeilao} para <strong>Alteração.</strong>.
     * <p>
     * Atribui o DTO contendo os campos para a realização da alteração e a entidade carregada.
     *
     * @param participanteLeilao Objeto contendo os dados relativos a entidade para realizar a alteração.
     * @param arrematanteDto Objeto contendo os campos a serem alterados.
     * @param tipoParticipante Tipo de participante para a alteração. Algumas validações serão realizadas de acordo com o participante.
     * @param usuarioSessao Usuário da sessão para ser utilizado nas verificações de autorização.
     */
    public ParticipanteLeilaoBusiness(final ParticipanteLeilao participanteLeilao, final ArrematanteDto arrematanteDto, final PapelParticipanteLeilao tipoParticipante, final UsuarioSispat usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.participanteLeilao = participanteLeilao;
        this.arrematanteDto = arrematanteDto;
        this.tipoParticipante = tipoParticipante;
    }

    /**
     * Construtor utilizado para realizar validações de {@link ParticipanteLeilao} para <strong>Alteração.</strong>
     * Atribui o DTO contendo os campos para a realização da alteração e a entidade carregada.
     *
     * @param participanteLeilao Objeto contendo os dados relativos a entidade para realizar a alteração.
     * @param leiloeiroDto Objeto contendo os campos a serem alterados.
     * @param tipoParticipante Tipo de participante para a alteração. Algumas validações serão realizadas de acordo com o participante.
     * @param usuarioSessao Usuário da sessão para ser utilizado nas verificações de autorização.
     */
    public ParticipanteLeilaoBusiness(final ParticipanteLeilao participanteLeilao, final LeiloeiroDto leiloeiroDto, final PapelParticipanteLeilao tipoParticipante, final UsuarioSispat usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.participanteLeilao = participanteLeilao;
        this.leiloeiroDto = leiloeiroDto;
        this.tipoParticipante = tipoParticipante;
    }

    /**
     * Construtor utilizado para realizar validações de {@link ParticipanteLeilao} para <strong>Buscas.</strong>.
     * <p>
     * Atribui o DTO de Buscas para as verificações
     *
     * @param leilaoBuscasDto Objeto contendo os parâmetros para a realização das buscas.
     */
    public ParticipanteLeilaoBusiness(LeilaoBuscasDto leilaoBuscasDto) {
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.leilaoBuscasDto = leilaoBuscasDto;
    }

    /**
     * Executa validações para a Inclusão de um novo participante
     *
     * @throws NegocioException
     * @throws PassaportInvalidoException
     * @throws SistemaException
     * @throws InternalException
     */
    public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
        // Authorization comes before any field is read, so an unauthorized call never reaches the
        // validations or the queries.
        this.autorizarAcao(usuarioSessao.getPassaporte(), "0021002400001");
        this.verificarCamposObrigatorios();
        // The duplicate query runs only when no required-field error was recorded. A search is
        // therefore never built from empty documents.
        if (!manipulador.haErros()) {
            this.verificarDuplicidade(TipoOperacao.CADASTRO);
        }
        // The checks only record errors, so the user gets every failure from one submission
        // together, raised here.
        manipulador.levantarErrosNegocio();
    }

    /**
     * Executa validações para a Alteração de um participante
     *
     * @throws NegocioException
     * @throws PassaportInvalidoException
     * @throws SistemaException
     * @throws InternalException
     */
    public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
        this.autorizarAcao(usuarioSessao.getPassaporte(), "0021002400002");
        // This compares the loaded entity with the DTO before verificarCamposObrigatorios formats
        // the DTO, so it sees the submitted values.
        this.verificarRegrasParaModificacao();

        if (!manipulador.haErros()) {
            this.verificarCamposObrigatorios();
        }

        if (!manipulador.haErros()) {
            this.verificarDuplicidade(TipoOperacao.ALTERACAO);
        }
        manipulador.levantarErrosNegocio();
    }

    /**
     * Executa uma validação para a busca de participantes
     *
     * @throws NegocioException
     * @throws PassaportInvalidoException
     * @throws SistemaException
     * @throws InternalException
     */
    public void validarBuscas() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
        // Search performs no authorization call. It only normalizes the document parameters of
        // leilaoBuscasDto in place.
        this.verificarParametrosBuscas();
        manipulador.levantarErrosNegocio();
    }

    /**
     * Executa um validação para a exclusão de um participante
     *
     * @throws NegocioException
     * @throws PassaportInvalidoException
     * @throws SistemaException
     * @throws InternalException
     */
    public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
        this.autorizarAcao(usuarioSessao.getPassaporte(), "0021002400003");
        this.verificarRegrasParaExclusao();
        manipulador.levantarErrosNegocio();
    }

    /**
     * Método que verifica se o usuário do sistema informou todos os campos obrigatórios para operação de Inclusão de um participante.
     */
    private void verificarCamposObrigatorios() {
        // Checa se ambos os DTOs são nulos.
        if (this.arrematanteDto == null & this.leiloeiroDto == null) {
            // Recorded only when neither DTO was given. The role dispatch below needs one of them.
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.DTO_NULL);
        } else if (!manipulador.haErros()) {
            // tipoParticipante must be non-null. A role other than ARREMATANTE or LEILOEIRO
            // records nothing and skips formatting.
            if (this.tipoParticipante.equals(PapelParticipanteLeilao.ARREMATANTE)) {
                this.verificarCamposObrigatoriosArrematante();
                // Formatting runs after the checks above, so they see the values as submitted. It
                // runs even if a check failed. The duplicate search in verificarDuplicidade runs
                // later and reads the DTO after this call.
                this.formatarEntradasArrematante();
            } else if (this.tipoParticipante.equals(PapelParticipanteLeilao.LEILOEIRO)) {
                this.verificarCamposObrigatoriosLeiloeiro();
                this.formatarEntradasLeiloeiro();
            }
        }
    }

    private void verificarCamposObrigatoriosArrematante() {
        // Validações relativas ao DTO de Arrematante
    	if (this.arrematanteDto.getTipoPessoa() == null) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.NOME_NULL);
        }

        if (StringUtils.isEmpty(this.arrematanteDto.getNome())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.NOME_NULL);
        }

        if (StringUtils.isEmpty(this.arrematanteDto.getEndereco())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.ENDERECO_NULL);
        }

        if (StringUtils.isEmpty(this.arrematanteDto.getMunicipio())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.MUNICIPIO_NULL);
        }

        if (StringUtils.isEmpty(this.arrematanteDto.getEstado())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.ESTADO_NULL);
        }

        if (StringUtils.isEmpty(this.arrematanteDto.getCep())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CEP_NULL);
        }

        if (StringUtils.isEmpty(this.arrematanteDto.getBairro())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.BAIRRO_NULL);
        }

        // Verifica se o Papel do Arrematante não é Nulo e é relativo ao mesmo
        if (this.arrematanteDto.getPapelLeilao() == null) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.PAPELLEILAO_NULL);
        } else {
            // The role inside the DTO must also be ARREMATANTE, independently of the
            // tipoParticipante the caller chose.
            if (!arrematanteDto.getPapelLeilao().equals(PapelParticipanteLeilao.ARREMATANTE)) {
                manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.PAPEL_LEILAO_INVALIDO);
            }
        }

        // CPF/RG OU CNPJ: Depende do tipo de arrematante

        if (TipoPessoa.PESSOA_FISICA.equals(arrematanteDto.getTipoPessoa())) {
            if (StringUtils.isEmpty(this.arrematanteDto.getCpf())) {
                manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CPF_NULL);
            } else {
                // Format is checked only for a filled CPF, so an empty CPF gives CPF_NULL and
                // never also CPF_INVALIDO.
                this.validarCpf(this.arrematanteDto.getCpf());
            }

            if (StringUtils.isEmpty(this.arrematanteDto.getRg())) {
                manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.RG_NULL);
            }
        } else if (arrematanteDto.getTipoPessoa() != null) {
            if (StringUtils.isEmpty(this.arrematanteDto.getCnpj())) {
                manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CNPJ_NULL);
            } else {
                this.validarCnpj(this.arrematanteDto.getCnpj());
            }
        }
    }

    /**
     * A leiloeiro always needs CPF, RG and IE. There is no CNPJ path for this role.
     */
    private void verificarCamposObrigatoriosLeiloeiro() {

        // Validações relativas ao DTO de Leiloeiro
        if (StringUtils.isEmpty(this.leiloeiroDto.getNome())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.NOME_NULL);
        }

        if (StringUtils.isEmpty(this.leiloeiroDto.getEndereco())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.ENDERECO_NULL);
        }

        if (StringUtils.isEmpty(this.leiloeiroDto.getMunicipio())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.MUNICIPIO_NULL);
        }

        if (StringUtils.isEmpty(this.leiloeiroDto.getEstado())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.ESTADO_NULL);
        }

        if (StringUtils.isEmpty(this.leiloeiroDto.getCep())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CEP_NULL);
        }

        if (StringUtils.isEmpty(this.leiloeiroDto.getBairro())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.BAIRRO_NULL);
        }

        // Verifica se o Papel do Leiloeiro não é Nulo e é relativo ao mesmo
        if (this.leiloeiroDto.getPapelLeilao() == null) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.PAPELLEILAO_NULL);
        } else {
            if (!this.leiloeiroDto.getPapelLeilao().equals(PapelParticipanteLeilao.LEILOEIRO)) {
                manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.PAPEL_LEILAO_INVALIDO);
            }
        }

        // Inscrição Estadual
        if (StringUtils.isEmpty(this.leiloeiroDto.getInscricaoEstadual())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.INSCRICAOESTADUAL_NULL);
        } else {
            // verificar se a ie contém apenas caracteres permitidos
            if (this.leiloeiroDto.getInscricaoEstadual().length()
                    != StringFiltroSispat.apenasNumerosEDeterminadoresDocumentos(leiloeiroDto.getInscricaoEstadual()).length()) {
                manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.INSCRICAOESTADUAL_INVALIDA);
            }
        }

        // CPF
        if (StringUtils.isEmpty(this.leiloeiroDto.getCpf())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CPF_NULL);
        } else {
            this.validarCpf(this.leiloeiroDto.getCpf());
        }

        // RG
        if (StringUtils.isEmpty(this.leiloeiroDto.getRg())) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.RG_NULL);
        }
    }

    /**
     * Método que verifica se o usuário do sistema alterou algum dos campos proibidos para edição por alguma regra de negócio.
     *
     * @throws SistemaException
     * @throws InternalException
     */
    private void verificarRegrasParaModificacao() throws SistemaException, InternalException {
        // Recupera os lotes nos quais o arrematante a ser alterado foi colocado
        // Impede a alteração do arrematante ao criar o lote e atribuir o mesmo a ele.
        if (this.participanteLeilao.getPapelLeilao().equals(PapelParticipanteLeilao.ARREMATANTE)) {
            // An arrematante who already has a material or vehicle lot cannot change the fields
            // that modificacoesInvalidasArrematantes compares. Address fields stay editable.
            LeilaoBuscasDto busca = new LeilaoBuscasDto();
            busca.setArrematante(this.participanteLeilao);

            List<LoteMaterial> lotesMaterial = getFactoryDao().getLoteMaterialDao().findByParameters(busca);
            List<LoteVeiculo> lotesVeiculo = getFactoryDao().getLoteVeiculoDao().findByParameters(busca);

            if ((!lotesMaterial.isEmpty() || !lotesVeiculo.isEmpty())
                    && this.modificacoesInvalidasArrematantes(this.participanteLeilao, this.arrematanteDto, false)) {
                manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.ARREMATANTE_ALTERACAO_INDEVIDA);
            }
        } else {
            // Impedir a alteração de um leiloeiro que já esteja com registro no banco.
            // Se a lista não estiver vazia, possui leilões cadastrados.
            LeilaoBuscasDto busca = new LeilaoBuscasDto();
            // Any role other than ARREMATANTE is handled here as a leiloeiro and is looked up by
            // the participant's id.
            busca.setIdLeiloeiro(this.participanteLeilao.getId());

            List<Leilao> leiloesParticipante = getFactoryDao().getLeilaoDao().findByParameters(busca);

            // The block applies only when at least one leilão references this leiloeiro and a
            // compared field differs.
            if (!leiloesParticipante.isEmpty() && this.modificacoesInvalidasLeiloeiros(this.participanteLeilao, this.leiloeiroDto, true)) {
                manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.LEILOEIRO_ALTERACAO_INDEVIDA);
            }
        }
    }

    /**
     * Método que verifica se o usuário do sistema entrou com valores duplicados em dois ou mais participantes. Os campos que são verificados são os
     * seguintes: CPF, RG, CNPJ e Inscrição Estadual de acordo com o tipo de participante (leiloeiro ou arrematante) e se é pessoa física ou jurídica.
     */
    private void verificarDuplicidade(TipoOperacao operacao) throws SistemaException, InternalException, NegocioException {
        // verificarCamposObrigatorios already records DTO_NULL for this case, and both callers run
        // this method only when no error is recorded.
        if (this.arrematanteDto == null & this.leiloeiroDto == null) {
            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.DTO_NULL);
        } else {
            if (this.tipoParticipante.equals(PapelParticipanteLeilao.ARREMATANTE)) {
                this.verificarDuplicidadeArrematante(operacao);
            } else if (this.tipoParticipante.equals(PapelParticipanteLeilao.LEILOEIRO)) {
                this.verificarDuplicidadeLeiloeiro(operacao);
            }
        }
    }

    /**
     * Verifica se já existe outro arrematante com os mesmos documentos.
     *
     * @param operacao
     * @throws SistemaException
     * @throws InternalException
     * @throws NegocioException
     */
    private void verificarDuplicidadeArrematante(TipoOperacao operacao) throws SistemaException, InternalException, NegocioException {
        LeilaoBuscasDto buscasDto = new LeilaoBuscasDto();

        // The search keys depend on tipoPessoa. How CPF and RG are combined in the query is
        // decided by findByParametersForDuplicados.
        if (this.arrematanteDto.getTipoPessoa().equals(TipoPessoa.PESSOA_FISICA)) { // Se for CPF e RG
            buscasDto.setCpf(this.arrematanteDto.getCpf());
            buscasDto.setRg(this.arrematanteDto.getRg());
        } else { // Se for CNPJ
            buscasDto.setCnpj(this.arrematanteDto.getCnpj());
        }

        // Realiza a busca usando os parâmetros do DTO a sua disposição
        List<ParticipanteLeilao> participante = getFactoryDao().getParticipanteLeilaoDao().findByParametersForDuplicados(buscasDto);

        // On cadastro, any match at all is a duplicate.
        if (operacao.equals(TipoOperacao.CADASTRO)) {
            // Não pode haver nenhum registro, pois indicaria que já existe outro registro com esses dados
            if (!participante.isEmpty()) {
                this.manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.ARREMATANTE_DUPLICADO);
            }
        } else {
            // On alteração, matches are allowed only if they are the record being edited. For
            // example, if the search returns ids 7 and 9 and the DTO carries id 7, id 9 records
            // ARREMATANTE_DUPLICADO. If the DTO id is null, every match is an error.
            if (operacao.equals(TipoOperacao.ALTERACAO) && !participante.isEmpty()) {
                // Pode ser igual a 1 uma vez que seja uma alteração de arrematante
                // isso implica que se tentar utilizar os dados de um participante que não
                // seja o passado ele dará erro
                for (ParticipanteLeilao arr : participante) {
                    // Each result is compared with the id in the DTO, not the id of the loaded
                    // participanteLeilao, so the DTO must carry the id of the record being
                    // changed.
                    if (!arr.getId().equals(this.arrematanteDto.getId())) {
                        this.manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.ARREMATANTE_DUPLICADO);
                        // At most one duplicate error is recorded, however many other participants
                        // match.
                        break;
                    }
                }
            }
        }
    }

    private void verificarDuplicidadeLeiloeiro(TipoOperacao operacao) throws SistemaException, InternalException, NegocioException {
        LeilaoBuscasDto buscasDto = new LeilaoBuscasDto();
        // A leiloeiro is searched by CPF, RG and IE together.
        buscasDto.setCpf(this.leiloeiroDto.getCpf());
        buscasDto.setRg(this.leiloeiroDto.getRg());
        buscasDto.setInscricaoEstadual(this.leiloeiroDto.getInscricaoEstadual());

        List<ParticipanteLeilao> participante = this.getFactoryDao().getParticipanteLeilaoDao().findByParametersForDuplicados(buscasDto);

        if (operacao.equals(TipoOperacao.CADASTRO)) {
            if (!participante.isEmpty()) {
                this.manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.LEILOEIRO_DUPLICADO);
            }
        } else if (operacao.equals(TipoOperacao.ALTERACAO) && !participante.isEmpty()) {
            for (ParticipanteLeilao arr : participante) {
                if (!arr.getId().equals(this.leiloeiroDto.getId())) {
                    this.manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.LEILOEIRO_DUPLICADO);
                    break;
                }
            }
        }
    }

    private void validarCpf(String cpf_source) {
        if (!SispatStringUtil.validaCPF(cpf_source)) {
            this.manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CPF_INVALIDO);
        }
    }

    private void validarCnpj(String cnpj_source) {
        if (!SispatStringUtil.validaCNPJ(cnpj_source)) {
            this.manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CNPJ_INVALIDO);
        }
    }

    /**
     * Returns true when a tracked field differs. Tracked fields are IE, nome, papel, and CPF and
     * RG for a ParticipanteLeilaoFisico, or CNPJ otherwise. Two nulls count as equal, and null
     * against a value counts as a change. A missing DTO counts as a change.
     */
    private boolean modificacoesInvalidasArrematantes(final ParticipanteLeilao obj, final ArrematanteDto other, Boolean chekEndereco) {
        if (other == null) {
            return true;
        }

        if (obj.getInscricaoEstadual() == null) {
            if (other.getInscricaoEstadual() != null) {
                return true;
            }
        } else if (!obj.getInscricaoEstadual().equals(other.getInscricaoEstadual())) {
            return true;
        }

        if (obj.getNome() == null) {
            if (other.getNome() != null) {
                return true;
            }
        } else if (!obj.getNome().equals(other.getNome())) {
            return true;
        }

        if (obj.getPapelLeilao() == null) {
            if (other.getPapelLeilao() != null) {
                return true;
            }
        } else if (!obj.getPapelLeilao().equals(other.getPapelLeilao())) {
            return true;
        }

        // VERIFICA POR INSTANCIA SIMPLES DE UMA DAS CLASSES SE NÃO SE UTILIZA O OBJETO DE PESSOA ERRADA.
        if (obj instanceof ParticipanteLeilaoFisico) {
            ParticipanteLeilaoFisico objFisico = (ParticipanteLeilaoFisico) obj;

            if (objFisico.getCpf() == null) {
                if (other.getCpf() != null) {
                    return true;
                }
            } else if (!objFisico.getCpf().equals(other.getCpf())) {
                return true;
            }

            if (objFisico.getRg() == null) {
                if (other.getRg() != null) {
                    return true;
                }
            } else if (!objFisico.getRg().equals(other.getRg())) {
                return true;
            }
        } else {
            // OBJETO JURIDICO
            ParticipanteLeilaoJuridico objJuridico = (ParticipanteLeilaoJuridico) obj;

            if (objJuridico.getCnpj() == null) {
                if (other.getCnpj() != null) {
                    return true;
                }
            } else if (!objJuridico.getCnpj().equals(other.getCnpj())) {
                return true;
            }
        }

        return false;

    }

    /**
     * Same comparison as for arrematantes, but only the Fisico documents are compared. A
     * non-Fisico entity always reports a change.
     */
    private boolean modificacoesInvalidasLeiloeiros(final ParticipanteLeilao obj, final LeiloeiroDto other, Boolean chekEndereco) {
        if (other == null) {
            return true;
        }

        if (obj.getInscricaoEstadual() == null) {
            if (other.getInscricaoEstadual() != null) {
                return true;
            }
        } else if (!obj.getInscricaoEstadual().equals(other.getInscricaoEstadual())) {
            return true;
        }

        if (obj.getNome() == null) {
            if (other.getNome() != null) {
                return true;
            }
        } else if (!obj.getNome().equals(other.getNome())) {
            return true;
        }

        if (obj.getPapelLeilao() == null) {
            if (other.getPapelLeilao() != null) {
                return true;
            }
        } else if (!obj.getPapelLeilao().equals(other.getPapelLeilao())) {
            return true;
        }

        // VERIFICA POR INSTANCIA SIMPLES DE UMA DAS CLASSES SE NÃO SE UTILIZA O OBJETO DE PESSOA ERRADA.
        if (obj instanceof ParticipanteLeilaoFisico) {
            ParticipanteLeilaoFisico objFisico = (ParticipanteLeilaoFisico) obj;

            if (objFisico.getCpf() == null) {
                if (other.getCpf() != null) {
                    return true;
                }
            } else if (!objFisico.getCpf().equals(other.getCpf())) {
                return true;
            }

            if (objFisico.getRg() == null) {
                if (other.getRg() != null) {
                    return true;
                }
            } else if (!objFisico.getRg().equals(other.getRg())) {
                return true;
            }
        } else {
            // A leiloeiro is expected to be a ParticipanteLeilaoFisico. Any other subtype counts
            // as an invalid modification.
            return true;
        }

        return false;

    }

    /**
     * A filled documento replaces any separate CPF, RG, CNPJ or IE filter. The search then filters
     * by that single document.
     */
    private void verificarParametrosBuscas() {
        // SE DOCUMENTO PREENCHIDO, LIMPA VARIÁVEIS CPF, RG, CNPJ, IE. E ENVIA O DOCUMENTO PARA A VARIÁVEL RELATIVA AO SEU TIPO DOCUMENTO
        //SE NÃO, SUBTENTE-SE QUE EXISTEM OUTROS PARÂMETROS, ENTÃO NÃO MANIPULA.
        if (SispatStringUtil.isNotEmpty(leilaoBuscasDto.getDocumento())) {
            leilaoBuscasDto.setRg(null);
            leilaoBuscasDto.setCpf(null);
            leilaoBuscasDto.setCnpj(null);
            leilaoBuscasDto.setInscricaoEstadual(null);

            // BUSCA AS VARIÁVEIS · CPF, RG, IE, CNPJ, através do TIPO DOCUMENTOS
            switch (this.leilaoBuscasDto.getTiposDocumentos()) {
                case RG:
                    // RG and IE are passed to the search as typed, with no mask applied.
                    leilaoBuscasDto.setRg(this.leilaoBuscasDto.getDocumento());
                    break;
                case CPF:
                    try {
                        // The masked CPF is what the query uses. A null result and an exception
                        // from the mask both record CPF_FORMATO_INVALIDO.
                        this.leilaoBuscasDto.setCpf(SispatStringUtil.maskAnyStrinCpf(this.leilaoBuscasDto.getDocumento()));
                        if(this.leilaoBuscasDto.getCpf() == null){
                            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CPF_FORMATO_INVALIDO);
                        }
                    } catch (Exception e) {
                        manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CPF_FORMATO_INVALIDO);
                    }
                    break;
                case CNPJ:
                    try {
                        // Same rule as CPF: a null mask result or an exception records
                        // CNPJ_FORMATO_INVALIDO.
                        this.leilaoBuscasDto.setCnpj(SispatStringUtil.maskAnyStrinCnpj(this.leilaoBuscasDto.getDocumento()));
                        if(this.leilaoBuscasDto.getCnpj() == null){
                            manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CNPJ_FORMATO_INVALIDO);
                        }
                    } catch (Exception e) {
                        manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.CNPJ_FORMATO_INVALIDO);
                    }
                    break;
                case IE:
                    leilaoBuscasDto.setInscricaoEstadual(this.leilaoBuscasDto.getDocumento());
                    break;
            }
        }
    }

    /**
     * An arrematante is blocked from exclusão whenever a material or vehicle lot references it.
     */
    private void verificarRegrasParaExclusao() throws SistemaException, InternalException {

        if (this.participanteLeilao.getPapelLeilao().equals(PapelParticipanteLeilao.ARREMATANTE)) {
            // Impedir a exclusão do participante caso o arrematante tenha lotes comprados   
            LeilaoBuscasDto busca = new LeilaoBuscasDto();
            busca.setArrematante(this.participanteLeilao);

            List<LoteMaterial> lotesMaterial = getFactoryDao().getLoteMaterialDao().findByParameters(busca);
            List<LoteVeiculo> lotesVeiculo = this.getFactoryDao().getLoteVeiculoDao().findByParameters(busca);
            
            if (!lotesMaterial.isEmpty() || !lotesVeiculo.isEmpty()) {
                this.manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.ARREMATANTE_IMPEDIDO_EXCLUSAO);
            }

        } else if (this.participanteLeilao.getPapelLeilao().equals(PapelParticipanteLeilao.LEILOEIRO)) {
            // Impedir a exclusão do participante caso ele seja relacionado a um leilão
            // não deve possuir leilões cadastrados.
            LeilaoBuscasDto buscas = new LeilaoBuscasDto();

            buscas.setIdLeiloeiro(this.participanteLeilao.getId());
            List<Leilao> leiloesParticipante = this.getFactoryDao().getLeilaoDao().findByParameters(buscas);

            // A leiloeiro referenced by any leilão cannot be excluded, whatever its fields hold.
            if (!leiloesParticipante.isEmpty()) {
                this.manipulador.ERRO_VALIDACAO(ParticipanteLeilaoError.LEILOEIRO_IMPEDIDO_EXCLUSAO);
            }
        }
    }

    /**
     * Formata os campos de entrada do DTO de arrematante.
     */
    private void formatarEntradasArrematante() {
        // The arrematante list includes cnpj and inscricaoEstadual. The leiloeiro list below has
        // no cnpj, matching its required fields.
        SispatStringUtil.formatarEntradas(this.arrematanteDto, new String[]{"nome", "endereco", "municipio", "estado", "cep", "bairro", "inscricaoEstadual", "rg", "cpf", "cnpj"});
    }

    private void formatarEntradasLeiloeiro() {
        SispatStringUtil.formatarEntradas(this.leiloeiroDto, new String[]{"nome", "endereco", "municipio", "estado", "cep", "bairro", "inscricaoEstadual", "rg", "cpf"});
    }
}
