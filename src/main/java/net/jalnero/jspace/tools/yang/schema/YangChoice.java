package net.jalnero.jspace.tools.yang.schema;

/**
 * Choice node; only its name and description are recorded.
 */
public class YangChoice implements YangNode {

	protected String name;

	protected String description;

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

}
