/*
 * Validates asset write-offs (baixas) before inclusion, change and removal, and checks the
 * parameters of write-off searches and reports. Most public methods first ask the base class to
 * authorize an action code for the session user's passport. Private checks then record messages in
 * one shared AnexoManipulador, and every public method ends with levantarErrosNegocio; the
 * inclusion, change and removal paths throw NegocioUncheckedException first when errors exist. The
 * constructor used decides which input is set: the DTO serves inclusion and change, the entity
 * serves removal, RegistroBuscasDto serves searches and ApoioBuscasDto serves reports. Inclusion
 * marks the DTO's asset BAIXADO, and removal may delete a bank-of-goods entry and updates the
 * reactivated asset.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BaixaPatrimonioError;
import br.gov.pa.sispat.business.error.CompraError;
import br.gov.pa.sispat.dto.BaixaPatrimonioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.data.Data;
import br.gov.prodepa.data.DataInvalidaException;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class BaixaPatrimonioBusiness extends AbstractBusinnes {

	/**
	 * Write-off entity, set only by the constructors that take a BaixaPatrimonio and read only by
	 * the removal checks, so validarExclusao needs one of those constructors.
	 */
	private BaixaPatrimonio baixapatrimonio;
	/**
	 * Form data for the write-off, read by inclusion and change validation; inclusion also changes
	 * the status of the asset it carries.
	 */
	private BaixaPatrimonioDto baixaPatrimonioDto;
	/**
	 * Search filters, read only by validarParametrosDeBusca.
	 */
	private RegistroBuscasDto registroBuscasDto;
	/**
	 * Report filters, read by validadarParametrosDeBuscaDeRelatorio, which may overwrite their
	 * administrative entity.
	 */
	private ApoioBuscasDto apoioBuscasDto;
	/**
	 * A new handler per instance; every constructor also assigns it to the base-class field of the
	 * same name, so both classes add to and query the same handler.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * Used for inclusion and change validation; the entity and search fields stay null.
	 */
	public BaixaPatrimonioBusiness(BaixaPatrimonioDto baixapatrimonioDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.baixaPatrimonioDto = baixapatrimonioDto;
	}

	public BaixaPatrimonioBusiness(BaixaPatrimonio baixapatrimonio, BaixaPatrimonioDto baixapatrimonioDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.baixapatrimonio = baixapatrimonio;
		this.baixaPatrimonioDto = baixapatrimonioDto;
	}

	public BaixaPatrimonioBusiness(BaixaPatrimonio baixapatrimonio, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.baixapatrimonio = baixapatrimonio;
	}
	
	/**
	 * Used for search validation only; the write-off fields stay null.
	 */
	public BaixaPatrimonioBusiness(RegistroBuscasDto registroBuscasDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.registroBuscasDto = registroBuscasDto;
	}

	/**
	 * Used for report validation only.
	 */
	public BaixaPatrimonioBusiness(ApoioBuscasDto apoioBuscasDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.apoioBuscasDto = apoioBuscasDto;
	}


	/**
	 * When autorizarAcao returns false only the final error checks run. The asset check and the
	 * required-field check both run so every missing item is reported at once, while the inclusion
	 * rules wait for a clean result because they dereference the asset, date and motive.
	 */
	public void validarInclusao() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
		if(autorizarAcao(this.usuarioSessao.getPassaporte(), "0021004100001")){
			validarPatrimonioEsetarEntidadeAdministrativa();
			verificarCamposObrigatorios();
			if(!this.manipulador.haErros())
				verificarRegrasParaInclusao();
			if(!this.manipulador.haErros())
				desativarPatrimonio();
			formatarEntradas();
		}
		if(this.manipulador.haErros())
			throw new NegocioUncheckedException(this.manipulador.getRetorno());
		this.manipulador.levantarErrosNegocio();
	}

	/**
	 * A change first needs the asset's latest evaluation with a laudo, and the required fields are
	 * checked only when that passes.
	 */
	public void validarAlteracao() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
		if(autorizarAcao(this.usuarioSessao.getPassaporte(), "0021004100002")){
			verificarSituacaoParaModificacao();
			if(!this.manipulador.haErros())
				verificarCamposObrigatorios();
		}
		if(this.manipulador.haErros())
			throw new NegocioUncheckedException(this.manipulador.getRetorno());
		// Formatting runs after the error throw, so only accepted input is formatted.
		formatarEntradas();
		this.manipulador.levantarErrosNegocio();
	}

	public void validarExclusao() throws NegocioException, SistemaException, InternalException,
	NegocioUncheckedException, PassaportInvalidoException  {
		// Order matters: the asset must be found BAIXADO, then any bank-of-goods entry is settled,
		// and only then is the asset reactivated and updated, so an error at one step stops the
		// later writes.
		if(autorizarAcao(this.usuarioSessao.getPassaporte(), "0021004100003")){
			verificarRegrasParaExclusao();
			if(!this.manipulador.haErros()) {
				verificarBancoBens();
			}
			if(!this.manipulador.haErros()) {
				ativarPatrimonio();
			}
		}
		if(this.manipulador.haErros())
			throw new NegocioUncheckedException(this.manipulador.getRetorno());
		this.manipulador.levantarErrosNegocio();
	}

	/** Valida os parâmetros informados na busca de baixa de bem permanente. **/
	public void validarParametrosDeBusca() throws NegocioException, PassaportInvalidoException, SistemaException {


		// A search needs at least one of registration number, material description, material code
		// or termoBaixaDto; a string of only spaces is not empty and so counts as given here.
		if(StringUtils.isEmpty(this.registroBuscasDto.getNumeroRegistro()) 
				&& StringUtils.isEmpty(this.registroBuscasDto.getDescricaoMaterial()) 
				&& StringUtils.isEmpty(this.registroBuscasDto.getCodigoMaterial() )  
				&& this.registroBuscasDto.getTermoBaixaDto() == null
				) 
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.SEM_PARAMETRO_DE_PESQUISA);
		
		else {
			// Matches any character that is not an ASCII letter, digit, whitespace or dot; for
			// example "12.345" passes and "12-345" is rejected because of the hyphen.
			Pattern pat = Pattern.compile("[^A-Za-z0-9 \\s \\.]");

			// Only the first non-blank field among registration number, material code and
			// description, in that order, is checked for characters; a search by termoBaixaDto
			// alone, or with only blank strings, skips this check.
			if(StringUtils.isNotEmpty(this.registroBuscasDto.getNumeroRegistro()) && StringUtils.isNotBlank(this.registroBuscasDto.getNumeroRegistro())) {
				if(pat.matcher(this.registroBuscasDto.getNumeroRegistro()).find()) {
					// Invalid characters are reported with the same missing-parameter error.
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.SEM_PARAMETRO_DE_PESQUISA);
				}
			}else if(StringUtils.isNotEmpty(this.registroBuscasDto.getCodigoMaterial()) && StringUtils.isNotBlank(this.registroBuscasDto.getCodigoMaterial())) {
				if(pat.matcher(this.registroBuscasDto.getCodigoMaterial()).find()) {
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.SEM_PARAMETRO_DE_PESQUISA);
				}
			}else if(StringUtils.isNotEmpty(this.registroBuscasDto.getDescricaoMaterial()) && StringUtils.isNotBlank(this.registroBuscasDto.getDescricaoMaterial())) {
				if(pat.matcher(this.registroBuscasDto.getDescricaoMaterial()).find()) {
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.SEM_PARAMETRO_DE_PESQUISA);
				}
			}
		}
		this.manipulador.levantarErrosNegocio();
	}
	
	public void validadarParametrosDeBuscaDeRelatorio() throws NegocioException, PassaportInvalidoException, SistemaException, DataInvalidaException {
		// The result of autorizarAcao is not used here, so the date and entity checks run either
		// way and their errors accumulate.
		this.autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002900001");
		if(this.apoioBuscasDto.getDataInicio() == null) {
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.DATA_INICIO_NULA);
		}
		if(this.apoioBuscasDto.getDataFim() == null) {
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.DATA_FIM_NULA);
		}
		if(this.apoioBuscasDto.getDataInicio() != null && this.apoioBuscasDto.getDataFim() != null) {
			if(this.apoioBuscasDto.getDataInicio().after(this.apoioBuscasDto.getDataFim())) {
				this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.DATA_FIM_MENOR_QUE_DATA_INICIO);
			}
			// An interval that Data.diferencaEmDias reports as over 365 days is rejected with the
			// purchase error for periods over a year; 365 days is still accepted.
			if(Data.diferencaEmDias(new Data(this.apoioBuscasDto.getDataInicio()), new Data(this.apoioBuscasDto.getDataFim())) > 365) {
				this.manipulador.ERRO_VALIDACAO(CompraError.PERIODO_EXCEDE_UM_ANO);
			}
		}
		// Usuário de entidade não gestora só consulta a própria entidade
		if(!usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean()){
			this.apoioBuscasDto.setEntidadeAdministrativa(this.usuarioSessao.getEntidadeAdministrativa());
		} else if(this.apoioBuscasDto.getEntidadeAdministrativa() == null){
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.ENTIDADE_ADMIN_NULL);
		}
		this.manipulador.levantarErrosNegocio();
		
	}

	/**
	 * The DTO must carry an asset whose ativo value is Situacao.ATIVO; a null asset or any other
	 * situation adds an error.
	 */
	private void validarPatrimonioEsetarEntidadeAdministrativa() {
		if(this.baixaPatrimonioDto.getPatrimonio() != null) {
			if (this.baixaPatrimonioDto.getPatrimonio().getAtivo().equals(Situacao.ATIVO)) {
				this.baixaPatrimonioDto.setEntidadeAdministrativa(this.baixaPatrimonioDto.getEntidadeAdministrativa());
			} else {
				this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.PATRIMONIO_JA_BAIXADO);
			}
		} else {
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.PATRIMONIO_NAO_ENCONTRADO);
		}
	}

	/**
	 * The four checks are independent, so one pass reports every missing item.
	 */
	private void verificarCamposObrigatorios() {
		if(this.baixaPatrimonioDto.getData() == null) {
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.DATA_NULL);
		}
		// The document is required only when a motive is set and it is neither INSERVIBILIDADE nor
		// TRANFERENCIA; a null motive skips this branch and is reported by MOTIVO_NULL below.
		if(this.baixaPatrimonioDto.getMotivoBaixa() == null ||
				this.baixaPatrimonioDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE) ||
				this.baixaPatrimonioDto.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA)) {
			// Documento não é exigido para inservibilidade e transferência
		} else if(StringUtils.isEmpty(this.baixaPatrimonioDto.getDocumento())) {
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.DOCUMENTO_NULL);
		}
		if(this.baixaPatrimonioDto.getMotivoBaixa() == null) {
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.MOTIVO_NULL);
		}
		if(this.baixaPatrimonioDto.getEntidadeAdministrativa() == null) {
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.ENTIDADE_ADMIN_NULL);
		}
	}

	/**
	 * Passes the DTO and the field name "documento" to SispatStringUtil.formatarEntradas.
	 */
	private void formatarEntradas() {
		SispatStringUtil.formatarEntradas(baixaPatrimonioDto, "documento");

	}

	/**
	 * Looks up the latest evaluation by the id of the DTO's patrimonioDto; the change is refused
	 * when there is none or it has no laudo.
	 */
	private void verificarSituacaoParaModificacao() throws SistemaException, InternalException {
		AvaliacaoPatrimonio ultima_avaliacao =
				getFactoryDao().getAvaliacaoPatrimonioDao().findLastAvaliacaoPatrimonioByPatrimonio(this.baixaPatrimonioDto.getPatrimonioDto().getId());
		if(ultima_avaliacao == null || ultima_avaliacao.getLaudoAvaliacao() == null) {
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.BAIXA_NAO_PODE_SER_ALTERADA);
		}
	}

	/**
	 * Reloads the asset by id through the DAO and requires it to exist with status BAIXADO; the
	 * error message carries its registration number.
	 */
	private void verificarRegrasParaExclusao() throws SistemaException, InternalException {
		Patrimonio ultimoRegistro = getFactoryDao().getPatrimonioDao().findById(this.baixapatrimonio.getPatrimonio().getId());
		if(ultimoRegistro == null) {//	 	Se o patrimônio associado a baixa não existir  
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.PATRIMONIO_NAO_ENCONTRADO);
		}else if(!ultimoRegistro.getStatusRegistro().equals(StatusRegistro.BAIXADO)) {//O bem selecionado não está sob baixa.
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.PATRIMONIO_NAO_BAIXADO.comporMensagemRepalce(
					ultimoRegistro.getNumeroRegistro()));
		}
	}

	/**
	 * Runs only after the earlier checks found no errors, so the asset, date and motive are
	 * non-null here; an asset that already has a baixa skips every other rule.
	 */
	private void verificarRegrasParaInclusao() throws SistemaException, InternalException {
		Patrimonio patrimonio = this.baixaPatrimonioDto.getPatrimonio();
		//Se o patrimônio já possui baixa, o bem já está baixado.
		if(patrimonio.getBaixa() !=null) {
			this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.PATRIMONIO_JA_BAIXADO.comporMensagemRepalce(
					patrimonio.getNumeroRegistro()));
		}
		else {
			//A data não pode ser menor do que a data da última ocorrência do patrimônio que está sendo baixado.
			if(this.baixaPatrimonioDto.getData().before(patrimonio.getUltimaOcorrencia().getData())) {
				this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.DATA_MENOR_QUE_A_OCORRENCIA);
			}
			//Data não pode ser maior que a do dia atual.
			if(this.baixaPatrimonioDto.getData().after(new Date())) {
				this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.DATA_MAIOR_QUE_A_ATUAL);			
			}
			// Example: motive INSERVIBILIDADE, status BANCO_DE_BENS, last movement Recolhimento
			// and a latest evaluation with a laudo but an empty process number yields
			// BEM_NAO_POSSUI_NUMERO_DO_LAUDO_DE_AVALIACAO, the same error as a missing laudo.
			if(this.baixaPatrimonioDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)) {
				//O status do bem deve ser "Recolhido", "Recolhido para manutenção" ou "Banco de Bens".
				if(!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO) || 
						patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO) ||
						patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS) ) )
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.BEM_NAO_ESTA_NA_UNIDADE_DE_PATRIMONIO);
				//A última movimentação do patrimônio deve ser do tipo recolhimento.
				if(!patrimonio.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.Recolhimento))
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.BEM_NAO_POSSUI_MOVIMENTACAO_TIPO_RECOLHIMENTO);
				//O bem deve ter sido avaliado (patrimônio possuir laudo de avaliação) e o laudo de avaliação deve possuir um número de processo associado
				AvaliacaoPatrimonio ultima_avaliacao =
						getFactoryDao().getAvaliacaoPatrimonioDao().findLastAvaliacaoPatrimonioByPatrimonio(patrimonio.getId());
				if(ultima_avaliacao == null) {
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.BEM_NAO_ESTA_SOB_AVALIACAO_DE_PATRIMONIO);
				}else if(ultima_avaliacao.getLaudoAvaliacao() == null) {
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.BEM_NAO_POSSUI_NUMERO_DO_LAUDO_DE_AVALIACAO);
				} else if(StringUtils.isEmpty(ultima_avaliacao.getLaudoAvaliacao().getNumeroProcesso())) {
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.BEM_NAO_POSSUI_NUMERO_DO_LAUDO_DE_AVALIACAO);
				}
			}
			// TRANFERENCIA applies the same status and movement rules but needs no evaluation; any
			// other motive gets only the two date checks.
			if(this.baixaPatrimonioDto.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA)) {
				//O status do bem deve ser "Recolhido", "Recolhido para manutenção" ou "Banco de Bens".
				if(!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO) || 
						patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO) ||
						patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS) ) )
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.BEM_NAO_ESTA_NA_UNIDADE_DE_PATRIMONIO);
				//A última movimentação do patrimônio deve ser do tipo “recolhimento”.
				if(!patrimonio.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.Recolhimento))
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.BEM_NAO_POSSUI_MOVIMENTACAO_TIPO_RECOLHIMENTO);
			}
		}
	}

	/**
	 * For an asset in the bank of goods, an entry with both request and authorization dates is
	 * deleted. An entry with only one of the two dates blocks the removal.
	 */
	private void verificarBancoBens() {
		// Only assets with status BANCO_DE_BENS are checked, and an entry with neither date passes
		// without change.
		if(this.baixapatrimonio.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS)) {
			if(this.baixapatrimonio.getPatrimonio().getEntradaBancoBens().getDataRequisicao() != null) {
				if(this.baixapatrimonio.getPatrimonio().getEntradaBancoBens().getDataAutorizacao() != null) {
					// The entry is deleted during validation, before the asset is reactivated.
					getFactoryDao().getBancoBensDao().delete(this.baixapatrimonio.getPatrimonio().getEntradaBancoBens());
				} else {
					this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.PATRIMONIO_REQUISITADO_NAO_AUTORIZADO.comporMensagemRepalce(
							this.baixapatrimonio.getPatrimonio().getNumeroRegistro()));
				}
			} else if(this.baixapatrimonio.getPatrimonio().getEntradaBancoBens().getDataAutorizacao() != null) {
				this.manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.PATRIMONIO_REQUISITADO_NAO_AUTORIZADO.comporMensagemRepalce(
						this.baixapatrimonio.getPatrimonio().getNumeroRegistro()));
			}
		}
	}

	private void desativarPatrimonio() {
		// Sets only the status, on the asset object carried by the DTO.
		this.baixaPatrimonioDto.getPatrimonio().setStatusRegistro(StatusRegistro.BAIXADO);
	}

	/**
	 * Reactivation clears the link to the write-off. The status returns to RECOLHIDO when the last
	 * move was a Recolhimento and to RECOLHIDO_PARA_MANUTENCAO when it was an internal maintenance,
	 * and is otherwise left unchanged before the update.
	 */
	private void ativarPatrimonio() {
		this.baixapatrimonio.getPatrimonio().setAtivo(Situacao.ATIVO);
		this.baixapatrimonio.getPatrimonio().setBaixa(null);
		if(this.baixapatrimonio.getPatrimonio().getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.Recolhimento)) {
			this.baixapatrimonio.getPatrimonio().setStatusRegistro(StatusRegistro.RECOLHIDO);
		}
		else if(this.baixapatrimonio.getPatrimonio().getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.ManutencaoReparoInterno)) {
			this.baixapatrimonio.getPatrimonio().setStatusRegistro(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
		}
		// Writes the reactivated asset through the patrimônio DAO right away, as the last step of
		// removal validation.
		getFactoryDao().getPatrimonioDao().update(this.baixapatrimonio.getPatrimonio());
	}
}
