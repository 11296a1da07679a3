/*
 * Searches the application's users in the access control service, matching the typed text as a
 * name pattern and, when it is all digits, also as a registration number. Results are limited to
 * one orgao and published as a JSF data model. buscarUsuarios takes the orgao from the logged-in
 * user. buscarUsuariosGestor takes it from the search form and checks its input first. Both join
 * or start a conversation, and both return null only when an exception was handled.
 */
package br.gov.pa.sispat.seam.seguranca;

import br.gov.pa.controleacesso.dto.BuscaUsuarioDto;
import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.seam.SeamTreatment;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.query.SispatStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Name("controleAcessoAction")
@Scope(ScopeType.CONVERSATION)
public class ControleAcessoSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	UsuarioDto usuarioDto;

	/**
	 * Published as a data model. The row the user picks is injected into usuarioDtoSelecionado.
	 */
	@DataModel
	List<UsuarioDto> listaUsuariosDto;
	
	@DataModelSelection("listaUsuariosDto")
	UsuarioDto usuarioDtoSelecionado;

	@DataModel
	List<FornecedorDto> listaFornecedoresDto;
	
	@DataModelSelection("listaFornecedoresDto")
	UsuarioDto FornecedorDtoSelecionado;

	/**
	 * Outjected to PAGE scope so the search form values survive postbacks of the same view.
	 */
	@In(create = true, required = false)
	@Out(required = false, scope = ScopeType.PAGE)
	ApoioBuscasDto apoioBuscasDto;

	private SeamTreatment seamTreatment = new SeamTreatment();

	private static Logger log = LogManager
			.getLogger(ControleAcessoSeam.class);

	/**
	 * Busca usuários da aplicação nome ou matrícula
	 * 
	 * @param apoioBuscasDto
	 * @return lista de usuárioDto
	 */
	
	@Begin(join = true)
	public List<UsuarioDto> buscarUsuarios(ApoioBuscasDto apoioBuscasDto) {
		// Any failure here is logged, passed to tratar, and yields null instead of a list.
		try {
			BuscaUsuarioDto buscausuario = new BuscaUsuarioDto();
			buscausuario.setIdAplicacao(ConfiguracoesCDU.getInstance()
					.getIndentificadorAplicacaoCA());
			// The text is wrapped for a pattern match, so "123" becomes "%123%". A null name
			// becomes "%null%".
			buscausuario.setNome("%" + apoioBuscasDto.getNome() + "%");
			// isNumeric accepts only digits, so "123" also sets matricula 123L, while "-5" or
			// "1.5" do not. A digit string beyond the Long range throws and ends in the catch.
			if (StringUtils.isNotEmpty(apoioBuscasDto.getNome()) && StringUtils.isNumeric(apoioBuscasDto.getNome()))
				buscausuario.setMatricula(new Long(apoioBuscasDto.getNome()));

			// The orgao comes from the entity of the user held in sessionInformations, so this
			// search needs a completed login.
			buscausuario.setOrgao(sessionInformations.getUsuarioSispatDto()
					.getEntidadeAdministrativa().getOrgao());

			listaUsuariosDto = getControleAcessoFacadeRemote()
					.buscarUsuarioDtoPorAplicacao(buscausuario);

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
			return null;
		}
		return listaUsuariosDto;
	}
	
	/**
	 * Busca usuários da aplicação por nome ou matrícula, no órgão informado
	 * @param apoioBuscasDto
	 * @return lista de usuários
	 */
	@Begin(join = true)
	public List<UsuarioDto> buscarUsuariosGestor(ApoioBuscasDto apoioBuscasDto) {
		try {
			// Empty text makes no service call; it yields an empty list plus a warning.
			if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getNome())) {
				BuscaUsuarioDto buscausuario = new BuscaUsuarioDto();
				buscausuario.setIdAplicacao(ConfiguracoesCDU.getInstance()
						.getIndentificadorAplicacaoCA());
				buscausuario.setNome("%" + apoioBuscasDto.getNome() + "%");
				if (StringUtils.isNumeric(apoioBuscasDto.getNome()))
					buscausuario.setMatricula(new Long(apoioBuscasDto.getNome()));

				// Without an entity chosen on the form there is no orgao to filter by, so an empty
				// list and a warning are returned instead.
				if (apoioBuscasDto.getEntidadeAdministrativa() != null) {
					buscausuario.setOrgao(apoioBuscasDto.getEntidadeAdministrativa().getOrgao());
					listaUsuariosDto = getControleAcessoFacadeRemote().buscarUsuarioDtoPorAplicacao(
							buscausuario);
				} else {
					listaUsuariosDto = new ArrayList<UsuarioDto>();
					seamTreatment.addWarningMessage("Informe o òrgão do usuário.");
				}
			
			} else {
				listaUsuariosDto = new ArrayList<UsuarioDto>();
				seamTreatment.addWarningMessage("Informe o nome ou matrícula do usuário.");
			}

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
			return null;
		}
		return listaUsuariosDto;
	}

}
