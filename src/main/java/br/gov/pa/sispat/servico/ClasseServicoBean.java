/*
 * A stateless EJB over Classe entities that serves searches (full, by group, paginated with a
 * matching count, and vehicle or non-vehicle by group), updates depreciation rates, and links
 * classes to accounting accounts through ContaContabilClasse rows per exercicio. Methods that
 * write resolve the session user from a passport first. They then load the stored Classe, validate
 * it with ClasseBusiness against the incoming DTO, merge the DTO into it through ClasseConverter,
 * and update it. The batch rate methods touch only list entries whose check flag is TRUE.
 * Unlinking and searching take no passport.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.ClasseBusiness;
import br.gov.pa.sispat.business.ContaContabilBusiness;
import br.gov.pa.sispat.converter.ClasseConverter;
import br.gov.pa.sispat.converter.ContaContabilClasseConverter;
import br.gov.pa.sispat.converter.ContaContabilConverter;
import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.GrupoDto;
import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.ContaContabil;
import br.gov.pa.sispat.entity.ContaContabilClasse;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class ClasseServicoBean extends AbstractSispatServico implements ClasseServicoLocal {

	@Override
	public List<ClasseDto> buscar(GrupoClasseBuscasDto grupoClasseDto) throws SistemaException, InternalException, NegocioException {
		// Returns every match for the filter. buscarPaginado uses the paginated query, and
		// countBuscarPaginado counts the same filter.
		return ClasseConverter.getClasseDtoLista(getFactoryDao().getClasseDao().findByParameters(grupoClasseDto));
	}

	@Override
	public List<ClasseDto> buscarClassePorGrupo(GrupoDto grupoDto) throws SistemaException, 
	InternalException, NegocioException {
		return ClasseConverter.getClasseDtoLista(getFactoryDao().getClasseDao().findClassesByGrupo(grupoDto.getId()));
	}

	/**
	 * Runs the same query as the GrupoDto overload but returns the entities without converting
	 * them to DTOs.
	 */
	@Override
	public List<Classe> buscarClassePorGrupo(Integer idGrupo) throws SistemaException,
	InternalException, NegocioException {
		return getFactoryDao().getClasseDao().findClassesByGrupo(idGrupo);
	}


	@Override
	public void atualizarTaxaDepreciacao(ClasseDto classeDto)
			throws SistemaException, InternalException, NegocioException, PassaportInvalidoException {

		// Sets usuarioSessao, which ClasseBusiness then receives.
		this.buscarUsuarioSessao(classeDto.getPassaporte());

		Classe classe = this.getFactoryDao().getClasseDao().findById(classeDto.getId());

		// The validator gets both the stored class and the DTO. The converter then copies the DTO
		// onto the stored entity, which is the instance that gets updated.
		new ClasseBusiness(classe, classeDto, this.usuarioSessao).validarAlteracao();

		Classe classePersistidoAlterado = ClasseConverter.getClassePersistido(classe, classeDto);

		this.getFactoryDao().getClasseDao().update(classePersistidoAlterado);
	}

	@Override
	public void atualizarTaxaDepreciacao(ClasseDto classeDto, List<ClasseDto> classesDto)
			throws SistemaException, InternalException, NegocioException, PassaportInvalidoException {


		// The passport comes from classeDto, not from the list entries.
		this.buscarUsuarioSessao(classeDto.getPassaporte());

		// Only entries whose check equals Boolean.TRUE are updated. A null check throws
		// NullPointerException when equals is called on it.
		for (ClasseDto classeDtoUpdate : classesDto) {

			if(classeDtoUpdate.getCheck().equals(Boolean.TRUE)) {

				Classe classe = this.getFactoryDao().getClasseDao().findById(classeDtoUpdate.getId());
				// The single rate from classeDto is written into each checked entry, changing the
				// caller's objects, so each class is validated against the new rate. For example,
				// a rate of 10.0 is applied to every checked class.
				classeDtoUpdate.setTaxaDepreciacao(classeDto.getTaxaDepreciacao());

				new ClasseBusiness(classe, classeDtoUpdate, this.usuarioSessao).validarAlteracao();
				getFactoryDao().getClasseDao().update(ClasseConverter.getClassePersistido(classe, classeDtoUpdate));

			}
		}

	}

	@Override
	public void atualizarTaxaDepreciacao(Double taxaDepreciacao, List<ClasseDto> classesDto) 
			throws SistemaException, InternalException, NegocioException, PassaportInvalidoException {

		// The passport is taken from the first entry. An empty list throws
		// IndexOutOfBoundsException before anything is updated.
		this.buscarUsuarioSessao(classesDto.get(0).getPassaporte());

		for (ClasseDto classeDto : classesDto) {

			if(classeDto.getCheck().equals(Boolean.TRUE)) {

				Classe classe = this.getFactoryDao().getClasseDao().findById(classeDto.getId());
				classeDto.setTaxaDepreciacao(taxaDepreciacao);

				new ClasseBusiness(classe, classeDto, this.usuarioSessao).validarAlteracao();
				getFactoryDao().getClasseDao().update(ClasseConverter.getClassePersistido(classe, classeDto));

			}
		}

	}

	@Override
	public List<ClasseDto> vincularContaContabil(List<ClasseDto> classesDto, ContaContabilDto contaContabilDto) 
			throws SistemaException, InternalException, NegocioException, PassaportInvalidoException {

		this.buscarUsuarioSessao(contaContabilDto.getPassaporte());

		// The account DTO's fields are checked before the lookup. The loaded account is then
		// validated against the DTO.
		new ClasseBusiness(contaContabilDto, this.usuarioSessao).validarCamposContaContabil();

		ContaContabil contaContabil = getFactoryDao().getContaContabilDao().findById(contaContabilDto.getCodigo());

		new ClasseBusiness(contaContabil,contaContabilDto, usuarioSessao).validarContaContabil();

		// From here on, contaContabilDto is the converter's combined result. Its codigo drives the
		// link lookups, and it builds each new link.
		contaContabilDto = ContaContabilConverter.getContaContabilDtoCustom2(contaContabilDto, contaContabil);

		for (ClasseDto classeDto : classesDto) { // INSERE OS NOVOS REGISTROS
			ContaContabilClasse contaContabilClasse = ContaContabilClasseConverter.getContaContabilClasse(classeDto, contaContabilDto);

			// An old link is deleted only when the class already has an account, a link for that
			// account exists in the same exercicio, and the codes compare as different.
			if (classeDto.getContaContabil() != null) {
				ContaContabilClasse vinculoAntigo = getFactoryDao().getContaContabilClasseDao().findContaContabilClasse(contaContabilClasse.getExercicio(), classeDto.getContaContabil().getCodigo(), classeDto.getId());

				if (vinculoAntigo != null && (classeDto.getContaContabil().getCodigo() != contaContabilDto.getCodigo())) {
					getFactoryDao().getContaContabilClasseDao().delete(vinculoAntigo);
				}
			}

			// A link is created only if none exists for this exercicio, account and class, so
			// calling again with the same input adds no duplicate rows.
			ContaContabilClasse vinculoNovo = getFactoryDao().getContaContabilClasseDao().findContaContabilClasse(contaContabilClasse.getExercicio(), contaContabilDto.getCodigo(), classeDto.getId());

			if (vinculoNovo == null) {
				getFactoryDao().getContaContabilClasseDao().create(contaContabilClasse);
			}

		}

		// The links are written first, then every entry in the same list is pointed at the loaded
		// account entity and returned.
		for (ClasseDto classeDto : classesDto) {
			classeDto.setContaContabil(contaContabil);
		}

		return classesDto;
	}

	/**
	 * A single-class variant that validates with ContaContabilBusiness. An existing link with the
	 * same exercicio, account and class is deleted and recreated rather than skipped.
	 */
	public void vincularContaContabil(ClasseDto classeDto, ContaContabilDto contaContabilDto)
			throws SistemaException, InternalException, NegocioException, PassaportInvalidoException {

		this.buscarUsuarioSessao(classeDto.getPassaporte());

		new ClasseBusiness(contaContabilDto, this.usuarioSessao).validarCamposContaContabil();

		ContaContabil contaContabil = getFactoryDao().getContaContabilDao().findById(contaContabilDto.getCodigo());

		new ContaContabilBusiness(contaContabil,contaContabilDto,usuarioSessao).validarContaContabil();

		contaContabilDto = ContaContabilConverter.getContaContabilDtoCustom2(contaContabilDto, contaContabil);

		ContaContabilClasse contaContabilClasse = ContaContabilClasseConverter.getContaContabilClasse(classeDto, contaContabilDto);

		ContaContabilClasse tmp = this.getFactoryDao().getContaContabilClasseDao()
				.findContaContabilClasse(contaContabilClasse.getExercicio(), contaContabilClasse.getContaContabil().getCodigo(), contaContabilClasse.getClasse().getId());

		if (tmp!=null) {
			this.getFactoryDao().getContaContabilClasseDao().delete(tmp);
		}

		this.getFactoryDao().getContaContabilClasseDao().create(contaContabilClasse);

	}

	@Override
	public void desvincularContaContabil(ContaContabilClasseDto contaContabilClasseDto) 
			throws SistemaException, InternalException, NegocioException {
		// The link is loaded by the DTO's id, and that entity is passed to delete.
		getFactoryDao().getContaContabilClasseDao().delete(getFactoryDao().getContaContabilClasseDao().findById(contaContabilClasseDto.getId()));
	}

	@Override
	public void desvincularTodasClasses(List<ContaContabilClasseDto> contaContabilClasseDtoList)
			throws SistemaException, InternalException, NegocioException {

		// Each link is looked up and deleted separately, in list order.
		for (ContaContabilClasseDto contaContabilClasseDto : contaContabilClasseDtoList) {
			getFactoryDao().getContaContabilClasseDao().delete(getFactoryDao().getContaContabilClasseDao()
					.findById(contaContabilClasseDto.getId()));
		}

	}

	public List<ClasseDto> buscarTodasNaoVeiculosPorGrupo(Integer idGrupo) throws SistemaException, 
	InternalException, NegocioException {
		return ClasseConverter.getClasseDtoLista(getFactoryDao().getClasseDao().findAllNonVeiculos(idGrupo));
	}

	public List<ClasseDto> buscarTodasVeiculosPorGrupo(Integer idGrupo) throws SistemaException, 
	InternalException, NegocioException {
		return ClasseConverter.getClasseDtoLista(getFactoryDao().getClasseDao().findAllVeiculos(idGrupo));
	}

	@Override
	public List<ClasseDto> buscarPaginado(GrupoClasseBuscasDto grupoClasseDto) throws SistemaException, InternalException, NegocioException {
		return ClasseConverter.getClasseDtoLista(getFactoryDao().getClasseDao().findByParametersPaginated(grupoClasseDto));
	}

	@Override
	public int countBuscarPaginado(GrupoClasseBuscasDto grupoClasseDto) throws SistemaException, InternalException, NegocioException {
		// Narrows the DAO's count to int with intValue.
		return getFactoryDao().getClasseDao().countFindByParametersPaginated(grupoClasseDto).intValue();
	}	 

}
