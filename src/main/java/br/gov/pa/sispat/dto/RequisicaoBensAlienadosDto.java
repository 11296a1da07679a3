/*
 * Carries the data of one requisição de bens alienados within a Seam conversation, registered as
 * requisicaoBensAlienadosDto in conversation scope. It pairs a Patrimonio reference with the
 * dates, entidades and users of the request, its authorisation and its last update, plus an
 * autorizado value. It also keeps a list of PatrimonioDto that starts empty. equals and hashCode
 * use the same ten fields and leave the list out, while toString shows only the id.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * DTO da requisição de bens alienados.
 */
@Scope(ScopeType.CONVERSATION)
@Name(value = "requisicaoBensAlienadosDto")
public class RequisicaoBensAlienadosDto extends AbstractSispatDto {
    private static final long serialVersionUID = 186798310900481243L;
    private Long id;
    private Patrimonio patrimonio;
    private Date dataRequisicao;
    private EntidadeAdministrativa entidadeAdministrativaRequisicao;
    private Date dataAutorizacao;
    private EntidadeAdministrativa entidadeAdministrativa;
    private UsuarioSispat usuarioAutorizacao;
    /**
     * The Date fields are mutable objects stored by reference. Changing one after this DTO is put
     * into a hash-based collection changes its hash and can make it impossible to find there.
     */
    private Date dataAtualizacao;
    private UsuarioSispat usuarioAtualizacao;
    private TipoBoleano autorizado;
    /**
     * Starts as an empty ArrayList, so getPatrimoniosDtoLista returns a list that can be added to
     * without a null check until setPatrimoniosDtoLista replaces it, possibly with null. The list
     * is shared by reference and plays no part in equals or hashCode.
     */
    private List<PatrimonioDto> patrimoniosDtoLista = new ArrayList<PatrimonioDto>();

    public Long getId() {
        return this.id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Patrimonio getPatrimonio() {
        return patrimonio;
    }

    public void setPatrimonio(Patrimonio patrimonio) {
        this.patrimonio = patrimonio;
    }

    public Date getDataRequisicao() {
        return dataRequisicao;
    }

    public void setDataRequisicao(Date dataRequisicao) {
        this.dataRequisicao = dataRequisicao;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public EntidadeAdministrativa getEntidadeAdministrativaRequisicao() {
        return entidadeAdministrativaRequisicao;
    }

    public void setEntidadeAdministrativaRequisicao(
            EntidadeAdministrativa entidadeAdministrativaRequisicao) {
        this.entidadeAdministrativaRequisicao = entidadeAdministrativaRequisicao;
    }

    public EntidadeAdministrativa getEntidadeAdministrativa() {
        return entidadeAdministrativa;
    }

    public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
        this.entidadeAdministrativa = entidadeAdministrativa;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public UsuarioSispat getUsuarioAutorizacao() {
        return usuarioAutorizacao;
    }

    public void setUsuarioAutorizacao(UsuarioSispat usuarioAutorizacao) {
        this.usuarioAutorizacao = usuarioAutorizacao;
    }

    public UsuarioSispat getUsuarioAtualizacao() {
        return usuarioAtualizacao;
    }

    public void setUsuarioAtualizacao(UsuarioSispat usuarioAtualizacao) {
        this.usuarioAtualizacao = usuarioAtualizacao;
    }

    public TipoBoleano getAutorizado() {
        return autorizado;
    }

    public void setAutorizado(TipoBoleano autorizado) {
        this.autorizado = autorizado;
    }

    public List<PatrimonioDto> getPatrimoniosDtoLista() {
        return patrimoniosDtoLista;
    }

    public void setPatrimoniosDtoLista(List<PatrimonioDto> patrimoniosDtoLista) {
        this.patrimoniosDtoLista = patrimoniosDtoLista;
    }

    @Override
    public int hashCode() {
        // Combines the ten fields in alphabetical order, from autorizado to usuarioAutorizacao, as
        // result = 31 * result + field hash, with 0 for null. For example, if only id = 2 is set,
        // the six fields before id turn 1 into 31^6 and id makes it 31^7 + 2. The last three
        // fields then multiply that by 31^3, and the result wraps to int.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((autorizado == null) ? 0 : autorizado.hashCode());
        result = prime * result + ((dataAtualizacao == null) ? 0 : dataAtualizacao.hashCode());
        result = prime * result + ((dataAutorizacao == null) ? 0 : dataAutorizacao.hashCode());
        result = prime * result + ((dataRequisicao == null) ? 0 : dataRequisicao.hashCode());
        result =
                prime * result + ((entidadeAdministrativa == null) ? 0 : entidadeAdministrativa.hashCode());
        result =
                prime
                        * result
                        + ((entidadeAdministrativaRequisicao == null) ? 0 : entidadeAdministrativaRequisicao.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((patrimonio == null) ? 0 : patrimonio.hashCode());
        result = prime * result + ((usuarioAtualizacao == null) ? 0 : usuarioAtualizacao.hashCode());
        result = prime * result + ((usuarioAutorizacao == null) ? 0 : usuarioAutorizacao.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing getClass means only objects of exactly this class can be equal; a subclass
        // instance always returns false.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final RequisicaoBensAlienadosDto other = (RequisicaoBensAlienadosDto) obj;
        // All ten fields must match, and a null field matches only null. The checks run in the
        // same order as in hashCode, and the method returns false at the first field that differs.
        if (autorizado == null) {
            if (other.autorizado != null) {
                return false;
            }
        } else if (!autorizado.equals(other.autorizado)) {
            return false;
        }
        if (dataAtualizacao == null) {
            if (other.dataAtualizacao != null) {
                return false;
            }
        } else if (!dataAtualizacao.equals(other.dataAtualizacao)) {
            return false;
        }
        if (dataAutorizacao == null) {
            if (other.dataAutorizacao != null) {
                return false;
            }
        } else if (!dataAutorizacao.equals(other.dataAutorizacao)) {
            return false;
        }
        if (dataRequisicao == null) {
            if (other.dataRequisicao != null) {
                return false;
            }
        } else if (!dataRequisicao.equals(other.dataRequisicao)) {
            return false;
        }
        // The entidades, the users and patrimonio are compared with their own equals. Whether two
        // different instances for the same record match therefore depends on those entity classes.
        if (entidadeAdministrativa == null) {
            if (other.entidadeAdministrativa != null) {
                return false;
            }
        } else if (!entidadeAdministrativa.equals(other.entidadeAdministrativa)) {
            return false;
        }
        if (entidadeAdministrativaRequisicao == null) {
            if (other.entidadeAdministrativaRequisicao != null) {
                return false;
            }
        } else if (!entidadeAdministrativaRequisicao.equals(other.entidadeAdministrativaRequisicao)) {
            return false;
        }
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        if (patrimonio == null) {
            if (other.patrimonio != null) {
                return false;
            }
        } else if (!patrimonio.equals(other.patrimonio)) {
            return false;
        }
        if (usuarioAtualizacao == null) {
            if (other.usuarioAtualizacao != null) {
                return false;
            }
        } else if (!usuarioAtualizacao.equals(other.usuarioAtualizacao)) {
            return false;
        }
        if (usuarioAutorizacao == null) {
            if (other.usuarioAutorizacao != null) {
                return false;
            }
        } else if (!usuarioAutorizacao.equals(other.usuarioAutorizacao)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints, for example, [ID: 12], or [ID: null] before an id is set.
        return "[ID: " + id + "]";
    }

}
