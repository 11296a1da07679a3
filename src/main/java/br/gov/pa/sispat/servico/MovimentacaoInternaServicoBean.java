/*
 * Manages internal movements of registered items between location units. On creation it saves the
 * movement and then points the item's last-movement link at it, through RegistroServicoLocal.
 * Batch moves go through TermoMovimentacaoServicoLocal, which creates a movement term and receives
 * it at once. Searches return one DTO per term number, and each DTO carries flags saying whether
 * the term may still be edited or deleted. Deletion removes every movement of a term and moves
 * each item's last-movement link back one sequence step. Most methods first resolve the acting
 * user from the passport via buscarUsuarioSessao and then read the inherited usuarioSessao field.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.converter.MovimentacaoInternaConverter;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@Stateless
public class MovimentacaoInternaServicoBean extends AbstractSispatServico implements MovimentacaoInternaServicoLocal {

    @EJB
    private RegistroServicoLocal registroServico;

    @EJB
    private TermoMovimentacaoServicoLocal termoMovimentacaoServico;

    public MovimentacaoInternaDto cadastrar(MovimentacaoInternaDto movimentacaointernaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
            NegocioUncheckedException {

        // Must run first: usuarioSessao, read on the next lines, is the inherited field this
        // lookup serves.
        buscarUsuarioSessao(movimentacaointernaDto.getPassaporte());

        movimentacaointernaDto.setUsuarioCadastro(usuarioSessao);
        new MovimentacaoInternaBusiness(movimentacaointernaDto, em, usuarioSessao).validarInclusao();
        MovimentacaoInterna movimentacaointerna = MovimentacaoInternaConverter
                .getMovimentacaoInterna(movimentacaointernaDto);

        // The DAO's return value replaces the local reference, so later steps work with the
        // instance that create returned.
        movimentacaointerna = this.getFactoryDao().getMovimentacaoInternaDao()
                .create(movimentacaointerna);

        Registro registro_corrente = movimentacaointerna.getRegistro();
        // Only Patrimonio and Sequencial items get their last-movement link updated and saved; any
        // other Registro subtype is returned unchanged.
        if (registro_corrente instanceof Patrimonio) {
            registro_corrente.setUltimaMovimentacao(movimentacaointerna);
            registroServico.alterar((Patrimonio) registro_corrente, usuarioSessao);
        } else if (registro_corrente instanceof Sequencial) {
            registro_corrente.setUltimaMovimentacao(movimentacaointerna);
            registroServico.alterar((Sequencial) registro_corrente, usuarioSessao);
        }

        return MovimentacaoInternaConverter.getMovimentacaoInternaDto(movimentacaointerna);
    }

    /**
     * Used without a session lookup: the caller passes the acting user directly, and the movement
     * is forced to sequence 1, with no term and the current date.
     */
    public MovimentacaoInternaDto movimentacaoAutomatica(MovimentacaoInternaDto movimentacaointernaDto,
            UsuarioSispat usuarioSispat)
                    throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
                    NegocioUncheckedException {

        // Sequence is set before validation, so validarInclusaoParaBens sees the value 1 rather
        // than whatever the caller sent.
        movimentacaointernaDto.setSequencia(new Long(1l));
        new MovimentacaoInternaBusiness(movimentacaointernaDto, em, usuarioSispat).validarInclusaoParaBens();
        MovimentacaoInterna movimentacaointerna = MovimentacaoInternaConverter
                .getMovimentacaoInterna(movimentacaointernaDto);
        movimentacaointerna.setTipoTermo(TipoTermo.SEM_TERMO);
        movimentacaointerna.setDataMovimentacao(new Date());
        movimentacaointerna = this.getFactoryDao().getMovimentacaoInternaDao()
                .create(movimentacaointerna);

        Registro registro_corrente = movimentacaointerna.getRegistro();
        if (registro_corrente instanceof Patrimonio) {
            registro_corrente.setUltimaMovimentacao(movimentacaointerna);
            registroServico.alterar((Patrimonio) registro_corrente, usuarioSispat);
        } else if (registro_corrente instanceof Sequencial) {
            registro_corrente.setUltimaMovimentacao(movimentacaointerna);
            registroServico.alterar((Sequencial) registro_corrente, usuarioSispat);
        }

        return MovimentacaoInternaConverter.getMovimentacaoInternaDto(movimentacaointerna);
    }

    /**
     * MANDATORY makes the container reject the call unless a transaction is already active, so the
     * term creation and its receipt below join the caller's transaction.
     */
    @TransactionAttribute(TransactionAttributeType.MANDATORY)
    public void cadastroLote(List<Registro> registros, UnidadeLocalizacao unidadePatrimonio, Long idUnidadeDestino,
            UsuarioSispat usuarioSispat) throws NegocioUncheckedException, PassaportInvalidoException, NegocioException,
            SistemaException, InternalException {

        UnidadeLocalizacao unidadeLocalizacao = this.getFactoryDao().getUnidadeLocalizacaoDao()
                .findById(idUnidadeDestino);
        List<MovimentacaoInternaDto> movimentacoes = new ArrayList<MovimentacaoInternaDto>();
        for (Registro registro : registros) {
            MovimentacaoInternaDto mov = new MovimentacaoInternaDto();
            mov.setPassaporte(usuarioSispat.getPassaporte());
            mov.setRegistro(registro);
            // Each generated movement, and the term below, is flagged as a migration.
            mov.setMigracao(true);
            mov.setUnidadeLocalizacaoOrigem(unidadePatrimonio);
            mov.setUnidadeLocalizacaoDestino(unidadeLocalizacao);

            movimentacoes.add(mov);
        }
        TermoMovimentacaoDto termoMovimentacaoDto = new TermoMovimentacaoDto();
        termoMovimentacaoDto.setPassaporte(usuarioSispat.getPassaporte());
        termoMovimentacaoDto.setMigracao(true);
        termoMovimentacaoDto.setTipoMovimentacao(TipoMovimentacao.TranferenciaInterna);
        termoMovimentacaoDto.setDtTermo(new Date());
        termoMovimentacaoDto.setUnidadeLocalizacaoOrigem(unidadePatrimonio);
        termoMovimentacaoDto.setUnidadeLocalizacaoDestino(unidadeLocalizacao);
        termoMovimentacaoDto.setMovimentacoesInternasDto(movimentacoes);
        // An empty external list is set explicitly so the term carries internal movements only.
        termoMovimentacaoDto.setMovimentacoesExternasDto(new ArrayList<>());

        // The returned DTO replaces the local one, so the receipt below acts on the term as it was
        // stored.
        termoMovimentacaoDto = termoMovimentacaoServico.cadastrar(termoMovimentacaoDto);

        // Passport and receipt date are set again on the returned DTO before the term is received,
        // since that call uses this new instance.
        termoMovimentacaoDto.setPassaporte(usuarioSispat.getPassaporte());
        termoMovimentacaoDto.setDataRecebimento(new Date());
        termoMovimentacaoServico.receberTermoDeMovimentacao(termoMovimentacaoDto);

    }

    public MovimentacaoInternaDto alterar(MovimentacaoInternaDto movimentacaointernaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
            NegocioUncheckedException {

        buscarUsuarioSessao(movimentacaointernaDto.getPassaporte());
        
        MovimentacaoInterna movimentacaointerna = this.getFactoryDao()
                .getMovimentacaoInternaDao().findById(movimentacaointernaDto.getId());
        // Validation receives both the stored entity and the requested DTO, and runs before any
        // field is copied.
        new MovimentacaoInternaBusiness(movimentacaointerna, movimentacaointernaDto, em, usuarioSessao)
                .validarAlteracao();

        MovimentacaoInternaConverter.getMovimentacaoInternaPersistido(movimentacaointerna, movimentacaointernaDto);
        this.getFactoryDao().getMovimentacaoInternaDao().update(movimentacaointerna);

        return MovimentacaoInternaConverter.getMovimentacaoInternaDto(movimentacaointerna);
    }

    public List<MovimentacaoInternaDto> buscar(ApoioBuscasDto apoioBuscasDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        
        buscarUsuarioSessao(apoioBuscasDto.getPassaporte());
        
        new MovimentacaoInternaBusiness(apoioBuscasDto, em, usuarioSessao).validarBusca();
        // The session user is attached to the criteria after validation, so the DAO query can
        // filter by it.
        apoioBuscasDto.setUsuarioSispat(usuarioSessao);
        List<MovimentacaoInterna> movimentacaointernaLista = this.getFactoryDao().getMovimentacaoInternaDao().findByParameters(apoioBuscasDto);
        List<MovimentacaoInternaDto> moList = new ArrayList<MovimentacaoInternaDto>();
        
        Long count_movimentacao = null;
        Long count_com_mesmo_status = null;
        StatusRegistro statusRegistro = null;
        // Term numbers already emitted; a movement whose term number is listed is skipped, so each
        // term appears once, as its first movement in query order.
        List<String> termoMo = new ArrayList<String>();
        
        MovimentacaoInternaDto dto = null;
        
        //Controla a exclusão e a alteração de termos de movimentação
        for(MovimentacaoInterna obj : movimentacaointernaLista){
            if(!termoMo.contains(obj.getTermoMovimentacao().getNumTermo())){
                dto = MovimentacaoInternaConverter.getMovimentacaoInternaDto(obj);
                moList.add(dto);
                
                termoMo.add(dto.getTermoMovimentacao().getNumTermo());
                
                // Count returned for this term with no status filter; it is compared with the
                // count for the pending status chosen below.
                count_movimentacao = this.getFactoryDao().getMovimentacaoDao().findByTermoANDStatusRegistro(null, dto.getTermoMovimentacao().getId(),null,null);
                
                // Maps the movement type to the item status that means "not yet moved on": a loan
                // waits as EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO and a transfer as
                // DESTRIBUIDO_NAO_RECEBIDO; after a collection it is RECOLHIDO, and after a loan
                // return it is DISTRIBUIDO.
                if(dto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)){
                    statusRegistro = StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO;
                }else if(dto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)){
                    statusRegistro = StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO;
                }else if(dto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento)){
                    statusRegistro = StatusRegistro.RECOLHIDO;
                }else if(dto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)){
                    statusRegistro = StatusRegistro.DISTRIBUIDO;
                }
                
                count_com_mesmo_status = this.getFactoryDao().getMovimentacaoDao().
                        findByTermoANDStatusRegistro(null, dto.getTermoMovimentacao().getId(),null,statusRegistro);
                
                // Flags default to false and are raised only by the checks below.
                dto.setExcluir(false);
                dto.setAlterar(false);
               
                if(dto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno) || dto.getTipoMovimentacao().
                        equals(TipoMovimentacao.TranferenciaInterna)){
                    // For example, a transfer term with 3 movements where all 3 still count as
                    // DESTRIBUIDO_NAO_RECEBIDO gives 3 equals 3, and with no receipt date it stays
                    // editable; once one item is received the counts differ (3 and 2) and the term
                    // is locked. Long.equals compares values, not references.
                    if(count_movimentacao.equals(count_com_mesmo_status) && dto.getDataRecebimento() == null ){
                        dto.setExcluir(true);
                        dto.setAlterar(true);
                    }
                }else if(dto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento)){
                    
                    if(count_movimentacao.equals(count_com_mesmo_status)){
                        // For collections, the counts must match and this movement must also be
                        // the item's latest movement; a later movement of the item locks the term.
                        if(dto.getId().equals(dto.getRegistro().getUltimaMovimentacao().getId())){
                            dto.setExcluir(true);
                            dto.setAlterar(true);
                        }
                        
                    }
                }else if(dto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno)){
                    
                    if(count_movimentacao.equals(count_com_mesmo_status)){
                        if(dto.getId().equals(dto.getRegistro().getUltimaMovimentacao().getId())){
                            dto.setExcluir(true);
                            dto.setAlterar(true);
                        }
                    }
                }
            }
        }

        return moList;
    }

    public List<MovimentacaoInternaDto> buscarParaRecebimentoDeTermoEmprestimoETransferencia(ApoioBuscasDto apoioBuscasDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

        buscarUsuarioSessao(apoioBuscasDto.getPassaporte());
        
        new MovimentacaoInternaBusiness(apoioBuscasDto, em, usuarioSessao)
                .validarBuscaParaRecebimentoDeTermoEmprestimoETransferencia();

        apoioBuscasDto.setUsuarioSispat(usuarioSessao);
        apoioBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());

        List<MovimentacaoInterna> movimentacaointernaLista = this.getFactoryDao().getMovimentacaoInternaDao()
                .findByParametersByRecebimentoDeTermoEmprestimoETransferenciaInterna(apoioBuscasDto);

        // Deduplication by term is left to the converter here, unlike the manual loop in buscar.
        return MovimentacaoInternaConverter
                .getMovimentacaoInternaDtoListaDistincTermoMovimentacao(movimentacaointernaLista);
    }

    public List<MovimentacaoInternaDto> buscarMovimentacoesDeRecebimentoDeRetornoDeBens(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException,
    SistemaException, InternalException {
        
        buscarUsuarioSessao(apoioBuscasDto.getPassaporte());

        new MovimentacaoInternaBusiness(apoioBuscasDto, em, usuarioSessao).validarBusca();
        apoioBuscasDto.setUsuarioSispat(usuarioSessao);
        // Same one-per-term loop as buscar, but every term is checked against RECOLHIDO regardless
        // of movement type.
        List<MovimentacaoInterna> movimentacaointernaLista = this.getFactoryDao().getMovimentacaoInternaDao().findRecebidasDeRetornoDeBensByParameter(apoioBuscasDto);

        List<MovimentacaoInternaDto> moList = new ArrayList<MovimentacaoInternaDto>();
        Long count_movimentacao = null;
        Long count_com_mesmo_status = null;

        List<String> termoMov = new ArrayList<String>();
        MovimentacaoInternaDto movimentacaoInternaDto = null;

        for(MovimentacaoInterna movimentacaoInterna : movimentacaointernaLista){
            if(!termoMov.contains(movimentacaoInterna.getTermoMovimentacao().getNumTermo())){

                movimentacaoInternaDto = MovimentacaoInternaConverter.getMovimentacaoInternaDto(movimentacaoInterna);
                movimentacaoInternaDto.setExcluir(false);
                movimentacaoInternaDto.setAlterar(false);

                count_movimentacao = this.getFactoryDao().getMovimentacaoDao()
                        .findByTermoANDStatusRegistro(null,movimentacaoInterna.getTermoMovimentacao().getId(), null, null);

                count_com_mesmo_status = this.getFactoryDao().getMovimentacaoDao()
                        .findByTermoANDStatusRegistro(null, movimentacaoInterna.getTermoMovimentacao().getId(),null,StatusRegistro.RECOLHIDO);

                // Equal counts mean every movement of the term still has its item collected, so
                // the term may be edited or deleted.
                if(count_movimentacao.equals(count_com_mesmo_status)){
                    movimentacaoInternaDto.setExcluir(true);
                    movimentacaoInternaDto.setAlterar(true);
                }

                termoMov.add(movimentacaoInterna.getTermoMovimentacao().getNumTermo());
                moList.add(movimentacaoInternaDto);
            }
        }

        return moList;
    }

    /**
     * Deletes the whole term the given movement belongs to, not just that movement: each of the
     * term's internal movements is validated and removed, then the term itself.
     */
    public void excluir(MovimentacaoInternaDto movimentacaointernaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
            NegocioUncheckedException {

        buscarUsuarioSessao(movimentacaointernaDto.getPassaporte());
        MovimentacaoInterna movimentacaointerna = this.getFactoryDao()
                .getMovimentacaoInternaDao().findById(movimentacaointernaDto.getId());

        TermoMovimentacao termoMovimentacao = this.getFactoryDao().getTermoMovimentacaoDao()
                .findById(movimentacaointerna.getTermoMovimentacao().getId());

        // Movements are loaded by term id, so siblings created in the same term are deleted
        // together.
        List<MovimentacaoInterna> movimentacoesDoTermo = this.getFactoryDao().getMovimentacaoInternaDao()
                .findByTermo(termoMovimentacao.getId());

        Movimentacao ultimaMovimentacao = null;
        Registro registro = null;

        for (MovimentacaoInterna movimentacaoInternaAtual : movimentacoesDoTermo) {
            
            // Each movement is validated just before its own deletion, so a failure stops the loop
            // partway and the term is not deleted.
            new MovimentacaoInternaBusiness(movimentacaoInternaAtual, em, usuarioSessao).validarExclusao();
            registro = movimentacaoInternaAtual.getRegistro();
            // Rolls the item back to its previous movement by sequence: a movement with sequencia
            // 4 makes the item point to the movement with sequence 3 of the same item.
            ultimaMovimentacao = this.getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(
                    movimentacaoInternaAtual.getSequencia() - 1L, registro.getId());

            registro.setUltimaMovimentacao(ultimaMovimentacao);
            this.getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaoInternaAtual);
        }
        // The term is deleted last, after all its movements are gone.
        this.getFactoryDao().getTermoMovimentacaoDao().delete(termoMovimentacao);
    }

    /**
     * Deletes one movement, which is reloaded by id and validated for the given user; unlike the
     * DTO overload, it leaves the term and the item's last-movement link untouched.
     */
    public void excluir(MovimentacaoInterna movimentacaointerna, UsuarioSispat usuarioSispat)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
            NegocioUncheckedException {

        MovimentacaoInterna movimentacaointernaDelete = this.getFactoryDao()
                .getMovimentacaoInternaDao().findById(movimentacaointerna.getId());
        new MovimentacaoInternaBusiness(movimentacaointernaDelete, em, usuarioSispat).validarExclusao();
        this.getFactoryDao().getMovimentacaoInternaDao().delete(movimentacaointernaDelete);
    }
}
