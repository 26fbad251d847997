/*
 * Describes one leaf: name, description, default text, status, type, and two flags whose field
 * initializers supply the values used when the module text leaves those statements out.
 */
package net.jalnero.jspace.tools.yang.schema;

/**
 * Leaf node; mandatory defaults to false and config to true, as in YANG.
 */
public class YangLeaf implements YangNode {

	protected String name;

	protected String description;

	protected String defaultValue;

	protected boolean mandatory = false;

	protected boolean config = true;

	protected YangStatusEnum status;

	/**
	 * This may be a built-in type object or a typedef; a typedef's toTypeStr forwards to the type
	 * it wraps, so both report a category such as string.
	 */
	protected YangType type;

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

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public boolean isConfig() {
		return config;
	}

	public void setConfig(boolean config) {
		this.config = config;
	}

	public YangStatusEnum getStatus() {
		return status;
	}

	public void setStatus(YangStatusEnum status) {
		this.status = status;
	}

	public YangType getType() {
		return type;
	}

	public void setType(YangType type) {
		this.type = type;
	}

}
