/*
 * Registers batches of assets sent by an external client, with one entry point for each origin:
 * purchase, own production and donation. Each entry point first sets the inherited usuarioSessao
 * and points it at the administrative entity named in the configuration. It then converts the
 * client rows into origin-specific DTOs. For each item it resolves the material and currency, runs
 * business validation, and persists the Bem, its Patrimonio, an automatic NaoDistribuido movement
 * and the origin record. Records are collected for an optional batch movement term to the
 * configured unit. Currencies are read through the lazily filled moedas cache shared by all three
 * flows.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.sispat.business.CompraBusiness;
import br.gov.pa.sispat.business.DoacaoBusiness;
import br.gov.pa.sispat.business.ProducaoPropriaBusiness;
import br.gov.pa.sispat.business.SegurancaBusiness;
import br.gov.pa.sispat.converter.BemConverter;
import br.gov.pa.sispat.converter.CompraConverter;
import br.gov.pa.sispat.converter.DoacaoConverter;
import br.gov.pa.sispat.converter.ProducaoPropriaConverter;
import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.dto.DocumentoDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Compra;
import br.gov.pa.sispat.entity.Doacao;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.Moeda;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.ProducaoPropria;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.migracao.CadastroBensClienteConverter;
import br.gov.pa.sispat.util.migracao.CadastroBensClienteDto;
import br.gov.pa.sispat.util.migracao.ConfiguracaoCadastroBensClienteDto;
import br.gov.pa.sispat.util.negocio.TipoCadastroExterno;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.commons.lang.NotImplementedException;

@Stateless
public class CadastroRemoteBensServicoBean extends AbstractSispatServico implements CadastroRemotoBensServicoLocal {

    @EJB
    private BemServicoLocal bemServico;

    @EJB
    private RegistroServicoLocal registroServico;

    @EJB
    private MovimentacaoInternaServicoLocal movimentacaoInternaServico;

    @EJB
    private AutenticacaoServicoLocal autenticacaoServicoLocal;

    @EJB
    private DocumentoServicoLocal documentoServico;

    /**
     * Active currencies keyed by id; stays null until the first getMoedaPorId call fills it, and
     * later calls on the same instance reuse it without querying again.
     */
    private Map<Long, Moeda> moedas = null;

    @Override
    public void cadastrarCompra(ConfiguracaoCadastroBensClienteDto configuracao, List<CadastroBensClienteDto> cadastrosDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

        // Logs in with the username and password carried by the configuration; the returned
        // passport is what the next call uses to set usuarioSessao, which every later step
        // dereferences.
        UsuarioSispatDto usuarioDto = this.autenticacaoServicoLocal.login(new UsuarioDto(configuracao.getUsuario(), configuracao.getSenha()));
        this.buscarUsuarioSessao(usuarioDto.getPassaporte());
        // Overrides the session user's entity with the one chosen in the configuration, so the
        // unit lookup and every Patrimonio below belong to that entity.
        this.usuarioSessao.setEntidadeAdministrativa(
                this.getFactoryDao().getEntidadeAdministrativaDao().findById(configuracao.getIdEntidadeAdministrativa()));
        List<Registro> registros = new ArrayList<Registro>();

        // Client rows become CompraDto objects; each one yields one Bem, one Patrimonio, one
        // movement and one Compra.
        List<CompraDto> comprasDto = CadastroBensClienteConverter.getCompraDtoLista(cadastrosDto);

        // The entity's patrimony unit serves as current location, last location, and both origin
        // and destination of each automatic movement; it is also the starting unit of the batch
        // term.
        UnidadeLocalizacao unidadePatrimonio = this.getFactoryDao().getUnidadeLocalizacaoDao()
                .findUnidadePatrimonio(this.usuarioSessao.getEntidadeAdministrativa().getId());

        for (CompraDto compraDto : comprasDto) {
            Material material = null;
            // With no material id the converted material is kept as is; otherwise it is replaced
            // by the persisted Material so validation and conversion see the stored entity.
            if (compraDto.getBem().getMaterial().getId() != null) {
                material = getFactoryDao().getMaterialDao().findById(compraDto.getBem().getMaterial().getId());
                compraDto.getBem().setMaterial(material);
            }
            // Resolved through the cache; an id not among the active currencies yields null.
            compraDto.getBem().setMoeda(this.getMoedaPorId(compraDto.getBem().getMoeda().getId()));
            compraDto.setPassaporte(this.usuarioSessao.getPassaporte());
            // Validation runs before anything of this item is persisted, using the material,
            // currency and passport set just above.
            new CompraBusiness(compraDto, this.usuarioSessao).validarInclusaoComRecebimento();
            Fornecedor fornecedor = null;
            if (compraDto.getFornecedorDto() != null) {
                // The supplier is fetched from the remote NucleoPA service only when the DTO names
                // one, and it is attached to the Compra only in that case.
                fornecedor = this.getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(compraDto.getFornecedorDto().getId());
            }
            Bem bem = new Bem();
            // The Bem is rebuilt from the DTO, then marked with origin COMPRA and the purchase's
            // acquisition date before it is persisted.
            bem = BemConverter.getBem(compraDto.getBem());
            bem.setTipoOrigemSistema(TipoOrigemSistema.COMPRA);
            bem.setDataAquisicaoGeral(compraDto.getDataAquisicao());
            // Persisting the Bem here must come first: the Patrimonio references it, and the
            // Compra below takes its id from this Bem.
            this.bemServico.cadastrarCompra(bem, usuarioSessao);
            // The Patrimonio number comes from the DTO's initial patrimony number, and the
            // Patrimonio starts active in the patrimony unit.
            Patrimonio patrimonio = new Patrimonio(compraDto.getNumeroPatrimonioInicial());
            patrimonio.setBem(bem);
            patrimonio.setAtivo(Situacao.ATIVO);
            patrimonio.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());
            patrimonio.setUnidadeLocalizacao(unidadePatrimonio);
            patrimonio.setUltimaLocalizacao(unidadePatrimonio);
            patrimonio.setTipoOrigemOrgao(TipoOrigemOrgao.COMPRA);
            patrimonio.setUsuarioCadastro(usuarioSessao);
            patrimonio.setTipoIdentificacao(compraDto.getTipoIdentificacao());
            patrimonio.setDataDocumentoOrigem(compraDto.getDataNotaFiscal());
            // The instance returned by the registry service replaces the local one, so the
            // movement and the batch list use the registered record.
            patrimonio = registroServico.cadastrar(patrimonio, usuarioSessao);
            MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
            movimentacaoInternaDto.setRegistro(patrimonio);
            movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadePatrimonio);
            movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadePatrimonio);
            // Origin and destination are the same unit and the type is NaoDistribuido, recording
            // the item as held in patrimony without distribution.
            movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
            movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);

            movimentacaoInternaDto = movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);
            compraDto.setBem(bem);
            // The Compra shares the Bem's id, so the DTO is updated with the persisted Bem before
            // conversion.
            compraDto.setId(bem.getId());

            Compra compra = CompraConverter.getCompra(compraDto);
            if (fornecedor != null) {
                compra.setFornecedor(fornecedor);
            }
            // Every Compra created through this path is stored as without receipt.
            compra.setComRecebimento(TipoBoleano.FALSO);
            this.getFactoryDao().getCompraDao().create(compra);
            // Only records that completed every step reach the list used by the batch term.
            registros.add(patrimonio);

        }
        // Termo de movimentacao.
        if (configuracao.getTipoCadastroExterno().equals(TipoCadastroExterno.DISTRIBUIDO_INTERNAMENTE)) {
            System.out.println("Cadastrando um termo de movimentacao interna");
            // Only for DISTRIBUIDO_INTERNAMENTE does one term move all collected records from the
            // patrimony unit to the configured unit; otherwise they stay in the patrimony unit.
            movimentacaoInternaServico.cadastroLote(registros, unidadePatrimonio, configuracao.getIdUnidadeLocalizacao(), usuarioSessao);
        }

    }

    /**
     * Follows the purchase flow, but validates with validarInclusao, tags origin as
     * PRODUCAO_PROPRIA, numbers the Patrimonio from getNumeroPatrimonio and dates its origin
     * document from the receipt.
     */
    @Override
    public void cadastrarProducaoPropria(ConfiguracaoCadastroBensClienteDto configuracao, List<CadastroBensClienteDto> cadastrosDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        UsuarioSispatDto usuarioDto = this.autenticacaoServicoLocal.login(new UsuarioDto(configuracao.getUsuario(), configuracao.getSenha()));

        this.buscarUsuarioSessao(usuarioDto.getPassaporte());

        this.usuarioSessao.setEntidadeAdministrativa(
                this.getFactoryDao().getEntidadeAdministrativaDao().findById(configuracao.getIdEntidadeAdministrativa()));

        List<Registro> registros = new ArrayList<Registro>();

        List<ProducaoPropriaDto> producoesDto = CadastroBensClienteConverter.getProducaoPropriaDtoLista(cadastrosDto);

        UnidadeLocalizacao unidadePatrimonio = getFactoryDao().getUnidadeLocalizacaoDao()
                .findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa().getId());

        for (ProducaoPropriaDto producaoPropriaDto : producoesDto) {
            Material material = null;
            // Both a missing material and a material without id keep the converted value.
            if (producaoPropriaDto.getBem().getMaterial() != null) {
                if (producaoPropriaDto.getBem().getMaterial().getId() != null) {
                    material = this.getFactoryDao().getMaterialDao().findById(producaoPropriaDto.getBem().getMaterial().getId());
                    producaoPropriaDto.getBem().setMaterial(material);
                }
            }
            producaoPropriaDto.getBem().setMoeda(this.getMoedaPorId(producaoPropriaDto.getBem().getMoeda().getId()));
            producaoPropriaDto.setPassaporte(this.usuarioSessao.getPassaporte());
            new ProducaoPropriaBusiness(producaoPropriaDto, this.usuarioSessao).validarInclusao();

            Fornecedor fornecedor = null;
            if (producaoPropriaDto.getFornecedorDto() != null) {
                fornecedor = this.getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(producaoPropriaDto.getFornecedorDto().getId());
            }
            Bem bem = new Bem();
            bem = BemConverter.getBem(producaoPropriaDto.getBem());
            bem.setTipoOrigemSistema(TipoOrigemSistema.PRODUCAO_PROPRIA);
            bem.setDataAquisicaoGeral(producaoPropriaDto.getDataAquisicao());
            // Own-production assets are persisted through the same bean-service method used for
            // purchases.
            bemServico.cadastrarCompra(bem, usuarioSessao);
            Patrimonio patrimonio = new Patrimonio(producaoPropriaDto.getNumeroPatrimonio());
            patrimonio.setBem(bem);
            patrimonio.setAtivo(Situacao.ATIVO);
            patrimonio.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());
            patrimonio.setUnidadeLocalizacao(unidadePatrimonio);
            patrimonio.setUltimaLocalizacao(unidadePatrimonio);
            patrimonio.setTipoOrigemOrgao(TipoOrigemOrgao.PRODUCAO_PROPRIA);
            patrimonio.setUsuarioCadastro(usuarioSessao);
            patrimonio.setTipoIdentificacao(producaoPropriaDto.getTipoIdentificacao());
            // The receipt date serves as the origin document date here, where the purchase flow
            // uses the invoice date.
            patrimonio.setDataDocumentoOrigem(producaoPropriaDto.getDataRecibo());
            patrimonio = registroServico.cadastrar(patrimonio, usuarioSessao);
            MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
            movimentacaoInternaDto.setRegistro(patrimonio);
            movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadePatrimonio);
            movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadePatrimonio);
            movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
            movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
            movimentacaoInternaDto = movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);
            producaoPropriaDto.setBem(bem);
            producaoPropriaDto.setId(bem.getId());
            // The ProducaoPropria shares the Bem's id set just above and gets the supplier only
            // when one was found.
            ProducaoPropria producao = ProducaoPropriaConverter.getProducaoPropria(producaoPropriaDto);
            if (fornecedor != null) {
                producao.setFornecedor(fornecedor);
            }

            this.getFactoryDao().getProducaoPropriaDao().create(producao);
            registros.add(patrimonio);

        }

        // Termo de movimentacao.
        if (configuracao.getTipoCadastroExterno().equals(TipoCadastroExterno.DISTRIBUIDO_INTERNAMENTE)) {
            System.out.println("Cadastrando um termo de movimentacao interna");
            movimentacaoInternaServico.cadastroLote(registros, unidadePatrimonio, configuracao.getIdUnidadeLocalizacao(), usuarioSessao);
        }
    }

    /**
     * Unlike the other flows, the user is resolved from the configuration's passport instead of a
     * login, and the patrimony unit is read from the entity. Each item also registers its
     * document, and an external unit replaces the supplier.
     */
    @Override
    public void cadastrarDoacao(ConfiguracaoCadastroBensClienteDto configuracao, List<CadastroBensClienteDto> cadastrosDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // getUsuarioSispat both sets and returns usuarioSessao, so the entity override is already
        // applied when the unit is read next.
        this.usuarioSessao = getUsuarioSispat(configuracao);

        List<Registro> registros = new ArrayList<Registro>();

        List<DoacaoDto> doacoesDto = CadastroBensClienteConverter.getDoacaoDtoLista(cadastrosDto);

        // Read from the session entity after any override, so it is the patrimony unit of the
        // configured entity.
        UnidadeLocalizacao unidadePatrimonio = this.usuarioSessao.getEntidadeAdministrativa().getUnidadePatrimonio();

        for (DoacaoDto doacaoDto : doacoesDto) {
            Material material = null;
            if (doacaoDto.getBem().getMaterial().getId() != null) {
                material = getFactoryDao().getMaterialDao().findById(doacaoDto.getBem().getMaterial().getId());
                doacaoDto.getBem().setMaterial(material);
            }
            // The external unit is loaded only when the DTO names one; otherwise the DTO keeps its
            // current value.
            if (doacaoDto.getUnidadeExternaDto() != null) {
                UnidadeExterna unidadeExterna = this.getFactoryDao().getUnidadeExternaDao()
                        .findById(doacaoDto.getUnidadeExternaDto().getId());
                doacaoDto.setUnidadeExterna(unidadeExterna);
            }
            doacaoDto.getBem().setMoeda(getMoedaPorId(doacaoDto.getBem().getMoeda().getId()));
            new DoacaoBusiness(doacaoDto, this.usuarioSessao).validarInclusao();
            Bem bem = new Bem();
            bem = BemConverter.getBem(doacaoDto.getBem());
            bem.setTipoOrigemSistema(TipoOrigemSistema.DOACAO);
            // The donation document's date serves both as the Bem's acquisition date and as the
            // Patrimonio's origin document date.
            bem.setDataAquisicaoGeral(doacaoDto.getDocumentoDto().getData());
            // Donated assets are persisted through the donation method of the bean service, and
            // the Bem must exist before its id is copied to the document and the Doacao.
            bemServico.cadastrarDoacao(bem, usuarioSessao);

            // patrimonio
            Patrimonio patrimonio = new Patrimonio(doacaoDto.getNumeroPatrimonio());
            patrimonio.setBem(bem);
            patrimonio.setAtivo(Situacao.ATIVO);
            patrimonio.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());
            patrimonio.setUnidadeLocalizacao(unidadePatrimonio);
            patrimonio.setUltimaLocalizacao(unidadePatrimonio);
            patrimonio.setTipoOrigemOrgao(TipoOrigemOrgao.DOACAO);
            patrimonio.setUsuarioCadastro(this.usuarioSessao);
            patrimonio.setTipoIdentificacao(doacaoDto.getTipoIdentificacao());
            patrimonio.setDataDocumentoOrigem(doacaoDto.getDocumentoDto().getData());
            patrimonio = registroServico.cadastrar(patrimonio, usuarioSessao);
            MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
            movimentacaoInternaDto.setRegistro(patrimonio);
            movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadePatrimonio);
            movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadePatrimonio);
            movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
            movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
            movimentacaoInternaDto = movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);
            DocumentoDto documentoDto = new DocumentoDto();
            // The document registered is the donation's own DTO, so setting its id also changes
            // the DocumentoDto held by doacaoDto before conversion.
            documentoDto = doacaoDto.getDocumentoDto();
            documentoDto.setId(bem.getId());
            // The document is registered under the Bem's id, the same id the Doacao receives next.
            this.documentoServico.cadastrar(documentoDto, this.usuarioSessao);
            doacaoDto.setId(bem.getId());
            Doacao doacao = DoacaoConverter.getDoacao(doacaoDto);
            this.getFactoryDao().getDoacaoDao().create(doacao);

            registros.add(patrimonio);

        }
        // Termo de movimentacao.
        if (configuracao.getTipoCadastroExterno().equals(TipoCadastroExterno.DISTRIBUIDO_INTERNAMENTE)) {
            System.out.println("Cadastrando um termo de movimentacao interna");
            movimentacaoInternaServico.cadastroLote(registros, unidadePatrimonio, configuracao.getIdUnidadeLocalizacao(), usuarioSessao);
        }

    }

    public void cadastrarCessao(ConfiguracaoCadastroBensClienteDto configuracao, List<CadastroBensClienteDto> cadastrosDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        throw new NotImplementedException("Não requirido");
    }

    /**
     * On the first call, loads every active currency into the map; later calls only read the map.
     * For example, if the active ids are 1 and 2, a request for 3 returns null without another
     * query, and a null id also returns null.
     */
    private Moeda getMoedaPorId(Long id) throws SistemaException, InternalException, NegocioException {
        if (this.moedas == null) {
            this.moedas = new HashMap<Long, Moeda>();
            ApoioBuscasDto busca = new ApoioBuscasDto();
            busca.setAtivo(Situacao.ATIVO);
            List<Moeda> lista = this.getFactoryDao().getMoedaDao().findByParameters(busca);
            for (Moeda m : lista) {
                this.moedas.put(m.getId(), m);
            }
        }
        return this.moedas.get(id);

    }

    /**
     * Validates the client login from the configuration, then eagerly loads the user whose id
     * SispatStringUtil.extractUserIdFromTestPassaport takes from the passport. It keeps that
     * passport on the user and swaps in the configured entity only when its id differs from the
     * user's own, skipping the lookup when they match.
     */
    private UsuarioSispat getUsuarioSispat(ConfiguracaoCadastroBensClienteDto configuracao)
            throws NegocioException, SistemaException, InternalException {
        new SegurancaBusiness(configuracao).validarLoginCliente();

        this.usuarioSessao = this.getFactoryDao().getUsuarioSispatDao()
                .findByIdEager(SispatStringUtil.extractUserIdFromTestPassaport(configuracao.getPassaporte()));
        this.usuarioSessao.setPassaporte(configuracao.getPassaporte());

        if (!this.usuarioSessao.getEntidadeAdministrativa().getId().equals(configuracao.getIdEntidadeAdministrativa())) {
            this.usuarioSessao
                    .setEntidadeAdministrativa(this.getFactoryDao().getEntidadeAdministrativaDao()
                            .findById(configuracao.getIdEntidadeAdministrativa()));
        }
        return this.usuarioSessao;
    }

    public BemServicoLocal getBemServico() {
        return bemServico;
    }

    /**
     * Replaces the bean service used by all three registration flows to persist each Bem.
     */
    public void setBemServico(BemServicoLocal bemServico) {
        this.bemServico = bemServico;
    }

}
