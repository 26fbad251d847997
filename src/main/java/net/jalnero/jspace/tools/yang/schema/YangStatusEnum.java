/*
 * Status values, whose constant names match the lowercase YANG status keywords.
 */
package net.jalnero.jspace.tools.yang.schema;

public enum YangStatusEnum implements YangElement {
	current, deprecated, obsolete;
}
