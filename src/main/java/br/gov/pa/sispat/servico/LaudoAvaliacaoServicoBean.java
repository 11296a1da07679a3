/*
 * Handles appraisal reports and the asset appraisals listed in them. Every operation first
 * resolves the session user from the DTO's passport, then validates through LaudoAvaliacaoBusiness
 * or AvaliacaoPatrimonioBusiness, and only then reads or writes through the DAO factory,
 * converting between entities and DTOs. Creation, update and deletion keep the report and its
 * appraisals in step: appraisals are linked to the persisted report, and on deletion they are
 * removed before it. Changes to an existing appraisal and its deletion go through
 * AvaliacaoPatrimonioServicoLocal.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.AvaliacaoPatrimonioBusiness;
import br.gov.pa.sispat.business.LaudoAvaliacaoBusiness;
import br.gov.pa.sispat.converter.AvaliacaoPatrimonioConverter;
import br.gov.pa.sispat.converter.ComissaoAvaliacaoConverter;
import br.gov.pa.sispat.converter.LaudoAvaliacaoConverter;
import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.dto.LaudoAvaliacaoDto;
import br.gov.pa.sispat.dto.buscas.LaudosBuscasDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.pa.sispat.util.list.TipoItemLista;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class LaudoAvaliacaoServicoBean extends AbstractSispatServico implements LaudoAvaliacaoServicoLocal
{
	
	/**
	 * Used for changing and deleting individual appraisals on behalf of a report.
	 */
	@EJB
	AvaliacaoPatrimonioServicoLocal avaliacaoPatrimonioServicoLocal;
	
	/**
	 * Supplies the report number for each new appraisal report of an entity.
	 */
	@EJB	
	SequenciaTermosServicoLocal sequenciaTermosServicoLocal;
	
 	
	public LaudoAvaliacaoDto cadastrar(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		
		this.buscarUsuarioSessao(laudoAvaliacaoDto.getPassaporte());
		
		// The number is set before validation so the validation and the converted entity both see
		// it.
		laudoAvaliacaoDto.setNumeroLaudo(sequenciaTermosServicoLocal.obterNumeroLaudoAvaliacao(usuarioSessao.getEntidadeAdministrativa()));
		
		new LaudoAvaliacaoBusiness(laudoAvaliacaoDto, this.usuarioSessao).validarInclusao();
		
		
		List<AvaliacaoPatrimonio> avaliacoes = new ArrayList<AvaliacaoPatrimonio>();
		AvaliacaoPatrimonio avaliacaoPatrimonio;
		
		// Each appraisal is validated and converted first, so none is persisted if any of them
		// fails validation.
		for (AvaliacaoPatrimonioDto avaliacaoPatrimonioDto : laudoAvaliacaoDto.getAvaliacoesPatrimonioDto()) {
			
			// Links the appraisal to a report built from the DTO so its validation can see the
			// report; the link is replaced with the persisted report further down.
			avaliacaoPatrimonioDto.setLaudoAvaliacao(LaudoAvaliacaoConverter.getLaudoAvaliacao(laudoAvaliacaoDto));
			new AvaliacaoPatrimonioBusiness(avaliacaoPatrimonioDto, usuarioSessao).validarInclusao();
			
			avaliacaoPatrimonio = AvaliacaoPatrimonioConverter.getAvaliacaoPatrimonio(avaliacaoPatrimonioDto);
			avaliacoes.add(avaliacaoPatrimonio);
	
		}
		
		LaudoAvaliacao laudoAvaliacao = LaudoAvaliacaoConverter.getLaudoAvaliacao(laudoAvaliacaoDto);
		// A newly created report starts as not vinculado.
		laudoAvaliacao.setIsVinculado(TipoBoleano.FALSO);
		laudoAvaliacao = getFactoryDao().getLaudoAvaliacaoDao().create(laudoAvaliacao);

		// The appraisals are created only after the report, since each must point to the persisted
		// report.
		for (AvaliacaoPatrimonio avaliacaoPatrimonio2 : avaliacoes) {
			avaliacaoPatrimonio2.setLaudoAvaliacao(laudoAvaliacao);
			getFactoryDao().getAvaliacaoPatrimonioDao().create(avaliacaoPatrimonio2);
		}

		// Puts the created appraisals on the returned report so the DTO includes them.
		laudoAvaliacao.setAvaliacoes(avaliacoes);
		
		return LaudoAvaliacaoConverter.getLaudoAvaliacaoDto(laudoAvaliacao);
	}
	
	/**
	 * Applies the edited report: existing appraisals are changed, new ones created, removed ones
	 * deleted, and the report's appraisal list is replaced with the kept and new ones.
	 */
	public LaudoAvaliacaoDto alterar(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException{

		this.buscarUsuarioSessao(laudoAvaliacaoDto.getPassaporte());

		LaudoAvaliacao laudoavaliacao = getFactoryDao().getLaudoAvaliacaoDao().findById(laudoAvaliacaoDto.getId());
	
		// Validation receives both the stored report and the edited DTO so it can compare them.
		new LaudoAvaliacaoBusiness(laudoavaliacao, laudoAvaliacaoDto, this.usuarioSessao).validarAlteracao();

		List<AvaliacaoPatrimonio> avaliacoes = new ArrayList<AvaliacaoPatrimonio>();
		AvaliacaoPatrimonio avaliacaoPatrimonio;
		
		
		for (AvaliacaoPatrimonioDto avaliacaoPatrimonioDto : laudoAvaliacaoDto.getAvaliacoesPatrimonioDto()) {
			// Each appraisal carries the report's passport, since existing ones are handed to
			// another service.
			avaliacaoPatrimonioDto.setPassaporte(laudoAvaliacaoDto.getPassaporte());
			// ALTERAR UM PATRIMONIO JA EXISTENTE
			if (avaliacaoPatrimonioDto.getId() != null) {
				
				// An appraisal with an id already exists and is changed through the appraisal
				// service.
				avaliacaoPatrimonio = avaliacaoPatrimonioServicoLocal.alterarForLaudo(avaliacaoPatrimonioDto,this.usuarioSessao);
				avaliacoes.add(avaliacaoPatrimonio);
				
			}
			// ADICIONAR UM NOVO PATRIMONIO
			else{
				// A new appraisal is linked to the stored report before validation and creation.
				avaliacaoPatrimonioDto.setLaudoAvaliacao(laudoavaliacao);
				new AvaliacaoPatrimonioBusiness(avaliacaoPatrimonioDto, usuarioSessao).validarInclusao();
			
				avaliacaoPatrimonio = AvaliacaoPatrimonioConverter.getAvaliacaoPatrimonio(avaliacaoPatrimonioDto);

				avaliacaoPatrimonio.setLaudoAvaliacao(laudoavaliacao);
				getFactoryDao().getAvaliacaoPatrimonioDao().create(avaliacaoPatrimonio);
				avaliacoes.add(avaliacaoPatrimonio);
			}
			
			
		
		}
		
		// REMOVER PATRIMONIOS SELECIONADOS NA TELA
		if (!laudoAvaliacaoDto.getAvaliacoesPatrimonioDtoRemovidas().isEmpty()) {
			// Appraisals removed on screen are deleted one by one through the appraisal service.
			for (AvaliacaoPatrimonioDto avaliacaoPatrimonioDto : laudoAvaliacaoDto
					.getAvaliacoesPatrimonioDtoRemovidas()) {
				
				avaliacaoPatrimonioServicoLocal.excluir(avaliacaoPatrimonioDto, this.usuarioSessao);
			}
		}
		
		// Copies the DTO's edited fields onto the loaded report.
		LaudoAvaliacaoConverter.getLaudoAvaliacaoPersistido(laudoavaliacao, laudoAvaliacaoDto);

		for (AvaliacaoPatrimonio avaliacaoPatrimonio2 : avaliacoes) {
			avaliacaoPatrimonio2.setLaudoAvaliacao(laudoavaliacao);
			
		}	
		
		
		// Replacing the list leaves only kept and new appraisals on the report before it is saved.
		laudoavaliacao.setAvaliacoes(avaliacoes);
		
		getFactoryDao().getLaudoAvaliacaoDao().update(laudoavaliacao);
		return LaudoAvaliacaoConverter.getLaudoAvaliacaoDto(laudoavaliacao);
	}

	public List<LaudoAvaliacaoDto> buscar(LaudosBuscasDto laudosBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		this.buscarUsuarioSessao(laudosBuscasDto.getPassaporte());
		new LaudoAvaliacaoBusiness(laudosBuscasDto, this.usuarioSessao).validarBuscas();
		// Searches are always restricted to the session user's entity, whatever entity the search
		// DTO carried.
		laudosBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		List<LaudoAvaliacao> laudoavaliacaoLista = getFactoryDao().getLaudoAvaliacaoDao().findByParameters(laudosBuscasDto);
		return LaudoAvaliacaoConverter.getLaudoAvaliacaoDtoLista(laudoavaliacaoLista);

	}
	
	/**
	 * Deletes a report with all its appraisals after validating the report and then each
	 * appraisal.
	 */
	public void excluir(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		this.buscarUsuarioSessao(laudoAvaliacaoDto.getPassaporte());
		LaudoAvaliacao laudoavaliacao = getFactoryDao().getLaudoAvaliacaoDao().findById(laudoAvaliacaoDto.getId());
		new LaudoAvaliacaoBusiness(laudoavaliacao, laudoAvaliacaoDto, this.usuarioSessao).validarExclusao();

		//Exclusao em cascata AvaliacaoPatrimonios
		for (AvaliacaoPatrimonio avaliacaoPatrimonio : laudoavaliacao.getAvaliacoes()) {
			// An appraisal that fails validation stops the loop, so the report itself is not
			// deleted.
			new AvaliacaoPatrimonioBusiness(avaliacaoPatrimonio,this.usuarioSessao).validarExclusao();
			avaliacaoPatrimonioServicoLocal.excluir(avaliacaoPatrimonio,this.usuarioSessao);
		}

		
		// The report is deleted last, after its appraisals.
		getFactoryDao().getLaudoAvaliacaoDao().delete(laudoavaliacao);

	}
	
	public LaudoAvaliacaoDto selecionarRelatorio(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		LaudoAvaliacao laudoAvaliacao;
		LaudoAvaliacaoDto laudoDto;
		this.buscarUsuarioSessao(laudoAvaliacaoDto.getPassaporte());
		// Loaded with findByIdEager, since the commission is read below for the printed report.
		laudoAvaliacao = getFactoryDao().getLaudoAvaliacaoDao().findByIdEager(laudoAvaliacaoDto.getId());
		
		laudoDto = LaudoAvaliacaoConverter.getLaudoAvaliacaoDto(laudoAvaliacao);
		// The ordinance number comes from the report's commission and is copied onto the DTO for
		// printing.
		laudoDto.setNumeroPortaria(laudoAvaliacao.getComissaoAvaliacao().getNumeroPortaria());
		laudoDto.setComissaoAvaliacaoDto(ComissaoAvaliacaoConverter.getComissaoAvaliacaoDto(laudoAvaliacao.getComissaoAvaliacao()));

		
		return laudoDto;
	}
	
	
	/**
	 * Fills the incoming DTO with the commission and the stored appraisals for editing and returns
	 * that same instance.
	 */
	public LaudoAvaliacaoDto selecionarAlterar(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		this.buscarUsuarioSessao(laudoAvaliacaoDto.getPassaporte());
		LaudoAvaliacao laudoAvaliacao = getFactoryDao().getLaudoAvaliacaoDao().findById(laudoAvaliacaoDto.getId());
		
		laudoAvaliacaoDto.setComissaoAvaliacaoDto(ComissaoAvaliacaoConverter.getComissaoAvaliacaoDtoForAlteracao(laudoAvaliacao.getComissaoAvaliacao()));  
		laudoAvaliacaoDto.setAvaliacoesPatrimonioDto(AvaliacaoPatrimonioConverter.getAvaliacaoPatrimonioDtoLista(laudoAvaliacao.getAvaliacoes()));
		
		return laudoAvaliacaoDto;
	}
	
	/**
	 * Validates one appraisal, marks it as NEW and appends it to the caller's list in place,
	 * returning that same list; nothing is persisted here.
	 */
	public List<AvaliacaoPatrimonioDto> addAvaliacaoPatrimonioLista(List<AvaliacaoPatrimonioDto> listaAvaliacoes, AvaliacaoPatrimonioDto avaliacaoPatrimonioDto) throws NegocioException, SistemaException, InternalException{
		this.buscarUsuarioSessao(avaliacaoPatrimonioDto.getPassaporte());
		 
		new LaudoAvaliacaoBusiness(avaliacaoPatrimonioDto, usuarioSessao).validarAdicaoPatrimonio();
		
		avaliacaoPatrimonioDto.setTipoItemLista(TipoItemLista.NEW);
		listaAvaliacoes.add(avaliacaoPatrimonioDto);
		return listaAvaliacoes;
	}
	
}
