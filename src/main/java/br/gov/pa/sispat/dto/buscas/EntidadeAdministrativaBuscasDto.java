package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.pa.nucleopa.entity.TipoAdministracao;
import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.prodepa.string.TipoBoleano;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <b> Classe Responsável por definir os atributos de filtro para o preenchimento da busca por Entidades Administrativas </b>
 * 
 * @see AbstractSispatDto
 * */
@Scope(ScopeType.CONVERSATION)
@Name("entidadeAdministrativaBuscasDto")
public class EntidadeAdministrativaBuscasDto extends AbstractSispatDto {

	/** Id de declaração da serialização desta classe*/
	private static final long serialVersionUID = 6761731988602129631L;
	/** Id instanciado via busca avançada*/
	private Long id; 
	/** Nome da entidade administrativa instanciado via busca avançada*/
	private String descricao;  
	/** Tipo de Consulta da descrição da entidade administrativa instanciado via busca avançada*/
	private TipoConsulta tipoConsultaDescricao; 
	/** Sigla da entidade administrativa instanciado via busca avançada*/
	private String sigla;  
	/** Endereço da entidade administrativa instanciado via busca avançada*/
	private String endereco; 
	/** Se a entidade administrativa é gestora ou cadastradora instanciado via busca avançada*/
	private TipoBoleano isGestor; 
	/** CNPJ da entidade administrativa instanciado via busca avançada*/
	private String cnpj; 
	/** Unidade de patrimônio da entidade administrativa instanciado via busca avançada*/
	private UnidadeLocalizacao unidadePatrimonio; 
	/** Orgão da entidade administrativa instanciado via busca avançada*/
	private Orgao orgao; 
	/** Tipo de administração da entidade administrativa instanciado via busca avançada*/
	private TipoAdministracao tipoAdministracaoDoOrgao; 	
	/** Situação da entidade administrativa instanciado via busca avançada*/
	private TipoBoleano situacaoDoOrgao; 
	
	/** Construtor da classe EntidadeAdministrativaBuscasDto */
	public EntidadeAdministrativaBuscasDto() {}

	/** Construtor de inicialização da classe EntidadeAdministrativaBuscasDto
	* @param passaporte - passaporte repassado à superclasse */	
	public EntidadeAdministrativaBuscasDto(String passaporte) {
		// The passaporte goes straight to AbstractSispatDto. This class keeps no field for it.
		super(passaporte);
	}
	
	/** Instancia o id da Entidade Administrativa*/
	public void setId(Long id) {
    	this.id = id;
    }
	
	/** Retorna o id da Entidade Administrativa*/
	public Long getId() {
    	return this.id;
    }	
	
	/** Instancia a descrição da Entidade Administrativa*/
	public void setDescricao(String descricao) {
    	this.descricao = descricao;
    }
	
	/** Retorna a descrição da Entidade Administrativa*/
	public String getDescricao() {
    	return this.descricao;
    }		
	
	/** Instancia a sigla da Entidade Administrativa*/
	public void setSigla(String sigla) {
    	this.sigla = sigla;
    }
	
	/** Retorna a sigla da Entidade Administrativa*/
	public String getSigla() {
    	return this.sigla;
    }		
	
	/** Instancia o endereço da Entidade Administrativa*/
	public void setEndereco(String endereco) {
    	this.endereco = endereco;
    }
	
	/** Retorna o endereço da Entidade Administrativa*/
	public String getEndereco() {
    	return this.endereco;
    }		
	
	/** Instancia se a Entidade Administrativa é gestor ou cadastradora*/
	public void setIsGestor(TipoBoleano isGestor) {
		// The getter and setter name the property isGestor, so bindings use isGestor rather than
		// gestor. Null means no filter on this field. Any TipoBoleano value, whichever it is,
		// counts as a filter in isEmpty.
		this.isGestor = isGestor;
	}
	
	/** Retorna se a Entidade Administrativa é gestor ou cadastradora*/
	public TipoBoleano getIsGestor() {
		return this.isGestor;
	}
	
	/** Instancia o CNPJ da Entidade Administrativa*/
	public void setCnpj(String cnpj) {
    	this.cnpj = cnpj;
    }
	
	/** Retorna o CNPJ da Entidade Administrativa*/
	public String getCnpj() {
    	return this.cnpj;
    }		
	
	/** Instancia a unidade de patrimônio da Entidade Administrativa*/
	public void setUnidadePatrimonio(UnidadeLocalizacao unidadePatrimonio) {
		this.unidadePatrimonio = unidadePatrimonio;
	}
	
	/** Retorna a unidade de patrimônio da Entidade Administrativa*/
	public UnidadeLocalizacao getUnidadePatrimonio() {
		return this.unidadePatrimonio;
	}
	
	/** Instancia o orgão da Entidade Administrativa*/
	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}
	
	/** Retorna o orgão da Entidade Administrativa*/
	public Orgao getOrgao() {
		return this.orgao;
	}

	/** Retorna o tipo de consulta da  descrição da Entidade Administrativa*/	
	public TipoConsulta getTipoConsultaDescricao() {
		return tipoConsultaDescricao;
	}
	
	/** Instancia o tipo de consulta da  descrição da Entidade Administrativa*/
	public void setTipoConsultaDescricao(TipoConsulta tipoConsultaDescricao) {
		// isEmpty never tests tipoConsultaDescricao, so setting only this field still reports an
		// empty filter.
		this.tipoConsultaDescricao = tipoConsultaDescricao;
	}
	
	/** Retorna o tipo de administração do orgão da Entidade Administrativa*/
	public TipoAdministracao getTipoAdministracaoDoOrgao() {
		return tipoAdministracaoDoOrgao;
	}

	/** Instancia o tipo de administração do orgão da Entidade Administrativa*/	
	public void setTipoAdministracaoDoOrgao(
			TipoAdministracao tipoAdministracaoDoOrgao) {
		this.tipoAdministracaoDoOrgao = tipoAdministracaoDoOrgao;
	}

	/** Retorna a situação do orgão da Entidade Administrativa*/
	public TipoBoleano getSituacaoDoOrgao() {
		return situacaoDoOrgao;
	}

	/** Instancia a situação do orgão da Entidade Administrativa*/
	public void setSituacaoDoOrgao(TipoBoleano situacaoDoOrgao) {
		this.situacaoDoOrgao = situacaoDoOrgao;
	}

	/** Verifica se existe algum filtro populado.
	* @return boolean indica que os campos estão vazios */
	public boolean isEmpty(){
		// Every test here is a null test. An empty or blank sigla, endereco, cnpj or descricao
		// makes the filter non-empty. tipoConsultaDescricao is the only field left out. The first
		// non-null field ends the check, so the order of the tests does not change the result.
		if (this.id != null) {
			return false;
		}			
		if (this.descricao != null) {
			return false;
		}
		if (this.sigla != null) {
			return false;
		}
		if (this.endereco != null) {
			return false;
		}
		if (this.isGestor != null) {
			return false;
		}			
		if(this.cnpj!=null){
			return false;
		}		
		if(this.unidadePatrimonio!=null){
			return false;
		}
		if(this.orgao!=null){
			return false;
		}
		if(this.tipoAdministracaoDoOrgao!=null){
			return false;
		}
		if(this.situacaoDoOrgao!=null){
			return false;
		}
		return true;
	}	
}
