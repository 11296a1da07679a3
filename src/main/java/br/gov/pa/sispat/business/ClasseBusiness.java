/*
 * Validates changes to a Classe and to a ContaContabil for the session user, and fills in the
 * useful-life value of the class DTO. Each public validar method first calls autorizarAcao with
 * the session passport. It then runs private checks that record errors on one AnexoManipulador,
 * which every constructor also installs in the base class, and ends with levantarErrosNegocio so
 * all recorded errors are reported together. The constructor used decides which fields are set:
 * the Classe pair serves validarAlteracao, the entity-plus-DTO ContaContabil constructor serves
 * validarContaContabil, and the DTO-only one serves validarCamposContaContabil.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.ContaContabilError;
import br.gov.pa.sispat.converter.ClasseConverter;
import br.gov.pa.sispat.converter.ContaContabilConverter;
import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.ContaContabil;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Calendar;

public class ClasseBusiness extends AbstractBusinnes{

	private Classe classe;
	private ClasseDto classeDto;
	
	private ContaContabil contaContabil;
	private ContaContabilDto contaContabilDto;
	
	private AnexoManipulador manipulador = new AnexoManipulador();
	
	public ClasseBusiness(Classe classe, ClasseDto classeDto,UsuarioSispat usuarioSessao){
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.classe = classe;
		this.classeDto = classeDto;
	}
	
	public ClasseBusiness(ContaContabilDto contaContabilDto,UsuarioSispat usuarioSessao){
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.contaContabilDto = contaContabilDto;
	}
	
	public ClasseBusiness(ContaContabil contaContabil,ContaContabilDto contaContabilDto,UsuarioSispat usuarioSessao){
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.contaContabilDto = contaContabilDto;
		this.contaContabil = contaContabil;
	}

	public void validarAlteracao() throws NegocioException,PassaportInvalidoException, SistemaException {
		autorizarAcao(usuarioSessao.getPassaporte(),"0021006400001");
		
		// Each later step is gated on the errors so far: the annotated check runs only if
		// authorization recorded none, and the life calculation only if neither earlier step did.
		if(!manipulador.haErros())
			AnexoManipulador.levantarErrosNegocioAnotado(ClasseConverter.getClassePersistido(this.classe, this.classeDto), "0021006400001");
		
		if(!manipulador.haErros())
			calcularVidaUtil();
		this.manipulador.levantarErrosNegocio();
	}
	
	public void validarContaContabil() throws NegocioException,PassaportInvalidoException, SistemaException{
		autorizarAcao(usuarioSessao.getPassaporte(),"0021006400001");
		verificarContaContabil();
		verificarNumeroConta();
		verificarAnoExercicio();
		manipulador.levantarErrosNegocio();
	}
	
	public void validarCamposContaContabil() throws NegocioException,PassaportInvalidoException, SistemaException{
		autorizarAcao(usuarioSessao.getPassaporte(),"0021006400001");
		verificarCamposObrigatorios();
		manipulador.levantarErrosNegocio();
	}
	
	/**
	 * Calcular vida útil
	 */
	private void calcularVidaUtil(){
		// Derives tempoVidaUtil from the yearly depreciation rate as round(100 / rate), made
		// positive. A rate of 10 gives 10, a rate of 3 gives 33.33, rounded to 33, and -20 gives
		// -5, stored as 5. A zero rate stores 0 instead of dividing, and a null rate clears the
		// value to null.
		if(this.classeDto.getTaxaDepreciacao()!=null){
			if(this.classeDto.getTaxaDepreciacao().doubleValue()!=0){
				Long tempo = Math.round(100/this.classeDto.getTaxaDepreciacao().doubleValue());
				this.classeDto.setTempoVidaUtil(Math.abs(tempo.intValue()));
			}else{
				this.classeDto.setTempoVidaUtil(0);
			}		
		}else{
			this.classeDto.setTempoVidaUtil(null);
		}
	}
	
	private void verificarCamposObrigatorios() {
		if(contaContabilDto == null ||
		   contaContabilDto.getCodigo() == null ||
		   contaContabilDto.getCodigo().trim().equals("")){
			
			manipulador.ERRO_VALIDACAO(ContaContabilError.CAMPO_CONTA_CONTABIL_NULO);
		}
	}
	
	private void verificarContaContabil() {
		// The null tests come first, so the DAO lookup is only reached with an entity that has a
		// code; any of the three failures records the same CONTA_NAO_EXISTE error.
		if(contaContabil == null ||
		   contaContabil.getCodigo() == null ||
		   !getFactoryDao().getContaContabilDao().existeContaContabil(ContaContabilConverter.getContaContabilDtoCustom(this.contaContabil))){  
			manipulador.ERRO_VALIDACAO(ContaContabilError.CONTA_NAO_EXISTE);
		}
	}
	
	private void verificarAnoExercicio() {
		int anoAtual = Calendar.getInstance().get(Calendar.YEAR);
		
		if(contaContabil != null){
			// A stored year that differs from the current year is replaced by the current year in
			// the DTO; a matching or null stored year is copied as it is. Nothing changes when
			// there is no entity.
			if(contaContabil.getAnoExercicio()!= null && contaContabil.getAnoExercicio().intValue() != anoAtual){
				contaContabilDto.setAnoExercicio(anoAtual);
			}else{
				contaContabilDto.setAnoExercicio(contaContabil.getAnoExercicio());
			}
		}
	}
	
	private void verificarNumeroConta() {
		if(contaContabil!=null && contaContabil.getCodigo()!=null){
			// The code only needs to contain the digits 1421 somewhere, not start with them; a
			// null code or entity skips this check.
			if(contaContabil.getCodigo().indexOf("1421") == -1)
				manipulador.ERRO_VALIDACAO(ContaContabilError.CONTA_INVALIDA);
		}	
	}
	
}
