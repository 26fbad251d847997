/*
 * Feeds module text through YangSchema.load and inspects the tree returned by getYangModule; each
 * helper call builds a fresh schema from an in-memory stream. The tests cover header values,
 * skipped comments, node order, list bounds, integer ranges and leaf flag defaults, plus two
 * failures: a syntax error raises ParseCancellationException, and an unknown type raises
 * YangParsingException with a fixed message.
 */
package net.jalnero.jspace.tools.yang.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import net.jalnero.jspace.tools.yang.parser.YangParsingException;

import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.junit.Test;

/**
 * Loads small modules through YangSchema.load, as library callers do.
 */
public class YangSchemaTest {

	private static YangModule load(String text) {
		YangSchema schema = new YangSchema();
		schema.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
		return schema.getYangModule();
	}

	@Test
	public void loadsModuleAndDataNodesInOrder() {
		// A line comment and a block comment sit between nodes to show they are skipped and never
		// become data nodes.
		YangModule module = load("module m { namespace \"urn:m\"; prefix m; yang-version 1;\n"
				+ "organization \"Org\"; contact 'me'; description \"Up\";\n"
				+ "revision 2024-01-01 { description \"first\"; }\n"
				+ "// comment\n container c { list l { key \"x\"; max-elements 10; min-elements 2;\n"
				+ " leaf x { type int8; mandatory true; config false; } leaf u { type uint32; } leaf w { type uint64; } } }\n"
				+ "/* block */ leaf value { type string; } leaf-list ll { type string; } }");
		assertEquals("m", module.getName());
		assertEquals("\"urn:m\"", module.getNamespace());
		assertEquals("m", module.getPrefix());
		assertEquals("1", module.getYangVersion());
		assertEquals("\"Org\"", module.getOrganization());
		assertEquals("'me'", module.getContact());
		assertEquals("\"Up\"", module.getDescription());
		assertEquals("2024-01-01", module.getRevision());
		// Three top-level nodes in source order: container c, leaf value and leaf-list ll, with
		// the revision block not counted.
		assertEquals(3, module.getDataNodes().size());
		assertEquals("c", module.getDataNodes().get(0).getName());
		assertEquals("value", module.getDataNodes().get(1).getName());
		assertTrue(module.getDataNodes().get(2) instanceof YangLeafList);
		YangList list = (YangList) ((YangContainer) module.getDataNodes().get(0)).getChildren().get(0);
		assertEquals(Integer.valueOf(10), list.getMaxElements());
		assertEquals(Integer.valueOf(2), list.getMinElements());
		YangLeaf leaf = (YangLeaf) list.getListEntryAttrs().get(0);
		assertTrue(leaf.isMandatory() && !leaf.isConfig());
		// The uint32 maximum is 4294967295, but the uint64 maximum is Long.MAX_VALUE, because the
		// bound is held in a Long, which cannot reach the true unsigned 64-bit maximum.
		assertEquals(Long.valueOf(4294967295L), ((YangIntegerType) ((YangLeaf) list.getListEntryAttrs().get(1)).getType()).getMax());
		assertEquals(Long.valueOf(Long.MAX_VALUE), ((YangIntegerType) ((YangLeaf) list.getListEntryAttrs().get(2)).getType()).getMax());
		YangLeaf plain = (YangLeaf) module.getDataNodes().get(1);
		// A leaf with no mandatory or config statement keeps the field defaults, false and true.
		assertTrue(!plain.isMandatory() && plain.isConfig());
	}

	@Test
	public void syntaxErrorThrowsParseCancellation() {
		try {
			// The missing semicolon after type string is the syntax error.
			load("module m { leaf x { type string } }");
			fail();
		} catch (ParseCancellationException expected) {
		}
	}

	@Test
	public void unknownTypeThrowsYangParsingException() {
		try {
			load("module m { leaf x { type nosuch; } }");
			fail();
		} catch (YangParsingException expected) {
			// The message names the unresolved type exactly as written in the module text.
			assertEquals("Type not found: nosuch", expected.getMessage());
		}
	}
}
