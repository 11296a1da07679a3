/*
 * Calls the migration facade directly through a JNDI lookup instead of the command line, with DTOs
 * built by the public static helpers. Each asset gets a fresh number from rp(), so repeated runs
 * on one database do not clash. The loading calls authenticate with the user and password of
 * configuracao. Lookups take the passport read from the Seam session, so login must come before
 * passaporte(). The second test chains purchases, lookups, a movement term, its receipt and
 * deletions, and each step relies on the assets stored by the steps before it.
 */
package br.gov.pa.sispat.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import br.gov.pa.sispat.SispatTestCase;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoIdentificacaoPatrimonio;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.util.migracao.CadastroBensClienteDto;
import br.gov.pa.sispat.util.migracao.ConfiguracaoCadastroBensClienteDto;
import br.gov.pa.sispat.util.negocio.TipoCadastroExterno;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.Test;

/**
 * J3 batch asset load and J4 lookups and movement terms of the migration clients, through the remote
 * facade's JNDI name as a migration client calls it.
 */
public class MigracaoFacadeRemoteTest extends SispatTestCase {

	/**
	 * Seeded from the clock in whole seconds, reduced modulo 2,000,000, multiplied by 4 and offset
	 * by 7,000,000. The result lies between 7,000,000 and 14,999,996. For example, 1,000,000,123
	 * seconds leaves 123, and 123 × 4 + 7,000,000 gives 7,000,492. Runs started one second apart
	 * begin 4 numbers apart.
	 */
	private static long ultimoRp = 7000000L + System.currentTimeMillis() / 1000 % 2000000L * 4;

	/** A new asset number for each asset of a run. */
	public static synchronized String rp() {
		// The pre-increment means the seed itself is never handed out. The synchronized method
		// keeps two callers from getting the same number.
		return String.valueOf(++ultimoRp);
	}

	public static MigracaoFacadeRemote migracao() throws Exception {
		// Each call does a new InitialContext lookup of the remote view under the ear's JNDI name.
		return (MigracaoFacadeRemote) new InitialContext().lookup("sispat-ear-1.0-SNAPSHOT/MigracaoFacadeBean/remote");
	}

	public static ConfiguracaoCadastroBensClienteDto configuracao(TipoCadastroExterno tipo) {
		ConfiguracaoCadastroBensClienteDto configuracao = new ConfiguracaoCadastroBensClienteDto();
		// The loads authenticate with this user and the shared seed password. Entity 2 and
		// location unit 3 fix where the assets are registered; the first test finds its
		// distributed assets at GAB, and the remote lookups show unit 3 as GAB.
		configuracao.setUsuario("migracao");
		configuracao.setSenha(SENHA);
		configuracao.setIdEntidadeAdministrativa(2L);
		configuracao.setIdUnidadeLocalizacao(3L);
		configuracao.setTipoCadastroExterno(tipo);
		return configuracao;
	}

	/** A purchased asset of material 1 or 2 (class rate 10%), bought on the given date. */
	public static CadastroBensClienteDto compra(String rp, Long material, double valor, Date aquisicao) {
		// Invoice number 55 is read back by buscarCompraPorId in the second test. The warranty
		// date, three years ahead, is required by cadastrarCompras: the first test nulls it and
		// expects a refusal.
		CadastroBensClienteDto bem = new CadastroBensClienteDto();
		bem.setNumeroPatrimonio(rp);
		bem.setTipoIdentificacao(TipoIdentificacaoPatrimonio.PLAQUETA);
		bem.setIdMaterial(material);
		bem.setIdMoeda(1L);
		bem.setValorOrigem(valor);
		bem.setDataAquisicao(aquisicao);
		bem.setDataNotaFiscal(aquisicao);
		bem.setNumeroNotaFiscal(55L);
		bem.setIdFornecedorDto(1);
		bem.setDataGarantia(dia(Calendar.YEAR, 3));
		return bem;
	}

	/**
	 * Returns today moved by quantidade units of the Calendar field. A negative amount goes back:
	 * dia(Calendar.MONTH, -6) is six months ago.
	 */
	public static Date dia(int campo, int quantidade) {
		Calendar dia = Calendar.getInstance();
		dia.add(campo, quantidade);
		return dia.getTime();
	}

	private static String passaporte() {
		// Prints the passport of the session opened by login, so it works only after a login; trim
		// drops the whitespace around the printed value.
		return run("get sessionInformations.passaporte").trim();
	}

	@Test
	public void cargaEmLoteDeComprasProducaoEDoacao() throws Exception {
		login("operacional");
		Date aquisicao = dia(Calendar.MONTH, -6);
		CadastroBensClienteDto mesa = compra(rp(), 1L, 1000, aquisicao);
		CadastroBensClienteDto cadeira = compra(rp(), 2L, 300, aquisicao);
		// The chair without a warranty must make the whole call fail. The same two assets are then
		// resent with the warranty set, in the call that must succeed.
		cadeira.setDataGarantia(null);
		try {
			migracao().cadastrarCompras(configuracao(TipoCadastroExterno.DISTRIBUIDO_INTERNAMENTE), Arrays.asList(cadeira, mesa));
			fail("compra sem garantia");
		} catch (Exception e) {
			assertContains(e.getMessage(), "Informe a data da garantia.");
		}
		cadeira.setDataGarantia(dia(Calendar.YEAR, 1));
		migracao().cadastrarCompras(configuracao(TipoCadastroExterno.DISTRIBUIDO_INTERNAMENTE), Arrays.asList(mesa, cadeira));

		// Own production needs a receipt number and date on top of the purchase fields.
		CadastroBensClienteDto producao = compra(rp(), 1L, 200, aquisicao);
		producao.setNumeroRecibo("R1");
		producao.setDataRecibo(aquisicao);
		migracao().cadastrarProducaoProprias(configuracao(TipoCadastroExterno.DISTRIBUIDO_INTERNAMENTE), Arrays.asList(producao));

		// A donation needs the receipt and donation-document data and the external unit, and it is
		// loaded NAO_DISTRIBUIDO under a client passport rather than the user login.
		CadastroBensClienteDto doacao = compra(rp(), 1L, 150, aquisicao);
		doacao.setDataRecebimento(aquisicao);
		doacao.setDataDocumentoDoacao(aquisicao);
		doacao.setNumeroDocumentoDoacao("OF 1");
		doacao.setTipoDcumentoDoacao("OFICIO");
		doacao.setIdUnidadeExterna(200);
		ConfiguracaoCadastroBensClienteDto cliente = configuracao(TipoCadastroExterno.NAO_DISTRIBUIDO);
		// A malformed passport and a null one must both be refused with the same login message
		// before the accepted client passport below is used.
		for (String invalido : Arrays.asList("CLIENTE##800##2", null)) {
			cliente.setPassaporte(invalido);
			try {
				migracao().cadastrarDoacao(cliente, Arrays.asList(doacao));
				fail("passaporte de cliente inválido");
			} catch (Exception e) {
				assertContains(e.getMessage(), "O login é inválido");
			}
		}
		cliente.setPassaporte("SPWMIGR##800##2");
		migracao().cadastrarDoacao(cliente, Arrays.asList(doacao));

		// The three DISTRIBUIDO_INTERNAMENTE assets must be DISTRIBUIDO at GAB, unit 3 of
		// configuracao. The NAO_DISTRIBUIDO donation must stay NAO_DISTRIBUIDO at PAT, and its
		// donation document number must read back as OF 1.
		String passaporte = passaporte();
		for (CadastroBensClienteDto bem : Arrays.asList(mesa, cadeira, producao)) {
			RegistroDto registro = migracao().buscarRegistroPorRp(bem.getNumeroPatrimonio(), true, passaporte);
			assertEquals(StatusRegistro.DISTRIBUIDO, registro.getStatusRegistro());
			assertEquals("GAB", registro.getUnidadeLocalizacao().getSigla());
		}
		RegistroDto doado = migracao().buscarRegistroPorRp(doacao.getNumeroPatrimonio(), true, passaporte);
		assertEquals(StatusRegistro.NAO_DISTRIBUIDO, doado.getStatusRegistro());
		assertEquals("PAT", doado.getUnidadeLocalizacao().getSigla());
		assertEquals("OF 1", migracao().buscarDoacaoPorId(doado.getId(), passaporte).getDocumentoDto().getNumero());
	}

	@Test
	public void consultasETermoDeMovimentacao() throws Exception {
		login("operacional");
		Date aquisicao = dia(Calendar.MONTH, -2);
		CadastroBensClienteDto compra = compra(rp(), 1L, 500, aquisicao);
		CadastroBensClienteDto outra = compra(rp(), 2L, 400, aquisicao);
		CadastroBensClienteDto avulsa = compra(rp(), 2L, 100, aquisicao);
		// All three purchases are stored not distributed. compra and outra are moved by the term
		// below; avulsa is never moved, so it is the one deletion that must succeed at the end.
		migracao().cadastrarCompras(configuracao(TipoCadastroExterno.NAO_DISTRIBUIDO), Arrays.asList(compra, outra, avulsa));
		CadastroBensClienteDto producao = compra(rp(), 1L, 200, aquisicao);
		producao.setNumeroRecibo("R2");
		producao.setDataRecibo(aquisicao);
		migracao().cadastrarProducaoProprias(configuracao(TipoCadastroExterno.NAO_DISTRIBUIDO), Arrays.asList(producao));
		String passaporte = passaporte();

		RegistroDto registro = migracao().buscarRegistroPorRp(compra.getNumeroPatrimonio(), true, passaporte);
		assertNotNull(migracao().buscarRegistroPorRp(compra.getNumeroPatrimonio(), passaporte));
		assertEquals(Long.valueOf(55), migracao().buscarCompraPorId(registro.getId(), passaporte).getNumeroNotaFiscal());
		Long idProducao = migracao().buscarRegistroPorRp(producao.getNumeroPatrimonio(), true, passaporte).getId();
		assertNotNull(migracao().buscarProducaoPropriaPorId(idProducao, passaporte));
		// The sequence text produced for the registered asset's entity must contain a slash.
		assertContains(migracao().sequenciaTeste(registro.getEntidadeAdministrativa()), "/");

		RegistroDto segundo = migracao().buscarRegistroPorRp(outra.getNumeroPatrimonio(), true, passaporte);
		// A transfer from unit 2 to unit 4. It is first sent with an empty movement list, which
		// must be refused, and then with one movement for each of the two registered assets.
		TermoMovimentacaoDto termo = new TermoMovimentacaoDto();
		termo.setPassaporte(passaporte);
		termo.setTipoMovimentacao(TipoMovimentacao.TranferenciaInterna);
		termo.setDtTermo(new Date());
		termo.setUnidadeLocalizacaDtoOrigem(unidade(2L));
		termo.setUnidadeLocalizacaoDtoDestino(unidade(4L));
		List<MovimentacaoInternaDto> movimentacoes = new ArrayList<MovimentacaoInternaDto>();
		termo.setMovimentacoesInternasDto(movimentacoes);
		try {
			migracao().cadastrarTermoMovimentacao(termo);
			fail("termo sem bens");
		} catch (Exception e) {
			assertContains(e.getMessage(), "Não foi inserido nenhum registro ao termo.");
		}
		for (RegistroDto bem : Arrays.asList(registro, segundo)) {
			MovimentacaoInternaDto movimentacao = new MovimentacaoInternaDto();
			movimentacao.setRegistroDto(bem);
			movimentacoes.add(movimentacao);
		}
		// The term returned by the facade is kept because it carries the assigned number. After
		// receipt, outra, loaded NAO_DISTRIBUIDO, must read DISTRIBUIDO.
		termo = migracao().cadastrarTermoMovimentacao(termo);
		assertNotNull(termo.getNumTermo());
		termo.setPassaporte(passaporte);
		termo.setDataRecebimento(new Date());
		migracao().receberTermoDeMovimentacao(termo);
		assertEquals(StatusRegistro.DISTRIBUIDO,
				migracao().buscarRegistroPorRp(outra.getNumeroPatrimonio(), true, passaporte).getStatusRegistro());

		// compra was moved by the term, so its deletion must be refused. avulsa was never moved,
		// so it is deleted, and a lookup by its number then returns null.
		try {
			migracao().excluirCompra(registro.getId(), passaporte);
			fail("exclusão de bem movimentado");
		} catch (Exception e) {
			assertContains(e.getMessage(), "Não é permitido excluir um bem já movimentado.");
		}
		migracao().excluirCompra(migracao().buscarRegistroPorRp(avulsa.getNumeroPatrimonio(), true, passaporte).getId(), passaporte);
		assertEquals(null, migracao().buscarRegistroPorRp(avulsa.getNumeroPatrimonio(), true, passaporte));
	}

	/**
	 * A unit DTO carrying only its id, which is all the term's origin and destination need here.
	 */
	private static UnidadeLocalizacaoDto unidade(Long id) {
		UnidadeLocalizacaoDto unidade = new UnidadeLocalizacaoDto();
		unidade.setId(id);
		return unidade;
	}
}
