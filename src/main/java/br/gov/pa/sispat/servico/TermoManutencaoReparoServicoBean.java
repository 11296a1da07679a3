/*
 * Records maintenance and repair terms for patrimony items, either sending items out to a supplier
 * (ManutencaoReparo) or bringing them back (RetornoPorManutencaoReparo). Each term owns one
 * external movement per item, and each movement is chained to its record by a per-record sequence
 * number that is one above the record's previous last movement. Creating or altering a term moves
 * each record's last-movement pointer and status forward. Removing an item or the whole term looks
 * up the movement with the previous sequence and moves the pointer and status back to it. Most
 * methods first resolve the session user from the passport through the inherited
 * buscarUsuarioSessao and then read the inherited usuarioSessao field.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.nucleopa.converter.FornecedorConverter;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.nucleopa.entity.PessoaFisica;
import br.gov.pa.nucleopa.entity.PessoaJuridica;
import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.TermoManutencaoReparoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.converter.TermoManutencaoReparoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.relatorio.TermoManutencaoReparoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

/**
 * Stateless EJB, so it keeps no per-client state between calls except what buscarUsuarioSessao
 * loads into the inherited usuarioSessao during a single call.
 */
@Stateless
public class TermoManutencaoReparoServicoBean extends
		AbstractSispatServico implements TermoManutencaoReparoServicoLocal {

	/**
	 * Hands out term numbers per administrative entity; both the send path and the return path
	 * draw from the same obterNumeroTermoManutencaoReparo sequence.
	 */
	@EJB
	private SequenciaTermosServicoLocal sequenciaTermosServico;

	/**
	 * Creates a send-out term and one external movement per listed item, and returns null without
	 * doing anything if the dto's movement type is not ManutencaoReparo. getTipoMovimentacao must
	 * not be null, because equals is called on it.
	 */
	@Override
	public TermoManutencaoReparoDto cadastrar(
			TermoManutencaoReparoDto termoManutencaoReparoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		// This must run first: every later step reads usuarioSessao, which is resolved here from
		// the dto's passport.
		buscarUsuarioSessao(termoManutencaoReparoDto.getPassaporte());

		if (termoManutencaoReparoDto.getTipoMovimentacao().equals(
				TipoMovimentacao.ManutencaoReparo)) {
			// The number is drawn for the session user's entity before validation, and the same
			// number is stamped on the term and on every movement created in the loop below.
			String numeroTermo = sequenciaTermosServico
					.obterNumeroTermoManutencaoReparo(usuarioSessao
							.getEntidadeAdministrativa());

			termoManutencaoReparoDto.setNumTermo(numeroTermo);
			// The exit date is the server's current time, whatever the client sent.
			termoManutencaoReparoDto.setDtSaida(new Date());
			termoManutencaoReparoDto.setEntidadeAdministrativa(usuarioSessao
					.getEntidadeAdministrativa());
			// The term's entity and registering user come from the session, not from the request.
			termoManutencaoReparoDto.setUsuarioCadastro(usuarioSessao);

			TermoManutencaoReparoBusiness termomanutencaoreparoBusiness = new TermoManutencaoReparoBusiness(
					termoManutencaoReparoDto, usuarioSessao);
			// Validation runs on the dto after the number, date, entity and user have been filled
			// in, so those fields are present when it checks them.
			termomanutencaoreparoBusiness.validarInclusao();

			// The destination supplier dto is dereferenced with no null check, so a send-out term
			// needs one. The entity is loaded by id and put on the dto before conversion, so the
			// term stores the persisted supplier.
			Fornecedor fornecedorDestino = getFactoryDao()
					.getFornecedorDao().findById(
							termoManutencaoReparoDto.getFornecedorDtoDestino()
									.getId());
			termoManutencaoReparoDto.setFornecedor(fornecedorDestino);

			TermoManutencaoReparo termomanutencaoreparo = TermoManutencaoReparoConverter
					.getTermoManutencaoReparo(termoManutencaoReparoDto);
			// The term is persisted before the items so that each movement can point at the
			// created entity, and later steps read the supplier and return date from this returned
			// instance.
			termomanutencaoreparo = getFactoryDao().getTermoManutencaoReparoDao()
					.create(termomanutencaoreparo);

			List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoManutencaoReparoDto
					.getMovimentacoesExternasDto();

			// A missing or empty item list is handed to the business object's
			// NegocioUncheckedException method, with a blank movement dto, before the loop is
			// reached.
			if (movimentacaoExternaDtoListaAdd == null
					|| movimentacaoExternaDtoListaAdd.size() == 0) {
				MovimentacaoExternaBusiness movimentacaoExternaBusiness = new MovimentacaoExternaBusiness(
						new MovimentacaoExternaDto(), usuarioSessao);
				movimentacaoExternaBusiness.NegocioUncheckedException();
			}

			Registro registro_temp = null;
			MovimentacaoExterna movimentacaoExterna_temp = null;

			for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {

				movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
				// The return date set here is overwritten further down by the persisted term's
				// devolução date.
				movimentacaoExternaDto_temp
						.setDataRetorno(termoManutencaoReparoDto.getDtDevolucao());
				movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
				movimentacaoExternaDto_temp
						.setTermoManutencaoReparo(termomanutencaoreparo);

				// The record is reloaded by id instead of being taken from the request, so its
				// last movement and status are the stored ones.
				registro_temp = getFactoryDao().getRegistroDao()
						.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
				
				movimentacaoExternaDto_temp.setRegistro(registro_temp);

				// The new sequence is one more than the record's current last movement. For
				// example, a last movement with sequence 4 yields 5. The record must already have
				// a last movement, or this dereference fails.
				Long sequencia = movimentacaoExternaDto_temp.getRegistro()
						.getUltimaMovimentacao().getSequencia();
				
				// The Long is unboxed, incremented and boxed again; a null sequence would fail
				// here.
				sequencia ++;
				
				movimentacaoExternaDto_temp.setSequencia(sequencia);
				
				movimentacaoExternaDto_temp
						.setTipoMovimentacao(termoManutencaoReparoDto.getTipoMovimentacao());
				// The origin is the term's entity, which is the session user's entity set above,
				// and the destination is the term's persisted supplier.
				movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(termoManutencaoReparoDto.getEntidadeAdministrativa());
				movimentacaoExternaDto_temp.setFornecedorDestino(termomanutencaoreparo.getFornecedor());
				
				// The movement date is the client-supplied term date, not the exit date set to
				// now.
				movimentacaoExternaDto_temp.setDataMovimentacao(termoManutencaoReparoDto.getDtTermo());
				movimentacaoExternaDto_temp.setDataRetorno(termomanutencaoreparo.getDtDevolucao());
				
				movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MANUTENCAO_REPARO);
				
				MovimentacaoExternaBusiness movimentacaoExternaBusiness = new MovimentacaoExternaBusiness(
						movimentacaoExternaDto_temp, usuarioSessao);
				// Each item is validated only after all of its derived fields are set, and one
				// item failing stops the loop at that item.
				movimentacaoExternaBusiness.validarInclusao();

				// Criando a movimentação
				movimentacaoExterna_temp = getFactoryDao()
						.getMovimentacaoExternaDao().create(
								MovimentacaoExternaConverter
										.getMovimentacaoExterna(movimentacaoExternaDto_temp));

				// The record is marked MANUTENCAO and its last-movement pointer moves to the new
				// movement. A later movement for the same record therefore takes its sequence from
				// this one.
				registro_temp.setStatusRegistro(StatusRegistro.MANUTENCAO);
				registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
				
				// The concrete record type picks the DAO. Any Registro that is not a Patrimonio is
				// cast to Sequencial, and any other subtype would raise ClassCastException.
				if (registro_temp instanceof Patrimonio) {
					getFactoryDao().getPatrimonioDao().update(
							(Patrimonio) registro_temp);
				} else {
					getFactoryDao().getSequencialDao().update(
							(Sequencial) registro_temp);
				}
			}
			
			// The result is built from the persisted term, not from the request dto.
			return TermoManutencaoReparoConverter.getTermoManutencaoReparoDto(termomanutencaoreparo);

		}
		return null;
	}
	
	
	/**
	 * Creates a return term for items coming back from repair, and returns null unless the
	 * movement type is RetornoPorManutencaoReparo. It shares the send path's number sequence and
	 * item loop, but the supplier is optional and records end as RECOLHIDO_PARA_MANUTENCAO.
	 */
	@Override
	public TermoManutencaoReparoDto cadastrarRetorno(
			TermoManutencaoReparoDto termoManutencaoReparoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		buscarUsuarioSessao(termoManutencaoReparoDto.getPassaporte());

		if (termoManutencaoReparoDto.getTipoMovimentacao().equals(
				TipoMovimentacao.RetornoPorManutencaoReparo)) {
			
			// Same per-entity sequence as send-out terms, so send and return terms of one entity
			// share a single numbering.
			String numeroTermo = sequenciaTermosServico
					.obterNumeroTermoManutencaoReparo(usuarioSessao
							.getEntidadeAdministrativa());

			termoManutencaoReparoDto.setNumTermo(numeroTermo);
			termoManutencaoReparoDto.setEntidadeAdministrativa(usuarioSessao
					.getEntidadeAdministrativa());
			termoManutencaoReparoDto.setUsuarioCadastro(usuarioSessao);
			termoManutencaoReparoDto.setDtTermo(termoManutencaoReparoDto.getDtTermo());
			// As in cadastrar, the exit date is the current server time.
			termoManutencaoReparoDto.setDtSaida(new Date());
			
			Fornecedor fornecedorOrigem = null;
			// Unlike the send path, the origin supplier is optional. Without it the term's
			// supplier stays null, and every item below records a null origin supplier.
			if (termoManutencaoReparoDto.getFornecedorDtoOrigem() != null){
				fornecedorOrigem = getFactoryDao()
						.getFornecedorDao().findById(
								termoManutencaoReparoDto.getFornecedorDtoOrigem()
										.getId());
			}
			
			termoManutencaoReparoDto.setFornecedor(fornecedorOrigem);
			
			TermoManutencaoReparoBusiness termomanutencaoreparoBusiness = new TermoManutencaoReparoBusiness(
					termoManutencaoReparoDto, usuarioSessao);
			// The term is validated after the supplier, number, entity and user are placed on the
			// dto.
			termomanutencaoreparoBusiness.validarInclusao();
			
			
			TermoManutencaoReparo termomanutencaoreparo = TermoManutencaoReparoConverter
					.getTermoManutencaoReparo(termoManutencaoReparoDto);
			// The term is persisted first so the movements can reference it.
			termomanutencaoreparo = getFactoryDao().getTermoManutencaoReparoDao()
					.create(termomanutencaoreparo);

			List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoManutencaoReparoDto
					.getMovimentacoesExternasDto();

			// The same empty-list handling as cadastrar runs before the loop dereferences the
			// list.
			if (movimentacaoExternaDtoListaAdd == null
					|| movimentacaoExternaDtoListaAdd.size() == 0) {
				MovimentacaoExternaBusiness movimentacaoExternaBusiness = new MovimentacaoExternaBusiness(
						new MovimentacaoExternaDto(), usuarioSessao);
				movimentacaoExternaBusiness.NegocioUncheckedException();
			}

			Registro registro_temp = null;
			MovimentacaoExterna movimentacaoExterna_temp = null;

			for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {

				movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
				movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
				movimentacaoExternaDto_temp
						.setTermoManutencaoReparo(termomanutencaoreparo);

				// The record is reloaded by id, so the sequence below comes from its stored last
				// movement.
				registro_temp = getFactoryDao().getRegistroDao()
						.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
				
				movimentacaoExternaDto_temp.setRegistro(registro_temp);

				// Sequence rule as on the send path: a record whose last movement is 7 gets a
				// return movement with sequence 8.
				Long sequencia = movimentacaoExternaDto_temp.getRegistro()
						.getUltimaMovimentacao().getSequencia();
				
				sequencia ++;
				
				movimentacaoExternaDto_temp.setSequencia(sequencia);
				
				movimentacaoExternaDto_temp
						.setTipoMovimentacao(termoManutencaoReparoDto.getTipoMovimentacao());
				// Origin and destination entity are both the session entity, since the item comes
				// back to the same unit. The supplier is recorded as origin rather than
				// destination.
				movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(termoManutencaoReparoDto.getEntidadeAdministrativa());
				movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoManutencaoReparoDto.getEntidadeAdministrativa());
				movimentacaoExternaDto_temp.setFornecedorOrigem(termomanutencaoreparo.getFornecedor());
				
				// The movement and receipt dates both take the term date, so a return movement
				// counts as received as soon as it is created.
				movimentacaoExternaDto_temp.setDataMovimentacao(termoManutencaoReparoDto.getDtTermo());
				movimentacaoExternaDto_temp.setDataRecebimento(termoManutencaoReparoDto.getDtTermo());
				
				movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MANUTENCAO_REPARO);
				
				MovimentacaoExternaBusiness movimentacaoExternaBusiness = new MovimentacaoExternaBusiness(
						movimentacaoExternaDto_temp, usuarioSessao);
				movimentacaoExternaBusiness.validarInclusao();

				// Criando a movimentação
				movimentacaoExterna_temp = getFactoryDao()
						.getMovimentacaoExternaDao().create(
								MovimentacaoExternaConverter
										.getMovimentacaoExterna(movimentacaoExternaDto_temp));

				// A returned record goes to RECOLHIDO_PARA_MANUTENCAO, and its last-movement
				// pointer moves to the new return movement.
				registro_temp.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
				registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
				
				// The subtype chooses the DAO, with the same Patrimonio or Sequencial split as the
				// send path.
				if (registro_temp instanceof Patrimonio) {
					getFactoryDao().getPatrimonioDao().update(
							(Patrimonio) registro_temp);
				} else {
					getFactoryDao().getSequencialDao().update(
							(Sequencial) registro_temp);
				}
			}
			
			return TermoManutencaoReparoConverter.getTermoManutencaoReparoDto(termomanutencaoreparo);
		}
		return null;
	}

	/**
	 * Cadastro automático do Termo de Manutenção e Reparo.
	 */
	@Override
	public TermoManutencaoReparo cadastrarAutomatico(
			TermoManutencaoReparo termoManutencaoReparo,
			UsuarioSispat usuarioSispat) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		// Used when a term is created automatically: it is validated through
		// validarInclusaoAutomatico and persisted as given. There is no session lookup, no number
		// draw and no movement creation, and the DAO's returned instance is the result.
		TermoManutencaoReparoBusiness termoManutencaoReparoBusiness = new TermoManutencaoReparoBusiness(
				termoManutencaoReparo, usuarioSispat);
		termoManutencaoReparoBusiness.validarInclusaoAutomatico();

		termoManutencaoReparo = getFactoryDao().getTermoManutencaoReparoDao()
				.create(termoManutencaoReparo);

		return termoManutencaoReparo;
	}
	
	
	
	
	
	/**
	 * Undoes a single item. Nothing happens when the dto has no id. Otherwise the record's
	 * last-movement pointer and status are moved back to its previous movement before this
	 * movement is deleted.
	 */
	@Override
	public void removerItem(MovimentacaoExternaDto movimentacaoExternaDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		if (movimentacaoExternaDto.getId() != null) {


			MovimentacaoExterna movimentacaoExterna = getFactoryDao()
					.getMovimentacaoExternaDao().findById(movimentacaoExternaDto.getId());

			// The record comes from the persisted movement, not from the dto, so any record data
			// in the request is ignored.
			Registro registro = movimentacaoExterna.getRegistro();

			Long sequencia = null;
			Long id_registro = null;
			
			id_registro =  movimentacaoExterna.getRegistro().getId();
			sequencia = movimentacaoExterna.getSequencia();

			// The previous movement is found by sequence minus one on the same record. For
			// example, removing sequence 5 restores the movement with sequence 4. That movement
			// must exist, because its type is read below.
			sequencia = sequencia - 1;
			
			Movimentacao ultimaMovimentacao = getFactoryDao()
					.getMovimentacaoDao().findBySequenciaAndRegistro(
							sequencia, id_registro);
			
			registro.setUltimaMovimentacao(ultimaMovimentacao);
			
			// The status follows the type of the restored movement: internal repair and return map
			// to RECOLHIDO_PARA_MANUTENCAO, and an external send maps to MANUTENCAO. Any other
			// type leaves the status unchanged, and a null type makes the switch throw.
			switch (ultimaMovimentacao.getTipo()) {
			case ManutencaoReparoInterno:  	registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
			break;
			case ManutencaoReparo:  registro.setStatusRegistro(StatusRegistro.MANUTENCAO);
			break;
			case RetornoPorManutencaoReparo:  registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
			break;
			}
						
			// The record is saved through the generic record DAO before the movement is deleted,
			// so the pointer no longer refers to the movement being removed.
			getFactoryDao().getRegistroDao().update(registro);
			
			getFactoryDao().getMovimentacaoExternaDao().delete(
					movimentacaoExterna);
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Dispatches on the dto's movement type: send-out and return terms have separate alteration
	 * paths. Any other type is rejected with a NegocioUncheckedException that carries a null
	 * argument.
	 */
	@Override
	public TermoManutencaoReparoDto alterar(
			TermoManutencaoReparoDto termoManutencaoReparoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		if (termoManutencaoReparoDto.getTipoMovimentacao().equals(
				TipoMovimentacao.ManutencaoReparo)) {
			return alterarManutencaoReparo(termoManutencaoReparoDto);
		} else if (termoManutencaoReparoDto.getTipoMovimentacao().equals(
				TipoMovimentacao.RetornoPorManutencaoReparo)) {
			return alterarRetornoManutencaoReparo(termoManutencaoReparoDto);
		}else{
			throw new NegocioUncheckedException(null);
		}
	}

	
	
	
	
	/**
	 * Alters a send-out term. It copies dates and user onto the persisted term, resolves origin
	 * entity and destination supplier, and then walks the submitted items. Items without an id are
	 * created exactly as in cadastrar, and items with an id are merged into their stored movement.
	 */
	private TermoManutencaoReparoDto alterarManutencaoReparo(TermoManutencaoReparoDto termoManutencaoReparoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		buscarUsuarioSessao(termoManutencaoReparoDto.getPassaporte());

		TermoManutencaoReparo termomanutencaoreparo = getFactoryDao()
				.getTermoManutencaoReparoDao().findById(
						termoManutencaoReparoDto.getId());

		// The registering user is replaced by the current session user before validation, and that
		// user is then copied onto the persisted term.
		termoManutencaoReparoDto.setUsuarioCadastro(usuarioSessao);

		TermoManutencaoReparoBusiness termomanutencaoreparoBusiness = new TermoManutencaoReparoBusiness(
				termoManutencaoReparoDto, usuarioSessao);
		termomanutencaoreparoBusiness.validarAlteracao();

		termomanutencaoreparo.setUsuarioCadastro(termoManutencaoReparoDto
				.getUsuarioCadastro());
		termomanutencaoreparo.setDtSaida(termoManutencaoReparoDto.getDtSaida());
		// Unlike the return path, the devolução date is taken from the request here, and both new
		// and existing items copy it as their return date.
		termomanutencaoreparo.setDtDevolucao(termoManutencaoReparoDto.getDtDevolucao());

		termomanutencaoreparo.setDtTermo(termoManutencaoReparoDto.getDtTermo());
		
		MovimentacaoExterna movimentacaoExterna_temp = null;

		EntidadeAdministrativa entidadeAdministrativaOrigem = null;
		// An origin entity in the request is loaded by id; otherwise the term keeps the entity it
		// already had.
		if (termoManutencaoReparoDto.getEntidadeAdminOrigem() != null
				&& termoManutencaoReparoDto.getTipoMovimentacao().equals(
						TipoMovimentacao.ManutencaoReparo)) {

			entidadeAdministrativaOrigem = getFactoryDao()
					.getEntidadeAdministrativaDao().findById(
							termoManutencaoReparoDto.getEntidadeAdminOrigem()
									.getId());
		} else {
			entidadeAdministrativaOrigem = termomanutencaoreparo.getEntidadeAdministrativa();
		}

		termomanutencaoreparo.setEntidadeAdministrativa(entidadeAdministrativaOrigem);
		
		Fornecedor fornecedorDestino = null;
		// The supplier changes only when the request names one; otherwise the stored supplier
		// stays and new items use it as destination.
		if ((termoManutencaoReparoDto.getFornecedorDtoDestino() != null)) {
			fornecedorDestino = getFactoryDao()
					.getFornecedorDao().findById(
							termoManutencaoReparoDto.getFornecedorDtoDestino()
									.getId());

			
			termomanutencaoreparo.setFornecedor(fornecedorDestino);

		} else {
			fornecedorDestino = termomanutencaoreparo.getFornecedor();
		}
		
		// The term is updated before the item loop, so the item steps read the new term date,
		// devolução date and supplier from this entity.
		getFactoryDao().getTermoManutencaoReparoDao().update(termomanutencaoreparo);

		List<MovimentacaoExternaDto> listaMovimentacoesAdd = termoManutencaoReparoDto
				.getMovimentacoesExternasDto();

		List<Movimentacao> listaMovimentacoes = new ArrayList<Movimentacao>();

		Registro registro_manipulado = null;

		// The item list is iterated without a null check, so the request must carry a list, even
		// an empty one.
		for (MovimentacaoExternaDto movimentacaoExternaDto_temp : listaMovimentacoesAdd) {
			registro_manipulado = getFactoryDao().getRegistroDao()
					.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());

			// A null id marks an item added in this edit. It gets a fresh sequence from its
			// record's last movement, as in cadastrar, for example 4 to 5, and the record moves to
			// MANUTENCAO.
			if (movimentacaoExternaDto_temp.getId() == null) {

				movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
				movimentacaoExternaDto_temp.setTermoManutencaoReparo(termomanutencaoreparo);

				registro_manipulado = getFactoryDao().getRegistroDao()
						.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
				
				movimentacaoExternaDto_temp.setRegistro(registro_manipulado);

				Long sequencia = movimentacaoExternaDto_temp.getRegistro()
						.getUltimaMovimentacao().getSequencia();
				
				sequencia ++;
				
				movimentacaoExternaDto_temp.setSequencia(sequencia);
				
				movimentacaoExternaDto_temp
						.setTipoMovimentacao(termoManutencaoReparoDto.getTipoMovimentacao());
				movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MANUTENCAO_REPARO);
				
				// New items take the resolved origin entity and the term's current supplier, so an
				// origin or supplier changed in this same request applies to them.
				movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(entidadeAdministrativaOrigem);
				movimentacaoExternaDto_temp.setFornecedorDestino(termomanutencaoreparo.getFornecedor());
				
				movimentacaoExternaDto_temp.setDataMovimentacao(termomanutencaoreparo.getDtTermo());
				movimentacaoExternaDto_temp.setDataRetorno(termomanutencaoreparo.getDtDevolucao());
				
				MovimentacaoExternaBusiness movimentacaoExternaBusiness = new MovimentacaoExternaBusiness(
						movimentacaoExternaDto_temp, usuarioSessao);
				movimentacaoExternaBusiness.validarInclusao();

				// Criando a movimentação
				movimentacaoExterna_temp = getFactoryDao()
						.getMovimentacaoExternaDao().create(
								MovimentacaoExternaConverter
										.getMovimentacaoExterna(movimentacaoExternaDto_temp));

				registro_manipulado.setStatusRegistro(StatusRegistro.MANUTENCAO);
				registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);
				listaMovimentacoes.add(movimentacaoExterna_temp);
				
				if (registro_manipulado instanceof Patrimonio) {
					getFactoryDao().getPatrimonioDao().update(
							(Patrimonio) registro_manipulado);
				} else {
					getFactoryDao().getSequencialDao().update(
							(Sequencial) registro_manipulado);
				}
			} else {


				// Existing items keep their stored movement. Only their return and movement dates
				// are synced to the term before validation, and the converter merges the dto into
				// the loaded entity.
				movimentacaoExterna_temp = getFactoryDao()
						.getMovimentacaoExternaDao().findById(movimentacaoExternaDto_temp.getId());
				
				movimentacaoExternaDto_temp.setDataRetorno(termomanutencaoreparo.getDtDevolucao());
				movimentacaoExternaDto_temp.setDataMovimentacao(termomanutencaoreparo.getDtTermo());

				MovimentacaoExternaBusiness movimentacaoExternaBusiness = new MovimentacaoExternaBusiness(
						movimentacaoExternaDto_temp, usuarioSessao);
				movimentacaoExternaBusiness.validarAlteracao();

				// Alterando a movimentação
				movimentacaoExterna_temp = MovimentacaoExternaConverter
						.getMovimentacaoExternaPersistido(
								movimentacaoExterna_temp,
								movimentacaoExternaDto_temp);

				getFactoryDao().getMovimentacaoExternaDao().update(
								movimentacaoExterna_temp);

				listaMovimentacoes.add(movimentacaoExterna_temp);
			}
		}

		
		// The term's in-memory movement list is emptied and replaced by the movements handled in
		// this call, so the returned dto lists the submitted items in request order.
		termomanutencaoreparo.getMovimentacoes().clear();
		
		termomanutencaoreparo.setMovimentacoes(listaMovimentacoes);

		return TermoManutencaoReparoConverter.getTermoManutencaoReparoDto(termomanutencaoreparo);
	}
	
	
	
	/**
	 * Alters a return term with the same item split as the send path. Here the resolved entity is
	 * the destination, the supplier is recorded as origin, and new records become
	 * RECOLHIDO_PARA_MANUTENCAO. No devolução date is copied.
	 */
	private TermoManutencaoReparoDto alterarRetornoManutencaoReparo(TermoManutencaoReparoDto termoManutencaoReparoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		buscarUsuarioSessao(termoManutencaoReparoDto.getPassaporte());

		TermoManutencaoReparo termomanutencaoreparo = getFactoryDao()
				.getTermoManutencaoReparoDao().findById(
						termoManutencaoReparoDto.getId());

		termoManutencaoReparoDto.setUsuarioCadastro(usuarioSessao);

		TermoManutencaoReparoBusiness termomanutencaoreparoBusiness = new TermoManutencaoReparoBusiness(
				termoManutencaoReparoDto, usuarioSessao);
		termomanutencaoreparoBusiness.validarAlteracao();

		termomanutencaoreparo.setUsuarioCadastro(termoManutencaoReparoDto
				.getUsuarioCadastro());
		termomanutencaoreparo.setDtSaida(termoManutencaoReparoDto.getDtSaida());

		termomanutencaoreparo.setDtTermo(termoManutencaoReparoDto.getDtTermo());
		
		MovimentacaoExterna movimentacaoExterna_temp = null;

		// A destination entity in the request is loaded by id; otherwise the term's current entity
		// is used for new items.
		EntidadeAdministrativa entidadeAdministrativaDestino = null;
		if (termoManutencaoReparoDto.getEntidadeAdminDestino() != null
				&& termoManutencaoReparoDto.getTipoMovimentacao().equals(
						TipoMovimentacao.RetornoPorManutencaoReparo)) {

			entidadeAdministrativaDestino = getFactoryDao()
					.getEntidadeAdministrativaDao().findById(
							termoManutencaoReparoDto.getEntidadeAdminDestino()
									.getId());

		} else {
			entidadeAdministrativaDestino = termomanutencaoreparo.getEntidadeAdministrativa();
		}
		
		Fornecedor fornecedorOrigem = null;
		Fornecedor fornecedorDestino = null;
		
		// Both suppliers are optional. When both are given, the destination is applied last, so it
		// is the supplier left on the term.
		if (termoManutencaoReparoDto.getFornecedorDtoOrigem() != null){
			fornecedorOrigem = getFactoryDao().getFornecedorDao()
									.findById(termoManutencaoReparoDto.getFornecedorDtoOrigem().getId());
		
			termomanutencaoreparo.setFornecedor(fornecedorOrigem);
		}
		
		if ((termoManutencaoReparoDto.getFornecedorDtoDestino() != null)) {
			fornecedorDestino = getFactoryDao()
					.getFornecedorDao().findById(
							termoManutencaoReparoDto.getFornecedorDtoDestino().getId());

			termomanutencaoreparo.setFornecedor(fornecedorDestino);
		} else {
			fornecedorDestino = termomanutencaoreparo.getFornecedor();
		}
		
		// The supplier left on the term after the two checks above is the one each new item
		// records as its origin supplier.
		getFactoryDao().getTermoManutencaoReparoDao().update(termomanutencaoreparo);

		List<MovimentacaoExternaDto> listaMovimentacoesAdd = termoManutencaoReparoDto
				.getMovimentacoesExternasDto();

		List<Movimentacao> listaMovimentacoes = new ArrayList<Movimentacao>();

		Registro registro_manipulado = null;

		// As in the send path, the list must not be null, and the id decides between creating and
		// merging.
		for (MovimentacaoExternaDto movimentacaoExternaDto_temp : listaMovimentacoesAdd) {
			registro_manipulado = getFactoryDao().getRegistroDao()
					.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());

			if (movimentacaoExternaDto_temp.getId() == null) {

				movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
				movimentacaoExternaDto_temp.setTermoManutencaoReparo(termomanutencaoreparo);

				registro_manipulado = getFactoryDao().getRegistroDao()
						.findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
				
				movimentacaoExternaDto_temp.setRegistro(registro_manipulado);

				// A new return item gets its record's last sequence plus one; a last movement with
				// sequence 2 gives 3.
				Long sequencia = movimentacaoExternaDto_temp.getRegistro()
						.getUltimaMovimentacao().getSequencia();
				
				sequencia ++;
				
				movimentacaoExternaDto_temp.setSequencia(sequencia);
				
				movimentacaoExternaDto_temp
						.setTipoMovimentacao(termoManutencaoReparoDto.getTipoMovimentacao());
				movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MANUTENCAO_REPARO);
				
				movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(entidadeAdministrativaDestino);
				movimentacaoExternaDto_temp.setFornecedorOrigem(termomanutencaoreparo.getFornecedor());
				
				// The movement and receipt dates both follow the term date, for new items and for
				// existing ones alike.
				movimentacaoExternaDto_temp.setDataMovimentacao(termomanutencaoreparo.getDtTermo());
				movimentacaoExternaDto_temp.setDataRecebimento(termomanutencaoreparo.getDtTermo());
								
				MovimentacaoExternaBusiness movimentacaoExternaBusiness = new MovimentacaoExternaBusiness(
						movimentacaoExternaDto_temp, usuarioSessao);
				movimentacaoExternaBusiness.validarInclusao();

				// Criando a movimentação
				movimentacaoExterna_temp = getFactoryDao()
						.getMovimentacaoExternaDao().create(
								MovimentacaoExternaConverter
										.getMovimentacaoExterna(movimentacaoExternaDto_temp));

				registro_manipulado.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
				registro_manipulado.setUltimaMovimentacao(movimentacaoExterna_temp);
				listaMovimentacoes.add(movimentacaoExterna_temp);
				
				if (registro_manipulado instanceof Patrimonio) {
					getFactoryDao().getPatrimonioDao().update(
							(Patrimonio) registro_manipulado);
				} else {
					getFactoryDao().getSequencialDao().update(
							(Sequencial) registro_manipulado);
				}
			} else {

				// Existing return items are reloaded, have their dates synced to the term date,
				// are validated and then merged by the converter.
				movimentacaoExterna_temp = getFactoryDao()
						.getMovimentacaoExternaDao().findById(
								movimentacaoExternaDto_temp.getId());
				
				movimentacaoExternaDto_temp.setDataMovimentacao(termomanutencaoreparo.getDtTermo());
				movimentacaoExternaDto_temp.setDataRecebimento(termomanutencaoreparo.getDtTermo());

				MovimentacaoExternaBusiness movimentacaoExternaBusiness = new MovimentacaoExternaBusiness(
						movimentacaoExternaDto_temp, usuarioSessao);
				movimentacaoExternaBusiness.validarAlteracao();

				// Alterando a movimentação
				movimentacaoExterna_temp = MovimentacaoExternaConverter
						.getMovimentacaoExternaPersistido(
								movimentacaoExterna_temp,
								movimentacaoExternaDto_temp);

				listaMovimentacoes.add(movimentacaoExterna_temp);
			}
		}

		
		// The term's movement list is replaced with the movements handled in this call, which is
		// what the returned dto lists.
		termomanutencaoreparo.getMovimentacoes().clear();
		
		termomanutencaoreparo.setMovimentacoes(listaMovimentacoes);

		return TermoManutencaoReparoConverter.getTermoManutencaoReparoDto(termomanutencaoreparo);
			
	}
	
	
	/**
	 * Finds terms by the criteria carried in the dto through the DAO's findByParameters, with no
	 * session lookup, and converts the whole result list.
	 */
	@Override
	public List<TermoManutencaoReparoDto> buscar(
			TermoManutencaoReparoDto termoManutencaoReparoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		List<TermoManutencaoReparo> termomanutencaoreparoLista = getFactoryDao()
				.getTermoManutencaoReparoDao()
				.findByParameters(termoManutencaoReparoDto);

		return TermoManutencaoReparoConverter.getTermoManutencaoReparoDtoLista(termomanutencaoreparoLista);
	}
	

	
	
	
	/**
	 * Loads one term for editing. The responsible user comes from the patrimony unit of the
	 * session user's entity, and the stored supplier is fetched in full from the remote NucleoPA
	 * service and always placed in the destination fields.
	 */
	@Override
	public TermoManutencaoReparoDto buscarId(Long id, UsuarioSispatDto usuarioSispatDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		buscarUsuarioSessao(usuarioSispatDto.getPassaporte());
		
		// The term must exist and have a supplier, since both are dereferenced below.
		TermoManutencaoReparo termoManutencaoReparo = getFactoryDao().getTermoManutencaoReparoDao().findById(id);
		
		TermoManutencaoReparoDto termoManutencaoReparoDto = TermoManutencaoReparoConverter.getTermoManutencaoReparoDtoParaAlteracao(termoManutencaoReparo);
		termoManutencaoReparoDto.setUsuarioResponsavel(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa()).getUsuarioResponsavel());
		
		
		// Busca o fornecedor completo no serviço remoto
		Fornecedor fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(termoManutencaoReparo.getFornecedor().getId());
		
		termoManutencaoReparoDto.setFornecedorDtoDestino(FornecedorConverter.getFornecedorDto(fornecedor));
		
		// An individual supplier fills name and CPF, and a company fills trade name and CNPJ. Any
		// other kind of person leaves only the supplier dto set.
		if(fornecedor.getPessoa() instanceof PessoaFisica) {
			termoManutencaoReparoDto.setNomeDestino(((PessoaFisica)fornecedor.getPessoa()).getNome());
			termoManutencaoReparoDto.setCpfDestino(((PessoaFisica)fornecedor.getPessoa()).getCpf());
		} else if(fornecedor.getPessoa() instanceof PessoaJuridica) {
			termoManutencaoReparoDto.setNomeDestino(((PessoaJuridica)fornecedor.getPessoa()).getNomeFantasia());
			termoManutencaoReparoDto.setCnpjDestino(((PessoaJuridica)fornecedor.getPessoa()).getCnpj());
		}
		
		return termoManutencaoReparoDto;
	}
	
	
	/**
	 * Loads the term that owns a given movement. Unlike buscarId, it skips the session lookup and
	 * takes the entity straight from the given user dto.
	 */
	@Override
	public TermoManutencaoReparoDto buscarPorMovimentacaoId(Long id, UsuarioSispatDto usuarioSispatDto)
		throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		TermoManutencaoReparo termoManutencaoReparo = getFactoryDao().getTermoManutencaoReparoDao().findByMovimentacaoId(id);
		
		TermoManutencaoReparoDto termoManutencaoReparoDto = TermoManutencaoReparoConverter.getTermoManutencaoReparoDtoParaAlteracao(termoManutencaoReparo);
		termoManutencaoReparoDto.setUsuarioResponsavel(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSispatDto.getEntidadeAdministrativa()).getUsuarioResponsavel());
		
		
		// Busca o fornecedor completo no serviço remoto
		Fornecedor fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(termoManutencaoReparo.getFornecedor().getId());
		
		// The type of the term's first movement decides the direction: a send-out term shows the
		// supplier as destination, and any other type shows it as origin.
		if (termoManutencaoReparo.getMovimentacoes().get(0).getTipo().equals(TipoMovimentacao.ManutencaoReparo)){
			
			termoManutencaoReparoDto.setFornecedorDtoDestino(FornecedorConverter.getFornecedorDto(fornecedor));
			
			if(fornecedor.getPessoa() instanceof PessoaFisica) {
				termoManutencaoReparoDto.setNomeDestino(((PessoaFisica)fornecedor.getPessoa()).getNome());
				termoManutencaoReparoDto.setCpfDestino(((PessoaFisica)fornecedor.getPessoa()).getCpf());
			} else if(fornecedor.getPessoa() instanceof PessoaJuridica) {
				termoManutencaoReparoDto.setNomeDestino(((PessoaJuridica)fornecedor.getPessoa()).getNomeFantasia());
				termoManutencaoReparoDto.setCnpjDestino(((PessoaJuridica)fornecedor.getPessoa()).getCnpj());
			}
		
		} else {
			
			// Origin fields are filled with the same individual versus company split as the
			// destination branch.
			termoManutencaoReparoDto.setFornecedorDtoOrigem(FornecedorConverter.getFornecedorDto(fornecedor));
			
			if(fornecedor.getPessoa() instanceof PessoaFisica) {
				termoManutencaoReparoDto.setNomeOrigem(((PessoaFisica)fornecedor.getPessoa()).getNome());
				termoManutencaoReparoDto.setCpfOrigem(((PessoaFisica)fornecedor.getPessoa()).getCpf());
			} else if(fornecedor.getPessoa() instanceof PessoaJuridica) {
				termoManutencaoReparoDto.setNomeOrigem(((PessoaJuridica)fornecedor.getPessoa()).getNomeFantasia());
				termoManutencaoReparoDto.setCnpjOrigem(((PessoaJuridica)fornecedor.getPessoa()).getCnpj());
			}
			
		}
		
		// The status text comes from the first converted movement's receipt date: "Recebido" when
		// it is set, "Não Recebido" when it is not. With no movements the status is left unset.
		if (termoManutencaoReparoDto.getMovimentacoes() != null && !termoManutencaoReparoDto.getMovimentacoes().isEmpty()) {
			if (termoManutencaoReparoDto.getMovimentacoes().get(0).getDataRecebimento() != null) {
				termoManutencaoReparoDto.setStatusTermo("Recebido");
			} else {
				termoManutencaoReparoDto.setStatusTermo("Não Recebido");
			}			
		}
		
		return termoManutencaoReparoDto;
	}

	
	/**
	 * Deletes a whole term. After the term passes validation, each movement is validated, its
	 * record is rolled back to the movement before it, and the movement is deleted. The term
	 * itself is deleted last.
	 */
	@Override
	public void excluir(TermoManutencaoReparoDto termoManutencaoReparoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		buscarUsuarioSessao(termoManutencaoReparoDto.getPassaporte());

		TermoManutencaoReparo termomanutencaoreparo = getFactoryDao()
				.getTermoManutencaoReparoDao().findById(
						termoManutencaoReparoDto.getId());

		// This business object gets both the persisted term and the request dto, so exclusion
		// rules can compare stored and submitted data.
		TermoManutencaoReparoBusiness termomanutencaoreparoBusiness = new TermoManutencaoReparoBusiness(
				termomanutencaoreparo, termoManutencaoReparoDto, usuarioSessao);

		termomanutencaoreparoBusiness.validarExclusao();

		List<Movimentacao> movimentacoes = termomanutencaoreparo
				.getMovimentacoes();

		Long id_registro = null;
		Long sequencia = null;
		Registro registro = null;

		for (Movimentacao movimentacao : movimentacoes) {
			// Every movement of the term is cast to MovimentacaoExterna; any other kind would
			// raise ClassCastException.
			MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna) movimentacao;
			
			registro = movimentacao.getRegistro();
			id_registro = movimentacao.getRegistro().getId();

			MovimentacaoExternaDto movimentacaoExternaDto = MovimentacaoExternaConverter
					.getMovimentacaoExternaDto(movimentacaoExterna);

			// The converted dto gets the request's passport before per-movement exclusion
			// validation, and one failing movement stops the loop there.
			movimentacaoExternaDto.setPassaporte(termoManutencaoReparoDto
					.getPassaporte());

			MovimentacaoExternaBusiness movimentacaoExternaBusiness = new MovimentacaoExternaBusiness(
					movimentacaoExternaDto, usuarioSessao);
			movimentacaoExternaBusiness.validarExclusao();
		
			sequencia = movimentacao.getSequencia();
			
			// The record's previous movement is found by sequence minus one. For example, deleting
			// a movement with sequence 3 restores sequence 2 as the record's last.
			sequencia = sequencia - 1;
			
			Movimentacao ultimaMovimentacao = getFactoryDao()
					.getMovimentacaoDao().findBySequenciaAndRegistro(
							sequencia, id_registro);
			
			// The status is set from the restored movement's type with the same mapping as
			// removerItem, and unmatched types keep the current status.
			switch (ultimaMovimentacao.getTipo()) {
			case ManutencaoReparoInterno:  	registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
											break;
			case ManutencaoReparo:  		registro.setStatusRegistro(StatusRegistro.MANUTENCAO);
											break;
			case RetornoPorManutencaoReparo:  registro.setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
											break;
			}
			
			registro.setUltimaMovimentacao(ultimaMovimentacao);
			
			// The record is saved with its restored pointer before its movement is deleted.
			getFactoryDao().getRegistroDao().update(registro);
			
			getFactoryDao().getMovimentacaoExternaDao().delete(
					movimentacaoExterna);

		}

		// The term is deleted only after all of its movements have been rolled back and deleted.
		getFactoryDao().getTermoManutencaoReparoDao().delete(
				termomanutencaoreparo);
	}
}
