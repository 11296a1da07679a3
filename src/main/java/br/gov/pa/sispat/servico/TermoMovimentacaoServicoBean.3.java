package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MovimentacaoExternaBusiness;
import br.gov.pa.sispat.business.TermoMovimentacaoBusiness;
import br.gov.pa.sispat.converter.MovimentacaoExternaConverter;
import br.gov.pa.sispat.converter.TermoMovimentacaoConverter;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

/**
 * Stateless bean that records movement terms (termos de movimentação). Each private method below
 * creates one term and then one MovimentacaoExterna for every item in the DTO's list.
 */
@Stateless
public class TermoMovimentacaoServicoBean extends AbstractSispatServico implements
TermoMovimentacaoServicoLocal { 

/**
 * Supplies the term number. Every method asks for it with the session user's administrative
 * entity.
 */
@EJB
private SequenciaTermosServicoLocal sequenciaTermosServico;

/**
 * Empréstimo Externo
 * @param termoMovimentacaoDto
 * @return
 * @throws PassaportInvalidoException
 * @throws NegocioException
 * @throws SistemaException
 * @throws InternalException
 * @throws NegocioUncheckedException
 */
private TermoMovimentacaoDto cadastrarEmprestimoExterno(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
	// Empréstimo Externo: each registro must be a Patrimonio. It ends as
	// EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO, and its new movement becomes its last movement.
	Registro registro_temp = null;
	TermoMovimentacao termoMovimentacao = null;
	
	// The DTO passed in is changed in place here and in every step below.
	termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);//Usuario que está realizando o cadastro 
	
	//Dados Origem
	
	termoMovimentacaoDto.setEntidadeAdminOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando o cadastro
	// The origin entity was just taken from the session. When the user has none, the origin unit
	// stays as the caller sent it.
	if (termoMovimentacaoDto.getEntidadeAdminOrigem() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoOrigem( getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio( termoMovimentacaoDto.getEntidadeAdminOrigem() ) );
	}
	
	//Dados Destino
	if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino()));
	}
	
	//Validando dados do Termo a incluir
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarInclusao();
	
	//PEGA NUMERO PARA O TERMO E ADICIONA NO DTO
	String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());
	
	// The number is requested only after validarInclusao passes. validarNumeroTermoInclusao can
	// check it only once it is set on the DTO.
	termoMovimentacaoDto.setNumTermo(numeroTermo);
	
	//Validando o numero do Termo
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarNumeroTermoInclusao();
	
	//Criando termo de movimentacao
	termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
	// The instance returned by create is kept. Each movement in the loop points at it, and it is
	// what gets converted for the return value.
	termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);
	//Montar MovimentacaoExternaDto
	MovimentacaoExterna  movimentacaoExterna_temp = null;
	// The list must not be null, or the for-each throws NullPointerException. An empty list still
	// saves the term, with no movements.
	List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
	// Every movement shares the term's number, user, type, dates and destination entity.
	for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {
		movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
		movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
		movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
		//--------------------Inicio - Recuperar
		registro_temp = (Registro) getFactoryDao().getRegistroDao().findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
		// The registro comes from the database by the DTO's id. Its own last movement, not the
		// DTO's, sets the next sequence.
		movimentacaoExternaDto_temp.setRegistro(registro_temp);
		//--------------------Fim - Recuperar
		//Pegando ultima movimentacao do registro + 1
		Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
		// The new sequence is the registro's last sequence plus one, e.g. a last movement of 4
		// gives 5. The registro must already have a last movement with a non-null sequence, or
		// unboxing throws NullPointerException.
		sequencia++; //incrementar
		movimentacaoExternaDto_temp.setSequencia(sequencia);
		movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
		// Origin is always the session user's entity, whatever the DTO carried.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando a movimentação.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino()); //Entidades destino  
		movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
		movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
		movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
		//validar
		new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,usuarioSessao).validarInclusao();
		//gravar Movimentação externa
		movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao().create(MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp));
		//Atualizar Status para EMPRESTADO EXTERNAMENTE - NÃO RECEBIDO
		//atualizar registro.
		//Verificar se é patrimonio
		registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
		//Se for Patrimonio
		if (registro_temp instanceof Patrimonio){
			// This status and the new last movement are saved together through the Patrimonio DAO.
			registro_temp.setStatusRegistro(StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO);
			getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_temp);
		}
		//Se não for Patrimonio
		else{
			// Any registro that is not a Patrimonio stops the loop here. This movement and the
			// term were already passed to create before this throw.
			throw new NegocioUncheckedException(null);
		}
		
	}
	return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
}
/**
 * Transferência Externa
 * @param termoMovimentacaoDto
 * @return
 * @throws PassaportInvalidoException
 * @throws NegocioException
 * @throws SistemaException
 * @throws InternalException
 * @throws NegocioUncheckedException
 */
private TermoMovimentacaoDto cadastrarTrasnferenciaExterna(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
	// Transferência Externa: same steps as cadastrarEmprestimoExterno, but each Patrimonio ends as
	// BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO.
	Registro registro_temp = null;
	TermoMovimentacao termoMovimentacao = null;
	
	termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);//Usuario que está realizando o cadastro 
	
	//Dados Origem
	
	termoMovimentacaoDto.setEntidadeAdminOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando o cadastro
	if (termoMovimentacaoDto.getEntidadeAdminOrigem() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoOrigem( getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio( termoMovimentacaoDto.getEntidadeAdminOrigem() ) );
	}

	//Dados Destino
	if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino()));
	
	}

	//Validando dados do Termo a incluir
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarInclusao();
	
	//PEGA NUMERO PARA O TERMO E ADICIONA NO DTO
	String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

	termoMovimentacaoDto.setNumTermo(numeroTermo);
	
	//Validando o numero do Termo
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarNumeroTermoInclusao();

	//Criando termo de movimentacao
	termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
	termoMovimentacao = (TermoMovimentacao) getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);
	//Montar MovimentacaoExternaDto
	MovimentacaoExterna  movimentacaoExterna_temp = null;
	List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
	for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {
		movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
		movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
		movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
		//--------------------Inicio - Recuperar
		registro_temp = (Registro) getFactoryDao().getRegistroDao().findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
		movimentacaoExternaDto_temp.setRegistro(registro_temp);
		//--------------------Fim - Recuperar
		//Pegando ultima movimentacao do registro + 1
		Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
		sequencia++; //incrementar
		movimentacaoExternaDto_temp.setSequencia(sequencia);
		movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
		movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando a movimentação.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino()); //Entidades destino  
		movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
		movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
		movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
		//validar
		new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,usuarioSessao).validarInclusao();
		//gravar Movimentação externa
		movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao().create(MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp));
		//Atualizar Status para BAIXADO POR TRANSFERENCIA - NÃO INCORPORADO
			//atualizar registro.
			//Verificar se é patrimonio
			registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
			//Se for Patrimonio
			if (registro_temp instanceof Patrimonio){
			// The new last movement was set above, before the type check, so this update saves
			// both.
			registro_temp.setStatusRegistro(StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO);
			getFactoryDao().getPatrimonioDao().update((Patrimonio) registro_temp);
		}
		//Se não for Patrimonio
		else{
			// Here too, movement and term were passed to create before a non-Patrimonio ends the
			// loop.
			throw new NegocioUncheckedException(null);
		}

	}
	return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
}  
/**
 * Retorno de Cessão.
 * @param termoMovimentacaoDto
 * @return
 * @throws PassaportInvalidoException
 * @throws NegocioException
 * @throws SistemaException
 * @throws InternalException
 * @throws NegocioUncheckedException
 */
private TermoMovimentacaoDto cadastrarRetornoCessao(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
	
	// Retorno de Cessão: each registro must be a Sequencial. It ends as DEVOLVIDO_SEM_RECEBIMENTO.
	// Unlike the two methods above, entidadeAdminOrigem is never set on the term DTO.
	Registro registro_temp = null;
	TermoMovimentacao termoMovimentacao = null;
	
	termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);//Usuario que está realizando o cadastro 
	
	//Dados Origem
	termoMovimentacaoDto.setDtTermo(termoMovimentacaoDto.getDtTermo());
	// The origin unit comes straight from the session user's entity. It is looked up only when
	// that entity exists.
	if (usuarioSessao.getEntidadeAdministrativa() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoOrigem( getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio( usuarioSessao.getEntidadeAdministrativa() ) );
	}
	
	//Dados Destino
	if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino()));
	
	}
	
	//Validando dados do Termo a incluir
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarInclusao();
	
	//PEGA NUMERO PARA O TERMO E ADICIONA NO DTO
	String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

	termoMovimentacaoDto.setNumTermo(numeroTermo);

	//Validando o numero do Termo
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarNumeroTermoInclusao();

	//Criando termo de movimentacao
	termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
	// The loop below links each movement to the instance built by the converter, and the method
	// returns that instance.
	getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);
	//Montar MovimentacaoExternaDto
	MovimentacaoExterna  movimentacaoExterna_temp = null;
	List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
	// The sequence rules are the same as in cadastrarEmprestimoExterno: the registro needs a last
	// movement, and the new one gets last plus one.
	for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {
		movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
		movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
		movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
		//--------------------Inicio - Recuperar
		registro_temp = (Registro) getFactoryDao().getRegistroDao().findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
		movimentacaoExternaDto_temp.setRegistro(registro_temp);
		//--------------------Fim - Recuperar
		//Pegando ultima movimentacao do registro + 1
		Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
		sequencia++; //incrementar
		movimentacaoExternaDto_temp.setSequencia(sequencia);
		movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
		movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando a movimentação.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino()); //Entidades destino  
		movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
		movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
		movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
		//validar
		new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,usuarioSessao).validarInclusao();
		//gravar Movimentação externa
		movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao().create(MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp));
		//Atualizar Status para DEVOLVIDO SEM RECEBIMENTO
			//atualizar registro.
			//Se for Sequencial
			if (registro_temp instanceof Sequencial){
			// Status and last movement are set only for a Sequencial, then saved through the
			// Sequencial DAO.
			registro_temp.setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
			registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
			getFactoryDao().getSequencialDao().update((Sequencial) registro_temp);
			}
		//Se não for Sequencial
		else{
			// A registro that is not a Sequencial ends the loop, after its movement was passed to
			// create.
			throw new NegocioUncheckedException(null);
		}

	}
	return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
}
/**
 * Retorno de Empréstimo.
 * @param termoMovimentacaoDto
 * @return
 * @throws PassaportInvalidoException
 * @throws NegocioException
 * @throws SistemaException
 * @throws InternalException
 * @throws NegocioUncheckedException
 */
private TermoMovimentacaoDto cadastrarRetornoEmprestimo(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{
	// Retorno de Empréstimo: same steps and the same final status, DEVOLVIDO_SEM_RECEBIMENTO, as
	// cadastrarRetornoCessao. Each registro must be a Sequencial.
	Registro registro_temp = null;
	TermoMovimentacao termoMovimentacao = null;
	
	termoMovimentacaoDto.setUsuarioCadastro(usuarioSessao);//Usuario que está realizando o cadastro 
	
	//Dados Origem
	if (usuarioSessao.getEntidadeAdministrativa() != null) {
		// Only the origin unit is filled from the session entity. entidadeAdminOrigem on the term
		// DTO stays as the caller sent it.
		termoMovimentacaoDto.setUnidadeLocalizacaoOrigem( getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio( usuarioSessao.getEntidadeAdministrativa() ) );
	}
	
	//Dados Destino
	if (termoMovimentacaoDto.getEntidadeAdminDestino() != null) {
		termoMovimentacaoDto.setUnidadeLocalizacaoDestino(getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(termoMovimentacaoDto.getEntidadeAdminDestino()));
	
	}
	
	//Validando dados do Termo a incluir
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarInclusao();
	
	//PEGA NUMERO PARA O TERMO E ADICIONA NO DTO
	String numeroTermo = sequenciaTermosServico.obterNumeroTermoMovimentacao(usuarioSessao.getEntidadeAdministrativa());

	termoMovimentacaoDto.setNumTermo(numeroTermo);
	
	//Validando o numero do Termo
	new TermoMovimentacaoBusiness(termoMovimentacaoDto,usuarioSessao).validarNumeroTermoInclusao();
	
	//Criando termo de movimentacao
	termoMovimentacao = TermoMovimentacaoConverter.getTermoMovimentacao(termoMovimentacaoDto);
	getFactoryDao().getTermoMovimentacaoDao().create(termoMovimentacao);
	//Montar MovimentacaoExternaDto
	MovimentacaoExterna  movimentacaoExterna_temp = null;
	List<MovimentacaoExternaDto> movimentacaoExternaDtoListaAdd = termoMovimentacaoDto.getMovimentacoesExternasDto();
	for (MovimentacaoExternaDto movimentacaoExternaDto_temp : movimentacaoExternaDtoListaAdd) {
		movimentacaoExternaDto_temp.setNumeroTermo(numeroTermo);
		movimentacaoExternaDto_temp.setUsuarioCadastro(usuarioSessao);
		movimentacaoExternaDto_temp.setTermoMovimentacao(termoMovimentacao);
		//--------------------Inicio - Recuperar
		registro_temp = (Registro) getFactoryDao().getRegistroDao().findById(movimentacaoExternaDto_temp.getRegistroDto().getId());
		movimentacaoExternaDto_temp.setRegistro(registro_temp);
		//--------------------Fim - Recuperar
		//Pegando ultima movimentacao do registro + 1
		Long sequencia = movimentacaoExternaDto_temp.getRegistro().getUltimaMovimentacao().getSequencia();
		sequencia++; //incrementar
		movimentacaoExternaDto_temp.setSequencia(sequencia);
		movimentacaoExternaDto_temp.setTipoMovimentacao(termoMovimentacaoDto.getTipoMovimentacao());
		movimentacaoExternaDto_temp.setEntidadeAdministrativaOrigem(usuarioSessao.getEntidadeAdministrativa());//Entidade que está realizando a movimentação.
		movimentacaoExternaDto_temp.setEntidadeAdministrativaDestino(termoMovimentacaoDto.getEntidadeAdminDestino()); //Entidades destino  
		movimentacaoExternaDto_temp.setDataMovimentacao(termoMovimentacaoDto.getDtTermo());
		movimentacaoExternaDto_temp.setDataRetorno(termoMovimentacaoDto.getDataRetorno());
		movimentacaoExternaDto_temp.setTipoTermo(TipoTermo.TERMO_MOVIMENTACAO);
		//validar
		new MovimentacaoExternaBusiness(movimentacaoExternaDto_temp,usuarioSessao).validarInclusao();
		//gravar Movimentação externa
		movimentacaoExterna_temp = (MovimentacaoExterna) getFactoryDao().getMovimentacaoExternaDao().create(MovimentacaoExternaConverter.getMovimentacaoExterna(movimentacaoExternaDto_temp));
		//Atualizar Status para DEVOLVIDO SEM RECEBIMENTO
			//atualizar registro.
			//Se for Sequencial
			if (registro_temp instanceof Sequencial){
			// The registro that is saved carries both this status and the movement just created.
			registro_temp.setStatusRegistro(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO);
			registro_temp.setUltimaMovimentacao(movimentacaoExterna_temp);
			getFactoryDao().getSequencialDao().update((Sequencial) registro_temp);
			}
		//Se não for Sequencial
		else{
			// Here too, a non-Sequencial ends the loop after its movement was passed to create.
			throw new NegocioUncheckedException(null);
		}
		
	}
	// Converts the instance built from the DTO. It carries whatever create set on it in place.
	return TermoMovimentacaoConverter.getTermoMovimentacaoDto(termoMovimentacao);
}
}
