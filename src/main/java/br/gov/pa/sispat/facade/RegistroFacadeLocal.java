/*
 * Declares the local business contract through which other components of the same application
 * reach the registro operations. It covers RegistroView searches, Ocorrencia handling, entry by
 * Compra, ProducaoPropria, Doacao, Cessao and Locacao, AvaliacaoPatrimonio and ComissaoAvaliacao,
 * requisições, BancoBens, and the baixa, doação, manutenção, movimentação and incineração terms.
 * Nearly every operation takes or returns DTOs from the dto packages, while a few hand back the
 * Patrimonio and RegistroView entities directly. Almost every method declares the same four
 * exceptions: PassaportInvalidoException, NegocioException, SistemaException and
 * InternalException. Many methods that create, change or delete records also list
 * NegocioUncheckedException.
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
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Local;

@Local
public interface RegistroFacadeLocal {

	/*
	 * PATRIMONIOS PAGINADOS.
	 */
    int countBuscarRegistrosPaginadosView(RegistroViewBuscasDto registroViewBuscas) throws PassaportInvalidoException,
    NegocioException, SistemaException, InternalException;

	/**
	 * Uses the same RegistroViewBuscasDto parameter type as countBuscarRegistrosPaginadosView just
	 * above, so one criteria object can be passed to both. The count comes back as a primitive int
	 * and is never null, while this call returns RegistroView entities rather than DTOs.
	 */
	List<RegistroView> buscarRegistrosPaginadosView(RegistroViewBuscasDto registroViewBuscas)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;  

	/**
	 * This search and the next four have the same shape as the one above: a single
	 * RegistroViewBuscasDto in and a List of RegistroView out. The method chosen, not any extra
	 * argument, decides which search runs.
	 */
	List<RegistroView> buscarRegistrosView(RegistroViewBuscasDto registroViewBuscas)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	List<RegistroView> buscarRegistrosViewPorTipoOrigem(RegistroViewBuscasDto registroViewBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	List<RegistroView> buscarRegistrosViewParaOcorrencias(RegistroViewBuscasDto registroViewBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException; 
	
	List<RegistroView> buscarRegistrosViewPorUltimaLocalizacao(RegistroViewBuscasDto registroViewBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException; 
	
	/**
	 * Returns RegistroView entities like the searches above, not the PatrimonioDto lists that the
	 * patrimônio searches further down return.
	 */
	List<RegistroView> buscarPatrimoniosDisponiveisParaLeilao(RegistroViewBuscasDto registroViewBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException; 
	// RegistroView - fim
	
/*
 * OCORRENCIAS
 */
	OcorrenciaDto cadastrarOcorrencia(OcorrenciaDto ocorrencia)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * cadastrarOcorrencia above and the three alterar variants from here on all take and return a
	 * whole OcorrenciaDto. Their signatures are otherwise identical, so the method name alone
	 * picks the variant.
	 */
	OcorrenciaDto alterarOcorrencia(OcorrenciaDto ocorrencia)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	OcorrenciaDto alterarOcorrenciaAtendimento(OcorrenciaDto ocorrencia)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	OcorrenciaDto alterarOcorrenciaRemoverAtendimento(OcorrenciaDto ocorrencia)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Looks up by an Integer id, unlike the patrimônio, registro and compra lookups, which take
	 * Long ids.
	 */
	OcorrenciaDto buscarOcorrenciasPorId(Integer id)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * This method and buscarOcorrenciasParaOperacional below filter with an ApoioBuscasDto rather
	 * than a registro criteria type, and their signatures match exactly apart from the name.
	 */
	List<OcorrenciaDto> buscarOcorrenciasParaAgente(
			ApoioBuscasDto apoioBuscas) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	List<OcorrenciaDto> buscarOcorrenciasParaOperacional(
			ApoioBuscasDto apoioBuscas) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	/**
	 * Receives the whole OcorrenciaDto rather than an id, and takes no justification text, unlike
	 * excluirCompra and the other entry deletions further down.
	 */
	void excluirOcorrencia(OcorrenciaDto ocorrencia)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

/*
 * ENTRADA DE BENS - RECEBIMENTO DE BENS
 */
	SequencialDto cadastrarRecebimento(RegistroDto registro)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * cadastrarRecebimento above turns a RegistroDto into a SequencialDto, the same type
	 * buscarSequencialPorId returns for a Long id. tombarPatrimonio instead takes and returns a
	 * single PatrimonioDto. Both list NegocioUncheckedException besides the four shared
	 * exceptions.
	 */
	PatrimonioDto tombarPatrimonio(PatrimonioDto patrimonioDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * buscarRegistros and buscarRegistroReceber take the same RegistroBuscasDto and return
	 * RegistroDto lists, so the method, not an argument, selects which search runs.
	 */
	List<RegistroDto> buscarRegistros(RegistroBuscasDto registroBuscas)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	List<RegistroDto> buscarRegistroReceber(RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;

	SequencialDto buscarSequencialPorId(Long id)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * This is the only search that takes a TermoBaixaDto alongside the RegistroBuscasDto, giving
	 * the implementation the term as well as the filters. adicionarPatrimonioAoTermoBaixaPorRp
	 * further down takes the same pair of arguments.
	 */
	List<PatrimonioDto> buscarPatrimoniosParaBaixa(TermoBaixaDto termoBaixa, RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException, SistemaException,
	InternalException; 	
	
	/**
	 * This search and the two inservíveis searches below return PatrimonioDto lists, unlike
	 * buscarRegistros, so callers get PatrimonioDto objects rather than RegistroDto objects.
	 */
	List<PatrimonioDto> buscarPatrimoniosDisponiveis(RegistroBuscasDto registroBuscas) 
	throws PassaportInvalidoException, NegocioException, SistemaException,
	InternalException;
	
	List<PatrimonioDto> buscarPatrimoniosInserviveisParaAvaliacao(RegistroBuscasDto registroBuscas) 
	throws PassaportInvalidoException, NegocioException, SistemaException,
	InternalException;
	
	List<PatrimonioDto> buscarPatrimoniosInserviveisParaRequisicao(RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException, SistemaException,
	InternalException;

	/**
	 * Looks up one patrimônio by Long id only. buscarPatrimonioPorIdForView below takes the same
	 * id plus two boolean flags, and buscarRegistroSequencialPorIdForView further down takes the
	 * identical trio of arguments.
	 */
	PatrimonioDto buscarPatrimonioPorId(Long id) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	PatrimonioDto buscarPatrimonioPorIdForView(Long id, boolean flagAvaliacaoInservivel, boolean flagBaixa) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;
	
	/**
	 * Takes a Long id alone. buscarCompraPorId and the other entry lookups further down also
	 * require a passaporte string.
	 */
	RegistroDto buscarRegistroPorId(Long registroDtoId) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException; 

	/**
	 * From here through buscarBensParaRetornoEmprestimoInterno, each search takes one
	 * RegistroBuscasDto. Most return RegistroDto lists, but buscarPatrimoniosParaReaproveitamento
	 * and buscarBensParaIncorporacao return PatrimonioDto lists.
	 */
	List<RegistroDto> buscarBensMovimentacaoInterna(RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	List<RegistroDto> buscarBensMovimentacaoExterna(RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	List<RegistroDto> buscarBensMovimentacaoExternaParaManutencaoReparo(RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	List<RegistroDto> buscarBensMovimentacaoRetorno(RegistroBuscasDto registroBuscas) 
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	List<RegistroDto> buscarBensParaRetornoDaManutencaoReparo(RegistroBuscasDto registroBuscas) 
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	/**
	 * Lists NegocioException before PassaportInvalidoException, unlike its neighbours. The order
	 * of a throws clause has no effect in Java, so callers handle the same four exceptions.
	 */
	List<RegistroDto> buscarBensMovimentacaoExternaPorReaproveitamento(
			RegistroBuscasDto registroBuscas) throws NegocioException,
			PassaportInvalidoException, SistemaException, InternalException;
	
	List<RegistroDto> buscarBensParaDoacao(RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	List<PatrimonioDto> buscarPatrimoniosParaReaproveitamento(
			RegistroBuscasDto registroBuscas) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;
	
	List<PatrimonioDto> buscarBensParaIncorporacao(RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
		
	List<RegistroDto> buscarBensParaRecebimentoDeRetorno(RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	List<RegistroDto> buscarBensParaRetornoEmprestimoInterno(RegistroBuscasDto registroBuscas)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException; 
	
	/**
	 * Takes a Long id and the same two boolean flags as buscarPatrimonioPorIdForView but returns a
	 * SequencialDto instead of a PatrimonioDto.
	 */
	SequencialDto buscarRegistroSequencialPorIdForView(Long id, boolean flagAvaliacaoInservivel, boolean flagBaixa)
		throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;;

	/**
	 * Returns BaixaPatrimonioDto objects, a different element type from the other
	 * RegistroBuscasDto searches, which return RegistroDto or PatrimonioDto.
	 */
	List<BaixaPatrimonioDto> buscarBaixaPatrimonios(RegistroBuscasDto registroBuscas) throws PassaportInvalidoException, NegocioException, SistemaException,
	InternalException;

	/**
	 * Uses a BemDto both as the filter and as the element type of the result, so the criteria
	 * object is the same class as each item returned.
	 */
	List<BemDto> buscarBems(BemDto bemBuscas) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
/*
 * ENTRADA DE BENS - COMPRA
 */

	CompraDto cadastrarCompraComRecebimento(CompraDto compra)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Unlike cadastrarCompraComRecebimento just above, which returns a CompraDto, this variant
	 * returns nothing. The caller keeps only the CompraDto it passed in, which under local-call
	 * semantics is the same object the bean received.
	 */
	void cadastrarCompraSemRecebimento(CompraDto compra)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	CompraDto alterarCompra(CompraDto compra)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * Has the same CompraDto-in, CompraDto-out shape as alterarCompra. validarIntervaloCompras and
	 * excluirCompraIntervalo below are the other compra methods that take a whole CompraDto
	 * instead of an id.
	 */
	CompraDto alterarCompraIntervalo(CompraDto compra)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Each entry lookup in this and the following groups (Compra, ProducaoPropria, Doacao, Cessao,
	 * Locacao) takes a Long id together with a String passaporte. buscarPatrimonioPorId and
	 * buscarRegistroPorId above take the id alone.
	 */
	CompraDto buscarCompraPorId(Long id, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Takes a RecebimentoDto but returns a CompraDto, making it the only compra method whose
	 * argument is neither a CompraDto nor an id.
	 */
	CompraDto selecionarRecebimentoCompra(RecebimentoDto recebimentoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Returns a CompraDto rather than void, so besides throwing one of its declared exceptions it
	 * hands back an object the caller can read.
	 */
	CompraDto validarIntervaloCompras(CompraDto compraDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Each entry deletion in this and the following groups takes a Long id and a String
	 * justificativaExclusao instead of the whole DTO, so callers need only the id and the
	 * justification text. excluirCompraIntervalo below is the exception and takes a CompraDto.
	 */
	void excluirCompra(Long id, String justificativaExclusao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	void excluirCompraIntervalo(CompraDto compraExluir)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

/*
 * ENTRADA DE BENS - PRODUCAO PROPRIA
 */

	ProducaoPropriaDto cadastrarProducaoPropria(
			ProducaoPropriaDto producaoPropria) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException,
			NegocioUncheckedException;

	/**
	 * The ProducaoPropria operations follow the compra pattern without the recebimento and
	 * intervalo variants. Create and change take a DTO in and out, the lookup takes an id plus
	 * passaporte, and deletion takes an id plus justification.
	 */
	ProducaoPropriaDto alterarProducaoPropria(ProducaoPropriaDto producaoPropria)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	ProducaoPropriaDto buscarProducaoPropriaPorId(Long id, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	void excluirProducaoPropria(Long id, String justificativaExclusao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

/*
 * ENTRADA DE BENS - DOACAO
 */

	void cadastrarDoacao(DoacaoDto doacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, EJBException,
			NegocioUncheckedException;

	/**
	 * cadastrarDoacao above returns nothing and is the only method here that lists EJBException.
	 * Because that is a RuntimeException, declaring it does not force callers to catch it.
	 */
	DoacaoDto alterarDoacao(DoacaoDto doacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	DoacaoDto buscarDoacaoPorId(Long id, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	void excluirDoacao(Long id, String justificativaExclusao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

/*
 * ENTRADA DE BENS - CESSAO
 */

	CessaoDto cadastrarCessao(CessaoDto cessao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Has the same CessaoDto-in, CessaoDto-out shape as cadastrarCessao above, unlike the Doacao
	 * group, where creation returns nothing.
	 */
	CessaoDto alterarCessao(CessaoDto cessao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	CessaoDto buscarCessaoPorId(Long id, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	void excluirCessao(Long id, String justificativaExclusao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

/*
 * ENTRADA DE BENS - LOCACAO
 */

	LocacaoDto cadastrarLocacao(LocacaoDto locacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Has exactly the signature of cadastrarLocacao above, LocacaoDto in and out with the same
	 * five exceptions, so the two are told apart only by name.
	 */
	LocacaoDto adicionarLocacao(LocacaoDto locacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	LocacaoDto alterarLocacao(LocacaoDto locacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	LocacaoDto buscarLocacaoPorId(Long id, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	void excluirLocacao(Long id, String justificativaExclusao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

/*
 * ALIENACAO (BENS INSERVIVEIS) - AVALIACAO DE PATRIMONIOS
 */

	AvaliacaoPatrimonioDto cadastrarAvaliacaoPatrimonio(
			AvaliacaoPatrimonioDto avaliacaoPatrimonio)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * cadastrarAvaliacaoPatrimonio above and this method declare only the four shared exceptions,
	 * not NegocioUncheckedException, and no exclusion method is declared for AvaliacaoPatrimonio.
	 */
	AvaliacaoPatrimonioDto alterarAvaliacaoPatrimonio(
			AvaliacaoPatrimonioDto avaliacaoPatrimonio)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Filters with an ApoioBuscasDto, the same criteria type used by the Ocorrencia searches,
	 * buscarComissaoAvaliacoes and buscarRequisicaoBensAlienado.
	 */
	List<AvaliacaoPatrimonioDto> buscarAvaliacaoPatrimonios(
			ApoioBuscasDto apoioBuscas) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

/*
 * ALIENACAO (BENS INSERVIVEIS) - COMISSAO DE AVALIACAO
 */

	void cadastrarComissaoAvaliacao(ComissaoAvaliacaoDto comissaoAvaliacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Both create and change for ComissaoAvaliacao return void, so a caller learns of success only
	 * when the call returns without throwing one of the declared exceptions.
	 */
	void alterarComissaoAvaliacao(ComissaoAvaliacaoDto comissaoAvaliacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	List<ComissaoAvaliacaoDto> buscarComissaoAvaliacoes(
			ApoioBuscasDto apoioBuscas) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	/**
	 * Takes the whole ComissaoAvaliacaoDto, as excluirOcorrencia does, rather than an id and a
	 * justification.
	 */
	void excluirComissaoAvaliacao(ComissaoAvaliacaoDto comissaoAvaliacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

/*
 * ENTRADA DE BENS - REQUISICAO DE BENS ALIENADOS 
 */

	RequisicaoBensAlienadosDto cadastrarRequisicao(
			RequisicaoBensAlienadosDto requisicaoBensAlienados)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	RequisicaoBensAlienadosDto alterarRequisicao(
			RequisicaoBensAlienadosDto requisicaoBensAlienados)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Uses a RequisicaoBensAlienadosDto itself as the filter, while buscarRequisicaoBensAlienado
	 * below filters with an ApoioBuscasDto. Both return lists of the same DTO type.
	 */
	List<RequisicaoBensAlienadosDto> buscarRequisicoes(
			RequisicaoBensAlienadosDto requisicaoBensAlienados)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	void excluirRequisicao(RequisicaoBensAlienadosDto requisicaoBensAlienados)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * Takes one RequisicaoBensAlienadosDto and returns a List of them, so one call can yield
	 * several requisições. excluirRequisicao above and excluirRequisicaoBensAlienado below share
	 * one signature: void with a single RequisicaoBensAlienadosDto.
	 */
	List<RequisicaoBensAlienadosDto> cadastrarRequisicaoBensAlienadoParaVariosPatrimonios(
			RequisicaoBensAlienadosDto requisicaoBensAlienados)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	List<RequisicaoBensAlienadosDto> buscarRequisicaoBensAlienado(
			ApoioBuscasDto apoioBuscas) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;
	
	void excluirRequisicaoBensAlienado(
			RequisicaoBensAlienadosDto requisicaoBensAlienados)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	
/*
 * BANCO DE BENS
 */

	BancoBensDto cadastrarBancoBens(BancoBensDto bancoBens)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * alterarBancoBens, requisitarBancoBens, autorizarBancoBens, negarBancoBens, both selecionar
	 * methods and removerRequisicao each take a BancoBensDto and return one. excluirBancoBens is
	 * the only BancoBens method returning void.
	 */
	BancoBensDto alterarBancoBens(BancoBensDto bancoBens)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * This method, autorizarBancoBens and negarBancoBens share one signature and are distinguished
	 * only by name. removerRequisicao further down has the same shape.
	 */
	BancoBensDto requisitarBancoBens(BancoBensDto bancoBens)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	BancoBensDto autorizarBancoBens(BancoBensDto bancoBens)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	BancoBensDto negarBancoBens(BancoBensDto bancoBens)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	BancoBensDto selecionarBancoBensParaAlteracao(BancoBensDto bancoBensParaAlteracao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	BancoBensDto selecionarBancoBensParaAlteracaoRequisicao(BancoBensDto bancoBensParaAlteracao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	
	/**
	 * This search and buscarBancoBensParaRequisicao both filter with a BancoBensBuscasDto.
	 * selecionarPatrimonioBancoBens below takes the same criteria type but returns a single
	 * object.
	 */
	List<BancoBensDto> buscarBancoBens(BancoBensBuscasDto bancoBensBuscas)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	List<BancoBensDto> buscarBancoBensParaRequisicao(
			BancoBensBuscasDto bancoBensBuscas) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	/**
	 * Returns the Patrimonio entity itself rather than a PatrimonioDto, so, like the RegistroView
	 * searches, it hands an entity object across this local view by reference.
	 */
	Patrimonio selecionarPatrimonioBancoBens(BancoBensBuscasDto patrimonioBuscas)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	BancoBensDto removerRequisicao(BancoBensDto bancoBens)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;

	void excluirBancoBens(BancoBensDto bancoBens)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

/*
 * BAIXA DE PATRIOMONIOS (RBI) - LAUDOS E AVALIACOES
 */

	LaudoAvaliacaoDto cadastrarLaudoAvaliacao(LaudoAvaliacaoDto laudoAvaliacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * This method and excluirLaudoAvaliacao list NegocioUncheckedException, while
	 * cadastrarLaudoAvaliacao above does not.
	 */
	LaudoAvaliacaoDto alterarLaudoAvaliacao(LaudoAvaliacaoDto laudoAvaliacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Filters with a LaudosBuscasDto, a criteria type no other method here uses.
	 */
	List<LaudoAvaliacaoDto> buscarLaudosAvaliacao(
			LaudosBuscasDto laudosBuscas) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	/**
	 * This method and selecionarLaudoAvaliacaoParaAlterecao below both take a LaudoAvaliacaoDto
	 * and return one, differing only in method and parameter names.
	 */
	LaudoAvaliacaoDto selecionarLaudoAvaliacaoParaRelatorio(
			LaudoAvaliacaoDto laudoAvaliacao) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	LaudoAvaliacaoDto selecionarLaudoAvaliacaoParaAlterecao(
			LaudoAvaliacaoDto laudoAvaliacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * Takes the current list and one AvaliacaoPatrimonioDto and returns a List, so callers take
	 * the result from the return value. It does not declare PassaportInvalidoException, so callers
	 * need not handle that type for this call.
	 */
	List<AvaliacaoPatrimonioDto> addAvaliacaoPatrimonioLista(List<AvaliacaoPatrimonioDto> avaliacaoLista,
			AvaliacaoPatrimonioDto avaliacaoPatrimonio) throws NegocioException, SistemaException, InternalException;
	
	void excluirLaudoAvaliacao(LaudoAvaliacaoDto laudoAvaliacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

/*
 * BAIXA DE PATRIOMONIOS (RBI) - TERMO DE BAIXA
 */

	TermoBaixaDto cadastrarTermoBaixa(TermoBaixaDto termoBaixa)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Create and change for TermoBaixa take and return a TermoBaixaDto. The three searches that
	 * follow use a TermoBaixaDto itself as the filter rather than a separate criteria type.
	 */
	TermoBaixaDto alterarTermoBaixa(TermoBaixaDto termoBaixa)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	List<TermoBaixaDto> buscarTermoBaixas(TermoBaixaDto termoBaixa)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	List<TermoBaixaDto> buscarTermoBaixasParaRbi(TermoBaixaDto termoBaixa)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	List<TermoBaixaDto> buscarTermoBaixasParaTermoIncineracao(
			TermoBaixaDto termoBaixa) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	/**
	 * Receives the term and a RegistroBuscasDto, the same pair as buscarPatrimoniosParaBaixa, but
	 * returns the TermoBaixaDto instead of a list of PatrimonioDto.
	 */
	TermoBaixaDto adicionarPatrimonioAoTermoBaixaPorRp(
			TermoBaixaDto termoBaixa, RegistroBuscasDto registroBuscas)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Returns void, so a rejected selection can only be reported by one of the declared
	 * exceptions. It receives both the term and the PatrimonioDto being checked.
	 */
	void validarPatrimonioSelecionadoTermoBaixa(TermoBaixaDto termoBaixa,
			PatrimonioDto patrimonioDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException,
			NegocioUncheckedException;

	/**
	 * This method and selecinarPatrimoniosLaudoAvaliacao below share the TermoBaixaDto-in,
	 * TermoBaixaDto-out signature and differ only by name.
	 */
	TermoBaixaDto selecionarPatrimoniosTermoBaixa(TermoBaixaDto termoBaixa)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	TermoBaixaDto selecinarPatrimoniosLaudoAvaliacao(TermoBaixaDto termoBaixa)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	void excluirTermoBaixa(TermoBaixaDto termoBaixa)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

/*
 * TERMO DOACAO
 */

	TermoDoacaoDto cadastrarTermoDoacao(TermoDoacaoDto termoDoacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Removes by a MovimentacaoExternaDto rather than by the term, the same argument type
	 * removerMovimentacaoDoTermoDeManutecaoRepro takes for the manutenção term.
	 */
	void removerMovimentacaoDoTermoDoacao(MovimentacaoExternaDto movimentacaoExterna)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	TermoDoacaoDto alterarTermoDoacao(TermoDoacaoDto termoDoacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	List<TermoDoacaoDto> buscarTermoDoacaos(TermoDoacaoDto termoDoacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Besides the id, this lookup takes a UsuarioSispatDto, as do
	 * buscarTermoManutencaoReparoPorMovimentacaoId, buscarTermoManutencaoReparoPorId and
	 * buscarTermoMovimentacaoPorId. buscarTermoDoacaoPorMovimentacaoId below takes the Long alone.
	 */
	TermoDoacaoDto buscarTermoDoacaoPorId(Long termoDoacaoId,
			UsuarioSispatDto usuarioSispat) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	TermoDoacaoDto buscarTermoDoacaoPorMovimentacaoId(Long termoDoacaoId)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	void excluirTermoDoacao(TermoDoacaoDto termoDoacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

/*
 * TERMO MANUTENCAO E REPARO
 */

	TermoManutencaoReparoDto cadastrarTermoManutencaoReparo(
			TermoManutencaoReparoDto termoManutencaoReparo)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * cadastrarTermoManutencaoReparo above and this method take and return a
	 * TermoManutencaoReparoDto with the same five exceptions, differing only by name.
	 */
	TermoManutencaoReparoDto cadastrarRetornoDoTermoManutencaoReparo(
			TermoManutencaoReparoDto termoManutencaoReparo)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	void removerMovimentacaoDoTermoDeManutecaoRepro(
			MovimentacaoExternaDto movimentacaoExterna)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	TermoManutencaoReparoDto alterarTermoManutencaoReparo(
			TermoManutencaoReparoDto termoManutencaoReparo)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	TermoManutencaoReparoDto buscarTermoManutencaoReparoPorMovimentacaoId(
			Long termoManutencaoReparoId, UsuarioSispatDto usuarioSispat)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	TermoManutencaoReparoDto buscarTermoManutencaoReparoPorId(
			Long termoManutencaoReparoId, UsuarioSispatDto usuarioSispat)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * Uses a TermoManutencaoReparoDto as the filter, just as the TermoBaixa and TermoDoacao
	 * searches use their own DTOs.
	 */
	List<TermoManutencaoReparoDto> buscarTermoManutencaoReparos(
			TermoManutencaoReparoDto termoManutencaoReparo)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	void excluirTermoManutencaoReparo(
			TermoManutencaoReparoDto termoManutencaoReparo)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

/*
 * TERMO MOVIMENTACAO DE BENS - TMB
 */
	TermoMovimentacaoDto cadastrarTermoMovimentacao(
			TermoMovimentacaoDto termoMovimentacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * cadastrarTermoMovimentacao above, this method, receberRetornoBens,
	 * alteraTermoMovimentacaoDeRecebimentoDeRetornoDeBens and alterarTermoMovimentacao share the
	 * TermoMovimentacaoDto-in, TermoMovimentacaoDto-out signature with the same five exceptions.
	 * The name alone selects the step.
	 */
	TermoMovimentacaoDto receberTermoDeMovimentacao(
			TermoMovimentacaoDto termoMovimentacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	TermoMovimentacaoDto receberRetornoBens(TermoMovimentacaoDto termoMovimentacao)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException, NegocioUncheckedException;
	
	TermoMovimentacaoDto alteraTermoMovimentacaoDeRecebimentoDeRetornoDeBens(
			TermoMovimentacaoDto termoMovimentacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Removes one item given a MovimentacaoInternaDto, while the TermoDoacao and manutenção
	 * removals take a MovimentacaoExternaDto.
	 */
	void removerItemRecebimentoDeRetornoDeBens(
			MovimentacaoInternaDto movimentacaoInterna)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	TermoMovimentacaoDto alterarTermoMovimentacao(TermoMovimentacaoDto termoMovimentacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	List<TermoMovimentacaoDto> buscarTermoMovimentacaos(TermoMovimentacaoDto termoMovimentacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	TermoMovimentacaoDto buscarTermoMovimentacaoPorId(Long termoMovimentacaoId, UsuarioSispatDto usuarioSispat) throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;

	/**
	 * Takes only a Long, while buscarTermoMovimentacaoPorId above also needs a UsuarioSispatDto.
	 */
	TermoMovimentacaoDto buscarTermoMovimentacaoPorMovimentacaoId(Long termoMovimentacaoId) throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	/**
	 * This method and removerItensDaListaDeMovimentacaoExterna below declare only SistemaException
	 * and InternalException, the narrowest throws clauses here, so callers have just those two
	 * declared types to handle for these calls.
	 */
	void removerItensDaListaDeMovimentacaoInterna(MovimentacaoInternaDto movimentacaoInternaDto)
	throws SistemaException, InternalException;
	
	void removerItensDaListaDeMovimentacaoExterna(MovimentacaoExternaDto movimentacaoExternaDto)
	throws SistemaException, InternalException;

	void excluirTermoMovimentacao(TermoMovimentacaoDto termoMovimentacao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * The final on this parameter is not part of the method signature, so it places no constraint
	 * on how implementations declare or use the parameter.
	 */
	void excluirRecebimentoRetornoDeBens(final TermoMovimentacaoDto termoMovimentacaoDto)
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException, NegocioUncheckedException;
	
/*
 * RELATORIO - TERMO INCINERACAO E TERMO REDUÇÃO
 */
	
	void cadastrarTermoIncineracao(TermoIncineracaoDto termoIncineracao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * cadastrarTermoIncineracao above lists NegocioUncheckedException but this change method does
	 * not; both return void.
	 */
	void alterarTermoIncineracao(TermoIncineracaoDto termoIncineracao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * Takes a TermoIncineracaoDto and returns one, making it the only incineração method here that
	 * hands back a term object.
	 */
	TermoIncineracaoDto selecionarTermosIncineracao(TermoIncineracaoDto termoIncineracao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * Filters with a RelatoriosBuscasDto, a criteria type no other method here uses.
	 */
	List<TermoIncineracaoDto> buscarTermosIncineracao(RelatoriosBuscasDto relatorioBuscas)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * Takes the whole TermoIncineracaoDto and returns void, like the TermoBaixa, TermoDoacao,
	 * TermoManutencaoReparo and TermoMovimentacao deletions, which also receive their DTO instead
	 * of an id.
	 */
	void excluirTermoIncineracao(TermoIncineracaoDto termoIncinaracao)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

}
