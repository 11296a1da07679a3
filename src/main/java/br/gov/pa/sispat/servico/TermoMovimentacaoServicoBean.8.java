package br.gov.pa.sispat.servico;
import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoInternaConverter;
import br.gov.pa.sispat.converter.TermoMovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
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
import java.util.Date;
import java.util.List;
import javax.ejb.Stateless;

@Stateless
public class TermoMovimentacaoServicoBean extends AbstractSispatServico
		implements
			TermoMovimentacaoServicoLocal {
	/**
	 * Edits the receipt of a return of goods. It updates the term's date, units and note, creates
	 * movements for new items and adjusts existing ones.
	 */
	public TermoMovimentacaoDto alteraRecebimentoDeRetornoDeBens(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		MovimentacaoInterna movimentacaoInterna = null;
		boolean unidadeOrigemAlterada = false;
		boolean unidadeExternaOrigemAlterada = false;
		TermoMovimentacaoBusiness bizTermo = new TermoMovimentacaoBusiness(
				termoMovimentacaoDto, usuarioSessao);
		bizTermo.validarAlteracao();

		TermoMovimentacao termoMovimentacao = (TermoMovimentacao) this
				.getFactoryDao().getTermoMovimentacaoDao()
				.findById(termoMovimentacaoDto.getId());

		// An external origin takes precedence and clears the internal origin, and an internal
		// origin clears the external one, so at most one origin is kept. If neither is sent, both
		// stay as the DTO carried them.
		if (termoMovimentacaoDto.getUnidadeExternaDto() != null) {
			unidadeExternaOrigemAlterada = true;
			termoMovimentacaoDto
					.setUnidadeExterna((UnidadeExterna) this.getFactoryDao()
							.getUnidadeExternaDao().findById(
									termoMovimentacaoDto.getUnidadeExternaDto()
											.getId()));
			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(null);
		} else {
			if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
				unidadeOrigemAlterada = true;
				termoMovimentacaoDto
						.setUnidadeLocalizacaoOrigem((UnidadeLocalizacao) this
								.getFactoryDao().getUnidadeLocalizacaoDao()
								.findById(
										termoMovimentacaoDto
												.getUnidadeLocalizacaDtoOrigem()
												.getId()));
				termoMovimentacaoDto.setUnidadeExterna(null);
			}
		}

		// The destination DTO is required. A null destination fails here.
		termoMovimentacaoDto
				.setUnidadeLocalizacaoDestino((UnidadeLocalizacao) this
						.getFactoryDao()
						.getUnidadeLocalizacaoDao()
						.findById(
								termoMovimentacaoDto
										.getUnidadeLocalizacaoDtoDestino()
										.getId()));

		// A data de recebimento é a data do termo.
		termoMovimentacaoDto.setDataRecebimento(termoMovimentacaoDto
				.getDtTermo());

		// Rebuilt after the DTO was filled in, so this validation sees the loaded units and the
		// receipt date. The check at the top only saw the DTO as sent.
		bizTermo = new TermoMovimentacaoBusiness(termoMovimentacaoDto,
				usuarioSessao);
		bizTermo.validarRecebimentoDoRetornoDeBens();

		termoMovimentacao.setDtTermo(termoMovimentacaoDto.getDtTermo());
		termoMovimentacao
				.setUnidadeExterna(termoMovimentacaoDto.getUnidadeExterna());
		termoMovimentacao
				.setUnidadeLocalizacaoOrgem(termoMovimentacaoDto
						.getUnidadeLocalizacaoOrigem());
		termoMovimentacao
				.setUnidadeLocalizacaodestino(termoMovimentacaoDto
						.getUnidadeLocalizacaoDestino());
		termoMovimentacao.setObservacao(termoMovimentacaoDto.getObservacao());

		termoMovimentacao = (TermoMovimentacao) this.getFactoryDao()
				.getTermoMovimentacaoDao().update(termoMovimentacao);

		Registro registroNaOrigem = null;
		Registro registroDestino = null;

		for (MovimentacaoInternaDto movimentacaoInternaDto : termoMovimentacaoDto
				.getMovimentacoesInternasDto()) {

			// Items without an id are new returns to create. Items with an id are existing
			// movements whose dates and origin are edited.
			if (movimentacaoInternaDto.getId() == null) {

				// Se for movimentacao interna (sem unidade externa na origem)
				// recupera o patrimonio da origem
				if (termoMovimentacao.getUnidadeExterna() == null) {

					// Pega o patrimônio na origem
					registroNaOrigem = this
							.getFactoryDao()
							.getRegistroDao()
							.findBy(movimentacaoInternaDto.getRegistroDto()
									.getBem().getId(),
									termoMovimentacaoDto
											.getEntidadeAdminOrigem().getId(),
									Situacao.ATIVO);
				}

				// Pega o patrimônio do destino
				registroDestino = (Registro) this.getFactoryDao().getRegistroDao()
						.findById(movimentacaoInternaDto.getRegistroDto()
								.getId());

				movimentacaoInternaDto.setTermoMovimentacao(termoMovimentacao);
				movimentacaoInternaDto.setRegistro(registroDestino);
				movimentacaoInternaDto
						.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto
								.getUnidadeLocalizacaoOrigem());
				movimentacaoInternaDto
						.setUnidadeLocalizacaoDestino(termoMovimentacaoDto
								.getUnidadeLocalizacaoDestino());
				movimentacaoInternaDto
						.setTipoMovimentacao(termoMovimentacaoDto
								.getTipoMovimentacao());

				// The new item's sequence is one past the record's last movement, so a last
				// sequence of 4 gives 5. The record must already have a last movement with a
				// non-null sequence, or this line throws.
				Long sequencia = registroDestino.getUltimaMovimentacao()
						.getSequencia();
				sequencia++;
				movimentacaoInternaDto.setSequencia(sequencia);

				movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto
						.getDataRecebimento());
				movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto
						.getDataRetorno());
				movimentacaoInternaDto
						.setTipoMovimentacao(termoMovimentacaoDto
								.getTipoMovimentacao());
				movimentacaoInternaDto.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);

				movimentacaoInternaDto.setUsuarioRecebimento(usuarioSessao);

				new MovimentacaoInternaBusiness(
						movimentacaoInternaDto, this.em, this.usuarioSessao)
						.validarInclusaoParaRecebimentoDeRetornoDeBens();

				movimentacaoInterna = MovimentacaoInternaConverter
						.getMovimentacaoInterna(movimentacaoInternaDto);

				// The created entity becomes the record's last movement, so later sequence numbers
				// build on it.
				MovimentacaoInterna movimentacaoInternaCriada = (MovimentacaoInterna) this
						.getFactoryDao().getMovimentacaoInternaDao()
						.create(movimentacaoInterna);

				// Atualiza a última movimentação do registro e altera o status
				registroDestino
						.setUltimaMovimentacao(movimentacaoInternaCriada);
				registroDestino.setStatusRegistro(StatusRegistro.RECOLHIDO);
				registroDestino.setAtivo(Situacao.ATIVO);

				// Only Patrimonio records are accepted. Any other record type throws here, after
				// the movement has been created and the record changed in memory.
				if (registroDestino instanceof Patrimonio) {
					Patrimonio patrimonio = (Patrimonio) registroDestino;
					this.getFactoryDao().getPatrimonioDao().update(patrimonio);
					if (termoMovimentacao.getUnidadeExterna() == null) {
						// On internal returns, the origin record's last movement must be a
						// MovimentacaoExterna, or this cast fails. Its receipt date is stamped
						// with the term's date.
						MovimentacaoExterna movimentacao = (MovimentacaoExterna) registroNaOrigem
								.getUltimaMovimentacao();
						movimentacao.setDataRecebimento(termoMovimentacaoDto
								.getDataRecebimento());
						movimentacao = (MovimentacaoExterna) this.getFactoryDao()
								.getMovimentacaoExternaDao()
								.update(movimentacao);

						// The record at the origin is closed out as inactive and returned, while
						// the destination record stays active as collected.
						registroNaOrigem.setAtivo(Situacao.INATIVO);
						registroNaOrigem
								.setStatusRegistro(StatusRegistro.DEVOLVIDO);
						this.getFactoryDao().getRegistroDao()
								.update(registroNaOrigem);
					}
				} else {
					throw new NegocioUncheckedException(null);
				}
			} else {
				movimentacaoInterna = (MovimentacaoInterna) this
						.getFactoryDao().getMovimentacaoInternaDao()
						.findById(movimentacaoInternaDto.getId());

				// Existing items only get a new origin when the term's origin was changed. An
				// external origin clears it, and an internal one replaces it.
				if (unidadeExternaOrigemAlterada) {
					movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(null);
				}
				if (unidadeOrigemAlterada) {
					movimentacaoInternaDto
							.setUnidadeLocalizacaoOrigem(termoMovimentacaoDto
									.getUnidadeLocalizacaoOrigem());
				}

				// A unidade de destino não é alterada.

				movimentacaoInternaDto.setDataMovimentacao(termoMovimentacaoDto
						.getDtTermo());
				movimentacaoInternaDto.setDataRetorno(termoMovimentacaoDto
						.getDataRetorno());

				// Altera a movimentação interna cadastrada.
				MovimentacaoInternaBusiness bizMovimentacao = new MovimentacaoInternaBusiness(
						movimentacaoInternaDto, this.em, this.usuarioSessao);

				movimentacaoInterna.setDataAtualizacao(new Date());
				movimentacaoInterna.setDataMovimentacao(movimentacaoInternaDto
						.getDataMovimentacao());
				movimentacaoInterna.setDataRetorno(movimentacaoInternaDto
						.getDataRetorno());
				movimentacaoInterna
						.setUnidadeLocalizacaoOrigem(movimentacaoInternaDto
								.getUnidadeLocalizacaoOrigem());

				movimentacaoInterna = (MovimentacaoInterna) this
						.getFactoryDao().getMovimentacaoInternaDao()
						.update(movimentacaoInterna);
			}
		}

		return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
	}

	/**
	 * Marks every item of the term as received by the session user on the term's receipt date. It
	 * also moves each record according to the movement type.
	 */
	public TermoMovimentacaoDto receberTermoDeMovimentacao(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		Registro registroDaMovimentacao = null;
		MovimentacaoInterna movimentacaoInterna = null;

		// Must run before the business object is built, because that object takes the session
		// user.
		buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());

		TermoMovimentacaoBusiness termoMovimentacaoBusiness = new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao);
		termoMovimentacaoBusiness.validarRecebimentoDoTermo();
		
		// Movimentações internas (itens) do termo.
		List<MovimentacaoInterna> movimentacaoLista = this.getFactoryDao()
				.getMovimentacaoInternaDao().findByTermo(
						termoMovimentacaoDto.getId());

		// Uses the destination entity when the DTO already carries one, and otherwise loads it by
		// the id of the destination DTO.
		UnidadeLocalizacao unidadeLocalizacaoDestino = termoMovimentacaoDto.getUnidadeLocalizacaoDestino() != null ? 
				termoMovimentacaoDto.getUnidadeLocalizacaoDestino() : 
				(UnidadeLocalizacao) this.getFactoryDao().getUnidadeLocalizacaoDao().findById( termoMovimentacaoDto.getUnidadeLocalizacaoDtoDestino().getId() );

		for (MovimentacaoInterna movimentacao : movimentacaoLista) {

			// Faz a atualização da movimentação, adicionando a cada uma delas
			// os dados do recebimento.
			movimentacaoInterna = movimentacao;

			movimentacaoInterna.setNumeroTermo(termoMovimentacaoDto
					.getNumTermo());
			movimentacaoInterna.setUsuarioRecebimento(usuarioSessao);

			// Data de recebimento de todas as movimentações sendo considerada
			// como a data de conclusão do recebimento do termo.
			movimentacaoInterna.setDataRecebimento(termoMovimentacaoDto
					.getDataRecebimento());
			movimentacaoInterna = (MovimentacaoInterna) this.getFactoryDao()
					.getMovimentacaoInternaDao().update(movimentacaoInterna);

			// Manipulando dados do registro.

			registroDaMovimentacao = movimentacaoInterna.getRegistro();

			registroDaMovimentacao.setUltimaMovimentacao(movimentacaoInterna);
			
			// A unidade de destino se torna a unidade atual.
			registroDaMovimentacao.setUnidadeLocalizacao(unidadeLocalizacaoDestino);

			// Implementando recebimento da movimentação
			if (termoMovimentacaoDto.getTipoMovimentacao().equals(
					TipoMovimentacao.TranferenciaInterna)) {

				// O registro passa para a unidade de destino da movimentação
				// e fica DISTRIBUIDO.
				registroDaMovimentacao.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registroDaMovimentacao.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
				registroDaMovimentacao.setStatusRegistro(StatusRegistro.DISTRIBUIDO);

			} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(
					TipoMovimentacao.EmprestimoInterno)) {

				// For an internal loan, the record stays at the origin unit and only the last
				// location points to the destination.
				registroDaMovimentacao
						.setStatusRegistro(StatusRegistro.EMPRESTIMO_INTERNO);
				
				// A unidade continua a de origem da movimentação.
				registroDaMovimentacao.setUnidadeLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoOrigem());
				registroDaMovimentacao.setUltimaLocalizacao(movimentacaoInterna.getUnidadeLocalizacaoDestino());
			}

			this.getFactoryDao().getRegistroDao().update(
					registroDaMovimentacao);
		}
		
		// The term is reloaded from the database, because this method only changes its items and
		// their records.
		return TermoMovimentacaoConverter.getTermoMovimentacaoDto((TermoMovimentacao) this.getFactoryDao().getTermoMovimentacaoDao().findById(termoMovimentacaoDto.getId()));
	}

}
