/*
 * Seam component kept in the user's session that publishes the option lists used by combo boxes
 * and search filters, each under the context variable named in its @Factory annotation. Seam calls
 * a factory the first time a view refers to its variable while that variable is unset. The value
 * is then bound in this component's session scope, so a list that depends on the logged-in user or
 * on the current movement term reflects the state at that first use. Most factories return fixed
 * enum arrays, some of them filtered subsets. The rest build a filter object from the session's
 * passport or user and query the NucleoPA or support-table facades inherited from AbstractSeam.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.nucleopa.dto.MunicipioDto;
import br.gov.pa.nucleopa.dto.OrgaoDto;
import br.gov.pa.nucleopa.entity.Estado;
import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.pa.nucleopa.entity.TipoAdministracao;
import br.gov.pa.nucleopa.entity.TipoDocumento;
import br.gov.pa.sispat.dto.EntidadeAdministrativaDto;
import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.dto.buscas.EntidadeAdministrativaBuscasDto;
import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Grupo;
import br.gov.pa.sispat.entity.Moeda;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Recomendacao;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoIdentificacaoPatrimonio;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoUnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilaoView;
import br.gov.pa.sispat.util.negocio.StatusComissao;
import br.gov.pa.sispat.util.negocio.StatusDetran;
import br.gov.pa.sispat.util.negocio.TipoBoleanoTernario;
import br.gov.pa.sispat.util.negocio.TipoBuscaBancoBens;
import br.gov.pa.sispat.util.negocio.TiposDocumentos;
import br.gov.pa.sispat.util.negocio.TiposRelatorios;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.pa.sispat.util.seguranca.PerfisUsuarioSispat;
import br.gov.pa.sispat.util.ui.combos.TipoDestinoMovimentacaoExterna;
import br.gov.pa.sispat.util.ui.combos.TipoPesquisaAgente;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;
import br.gov.pa.sispat.util.ui.combos.TipoPessoaBusca;
import br.gov.pa.sispat.util.ui.combos.TipoVinculacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Calendar;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("fabricaComum")
@Scope(ScopeType.SESSION)
public class FabricaComumSeam extends AbstractSeam {

    /**
     * Movement term being edited. Seam creates it if it is missing, and required = false lets
     * injection proceed with null, so the entity factories below test it for null before reading
     * its movement type.
     */
    @In(create = true, required = false)
    TermoMovimentacaoDto termoMovimentacaoDto;

    /**
     * Logged-in user's session data: the passport sent with every facade query and the user whose
     * entity and organ decide several of the lists. The methods that read it do not test it for
     * null.
     */
    @In(create = true, required = false)
    SessionInformationsDto sessionInformations;

    @Factory(value = "tiposBoleano")
    public TipoBoleano[] getTiposBoleano() {
        // values() returns a new array with every constant in declaration order, so the view
        // receives the full enum in that order.
        return TipoBoleano.values();
    }

    @Factory(value = "tiposBoleanoTernario")
    public TipoBoleanoTernario[] getTiposBoleanoTernario() {
        return TipoBoleanoTernario.values();
    }

    @Factory(value = "tiposBoleanoInativo")
    public TipoBoleano[] getTiposBoleanoInativo() {
        // Fixed two-element subset with FALSO listed first, whatever order TipoBoleano declares
        // its constants in.
        TipoBoleano[] tipos = { TipoBoleano.FALSO, TipoBoleano.VERDADEIRO };
        return tipos;
    }

    @Factory(value = "situacoes")
    public Situacao[] getSituacoes() {
        return Situacao.values();
    }

    @Factory(value = "tiposConsulta")
    public TipoConsulta[] getTiposConsulta() {
        // Only four match modes are offered, in this order. Any other TipoConsulta constants stay
        // out of this combo.
        return new TipoConsulta[] { TipoConsulta.INICIANDO, TipoConsulta.IGUAL, TipoConsulta.CONTENDO, TipoConsulta.TERMINANDO };
    }

    @Factory(value = "tipoVinculacao")
    public TipoVinculacao[] getTipoVinculacao() {
        return TipoVinculacao.values();
    }

    @Factory(value = "tipoPesquisaAgente")
    public TipoPesquisaAgente[] getTipoPesquisaAgente() {
        return TipoPesquisaAgente.values();
    }

    @Factory(value = "recomendacoes")
    public Recomendacao[] getRecomendacoes() {
        return Recomendacao.values();
    }

    @Factory(value = "anoAtual")
    public int getAnoAtualExercicio() {
        // Year comes from the JVM's default time zone and is read once, when the variable is first
        // created. A session that spans a year change keeps showing the year it started with.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    @Factory(value = "tiposPessoa")
    public TipoPessoa[] getTipoPessoa() {
        return TipoPessoa.values();
    }

    @Factory(value = "tiposPessoaBusca")
    public TipoPessoaBusca[] getTipoPessoaBusca() {
        return TipoPessoaBusca.values();
    }

    @Factory(value = "tipoDocumentosNPA")
    public TipoDocumento[] getTipoDocumento() {
        // Enum from the nucleopa entity package, distinct from TiposDocumentos below, which the
        // view reaches through a different variable.
        return TipoDocumento.values();
    }

    @Factory(value = "tiposDocumentos")
    public TiposDocumentos[] getTiposDocumentos() {
        return TiposDocumentos.values();
    }

    @Factory(value = "tiposConsultaNucleoPa")
    public br.gov.pa.nucleopa.util.TipoConsulta[] getTiposConsultaNucleoPa() {
        // Fully qualified because the simple name TipoConsulta already refers to the sispat enum
        // imported at the top.
        return br.gov.pa.nucleopa.util.TipoConsulta.values();
    }

    @Factory(value = "tipoOcorrencias")
    public TipoOcorrencia[] getAllTipoOcorrencia() {
        return TipoOcorrencia.values();
    }

    @Factory("tipoOcorrenciasLaudo")
    public TipoOcorrencia[] getTipoOcorrenciaForLaudo() {
        // Subset of four INSERVIVEL occurrence types for the laudo screens. The other
        // TipoOcorrencia constants are left out of this combo.
        TipoOcorrencia[] tipos = { TipoOcorrencia.INSERVIVEL_ANTIECONOMICO, TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL, TipoOcorrencia.INSERVIVEL_OCIOSO,
                TipoOcorrencia.INSERVIVEL_RECUPERAVEL };
        return tipos;
    }

    @Factory(value = "recomendacao")
    public Recomendacao[] getAllRecomendacao() {
        // Same array as the recomendacoes factory, published under a second variable name so views
        // using either name get the full list.
        return Recomendacao.values();
    }

    @Factory(value = "motivaBaixaCombo")
    public MotivoBaixaEnum[] getMotivoBaixa() {
        return MotivoBaixaEnum.values();
    }

    @Factory(value = "tipoIdentificacaoPatrimonioCombo")
    public TipoIdentificacaoPatrimonio[] getTipoIdentificacaoPatrimonios() {
        return TipoIdentificacaoPatrimonio.values();
    }

    @Factory(value = "tiposBuscaBancoBens")
    public TipoBuscaBancoBens[] getTipoBuscaBancoBens() {
        return TipoBuscaBancoBens.values();
    }

    @Factory(value = "tiposUsuario")
    public PerfisUsuarioSispat[] getTiposUsuario() {
        return PerfisUsuarioSispat.values();
    }

    @Factory(value = "statusDetran")
    public StatusDetran[] getStatusDetran() {
        return StatusDetran.values();
    }

    @Factory(value = "statusRegistro")
    public StatusRegistro[] getStatusRegistro() {
        return StatusRegistro.values();
    }

    @Factory(value = "statusRegistroPesquisaAgente")
    public StatusRegistro[] getStatusRegistroPesquisaAgentes() {
        // Twenty-two statuses in display order. The array is built fresh on each call, so callers
        // can change it without affecting other lists.
        return new StatusRegistro[] {            
            StatusRegistro.NAO_DISTRIBUIDO,
            StatusRegistro.DISTRIBUIDO,
            StatusRegistro.RECOLHIDO, 
            StatusRegistro.RECOLHIDO_PARA_MANUTENCAO,
            StatusRegistro.MANUTENCAO,
            StatusRegistro.CEDIDO,
            StatusRegistro.EMPRESTIMO_INTERNO,
            StatusRegistro.EMPRESTIMO_EXTERNO,
            StatusRegistro.BANCO_DE_BENS,
            StatusRegistro.BAIXADO,
            StatusRegistro.INCINERADO,
            StatusRegistro.ENCAMINHADO_PARA_LEILAO,
            StatusRegistro.BAIXADO_POR_TRANSFERENCIA,
            StatusRegistro.ALINENADO_DOACAO,
            StatusRegistro.DEVOLVIDO,
            StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO,
            StatusRegistro.CEDIDO_NAO_RECEBIDO,
            StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO,
            StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO,
            StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO,
            StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO,
            StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO
        };
    }

    @Factory(value = "statusRegistroPesquisaOperacional")
    public StatusRegistro[] getStatusRegistroPesquisaOperacional() {
        // Same twenty-two statuses in the same order as statusRegistroPesquisaAgente, kept as a
        // separate literal. Changing one list leaves the other unchanged.
        return new StatusRegistro[] {
            StatusRegistro.NAO_DISTRIBUIDO,
            StatusRegistro.DISTRIBUIDO,
            StatusRegistro.RECOLHIDO, 
            StatusRegistro.RECOLHIDO_PARA_MANUTENCAO,
            StatusRegistro.MANUTENCAO,
            StatusRegistro.CEDIDO,
            StatusRegistro.EMPRESTIMO_INTERNO,
            StatusRegistro.EMPRESTIMO_EXTERNO,
            StatusRegistro.BANCO_DE_BENS,
            StatusRegistro.BAIXADO,
            StatusRegistro.INCINERADO,
            StatusRegistro.ENCAMINHADO_PARA_LEILAO,
            StatusRegistro.BAIXADO_POR_TRANSFERENCIA,
            StatusRegistro.ALINENADO_DOACAO,
            StatusRegistro.DEVOLVIDO,
            StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO,
            StatusRegistro.CEDIDO_NAO_RECEBIDO,
            StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO,
            StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO,
            StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO,
            StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO,
            StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO
        };
    }

    @Factory(value = "statusRegistroPesquisaGestor")
    public StatusRegistro[] getStatusRegistroPesquisaGestor() {
        // Gestor search list: the twenty-two statuses of the other search lists plus
        // DISPONIVEL_LEILAO, OFERTADO_LEILAO and REAPROVEITADO after ALINENADO_DOACAO, and
        // REAPROVEITAMENTO_NAO_INCORPORADO before the last entry, for twenty-six in all.
        return new StatusRegistro[] {
            StatusRegistro.NAO_DISTRIBUIDO,
            StatusRegistro.DISTRIBUIDO,
            StatusRegistro.RECOLHIDO, 
            StatusRegistro.RECOLHIDO_PARA_MANUTENCAO,
            StatusRegistro.MANUTENCAO,
            StatusRegistro.CEDIDO,
            StatusRegistro.EMPRESTIMO_INTERNO,
            StatusRegistro.EMPRESTIMO_EXTERNO,
            StatusRegistro.BANCO_DE_BENS,
            StatusRegistro.BAIXADO,
            StatusRegistro.INCINERADO,
            StatusRegistro.ENCAMINHADO_PARA_LEILAO,
            StatusRegistro.BAIXADO_POR_TRANSFERENCIA,
            StatusRegistro.ALINENADO_DOACAO,
            StatusRegistro.DISPONIVEL_LEILAO,
            StatusRegistro.OFERTADO_LEILAO,
            StatusRegistro.REAPROVEITADO,
            StatusRegistro.DEVOLVIDO,
            StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO,
            StatusRegistro.CEDIDO_NAO_RECEBIDO,
            StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO,
            StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO,
            StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO,
            StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO,
            StatusRegistro.REAPROVEITAMENTO_NAO_INCORPORADO,
            StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO
        };
    }

    @Factory(value = "statusRegistroAlienados")
    public StatusRegistro[] getStatusRegistroAlienados() {
        // Five statuses. ALINENADO_LEILAO appears here but in none of the three search lists
        // above.
        return new StatusRegistro[] {
            StatusRegistro.DISPONIVEL_LEILAO,
            StatusRegistro.REAPROVEITADO,
            StatusRegistro.ALINENADO_DOACAO,
            StatusRegistro.ALINENADO_LEILAO,
            StatusRegistro.OFERTADO_LEILAO
        };
    }

    @Factory(value = "tiposOrigemOrgao")
    public TipoOrigemOrgao[] getTipoOrigemOrgao() {
        return TipoOrigemOrgao.values();
    }

    @Factory(value = "tiposOrigemOrgaoParaRetorno")
    public TipoOrigemOrgao[] getTipoOrigemOrgaoParaRetorno() {
        // Two origin types, CESSAO and EMPRESTIMO. Every other TipoOrigemOrgao value is excluded
        // from the return screen.
        TipoOrigemOrgao[] tipos = { TipoOrigemOrgao.CESSAO, TipoOrigemOrgao.EMPRESTIMO };
        return tipos;
    }

    @Factory("tipoMovimentacaoPesquisaOperacional")
    public TipoMovimentacao[] tipoMovimentacoesPesquisaOperacional() {
        // Operational search offers every movement type, unlike the narrower movement lists that
        // follow.
        return TipoMovimentacao.values();
    }

    @Factory("tipoMovimentacaoEmprestimoTransferncia")
    public TipoMovimentacao[] tipoMovimentacoesEmprestimoTransferencia() {
        // Two internal types: internal loan and internal transfer.
        return new TipoMovimentacao[] { TipoMovimentacao.EmprestimoInterno, TipoMovimentacao.TranferenciaInterna };
    }

    @Factory("tipoMovimentacaoInterna")
    public TipoMovimentacao[] tipoMovimentacoesInterna() {
        // Four internal movements: loan, transfer, recall and return of an internal loan.
        return new TipoMovimentacao[] {
            TipoMovimentacao.EmprestimoInterno,
            TipoMovimentacao.TranferenciaInterna,
            TipoMovimentacao.Recolhimento, 
            TipoMovimentacao.RetornoEmprestimoInterno
        };
    }

    @Factory("tipoMovimentacaoManutencaoReparo")
    public TipoMovimentacao[] tipoMovimentacoesManutencaoReparo() {
        // Four maintenance movements, covering both sending an item out for repair and the two
        // ways it comes back.
        return new TipoMovimentacao[] {
            TipoMovimentacao.ManutencaoReparoInterno,
            TipoMovimentacao.ManutencaoReparo,
            TipoMovimentacao.RetornoPorManutencaoReparo,
            TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao
        };
    }

    @Factory("tipoMovimentacaoDevolucao")
    public TipoMovimentacao[] tipoMovimentacoesDevolucao() {
        // Choice depends on the administration type of the user's organ. Any organ that is not
        // DIRETA gets only RetornoPorCessao, and DIRETA also gets RetornoEmprestimo. No step in
        // the getter chain is checked, so a user without an entity, organ or administration type
        // ends the factory with an exception.
        if (!sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA)) {
            return new TipoMovimentacao[] { TipoMovimentacao.RetornoPorCessao };
        } else {
            return new TipoMovimentacao[] { TipoMovimentacao.RetornoPorCessao, TipoMovimentacao.RetornoEmprestimo };
        }

    }

    @Factory("tipoMovimentacaoExterna")
    public TipoMovimentacao[] tipoMovimentacoesExterna() {
    	// Starts as null but both branches assign it, so the method never returns null.
    	TipoMovimentacao[] tmov = null;
        // Mirror of the devolution rule: a DIRETA organ may choose external transfer, external
        // loan or cessão, and any other organ only cessão. The result is bound once per session,
        // so it follows the organ the user had at first use.
        if (sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getOrgao().getTipoAdministracao().equals(TipoAdministracao.DIRETA)) {
             tmov = new TipoMovimentacao[] { TipoMovimentacao.TransferenciaExterna, TipoMovimentacao.EmprestimoExterno, TipoMovimentacao.Cessao };
        } else {
             tmov = new TipoMovimentacao[] { TipoMovimentacao.Cessao };
        }
        return tmov;
    }

    @Factory("tiposUnidadesExternas")
    public TipoUnidadeExterna[] getTipoUnidadeExterna() {
        return TipoUnidadeExterna.values();
    }

    @Factory(value = "statusArrematacaoLeilaoView")
    public StatusArrematacaoLeilaoView[] getStatusArrematacaoLeilaos() {
        return StatusArrematacaoLeilaoView.values();
    }

    @Factory(value = "statusComissao")
    public StatusComissao[] getStatusComissao() {
        return StatusComissao.values();
    }

    @Factory("tiposRelatorios")
    public TiposRelatorios[] getTiposRelatorios() {
        return TiposRelatorios.values();
    }

    @Factory("tipoDestinoDoacao")
    public TipoDestinoMovimentacaoExterna[] getDestinoMovimentacaoExternasDoacao() {
        // Donation destinations: an external unit or an organ.
        return new TipoDestinoMovimentacaoExterna[] { TipoDestinoMovimentacaoExterna.UNIDADE_EXTERNA, TipoDestinoMovimentacaoExterna.ORGAO };
    }

    @Factory("tipoDestinoExterna")
    public TipoDestinoMovimentacaoExterna[] getDestinoMovimentacaoExternasExterna() {
        // External-movement destinations swap the external unit for a philanthropic unit. ORGAO
        // appears in both lists.
        return new TipoDestinoMovimentacaoExterna[] { TipoDestinoMovimentacaoExterna.UNIDADE_FILANTROPICA, TipoDestinoMovimentacaoExterna.ORGAO };
    }

    // -- comuns

    @Factory("orgaosAtivos")
    public List<Orgao> getTodosOrgoesAtivos() throws PassaportInvalidoException, NegocioException, SistemaException {
        // Filter DTO built with VERDADEIRO, so only organs matching that flag are returned.
        return getNucleoPAFacade().buscarOrgaoEntity(new OrgaoDto(TipoBoleano.VERDADEIRO));
    }

    @Factory("orgaos")
    public List<Orgao> getTodosOrgoes() throws PassaportInvalidoException, NegocioException, SistemaException {
        // Same filter and facade call as orgaosAtivos. The two variables hold equal results under
        // different names.
        return getNucleoPAFacade().buscarOrgaoEntity(new OrgaoDto(TipoBoleano.VERDADEIRO));
    }

    @Factory("municipiosPara")
    public List<Municipio> getTodosMunicipiosPara() throws PassaportInvalidoException, NegocioException, SistemaException {
        // Every Throwable is caught, so none of the checked exceptions declared above ever leave
        // this method. A failure is passed to seamTreatment and the view receives null.
        try {
            MunicipioDto filtro = new MunicipioDto();
            Estado estado = new Estado();
            // Only the state id is set on the Estado, which is enough for the municipality filter.
            // The id comes from the ConfiguracoesCDU singleton, so changing the configured state
            // changes this list.
            estado.setId(ConfiguracoesCDU.getInstance().getEstadoPara());
            filtro.setEstado(estado);
            return getNucleoPAFacade().buscarMunicipioEntity(filtro);
        } catch (Throwable e) {
            seamTreatment.tratar(e);
            return null;
        }

    }

    @Factory(value = "entidadesAdminsAll")
    public List<EntidadeAdministrativa> getTodasEntidadesAdministrativas() throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Only the session passport is placed in the filter. Any facade error, including an
        // invalid passport, propagates to the caller.
        return getTabelaApoioFacade().buscarTodasEntidadeAdministrativasParaCombos(new EntidadeAdministrativaBuscasDto(sessionInformations.getPassaporte()));
    }

    @Factory(value = "todasEntidadeAdmonistrativaSemgestor")
    public List<EntidadeAdministrativa> getTodasEntidadesAdministrativasSemGestor() throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        EntidadeAdministrativaBuscasDto administrativaBuscasDto = new EntidadeAdministrativaBuscasDto(sessionInformations.getPassaporte());
        // Setting isGestor to FALSO is the only difference from entidadesAdmins, which calls the
        // same facade method without it.
        administrativaBuscasDto.setIsGestor(TipoBoleano.FALSO);
        return getTabelaApoioFacade().buscarEntidadeAdministrativasSemUsuarioParaCombos(administrativaBuscasDto);
    }

    @Factory(value = "entidadesAdmins")
    public List<EntidadeAdministrativa> getEntidadesAdministrativasSemUsuario() throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException {
        // Same facade method as the previous factory, but with isGestor left unset.
        return getTabelaApoioFacade().buscarEntidadeAdministrativasSemUsuarioParaCombos(new EntidadeAdministrativaBuscasDto(sessionInformations.getPassaporte()));
    }

    @Factory(value = "entidadeAdministrativasCombo")
    public List<EntidadeAdministrativa> getEntidadeAdministrativas() {
        try {
            // Filter combines the session passport, active organs only (situação VERDADEIRO), and
            // sometimes a restriction on administration type.
            EntidadeAdministrativaBuscasDto administrativaBuscasDto = new EntidadeAdministrativaBuscasDto();
            administrativaBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            administrativaBuscasDto.setSituacaoDoOrgao(TipoBoleano.VERDADEIRO);
            // Each level is checked for null, so with no term or no movement type the
            // administration type stays unset and every qualifying entity is returned. Example:
            // with TransferenciaExterna or EmprestimoExterno only entities of DIRETA organs are
            // listed, and with Cessao there is no such restriction.
            if (termoMovimentacaoDto != null) {
                if (termoMovimentacaoDto.getTipoMovimentacao() != null) {
                    if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)
                            || termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)) {
                        administrativaBuscasDto.setTipoAdministracaoDoOrgao(TipoAdministracao.DIRETA);
                    }
                }
            }
            return getTabelaApoioFacade().buscarEntidadeAdministrativasSemUsuarioParaCombos(administrativaBuscasDto);
        } catch (Throwable e) {
            seamTreatment.tratar(e);
            return null;
        }
    }

    @Factory(value = "entidadeAdministrativasMovimentacoesCombo")
    public List<EntidadeAdministrativa> getEntidadeAdministrativasParaMoviemntacoes() {
        try {
            // Same filter as entidadeAdministrativasCombo: passport, active organs, and the DIRETA
            // restriction for external transfer or external loan terms.
            EntidadeAdministrativaBuscasDto administrativaBuscasDto = new EntidadeAdministrativaBuscasDto();
            administrativaBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            administrativaBuscasDto.setSituacaoDoOrgao(TipoBoleano.VERDADEIRO);
            if (termoMovimentacaoDto != null) {
                if (termoMovimentacaoDto.getTipoMovimentacao() != null) {
                    if (termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)
                            || termoMovimentacaoDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)) {
                        administrativaBuscasDto.setTipoAdministracaoDoOrgao(TipoAdministracao.DIRETA);
                    }
                }
            }
            // Added after the movement-type check: the only difference from
            // entidadeAdministrativasCombo, so entities with a gestor are left out of movement
            // combos.
            administrativaBuscasDto.setIsGestor(TipoBoleano.FALSO);
            return getTabelaApoioFacade().buscarEntidadeAdministrativasSemUsuarioParaCombos(administrativaBuscasDto);
        } catch (Throwable e) {
            // Failures are handed to seamTreatment and null is returned, so no checked exception
            // needs to be declared.
            seamTreatment.tratar(e);
            return null;
        }
    }

    @Factory(value = "unidadeLocalizacaoCombo")
    public List<UnidadeLocalizacao> getTodosAsUnidadeLocalizacaoPorOrgao() {
        // Location units of the logged-in user's administrative entity. There is no try block, so
        // a facade error or a missing user propagates out of the factory.
        return getTabelaApoioFacade().buscarUnidadesLocalizacaoPorEntidadeAdmin(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
    }

    @Factory(value = "moedaCombo")
    public List<Moeda> getMoeda() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Currencies come from a facade call with no filter.
        return getTabelaApoioFacade().buscarMoedasEntity();
    }

    @Factory(value = "unidadeLocalizacaoDestino")
    public List<UnidadeLocalizacao> getUnidadesDestino() {
        // DTO carries only the passport. The facade call receives no entity id, only this DTO with
        // the passport.
        EntidadeAdministrativaDto entidadeAdministrativaDto = new EntidadeAdministrativaDto();
        entidadeAdministrativaDto.setPassaporte(sessionInformations.getPassaporte());
        try {
            List<UnidadeLocalizacao> lista = getTabelaApoioFacade().buscarTodasAsUnidadesDestinoDoTermosDaEntidadeAdministrativa(entidadeAdministrativaDto);
            return lista;
        } catch (Throwable e) {
            seamTreatment.tratar(e);
            return null;
        }

    }

    @Factory(value = "grupos")
    public List<Grupo> getTodosGruposAtivos() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        GrupoClasseBuscasDto busca = new GrupoClasseBuscasDto();
        // Only groups whose situação is ATIVO are requested.
        busca.setSituacao(Situacao.ATIVO);
        return getTabelaApoioFacade().buscarGruposAtivos(busca);
    }

    @Factory(value = "gruposMateriais")
    public List<Grupo> getTodosGruposDeMateriaisAtivos() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Takes no filter or passport. The facade method alone decides which groups count, by its
        // name those that are not vehicles.
        return getTabelaApoioFacade().buscarTodosGruposNaoVeiculos();
    }

    @Factory(value = "unidadesExternaMovimentada")
    public List<UnidadeExterna> getUnidadesMovimentadas() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // External units are looked up for the logged-in user's administrative entity. The user
        // chain is not null-checked and facade exceptions are declared and propagated.
        return getTabelaApoioFacade().buscarUnidadesExternaMovimentadaPor(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
    }

}
