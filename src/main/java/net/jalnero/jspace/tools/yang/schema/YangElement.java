package net.jalnero.jspace.tools.yang.schema;

/**
 * Common result type of the visitor, so one visit method can return modules, nodes, types or
 * statuses.
 */
public interface YangElement  {
	
	/* Marker interface implemented by all schema objects. */
}
