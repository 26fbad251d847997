/*
 * Holds the list of enum values of an enumeration type, whose toTypeStr reports "enum".
 */
package net.jalnero.jspace.tools.yang.schema;

import java.util.ArrayList;

public class YangEnumeration extends YangType {
	 
	protected ArrayList<YangEnum> enums = new ArrayList<>();
	
	@Override
	public String toTypeStr() {
		return "enum";
	}

	public ArrayList<YangEnum> getEnums() {
		return enums;
	}

	public void setEnums(ArrayList<YangEnum> enums) {
		this.enums = enums;
	}

}
