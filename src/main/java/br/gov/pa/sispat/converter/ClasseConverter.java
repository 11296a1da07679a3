/*
 * Converts between Classe entities and ClasseDto, passing the nested grupo through GrupoConverter
 * in both directions. The Custom pair sets fields one by one, and on the way out also picks the
 * accounting account for the current year; the constructor-based pair skips that step.
 * getClassePersistido updates an existing entity in place, and the list helper goes through the
 * Custom path.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.ContaContabilClasse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ClasseConverter {

  /**
   * codigo is not read from the DTO, so the new Classe leaves it unset.
   */
  public static Classe getClasseCustom(final ClasseDto classeDto) {
    Classe classe = new Classe();
    classe.setId(classeDto.getId());
    classe.setNome(classeDto.getNome());
    classe.setGrupo(GrupoConverter.getGrupoCustom((classeDto.getGrupoDto())));
    classe.setTaxaDepreciacao(classeDto.getTaxaDepreciacao());
    classe.setTempoVidaUtil(classeDto.getTempoVidaUtil());
    classe.setAtivo(classeDto.getAtivo());
    classe.setDtAtivo(classeDto.getDtAtivo());
    classe.setTipoMaterial(classeDto.getTipoMaterial());
    return classe;
  }
  
  public static ClasseDto getClasseDtoCustom (final Classe classe){
    ClasseDto classeDto = new ClasseDto();
    classeDto.setId(classe.getId());
    classeDto.setNome(classe.getNome());
    classeDto.setCodigo(classe.getCodigo());
    classeDto.setGrupoDto(GrupoConverter.getGrupoDto(classe.getGrupo()));
    classeDto.setTaxaDepreciacao(classe.getTaxaDepreciacao());
    classeDto.setTempoVidaUtil(classe.getTempoVidaUtil());
    classeDto.setAtivo(classe.getAtivo());
    classeDto.setDtAtivo(classe.getDtAtivo());
    classeDto.setTipoMaterial(classe.getTipoMaterial());
    // Keeps the ContaContabilClasse whose exercicio equals the current year of the default
    // Calendar. With entries for last year and this year, only this year's account is copied. If
    // several match, the last one iterated wins. With none, contaContabil stays unset. A null
    // exercicio throws NullPointerException.
    if (classe.getContasContabeisClasse() != null){
      // conta contábil do exercício corrente
      for (ContaContabilClasse cc : classe.getContasContabeisClasse()){
        if (cc.getExercicio().intValue() == Calendar.getInstance().get(Calendar.YEAR)){
          classeDto.setContaContabil(cc.getContaContabil());
        }
      }
    }
    return classeDto;
  }

  /**
   * id, codigo and tipoMaterial are not passed to this constructor.
   */
  public static Classe getClasse(final ClasseDto classeDto) {
    Classe classe = new Classe(classeDto.getNome(), GrupoConverter.getGrupoCustom(
            (classeDto.getGrupoDto())), classeDto.getTaxaDepreciacao(),
            classeDto.getTempoVidaUtil(), classeDto.getAtivo(), classeDto.getDtAtivo());
    return classe;
  }

  public static ClasseDto getClasseDto(final Classe classe) {
    ClasseDto classeDto = new ClasseDto(classe.getId(), classe.getNome(), classe.getCodigo(),
            GrupoConverter.getGrupoDto(classe.getGrupo()), classe.getTaxaDepreciacao(),
            classe.getTempoVidaUtil(), classe.getAtivo(), classe.getDtAtivo(), classe.getTipoMaterial());
    return classeDto;
  }

  /**
   * The grupo and tipoMaterial are not updated here, while codigo is taken from the DTO.
   */
  public static Classe getClassePersistido(final Classe classe, final ClasseDto classeDto) {
    classe.setNome(classeDto.getNome());
    classe.setCodigo(classeDto.getCodigo());
    classe.setAtivo(classeDto.getAtivo());
    classe.setDtAtivo(classeDto.getDtAtivo());
    classe.setTaxaDepreciacao(classeDto.getTaxaDepreciacao());
    classe.setTempoVidaUtil(classeDto.getTempoVidaUtil());
    return classe;
  }
  
  /**
   * Goes through the Custom conversion, so each DTO in the list carries the current year's
   * contaContabil.
   */
  public static List<ClasseDto> getClasseDtoLista(final List<Classe> objs) {
    List<ClasseDto> lista = new ArrayList<ClasseDto>();
    for (Classe classe : objs) {
        lista.add(getClasseDtoCustom(classe));
    }
    return lista;
  }

}
