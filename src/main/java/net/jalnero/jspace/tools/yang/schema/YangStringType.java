package net.jalnero.jspace.tools.yang.schema;

/**
 * String type with an optional length and pattern; toTypeStr reports "string".
 */
public class YangStringType extends YangType {

	protected Integer length;

	protected String pattern;

	@Override
	public String toTypeStr() {
		return "string";
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

}
