package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * External unit (outside the state administration: federal or municipal body, philanthropic entity, person) that goods are ceded, lent or donated to or received from.
 */
@Entity
@Table(name = "UNIDADE_EXTERNA", schema = "sispat")
public class UnidadeExterna extends AbstractEntity {

	private static final long serialVersionUID = -7635335124900359397L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "NOME", length = 200)
	private String nome;

	@Enumerated
	@Column(name = "TIPO_UNIDADE_EXTERNA")
	private TipoUnidadeExterna tipoUnidadeExterna;

	@Column(name = "CNPJ", length = 20)
	private String cnpj;

	@Column(name = "CPF", length = 20)
	private String cpf;

	@Column(name = "RESPONSAVEL", length = 200)
	private String responsavel;

	@Column(name = "CARGO_RESPONSAVEL", length = 200)
	private String cargoResponsavel;

	@Column(name = "ENDERECO", length = 300)
	private String endereco;

	@Column(name = "COMPLEMENTO", length = 200)
	private String complemento;

	@Column(name = "BAIRRO", length = 100)
	private String bairro;

	@Column(name = "CEP", length = 10)
	private String cep;

	@Column(name = "CIDADE", length = 100)
	private String cidade;

	@Column(name = "ESTADO", length = 50)
	private String estado;

	@Column(name = "LOCALIDADE", length = 100)
	private String localidade;

	@Column(name = "TELEFONE", length = 50)
	private String telefone;

	@Enumerated
	@Column(name = "ATIVO")
	private Situacao ativo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_ATIVO")
	private Date dtAtivo;

	/**
	 * Inverse side: VinculoUnidadeExterna.unidadeExterna owns the foreign key.
	 */
	@OneToMany(mappedBy = "unidadeExterna", cascade = CascadeType.PERSIST)
	private List<VinculoUnidadeExterna> vinculos = new ArrayList<VinculoUnidadeExterna>();

	/**
	 * Construtor padrão.
	 */
	public UnidadeExterna() {
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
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
	 * @param nome
	 *            the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the tipoUnidadeExterna
	 */
	public TipoUnidadeExterna getTipoUnidadeExterna() {
		return tipoUnidadeExterna;
	}

	/**
	 * @param tipoUnidadeExterna
	 *            the tipoUnidadeExterna to set
	 */
	public void setTipoUnidadeExterna(TipoUnidadeExterna tipoUnidadeExterna) {
		this.tipoUnidadeExterna = tipoUnidadeExterna;
	}

	/**
	 * @return the cnpj
	 */
	public String getCnpj() {
		return cnpj;
	}

	/**
	 * @param cnpj
	 *            the cnpj to set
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
	 * @param cpf
	 *            the cpf to set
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
	 * @param responsavel
	 *            the responsavel to set
	 */
	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
	}

	/**
	 * @return the cargoResponsavel
	 */
	public String getCargoResponsavel() {
		return cargoResponsavel;
	}

	/**
	 * @param cargoResponsavel
	 *            the cargoResponsavel to set
	 */
	public void setCargoResponsavel(String cargoResponsavel) {
		this.cargoResponsavel = cargoResponsavel;
	}

	/**
	 * @return the endereco
	 */
	public String getEndereco() {
		return endereco;
	}

	/**
	 * @param endereco
	 *            the endereco to set
	 */
	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	/**
	 * @return the complemento
	 */
	public String getComplemento() {
		return complemento;
	}

	/**
	 * @param complemento
	 *            the complemento to set
	 */
	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	/**
	 * @return the bairro
	 */
	public String getBairro() {
		return bairro;
	}

	/**
	 * @param bairro
	 *            the bairro to set
	 */
	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	/**
	 * @return the cep
	 */
	public String getCep() {
		return cep;
	}

	/**
	 * @param cep
	 *            the cep to set
	 */
	public void setCep(String cep) {
		this.cep = cep;
	}

	/**
	 * @return the cidade
	 */
	public String getCidade() {
		return cidade;
	}

	/**
	 * @param cidade
	 *            the cidade to set
	 */
	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	/**
	 * @return the estado
	 */
	public String getEstado() {
		return estado;
	}

	/**
	 * @param estado
	 *            the estado to set
	 */
	public void setEstado(String estado) {
		this.estado = estado;
	}

	/**
	 * @return the localidade
	 */
	public String getLocalidade() {
		return localidade;
	}

	/**
	 * @param localidade
	 *            the localidade to set
	 */
	public void setLocalidade(String localidade) {
		this.localidade = localidade;
	}

	/**
	 * @return the telefone
	 */
	public String getTelefone() {
		return telefone;
	}

	/**
	 * @param telefone
	 *            the telefone to set
	 */
	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	/**
	 * @return the ativo
	 */
	public Situacao getAtivo() {
		return ativo;
	}

	/**
	 * @param ativo
	 *            the ativo to set
	 */
	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	/**
	 * @return the dtAtivo
	 */
	public Date getDtAtivo() {
		return dtAtivo;
	}

	/**
	 * @param dtAtivo
	 *            the dtAtivo to set
	 */
	public void setDtAtivo(Date dtAtivo) {
		this.dtAtivo = dtAtivo;
	}

	/**
	 * @return the vinculos
	 */
	public List<VinculoUnidadeExterna> getVinculos() {
		return vinculos;
	}

	/**
	 * @param vinculos
	 *            the vinculos to set
	 */
	public void setVinculos(List<VinculoUnidadeExterna> vinculos) {
		this.vinculos = vinculos;
	}

}
