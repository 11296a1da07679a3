/*
 * Registers, edits, looks up and deletes asset donations (Doacao). Registration resolves the
 * session user, validates, and then creates in order a Bem, its Patrimonio, an initial
 * non-distributed internal movement, the document and the Doacao row, each through a collaborating
 * service. The Bem's id is reused as the document's and the donation's id. Deletion removes the
 * movement, document, register and asset in that order. The fields movimentacaoInternaServico and
 * movimentacaoServico inject the same interface: cadastrar uses the first and excluir uses the
 * second.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.DoacaoBusiness;
import br.gov.pa.sispat.business.TipoOrigemBusiness;
import br.gov.pa.sispat.converter.BemConverter;
import br.gov.pa.sispat.converter.DoacaoConverter;
import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.dto.DocumentoDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Doacao;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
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

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;

@Stateless
public class DoacaoServicoBean extends AbstractSispatServico implements DoacaoServicoLocal {
	
	@EJB
	private BemServicoLocal bemServico;

	@EJB
	private MovimentacaoInternaServicoLocal movimentacaoInternaServico;
	
	@EJB
	private MovimentacaoInternaServicoLocal movimentacaoServico;
	
	@EJB
	private DocumentoServicoLocal documentoServico;
	
	@EJB
	private RegistroServicoLocal registroServico;
	
	@Override
	public void cadastrar(DoacaoDto doacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, EJBException, NegocioUncheckedException {
	    this.buscarUsuarioSessao(doacaoDto.getPassaporte());
	    
	    // The external unit is optional. When present it is loaded as an entity before validation,
	    // so DoacaoBusiness sees the managed UnidadeExterna.
	    if (doacaoDto.getUnidadeExternaDto() != null) {
	    	UnidadeExterna unidadeExterna = this.getFactoryDao().getUnidadeExternaDao().findById(doacaoDto.getUnidadeExternaDto().getId()); 
	    	doacaoDto.setUnidadeExterna(unidadeExterna);
	    }
	    
		//VALIDANDO INCLUSAO
		new DoacaoBusiness(doacaoDto, usuarioSessao).validarInclusao();
		
		
		// The patrimony unit of the user's administrative entity becomes the location, last
		// location, and both the origin and destination of the first movement.
		UnidadeLocalizacao unidadeLocalizacao = this.getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());
		
		//CADASTRAR BEM
		Bem bem = new Bem();
		bem = BemConverter.getBem(doacaoDto.getBem());
		// The asset is tagged as coming from a donation, and its acquisition date is taken from
		// the donation document's date.
		bem.setTipoOrigemSistema(TipoOrigemSistema.DOACAO);
		bem.setDataAquisicaoGeral(doacaoDto.getDocumentoDto().getData());
		
		// bem.getId() is read further down for the document and the donation, so an id must be
		// present on this instance after this call.
		this.bemServico.cadastrarDoacao(bem, usuarioSessao);
		
		//GERAR PATRIMONIO REFERENTE A DOACAO
		Patrimonio patrimonio = new Patrimonio(doacaoDto.getNumeroPatrimonio());
		patrimonio.setBem(bem);
		patrimonio.setAtivo(Situacao.ATIVO);
		patrimonio.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		patrimonio.setUnidadeLocalizacao(unidadeLocalizacao);
		patrimonio.setUltimaLocalizacao(unidadeLocalizacao);
		patrimonio.setTipoOrigemOrgao(TipoOrigemOrgao.DOACAO);
		patrimonio.setUsuarioCadastro(usuarioSessao);
		patrimonio.setTipoIdentificacao(doacaoDto.getTipoIdentificacao());
		patrimonio.setDataDocumentoOrigem(doacaoDto.getDocumentoDto().getData());
		
		// The instance returned by the register service replaces the local one, and it is that
		// instance the movement refers to.
		patrimonio = this.registroServico.cadastrar(patrimonio, usuarioSessao);
		
		//REALIZAR UMA PRIMEIRA MOVIMENTACAO PARA PATRIMONIO FICANDO NO ESTADO NAO DISTRIBUIDO
		
		MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
		movimentacaoInternaDto.setRegistro(patrimonio);
		movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacao);
		movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacao);
		// This movement uses the same origin and destination with type NaoDistribuido, which
		// records the item as not yet distributed.
		movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
		movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
		
		movimentacaoInternaDto = this.movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);
		
		//CADASTRAR DOCUMENTO
		DocumentoDto documentoDto = new DocumentoDto();
		// The fresh DocumentoDto is discarded and the donation's own document object is used. The
		// setId below therefore also changes doacaoDto's document, giving it the asset's id.
		documentoDto = doacaoDto.getDocumentoDto();
		documentoDto.setId(bem.getId());
		this.documentoServico.cadastrar(documentoDto, usuarioSessao);
		
		//CADASTRAR AQUISICAO
		doacaoDto.setId(bem.getId());
		Doacao doacao = DoacaoConverter.getDoacao(doacaoDto);
		
		this.getFactoryDao().getDoacaoDao().create(doacao);
	}
	
	@Override
	public DoacaoDto alterar(DoacaoDto doacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
	    this.buscarUsuarioSessao(doacaoDto.getPassaporte());
	    
	    // The stored donation is loaded before validation so DoacaoBusiness can compare it with
	    // the incoming DTO.
	    Doacao doacao = this.getFactoryDao().getDoacaoDao().findById(doacaoDto.getId());
	    
	    UnidadeExterna unidadeExterna = null;
	    
	    if (doacaoDto.getUnidadeExternaDto() != null) {
	    	unidadeExterna = this.getFactoryDao().getUnidadeExternaDao().findById(doacaoDto.getUnidadeExternaDto().getId());
	    	doacaoDto.setUnidadeExterna(unidadeExterna);
	    }
	    
	    //VALIDANDO ALTERACAO
	    new DoacaoBusiness(doacao, doacaoDto, usuarioSessao).validarAlteracao();
	    
	    //ATUALIZANDO BEM
	    doacaoDto.getBem().setDataAquisicaoGeral(doacaoDto.getDocumento().getData());
	    // The DTO's bem is replaced by what alterarDoacao returns, so the donation conversion
	    // below works from the updated asset.
	    doacaoDto.setBem(this.bemServico.alterarDoacao(doacaoDto.getBem(), usuarioSessao));
	    
	    //ATUALIZANDO PATRIMONIO
	    doacaoDto.getPatrimonio().setDataDocumentoOrigem(doacaoDto.getDocumento().getData());
	    this.registroServico.alterar(doacaoDto.getPatrimonio(), usuarioSessao);
	    
	    //CONVERTENDO E ATUALIZANDO
	    DoacaoConverter.getDoacaoPersistido(doacao, doacaoDto);   	   
	    this.getFactoryDao().getDoacaoDao().update(doacao);
	    
	    return DoacaoConverter.getDoacaoDto(doacao);
	}

	/**
	 * This search is not on the local interface and does no passport check.
	 */
	public List<DoacaoDto> buscar(DoacaoDto doacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		List<Doacao> doacaoLista = this.getFactoryDao().getDoacaoDao().findByParameters(doacaoDto);
		return DoacaoConverter.getDoacaoDtoLista(doacaoLista);
	}
	
	/**
	 * The donation is found through the patrimony. The Patrimonio itself is then loaded through
	 * the register DAO and cast, so its number and identification type can be copied onto the DTO.
	 */
	public DoacaoDto buscar(PatrimonioDto patrimonioDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
	    Doacao doacao = this.getFactoryDao().getDoacaoDao().findByPatrimonio(patrimonioDto);
	    DoacaoDto doacaoDto = DoacaoConverter.getDoacaoDto(doacao);
	    Patrimonio patrimonio = (Patrimonio) this.getFactoryDao().getRegistroDao().findById(patrimonioDto.getId());
	    doacaoDto.setPatrimonio(patrimonio);
	    doacaoDto.setNumeroPatrimonio(patrimonio.getNumeroRegistro());
	    doacaoDto.setTipoIdentificacao(patrimonio.getTipoIdentificacao());
	    
		return doacaoDto;
	}
	
	@Override
	public DoacaoDto buscarPorId(Long idPatrimonio, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
	    buscarUsuarioSessao(passaporte);
	    Patrimonio patrimonio = this.getFactoryDao().getPatrimonioDao().findById(idPatrimonio);
	    
	    // The origin type must be donation and the patrimony must belong to the user's entity
	    // before patrimonio.getBem().getDoacao() is read.
	    new TipoOrigemBusiness(patrimonio).validarTipoDoacao();
	    verificarEntidadeDoUsuario(patrimonio);
	    
	    DoacaoDto doacaoDto = DoacaoConverter.getDoacaoDto(patrimonio.getBem().getDoacao());
	    doacaoDto.setPatrimonio(patrimonio);
	    
		return doacaoDto;
	}

	@Override
	public void excluir(Long idPatrimonio, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
	    this.buscarUsuarioSessao(passaporte);
	    
	    // The register DAO result is cast to Patrimonio. A register of another type would raise
	    // ClassCastException here.
	    Patrimonio patrimonio = (Patrimonio) this.getFactoryDao().getRegistroDao().findById(idPatrimonio);
	    
	    // The validation must pass before any deletion starts, and the passport is given to it
	    // again.
	    new DoacaoBusiness(patrimonio, usuarioSessao).validarExclusao(passaporte);
	    
	    // Dependents are removed before the asset itself: first the last movement (cast to
	    // MovimentacaoInterna), then the document keyed by the asset id, then the register. The
	    // Bem is deleted last.
	    this.movimentacaoServico.excluir((MovimentacaoInterna) patrimonio.getUltimaMovimentacao(), usuarioSessao);
	    this.documentoServico.excluir(patrimonio.getBem().getId(), usuarioSessao);
	    this.registroServico.excluir(patrimonio, usuarioSessao);
	    this.bemServico.excluir(patrimonio.getBem(), usuarioSessao);
	}
}
