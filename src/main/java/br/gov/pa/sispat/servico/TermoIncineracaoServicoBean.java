/*
 * Records, edits, lists and deletes incineration terms, each tied to a TermoBaixa whose asset
 * write-offs it marks as incinerated. Most operations first call buscarUsuarioSessao with the
 * caller's passport, which fills the inherited usuarioSessao field that later steps read for
 * numbering and validation. Creation and deletion mirror each other: cadastrar sets each
 * patrimonio under the TermoBaixa to INCINERADO and links the new term to it, and excluir sets
 * them back to BAIXADO, unlinks the term and deletes it. TermoIncineracaoBusiness validates each
 * change before any write, and selecionar fills the DTO with the write-off and the evaluation
 * committee.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.TermoIncineracaoBusiness;
import br.gov.pa.sispat.converter.ComissaoAvaliacaoConverter;
import br.gov.pa.sispat.converter.TermoIncineracaoConverter;
import br.gov.pa.sispat.dto.AvaliadorLaudoDto;
import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoIncineracaoDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.entity.TermoIncineracao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.hibernate.Hibernate;

@Stateless
public class TermoIncineracaoServicoBean extends AbstractSispatServico implements TermoIncineracaoServicoLocal {

    /**
     * Injected by the container; supplies the next incineration term number for an administrative
     * entity.
     */
    @EJB
    SequenciaTermosServicoLocal sequenciaTermosServicoLocal;

    /**
     * The steps run in a fixed order: resolve the user, assign the user and the term number,
     * replace the DTO's TermoBaixa with the one loaded by id so validation sees stored data,
     * validate, persist, then update the assets and the link.
     */
    public void cadastrar(TermoIncineracaoDto termoIncineracaoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException, NegocioUncheckedException {
        buscarUsuarioSessao(termoIncineracaoDto.getPassaporte());
        termoIncineracaoDto.setUsuarioCadastro(usuarioSessao);
        termoIncineracaoDto.setNumeroTermo(sequenciaTermosServicoLocal.obterNumeroTermoIncineracao(usuarioSessao.getEntidadeAdministrativa()));

        TermoBaixa termoBaixa = null;
        if (termoIncineracaoDto.getTermoBaixa() != null) {
            termoBaixa = getFactoryDao().getTermoBaixaDao().findById(termoIncineracaoDto.getTermoBaixa().getId());
            termoIncineracaoDto.setTermoBaixa(termoBaixa);
        }

        new TermoIncineracaoBusiness(termoIncineracaoDto, usuarioSessao).validarInclusao();
        TermoIncineracao termoIncineracao = TermoIncineracaoConverter.getTermoIncineracao(termoIncineracaoDto);
        termoIncineracao = getFactoryDao().getTermoIncineracaoDao().create(termoIncineracao);

        // Each asset under the write-off is marked INCINERADO and saved one at a time; termoBaixa
        // here is the instance loaded by id above.
        for (BaixaPatrimonio baixaPatrimonio : termoBaixa.getBaixasPatrimonio()) {
            baixaPatrimonio.getPatrimonio().setStatusRegistro(StatusRegistro.INCINERADO);
            getFactoryDao().getPatrimonioDao().update(baixaPatrimonio.getPatrimonio());
        }

        // The link is stored on the TermoBaixa side, and excluir later clears it there.
        termoBaixa.setTermoIncineracao(termoIncineracao);
        getFactoryDao().getTermoBaixaDao().update(termoBaixa);

    }

    /**
     * Loads the stored term and passes both it and the DTO to the business rules, and only then
     * does the converter copy the DTO's values onto the loaded entity.
     */
    public void alterar(TermoIncineracaoDto termoIncineracaoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        buscarUsuarioSessao(termoIncineracaoDto.getPassaporte());
        TermoIncineracao termoIncineracao = getFactoryDao().getTermoIncineracaoDao().findById(termoIncineracaoDto.getId());
        TermoIncineracaoBusiness termoIncineracaoBusiness = new TermoIncineracaoBusiness(termoIncineracao, termoIncineracaoDto, usuarioSessao);
        termoIncineracaoBusiness.validarAlteracao();
        termoIncineracao = TermoIncineracaoConverter.getTermoIncineracaoPersistido(termoIncineracao, termoIncineracaoDto);
    }

    /**
     * Data is loaded only when the DTO names a TermoBaixa; otherwise the DTO is returned as given.
     * No session user is resolved here.
     */
    public TermoIncineracaoDto selecionar(TermoIncineracaoDto termoIncineracaoDto) throws NegocioException, SistemaException, InternalException {
        if (termoIncineracaoDto.getTermoBaixa() != null) {
            TermoBaixa termoBaixa = getFactoryDao().getTermoBaixaDao().findById(termoIncineracaoDto.getTermoBaixa().getId());
            // Forces the lazy baixasPatrimonio collection to load now, so callers can still read
            // it once the persistence session has closed.
            Hibernate.initialize(termoBaixa.getBaixasPatrimonio());
            termoIncineracaoDto.setTermoBaixa(termoBaixa);
            // The committee list is built from the evaluation report's commission: its avaliadores
            // come first, then the presidente is appended last, taken from the commission's
            // avaliadorPatrimonio user with the matricula converted to text.
            List<AvaliadorLaudoDto> avaliadoresLaudo = ComissaoAvaliacaoConverter.avaliadoresToLista(termoBaixa.getLaudoAvaliacao().getComissaoAvaliacao().getAvaliadores());
            AvaliadorLaudoDto presidente = new AvaliadorLaudoDto();
            presidente.setNome(termoBaixa.getLaudoAvaliacao().getComissaoAvaliacao().getAvaliadorPatrimonio().getUsuario().getNome());
            presidente.setMatricula(termoBaixa.getLaudoAvaliacao().getComissaoAvaliacao().getAvaliadorPatrimonio().getUsuario().getMatricula().toString());
            avaliadoresLaudo.add(presidente);
            termoIncineracaoDto.setComissaoAvaliacao(avaliadoresLaudo);
        }

        return termoIncineracaoDto;

    }

    /**
     * Filters come straight from the search DTO; the session user is resolved but not added to the
     * filter.
     */
    public List<TermoIncineracaoDto> buscar(RelatoriosBuscasDto relatoriosBuscasDto) throws NegocioException, SistemaException, InternalException {
        buscarUsuarioSessao(relatoriosBuscasDto.getPassaporte());
        List<TermoIncineracao> termos = getFactoryDao().getTermoIncineracaoDao().findByParameters(relatoriosBuscasDto);
        return TermoIncineracaoConverter.getTermoIncineracaoDtoLista(termos);
    }

    /**
     * Validates before any write, then reverses cadastrar: assets return to BAIXADO, and the
     * TermoBaixa link is cleared and saved before the term is deleted, so the write-off no longer
     * points at the deleted row.
     */
    public void excluir(TermoIncineracaoDto termoIncineracaoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
        buscarUsuarioSessao(termoIncineracaoDto.getPassaporte());
        TermoIncineracao termoIncineracao = getFactoryDao().getTermoIncineracaoDao().findById(termoIncineracaoDto.getId());
        new TermoIncineracaoBusiness(termoIncineracao, usuarioSessao).validarExclusao();

        for (BaixaPatrimonio baixaPatrimonio : termoIncineracao.getTermoBaixa().getBaixasPatrimonio()) {
            baixaPatrimonio.getPatrimonio().setStatusRegistro(StatusRegistro.BAIXADO);
            getFactoryDao().getPatrimonioDao().update(baixaPatrimonio.getPatrimonio());
        }

        termoIncineracao.getTermoBaixa().setTermoIncineracao(null);
        getFactoryDao().getTermoBaixaDao().update(termoIncineracao.getTermoBaixa());

        getFactoryDao().getTermoIncineracaoDao().delete(termoIncineracao);
    }

}
