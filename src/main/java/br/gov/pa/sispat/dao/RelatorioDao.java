package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.business.error.GenericError;
import br.gov.pa.sispat.entity.Relatorio;
import br.gov.pa.sispat.relatorios.util.RelatorioUsuarioDto;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.file.FileManager;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.ThrowMachine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TemporalType;

/**
 * Classe que implementa a interface entre a camada de negócios e o banco de persistência para Entidade
 * Relatório.
 * 
 * Métodos: - Buscar por parâmetros (RelatorioUsuarioDto)
 */
public class RelatorioDao extends AbstractEntityNonPaginatedDao<Relatorio, Long> implements
        IRelatorioDao
{
    public RelatorioDao(String pu) {
        super(pu);
    }

    /**
     * Construtor que recebe um objeto do tipo EntityManager
     * 
     * @param em objeto do tipo EntityManager
     */
    public RelatorioDao(EntityManager em) {
        super(em);
    }

    /**
     * Persiste o relatório e grava o arquivo PDF correspondente no diretório de relatórios.
     */
    public Relatorio create(Relatorio relatorio, byte[] arquivo) throws IOException
    {
        // The size is set before persisting so it is stored with the record.
        relatorio.setTamanhoArquivo(FileManager.getTamanhoArquivo(arquivo));
        // The file name is built from the report id, so the record is created before the file is
        // written. If the write throws IOException, the record has already been created.
        Relatorio rel = super.create(relatorio);
        // The file name is the tipoRelatorio id, a hyphen and the report id: tipo 3 with id 42
        // gives "3-42.pdf". delete and findFileReportById rebuild the same path and must stay in
        // step with this one.
        FileManager.gravarArquivo(ConfiguracoesCDU.getInstance().getCaminhoSistemasHome()
                + "/sispat/relatorios/pdf/",
                relatorio.getTipoRelatorio().getId() + "-" + relatorio.getId().toString() + ".pdf",
                arquivo);
        return rel;
    }

    /**
     * Exclui o arquivo PDF do relatório e remove o registro.
     */
    @Override
    public void delete(Relatorio relatorio)
    {
        String reportName = relatorio.getTipoRelatorio().getId() + "-" + relatorio.getId().toString()
                + ".pdf";
        String caminho = ConfiguracoesCDU.getInstance().getCaminhoSistemasHome()
                + "/sispat/relatorios/pdf/" + reportName;
        // The file is removed before the record, using the same path rule as create.
        FileManager.excluirArquivo(caminho);
        super.delete(relatorio);

    }

    public List<Relatorio> findByParameters(RelatorioUsuarioDto buscaDto)
    {
        StringBuffer strQuery = new StringBuffer("SELECT r FROM Relatorio r ");
        // Results are always limited to the given entidade administrativa, and an id search
        // ignores the other filters.
        strQuery.append("WHERE r.entidadeAdministrativa = :entidadeAdministrativa ");
        if (buscaDto.getId() != null) {
            strQuery.append("AND r.id = :id ");
        } else {
            if (buscaDto.getTipoRelatorio() != null) {
                strQuery.append("AND r.tipoRelatorio = :tipoRelatorio ");
            }
            if (buscaDto.getVisibilidade() != null) {
                strQuery.append("AND r.visibilidade = :visibilidade ");
            }
            if (SispatStringUtil.isNotEmpty(buscaDto.getNomeArquivo())) {
                // The name is bound unchanged, so without wildcards from the caller LIKE behaves
                // as an exact match.
                strQuery.append("AND r.nomeArquivo LIKE :nomeArquivo ");
            }
            if (buscaDto.getBaixado() != null) {
                strQuery.append("AND r.baixado = :baixado ");
            }
            if (buscaDto.getDataCriacao() != null) {
                // DATE() drops the time of day, and the value is bound with TemporalType.DATE, so
                // any time on that day matches.
                strQuery.append("AND DATE(r.dataCriacao) = :dataCriacao ");
            }
        }
        strQuery.append("ORDER BY r.id");
        /* Cria uma query */
        Query query = this.createQuery(strQuery.toString(), 100);
        /* Seta os parametros da query */
        query.setParameter("entidadeAdministrativa", buscaDto.getEntidadeAdministrativa());

        if (buscaDto.getId() != null) {
            query.setParameter("id", buscaDto.getId());
        } else {
            if (buscaDto.getTipoRelatorio() != null) {
                query.setParameter("tipoRelatorio", buscaDto.getTipoRelatorio());
            }
            if (buscaDto.getVisibilidade() != null) {
                query.setParameter("visibilidade", buscaDto.getVisibilidade());
            }
            if (SispatStringUtil.isNotEmpty(buscaDto.getNomeArquivo())) {
                query.setParameter("nomeArquivo", buscaDto.getNomeArquivo());
            }
            if (buscaDto.getBaixado() != null) {
                query.setParameter("baixado", buscaDto.getBaixado());
            }
            if (buscaDto.getDataCriacao() != null) {
                query.setParameter("dataCriacao", buscaDto.getDataCriacao(), TemporalType.DATE);
            }

        }

        return query.getResultList();
    }

    /**
     * Busca o arquivo do relatório pelo ID e tipo do relatório
     * 
     * @param relatorio Relatório que se deseja buscar o arquivo.
     * @return Array de bytes ao arquivo.
     * @throws IOException Se ocorrer problemas de leitura do arquivo
     * @throws NegocioException Se o arquivo não for encontrado.
     */
    public byte[] findFileReportById(Relatorio relatorio) throws IOException, NegocioException
    {
        try {
            String reportName = relatorio.getTipoRelatorio().getId() + "-"
                    + relatorio.getId().toString() + ".pdf";
            return FileManager.recuperar(ConfiguracoesCDU.getInstance().getCaminhoSistemasHome()
                    + "/sispat/relatorios/pdf/" + reportName);
        } catch (FileNotFoundException e) {
            new ThrowMachine();
            // Only a missing file becomes a business error; other IOExceptions propagate
            // unchanged.
            throw ThrowMachine.levantarErrosNegocio(GenericError.GENERIC_FILE_NOT_FOUND);
        }
    }

}
