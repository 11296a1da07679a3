/*
 * Checks the application timers using the script's timeout command and direct database edits. The
 * first test fires both timers, stops them with the listener's contextDestroyed and sees none
 * fire, then restarts them with contextInitialized. The other two buy assets through migracao and
 * shape their database rows with JDBC to set the timer's starting point. Each then fires one timer
 * and reads the result back through buscarRegistroPorRp.
 */
package br.gov.pa.sispat.servico;

import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.compra;
import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.configuracao;
import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.dia;
import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.migracao;
import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.rp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.gov.pa.sispat.SispatTestCase;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.util.data.DataUtil;
import br.gov.pa.sispat.util.listener.StartAplicationListener;
import br.gov.pa.sispat.util.migracao.CadastroBensClienteDto;
import br.gov.pa.sispat.util.negocio.TipoCadastroExterno;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.ServletContextEvent;

import org.apache.myfaces.test.mock.MockServletContext;
import org.junit.Test;

/**
 * J6 the start/stop hook and its timers, J7 the nightly depreciation, J8 the goods-bank expiry cleanup;
 * a timer's timeout is run now with the start's timeout command, as the container runs it when due.
 */
public class AgendadorAplicacaoServicoTest extends SispatTestCase {

	@Test
	public void iniciarEEncerrarAgendamTimers() {
		String out = run("timeout AgendadorAplicacaoServicoBean", "timeout BancoBensServicoBean");
		assertContains(out, "timeout: DEPRECIACAO_BENS_MOVEIS");
		assertContains(out, "timeout: BANCO_BENS");
		ServletContextEvent evento = new ServletContextEvent(new MockServletContext());
		new StartAplicationListener().contextDestroyed(evento);
		out = run("timeout AgendadorAplicacaoServicoBean", "timeout BancoBensServicoBean");
		// After contextDestroyed neither bean reports a timeout, so the stop cancelled both
		// timers.
		assertFalse(out, out.contains("timeout: "));
		new StartAplicationListener().contextInitialized(evento);
		assertContains(run("timeout AgendadorAplicacaoServicoBean"), "timeout: DEPRECIACAO_BENS_MOVEIS");
	}

	@Test
	public void depreciacaoRecalculaValorContabil() throws Exception {
		login("operacional");
		Date aquisicao = dia(Calendar.MONTH, -14);
		CadastroBensClienteDto mesa = compra(rp(), 1L, 1200, aquisicao);
		CadastroBensClienteDto computador = compra(rp(), 3L, 600, aquisicao);
		migracao().cadastrarCompras(configuracao(TipoCadastroExterno.NAO_DISTRIBUIDO), Arrays.asList(mesa, computador));
		// as they were valued on the day of their acquisition
		sql("UPDATE sispat.bem SET valor_contabil = valor_origem WHERE id_bem IN (SELECT id_bem FROM sispat.patrimonio"
				+ " WHERE numero_registro IN (?, ?))", mesa.getNumeroPatrimonio(), computador.getNumeroPatrimonio());
		// Runs the depreciation timer once, now, rather than waiting for it to fall due.
		run("timeout AgendadorAplicacaoServicoBean");
		int meses = DataUtil.DiferencaEmMeses(aquisicao, new Date());
		// The expected values use a monthly straight-line rate: 10% a year for the first asset and
		// 20% for the second, each divided by 12. With meses at 14 this gives 1200 − 10 × 14 =
		// 1060 and 600 − 10 × 14 = 460.
		assertEquals(1200 - 1200 * 10.0 / 1200 * meses, valorContabil(mesa), 0.001);
		assertEquals(600 - 600 * 20.0 / 1200 * meses, valorContabil(computador), 0.001);
	}

	@Test
	public void limpezaDevolveBensExpiradosDoBancoDeBens() throws Exception {
		login("operacional");
		// Both assets are bought eight months back, so only their goods-bank entry dates differ.
		CadastroBensClienteDto antigo = compra(rp(), 1L, 100, dia(Calendar.MONTH, -8));
		CadastroBensClienteDto recente = compra(rp(), 1L, 100, dia(Calendar.MONTH, -8));
		migracao().cadastrarCompras(configuracao(TipoCadastroExterno.NAO_DISTRIBUIDO), Arrays.asList(antigo, recente));
		// entered the goods bank four months and one month ago
		bancoDeBens(antigo, -4);
		bancoDeBens(recente, -1);
		// One cleanup run: the four-month-old entry goes back to collected while the one-month
		// entry stays, so the cutoff lies between the two.
		run("timeout BancoBensServicoBean");
		assertEquals(StatusRegistro.RECOLHIDO, registro(antigo).getStatusRegistro());
		assertEquals(StatusRegistro.BANCO_DE_BENS, registro(recente).getStatusRegistro());
	}

	private static RegistroDto registro(CadastroBensClienteDto bem) throws Exception {
		// The session passport is read with get and trimmed, so no surrounding whitespace from the
		// command output reaches the lookup.
		return migracao().buscarRegistroPorRp(bem.getNumeroPatrimonio(), true,
				run("get sessionInformations.passaporte").trim());
	}

	private static double valorContabil(CadastroBensClienteDto bem) throws Exception {
		return registro(bem).getBem().getValorContabil();
	}

	private static void bancoDeBens(CadastroBensClienteDto bem, int meses) throws Exception {
		// A negative month count gives a past date, converted to java.sql.Date for both date
		// columns.
		java.sql.Date entrada = new java.sql.Date(dia(Calendar.MONTH, meses).getTime());
		try (Connection conexao = conexao()) {
			// RETURNING id makes the insert yield a row, so executeQuery is used and next() must
			// be called before the id is read.
			PreparedStatement insert = conexao.prepareStatement("INSERT INTO sispat.banco_bens (data_atualizacao,"
					+ " data_insercao, id_entidade_administrativa, id_usuario_atualizacao, id_usuario_insercao)"
					+ " VALUES (?, ?, 2, 800, 800) RETURNING id");
			insert.setDate(1, entrada);
			insert.setDate(2, entrada);
			ResultSet id = insert.executeQuery();
			id.next();
			PreparedStatement update = conexao.prepareStatement("UPDATE sispat.patrimonio SET id_banco_bens = ?"
					+ " WHERE numero_registro = ?");
			update.setInt(1, id.getInt(1));
			update.setString(2, bem.getNumeroPatrimonio());
			update.executeUpdate();
		}
		// The status change goes through sql on a separate connection, after the link above is
		// committed in place.
		sql("UPDATE sispat.registro SET status_registro = 8 WHERE id_registro = (SELECT id_registro FROM sispat.patrimonio"
				+ " WHERE numero_registro = ?)", bem.getNumeroPatrimonio());
	}

	private static void sql(String comando, String... valores) throws Exception {
		try (Connection conexao = conexao()) {
			PreparedStatement update = conexao.prepareStatement(comando);
			// Each value is bound as a string, in order, with JDBC positions starting at 1.
			for (int i = 0; i < valores.length; i++) {
				update.setString(i + 1, valores[i]);
			}
			update.executeUpdate();
		}
	}

	private static Connection conexao() throws Exception {
		// The URL comes only from the sispat.db.url system property; user and password fall back
		// to sispat.
		return DriverManager.getConnection(System.getProperty("sispat.db.url"),
				System.getProperty("sispat.db.user", "sispat"), System.getProperty("sispat.db.password", "sispat"));
	}
}
