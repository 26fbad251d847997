package net.jalnero.jspace.tools.yang.schema;

/**
 * Named type of a module; toTypeStr reports the category of the type it stands for.
 */
public class YangTypeDef extends YangType {

	protected String name;

	protected String description;

	protected YangType type;

	@Override
	public String toTypeStr() {
		return type.toTypeStr();
	}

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

	public YangType getType() {
		return type;
	}

	public void setType(YangType type) {
		this.type = type;
	}

}
