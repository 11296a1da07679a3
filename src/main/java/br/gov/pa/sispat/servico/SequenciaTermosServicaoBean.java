/*
 * Gives out the next number of one of several document sequences kept per EntidadeAdministrativa,
 * formatted by SispatStringUtil.formatoTermo. Every method checks through SequenciaTermosBusiness
 * that a sequence row exists for the entity, loads it through the DAO, advances one counter field
 * and saves the row. Each method changes only its own counter on the shared row.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.SequenciaTermosBusiness;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.SequenciaTermos;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * REQUIRES_NEW applies to every method here, so each call runs in its own transaction; a caller's
 * transaction is suspended, and the increment commits even if the caller's work later rolls back.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
public class SequenciaTermosServicaoBean extends AbstractSispatServico implements SequenciaTermosServicoLocal {

	/**
	 * Returns the advanced value: a stored 5 becomes 6, 6 is saved and 6 is formatted.
	 */
	public String obterNumeroRelacaoBensInserviveis(EntidadeAdministrativa entidadeAdministrativa)
			throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {

		// Checked before loading, so the DAO lookup runs only after validarExistencia returns.
		new SequenciaTermosBusiness(entidadeAdministrativa, em).validarExistencia();
		SequenciaTermos sequenciaTermos = getFactoryDao().getSequenciaTermosDao().obterSequenciaTermos(entidadeAdministrativa);

		Long termo = sequenciaTermos.getRelacaoBensInserviveis();
		// Unboxing a null counter here throws NullPointerException.
		termo++;
		sequenciaTermos.setRelacaoBensInserviveis(termo);

		getFactoryDao().getSequenciaTermosDao().update(sequenciaTermos);

		return SispatStringUtil.formatoTermo(termo);
	}

	public String obterNumeroTermoBaixaBens(EntidadeAdministrativa entidadeAdministrativa)
			throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {

		new SequenciaTermosBusiness(entidadeAdministrativa, em).validarExistencia();
		SequenciaTermos sequenciaTermos = getFactoryDao().getSequenciaTermosDao().obterSequenciaTermos(entidadeAdministrativa);

		// Unlike the methods that return the advanced value, this one returns the value it read: a
		// stored 5 is returned as 5 while 6 is saved.
		Long termo = sequenciaTermos.getTermoBaixaBens();

		// termo + 1 leaves termo itself unchanged, which is why the return below gives the number
		// from before the increment.
		sequenciaTermos.setTermoBaixaBens(termo + 1);
		getFactoryDao().getSequenciaTermosDao().update(sequenciaTermos);

		return SispatStringUtil.formatoTermo(termo);
	}

	public String obterNumeroTermoDoacao(EntidadeAdministrativa entidadeAdministrativa)
			throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {

		new SequenciaTermosBusiness(entidadeAdministrativa, em).validarExistencia();
		SequenciaTermos sequenciaTermos = getFactoryDao().getSequenciaTermosDao().obterSequenciaTermos(entidadeAdministrativa);

		// Same pattern as the relation of unserviceable goods: the incremented value is both saved
		// and returned.
		Long termo = sequenciaTermos.getTermoDoacao();
		termo++;
		sequenciaTermos.setTermoDoacao(termo);

		getFactoryDao().getSequenciaTermosDao().update(sequenciaTermos);

		return SispatStringUtil.formatoTermo(termo);
	}

	public String obterNumeroTermoManutencaoReparo(EntidadeAdministrativa entidadeAdministrativa)
			throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {

		new SequenciaTermosBusiness(entidadeAdministrativa, em).validarExistencia();
		SequenciaTermos sequenciaTermos = getFactoryDao().getSequenciaTermosDao().obterSequenciaTermos(entidadeAdministrativa);

		Long termo = sequenciaTermos.getTermoManutencaoReparo();
		termo++;
		sequenciaTermos.setTermoManutencaoReparo(termo);

		getFactoryDao().getSequenciaTermosDao().update(sequenciaTermos);

		return SispatStringUtil.formatoTermo(termo);
	}

	public String obterNumeroTermoMovimentacao(EntidadeAdministrativa entidadeAdministrativa)
			throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {

		new SequenciaTermosBusiness(entidadeAdministrativa, em).validarExistencia();
		SequenciaTermos sequenciaTermos = getFactoryDao().getSequenciaTermosDao().obterSequenciaTermos(entidadeAdministrativa);

		Long termo = sequenciaTermos.getTermoMovimentacao();
		termo++;
		sequenciaTermos.setTermoMovimentacao(termo);

		getFactoryDao().getSequenciaTermosDao().update(sequenciaTermos);

		return SispatStringUtil.formatoTermo(termo);
	}

	public String obterNumeroTermoIncineracao(EntidadeAdministrativa entidadeAdministrativa)
			throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {

		new SequenciaTermosBusiness(entidadeAdministrativa, em).validarExistencia();
		SequenciaTermos sequenciaTermos = getFactoryDao().getSequenciaTermosDao().obterSequenciaTermos(entidadeAdministrativa);

		Long termo = sequenciaTermos.getTermoIncineracao();
		termo++;
		sequenciaTermos.setTermoIncineracao(termo);

		getFactoryDao().getSequenciaTermosDao().update(sequenciaTermos);

		// Writes the new number and the value read back after update to standard output.
		System.out.println("Sequencia do Termo Incineracao: " + termo + " update: " + sequenciaTermos.getTermoIncineracao());

		return SispatStringUtil.formatoTermo(termo);
	}

	public String obterNumeroLaudoAvaliacao(EntidadeAdministrativa entidadeAdministrativa)
			throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {

		new SequenciaTermosBusiness(entidadeAdministrativa, em).validarExistencia();
		SequenciaTermos sequenciaTermos = getFactoryDao().getSequenciaTermosDao().obterSequenciaTermos(entidadeAdministrativa);

		// As in obterNumeroTermoBaixaBens, the number returned is the one read before the
		// increment: a stored 0 yields 0 and saves 1.
		Long termo = sequenciaTermos.getLaudoAvaliacao();

		sequenciaTermos.setLaudoAvaliacao(termo + 1);
		getFactoryDao().getSequenciaTermosDao().update(sequenciaTermos);

		System.out.println("Sequencia do Laudo de avaliação: " + termo + " update: " + sequenciaTermos.getLaudoAvaliacao());

		return SispatStringUtil.formatoTermo(termo);
	}
}
