/*
 * Serializable carrier for the settings of an external asset-registration client. It holds a
 * passaporte string, a TipoCadastroExterno, a location unit and an administrative entity, and a
 * user name and password. The unit and the entity are each kept twice, once as a Long id and once
 * as an entity object. Every accessor only reads or writes its own field. The class never syncs an
 * id with its object, so a caller that sets one must set the other if both are read later.
 */
package br.gov.pa.sispat.util.migracao;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.negocio.TipoCadastroExterno;

import java.io.Serializable;

public class ConfiguracaoCadastroBensClienteDto implements Serializable {

    /**
     * Fixed serialization id. Changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5085285954267535224L;

    private String passaporte;
    
    private TipoCadastroExterno tipoCadastroExterno;

    /**
     * Set independently of unidadeLocalizacao; nothing here derives one from the other.
     */
    private Long idUnidadeLocalizacao;

    private UnidadeLocalizacao unidadeLocalizacao;

    /**
     * Set independently of entidadeAdministrativa; nothing here derives one from the other.
     */
    private Long idEntidadeAdministrativa;

    private EntidadeAdministrativa entidadeAdministrativa;

    private String usuario;

    private String senha;

    public TipoCadastroExterno getTipoCadastroExterno() {
        return tipoCadastroExterno;
    }

    public void setTipoCadastroExterno(TipoCadastroExterno tipoCadastroExterno) {
        this.tipoCadastroExterno = tipoCadastroExterno;
    }

    public Long getIdUnidadeLocalizacao() {
        return idUnidadeLocalizacao;
    }

    public void setIdUnidadeLocalizacao(Long idUnidadeLocalizacao) {
        this.idUnidadeLocalizacao = idUnidadeLocalizacao;
    }

    public UnidadeLocalizacao getUnidadeLocalizacao() {
        return unidadeLocalizacao;
    }

    public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
        this.unidadeLocalizacao = unidadeLocalizacao;
    }

    public Long getIdEntidadeAdministrativa() {
        return idEntidadeAdministrativa;
    }

    public void setIdEntidadeAdministrativa(Long idEntidadeAdministrativa) {
        this.idEntidadeAdministrativa = idEntidadeAdministrativa;
    }

    public EntidadeAdministrativa getEntidadeAdministrativa() {
        return entidadeAdministrativa;
    }

    public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
        this.entidadeAdministrativa = entidadeAdministrativa;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getPassaporte() {
        return passaporte;
    }

    public void setPassaporte(String passaporte) {
        this.passaporte = passaporte;
    }

}
