/*
 * Creates, edits, searches and deletes occurrences recorded against a registro, and keeps the
 * registro's last-occurrence link in step with them. Most methods first resolve the session user
 * from the passport into the inherited usuarioSessao field and build an OcorrenciaBusiness to
 * validate. They then copy DTO data onto the entity and persist through the DAO factory.
 * Registering an occurrence makes it the registro's last one, recording attendance clears that
 * link, removing attendance restores it, and deletion clears it before the row is removed.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.OcorrenciaBusiness;
import br.gov.pa.sispat.converter.OcorrenciaConverter;
import br.gov.pa.sispat.dto.OcorrenciaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

import org.hibernate.Hibernate;

/**
 * The Class OcorrenciaServicoBean.
 */
@Stateless
public class OcorrenciaServicoBean extends AbstractSispatServico implements OcorrenciaServicoLocal
{
	
	/* (non-Javadoc)
	 * @see br.gov.pa.sispat.servico.OcorrenciaServicoLocal#cadastrar(br.gov.pa.sispat.dto.OcorrenciaDto)
	 */
	public OcorrenciaDto cadastrar( OcorrenciaDto ocorrenciaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
	
		//busca o agente
		this.buscarUsuarioSessao(ocorrenciaDto.getPassaporte());

		//busca o registro selecionado na tela
		Registro registro_selecionado = getFactoryDao().getRegistroDao().findById( ocorrenciaDto.getRegistroDto().getId() );
		// The loaded registro is placed on the DTO before validation, so OcorrenciaBusiness sees
		// the persisted registro and not only the id sent from the screen.
		ocorrenciaDto.setRegistro(registro_selecionado);

		//validação
		OcorrenciaBusiness business = new OcorrenciaBusiness( ocorrenciaDto, this.usuarioSessao );
		// Validation runs before anything is converted or written.
		business.validarInclusao();

		Ocorrencia ocorrencia = OcorrenciaConverter.getOcorrencia( ocorrenciaDto );

		//instancia da ocorrencia, preenchendo os campos não inseridos na tela
		ocorrencia.setUsuarioCadastro( this.usuarioSessao );
		// The location unit is copied from the registro, not taken from the DTO.
		ocorrencia.setUnidadeLocalizacao( registro_selecionado.getUnidadeLocalizacao() );
// The sequence continues the registro's occurrence count: with 2 existing it becomes 3, and a null
// or empty collection gives 1.
if  ( registro_selecionado.getOcorrencias() == null )
			ocorrencia.setSequencia( new Long( 1 ) );
		else
			ocorrencia.setSequencia( new Long( registro_selecionado.getOcorrencias().size() + 1 ) );

        //persistencia da ocorrencia
		Ocorrencia ultimaOcorrencia = getFactoryDao().getOcorrenciaDao().create( ocorrencia );

		//atualiza a referência do registro para a última ocorrencia
		registro_selecionado.setUltimaOcorrencia( ultimaOcorrencia );
		// Updated after the create so the registro's last-occurrence link points at the newly
		// persisted occurrence.
		getFactoryDao().getRegistroDao().update( registro_selecionado );

		// The DTO is built from the entity handed to create, not from the returned reference.
		return OcorrenciaConverter.getOcorrenciaDto( ocorrencia );
}
	
	
	/**
	 * Alterar.
	 *
	 * @param ocorrenciaDto the ocorrencia dto
	 * @return the ocorrencia dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	public OcorrenciaDto alterar( OcorrenciaDto ocorrenciaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		this.buscarUsuarioSessao( ocorrenciaDto.getPassaporte() );
		// Loaded eagerly here, and the result goes through the view converter.
		Ocorrencia ocorrencia = getFactoryDao().getOcorrenciaDao().findByIdEager( ocorrenciaDto.getId() );
		
		OcorrenciaBusiness business = new OcorrenciaBusiness( ocorrencia, ocorrenciaDto, this.usuarioSessao );
		business.validarAlteracao();
		
		// The DTO's values reach the entity only after validation, which receives both of them.
		OcorrenciaConverter.getOcorrenciaPersistido( ocorrencia, ocorrenciaDto );
		
		// update's return value replaces the local reference, so the view DTO reflects what the
		// DAO returned.
		ocorrencia = getFactoryDao().getOcorrenciaDao().update( ocorrencia );
		
		ocorrenciaDto = OcorrenciaConverter.getOcorrenciaDtoToView( ocorrencia  );
		
		return ocorrenciaDto; 

	}	


	/* (non-Javadoc)
	 * @see br.gov.pa.sispat.servico.OcorrenciaServicoLocal#alterarAtendimento(br.gov.pa.sispat.dto.OcorrenciaDto)
	 */
	public OcorrenciaDto alterarAtendimento( OcorrenciaDto ocorrenciaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		this.buscarUsuarioSessao( ocorrenciaDto.getPassaporte() );
		Ocorrencia ocorrencia = getFactoryDao().getOcorrenciaDao().findById( ocorrenciaDto.getId() );
		OcorrenciaBusiness business = new OcorrenciaBusiness( ocorrencia, ocorrenciaDto, this.usuarioSessao );
		business.validarAtendimento();

		// As in alterar, the DTO's values are copied only after validarAtendimento has run.
		OcorrenciaConverter.getOcorrenciaPersistido( ocorrencia, ocorrenciaDto );
		
		getFactoryDao().getOcorrenciaDao().update( ocorrencia );

		//1. retirar a referência do registro para a última ocorrencia
		ocorrencia.getRegistro().setUltimaOcorrencia( null );
		// Saved after the occurrence update; removerAtendimento later sets this link back to the
		// same occurrence.
		getFactoryDao().getRegistroDao().update( ocorrencia.getRegistro() );

		return OcorrenciaConverter.getOcorrenciaDto( ocorrencia );
	}

	/* (non-Javadoc)
	 * @see br.gov.pa.sispat.servico.OcorrenciaServicoLocal#removerAtendimento(br.gov.pa.sispat.dto.OcorrenciaDto)
	 */
	public OcorrenciaDto removerAtendimento( OcorrenciaDto ocorrenciaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		this.buscarUsuarioSessao( ocorrenciaDto.getPassaporte() );
		Ocorrencia ocorrencia = getFactoryDao().getOcorrenciaDao().findById( ocorrenciaDto.getId() );

		OcorrenciaBusiness business = new OcorrenciaBusiness( ocorrencia, ocorrenciaDto, this.usuarioSessao );
		business.validarRemocaoAtendimento();

		OcorrenciaConverter.getOcorrenciaPersistido( ocorrencia, ocorrenciaDto );
		
		// Cleared after the copy, so the saved occurrence has no attendance date whatever the DTO
		// carried.
		ocorrencia.setDataAtendimento( null );

		getFactoryDao().getOcorrenciaDao().update( ocorrencia );

		//1. atualizar a referência do registro para a última ocorrencia
		ocorrencia.getRegistro().setUltimaOcorrencia( ocorrencia );
		// Points the registro back at this occurrence, undoing what alterarAtendimento cleared.
		getFactoryDao().getRegistroDao().update( ocorrencia.getRegistro() );

		return OcorrenciaConverter.getOcorrenciaDto( ocorrencia );
	}

	/**
	 * Buscar por id.
	 *
	 * @param idOcorrencia the id ocorrencia
	 * @return the ocorrencia dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	public OcorrenciaDto buscarPorId( Integer idOcorrencia ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		// No passport lookup or validation runs for this read.
		Ocorrencia ocorrencia = getFactoryDao().getOcorrenciaDao().findByIdEager( idOcorrencia );
		// Hibernate.initialize loads the material reached through registro and bem, so the view
		// converter can read it.
		Hibernate.initialize( ocorrencia.getRegistro().getBem().getMaterial() );

		return OcorrenciaConverter.getOcorrenciaDtoToView( ocorrencia );
		
	}
	
	
	/* (non-Javadoc)
	 * @see br.gov.pa.sispat.servico.OcorrenciaServicoLocal#buscarParaAgente(br.gov.pa.sispat.dto.buscas.ApoioBuscasDto)
	 */
	public List<OcorrenciaDto> buscarParaAgente( ApoioBuscasDto apoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		// Same order as the write methods: session user, then validation, then the query.
		this.buscarUsuarioSessao( apoioBuscasDto.getPassaporte() );
		OcorrenciaBusiness business = new OcorrenciaBusiness( apoioBuscasDto, this.usuarioSessao );
		business.validarPesquisaAgente();

		// The agent search is limited to the location units linked to the session user's id,
		// passed with the flag false.
		List<UnidadeLocalizacao> unidadesLocalizacaoAgente = getFactoryDao().getUnidadeLocalizacaoDao().findByUsuario(this.usuarioSessao.getId());
		
		List<Ocorrencia> ocorrenciaLista = getFactoryDao().getOcorrenciaDao().findByParameters( apoioBuscasDto, unidadesLocalizacaoAgente, false );

		return OcorrenciaConverter.getOcorrenciaDtoListaEager( ocorrenciaLista );
	}
	
	public List<OcorrenciaDto> buscarParaOperacional( ApoioBuscasDto apoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		this.buscarUsuarioSessao( apoioBuscasDto.getPassaporte() );
		OcorrenciaBusiness business = new OcorrenciaBusiness( apoioBuscasDto, this.usuarioSessao );
		business.validarPesquisaOperacional();

		// The operational search instead filters by the user's administrative entity, written into
		// the DTO, and passes no unit list with the flag true.
		apoioBuscasDto.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());
		List<Ocorrencia> ocorrenciaLista = getFactoryDao().getOcorrenciaDao().findByParameters( apoioBuscasDto, null, true );

		return OcorrenciaConverter.getOcorrenciaDtoListaEager( ocorrenciaLista );
	}


	/* (non-Javadoc)
	 * @see br.gov.pa.sispat.servico.OcorrenciaServicoLocal#excluir(br.gov.pa.sispat.dto.OcorrenciaDto)
	 */
	public void excluir( OcorrenciaDto ocorrenciaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		this.buscarUsuarioSessao( ocorrenciaDto.getPassaporte() );
		Ocorrencia ocorrencia = getFactoryDao().getOcorrenciaDao().findById( ocorrenciaDto.getId() );
 		OcorrenciaBusiness business = new OcorrenciaBusiness( ocorrencia, ocorrenciaDto, this.usuarioSessao );
 		business.validarExclusao();

 		// The registro is detached first: its last-occurrence link is cleared and the occurrence
 		// leaves its collection. The registro is then saved, and only after that is the occurrence
 		// row deleted.
 		Registro registro_da_ocorrencia = ocorrencia.getRegistro();
 		registro_da_ocorrencia.setUltimaOcorrencia(null);
 		 		
 		registro_da_ocorrencia.getOcorrencias().remove(ocorrencia);
 		getFactoryDao().getRegistroDao().update( registro_da_ocorrencia );
 
 		getFactoryDao().getOcorrenciaDao().delete( ocorrencia );
	}
	
}
