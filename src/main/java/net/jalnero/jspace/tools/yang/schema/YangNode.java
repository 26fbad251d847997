/*
 * Schema data node: a YangElement that can report its name.
 */
package net.jalnero.jspace.tools.yang.schema;

public interface YangNode extends YangElement {
	
	public String getName();
}
