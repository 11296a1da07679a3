/*
 * Registers and maintains assets of the agency's own production by chaining several services.
 * Creating one entry runs validation, then builds a Bem through bemServico, wraps it in a
 * Patrimonio saved by registroServico, and records an automatic NaoDistribuido internal movement.
 * The ProducaoPropria row is saved last, keyed by the new bem id. The batch method repeats this
 * per DTO and can finish with one lot movement. The methods that read the inherited usuarioSessao
 * call buscarUsuarioSessao with the passport first, and only those methods read it.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.nucleopa.converter.FornecedorConverter;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.sispat.business.ProducaoPropriaBusiness;
import br.gov.pa.sispat.business.TipoOrigemBusiness;
import br.gov.pa.sispat.converter.BemConverter;
import br.gov.pa.sispat.converter.ProducaoPropriaConverter;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.ProducaoPropria;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.negocio.TipoCadastroExterno;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class ProducaoPropriaServicoBean extends AbstractSispatServico implements ProducaoPropriaServicoLocal {

    @EJB
    private BemServicoLocal bemServico;
    
    @EJB
    private RegistroServicoLocal registroServico;
    
    @EJB
    private MovimentacaoInternaServicoLocal movimentacaoInternaServico;
    
    /**
     * The created entities are wired together through the returned instances: the bem id and the
     * patrimonio from registroServico feed the later steps, so the order of the calls below must
     * stay as it is.
     */
    public ProducaoPropriaDto cadastrar(ProducaoPropriaDto producaoPropriaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        //valida sess‹o e obtem usu‡rio a partir do passaporte
        buscarUsuarioSessao(producaoPropriaDto.getPassaporte());
        //aplica algumas validaþ§es em nivel de neg—cio
        new ProducaoPropriaBusiness(producaoPropriaDto, usuarioSessao).validarInclusao();
        
        // The patrimony unit of the user's administrative entity is the home of the new item: both
        // its current and last location, and both ends of the automatic movement.
        UnidadeLocalizacao unidadeLocalizacao = getFactoryDao().getUnidadeLocalizacaoDao()
                                    .findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa());
        
        Bem bem = new Bem();
        // The Bem comes from the DTO converter, then gets the producao propria origin and the
        // acquisition date before it is registered.
        bem = BemConverter.getBem(producaoPropriaDto.getBem());
        bem.setTipoOrigemSistema(TipoOrigemSistema.PRODUCAO_PROPRIA);
        bem.setDataAquisicaoGeral(producaoPropriaDto.getDataAquisicao());
        
        // This call must run before producaoPropriaDto.setId(bem.getId()) further down, because
        // that id keys the ProducaoPropria record.
        bemServico.cadastrarProducaoPropria(bem, usuarioSessao);
        
        Patrimonio patrimonio = new Patrimonio(producaoPropriaDto.getNumeroPatrimonio());
        patrimonio.setBem(bem);
        patrimonio.setAtivo(Situacao.ATIVO);
        patrimonio.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
        patrimonio.setUnidadeLocalizacao(unidadeLocalizacao);
        patrimonio.setUltimaLocalizacao(unidadeLocalizacao);
        patrimonio.setTipoOrigemOrgao(TipoOrigemOrgao.PRODUCAO_PROPRIA);
        patrimonio.setUsuarioCadastro(usuarioSessao);
        
        patrimonio.setTipoIdentificacao(producaoPropriaDto.getTipoIdentificacao());
        patrimonio.setDataDocumentoOrigem(producaoPropriaDto.getDataRecibo());
        // The instance returned by registroServico replaces the local one, and it is that instance
        // that goes into the movement.
        patrimonio = registroServico.cadastrar(patrimonio, usuarioSessao);
        
        MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
        
        movimentacaoInternaDto.setRegistro(patrimonio);
        movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacao);
        movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadeLocalizacao);
        // Origin and destination are the same unit, so this movement only records the item as not
        // yet distributed, without moving it.
        movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
        movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
        
        movimentacaoInternaDto = movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);
        
        /* obtem objeto Fornecedor no servi«o remoto,
         * buscando o fornecedor correto de acordo com o id */
        if(producaoPropriaDto.getFornecedorDto()!=null){
            // In this method the supplier fetched from the remote service is set on the DTO,
            // before conversion. cadastrarExterno instead sets it on the converted entity.
            Fornecedor fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(producaoPropriaDto.getFornecedorDto().getId());
            // seta o objeto fornecedor no Dto de Producao Propria
            producaoPropriaDto.setFornecedor(fornecedor);
        }
        
       
        // seta o o objeto Bem com id, criado
        producaoPropriaDto.setBem(bem);
        
        // seta o id do bem
        producaoPropriaDto.setId(bem.getId());
        
        //Ç convertido a partir de m®todo estÃtico
        ProducaoPropria producaopropria = ProducaoPropriaConverter.getProducaoPropria(producaoPropriaDto);
        
        //persiste no banco de dados a entidade convertida
        getFactoryDao().getProducaoPropriaDao().create(producaopropria);
        
        // The result is built from the entity just created, so it carries the bem id and not the
        // DTO as received.
        return ProducaoPropriaConverter.getProducaoPropriaDto(producaopropria);
    }

    /**
     * Runs the cadastrar steps for each DTO in turn, storing the patrimonios in registros. After
     * the loop, only when tipo is DISTRIBUIDO_INTERNAMENTE, one lot movement sends them all from
     * the patrimony unit to idUnidadeLocalizacao. With an empty list nothing is created, but that
     * lot call still receives an empty list.
     */
    @Override
    public void cadastrarExterno(List<ProducaoPropriaDto> producoesDto, Long idUnidadeLocalizacao, String passaporte, TipoCadastroExterno tipo) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        
        //valida sessÐo e obtem usuÀrio a partir do passaporte
        buscarUsuarioSessao(passaporte);
        
        // The lookup here receives the entity id, whereas cadastrar passes the entity object
        // itself.
        UnidadeLocalizacao unidadePatrimonio = getFactoryDao().getUnidadeLocalizacaoDao()
                                    .findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa().getId());
        
        List<Registro> registros = new ArrayList<Registro>();
        
        for(ProducaoPropriaDto producaoPropriaDto : producoesDto){
        
        // When the DTO names a material by id, the loaded Material replaces it before validation,
        // so ProducaoPropriaBusiness sees the stored material. With a null material or null id the
        // DTO is left as sent.
        if(producaoPropriaDto.getBem().getMaterial()!=null && producaoPropriaDto.getBem().getMaterial().getId()!=null){
            Material material = null;
            material = getFactoryDao().getMaterialDao().findById(producaoPropriaDto.getBem().getMaterial().getId());
            producaoPropriaDto.getBem().setMaterial(material);
        }
        //aplica algumas validaþÌes em nivel de negÛcio
        new ProducaoPropriaBusiness(producaoPropriaDto, usuarioSessao).validarInclusao();
        
        Fornecedor fornecedor = null;
        
        // The supplier is fetched before any record is created for this item, and is applied only
        // after conversion at the end of the iteration.
        if (producaoPropriaDto.getFornecedorDto()!= null){
            fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(producaoPropriaDto.getFornecedorDto().getId());
        }
        
        Bem bem = new Bem();
        bem = BemConverter.getBem(producaoPropriaDto.getBem());
        bem.setTipoOrigemSistema(TipoOrigemSistema.PRODUCAO_PROPRIA);
        bem.setDataAquisicaoGeral(producaoPropriaDto.getDataAquisicao());
        
        bemServico.cadastrarProducaoPropria(bem, usuarioSessao);
        
        Patrimonio patrimonio = new Patrimonio(producaoPropriaDto.getNumeroPatrimonio());
        patrimonio.setBem(bem);
        patrimonio.setAtivo(Situacao.ATIVO);
        patrimonio.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
        patrimonio.setUnidadeLocalizacao(unidadePatrimonio);
        patrimonio.setUltimaLocalizacao(unidadePatrimonio);
        patrimonio.setTipoOrigemOrgao(TipoOrigemOrgao.PRODUCAO_PROPRIA);
        patrimonio.setUsuarioCadastro(usuarioSessao);
        patrimonio.setTipoIdentificacao(producaoPropriaDto.getTipoIdentificacao());
        patrimonio.setDataDocumentoOrigem(producaoPropriaDto.getDataRecibo());
        patrimonio = registroServico.cadastrar(patrimonio, usuarioSessao);
        
        MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
        
        movimentacaoInternaDto.setRegistro(patrimonio);
        movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadePatrimonio);
        movimentacaoInternaDto.setUnidadeLocalizacaoOrigem(unidadePatrimonio);
        movimentacaoInternaDto.setTipoMovimentacao(TipoMovimentacao.NaoDistribuido);
        movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
        
        movimentacaoInternaDto = movimentacaoInternaServico.movimentacaoAutomatica(movimentacaoInternaDto, usuarioSessao);
        
       
        // seta o o objeto Bem com id, criado
        producaoPropriaDto.setBem(bem);
        
        // seta o id do bem
        producaoPropriaDto.setId(bem.getId());
        
        //Ç convertido a partir de m®todo estÃtico
        ProducaoPropria producao = ProducaoPropriaConverter.getProducaoPropria(producaoPropriaDto);
        // A null supplier leaves whatever the converter put on the entity.
        if (fornecedor!=null){
            producao.setFornecedor(fornecedor);
        }
        //persiste no banco de dados a entidade convertida
        getFactoryDao().getProducaoPropriaDao().create(producao);
        
        // Each registered patrimonio is kept for the optional lot movement after the loop.
        registros.add(patrimonio);
        }
        
        if (tipo.equals(TipoCadastroExterno.DISTRIBUIDO_INTERNAMENTE)){
            System.out.println("Cadastrando um termo de movimentacao interna");
            // The source is the patrimony unit that each item was registered in. Any other tipo
            // leaves the items with only their automatic NaoDistribuido movement.
            movimentacaoInternaServico.cadastroLote(registros, unidadePatrimonio, idUnidadeLocalizacao, usuarioSessao);
        }
    }
    
    /**
     * Loads the stored ProducaoPropria by the DTO id and validates the change against it. Then it
     * updates the Bem and the Patrimonio through their own services, merges the DTO into the
     * loaded entity and saves it.
     */
    public ProducaoPropriaDto alterar(ProducaoPropriaDto producaoPropriaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        buscarUsuarioSessao(producaoPropriaDto.getPassaporte());
        
        ProducaoPropria producaopropria = getFactoryDao().getProducaoPropriaDao().findById(producaoPropriaDto.getId());   
        
        new ProducaoPropriaBusiness(producaopropria, producaoPropriaDto, usuarioSessao).validarAlteracao();
        
        
        // The acquisition date must be copied to the Bem before bemServico.alterar, which receives
        // that Bem, and the DTO then holds the Bem that the service returns.
        producaoPropriaDto.getBem().setDataAquisicaoGeral(producaoPropriaDto.getDataAquisicao());
        
        producaoPropriaDto.setBem(bemServico.alterar(producaoPropriaDto.getBem(), usuarioSessao));
        
        // Likewise the receipt date goes onto the patrimonio before registroServico.alterar saves
        // it.
        producaoPropriaDto.getPatrimonio().setDataDocumentoOrigem(producaoPropriaDto.getDataRecibo());
        
        registroServico.alterar(producaoPropriaDto.getPatrimonio(), usuarioSessao);
        
        producaopropria = ProducaoPropriaConverter.getProducaoPropriaPersistido(producaopropria, producaoPropriaDto);
        
        /* obtem objeto Fornecedor no servi«o remoto,
         * buscando o fornecedor correto de acordo com o id */
        if(producaoPropriaDto.getFornecedorDto()!=null){
            Fornecedor fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(producaoPropriaDto.getFornecedorDto().getId());
            // seta o objeto fornecedor na entidade de Producao Propria
            producaopropria.setFornecedor(fornecedor);
        }
        
        // The entity returned by update is what gets converted into the result.
        producaopropria = getFactoryDao().getProducaoPropriaDao().update(producaopropria);
        
        return ProducaoPropriaConverter.getProducaoPropriaDto(producaopropria);
    }

    
    /**
     * Filters by the fields of the given DTO. No passport is checked and no user is resolved here.
     */
    public List<ProducaoPropriaDto> buscar(ProducaoPropriaDto producaoPropriaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        //consulta o banco de dados atravÕs de parametros
        List<ProducaoPropria> producaopropriaLista = 
                getFactoryDao().getProducaoPropriaDao().findByParameters(producaoPropriaDto);
        //converte uma lista de Entidades em uma lista de DTO
        return ProducaoPropriaConverter.getProducaoPropriaDtoLista(producaopropriaLista);
    }

    
    public ProducaoPropriaDto buscarPorId(Long idPatrimonio, String passaporte)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        buscarUsuarioSessao(passaporte);
        Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findById(idPatrimonio);
        // Origin type is checked and the user's entity is verified before the Bem and its
        // ProducaoPropria are read.
        new TipoOrigemBusiness(patrimonio).validarTipoProducaoPropria();
        verificarEntidadeDoUsuario(patrimonio);
        ProducaoPropriaDto producaoPropriaDto = ProducaoPropriaConverter.getProducaoPropriaDto(patrimonio.getBem().getProducaoPropria());
        /* obtem objeto Fornecedor no servi«o remoto,
         * buscando o fornecedor correto de acordo com o id */
        if(patrimonio.getBem().getProducaoPropria().getFornecedor()!=null){
            // The stored supplier only supplies the id, and the full Fornecedor is fetched again
            // from the remote service and converted into the DTO.
            Fornecedor fornecedor = getNucleoPAServicoRemote().buscarFornecedorEntidadePorId(patrimonio.getBem().getProducaoPropria().getFornecedor().getId());
            // seta o objeto fornecedor no fornecedorDto(Dto de Producao Propria)
            producaoPropriaDto.setFornecedorDto(FornecedorConverter.getFornecedorDto(fornecedor));
        }
        // The loaded Patrimonio is attached so that callers can later pass it to alterar.
        producaoPropriaDto.setPatrimonio(patrimonio);
        return producaoPropriaDto;
    }
    
    
    public void excluir(Long idPatrimonio, String passaporte)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        buscarUsuarioSessao(passaporte);
        Patrimonio patrimonio = (Patrimonio) getFactoryDao().getRegistroDao().findById(idPatrimonio);
        // After validation, deletion runs in reverse of creation: first the last internal
        // movement, then the registro, then the Bem.
        new ProducaoPropriaBusiness(patrimonio, usuarioSessao).validarExclusao(passaporte);
        
    	// EXCLUINDO A ÚLTIMA MOVIMENTAÇÃO INTERNA
        movimentacaoInternaServico.excluir((MovimentacaoInterna) patrimonio.getUltimaMovimentacao(), usuarioSessao);
    	// EXCLUINDO O REGISTRO
        registroServico.excluir(patrimonio, usuarioSessao);
    	// EXCLUINDO O BEM
        bemServico.excluir(patrimonio.getBem(), usuarioSessao);
        
    }
}
