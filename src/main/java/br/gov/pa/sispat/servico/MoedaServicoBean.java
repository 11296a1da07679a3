/*
 * Exposes create, update, search and delete for currencies as a stateless EJB. Each write first
 * runs a MoedaBusiness validation, then converts between MoedaDto and the Moeda entity with
 * MoedaConverter, and persists through the DAO factory inherited from AbstractSispatServico. The
 * same `em` field from the base class is handed to the validator on creation.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.MoedaBusiness;
import br.gov.pa.sispat.converter.MoedaConverter;
import br.gov.pa.sispat.dto.MoedaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Moeda;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class MoedaServicoBean extends AbstractSispatServico implements MoedaServicoLocal {

    public MoedaDto cadastrar(MoedaDto moedaDto) 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Validation runs before conversion, so a rejected DTO never becomes an entity or reaches
        // the DAO.
        new MoedaBusiness(moedaDto, em).validarInclusao();
        Moeda moeda = MoedaConverter.getMoeda(moedaDto);
        // A new currency is always stored as not current, whatever the incoming DTO carried.
        moeda.setIsCorrente(TipoBoleano.FALSO);
        
        this.getFactoryDao().getMoedaDao().create(moeda);

        return MoedaConverter.getMoedaDto(moeda);
    }

    public MoedaDto alterar(MoedaDto moedaDto) 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // The DTO's id selects the stored entity; validation then compares the stored state with
        // the requested one.
        Moeda moeda = this.getFactoryDao().getMoedaDao().findById(moedaDto.getId());
        new MoedaBusiness(moeda, moedaDto).validarAlteracao();

        // Copies the DTO's values onto the loaded entity instead of building a new one, so update
        // writes the existing row.
        MoedaConverter.getMoedaPersistido(moeda, moedaDto);
        this.getFactoryDao().getMoedaDao().update(moeda);

        return MoedaConverter.getMoedaDto(moeda);
    }

    public List<MoedaDto> buscar(ApoioBuscasDto apoioBuscasDto) 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        List<Moeda> moedaLista = this.getFactoryDao().getMoedaDao().findByParameters(apoioBuscasDto);

        return MoedaConverter.getMoedaDtoLista(moedaLista);
    }
    
    public List<Moeda> buscarEntity() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // An empty ApoioBuscasDto is passed as the search criteria; the raw entities are returned
        // without DTO conversion.
        List<Moeda> moedaLista = this.getFactoryDao().getMoedaDao().findByParameters(new ApoioBuscasDto());
       return moedaLista;
    }

    public void excluir(MoedaDto moedaDto) 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        Moeda moeda = this.getFactoryDao().getMoedaDao().findById(moedaDto.getId());
        // The passport is checked during validation, before the delete is issued.
        new MoedaBusiness(moeda).validarExclusao(moedaDto.getPassaporte());
        this.getFactoryDao().getMoedaDao().delete(moeda);
    }
}
