package br.gov.pa.sispat.util.negocio;

/**
 * Kind of material of a group: ordinary material or vehicle. RegistroView reads the ordinal from
 * TIPO_MATERIAL, so the constants keep this order.
 */
public enum TipoMaterial {

	MATERIAL,

	VEICULO;

}
