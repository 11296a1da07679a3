/*
 * Carries one row made of a Patrimonio, its Material, a MotivoBaixaEnum, a TermoBaixa, two dates
 * and an Orgao, as a Seam conversation-scoped component. It is either filled in one step by the
 * seven-argument constructor or field by field after the no-argument one. Its identity is taken
 * from the TermoBaixa: getId returns that term's id and throws when no TermoBaixa is set.
 */
package br.gov.pa.sispat.dto.relatorio;

import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.TermoBaixa;

import java.util.Date;

import org.apache.commons.lang.NotImplementedException;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("bensBaixadosDto")
@Scope(ScopeType.CONVERSATION)
public class BensBaixadosDto extends AbstractSispatDto {

	private static final long serialVersionUID = 3707052038555625244L;

	private Date dataTermo;
	/**
	 * dataTermo and dataBaixa are stored apart from termoBaixa, so replacing termoBaixa does not
	 * update them.
	 */
	private Date dataBaixa;
	private TermoBaixa termoBaixa;
	private Material material;
	private Patrimonio patrimonio;
	private MotivoBaixaEnum motivoBaixa;
	private Orgao orgao;
	
	/**
	 * Leaves every field null, so getId throws until setTermoBaixa is called with a non-null
	 * value.
	 */
	public BensBaixadosDto() {
		super();
	}
	
	/**
	 * Parameter order differs from field declaration order, and dataTermo and dataBaixa are both
	 * Date, so passing them swapped still compiles and silently exchanges the two dates.
	 */
	public BensBaixadosDto(Patrimonio patrimonio, Material material,
			MotivoBaixaEnum motivoBaixa, TermoBaixa termoBaixa, Date dataTermo, Date dataBaixa, Orgao orgao) {
		super();
		this.patrimonio = patrimonio;
		this.material = material;
		this.motivoBaixa = motivoBaixa;
		this.termoBaixa = termoBaixa;
		this.dataTermo = dataTermo;
		this.dataBaixa = dataBaixa;
		this.orgao = orgao;
	}
	

	/**
	 * Every row sharing one TermoBaixa reports the same id; for example, two rows whose term has
	 * id 7 both return 7, so this does not tell rows apart. With termoBaixa null it throws
	 * NotImplementedException instead of returning null.
	 */
	public Long getId() {
		if(termoBaixa != null){
			return termoBaixa.getId();
		}
		throw new NotImplementedException("O dto não possui um id.");
	}
	
	public Date getDataTermo() {
		return dataTermo;
	}

	public void setDataTermo(Date dataTermo) {
		this.dataTermo = dataTermo;
	}
	
	public Date getDataBaixa() {
		return dataBaixa;
	}

	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}

	public TermoBaixa getTermoBaixa() {
		return termoBaixa;
	}

	public void setTermoBaixa(TermoBaixa termoBaixa) {
		this.termoBaixa = termoBaixa;
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public Patrimonio getPatrimonio() {
		return patrimonio;
	}

	public void setPatrimonio(Patrimonio patrimonio) {
		this.patrimonio = patrimonio;
	}

	public MotivoBaixaEnum getMotivoBaixa() {
		return motivoBaixa;
	}

	public void setMotivoBaixa(MotivoBaixaEnum motivoBaixa) {
		this.motivoBaixa = motivoBaixa;
	}

	public Orgao getOrgao() {
		return orgao;
	}

	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}
}
