/*
 * Stores generated report files as Relatorio rows and lets users list, fetch, read back and delete
 * them. cadastrar builds the row from the report type, the file bytes and the given user's
 * administrative entity. The lookup and delete methods first resolve the session user from the
 * passport. They then either limit the filter to that user's entity or check the loaded report
 * with verificarEntidadeDoUsuario.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.entity.Relatorio;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.relatorios.util.RelatorioUsuarioDto;
import br.gov.pa.sispat.util.negocio.TiposRelatorios;
import br.gov.pa.sispat.util.negocio.VisibilidadeRelatorio;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;

/**
 * Serviço de armazenamento e consulta dos relatórios para impressão.
 */
@Stateless
public class RelatoriosServicoBean extends AbstractSispatServico implements
		RelatoriosServicoLocal {

	/**
	 * Creates the row with baixado set to FALSO, the current time as creation date, and the entity
	 * taken from the usuarioSispat argument rather than from a session.
	 */
	public void cadastrar(
			TiposRelatorios tipo, 
			byte[]arquivo, 
			UsuarioSispat usuarioSispat)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException,IOException{
		
			Relatorio relatorio = new Relatorio();
			relatorio.setTipoRelatorio(tipo);
			relatorio.setBaixado(TipoBoleano.FALSO);
			relatorio.setDataCriacao(new Date());
			relatorio.setEntidadeAdministrativa(
					usuarioSispat.getEntidadeAdministrativa());
					
					// Only INVENTARIO_ANALITICO reports get ORGAO visibility here; other types
					// keep whatever visibility a new Relatorio has.
					if(relatorio.getTipoRelatorio().equals(TiposRelatorios.INVENTARIO_ANALITICO) ||
							relatorio.getTipoRelatorio().equals(TiposRelatorios.INVENTARIO_ANALITICO) ||
							relatorio.getTipoRelatorio().equals(TiposRelatorios.INVENTARIO_ANALITICO)){
						
						relatorio.setVisibilidade(VisibilidadeRelatorio.ORGAO);
						
					}
					
			// The file bytes are handed to the DAO together with the row rather than set on it.
			getFactoryDao().getRelatorioDao().create(relatorio,arquivo);
	}

	/**
	 * When the session user's entity is not a manager (getIsGestor false), the filter's entity is
	 * overwritten with the user's own. For a manager entity, the caller's filter is used as sent.
	 */
	public List<Relatorio> buscar(RelatorioUsuarioDto relatorioUsuarioDto)
			throws PassaportInvalidoException,NegocioException,
             SistemaException, InternalException{
		this.buscarUsuarioSessao(relatorioUsuarioDto.getPassaporte());
		if(!usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean()){
			relatorioUsuarioDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		}

		return getFactoryDao().getRelatorioDao()
				.findByParameters(relatorioUsuarioDto);
	}

	/**
	 * Loads by the DTO's id and passes the report's entity to verificarEntidadeDoUsuario before
	 * returning it.
	 */
	public Relatorio buscarPorId(RelatorioUsuarioDto relatorioUsuarioDto)
			throws PassaportInvalidoException,NegocioException,
             SistemaException, InternalException{
		this.buscarUsuarioSessao(relatorioUsuarioDto.getPassaporte());
		Relatorio relatorio = getFactoryDao().getRelatorioDao().findById(relatorioUsuarioDto.getId());
		verificarEntidadeDoUsuario(relatorio.getEntidadeAdministrativa());
		return relatorio;
	}
	
	/**
	 * Builds the result from the given report's id and type plus the file bytes the DAO reads for
	 * it. No session is resolved in this method.
	 */
	public RelatorioUsuarioDto buscarParaImpressao(Relatorio relatorio)
			throws PassaportInvalidoException,NegocioException,
             SistemaException, InternalException, IOException{
		byte[] arquivo = getFactoryDao().getRelatorioDao().findFileReportById(relatorio);
		RelatorioUsuarioDto rel = new RelatorioUsuarioDto();
		rel.setId(relatorio.getId());
		rel.setTipoRelatorio(relatorio.getTipoRelatorio());
		rel.setRelatorio(arquivo);
		return rel;
	}
	
	/**
	 * Reloads the report by id instead of deleting the passed object, so the entity check and the
	 * delete work on stored data.
	 */
	public void excluir(Relatorio relatorio)
			throws PassaportInvalidoException,NegocioException,
             SistemaException, InternalException{
		this.buscarUsuarioSessao(relatorio.getPassaporte());
		Relatorio rel = getFactoryDao().getRelatorioDao().findById(relatorio.getId());
		verificarEntidadeDoUsuario(rel.getEntidadeAdministrativa());
		getFactoryDao().getRelatorioDao().delete(rel);
		
	}
}
