/*
 * Error catalogue for auctions (leilões). It covers required fields, ordering rules between the
 * process, ordinance, official-gazette and auction dates, and state checks for auctions that are
 * being bid on, concluded or incomplete. obterMensagemErro returns a per-thread composed message
 * when comporMensagemRepalce has run on the current thread, and the declared text otherwise.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum LeilaoError implements IReturnError {

    HA_LEILAO_NAO_FINALIZADOS(1, "Existe um leilão ainda não finalizado. Não é possível incluir novo leilão."),
    LEILAO_NULL(2, "O leilão não foi localizado."),
    HORARIO_NULL(4, "Informe o horário. "),
    HORARIO_INVALIDO(4, "Informe um horário no seguinte formato: 23:10 "),
    LOCAL_NULL(5, "Informe o local. "),
    /**
     * Unlike the single-field constants, this one names the minimum needed to register an auction:
     * its number plus the process number and date.
     */
    MINIMO_NULL(6, "Para cadastrar o leilão informe pelo menos o número do leilão e o número e data do processo. "),
    NUMERO_PORTARIA_NULL(6, "Informe o número da portaria. "),
    NUMERO_LEILAO_NULL(7, "Informe o número do leilão. "),
    NUMERO_PROCESSO_NULL(8, "Informe o número do processo. "),
    NUMERO_DIARIO_LEILAO_NULL(9, "Informe o número diário do leilão. "),
    NUMERO_DIARIO_COMISSAO_NULL(10, "Informe o número diário da comissão. "),
    NUMERO_DIARIO_LISTA_MATERIAL_NULL(10, "Informe o número diário da lista de materiais. "),
    NUMERO_DIARIO_LISTA_VEICULOS_NULL(10, "Informe o número diário da lista de veículos. "),
    DATA_DIARIO_LEILAO_NULL(13, "Informe a data diário do leilão. "),
    DATA_DIARIO_COMISSAO_NULL(14, "Informe a data diário comissao. "),
    DATA_DIARIO_LISTA_MATERIAL_NULL(14, "Informe a data diário lista de materiais. "),
    DATA_DIARIO_LISTA_VEICULOS_NULL(14, "Informe a data diário lista de veículos. "),
    DATA_LEILAO_NULL(17, "Informe a data do leilão. "),
    DATA_PORTARIA_NULL(18, "Informe a data da portaria. "),
    DATA_PORTARIA_INVALIDA(18, "A data da portaria deve ser anterior a data de publicação do leilão nop diário oficial. "),
    DATA_PROCESSO_NULL(19, "Informe a data do processo. "),
    DATA_PROCESSO_INVALIDA(20, "A data do processo não pode ser maior que a data atual. "),
    /**
     * According to their messages, these constants enforce a date chain. The process date comes no
     * later than the committee ordinance, which comes no later than the committee gazette, then
     * the edital-notice gazette, then the auction. For example, days 1, 3, 5, 8 and 20 pass every
     * rule.
     */
    DATA_PORTARIA_INVALIDA_PROCESO(6, " A data da portaria da comissão não pode ser menor que a data do processo. "),
    DATA_PORTARIA_INVALIDA_COMISSAO(6, " A data da portaria da comissão não pode ser maior que a data do Diário Oficial da comissão. "),
    DATA_DIARIO_COMISSAO_INVALIDA(10, "A data do Diário Oficial da comissão não pode ser menor que a data do processo. "),
    DATA_LEILAO_INVALIDA(7, "A data do leilão não pode ser menor que a data do Diário Oficial do aviso do edital do leilão."),
    DATA_DIARIO_LEILAO_INVALIDA_COMISSAO(13, "A data do Diário Oficial do aviso do edital não pode ser menor que a data do Diário Oficial da comissão."),
    DATA_DIARIO_LISTA_MATERIAL_INVALIDA(14, "A data do Diário Oficial da lista de materiais não podem ser menor que a data do Diário Oficial do Aviso de Edital."),
    DATA_DIARIO_LISTA_VEICULOS_INVALIDA(14, "A data do Diário Oficial da lista de veículos não podem ser menor que a data do Diário Oficial do Aviso de Edital."),
    ENTIDADE_ADMINISTRATIVA_NULL(21, "Informe o órgão. "),
    LEILOEIRO_NAO_ENCONTRADO(23, "O leiloeiro não foi encontrado."),
    COMISSAO_LEILAO_NULL(24, "Informe a comissao de leilao. "),
    COMISSAO_SEM_PRESIDENTE(30, "A comissão de avaliação não possui um presidente."),
    /**
     * This is the only constant whose declared text contains the "<>" marker.
     * comporMensagemRepalce passes that text and the caller's value to SispatStringUtil to build
     * the composed message.
     */
    NUMERO_LEILAO_DUPLICADO(31, "Já existe um leilão com o número <> ."),
    DADOS_LEILAO_NAO_INFORMADOS(32, "Informe os dados do Leilão."),
    DADOS_COMISSAO_NAO_INFORMADOS(33, "Informe os dados da comissão."),
    DADOS_LEILOEIRO_NAO_INFORMADOS(34, "Informe os dados do leiloeiro."),
    DADOS_AVISO_EDITAL_NAO_INFORMADOS(34, "Informe os dados do aviso de edital."),
    DADOS_AVISO_EDITAL_NAO_INFORMADOS_LOTES(34, "Para informar os dados dos lotes é necessário informar os dados do aviso de edital."),
    /**
     * From here on, the constants describe the auction's state rather than one missing input. They
     * cover numbering before the data is complete, edits blocked by bidding or conclusion, and a
     * missing auctioneer, committee, president, date, place or time.
     */
    LEILAO_INCOMPLETO_NUMERAR(39, "Os leilões precisam ter todos os seus dados informados para serem numerados."),
    LEILAO_EM_ARREMATACAO_ALTERACAO(40, "O leilão está sendo arrematado. Não pode ser alterado."),
    LEILAO_SEM_LEILOEIRO(41, "O leilão não possui um leiloeiro."),
    LEILAO_SEM_COMISSAO_LEILAO(42, "O leilão não possui uma comissão."),
    LEILAO_SEM_PRESIDENTE_COMISSAO(43, "O leilão não possui um presidente de comissão."),
    LEILAO_SEM_DATA(44, "O leilão não possui data."),
    LEILAO_SEM_DATA_DIARIO(45, "O leilão não possui a data do diário oficial."),
    LEILAO_SEM_LOCAL(46, "O leilão não possui local definido."),
    LEILAO_SEM_HORARIO(47, "O leilão não possui horário definido."),
    LEILAO_CONCLUIDO_ALTERACAO(48, "Este Leilão está concluído. Não pode ser modificado"),
    LEILAO_NAO_CONCLUIDO_RELATORIO(49, "Este relatório está disponível somente para leilões concluídos.");

    /**
     * Nothing in this enum reassigns this field after the constructor, so each composition starts
     * from the declared wording rather than from an earlier result.
     */
    private String mensagemErro;
    /**
     * Each constant is a single shared instance, so the override is held per thread: a message
     * composed on one thread is not seen by another. The value stays null until
     * comporMensagemRepalce runs on that thread.
     */
    private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();
    private int codigo;

    LeilaoError(int codigo, String mensagemErro) {
        this.codigo = codigo;
        this.mensagemErro = mensagemErro;
    }

    @Override
    public String obterMensagemErro() {
        // Checks the current thread's composed text first and falls back to the declared message.
        // For example, after NUMERO_LEILAO_DUPLICADO.comporMensagemRepalce("12") on this thread,
        // this thread gets the composed text while other threads still get the text with "<>".
        String composta = mensagemComposta.get();
        return composta != null ? composta : mensagemErro;
    }

    @Override
    public int obterCodigo() {
        return this.codigo;
    }

    /**
     * Stores the composed message on this constant and returns the same constant, so the call can
     * be used wherever a LeilaoError is expected. Later calls to obterMensagemErro on the same
     * thread return the composed text instead of the declared one.
     */
    public LeilaoError comporMensagemRepalce(String msg) {
        mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
        return this;
    }

    @Override
    public String obterLocalizacao() {
        return "00210022";
    }
}
