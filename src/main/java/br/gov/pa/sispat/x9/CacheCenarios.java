/*
 * Holds a fixed list of scenario code strings in a lazily created singleton and answers whether a
 * given code is on it. The list is filled once, in the private constructor, before getInstance
 * hands out the instance. No method shown adds to or removes from it afterwards. Callers get the
 * shared object through getInstance and then call isAutorizado, which only reads the list.
 */
package br.gov.pa.sispat.x9;

import com.google.common.collect.Lists;

import java.util.List;

public class CacheCenarios {

	/**
	 * Stays null until the first getInstance call, and is read or written only inside that
	 * synchronized method.
	 */
	private static CacheCenarios instance;
	/**
	 * Guava's newArrayList returns a mutable ArrayList, so membership tests against it are linear
	 * scans using String.equals.
	 */
	private List<String> cenarios = Lists.newArrayList();
	
	/**
	 * Synchronized so that concurrent first calls cannot build two instances; every later call
	 * returns the same object.
	 */
	public static synchronized CacheCenarios getInstance() {
		if (instance == null) {
			instance = new CacheCenarios();
		}
		return instance;
	}
	
	/**
	 * Private so the singleton is the only instance; the codes go in a fixed order, but order has
	 * no effect on lookups.
	 */
	private CacheCenarios() {
		cenarios.add("0021004400001");
		cenarios.add("0021004500001");
		cenarios.add("0021004500002");
		cenarios.add("0021004600001");
		cenarios.add("0021004600002");
		cenarios.add("0021004600003");
		cenarios.add("0021004600004");
		cenarios.add("0021004700001");
		cenarios.add("0021004700002");
		cenarios.add("0021004700004");
		cenarios.add("0021004700003");
		cenarios.add("0021004800002");
		cenarios.add("0021004800003");
		cenarios.add("0021004900002");
		cenarios.add("0021004900003");
		cenarios.add("0021004900004");
		cenarios.add("0021005000001");
		cenarios.add("0021005000002");
		cenarios.add("0021005000003");
		cenarios.add("0021005000004");
		cenarios.add("0021005100001");
		cenarios.add("0021005100002");
		cenarios.add("0021005100003");
		cenarios.add("0021005100004");
		cenarios.add("0021005300001");
		cenarios.add("0021005300003");
		cenarios.add("0021005400001");
		cenarios.add("0021005400002");
		cenarios.add("0021005400003");
		cenarios.add("0021005400004");
		cenarios.add("0021005500001");
		cenarios.add("0021005500002");
		cenarios.add("0021005500003");
		cenarios.add("0021005700001");
		cenarios.add("0021005700002");
		cenarios.add("0021005700003");
		cenarios.add("0021006000001");
		cenarios.add("0021006200001");
		cenarios.add("0021006100001");
		cenarios.add("0021006200002");
		cenarios.add("0021006100002");
		cenarios.add("0021006200003");
		cenarios.add("0021006100003");
		cenarios.add("0021006100004");
		cenarios.add("0021001400008");
		cenarios.add("0021005600002");
		cenarios.add("0021005600001");
		cenarios.add("0021005600003");
		cenarios.add("0021005600004");
		cenarios.add("0021004800001");
		cenarios.add("0021004800005");
		cenarios.add("0021004800006");
		cenarios.add("0021004900001");
		cenarios.add("0021004900006");
		cenarios.add("0021004900007");
		cenarios.add("0021004900008");
		cenarios.add("0021004900009");
		cenarios.add("0021006600001");
		cenarios.add("0021006600002");
		cenarios.add("0021006600003");
		cenarios.add("0021006600004");
		cenarios.add("0021006600005");
		cenarios.add("0021006600006");
		cenarios.add("0021006600007");
		
		// Codes are added in groups separated by blank lines; the grouping means nothing to the
		// lookup, which treats the list as a flat collection.
		cenarios.add("0021005400005");
		cenarios.add("0021005400006");
		cenarios.add("0021005300002");
		cenarios.add("0021005700004");		
		
		cenarios.add("0021003100001");
		cenarios.add("0021006700002");
		cenarios.add("0021006700001");
		cenarios.add("0021004800004");
		cenarios.add("0021003900001");
		cenarios.add("0021003900002");
		
		cenarios.add("0021003900003");
		cenarios.add("0021003900004");

		cenarios.add("0021001200002");
		cenarios.add("0021000900001");
		cenarios.add("0021001000001");
		cenarios.add("0021001000002");

		cenarios.add("0021001000003");

		cenarios.add("0021001000004");
		cenarios.add("0021001000005");
		cenarios.add("0021001100001");
		cenarios.add("0021001100002");
		cenarios.add("0021001100003");
		cenarios.add("0021001100004");
		cenarios.add("0021001100005");
		cenarios.add("0021001200001");

		cenarios.add("0021000200001");
		cenarios.add("0021000200002");
		cenarios.add("0021000200003");
		cenarios.add("0021000200004");
		cenarios.add("0021000200005");
		cenarios.add("0021000100001");
		cenarios.add("0021000100002");
		cenarios.add("0021000100003");
		cenarios.add("0021000100004");
		cenarios.add("0021001400001");
		cenarios.add("0021001400002");
		cenarios.add("0021001400003");
		cenarios.add("0021001400004");
		cenarios.add("0021001400005");
		cenarios.add("0021001400006");
		cenarios.add("0021001400007");
		cenarios.add("0021001500001");

		cenarios.add("0021001500002");
		cenarios.add("0021001500003");

		cenarios.add("0021001500004");

		cenarios.add("0021001600001");
		cenarios.add("0021001600003");
		cenarios.add("0021001600004");
		cenarios.add("0021001600002");
		cenarios.add("0021001700001");
		cenarios.add("0021001800001");
		cenarios.add("0021002700001");
		cenarios.add("0021002800001");

		cenarios.add("0021002900001");
		cenarios.add("0021003000001");
		cenarios.add("0021003000002");
		
		cenarios.add("0021003300001");
		
		cenarios.add("0021003300002");
		cenarios.add("0021003300003");
		cenarios.add("0021003300004");
		cenarios.add("0021004000001");
		cenarios.add("0021004000002");
		cenarios.add("0021004000003");

		cenarios.add("0021004000004");

		cenarios.add("0021004100001");
		cenarios.add("0021004100002");
		cenarios.add("0021004100003");
		cenarios.add("0021004100004");
		cenarios.add("0021004200001");
		cenarios.add("0021004200002");
		cenarios.add("0021004200003");
		cenarios.add("0021004200004");
		cenarios.add("0021004300001");

		cenarios.add("0021004300002");
		cenarios.add("0021004300004");
		cenarios.add("0021004300003");
		

		// These four codes, and several added after them, already appear above; the repeats only
		// add list entries and leave isAutorizado's answers unchanged.
		cenarios.add("0021000100001");
		cenarios.add("0021000100002");
		cenarios.add("0021000100003");
		cenarios.add("0021000100004");

		cenarios.add("0021004300001");
		cenarios.add("0021004300002");
		cenarios.add("0021004300004");
		cenarios.add("0021004300003");

		cenarios.add("0021004400001");
		// Of this last stretch, only this code and the two just below it were not already in the
		// list.
		cenarios.add("0021005800001");

		cenarios.add("0021005800002");
		cenarios.add("0021005800003");

		cenarios.add("0021005600004");
		cenarios.add("0021004900009");
	}

	/**
	 * Returns true only for an exact match with a listed code; null, padded or shortened strings
	 * such as " 0021004400001" return false. Each call may walk the whole list, duplicates
	 * included.
	 */
	public boolean isAutorizado(String cenario) {
		return cenarios.contains(cenario);
	}
	
}
