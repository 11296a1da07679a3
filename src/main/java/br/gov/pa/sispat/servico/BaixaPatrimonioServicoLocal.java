/*
 * Local EJB business view of BaixaPatrimonioServicoBean, listing the operations local callers may
 * invoke. cadastrar and excluir take the acting UsuarioSispat explicitly. alterar, buscar and
 * buscaBensBaixados instead carry a passaporte in their DTO, which the bean resolves to the
 * session user.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.BaixaPatrimonioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.BensBaixadosDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.data.DataInvalidaException;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface BaixaPatrimonioServicoLocal {

	/**
	 * Returns the created entity itself rather than a DTO.
	 */
	public BaixaPatrimonio cadastrar(BaixaPatrimonioDto baixaPatrimonioDto, UsuarioSispat usuarioSispat)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException;
	
	public BaixaPatrimonioDto alterar(BaixaPatrimonioDto baixaPatrimonioDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException;
	
	public List<BaixaPatrimonioDto> buscar(RegistroBuscasDto baixaPatrimonioBuscasDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * The bean looks idPatrimonio up as a BaixaPatrimonio id.
	 */
	public void excluir(Long idPatrimonio, UsuarioSispat usuarioSispat)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
			NegocioUncheckedException;
	
	public List<BensBaixadosDto> buscaBensBaixados(ApoioBuscasDto apoioBuscasDto)
			throws SistemaException, InternalException, NegocioException, PassaportInvalidoException, DataInvalidaException;

}
