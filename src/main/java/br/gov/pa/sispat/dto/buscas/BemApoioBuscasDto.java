/*
 * Holds the search filters for "apoio" assets as a Seam component named bemApoioBuscasDto. It
 * lives in conversation scope, so the values a user fills in persist across the requests of one
 * conversation. Callers set fields through the accessors and then call isEmpty to learn whether
 * any filter was given. toString renders part of the fields as one bracketed string.
 */
package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.query.TipoConsulta;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <b> Classe Responsável por definir os atributos de filtro para a busca do bem "apoio". </b>
 * 
 * @see AbstractSispatDto
 * */
@Scope(ScopeType.CONVERSATION)
@Name("bemApoioBuscasDto")
public class BemApoioBuscasDto extends AbstractSispatDto {
			
	/**
	 * Fixed serialization id, so serialized instances stay readable as long as the field layout
	 * remains compatible.
	 */
	private static final long serialVersionUID = -297674141729027920L;

		private Long id;
		
		private String codigo;
		
		private String numeroRegistro;
	    
	    private String descricao;
	    
	    private String numeroContrato;
	    
	    private TipoOrigemSistema tipoOrigem;
	    
	    private String numeroNotaFical;
	    
	    /**
	     * Single Date criterion; any non-null Date, whatever its time part, makes isEmpty return
	     * false.
	     */
	    private Date data;
	    
	    private TipoOcorrencia tipoOcorrencia;
	    
	    private UnidadeLocalizacao unidadeLocalizacao;
	    
	    /**
	     * Match mode paired with descricao. isEmpty does not look at it, so setting only a
	     * TipoConsulta leaves the filter empty.
	     */
	    private TipoConsulta tipoConsultaDescricao;
	    
	    private EntidadeAdministrativa entidadeAdministrativa;
	       
	    /**
	     * Exposed through getUsuarioDto and setUsuarioDto, so JavaBeans bindings see the property
	     * name usuarioDto, not usuarioSispatDto. isEmpty ignores it.
	     */
	    private UsuarioSispatDto usuarioSispatDto;
	    
		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public String getNumeroRegistro() {
			return numeroRegistro;
		}

		public void setNumeroRegistro(String numeroRegistro) {
			this.numeroRegistro = numeroRegistro;
		}

		public String getDescricao() {
			return descricao;
		}

		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}

		public String getNumeroContrato() {
			return numeroContrato;
		}

		public void setNumeroContrato(String numeroContrato) {
			this.numeroContrato = numeroContrato;
		}

		public TipoOrigemSistema getTipoOrigem() {
			return tipoOrigem;
		}

		public void setTipoOrigem(TipoOrigemSistema tipoOrigem) {
			this.tipoOrigem = tipoOrigem;
		}

		public String getNumeroNotaFical() {
			return numeroNotaFical;
		}

		public void setNumeroNotaFical(String numeroNotaFical) {
			this.numeroNotaFical = numeroNotaFical;
		}

		public TipoConsulta getTipoConsultaDescricao() {
			return tipoConsultaDescricao;
		}

		public void setTipoConsultaDescricao(TipoConsulta tipoConsultaDescricao) {
			this.tipoConsultaDescricao = tipoConsultaDescricao;
		}
		
		public Date getData() {
			return data;
		}

		public void setData(Date data) {
			this.data = data;
		}

		public TipoOcorrencia getTipoOcorrencia() {
			return tipoOcorrencia;
		}

		public void setTipoOcorrencia(TipoOcorrencia tipoOcorrencia) {
			this.tipoOcorrencia = tipoOcorrencia;
		}

		public UnidadeLocalizacao getUnidadeLocalizacao() {
			return unidadeLocalizacao;
		}

		public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
			this.unidadeLocalizacao = unidadeLocalizacao;
		}

		public EntidadeAdministrativa getEntidadeAdministrativa() {
			return entidadeAdministrativa;
		}

		public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
			this.entidadeAdministrativa = entidadeAdministrativa;
		}

		public UsuarioSispatDto getUsuarioDto() {
			return usuarioSispatDto;
		}

		public void setUsuarioDto(UsuarioSispatDto usuarioSispatDto) {
			this.usuarioSispatDto = usuarioSispatDto;
		}

		public String getCodigo() {
			return codigo;
		}

		public void setCodigo(String codigo) {
			this.codigo = codigo;
		}
		
		/**
		 * Returns false at the first non-null field among id, codigo, numeroRegistro, descricao,
		 * numeroContrato, tipoOrigem, numeroNotaFical, data, tipoOcorrencia, unidadeLocalizacao
		 * and entidadeAdministrativa. The test is null-only, so a String holding just spaces
		 * already counts as a given filter.
		 */
		public boolean isEmpty(){
			if (this.id != null) {
				return false;
			}
			if (this.codigo != null) {
				return false;
			}			
			if (this.numeroRegistro != null) {
				return false;
			}
			if (this.descricao != null) {
				return false;
			}
			if (this.numeroContrato != null) {
				return false;
			}
			if (this.tipoOrigem != null) {
				return false;
			}
			if (this.numeroNotaFical != null) {
				return false;
			}	
			if(this.data !=null){
				return false;
			}
			if(this.tipoOcorrencia !=null){
				return false;
			}
			if(this.unidadeLocalizacao !=null){
				return false;
			}
			if(this.entidadeAdministrativa !=null){
				return false;
			}
			// Reached only when all eleven checked fields are null; tipoConsultaDescricao and
			// usuarioSispatDto play no part.
			return true;
		}

		@Override
		public String toString() {
			// Concatenates codigo, numeroRegistro, descricao, numeroContrato, tipoOrigem,
			// numeroNotaFical, tipoOcorrencia and unidadeLocalizacao; id, data,
			// entidadeAdministrativa, tipoConsultaDescricao and the user DTO are left out. Null
			// fields print as the text null, and the last separator has no space before
			// unidadeLocalizacao.
			return "[codigo:"+codigo+
					", numeroRegistro:"+numeroRegistro+
					", descricao:"+descricao+
					", numeroContrato:"+numeroContrato+
					", tipoOrigem:"+tipoOrigem+
					", numeroNotaFical:"+numeroNotaFical+
					", tipoOcorrencia:"+tipoOcorrencia+
					",unidadeLocalizacao:"+unidadeLocalizacao+"]";
		}
		
		
}
