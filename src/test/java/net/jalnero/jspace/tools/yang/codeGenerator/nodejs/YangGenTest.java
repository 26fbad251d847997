/*
 * Drives the command-line entry point end to end: run writes a module into a temporary folder and
 * passes one output folder for both -schema and -rest, and the tests then read the generated m.js
 * and rest-m.json. The checks look for exact substrings, so any change to spacing, quoting, commas
 * or newlines in the generator breaks them. Two failure tests check that a missing option or a
 * missing input file leaves the output folder empty.
 */
package net.jalnero.jspace.tools.yang.codeGenerator.nodejs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs YangGen.main as the command line does and checks what it writes.
 */
public class YangGenTest {

    /**
     * The module covers a typedef, a keyed list, an unsigned 8-bit leaf, a string with length and
     * pattern, an enumeration member with value and description next to a bare one, and an empty
     * nested container.
     */
    private static final String MODULE = "module m {\n"
            + "    typedef name { type string { length 8; } }\n"
            + "    container c {\n"
            + "        list l {\n"
            + "            key \"x\";\n"
            + "            leaf x { type uint8; }\n"
            + "            leaf n { type name; }\n"
            + "            leaf s { type string { length 4; pattern '/^a+$/'; } }\n"
            + "            leaf e { type enumeration { enum up { value 1; description \"Up\"; } enum down; } }\n"
            + "            container cfg { }\n"
            + "        }\n"
            + "    }\n"
            + "}\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File run(String yangText) throws Exception {
        File yang = tmp.newFile("m.yang");
        Files.write(yang.toPath(), yangText.getBytes(StandardCharsets.UTF_8));
        File out = tmp.newFolder("out");
        // Both outputs go to the same folder, so the schema file and the REST mapping end up side
        // by side there.
        YangGen.main(new String[] { "-yang", yang.getPath(), "-schema", out.getPath(), "-rest", out.getPath() });
        return out;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void writesSchemaJs() throws Exception {
        String js = read(new File(run(MODULE), "m.js"));
        assertTrue(js.startsWith("var utils = require('./utils');"));
        assertTrue(js.contains("var name = {\n    type: 'string',\n    length: 8,"));
        assertTrue(js.contains("path: '/c/l/x',"));
        assertTrue(js.contains("key: \"x\","));
        // The uint8 leaf must come out with bounds 0 and 255.
        assertTrue(js.contains("min: 0,") && js.contains("max: 255,"));
        assertTrue(js.contains("length: 4,") && js.contains("pattern: '/^a+$/',"));
        assertTrue(js.contains("up: { value: '1', desc: \"Up\" },\n") && js.contains("down: {}\n"));
        // A leaf typed by the typedef delegates validation to the typedef's generated object.
        assertTrue(js.contains("return name.validate(obj, this);"));
        assertTrue(js.contains("validate: function(obj, path) {\n        return utils.validateChildren(obj, schema);"));
    }

    @Test
    public void writesRestMapping() throws Exception {
        String json = read(new File(run(MODULE), "rest-m.json"));
        int c = json.indexOf("{ \"uri\": \"/c\", \"method\": \"getC\" },");
        // Method names join the path names in camel case, as getCl and getClCfg; the doubled
        // backslashes are JSON escaping inside the expected text.
        int l = json.indexOf("{ \"uri\": \"/c/l:[=]?[^\\\\/]+[^\\\\/]$\", \"method\": \"getCl\" },");
        int cfg = json.indexOf("{ \"uri\": \"/c/l:[=]?[^\\\\/]+[^\\\\/]/cfg\", \"method\": \"getClCfg\" }\n");
        assertTrue(json.contains("\"module\": \"m\""));
        // The index comparisons check tree order: container first, then the list, then the nested
        // container, whose entry ends the array without a trailing comma.
        assertTrue(c >= 0 && l > c && cfg > l);
    }

    @Test
    public void missingOptionPrintsHelpAndWritesNothing() throws Exception {
        File out = tmp.newFolder("none");
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Captures standard output so the help text can be checked; the finally block restores it
        // even if main throws, so later tests still print normally.
        System.setOut(new PrintStream(buf, true));
        try {
            YangGen.main(new String[] { "-yang", "m.yang", "-schema", out.getPath() });
        } finally {
            System.setOut(stdout);
        }
        assertTrue(buf.toString().contains("usage: YangGen"));
        // An empty folder shows that nothing was generated when -rest is absent.
        assertEquals(0, out.list().length);
    }

    @Test
    public void missingFileEndsWithoutException() throws Exception {
        File out = tmp.newFolder("none");
        // The input path names a file that does not exist; the test passes only if main returns
        // without throwing and writes no output.
        YangGen.main(new String[] { "-yang", new File(out, "absent.yang").getPath(), "-schema", out.getPath(), "-rest", out.getPath() });
        assertEquals(0, out.list().length);
    }
}
