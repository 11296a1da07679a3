/*
 * Backs the evaluation-commission list page and form within one Seam conversation. buscar fills
 * comissaoAvaliacaoLista through the registry facade, scoped to the user's administrative entity.
 * A row chosen through the DataModelSelection is loaded into comissaoAvaliacaoDto, and for editing
 * a snapshot is also taken. adicionarAvaliador and removerAvaliador edit avaliadoresLista, which
 * cadastrar and alterar attach to the DTO with the session passport before persisting. Throwables
 * caught by the methods go to seamTreatment.tratar, and the String actions then return null so the
 * current view stays.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.AvaliadorLaudoDto;
import br.gov.pa.sispat.dto.ComissaoAvaliacaoDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Scope(ScopeType.CONVERSATION)
@Name("comissaoAvaliacaoAction")
public class ComissaoAvaliacaoSeam extends AbstractSeam
{    	
	/**
	 * create=true lets Seam build a DTO when none is in context, and outjection hands the same
	 * instance to the form page.
	 */
	@In( create=true , required=false)
	@Out( required=false )
	ComissaoAvaliacaoDto comissaoAvaliacaoDto;
	
	@DataModel
	List<ComissaoAvaliacaoDto> comissaoAvaliacaoLista;
	
	@DataModelSelection("comissaoAvaliacaoLista")
	ComissaoAvaliacaoDto comissaoavaliacaoDtoSelecionado;
	
	
	@In( create=true , required=false)
	@Out( required=false )
	AvaliadorLaudoDto avaliadorLaudoDto;
	
	
	/**
	 * Initialized here so checkAdicaoAvaliador finds a non-null list even before formConversation
	 * runs.
	 */
	@DataModel	
	List<AvaliadorLaudoDto> avaliadoresLista = new ArrayList<AvaliadorLaudoDto>();
	
	@DataModelSelection("avaliadoresLista")
	AvaliadorLaudoDto avaliadorSelecionado;
	
	@In( create=true, required=false)
	ApoioBuscasDto apoioBuscasDto;
	
	/**
	 * Copy of the selected commission taken by selecionarParaAlteracao so that cancelar can undo
	 * edits made directly on the row object; it is null when no edit is pending.
	 */
	private ComissaoAvaliacaoDto comissaoavaliacaoDtoUnmodifiel;
	
	private static final String START_PAGE = "/tabelas_operacionais/comissao/comissao_lista.seam";
	private static final String FORM_PAGE = "/tabelas_operacionais/comissao/comissao_form.seam";
	
	
	
	
	/**
	 * After a successful save, both the DTO and the evaluator list are replaced with new instances
	 * so the form reopens blank for another entry.
	 */
	public String cadastrar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException  
	{				
		try		
		{
			comissaoAvaliacaoDto.setPassaporte( sessionInformations.getPassaporte() );
			comissaoAvaliacaoDto.setAvaliadoresLista( this.avaliadoresLista);

			getRegistroFacade().cadastrarComissaoAvaliacao( comissaoAvaliacaoDto );
			
			comissaoAvaliacaoDto = new ComissaoAvaliacaoDto();
			avaliadoresLista = new ArrayList<AvaliadorLaudoDto>();
			
			seamTreatment.addInfoMessage( "A comissão de avaliação foi cadastrada com sucesso." );
							
			return FORM_PAGE;
		}
		catch( Throwable e )
		{
			seamTreatment.tratar( e );
			
			return null;
		}
		
	}
	
	public String alterar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		try
		{						
			comissaoAvaliacaoDto.setPassaporte( sessionInformations.getPassaporte() );
			comissaoAvaliacaoDto.setAvaliadoresLista(this.avaliadoresLista);
			
			getRegistroFacade().alterarComissaoAvaliacao( comissaoAvaliacaoDto );			
			
			// Clearing the snapshot here stops a later cancelar from reverting values that were
			// just saved.
			comissaoavaliacaoDtoUnmodifiel = null;
			
			seamTreatment.addInfoMessage( "A comissão de avaliação foi alterada com sucesso." );
				
			return START_PAGE;										
		}
		catch( Throwable e )
		{
			seamTreatment.tratar( e );
			
			return null;
		}
	}
	
	@Begin( join=true )
	public void buscar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{		
		try 
		{
			apoioBuscasDto.setPassaporte( sessionInformations.getPassaporte() );
			apoioBuscasDto.setEntidadeAdministrativa( sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa() );
			
			comissaoAvaliacaoLista = getRegistroFacade().buscarComissaoAvaliacoes( apoioBuscasDto );
											
			// The user message is derived from the returned list, for example from how many rows
			// it holds.
			seamTreatment.addInfoMessage( SeamMessagesUtil.getMessageForReturnList(comissaoAvaliacaoLista ));
		}
		catch( Throwable e )
		{
			seamTreatment.tratar( e );
		}				
	}
	
	public void selecionarAvaliadorResponsavel(UsuarioSispatDto avaliador)
	{
		comissaoAvaliacaoDto.setAvaliadorPatrimonioDto( avaliador );
	}
	
	@Begin( join=true )
	public void adicionarAvaliador(AvaliadorLaudoDto avaliador)
	{
		try 
		{
			// A new DTO built only from nome and matricula is added, not the view-bound object,
			// which is reset right after.
			boolean ok = checkAdicaoAvaliador( new AvaliadorLaudoDto(avaliador.getNome(), avaliador.getMatricula()) );
									
			if( ok )
			{
				// Input fields are reset only when checkAdicaoAvaliador returns true; a rejected
				// duplicate stays on screen for correction.
				avaliadorLaudoDto = new AvaliadorLaudoDto();			
			}
		}
		catch (Throwable e) 
		{
			seamTreatment.tratar( e );
		}
		
		
	}

	@Begin( join=true )
	public void removerAvaliador(AvaliadorLaudoDto avaliador) 
	{
		try 
		{
			// List.remove matches through equals, so whether an entry is removed depends on how
			// AvaliadorLaudoDto compares nome and matricula.
			avaliadoresLista.remove(new AvaliadorLaudoDto(avaliador.getNome(), avaliador.getMatricula()));
		}
		catch (Throwable e) 
		{
			seamTreatment.tratar( e );
		}
	}
	
	public void excluir() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException
	{
		try 
		{	
			comissaoAvaliacaoDto.setPassaporte( sessionInformations.getPassaporte() );
			
			getRegistroFacade().excluirComissaoAvaliacao( comissaoAvaliacaoDto );
			// The local list is also pruned through equals, so the page reflects the deletion
			// without running buscar again.
			comissaoAvaliacaoLista.remove( comissaoAvaliacaoDto );
		}
		catch (Throwable e) 
		{
			seamTreatment.tratar( e );
		}	
	}
	
	public void selecionarParaAlteracao()
	{
		try
		{
			// The form now edits the row object itself, and avaliadoresLista is that commission's
			// own list, so changes appear in the list page before any save.
			comissaoAvaliacaoDto = comissaoavaliacaoDtoSelecionado;
			avaliadoresLista = comissaoAvaliacaoDto.getAvaliadoresLista();
		
			comissaoavaliacaoDtoUnmodifiel = new ComissaoAvaliacaoDto();
			comissaoavaliacaoDtoUnmodifiel.adapt( comissaoavaliacaoDtoSelecionado );
			// The snapshot gets its own ArrayList so adds and removes on avaliadoresLista do not
			// also change the copy that cancelar restores from.
			comissaoavaliacaoDtoUnmodifiel.setAvaliadoresLista(new ArrayList<AvaliadorLaudoDto>(comissaoavaliacaoDtoUnmodifiel.getAvaliadoresLista()));
		}
		catch( Throwable e )
		{
			seamTreatment.tratar( e );
		}
						
	}
	
	public void selecionar() 
	{
		comissaoAvaliacaoDto = comissaoavaliacaoDtoSelecionado;		
	}	
			
	@End( beforeRedirect=true )
	public String startConversation()
	{		
		return START_PAGE;
	}
	
	@End( beforeRedirect=true )
	public void clearConversation() 
	{		
		comissaoAvaliacaoDto = new ComissaoAvaliacaoDto();
	}
	
	@Begin( join = true )
	public String formConversation()
	{		
		comissaoAvaliacaoDto = new ComissaoAvaliacaoDto();
		
		// A new list replaces the field; after selecionarParaAlteracao the old one is the selected
		// commission's own list.
		avaliadoresLista = new ArrayList<AvaliadorLaudoDto>();
		
		return FORM_PAGE;
	}
	
	public String cancelar()
	{
		try
		{
			if( comissaoavaliacaoDtoUnmodifiel != null )
			{
				// Restores any unsaved edits; the snapshot is cleared so a later cancel does not
				// restore again.
				comissaoavaliacaoDtoSelecionado.adapt( comissaoavaliacaoDtoUnmodifiel );
				
				comissaoavaliacaoDtoUnmodifiel = null;
			}
		}
		catch( Throwable e )
		{
			seamTreatment.tratar( e );
		}
		
		return START_PAGE;
	}
	
	
	/**
	 * Adds the evaluator when nome and matricula are both non-empty and no entry equals it or
	 * shares either field. Example: with (A, 1) listed, (A, 2) and (B, 1) are both rejected. It
	 * returns false only for such duplicates; empty fields or null inputs only add a message and
	 * still return true.
	 */
	private boolean checkAdicaoAvaliador(AvaliadorLaudoDto avaliador)
	{
		boolean ok = true;

		if( avaliador != null && avaliadoresLista != null )
		{
			if( SispatStringUtil.isNotEmpty(avaliador.getNome()) && SispatStringUtil.isNotEmpty( avaliador.getMatricula()) )
			{
				if( ! avaliadoresLista.isEmpty()  )
				{
					for( AvaliadorLaudoDto av : avaliadoresLista )
					{
						if( av.equals( avaliador ) || 
							av.getNome().equals( avaliador.getNome() ) || av.getMatricula().equals( avaliador.getMatricula() ) )
						{
							// The loop does not break, so a candidate that matches two entries
							// produces two warnings.
							ok = false;
							
							seamTreatment.addWarningMessage( "O avaliador "+avaliador.getNome()+" já foi adicionado.");
						}
					}
				}

				if( ok )
				{
					avaliadoresLista.add( avaliador );
				}
			}
			else
			{
				seamTreatment.addWarningMessage( "Informe o nome e a matrícula do avaliador" );
			}
		}
		else
		{
			if( avaliador == null ) 
			{
				seamTreatment.addInfoMessage("Informe o avaliador.");
			}
			
			if( avaliadoresLista == null  )
			{
				seamTreatment.addInfoMessage("A lista de avaliadores está nula.");
			}
		}
		
		return ok;
	}
			
}
