package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.GrupoDto;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.pa.sispat.util.ui.combos.TipoVinculacao;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <b> Classe Responsável por definir os atributos de filtro para o preenchimento da busca avançada por GrupoClasses </b>
 * 
 * @see AbstractSispatDto
 * */
@Scope(ScopeType.CONVERSATION)
@Name("grupoClasseBuscasDto")
public class GrupoClasseBuscasDto extends AbstractSispatDto {
			
	/** Id de declaração da serialização desta classe*/
	private static final long serialVersionUID = -7608446268739417791L;
	/** Id instanciado via busca avançada*/
	private Integer id;
	/**situação instanciada através do filtro **/
	private Situacao situacao;
	/** Instanciada através do filtro ***/
	private ClasseDto classeDto = new ClasseDto();
	/** Instancia através da busca avançada, conteúdo do Nome da Classe **/
	private String nomeClasse;
	/** Instancia através da busca avançada, valor do tipo de consulta do Nome da Classe **/
	private TipoConsulta tipoConsultaNomeClasse;
	/** Instancia através da busca avançada, valor do conteúdo do código da Classe **/
	private String codigoClasse;
	/** Instancia através da busca avançada, valor do conteúdo do Nome do Grupo **/	
	private String nomeGrupo;
	/** Instancia através da busca avançada, valor do tipo de consulta do Nome do Grupo **/
	private TipoConsulta tipoConsultaNomeGrupo;
	/** Instancia através da busca avançada, valor do conteúdo do código do Grupo **/
	private String codigoGrupo;
	/** GrupoDto instanciado via busca avançada, contendo os atributos de grupo **/
	private GrupoDto grupoDto;
	/** Código da conta contábil do grupo classe instanciado via busca avançada**/
	private String codigoContaContabil;
	/** Instancia a contaContabil do grupo classe via busca avançada**/
	private ContaContabilDto contaContabilDto;
	/**Instancia o tipo de vinculação do grupo-classe via busca avançada**/
	private TipoVinculacao tipoVinculacao;
	
	/** Retorna o id do Grupo-classe*/
	public Integer getId() {
		// The id is an Integer here, while the other search DTOs use Long, so a Long value must be
		// converted before it is passed in. This class has no isEmpty check.
		return id;
	}

	/** Instancia o id do Grupo-classe*/
	public void setId(Integer id) {
		this.id = id;
	}

    /** Retorna o nome do Grupo do Grupo-classe*/
	public String getNomeGrupo() {
		return nomeGrupo;
	}

	/** Instancia o nome do Grupo do Grupo-classe*/
	public void setNomeGrupo(String nomeGrupo) {
		this.nomeGrupo = nomeGrupo;
	}

	/** Retorna o tipo de consulta do nome do Grupo do Grupo-classe*/
	public TipoConsulta getTipoConsultaNomeGrupo() {
		// Each name filter has its own TipoConsulta: tipoConsultaNomeGrupo pairs with nomeGrupo
		// and tipoConsultaNomeClasse with nomeClasse. codigoGrupo and codigoClasse have no such
		// pair.
		return tipoConsultaNomeGrupo;
	}
	
	/** Instancia o tipo de consulta do nome do Grupo do Grupo-classe*/
	public void setTipoConsultaNomeGrupo(TipoConsulta tipoConsultaNomeGrupo) {
		this.tipoConsultaNomeGrupo = tipoConsultaNomeGrupo;
	}
	
	/** Retorna o GrupoDto do Grupo-classe*/
	public GrupoDto getGrupoDto() {
		// grupoDto starts out null, unlike classeDto, so nested reads through it need a null
		// check.
		return grupoDto;
	}
	
	/** Instancia o GrupoDto do Grupo-classe*/
	public void setGrupoDto(GrupoDto grupoDto) {
		this.grupoDto = grupoDto;
	}
	
	/** Retorna o nome da Classe do Grupo-classe*/
	public String getNomeClasse() {
		return nomeClasse;
	}

	/** Instancia o nome da Classe do Grupo-classe*/
	public void setNomeClasse(String nomeClasse) {
		this.nomeClasse = nomeClasse;
	}

	/** Retorna o tipo de consulta da Classe do Grupo-classe*/
	public TipoConsulta getTipoConsultaNomeClasse() {
		return tipoConsultaNomeClasse;
	}
	
	/** Instancia o tipo de consulta da descrição da Classe do Grupo-classe*/
	public void setTipoConsultaNomeClasse(TipoConsulta tipoConsultaNomeClasse) {
		this.tipoConsultaNomeClasse = tipoConsultaNomeClasse;
	}	
	
	/** Retorna o código da classe do Grupo-classe*/
	public String getCodigoClasse() {
		return codigoClasse;
	}
	
	/** Instancia o código da classe do Grupo-classe*/
	public void setCodigoClasse(String codigoClasse) {
		this.codigoClasse = codigoClasse;
	}
	
	/** Retorna o tipo de Vinculação do Grupo-classe*/
	public TipoVinculacao getTipoVinculacao() {
		return tipoVinculacao;
	}
	
	/** Instancia o tipo de Vinculação do Grupo-classe*/
	public void setTipoVinculacao(TipoVinculacao tipoVinculacao) {
		this.tipoVinculacao = tipoVinculacao;
	}
	
	/** Retorna o código da conta contábil do Grupo-classe*/
	public String getCodigoContaContabil() {
		// codigoContaContabil and contaContabilDto are separate fields. Setting one never updates
		// the other, and nothing in this class keeps them consistent.
		return codigoContaContabil;
	}
	
	/** Instancia o código da conta contábil do Grupo-classe*/
	public void setCodigoContaContabil(String codigoContaContabil) {
		this.codigoContaContabil = codigoContaContabil;
	}
	
	/** Retorna a classeDto do Grupo-classe*/
	public ClasseDto getClasseDto() {
		// classeDto is created together with the object, so this returns non-null unless
		// setClasseDto(null) has been called. Until then, nested reads and writes through it need
		// no null check.
		return classeDto;
	}

	/** Instancia a classeDto do Grupo-classe*/	
	public void setClasseDto(ClasseDto classeDto) {
		// Passing null here removes the non-null guarantee that getClasseDto otherwise gives.
		this.classeDto = classeDto;
	}

	/** Retorna a conta contábil do Grupo-classe*/
	public ContaContabilDto getContaContabilDto() {
		return contaContabilDto;
	}

	/** Instancia a conta contábil do Grupo-classe*/	
	public void setContaContabilDto(ContaContabilDto contaContabilDto) {
		this.contaContabilDto = contaContabilDto;
	}

	/***Retorna o codigo do Grupo do Grupo-classe.***/
	public String getCodigoGrupo() {
		return codigoGrupo;
	}

	/***Instancia o codigo do Grupo do Grupo-classe.***/
	public void setCodigoGrupo(String codigoGrupo) {
		this.codigoGrupo = codigoGrupo;
	}

	/**Retorna a situação do Grupo-classe.**/
	public Situacao getSituacao() {
		return situacao;
	}

	/**Instancia a situação do Grupo-classe.**/
	public void setSituacao(Situacao situacao) {
		this.situacao = situacao;
	}

}
