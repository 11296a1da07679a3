package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.converter.MovimentacaoInternaConverter;
import br.gov.pa.sispat.converter.TermoMovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;
import java.util.Date;
import javax.ejb.Stateless;

/**
 * SessionBean de <code> TermoMovimentacao </code>
 */
@Stateless
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements TermoMovimentacaoServicoLocal {
    
    /**
     * Edits a loan-return term. The persisted term takes the DTO values, entries without an id
     * become new external movements, and every entry gets the term's dates again.
     */
    private TermoMovimentacaoDto alterarRetornoEmprestimo(
            TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {
        Registro registro_manipulado = null;
        MovimentacaoExterna movimentacaoExterna_temp = null;
        Long sequencia;
        
        TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao()
                .getTermoMovimentacaoDao()
                .findById(termoMovimentacaoDto.getId());
        
        // This validation compares the persisted term with the DTO. It must run before the
        // converter below copies the DTO onto the entity, or the DTO would be compared with its
        // own values.
        new TermoMovimentacaoBusiness(termoMovimentacao,
                termoMovimentacaoDto, usuarioSessao)
                .validarMudancaLocalizacoesExternas();
        
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarAlteracao();
        
        // The converter writes the DTO values into the loaded entity, and the update then stores
        // them.
        TermoMovimentacaoConverter
                .getTermoMovimentacaoPersistido(termoMovimentacao,
                        termoMovimentacaoDto);
        termoMovimentacao = (TermoMovimentacao) getFactoryDao()
                .getTermoMovimentacaoDao().update(termoMovimentacao);
        
        for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                .getMovimentacoesExternasDto()) {
            
            registro_manipulado = (Registro) getFactoryDao().getRegistroDao()
                    .findById(
                            movimentacaoExternaDto_temp.getRegistroDto()
                                    .getId());
            
            // inclusao
            if (movimentacaoExternaDto_temp.getId() == null) {
                
                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
                movimentacaoExternaDto_temp
                        .setTermoMovimentacao(termoMovimentacao);
                
                registro_manipulado = (Registro) getFactoryDao()
                        .getRegistroDao().findById(
                                movimentacaoExternaDto_temp.getRegistroDto()
                                        .getId());
                
                movimentacaoExternaDto_temp.setRegistro(registro_manipulado);
                
                // A new movement continues the register's sequence: if the last movement is 4, the
                // new one is 5. The register must already have a last movement with a non-null
                // sequence, or this throws NullPointerException.
                sequencia = movimentacaoExternaDto_temp.getRegistro()
                        .getUltimaMovimentacao().getSequencia();
                sequencia = sequencia + 1;
                movimentacaoExternaDto_temp.setSequencia(sequencia);
                
                movimentacaoExternaDto_temp
                        .setTipoMovimentacao(termoMovimentacaoDto
                                .getTipoMovimentacao());
                
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaOrigem(termoMovimentacao
                                .getUnidadeLocalizacaoOrgem()
                                .getEntidadeAdministrativa());
                
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaDestino(termoMovimentacao
                                .getUnidadeLocalizacaodestino()
                                .getEntidadeAdministrativa());
                
                // The movement date comes from the persisted term, which the converter has already
                // updated from the DTO.
                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacao
                        .getDtTermo());
                
                movimentacaoExternaDto_temp
                        .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                
                movimentacaoExternaDto_temp
                        .setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                
                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                        usuarioSessao).validarInclusao();
                
                movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                        .getMovimentacaoExternaDao().create(
                                MovimentacaoExternaConverter
                                        .getMovimentacaoExterna(movimentacaoExternaDto_temp));
                
                // Only Sequencial registers can be returned from loan here. Any other type throws,
                // and the throw comes after the movement has already been passed to create above.
                if (registro_manipulado instanceof Sequencial) {
                    registro_manipulado
                            .setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
                } else {
                    throw new NegocioUncheckedException(null);
                }
                // The register now points to the movement just created, so its last movement
                // matches the sequence assigned above.
                registro_manipulado
                        .setUltimaMovimentacao(movimentacaoExterna_temp);
                getFactoryDao().getSequencialDao().update(
                        (Sequencial) registro_manipulado);
            }
            // alteracao
            else {
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaDestino(termoMovimentacao
                                .getUnidadeLocalizacaodestino()
                                .getEntidadeAdministrativa());
            }
            
            // This runs for new and existing entries alike. Movement and return dates always
            // follow the DTO term.
            movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
            
            movimentacaoExternaDto_temp
                    .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
            
            // Entries created in this pass are also checked with the alteration rules.
            new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                    usuarioSessao).validarAlteracao();
            
            // For a new entry this merges the DTO onto the row just created, so the stored
            // movement carries the validated values.
            movimentacaoExterna_temp = MovimentacaoExternaConverter
                    .getMovimentacaoExternaPersistido(movimentacaoExterna_temp,
                            movimentacaoExternaDto_temp);
            
            movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                    .getMovimentacaoExternaDao().update(
                            movimentacaoExterna_temp);
            
        }
        
        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }
    
    /**
     * Edits a return-to-location term after maintenance or repair. Origin and destination are
     * reloaded from the DTO ids and applied to the term and to every entry.
     */
    private TermoMovimentacaoDto alterarRetornoAUnidadeDeLocalizacaoDaManutencaoReparo(
            TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {
        Registro registro_temp;
        MovimentacaoInterna movimentacaoInterna_temp = null;
        Long sequencia;
        
        TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao()
                .getTermoMovimentacaoDao()
                .findById(termoMovimentacaoDto.getId());
        
        // Both lookups read ids from the DTO's location objects. If either object is null, this
        // throws NullPointerException before anything is changed.
        UnidadeLocalizacao unidadeLocalizacaoOrigem = (UnidadeLocalizacao) getFactoryDao()
                .getUnidadeLocalizacaoDao().findById(
                        termoMovimentacaoDto.getUnidadeLocalizacaDtoOrigem()
                                .getId());
        UnidadeLocalizacao unidadeLocalizacaoDestino = (UnidadeLocalizacao) getFactoryDao()
                .getUnidadeLocalizacaoDao().findById(
                        termoMovimentacaoDto
                                .getUnidadeLocalizacaoDtoDestino().getId());
        
        // The term is changed only in memory here. It is written once, after the loop.
        termoMovimentacao.setUnidadeLocalizacaoOrgem(unidadeLocalizacaoOrigem);
        termoMovimentacao
                .setUnidadeLocalizacaodestino(unidadeLocalizacaoDestino);
        
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarAlteracao();
        
        for (MovimentacaoInternaDto movimentacaoInternaDto_temp : termoMovimentacaoDto
                .getMovimentacoesInternasDto()) {
            
            // inclusao
            if (movimentacaoInternaDto_temp.getId() == null) {
                
                movimentacaoInternaDto_temp.setUsuarioCadastro(usuarioSessao);
                movimentacaoInternaDto_temp
                        .setTermoMovimentacao(termoMovimentacao);
                
                registro_temp = (Registro) getFactoryDao().getRegistroDao()
                        .findById(
                                movimentacaoInternaDto_temp.getRegistroDto()
                                        .getId());
                
                movimentacaoInternaDto_temp.setRegistro(registro_temp);
                
                // This uses the same numbering rule as external movements: the last movement's
                // sequence plus one, so 7 becomes 8.
                sequencia = registro_temp.getUltimaMovimentacao()
                        .getSequencia();
                sequencia = sequencia + 1;
                movimentacaoInternaDto_temp.setSequencia(sequencia);
                
                movimentacaoInternaDto_temp
                        .setTipoMovimentacao(termoMovimentacaoDto
                                .getTipoMovimentacao());
                
                movimentacaoInternaDto_temp
                        .setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
                
                movimentacaoInternaDto_temp
                        .setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
                
                movimentacaoInternaDto_temp
                        .setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                
                // The reception date equals the term date, so the new internal movement counts as
                // received at once, which matches the DISTRIBUIDO status set below.
                movimentacaoInternaDto_temp
                        .setDataRecebimento(termoMovimentacaoDto.getDtTermo());
                
                movimentacaoInternaDto_temp
                        .setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                
                new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em,
                        usuarioSessao).validarInclusao();
                
                movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao()
                        .getMovimentacaoInternaDao().create(
                                MovimentacaoInternaConverter
                                        .getMovimentacaoInterna(movimentacaoInternaDto_temp));
                
                // The register's location, status and last movement are updated together, so they
                // all describe the same movement.
                registro_temp.setUltimaLocalizacao(unidadeLocalizacaoDestino);
                registro_temp.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
                registro_temp.setUltimaMovimentacao(movimentacaoInterna_temp);
                
                // Any register that is not a Patrimonio is cast to Sequencial. Any other subtype
                // would throw ClassCastException.
                if (registro_temp instanceof Patrimonio) {
                    getFactoryDao().getPatrimonioDao().update(
                            (Patrimonio) registro_temp);
                } else {
                    getFactoryDao().getSequencialDao().update(
                            (Sequencial) registro_temp);
                }
                
            }
            // alteracao
            else {
                movimentacaoInternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                movimentacaoInternaDto_temp
                        .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                
                movimentacaoInternaDto_temp
                        .setUnidadeLocalizacaoOrigem(unidadeLocalizacaoOrigem);
                movimentacaoInternaDto_temp
                        .setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
                
                // Validation runs on the DTO before the persisted movement is loaded and the DTO
                // is merged onto it.
                new MovimentacaoInternaBusiness(movimentacaoInternaDto_temp, em,
                        usuarioSessao).validarAlteracao();
                
                movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao()
                        .getMovimentacaoInternaDao()
                        .findById(movimentacaoInternaDto_temp.getId());
                
                movimentacaoInterna_temp = MovimentacaoInternaConverter
                        .getMovimentacaoInternaPersistido(
                                movimentacaoInterna_temp,
                                movimentacaoInternaDto_temp);
                
                movimentacaoInterna_temp = (MovimentacaoInterna) getFactoryDao()
                        .getMovimentacaoInternaDao().update(
                                movimentacaoInterna_temp);
            }
        }
        
        // This single update stores the locations set before the loop.
        getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);
        
        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }
    
    /**
     * Edits a reuse term. New entries move an asset from the managing entity to the destination
     * entity and authorize its disposal request. Existing entries get a new destination and a new
     * date.
     */
    private TermoMovimentacaoDto alterarReaproveitamento(
            TermoMovimentacaoDto termoMovimentacaoDto)
            throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException {
        Registro registro_temp = null;
        RequisicaoBensAlienados requisicaoBensAlienados = null;
        MovimentacaoExterna movimentacaoExterna_temp = null;
        Long sequencia;
        
        TermoMovimentacao termoMovimentacao = (TermoMovimentacao) getFactoryDao()
                .getTermoMovimentacaoDao()
                .findById(termoMovimentacaoDto.getId());
        
        EntidadeAdministrativa entidadeAdministrativaGestora = null;
        EntidadeAdministrativa entidadeAdministrativaDestino = null;
        UnidadeLocalizacao unidadeLocalizacaoDestino = null;
        entidadeAdministrativaDestino = termoMovimentacaoDto
                .getEntidadeAdminDestino();
        
        // When there is no destination entity, the destination location stays null, and the term's
        // destination is then set to null below.
        if (entidadeAdministrativaDestino != null) {
            unidadeLocalizacaoDestino = getFactoryDao()
                    .getUnidadeLocalizacaoDao().findUnidadePatrimonio(
                            termoMovimentacaoDto.getEntidadeAdminDestino());
        }
        
        // Validation reads only the DTO. The persisted term is changed only after it passes.
        new TermoMovimentacaoBusiness(termoMovimentacaoDto, usuarioSessao)
                .validarAlteracao();
        
        termoMovimentacao.setDtTermo(termoMovimentacaoDto.getDtTermo());
        termoMovimentacao.setDataOficio(termoMovimentacaoDto.getDataOficio());
        termoMovimentacao.setNumeroOficio(termoMovimentacaoDto
                .getNumeroOficio());
        termoMovimentacao
                .setUnidadeLocalizacaodestino(unidadeLocalizacaoDestino);
        
        for (MovimentacaoExternaDto movimentacaoExternaDto_temp : termoMovimentacaoDto
                .getMovimentacoesExternasDto()) {
            
            if (movimentacaoExternaDto_temp.getId() == null) {
                
                // The managing entity is looked up once, on the first new entry, and reused as the
                // origin for all the others. A term with only existing entries never queries it.
                if (entidadeAdministrativaGestora == null) {
                    entidadeAdministrativaGestora = getFactoryDao()
                            .getEntidadeAdministrativaDao().findGestor();
                }
                
                movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
                movimentacaoExternaDto_temp
                        .setTermoMovimentacao(termoMovimentacao);
                
                registro_temp = (Registro) getFactoryDao().getRegistroDao()
                        .findById(
                                movimentacaoExternaDto_temp.getRegistroDto()
                                        .getId());
                
                movimentacaoExternaDto_temp.setRegistro(registro_temp);
                
                // The new sequence is the register's last movement sequence plus one, as in the
                // other edits.
                sequencia = movimentacaoExternaDto_temp.getRegistro()
                        .getUltimaMovimentacao().getSequencia();
                sequencia = sequencia + 1;
                movimentacaoExternaDto_temp.setSequencia(sequencia);
                
                movimentacaoExternaDto_temp
                        .setTipoMovimentacao(termoMovimentacaoDto
                                .getTipoMovimentacao());
                
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaOrigem(entidadeAdministrativaGestora);
                
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaDestino(entidadeAdministrativaDestino);
                
                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                
                movimentacaoExternaDto_temp
                        .setDataRetorno(termoMovimentacaoDto.getDataRetorno());
                movimentacaoExternaDto_temp
                        .setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
                
                // New reuse entries use their own inclusion rule, not the generic validarInclusao.
                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                        usuarioSessao).validarInclusaoReaproveitamento();
                
                movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                        .getMovimentacaoExternaDao().create(
                                MovimentacaoExternaConverter
                                        .getMovimentacaoExterna(movimentacaoExternaDto_temp));
                
                // Only Patrimonio registers are accepted. The asset must have a disposal request,
                // or findByPatrimonio's result is dereferenced here. Any other register type
                // throws after the movement has been created.
                if (registro_temp instanceof Patrimonio) {
                    requisicaoBensAlienados = getFactoryDao().getRequisicaoDao()
                            .findByPatrimonio(registro_temp.getId());
                    // These are two separate new Date() calls, so the update and authorization
                    // times can differ by a few milliseconds.
                    requisicaoBensAlienados.setDataAtualizacao(new Date());
                    requisicaoBensAlienados.setDataAutorizacao(new Date());
                    requisicaoBensAlienados.setUsuarioAtualizacao(usuarioSessao);
                    requisicaoBensAlienados.setUsuarioAutorizacao(usuarioSessao);
                    requisicaoBensAlienados
                            .setAutorizado(TipoBoleano.VERDADEIRO);
                    getFactoryDao().getRequisicaoDao().update(
                            requisicaoBensAlienados);
                    // The register is moved to REAPROVEITAMENTO_NAO_INCORPORADO, and its last
                    // movement becomes the one just created.
                    registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
                    registro_temp
                            .setStatusRegistro(StatusRegistro.REAPROVEITAMENTO_NAO_INCORPORADO);
                    
                    getFactoryDao().getPatrimonioDao().update(
                            (Patrimonio) registro_temp);
                } else {
                    throw new NegocioUncheckedException(null);
                }
            }
            // alteracao
            else {
                // Existing entries get only the new destination and movement date. Their return
                // date is not applied again here.
                movimentacaoExternaDto_temp
                        .setEntidadeAdministrativaDestino(entidadeAdministrativaDestino);
                
                movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
                
                new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,
                        usuarioSessao).validarAlteracao();
                
                // The persisted movement is loaded after validation and then overwritten with the
                // DTO values.
                movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                        .getMovimentacaoExternaDao()
                        .findById(movimentacaoExternaDto_temp.getId());
                
                movimentacaoExterna_temp = MovimentacaoExternaConverter
                        .getMovimentacaoExternaPersistido(
                                movimentacaoExterna_temp,
                                movimentacaoExternaDto_temp);
                
                movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao()
                        .getMovimentacaoExternaDao().update(
                                movimentacaoExterna_temp);
                
                // The register is reloaded and pointed at the updated movement. The cast requires
                // a Patrimonio, otherwise it throws ClassCastException.
                registro_temp = (Registro) getFactoryDao().getRegistroDao()
                        .findById(
                                movimentacaoExternaDto_temp.getRegistroDto()
                                        .getId());
                
                registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
                getFactoryDao().getPatrimonioDao().update(
                        (Patrimonio) registro_temp);
            }
        }
        
        // This single update stores the office data, term date and destination set before the
        // loop.
        getFactoryDao().getTermoMovimentacaoDao().update(termoMovimentacao);
        
        return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
    }
    
}
