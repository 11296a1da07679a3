/*
 * Manages BancoBens entries and keeps each linked Patrimonio's status and entradaBancoBens in step
 * with them. Most operations resolve the session user from the DTO's passaporte, load the stored
 * BancoBens, run one BancoBensBusiness check and then write through the DAO; the two select
 * methods stop after the check and write nothing. cadastrar marks the Patrimonio BANCO_DE_BENS and
 * links the entry to it. excluir and the timer-driven removerBensExpirados set the Patrimonio back
 * to RECOLHIDO and unlink it before deleting the entry. That cleanup runs on an EJB interval timer
 * that agendarLimpezaBancoBens creates and that is identified by TIMER_NAME_BANCO_BENS.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.BancoBensBusiness;
import br.gov.pa.sispat.converter.BancoBensConverter;
import br.gov.pa.sispat.dto.BancoBensDto;
import br.gov.pa.sispat.dto.buscas.BancoBensBuscasDto;
import br.gov.pa.sispat.entity.BancoBens;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;

@Stateless
public class BancoBensServicoBean extends AbstractSispatServico implements BancoBensServicoLocal {

	@Resource(mappedName = "EJBTimerService", name = "bancoTime")
	private TimerService timerService;

	/**
	 * Stored as each timer's info, so cancelarLimpezaBancoBens can pick out the cleanup timers by
	 * equality.
	 */
	private static String TIMER_NAME_BANCO_BENS = "BANCO_BENS";

	@Override
	public BancoBensDto cadastrar(BancoBensDto bancoBensDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensDto.getPassaporte());

		// The insertion and update users are both set to the session user before validation and
		// conversion.
		bancoBensDto.setUsuarioInsercao(usuarioSessao);
		bancoBensDto.setUsuarioAtualizacao(usuarioSessao);

		new BancoBensBusiness(bancoBensDto, usuarioSessao).validarInclusao();

		BancoBens bancoBens = BancoBensConverter.getBancoBens(bancoBensDto);

		// The entry is created before the Patrimonio is touched, and the instance returned by
		// create is kept so the link set below points to the stored entry.
		bancoBens = getFactoryDao().getBancoBensDao().create(bancoBens);

		// The Patrimonio is reloaded by id rather than taken from the entry, then moved to
		// BANCO_DE_BENS with entradaBancoBens pointing back at the new entry.
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findById(bancoBens.getPatrimonio().getId());
		patrimonio.setStatusRegistro(StatusRegistro.BANCO_DE_BENS);
		patrimonio.setEntradaBancoBens(bancoBens);
		getFactoryDao().getPatrimonioDao().update(patrimonio);

		return BancoBensConverter.getBancoBensDto(bancoBens);
	}

	@Override
	public BancoBensDto alterar(BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensDto.getPassaporte());

		BancoBens bancobens = getFactoryDao().getBancoBensDao().findById(bancoBensDto.getId());

		new BancoBensBusiness(bancobens, bancoBensDto, usuarioSessao).validarAlteracao();

		// The converter's return value is ignored, so the edits must be applied to bancobens
		// itself before update writes it.
		BancoBensConverter.getBancoBensPersistido(bancobens, bancoBensDto);

		getFactoryDao().getBancoBensDao().update(bancobens);

		return BancoBensConverter.getBancoBensDto(bancobens);
	}

	public BancoBensDto requisitar(BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensDto.getPassaporte());

		BancoBens bancobens = getFactoryDao().getBancoBensDao().findById(bancoBensDto.getId());

		// Nothing else here changes bancobens between loading and update, so any change stored is
		// made by validarRequisicao.
		new BancoBensBusiness(bancobens, bancoBensDto, usuarioSessao).validarRequisicao();

		getFactoryDao().getBancoBensDao().update(bancobens);

		return BancoBensConverter.getBancoBensDto(bancobens);
	}

	@Override
	public BancoBensDto removerRequisicao(BancoBensDto bancoBensDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensDto.getPassaporte());

		BancoBens bancobens = getFactoryDao().getBancoBensDao().findById(bancoBensDto.getId());

		// As in requisitar, the business check is the only step that can alter bancobens before it
		// is written.
		new BancoBensBusiness(bancobens, bancoBensDto, usuarioSessao).validarRemocaoRequisicao();

		getFactoryDao().getBancoBensDao().update(bancobens);

		return BancoBensConverter.getBancoBensDto(bancobens);
	}

    @Override
	public BancoBensDto autorizar(BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
	
		buscarUsuarioSessao(bancoBensDto.getPassaporte());
	
		BancoBens bancobens = getFactoryDao().getBancoBensDao().findById(bancoBensDto.getId());
	
		// Same pattern: validarAutorizacao is the only step between loading and update.
		new BancoBensBusiness(bancobens, bancoBensDto, usuarioSessao).validarAutorizacao();
	
		getFactoryDao().getBancoBensDao().update(bancobens);
	
		return BancoBensConverter.getBancoBensDto(bancobens);
    }

	@Override
	public BancoBensDto negar(BancoBensDto bancoBensDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensDto.getPassaporte());

		BancoBens bancobens = getFactoryDao().getBancoBensDao().findById(bancoBensDto.getId());

		// Same pattern: validarNegacaoRequisicao is the only step between loading and update.
		new BancoBensBusiness(bancobens, bancoBensDto, usuarioSessao).validarNegacaoRequisicao();

		getFactoryDao().getBancoBensDao().update(bancobens);

		return BancoBensConverter.getBancoBensDto(bancobens);
	}

	@Override
	public BancoBensDto selecionar(BancoBensDto bancoBensDto)
			throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensDto.getPassaporte());

		BancoBens bancobens = getFactoryDao().getBancoBensDao().findById(bancoBensDto.getId());

		// Read-only: the entry is checked for editing and returned as a DTO, with no DAO write.
		new BancoBensBusiness(bancobens, bancoBensDto, usuarioSessao).validarSelecaoAtualizacao();

		return BancoBensConverter.getBancoBensDto(bancobens); 
	}

	@Override
	public BancoBensDto selecionarParaAlterarRequisicao(BancoBensDto bancoBensDto)
			throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensDto.getPassaporte());

		BancoBens bancobens = getFactoryDao().getBancoBensDao().findById(bancoBensDto.getId());

		new BancoBensBusiness(bancobens, bancoBensDto, usuarioSessao).validarSelecaoAtualizacaoRequisicao();

		return BancoBensConverter.getBancoBensDto(bancobens);
	}

	@Override
	public List<BancoBensDto> buscar(BancoBensBuscasDto bancoBensBuscasDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensBuscasDto.getPassaporte());

		// Validation runs here before the session user's entidade administrativa is put into the
		// search DTO, whereas buscarParaRequisicao sets it first.
		new BancoBensBusiness(bancoBensBuscasDto, usuarioSessao).validarBuscar();

		bancoBensBuscasDto.setEntidadeAdministrativaUsuario(usuarioSessao.getEntidadeAdministrativa());

		// The DAO call differs from buscarParaRequisicao's only in this false flag.
		List<BancoBens> bancobensLista = getFactoryDao().getBancoBensDao().findByParameters(bancoBensBuscasDto, false);

		return BancoBensConverter.getBancoBensDtoLista(bancobensLista, usuarioSessao);
	}

	@Override
	public List<BancoBensDto> buscarParaRequisicao(BancoBensBuscasDto bancoBensBuscasDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensBuscasDto.getPassaporte());

		bancoBensBuscasDto.setEntidadeAdministrativaUsuario(usuarioSessao.getEntidadeAdministrativa());

		new BancoBensBusiness(bancoBensBuscasDto, usuarioSessao).validarBuscar();

		List<BancoBens> bancobensLista = getFactoryDao().getBancoBensDao().findByParameters(bancoBensBuscasDto, true);

		return BancoBensConverter.getBancoBensDtoLista(bancobensLista, usuarioSessao);
	}

	@Override
	public Patrimonio localizarPatrimonio(BancoBensBuscasDto bancoBensDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		buscarUsuarioSessao(bancoBensDto.getPassaporte());

		// The registration number is looked up only within the session user's entidade
		// administrativa, and validarPatrimonio checks the result before it is returned.
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findByRP(bancoBensDto.getNumeroRegistro(),
				usuarioSessao.getEntidadeAdministrativa(), false);

		new BancoBensBusiness(patrimonio).validarPatrimonio();

		return patrimonio;
	}

	@Override
	public void excluir(BancoBensDto bancoBensDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		
		buscarUsuarioSessao(bancoBensDto.getPassaporte());
		
		BancoBens bancoBens = getFactoryDao().getBancoBensDao().findById(bancoBensDto.getId());

		new BancoBensBusiness(bancoBens, bancoBensDto, usuarioSessao).validarExclusao();
		
		// After validation the Patrimonio goes back to RECOLHIDO and loses its entradaBancoBens
		// link, and the update clearing that reference is issued before the entry is deleted.
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findById(bancoBens.getPatrimonio().getId());
		patrimonio.setStatusRegistro(StatusRegistro.RECOLHIDO);
		patrimonio.setEntradaBancoBens(null);
		getFactoryDao().getPatrimonioDao().update(patrimonio);

		getFactoryDao().getBancoBensDao().delete(bancoBens);
		
	}
	
	public void agendarLimpezaBancoBens(Calendar cal, long interval) {
		
		// Creates an interval timer that first expires at cal's time and then repeats every
		// interval milliseconds, for example 86400000 for once a day; calling it again adds
		// another timer rather than replacing the first.
		timerService.createTimer(cal.getTime(), interval, TIMER_NAME_BANCO_BENS);
	}

	public void cancelarLimpezaBancoBens() {
		
		// getTimers returns this bean's timers, and every one whose info equals the name is
		// cancelled, so repeated schedules are all removed.
		for (Object obj : timerService.getTimers()) {
			Timer timer = (Timer) obj;
			if (timer.getInfo().equals(TIMER_NAME_BANCO_BENS)) {
				timer.cancel();
			}
		}
	}

	@Timeout
	public void removerBensExpirados(Timer timer) throws SistemaException, InternalException, NegocioException, PassaportInvalidoException {

		System.out.println("#### TimeOut BancoBensServicoBean : Executando limpeza no banco de bens");

		// Each expired entry is validated, its Patrimonio is reset to RECOLHIDO and unlinked, and
		// then the entry is deleted; unlike excluir, the Patrimonio is taken from the entry rather
		// than reloaded by id.
		List<BancoBens> lista = getFactoryDao().getBancoBensDao().findExpirados();

		for (BancoBens bancoBens : lista) {
			// An exception from validarLimpesa ends the loop, so the remaining entries are skipped
			// in this run.
			new BancoBensBusiness(bancoBens).validarLimpesa();

			bancoBens.getPatrimonio().setStatusRegistro(StatusRegistro.RECOLHIDO);
			bancoBens.getPatrimonio().setEntradaBancoBens(null);

			getFactoryDao().getPatrimonioDao().update(bancoBens.getPatrimonio());
			getFactoryDao().getBancoBensDao().delete(bancoBens);
		}
	}

}
