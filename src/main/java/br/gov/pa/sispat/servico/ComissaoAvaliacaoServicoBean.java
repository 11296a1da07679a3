/*
 * Registers, edits, lists and deletes evaluation commissions (ComissaoAvaliacao) as a stateless
 * EJB. Each write call first runs buscarUsuarioSessao with the DTO's passport, because the
 * inherited usuarioSessao is then handed to ComissaoAvaliacaoBusiness. It then loads any
 * referenced user and runs the matching validation, and only after that converts and persists
 * through the DAO factory. Searches turn entities into DTOs, and the general search also flags
 * each commission as editable or not.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.ComissaoAvaliacaoBusiness;
import br.gov.pa.sispat.converter.ComissaoAvaliacaoConverter;
import br.gov.pa.sispat.dto.ComissaoAvaliacaoDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.ComissaoAvaliacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.StatusComissao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class ComissaoAvaliacaoServicoBean extends AbstractSispatServico implements ComissaoAvaliacaoServicoLocal {

	@Override
	public void cadastrar(ComissaoAvaliacaoDto comissaoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// The session user must be resolved here, because the validator built below receives
		// usuarioSessao.
		this.buscarUsuarioSessao(comissaoAvaliacaoDto.getPassaporte());
	    UsuarioSispat avaliadorPatrimonio = null;
		// The evaluator is optional. When it is given, the managed UsuarioSispat is loaded by id
		// and set on the DTO, so validation and conversion see the real user and not just the
		// DTO's id.
		if (comissaoAvaliacaoDto.getAvaliadorPatrimonioDto() != null) {
			avaliadorPatrimonio = this.getFactoryDao().getUsuarioSispatDao().findById(comissaoAvaliacaoDto.getAvaliadorPatrimonioDto().getId());
			comissaoAvaliacaoDto.setAvaliadorPatrimonio(avaliadorPatrimonio);
		}
		
		//VALIDANDO INCLUSAO
		new ComissaoAvaliacaoBusiness(comissaoAvaliacaoDto, usuarioSessao).validarInclusao();
		// Conversion and create run only when validarInclusao returns normally. A NegocioException
		// from it leaves nothing persisted.
		ComissaoAvaliacao comissaoAvaliacao = ComissaoAvaliacaoConverter.getComissaoAvaliacao(comissaoAvaliacaoDto);
		this.getFactoryDao().getComissaoAvaliacaoDao().create(comissaoAvaliacao);
	}

	@Override
	public void alterar(ComissaoAvaliacaoDto comissaoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		this.buscarUsuarioSessao(comissaoAvaliacaoDto.getPassaporte());
		// The stored commission is loaded so the validator can compare the current state with the
		// incoming DTO, using the entity manager em.
		ComissaoAvaliacao comissaoavaliacao = this.getFactoryDao().getComissaoAvaliacaoDao()
				.findById(comissaoAvaliacaoDto.getId());
		UsuarioSispat avaliadorPatrimonio = null;
		if (comissaoAvaliacaoDto.getAvaliadorPatrimonioDto() != null) {
			avaliadorPatrimonio = this.getFactoryDao().getUsuarioSispatDao().findById(comissaoAvaliacaoDto.getAvaliadorPatrimonioDto().getId());
			comissaoAvaliacaoDto.setAvaliadorPatrimonio(avaliadorPatrimonio);
		}
		// Validando alteração
		new ComissaoAvaliacaoBusiness(comissaoavaliacao, comissaoAvaliacaoDto, em, usuarioSessao).validarAlteracao();
		// Convertendo e Alterando
		ComissaoAvaliacaoConverter.getComissaoAvaliacaoPersistido(comissaoavaliacao, comissaoAvaliacaoDto);
		// The converter call above copies the DTO fields onto this same managed instance, which is
		// the one updated here.
		this.getFactoryDao().getComissaoAvaliacaoDao().update(comissaoavaliacao);
	}

	/**
	 * Unlike the other operations, this one does not resolve the session user from a passport. It
	 * only validates the filters.
	 */
	@Override
	public List<ComissaoAvaliacaoDto> buscar(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {
		// validando os filtros da busca
		new ComissaoAvaliacaoBusiness(apoioBuscasDto).validarBuscas();
		
		List<ComissaoAvaliacaoDto> comissoesDto = ComissaoAvaliacaoConverter.getComissaoAvaliacaoDtoLista(this.getFactoryDao().getComissaoAvaliacaoDao().findByParameters(apoioBuscasDto));
		
		// Each listed commission costs one extra query. For example, with three results there are
		// three hasVinculosWithComissao calls, and any commission already linked to an appraisal
		// report is marked FALSO.
		for (ComissaoAvaliacaoDto comissao : comissoesDto) {
			if (this.getFactoryDao().getLaudoAvaliacaoDao().hasVinculosWithComissao(comissao.getId())) {
				comissao.setEditable(TipoBoleano.FALSO);
			} else {
				comissao.setEditable(TipoBoleano.VERDADEIRO);
			}
		}
		
		return comissoesDto; 
	}
	
	@Override
	public List<ComissaoAvaliacaoDto> buscarComissaoParaRelatorio(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		this.buscarUsuarioSessao(apoioBuscasDto.getPassaporte());
		// These two setters overwrite whatever status and administrative entity the caller put in
		// the filters. The report therefore only lists VALIDO commissions of the user's own
		// entity.
		apoioBuscasDto.setStatusComissao(StatusComissao.VALIDO);
		apoioBuscasDto.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());
		
		List<ComissaoAvaliacao> comissaoavaliacaoLista = this.getFactoryDao().getComissaoAvaliacaoDao().findByParameters(apoioBuscasDto);
		
		return ComissaoAvaliacaoConverter.getComissaoAvaliacaoDtoLista(comissaoavaliacaoLista);
	}
	
	/**
	 * This method is not on the local interface and does no passport check. It returns entities
	 * rather than DTOs.
	 */
	public List<ComissaoAvaliacao> buscarPorUsuario(UsuarioSispatDto usuarioSispatDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		List<ComissaoAvaliacao> comissaoavaliacaoLista = this.getFactoryDao().getComissaoAvaliacaoDao().findByUsuario(usuarioSispatDto);
		return comissaoavaliacaoLista;
	}
	
	

	@Override
	public void excluir(ComissaoAvaliacaoDto comissaoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		this.buscarUsuarioSessao(comissaoAvaliacaoDto.getPassaporte());
	    ComissaoAvaliacao comissaoavaliacao = this.getFactoryDao().getComissaoAvaliacaoDao().findById(comissaoAvaliacaoDto.getId());
	    
		// validarExclusao must pass before delete. A business exception keeps the commission in
		// place.
		new ComissaoAvaliacaoBusiness(comissaoavaliacao, comissaoAvaliacaoDto, em, usuarioSessao).validarExclusao();
		this.getFactoryDao().getComissaoAvaliacaoDao().delete(comissaoavaliacao);

	}

}
