/*
 * Plain value holder for one enumeration member: name, description, value text and status, each
 * null until its setter is called.
 */
package net.jalnero.jspace.tools.yang.schema;

/**
 * One enum of an enumeration type.
 */
public class YangEnum implements YangElement {

	protected String name;

	protected String description;

	/**
	 * The value is kept as text, not a number; the generator test expects it written out quoted,
	 * as value: '1'.
	 */
	protected String value;

	protected YangStatusEnum status;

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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public YangStatusEnum getStatus() {
		return status;
	}

	public void setStatus(YangStatusEnum status) {
		this.status = status;
	}

}
