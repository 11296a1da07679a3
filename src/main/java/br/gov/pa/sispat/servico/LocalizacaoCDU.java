package br.gov.pa.sispat.servico;

/**
 *
 * Classe que contem as de localização de todas as operações do sistema.
 *
 * A sigla CDU significa Casos de Uso (Interfaces)
 *
 * Precisão maior das permissões, por tela, de acesso dos usuários do sistema.
 *
 *
 */
public final class LocalizacaoCDU {

    // Sigla do SISPAT
    public static final String SISPAT = "0021";
    //Localização padrão caso nenhuma outra seja informada.
    public static final String CDU_GENERICO = LocalizacaoCDU.SISPAT + "0001" + "00001";
    //########## Segurança do sistema SISPAT ##########//
    
    public static final String FUNC_SEGURANCA = LocalizacaoCDU.SISPAT + "0001";
    /**
     * Every screen code here is built the same way. It is the four-character system prefix, then a
     * four-character function segment, then a five-character screen suffix, 13 characters in all.
     * This one is "0021" + "0001" + "00001" = "0021000100001". Every operand is a constant, so
     * Java fixes each value at compile time and copies it into the classes that read it. After
     * changing any segment, recompile every class that uses these fields, or they keep the old
     * text.
     */
    public static final String CDU_SEGURANCA = FUNC_SEGURANCA + "00001";
    //########## Manter Controle de Tipo de Convenio (Autarquias) ##########//
    //Codigo geral das funçoes de controle de tipo de convenio no sistema
    public static final String FUNC_MANTER_TIPO_CONVENIO = LocalizacaoCDU.SISPAT + "0002";
    //Cadastro de tipos de convenios (Autarquias)
    public static final String CDU_MANTER_TIPO_CONVENIO_CADASTRO = FUNC_MANTER_TIPO_CONVENIO + "00001";
    //Alteração de tipos de convenios (Autarquias)
    public static final String CDU_MANTER_TIPO_CONVENIO_ALTERACAO = FUNC_MANTER_TIPO_CONVENIO + "00002";
    //Exclusão de tipos de convenios (Autarquias)
    public static final String CDU_MANTER_TIPO_CONVENIO_EXCLUSAO = FUNC_MANTER_TIPO_CONVENIO + "00003";
    //Pesquisar tipos de convenios (Autarquias)
    public static final String CDU_MANTER_TIPO_CONVENIO_PESQUISA = FUNC_MANTER_TIPO_CONVENIO + "00004";
    //Ativação e Desativação de tipos de convenios (Autarquias)
    public static final String CDU_MANTER_TIPO_CONVENIO_ATIVACAO_DESATIVACAO = FUNC_MANTER_TIPO_CONVENIO + "00005";
    //########## Manter Controle da Unidades de Localização ##########//
    //Codigo geral das funçoes de controle de unidades de localização
    public static final String FUNC_MANTER_UNIDADE_LOCALIZACAO = LocalizacaoCDU.SISPAT + "0010";
    //Cadastrar Unidade de localização
    public static final String CDU_MANTER_UNIDADE_LOCALIZACAO_CADASTRO = FUNC_MANTER_UNIDADE_LOCALIZACAO + "00001";
    //Alteração de Unidade de Localização
    public static final String CDU_MANTER_UNIDADE_LOCALIZACAO_ALTERACAO = FUNC_MANTER_UNIDADE_LOCALIZACAO + "00002";
    //Exclusão de Unidade de Localização
    public static final String CDU_MANTER_UNIDADE_LOCALIZACAO_EXCLUSAO = FUNC_MANTER_UNIDADE_LOCALIZACAO + "00003";
    //Pesquisar,Detalhar Unidade de Localização
    public static final String CDU_MANTER_UNIDADE_LOCALIZACAO_PESQUISA = FUNC_MANTER_UNIDADE_LOCALIZACAO + "00004";
    //Vincular agente a Unidade de localização
    public static final String CDU_MANTER_UNIDADE_LOCALIZACAO_VINCULAR_AGENTE = FUNC_MANTER_UNIDADE_LOCALIZACAO + "00005";
    //########## Manter Historico de Unidade Localização ##########//
    public static final String FUNC_MANTER_HISTORICO_UNIDADE_LOCALIZACAO = LocalizacaoCDU.SISPAT + "0009";
    /**
     * This is the only screen code of this function: "0021" + "0009" + "00001" = "0021000900001".
     * The suffix is text, not a number, so it must stay zero-padded to five characters. Writing
     * "1" in place of "00001" would give a different, 9-character code.
     */
    public static final String CDU_MANTER_HISTORICO_UNIDADE_LOCALIZACAO_PESQUISA = FUNC_MANTER_HISTORICO_UNIDADE_LOCALIZACAO + "00001";
    //########## Manter Controle de Orgãos, Vinculada e Convenidos (Unidades Externas) ##########//
    //Codigo geral das funçoes de controle de unidades externas
    public static final String FUNC_MANTER_UNIDADES_EXTERNAS = LocalizacaoCDU.SISPAT + "0011";
    //Cadastrar unidades externas
    public static final String CDU_MANTER_UNIDADES_EXTERNAS_CADASTRO = FUNC_MANTER_UNIDADES_EXTERNAS + "00001";
    //Alterar unidades externas
    public static final String CDU_MANTER_UNIDADES_EXTERNAS_ALTERACAO = FUNC_MANTER_UNIDADES_EXTERNAS + "00002";
    //Pesquisar unidades externas
    public static final String CDU_MANTER_UNIDADES_EXTERNAS_PESQUISA = FUNC_MANTER_UNIDADES_EXTERNAS + "00003";
    //Vincular agente externo a Unidade Externa de localização (Orgãos Vinculados e Convenidos).
    public static final String CDU_MANTER_UNIDADES_EXTERNAS_NOVO_VINCULO = FUNC_MANTER_UNIDADES_EXTERNAS + "00004";
    //Visualizar os agentes vinculdados à Unidade Externa de localização (Orgãos Vinculados e Convenidos).
    public static final String CDU_MANTER_UNIDADES_EXTERNAS_VISUALIZAR_VINCULO = FUNC_MANTER_UNIDADES_EXTERNAS + "00005";
    //########## Manter Controle de Entidade Administrativa ##########//
    //Código geral das funções de controle de entidade administrativa
    public static final String FUNC_MANTER_ENTIDADE_ADMINISTRATIVA = LocalizacaoCDU.SISPAT + "0008";
    //Cadastrar entidade administrativa
    public static final String CDU_MANTER_ENTIDADE_ADMINISTRATIVA_CADASTRO = FUNC_MANTER_ENTIDADE_ADMINISTRATIVA + "00001";
    //Alterar entidade administrativa
    public static final String CDU_MANTER_ENTIDADE_ADMINISTRATIVA_ALTERACAO = FUNC_MANTER_ENTIDADE_ADMINISTRATIVA + "00002";
    //Excluir entidade administrativa
    public static final String CDU_MANTER_ENTIDADE_ADMINISTRATIVA_EXCLUSAO = FUNC_MANTER_ENTIDADE_ADMINISTRATIVA + "00003";
    //Pesquisar entidade administrativa
    public static final String CDU_MANTER_ENTIDADE_ADMINISTRATIVA_PESQUISA = FUNC_MANTER_ENTIDADE_ADMINISTRATIVA + "00004";
    //########## Manter Controle de Usuarios SISPAT ##########//
    //Codigo geral das funçoes de controle de usuários do sistema SISPAT
    public static final String FUNC_MANTER_USUARIO_SISPAT = LocalizacaoCDU.SISPAT + "0007";
    //Cadastrar usuário SISPAT e lotacionar entidades administrativas
    public static final String CDU_MANTER_USUARIO_SISPAT_CADASTRO = FUNC_MANTER_USUARIO_SISPAT + "00001";
    //Alteração de usuário SISPAT
    public static final String CDU_MANTER_USUARIO_SISPAT_ALTERACAO = FUNC_MANTER_USUARIO_SISPAT + "00002";
    //Exclusão de usuário SISPAT
    public static final String CDU_MANTER_USUARIO_SISPAT_EXCLUSAO = FUNC_MANTER_USUARIO_SISPAT + "00003";
    //Pesquisar e detalhar usuário SISPAT
    public static final String CDU_MANTER_USUARIO_SISPAT_PESQUISA = FUNC_MANTER_USUARIO_SISPAT + "00004";
    //Cadastrar usuário Gestor
    public static final String CDU_MANTER_USUARIO_SISPAT_CADASTRO_GESTOR = FUNC_MANTER_USUARIO_SISPAT + "00005";
    //########## Manter Taxa de Depreciação Bens Móveis ##########//
    //Codigo geral das funçoes de controle de taxa de depreciação de bens moveis
    public static final String FUNC_MANTER_TAXA_DEPRECIACAO_BENS_MOVEIS = LocalizacaoCDU.SISPAT + "0064";
    //Alterar taxa de depreciação
    public static final String CDU_MANTER_TAXA_DEPRECIACAO_BENS_MOVEIS_ALTERACAO = FUNC_MANTER_TAXA_DEPRECIACAO_BENS_MOVEIS + "00001";
    //Pesquisar, detalhar taxa de depreciação
    public static final String CDU_MANTER_TAXA_DEPRECIACAO_BENS_MOVEIS_PESQUISA = FUNC_MANTER_TAXA_DEPRECIACAO_BENS_MOVEIS + "00002";
    //########## Manter Controle de Moedas ##########//
    //Codigo geral das funçoes de controle de moedas do sistema SISPAT
    public static final String FUNC_MANTER_MOEDA = LocalizacaoCDU.SISPAT + "0001";
    //Cadastro de moeda
    public static final String CDU_MANTER_MOEDA_CADASTRO = FUNC_MANTER_MOEDA + "00001";
    //Alteração de moeda
    public static final String CDU_MANTER_MOEDA_ALTERACAO = FUNC_MANTER_MOEDA + "00002";
    //Exclusão de moeda
    public static final String CDU_MANTER_MOEDA_EXCLUSAO = FUNC_MANTER_MOEDA + "00003";
    //Pesquisar moeda
    public static final String CDU_MANTER_MOEDA_PESQUISA = FUNC_MANTER_MOEDA + "00004";
    //########## Manter Controle de Leiloeiros ##########//
    //Codigo geral das funçoes de controle de leiloeiros do sistema SISPAT
    public static final String FUNC_MANTER_LEILOEIRO = LocalizacaoCDU.SISPAT + "0004";
    //Cadastrar leiloeiros
    public static final String CDU_MANTER_LEILOEIRO_CADASTRO = FUNC_MANTER_LEILOEIRO + "00001";
    //Alterar leiloeiros
    public static final String CDU_MANTER_LEILOEIRO_ALTERACAO = FUNC_MANTER_LEILOEIRO + "00002";
    //Excluir leiloeiros
    public static final String CDU_MANTER_LEILOEIRO_EXCLUSAO = FUNC_MANTER_LEILOEIRO + "00003";
    //Pesquisar, detalhar leiloeiros
    public static final String CDU_MANTER_LEILOEIRO_PESQUISA = FUNC_MANTER_LEILOEIRO + "00004";
    //########## Manter Controle de Arrematantes ##########//
    //Codigo geral das funçoes de controle de arrematantes do sistema SISPAT
    public static final String FUNC_MANTER_ARREMATANTE = LocalizacaoCDU.SISPAT + "0003";
    //Cadastrar arrematantes
    public static final String CDU_MANTER_ARREMATANTE_CADASTRO = FUNC_MANTER_ARREMATANTE + "00001";
    //Alterar arrematantes
    public static final String CDU_MANTER_ARREMATANTE_ALTERACAO = FUNC_MANTER_ARREMATANTE + "00002";
    //Excluir arrematantes
    public static final String CDU_MANTER_ARREMATANTE_EXCLUSAO = FUNC_MANTER_ARREMATANTE + "00003";
    //Pesquisar, detalhar arrematantes
    public static final String CDU_MANTER_ARREMATANTE_PESQUISA = FUNC_MANTER_ARREMATANTE + "00004";
    //########## Manter Controle da Tabela de Depreciação do SISPAT ##########//
    //Codigo geral das funçoes da tabela de depreciação do SISPAT
    public static final String FUNC_MANTER_REGISTRO = LocalizacaoCDU.SISPAT + "0056";
    //Cadastrar tabela de depreciação do SISPAT
    public static final String CDU_MANTER_REGISTRO_CADASTRO = FUNC_MANTER_REGISTRO + "00001";
    //Cadastrar via alienação
    public static final String CDU_MANTER_REGISTRO_CADASTRO_ALIENACAO = FUNC_MANTER_REGISTRO + "00005";
    //Alterar Registro pré-definido
    public static final String CDU_MANTER_REGISTRO_ALTERACAO = FUNC_MANTER_REGISTRO + "00002";
    //Excluir Registro pré-definido
    public static final String CDU_MANTER_REGISTRO_EXCLUSAO = FUNC_MANTER_REGISTRO + "00003";
    //Pesquisar, detalhar Registro pré-definido
    public static final String CDU_MANTER_REGISTRO_PESQUISA = FUNC_MANTER_REGISTRO + "00004";
    //########## Pesquisar Registro Operacional ##########//
    //Codigo geral das funçoes de pesquisar Registro operacional
    public static final String FUNC_PESQUISAR_REGISTRO_OPERACIONAL = LocalizacaoCDU.SISPAT + "0057";
    //Visualizar Registro operacional
    public static final String CDU_PESQUISAR_REGISTRO_OPERACIONAL_VISUALIZAR = FUNC_PESQUISAR_REGISTRO_OPERACIONAL + "00001";
    //Visualizar Ocorrencias do Registro operacional
    public static final String CDU_PESQUISAR_REGISTRO_OPERACIONAL_VISUALIZAR_OCORRENCIAS = FUNC_PESQUISAR_REGISTRO_OPERACIONAL + "00002";
    //Visualizar Movimentações do Registro operacional
    public static final String CDU_PESQUISAR_REGISTRO_OPERACIONAL_VISUALIZAR_MOVIMENTACOES = FUNC_PESQUISAR_REGISTRO_OPERACIONAL + "00003";
    //Pesquisar Registro operacional
    public static final String CDU_PESQUISAR_REGISTRO_OPERACIONAL_PESQUISAR = FUNC_PESQUISAR_REGISTRO_OPERACIONAL + "00004";
    //########## Pesquisar Registro Agente ##########//
    //Codigo geral das funçoes de pesquisar Registro Agente
    public static final String FUNC_PESQUISAR_REGISTRO_AGENTE = LocalizacaoCDU.SISPAT + "0058";
    //Visualizar Registro Agente
    public static final String CDU_PESQUISAR_REGISTRO_AGENTE_VISUALIZAR = FUNC_PESQUISAR_REGISTRO_AGENTE + "00001";
    //Visualizar Ocorrencias do Registro Agente
    public static final String CDU_PESQUISAR_REGISTRO_AGENTE_VISUALIZAR_OCORRENCIAS = FUNC_PESQUISAR_REGISTRO_AGENTE + "00001";
    //Visualizar Movimentações do Registro Agente
    public static final String CDU_PESQUISAR_REGISTRO_AGENTE_VISUALIZAR_MOVIMENTACOES = FUNC_PESQUISAR_REGISTRO_AGENTE + "00001";
    //Pesquisar Registro Agente
    public static final String CDU_PESQUISAR_REGISTRO_AGENTE_PESQUISAR = FUNC_PESQUISAR_REGISTRO_AGENTE + "00001";

    //########## Pesquisar Registro Gestor ##########//
    //Codigo geral das funçoes de pesquisar Registro Gestor
    public static final String FUNC_PESQUISAR_REGISTRO_GESTOR = LocalizacaoCDU.SISPAT + "0059";
    //Visualizar Registro Gestor
    public static final String CDU_PESQUISAR_REGISTRO_GESTOR_VISUALIZAR = FUNC_PESQUISAR_REGISTRO_GESTOR + "00001";
    //Visualizar Ocorrencias do Registro Gestor
    public static final String CDU_PESQUISAR_REGISTRO_GESTOR_VISUALIZAR_OCORRENCIAS = FUNC_PESQUISAR_REGISTRO_GESTOR + "00002";
    //Visualizar Movimentações do Registro Gestor
    public static final String CDU_PESQUISAR_REGISTRO_GESTOR_VISUALIZAR_MOVIMENTACOES = FUNC_PESQUISAR_REGISTRO_GESTOR + "00003";
    //Pesquisar Registro Gestor
    public static final String CDU_PESQUISAR_REGISTRO_GESTOR_PESQUISAR = FUNC_PESQUISAR_REGISTRO_GESTOR + "00001";
    //########## Manter Controle de Compras ##########//
    //Codigo geral das funçoes de controle de compras de material
    public static final String FUNC_MANTER_COMPRA = LocalizacaoCDU.SISPAT + "0014";
    //Cadastrar compras de material, com recebimentos
    public static final String CDU_MANTER_COMPRA_CADASTRO_COM_RECEBIMENTO = FUNC_MANTER_COMPRA + "00001";
    //Cadastrar compras de material, sem recebimentos
    public static final String CDU_MANTER_COMPRA_CADASTRO_SEM_RECEBIMENTO = FUNC_MANTER_COMPRA + "00002";
    //Cadastrar intervalo de compras de material
    public static final String CDU_MANTER_COMPRA_CADASTRO_INTERVALO = FUNC_MANTER_COMPRA + "00008";
    //Alteração do intervalo para uma compra
    public static final String CDU_MANTER_COMPRA_ALTERACAO_INTERVALO = FUNC_MANTER_COMPRA + "00003";
    //Alterar compras de material
    public static final String CDU_MANTER_COMPRA_ALTERACAO = FUNC_MANTER_COMPRA + "00004";
    //Excluir compras de material
    public static final String CDU_MANTER_COMPRA_EXCLUSAO = FUNC_MANTER_COMPRA + "00005";
    //Exclusão do intervalo para uma compra
    public static final String CDU_MANTER_COMPRA_EXCLUSAO_INTERVALO = FUNC_MANTER_COMPRA + "00006";
    //Pesquisar, detalhar compras de material
    public static final String CDU_MANTER_COMPRA_PESQUISA = FUNC_MANTER_COMPRA + "00007";
    //########## Manter Recebimentos Provenientes da importação do sistema Simas ##########//
    //Codigo geral das funçoes de controle de recebimentos gerados no sistema Simas do materialInformação
    public static final String FUNC_MANTER_RECEBIMENTOS_SIMAS = LocalizacaoCDU.SISPAT + "0001";
    //Utilizar recebimentos do sistema Simas
    public static final String CDU_MANTER_RECEBIMENTOS_SIMAS_UTILIZAR = FUNC_MANTER_RECEBIMENTOS_SIMAS;
    //Pesquisar recebimentos do sistema Simas
    public static final String CDU_MANTER_RECEBIMENTOS_SIMAS_PESQUISA = FUNC_MANTER_RECEBIMENTOS_SIMAS;
    //########## Manter Controle de Bens Gerados na Producao Própria ##########//
    //Codigo geral das funçoes de controle de bens gerados na producao própria
    public static final String FUNC_MANTER_PRODUCAO_PROPRIA = LocalizacaoCDU.SISPAT + "0015";
    //Cadastrar bens gerados na producao própria
    public static final String CDU_MANTER_PRODUCAO_PROPRIA_CADASTRO = FUNC_MANTER_PRODUCAO_PROPRIA + "00001";
    //Alterar bens gerados na producao própria
    public static final String CDU_MANTER_PRODUCAO_PROPRIA_ALTERACAO = FUNC_MANTER_PRODUCAO_PROPRIA + "00002";
    //Excluir bens gerados na producao própria
    public static final String CDU_MANTER_PRODUCAO_PROPRIA_EXCLUSAO = FUNC_MANTER_PRODUCAO_PROPRIA + "00003";
    //Consultar bens gerados na producao própria
    public static final String CDU_MANTER_PRODUCAO_PROPRIA_PESQUISA = FUNC_MANTER_PRODUCAO_PROPRIA + "00004";
    //########## Manter Controle de Bens Locados ##########//
    //Codigo geral das funçoes de controle de locacao de bens
    public static final String FUNC_MANTER_LOCACAO = LocalizacaoCDU.SISPAT + "0016";
    //Cadastrar bens locados
    public static final String CDU_MANTER_LOCACAO_CADASTRO = FUNC_MANTER_LOCACAO + "00001";
    //Alterar bens locados
    public static final String CDU_MANTER_LOCACAO_ALTERACAO = FUNC_MANTER_LOCACAO + "00002";
    //Excluir bens locados
    public static final String CDU_MANTER_LOCACAO_EXCLUSAO = FUNC_MANTER_LOCACAO + "00003";
    //Pesquisar, detalhar bens locados
    public static final String CDU_MANTER_LOCACAO_PESQUISA = FUNC_MANTER_LOCACAO + "00004";
    //########## Manter Controle de Bens Recebidos por Doação ##########//
    //Codigo geral das funçoes de controle de doacao de bens
    public static final String FUNC_MANTER_DOACAO = LocalizacaoCDU.SISPAT + "0061";
    //Cadastrar bens recebidos por doacao
    public static final String CDU_MANTER_DOACAO_CADASTRO = FUNC_MANTER_DOACAO + "00001";
    //Alterar bens recebidos por doacao
    public static final String CDU_MANTER_DOACAO_ALTERACAO = FUNC_MANTER_DOACAO + "00002";
    //Excluir bens recebidos por doacao
    public static final String CDU_MANTER_DOACAO_EXCLUSAO = FUNC_MANTER_DOACAO + "00003";
    //Consultar bens recebidos por doacao
    public static final String CDU_MANTER_DOACAO_PESQUISA = FUNC_MANTER_DOACAO + "00004";
    //########## Manter Controle de Bens Recebidos por Cessão ##########//
    //Codigo geral das funçoes de controle de cessao de bens
    public static final String FUNC_MANTER_CESSAO = LocalizacaoCDU.SISPAT + "0062";
    //Cadastrar bens recebidos por cessão
    public static final String CDU_MANTER_CESSAO_CADASTRO = FUNC_MANTER_CESSAO + "00001";
    //Alterar bens recebidos por cessão
    public static final String CDU_MANTER_CESSAO_ALTERACAO = FUNC_MANTER_CESSAO + "00002";
    //Excluir bens recebidos por cessão
    public static final String CDU_MANTER_CESSAO_EXCLUSAO = FUNC_MANTER_CESSAO + "00003";
    //########## Incorporar Bens Recebidos Destinados ao Órgão ##########//
    //Codigo geral das funçoes de incorporar bens destinados ao orgao
    public static final String FUNC_INCORPORAR_DESTINADOS_ORGAO = LocalizacaoCDU.SISPAT + "0017";
    //Receber bens destinados a este orgao
    public static final String CDU_INCORPORAR_DESTINADOS_ORGAO_RECEBER = FUNC_INCORPORAR_DESTINADOS_ORGAO + "00001";
    //########## Receber Bens não Pertencentes ao Órgão ##########//
    //Codigo geral das funçoes de receber bens não pertencentes ao Órgão
    public static final String FUNC_RECEBER_NAO_PERTENCEM_ORGAO = LocalizacaoCDU.SISPAT + "0018";
    //Receber bens não pertencentes ao Órgão
    public static final String CDU_RECEBER_NAO_PERTENCEM_ORGAO_RECEBER = FUNC_RECEBER_NAO_PERTENCEM_ORGAO + "00001";
    //########## Manter Movimentacao Interna por Empréstimo ##########//
    //Codigo geral das funçoes de controle de movimentações internas
    public static final String FUNC_MANTER_MOVIMENTACAO_INTERNA = LocalizacaoCDU.SISPAT + "0049";
    public static final String CDU_MANTER_MOVIMENTACAO_INTERNA_CADASTRO = FUNC_MANTER_MOVIMENTACAO_INTERNA + "00001";
    public static final String CDU_MANTER_MOVIMENTACAO_INTERNA_CADASTRO_EMPRESTIMO = FUNC_MANTER_MOVIMENTACAO_INTERNA+"00001";
    /**
     * Suffixes in this group do not follow declaration order. Each code comes from its own
     * literal, so moving a line changes nothing, while editing a literal changes the code itself.
     * Recolhimento is "0021004900008".
     */
    public static final String CDU_MANTER_MOVIMENTACAO_INTERNA_CADASTRO_RECOLHIMENTO = FUNC_MANTER_MOVIMENTACAO_INTERNA + "00008";
    /**
     * Transferência takes "00006", giving "0021004900006".
     */
    public static final String CDU_MANTER_MOVIMENTACAO_INTERNA_CADASTRO_TRANSFERENCIA = FUNC_MANTER_MOVIMENTACAO_INTERNA + "00006";
    /**
     * Receiving uses "00009", the highest suffix in this group: "0021004900009".
     */
    public static final String CDU_MANTER_MOVIMENTACAO_INTERNA_RECEBER_EMPRESTIMO_TRANFERENCIA = FUNC_MANTER_MOVIMENTACAO_INTERNA + "00009";
    /**
     * Return uses "00007", giving "0021004900007".
     */
    public static final String CDU_MANTER_MOVIMENTACAO_INTERNA_RETORNO_EMPRESTIMO_TRANFERENCIA = FUNC_MANTER_MOVIMENTACAO_INTERNA + "00007";
    /**
     * Pesquisa, alteração and exclusão use "00004", "00002" and "00003" under function "0049".
     * Pesquisa, for example, is "0021004900004".
     */
    public static final String CDU_MANTER_MOVIMENTACAO_INTERNA_PESQUISA = FUNC_MANTER_MOVIMENTACAO_INTERNA + "00004";
    public static final String CDU_MANTER_MOVIMENTACAO_INTERNA_ALTERACAO = FUNC_MANTER_MOVIMENTACAO_INTERNA + "00002";
    public static final String CDU_MANTER_MOVIMENTACAO_INTERNA_EXCLUSAO = FUNC_MANTER_MOVIMENTACAO_INTERNA + "00003";
    //########## Manter Movimentacao Externa por Empréstimo,Cessao,Alienacao e Trasnferencia ##########//
    //Codigo geral das funçoes de controle de movimentações externas
    public static final String FUNC_MANTER_MOVIMENTACAO_EXTERNA = LocalizacaoCDU.SISPAT + "0048";
    /**
     * The first eight characters of each code equal FUNC_MANTER_MOVIMENTACAO_EXTERNA, so the
     * function code is a prefix of each of its screen codes. Cessão is "0021004800001", one
     * function segment below the internal movement group at "0049".
     */
    public static final String CDU_MANTER_MOVIMENTACAO_EXTERNA_CADASTRO_CESSAO = FUNC_MANTER_MOVIMENTACAO_EXTERNA + "00001";
    /**
     * Empréstimo, transferência and alienação take "00005" to "00007". Suffixes "00002" to "00004"
     * belong to the alteração, exclusão and pesquisa screens below.
     */
    public static final String CDU_MANTER_MOVIMENTACAO_EXTERNA_CADASTRO_EMPRESTIMO = FUNC_MANTER_MOVIMENTACAO_EXTERNA + "00005";
    public static final String CDU_MANTER_MOVIMENTACAO_EXTERNA_CADASTRO_TRANSFERENCIA = FUNC_MANTER_MOVIMENTACAO_EXTERNA + "00006";
    public static final String CDU_MANTER_MOVIMENTACAO_EXTERNA_CADASTRO_ALIENACAO = FUNC_MANTER_MOVIMENTACAO_EXTERNA + "00007";
    public static final String CDU_MANTER_MOVIMENTACAO_EXTERNA_PESQUISA = FUNC_MANTER_MOVIMENTACAO_EXTERNA + "00004";
    public static final String CDU_MANTER_MOVIMENTACAO_EXTERNA_ALTERACAO = FUNC_MANTER_MOVIMENTACAO_EXTERNA + "00002";
    public static final String CDU_MANTER_MOVIMENTACAO_EXTERNA_EXCLUSAO = FUNC_MANTER_MOVIMENTACAO_EXTERNA + "00003";
    //########## Manter Movimentacao de Bens para Manutenção/Reparo ##########//
    //Codigo geral das funcoes de controle de movimentações de bens para manutenção/Reparo
    public static final String FUNC_MANTER_MOVIMENTACAO_MANUTENCAOREPARO = LocalizacaoCDU.SISPAT + "0066";
    /**
     * The four movement screens take suffixes "00001" to "00004" in the order declared. Recolher
     * is "0021006600001".
     */
    public static final String CDU_MANTER_MOVIMENTACAO_MANUTENCAOREPARO_RECOLHER = FUNC_MANTER_MOVIMENTACAO_MANUTENCAOREPARO + "00001";
    public static final String CDU_MANTER_MOVIMENTACAO_MANUTENCAOREPARO_ENCAMINHAR_FORNECEDOR = FUNC_MANTER_MOVIMENTACAO_MANUTENCAOREPARO + "00002";
    public static final String CDU_MANTER_MOVIMENTACAO_MANUTENCAOREPARO_RECEBER_FORNECEDOR = FUNC_MANTER_MOVIMENTACAO_MANUTENCAOREPARO + "00003";
    public static final String CDU_MANTER_MOVIMENTACAO_MANUTENCAOREPARO_DEVOLVER_UNIDADE = FUNC_MANTER_MOVIMENTACAO_MANUTENCAOREPARO + "00004";
    /**
     * Pesquisa is declared before alterar and exclusão but carries the last suffix of the group,
     * giving "0021006600007". Alterar and exclusão hold "00005" and "00006".
     */
    public static final String CDU_MANTER_MOVIMENTACAO_MANUTENCAOREPARO_PESQUISA = FUNC_MANTER_MOVIMENTACAO_MANUTENCAOREPARO + "00007";
    public static final String CDU_MANTER_MOVIMENTACAO_MANUTENCAOREPARO_ALTERAR = FUNC_MANTER_MOVIMENTACAO_MANUTENCAOREPARO + "00005";
    public static final String CDU_MANTER_MOVIMENTACAO_MANUTENCAOREPARO_EXCLUSAO = FUNC_MANTER_MOVIMENTACAO_MANUTENCAOREPARO + "00006";
    //########## Requisicao de Bens Alienados por Leilão para Reaproveitamento ##########//
    //Codigo geral das funçoes de controle de movimentações de requisicao de bens por leilao para reaproveitamento
    public static final String FUNC_REQUISICAO_DE_BENS_ALIENADOS_POR_LEILAO_PARA_REAPROVEITAMENTO = LocalizacaoCDU.SISPAT + "0055";
    /**
     * The requisition screen is "0021005500001".
     */
    public static final String CDU_REQUISICAO_DE_BENS_ALIENADOS_POR_LEILAO_PARA_REAPROVEITAMENTO_CADASTRO = FUNC_REQUISICAO_DE_BENS_ALIENADOS_POR_LEILAO_PARA_REAPROVEITAMENTO + "00001";
    /**
     * Exclusão is "0021005500002".
     */
    public static final String CDU_REQUISICAO_DE_BENS_ALIENADOS_POR_LEILAO_PARA_REAPROVEITAMENTO_EXCLUSAO = FUNC_REQUISICAO_DE_BENS_ALIENADOS_POR_LEILAO_PARA_REAPROVEITAMENTO + "00002";
    public static final String CDU_REQUISICAO_DE_BENS_ALIENADOS_POR_LEILAO_PARA_REAPROVEITAMENTO_PESQUISA = FUNC_REQUISICAO_DE_BENS_ALIENADOS_POR_LEILAO_PARA_REAPROVEITAMENTO + "00003";
    public static final String CDU_REQUISICAO_DE_BENS_ALIENADOS_POR_LEILAO_PARA_REAPROVEITAMENTO_ALTERACAO = FUNC_REQUISICAO_DE_BENS_ALIENADOS_POR_LEILAO_PARA_REAPROVEITAMENTO + "00003";
    //########## Retorno de Bens a Unidade ##########//
    //Codigo geral das funcoes de bens que são retornados a um órgão
    public static final String FUNC_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO = LocalizacaoCDU.SISPAT + "0047";
    public static final String CDU_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO_RETORNAR_PESQUISA = FUNC_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO + "00001";
    public static final String CDU_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO_RETORNAR_CESSAO = FUNC_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO + "00001";
    public static final String CDU_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO_RETORNAR_EMPRESTIMO = FUNC_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO + "00001";
    public static final String CDU_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO_ALTERACAO = FUNC_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO + "00001";
    public static final String CDU_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO_EXCLUSAO = FUNC_MANTER_RETORNO_BENS_NAO_PERTECENTES_ORGAO + "00001";
    //########## Recebimento de Retorno de Bens : Tela acessadas por usuarios de recebimento de cada Órgão. ##########//
    //Codigo geral das funcoes de receber retorno de bens
    public static final String FUNC_MANTE_RECEBIMENTO_RETORNO_BENS = LocalizacaoCDU.SISPAT + "0047";
    public static final String CDU_MANTE_RECEBIMENTO_RETORNO_BENS_CADASTRO = FUNC_MANTE_RECEBIMENTO_RETORNO_BENS + "00001";
    //########## Manter Bens Destinados a Doação ##########//
    //Codigo geral das funcoes referente aos bens destinados a doacao
    public static final String FUNC_MANTER_BENS_ALIENADOS_DOACAO = LocalizacaoCDU.SISPAT + "0050";
    /**
     * Screens for goods destined to doação use suffixes "00001" to "00004" under function "0050".
     * Cadastro is "0021005000001".
     */
    public static final String CDU_MANTER_BENS_ALIENADOS_DOACAO_CADASTRO = FUNC_MANTER_BENS_ALIENADOS_DOACAO + "00001";
    public static final String CDU_MANTER_BENS_ALIENADOS_DOACAO_ALTERACAO = FUNC_MANTER_BENS_ALIENADOS_DOACAO + "00002";
    public static final String CDU_MANTER_BENS_ALIENADOS_DOACAO_EXLCUSAO = FUNC_MANTER_BENS_ALIENADOS_DOACAO + "00003";
    public static final String CDU_MANTER_BENS_ALIENADOS_DOACAO_PESQUISA = FUNC_MANTER_BENS_ALIENADOS_DOACAO + "00004";
    //########## Manter Bens do Banco de Bens ##########//
    //Codigo geral das funcoes referente aos bens do banco de bens
    public static final String FUNC_MANTER_BANCO_BENS = LocalizacaoCDU.SISPAT + "0054";
    /**
     * Cadastro in the bank of goods is "0021005400001".
     */
    public static final String CDU_MANTER_BANCO_BENS_CADASTRO = FUNC_MANTER_BANCO_BENS + "00001";
    public static final String CDU_MANTER_BANCO_BENS_ALTERACAO = FUNC_MANTER_BANCO_BENS + "00002";
    /**
     * Authorization and its removal take "00005" and "00006", after the four standard screens. The
     * values "00003" and "00004" below stay with exclusão and pesquisa.
     */
    public static final String CDU_MANTER_BANCO_BENS_AUTORIZACAO = FUNC_MANTER_BANCO_BENS + "00005";
    public static final String CDU_MANTER_BANCO_BENS_REMOCAO_AUTORIZACAO = FUNC_MANTER_BANCO_BENS + "00006";
    public static final String CDU_MANTER_BANCO_BENS_EXCLUSAO = FUNC_MANTER_BANCO_BENS + "00003";
    public static final String CDU_MANTER_BANCO_BENS_PESQUISA = FUNC_MANTER_BANCO_BENS + "00004";
    //########## Requisitar Bens do Banco de Bens por Órgão ##########//
    //Codigo geral das funçoes de requisicao de bens do banco de bens
    public static final String FUNC_REQUISITAR_BANCO_BENS = LocalizacaoCDU.SISPAT + "0053";
    /**
     * Requisition screens sit under function "0053", next to the bank of goods at "0054".
     * Requisição is "0021005300001".
     */
    public static final String CDU_REQUISITAR_BANCO_BENS_REQUISICAO = FUNC_REQUISITAR_BANCO_BENS + "00001";
    public static final String CDU_REQUISITAR_BANCO_BENS_REMOCAO_REQUISICAO = FUNC_REQUISITAR_BANCO_BENS + "00002";
    public static final String CDU_REQUISITAR_BANCO_BENS_PESQUISAR = FUNC_REQUISITAR_BANCO_BENS + "00003";
    //########## Manter Ocorrencias dos Bens Patrimoniados ##########//
    //Codigo geral das funcoes de controle de ocorrencias do bem
    public static final String FUNC_MANTER_OCORRENCIA = LocalizacaoCDU.SISPAT + "0043";
    /**
     * Cadastro of an occurrence is "0021004300001".
     */
    public static final String CDU_MANTER_OCORRENCIA_CADASTRO = FUNC_MANTER_OCORRENCIA + "00001";
    public static final String CDU_MANTER_OCORRENCIA_ALTERACAO = FUNC_MANTER_OCORRENCIA + "00002";
    public static final String CDU_MANTER_OCORRENCIA_EXCLUSAO = FUNC_MANTER_OCORRENCIA + "00003";
    public static final String CDU_MANTER_OCORRENCIA_PESQUISA = FUNC_MANTER_OCORRENCIA + "00004";
    //########## Manter Atendimento a Ocorrencias dos Bens Patrimoniados ##########//
    //Codigo geral das funcoes de atendimento aos chamados de ocorrencias do bem
    public static final String FUNC_MANTER_ATENDIMENTO_OCORRENCIA = LocalizacaoCDU.SISPAT + "0045";
    /**
     * This function has only two screens, atender and pesquisa. Atender is "0021004500001".
     */
    public static final String CDU_MANTER_ATENDIMENTO_OCORRENCIA_ATENDER = FUNC_MANTER_ATENDIMENTO_OCORRENCIA + "00001";
    public static final String CDU_MANTER_ATENDIMENTO_OCORRENCIA_PESQUISA = FUNC_MANTER_ATENDIMENTO_OCORRENCIA + "00002";
    //########## Manter Pesquisa de Bens; para seleção eliminação de bens da ocorrencia INSERVIVEL ##########//
    //Codigo geral das funçoes de pesquisa de bens com ocorrencia inservivel
    public static final String FUNC_PESQUISAR_BENS_OCORRENCIA_INSERVIVEL = LocalizacaoCDU.SISPAT + "0044";
    /**
     * This is the single search screen of function "0044": "0021004400001".
     */
    public static final String CDU_PESQUISAR_BENS_OCORRENCIA_INSERVIVEL_PESQUISA = FUNC_PESQUISAR_BENS_OCORRENCIA_INSERVIVEL + "00001";
    //########## Manter Controle da Baixa de Bens do SISPAT ##########//
    //Codigo geral das funçoes de baixa de bens
    public static final String FUNC_MANTER_BAIXA = LocalizacaoCDU.SISPAT + "0041";
    /**
     * Cadastro of a baixa is "0021004100001".
     */
    public static final String CDU_MANTER_BAIXA_CADASTRO = FUNC_MANTER_BAIXA + "00001";
    public static final String CDU_MANTER_BAIXA_ALTERACAO = FUNC_MANTER_BAIXA + "00002";
    public static final String CDU_MANTER_BAIXA_EXCLUSAO = FUNC_MANTER_BAIXA + "00003";
    public static final String CDU_MANTER_BAIXA_PESQUISA = FUNC_MANTER_BAIXA + "00004";
    
    //########## Manter Comissão de Avaliação ##########//
    //Codigo geral das funçoes de comissão de avaliação dos bens
    public static final String FUNC_MANTER_COMISSAO_AVALIACAO = LocalizacaoCDU.SISPAT + "0042";
    /**
     * Cadastro of the evaluation committee is "0021004200001".
     */
    public static final String CDU_MANTER_COMISSAO_AVALIACAO_CADASTRO = FUNC_MANTER_COMISSAO_AVALIACAO + "00001";
    public static final String CDU_MANTER_COMISSAO_AVALIACAO_ALTERACAO = FUNC_MANTER_COMISSAO_AVALIACAO + "00002";
    public static final String CDU_MANTER_COMISSAO_AVALIACAO_EXCLUSAO = FUNC_MANTER_COMISSAO_AVALIACAO + "00003";
    public static final String CDU_MANTER_COMISSAO_AVALIACAO_PESQUISA = FUNC_MANTER_COMISSAO_AVALIACAO + "00004";
    //########## Manter laudo de Avaliações de Bens Inservíveis ##########//
    //Codigo geral das funçoes de emissao de laudo de Avaliações dos bens inservíveis
    public static final String FUNC_MANTER_LAUDO_AVALIACAO = LocalizacaoCDU.SISPAT + "0039";
    /**
     * Cadastro of a laudo is "0021003900001".
     */
    public static final String CDU_MANTER_LAUDO_AVALIACAO_CADASTRO = FUNC_MANTER_LAUDO_AVALIACAO + "00001";
    public static final String CDU_MANTER_LAUDO_AVALIACAO_ALTERACAO = FUNC_MANTER_LAUDO_AVALIACAO + "00002";
    public static final String CDU_MANTER_LAUDO_AVALIACAO_EXCLUSAO = FUNC_MANTER_LAUDO_AVALIACAO + "00003";
    public static final String CDU_MANTER_LAUDO_AVALIACAO_PESQUISA = FUNC_MANTER_LAUDO_AVALIACAO + "00004";
    //########## Avaliar Bens Inservíveis ##########//
    //Codigo geral das funçoes de avaliação de bens inservíveis
    public static final String FUNC_AVALIAR_BENS_INSERVIVIES = LocalizacaoCDU.SISPAT + "0040";
    /**
     * Cadastro of an evaluation is "0021004000001".
     */
    public static final String CDU_AVALIAR_BENS_INSERVIVIES_CADASTRO = FUNC_AVALIAR_BENS_INSERVIVIES + "00001";
    public static final String CDU_AVALIAR_BENS_INSERVIVIES_ALTERACAO = FUNC_AVALIAR_BENS_INSERVIVIES + "00002";
    public static final String CDU_AVALIAR_BENS_INSERVIVIES_EXCLUSAO = FUNC_AVALIAR_BENS_INSERVIVIES + "00003";
    public static final String CDU_AVALIAR_BENS_INSERVIVIES_PESQUISA = FUNC_AVALIAR_BENS_INSERVIVIES + "00004";
    //########## Encaminhar Bens Alienados para Leilão ##########//
    //Codigo geral das funçoes do processo de leilao
    public static final String FUNC_ENCAMINHAR_BENS_ALIENADOS_LEILAO = LocalizacaoCDU.SISPAT + "0051";
    /**
     * Cadastro for sending goods to auction is "0021005100001".
     */
    public static final String CDU_ENCAMINHAR_BENS_ALIENADOS_LEILAO_CADASTRO = FUNC_ENCAMINHAR_BENS_ALIENADOS_LEILAO + "00001";
    public static final String CDU_ENCAMINHAR_BENS_ALIENADOS_LEILAO_ALTERACAO = FUNC_ENCAMINHAR_BENS_ALIENADOS_LEILAO + "00002";
    public static final String CDU_ENCAMINHAR_BENS_ALIENADOS_LEILAO_EXCLUSAO = FUNC_ENCAMINHAR_BENS_ALIENADOS_LEILAO + "00003";
    public static final String CDU_ENCAMINHAR_BENS_ALIENADOS_LEILAO_PESQUISA = FUNC_ENCAMINHAR_BENS_ALIENADOS_LEILAO + "00004";
    /**
     * Receiving and removing a receipt extend the four standard screens with "00005" and "00006".
     */
    public static final String CDU_ENCAMINHAR_BENS_ALIENADOS_LEILAO_RECEBER = FUNC_ENCAMINHAR_BENS_ALIENADOS_LEILAO + "00005";
    public static final String CDU_ENCAMINHAR_BENS_ALIENADOS_LEILAO_REMOVER_RECEBIMENTO = FUNC_ENCAMINHAR_BENS_ALIENADOS_LEILAO + "00006";
    //########## Receber RBI ##########//
    //Codigo geral das funçoes de recebimento de RBI
    public static final String FUNC_RECEBER_RBI = LocalizacaoCDU.SISPAT + "0019";
    /**
     * The first screen of this function is receber rather than cadastro: "0021001900001".
     */
    public static final String CDU_RECEBER_RBI_RECEBER = FUNC_RECEBER_RBI + "00001";
    public static final String CDU_RECEBER_RBI_ALTERACAO = FUNC_RECEBER_RBI + "00002";
    public static final String CDU_RECEBER_RBI_REMOVER_RECEBIMENTO = FUNC_RECEBER_RBI + "00003";
    public static final String CDU_RECEBER_RBI_PESQUISA = FUNC_RECEBER_RBI + "00004";
    //########## Manter Reaproveitamento no Gestor ##########//
    public static final String FUNC_MOVIMENTACAO_REAPROVEITAMENTO_GESTOR = LocalizacaoCDU.SISPAT + "0020";
    //########## Manter Doacao no Gestor ##########//
    //Codigo geral das funçoes de manter doacao no gestor
    public static final String FUNC_MOVIMENTACAO_DOACAO_GESTOR = LocalizacaoCDU.SISPAT + "0021";
    //Cadastrar doacao no gestor
    public static final String CDU_MOVIMENTACAO_DOACAO_GESTOR_CADASTRAR = FUNC_MOVIMENTACAO_DOACAO_GESTOR + "00001";
    //Alterar doacao no gestor
    public static final String CDU_MOVIMENTACAO_DOACAO_GESTOR_ALTERAR = FUNC_MOVIMENTACAO_DOACAO_GESTOR + "00002";
    //Excluir doacao no gestor
    public static final String CDU_MOVIMENTACAO_DOACAO_GESTOR_EXCLUIR = FUNC_MOVIMENTACAO_DOACAO_GESTOR + "00003";
    //Pesquisar doacao no gestor
    public static final String CDU_MOVIMENTACAO_DOACAO_GESTOR_PESQUISAR = FUNC_MOVIMENTACAO_DOACAO_GESTOR + "00007";
    //########## Manter Leilao ##########//
    //Codigo geral das funçoes para manter Leilao
    public static final String FUNC_MANTER_LEILAO = LocalizacaoCDU.SISPAT + "0022";
    //Cadastrar Leilao
    public static final String CDU_MANTER_LEILAO_CADASTRO = FUNC_MANTER_LEILAO + "00001";
    //Alterar Leilao
    public static final String CDU_MANTER_LEILAO_ALTERACAO = FUNC_MANTER_LEILAO + "00002";
    //Excluir Leilao
    public static final String CDU_MANTER_LEILAO_EXCLUSAO = FUNC_MANTER_LEILAO + "00003";
    //Consultar Leilao
    public static final String CDU_MANTER_LEILAO_CONSULTA = FUNC_MANTER_LEILAO + "00004";
    //Pesquisar Leilao
    public static final String CDU_MANTER_LEILAO_PESQUISA = FUNC_MANTER_LEILAO + "00005";
    //Gerar lotes Leilao
    public static final String CDU_MANTER_LEILAO_GERAR_LOTES = FUNC_MANTER_LEILAO + "00006";
    //########## Manter Leilão Emitir Edital ##########//
    public static final String FUNC_MANTER_LEILAO_EMITIR_EDITAL = LocalizacaoCDU.SISPAT + "0034";
    /**
     * The edital screen sits under its own function "0034", apart from FUNC_MANTER_LEILAO at
     * "0022". Its code "0021003400001" therefore does not start with the auction function code.
     */
    public static final String CDU_MANTER_LEILAO_EMITIR_EDITAL_EMITIR = FUNC_MANTER_LEILAO_EMITIR_EDITAL + "00001";
    //########## Manter Leilão Emitir Demosntrativo Venda Veiculos##########//
    public static final String FUNC_MANTER_LEILAO_EMITIR_DEMOSNTRATIVO_VENDA_VEICULOS = LocalizacaoCDU.SISPAT + "0035";
    /**
     * The single screen of function "0035" is "0021003500001".
     */
    public static final String CDU_MANTER_LEILAO_EMITIR_DEMOSNTRATIVO_VENDA_VEICULOS_EMITIR = FUNC_MANTER_LEILAO_EMITIR_DEMOSNTRATIVO_VENDA_VEICULOS + "00001";
    //########## Manter Leilão Emitir Declaração Venda Veiculo ##########//
    public static final String CDU_MANTER_LEILAO_EMITIR_DECLARACAO_VENDA_VEICULO = LocalizacaoCDU.SISPAT + "0036";
    /**
     * The base used here is an 8-character function-level value, although its name starts with
     * CDU_. Appending "00001" gives the 13-character screen code "0021003600001".
     */
    public static final String CDU_MANTER_LEILAO_EMITIR_DECLARACAO_VENDA_VEICULO_EMITIR = CDU_MANTER_LEILAO_EMITIR_DECLARACAO_VENDA_VEICULO + "00001";
    //########## Manter Leilão Emitir Lista Ofertas ##########//
    public static final String CDU_MANTER_LEILAO_EMITIR_LISTA_OFERTAS = LocalizacaoCDU.SISPAT + "0037";
    /**
     * This follows the same shape as the declaração screen, giving "0021003700001".
     */
    public static final String CDU_MANTER_LEILAO_EMITIR_LISTA_OFERTAS_EMITIR = CDU_MANTER_LEILAO_EMITIR_LISTA_OFERTAS + "00001";
    //########## Manter Leilão Emitir Relação Arrematados ##########//
    public static final String CDU_MANTER_LEILAO_EMITIR_RELACAO_ARREMATADOS = LocalizacaoCDU.SISPAT + "0038";
    /**
     * This follows the same shape, giving "0021003800001".
     */
    public static final String CDU_MANTER_LEILAO_EMITIR_RELACAO_ARREMATADOS_EMITIR = CDU_MANTER_LEILAO_EMITIR_RELACAO_ARREMATADOS + "00001";
    //########## Manter Leilão Comissao Leilão ##########//
    public static final String FUNC_MANTER_COMISSAO_LEILAO = LocalizacaoCDU.SISPAT + "0024";
    /**
     * Cadastro of the auction committee is "0021002400001".
     */
    public static final String CDU_MANTER_COMISSAO_LEILAO_CADASTRO = FUNC_MANTER_COMISSAO_LEILAO + "00001";
    public static final String CDU_MANTER_COMISSAO_LEILAO_ALTERACAO = FUNC_MANTER_COMISSAO_LEILAO + "00002";
    public static final String CDU_MANTER_COMISSAO_LEILAO_EXCLUSAO = FUNC_MANTER_COMISSAO_LEILAO + "00003";
    public static final String CDU_MANTER_COMISSAO_LEILAO_PESQUISA = FUNC_MANTER_COMISSAO_LEILAO + "00004";
    //########## Manter Leilão Lotes Material ##########//
    public static final String FUNC_MANTER_LOTE_MATERIAL = LocalizacaoCDU.SISPAT + "0026";
    /**
     * Material lots use function "0026", while vehicle lots below use "0025". Cadastro here is
     * "0021002600001".
     */
    public static final String CDU_MANTER_LOTE_MATERIAL_CADASTRO = FUNC_MANTER_LOTE_MATERIAL + "00001";
    public static final String CDU_MANTER_LOTE_MATERIAL_ALTERACAO = FUNC_MANTER_LOTE_MATERIAL + "00002";
    public static final String CDU_MANTER_LOTE_MATERIAL_EXCLUSAO = FUNC_MANTER_LOTE_MATERIAL + "00003";
    /**
     * Adding goods, listing goods, including classes and searching continue the suffixes from
     * "00004" to "00007".
     */
    public static final String CDU_MANTER_LOTE_MATERIAL_ADICIONAR_BENS = FUNC_MANTER_LOTE_MATERIAL + "00004";
    public static final String CDU_MANTER_LOTE_MATERIAL_CONSULTAR_BENS = FUNC_MANTER_LOTE_MATERIAL + "00005";
    public static final String CDU_MANTER_LOTE_MATERIAL_INCLUIR_CLASSES = FUNC_MANTER_LOTE_MATERIAL + "00006";
    public static final String CDU_MANTER_LOTE_MATERIAL_PESQUISA = FUNC_MANTER_LOTE_MATERIAL + "00007";
    //########## Manter Leilão Lotes Veiculo ##########//
    public static final String FUNC_MANTER_LOTE_VEICULO = LocalizacaoCDU.SISPAT + "0025";
    /**
     * Here consulta and pesquisa are separate screens with suffixes "00004" and "00005". Cadastro
     * is "0021002500001".
     */
    public static final String CDU_MANTER_LOTE_VEICULO_CADASTRO = FUNC_MANTER_LOTE_VEICULO + "00001";
    public static final String CDU_MANTER_LOTE_VEICULO_ALTERACAO = FUNC_MANTER_LOTE_VEICULO + "00002";
    public static final String CDU_MANTER_LOTE_VEICULO_EXCLUSAO = FUNC_MANTER_LOTE_VEICULO + "00003";
    public static final String CDU_MANTER_LOTE_VEICULO_CONSULTA = FUNC_MANTER_LOTE_VEICULO + "00004";
    public static final String CDU_MANTER_LOTE_VEICULO_PESQUISA = FUNC_MANTER_LOTE_VEICULO + "00005";
    //########## Pesquisar Leiloeiro Oficial ##########//
    //Codigo geral das funçoes do processo de pesquisar leiloeiro Oficial
    public static final String FUNC_PESQUISAR_LEILOEIRO = LocalizacaoCDU.SISPAT + "0023";
    /**
     * The single search screen of function "0023" is "0021002300001".
     */
    public static final String CDU_PESQUISAR_LEILOEIRO_PESQUISA = FUNC_PESQUISAR_LEILOEIRO + "00001";
    //########## Manter Termo Incineração para Bens sem valor ##########//
    //Codigo geral das funçoes do processo de Manter Termo de incineração de Bens sem valor
    public static final String FUNC_MANTER_TERMO_INCINERACAO = LocalizacaoCDU.SISPAT + "0033";
    /**
     * Cadastro of the incineration term is "0021003300001".
     */
    public static final String CDU_MANTER_TERMO_INCINERACAO_CADASTRO = FUNC_MANTER_TERMO_INCINERACAO + "00001";
    public static final String CDU_MANTER_TERMO_INCINERACAO_ALTERACAO = FUNC_MANTER_TERMO_INCINERACAO + "00002";
    public static final String CDU_MANTER_TERMO_INCINERACAO_EXCLUSAO = FUNC_MANTER_TERMO_INCINERACAO + "00003";
    public static final String CDU_MANTER_TERMO_INCINERACAO_PESQUISA = FUNC_MANTER_TERMO_INCINERACAO + "00004";
    //########## Relatório Operacional ##########//
    //Codigo geral das funçoes parar emitir o Relatório Operacional Ficha Cadastral
    public static final String FUNC_RELATORIO_OERACIONAL_FICHA_CADASTRAL = LocalizacaoCDU.SISPAT + "0027";
    /**
     * Each operational report has its own function segment and a single "00001" screen. Ficha
     * cadastral is "0021002700001".
     */
    public static final String CDU_RELATORIO_OERACIONAL_FICHA_CADASTRAL_EMITIR = FUNC_RELATORIO_OERACIONAL_FICHA_CADASTRAL + "00001";
    //Codigo geral das funçoes parar emitir o Relatório Operacional Inventário Analítico
    public static final String FUNC_RELATORIO_OPERACIONAL_INVENTARIO_ANALITICO = LocalizacaoCDU.SISPAT + "0028";
    /**
     * Inventário analítico is "0021002800001".
     */
    public static final String CDU_RELATORIO_OPERACIONAL_INVENTARIO_ANALITICO_EMITIR = FUNC_RELATORIO_OPERACIONAL_INVENTARIO_ANALITICO + "00001";
    //Codigo geral das funçoes parar emitir o Relatório Operacional Relatório de Bem(Conta) Baixado
    public static final String FUNC_RELATORIO_OERACIONAL_RELATORIO_BAIXADOS = LocalizacaoCDU.SISPAT + "0029";
    /**
     * The report of baixados is "0021002900001".
     */
    public static final String CDU_RELATORIO_OERACIONAL_RELATORIO_BAIXADOS_EMITIR = FUNC_RELATORIO_OERACIONAL_RELATORIO_BAIXADOS + "00001";
    //Codigo geral das funçoes parar emitir o Relatório Operacional Termo de Responsabilidade
    public static final String FUNC_RELATORIO_OERACIONAL_TERMO_RESPONSABILIDADE = LocalizacaoCDU.SISPAT + "0030";
    /**
     * Termo de responsabilidade is "0021003000001".
     */
    public static final String CDU_RELATORIO_OERACIONAL_TERMO_RESPONSABILIDADE_EMITIR = FUNC_RELATORIO_OERACIONAL_TERMO_RESPONSABILIDADE + "00001";
    //Codigo geral das funçoes parar emitir o Relatório Operacional Termo de Conferência
    public static final String FUNC_RELATORIO_OERACIONAL_TERMO_CONFERENCIA = LocalizacaoCDU.SISPAT + "0068";
    /**
     * Termo de conferência uses function "0068", outside the "0027" to "0031" run taken by most
     * other reports. Its code is "0021006800001".
     */
    public static final String CDU_RELATORIO_OERACIONAL_TERMO_CONFERENCIA_EMITIR = FUNC_RELATORIO_OERACIONAL_TERMO_CONFERENCIA + "00001";
    //Codigo geral das funçoes parar emitir o Relatório Operacional Relação de Bens Adquiridos
    public static final String FUNC_RELATORIO_OERACIONAL_RELACAO_BENS_ADQUIRIDOS = LocalizacaoCDU.SISPAT + "0031";
    /**
     * Relação de bens adquiridos is "0021003100001".
     */
    public static final String CDU_RELATORIO_OERACIONAL_RELACAO_BENS_ADQUIRIDOS_EMITIR = FUNC_RELATORIO_OERACIONAL_RELACAO_BENS_ADQUIRIDOS + "00001";
    //Codigo geral das funçoes parar emitir o Relatório Operacional Conferência de Localização de Bens
    public static final String FUNC_RELATORIO_OPERACIONAL_CONFERENCIA_LOCALIZACAO_BENS = LocalizacaoCDU.SISPAT + "0060";
    /**
     * Conferência de localização is "0021006000001".
     */
    public static final String CDU_RELATORIO_OPERACIONAL_CONFERENCIA_LOCALIZACAO_BENS_EMITIR = FUNC_RELATORIO_OPERACIONAL_CONFERENCIA_LOCALIZACAO_BENS + "00001";
    //########## Manter Documento ##########//
    public static final String FUNC_MANTER_DOCUMENTO = LocalizacaoCDU.SISPAT + "0000";
    //########## Manter Grupo##########//
    public static final String FUNC_MANTER_GRUPO = LocalizacaoCDU.SISPAT + "0000";
    //########## Manter Classe##########//
    public static final String FUNC_MANTER_CLASSE = LocalizacaoCDU.SISPAT + "0000";
    //########## Manter Movimentacao##########//
    public static final String FUNC_MANTER_MOVIMENTACAO = LocalizacaoCDU.SISPAT + "0000";
    //########## Manter Sequencia de Termos ##########//
    public static final String FUNC_MANTER_SEQUENCIA_TERMOS = LocalizacaoCDU.SISPAT + "0000";
    //########## Manter Termo de Doação ##########//
    public static final String FUNC_MANTER_TERMO_DOACAO = LocalizacaoCDU.SISPAT + "0001";
    //########## Manter Manutenção/Reparo ##########//
    public static final String CDU_MANTER_TERMO_MANUTENCAOREPARO = LocalizacaoCDU.SISPAT + "0001";
    //########## Manter Termo de movimentação.
    public static final String CDU_MANTER_TERMO_MOVIMENTACAO = LocalizacaoCDU.SISPAT + "0001";
}
