/*
 * Exposes the patrimony registry's business operations to local and remote clients as one
 * stateless session bean with no logic of its own. Each public method forwards its arguments
 * unchanged to exactly one container-injected service bean and hands back that bean's result as
 * is. Any validation, persistence or permission check therefore happens beyond this class. Methods
 * are grouped by the service they reach, and checked exceptions propagate untouched. No call order
 * is enforced here, and the bean keeps no state between calls apart from the injected references.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.dto.BaixaPatrimonioDto;
import br.gov.pa.sispat.dto.BancoBensDto;
import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.CessaoDto;
import br.gov.pa.sispat.dto.ComissaoAvaliacaoDto;
import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.dto.LaudoAvaliacaoDto;
import br.gov.pa.sispat.dto.LocacaoDto;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.OcorrenciaDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.BancoBensBuscasDto;
import br.gov.pa.sispat.dto.buscas.BemApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.LaudosBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.pa.sispat.dto.relatorio.TermoIncineracaoDto;
import br.gov.pa.sispat.dto.relatorio.TermoManutencaoReparoDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.servico.AvaliacaoPatrimonioServicoLocal;
import br.gov.pa.sispat.servico.BaixaPatrimonioServicoLocal;
import br.gov.pa.sispat.servico.BancoBensServicoLocal;
import br.gov.pa.sispat.servico.BemServicoLocal;
import br.gov.pa.sispat.servico.CessaoServicoLocal;
import br.gov.pa.sispat.servico.ComissaoAvaliacaoServicoLocal;
import br.gov.pa.sispat.servico.CompraServicoLocal;
import br.gov.pa.sispat.servico.DoacaoServicoLocal;
import br.gov.pa.sispat.servico.LaudoAvaliacaoServicoLocal;
import br.gov.pa.sispat.servico.LocacaoServicoLocal;
import br.gov.pa.sispat.servico.OcorrenciaServicoLocal;
import br.gov.pa.sispat.servico.ProducaoPropriaServicoLocal;
import br.gov.pa.sispat.servico.RegistroServicoLocal;
import br.gov.pa.sispat.servico.RegistroViewServicoLocal;
import br.gov.pa.sispat.servico.RequisicaoBensAlienadoServicoLocal;
import br.gov.pa.sispat.servico.RequisicaoServicoLocal;
import br.gov.pa.sispat.servico.TermoBaixaServicoLocal;
import br.gov.pa.sispat.servico.TermoDoacaoServicoLocal;
import br.gov.pa.sispat.servico.TermoIncineracaoServicoLocal;
import br.gov.pa.sispat.servico.TermoManutencaoReparoServicoLocal;
import br.gov.pa.sispat.servico.TermoMovimentacaoServicoLocal;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;

import org.jboss.annotation.ejb.LocalBinding;
import org.jboss.annotation.ejb.RemoteBinding;

/**
 * This class implements the business methods facade interface.
 * 
 */
@Stateless
@LocalBinding(jndiBinding="sispat-ear-1.0-SNAPSHOT/RegistroFacadeBean/local")
@RemoteBinding(jndiBinding="jnp://app-host.example:1099/sispat-ear-1.0-SNAPSHOT/RegistroFacadeBean/remote")
public class RegistroFacadeBean implements RegistroFacadeLocal, RegistroFacadeRemote {

    @EJB
    private RegistroViewServicoLocal registroViewServico;
    
    /**
     * Backs recebimento, tombamento and the RegistroDto and PatrimonioDto searches in the
     * RegistroServico section, except the two baixa methods at the end of that section, which go
     * to baixaPatrimonioServico.
     */
    @EJB
    private RegistroServicoLocal registroServico;
    
    /**
     * Used only by buscarBems, buscarBensBaixaPatrimonio and excluirBem.
     */
    @EJB
    private BemServicoLocal bemServico;
    
    /**
     * Serves every Compra method, including selecionarRecebimentoCompra, which takes a
     * RecebimentoDto but yields a CompraDto.
     */
    @EJB
    private CompraServicoLocal compraServico;
    
    /**
     * Serves the ProducaoPropria methods, whose lookup and delete are keyed by idPatrimonio plus a
     * passaporte string.
     */
    @EJB
    private ProducaoPropriaServicoLocal producaoPropriaServico;
    
    /**
     * Handles DoacaoDto records keyed by idPatrimonio; TermoDoacaoDto operations go to
     * termodoacaoServico instead.
     */
    @EJB
    private DoacaoServicoLocal doacaoServico;
    
    /**
     * Cessao lookups and deletes are keyed by idSequencial, not idPatrimonio as with Doacao and
     * ProducaoPropria.
     */
    @EJB
    private CessaoServicoLocal cessaoServico;
    
    /**
     * Like cessaoServico, keyed by idSequencial; it also offers adicionar besides cadastrar.
     */
    @EJB
    private LocacaoServicoLocal locacaoServico;
    
    /**
     * Serves the Ocorrencia section, where buscarOcorrenciasPorId takes an Integer id while most
     * other ids in this class are Long.
     */
    @EJB
    private OcorrenciaServicoLocal ocorrenciaServico;
    
    /**
     * Handles single AvaliacaoPatrimonioDto records; adding an evaluation to a list goes through
     * laudoAvaliacaoServico.addAvaliacaoPatrimonioLista instead.
     */
    @EJB
    private AvaliacaoPatrimonioServicoLocal avaliacaoPatrimonioServico;
    
    /**
     * Serves the ComissaoAvaliacao methods; its cadastrar and alterar results are discarded, since
     * the facade methods return void.
     */
    @EJB
    private ComissaoAvaliacaoServicoLocal comissaoAvaliacaoServico;

    /**
     * Takes and returns RequisicaoBensAlienadosDto, the same type requisicaoBensAlienadoServico
     * uses; which service a call reaches depends on the facade method chosen, not on the DTO.
     */
    @EJB
    private RequisicaoServicoLocal requisicaoServico;
    
    /**
     * Reached only by the methods of the Requisicao Bens Alienados section.
     */
    @EJB
    private RequisicaoBensAlienadoServicoLocal requisicaoBensAlienadoServico;

    /**
     * Backs every Banco de Bens method: create, update, request, authorize, deny, remove a
     * request, delete and the searches.
     */
    @EJB
    private BancoBensServicoLocal bancoBensServico;
    
    /**
     * Serves the Laudo de Avaliacao section, including the list helper
     * addAvaliacaoPatrimonioLista.
     */
    @EJB
    private LaudoAvaliacaoServicoLocal laudoAvaliacaoServico;
    
    /**
     * Used only by alterarBaixaPatrimonio and buscarBaixaPatrimonios, which sit in the
     * RegistroServico section.
     */
    @EJB
    private BaixaPatrimonioServicoLocal baixaPatrimonioServico;
    
    /**
     * Takes TermoBaixaDto for every call, plus a RegistroBuscasDto or PatrimonioDto for the
     * add-by-RP and validate operations.
     */
    @EJB
    private TermoBaixaServicoLocal termobaixaServico;
    
    /**
     * Handles TermoDoacaoDto, and MovimentacaoExternaDto when removing a single item from a term.
     */
    @EJB
    private TermoDoacaoServicoLocal termodoacaoServico;
    
    /**
     * Handles TermoManutencaoReparoDto, including the return step through cadastrarRetorno.
     */
    @EJB
    private TermoManutencaoReparoServicoLocal termomanutencaoreparoServico;
    
    /**
     * The most varied of the term services here, taking TermoMovimentacaoDto,
     * MovimentacaoInternaDto or MovimentacaoExternaDto depending on the operation.
     */
    @EJB
    private TermoMovimentacaoServicoLocal termoMovimentacaoServico;
    
    /**
     * Serves the Termo de Incineracao section, where searches use a RelatoriosBuscasDto rather
     * than the term DTO.
     */
    @EJB
    private TermoIncineracaoServicoLocal termoIncineracaoServico;
    
    ////////////////////////////////////////// RegistroViewServico ////////////////////////////////////////////////////////
    
    public int countBuscarRegistrosPaginadosView(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Returns the count for the same RegistroViewBuscasDto type that
        // buscarRegistrosPaginadosView takes, so one filter object can be passed to both; the int
        // comes straight from countBuscarPaginado.
        return registroViewServico.countBuscarPaginado(buscasDto);
    }
    
    public List<RegistroView> buscarRegistrosPaginadosView(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Returns RegistroView entities rather than DTOs, so any client of this method depends on
        // the entity class itself.
        return registroViewServico.buscarPaginado(buscasDto);
    }
    
    public List<RegistroView> buscarRegistrosView(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Unpaginated variant of the same search; nothing here trims the list, so its size is
        // whatever registroViewServico.buscar returns.
        return registroViewServico.buscar(buscasDto);
    }

    public List<RegistroView> buscarRegistrosViewPorTipoOrigem(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // The facade picks the service query by which method is called; the filter object passes
        // through unchanged.
        return registroViewServico.buscarPorTipoOrigem(buscasDto);
    }
    
    public List<RegistroView> buscarRegistrosViewParaOcorrencias(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Same filter type as the other view searches, routed to buscarParaOcorrencias.
        return registroViewServico.buscarParaOcorrencias(buscasDto);
    }
    
    public List<RegistroView> buscarRegistrosViewPorUltimaLocalizacao(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Routed to buscarPorUltimaLocalizacao with the filter untouched.
        return registroViewServico.buscarPorUltimaLocalizacao(buscasDto);
    }
    
    public List<RegistroView> buscarPatrimoniosDisponiveisParaLeilao(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Shares its name with the service method it calls; the result list is returned without
        // filtering.
        return registroViewServico.buscarPatrimoniosDisponiveisParaLeilao(buscasDto);
    }
    
    public RegistroView selecionarRegistroView(Long id) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Looks up one RegistroView by Long id; a null or unknown id is handled, if at all, by the
        // service.
        return registroViewServico.selecionar(id);
    }
    
    ////////////////////////////////////////// Ocorrencia ////////////////////////////////////////////////////////
    
    public OcorrenciaDto cadastrarOcorrencia(OcorrenciaDto ocorrenciaDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Callers that need the stored state should read the returned DTO rather than the
        // argument, since nothing here copies results back into the argument.
        return ocorrenciaServico.cadastrar(ocorrenciaDto);
    }
    
    public OcorrenciaDto alterarOcorrencia(OcorrenciaDto ocorrenciaDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Returns the service's OcorrenciaDto for the updated record.
        return ocorrenciaServico.alterar(ocorrenciaDto);
    }
    
    public OcorrenciaDto alterarOcorrenciaAtendimento(OcorrenciaDto ocorrenciaDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Takes the whole OcorrenciaDto and returns the service's version after the atendimento
        // change.
        return ocorrenciaServico.alterarAtendimento(ocorrenciaDto);
    }
    
    public OcorrenciaDto alterarOcorrenciaRemoverAtendimento(OcorrenciaDto ocorrenciaDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Counterpart of alterarOcorrenciaAtendimento, routed to removerAtendimento; both take and
        // return an OcorrenciaDto.
        return ocorrenciaServico.removerAtendimento(ocorrenciaDto);
    }
    
    public OcorrenciaDto buscarOcorrenciasPorId(Integer idOcorrencia) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Takes an Integer id, unlike the Long ids used elsewhere, and returns a single
        // OcorrenciaDto despite the plural method name.
        return ocorrenciaServico.buscarPorId(idOcorrencia);
    }
    
    public List<OcorrenciaDto> buscarOcorrenciasParaAgente(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Same ApoioBuscasDto type as buscarOcorrenciasParaOperacional, sent to a different
        // service query.
        return ocorrenciaServico.buscarParaAgente(apoioBuscasDto);
    }
    
    public List<OcorrenciaDto> buscarOcorrenciasParaOperacional(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Routed to buscarParaOperacional; the filter is passed on unmodified.
        return ocorrenciaServico.buscarParaOperacional(apoioBuscasDto);
    }
    
    public void excluirOcorrencia(OcorrenciaDto ocorrenciaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Returns nothing, so a failed delete reaches the caller only as a thrown exception.
        ocorrenciaServico.excluir(ocorrenciaDto);
    }
    
    ////////////////////////////////////////// RegistroServico ////////////////////////////////////////////////////////
    
    public SequencialDto cadastrarRecebimento(RegistroDto registroDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException, NegocioUncheckedException {
        // Takes a RegistroDto but returns a SequencialDto, so the caller receives a different type
        // from the one it sent.
        return registroServico.cadastrarRecebimento(registroDto);
    }
    
    public PatrimonioDto tombarPatrimonio(PatrimonioDto patrimonioDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException, NegocioUncheckedException {
        // PatrimonioDto in and out; the returned object, not the argument, carries whatever the
        // service produced.
        return registroServico.tombarPatrimonio(patrimonioDto);
    }
    
    public List<RegistroDto> buscarRegistros(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Plain registro search over a RegistroBuscasDto.
        return registroServico.buscar(registroBuscasDto);
    }

    public List<RegistroDto> buscarRegistroReceber(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Same filter type as buscarRegistros, routed to buscarReceber.
        return registroServico.buscarReceber(registroBuscasDto);
    }
    
    public SequencialDto buscarSequencialPorId(Long idSequencial) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Fetches a SequencialDto by Long id.
        return registroServico.buscarSequencialPorId(idSequencial);
    }
    
    public List<PatrimonioDto> buscarPatrimoniosDisponiveis(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Calls the service's buscarDisponiveis; the longer facade name maps to that shorter
        // service name.
        return registroServico.buscarDisponiveis(registroBuscasDto);
    }
    
    public List<PatrimonioDto> buscarPatrimoniosInserviveisParaAvaliacao(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Routed to buscarInserviveisParaAvaliacao; returns PatrimonioDto rather than RegistroDto.
        return registroServico.buscarInserviveisParaAvaliacao(registroBuscasDto);
    }
    
    public List<PatrimonioDto> buscarPatrimoniosParaBaixa(TermoBaixaDto termoBaixaDto,
            RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // The only search here that takes both a TermoBaixaDto and a RegistroBuscasDto; both are
        // forwarded in the same order.
        return registroServico.buscarPatrimoniosParaBaixa(termoBaixaDto,registroBuscasDto);
    }
    
    public List<PatrimonioDto> buscarPatrimoniosInserviveisParaRequisicao(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
        NegocioException, SistemaException, InternalException {
        // Routed to buscarInserviveisParaRequisicao with the filter unchanged.
        return registroServico.buscarInserviveisParaRequisicao(registroBuscasDto);
    }
    
    public RegistroDto buscarRegistroPorId(Long idRegistro) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Lookup of a RegistroDto by Long id.
        return registroServico.buscarRegistroPorId(idRegistro);
    }
    
    public RegistroDto buscarRegistroPorRp(String numeroRp, Boolean onlyAtivos, String passaporte) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // numeroRp, onlyAtivos and passaporte go through as given; onlyAtivos is a Boolean object,
        // so it may be null, and what null means is up to the service.
        return registroServico.buscarRegistroPorRp(numeroRp, onlyAtivos, passaporte);
    }

    public PatrimonioDto buscarPatrimonioPorId(Long id) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Forwards to buscarPatrimonioPorID, with ID in capitals in the service name.
        return registroServico.buscarPatrimonioPorID(id);
    }

    public PatrimonioDto buscarPatrimonioPorIdForView(Long id, boolean loadOcorencias, boolean loadMovimentacoes) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // The two flags pass straight through; for example (id, true, false) asks the service to
        // load ocorrencias but not movimentacoes. The parameter is spelled loadOcorencias.
        return registroServico.buscarPatrimonioPorIDForView(id, loadOcorencias, loadMovimentacoes);
    }

    public SequencialDto buscarRegistroSequencialPorIdForView(Long idSequencial, boolean loadOcorencias, boolean loadMovimentacoes) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        // Same flag pattern as buscarPatrimonioPorIdForView, applied to a SequencialDto looked up
        // by idSequencial.
        return registroServico.buscarSequencialPorIDForView(idSequencial, loadOcorencias, loadMovimentacoes);
    }
    
    public List<RegistroDto> buscarBensMovimentacaoInterna(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Internal-movement candidate search routed to buscarBensMovimentacaoInterna.
        return registroServico.buscarBensMovimentacaoInterna(registroBuscasDto);
    }
    
    public List<RegistroDto> buscarBensMovimentacaoExterna(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // External-movement counterpart, routed to buscarBensMovimentacaoExterna.
        return registroServico.buscarBensMovimentacaoExterna(registroBuscasDto);
    }
    
    public List<RegistroDto> buscarBensMovimentacaoExternaParaManutencaoReparo(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Narrower external-movement query for manutencao e reparo, with the same filter type.
        return registroServico.buscarBensMovimentacaoExternaParaManutencaoReparo(registroBuscasDto);
    }
    

    public List<RegistroDto> buscarBensMovimentacaoRetorno(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Returns RegistroDto for the retorno flow.
        return registroServico.buscarBensMovimentacaoRetorno(registroBuscasDto);
    }
    
    public List<RegistroDto> buscarBensParaRetornoDaManutencaoReparo(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,NegocioException, SistemaException,
            InternalException {
        // Same filter type, routed to buscarBensParaRetornoDaManutencaoReparo.
        return registroServico.buscarBensParaRetornoDaManutencaoReparo(registroBuscasDto);
    }
    
    public List<RegistroDto> buscarBensMovimentacaoExternaPorReaproveitamento(RegistroBuscasDto registroBuscasDto) 
            throws NegocioException, PassaportInvalidoException, SistemaException, InternalException{
        // Declares the same four exceptions as its neighbours, listed in a different order, which
        // has no effect on callers.
        return registroServico.buscarBensMovimentacaoExternaPorReaproveitamento(registroBuscasDto);
    }
    
    public List<RegistroDto> buscarBensParaDoacao(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Doacao candidate search returning RegistroDto.
        return registroServico.buscarBensParaDoacao(registroBuscasDto);
    }

    public List<PatrimonioDto> buscarPatrimoniosParaReaproveitamento(RegistroBuscasDto registroBuscasDto)throws PassaportInvalidoException, NegocioException, SistemaException,InternalException {
        // Returns PatrimonioDto, unlike buscarBensMovimentacaoExternaPorReaproveitamento, which
        // returns RegistroDto.
        return registroServico.buscarPatrimoniosParaReaproveitamento(registroBuscasDto);
    }
    
   public List<PatrimonioDto> buscarBensParaIncorporacao(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
           InternalException {
       // Returns PatrimonioDto candidates from buscarBensParaIncorporacao.
       return registroServico.buscarBensParaIncorporacao(registroBuscasDto);
   }
   
   public List<RegistroDto> buscarBensParaRecebimentoDeRetorno(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
       // Routed to buscarBensParaRecebimentoDeRetorno with the filter unchanged.
       return registroServico.buscarBensParaRecebimentoDeRetorno(registroBuscasDto);
   }
   
   public List<RegistroDto> buscarBensParaRetornoEmprestimoInterno(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
       // Routed to buscarBensParaRetornoEmprestimoInterno; returns RegistroDto.
       return registroServico.buscarBensParaRetornoEmprestimoInterno(registroBuscasDto);
   }
   
   public BaixaPatrimonioDto alterarBaixaPatrimonio(BaixaPatrimonioDto baixapatrimonioDto) 
           throws PassaportInvalidoException,NegocioException, SistemaException, InternalException,NegocioUncheckedException{
       // Although placed in the RegistroServico section, this goes to
       // baixaPatrimonioServico.alterar.
       return baixaPatrimonioServico.alterar(baixapatrimonioDto);
   }
   
   public List<BaixaPatrimonioDto> buscarBaixaPatrimonios(RegistroBuscasDto registroBuscasDto) 
           throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
       // Filters baixas with a RegistroBuscasDto rather than a baixa-specific filter type.
       return baixaPatrimonioServico.buscar(registroBuscasDto);
   }
    
    ////////////////////////////////////////// Bem ////////////////////////////////////////////////////////
    public List<BemDto> buscarBems(BemDto bemDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // The BemDto itself serves as the filter argument.
        return bemServico.buscar(bemDto);
    }
    
    public List<BemDto> buscarBensBaixaPatrimonio(BemApoioBuscasDto bemApoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Takes a BemApoioBuscasDto and returns BemDto entries.
        return bemServico.buscarBensBaixaPatrimonio(bemApoioBuscasDto);
    }
    
	public void excluirBem(BemDto bemDto) throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {
		// Void delete; an error surfaces only as an exception.
		bemServico.excluir(bemDto);
	}
	
    
    ////////////////////////////////////////// Compra ////////////////////////////////////////////////////////
    
    public CompraDto cadastrarCompraComRecebimento(CompraDto compraDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
        // Returns the service's CompraDto, unlike cadastrarCompraSemRecebimento, which returns
        // nothing.
        return compraServico.cadastrarComRecebimento(compraDto);
    }
    
    public void cadastrarCompraSemRecebimento(CompraDto compraDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException, NegocioUncheckedException {
        // Void, so the caller gets no saved CompraDto back from this path.
        compraServico.cadastrarSemRecebimento(compraDto);
    }
	
	public CompraDto alterarCompra(CompraDto compraDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		// Routed to compraServico.alterar.
		return compraServico.alterar(compraDto);
	}
    
	public CompraDto alterarCompraIntervalo(CompraDto compraDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		// Interval variant of alterarCompra; same DTO type in and out.
		return compraServico.alterarIntervalo(compraDto);
	}
    
    public CompraDto selecionarRecebimentoCompra(RecebimentoDto recebimentoDto)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException {
        // RecebimentoDto in, CompraDto out.
        return compraServico.selecionarRecebimento(recebimentoDto);
    }
	
	public CompraDto buscarCompraPorId(Long idCompra, String passaporte) throws PassaportInvalidoException, NegocioException,
	        SistemaException, InternalException {
	    // Takes the Long id and the passaporte string as separate arguments rather than inside a
	    // DTO.
	    return compraServico.buscarPorId(idCompra, passaporte);
	}
	
	public CompraDto validarIntervaloCompras(CompraDto compraDto) throws PassaportInvalidoException, NegocioException,
    SistemaException, InternalException, NegocioUncheckedException {
        // The outcome reaches the caller either as the returned CompraDto or as one of the
        // declared exceptions.
        return compraServico.validarIntervalo(compraDto);
    }
	
	 public void excluirCompra(Long idCompra, String passaporte) throws PassaportInvalidoException, NegocioException,
        SistemaException, InternalException, NegocioUncheckedException {
	     // Deletes by id plus passaporte; returns nothing.
	     compraServico.excluir(idCompra, passaporte);
    }
	
	public void excluirCompraIntervalo(CompraDto compraDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		// Interval delete, taking the full CompraDto rather than an id.
		compraServico.excluirIntervalo(compraDto);
	}
	
	////////////////////////////////////////// ProducaoPropria ////////////////////////////////////////////////////////
	
    public ProducaoPropriaDto cadastrarProducaoPropria(ProducaoPropriaDto producaopropriaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Returns the service's ProducaoPropriaDto.
        return producaoPropriaServico.cadastrar(producaopropriaDto);
    }
    
    public ProducaoPropriaDto alterarProducaoPropria(ProducaoPropriaDto producaopropriaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Update routed to producaoPropriaServico.alterar.
        return producaoPropriaServico.alterar(producaopropriaDto);
    }
    
    public ProducaoPropriaDto buscarProducaoPropriaPorId(Long idPatrimonio, String passaporte) throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException {
        // The parameter is named idPatrimonio and is passed as the first argument.
        return producaoPropriaServico.buscarPorId(idPatrimonio, passaporte);
    }

    public List<ProducaoPropriaDto> buscarProducaoProprias(ProducaoPropriaDto producaopropriaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // The ProducaoPropriaDto argument serves as the filter.
        return producaoPropriaServico.buscar(producaopropriaDto);
    }
    
    public void excluirProducaoPropria(Long idPatrimonio, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Void delete keyed by idPatrimonio and passaporte.
        producaoPropriaServico.excluir(idPatrimonio, passaporte);
    }
    
    ////////////////////////////////////////// Doacao ////////////////////////////////////////////////////////
    
    public void cadastrarDoacao(DoacaoDto doacaoDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException,EJBException,NegocioUncheckedException {
        // Returns nothing. Its throws clause lists EJBException, a RuntimeException subclass, so
        // that entry adds no handling duty for callers.
        doacaoServico.cadastrar(doacaoDto);
    }
    
    public DoacaoDto alterarDoacao(DoacaoDto doacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Returns the service's DoacaoDto after the update.
        return doacaoServico.alterar(doacaoDto);
    }
    
    public DoacaoDto buscarDoacaoPorId(Long idPatrimonio, String passaporte) throws PassaportInvalidoException, NegocioException,
    	SistemaException, InternalException {
    	// Lookup keyed by idPatrimonio plus passaporte.
    	return doacaoServico.buscarPorId(idPatrimonio, passaporte);
    }
 
    public void excluirDoacao(Long idPatrimonio, String passaporte) throws PassaportInvalidoException, NegocioException,
    SistemaException, InternalException, NegocioUncheckedException {
    	// Void delete with the same key pair as buscarDoacaoPorId.
    	doacaoServico.excluir(idPatrimonio, passaporte);
    }
    
    ////////////////////////////////////////// Cessao ////////////////////////////////////////////////////////
    
    public CessaoDto cadastrarCessao(CessaoDto cessaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException , NegocioUncheckedException{
        // Returns the service's CessaoDto.
        return cessaoServico.cadastrar(cessaoDto);
    }
    
    public CessaoDto alterarCessao(CessaoDto cessaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Update routed to cessaoServico.alterar.
        return cessaoServico.alterar(cessaoDto);
    }
    
    
    public CessaoDto buscarCessaoPorId(Long idSequencial, String passaporte) throws PassaportInvalidoException, NegocioException,
    	SistemaException, InternalException {
    	// Lookup keyed by idSequencial plus passaporte.
    	return cessaoServico.buscarPorId(idSequencial, passaporte);
    }

    public void excluirCessao(Long idSequencial, String passaporte) throws PassaportInvalidoException, NegocioException,
    SistemaException, InternalException, NegocioUncheckedException {
    	// Void delete with the same key pair as buscarCessaoPorId.
    	cessaoServico.excluir(idSequencial, passaporte);
    }
    
    ////////////////////////////////////////// Locacao ////////////////////////////////////////////////////////
    
    public LocacaoDto cadastrarLocacao(LocacaoDto locacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException , NegocioUncheckedException{
        // Routed to locacaoServico.cadastrar; adicionarLocacao below reaches a separate adicionar
        // operation.
        return locacaoServico.cadastrar(locacaoDto);
    }
    
    public LocacaoDto adicionarLocacao(LocacaoDto locacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException , NegocioUncheckedException{
    	// Same LocacaoDto type in and out as cadastrarLocacao, but a different service method.
    	return locacaoServico.adicionar(locacaoDto);
    }
    
    public LocacaoDto alterarLocacao(LocacaoDto locacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Update routed to locacaoServico.alterar.
        return locacaoServico.alterar(locacaoDto);
    }
    
    
    public LocacaoDto buscarLocacaoPorId(Long idSequencial, String passaporte) throws PassaportInvalidoException, NegocioException,
    	SistemaException, InternalException {
    	// Lookup keyed by idSequencial plus passaporte.
    	return locacaoServico.buscarPorId(idSequencial, passaporte);
    }

    public void excluirLocacao(Long idSequencial, String passaporte) throws PassaportInvalidoException, NegocioException,
    SistemaException, InternalException, NegocioUncheckedException {
    	// Void delete with the same key pair.
    	locacaoServico.excluir(idSequencial, passaporte);
    }
    
    
    ////////////////////////////////////////// Avaliacao Patrimonio ////////////////////////////////////////////////////////
    
    public AvaliacaoPatrimonioDto cadastrarAvaliacaoPatrimonio(AvaliacaoPatrimonioDto avaliacaopatrimonioDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Returns the service's AvaliacaoPatrimonioDto.
        return avaliacaoPatrimonioServico.cadastrar(avaliacaopatrimonioDto);
    }
    
    public AvaliacaoPatrimonioDto alterarAvaliacaoPatrimonio(AvaliacaoPatrimonioDto avaliacaopatrimonioDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // Update routed to avaliacaoPatrimonioServico.alterar.
        return avaliacaoPatrimonioServico.alterar(avaliacaopatrimonioDto);
    }
    
    public List<AvaliacaoPatrimonioDto> buscarAvaliacaoPatrimonios(ApoioBuscasDto apoioBuscasDto) 
    		throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
    	// Searches with an ApoioBuscasDto.
    	return avaliacaoPatrimonioServico.buscar(apoioBuscasDto);
    }
    
    
    ////////////////////////////////////////// Comissao Avaliacao ////////////////////////////////////////////////////////
    public void cadastrarComissaoAvaliacao(ComissaoAvaliacaoDto comissaoavaliacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Void, so the caller gets no created ComissaoAvaliacaoDto back.
        comissaoAvaliacaoServico.cadastrar(comissaoavaliacaoDto);
    }
    
    public void alterarComissaoAvaliacao(ComissaoAvaliacaoDto comissaoavaliacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	// Also void; the update's effect is visible only by searching again.
    	comissaoAvaliacaoServico.alterar(comissaoavaliacaoDto);
    }
    
    public List<ComissaoAvaliacaoDto> buscarComissaoAvaliacoes(ApoioBuscasDto apoioBuscasDto) 
    		throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
    	// Returns ComissaoAvaliacaoDto entries for an ApoioBuscasDto filter.
    	return comissaoAvaliacaoServico.buscar(apoioBuscasDto);
    }

    public void excluirComissaoAvaliacao(ComissaoAvaliacaoDto comissaoavaliacaoDto)
		throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	// Delete by the whole DTO rather than by an id.
    	comissaoAvaliacaoServico.excluir(comissaoavaliacaoDto);
    }



    ////////////////////////////////////////// Requisicao ////////////////////////////////////////////////////////
    public RequisicaoBensAlienadosDto cadastrarRequisicao(RequisicaoBensAlienadosDto requisicaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Despite the section name, the argument and result types are RequisicaoBensAlienadosDto.
        return requisicaoServico.cadastrar(requisicaoDto);
    }
    
    public RequisicaoBensAlienadosDto alterarRequisicao(RequisicaoBensAlienadosDto requisicaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Update routed to requisicaoServico.alterar.
        return requisicaoServico.alterar(requisicaoDto);
    }
    
    public List<RequisicaoBensAlienadosDto> buscarRequisicoes(RequisicaoBensAlienadosDto requisicaoDto) 
    		throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
    	// The RequisicaoBensAlienadosDto argument doubles as the filter.
    	return requisicaoServico.buscar(requisicaoDto);
    }

    public void excluirRequisicao(RequisicaoBensAlienadosDto requisicaoDto)
		throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	// Void delete taking the whole DTO.
    	requisicaoServico.excluir(requisicaoDto);
    }
    
    ////////////////////////////////////////// Requisicao Bens Alienados ////////////////////////////////////////////////////////
    public List<RequisicaoBensAlienadosDto> cadastrarRequisicaoBensAlienadoParaVariosPatrimonios(RequisicaoBensAlienadosDto requisicaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // One request DTO in, a List out; how many entries come back is decided by the service.
        return requisicaoBensAlienadoServico.cadastrarVarios(requisicaoDto);
    }
    
    public List<RequisicaoBensAlienadosDto> buscarRequisicaoBensAlienado(ApoioBuscasDto apoioBuscasDto) 
    		throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
    	// Same DTO type as buscarRequisicoes, but filtered with an ApoioBuscasDto and sent to
    	// requisicaoBensAlienadoServico.
    	return requisicaoBensAlienadoServico.buscar(apoioBuscasDto);
    }
    
    public void excluirRequisicaoBensAlienado(RequisicaoBensAlienadosDto requisicaoDto)
		throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
    	// Void delete through requisicaoBensAlienadoServico rather than requisicaoServico.
    	requisicaoBensAlienadoServico.excluir(requisicaoDto);
    }     
    
	////////////////////////////////////////// Banco de Bens ////////////////////////////////////////////////////////
    public BancoBensDto cadastrarBancoBens(BancoBensDto bancoBensDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // Returns the service's BancoBensDto.
        return bancoBensServico.cadastrar(bancoBensDto);
    }
    
    public BancoBensDto alterarBancoBens(BancoBensDto bancoBensDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // Update routed to bancoBensServico.alterar.
        return bancoBensServico.alterar(bancoBensDto);
    }
    
    public BancoBensDto requisitarBancoBens(BancoBensDto bancoBensDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // Each state-changing call here takes and returns a BancoBensDto; this one reaches
        // requisitar.
        return bancoBensServico.requisitar(bancoBensDto);
    }
    
    public BancoBensDto autorizarBancoBens(BancoBensDto bancoBensDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // Routed to autorizar; the returned DTO is the service's.
        return bancoBensServico.autorizar(bancoBensDto);
    }
    
    public BancoBensDto negarBancoBens(BancoBensDto bancoBensDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // Routed to negar.
        return bancoBensServico.negar(bancoBensDto);
    }
    
    public BancoBensDto selecionarBancoBensParaAlteracao(BancoBensDto bancoBensDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // The facade name says ParaAlteracao, but the service method called is selecionar.
        return bancoBensServico.selecionar(bancoBensDto);
    }
    
    public BancoBensDto selecionarBancoBensParaAlteracaoRequisicao(BancoBensDto bancoBensDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // Routed to selecionarParaAlterarRequisicao.
        return bancoBensServico.selecionarParaAlterarRequisicao(bancoBensDto);
    }
    
    public List<BancoBensDto> buscarBancoBens(BancoBensBuscasDto bancoBensBuscasDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
    	// Searches with a BancoBensBuscasDto.
    	return bancoBensServico.buscar(bancoBensBuscasDto);
    }
    
    public List<BancoBensDto> buscarBancoBensParaRequisicao(BancoBensBuscasDto bancoBensBuscasDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // Same filter type, routed to buscarParaRequisicao.
        return bancoBensServico.buscarParaRequisicao(bancoBensBuscasDto);
    }
    
    public Patrimonio selecionarPatrimonioBancoBens(BancoBensBuscasDto bancoBensBuscasDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // Returns a Patrimonio entity rather than a DTO, taken from
        // bancoBensServico.localizarPatrimonio.
        return bancoBensServico.localizarPatrimonio(bancoBensBuscasDto);
    }
    
    public BancoBensDto removerRequisicao(BancoBensDto bancoBensDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // Takes and returns a BancoBensDto, like the other request operations.
        return bancoBensServico.removerRequisicao(bancoBensDto);
    }
    
    public void excluirBancoBens(BancoBensDto bancoBensDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // Void delete taking the whole DTO.
        bancoBensServico.excluir(bancoBensDto);
    }
    
    ////////////////////////////////////////// Laudo de Avaliacao ////////////////////////////////////////////////////////
    public LaudoAvaliacaoDto cadastrarLaudoAvaliacao(LaudoAvaliacaoDto laudoAvaliacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Returns the service's LaudoAvaliacaoDto.
        return laudoAvaliacaoServico.cadastrar(laudoAvaliacaoDto);
    }
    
    public LaudoAvaliacaoDto alterarLaudoAvaliacao(LaudoAvaliacaoDto laudoAvaliacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Update that, unlike cadastrarLaudoAvaliacao, also lists NegocioUncheckedException.
        return laudoAvaliacaoServico.alterar(laudoAvaliacaoDto);
    }
    
    public List<LaudoAvaliacaoDto> buscarLaudosAvaliacao(LaudosBuscasDto laudosBuscasDto) 
            throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // Filters with a LaudosBuscasDto.
        return laudoAvaliacaoServico.buscar(laudosBuscasDto);
    }

    public void excluirLaudoAvaliacao(LaudoAvaliacaoDto laudoAvaliacaoDto)
        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Void delete of a laudo taking the whole DTO.
        laudoAvaliacaoServico.excluir(laudoAvaliacaoDto);
    }
    
    public LaudoAvaliacaoDto selecionarLaudoAvaliacaoParaRelatorio(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException {
        // Routed to selecionarRelatorio; the returned DTO is what a report reads.
        return laudoAvaliacaoServico.selecionarRelatorio(laudoAvaliacaoDto);
    }
    
    public LaudoAvaliacaoDto selecionarLaudoAvaliacaoParaAlterecao(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException,NegocioException, SistemaException, InternalException {
        // Facade name is spelled ParaAlterecao; it calls selecionarAlterar.
        return laudoAvaliacaoServico.selecionarAlterar(laudoAvaliacaoDto);
    }

    public List<AvaliacaoPatrimonioDto> addAvaliacaoPatrimonioLista(List<AvaliacaoPatrimonioDto> listaAvaliacoes, AvaliacaoPatrimonioDto avaliacaoPatrimonioDto) 
            throws NegocioException, SistemaException, InternalException {
        // The throws clause omits PassaportInvalidoException, which compiles only because the
        // service method's checked exceptions are covered by the three listed; callers should use
        // the returned list rather than assume listaAvaliacoes was changed in place.
        return laudoAvaliacaoServico.addAvaliacaoPatrimonioLista(listaAvaliacoes, avaliacaoPatrimonioDto);
    }
    
    ////////////////////////////////////////// Termo de Baixa ////////////////////////////////////////////////////////
    public TermoBaixaDto cadastrarTermoBaixa(TermoBaixaDto termoBaixaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Returns the service's TermoBaixaDto.
        return termobaixaServico.cadastrar(termoBaixaDto);
    }
    
    public TermoBaixaDto alterarTermoBaixa(TermoBaixaDto termoBaixaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Update routed to termobaixaServico.alterar.
        return termobaixaServico.alterar(termoBaixaDto);
    }
    
    public List<TermoBaixaDto> buscarTermoBaixas(TermoBaixaDto termoBaixaDto) 
            throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // The TermoBaixaDto argument serves as the filter.
        return termobaixaServico.buscar(termoBaixaDto);
    }
    
    public List<TermoBaixaDto> buscarTermoBaixasParaRbi(TermoBaixaDto termoBaixaDto) 
            throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // Same filter type, routed to buscarParaRbi.
        return termobaixaServico.buscarParaRbi(termoBaixaDto);
    }
    
    public List<TermoBaixaDto> buscarTermoBaixasParaTermoIncineracao(TermoBaixaDto termoBaixaDto) 
            throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // Same filter type, routed to buscarParaTermoIncineracao.
        return termobaixaServico.buscarParaTermoIncineracao(termoBaixaDto);
    }
    
    public TermoBaixaDto  adicionarPatrimonioAoTermoBaixaPorRp(TermoBaixaDto termoBaixaDto, RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, 
    NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Takes the term together with a RegistroBuscasDto and returns the service's
        // TermoBaixaDto.
        return termobaixaServico.adicionarPatrimonioPorRp(termoBaixaDto, registroBuscasDto);
    }
    
    public void validarPatrimonioSelecionadoTermoBaixa(TermoBaixaDto termoBaixaDto, PatrimonioDto patrimonioDto) throws PassaportInvalidoException, 
    NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Void: a normal return means the service raised no exception for this patrimonio; any
        // rejection reaches the caller only as an exception.
        termobaixaServico.validarPatrimonioSelecionado(termoBaixaDto, patrimonioDto);
    }
    
    public  TermoBaixaDto selecionarPatrimoniosTermoBaixa(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException,
        InternalException, NegocioUncheckedException{
        // Returns the term from selecionarPatrimoniosTermo.
        return termobaixaServico.selecionarPatrimoniosTermo(termoBaixaDto);
    }
    
    public  TermoBaixaDto selecinarPatrimoniosLaudoAvaliacao(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException, NegocioUncheckedException{
        // The facade name is spelled selecinar; it calls selecionarPatrimoniosLaudoAvaliacao.
        return termobaixaServico.selecionarPatrimoniosLaudoAvaliacao(termoBaixaDto);
    }
    
    public void excluirTermoBaixa(TermoBaixaDto termoBaixaDto)
        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Void delete of a termo de baixa.
        termobaixaServico.excluir(termoBaixaDto);
    }
    
    ////////////////////////////////////////// Termo de Doacao ////////////////////////////////////////////////////////
    public TermoDoacaoDto cadastrarTermoDoacao(TermoDoacaoDto termoDoacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,NegocioUncheckedException {
        // Returns the service's TermoDoacaoDto.
        return termodoacaoServico.cadastrar(termoDoacaoDto);
    }
    
    public void  removerMovimentacaoDoTermoDoacao(MovimentacaoExternaDto movimentacaoExternaDto) 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Takes a single MovimentacaoExternaDto, not the term, and returns nothing.
        termodoacaoServico.removerItem(movimentacaoExternaDto);
    }
    
    public TermoDoacaoDto alterarTermoDoacao(TermoDoacaoDto termoDoacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Update routed to termodoacaoServico.alterar.
        return termodoacaoServico.alterar(termoDoacaoDto);
    }
    
    public List<TermoDoacaoDto> buscarTermoDoacaos(TermoDoacaoDto termoDoacaoDto) 
            throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // The TermoDoacaoDto argument serves as the filter.
        return termodoacaoServico.buscar(termoDoacaoDto);
    }
    
    public TermoDoacaoDto buscarTermoDoacaoPorId(Long id, UsuarioSispatDto usuarioSispatDto) throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException {
        // Passes the id together with a UsuarioSispatDto to buscarId.
        return termodoacaoServico.buscarId(id,usuarioSispatDto);
    }
    
    public TermoDoacaoDto buscarTermoDoacaoPorMovimentacaoId(Long id) throws PassaportInvalidoException, NegocioException,
          SistemaException, InternalException {
        // Looks up by movimentacao id with no user argument, unlike the manutencao e reparo
        // version.
        return termodoacaoServico.buscarPorMovimentacaoId(id);
    }
    
    public void excluirTermoDoacao(TermoDoacaoDto termoDoacaoDto)
        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Void delete of a termo de doacao.
        termodoacaoServico.excluir(termoDoacaoDto);
    }

 
     ////////////////////////////////////////// Termo de Manutenção e Reparo ////////////////////////////////////////////////////////
    public TermoManutencaoReparoDto cadastrarTermoManutencaoReparo(TermoManutencaoReparoDto termoManutencaoReparoDto) 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Returns the service's TermoManutencaoReparoDto.
        return termomanutencaoreparoServico.cadastrar(termoManutencaoReparoDto);
    }
    
    public TermoManutencaoReparoDto cadastrarRetornoDoTermoManutencaoReparo(TermoManutencaoReparoDto termoManutencaoReparoDto)
            throws PassaportInvalidoException,NegocioException,SistemaException, InternalException, NegocioUncheckedException{
        // Separate service call for the return step, with the same DTO type as cadastrar.
        return termomanutencaoreparoServico.cadastrarRetorno(termoManutencaoReparoDto);
    }
    
    
    public void  removerMovimentacaoDoTermoDeManutecaoRepro(MovimentacaoExternaDto movimentacaoExternaDto)
       throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // The method name is spelled ManutecaoRepro; it forwards to removerItem with a
        // MovimentacaoExternaDto.
        termomanutencaoreparoServico.removerItem(movimentacaoExternaDto);
    }
    
    public TermoManutencaoReparoDto alterarTermoManutencaoReparo(TermoManutencaoReparoDto termoManutencaoReparoDto)
        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Update routed to termomanutencaoreparoServico.alterar.
        return termomanutencaoreparoServico.alterar(termoManutencaoReparoDto);
    }

    public TermoManutencaoReparoDto buscarTermoManutencaoReparoPorMovimentacaoId(Long id, UsuarioSispatDto usuarioSispatDto) throws PassaportInvalidoException, NegocioException,
        SistemaException, InternalException {
        // Takes a UsuarioSispatDto alongside the movimentacao id, unlike
        // buscarTermoDoacaoPorMovimentacaoId.
        return termomanutencaoreparoServico.buscarPorMovimentacaoId(id, usuarioSispatDto);
    }
    
    public TermoManutencaoReparoDto buscarTermoManutencaoReparoPorId(Long id, UsuarioSispatDto usuarioSispatDto) throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException {
        // Lookup by term id plus user, through buscarId.
        return termomanutencaoreparoServico.buscarId(id, usuarioSispatDto);
    }

    public List<TermoManutencaoReparoDto> buscarTermoManutencaoReparos(TermoManutencaoReparoDto termoManutencaoReparoDto)
            throws PassaportInvalidoException,NegocioException,SistemaException, InternalException{
        // The TermoManutencaoReparoDto argument serves as the filter.
        return termomanutencaoreparoServico.buscar(termoManutencaoReparoDto);
    }
    
    public void excluirTermoManutencaoReparo(TermoManutencaoReparoDto termoManutencaoReparoDto)
        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Void delete of a termo de manutencao e reparo.
        termomanutencaoreparoServico.excluir(termoManutencaoReparoDto);
    }
    
    ////////////////////////////////////////// Termo de Movimentacao ////////////////////////////////////////////////////////
    public TermoMovimentacaoDto cadastrarTermoMovimentacao(TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Returns the service's TermoMovimentacaoDto.
        return termoMovimentacaoServico.cadastrar(termoMovimentacaoDto);
    }
    
    public TermoMovimentacaoDto receberTermoDeMovimentacao(TermoMovimentacaoDto termoMovimentacaoDto )
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Routed to the service method of the same name.
        return termoMovimentacaoServico.receberTermoDeMovimentacao(termoMovimentacaoDto);
    }
    
     public TermoMovimentacaoDto alteraTermoMovimentacaoDeRecebimentoDeRetornoDeBens(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException,
        NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Facade name begins with altera, not alterar, matching the service's
        // alteraRecebimentoDeRetornoDeBens.
        return termoMovimentacaoServico.alteraRecebimentoDeRetornoDeBens(termoMovimentacaoDto);
    }

    
    public TermoMovimentacaoDto alterarTermoMovimentacao(TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Update routed to termoMovimentacaoServico.alterar.
        return termoMovimentacaoServico.alterar(termoMovimentacaoDto);
    }
    
    public List<TermoMovimentacaoDto> buscarTermoMovimentacaos(TermoMovimentacaoDto termoMovimentacaoDto) 
            throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // The TermoMovimentacaoDto argument serves as the filter.
        return termoMovimentacaoServico.buscar(termoMovimentacaoDto);
    }
    
    public TermoMovimentacaoDto buscarTermoMovimentacaoPorId(Long id, UsuarioSispatDto usuarioSispatDto) throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException {
        // Lookup by term id plus UsuarioSispatDto.
        return termoMovimentacaoServico.buscarId(id, usuarioSispatDto);
    }
    
    public TermoMovimentacaoDto buscarTermoMovimentacaoPorMovimentacaoId(Long id) throws PassaportInvalidoException, NegocioException,
        SistemaException, InternalException {
        // Lookup by movimentacao id only.
        return termoMovimentacaoServico.buscarPorMovimentacaoId(id);
    }
    
    
    public void excluirTermoMovimentacao(TermoMovimentacaoDto termoMovimentacaoDto)
        throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Void delete of a termo de movimentacao.
        termoMovimentacaoServico.excluir(termoMovimentacaoDto);
    }
    
    public void removerItemRecebimentoDeRetornoDeBens(MovimentacaoInternaDto movimentacaoInternaDto)throws 
    PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Takes a MovimentacaoInternaDto and returns nothing.
        termoMovimentacaoServico.removerItemRecebimentoDeRetornoDeBens(movimentacaoInternaDto);
    }
    
    public void removerItensDaListaDeMovimentacaoInterna(MovimentacaoInternaDto movimentacaoInternaDto)throws
    SistemaException, InternalException{
        // Declares only SistemaException and InternalException, so the service method's checked
        // exceptions must be limited to those two or their subtypes for this to compile.
        termoMovimentacaoServico.removerItensDaListaDeMovimentacaoInterna(movimentacaoInternaDto);
    }
    
    public void removerItensDaListaDeMovimentacaoExterna(MovimentacaoExternaDto movimentacaoExternaDto)throws
    SistemaException, InternalException{
        // External counterpart with the same two-exception throws clause and the same compile
        // constraint.
        termoMovimentacaoServico.removerItensDaListaDeMovimentacaoExterna(movimentacaoExternaDto);
    }
    
    public TermoMovimentacaoDto receberRetornoBens(TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException,InternalException, NegocioUncheckedException{
        // Returns the service's TermoMovimentacaoDto.
        return termoMovimentacaoServico.receberRetornoBens(termoMovimentacaoDto);
    }
    
    public void excluirRecebimentoRetornoDeBens(TermoMovimentacaoDto termoMovimentacaoDto)
    throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
        // Void delete routed to excluirRecebimentoRetornoDeBens.
        termoMovimentacaoServico.excluirRecebimentoRetornoDeBens(termoMovimentacaoDto);
    }

    ////////////////////////////////////////// Termo de Incineração ////////////////////////////////////////////////////////
    public void cadastrarTermoIncineracao(TermoIncineracaoDto termoIncineracaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
        // Void, so the caller gets no created TermoIncineracaoDto back.
        termoIncineracaoServico.cadastrar(termoIncineracaoDto);
    }
    
    public void alterarTermoIncineracao(TermoIncineracaoDto termoIncineracaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
        // Also void, and, unlike cadastrarTermoIncineracao, it does not list
        // NegocioUncheckedException.
        termoIncineracaoServico.alterar(termoIncineracaoDto);
    }
    
    public TermoIncineracaoDto selecionarTermosIncineracao(TermoIncineracaoDto termoIncineracaoDto) 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
       // Returns one TermoIncineracaoDto from selecionar despite the plural facade name.
       return termoIncineracaoServico.selecionar(termoIncineracaoDto);
    }
    
    public List<TermoIncineracaoDto> buscarTermosIncineracao(RelatoriosBuscasDto relatoriosBuscasDto) 
            throws PassaportInvalidoException,NegocioException, SistemaException, InternalException{
        // Filters with a RelatoriosBuscasDto rather than the term DTO.
        return termoIncineracaoServico.buscar(relatoriosBuscasDto);
    }
    
    public void excluirTermoIncineracao(TermoIncineracaoDto termoIncineracaoDto) 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
       // Void delete of a termo de incineracao taking the whole DTO.
       termoIncineracaoServico.excluir(termoIncineracaoDto);
    }
}
