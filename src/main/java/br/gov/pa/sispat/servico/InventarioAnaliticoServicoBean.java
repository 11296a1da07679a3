/*
 * Builds the analytic inventory of movable goods as a PDF with JasperReports. Each public method
 * first resolves the session user from the request's passport, then runs the inventory validation
 * in PatrimonioBusiness, so calling order inside a method matters: usuarioSessao must be set
 * before validation reads it. The generating methods turn the chosen or all known municipality ids
 * into a SQL filter parameter, fill the report over a JDBC connection from the sispatDS data
 * source, and either store the PDF through RelatoriosServicoLocal or return its bytes.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.sispat.business.PatrimonioBusiness;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.util.negocio.TiposRelatorios;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.ui.relatorio.ReportGenerator;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.TipoRelatorio;
import br.gov.prodepa.report.jasper.Conexao;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRException;

@Stateless
public class InventarioAnaliticoServicoBean extends AbstractSispatServico implements InventarioAnaliticoServicoLocal
{
 	
 	/**
 	 * Data source for the report query; each generating call takes its own connection from it and
 	 * closes it when done.
 	 */
 	@Resource(mappedName = "java:/sispatDS", name = "sispatDS")
    DataSource ds;
	
 	/**
 	 * Receives the finished PDF in gerarGravarInventarioAnalitico so it is stored as a report of
 	 * the analytic inventory type.
 	 */
 	@EJB
 	RelatoriosServicoLocal relatoriosServicoLocal;
 	
 	
	/**
	 * Runs only the session lookup and the validation, so a caller can check a request before
	 * asking for the PDF; any validation exception reaches the caller unchanged.
	 */
	public void autorizarInventarioAnalitico(RegistroBuscasDto registroBuscasDto) throws InternalException, NegocioException, PassaportInvalidoException, SistemaException{

		this.buscarUsuarioSessao(registroBuscasDto.getPassaporte());
		new PatrimonioBusiness(registroBuscasDto, usuarioSessao).validarInventarioAnaliticoDeBensMoveis();

	}
	
	public void gerarGravarInventarioAnalitico(RegistroBuscasDto registroBuscasDto) throws NegocioException, PassaportInvalidoException, SistemaException, SQLException, IOException, JRException, InternalException {

		// Must come before the validation below, which is built with the usuarioSessao this call
		// sets.
		this.buscarUsuarioSessao(registroBuscasDto.getPassaporte());
		new PatrimonioBusiness(registroBuscasDto, usuarioSessao).validarInventarioAnaliticoDeBensMoveis();
		
        //Aqui sao definidos os parametros para a geracao do relatorio
		Map<String, Object> parametros = new HashMap<String, Object>();
		final String PATH_JASPER = "/relatorio/inventario_analitico/jasper/";
		final String JASPER_NAME = "inventario_analitico";
        // Paths are built from the root path carried in the DTO, so this method does not call
        // FacesUtils for them.
        parametros.put("SUBREPORT_DIR", registroBuscasDto.getRootWarPath() + PATH_JASPER);
		parametros.put("REPORT_IMAGES", registroBuscasDto.getRootWarPath() + "/images/");
		parametros.put("ID_ENTIDADE", registroBuscasDto.getEntidadeAdministrativa().getId());
		
		List<Long> municipios = new ArrayList<Long>();
		String str = "";		
		String virgula = "";
		 
		// A null or empty selection means every municipality id linked to the entity's location
		// units is used instead.
		if ( registroBuscasDto.getMunicipiosSelecionados() == null || registroBuscasDto.getMunicipiosSelecionados().size() == 0){
			
			municipios = getFactoryDao().getUnidadeLocalizacaoDao().findAllIDsMunicipios(registroBuscasDto.getEntidadeAdministrativa().getId());
			for (Long municipio : municipios) {
				// Wrapping both the list and the id in ", " stops partial matches: with str "3,
				// 15", id 5 is tested as ", 5, " against ", 3, 15, ", is not found and is
				// appended, though "15" alone contains "5"; null ids are skipped.
				if (!(", " + str + ", ").contains(", " + municipio + ", ") && municipio != null){
			 	   str += virgula + municipio + "";
			 	   virgula = ", ";
				}
			}
			
		}else{
			
			/** Monta a lista de ids dos municipios selecionados */
		    for (Municipio municipio : registroBuscasDto.getMunicipiosSelecionados()) {
		    	// Selected municipalities are deduplicated the same way, by their ids.
		    	if (!(", " + str + ", ").contains(", " + municipio.getId() + ", ")){
		    	   str += virgula + municipio.getId() + "";
		    	   virgula = ", ";
		    	}
			}
		}

		// Ids 3 and 15 give "unidade.id_municipio IN (3, 15) ", a fragment the report inserts into
		// its query; with no ids at all the filter falls back to one fixed municipality id.
		if (SispatStringUtil.isNotEmpty(str)) {
			parametros.put("IDS_MUNICIPIO", "unidade.id_municipio IN (" + str + ") ");			
		}else{
			parametros.put("IDS_MUNICIPIO", "unidade.id_municipio = 172 ");
		}
	 		 	
		Connection con = null;
		byte[] arquivo = null;
		// The connection is opened before the try so the finally can close it whether the report
		// fills or throws.
		con = ds.getConnection();
		try {
			// This variant receives the absolute report directory built from the DTO root path.
			arquivo = ReportGenerator.getBytesOutWebContext(con, null,
					registroBuscasDto.getRootWarPath() + PATH_JASPER, JASPER_NAME, parametros,
					TipoRelatorio.PDF, Conexao.JDBC);
		} finally {
			con.close();
		}
		
		// The stored report is recorded for the session user resolved at the start of the method.
		relatoriosServicoLocal.cadastrar(TiposRelatorios.INVENTARIO_ANALITICO, arquivo,usuarioSessao);

	}
	
    @Deprecated
	public byte[] gerarInventarioAnalitico(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, IOException, JRException, SQLException{

		this.buscarUsuarioSessao(registroBuscasDto.getPassaporte());
		new PatrimonioBusiness(registroBuscasDto, this.usuarioSessao).validarInventarioAnaliticoDeBensMoveis();


        //Aqui sao definidos os parametros para a geracao do relatorio
		Map<String, Object> parametros = new HashMap<String, Object>();
		final String PATH_JASPER = "/relatorio/inventario_analitico/jasper/";
		final String JASPER_NAME = "inventario_analitico";
        parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath(PATH_JASPER));
		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
		parametros.put("ID_ENTIDADE", usuarioSessao.getEntidadeAdministrativa().getId());		
		
		List<Long> municipios = new ArrayList<Long>();
		String str = "";		
		String virgula = "";
		
		
		/**Quando municipios sao nulos esta indicando que o usuario nao
		 * os selecionou a partir da tela, assim devera requisitar todos
		 * os municipios atrelados a entidade administrativa.
		 * */
		 
		if ( registroBuscasDto.getMunicipiosSelecionados() == null || registroBuscasDto.getMunicipiosSelecionados().size() == 0){
			
			// Here the municipalities are looked up by the session user's entity, not the entity
			// carried in the DTO.
			municipios = getFactoryDao().getUnidadeLocalizacaoDao().findAllIDsMunicipios(usuarioSessao.getEntidadeAdministrativa().getId());
			for (Long municipio : municipios) {
				if (!(", " + str + ", ").contains(", " + municipio + ", ") && municipio != null){
			 	   str += virgula + municipio + "";
			 	   virgula = ", ";
				}
			}
			
		}else{
			
			/** Monta a lista de ids dos municipios selecionados */
		    for (Municipio municipio : registroBuscasDto.getMunicipiosSelecionados()) {
		    	if (!(", " + str + ", ").contains(", " + municipio.getId() + ", ")){
		    	   str += virgula + municipio.getId() + "";
		    	   virgula = ", ";
		    	}
			}
		}		
		
		if (SispatStringUtil.isNotEmpty(str)) {
			// Same filter as in gerarGravarInventarioAnalitico, without the trailing space.
			parametros.put("IDS_MUNICIPIO", "unidade.id_municipio IN (" + str + ")");
		}else{
			parametros.put("IDS_MUNICIPIO", "unidade.id_municipio = 172 ");
		}
		

	 	
		Connection con = null;
		byte[] arquivo = null;
		con = ds.getConnection();
		try {
			// Receives the report path relative to the web context rather than an absolute path.
			arquivo = ReportGenerator.getBytes(con, null, PATH_JASPER,
					JASPER_NAME, parametros, TipoRelatorio.PDF,
					Conexao.JDBC);
		} finally {
			con.close();
		}
		return arquivo;
	}
		
}
