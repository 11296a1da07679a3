/*
 * Holds one committee member row of an auction form: name, registration number, president flag and
 * the auction entity, plus three values for editing the list. seqLista, novo and editing are
 * primitives that start at 0 and false. A fresh instance therefore reads as position 0, not new
 * and not being edited until the caller sets them.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Leilao;
import br.gov.prodepa.string.TipoBoleano;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "membroComissaoLeilaoDto": a member of an auction committee. novo
 * marks a member added on the form and not yet saved; seqLista is its position in the form list.
 */
@Scope(ScopeType.CONVERSATION)
@Name("membroComissaoLeilaoDto")
public class MembroComissaoLeilaoDto extends AbstractSispatDto {

	private static final long serialVersionUID = 2270958337461820315L;

	private Long id;
	private String nome;
	private String matricula;
	/**
	 * Each member carries its own flag and may hold null; any rule of a single president per
	 * committee lies outside this class.
	 */
	private TipoBoleano isPresidente;
	private Leilao leilao;
	private int seqLista;
	private boolean novo;
	private boolean editing;

	public MembroComissaoLeilaoDto() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public TipoBoleano getIsPresidente() {
		return isPresidente;
	}

	public void setIsPresidente(TipoBoleano isPresidente) {
		this.isPresidente = isPresidente;
	}

	public Leilao getLeilao() {
		return leilao;
	}

	public void setLeilao(Leilao leilao) {
		this.leilao = leilao;
	}

	public int getSeqLista() {
		return seqLista;
	}

	public void setSeqLista(int seqLista) {
		this.seqLista = seqLista;
	}

	public boolean isNovo() {
		return novo;
	}

	public void setNovo(boolean novo) {
		this.novo = novo;
	}

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}
}
