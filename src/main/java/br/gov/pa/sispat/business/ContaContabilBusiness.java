/*
 * Validates a ContaContabil reference and its DTO using a DAO it creates itself.
 * validarContaContabil checks that the account exists and that its code contains a fixed digit
 * sequence, and aligns the fiscal year in the DTO. validarCamposContaContabil only checks that the
 * DTO holds a non-blank code. Errors gather on one AnexoManipulador, also installed in the base
 * class, and are reported together by levantarErrosNegocio at the end of each public method.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.ContaContabilError;
import br.gov.pa.sispat.converter.ContaContabilConverter;
import br.gov.pa.sispat.dao.ContaContabilDao;
import br.gov.pa.sispat.dao.IContaContabilDao;
import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.entity.ContaContabil;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Calendar;

public class ContaContabilBusiness extends AbstractBusinnes{

	private AnexoManipulador manipulador = new AnexoManipulador();
	
	private ContaContabil contaContabil;
	private ContaContabilDto contaContabilDto;
	private ClasseDto classeDto;
	
	private IContaContabilDao contaContabilDao;
	
	/***
	 * Metodo padrão para obtenção da instancia do contaContabilDao
	 */
	public IContaContabilDao getContaContabilDao(){
		// Created on first use with the "sispat" name and reused for later calls on this instance.
		if(contaContabilDao == null)
			contaContabilDao = new ContaContabilDao("sispat");
		return contaContabilDao;
	}
	
	public ContaContabilBusiness(ContaContabil contaContabil, ContaContabilDto contaContabilDto,UsuarioSispat usuarioSessao){
		this.contaContabil = contaContabil;
		this.contaContabilDto = contaContabilDto;
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
	}
	
	public ContaContabilBusiness(ContaContabilDto contaContabilDto,UsuarioSispat usuarioSessao){
		this.contaContabilDto = contaContabilDto;
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
	}
	
	/**
	 * verificarAnoExercicio writes into contaContabilDto whenever the entity is set, so this call
	 * expects the constructor that receives both the entity and its DTO.
	 */
	public void validarContaContabil() throws NegocioException,PassaportInvalidoException, SistemaException{
		verificarContaContabil();
		verificarNumeroConta();
		verificarAnoExercicio();
		manipulador.levantarErrosNegocio();
	}
	
	public void validarCamposContaContabil() throws NegocioException,PassaportInvalidoException, SistemaException{
		verificarCamposObrigatorios();
		manipulador.levantarErrosNegocio();
	}
	
	private void verificarCamposObrigatorios() {
		// Null, empty and whitespace-only codes all record CAMPO_CONTA_CONTABIL_NULO; a code such
		// as " 1421 " passes because only the trimmed emptiness is checked.
		if(contaContabilDto == null ||
		   contaContabilDto.getCodigo() == null ||
		   contaContabilDto.getCodigo().trim().equals("")){
			
			manipulador.ERRO_VALIDACAO(ContaContabilError.CAMPO_CONTA_CONTABIL_NULO);
		}
	}
	
	private void verificarContaContabil() {
		// The null tests short-circuit before the DAO query, so the lookup never receives an
		// entity without a code.
		if(contaContabil == null ||
		   contaContabil.getCodigo() == null ||
		   !getContaContabilDao().existeContaContabil(ContaContabilConverter.getContaContabilDtoCustom(this.contaContabil))){  
			manipulador.ERRO_VALIDACAO(ContaContabilError.CONTA_NAO_EXISTE);
		}
	}
	
	private void verificarAnoExercicio() {
		int anoAtual = Calendar.getInstance().get(Calendar.YEAR);
		
		if(contaContabil != null){
			// The DTO receives the current year whenever the stored year is set and different;
			// otherwise it receives the stored value, which may be null.
			if(contaContabil.getAnoExercicio()!= null && contaContabil.getAnoExercicio().intValue() != anoAtual){
				contaContabilDto.setAnoExercicio(anoAtual);
			}else{
				contaContabilDto.setAnoExercicio(contaContabil.getAnoExercicio());
			}
		}
	}
	
	private void verificarNumeroConta() {
		if(contaContabil!=null && contaContabil.getCodigo()!=null){
			// A code fails unless the digits 1421 appear somewhere in it.
			if(contaContabil.getCodigo().indexOf("1421") == -1)
				manipulador.ERRO_VALIDACAO(ContaContabilError.CONTA_INVALIDA);
		}	
	}
	
}
