/*
 * Root of a loaded schema: header strings plus a typedef list and a top-level data node list, both
 * handed out directly and filled by appending. addTypeDef appends, and getTypeDefByName scans in
 * insertion order, so when two typedefs share a name the first one added is returned. The lookup
 * calls equals on each stored typedef's name, so every stored typedef needs a non-null name.
 */
package net.jalnero.jspace.tools.yang.schema;

import java.util.ArrayList;

/**
 * The parsed module: header and meta values, typedefs and top-level data nodes in source order.
 */
public class YangModule implements YangElement {

	protected String name;

	/**
	 * Header values keep their quotes as written: the schema test reads namespace, organization
	 * and contact back with their quote characters, while the unquoted prefix comes back bare.
	 */
	protected String namespace;

	protected String prefix;

	protected String yangVersion;

	protected String organization;

	protected String contact;

	protected String description;

	protected String revision;

	protected ArrayList<YangTypeDef> typeDefs = new ArrayList<>();

	protected ArrayList<YangNode> dataNodes = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getYangVersion() {
		return yangVersion;
	}

	public void setYangVersion(String yangVersion) {
		this.yangVersion = yangVersion;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public ArrayList<YangTypeDef> getTypeDefs() {
		return typeDefs;
	}

	public ArrayList<YangNode> getDataNodes() {
		return dataNodes;
	}

	public void addTypeDef(YangTypeDef typeDef) {
		typeDefs.add(typeDef);
	}

	/**
	 * Returns null when no typedef has that name.
	 */
	public YangTypeDef getTypeDefByName(String name) {
		// Linear scan per lookup; a null name returns null rather than throwing, because equals
		// with a null argument is false.
		for (YangTypeDef typeDef : typeDefs) {
			if (typeDef.getName().equals(name)) {
				return typeDef;
			}
		}
		return null;
	}

}
