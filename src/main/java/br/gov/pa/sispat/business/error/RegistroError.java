/*
 * Lists the errors raised while validating and searching asset registrations and their intervals.
 * Templates containing "<>" are filled per thread by comporMensagemReplace and kept in a
 * ThreadLocal. getMensagemErro and obterMensagemErro both return that filled text when present,
 * and the raw template otherwise. setMensagemErro replaces the template for everyone and discards
 * the caller's composed text.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum RegistroError implements IReturnError {

	NUMERO_REGISTRO_NULL(2, "Informe o Número de Registro."),
	ENTIDADE_ADMIN_NULL(6, "Informe o Órgão."),
	SEQUENCIA_NULL(11, "Informe o Sequencia do registro."),
	UNIDADE_LOCALIZACAO_NULL(12, "Informe a Unidade de Localização."),
	SEM_PARAMETRO_DE_PESQUISA(15, "Necessário informa parâmetro de pesquisa."),
	NENHUM_PARAMETRO_DE_BUSCA_INFORMADO(16,"Nunhum paramentro de busca foi informado."),
	PATRIMONIO_NULO(17,"O patrimônio não foi informado."),
	PATRIMONIO_NAO_ENCONTRADO(18,"O patrimônio não foi encontrado."),
	UNIDADE_NAO_SELECIONADA(24, "Unidade Localização Origem não selecionada."),
	STATUS_REGISTRO_NULO(25,"O Status do registro não foi definido."),
	INTERVALO_INVALIDO(26,"Intervalo inicial ou final inválido. Utilize apenas números, ex: 0123456789."),
	/**
	 * One of the templates with a "<>" marker. Without a prior comporMensagemReplace on the same
	 * thread, both getters return it with the marker unfilled.
	 */
	O_SISTEMA_VERIFICOU_DIVERGENCIA_NO_RETORNO_AO_INTERVALO_SOLICITADO(27,"O sistema verificou divergencia no retorno ao intervalo solicitado:<> "),

	REGISTROS_DIFERE_DOS_OUTROS_REGISTROS(28, "Registro (rp: <> ) não pertence ao mesmo grupo de material dos outros registros.  "),
	INTERVALO_SEM_RETORNO(30, "Patrimônio(s) não pode ser utilizado para essa movimentação."),
	UNIDADE_LOCALIZACAO_NAO_PREENCHIDA(31, "Unidade Localização de Origem não selecionada."),
	REGISTRO_EXCLUSAO_INVALIDA(32, "Não é permitido excluir um bem já movimentado. "),
	INFORME_UNIDADE_LOCALIZACAO(33, "Informe a undiade de localização."),
	PATRIMONIO_INICAL_PRECISAR_SER_PREENCHIDO(34, "Valor do patrimônio inicial precisa ser informado."),
	VALOR_INICIAL_DO_INTERVALO_MAIOR_QUE_FINAL(35, "Por favor informe valor inicial de patrimonio menor que final."),;
	
	private String mensagemErro;
	/**
	 * Declared per constant, so composition on one thread does not leak to other threads. It is
	 * cleared only by setMensagemErro on that thread; otherwise a later read there returns the
	 * last composed text.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();
	
	private int codigo;

	private RegistroError(int codigo, String mensagemErro) {
		this.codigo= codigo;
		this.mensagemErro = mensagemErro;
	}

	/**
	 * Same lookup as obterMensagemErro: the thread's composed text if any, else the template.
	 */
	public String getMensagemErro() {
		String composta = mensagemComposta.get();
		return composta != null ? composta : mensagemErro;
	}
	
	/**
	 * This composes the template for the current thread and returns the constant for chaining. A
	 * second call works on the original template again.
	 */
	public RegistroError comporMensagemReplace(String msg){
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
	}

	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
		mensagemComposta.remove();
	}

	public int obterCodigo() {
		return codigo;
	}

	public String obterMensagemErro() {
		String composta = mensagemComposta.get();
		return composta != null ? composta : mensagemErro;
	}
	
	
	public String obterLocalizacao() {
		return "00210056";
	}
}
