/*
 * A stateless EJB that creates, updates, loads and deletes cessao records. Each public method
 * first calls buscarUsuarioSessao with the caller's passport, which sets the inherited
 * usuarioSessao field that the later steps read. cadastrar chains several services: it saves the
 * Bem, then a Sequencial registration numbered "CES-" plus its id, then an automatic internal
 * movement, then the document, and finally the Cessao, which reuses the Bem's id. buscarPorId and
 * excluir start from a Sequencial id and reach the cessao through its Bem. excluir removes the
 * movement, registration, document and Bem in that order.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.CessaoBusiness;
import br.gov.pa.sispat.business.TipoOrigemBusiness;
import br.gov.pa.sispat.converter.BemConverter;
import br.gov.pa.sispat.converter.CessaoConverter;
import br.gov.pa.sispat.converter.DocumentoConverter;
import br.gov.pa.sispat.converter.UnidadeExternaConverter;
import br.gov.pa.sispat.dto.CessaoDto;
import br.gov.pa.sispat.dto.DocumentoDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Cessao;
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

@Stateless
public class CessaoServicoBean extends AbstractSispatServico implements CessaoServicoLocal{
	@EJB
	private BemServicoLocal bemServico;
	/**
	 * cadastrar uses this field and documentoServicoLocal, while excluir uses movimentacaoServico
	 * and documentoServico, which are injected with the same local interfaces.
	 */
	@EJB
	private MovimentacaoInternaServicoLocal  movimentacaoInternaServico;
	@EJB
	private DocumentoServicoLocal documentoServicoLocal;
	@EJB
	private MovimentacaoInternaServicoLocal movimentacaoServico;
	@EJB
	private DocumentoServicoLocal documentoServico;
	@EJB
	private RegistroServicoLocal registroServico;

	
	@Override
	public CessaoDto cadastrar(CessaoDto cessaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		// Must run first, because it sets usuarioSessao, which the validation, the unit lookup and
		// every service call below read.
		this.buscarUsuarioSessao(cessaoDto.getPassaporte());
		
		// The external unit is reloaded by id so that validation and the converter get the stored
		// entity. Without an external unit DTO, nothing is set.
		if(cessaoDto.getUnidadeExternaDto()!=null){
			UnidadeExterna entidadeExterna =
					getFactoryDao().getUnidadeExternaDao().findById(cessaoDto.getUnidadeExternaDto().getId());
			cessaoDto.setUnidadeExterna(entidadeExterna);
		}
	
		// Validation runs before any write, so if it throws, no Bem, registration, movement,
		// document or cessao has been saved by this method.
		new CessaoBusiness(cessaoDto, usuarioSessao).validarInclusao();
		
		// This one unit, found for the user's administrative entity, becomes the registration's
		// location and last location, and both the origin and the destination of the movement.
		UnidadeLocalizacao unidadeLocalizacao = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());
      
		//BEM
		Bem bem = new Bem();
		bem = BemConverter.getBem(cessaoDto.getBem());
		// The origin type must be set before bemServico saves the Bem. bem.getId() is read after
		// this call to key both the document and the cessao.
		bem.setTipoOrigemSistema(TipoOrigemSistema.CESSAO);
		bemServico.cadastrarCessao(bem, usuarioSessao);

		//SEQUENCIAL
		Sequencial sequencial = new Sequencial();
		sequencial.setBem(bem);
		sequencial.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		sequencial.setAtivo(Situacao.ATIVO);
		sequencial.setUnidadeLocalizacao(unidadeLocalizacao);
		sequencial.setUltimaLocalizacao(unidadeLocalizacao);
		sequencial.setTipoOrigemOrgao(TipoOrigemOrgao.CESSAO);
		sequencial.setUsuarioCadastro(usuarioSessao);		
		// The number depends on the generated id, so the Sequencial is saved first, then numbered
		// and updated. For example, id 42 gives "CES-42".
		sequencial = registroServico.cadastrar(sequencial, usuarioSessao);
		sequencial.setSequencial("CES-"+sequencial.getId().toString());
		sequencial = getFactoryDao().getSequencialDao().update(sequencial);

		
		//MOV
		MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
		movimentacaoInternaDto.setRegistro(sequencial);
		movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacao);
		movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacao);
		// Origin and destination are the same unit with type NaoDistribuido, which records the
		// Bem's first placement without moving it anywhere.
		movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);			
		movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);				
		movimentacaoInternaDto = movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);

		//DOC
		DocumentoDto documentoDto = new DocumentoDto();
		// The request's DocumentoDto is given the Bem's id, which is the same id excluir later
		// passes to documentoServico.excluir.
		documentoDto =  cessaoDto.getDocumentoDto();
		documentoDto.setId(bem.getId());
		documentoDto = documentoServicoLocal.cadastrar(documentoDto, usuarioSessao);

		//CESSAO - FINAL
		cessaoDto.setBem(bem);
		// The cessao shares its id with the Bem it points to.
		cessaoDto.setId(bem.getId());
		Cessao cessao = CessaoConverter.getCessao(cessaoDto);

		cessao = getFactoryDao().getCessaoDao().create(cessao);


		CessaoDto dto = CessaoConverter.getCessaoDto(cessao);
		// The "CES-" number is copied from the saved Sequencial onto the returned DTO.
		dto.setNumeoSequencial(sequencial.getSequencial());
		
		return dto;

	}


	@Override
	public CessaoDto alterar(CessaoDto cessaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		this.buscarUsuarioSessao(cessaoDto.getPassaporte());

		// The stored cessao is loaded before validation so that validarAlteracao can compare it
		// with the incoming DTO.
		Cessao cessao = getFactoryDao().getCessaoDao().findById(cessaoDto.getId());
		UnidadeExterna unidadeExterna = null;
		if(cessaoDto.getUnidadeExternaDto() != null) {
			unidadeExterna = getFactoryDao().getUnidadeExternaDao().findById(cessaoDto.getUnidadeExternaDto().getId());
			cessaoDto.setUnidadeExterna(unidadeExterna);
		}

		new CessaoBusiness(cessao, cessaoDto, usuarioSessao).validarAlteracao();
		// The Bem is updated first, and the returned Bem replaces the DTO's copy before the
		// converter merges the DTO onto the stored cessao.
		cessaoDto.setBem(bemServico.alterar(cessaoDto.getBem(), usuarioSessao));

		cessao = CessaoConverter.getCessaoPersistido(cessao, cessaoDto);
		cessao.setUnidadeExterna(unidadeExterna);
		cessao = getFactoryDao().getCessaoDao().update(cessao);

		return CessaoConverter.getCessaoDto(cessao);

	}


	@Override
	public CessaoDto buscarPorId(Long idSequencial, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		this.buscarUsuarioSessao(passaporte);
			
		// The id names a Sequencial registration, not a cessao. The cessao is reached through
		// Sequencial, then Bem, then Cessao.
		Sequencial sequencial = getFactoryDao().getSequencialDao().findById(idSequencial);

		// Both checks, the cessao origin type and the user's entity, run before any data is
		// converted for return.
		new TipoOrigemBusiness(sequencial).validarTipoCessao();
		verificarEntidadeDoUsuario(sequencial);

		CessaoDto cessaoDto = CessaoConverter.getCessaoDto(sequencial.getBem().getCessao());
		cessaoDto.setSequencial(sequencial);
		// The external unit is reloaded and converted only when one is linked. Likewise, the
		// document is copied as both DTO and entity only when present.
		if(sequencial.getBem().getCessao().getUnidadeExterna() != null) {
			UnidadeExterna unidadeExterna = getFactoryDao().getUnidadeExternaDao().findById(sequencial.getBem().getCessao().getUnidadeExterna().getId());
			cessaoDto.setUnidadeExternaDto(UnidadeExternaConverter.getUnidadeExternaDto(unidadeExterna));
		}
		if(sequencial.getBem().getCessao().getDocumento() != null) {
			cessaoDto.setDocumentoDto(DocumentoConverter.getDocumentoDto(sequencial.getBem().getCessao().getDocumento()));
			cessaoDto.setDocumento(sequencial.getBem().getCessao().getDocumento());
		}

		return cessaoDto;
	}


	@Override
	public void excluir(Long idSequencial, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		this.buscarUsuarioSessao(passaporte);
				
		// The registration is loaded through the generic registro DAO and cast. A record of
		// another type would raise ClassCastException here.
		Sequencial sequencial = (Sequencial) getFactoryDao().getRegistroDao().findById(idSequencial);

		new CessaoBusiness(sequencial, usuarioSessao).validarExclusao(passaporte);
		// The order removes the movement and the registration, then the document keyed by the Bem
		// id, and only then the Bem they refer to.
		movimentacaoServico.excluir((MovimentacaoInterna) sequencial.getUltimaMovimentacao(), usuarioSessao);
		registroServico.excluir(sequencial, usuarioSessao);
		documentoServico.excluir(sequencial.getBem().getId(), usuarioSessao);
		bemServico.excluir(sequencial.getBem(), usuarioSessao);

	}

}
