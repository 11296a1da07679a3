/*
 * Declares storage for Relatorio entities keyed by Long together with their file content as raw
 * bytes. create takes the entity and its byte array, and findFileReportById reads the bytes back
 * for a given Relatorio, which is why both declare IOException.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Relatorio;
import br.gov.pa.sispat.relatorios.util.RelatorioUsuarioDto;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.NegocioException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public interface IRelatorioDao extends IDao<Relatorio, Long> {
    Relatorio create(Relatorio relatorio, byte[] arquivo) throws IOException;
    List<Relatorio> findByParameters(RelatorioUsuarioDto param);
    byte[] findFileReportById(Relatorio relatorio) throws FileNotFoundException, IOException, NegocioException;
}
