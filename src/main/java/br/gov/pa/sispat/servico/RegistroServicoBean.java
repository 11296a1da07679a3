package br.gov.pa.sispat.servico;

import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.nucleopa.entity.Pessoa;
import br.gov.pa.nucleopa.entity.PessoaFisica;
import br.gov.pa.nucleopa.entity.PessoaJuridica;
import br.gov.pa.nucleopa.entity.TipoPessoa;
import br.gov.pa.sispat.business.MovimentacaoInternaBusiness;
import br.gov.pa.sispat.business.PatrimonioBusiness;
import br.gov.pa.sispat.business.RegistroBusiness;
import br.gov.pa.sispat.business.SequencialBusiness;
import br.gov.pa.sispat.business.error.RegistroError;
import br.gov.pa.sispat.converter.MovimentacaoInternaConverter;
import br.gov.pa.sispat.converter.PatrimonioConverter;
import br.gov.pa.sispat.converter.RegistroConverter;
import br.gov.pa.sispat.converter.SequencialConverter;
import br.gov.pa.sispat.dto.MovimentacaoDetailViewDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.dto.relatorio.FichaCadastralDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoDoacao;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.pa.sispat.util.ui.relatorio.ReportGenerator;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.TipoRelatorio;
import br.gov.prodepa.report.jasper.Conexao;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRException;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;

/**
 * A stateless session bean, so no call should rely on state left by an earlier one. Each method
 * that reads usuarioSessao first calls buscarUsuarioSessao with the caller's passport, and that
 * call must stay ahead of every use of the field in the method.
 */
@Stateless
public class RegistroServicoBean extends AbstractSispatServico implements RegistroServicoLocal {
    
    /**
     * Injected from the JNDI name java:/sispatDS. Only gerarTermoDeResposabilidade uses it, to get
     * the raw JDBC connection the report engine needs; every other method reaches the database
     * through the DAO factory.
     */
    @Resource( mappedName = "java:/sispatDS", name = "sispatDS" )
    DataSource dataSource;

    /**
     * Validation runs before create, so a rejected Patrimonio is never inserted. The method
     * returns the instance that create gives back, not the argument, and callers should keep that
     * returned instance.
     */
    @Override
    public Patrimonio cadastrar( Patrimonio patrimonio, UsuarioSispat usuarioSispat ) throws
	    PassaportInvalidoException, NegocioException, SistemaException, InternalException,
	    NegocioUncheckedException {

	// Efetuar as validacoes da regra de negocio
	new PatrimonioBusiness( patrimonio, usuarioSispat ).validarInclusao();

	// E gravar no banco
	patrimonio = getFactoryDao().getRegistroDao().create( patrimonio );

	return patrimonio;
    }
    
    /**
     * The same flow as the Patrimonio overload, here with SequencialBusiness validation and the
     * Sequencial that create returns.
     */
    @Override
    public Sequencial cadastrar( Sequencial sequencial, UsuarioSispat usuarioSispat ) throws
    PassaportInvalidoException, NegocioException, SistemaException, InternalException,
    NegocioUncheckedException {

	// Efetuar as validacoes da regra de negocio
	new SequencialBusiness( sequencial, usuarioSispat ).validarInclusao();

	// E gravar no banco
	Sequencial sequencialCadastrado = getFactoryDao().getRegistroDao().create( sequencial );

	return sequencialCadastrado;
    }
        
    /**
     * Receives a registro sent by another organ. The received registro is deactivated and given
     * its final status, a new active Sequencial is created in the user's patrimony unit with a
     * code built from its generated id, and it gets a first internal movement. The old movement
     * and old registro are saved last.
     */
    @Override
    public SequencialDto cadastrarRecebimento( RegistroDto registroDto )
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
            NegocioUncheckedException {

        // Must come first, because the rule check and every later step read usuarioSessao and its
        // administrative entity.
        buscarUsuarioSessao( registroDto.getPassaporte() );
        new PatrimonioBusiness( usuarioSessao )
            .validarReceberBensQueNaoPertencemAoOrgao();
        
        // The id must name an existing registro, because its status and last movement are read
        // below with no null check.
        Registro registro_selecionado = getFactoryDao().getRegistroDao().findById( registroDto.getId() );
        
        //Altera o Status do bem
        if(registro_selecionado.getStatusRegistro().equals( StatusRegistro.CEDIDO_NAO_RECEBIDO ) ) {
            registro_selecionado.setStatusRegistro( StatusRegistro.CEDIDO );
        }
        if(registro_selecionado.getStatusRegistro().equals( StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO ) ) {
            registro_selecionado.setStatusRegistro( StatusRegistro.EMPRESTIMO_EXTERNO );
        }
        
        // The received registro is set inactive because the Sequencial created below is the active
        // record for the bem from now on. This change reaches the database only through the update
        // at the end.
        registro_selecionado.setAtivo( Situacao.INATIVO );
        
        //Pega a última movimentação do registro e informa a data de recebimento da movimentação
        Movimentacao ultimaMovimentacao = registro_selecionado.getUltimaMovimentacao();
        
        // Only the in-memory movement changes here. It is written by the MovimentacaoDao update
        // near the end, after the new records exist.
        ultimaMovimentacao.setDataRecebimento( registroDto.getDataRecebimento() );
        
        // This one unit is used as the new registro's current and last location and as both origin
        // and destination of its first internal movement.
        UnidadeLocalizacao unidade_patrimonio_do_usuario = getFactoryDao().getUnidadeLocalizacaoDao()
                .findUnidadePatrimonio( usuarioSessao.getEntidadeAdministrativa().getId() );
        
        SequencialDto sequencialDto = new SequencialDto();
        
        //Informações do sequencial gerado
        sequencialDto.setSequencial( null );
        sequencialDto.setBem( registro_selecionado.getBem() );
        sequencialDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa());
        sequencialDto.setUnidadeLocalizacao( unidade_patrimonio_do_usuario );
        sequencialDto.setUltimaLocalizacao( unidade_patrimonio_do_usuario );
        sequencialDto.setUsuarioCadastro( usuarioSessao );
        sequencialDto.setDataCadastro( new Date() );
        sequencialDto.setTipoHerancaRegistro( TipoHerancaRegistro.PATRIMONIO );
        // The organ that held the registro until now is kept as the previous administrative entity
        // of the new one.
        sequencialDto.setEntidadeAdministrativaAnterior( registro_selecionado.getEntidadeAdministrativa() );
        sequencialDto.setUltimaOcorrencia( null );       
        
        // The origin comes from the type of the last movement: Cessao maps to CESSAO and
        // EmprestimoExterno maps to EMPRESTIMO. Any other type leaves the origin as the DTO has
        // it, and that value decides the code prefix in the switch below.
        if(ultimaMovimentacao.getTipo().equals( TipoMovimentacao.Cessao )) {
            sequencialDto.setTipoOrigemOrgao( TipoOrigemOrgao.CESSAO );
        }else if(ultimaMovimentacao.getTipo().equals( TipoMovimentacao.EmprestimoExterno )) {
            sequencialDto.setTipoOrigemOrgao( TipoOrigemOrgao.EMPRESTIMO );
        }

        
        sequencialDto.setAtivo( Situacao.ATIVO );
        
        // Efetuar as validacoes da regra de negocio
        new SequencialBusiness( sequencialDto, usuarioSessao )
        	.validarInclusao();
        
        Sequencial sequencial;
        
        // The DTO is converted to an entity and inserted first, so the generated id is available
        // for the code.
        sequencial = SequencialConverter.getSequencial( sequencialDto );
        sequencial  =  getFactoryDao().getRegistroDao().create( sequencial );
        
        //Altera o sequencial
        String SEQUENCIAL = "";
        
        // Builds the code from the new id. For example, id 57 gives "CES57" for CESSAO and "EMP57"
        // for EMPRESTIMO; any other origin keeps the empty string.
        switch(sequencial.getTipoOrigemOrgao()) {
            case CESSAO: 
                SEQUENCIAL = "CES"+sequencial.getId().toString();
                break;
            case EMPRESTIMO:  
                SEQUENCIAL = "EMP"+sequencial.getId().toString();
                break;
            default:
                break;
        }
        
        sequencial.setSequencial( SEQUENCIAL );
        // This second write saves the code on the row that was just created. From here on the
        // method uses the instance that update returns.
        sequencial = getFactoryDao().getSequencialDao().update( sequencial );
        
        // GERANDO MOVIMENTOS INTERNOS PARA BENS
        MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
        // The first internal movement of the new registro is NaoDistribuido, with the same unit as
        // origin and destination, sequence 1 and no term.
        movimentacaoInternaDto.setTipoMovimentacao( TipoMovimentacao.NaoDistribuido );
        movimentacaoInternaDto.setUnidadeLocalizacaoDestino( unidade_patrimonio_do_usuario );
        movimentacaoInternaDto.setUnidadeLocalizacaoOrigem( unidade_patrimonio_do_usuario );
        movimentacaoInternaDto.setRegistro( sequencial );
        movimentacaoInternaDto.setSequencia( new Long( 1 ) );
        movimentacaoInternaDto.setTipoTermo( TipoTermo.SEM_TERMO );
        movimentacaoInternaDto.setUsuarioCadastro( usuarioSessao );
        movimentacaoInternaDto.setDataCadastro( new Date() );
        movimentacaoInternaDto.setDataMovimentacao( new Date() );
        
        // Efetuar as validacoes da regra de negocio
        new MovimentacaoInternaBusiness( movimentacaoInternaDto, em, usuarioSessao )
                .validarInclusao();
        
        // E gravar no banco
        MovimentacaoInterna movimentacaointerna = MovimentacaoInternaConverter
                .getMovimentacaoInterna( movimentacaoInternaDto );
        // The movement is inserted before it is linked to the Sequencial, so the registro refers
        // to a row that already exists.
        movimentacaointerna = getFactoryDao().getMovimentacaoInternaDao().create( movimentacaointerna );

        // The link is saved through alterar, which reloads the Sequencial by id, validates it and
        // copies the changes onto the loaded entity. The returned DTO is built from what alterar
        // returns.
        sequencial.setUltimaMovimentacao( movimentacaointerna );
        sequencialDto = SequencialConverter.getSequencialDto(
                alterar( sequencial, usuarioSessao ) );
      
        // The old movement with its receipt date and the old registro with its new status and
        // inactive flag are written only after every new record has been created and validated.
        getFactoryDao().getMovimentacaoDao().update(ultimaMovimentacao);

        getFactoryDao().getRegistroDao().update( registro_selecionado );
       
        return sequencialDto;
    }
    
    /**
     * Tombamento turns the registro received through the previous owner's last movement into a new
     * active Patrimonio of the user's organ. The origin, the old registro's status and the
     * document date depend on whether that movement was Doacao, Reaproveitamento or
     * TransferenciaExterna.
     */
    @Override
    public PatrimonioDto tombarPatrimonio( PatrimonioDto patrimonioDto )
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
            NegocioUncheckedException {
        
        buscarUsuarioSessao( patrimonioDto.getPassaporte() );
        new PatrimonioBusiness( usuarioSessao )
            .validarTombamento();
        
        // The DTO id names the previous patrimonio, not the new one. It must exist, because it is
        // dereferenced with no null check.
        Patrimonio ultimoPatrimonio = getFactoryDao().getPatrimonioDao().findById( patrimonioDto.getId() );
        ultimoPatrimonio.setAtivo( Situacao.INATIVO );
        
        // Unlike cadastrarRecebimento, the unit is read from the entity through
        // getUnidadePatrimonio rather than looked up through the UnidadeLocalizacao DAO.
        UnidadeLocalizacao unidade_patrimonio_do_usuario = usuarioSessao.getEntidadeAdministrativa().getUnidadePatrimonio();

        Movimentacao ultimaMovimentacao  = ultimoPatrimonio.getUltimaMovimentacao();
        
        ultimaMovimentacao.setDataRecebimento( new Date() );
        
        Patrimonio patrimonio = PatrimonioConverter.getPatrimonio( patrimonioDto );
        // The DTO still carries the previous patrimonio's id. Clearing it makes create insert a
        // new row instead of pointing at the old one.
        patrimonio.setId(null);
        // The bem is loaded again by id, so the new patrimonio refers to a loaded Bem and not to
        // the one built from the DTO.
        Bem bem = getFactoryDao().getBemDao().findById(patrimonioDto.getBem().getId());
        patrimonio.setBem( bem );
        patrimonio.setUnidadeLocalizacao( unidade_patrimonio_do_usuario );
        patrimonio.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );
        patrimonio.setAtivo( Situacao.ATIVO );
        patrimonio.setUsuarioCadastro( usuarioSessao );
        patrimonio.setDataCadastro( new Date() );
        patrimonio.setTipoHerancaRegistro( TipoHerancaRegistro.PATRIMONIO );
        
        patrimonio.setEntidadeAdministrativaAnterior( ultimoPatrimonio.getEntidadeAdministrativa() );
        patrimonio.setUnidadeLocalizacao( unidade_patrimonio_do_usuario );
        patrimonio.setUltimaLocalizacao( unidade_patrimonio_do_usuario );
        patrimonio.setUltimaOcorrencia( null );
        
        // The three checks run one after another on the same type, so at most one applies. Each
        // sets the origin, gives the old patrimonio its final status and copies the term date as
        // the document date. For these types the term must be present, since it is dereferenced.
        // Any other type leaves the origin unset and the old status unchanged.
        if( ultimoPatrimonio.getUltimaMovimentacao().getTipo().equals( TipoMovimentacao.Doacao ) ) {
            patrimonio.setTipoOrigemOrgao( TipoOrigemOrgao.DOACAO );
            ultimoPatrimonio.setStatusRegistro( StatusRegistro.ALINENADO_DOACAO );
            
            // A donation reads its date from TermoDoacao. Reaproveitamento and
            // TransferenciaExterna below read theirs from TermoMovimentacao.
            TermoDoacao termoDoacao = ultimaMovimentacao.getTermoDoacao();
            
            patrimonio.setDataDocumentoOrigem( termoDoacao.getDtTermo() );
        }
        if( ultimoPatrimonio.getUltimaMovimentacao().getTipo().equals( TipoMovimentacao.Reaproveitamento ) ) {
            patrimonio.setTipoOrigemOrgao( TipoOrigemOrgao.REAPROVEITAMENTO );
            ultimoPatrimonio.setStatusRegistro( StatusRegistro.REAPROVEITADO );
            
            TermoMovimentacao termoMovimentacao = ultimaMovimentacao.getTermoMovimentacao();
            
            patrimonio.setDataDocumentoOrigem( termoMovimentacao.getDtTermo() );
        }
        if( ultimoPatrimonio.getUltimaMovimentacao().getTipo().equals( TipoMovimentacao.TransferenciaExterna ) ) {
            patrimonio.setTipoOrigemOrgao( TipoOrigemOrgao.TRANSFERENCIA_EXTERNA );
            ultimoPatrimonio.setStatusRegistro( StatusRegistro.BAIXADO_POR_TRANSFERENCIA );
            
            TermoMovimentacao termoMovimentacao = ultimaMovimentacao.getTermoMovimentacao();
            
            patrimonio.setDataDocumentoOrigem( termoMovimentacao.getDtTermo() );
        }
        
        // Efetuar as validacoes da regra de negocio
        new PatrimonioBusiness( patrimonio, usuarioSessao ).validarInclusao();
        
        
        // E gravar no banco
        patrimonio = getFactoryDao().getPatrimonioDao().create( patrimonio );
        
        // GERANDO MOVIMENTOS INTERNOS PARA BENS
        MovimentacaoInternaDto movimentacaoInternaDto = new MovimentacaoInternaDto();
        // The same first NaoDistribuido movement as in cadastrarRecebimento, here attached to the
        // new patrimonio.
        movimentacaoInternaDto.setTipoMovimentacao( TipoMovimentacao.NaoDistribuido );
        movimentacaoInternaDto.setUnidadeLocalizacaoDestino( unidade_patrimonio_do_usuario );
        movimentacaoInternaDto.setUnidadeLocalizacaoOrigem( unidade_patrimonio_do_usuario );
        movimentacaoInternaDto.setRegistro( patrimonio );
        movimentacaoInternaDto.setTipoTermo( TipoTermo.SEM_TERMO );
        movimentacaoInternaDto.setUsuarioCadastro( usuarioSessao );
        movimentacaoInternaDto.setDataCadastro( new Date() );
        movimentacaoInternaDto.setDataMovimentacao( new Date() );
        movimentacaoInternaDto.setSequencia( new Long( 1 ) );
        
        // Efetuar as validacoes da regra de negocio
        new MovimentacaoInternaBusiness( movimentacaoInternaDto, em, usuarioSessao )
                .validarInclusao();
        
        // E gravar no banco
        MovimentacaoInterna movimentacaointerna = MovimentacaoInternaConverter
                .getMovimentacaoInterna( movimentacaoInternaDto );
        movimentacaointerna = getFactoryDao().getMovimentacaoInternaDao().create( movimentacaointerna );
        
        // The link is saved through alterar. Its return value is not kept, and the DTO below is
        // built from the local patrimonio that holds the movement.
        patrimonio.setUltimaMovimentacao( movimentacaointerna );
        alterar( patrimonio, usuarioSessao );
    
        // As in cadastrarRecebimento, the previous patrimonio and its movement with the receipt
        // date are saved last.
        getFactoryDao().getPatrimonioDao().update( ultimoPatrimonio );
        getFactoryDao().getMovimentacaoDao().update( ultimaMovimentacao );
       
        return PatrimonioConverter.getPatrimonioDto( patrimonio );
    }

    /**
     * The form instance is not saved directly. The stored entity is loaded by id, the validator
     * compares the edited instance with it, and the converter copies the edited values onto the
     * loaded entity, which is then updated and returned.
     */
    @Override
    public Patrimonio alterar( Patrimonio patrimonio, UsuarioSispat usuarioSispat ) throws
	    PassaportInvalidoException, NegocioException, SistemaException, InternalException,
	    NegocioUncheckedException {

	// Buscar a entidade que sera persistida no banco
	Patrimonio patrimonioAlteracao = getFactoryDao().getRegistroDao().findById( patrimonio.getId() );

	// Efetuar as validacoes da regra de negocio
	new PatrimonioBusiness( patrimonio, patrimonioAlteracao, usuarioSispat ).validarAlteracao();

	// E gravar no banco alteracoes efetuadas no formulario
	patrimonio = PatrimonioConverter.getPatrimonioPersistido( patrimonioAlteracao, patrimonio );
	getFactoryDao().getRegistroDao().update( patrimonio );

	return patrimonio;
    }
    
    /**
     * Unlike the Patrimonio overload, the validator receives only the edited instance. The entity
     * passed to update and returned is the loaded sequencialAlteracao, so what is saved is
     * whatever getSequencialPersistido has placed on it.
     */
    @Override
    public Sequencial alterar( Sequencial sequencial, UsuarioSispat usuarioSispat ) throws
	    PassaportInvalidoException, NegocioException, SistemaException, InternalException,
	    NegocioUncheckedException {

	// Buscar a entidade que sera persistida no banco
	Sequencial sequencialAlteracao = getFactoryDao().getRegistroDao().findById( sequencial.getId() );

	// Efetuar as validacoes da regra de negocio
	new SequencialBusiness( sequencial, usuarioSispat ).validarAlteracao();

	// E gravar no banco alteracoes efetuadas no formulario
	sequencial = SequencialConverter.getSequencialPersistido( sequencialAlteracao, sequencial );
	getFactoryDao().getRegistroDao().update( sequencialAlteracao );

	return sequencialAlteracao;
    }

    /**
     * Needs no passport and has no entity limit. It returns null when the id matches nothing.
     */
    @Override
    public RegistroDto buscarRegistroPorId( Long idRegistro ) throws PassaportInvalidoException,
	    NegocioException, SistemaException, InternalException {

	Registro registro = getFactoryDao().getRegistroDao().findById( idRegistro );
	
	if ( registro != null ) {
	    return RegistroConverter.getRegistroDto( registro );
	}

	return null;
    }

    /**
     * A null onlyAtivos counts as true, because only an explicit FALSE is unequal under
     * !Boolean.FALSE.equals. So null or TRUE searches active registros only, and FALSE includes
     * inactive ones. The search is always limited to the session user's entity.
     */
    @Override
    public RegistroDto buscarRegistroPorRp( String numeroRp, Boolean onlyAtivos, String passaporte )
	    throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( passaporte );

	Registro registro = getFactoryDao().getRegistroDao().findByRP( numeroRp,
		usuarioSessao.getEntidadeAdministrativa(), !Boolean.FALSE.equals( onlyAtivos ) );

	if ( registro != null ) {
	    return RegistroConverter.getRegistroDto( registro );
	}

	return null;
    }
    
    /**
     * Returns the entity itself, searching active registros of the user's entity only. It returns
     * null when the RP is not found.
     */
    @Override
    public Registro buscarRegistroPorRp( String numeroRp, String passaporte )
	    throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( passaporte );

	Registro registro = getFactoryDao().getRegistroDao().findByRP( numeroRp,
		usuarioSessao.getEntidadeAdministrativa(), true );

	if ( registro != null ) {
	    return registro;
	}

	return null;
    }

    @Override
    public List<RegistroDto> buscar( final RegistroBuscasDto registroBuscasDto )
	    throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
	// Validation runs before the entity is set on the DTO, so the rules see the search as the
	// caller built it.
	new PatrimonioBusiness( registroBuscasDto, usuarioSessao ).validarBuscas();
	registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );
	List<Registro> registrosLista = getFactoryDao().getRegistroDao().findByParameters( registroBuscasDto );

	return RegistroConverter.getRegistroDtoLista( registrosLista );
    }

    @Override
    public List<RegistroDto> buscarReceber( final RegistroBuscasDto registroBuscasDto )
	    throws PassaportInvalidoException, NegocioException, SistemaException,
	    InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
	// Runs no validation, only the entity limit. The DTO the caller passed is changed in place.
	registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );

	List<Registro> registrosLista = getFactoryDao().getRegistroDao().findBemForRecerber(
		registroBuscasDto );

	return RegistroConverter.getRegistroDtoLista( registrosLista );
    }

    /**
     * Here the entity is set before validarBuscasPorTipoOrigem runs, and the query goes to the
     * Patrimonio DAO instead of the Registro DAO.
     */
    public List<PatrimonioDto> buscarPatrimonios( final RegistroBuscasDto registroBuscasDto )
	    throws PassaportInvalidoException, NegocioException, SistemaException,
	    InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
	registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );

	new PatrimonioBusiness( registroBuscasDto, usuarioSessao ).validarBuscasPorTipoOrigem();

	List<Patrimonio> patrimoniosLista = getFactoryDao().getPatrimonioDao().findByParameters(
		registroBuscasDto );

	return PatrimonioConverter.getPatrimonioDtoLista( patrimoniosLista );
    }

    /**
     * The search is limited to the user's entity, and the reason for the write-off is copied from
     * the term DTO into the search DTO, so findPatrimoniosForBaixa filters on both.
     */
    @Override
    public List<PatrimonioDto> buscarPatrimoniosParaBaixa( TermoBaixaDto termoBaixaDto,
	    RegistroBuscasDto registroBuscasDto )
		    throws PassaportInvalidoException, NegocioException, SistemaException,
		    InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );

	// Aplicar as regras de negocio na entrada da pesquisa
	new RegistroBusiness( registroBuscasDto, usuarioSessao ).validarParametrosDeBusca();

	// Linkar a entidade logada com a consulta a ser realizada
	registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );

	// Repassa o motivo para o DTO de busca
	registroBuscasDto.setMotivoBaixa( termoBaixaDto.getMotivoBaixa() );

	// Busca os patrimonios que atendem aos requisitos da pesquisa
	List<Patrimonio> patrimonioLista = getFactoryDao().getRegistroDao().findPatrimoniosForBaixa(
		registroBuscasDto );

	return PatrimonioConverter.getPatrimonioDtoLista( patrimonioLista );
    }
    
     @Override
    public SequencialDto buscarSequencialPorId( Long idSequencial ) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {

        // Has no null check of its own, so an unknown id goes straight to the converter.
        Sequencial sequencial = getFactoryDao().getSequencialDao().findById( idSequencial );
        
        return SequencialConverter.getSequencialDto( sequencial );
    }
    
    public List<SequencialDto> buscarSequencial( RegistroBuscasDto registroBuscasDto ) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {
        
        // Validation runs before the session lookup, so an invalid search is rejected without the
        // passport being checked.
        new SequencialBusiness( registroBuscasDto ).validarBuscar();
        
        // Recupera o usuario logado
        buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
        registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );
        List<Registro> registrosLista = getFactoryDao().getRegistroDao().findByParameters( registroBuscasDto );

        // The query returns generic registros and the converter turns them into Sequencial DTOs.
        return SequencialConverter.getSequencialDtoListaByRegistros( registrosLista );
    }
    
    public List<RegistroDto> buscarPorAgente( final RegistroBuscasDto registroBuscasDto ) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {

        // Recupera o usuario logado
        buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
        // Limited to the user instead of the administrative entity, and that is set before
        // validation so the occurrence rules can see it.
        registroBuscasDto.setUsuarioSispat( usuarioSessao );

        new RegistroBusiness( registroBuscasDto, usuarioSessao ).validarBuscasParaOcorrencias();

        List<Registro> registrosLista = getFactoryDao().getRegistroDao().findByParametersByAgente( registroBuscasDto );

        return RegistroConverter.getRegistroDtoLista( registrosLista );
    }
    
    @Override
    public List<PatrimonioDto> buscarDisponiveis( final RegistroBuscasDto registroBuscasDto )
	    throws PassaportInvalidoException, NegocioException, SistemaException,
	    InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
	// Runs no validation. The query returns patrimonios of the user's entity that are available.
	registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );

	List<Patrimonio> patrimonioLista = getFactoryDao().getRegistroDao().findDisponiveisInOrgao(
		registroBuscasDto );

	return PatrimonioConverter.getPatrimonioDtoLista( patrimonioLista );
    }

    @Override
    public List<PatrimonioDto> buscarInserviveisParaAvaliacao(
	    final RegistroBuscasDto registroBuscasDto )
		    throws PassaportInvalidoException, NegocioException, SistemaException,
		    InternalException {
	
	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );

	// Unlike most searches here, no administrative entity is set on the DTO, so the DAO works with
	// whatever entity the caller supplied.
	new PatrimonioBusiness( registroBuscasDto, usuarioSessao ).validarBuscasParaOcorrencias();

	List<Patrimonio> patrimonioLista = getFactoryDao().getRegistroDao()
		.findInserviveisForAvaliacao( registroBuscasDto );

	return PatrimonioConverter.getPatrimonioDtoLista( patrimonioLista );
    }

    @Override
    public List<PatrimonioDto> buscarInserviveisParaRequisicao(
	    final RegistroBuscasDto registroBuscasDto )
		    throws PassaportInvalidoException, NegocioException, SistemaException,
		    InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );

	// Same as buscarInserviveisParaAvaliacao, with a different DAO query. The entity is again
	// taken from the caller's DTO.
	new PatrimonioBusiness( registroBuscasDto, usuarioSessao ).validarBuscasParaOcorrencias();

	List<Patrimonio> patrimonioLista = getFactoryDao().getRegistroDao()
		.findInserviveisForRequisicao( registroBuscasDto );

	return PatrimonioConverter.getPatrimonioDtoLista( patrimonioLista );
    }
    
    public RegistroDto buscarRegistroPorBem( Long idRegistro ) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException {

        // The argument is passed as a bem id. The method returns the latest registro of that bem,
        // or null when there is none.
        Registro registro = getFactoryDao().getRegistroDao().findUltimoRegistroByBem( idRegistro );

        if ( registro != null ) {
            return RegistroConverter.getRegistroDto( registro );
        }

        return null;
    }

    public PatrimonioDto buscarPatrimonioPorBem( RegistroBuscasDto registroBuscasDto )
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

        // Regra de negócio (a classe Registro tem subclasses)
        Registro registro = getFactoryDao().getRegistroDao().findUltimoRegistroByBem(
                registroBuscasDto.getId() );

        if ( registro != null ) {
            // The latest registro must be a Patrimonio. If it is a Sequencial, this cast throws
            // ClassCastException.
            return PatrimonioConverter.getPatrimonioDto( (Patrimonio) registro );
        }

        return null;
    }

    public PatrimonioDto buscarPatrimonioPorRP( RegistroBuscasDto registroBuscasDto )
	    throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );

	Registro registro = getFactoryDao().getPatrimonioDao().findByRP( registroBuscasDto.getNumeroRegistro(),
		usuarioSessao.getEntidadeAdministrativa(), true );

	if ( registro != null ) {
	    // Unlike buscarRegistroPorRp, a missing patrimonio throws PATRIMONIO_NAO_ENCONTRADO
	    // instead of returning null.
	    return PatrimonioConverter.getPatrimonioDto( (Patrimonio) registro );
	}

	// Nao foi encontrado nenhum patrimonio com o numero de registro informado
	new ThrowMachine();
	throw ThrowMachine.levantarErrosNegocio( RegistroError.PATRIMONIO_NAO_ENCONTRADO );
    }
    
    @Override
    public PatrimonioDto buscarPatrimonioPorID( Long idPatrimonio )
	    throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

	// An unknown id also ends in the PATRIMONIO_NAO_ENCONTRADO business error rather than in null.
	Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findById( idPatrimonio );

	if ( patrimonio != null ) {
	    PatrimonioDto patrimonioDto = PatrimonioConverter.getPatrimonioDto( patrimonio );
	    return patrimonioDto;
	}

	// Nao foi encontrado nenhum patrimonio com o id informado
	new ThrowMachine();
	throw ThrowMachine.levantarErrosNegocio( RegistroError.PATRIMONIO_NAO_ENCONTRADO );
    }

    /**
     * Builds the full view DTO. It loads the patrimonio eagerly, adds the latest ocorrencia and
     * the term number of the last movement, and on request fills the ocorrencias and one detail
     * row for each movement.
     */
    @Override
    @SuppressWarnings("deprecation")
    public PatrimonioDto buscarPatrimonioPorIDForView( Long idPatrimonio, boolean loadOcorencias,
	    boolean loadMovimentacoes )
		    throws PassaportInvalidoException, NegocioException, SistemaException,
		    InternalException {

	Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findByIdEager( idPatrimonio );

	if ( patrimonio != null ) {
	    if ( !loadOcorencias && !loadMovimentacoes ) {
		// When neither collection is requested, this forces the lazy chain from the bem down to
		// the material's class group, so the converter can read it. When either collection is
		// requested, this step is skipped.
		Hibernate.initialize( patrimonio.getBem().getMaterial().getClasse().getGrupo() );
	    }

	    PatrimonioDto patrimonioDto = PatrimonioConverter.getPatrimonioDto( patrimonio );

	    patrimonioDto.setUltimaOcorrencia( getFactoryDao().getOcorrenciaDao()
		    .findUltimaForRegistro( patrimonio.getId() ) );

	    // The last movement comes from a separate DAO query, and it must exist because its type is
	    // read at once.
	    Movimentacao ultima = getFactoryDao().getMovimentacaoDao().findUltimaMovimentacaoForRegistro(
		    patrimonio.getId() );
	    TipoMovimentacao tipoUltimaMovimentacao = ultima.getTipo();

	    // This sets the view's term number before the movement loop, which only fills each
	    // movement's own term.
	    if ( tipoUltimaMovimentacao.equals( TipoMovimentacao.ManutencaoReparo ) ||
		    tipoUltimaMovimentacao.equals( TipoMovimentacao.RetornoPorManutencaoReparo ) ) {
		if ( patrimonio.getUltimaMovimentacao().getTermoManutencaoReparo() != null ) {
		    patrimonioDto.setNumeroTermoMovimentacao( ultima.getTermoManutencaoReparo()
			    .getNumTermo() );//trazer os termos de manutencao de reparo
		}
	    }
	    else if ( tipoUltimaMovimentacao.equals( TipoMovimentacao.Doacao ) ) {
		if ( patrimonio.getUltimaMovimentacao().getTermoDoacao() != null ) {
		    patrimonioDto.setNumeroTermoMovimentacao( ultima.getTermoDoacao().getNumeroTermo() );//trazer os termos de doação
		}
	    }
	    else if ( tipoUltimaMovimentacao.equals( TipoMovimentacao.NaoDistribuido ) ) {
		patrimonioDto.setNumeroTermoMovimentacao( "Sem Termo de movimentação" );
	    }
	    else if ( tipoUltimaMovimentacao.equals( TipoMovimentacao.RBI ) ) {
		// For RBI the number comes from the patrimonio's write-off, through its termo de baixa and
		// the relação de bens inservíveis. Every link in that chain must be present.
		patrimonioDto.setNumeroTermoMovimentacao( patrimonio
			.getBaixa()
			.getTermoBaixa()
			.getRelacaoBensInserviveis()
			.getNumeroTermo() );//trazer o termo rbi
	    }
	    else if ( tipoUltimaMovimentacao.equals( TipoMovimentacao.RBI_AUTOMATICA ) ) {
		patrimonioDto.setNumeroTermoMovimentacao( "Sem Termo de movimentação" );
	    }
	    else {
		if ( patrimonio.getUltimaMovimentacao().getTermoMovimentacao() != null ) {
		    patrimonioDto.setNumeroTermoMovimentacao( ultima.getTermoMovimentacao().getNumTermo() );//trazer os termos de movimentação
		}
	    }
	    if ( loadOcorencias ) {
		// The ocorrencias are forced to load before the DTO gets the same collection.
		Hibernate.initialize( patrimonio.getOcorrencias() );
		patrimonioDto.setOcorrencias( patrimonio.getOcorrencias() );
	    }
	    if ( loadMovimentacoes ) {
		// One detail row is made for each movement, in the order of the collection. The
		// term-number choice below matches the header logic, except that RBI reads through the
		// registro owning the movement.
		for ( Movimentacao mov : patrimonio.getMovimentacoes() ) {
		    MovimentacaoDetailViewDto movDet = new MovimentacaoDetailViewDto();
		    movDet.setTipoMovimentacao( mov.getTipo().getMensagem() );
		    movDet.setDataMovimentacao( mov.getDataMovimentacao() );
		    TipoMovimentacao tipoMovimentacao = mov.getTipo();
		    if ( tipoMovimentacao.equals( TipoMovimentacao.ManutencaoReparo ) ||
			    tipoMovimentacao.equals( TipoMovimentacao.RetornoPorManutencaoReparo ) ) {
			if ( mov.getTermoManutencaoReparo() != null ) {
			    movDet.setNumeroTermo( mov.getTermoManutencaoReparo().getNumTermo() );//trazer os termos de manutenção de reparo
			}
		    }
		    else if ( tipoMovimentacao.equals( TipoMovimentacao.Doacao ) ) {
			if ( mov.getTermoDoacao() != null ) {
			    movDet.setNumeroTermo( mov.getTermoDoacao().getNumeroTermo() );//trazer os termos de doação
			}
		    }
		    else if ( tipoMovimentacao.equals( TipoMovimentacao.NaoDistribuido ) ) {
			movDet.setNumeroTermo( "Sem Termo de movimentação" );
		    }
		    else if ( tipoMovimentacao.equals( TipoMovimentacao.RBI ) ) {
			movDet.setNumeroTermo( ((Patrimonio) mov.getRegistro())
				.getBaixa()
				.getTermoBaixa()
				.getRelacaoBensInserviveis()
				.getNumeroTermo() );//trazer o termo rbi
		    }
		    else if ( tipoMovimentacao.equals( TipoMovimentacao.RBI_AUTOMATICA ) ) {
			movDet.setNumeroTermo( "Sem termo de movimentação" );
		    }
		    else {
			if ( mov.getTermoMovimentacao() != null ) {
			    movDet.setNumeroTermo( mov.getTermoMovimentacao()
				    .getNumTermo() );//trazer os termos de movimentação
			}
		    }
		    // For an internal movement, origin and destination are the descriptions of its units.
		    // For an external one they come from suppliers or administrative entities. Anything
		    // else shows "Não informado".
		    if ( mov instanceof MovimentacaoInterna ) {
			MovimentacaoInterna mi = (MovimentacaoInterna) mov;
			movDet.setOrigem( mi.getUnidadeLocalizacaoOrigem().getDescricao() );
			movDet.setDestino( mi.getUnidadeLocalizacaoDestino().getDescricao() );
		    }
		    else if ( mov instanceof MovimentacaoExterna ) {
			MovimentacaoExterna me = (MovimentacaoExterna) mov;

			// Each supplier costs a remote call to NucleoPA. A PessoaFisica shows its nome and a
			// PessoaJuridica its nome fantasia; any other Pessoa subtype leaves the field as it
			// was.
			if ( me.getFornecedorOrigem() != null ) {
			    Fornecedor f = getNucleoPAServicoRemote()
				    .buscarFornecedorEntidadePorId(
					    me.getFornecedorOrigem().getId() );
			    Pessoa p = f.getPessoa();
			    if ( p instanceof PessoaFisica ) {
				movDet.setOrigem( ((PessoaFisica) p).getNome() );
			    }
			    else if ( p instanceof PessoaJuridica ) {
				movDet.setOrigem( ((PessoaJuridica) p).getNomeFantasia() );
			    }
			}
			if ( me.getFornecedorDestino() != null ) {
			    Fornecedor f = getNucleoPAServicoRemote()
				    .buscarFornecedorEntidadePorId(
					    me.getFornecedorDestino().getId() );
			    Pessoa p = f.getPessoa();
			    if ( p instanceof PessoaFisica ) {
				movDet.setDestino( ((PessoaFisica) p).getNome() );
			    }
			    else if ( p instanceof PessoaJuridica ) {
				movDet.setDestino( ((PessoaJuridica) p).getNomeFantasia() );
			    }

			}
			// These checks run after the supplier checks, so an entity wins. For example, a
			// movement with both a fornecedorOrigem and an entidadeAdministrativaOrigem shows the
			// entity's description as its origin.
			if ( me.getEntidadeAdministrativaOrigem() != null ) {
			    movDet.setOrigem( me.getEntidadeAdministrativaOrigem()
				    .getDescricao() );
			}
			if ( me.getEntidadeAdministrativaDestino() != null ) {
			    movDet.setDestino( me.getEntidadeAdministrativaDestino()
				    .getDescricao() );
			}
		    }
		    else {
			movDet.setOrigem( "Não informado" );
			movDet.setDestino( "Não informado" );
		    }
		    patrimonioDto.getMovimentacoesDetail().add( movDet );
		}
	    }
	    return patrimonioDto;
	}

	// Nao foi encontrado nenhum patrimonio com o id informado
	new ThrowMachine();
	throw ThrowMachine.levantarErrosNegocio( RegistroError.PATRIMONIO_NAO_ENCONTRADO );
    }
    
    public SequencialDto buscarSequencialPorBem( RegistroBuscasDto registroBuscasDto )
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

        // Regra de negócio (a classe Registro tem subclasses)
        Sequencial sequencial = (Sequencial) getFactoryDao().getRegistroDao().findUltimoRegistroByBem(
                registroBuscasDto.getId() );

        return SequencialConverter.getSequencialDto( sequencial );
    }
    
    
    /**
     * The Sequencial view follows the patrimonio view with some differences. It has no RBI
     * branches, it uses only administrative entities for external origin and destination, it
     * leaves empty strings for other movement kinds, and it fills the header term number after the
     * loop.
     */
    @Override
    @SuppressWarnings("deprecation")
    public SequencialDto buscarSequencialPorIDForView( Long idSequencial, boolean loadOcorencias,
	    boolean loadMovimentacoes )
		    throws PassaportInvalidoException, NegocioException, SistemaException,
		    InternalException {

	Sequencial sequencial = getFactoryDao().getSequencialDao().findByIdEager( idSequencial );

	if ( sequencial != null ) {
	    if ( !loadOcorencias && !loadMovimentacoes ) {
		// Forces the lazy material group only when neither collection is requested, as in the
		// patrimonio view.
		Hibernate.initialize( sequencial.getBem().getMaterial().getClasse().getGrupo() );
	    }

	    SequencialDto sequencialDto = SequencialConverter.getSequencialDto( sequencial );

	    if ( loadOcorencias ) {
        		// Loaded before the DTO takes the collection, so it is filled when handed over.
        		Hibernate.initialize( sequencial.getOcorrencias() );
		sequencialDto.setOcorrencias( sequencial.getOcorrencias() );
	    }

	    if ( loadMovimentacoes ) {
		
		 for (Movimentacao m : sequencial.getMovimentacoes()) {
			MovimentacaoDetailViewDto movDet = new MovimentacaoDetailViewDto();
			movDet.setTipoMovimentacao(m.getTipo().getMensagem());
			movDet.setDataMovimentacao(m.getDataMovimentacao());
			TipoMovimentacao tipoMov = m.getTipo();

			if(tipoMov.equals( TipoMovimentacao.ManutencaoReparo ) ||
				tipoMov.equals( TipoMovimentacao.RetornoPorManutencaoReparo )) {

				if(m.getTermoManutencaoReparo()!= null ) {
					movDet.setNumeroTermo( m.getTermoManutencaoReparo().getNumTermo() );//trazer os termos de manutenção de reparo
				}
			} else if (tipoMov.equals( TipoMovimentacao.Doacao ) ){

				if(m.getTermoDoacao() != null) {
					movDet.setNumeroTermo( m.getTermoDoacao().getNumeroTermo() );//trazer os termos de doação
				}
			} else if (tipoMov.equals( TipoMovimentacao.NaoDistribuido )){

				movDet.setNumeroTermo( "Sem Termo de movimentação" );
			} else {

				if(m.getTermoMovimentacao() != null) {
					movDet.setNumeroTermo( m.getTermoMovimentacao().getNumTermo() );//trazer os termos de movimentação
				}
			}

			if(m instanceof MovimentacaoInterna) {
				MovimentacaoInterna mi = (MovimentacaoInterna) m;
				movDet.setOrigem( mi.getUnidadeLocalizacaoOrigem().getDescricao() );
				movDet.setDestino( mi.getUnidadeLocalizacaoDestino().getDescricao() );
			}
			else if (m instanceof MovimentacaoExterna) {
				// No supplier lookup is done here, so an external movement with only suppliers
				// gets no origin or destination from this branch.
				MovimentacaoExterna me = (MovimentacaoExterna) m;

				if(me.getEntidadeAdministrativaOrigem() != null) {
					movDet.setOrigem( me.getEntidadeAdministrativaOrigem().getDescricao() );
				}
				if(me.getEntidadeAdministrativaDestino() != null) {
					movDet.setDestino( me.getEntidadeAdministrativaDestino().getDescricao() );
				}
			}else {

				movDet.setOrigem( "" );
				movDet.setDestino( "" );
			}

			sequencialDto.getMovimentacoesDetail().add(movDet);
		}

	    }
        
            // This runs after the movement loop, which only fills each movement's own term.
            Movimentacao ultima = getFactoryDao().getMovimentacaoDao().findUltimaMovimentacaoForRegistro(
            				sequencial.getId() );
            // The type comes from the DAO's last movement, but the term numbers below are read
            // from the Sequencial's own ultimaMovimentacao.
            TipoMovimentacao tipoMov = ultima.getTipo();

            if(tipoMov.equals( TipoMovimentacao.ManutencaoReparo ) ||
            	tipoMov.equals( TipoMovimentacao.RetornoPorManutencaoReparo )) {

            	if(sequencial.getUltimaMovimentacao().getTermoManutencaoReparo()!= null ) {
                sequencialDto.setNumeroTermoMovimentacao( sequencial.getUltimaMovimentacao().getTermoManutencaoReparo().getNumTermo() ); //trazer os termos de manutenção de reparo
            	}
            } else if (tipoMov.equals( TipoMovimentacao.Doacao ) ){

                if(sequencial.getUltimaMovimentacao().getTermoDoacao() != null) {
                sequencialDto.setNumeroTermoMovimentacao( sequencial.getUltimaMovimentacao().getTermoDoacao().getNumeroTermo() ); //trazer os termos de doação
                }
            } else if (tipoMov.equals( TipoMovimentacao.NaoDistribuido )){


            	sequencialDto.setNumeroTermoMovimentacao( "Sem Termo de movimentação" );
            } else {

                if(sequencial.getUltimaMovimentacao().getTermoMovimentacao() != null) {
                sequencialDto.setNumeroTermoMovimentacao( sequencial.getUltimaMovimentacao().getTermoMovimentacao().getNumTermo() ); //trazer os termos de movimentação
                }
            }

	    return sequencialDto;
	}

	// Nao foi encontrado nenhum registro com o id informado
	new ThrowMachine();
	throw ThrowMachine.levantarErrosNegocio( RegistroError.PATRIMONIO_NAO_ENCONTRADO );
    }

    /**
     * Searches registros for an internal movement within the user's entity, using the special
     * parameter rules for internal movements.
     */
    @Override
    public List<RegistroDto> buscarBensMovimentacaoInterna(
	    final RegistroBuscasDto registroBuscasDto )
		    throws PassaportInvalidoException, NegocioException, SistemaException,
		    InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
	registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );

	// Aplicar as regras de negocio na entrada da pesquisa
	new RegistroBusiness( registroBuscasDto, usuarioSessao )
		.validarParametrosDeBuscaEspecialParaMovientacaoInterna();

	// Runs only after the parameters have passed validation.
	List<Registro> registrosRetornado = getFactoryDao().getRegistroDao()
		.findBensMovimentacaoInternaByParameters( registroBuscasDto );

	// When a final registration number is given, the result comes from
	// validarIntervaloDeRegistrosParaMovimentacaoInterna, which receives the fetched list and the
	// first and last numbers. When the final number is null or empty, the list is only converted.
	if ( StringUtils.isNotEmpty( registroBuscasDto.getNumeroRegistroFinal() ) ) {

	    return new RegistroBusiness( registrosRetornado, usuarioSessao )
		    .validarIntervaloDeRegistrosParaMovimentacaoInterna(
			    registroBuscasDto.getNumeroRegistro(),
			    registroBuscasDto.getNumeroRegistroFinal() );
	}

	return RegistroConverter.getRegistroDtoLista( registrosRetornado );
    }

    @Override
    public List<RegistroDto> buscarBensMovimentacaoExterna( final RegistroBuscasDto registroBuscasDto )
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

        // Recupera o usuario logado
        buscarUsuarioSessao( registroBuscasDto.getPassaporte() );

        // Linkar a entidade logada com a consulta a ser realizada
        registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );

        // Aplicar as regras de negocio na entrada da pesquisa
        new RegistroBusiness( registroBuscasDto, usuarioSessao ).validarParametrosDeBusca();

        List<Registro> registrosRetornado = getFactoryDao().getRegistroDao().findBensMovimentacaoExternaByParameters( registroBuscasDto );

        if ( StringUtils.isNotEmpty( registroBuscasDto.getNumeroRegistroFinal() ) ) {

            // Uses the same range validator as the internal-movement search, applied to the
            // external results.
            return new RegistroBusiness( registrosRetornado, usuarioSessao ).validarIntervaloDeRegistrosParaMovimentacaoInterna(
                    registroBuscasDto.getNumeroRegistro(), registroBuscasDto.getNumeroRegistroFinal() );
        }

        return RegistroConverter.getRegistroDtoLista( registrosRetornado );
    }

    @Override
    public List<RegistroDto> buscarBensParaDoacao( final RegistroBuscasDto registroBuscasDto )
	    throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
	registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );

	// Aplicar as regras de negocio na entrada da pesquisa
	new RegistroBusiness( registroBuscasDto, usuarioSessao ).validarParametrosDeBusca();

	// Candidates for donation in the user's entity. The range check below applies only when a
	// final number is given.
	List<Registro> registrosRetornado = getFactoryDao().getRegistroDao().findBensDoacaoByParameters( registroBuscasDto );

	if ( StringUtils.isNotEmpty( registroBuscasDto.getNumeroRegistroFinal() ) ) {

	    return new RegistroBusiness( registrosRetornado, usuarioSessao )
		    .validarIntervaloDeRegistrosParaMovimentacaoInterna(
			    registroBuscasDto.getNumeroRegistro(),
			    registroBuscasDto.getNumeroRegistroFinal() );
	}

	return RegistroConverter.getRegistroDtoLista( registrosRetornado );

    }

    @Override
    public List<RegistroDto> buscarBensMovimentacaoExternaParaManutencaoReparo(
	    final RegistroBuscasDto registroBuscasDto )
		    throws PassaportInvalidoException, NegocioException, SistemaException,
		    InternalException {

	// Recupera o usuario logado
	buscarUsuarioSessao( registroBuscasDto.getPassaporte() );

	// Aplicar as regras de negocio na entrada da pesquisa
	new RegistroBusiness( registroBuscasDto, usuarioSessao ).validarParametrosDeBusca();

	// Linkar a entidade logada com a consulta a ser realizada
	registroBuscasDto.setEntidadeAdministrativa( usuarioSessao.getEntidadeAdministrativa() );

	// The entity is set after validarParametrosDeBusca, so the validator sees the search as the
	// caller sent it.
	List<Registro> registrosRetornado = getFactoryDao().getRegistroDao()
		.findBensMovimentacaoExternaForManutencaoReparoByParameters( registroBuscasDto );

	if ( StringUtils.isNotEmpty( registroBuscasDto.getNumeroRegistroFinal() ) ) {

	    return new RegistroBusiness( registrosRetornado, usuarioSessao )
		    .validarIntervaloDeRegistrosParaMovimentacaoInterna(
			    registroBuscasDto.getNumeroRegistro(),
			    registroBuscasDto.getNumeroRegistroFinal() );
	}

	return RegistroConverter.getRegistroDtoLista( registrosRetornado );
    }

	@Override
	public List<RegistroDto> buscarBensParaRetornoDaManutencaoReparo(
	        final RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
	        NegocioException, SistemaException, InternalException {
	    
            buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
            new RegistroBusiness( registroBuscasDto, usuarioSessao ).validarParametrosDeBusca();
            registroBuscasDto.setEntidadeAdministrativa(usuarioSessao
                    .getEntidadeAdministrativa());
            
            // Same range handling as the other movement searches, over the registros returning
            // from maintenance or repair.
            List<Registro> registrosRetornado = getFactoryDao().getRegistroDao()
                    .findBensForRetornoOfManutencaoReparoByParameters(registroBuscasDto);

            if (StringUtils.isNotEmpty(registroBuscasDto.getNumeroRegistroFinal())) {

                return new RegistroBusiness(registrosRetornado, usuarioSessao)
                        .validarIntervaloDeRegistrosParaMovimentacaoInterna(
                        registroBuscasDto.getNumeroRegistro(),
                        registroBuscasDto.getNumeroRegistroFinal());
            }

            return RegistroConverter.getRegistroDtoLista(registrosRetornado);
	}

	@Override
	public List<RegistroDto> buscarBensMovimentacaoRetorno(
	        final RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
	        NegocioException, SistemaException, InternalException {
	    
            buscarUsuarioSessao(registroBuscasDto.getPassaporte());
            new RegistroBusiness(registroBuscasDto, usuarioSessao).validarParametrosDeBusca();
            registroBuscasDto.setEntidadeAdministrativa(
                    usuarioSessao.getEntidadeAdministrativa());	    
            
	    // No range check here. The results go through getRegistroDtoListaD instead of
	    // getRegistroDtoLista.
	    return RegistroConverter.getRegistroDtoListaD( getFactoryDao().getRegistroDao()
		    .findBensMovimentacaoRetornoByParameters( registroBuscasDto ));
	}

	@Override
	public List<PatrimonioDto> buscarPatrimoniosParaReaproveitamento(
	        RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
	        NegocioException, SistemaException, InternalException {
	
            buscarUsuarioSessao(registroBuscasDto.getPassaporte());
            
            
            // Aplicar as regras de negocio na entrada da pesquisa
            new RegistroBusiness( registroBuscasDto, usuarioSessao ).validarParametrosDeBusca();
        
            // No entity is set on the DTO before this query, so the DAO sees only what the caller
            // supplied.
            List<Patrimonio> patrimonioLista = getFactoryDao().getRegistroDao().findPatrimonioParaRequisicaoDeReaproveitamento(registroBuscasDto);
            
            return PatrimonioConverter.getPatrimonioDtoLista(patrimonioLista);
	}

	@Override
	 public List<RegistroDto> buscarBensMovimentacaoExternaPorReaproveitamento(
	        final RegistroBuscasDto registroBuscasDto) throws NegocioException, PassaportInvalidoException,
	            SistemaException, InternalException {
		    
                // Recupera o usuario logado
                buscarUsuarioSessao(registroBuscasDto.getPassaporte());

                // Aplicar as regras de negocio na entrada da pesquisa
                new RegistroBusiness(registroBuscasDto, usuarioSessao)
                        .validarParametrosDeBusca();

		// Also sets no administrative entity, and converts with getRegistroDtoListaDe.
		return RegistroConverter.getRegistroDtoListaDe(getFactoryDao().getRegistroDao()
                .findBensMovimentacaoExternaPorReaproveitamentoByParameters(registroBuscasDto));
	 }

	@Override
	public List<RegistroDto> buscarBensParaRecebimentoDeRetorno(
	        final RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
	        NegocioException, SistemaException, InternalException {
		    
                    buscarUsuarioSessao(registroBuscasDto.getPassaporte());
                    // Aplicar as regras de negocio na entrada da pesquisa
                    new RegistroBusiness(registroBuscasDto, usuarioSessao).validarParametrosDeBusca();

                    // Limited to the user, not the entity, and set only after validation.
                    registroBuscasDto.setUsuarioSispat(usuarioSessao);

                    return RegistroConverter.getRegistroDtoListaDe(getFactoryDao()
                            .getRegistroDao().findBensParaRecebimentoDeRetorno(registroBuscasDto));		
	}

	@Override
	public List<RegistroDto> buscarBensParaRetornoEmprestimoInterno(
	        final RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
	        NegocioException, SistemaException, InternalException {
	    
            buscarUsuarioSessao(registroBuscasDto.getPassaporte());

            // Aplicar as regras de negocio na entrada da pesquisa
            new RegistroBusiness(registroBuscasDto, usuarioSessao)
                    .validarParametrosDeBuscaEspecialParaMovientacaoInterna();

            registroBuscasDto.setUsuarioSispat(usuarioSessao);

            // Recupera o usuario logado
            buscarUsuarioSessao(registroBuscasDto.getPassaporte());
            registroBuscasDto
                    .setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());

            // Aplicar as regras de negocio na entrada da pesquisa
            new RegistroBusiness(registroBuscasDto, usuarioSessao)
                    .validarParametrosDeBuscaEspecialParaMovientacaoInterna();

            // When this query runs, the DTO holds both the user and the user's entity, and the
            // range check below works as in the other movement searches.
            List<Registro> registrosRetornado = getFactoryDao()
                    .getRegistroDao()
                    .findBemForRecerberEmprestimoInterno(
                    registroBuscasDto);

            if (StringUtils.isNotEmpty(registroBuscasDto.getNumeroRegistroFinal())) {

                return new RegistroBusiness(registrosRetornado, usuarioSessao)
                        .validarIntervaloDeRegistrosParaMovimentacaoInterna(
                        registroBuscasDto.getNumeroRegistro(),
                        registroBuscasDto.getNumeroRegistroFinal());
            }

            return RegistroConverter.getRegistroDtoLista(registrosRetornado);
	}

	@Override
	public List<PatrimonioDto> buscarBensParaIncorporacao(
	        final RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException,
	        NegocioException, SistemaException, InternalException {
	
            buscarUsuarioSessao( registroBuscasDto.getPassaporte() );
            registroBuscasDto.setEntidadeAdministrativa(
                    usuarioSessao.getEntidadeAdministrativa());

            // Runs no validation. The query is limited to the user's entity and converted to
            // patrimonio DTOs.
            return PatrimonioConverter.getPatrimonioDtoLista(
        		getFactoryDao().getRegistroDao().findBemForIncorporacao(
    	        	registroBuscasDto));
			
		}

	@Override
	public void excluir( Patrimonio patrimonio, UsuarioSispat usuarioSispat )
		throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException {

		// Buscar a entidade que sera excluida do banco
		Patrimonio patrimonioDelete = getFactoryDao().getRegistroDao().
				findById( patrimonio.getId() );

		// Efetuar as validacoes da regra de negocio
		new PatrimonioBusiness( patrimonioDelete, usuarioSispat).validarExclusao();

		// E excluir do banco
		getFactoryDao().getRegistroDao().delete( patrimonioDelete );

	}
	
	@Override
	public void excluir( Sequencial sequencial, UsuarioSispat usuarioSispat )
		throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// Buscar a entidade que sera excluida do banco
		Sequencial sequencialDelete = getFactoryDao().getRegistroDao().
				findById( sequencial.getId() );

		// Efetuar as validacoes da regra de negocio
		new SequencialBusiness( sequencialDelete, usuarioSispat).validarExclusao();

		// E excluir do banco
		getFactoryDao().getRegistroDao().delete( sequencialDelete );
	}

	@Override
	public FichaCadastralDto buscarFichaCadastralPorRP( RegistroBuscasDto registroBuscasDto )
		throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// Recupera o usuario logado
		buscarUsuarioSessao( registroBuscasDto.getPassaporte() );

		// Only active registros of the user's entity are found. When nothing matches, the method
		// returns null rather than throwing.
		Registro registro = getFactoryDao().getRegistroDao().findByRP( registroBuscasDto.getNumeroRegistro(),
				usuarioSessao.getEntidadeAdministrativa(), true );

		FichaCadastralDto fichaCadastralDto = null;
		if ( registro != null ) {
			// Any registro that is not a Patrimonio is cast to Sequencial.
			if ( registro instanceof Patrimonio ) {
				fichaCadastralDto = PatrimonioConverter.getFichaCadastralDto( (Patrimonio) registro );
			}
			else {
				fichaCadastralDto = PatrimonioConverter.getFichaCadastralDto( (Sequencial) registro );
			}

			// For a bem bought in (COMPRA) with a supplier, the supplier is fetched remotely. A
			// PessoaFisica is stored as Fisica, and any other pessoa is cast and stored as
			// Juridica.
			if ( registro.getBem().getTipoOrigemSistema().equals( TipoOrigemSistema.COMPRA ) &&
					registro.getBem().getCompra().getFornecedor() != null ) {

				Fornecedor fornecedor = getNucleoPAServicoRemote()
						.buscarFornecedorEntidadePorId(
								registro.getBem().getCompra().getFornecedor().getId() );

				if ( fornecedor.getPessoa() instanceof PessoaFisica ) {
					fichaCadastralDto.setTipoPessoaFornecedor( TipoPessoa.Fisica );
					fichaCadastralDto.setPessoaFisicaFornecedor( (PessoaFisica) fornecedor.getPessoa() );
				}
				else {
					fichaCadastralDto.setTipoPessoaFornecedor( TipoPessoa.Juridica );
					fichaCadastralDto
							.setPessoaJuridicaFornecedor( (PessoaJuridica) fornecedor.getPessoa() );
				}
			}
			// The same supplier handling for PRODUCAO_PROPRIA. A bem has one origin type, so at
			// most one of the two blocks runs.
			if ( registro.getBem().getTipoOrigemSistema()
					.equals( TipoOrigemSistema.PRODUCAO_PROPRIA ) &&
					registro.getBem().getProducaoPropria().getFornecedor() != null ) {
				Fornecedor fornecedor = getNucleoPAServicoRemote()
						.buscarFornecedorEntidadePorId(
								registro.getBem().getProducaoPropria().getFornecedor().getId() );

				if ( fornecedor.getPessoa() instanceof PessoaFisica ) {
					fichaCadastralDto.setTipoPessoaFornecedor( TipoPessoa.Fisica );
					fichaCadastralDto.setPessoaFisicaFornecedor( (PessoaFisica) fornecedor.getPessoa() );
				}
				else {
					fichaCadastralDto.setTipoPessoaFornecedor( TipoPessoa.Juridica );
					fichaCadastralDto
							.setPessoaJuridicaFornecedor( (PessoaJuridica) fornecedor.getPessoa() );
				}
			}
			return fichaCadastralDto;
		}

		return null;
	}

	@Override
	public List<RegistroDto> buscarPorUnidadeLocalizacao( final RegistroBuscasDto registroBuscasDto )
		throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// Recupera a Unidade de Localização
		UnidadeLocalizacao unidLocal = getFactoryDao().getUnidadeLocalizacaoDao().findById(
				registroBuscasDto.getId() );
		// The DTO's id held the unit id. It is cleared after the lookup so that findByParameters
		// receives no id, and the unit is passed as a filter instead.
		registroBuscasDto.setId( null );
		registroBuscasDto.setUnidadeLocalizacao( unidLocal );

		// Linkar a entidade da unidade com a consulta a ser realizada
		registroBuscasDto.setEntidadeAdministrativa( unidLocal.getEntidadeAdministrativa() );

		// Registros (Patrimonios)
		List<Registro> registrosLista = getFactoryDao().getRegistroDao().findByParameters(
				registroBuscasDto );

		return RegistroConverter.getRegistroDtoLista( registrosLista );
	}
	
	@Override
	public byte[] gerarTermoDeResposabilidade(RegistroViewBuscasDto registroBuscasDto) throws 
            NegocioException,SistemaException, InternalException,PassaportInvalidoException, 
            JRException, SQLException, IOException {
        
        // The user must be loaded before validation and before ORGAO is read from its
        // administrative entity.
        buscarUsuarioSessao(registroBuscasDto.getPassaporte());
        
        // Aplicar as regras de negocio do termo de responsabilidade
        new RegistroBusiness(registroBuscasDto,usuarioSessao).validarTermoDeResponsabilidade();
        Map<String,Object> parametros = new HashMap<String,Object>();
        String PATH_JASPER = "/termos/termo_responsabilidade/jasper/";
	String JASPER_NAME = "termo_resp_bens_moveis_sql_master";
             
        UnidadeLocalizacao unidadeLocalizacao = getFactoryDao().getUnidadeLocalizacaoDao().findById(registroBuscasDto.getIdUnidadeLocalizacao());
        
        // Subreports and images are found through real filesystem paths under the web application,
        // so this needs a Faces context at call time.
        parametros.put( "SUBREPORT_DIR", FacesUtils.getServletContextFromFaces()
                        	    .getRealPath( PATH_JASPER ) );
        parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
        
        parametros.put("ORGAO", usuarioSessao.getEntidadeAdministrativa().getDescricao());
        parametros.put("UNIDADE_LOCALIZACAO", unidadeLocalizacao.getDescricao());
        parametros.put("ID_UNIDADE_LOCALIZACAO", unidadeLocalizacao.getId());
        
        // The term number is passed as an empty string.
        parametros.put( "NUMERO_TERMO", "" );
        // The connection is opened before the try block. Once it is open, the finally block closes
        // it even if report generation throws.
        Connection conexao = dataSource.getConnection();
        byte[] bytes;
        try {
            // The report runs its own SQL over this connection in JDBC mode, receives the unit id
            // among its parameters, and is returned as PDF bytes.
            bytes = ReportGenerator.getBytes(
                conexao,
                null,
                PATH_JASPER,
                JASPER_NAME,
                parametros,
                TipoRelatorio.PDF,
                Conexao.JDBC
            );
        } finally {
            conexao.close();
        }
        return bytes;
    } 
}
