/*
 * Local EJB contract for the Registro service, covering the two registro kinds Patrimonio and
 * Sequencial. Writes (cadastrar, alterar, excluir) come in overloaded pairs that take the entity
 * plus the acting UsuarioSispat. Reads take a RegistroBuscasDto filter, an id or an rp, and return
 * DTOs, or the Registro entity in one case. Reports come out as a FichaCadastralDto or, for the
 * termo de responsabilidade, as raw bytes built from a RegistroViewBuscasDto. Every method
 * declares the passport, business, system and internal exceptions, so callers must handle a bad
 * passport as well as rule failures.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.dto.relatorio.FichaCadastralDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.Local;

import net.sf.jasperreports.engine.JRException;

@Local
public interface RegistroServicoLocal {

    /**
     * Cadastra uma incorporaÁ„o (patrimÙnio) ou modificaÁ„o (sequencial)
     * 
     * @param patrimonio
     * @param usuario
     * @return
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     * @throws NegocioUncheckedException 
     */
    Patrimonio cadastrar(Patrimonio patrimonio, UsuarioSispat usuario) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    /**
     * Sequencial counterpart of the Patrimonio overload above; Java picks the overload at compile
     * time from the declared type of the argument.
     */
    Sequencial cadastrar(Sequencial sequencial, UsuarioSispat usuario) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;


    /**
     * Cadastra o patrimÙnio/sequencial no recebimento
     * 
     * @param registroDto
     * @return
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     * @throws NegocioUncheckedException 
     */
    SequencialDto cadastrarRecebimento(RegistroDto registroDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    /**
     * Takes and returns a PatrimonioDto rather than the entity, and unlike cadastrar and alterar
     * it takes no UsuarioSispat, so anything about the acting user must travel inside the DTO.
     */
    PatrimonioDto tombarPatrimonio(PatrimonioDto patrimonioDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    /**
     * Altera uma incorporaÁ„o (patrimÙnio) ou modificaÁ„o (sequencial)
     * 
     * @param patrimonio
     * @param usuario
     * @return
     * @throws PassaportInvalidoException
     * @throws NegocioException
     * @throws SistemaException
     * @throws InternalException
     * @throws NegocioUncheckedException 
     */
    Patrimonio alterar(Patrimonio patrimonio, UsuarioSispat usuario) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    /**
     * Sequencial counterpart of the alterar overload above, with the same exception list.
     */
    Sequencial alterar(Sequencial sequencial, UsuarioSispat usuario) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * The generic filtered search and the buscarBens movement searches return RegistroDto, while
	 * buscarDisponiveis, the inserviveis searches, reaproveitamento, baixa and incorporacao return
	 * PatrimonioDto.
	 */
	List<RegistroDto> buscar(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
    List<PatrimonioDto> buscarDisponiveis(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * Shares the filter type with buscarInserviveisParaRequisicao below, but the two are separate
     * entry points, so callers must choose the one for their flow.
     */
    List<PatrimonioDto> buscarInserviveisParaAvaliacao(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    List<PatrimonioDto> buscarInserviveisParaRequisicao(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    List<PatrimonioDto> buscarPatrimoniosParaReaproveitamento(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Lookup by id that returns the DTO form rather than the entity.
     */
    RegistroDto buscarRegistroPorId(Long id) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * Two rp overloads: this one also takes a patrimoniado flag and returns a DTO, the next one
     * has no flag and returns the Registro entity itself; both need the origem.
     */
    RegistroDto buscarRegistroPorRp(String rp, Boolean patrimoniado, String origem) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    Registro buscarRegistroPorRp(String rp, String origem) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Takes a TermoBaixaDto alongside the filter, so the baixa term being built is passed in with
     * the search.
     */
    List<PatrimonioDto> buscarPatrimoniosParaBaixa(TermoBaixaDto termoBaixaDto, RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	SequencialDto buscarSequencialPorId(Long id) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * The visualizacao and detalhado flags let one id lookup serve different views; the Patrimonio
     * pair below has the same shape.
     */
    SequencialDto buscarSequencialPorIDForView(Long id, boolean visualizacao, boolean detalhado) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
    PatrimonioDto buscarPatrimonioPorID(Long id) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    PatrimonioDto buscarPatrimonioPorIDForView(Long id, boolean visualizacao, boolean detalhado) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	List<RegistroDto> buscarReceber(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Internal and external movement searches each take only the filter; external movement is
	 * split by purpose into separate methods for manutencao/reparo and reaproveitamento.
	 */
	List<RegistroDto> buscarBensMovimentacaoInterna(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    List<RegistroDto> buscarBensMovimentacaoExterna(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    List<RegistroDto> buscarBensMovimentacaoExternaParaManutencaoReparo(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    
    List<RegistroDto> buscarBensMovimentacaoRetorno(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    List<RegistroDto> buscarBensParaRetornoDaManutencaoReparo(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * Lists its exceptions in a different order from its neighbours, which makes no difference in
     * Java.
     */
    List<RegistroDto> buscarBensMovimentacaoExternaPorReaproveitamento(RegistroBuscasDto buscasDto) throws NegocioException, PassaportInvalidoException, SistemaException, InternalException;
	
    /**
     * Return searches are likewise split into separate methods: movement return, return from
     * manutencao/reparo, recebimento of a return, and return of an internal emprestimo.
     */
    List<RegistroDto> buscarBensParaRecebimentoDeRetorno(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    List<RegistroDto> buscarBensParaRetornoEmprestimoInterno(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	List<RegistroDto> buscarBensParaDoacao(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Returns PatrimonioDto, unlike buscarBensParaDoacao above, which returns RegistroDto.
	 */
	List<PatrimonioDto> buscarBensParaIncorporacao(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Unlike the Sequencial overload below, this one also declares NegocioUncheckedException; here
	 * the user parameter is named usuarioSessao, whereas cadastrar and alterar call it usuario.
	 */
	void excluir(Patrimonio patrimonio, UsuarioSispat usuarioSessao) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	void excluir(Sequencial sequencial, UsuarioSispat usuarioSessao) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * The rp is carried inside the search filter rather than passed as a separate argument.
	 */
	FichaCadastralDto buscarFichaCadastralPorRP(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    List<RegistroDto> buscarPorUnidadeLocalizacao(RegistroBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Returns the finished document as a byte array and declares JasperReports, JDBC and I/O
     * exceptions alongside the business ones, so callers must handle failures in building the
     * report too; it is the only method here that takes a RegistroViewBuscasDto.
     */
    byte[] gerarTermoDeResposabilidade(RegistroViewBuscasDto buscasDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException, JRException, SQLException, IOException;
}
