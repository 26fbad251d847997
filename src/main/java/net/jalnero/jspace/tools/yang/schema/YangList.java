/*
 * Describes one list node: key and unique text, optional element bounds, and the attributes of a
 * single entry, gathered by appending to the list that getListEntryAttrs returns.
 */
package net.jalnero.jspace.tools.yang.schema;

import java.util.ArrayList;

/**
 * List node; its entry attributes are the child data nodes of one list entry.
 */
public class YangList implements YangNode {

	protected String name;

	protected String description;

	protected String key;

	protected String unique;

	/**
	 * Boxed Integer so a missing max-elements or min-elements stays null instead of zero; the
	 * schema test loads max-elements 10 and min-elements 2 into these two fields.
	 */
	protected Integer maxElements;

	protected Integer minElements;

	/**
	 * Starts empty and is never replaced, so every caller shares and edits this one list.
	 */
	protected ArrayList<YangNode> listEntryAttrs = new ArrayList<>();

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

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUnique() {
		return unique;
	}

	public void setUnique(String unique) {
		this.unique = unique;
	}

	public Integer getMaxElements() {
		return maxElements;
	}

	public void setMaxElements(Integer maxElements) {
		this.maxElements = maxElements;
	}

	public Integer getMinElements() {
		return minElements;
	}

	public void setMinElements(Integer minElements) {
		this.minElements = minElements;
	}

	public ArrayList<YangNode> getListEntryAttrs() {
		return listEntryAttrs;
	}

}
