/*
 * Base of schema types, each of which names its kind via toTypeStr.
 */
package net.jalnero.jspace.tools.yang.schema;

public abstract class YangType implements YangElement { 
	
	public abstract String toTypeStr();

}
