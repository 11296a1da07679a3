/*
 * Manages RelacaoBensInserviveis records, each tied to one TermoBaixa, through creation, change,
 * receipt, search and deletion. Every public method first calls buscarUsuarioSessao with the
 * caller's passport. That call fills the inherited usuarioSessao, which the later validators, the
 * term sequence and the search filters read, so it has to stay first. Most writes validate with
 * RelacaoBensInserviveisBusiness, map through RelacaoBensInserviveisConverter and persist through
 * getFactoryDao(). Creating and deleting move each asset of the linked term between
 * ENCAMINHADO_PARA_LEILAO and BAIXADO, and receiving registers one alienation per asset through
 * MovimentacaoExternaServicoLocal.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.RelacaoBensInserviveisBusiness;
import br.gov.pa.sispat.business.UsuarioSispatBusiness;
import br.gov.pa.sispat.converter.RelacaoBensInserviveisConverter;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.dto.relatorio.RelacaoBensInserviveisDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.RelacaoBensInserviveis;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class RelacaoBensInserviveisServicoBean extends
		AbstractSispatServico implements
		RelacaoBensInserviveisServicoLocal {

	/**
	 * Gives the term number in cadastrar, drawn for the session user's administrative entity.
	 */
	@EJB
	SequenciaTermosServicoLocal sequenciaTermosServicoLocal;

	/**
	 * Used only by receber, which registers one alienation for each asset of the received term.
	 */
	@EJB
	MovimentacaoExternaServicoLocal movimentacaoExternaServicoLocal;

	/**
	 * Creates a record for the DTO's write-off term and returns it as a DTO. The DTO must carry a
	 * termoBaixa with an id, because that term is loaded again after the create so it can be
	 * linked.
	 */
	public RelacaoBensInserviveisDto cadastrar(
			RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		this.buscarUsuarioSessao(relacaoBensInserviveisDto.getPassaporte());

		// The sequence number replaces any numeroTermo the caller sent, so clients cannot choose
		// it.
		relacaoBensInserviveisDto
				.setNumeroTermo(sequenciaTermosServicoLocal
						.obterNumeroRelacaoBensInserviveis(usuarioSessao
								.getEntidadeAdministrativa()));

		// Preenchendo dados que faltam
		relacaoBensInserviveisDto.setUsuarioCadastro(usuarioSessao);

		// Runs on the completed DTO, after the number and the user are filled in, and before any
		// write in this method.
		new RelacaoBensInserviveisBusiness(relacaoBensInserviveisDto,
				usuarioSessao).validarInclusao();

		RelacaoBensInserviveis relacaoBensInserviveis = RelacaoBensInserviveisConverter
				.getRelacaoBensInserviveis(relacaoBensInserviveisDto);

		// The instance returned by create is the one that is then linked to the term and converted
		// back.
		relacaoBensInserviveis = this.getFactoryDao()
				.getRelacaoBensInserviveisDao().create(relacaoBensInserviveis);

		// Atualizando patrimonios do termo
		TermoBaixa termoBaixa = this.getFactoryDao()
				.getTermoBaixaDao()
				.findById(relacaoBensInserviveisDto.getTermoBaixa().getId());
		// Links the term to this record; excluir later sets this link back to null.
		termoBaixa.setRelacaoBensInserviveis(relacaoBensInserviveis);
		this.getFactoryDao().getTermoBaixaDao().update(termoBaixa);

		// Each asset written off by the term moves to ENCAMINHADO_PARA_LEILAO, with one update per
		// asset. A term with no BaixaPatrimonio entries changes no asset.
		for (BaixaPatrimonio baixa : termoBaixa.getBaixasPatrimonio()) {
			Patrimonio patrimonio = baixa.getPatrimonio();
			patrimonio.setStatusRegistro(StatusRegistro.ENCAMINHADO_PARA_LEILAO);
			this.getFactoryDao().getPatrimonioDao().update(patrimonio);
		}

		return RelacaoBensInserviveisConverter
				.getRelacaoBensInserviveisDto(relacaoBensInserviveis);
	}

	/**
	 * Loads the stored record by the DTO's id and validates the change against both the stored and
	 * the new values. It then copies the DTO onto the loaded entity and updates it. The term link
	 * and asset statuses are not touched.
	 */
	public RelacaoBensInserviveisDto alterar(
			RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		this.buscarUsuarioSessao(relacaoBensInserviveisDto.getPassaporte());

		RelacaoBensInserviveis relacaoBensInserviveis = this
				.getFactoryDao()
				.getRelacaoBensInserviveisDao()
				.findById(relacaoBensInserviveisDto.getId());

		new RelacaoBensInserviveisBusiness(relacaoBensInserviveis,
				relacaoBensInserviveisDto, usuarioSessao).validarAlteracao();

		// Writes the DTO's values into the loaded entity instead of building a new one, so the
		// update keeps the stored identity.
		RelacaoBensInserviveisConverter.getRelacaoBensInserviveisPersistido(
				relacaoBensInserviveis, relacaoBensInserviveisDto);

		this.getFactoryDao().getRelacaoBensInserviveisDao()
				.update(relacaoBensInserviveis);

		return RelacaoBensInserviveisConverter
				.getRelacaoBensInserviveisDto(relacaoBensInserviveis);
	}

	/**
	 * Same flow as alterar, except that validarUsuarioGestor(false) is checked on the session user
	 * and validarAlteracaoGestor replaces validarAlteracao.
	 */
	public RelacaoBensInserviveisDto alterarGestor(
			RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		this.buscarUsuarioSessao(relacaoBensInserviveisDto.getPassaporte());

		RelacaoBensInserviveis relacaoBensInserviveis = this
				.getFactoryDao()
				.getRelacaoBensInserviveisDao()
				.findById(relacaoBensInserviveisDto.getId());

		new UsuarioSispatBusiness(usuarioSessao).validarUsuarioGestor(false);

		new RelacaoBensInserviveisBusiness(relacaoBensInserviveis,
				relacaoBensInserviveisDto, usuarioSessao)
				.validarAlteracaoGestor();

		RelacaoBensInserviveisConverter.getRelacaoBensInserviveisPersistido(
				relacaoBensInserviveis, relacaoBensInserviveisDto);

		this.getFactoryDao().getRelacaoBensInserviveisDao()
				.update(relacaoBensInserviveis);

		return RelacaoBensInserviveisConverter
				.getRelacaoBensInserviveisDto(relacaoBensInserviveis);
	}

	/**
	 * Stores the receipt date and registers an alienation for each asset of the linked term, then
	 * saves the record. The user check runs before the record is loaded, so a rejected user causes
	 * no lookup.
	 */
	public RelacaoBensInserviveisDto receber(
			RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {

		this.buscarUsuarioSessao(relacaoBensInserviveisDto.getPassaporte());

		new UsuarioSispatBusiness(usuarioSessao).validarUsuarioGestor(true);

		RelacaoBensInserviveis relacaoBensInserviveis = this
				.getFactoryDao()
				.getRelacaoBensInserviveisDao()
				.findById(relacaoBensInserviveisDto.getId());

		new RelacaoBensInserviveisBusiness(relacaoBensInserviveis,
				relacaoBensInserviveisDto, usuarioSessao).validarRecebimento();

		// Only the receipt date is taken from the DTO here; every other field stays as stored.
		relacaoBensInserviveis.setDataRecebimento(relacaoBensInserviveisDto
				.getDataRecebimento());

		// Registrando a alienação dos patrimonios
		for (BaixaPatrimonio baixa : relacaoBensInserviveis.getTermoBaixa()
				.getBaixasPatrimonio()) {
			movimentacaoExternaServicoLocal.cadastrarAlienacao(
					baixa.getPatrimonio(), usuarioSessao);
		}

		// If any cadastrarAlienacao call throws, this update is never reached.
		this.getFactoryDao().getRelacaoBensInserviveisDao()
				.update(relacaoBensInserviveis);

		return RelacaoBensInserviveisConverter
				.getRelacaoBensInserviveisDto(relacaoBensInserviveis);
	}

	/**
	 * Validates the filters, then replaces any entidade the caller put in them with the session
	 * user's administrative entity before querying.
	 */
	public List<RelacaoBensInserviveisDto> buscar(
			RelatoriosBuscasDto relatoriosBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		this.buscarUsuarioSessao(relatoriosBuscasDto.getPassaporte());

		new RelacaoBensInserviveisBusiness(relatoriosBuscasDto, usuarioSessao)
				.validarBuscas();

		// Set after validarBuscas, so validation sees the filter exactly as the caller sent it.
		relatoriosBuscasDto.setEntidadeAdministrativa(usuarioSessao
				.getEntidadeAdministrativa());

		List<RelacaoBensInserviveis> relacaobensinserviveisLista = this
				.getFactoryDao().getRelacaoBensInserviveisDao()
				.findByParameters(relatoriosBuscasDto);

		return RelacaoBensInserviveisConverter
				.getRelacaoBensInserviveisDtoLista(relacaobensinserviveisLista);
	}

	/**
	 * Requires validarUsuarioGestor(true). Unlike buscar, it runs no filter validation and leaves
	 * the filter's entidade as the caller sent it.
	 */
	public List<RelacaoBensInserviveisDto> buscarParaRecebimento(
			RelatoriosBuscasDto relatoriosBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		this.buscarUsuarioSessao(relatoriosBuscasDto.getPassaporte());

		new UsuarioSispatBusiness(usuarioSessao).validarUsuarioGestor(true);

		List<RelacaoBensInserviveis> relacaoBensInserviveisLista = this
				.getFactoryDao().getRelacaoBensInserviveisDao()
				.findByParameters(relatoriosBuscasDto);

		return RelacaoBensInserviveisConverter
				.getRelacaoBensInserviveisDtoLista(relacaoBensInserviveisLista);
	}

	/**
	 * Loads a write-off term with findByIdEager and returns the entity itself, not a DTO.
	 * validarTermoBaixa runs only when validar is true, but the session user is resolved either
	 * way.
	 */
	public TermoBaixa selecionarTermoBaixa(Long idTermo,
			UsuarioSispatDto usuarioSispatDto, boolean validar)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		this.buscarUsuarioSessao(usuarioSispatDto.getPassaporte());

		TermoBaixa termoBaixa = this.getFactoryDao()
				.getTermoBaixaDao().findByIdEager(idTermo);

		if (validar) {
			new RelacaoBensInserviveisBusiness(termoBaixa, usuarioSessao)
					.validarTermoBaixa();
		}

		return termoBaixa;
	}

	/**
	 * Reverses cadastrar: it unlinks the term, returns each of its assets to BAIXADO and then
	 * deletes the record. The term is found by the DTO's termoBaixa id, so the DTO must carry it.
	 */
	public void excluir(RelacaoBensInserviveisDto relacaoBensInserviveisDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		this.buscarUsuarioSessao(relacaoBensInserviveisDto.getPassaporte());

		RelacaoBensInserviveis relacaobensinserviveis = this
				.getFactoryDao()
				.getRelacaoBensInserviveisDao()
				.findById(relacaoBensInserviveisDto.getId());

		new RelacaoBensInserviveisBusiness(relacaobensinserviveis,
				usuarioSessao).validarExclusao();

		// Devolvendo patrimonios para o termo de baixa
		TermoBaixa termoBaixa = this.getFactoryDao()
				.getTermoBaixaDao()
				.findById(relacaoBensInserviveisDto.getTermoBaixa().getId());
		// Clears the link set in cadastrar before the record is deleted below.
		termoBaixa.setRelacaoBensInserviveis(null);
		this.getFactoryDao().getTermoBaixaDao().update(termoBaixa);

		for (BaixaPatrimonio baixa : termoBaixa.getBaixasPatrimonio()) {
			Patrimonio patrimonio = baixa.getPatrimonio();
			patrimonio.setStatusRegistro(StatusRegistro.BAIXADO);
			this.getFactoryDao().getPatrimonioDao().update(patrimonio);
		}

		// Delete comes last, after the term no longer refers to the record.
		this.getFactoryDao().getRelacaoBensInserviveisDao()
				.delete(relacaobensinserviveis);
	}
}
