package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.controleacesso.entity.Usuario;
import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.seam.sessao.Menu;
import br.gov.pa.sispat.util.negocio.PerfilExecucao;
import br.gov.pa.sispat.util.negocio.StatusComissao;
import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.pa.sispat.util.ui.combos.TipoPessoaBusca;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import javax.faces.context.FacesContext;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * DTO auxiliar para buscas diversas.<br>
 * Objeto contendo as informações genéricas usadas na pesquisa dos registros de apoio.
 */
@Scope(ScopeType.PAGE)
@Name("apoioBuscasDto")
public class ApoioBuscasDto extends AbstractSispatDto{

	/** Serial UID */
	private static final long serialVersionUID = -7608446268739417791L;	
	
	/** id - Ativo, Inativo(Excluido, Reativado), Ambos*/
	private Integer id;
	
	/** nome - Consulta Livre*/
	private String nome;

	/** Tipo de consulta descriptionScript - O administrador irá selecionar um tipo (CRUD)*/
	private TipoConsulta tipoConsultaNome;
	
	/** descricao - Ativo, Inativo, Ambos*/
	private String descricao;

	/** Tipo de consulta descriptionScript - Livre, Inteiro, Comence com, termine com*/
	private TipoConsulta tipoConsultaDescricao;

	/** sigla - Consulta Livre*/
	private String sigla;

	/** Tipo de consulta sigla - Inteiro, Comence com, termine com*/
	private TipoConsulta tipoConsultaSigla;
	
	/** usuário SISPAT */
	private Long idusuario;
	
	/**
	 * Access-control user for the search. Neither isEmpty nor isEmptyForOcorrencias reads it, so
	 * setting only this field still leaves both methods reporting an empty filter.
	 */
	private Usuario usuarioControleAcesso;

	/** usuário SISPAT */
	private UsuarioSispatDto usuarioSispatDto;
	
	/** usuário SISPAT */
	private UsuarioSispat usuarioSispat;

	/** matricula - Ativo, Inativo, Ambos*/
	private String matricula;
	
	/** entidadeAdministrativa - Ativo, Inativo, Ambos*/
	private EntidadeAdministrativa entidadeAdministrativa;
	
	/**
	 * Origin entity, paired with entidadeAdministrativaDestino. Neither emptiness check reads it,
	 * and toString does not print it.
	 */
	private EntidadeAdministrativa entidadeAdministrativaOrigem;
	
	/**
	 * Destination counterpart of entidadeAdministrativaOrigem. Both emptiness checks also ignore
	 * it.
	 */
	private EntidadeAdministrativa entidadeAdministrativaDestino;
	
	/** ativo - Ativo, Inativo, Ambos*/
	private Situacao ativo;
	
	/** data - Valor Inteiro - Uma data única*/
	private Date data;
	
	/** data de cadastro - Valor Inteiro - Uma data única*/
	private Date dataCadastro;
	
	/** data de recebimento - Valor Inteiro - Uma data única*/
	private Date dataRecebimento;
	
	/** data inicial de consulta - Valor Inteiro*/
	private Date dataInicio;
	
	/** data final de consulta - Valor Inteiro*/
	private Date dataFim;
	
	/** Código - Ativo, Inativo, Ambos*/
	private String codigo;	

	/** Tipo Pessoa para busca - Física / Juridica*/
	private TipoPessoaBusca tipoPessoaBusca;	
	
	/** TipoOcorrencia - Ativo, Inativo, Ambos*/
	private TipoOcorrencia tipoOcorrencia;
	
	/** portaria - Ativo, Inativo, Ambos*/
	private String portaria;
	
	/** numero - Ativo, Inativo, Ambos*/
	private String numero;	
	
	/** numero do termo - Ativo, Inativo, Ambos*/
	private String numeroTermo;	
	
	/** id Agente Respon -Inteiro*/
	private Integer idAgenteResponsavel; 
	
	/** servidor responsavel por algum procedimento*/
	private String responsavel;
	
	/** cnpj - Ativo, Inativo, Ambos*/
	private String cnpj;
	
	/** cpf - Ativo, Inativo, Ambos*/
	private String cpf;
	
	/** tipoMovimentacao - Ativo, Inativo, Ambos*/
	private TipoMovimentacao tipoMovimentacao;
	
	/** Status da Requisição ou Movimentação - enum */
	private TipoBoleano statusAtendimento;
	
	/** matricula usuario sispat */
	private String matriculaUsuario;
	
	/** nome usuario sispat */
	private String nomeUsuario;
	
	/** Tipo de consulta usuario sispat*/
	private TipoConsulta tcNomeUsuario;
	
	/** Unidade de Localizacao de patrimonio */
	private UnidadeLocalizacao unidadePatrimonio;
	
	/** Ocorrencia id */
	private Integer idOcorrencia;
	
	/** Facescontext para verificacoes */
	private FacesContext facesContext;
	
	/** Tipo origem orgao*/
	private TipoOrigemOrgao tipoOrigemOrgao;
	
	/** Unidade externa */
	private UnidadeExterna unidadeExterna;
	
	/** Tipo do material pesquisado*/
	private TipoMaterial tipoMaterial;
	
	/** Ids dos beans que não aparacerão na pesquisa*/
	private List<Long> idsExcluidosDaPesquisa;
	
	/** Tipo de perfil para execucao */
	private PerfilExecucao perfilExecucao;
	
	/** Define se o filtro pesquisa Patrimonio ou não/both */
	private TipoBoleano isPatrimonio;
	
	/** Define se o filtro pesquisa Operacional ou não/both */
	private TipoBoleano isOperacional;
	
	/** Indica se é pra buscar determinado usuario por meio do fato dele ser gestor ou não */
	private Boolean gestor; // (true=Tem q ser gestor, false=Nao pode ser Gestor, NULL=Nao tem q verificar se é gestor)	
	
	/**
	 * Commission status filter. isEmpty counts it as a filled value, but isEmptyForOcorrencias
	 * does not.
	 */
	private StatusComissao statusComissao;
	
	/**
	 * Menu carried along with the filter. No emptiness check and no toString part reads it.
	 */
	private Menu menu;
	
	/** Construtor padrão.*/
	public ApoioBuscasDto(){
		// Seam keeps this component under the name apoioBuscasDto in page scope, so one instance
		// lives for the current view across its postbacks. This constructor leaves every filter
		// null, so a fresh instance reports true from both isEmpty() and isEmptyForOcorrencias().
		super();
	}
	
	/** 
	 * Construtor com entidade administrativa e situação.
	 * 
	 * @param entidadeAdministrativa - entidade administrativa definida para a pesquisa
	 * @param situacao - definição da situacao do registro resultante da busca
	 */
	public ApoioBuscasDto(EntidadeAdministrativa entidadeAdministrativa, Situacao situacao){
		super();
		// Only these two filters are set, and the rest stay null. A non-null situacao makes
		// isEmpty() return false because ativo is checked. entidadeAdministrativa is not checked,
		// so new ApoioBuscasDto(entidade, null) still reports isEmpty() as true.
		this.entidadeAdministrativa = entidadeAdministrativa;
		this.ativo = situacao;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the tipoConsultaNome
	 */
	public TipoConsulta getTipoConsultaNome() {
		return tipoConsultaNome;
	}

	/**
	 * @param tipoConsultaNome the tipoConsultaNome to set
	 */
	public void setTipoConsultaNome(TipoConsulta tipoConsultaNome) {
		this.tipoConsultaNome = tipoConsultaNome;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the tipoConsultaDescricao
	 */
	public TipoConsulta getTipoConsultaDescricao() {
		return tipoConsultaDescricao;
	}

	/**
	 * @param tipoConsultaDescricao the tipoConsultaDescricao to set
	 */
	public void setTipoConsultaDescricao(TipoConsulta tipoConsultaDescricao) {
		this.tipoConsultaDescricao = tipoConsultaDescricao;
	}	

	/**
	 * @return the ativo
	 */
	public Situacao getAtivo() {
		return ativo;
	}

	/**
	 * @param ativo the ativo to set
	 */
	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	/**
	 * @return the matricula
	 */
	public String getMatricula() {
		return matricula;
	}

	/**
	 * @param matricula the matricula to set
	 */
	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	/**
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo the codigo to set
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return the tipoPessoaBusca
	 */
	public TipoPessoaBusca getTipoPessoaBusca() {
		return tipoPessoaBusca;
	}

	/**
	 * @param tipoPessoaBusca the tipoPessoaBusca to set
	 */
	public void setTipoPessoaBusca(TipoPessoaBusca tipoPessoaBusca) {
		this.tipoPessoaBusca = tipoPessoaBusca;
	}

	/**
	 * @return the usuarioSispatDto
	 */
	public UsuarioSispatDto getUsuarioSispatDto() {
		return usuarioSispatDto;
	}

	/**
	 * @param usuarioSispatDto the usuarioSispatDto to set
	 */
	public void setUsuarioSispatDto(UsuarioSispatDto usuarioSispatDto) {
		this.usuarioSispatDto = usuarioSispatDto;
	}

	/**
	 * @return the data
	 */
	public Date getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(Date data) {
		this.data = data;
	}

	/**
	 * @return the numero
	 */
	public String getNumero() {
		return numero;
	}

	/**
	 * @param numero the numero to set
	 */
	public void setNumero(String numero) {
		this.numero = numero;
	}

	/**
	 * @return the dataInicio
	 */
	public Date getDataInicio() {
		return dataInicio;
	}

	/**
	 * @param dataInicio the dataInicio to set
	 */
	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	/**
	 * @return the dataFim
	 */
	public Date getDataFim() {
		return dataFim;
	}

	/**
	 * @param dataFim the dataFim to set
	 */
	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	/**
	 * @return the tipoOcorrencia
	 */
	public TipoOcorrencia getTipoOcorrencia() {
		return tipoOcorrencia;
	}

	/**
	 * @param tipoOcorrencia the tipoOcorrencia to set
	 */
	public void setTipoOcorrencia(TipoOcorrencia tipoOcorrencia) {
		this.tipoOcorrencia = tipoOcorrencia;
	}

	/**
	 * @return the dataCadastro
	 */
	public Date getDataCadastro() {
		return dataCadastro;
	}

	/**
	 * @param dataCadastro the dataCadastro to set
	 */
	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * @return the portaria
	 */
	public String getPortaria() {
		return portaria;
	}

	/**
	 * @param portaria the portaria to set
	 */
	public void setPortaria(String portaria) {
		this.portaria = portaria;
	}

	/**
	 * @return the numeroTermo
	 */
	public String getNumeroTermo() {
		return numeroTermo;
	}

	/**
	 * @param numeroTermo the numeroTermo to set
	 */
	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	/**
	 * @return the idAgenteResponsavel
	 */
	public Integer getIdAgenteResponsavel() {
		return idAgenteResponsavel;
	}

	/**
	 * @param idAgenteResponsavel the idAgenteResponsavel to set
	 */
	public void setIdAgenteResponsavel(Integer idAgenteResponsavel) {
		this.idAgenteResponsavel = idAgenteResponsavel;
	}

	/**
	 * @return the entidadeAdministrativa
	 */
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	/**
	 * @param entidadeAdministrativa the entidadeAdministrativa to set
	 */
	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	/**
	 * @return the idusuario
	 */
	public Long getIdusuario() {
		return idusuario;
	}

	/**
	 * @param idusuario the idusuario to set
	 */
	public void setIdusuario(Long idusuario) {
		this.idusuario = idusuario;
	}

	/**
	 * @return the usuarioControleAcesso
	 */
	public Usuario getUsuarioControleAcesso() {
		return usuarioControleAcesso;
	}

	/**
	 * @param usuarioControleAcesso the usuarioControleAcesso to set
	 */
	public void setUsuarioControleAcesso(Usuario usuarioControleAcesso) {
		this.usuarioControleAcesso = usuarioControleAcesso;
	}

	/**
	 * @return the usuarioSispat
	 */
	public UsuarioSispat getUsuarioSispat() {
		return usuarioSispat;
	}

	/**
	 * @param usuarioSispat the usuarioSispat to set
	 */
	public void setUsuarioSispat(UsuarioSispat usuarioSispat) {
		this.usuarioSispat = usuarioSispat;
	}

	/**
	 * @return the cnpj
	 */
	public String getCnpj() {
		return cnpj;
	}

	/**
	 * @param cnpj the cnpj to set
	 */
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	/**
	 * @return the cpf
	 */
	public String getCpf() {
		return cpf;
	}

	/**
	 * @param cpf the cpf to set
	 */
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	/**
	 * @return the responsavel
	 */
	public String getResponsavel() {
		return responsavel;
	}

	/**
	 * @param responsavel the responsavel to set
	 */
	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
	}

	/**
	 * @return the statusAtendimento
	 */
	public TipoBoleano getStatusAtendimento() {
		return statusAtendimento;
	}

	/**
	 * @param statusAtendimento the statusAtendimento to set
	 */
	public void setStatusAtendimento(TipoBoleano statusAtendimento) {
		this.statusAtendimento = statusAtendimento;
	}

	/**
	 * @return the tipoMovimentacao
	 */
	public TipoMovimentacao getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	/**
	 * @param tipoMovimentacao the tipoMovimentacao to set
	 */
	public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
	}

	/**
	 * @return the facesContext
	 */
	public FacesContext getFacesContext() {
		return facesContext;
	}

	/**
	 * @param facesContext the facesContext to set
	 */
	public void setFacesContext(FacesContext facesContext) {
		this.facesContext = facesContext;
	}

	/**
	 * @return the matriculaUsuario
	 */
	public String getMatriculaUsuario() {
		return matriculaUsuario;
	}

	/**
	 * @param matriculaUsuario the matriculaUsuario to set
	 */
	public void setMatriculaUsuario(String matriculaUsuario) {
		this.matriculaUsuario = matriculaUsuario;
	}

	/**
	 * @return the nomeUsuario
	 */
	public String getNomeUsuario() {
		return nomeUsuario;
	}

	/**
	 * @param nomeUsuario the nomeUsuario to set
	 */
	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	/**
	 * @return the isPatrimonio
	 */
	public TipoBoleano getIsPatrimonio() {
		return isPatrimonio;
	}

	/**
	 * @param isPatrimonio the isPatrimonio to set
	 */
	public void setIsPatrimonio(TipoBoleano isPatrimonio) {
		this.isPatrimonio = isPatrimonio;
	}

	/**
	 * @return the unidadePatrimonio
	 */
	public UnidadeLocalizacao getUnidadePatrimonio() {
		return unidadePatrimonio;
	}

	/**
	 * @param unidadePatrimonio the unidadePatrimonio to set
	 */
	public void setUnidadePatrimonio(UnidadeLocalizacao unidadePatrimonio) {
		this.unidadePatrimonio = unidadePatrimonio;
	}

	/**
	 * @return the idOcorrencia
	 */
	public Integer getIdOcorrencia() {
		return idOcorrencia;
	}

	/**
	 * @param idOcorrencia the idOcorrencia to set
	 */
	public void setIdOcorrencia(Integer idOcorrencia) {
		this.idOcorrencia = idOcorrencia;
	}

	/**
	 * @return the tcNomeUsuario
	 */
	public TipoConsulta getTcNomeUsuario() {
		return tcNomeUsuario;
	}

	/**
	 * @param tcNomeUsuario the tcNomeUsuario to set
	 */
	public void setTcNomeUsuario(TipoConsulta tcNomeUsuario) {
		this.tcNomeUsuario = tcNomeUsuario;
	}

	/**
	 * @return the tipoOrigemOrgao
	 */
	public TipoOrigemOrgao getTipoOrigemOrgao() {
		return tipoOrigemOrgao;
	}

	/**
	 * @param tipoOrigemOrgao the tipoOrigemOrgao to set
	 */
	public void setTipoOrigemOrgao(TipoOrigemOrgao tipoOrigemOrgao) {
		this.tipoOrigemOrgao = tipoOrigemOrgao;
	}

	/**
	 * @return the sigla
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * @param sigla the sigla to set
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * @return the tipoConsultaSigla
	 */
	public TipoConsulta getTipoConsultaSigla() {
		return tipoConsultaSigla;
	}

	/**
	 * @param tipoConsultaSigla the tipoConsultaSigla to set
	 */
	public void setTipoConsultaSigla(TipoConsulta tipoConsultaSigla) {
		this.tipoConsultaSigla = tipoConsultaSigla;
	}

	/**
	 * @return the dataRecebimento
	 */
	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	/**
	 * @param dataRecebimento the dataRecebimento to set
	 */
	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	/**
	 * @return the entidadeAdministrativaOrigem
	 */
	public EntidadeAdministrativa getEntidadeAdministrativaOrigem() {
		return entidadeAdministrativaOrigem;
	}

	/**
	 * @param entidadeAdministrativaOrigem the entidadeAdministrativaOrigem to set
	 */
	public void setEntidadeAdministrativaOrigem(EntidadeAdministrativa entidadeAdministrativaOrigem) {
		this.entidadeAdministrativaOrigem = entidadeAdministrativaOrigem;
	}
	
	/**
	 * @return the unidadeExterna
	 */
	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}

	/**
	 * @param unidadeExterna the unidadeExterna to set
	 */
	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}
	
	/**
	 * @return the gestor
	 */
	public Boolean isGestor() {
		// Returns the wrapper type, so null is a valid third state meaning the gestor condition is
		// not applied. A caller that unboxes the result into a primitive boolean throws
		// NullPointerException when it is null.
		return gestor;
	}

	/**
	 * @param gestor the gestor to set
	 */
	public void setGestor(Boolean gestor) {
		this.gestor = gestor;
	}
	
	/**
	 * @return the isOperacional
	 */
	public TipoBoleano getIsOperacional() {
		return isOperacional;
	}

	/**
	 * @param isOperacional the isOperacional to set
	 */
	public void setIsOperacional(TipoBoleano isOperacional) {
		this.isOperacional = isOperacional;
	}

	/**
	 * @return the tipoMaterial
	 */
	public TipoMaterial getTipoMaterial() {
		return tipoMaterial;
	}

	/**
	 * @param tipoMaterial the tipoMaterial to set
	 */
	public void setTipoMaterial(TipoMaterial tipoMaterial) {
		this.tipoMaterial = tipoMaterial;
	}
	/**
	 * @return the idsExcluidosDaPesquisa
	 */
	public List<Long> getIdsExcluidosDaPesquisa() {
		return idsExcluidosDaPesquisa;
	}

	/**
	 * @param idsExcluidosDaPesquisa the idsExcluidosDaPesquisa to set
	 */
	public void setIdsExcluidosDaPesquisa(List<Long> idsExcluidosDaPesquisa) {
		// Stores the list passed in, not a copy. Changes the caller later makes to that list are
		// seen by this filter, and the getter returns the same reference.
		this.idsExcluidosDaPesquisa = idsExcluidosDaPesquisa;
	}

	/**
	 * @return the perfilExecucao
	 */
	public PerfilExecucao getPerfilExecucao() {
		return perfilExecucao;
	}

	/**
	 * @param perfilExecucao the perfilExecucao to set
	 */
	public void setPerfilExecucao(PerfilExecucao perfilExecucao) {
		this.perfilExecucao = perfilExecucao;
	}

	/**
	 * @return the statusComissao
	 */
	public StatusComissao getStatusComissao() {
		return statusComissao;
	}

	/**
	 * @param statusComissao the statusComissao to set
	 */
	public void setStatusComissao(StatusComissao statusComissao) {
		this.statusComissao = statusComissao;
	}

	/**
	 * @return the entidadeAdministrativaDestino
	 */
	public EntidadeAdministrativa getEntidadeAdministrativaDestino() {
		return entidadeAdministrativaDestino;
	}

	/**
	 * @param entidadeAdministrativaDestino the entidadeAdministrativaDestino to set
	 */
	public void setEntidadeAdministrativaDestino(EntidadeAdministrativa entidadeAdministrativaDestino) {
		this.entidadeAdministrativaDestino = entidadeAdministrativaDestino;
	}

	/**
	 * @return the menu
	 */
	public Menu getMenu() {
		return menu;
	}

	/**
	 * @param menu the menu to set
	 */
	public void setMenu(Menu menu) {
		this.menu = menu;
	}
	
	/**
	 * Verifica se algum dos campos tem algum valor informado.
	 * @return True - Todos os campos estao vazios, False - Algum campo tem valor.
	 */
	public boolean isEmpty() {
		
		/* ID */
		if(this.id != null){
			// Checks run in sequence and stop at the first filled field. Every branch returns
			// false, so the order only decides which check ends the scan, never the result. Text
			// fields count only when SispatStringUtil.isNotEmpty accepts them; every other field
			// counts as soon as it is non-null. Some fields never make the filter non-empty: the
			// tipoConsulta selectors, tcNomeUsuario, entidadeAdministrativa and its origem/destino
			// pair, the user fields, dataRecebimento, tipoPessoaBusca, unidadePatrimonio,
			// unidadeExterna, tipoMaterial, idsExcluidosDaPesquisa, gestor, isPatrimonio and
			// isOperacional.
			return false;
		}
		/* Nome */
		else if(SispatStringUtil.isNotEmpty(this.nome)){
			return false;
		}
		/* Descrição */
		else if(SispatStringUtil.isNotEmpty(this.descricao)){
			return false;
		}
		/* Matrícula */
		else if(SispatStringUtil.isNotEmpty(this.matricula)){
			return false;
		}
		/* Situação */
		else if(this.ativo != null){
			return false;
		}
		/* Data */
		else if(this.data != null){
			return false;
		}
		/* Data Cadastro */
		else if(this.dataCadastro != null){
			return false;
		}
		/* Data Fim */
		else if(this.dataFim != null){
			return false;
		}
		/*Data Início*/
		else if(this.dataInicio != null){
			return false;
		}
		/*Código*/
		else if(SispatStringUtil.isNotEmpty(this.codigo)){
			return false;
		}
		/*Tipo Ocorrencia*/
		else if(this.tipoOcorrencia != null){
			return false;
		}
		/* Portaria */
		else if(SispatStringUtil.isNotEmpty(this.portaria)){
			return false;
		}
		/* Número */
		else if(SispatStringUtil.isNotEmpty(this.numero)){
			return false;
		}
		/* Número Termo */
		else if(SispatStringUtil.isNotEmpty(this.numeroTermo)){
			return false;
		}
		/* CNPJ */
		else if(SispatStringUtil.isNotEmpty(this.cnpj)){
			return false;
		}
		/* CPF */
		else if(SispatStringUtil.isNotEmpty(this.cpf)){
			return false;
		}
		/* Responsavel */
		else if(SispatStringUtil.isNotEmpty(this.responsavel)){
			return false;
		}
		/* Tipo Movimentacao */
		else if(this.tipoMovimentacao != null){
			return false;
		}
		/* Status de atendimento da Requisição ou Movimentação */
		else if(this.statusAtendimento != null){
			return false;
		}
		/* Matricula do Usuario */
		else if(SispatStringUtil.isNotEmpty(this.matriculaUsuario)){
			return false;
		}
		/* Nome do Usuario */
		else if(SispatStringUtil.isNotEmpty(this.nomeUsuario)){
			return false;
		}
		//idOcorrencia
		else if(this.idOcorrencia != null){
			return false;
		}
		else if(this.statusComissao != null){
			// Setting only statusComissao is enough for this method to return false.
			return false;
		}
		/* Sigla */
		else if(SispatStringUtil.isNotEmpty(this.sigla)){
			return false;
		}
		
		/* Nao possui nenhum valor informado */
		return true;
	}

	/**
	 * Verifica se algum dos campos tem algum valor informado.
	 * @return True - Todos os campos estao vazios, False - Algum campo tem valor.
	 */
	public boolean isEmptyForOcorrencias() {
		
		/* ID */
		if(this.id != null){
			// This checks a different set than isEmpty. It adds unidadePatrimonio, which isEmpty
			// ignores. It leaves out nome, matricula, ativo, dataInicio, dataFim, portaria, cnpj,
			// cpf, tipoMovimentacao, matriculaUsuario, nomeUsuario and statusComissao. Example: a
			// filter with only dataInicio set gives isEmpty() false but isEmptyForOcorrencias()
			// true. Text fields use the same SispatStringUtil.isNotEmpty rule as isEmpty, and the
			// check order likewise does not affect the result.
			return false;
		}
		/* Data Cadastro */
		else if(this.dataCadastro != null){
			return false;
		}
		/* Código */
		else if(SispatStringUtil.isNotEmpty(this.codigo)){
			return false;
		}
		/* Tipo Ocorrencia */
		else if(this.tipoOcorrencia != null){
			return false;
		}
		/* Número */
		else if(SispatStringUtil.isNotEmpty(this.numero)){
			return false;
		}
		/* Número Termo */
		else if(SispatStringUtil.isNotEmpty(this.numeroTermo)){
			return false;
		}
		/* Responsavel */
		else if(SispatStringUtil.isNotEmpty(this.responsavel)){
			return false;
		}
		/* Descrição */
		else if(SispatStringUtil.isNotEmpty(this.descricao)){
			return false;
		}
		/* Status de atendimento da Requisição ou Movimentação */
		else if(this.statusAtendimento != null){
			return false;
		}
		/* ID Ocorrencia */
		else if(this.idOcorrencia != null){
			return false;
		}	
		/* Data */
		else if(this.data != null){
			return false;
		}
		/* unidadePatrimonio */
		else if(this.unidadePatrimonio != null){
			// unidadePatrimonio is the only field that can make this method return false while
			// isEmpty still returns true.
			return false;
		}
		/* Sigla */
		else if(SispatStringUtil.isNotEmpty(this.sigla)){
			return false;
		}
		
		/* Nao possui nenhum valor informado */
		return true;
	}
	
	@Override
	public String toString() {
		// Prints only id, descricao, tipoConsultaDescricao, ativo, matricula,
		// entidadeAdministrativa and tipoPessoaBusca, each wrapped in brackets. String
		// concatenation prints null fields as the text "null", so a default instance renders as
		// "[null ][null ][null][ null ][ null ][ null][ null]". The entity and enum parts use
		// their own toString.
		return "[" + this.id  
		+ " ][" + this.descricao 
		+ " ][" + this.tipoConsultaDescricao 
		+ "][ " + this.ativo 
		+ " ][ " + this.matricula  
		+ " ][ " +  this.entidadeAdministrativa + "]"
		+ "[ " + this.tipoPessoaBusca  + "]";
	}
}
