/*
 * Lists the errors for recording, receiving, changing and deleting a list of unserviceable assets
 * and its write-off term. Several templates carry a "<>" marker, which comporMensagemRepalce fills
 * and stores for the current thread. obterMensagemErro returns that filled text when the current
 * thread has one, and the template otherwise.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum RelacaoBensInserviveisError implements IReturnError {
	

	NUMERO_TERMO_NULL(1, "Informe o número do termo."),
	DATA_TERMO_NULL(2,"Informe a data do termo."),
	DATA_TERMO_INVALIDA(3, "Informe uma data do termo válida."),	
	DATA_RECEBIMENTO_INVALIDA(4,"Informe uma data de recebimento válida."),
	DATA_ATUALIZACAO_NULL(5,"Informe a data de atualiuzação."),
	TERMO_BAIXA_NULL(6,"Informe o termo de baixa."),
	
	
	TERMO_BAIXA_INCINERACAO(7,"O termo de baixa indica que os bens foram incinerados."),
	TERMO_BAIXA_JA_USADO(8,"Este termo de baixa já foi utilizado para uma alienação."),
	USUARIO_CADASTRO_NULL(9,"O usuário de cadastro não pode ser recuperado."),
	ENTIDADE_ADMIN_NULL(10,"O órgão de cadastro não pode ser recuperado."),
	RELACAO_JA_RECEBIDO(11,"A RBI já foi recebida."),
	
	
	RELACAO_JA_RECEBIDO_ALTERACA(12,"A RBI já foi recebida. Não pode ser modificada"),
	RELACAO_JA_RECEBIDO_EXCLUSAO(13,"A RBI já foi recebida. Não pode ser excluída"),	
	
	RELACAO_PATRIMONIOS_MOVIMENTADOS(14,"Não é possível remover o recebimento. Algun(s) patrimônio(s) foram alienados ou reaproveitados."),

	RELACAO_PATRIMONIOS_MOVIMENTADOS_ALTERACAO(15,"Não é possível alterar o recebimento. Algun(s) patrimônio(s) foram alienados ou reaproveitados."),
	
	TERMO_NAO_ENCONTRADO(16,"O termo de baixa não encontrado."),

	TERMO_NAO_PERTENCE(17,"O termo de baixa não pertence ao órgao <>"),

	
	PATRIMONIO_ENTIDADE_ADMIN_INVALIDO(18,"O patrimônio não está no órgão do usuário."),
	
	/**
	 * The marker stands where the message names patrimonies. Unless comporMensagemRepalce runs on
	 * this thread first, obterMensagemErro returns the text with the marker unfilled.
	 */
	PATRIMONIO_SEM_OCORRENCIA_INSERVIVEL(19,"Os patrimônios <> não têm ocorrências de inservibilidade. "),
	PATRIMONIO_NAO_BAIXADO(20,"Os patrimônios <> não estão baixados. "),
	PATRIMONIO_REGISTRO_DOACAO(21,"Os patrimônios <> têm registro de doação pendentes. "),
	PARAMETROS_PESQUISA_VAZIO(24,"Informe parâmetros de pesquisa."),
	
	;
	
	private String mensagemErro;
	/**
	 * One ThreadLocal per constant, and no method here removes it. Once composed on a thread, the
	 * text stays until the next compose on that same thread.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();
	private int codigo;

	private RelacaoBensInserviveisError(int codigo, String mensagemErro) {
		this.codigo= codigo;
		this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		String composta = mensagemComposta.get();
		return composta != null ? composta : mensagemErro;
	}
	
	/**
	 * This keeps the filled text for the current thread and returns the shared constant. The
	 * template is kept, so a later call starts again from the original template.
	 */
	public RelacaoBensInserviveisError comporMensagemRepalce(String msg){
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
	}
	
	public int obterCodigo() {
		return codigo;
	}

	@Override
	public String obterLocalizacao() {
		return "00210051";
	}
}
