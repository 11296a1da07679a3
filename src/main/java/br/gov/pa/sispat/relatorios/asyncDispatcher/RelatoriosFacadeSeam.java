/*
 * Stateless EJB and Seam component that runs report generation behind the asynchronous
 * RelatoriosFacadeSeamLocal interface. Its one working call passes the search DTO straight to
 * InventarioAnaliticoServicoLocal, which generates and stores the analytical inventory. Nothing is
 * returned to the caller.
 */
package br.gov.pa.sispat.relatorios.asyncDispatcher;

import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.facade.RelatoriosFacadeBean;
import br.gov.pa.sispat.seam.SeamTreatment;
import br.gov.pa.sispat.servico.AbstractSispatServico;
import br.gov.pa.sispat.servico.InventarioAnaliticoServicoLocal;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Stateless
@Name("relatoriosFacadeAction")
@Scope(ScopeType.STATELESS)
public class RelatoriosFacadeSeam extends
		AbstractSispatServico implements RelatoriosFacadeSeamLocal {

	/**
	 * Logs under the RelatoriosFacadeBean category, so these messages appear with that class's log
	 * output.
	 */
	private static Logger log = LogManager.getLogger(RelatoriosFacadeBean.class);

	private SeamTreatment seamTreatment = new SeamTreatment();

	/**
	 * Taken from the session when present; required=false lets calls run without one, and the
	 * field is then null.
	 */
	@In(required = false, scope = ScopeType.SESSION)
	SessionInformationsDto sessionInformations;

	@EJB
	private InventarioAnaliticoServicoLocal inventarioServicoLocal;

	/**
	 * Every failure, including errors, is logged and swallowed. The caller never receives an
	 * exception, despite the throws clause on the interface.
	 */
	@Override
	public void gerarInventarioAnalitico(final RegistroBuscasDto registroBuscasDto){
		try{
			inventarioServicoLocal.gerarGravarInventarioAnalitico(registroBuscasDto);
		}catch (Throwable e) {
			log.error("Falha ao gerar inventario analitico", e);
		}
	}

	@SuppressWarnings("unused")
	public void gerarTermoResponsabilidade(){

	}

	@SuppressWarnings("unused")
	public void gerarRelatorioBaixados(){

	}
}
