/*
 * Validation and state errors for write-off terms (termo de baixa). Most accessors return what the
 * constructor stored, but a few messages carry a <> marker meant to be filled per case:
 * comporMensagemRepalce builds the filled text, stores it in a per-thread slot and returns the
 * constant, and obterMensagemErro then prefers that slot over the declared text. Callers therefore
 * compose first and read the message on the same thread.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum TermoBaixaError implements IReturnError {

	/**
	 * Leading spaces in some messages are part of the stored text and reach the user unchanged.
	 */
	DTTERMO_NULL(2, " Informe a data do Termo."), DTTERMO_INVALIDO_ATUAL(3, "A data do Termo deve ser maior que a atual."),
	DTTERMO_INVALIDO_OCORRENCIAS(4, "A data do Termo deve ser menor ou igual a data das ocorrências."),
	TITULAR_ENTIDADE_ADMIN_NULL(5, " Informe o titular do órgao."), BAIXASPATRIMONIO_NULL(6, " Informe o(s) patrimônios para a baixa."),
	ENTIDADE_ADMIN_NULL(9, "Informe o órgão."), NRO_PROCESSO_ADMINISTRATIVO_NULL(12, "Informe o número do processo administrativo."),
	LAUDO_AVALIACAO_NULL(13, "Informe o laudo de avaliação."), NRO_LAUDO_AVALIACAO_NULL(14, "Informe o número do laudo de avaliação."),
	NRO_LAUDO_AVALIACAO_INVALIDO(15, "Informe um número de laudo de avaliação válido."),
	TERMO_BAIXA_CONTEM_TERMO_INCINERACAO(16, "O termo não pode ser alterado. Contém um termo de inciração."),
	TERMO_BAIXA_CONTEM_RELACAO_INSERVIVEIS(17, "O termo não pode ser alterado. Contém um relacao de bens inserviveis."),
	TERMO_BAIXA_SEM_BAIXAS(18, "O termo não contém baixas de patrimônio."),
	PATRIMONIO_SEM_OCORRENCIA(19, "Os patrimônios precisam ter uma ocorrência registrada."),
	OCORRENCIA_BAIXA_INSERVIVEL_INVALIDA(20, "A baixa por Inservibilidade exige ocorrência de inservibilidade."),
	OCORRENCIA_BAIXA_INSERVIVEL_NAO_RECOLHIDO(21, "A baixa por Inservibilidade exige que os patrimônios estejam recolhidos."),
	OCORRENCIA_BAIXA_EXTRAVIO_INVALIDA(22, "A baixa por extravio exige ocorrência de extravio."),
	OCORRENCIA_BAIXA_ACIDENTE_INVALIDA(23, "A baixa por acidente exige ocorrência de acidente."),
	OCORRENCIA_BAIXA_SINISTRO_INVALIDA(24, "A baixa por sinistro exige ocorrência de sinistro."),
	OCORRENCIA_BAIXA_TRANSFERENCIA_NAO_RECOLHIDO(26, "A baixa por transferência exige que os patrimônios estejam recolhidos."),
	OCORRENCIA_REMOVIDA(27, "A ocorrência do bem já foi removida ou atendida."),
	/**
	 * Messages holding <>, like this one and the next, are the ones meant to go through
	 * comporMensagemRepalce before being shown.
	 */
	PATRIMONIO_NAO_AVALIADO(27, "O Patrimônio <> não foi avaliado. "),
	PATRIMONIO_REQUISITADO_NAO_AUTORIZADO(28, "O Patrimônio <> está no banco de bens e possui uma requisição não autorizada. "),
	PATRIMONIO_BANCO_BENS(29, "Algum patrimônio está no banco de bens."),
	PATRIMONIOS_BANCO_BENS_REQUISITADO(30, "Alguns patrimônios possui requisição no banco de bens."),
	PATRIMONIO_NAO_ENCONTRADO(31, "O patrimônio não foi encontrado."),
	PATRIMONIO_NAO_CONSTA_LAUDO(32, "O patrimônio não foi encontrado."),
	PROBLEMA_RECUPERACAO_LISTA_PATRIMONIOS(33, "Ocorreu um problema na recuperação " + "do patrimônios envolvidos."),
	NENHUM_PATRIMONIO_SELECIONADO(34, "Nenhum patrimônio foi selecionado para a baixa."),
	TERMO_NAO_ALTERAVEL(35, "O termo de baixa já foi utilizado. Não pode ser alterado."),
	PARAMETROS_PESQUISA_VAZIO(30, "Informe parâmetros de pesquisa."),
	TERMO_BAIXA_NAO_ENCONTRADO(31, "O termo de baixa não foi localizado.");

	private int codigo;
	private String mensagemErro;
	/**
	 * One ThreadLocal per constant, so concurrent threads composing the same constant keep
	 * separate texts; a thread that never composed gets null and falls back to mensagemErro.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();

	@Override
	public String obterMensagemErro() {
		String composta = mensagemComposta.get();
		// Once set, the composed text is returned on every later read from that thread until
		// another compose call replaces it.
		return composta != null ? composta : mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return codigo;
	}

	private TermoBaixaError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	/**
	 * Composes this constant's message for the current thread and returns the constant itself, not
	 * a copy. Enum constants are single shared instances, so the composed text is kept per thread
	 * and the declared one stays for other requests.
	 */
	public TermoBaixaError comporMensagemRepalce(String msg) {
		// Substitution always starts from the declared mensagemErro, not from a previously
		// composed text, so repeated calls do not stack; the stored result is whatever
		// SispatStringUtil returns for the pair.
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
	}

	@Override
	public String obterLocalizacao() {
		return "00210041";
	}

}
