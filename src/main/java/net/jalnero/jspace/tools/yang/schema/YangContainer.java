/*
 * Stores a container's name and description; the child list starts empty and getChildren returns
 * that same list object, so children are added by appending to it.
 */
package net.jalnero.jspace.tools.yang.schema;

import java.util.ArrayList;

/**
 * Container node holding its child data nodes in source order.
 */
public class YangContainer implements YangNode {

	protected String name;

	protected String description;

	protected ArrayList<YangNode> children = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<YangNode> getChildren() {
		return children;
	}

}
