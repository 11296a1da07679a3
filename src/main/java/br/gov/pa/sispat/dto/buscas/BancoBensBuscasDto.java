package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.StatusRequisicao;
import br.gov.pa.sispat.util.negocio.TipoBuscaBancoBens;
import br.gov.pa.sispat.util.query.TipoConsulta;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * DTO auxiliar para buscas Banco de Bens.<br>
 * Objeto contendo as informações genéricas usadas na pesquisa dos registros do Banco de Bens.
 */
@Scope (value =  ScopeType.CONVERSATION)
@Name("bancoBensBuscasDto")
public class BancoBensBuscasDto extends AbstractSispatDto {
	
	/** Serial UID */
	private static final long serialVersionUID = -6669141759343447757L;	
	
	/** id - Ativo, Inativo, Ambos*/	
	private Integer id;
	
	/** data - Valor Inteiro - Uma data única*/
	private Date data;
	
	/** data inicial de consulta - Valor Inteiro*/
	private Date dataInicio;
	
	/** data final de consulta - Valor Inteiro*/
	private Date dataFim;
	
	/** data de requisição ou movimentação - Valor Inteiro*/
	private Date dataRequisicao;
	
	/** data de autorização de uma requisição ou movimentação*/
	private Date dataAutorizacao;
	
	/** Número de Registro - O administrador irá selecionar um tipo (CRUD)*/
	private String numeroRegistro;
	
	/** Identificação da Entidade - Ativo, Inativo, Ambos*/
	private EntidadeAdministrativa entidadeAdministrativa;
	
	/** Entidade Administrativa requisitante*/
	private EntidadeAdministrativa entidadeAdministrativaRequisitante;
	
	/** Entidade Administrativa a qual o usuário está associado*/
	private EntidadeAdministrativa entidadeAdministrativaUsuario;
	
	/** descricao - Ativo, Inativo, Ambos*/
	private String descricao;
	
	/** Tipo de consulta descriptionScript - Livre, Inteiro, Comence com, termine com*/
	private TipoConsulta tipoConsultaDescricao;
	
	/** usuário SISPAT */
	private UsuarioSispat usuario;
	
	/** ativo - Ativo, Inativo, Ambos*/
	private Situacao ativo;
	
	/** Status da Requisição ou Movimentação - enum */
	private StatusRequisicao statusRequisicao;
	
	/** Tipo de Busca Banco de Bens*/
	private TipoBuscaBancoBens tipoBuscaBancoBens;
	
	/**
	 * @return the id
	 */
	public Integer getId() {
		// Seam keeps this component under the name bancoBensBuscasDto in conversation scope, so
		// values set here persist across requests until the conversation ends. There is no
		// explicit constructor; a new instance starts with every filter null, and isEmpty()
		// returns true.
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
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
	 * @return the dataRequisicao
	 */
	public Date getDataRequisicao() {
		return dataRequisicao;
	}

	/**
	 * @param dataRequisicao the dataRequisicao to set
	 */
	public void setDataRequisicao(Date dataRequisicao) {
		this.dataRequisicao = dataRequisicao;
	}

	/**
	 * @return the numeroRegistro
	 */
	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	/**
	 * @param numeroRegistro the numeroRegistro to set
	 */
	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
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
	 * @return the usuario
	 */
	public UsuarioSispat getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(UsuarioSispat usuario) {
		this.usuario = usuario;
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
	 * @return the dataAutorizacao
	 */
	public Date getDataAutorizacao() {
		return dataAutorizacao;
	}

	/**
	 * @param dataAutorizacao the dataAutorizacao to set
	 */
	public void setDataAutorizacao(Date dataAutorizacao) {
		this.dataAutorizacao = dataAutorizacao;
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
	 * @return the entidadeAdministrativaRequisitante
	 */
	public EntidadeAdministrativa getEntidadeAdministrativaRequisitante() {
		return entidadeAdministrativaRequisitante;
	}

	/**
	 * @param entidadeAdministrativaRequisitante the entidadeAdministrativaRequisitante to set
	 */
	public void setEntidadeAdministrativaRequisitante(EntidadeAdministrativa entidadeAdministrativaRequisitante) {
		this.entidadeAdministrativaRequisitante = entidadeAdministrativaRequisitante;
	}

	/**
	 * @return the statusRequisicao
	 */
	public StatusRequisicao getStatusRequisicao() {
		return statusRequisicao;
	}

	/**
	 * @param statusRequisicao the statusRequisicao to set
	 */
	public void setStatusRequisicao(StatusRequisicao statusRequisicao) {
		this.statusRequisicao = statusRequisicao;
	}

	/**
	 * @return the tipoBuscaBancoBens
	 */
	public TipoBuscaBancoBens getTipoBuscaBancoBens() {
		return tipoBuscaBancoBens;
	}

	/**
	 * @param tipoBuscaBancoBens the tipoBuscaBancoBens to set
	 */
	public void setTipoBuscaBancoBens(TipoBuscaBancoBens tipoBuscaBancoBens) {
		this.tipoBuscaBancoBens = tipoBuscaBancoBens;
	}

	/**
	 * @return the entidadeAdministrativaUsuario
	 */
	public EntidadeAdministrativa getEntidadeAdministrativaUsuario() {
		return entidadeAdministrativaUsuario;
	}

	/**
	 * @param entidadeAdministrativaUsuario the entidadeAdministrativaUsuario to set
	 */
	public void setEntidadeAdministrativaUsuario(EntidadeAdministrativa entidadeAdministrativaUsuario) {
		// isEmpty does not read this field, unlike entidadeAdministrativa and
		// entidadeAdministrativaRequisitante. A filter with only the user's entity set therefore
		// still reports empty.
		this.entidadeAdministrativaUsuario = entidadeAdministrativaUsuario;
	}

	/**
	 * Verifica se algum dos campos tem algum valor informado.
	 * @return True - Todos os campos estao vazios, False - Algum campo tem valor.
	 */
	public boolean isEmpty(){
		
		// These are plain null checks, unlike ApoioBuscasDto.isEmpty, which runs text fields
		// through SispatStringUtil.isNotEmpty. Here an empty string in numeroRegistro or descricao
		// is non-null and already counts as a filled filter. The first non-null field ends the
		// scan, and the order does not change the result.
		if(this.id != null){
			return false;
		}
		else if(this.data != null){
			return false;
		}
		else if(this.dataInicio != null){
			return false;
		}
		else if(this.dataFim != null){
			return false;
		}
		else if(this.dataRequisicao != null){
			return false;
		}
		else if(this.dataAutorizacao != null){
			return false;
		}
		else if(this.numeroRegistro != null){
			return false;
		}
		else if(this.entidadeAdministrativa != null){
			return false;
		}
		else if(this.entidadeAdministrativaRequisitante != null){
			return false;
		}
		else if(this.descricao != null){
			return false;
		}
		else if(this.ativo != null){
			return false;
		}
		else if(this.statusRequisicao != null){
			return false;
		}
		else if(this.tipoBuscaBancoBens != null){
			// This is the last field checked. usuario, entidadeAdministrativaUsuario and
			// tipoConsultaDescricao are never consulted, so any combination of only those three
			// leaves the method returning true.
			return false;
		}
		
		//nao possui nenhum valor informado
		return true;
	}
}
