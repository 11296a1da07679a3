/*
 * Collects the data of one goods receipt in a Seam conversation. It carries the receipt id and
 * number, material code and entity, the good's origin value, invoice and commitment numbers with
 * their dates, and the supplier id, name and document. It also carries the bidding number and
 * modality, an agency code, the good and the user. Every method is a plain getter or setter except
 * getId, which exposes idRecebimento under a second name. No field is initialized, so each one,
 * bem included, reads null until set.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.UsuarioSispat;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("recebimentoDto")
@Scope(ScopeType.CONVERSATION)
public class RecebimentoDto extends AbstractSispatDto {

	private static final long serialVersionUID = -2530656722462863979L;

	/**
	 * Read by both getId and getIdRecebimento; setIdRecebimento is the only way to change it,
	 * since there is no setId.
	 */
	private Long idRecebimento;
    private Long numeroRecebimento;
    /**
     * The material is held both as this code and as the material entity; the two are set
     * separately and not kept in step here.
     */
    private Long codigoMaterial;
    /**
     * A Double, so it holds binary floating point that may not represent decimal amounts exactly,
     * and null means unset.
     */
    private Double valorOrigemBem;
    private Material material;
    private Long numeroNotaFiscal;
    private Date dataNotaFiscal;
    /**
     * An Integer, while the other numeric identifiers here are Long, so a caller combining them
     * must convert.
     */
    private Integer idFornecedor;
    private String nomeFornecedor;
    private String documentoFornecedor;
    private String numeroLicitacao;
    private String modalidade;
    private Long numeroEmpenho;
    private Date dataEmpenho;
    private Long codigoOrgao;
    private Bem bem;
    private UsuarioSispat usuarioSispat;

    public Integer getIdFornecedor() {
	    return idFornecedor;
    }

	public void setIdFornecedor(Integer idFornecedor) {
	    this.idFornecedor = idFornecedor;
    }

	/**
	 * Returns the same field as getIdRecebimento, so both names always yield the same receipt id.
	 */
	public Long getId() {
		return idRecebimento;
	}

	public Long getIdRecebimento() {
		return idRecebimento;
	}

	public void setIdRecebimento(Long idRecebimento) {
		this.idRecebimento = idRecebimento;
	}

	public Long getNumeroRecebimento() {
		return numeroRecebimento;
	}

	public void setNumeroRecebimento(Long numeroRecebimento) {
		this.numeroRecebimento = numeroRecebimento;
	}

	public Long getCodigoMaterial() {
		return codigoMaterial;
	}

	public void setCodigoMaterial(Long codigoMaterial) {
	    this.codigoMaterial = codigoMaterial;
    }

	public Double getValorOrigemBem() {
		return valorOrigemBem;
	}

	public void setValorOrigemBem(Double valorOrigemBem) {
		this.valorOrigemBem = valorOrigemBem;
	}

	public Long getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(Long numeroNotaFiscal) {
	    this.numeroNotaFiscal = numeroNotaFiscal;
	}
	
	public Date getDataNotaFiscal() {
		return dataNotaFiscal;
	}
	
	public void setDataNotaFiscal(Date dataNotaFiscal) {
	    this.dataNotaFiscal = dataNotaFiscal;
    }

	public String getNomeFornecedor() {
		return nomeFornecedor;
	}

	public void setNomeFornecedor(String nomeFornecedor) {
	    this.nomeFornecedor = nomeFornecedor;
    }

	public String getDocumentoFornecedor() {
		return documentoFornecedor;
	}

	public void setDocumentoFornecedor(String documentoFornecedor) {
	    this.documentoFornecedor = documentoFornecedor;
    }

	public String getNumeroLicitacao() {
		return numeroLicitacao;
	}

	public void setNumeroLicitacao(String numeroLicitacao) {
	    this.numeroLicitacao = numeroLicitacao;
    }

	public String getModalidade() {
		return modalidade;
	}

	public void setModalidade(String modalidade) {
	    this.modalidade = modalidade;
    }

	public Long getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(Long numeroEmpenho) {
	    this.numeroEmpenho = numeroEmpenho;
    }

	public Date getDataEmpenho() {
		return dataEmpenho;
	}

	public void setDataEmpenho(Date dataEmpenho) {
	    this.dataEmpenho = dataEmpenho;
    }

	public Long getCodigoOrgao() {
		return codigoOrgao;
	}

	public void setCodigoOrgao(Long codigoOrgao) {
	    this.codigoOrgao = codigoOrgao;
    }

	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
	    this.bem = bem;
    }

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
	    this.material = material;
    }

	public UsuarioSispat getUsuarioSispat() {
		return usuarioSispat;
	}

	public void setUsuarioSispat(UsuarioSispat usuarioSispat) {
	    this.usuarioSispat = usuarioSispat;
    }
}
