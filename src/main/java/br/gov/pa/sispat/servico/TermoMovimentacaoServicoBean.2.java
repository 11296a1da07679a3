package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.converter.MovimentacaoInternaConverter;
import br.gov.pa.sispat.converter.TermoMovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

/**
 * Stateless service that records movement terms. Each cadastrar method follows the same order. It
 * resolves the units, validates the term, draws a term number for the session user's entidade
 * administrativa and persists the term. It then creates one movement per item and updates that
 * registro's last location, status and last movement.
 */
@Stateless
@SuppressWarnings({"rawtypes", "unchecked"})
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {

  // Supplies the term number. The number is keyed by the session user's entidade administrativa,
  // not by anything in the incoming DTO.
  @EJB
  private SequenciaTermosServicoLocal sequenciaTermosServico;

  /**
   * Registra a movimentacao interna de recolhimento de registros para manutencao e conserto.
   */
  private TermoMovimentacaoDto cadastrarRecolhimentoManutencaoReparo(final TermoMovimentacaoDto termoMovimentacaoDto)
          throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
          NegocioUncheckedException {
    Registro registro = null;
    TermoMovimentacao termoMovimentacao = null;
    UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
    UnidadeLocalizacao unidadeLocalizacaoDestino = null;

    // Registrando o usuário de cadastro.
    termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

    termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDtTermo());

    // Pegando do DTO a unidade origem passada para a variavel
    // unidadeLocalizacaoOrigem e consulta a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
      // Origin is resolved only when the DTO carries one. Otherwise it stays null, and
      // validarInclusao sees a null origin.
      unidadeLocalizacaoOrigem = (UnidadeLocalizacao) getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
    }

    // The destination of a recolhimento is always the patrimony unit of the session user's
    // entidade administrativa. Any destination in the DTO is ignored here.
    unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao()
            .findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());

    // Verificando se é migração para nao mudar as unidades de origem e
    // destino.
    if (!termoMovimentacaoDto.isMigracao()) {
      // For a migration, the units already on the DTO are kept as they are.
      termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
    }

    // Verificando se é migração para nao mudar as unidades de origem e
    // destino.
    if (!termoMovimentacaoDto.isMigracao()) {
      termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
    }

    // instaciando e utilizando a classe de business para validar a
    // inclusao.
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarInclusao();
    // regra para gerar o numero do termo de movimentação.
    String numeroTermo = this.sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao
            .getEntidadeAdministrativa());

    // pegando o número do termo gerado e atribuindo ao dto novamente
    termoMovimentacaoDto.setNumTermo(numeroTermo);

    // validando o número do termo novamente
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarNumeroTermoInclusao();

    // convertendo para poder persistir no banco.
    termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

    // persistindo no banco o termo.
    termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

    // The term has been persisted at this point, so every movement below references the stored
    // term returned by create. The number was drawn only after validarInclusao passed. It is
    // checked again with validarNumeroTermoInclusao once it is set on the DTO.
    MovimentacaoInterna movimentacaoInterna = null;

    // Pegando na lista de dto a lista de registros para fazer o add no
    // termo.
    List<MovimentacaoInternaDto> movimentacaoInternaDtoListaAdd = termoMovimentacaoDto
            .getMovimentacoesInternasDto();

    // An empty list still leaves a persisted term with no movements, and that term is returned.
    for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoListaAdd) {

      // setando na dto as informações do tipo de movimentação.
      movimentacaoInternaDto.setNumeroTermo(numeroTermo);
      movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
      movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);

      // Verificando se é migração para nao consultar o objeto da base.
      if (movimentacaoInternaDto.isMigracao()) {
        // A migration item brings its own registro and skips the database lookup.
        registro = movimentacaoInternaDto.getRegistro();
      } else {

        // Otherwise the registro is reloaded by the id in its DTO, and that loaded entity is the
        // one updated below.
        registro = (Registro) getFactoryDao().getRegistroDao()
                .findById(movimentacaoInternaDto.getRegistroDto().getId());
        movimentacaoInternaDto.setRegistro(registro);
      }

      // Pegando a ultima movimentação do sequencial para
      // puder alterar o sequencial.
      // Sequencia da proxima movimentação.
      Long sequencia = registro.getUltimaMovimentacao().getSequencia();

      // A registro whose last movement has no sequence starts at 0, so its first movement here
      // gets 1. A last sequence of 7 gives 8. The registro must still have a last movement.
      if (sequencia == null) {
        sequencia = new Long(0);
      }

      sequencia = sequencia + 1;

      movimentacaoInternaDto.setSequencia(sequencia);
      movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());

      // Verificando se é migração para nao mudar as unidades de origem e
      // destino.
      if (!movimentacaoInternaDto.isMigracao()) {
        // Outside migration, every movement takes the term's origin and destination, overriding
        // anything set per item.
        movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
        movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
      }

      movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
      // The term's return date is copied to each movement.
      movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
      movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

      // Instanciando e fazendo as validações na movimentação interna.
      new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao)
              .validarInclusao();

      // Fazendo o cadastro da movimentação interna.
      movimentacaoInterna = getFactoryDao().getMovimentacaoInternaDao().create(
              MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

      // setando o ultimo status do registro
      registro.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
      // Location comes from the persisted movement's destination, which for a migration item is
      // the destination the item brought. Updating ultimaMovimentacao afterwards makes this
      // movement the base for the next sequence of the registro.
      registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
      // Setando a ultima movimentação.
      registro.setUltimaMovimentacao(movimentacaoInterna);

      // Fazendo update na entidade
      if (registro instanceof Patrimonio) {
        // A registro is expected to be either Patrimonio or Sequencial. Any other subtype fails
        // the cast.
        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
      } else {
        getFactoryDao().getSequencialDao().update((Sequencial) registro);
      }
    }
    // The result is built from the persisted term, not from the incoming DTO.
    return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
  }

  /**
   * Registra a movimentacao interna de retorno da manutencao a uma unidade de localizacao.
   */
  private TermoMovimentacaoDto cadastrarRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(
          final TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException,
          NegocioException, SistemaException, InternalException, NegocioUncheckedException {
    Registro registro = null;
    TermoMovimentacao termoMovimentacao = null;
    UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
    UnidadeLocalizacao unidadeLocalizacaoDestino = null;

    // Registrando o usuário de cadastro.
    termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

    // pegando a unidade de origem passada no time para uma variavel e
    // consultando a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
      unidadeLocalizacaoOrigem = (UnidadeLocalizacao) getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
    }

    // pegando a unidade de destino passada no time para uma variavel e
    // consultando a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino() != null) {
      unidadeLocalizacaoDestino = (UnidadeLocalizacao) getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId());
    }

    // Both units are set on the term even when absent from the DTO, so a null replaces any value
    // the DTO held.
    termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
    termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);

    // instaciando e utilizando a classe de business para validar a
    // inclusao.
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarInclusao();

    // regra para gerar o numero do termo de movimentação.
    String numeroTermo = this.sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao
            .getEntidadeAdministrativa());

    // pegando o número do termo gerado e atribuindo ao dto novamente
    termoMovimentacaoDto.setNumTermo(numeroTermo);

    // validando o número do termo novamente
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarNumeroTermoInclusao();

    // convertendo para poder persistir no banco.
    termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

    // persistindo no banco o termo.
    termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

    MovimentacaoInterna movimentacaoInterna = null;

    // Pegando na lista de dto a lista de registros para fazer o add no
    // termo.
    List<MovimentacaoInternaDto> movimentacaoInternaDtoListaAdd = termoMovimentacaoDto
            .getMovimentacoesInternasDto();

    for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoListaAdd) {

      // setando na dto as informações do tipo de movimentação.
      movimentacaoInternaDto.setNumeroTermo(numeroTermo);
      movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
      movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);

      registro = (Registro) getFactoryDao().getRegistroDao()
              .findById(movimentacaoInternaDto.getRegistroDto().getId());
      movimentacaoInternaDto.setRegistro(registro);
      // Pegando a ultima movimentação do sequencial para
      // puder alterar o sequencial.
      // Sequencia da proxima movimentação.
      Long sequencia = registro.getUltimaMovimentacao().getSequencia();

      // There is no null default here, unlike the recolhimento. The registro's last movement must
      // carry a sequence, or unboxing throws NullPointerException. A last sequence of 3 gives 4.
      sequencia = sequencia + 1;
      movimentacaoInternaDto.setSequencia(sequencia);
      movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
      movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
      movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
      movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());

      // On return from maintenance, the receipt date is the term date.
      movimentacaoInternaDto.setDataRecebimento(termoMovimentacaoDto.getDtTermo());
      movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

      // Instanciando e fazendo as validações na movimentação interna.
      new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao)
              .validarInclusao();

      // Fazendo o cadastro da movimentação interna.
      movimentacaoInterna = getFactoryDao().getMovimentacaoInternaDao().create(
              MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

      // setando o ultimo status do registro
      registro.setUltimaLocalizacao(unidadeLocalizacaoDestino);
      // The last location is the resolved destination unit, which is null if the DTO gave none.
      // The registro goes back to DISTRIBUIDO.
      registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
      // Setando a ultima movimentação.
      registro.setUltimaMovimentacao(movimentacaoInterna);

      // Fazendo update na entidade
      if (registro instanceof Patrimonio) {
        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
      } else {
        getFactoryDao().getSequencialDao().update((Sequencial) registro);
      }
    }
    return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
  }

  /**
   * Registra a movimentacao interna de retorno de um emprestimo interno.
   */
  private TermoMovimentacaoDto cadastrarRetornoDeEmprestimoInterno(
          final TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException,
          NegocioException, SistemaException, InternalException, NegocioUncheckedException {
    Registro registro = null;
    TermoMovimentacao termoMovimentacao = null;
    UnidadeLocalizacao unidadeLocalizacaoOrigem = null;
    UnidadeLocalizacao unidadeLocalizacaoDestino = null;

    // Registrando o usuário de cadastro.
    termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

    // pegando a unidade de origem passada no time para uma variavel e
    // consultando a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
      unidadeLocalizacaoOrigem = (UnidadeLocalizacao) getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
    }

    // pegando a unidade de destino passada no time para uma variavel e
    // consultando a mesma.
    if (termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino() != null) {
      unidadeLocalizacaoDestino = (UnidadeLocalizacao) getFactoryDao().getUnidadeLocalizacaoDao()
              .findById(termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId());
    }

    termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
    termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);

    // The term date is replaced by the receipt date. The term, movement and receipt dates below
    // therefore all share dataRecebimento.
    termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDataRecebimento());

    termoMovimentacaoDto.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());

    // instaciando e utilizando a classe de business para validar a
    // inclusao.
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarInclusao();

    // regra para gerar o numero do termo de movimentação.
    String numeroTermo = this.sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao
            .getEntidadeAdministrativa());

    // pegando o número do termo gerado e atribuindo ao dto novamente
    termoMovimentacaoDto.setNumTermo(numeroTermo);

    // validando o número do termo novamente
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarNumeroTermoInclusao();

    // convertendo para poder persistir no banco.
    termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

    // persistindo no banco o termo.
    termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

    MovimentacaoInterna movimentacaoInterna = null;

    // Pegando na lista de dto a lista de registros para fazer o add no
    // termo.
    List<MovimentacaoInternaDto> movimentacaoInternaDtoListaAdd = termoMovimentacaoDto
            .getMovimentacoesInternasDto();

    for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtoListaAdd) {

      registro = (Registro) getFactoryDao().getRegistroDao()
              .findById(movimentacaoInternaDto.getRegistroDto().getId());

      // setando na dto as informações do tipo de movimentação.
      movimentacaoInternaDto.setNumeroTermo(numeroTermo);
      movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
      movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);
      movimentacaoInternaDto.setRegistro(registro);

      // Pegando a ultima movimentação do sequencial para
      // puder alterar o sequencial.
      // Sequencia da proxima movimentação.
      Long sequencia = registro.getUltimaMovimentacao().getSequencia();

      // Same chaining as above: the new movement takes the last sequence plus one and needs a
      // non-null last sequence.
      sequencia = sequencia + 1;
      movimentacaoInternaDto.setSequencia(sequencia);
      movimentacaoInternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
      movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
      movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
      movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
      movimentacaoInternaDto.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());
      movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

      // Instanciando e fazendo as validações na movimentação interna.
      new MovimentacaoInternaBusiness(movimentacaoInternaDto, em, usuarioSessao)
              .validarInclusao();

      // Fazendo o cadastro da movimentação interna.
      movimentacaoInterna = getFactoryDao().getMovimentacaoInternaDao().create(
              MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto));

      // setando o ultimo status do registro
      registro.setUltimaLocalizacao(unidadeLocalizacaoDestino);
      // Return from an internal loan puts the registro back as DISTRIBUIDO at the destination
      // unit.
      registro.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
      // Setando a ultima movimentação.
      registro.setUltimaMovimentacao(movimentacaoInterna);

      // Fazendo update na entidade
      if (registro instanceof Patrimonio) {
        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
      } else {
        getFactoryDao().getSequencialDao().update((Sequencial) registro);
      }
    }
    return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
  }

  // Registers a cessão: one external movement per item, from the session user's entidade
  // administrativa to the destination entidade, optionally to an unidade externa.
  private TermoMovimentacaoDto cadastrarCessao(final TermoMovimentacaoDto termoMovimentacaoDto)
          throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
          NegocioUncheckedException {
    Registro registro = null;
    TermoMovimentacao termoMovimentacao = null;

    // Registrando o usuário de cadastro.
    termoMovimentacaoDto.setUsuarioCadastro(this.usuarioSessao);

    // The origin entidade always comes from the session user, overwriting whatever the DTO held.
    termoMovimentacaoDto.setEntidadeAdminOrigem(usuarioSessao.getEntidadeAdministrativa());

    if (termoMovimentacaoDto.getEntidadeAdminOrigem() != null) {
      final UnidadeLocalizacao unidadeLocalizacaoOrigem = getFactoryDao()
              .getUnidadeLocalizacaoDao()
              .findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminOrigem());
      termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
    }
    // The destination unit is looked up only when a destination entidade is given. Otherwise the
    // DTO keeps its own value.
    if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
      final UnidadeLocalizacao unidadeLocalizacaoDestino = getFactoryDao()
              .getUnidadeLocalizacaoDao()
              .findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino());
      termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
    }

    // The unidade externa decides the final status of each Patrimonio below.
    if (termoMovimentacaoDto.getUnidadeExternaDto() != null) {
      final UnidadeExterna unidadeExterna = (UnidadeExterna) getFactoryDao()
              .getUnidadeExternaDao()
              .findById(termoMovimentacaoDto.getUnidadeExternaDto().getId());
      termoMovimentacaoDto.setUnidadeExterna(unidadeExterna);
    }

    // instaciando e utilizando a classe de business para validar a
    // inclusao.
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarInclusao();

    // regra para gerar o numero do termo de movimentação.
    final String numeroTermo = this.sequenciaTermosServico.obterNumeroTermoMovimentacao(this.usuarioSessao
            .getEntidadeAdministrativa());

    // pegando o número do termo gerado e atribuindo ao dto novamente
    termoMovimentacaoDto.setNumTermo(numeroTermo);

    // validando o número do termo novamente
    new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
            .validarNumeroTermoInclusao();

    // convertendo para poder persistir no banco.
    termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);

    // persistindo no banco o termo.
    termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

    MovimentacaoExterna movimentacaoExterna = null;

    // Pegando na lista de dto a lista de registros para fazer o add no
    // termo.
    final List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();

    for (final MovimentacaoExternaDto movimentacaoExternaDto : movimentacaoExternaDtoListaAdd) {
      // setando na dto as informações do tipo de movimentação.
      movimentacaoExternaDto.setNumeroTermo(numeroTermo);
      movimentacaoExternaDto.setUsuarioCadastro(this.usuarioSessao);

      movimentacaoExternaDto.setTermoMovimentacao(termoMovimentacao);

      registro = (Registro) getFactoryDao().getRegistroDao()
              .findById(movimentacaoExternaDto.getRegistroDto().getId());
      movimentacaoExternaDto.setRegistro(registro);

      // Pegando a ultima movimentação do sequencial para
      // puder alterar o sequencial.
      // Sequencia da proxima movimentação.
      Long sequencia = movimentacaoExternaDto.getRegistro().getUltimaMovimentacao()
              .getSequencia();

      // The sequence chains as in the internal movements: a last sequence of 12 gives 13. The last
      // sequence must be non-null.
      sequencia = sequencia + 1;
      movimentacaoExternaDto.setSequencia(sequencia);

      movimentacaoExternaDto.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
      movimentacaoExternaDto.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());
      // Each movement goes from the session user's entidade to the term's destination entidade,
      // ignoring per-item values.
      movimentacaoExternaDto.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino());
      movimentacaoExternaDto.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());

      movimentacaoExternaDto.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
      movimentacaoExternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);

      // Instanciando e fazendo as validações na movimentação externa.
      new MovimentacaoExternaBusiness(movimentacaoExternaDto, usuarioSessao).validarInclusao();

      // Fazendo o cadastro da movimentação externa.
      movimentacaoExterna = getFactoryDao().getMovimentacaoExternaDao().create(
              MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto));

      // The new external movement becomes the registro's last movement before the status is
      // chosen.
      registro.setUltimaMovimentacao(movimentacaoExterna);

      // Fazendo update na entidade
      if (registro instanceof Patrimonio) {
        // Se a unidade externa for diferente de nula então
        // o patrimonio foi cedido.
        if (termoMovimentacao.getUnidadeExterna() != null) {
          // Status is CEDIDO when the persisted term has an unidade externa, and
          // CEDIDO_NAO_RECEBIDO otherwise. Only a Patrimonio is updated. A Sequencial ends in
          // NegocioUncheckedException after its movement has already been created.
          registro.setStatusRegistro(StatusRegistro.CEDIDO);
        } else {
          registro.setStatusRegistro(StatusRegistro.CEDIDO_NAO_RECEBIDO);
        }
        getFactoryDao().getPatrimonioDao().update((Patrimonio) registro);
      } else {
        // Sequencial nao possui movimentação com entidade
        // administrativa. Não posso chegar aqui.
        throw new NegocioUncheckedException(null);
      }

    }
    return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
  }

}
