package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoInternaConverter;
import br.gov.pa.sispat.converter.TermoMovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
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
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements
		TermoMovimentacaoServicoLocal {
	
	@EJB
	private SequenciaTermosServicoLocal sequenciaTermosServico;

	// Maps TipoMovimentacao ordinals to the case indexes used in switch statements
	private static int[] $SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao;

	public TermoMovimentacaoDto receberRetornoBens(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		TermoMovimentacao termoMovimentacao = null;
		buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());

		termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

		if (termoMovimentacaoDto.getTipoMovimentacao().equals(
				TipoMovimentacao.RetornoPorCessao)) {
			UnidadeLocalizacao unidadeOrigem = null;
			UnidadeExterna unidadeExterna = null;

			if (termoMovimentacaoDto.getUnidadeExternaDto() != null) {
				unidadeExterna = getFactoryDao().getUnidadeExternaDao()
						.findById(
								termoMovimentacaoDto.getUnidadeExternaDto()
										.getId());
			} else if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
				unidadeOrigem = getFactoryDao().getUnidadeLocalizacaoDao()
						.findById(
								termoMovimentacaoDto
										.getUnidadeLocalizacaDtoOrigem()
										.getId());
			}

			UnidadeLocalizacao unidadeDestino = usuarioSessao
					.getEntidadeAdministrativa().getUnidadePatrimonio();

			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeOrigem);
			termoMovimentacaoDto.setUnidadeExterna(unidadeExterna);
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeDestino);
			termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto
					.getDataRecebimento());
			termoMovimentacaoDto.setData(termoMovimentacaoDto
					.getDataRecebimento());
			termoMovimentacaoDto.setDataRecebimento(termoMovimentacaoDto
					.getDataRecebimento());
			termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

			new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
					.validarRecebimentoDoRetornoDeBens();

			termoMovimentacao = TermoMovimentacaoConverter
					.getTermoMovimentacao(termoMovimentacaoDto);

			termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao()
					.create(termoMovimentacao);

			// LISTA DE ITENS ADICIONADOS
			List<MovimentacaoInternaDto> LISTA_MOVIMENTACAOINTERNA_ADCIONADO = termoMovimentacaoDto
					.getMovimentacoesInternasDto();

			Registro registro_na_origem = null;
			Registro registro_no_destino = null;
			MovimentacaoInterna movimentacaoInterna_cadastrada = null;
			
			String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());
			termoMovimentacaoDto.setNumTermo(numeroTermo);			

			for (MovimentacaoInternaDto movimentacaoInternaDto_temp : LISTA_MOVIMENTACAOINTERNA_ADCIONADO) {
				
				if (termoMovimentacao.getUnidadeExterna() == null) {
					registro_na_origem = getFactoryDao().getRegistroDao()
					.findBy(movimentacaoInternaDto_temp.getRegistroDto()
							.getBem().getId(),
							termoMovimentacaoDto.getEntidadeAdminOrigem()
									.getId(), Situacao.ATIVO);
					
				}
				
				registro_no_destino = getFactoryDao().getRegistroDao()
						.findById(
								movimentacaoInternaDto_temp.getRegistroDto()
										.getId());
				movimentacaoInternaDto_temp.setNumeroTermo(numeroTermo);
				movimentacaoInternaDto_temp.setRegistro(registro_no_destino);
				movimentacaoInternaDto_temp
						.setUnidadeLocalizacaoOrigem(unidadeOrigem);
				movimentacaoInternaDto_temp
						.setUnidadeLocalizacaoDestino(unidadeDestino);
				movimentacaoInternaDto_temp.setUsuarioCadastro(usuarioSessao);
				
				Long sequencia = registro_no_destino.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia + 1;
				
				movimentacaoInternaDto_temp.setSequencia(sequencia);
                movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
				
				movimentacaoInternaDto_temp
						.setTipoMovimentacao(termoMovimentacaoDto
								.getTipoMovimentacao());
				movimentacaoInternaDto_temp
						.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaoInternaDto_temp
						.setTermoMovimentacao(termoMovimentacao);

				/*
				 * Valida itens a serem incluidos
				 */
				MovimentacaoInternaBusiness movimentacaoInternaBusiness = new MovimentacaoInternaBusiness(
						movimentacaoInternaDto_temp, em, usuarioSessao);
				movimentacaoInternaBusiness
						.validarInclusaoParaRecebimentoDeRetornoDeBens();

				/*
				 * Salvar movimentacao
				 */
				movimentacaoInterna_cadastrada = getFactoryDao()
						.getMovimentacaoInternaDao().create(
								MovimentacaoInternaConverter
										.getMovimentacaoInterna(movimentacaoInternaDto_temp));

				/*
				 * Atualizar a nova movimentacao no registro
				 */
				registro_no_destino
						.setUltimaMovimentacao(movimentacaoInterna_cadastrada);
				registro_no_destino.setStatusRegistro(StatusRegistro.RECOLHIDO);
				registro_no_destino.setAtivo(Situacao.ATIVO);
				
				if (registro_no_destino instanceof Patrimonio) {
					Patrimonio patrimonio = (Patrimonio) registro_no_destino;

					getFactoryDao().getPatrimonioDao().update(patrimonio);
					
					if (termoMovimentacao.getUnidadeExterna() == null) {
						 MovimentacaoExterna movimentacao = (MovimentacaoExterna)registro_na_origem.getUltimaMovimentacao();
						 
						 movimentacao.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());					 
						 getFactoryDao().getMovimentacaoExternaDao().update(movimentacao);
						 
						 if (termoMovimentacao.getUnidadeExterna() == null) {
					       registro_na_origem.setAtivo(Situacao.INATIVO);
	                       registro_na_origem.setStatusRegistro(StatusRegistro.DEVOLVIDO);
					       getFactoryDao().getRegistroDao().update(registro_na_origem);	 
						 } 
					}

				}

				else {
					throw new NegocioUncheckedException(null);
				}
			}

			
		} else if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo)) {
					
			UnidadeLocalizacao unidadeOrigem = null;
			UnidadeExterna unidadeExterna = null;
			
			if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
				unidadeOrigem = getFactoryDao().getUnidadeLocalizacaoDao().findById(termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem().getId());
			} 
			UnidadeLocalizacao unidadeDestino = usuarioSessao.getEntidadeAdministrativa().getUnidadePatrimonio();

			termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadeOrigem);
			termoMovimentacaoDto.setUnidadeExterna(unidadeExterna);
			termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeDestino);
			termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDataRecebimento());
			termoMovimentacaoDto.setData(termoMovimentacaoDto.getDataRecebimento());
			termoMovimentacaoDto.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());
			termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);

			new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao).validarInclusao();

			termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
			termoMovimentacao = getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);

			// LISTA DE ITENS ADICIONADOS
			List<MovimentacaoInternaDto> LISTA_MOVIMENTACAOINTERNA_ADCIONADO = termoMovimentacaoDto.getMovimentacoesInternasDto();

			Registro registro_na_origem = null;
			Registro registro_no_destino = null;
			MovimentacaoInterna movimentacaoInterna_cadastrada = null;
			
			String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());
			termoMovimentacaoDto.setNumTermo(numeroTermo);			

			for (MovimentacaoInternaDto movimentacaoInternaDto_temp : LISTA_MOVIMENTACAOINTERNA_ADCIONADO) {
				
				registro_na_origem = getFactoryDao().getRegistroDao().findBy(movimentacaoInternaDto_temp.getRegistroDto().getBem().getId(),
							termoMovimentacaoDto.getEntidadeAdminOrigem().getId(), Situacao.ATIVO);
			
				registro_no_destino = getFactoryDao().getRegistroDao().findById(movimentacaoInternaDto_temp.getRegistroDto().getId());
				movimentacaoInternaDto_temp.setNumeroTermo(numeroTermo);
				movimentacaoInternaDto_temp.setRegistro(registro_no_destino);
				movimentacaoInternaDto_temp.setUnidadeLocalizacaoOrigem(unidadeOrigem);
				movimentacaoInternaDto_temp.setUnidadeLocalizacaoDestino(unidadeDestino);
				movimentacaoInternaDto_temp.setUsuarioCadastro(usuarioSessao);
				
				Long sequencia = registro_no_destino.getUltimaMovimentacao().getSequencia();
				sequencia = sequencia + 1;
				
				movimentacaoInternaDto_temp.setSequencia(sequencia);
                movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDataRecebimento());
				
				movimentacaoInternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
				movimentacaoInternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
				movimentacaoInternaDto_temp.setTermoMovimentacao(termoMovimentacao);

				/*
				 * Valida itens a serem incluidos
				 */
				MovimentacaoInternaBusiness movimentacaoInternaBusiness = new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em, usuarioSessao);
				movimentacaoInternaBusiness.validarInclusaoParaRecebimentoDeRetornoDeBens();

				/*
				 * Salvar movimentacao
				 */
				movimentacaoInterna_cadastrada = (MovimentacaoInterna) getFactoryDao().getMovimentacaoInternaDao().create(
								MovimentacaoInternaConverter.getMovimentacaoInterna(movimentacaoInternaDto_temp));

				/*
				 * Atualizar a nova movimentacao no registro
				 */
				registro_no_destino.setUltimaMovimentacao(movimentacaoInterna_cadastrada);
				registro_no_destino.setStatusRegistro(StatusRegistro.RECOLHIDO);
				registro_no_destino.setAtivo(Situacao.ATIVO);
				
				if (registro_no_destino instanceof Patrimonio) {
					Patrimonio patrimonio = (Patrimonio) registro_no_destino;

					getFactoryDao().getPatrimonioDao().update(patrimonio);
					
					MovimentacaoExterna movimentacao = (MovimentacaoExterna)registro_na_origem.getUltimaMovimentacao();
				 
				    movimentacao.setDataRecebimento(termoMovimentacaoDto.getDataRecebimento());					 
					getFactoryDao().getMovimentacaoExternaDao().update(movimentacao);
					registro_na_origem.setAtivo(Situacao.INATIVO);
				    registro_na_origem.setStatusRegistro(StatusRegistro.DEVOLVIDO);
					getFactoryDao().getRegistroDao().update(registro_na_origem);	 
				} else {
					throw new NegocioUncheckedException(null);
				}
			}

		}
		

		return TermoMovimentacaoConverter
				.getTermoMovimentacaoDto(termoMovimentacao);

	}

	public void removerItemRecebimentoDeRetornoDeBens(
			MovimentacaoInternaDto movimentacaoInternaDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		if (movimentacaoInternaDto.getId() != null) {
			// Select Movimentacao interna
			MovimentacaoInterna movimentacaoInterna_temp = getFactoryDao()
					.getMovimentacaoInternaDao().findById(
							movimentacaoInternaDto.getId());
			
			Registro registro_da_movimentacao = movimentacaoInterna_temp
					.getRegistro();
			
			if (movimentacaoInterna_temp.getUnidadeLocalizacaoOrigem() != null) {
				Registro registro_na_origem = getFactoryDao().getRegistroDao().findBy(registro_da_movimentacao.getBem().getId(),
						movimentacaoInterna_temp.getUnidadeLocalizacaoOrigem().getEntidadeAdministrativa().getId(), Situacao.INATIVO);
				registro_na_origem.setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
				registro_na_origem.setAtivo(Situacao.ATIVO);
				getFactoryDao().getRegistroDao().update(registro_na_origem);
			}

			// Atualizar registro do patrimonio p/ movimentacao anterior a que
			// esta sendo removida
			Movimentacao movimentacao = null;
			Long sequencia = registro_da_movimentacao.getUltimaMovimentacao().getSequencia();
			sequencia = sequencia - 1; 
			
			movimentacao = getFactoryDao().getMovimentacaoDao().
					findBySequenciaAndRegistro(sequencia, registro_da_movimentacao.getId());
			
			registro_da_movimentacao.setAtivo(Situacao.INATIVO);
			registro_da_movimentacao.setUltimaMovimentacao(movimentacao);
			
			

			switch ($SWITCH_TABLE$br$gov$pa$sispat$entity$TipoMovimentacao()[movimentacao.getTipo().ordinal()]) {
			case 6:
                registro_da_movimentacao.setStatusRegistro(StatusRegistro.CEDIDO);
				break;
			case 15:
                registro_da_movimentacao.setStatusRegistro(StatusRegistro.EMPRESTIMO_EXTERNO);
				break;
			default:
				break;
			}
			
			getFactoryDao().getRegistroDao().update(registro_da_movimentacao);
			getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInterna_temp);
			
			
		}
	}

	public void excluirRecebimentoRetornoDeBens(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		buscarUsuarioSessao(termoMovimentacaoDto.getPassaporte());

		TermoMovimentacao termomovimentacao = getFactoryDao()
				.getTermoMovimentacaoDao().findById(
						termoMovimentacaoDto.getId());

		new TermoMovimentacaoBusiness(termomovimentacao, termoMovimentacaoDto,
				usuarioSessao).validarExclusao();

		List<MovimentacaoInternaDto> movimentacaoInternaDtos = termoMovimentacaoDto
				.getMovimentacoesInternasDto();

		for (MovimentacaoInternaDto movimentacaoInternaDto : movimentacaoInternaDtos) {
			removerItemRecebimentoDeRetornoDeBens(movimentacaoInternaDto);
		}

		getFactoryDao().getTermoMovimentacaoDao().delete(termomovimentacao);
	}

	public List<TermoMovimentacaoDto> buscar(
			TermoMovimentacaoDto termoMovimentacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		List<TermoMovimentacao> termomovimentacaoLista = getFactoryDao().getTermoMovimentacaoDao().
				findByParameters(termoMovimentacaoDto);
		return TermoMovimentacaoConverter
		.getTermoMovimentacaoDtoLista(termomovimentacaoLista);
	}


	public TermoMovimentacaoDto buscarId(Long id, UsuarioSispatDto usuarioSispatDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		TermoMovimentacaoDto termoMovimentacaoDto = TermoMovimentacaoConverter
				.getTermoMovimentacaoDtoParaAlteracao(getFactoryDao()
						.getTermoMovimentacaoDao().findById(id));
		
		if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem() != null) {
			UsuarioSispat userOrigem = null;
			if (termoMovimentacaoDto.getUnidadeLocalizacaoOrigem().getUsuarioResponsavel() != null) {
			 userOrigem = getFactoryDao().getUsuarioSispatDao()
			                 .findById(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem().getUsuarioResponsavel().getId()); 
			 termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem(userOrigem.getUsuario().getNome()); 
			} else {
			 termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem("");	
			}
		} else {
			termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem("");	
		}
		
		UsuarioSispat userDestino = null;
		if(termoMovimentacaoDto.getUnidadeLocalizacaoDestino() != null
				&& termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getUsuarioResponsavel() != null) {
			userDestino = getFactoryDao().getUsuarioSispatDao()
							.findById(termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getUsuarioResponsavel().getId()); 
		} 
		
		String nome = userDestino != null ? userDestino.getUsuario().getNome(): "";
		
		termoMovimentacaoDto.setNomeUsuarioResponsavelDestino(nome);
		return termoMovimentacaoDto;
	}

	public TermoMovimentacaoDto buscarPorMovimentacaoId(Long id)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		TermoMovimentacao termomovimentacao = getFactoryDao()
				.getTermoMovimentacaoDao().findByMovimentacaoId(id);

		TermoMovimentacaoDto termoMovimentacaoDto = TermoMovimentacaoConverter
				.getTermoMovimentacaoDtoParaAlteracao(termomovimentacao);
	
		if (termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem() != null) {
			if(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem().getUsuarioResponsavel() != null) {
				UsuarioSispat userOrigem = getFactoryDao().getUsuarioSispatDao()
				  .findById(termoMovimentacaoDto.getUnidadeLocalizacaoOrigem().getUsuarioResponsavel().getId()); 
				termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem(userOrigem.getUsuario().getNome()); 
			} else {
				termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem("");	
			}
		} else if (termoMovimentacaoDto.getUnidadeExterna() != null) {
				termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem(termoMovimentacaoDto.getUnidadeExterna().getResponsavel());
			} else {
					   termoMovimentacaoDto.setNomeUsuarioResponsavelOrigem("");	
		}
	   
		if (termoMovimentacaoDto.getUnidadeLocalizacaoDestino() != null) {
			if (termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getUsuarioResponsavel() != null) {
				UsuarioSispat userDestino = getFactoryDao().getUsuarioSispatDao()
					.findById(termoMovimentacaoDto.getUnidadeLocalizacaoDestino().getUsuarioResponsavel().getId()); 
				if (userDestino != null) {
					termoMovimentacaoDto.setNomeUsuarioResponsavelDestino(userDestino.getUsuario().getNome());
				}
			} 				
		} else {
			termoMovimentacaoDto.setNomeUsuarioResponsavelDestino("");
		}
		
		if (termoMovimentacaoDto.getMovimentacoes() != null && !(termoMovimentacaoDto.getMovimentacoes().isEmpty())) {
			if (termoMovimentacaoDto.getMovimentacoes().get(0).getDataRecebimento() != null) {
				termoMovimentacaoDto.setStatusTermo("Recebido"); 
			} else {
				termoMovimentacaoDto.setStatusTermo("Não Recebido");
			}
		}
		           
		return termoMovimentacaoDto;
	}

	
}
