/*
 * Converts evaluation committees between ComissaoAvaliacao and its DTO, where the entity keeps its
 * evaluators as one XML string. Writing goes through avaliadoresToXml, which serializes
 * name-and-matricula DTOs with XStream. Reading goes through avaliadoresToLista, which parses that
 * string with an XStream limited to a few allowed types. avaliadoresToListaStr joins the parsed
 * names for display. The two outgoing DTO builders differ only in whether that display string
 * starts with the patrimony evaluator's name.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.AvaliadorLaudoDto;
import br.gov.pa.sispat.dto.ComissaoAvaliacaoDto;
import br.gov.pa.sispat.entity.ComissaoAvaliacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.List;

public final class ComissaoAvaliacaoConverter {

  /**
   * No id is set; avaliadores becomes the XML form of the DTO's list, or null when that list is
   * null.
   */
  public static ComissaoAvaliacao getComissaoAvaliacao(final ComissaoAvaliacaoDto dto) {
    ComissaoAvaliacao obj = new ComissaoAvaliacao();
    obj.setDataFim(dto.getDataFim());
    obj.setDataInicio(dto.getDataInicio());
    obj.setNumeroPortaria(dto.getNumeroPortaria());
    obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());
    obj.setAvaliadorPatrimonio(dto.getAvaliadorPatrimonio());
    obj.setAvaliadores(avaliadoresToXml(dto.getAvaliadoresLista()));
    return obj;
  }

  /**
   * When avaliadorPatrimonio is set, the avaliadoresListaStr built here starts with its user's name,
   * then ", ", then the joined avaliador names; otherwise it holds only the avaliador names.
   */
  public static ComissaoAvaliacaoDto getComissaoAvaliacaoDto (final ComissaoAvaliacao obj){
    ComissaoAvaliacaoDto dto = new ComissaoAvaliacaoDto();
    dto.setId(obj.getId());
    dto.setDataFim(obj.getDataFim());
    dto.setDataInicio(obj.getDataInicio());
    dto.setNumeroPortaria(obj.getNumeroPortaria());
    dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
    dto.setAvaliadores(obj.getAvaliadores());
    dto.setAvaliadorPatrimonio(obj.getAvaliadorPatrimonio());
    if (obj.getAvaliadorPatrimonio() != null)
      dto.setAvaliadorPatrimonioDto(UsuarioSispatConverter.getUsuarioSispatDto(obj.getAvaliadorPatrimonio()));
    // The parsed list and the display string both come from the same XML, and each is null when
    // isNotEmpty rejects it.
    dto.setAvaliadoresLista(avaliadoresToLista(obj.getAvaliadores()));
    String listaAvaliadores = avaliadoresToListaStr(obj.getAvaliadores());
    if (obj.getAvaliadorPatrimonio() != null)
      dto.setAvaliadoresListaStr(obj.getAvaliadorPatrimonio().getUsuario().getNome()+", "+listaAvaliadores);
    else
      dto.setAvaliadoresListaStr(listaAvaliadores);
    return dto;
  }
  
  /**
   * Same as getComissaoAvaliacaoDto, except that avaliadoresListaStr holds only the avaliador
   * names, without the patrimony evaluator's name in front.
   */
  public static ComissaoAvaliacaoDto getComissaoAvaliacaoDtoForAlteracao (final ComissaoAvaliacao obj){
    ComissaoAvaliacaoDto dto = new ComissaoAvaliacaoDto();
    dto.setId(obj.getId());
    dto.setDataFim(obj.getDataFim());
    dto.setDataInicio(obj.getDataInicio());
    dto.setNumeroPortaria(obj.getNumeroPortaria());
    dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
    dto.setAvaliadores(obj.getAvaliadores());
    dto.setAvaliadorPatrimonio(obj.getAvaliadorPatrimonio());
    if (obj.getAvaliadorPatrimonio() != null)
      dto.setAvaliadorPatrimonioDto(UsuarioSispatConverter.getUsuarioSispatDto(obj.getAvaliadorPatrimonio()));
    dto.setAvaliadoresLista(avaliadoresToLista(obj.getAvaliadores()));
    dto.setAvaliadoresListaStr(avaliadoresToListaStr(obj.getAvaliadores()));
    return dto;
  }

  /**
   * Updates the stored committee in place. The id and entidadeAdministrativa keep their values,
   * and a null avaliadoresLista in the DTO sets avaliadores to null.
   */
  public static ComissaoAvaliacao getComissaoAvaliacaoPersistido(final ComissaoAvaliacao obj,
          final ComissaoAvaliacaoDto dto) {
    obj.setDataFim(dto.getDataFim());
    obj.setDataInicio(dto.getDataInicio());
    obj.setNumeroPortaria(dto.getNumeroPortaria());
    obj.setAvaliadorPatrimonio(dto.getAvaliadorPatrimonio());
    obj.setAvaliadores(avaliadoresToXml(dto.getAvaliadoresLista()));
    return obj;
  }

  public static List<ComissaoAvaliacaoDto> getComissaoAvaliacaoDtoLista(
          final List<ComissaoAvaliacao> lista) {
    List<ComissaoAvaliacaoDto> listaDto = new ArrayList<ComissaoAvaliacaoDto>();
    for (ComissaoAvaliacao comissaoavaliacao : lista) {
        listaDto.add(getComissaoAvaliacaoDto(comissaoavaliacao));
    }
    return listaDto;
  }
  
  /**
   * A null list returns null. Each entry is rebuilt from nome and matricula alone before
   * serializing, so only those two values are passed on from the incoming DTOs. The result is an
   * ArrayList of AvaliadorLaudoDto, which criarXStreamLeitura allows when reading it back.
   */
  private static String avaliadoresToXml(final List<AvaliadorLaudoDto> lista) {
    if (lista == null) {
      return null;
    }
    List<AvaliadorLaudoDto> lista2 = new ArrayList<AvaliadorLaudoDto>();
    for (AvaliadorLaudoDto av : lista) {
        lista2.add(new AvaliadorLaudoDto(av.getNome(),av.getMatricula()));
    }
    if (lista != null) {
      XStream xstream = new XStream();
      return xstream.toXML(lista2);
    } else {
      return null;
    }
  }
  
  /**
   * Puts ", " before every name but the first: names A and B give "A, B". XML that parses to an
   * empty list gives an empty string.
   */
  public static String avaliadoresToListaStr(final String str) {
    String v = "";
    String s = "";
    if (SispatStringUtil.isNotEmpty(str)) {
      List<AvaliadorLaudoDto> lista = avaliadoresToLista(str);
      for (AvaliadorLaudoDto avaliadorLaudoDto : lista) {
          s += v + avaliadorLaudoDto.getNome();
          v = ", ";
      }
      return s;
    } else {
      return null;
    }
  }

  public static List<AvaliadorLaudoDto> avaliadoresToLista(final String str) {
    if (SispatStringUtil.isNotEmpty(str)) {
      XStream xstream = criarXStreamLeitura();
      // Only the cast to List is checked at runtime: a root that is not a list throws
      // ClassCastException here, while the elements are not checked until they are used.
      return (List<AvaliadorLaudoDto>) xstream.fromXML(str);
    } else {
      return null;
    }
  }

  /**
   * All types are denied first, then null, primitives, ArrayList, List (the type of <list>), String
   * and AvaliadorLaudoDto are allowed. XML naming any other type makes fromXML throw. A new AvaliadorLaudoDto field of
   * another type must be allowed here.
   */
  private static XStream criarXStreamLeitura() {
    XStream xstream = new XStream();
    xstream.addPermission(NoTypePermission.NONE);
    xstream.addPermission(NullPermission.NULL);
    xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
    xstream.allowTypes(new Class[] {ArrayList.class, List.class, String.class, AvaliadorLaudoDto.class});
    return xstream;
  }

}
