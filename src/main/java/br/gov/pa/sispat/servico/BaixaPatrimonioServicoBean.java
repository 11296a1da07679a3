/*
 * Handles creating, editing, searching and deleting BaixaPatrimonio records, plus a list and a PDF
 * report of BensBaixadosDto rows for a date range. Each operation first loads any stored entity it
 * needs through getFactoryDao. It then passes that entity, the incoming DTO and the acting user to
 * a new BaixaPatrimonioBusiness check. Only after that does it convert and write through the DAO,
 * so no DAO write runs when the check throws. Methods given a passaporte call buscarUsuarioSessao
 * before they read usuarioSessao, while cadastrar and excluir receive the UsuarioSispat from the
 * caller instead.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.BaixaPatrimonioBusiness;
import br.gov.pa.sispat.converter.BaixaPatrimonioConverter;
import br.gov.pa.sispat.dto.BaixaPatrimonioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.BensBaixadosDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.data.DataInvalidaException;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.TipoRelatorio;
import br.gov.prodepa.report.jasper.Conexao;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

@Stateless
public class BaixaPatrimonioServicoBean extends AbstractSispatServico implements BaixaPatrimonioServicoLocal {

	@Override
	public BaixaPatrimonio cadastrar(BaixaPatrimonioDto baixaPatrimonioDto, UsuarioSispat usuarioSispat)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {
		
		// The Patrimonio is reloaded by the id in the nested DTO and attached before validation,
		// so validarInclusao and the converter work with the stored entity rather than the
		// client's copy.
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findById(baixaPatrimonioDto.getPatrimonioDto().getId());
		baixaPatrimonioDto.setPatrimonio(patrimonio);

		new BaixaPatrimonioBusiness(baixaPatrimonioDto, usuarioSispat).validarInclusao();

		BaixaPatrimonio baixaPatrimonio = BaixaPatrimonioConverter.getBaixaPatrimonio(baixaPatrimonioDto);

		getFactoryDao().getBaixaPatrimonioDao().create(baixaPatrimonio);
		
		// Returns the same entity instance passed to create, not a DTO as alterar does.
		return baixaPatrimonio;
	}

	@Override
	public BaixaPatrimonioDto alterar(BaixaPatrimonioDto baixaPatrimonioDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {
		
		// Runs before the validation below, which is handed usuarioSessao.
		buscarUsuarioSessao(baixaPatrimonioDto.getPassaporte());

		BaixaPatrimonio baixapatrimonio = getFactoryDao().getBaixaPatrimonioDao().findById(baixaPatrimonioDto.getId());

		// Validation receives both the stored entity and the edited DTO, so its rules can compare
		// old and new values.
		new BaixaPatrimonioBusiness(baixapatrimonio, baixaPatrimonioDto, usuarioSessao).validarAlteracao();

		// The converter's return value is ignored, so any change must land on baixapatrimonio
		// itself before update writes that same instance.
		BaixaPatrimonioConverter.getBaixaPatrimonioPersistido(baixapatrimonio, baixaPatrimonioDto);

		getFactoryDao().getBaixaPatrimonioDao().update(baixapatrimonio);

		return BaixaPatrimonioConverter.getBaixaPatrimonioDto(baixapatrimonio);
	}

	@Override
	public List<BaixaPatrimonioDto> buscar(RegistroBuscasDto registroBuscasDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		buscarUsuarioSessao(registroBuscasDto.getPassaporte());
		
		// The search is scoped to the session user's entidade administrativa, overwriting any
		// value the caller put in the DTO, and this happens before validation sees it.
		registroBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		
		new BaixaPatrimonioBusiness(registroBuscasDto, usuarioSessao).validarParametrosDeBusca();

		return BaixaPatrimonioConverter.getBaixaPatrimonioDtoLista(getFactoryDao().getBaixaPatrimonioDao().findByParameters(registroBuscasDto));
	}

	@Override
	public void excluir(Long idPatrimonio, UsuarioSispat usuarioSispat)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		// The argument is looked up as a BaixaPatrimonio id, and that same entity is validated and
		// then deleted.
		BaixaPatrimonio baixaPatrimonio = getFactoryDao().getBaixaPatrimonioDao().findById(idPatrimonio);
		
		new BaixaPatrimonioBusiness(baixaPatrimonio, usuarioSispat).validarExclusao();

		getFactoryDao().getBaixaPatrimonioDao().delete(baixaPatrimonio);

	}
	
	/**
	 * Uses the same validation and query as buscaBensBaixados but renders the rows as a PDF byte
	 * array; it is declared only here, not in BaixaPatrimonioServicoLocal.
	 */
	public byte[] gerarRelatorioBensBaixados(ApoioBuscasDto apoioBuscasDto) throws SistemaException, IOException, JRException, PassaportInvalidoException, NegocioException, InternalException, DataInvalidaException {

		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

		new BaixaPatrimonioBusiness(apoioBuscasDto, usuarioSessao).validadarParametrosDeBuscaDeRelatorio();
		
		System.out.println("Relatorio de BAixas de Bens ENTIDADE ADMINITRATIVA" + usuarioSessao.getEntidadeAdministrativa().getDescricao());

		// Rows are limited to the session user's entidade administrativa and to the dataInicio to
		// dataFim range taken from the DTO.
		List<BensBaixadosDto> bensBaixadosDto = getFactoryDao().getBaixaPatrimonioDao()
				.findBensBaixadoBy(usuarioSessao.getEntidadeAdministrativa(), apoioBuscasDto.getDataInicio(),
						apoioBuscasDto.getDataFim());

		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// The sub-report and image folders are passed as real filesystem paths obtained through
		// getRealPath on the servlet context, so the report can resolve them by path.
		parametros.put("SUBREPORT_DIR",FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/relatorio_bens_baixados/jasper/"));

		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/imagens/"));

		// Each BensBaixadosDto in the list becomes one row of the report's data source.
		JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(bensBaixadosDto);

		// Renders the relatorio_bens_baixados template from that folder with the parameters above,
		// asking for PDF output.
		byte[] bytesReport = ReportGenerator.getBytes(null, dataSource, "/relatorio/relatorio_bens_baixados/jasper/",
				"relatorio_bens_baixados", parametros, TipoRelatorio.PDF, Conexao.JDBC);


		return bytesReport;

	}
	/**
	 * Runs the same validated, entity-scoped query as the PDF report and returns the raw list.
	 */
	@Override
	public List<BensBaixadosDto> buscaBensBaixados(ApoioBuscasDto apoioBuscasDto)
			throws SistemaException, InternalException, NegocioException, PassaportInvalidoException, DataInvalidaException {

		buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

		new BaixaPatrimonioBusiness(apoioBuscasDto, usuarioSessao).validadarParametrosDeBuscaDeRelatorio();

		List<BensBaixadosDto> bensBaixadosDto = getFactoryDao().getBaixaPatrimonioDao()
				.findBensBaixadoBy(usuarioSessao.getEntidadeAdministrativa(), apoioBuscasDto.getDataInicio(),
						apoioBuscasDto.getDataFim());
		
		return bensBaixadosDto;
	}

}
