package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.business.ParticipanteLeilaoBusiness;
import br.gov.pa.sispat.converter.ParticipanteLeilaoConverter;
import br.gov.pa.sispat.dto.ArrematanteDto;
import br.gov.pa.sispat.dto.LeiloeiroDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.entity.ParticipanteLeilaoFisico;
import br.gov.pa.sispat.entity.ParticipanteLeilaoJuridico;
import br.gov.pa.sispat.util.negocio.PapelParticipanteLeilao;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class ParticipanteLeilaoServicoBean extends AbstractSispatServico implements ParticipanteLeilaoServicoLocal {
    
    @PersistenceContext
    EntityManager em;
    
    public void cadastrar(ArrematanteDto arrematanteDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        //valida sess‹o e obtem usu‡rio a partir do passaporte
        buscarUsuarioSessao(arrematanteDto.getPassaporte());
        arrematanteDto.setPapelLeilao(PapelParticipanteLeilao.ARREMATANTE);
        //aplica algumas validaþ§es em nivel de neg—cio
        new ParticipanteLeilaoBusiness(arrematanteDto, PapelParticipanteLeilao.ARREMATANTE, usuarioSessao).validarInclusao();
        /*converte Dto em Entidade de acordo com o 
          tipo de pessoa (fisica ou juridica) */
        if(arrematanteDto.getTipoPessoa().equals(TipoPessoa.PESSOA_FISICA)){
            ParticipanteLeilaoFisico participanteleilao = ParticipanteLeilaoConverter.getParticipanteLeilaoFisico(arrematanteDto);
            //persiste no banco de dados a entidade convertida
            getFactoryDao().getParticipanteLeilaoDao().create(participanteleilao);
        }else if(arrematanteDto.getTipoPessoa().equals(TipoPessoa.PESSOA_JURIDICA)){
            ParticipanteLeilaoJuridico participanteleilao = ParticipanteLeilaoConverter.getParticipanteLeilaoJuridico(arrematanteDto);
            //persiste no banco de dados a entidade convertida
            getFactoryDao().getParticipanteLeilaoDao().create(participanteleilao);
        }
    }
    
    public void cadastrar(LeiloeiroDto leiloeiroDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        //valida sess‹o e obtem usu‡rio a partir do passaporte
        buscarUsuarioSessao(leiloeiroDto.getPassaporte());
        leiloeiroDto.setPapelLeilao(PapelParticipanteLeilao.LEILOEIRO);
        //aplica algumas validaþ§es em nivel de neg—cio
        new ParticipanteLeilaoBusiness(leiloeiroDto, PapelParticipanteLeilao.LEILOEIRO, usuarioSessao).validarInclusao();
        //converte Dto em Entidade
        ParticipanteLeilaoFisico participanteleilao = ParticipanteLeilaoConverter.getParticipanteLeilao(leiloeiroDto);
        //persiste no banco de dados a entidade convertida
        getFactoryDao().getParticipanteLeilaoDao().create(participanteleilao);
    }
    
    public void alterar(ArrematanteDto arrematanteDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        //valida sess‹o e obtem usu‡rio a partir do passaporte
        buscarUsuarioSessao(arrematanteDto.getPassaporte());
        //consulta o banco de dados atravÕs do id
        ParticipanteLeilao participanteleilao = getFactoryDao().getParticipanteLeilaoDao().findById(arrematanteDto.getId());
        //aplica algumas validaþ§es em nivel de neg—cio
        new ParticipanteLeilaoBusiness(participanteleilao, arrematanteDto, PapelParticipanteLeilao.ARREMATANTE, usuarioSessao).validarAlteracao();
        //atualiza instancia obtida do banco
        ParticipanteLeilaoConverter.getParticipanteLeilaoPersistido(participanteleilao, arrematanteDto);
        //persiste a entidade atualizada
        getFactoryDao().getParticipanteLeilaoDao().update(participanteleilao);
    }
    
    public void alterar(LeiloeiroDto leiloeiroDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        //valida sess‹o e obtem usu‡rio a partir do passaporte
        buscarUsuarioSessao(leiloeiroDto.getPassaporte());
        //consulta o banco de dados atravÕs do id
        ParticipanteLeilaoFisico participanteleilao = (ParticipanteLeilaoFisico) getFactoryDao().getParticipanteLeilaoDao().findById(leiloeiroDto.getId());
        //aplica algumas validaþ§es em nivel de neg—cio
        new ParticipanteLeilaoBusiness(participanteleilao, leiloeiroDto, PapelParticipanteLeilao.LEILOEIRO, usuarioSessao).validarAlteracao();
        //atualiza instancia obtida do banco
        ParticipanteLeilaoConverter.getParticipanteLeilaoPersistido(participanteleilao, leiloeiroDto);
        //persiste a entidade atualizada
        getFactoryDao().getParticipanteLeilaoDao().update(participanteleilao);
    }
    
    public List<ArrematanteDto> buscarArrematantes(LeilaoBuscasDto buscasDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        buscasDto.setPapelLeilao(PapelParticipanteLeilao.ARREMATANTE);
        //aplica algumas validaþ§es em nivel de neg—cio
        new ParticipanteLeilaoBusiness(buscasDto).validarBuscas();
        //consulta o banco de dados atravÕs de parametros
        List<ParticipanteLeilao> participanteleilaoLista = 
                getFactoryDao().getParticipanteLeilaoDao().findByParameters(buscasDto);
        //converte uma lista de Entidades em uma lista de DTO
        return ParticipanteLeilaoConverter.getArrematanteDtoLista(participanteleilaoLista);
    }
    
    public List<LeiloeiroDto> buscarLeiloeiros(LeilaoBuscasDto buscasDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        buscasDto.setPapelLeilao(PapelParticipanteLeilao.LEILOEIRO);
        //aplica algumas validaþ§es em nivel de neg—cio
        new ParticipanteLeilaoBusiness(buscasDto).validarBuscas();
        //consulta o banco de dados atravÕs de parametros
        List<ParticipanteLeilao> participanteleilaoLista = 
                getFactoryDao().getParticipanteLeilaoDao().findByParameters(buscasDto);
        //converte uma lista de Entidades em uma lista de DTO
        return ParticipanteLeilaoConverter.getLeiloeiroDtoLista(participanteleilaoLista);
    }

    public void excluir(ArrematanteDto arrematanteDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        //valida sess‹o e obtem usu‡rio a partir do passaporte
        buscarUsuarioSessao(arrematanteDto.getPassaporte());
        //consulta o banco de dados atravÕs do id
        ParticipanteLeilao participanteleilao = getFactoryDao().getParticipanteLeilaoDao().findById(arrematanteDto.getId());
        //aplica algumas validaþ§es em nivel de neg—cio
        new ParticipanteLeilaoBusiness(participanteleilao, arrematanteDto, PapelParticipanteLeilao.ARREMATANTE, usuarioSessao).validarExclusao();
        //exclui instancia obtida do banco
        getFactoryDao().getParticipanteLeilaoDao().delete(participanteleilao);
    }

    public void excluir(LeiloeiroDto leiloeiroDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        //valida sess‹o e obtem usu‡rio a partir do passaporte
        buscarUsuarioSessao(leiloeiroDto.getPassaporte());
        //consulta o banco de dados atravÕs do id
        ParticipanteLeilao participanteleilao = getFactoryDao().getParticipanteLeilaoDao().findById(leiloeiroDto.getId());
        //aplica algumas validaþ§es em nivel de neg—cio
        new ParticipanteLeilaoBusiness(participanteleilao, leiloeiroDto, PapelParticipanteLeilao.LEILOEIRO, usuarioSessao).validarExclusao();
        //exclui instancia obtida do banco
        getFactoryDao().getParticipanteLeilaoDao().delete(participanteleilao);
    }
    
}
