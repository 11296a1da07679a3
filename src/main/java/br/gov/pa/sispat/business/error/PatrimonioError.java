/*
 * Lists the errors raised while registering, searching and working over ranges of patrimony items,
 * each with a code and a message template. Some templates hold a "<>" marker that
 * comporMensagemRepalce fills for the current thread through a ThreadLocal. obterMensagemErro
 * prefers that filled text over the template. Three interval messages embed limits read from
 * ConfiguracoesCDU when the enum is first initialised.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum PatrimonioError implements IReturnError {

	BEM_NULL(1, "Informe o Bem."),
	NUMERO_REGISTRO_NULL(2, "Informe o Número de Registro."), 
	NUMEROS_REGISTROS_JA_EXISTEM(3, "Os patrimônios <>  já foram cadastrados."),
	NUMERO_REGISTRO_JA_EXISTE(4, "O patrimônio <> já foi cadastrado."),
	NUMERO_REGISTRO_NAO_EXISTE(4, "O patrimônio <> não foi encontrado."),
	NUMERO_REGISTRO_INVALIDO_GRANDE(5, "Número de R.P. não é válido. Informe até 11 caracteres."), 
	NUMERO_REGISTRO_INVALIDO_PREFIXO_CESSAO(6, "Os caracteres CES indicão um bem de cessão de uso. Não podem formar um número de R.P. válido."), 
	NUMERO_REGISTRO_INVALIDO_PREFIXO_LOCACAO(7, "Os caracteres LOC indicão um bem de locação. Não podem formar um número de R.P. válido."),
	NUMERO_REGISTRO_INVALIDO_PREFIXO_EMPRESTIMO(8, "Os caracteres EMP indicão um bem emprestado. Não podem formar um número de R.P. válido."),
	UNIDADELOCALIZACAO_NULL(9, "Informe a Unidade de Localização."),
	ENTIDADE_ADMIN_NULL(10, "Informe o órgão."), 
	USUARIO_NULO(11,"O usuário não foi informado."),
	USUARIO_NAO_AGENTE(12, "O usuário não é agente responsável."),
	REGISTRO_USURIO_CADASTRO_NULO(14, "O usuário de cadastro está nulo."),

	INTERVALO_NULO(16, "Informe o início e o fim do intervalo de RPs."),
	INTERVALO_INVALIDO(17, "Informe um intervalo de RPs válido."),
	/**
	 * The limit is concatenated once, during enum class initialisation, so a later change in
	 * ConfiguracoesCDU does not reach this text. An exception from getInstance here would fail
	 * initialisation of the whole enum.
	 */
	INTERVALO_INVALIDO_EXCEDE_CADASTRO(18, "Informe um intervalo de até "+ConfiguracoesCDU.getInstance().getLimiteIntervaloCadastro()+" elementos."),
	INTERVALO_INVALIDO_EXCEDE_ALTERACAO(19, "Informe um intervalo de até "+ConfiguracoesCDU.getInstance().getLimiteIntervaloAlteracao()+" elementos."),
	INTERVALO_INVALIDO_EXCEDE_EXCLUSAO(20, "Informe um intervalo de até "+ConfiguracoesCDU.getInstance().getLimiteIntervaloExclusao()+" elementos."),
	INTERVALO_INVALIDO_NENHUM_ITEM_ENCONTRADO(21, "Os RPs do intervalo não foram localizados."),
	INTERVALO_INVALIDO_ALGUM_ITEM_ENCONTRADO(22, "Alguns RPs do intervalo não foram localizados."),
	RP_NAO_NUMERICO_PARA_INTERVALO(23, "Para intervalos, os RPs devem ser numéricos."),	

	TIPO_IDENTIFICACAO_NULL(25, "Informe o tipo de identificação do patrimônio."), 
	PARAMENTROS_PESQUISA_NULL(26,"È necessário informar parâmetro de pesquisa."),
	PARAMETROS_PESQUISA_VAZIO(30,"Informe parâmetros de pesquisa."),;
	
	private int codigo;
	private String mensagemErro;
	/**
	 * Each constant owns its own ThreadLocal, so text composed on one thread is invisible to
	 * others. It stays on that thread until the next compose or a setMensagemErro call made there.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();

	private PatrimonioError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		String composta = mensagemComposta.get();
		// Falls back to the shared template when nothing was composed on this thread. If a thread
		// composed earlier and never cleared it, later reads on that thread still return that
		// earlier text.
		return composta != null ? composta : mensagemErro;
	}

	/**
	 * Replaces the template for every thread, since each enum constant is a single shared
	 * instance. The remove call clears only the calling thread's composed text.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
		mensagemComposta.remove();
	}
	
	/**
	 * This keeps the filled text for the current thread and returns the same constant. The
	 * template is kept, so the next caller starts again from the unfilled template.
	 */
	public PatrimonioError comporMensagemRepalce(String msg){
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
	}	
	
	public int obterCodigo() {
		return codigo;
	}

	public String obterLocalizacao() {
		return "00210056";
	}
}
