/*
 * Stateless service that records leased assets and keeps each one tied to a Bem, a Sequencial
 * register and an internal movement. Every public method first resolves the session user from the
 * passport, and the later steps read usuarioSessao. cadastrar creates the Bem, the register, the
 * movement and the lease in that order. adicionar adds a further lease to an existing Bem, and
 * alterar updates a stored one. buscarPorId returns the newest lease of a register, and excluir
 * removes the records cadastrar created, in reverse order.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.LocacaoBusiness;
import br.gov.pa.sispat.business.TipoOrigemBusiness;
import br.gov.pa.sispat.converter.BemConverter;
import br.gov.pa.sispat.converter.LocacaoConverter;
import br.gov.pa.sispat.dto.LocacaoDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Locacao;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.EJB;
import javax.ejb.Stateless;

/**
 * Serviço de Locacao do patrimonio
 */
@Stateless
public class LocacaoServicoBean extends AbstractSispatServico
		implements LocacaoServicoLocal {

	@EJB
	private BemServicoLocal bemServico;

	/**
	 * Used only by cadastrar, for the automatic movement. It has the same type as
	 * movimentacaoServico, which excluir uses.
	 */
	@EJB
	private MovimentacaoInternaServicoLocal movimentacaoInternaServico;

	@EJB
	private MovimentacaoInternaServicoLocal movimentacaoServico;
	
	@EJB
	private RegistroServicoLocal registroServico;
	
	public LocacaoDto cadastrar(LocacaoDto locacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		Locacao locacao;
		// Must run first, because the validation and every record below read usuarioSessao.
		buscarUsuarioSessao(locacaoDto.getPassaporte());
		UnidadeExterna unidadeExterna = null;
		// The external unit is loaded by id and placed on the DTO before validation, so the
		// business rules see the stored entity rather than the bare DTO. With no external unit,
		// nothing is set.
		if(locacaoDto.getUnidadeExternaDto() != null)
		{
			unidadeExterna = getFactoryDao().getUnidadeExternaDao().findById(locacaoDto.getUnidadeExternaDto().getId());
			locacaoDto.setUnidadeExterna(unidadeExterna);
		}
		new LocacaoBusiness(locacaoDto, usuarioSessao).validarInclusao();
		UnidadeLocalizacao unidadePatrimonio = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());
		Bem bem = new Bem();
		bem = BemConverter.getBem(locacaoDto.getBem());
		// Marks the Bem as created by a lease before bemServico stores it.
		bem.setTipoOrigemSistema(TipoOrigemSistema.LOCACAO);
		
		bem = bemServico.cadastrarLocacao(bem, usuarioSessao);
		
		Sequencial sequencial = new Sequencial();
		sequencial.setBem(bem);
		sequencial.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		sequencial.setAtivo(Situacao.ATIVO);
		sequencial.setUnidadeLocalizacao(unidadePatrimonio);
		sequencial.setUltimaLocalizacao(unidadePatrimonio);
		sequencial.setTipoOrigemOrgao(TipoOrigemOrgao.LOCACAO);
		sequencial.setUsuarioCadastro(usuarioSessao);
		
		// The register is stored before it is numbered, because the number is built from the id
		// that storing assigns.
		sequencial = registroServico.cadastrar(sequencial, usuarioSessao);
		
		// For example, an id of 42 gives the sequencial "LOC-42". The update then writes this code
		// back to the stored register.
		sequencial.setSequencial("LOC-" + sequencial.getId().toString());
		sequencial = getFactoryDao().getSequencialDao().update(sequencial);
		
		
		MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
		movimentacaoInternaDto.setRegistro(sequencial);
		// Origin and destination are both the patrimony unit of the user's entity, so the asset is
		// recorded as not yet distributed.
		movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadePatrimonio);
		movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadePatrimonio);
		movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
		movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
		
		movimentacaoInternaDto = movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);
		
		locacaoDto.setBem(bem);
		// The lease takes its id from the stored Bem, so the Bem must exist before the Locacao is
		// converted and created.
		locacaoDto.setId(bem.getId());
		locacao = LocacaoConverter.getLocacao(locacaoDto);
		locacao = getFactoryDao().getLocacaoDao().create(locacao);

		LocacaoDto dto = LocacaoConverter.getLocacaoDto(locacao);
		// The register number is not carried by the Locacao, so it is copied onto the returned DTO
		// separately.
		dto.setNumeroSequencial(sequencial.getSequencial());
		return dto;
	}
	
	public LocacaoDto adicionar(LocacaoDto locacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		Locacao locacao;
		buscarUsuarioSessao(locacaoDto.getPassaporte());
		if(locacaoDto.getUnidadeExternaDto() != null)
		{
			UnidadeExterna unidadeExterna = getFactoryDao().getUnidadeExternaDao().findById(locacaoDto.getUnidadeExternaDto().getId());
			locacaoDto.setUnidadeExterna(unidadeExterna);
		}
		// Unlike cadastrar, this creates no Bem or register. It reuses the Bem reached through the
		// DTO's sequencial.
		new LocacaoBusiness(locacaoDto, usuarioSessao).validarInclusaoNova();
		Bem bem = getFactoryDao().getBemDao().findById(locacaoDto.getSequencial().getBem().getId());
		locacaoDto.setBem(bem);
		locacaoDto.setId(bem.getId());
		locacao = LocacaoConverter.getLocacao(locacaoDto);
		locacao = getFactoryDao().getLocacaoDao().create(locacao);
		
		// The new lease is appended to the Bem's list, and the Bem is saved again through
		// bemServico.
		bem.getLocacoes().add(locacao);
		bemServico.alterarLocacao(bem, usuarioSessao);
		
		return LocacaoConverter.getLocacaoDto(locacao);
	}

	public LocacaoDto alterar(LocacaoDto locacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		Locacao locacao;
		buscarUsuarioSessao(locacaoDto.getPassaporte());
		// The stored lease is loaded first, so the validation can compare it with the incoming
		// DTO.
		locacao = getFactoryDao().getLocacaoDao().findById(locacaoDto.getId());
		if(locacaoDto.getUnidadeExternaDto() != null)
		{
			UnidadeExterna unidadeExterna = getFactoryDao().getUnidadeExternaDao().findById(locacaoDto.getUnidadeExternaDto().getId());
			locacao.setUnidadeExterna(unidadeExterna);
		}
		new LocacaoBusiness(locacao, locacaoDto, usuarioSessao).validarAlteracao();
		// The Bem is saved before the lease, and its returned value replaces the DTO's Bem, so the
		// merged lease refers to the updated Bem.
		locacaoDto.setBem(bemServico.alterarLocacao(locacaoDto.getBem(), usuarioSessao));

		// getLocacaoPersistido combines the loaded entity with the DTO values, and the result is
		// written with update, not create.
		locacao = getFactoryDao().getLocacaoDao().update(LocacaoConverter.getLocacaoPersistido(locacao, locacaoDto));
		
		return LocacaoConverter.getLocacaoDto(locacao);
	}
	
	public LocacaoDto buscarPorId(Long idSequencial, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		buscarUsuarioSessao(passaporte);
		Sequencial sequencial = getFactoryDao().getSequencialDao().findById(idSequencial);
		// The register must come from a lease and belong to the user's entity before any lease
		// data is read.
		new TipoOrigemBusiness(sequencial).validarTipoLocacao();
		verificarEntidadeDoUsuario(sequencial);
		// Looks up the newest lease by the Bem id of the register.
		Locacao locacao = getFactoryDao().getLocacaoDao().findUltimaLocacaoBySequencial(sequencial.getBem().getId());
		LocacaoDto locacaoDto = LocacaoConverter.getLocacaoDto(locacao);
		locacaoDto.setSequencial(sequencial);
		return locacaoDto;
	}
	
	public void excluir(Long idSequencial, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		buscarUsuarioSessao(passaporte);
		Sequencial sequencial = (Sequencial) getFactoryDao().getRegistroDao().findById(idSequencial);
		new LocacaoBusiness(sequencial, usuarioSessao).validarExclusao(passaporte);

		// The movement is removed first, then the register, then the Bem, which reverses the order
		// in which cadastrar created them.
		movimentacaoServico.excluir((MovimentacaoInterna) sequencial.getUltimaMovimentacao(), usuarioSessao);
		registroServico.excluir(sequencial, usuarioSessao);
		bemServico.excluir(sequencial.getBem(), usuarioSessao);
		
	}
	

	
}
