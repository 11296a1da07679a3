/*
 * Registers, edits, reads and deletes purchase-origin assets (Compra) for the session user's
 * administrative entity, and renders the acquired-assets PDF report. Each registration builds a
 * chain in a fixed order: a Bem through bemServico, then a Patrimonio through registroServico
 * placed in the entity's patrimony unit, then an automatic NaoDistribuido internal movement, and
 * last the Compra, which takes the Bem's id. Every public method except selecionarRecebimento
 * first resolves the session user from the passport, and later steps read the inherited
 * usuarioSessao field. Deletion runs the chain backwards, unlinking any Recebimento from the Bem
 * before the Bem is removed. Suppliers are fetched by id from the remote service whenever one is
 * set or shown.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.nucleopa.converter.FornecedorConverter;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.sispat.business.CompraBusiness;
import br.gov.pa.sispat.business.RecebimentoBusiness;
import br.gov.pa.sispat.business.TipoOrigemBusiness;
import br.gov.pa.sispat.converter.BemConverter;
import br.gov.pa.sispat.converter.CompraConverter;
import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RecebimentoApoioBuscasDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Compra;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Recebimento;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.TipoCadastroExterno;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.ui.relatorio.ReportGenerator;
import br.gov.prodepa.data.DataInvalidaException;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.TipoRelatorio;
import br.gov.prodepa.report.jasper.Conexao;
import br.gov.prodepa.string.TipoBoleano;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRException;

/**
 * Stateless bean, so usuarioSessao is set by buscarUsuarioSessao at the start of each call rather
 * than carried over from an earlier one.
 */
@Stateless
public class CompraServicoBean extends AbstractSispatServico implements
		CompraServicoLocal {

	@EJB
	private BemServicoLocal bemServico;
	
	@EJB
	private RegistroServicoLocal registroServico;
	
	@EJB
	private MovimentacaoInternaServicoLocal movimentacaoInternaServico;
	
	@EJB
	private RecebimentoServicoLocal recebimentoServico;
	
	/**
	 * JDBC source bound by the container; only the report method uses it, opening and closing its
	 * own connection on each call.
	 */
	@Resource(mappedName="java:/sispatDS",name="sispatDS")
	DataSource dataSource;
	
	@Override
	public CompraDto cadastrarComRecebimento(CompraDto compraDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// Comes first because every later step reads usuarioSessao.
		buscarUsuarioSessao(compraDto.getPassaporte());
		
		// A purchase with a receipt covers a single RP, so the initial-number field is given the
		// same value before validation and conversion.
		compraDto.setNumeroPatrimonioInicial(compraDto.getNumeroPatrimonio());
		
		// validar dados
		new CompraBusiness(compraDto, usuarioSessao).validarInclusaoComRecebimento();
		
		// New items always start in the entity's patrimony unit, which becomes both the current
		// and the last location of the Patrimonio.
		UnidadeLocalizacao unidadeLocalizacao = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());
		
		Bem bem = new Bem();
		
		bem = BemConverter.getBem(compraDto.getBem());
		bem.setTipoOrigemSistema(TipoOrigemSistema.COMPRA);
		bem.setDataAquisicaoGeral(compraDto.getDataAquisicao());
		
		// cadastrar Bem;
		bemServico.cadastrarCompra(bem, usuarioSessao);
		
		
		// cadastrar o patrimonio
		Patrimonio patrimonio = new Patrimonio(compraDto.getNumeroPatrimonio());
		
		patrimonio.setBem(bem);
		patrimonio.setAtivo(Situacao.ATIVO);
		patrimonio.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		patrimonio.setUnidadeLocalizacao(unidadeLocalizacao);
		patrimonio.setUltimaLocalizacao(unidadeLocalizacao);
		patrimonio.setTipoOrigemOrgao(TipoOrigemOrgao.COMPRA);
		patrimonio.setUsuarioCadastro(usuarioSessao);
		patrimonio.setTipoIdentificacao(compraDto.getTipoIdentificacao());
		patrimonio.setDataDocumentoOrigem(compraDto.getDataNotaFiscal());

		// The returned instance replaces the local one, and the movement below refers to this
		// registered Patrimonio.
		patrimonio = registroServico.cadastrar(patrimonio, usuarioSessao);

		// cadastrar movimentacao interna
		MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();

		movimentacaoInternaDto.setRegistro(patrimonio);
		movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacao);  
		movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacao);
		// Origin and destination are both the patrimony unit, which gives the new item a first
		// NaoDistribuido movement without moving it anywhere.
		movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
		movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);

		movimentacaoInternaDto = movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);

		compraDto.setBem(bem);
		// The Compra takes the Bem's id, so the Bem has to be registered before this point and the
		// Compra created after it.
		compraDto.setId(bem.getId());
		
		Compra compra = CompraConverter.getCompra(compraDto);
		// Marks this purchase as tied to a receipt; the other registration paths set FALSO.
		compra.setComRecebimento(TipoBoleano.VERDADEIRO);
		
		if (compraDto.getFornecedorDto() != null) {
			// With no supplier DTO, the Compra keeps whatever supplier the converter gave it.
			compra.setFornecedor(getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(compraDto.getFornecedorDto().getId()));
		}
		Compra compraSave = getFactoryDao().getCompraDao().create(compra);
		
		// Links the selected receipt to the new Bem; excluir later finds the receipt through that
		// Bem and clears the link.
		RecebimentoDto recebimentoDto = compraDto.getRecebimentoDto();
		recebimentoDto.setBem(bem);
		recebimentoDto.setUsuarioSispat(usuarioSessao);
		recebimentoServico.alterarBem(recebimentoDto);

		// Builds the result from the saved Compra, not from the input DTO, whose bem and id were
		// overwritten along the way.
		return CompraConverter.getCompraDto(compraSave);
	}
	
	@Override
	public void cadastrarSemRecebimento(CompraDto compraDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		buscarUsuarioSessao(compraDto.getPassaporte());
		
		UnidadeLocalizacao unidadeLocalizacao = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());
		
		// Looked up once, before the single-item or range branch, and shared by every item of a
		// range.
		Fornecedor fornecedor = null;
		
		if (compraDto.getFornecedorDto() != null) {
			fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(
					compraDto.getFornecedorDto().getId());
		}
		
		// An empty final number means one RP; otherwise the request covers every RP from the
		// initial number to the final one, inclusive.
		if (SispatStringUtil.isEmpty(compraDto.getNumeroPatrimonioFinal())) {
			
			compraDto.setTipoOperacao(TipoOperacao.CADASTRO);
			
			new CompraBusiness(compraDto, usuarioSessao).validarInclusaoSemRecebimento();
			
			cadastrarSemRecebimentoUtil(compraDto, unidadeLocalizacao, fornecedor, usuarioSessao);
		}
		
		else {
			
			compraDto.setTipoOperacao(TipoOperacao.CADASTRO_INTERVALO);
			
			new CompraBusiness(compraDto, usuarioSessao).validarIntervaloInclusao();
			
			// Parsing happens only after validarIntervaloInclusao has accepted the range;
			// Long.parseLong throws NumberFormatException on text that is not a whole number.
			Long rpInicio = Long.parseLong(compraDto.getNumeroPatrimonioInicial());
			Long rpFim = Long.parseLong(compraDto.getNumeroPatrimonioFinal());
			
			// cadastra um item para cada RP do intervalo
	    	for (Long rp = rpInicio; rp <= rpFim; rp++) {
	    		
	    		// The shared DTO is rewritten on each pass: initial 100 and final 102 registers
	    		// 100, 101 and 102 and leaves the DTO's initial number at 102, with its bem and id
	    		// overwritten by each pass.
	    		compraDto.setNumeroPatrimonioInicial(String.valueOf(rp));
	    		
	    		cadastrarSemRecebimentoUtil(compraDto, unidadeLocalizacao, fornecedor, usuarioSessao);
	    	}
		}
	}
	
	/**
	 * Registers the single item whose RP is the DTO's current initial number, using the same Bem,
	 * Patrimonio, movement and Compra chain as cadastrarComRecebimento but without a receipt.
	 */
	private void cadastrarSemRecebimentoUtil (CompraDto compraDto, UnidadeLocalizacao unidadeLocalizacao, Fornecedor fornecedor, UsuarioSispat usuarioSispat) throws NegocioException, SistemaException, PassaportInvalidoException, InternalException, NegocioUncheckedException {
		
		// Runs for every item, so each RP of a range is checked on its own just before that item
		// is persisted.
		new CompraBusiness(compraDto, usuarioSessao).validarInclusaoItemPatrimonioDoIntervalo();
		
		Bem bem = new Bem();

		bem = BemConverter.getBem(compraDto.getBem());
		bem.setTipoOrigemSistema(TipoOrigemSistema.COMPRA);
		bem.setDataAquisicaoGeral(compraDto.getDataAquisicao());
		
		// cadastrar Bem;
		bemServico.cadastrarCompra(bem, usuarioSessao);

		// cadastrar o patrimonio
		Patrimonio patrimonio = new Patrimonio(
				compraDto.getNumeroPatrimonioInicial());
		patrimonio.setBem(bem);
		patrimonio.setAtivo(Situacao.ATIVO);
		patrimonio.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		patrimonio.setUnidadeLocalizacao(unidadeLocalizacao);
		patrimonio.setUltimaLocalizacao(unidadeLocalizacao);
		patrimonio.setTipoOrigemOrgao(TipoOrigemOrgao.COMPRA);
		patrimonio.setUsuarioCadastro(usuarioSessao);
		patrimonio.setTipoIdentificacao(compraDto.getTipoIdentificacao());
		patrimonio.setDataDocumentoOrigem(compraDto.getDataNotaFiscal());

		patrimonio = registroServico
				.cadastrar(patrimonio, usuarioSessao);

		// cadastrar movimentacao interna
		MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();

		movimentacaoInternaDto.setRegistro(patrimonio);
		movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacao);
		movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacao);
		movimentacaoInternaDto
				.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
		movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);

		movimentacaoInternaDto = movimentacaoInternaServico
				.movimentacaoAutomatica(movimentacaoInternaDto,
						usuarioSessao);

		compraDto.setBem(bem);
		compraDto.setId(bem.getId());
		Compra compra = CompraConverter.getCompra(compraDto);
		
		// The supplier arrives already resolved from the caller, so a range makes only one remote
		// lookup.
		if (fornecedor != null) {
			compra.setFornecedor(fornecedor);
		}
		
		compra.setComRecebimento(TipoBoleano.FALSO);

		getFactoryDao().getCompraDao().create(compra);
		
	}
	
	@Override
	public void cadastrarExterno(List<CompraDto> comprasDto,
			Long idUnidadeLocalizacao, String passaporte, TipoCadastroExterno tipo)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		buscarUsuarioSessao(passaporte);
		
		// Every imported item starts in this unit; the optional batch movement at the end is what
		// moves the items out of it.
		UnidadeLocalizacao unidadePatrimonio = getFactoryDao()
				.getUnidadeLocalizacaoDao().findUnidadePatrimonio(
						usuarioSessao.getEntidadeAdministrativa()
								.getId());
		
		// Collects each registered Patrimonio so that one batch movement can cover the whole list.
		List<Registro> registros = new ArrayList<Registro>();
		
		for (CompraDto compraDto : comprasDto) {
			
			Material material = null;
			
			// When the DTO names a material by id, the persisted Material is loaded and set on the
			// DTO before validation.
			if ((compraDto.getBem().getMaterial() != null) && (compraDto.getBem().getMaterial().getId() != null)) {
				
				material = getFactoryDao().getMaterialDao().findById(compraDto.getMaterial().getId());
				compraDto.setMaterial(material);
			}
			
			// Each item is validated just before its own chain is persisted, so a failure on a
			// later item comes after earlier items of this call were already registered.
			new CompraBusiness(compraDto, usuarioSessao).validarInclusaoComRecebimento();
			
			Fornecedor fornecedor = null;
			
			if (compraDto.getFornecedorDto() != null){
				fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(compraDto.getFornecedorDto().getId());
			}
			
			Bem bem = new Bem();

			bem = BemConverter.getBem(compraDto.getBem());
			bem.setTipoOrigemSistema(TipoOrigemSistema.COMPRA);
			bem.setDataAquisicaoGeral(compraDto.getDataAquisicao());
			
			// cadastrar Bem;
			bemServico.cadastrarCompra(bem, usuarioSessao);

			// cadastrar o patrimonio
			Patrimonio patrimonio = new Patrimonio(compraDto.getNumeroPatrimonioInicial());
			
			patrimonio.setBem(bem);
			patrimonio.setAtivo(Situacao.ATIVO);
			patrimonio.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
			patrimonio.setUnidadeLocalizacao(unidadePatrimonio);
			patrimonio.setUltimaLocalizacao(unidadePatrimonio);
			patrimonio.setTipoOrigemOrgao(TipoOrigemOrgao.COMPRA);
			patrimonio.setUsuarioCadastro(usuarioSessao);
			patrimonio.setTipoIdentificacao(compraDto.getTipoIdentificacao());
			patrimonio.setDataDocumentoOrigem(compraDto.getDataNotaFiscal());
			
			patrimonio = registroServico.cadastrar(patrimonio, usuarioSessao);

			// cadastrar movimentacao interna
			MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();

			movimentacaoInternaDto.setRegistro(patrimonio);
			movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadePatrimonio);
			movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadePatrimonio);
			movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
			movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
			
			movimentacaoInternaDto = movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);
			
			compraDto.setBem(bem);
			compraDto.setId(bem.getId());
			
			Compra compra = CompraConverter.getCompra(compraDto);
			
			if (fornecedor != null) {
				compra.setFornecedor(fornecedor);
			}
			
			compra.setComRecebimento(TipoBoleano.FALSO);
			getFactoryDao().getCompraDao().create(compra);
			
			registros.add(patrimonio);
		}
		
		// Only DISTRIBUIDO_INTERNAMENTE hands the whole batch to cadastroLote with the patrimony
		// unit and idUnidadeLocalizacao; for any other type the items stay with just their
		// automatic movement.
		if ( tipo.equals(TipoCadastroExterno.DISTRIBUIDO_INTERNAMENTE)) {
			System.out.println("Cadastrando um termo de movimentacao interna");
			movimentacaoInternaServico.cadastroLote(registros, unidadePatrimonio, idUnidadeLocalizacao, usuarioSessao);
		}
		
	}
	
	@Override
	public CompraDto alterar(CompraDto compraDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		buscarUsuarioSessao(compraDto.getPassaporte());
		
		// Loads the stored Compra so validation sees both the persisted values and the edited DTO.
		Compra compra = getFactoryDao().getCompraDao().findById(compraDto.getId());
		
		new CompraBusiness(compra, compraDto, usuarioSessao).validarAlteracao();
		
		Fornecedor fornecedor = null;
		
		if (compraDto.getFornecedorDto() != null) {
			fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(compraDto.getFornecedorDto().getId());
		}
		
		// The acquisition date is also kept on the Bem, so it is copied there before the Bem is
		// saved.
		compraDto.getBem().setDataAquisicaoGeral(compraDto.getDataAquisicao());
		
		compraDto.setBem(bemServico.alterar(compraDto.getBem(), usuarioSessao));
		
		// The invoice date is stored on the Patrimonio as its origin-document date, the same
		// mapping used at registration.
		compraDto.getPatrimonio().setDataDocumentoOrigem(compraDto.getDataNotaFiscal());
		
		registroServico.alterar(compraDto.getPatrimonio(), usuarioSessao);
		
		// Copies the DTO's values onto the already loaded Compra instead of building a new one,
		// then saves it through the DAO's create.
		compra = CompraConverter.getCompraPersistido(compra, compraDto);

		if (fornecedor != null) {
			compra.setFornecedor(fornecedor);
		}

		Compra compraSave = getFactoryDao().getCompraDao().create(compra);

		return CompraConverter.getCompraDto(compraSave);
	}
		
	@Override
	public CompraDto alterarIntervalo(CompraDto compraDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		buscarUsuarioSessao(compraDto.getPassaporte());
		
		// Runs before the two RPs are parsed into numbers; Long.parseLong throws
		// NumberFormatException on text that is not a whole number.
		new CompraBusiness(compraDto, usuarioSessao).preValidarFormatoIntervaloAlteracao();
		
		Long rpInicio = Long.parseLong(compraDto.getNumeroPatrimonioInicial());
		Long rpFim = Long.parseLong(compraDto.getNumeroPatrimonioFinal());
		// Loads the patrimonies of the user's entity whose RPs fall in the requested range.
		List<Patrimonio> patrimonios = getFactoryDao().getPatrimonioDao().findByInterval(SispatStringUtil.getListaRpsForIntervalo(rpInicio, rpFim), usuarioSessao.getEntidadeAdministrativa());
		
		// The whole range is checked once before the loop; each item is checked again just before
		// its own changes.
		new CompraBusiness(compraDto, patrimonios, usuarioSessao).validarIntervaloAlteracao();
		
		for (Patrimonio patrimonio : patrimonios) {
			
			new CompraBusiness(patrimonio, compraDto, usuarioSessao).validarAlteracaoParaIntervalo();
			
			// Copies the DTO's Bem onto each persisted Bem in place, and the Compra reached
			// through that Bem then takes the DTO's purchase data.
			BemConverter.getBemPersistido2(patrimonio.getBem(), compraDto.getBem());
			
			patrimonio.getBem().setDataAquisicaoGeral(compraDto.getDataAquisicao());
			
			CompraConverter.getCompraPersistido(patrimonio.getBem().getCompra(), compraDto);
			
			if (compraDto.getFornecedorDto() != null) {
				// The supplier is fetched again from the remote service for every item of the
				// range.
				Fornecedor fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(compraDto.getFornecedorDto().getId());
				patrimonio.getBem().getCompra().setFornecedor(fornecedor);
			}
			
			// Overwrites the DTO's bem with each saved Bem, so the returned DTO holds the Bem of
			// the last item in the list.
			compraDto.setBem(bemServico.alterar(patrimonio.getBem(), usuarioSessao));
			
			patrimonio.setTipoIdentificacao(compraDto.getTipoIdentificacao());
			
			patrimonio.setDataDocumentoOrigem(compraDto.getDataNotaFiscal());
			
			registroServico.alterar(patrimonio, usuarioSessao);
			
		}
		
		return compraDto;
		
	}
	
	@Override
	public CompraDto buscarPorId(Long idPatrimonio, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		buscarUsuarioSessao(passaporte);
		
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findById(idPatrimonio);
		
		// Both checks run before any data is copied into the result.
		new TipoOrigemBusiness(patrimonio).validarTipoCompra();
		
		verificarEntidadeDoUsuario(patrimonio);
		
		CompraDto compraDto = CompraConverter.getCompraDto(patrimonio.getBem().getCompra());
		
		// The stored Compra holds only a supplier reference; the full supplier is re-read from the
		// remote service by its id to fill the DTO.
		if (patrimonio.getBem().getCompra().getFornecedor() != null) {
			Fornecedor fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(patrimonio.getBem().getCompra().getFornecedor().getId());
			compraDto.setFornecedorDto(FornecedorConverter.getFornecedorDto(fornecedor));
		}
		
		compraDto.setPatrimonio(patrimonio);
		
		return compraDto;
	}
	
	@Override
	public CompraDto validarIntervalo(CompraDto compraDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		buscarUsuarioSessao(compraDto.getPassaporte());
		
		new CompraBusiness(compraDto, usuarioSessao).preValidarIntervalo();
		
		// The patrimony at the initial RP serves as the template for editing the range: its Compra
		// fills the returned DTO, while the range bounds come from the request.
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findByRP(compraDto.getNumeroPatrimonioInicial(), usuarioSessao.getEntidadeAdministrativa(), true);
		
		CompraDto compraDtoBase = CompraConverter.getCompraDto(patrimonio.getBem().getCompra());
		
		compraDtoBase.setNumeroPatrimonioInicial(compraDto.getNumeroPatrimonioInicial());
		compraDtoBase.setNumeroPatrimonioFinal(compraDto.getNumeroPatrimonioFinal());
		
		if (patrimonio.getBem().getCompra().getFornecedor() != null) {
			Fornecedor fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(patrimonio.getBem().getCompra().getFornecedor().getId());
			compraDtoBase.setFornecedorDto(FornecedorConverter.getFornecedorDto(fornecedor));
		}
		
		compraDtoBase.setPatrimonio(patrimonio);
		compraDtoBase.setTipoIdentificacao(patrimonio.getTipoIdentificacao());
		
		return compraDtoBase;
	}

	@Override
	public CompraDto selecionarRecebimento(RecebimentoDto recebimentoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		// The only method here with no session lookup; it builds the DTO purely from the receipt
		// and its material.
		CompraDto compraDto = CompraConverter.setarRecebimento(recebimentoDto, recebimentoDto.getMaterial()); 
		
		Fornecedor fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(recebimentoDto.getIdFornecedor());
		
		// A null supplier leaves the DTO without one; validation then runs on the filled DTO.
		if (fornecedor != null) {
			compraDto.setFornecedorDto(FornecedorConverter.getFornecedorDto(fornecedor));
		}
		
		new RecebimentoBusiness(compraDto).validarSelecaoRecebimento();
		
		return compraDto;
	}
	
	@Override
	public void excluir(Long idRegistro, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		buscarUsuarioSessao(passaporte);
		
		// The record must be a Patrimonio and its last movement a MovimentacaoInterna, otherwise
		// the casts throw ClassCastException.
		Patrimonio patrimonio = (Patrimonio) getFactoryDao().getRegistroDao().findById(idRegistro);
		
		new CompraBusiness(patrimonio, usuarioSessao).validarExclusao(passaporte);
		
		// Removes the chain in reverse order: movement, Patrimonio, receipt link, and the Bem
		// last, since both the receipt and the Patrimonio point to it.
		movimentacaoInternaServico.excluir((MovimentacaoInterna) patrimonio.getUltimaMovimentacao(), usuarioSessao);
		
		registroServico.excluir(patrimonio, usuarioSessao);
		
		Recebimento recebimento = getFactoryDao().getRecebimentoDao().findByBem(new RecebimentoApoioBuscasDto(patrimonio.getBem(), usuarioSessao.getEntidadeAdministrativa()));
		
		// The receipt is kept and only unlinked from the Bem, which is deleted afterwards.
		if (recebimento != null) {
			recebimento.setBem(null);
			getFactoryDao().getRecebimentoDao().update(recebimento);
		}
		
		bemServico.excluir(patrimonio.getBem(), usuarioSessao);
		
	}
	
	@Override
	public void excluirIntervalo(CompraDto compraDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		buscarUsuarioSessao(compraDto.getPassaporte());
		
		new CompraBusiness(compraDto, usuarioSessao).preValidarFormatoIntervaloAlteracao();
		
		Long rpInicio = Long.parseLong(compraDto.getNumeroPatrimonioInicial());
		Long rpFim = Long.parseLong(compraDto.getNumeroPatrimonioFinal());
		List<Patrimonio> patrimonios = getFactoryDao().getPatrimonioDao().findByInterval(SispatStringUtil.getListaRpsForIntervalo(rpInicio, rpFim), usuarioSessao.getEntidadeAdministrativa());
		
		// The range is validated as a whole, then each item again with the passport before its own
		// chain is removed.
		new CompraBusiness(compraDto, patrimonios, usuarioSessao).validarExclusaoIntervalo();
		
		for (Patrimonio patrimonio : patrimonios) {
			
			new CompraBusiness(patrimonio, usuarioSessao).validarExclusao(compraDto.getPassaporte());
			
			movimentacaoInternaServico.excluir((MovimentacaoInterna) patrimonio.getUltimaMovimentacao(), usuarioSessao);
			
			registroServico.excluir(patrimonio, usuarioSessao);
			
			// Same reverse order as excluir, repeated for every patrimony of the range.
			Recebimento recebimento = getFactoryDao().getRecebimentoDao().findByBem(new RecebimentoApoioBuscasDto(patrimonio.getBem(), usuarioSessao.getEntidadeAdministrativa()));
			
			if (recebimento != null) {
				recebimento.setBem(null);
				getFactoryDao().getRecebimentoDao().update(recebimento);
			}
			
			bemServico.excluir(patrimonio.getBem(), usuarioSessao);
		}
	}

	@Override
	public byte[] gerarRelatorioDeBensAdquiridos(ApoioBuscasDto apoioBuscasDto)
			throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException, JRException, SQLException,
			IOException, DataInvalidaException {
		
		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());
		
		new CompraBusiness(apoioBuscasDto, usuarioSessao).validadarParametrosDeBuscaDeRelatorioBensAdiquiridos();

		final String PATH_JASPER = "/relatorio/relatorio_bens_adquiridos/jasper/"; 
		final String JASPER_NAME = "relatorio_bens_adquiridos_sql";
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		 
		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
		
		Long ID_ORGAO = null;
		String DESCRICAO_ORGAO = "";
		
		// A gestor entity reports on the entity chosen in the search; any other user always
		// reports on their own entity, whatever the search holds.
		if ( usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean() ) {
			
			ID_ORGAO = apoioBuscasDto.getEntidadeAdministrativa().getId();
			DESCRICAO_ORGAO = apoioBuscasDto.getEntidadeAdministrativa().getDescricao();
			
		} else {
			
			ID_ORGAO = usuarioSessao.getEntidadeAdministrativa().getId();
			DESCRICAO_ORGAO = usuarioSessao.getEntidadeAdministrativa().getDescricao();
			
		}


		parametros.put("ID_ORGAO", ID_ORGAO);
		parametros.put("ORGAO", DESCRICAO_ORGAO);
		parametros.put("DATA_INICIO", apoioBuscasDto.getDataInicio());
		parametros.put("DATA_FIM", apoioBuscasDto.getDataFim());

		
		// The connection is closed in the finally block even when report generation throws; on
		// success the PDF bytes are returned.
		Connection conexao = this.dataSource.getConnection();

		byte[] bytes;
		try {
			bytes = ReportGenerator.getBytes(conexao, null, PATH_JASPER, JASPER_NAME, parametros, TipoRelatorio.PDF, Conexao.JDBC);
		} finally {
			conexao.close();
		}
		
	    return bytes;
	}

}
