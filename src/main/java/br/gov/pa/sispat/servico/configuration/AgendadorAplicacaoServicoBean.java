/*
 * Schedules the application's nightly jobs at startup and cancels them at shutdown.
 * applicationInitialize validates the configuration, asks BancoBensServicoLocal to schedule the
 * goods-bank cleanup and creates a repeating container timer tagged DEPRECIACAO_BENS_MOVEIS. The
 * container later delivers that timer to executarTimeOut, which runs a depreciation database
 * function. applicationDestroy cancels both jobs.
 */
package br.gov.pa.sispat.servico.configuration;

import br.gov.pa.sispat.business.AplicacaoBusiness;
import br.gov.pa.sispat.servico.AbstractSispatServico;
import br.gov.pa.sispat.servico.BancoBensServicoLocal;
import br.gov.pa.sispat.util.configuracao.OperacaoAgendada;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Calendar;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;

@Stateless
public class AgendadorAplicacaoServicoBean extends AbstractSispatServico implements AgendadorAplicacaoServicoLocal {

	@Resource(mappedName = "EJBTimerService")
	private TimerService timerService;

	@EJB
	private BancoBensServicoLocal bancoBensServicoLocal;

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day; the product fits in int before it is
	 * widened.
	 */
	private static long INTERVALO_24H = (24 * 60 * 60 * 1000);

	@Override
	public void applicationInitialize() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {

		Calendar cal = Calendar.getInstance();

		new AplicacaoBusiness().validarConfiguracao();

		// The first run is tomorrow. Called at 14:22:05, cleanup starts at 01:00:05 the next day
		// and depreciation at 01:30:05, because seconds and milliseconds keep their current
		// values. Both then repeat every 24 hours.
		cal.add(Calendar.DAY_OF_WEEK, 1);
		cal.set(Calendar.HOUR_OF_DAY, 1);
		cal.set(Calendar.MINUTE, 00);

		bancoBensServicoLocal.agendarLimpezaBancoBens(cal, INTERVALO_24H);

		cal.set(Calendar.HOUR_OF_DAY, 1);
		cal.set(Calendar.MINUTE, 30);
		timerService.createTimer(cal.getTime(), INTERVALO_24H, OperacaoAgendada.DEPRECIACAO_BENS_MOVEIS);

	}

	@Override
	public void applicationDestroy() throws NegocioException, SistemaException, InternalException {
		System.out.println("Cancelando rotinas agendadas do Sispat ......");
		bancoBensServicoLocal.cancelarLimpezaBancoBens();
		// Cancels every timer this bean's TimerService returns, including the depreciation timer.
		for (Object obj : timerService.getTimers()) {
			Timer timer = (Timer) obj;
			timer.cancel();
		}

	}

	@Timeout
	public void executarTimeOut(Timer timer) throws SistemaException, InternalException, NegocioException, PassaportInvalidoException {

		// The timer's info must be an OperacaoAgendada. Only DEPRECIACAO_BENS_MOVEIS triggers
		// work; any other value is just logged.
		OperacaoAgendada operacao = (OperacaoAgendada) timer.getInfo();
		if (operacao.equals(OperacaoAgendada.DEPRECIACAO_BENS_MOVEIS)) {
			System.out.println("### Executando a depreciacao dos bens");
			em.createNativeQuery("SELECT sispat.update_valor_contabil('','') ").getResultList();
		} else {
			System.out.println("Timer inválido");
		}

	}
}
