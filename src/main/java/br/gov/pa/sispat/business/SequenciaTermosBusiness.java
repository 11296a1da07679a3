/*
 * Ensures an administrative entity has a term-numbering record, and creates one when the DAO
 * reports none. validarExistencia first checks that an entity was given, and only then queries and
 * possibly inserts. Errors go to a collector that is also assigned to the inherited manipulador
 * field, and are raised at the end.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.SequenciaTermosError;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.SequenciaTermos;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;

import javax.persistence.EntityManager;

public class SequenciaTermosBusiness extends AbstractBusinnes {

    private EntidadeAdministrativa entidadeAdministrativa;
    private AnexoManipulador manipulador = new AnexoManipulador();

    public SequenciaTermosBusiness(EntidadeAdministrativa entidadeAdministrativa, EntityManager em) {
        // Points the inherited collector field at this instance's collector, so errors from either
        // side land in the same place.
        super.manipulador = manipulador;
        this.em = em;
        this.entidadeAdministrativa = entidadeAdministrativa;
    }

    /**
     * Valida a criação de uma sequência de inicialização dos termos
     */
    public void validarExistencia() throws NegocioException, SistemaException, InternalException {
        verificarCamposObrigatorios();
        if (!manipulador.haErros()) {
            // Skipped when the entity is null, since the DAO query takes it as its argument.
            verificarExistencia();
        }
        manipulador.levantarErrosNegocio();
    }//validarExistencia

    /*
     * Métodos usados para validação de persistência
     */
    private void verificarCamposObrigatorios() {
        if (entidadeAdministrativa == null) {
            manipulador.ERRO_VALIDACAO(SequenciaTermosError.ENTIDADE_ADMINISTRATIVA_NULA);
        }
    }

    private void verificarExistencia() throws NegocioException, SistemaException, InternalException {
        // A null count records a system error with the SEQUENCIA_DUPLICADA code. A count of zero
        // creates the record, and any positive count leaves things unchanged.
        Long count = getFactoryDao().getSequenciaTermosDao().exiteSequenciaTermoParaOrgao(entidadeAdministrativa);
        if (count == null) {
            manipulador.ERRO_SISTEMA(SequenciaTermosError.SEQUENCIA_DUPLICADA);
        } else if (count == 0L) {
            // A new record starts every term counter at 1 (removal list, write-off, donation,
            // repair, movement, incineration and appraisal) for this entity.
            SequenciaTermos sequenciaTermos = new SequenciaTermos();
            Long numLong = new Long(1L);
            sequenciaTermos.setEntidadeAdministrativa(entidadeAdministrativa);
            sequenciaTermos.setRelacaoBensInserviveis(numLong);
            sequenciaTermos.setTermoBaixaBens(numLong);
            sequenciaTermos.setTermoDoacao(numLong);
            sequenciaTermos.setTermoManutencaoReparo(numLong);
            sequenciaTermos.setTermoMovimentacao(numLong);
            sequenciaTermos.setTermoIncineracao(numLong);
            sequenciaTermos.setLaudoAvaliacao(numLong);

            getFactoryDao().getSequenciaTermosDao().create(sequenciaTermos);
        }

    }//verificarExistencia
}
