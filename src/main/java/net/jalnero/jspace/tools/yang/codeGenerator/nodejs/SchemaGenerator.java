/*
 * Writes a Node.js module that describes the YANG data tree as nested JavaScript object literals,
 * one per node, each carrying a path, a type, optional constraints and a validate function that
 * calls into a "utils" module. The module's typedefs come first, as top-level variables. Then the
 * data tree is written as "schema" by overloaded write methods that dispatch on node type and
 * recurse through children. Indentation comes from the number of slashes in each node's path.
 * Output is appended straight to the writer in order, so the sequence of appends is what keeps the
 * generated JavaScript well formed.
 */
package net.jalnero.jspace.tools.yang.codeGenerator.nodejs;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;

import net.jalnero.jspace.tools.yang.schema.YangChoice;
import net.jalnero.jspace.tools.yang.schema.YangContainer;
import net.jalnero.jspace.tools.yang.schema.YangEnum;
import net.jalnero.jspace.tools.yang.schema.YangEnumeration;
import net.jalnero.jspace.tools.yang.schema.YangIntegerType;
import net.jalnero.jspace.tools.yang.schema.YangLeaf;
import net.jalnero.jspace.tools.yang.schema.YangLeafList;
import net.jalnero.jspace.tools.yang.schema.YangList;
import net.jalnero.jspace.tools.yang.schema.YangModule;
import net.jalnero.jspace.tools.yang.schema.YangNode;
import net.jalnero.jspace.tools.yang.schema.YangSchema;
import net.jalnero.jspace.tools.yang.schema.YangStringType;
import net.jalnero.jspace.tools.yang.schema.YangType;
import net.jalnero.jspace.tools.yang.schema.YangTypeDef;

import org.apache.velocity.app.VelocityEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchemaGenerator {

    private static final Logger logger = LoggerFactory.getLogger(SchemaGenerator.class);
    
    /**
     * One indentation level in the generated JavaScript: four spaces.
     */
    private static final String INDENT = "    ";
    private YangSchema schema;
    /**
     * Stored but never read by any method here.
     */
    private VelocityEngine ve;

    public SchemaGenerator(YangSchema schema, VelocityEngine ve) {
        this.schema = schema;
        this.ve = ve;
    }
    
    /**
     * Reads a string property through reflection by calling the named no-argument getter. The line
     * is written only when the getter returns non-null. The value is appended without quotes,
     * exactly as returned. Any failure, such as a missing method or a non-String result, is
     * logged, nothing is written, and generation continues.
     */
    private void writeStrAttr(Writer writer, YangNode yangNode, String attrName, String methodName, String indentStr, boolean writeComma) {
        try {
            Method m = yangNode.getClass().getMethod(methodName);
            String val = (String) m.invoke(yangNode);
            if(val != null) {
                writer.append(indentStr).append(attrName).append(": ").append(val);
                if (writeComma) {
                    writer.append(',');
                }
                writer.append('\n');
            }
        } catch (Exception ex) {
            logger.error("Unknown error caught", ex);
        }
    }
    
    /**
     * Returns one indentation level more than the number of '/' characters in the path. Example:
     * "" gives 4 spaces, "/a" gives 8, and "/a/b" gives 12. The loop steps past each slash before
     * searching again, so it counts every slash once and stops when indexOf returns -1.
     */
    private String generateIndentStr(String path) {
        StringBuilder buf = new StringBuilder(INDENT);
        for(int i = path.indexOf('/'); i >= 0; i++, i = path.indexOf('/', i)) {
            buf.append(INDENT);
        }
        return buf.toString();
    }
    
    /**
     * Writes each node as "name: value". The counter puts a comma after every entry except the
     * last, so an empty list writes nothing.
     */
    private void write(Writer writer, ArrayList<YangNode> dataNodes, String path) throws IOException {
        String indentStr = generateIndentStr(path);
        
        int i = 0;
        for(YangNode dataNode : dataNodes) {
            writer.append(indentStr).append(dataNode.getName()).append(": ");
            write(writer, dataNode, path);
            i++;
            if(i < dataNodes.size()) {
                writer.append(',');
            }
            writer.append('\n');
        }
    }

    public void generateSchemaJs(Writer writer) throws IOException {
        write(writer, schema.getYangModule());
    }
    
    private void write(Writer writer, YangModule module) throws IOException {
        // The generated module requires "./utils", so that file must sit beside the output file at
        // run time.
        writer.append("var utils = require('./utils');\n\n");
        for(YangTypeDef typeDef : module.getTypeDefs()) {
            // Each typedef becomes a top-level "var" declared before "schema", so type fields that
            // reference it by name can resolve it.
            write(writer, typeDef, "");
            writer.append(";\n\n");
        }
        
        // Top-level data nodes get the empty path, so their entries are indented one level and
        // their paths start with "/name".
        writer.append("var schema ={\n");
        write(writer, module.getDataNodes(), "");
        writer.append("};\n\n");
        
        writer.append("module.exports = {\n");
        // The generated validate and schema functions accept a path but ignore it, and sample
        // always returns an empty object.
        writer.append("    validate: function(obj, path) {\n");
        writer.append("        return utils.validateChildren(obj, schema);\n");
        writer.append("    },\n");
        writer.append("    schema: function(path) {\n");
        writer.append("        return schema;\n");
        writer.append("    },\n");
        writer.append("    sample: function(path) {\n");
        writer.append("        return {\n");
        writer.append("        }\n");
        writer.append("    }\n");
        writer.append("}\n");
    }
    
    /**
     * Picks the overload by node type. A node of any other type writes nothing after its "name: "
     * prefix.
     */
    private void write(Writer writer, YangNode dataNode, String parentPath) throws IOException {
        if(dataNode instanceof YangContainer) {
            write(writer, (YangContainer)dataNode, parentPath);
        } else if (dataNode instanceof YangLeaf) {
            write(writer, (YangLeaf)dataNode, parentPath);
        } else if (dataNode instanceof YangList) {
            write(writer, (YangList)dataNode, parentPath);
        } else if (dataNode instanceof YangLeafList) {
            write(writer, (YangLeafList)dataNode, parentPath);
        } else if (dataNode instanceof YangChoice) {
            write(writer, (YangChoice)dataNode, parentPath);
        }
    }
    
    private void write(Writer writer, YangTypeDef typeDef, String indentStr) throws IOException {
        writer.append("var ").append(typeDef.getName()).append(" = {\n");
        // The type is written with its own indentation but the closing brace is not, so output is
        // only aligned for the empty indent passed in.
        writer.append(indentStr).append(INDENT).append("type: '").append(typeDef.getType().toTypeStr()).append("',\n");
        writeTypeRelatedAttrs(writer, typeDef.getType(), indentStr+INDENT);
        writer.append("}");
    }
    
    private void writeCommonAttrs(Writer writer, YangNode dataNode, String path, String type, String indentStr) throws IOException {
            writeStrAttr(writer, dataNode, "desc", "getDescription", indentStr, true);
            writer.append(indentStr).append("path: '").append(path).append("',\n");
            writer.append(indentStr).append("type: '").append(type).append("',\n");
    }
    
    /**
     * Adds constraints and a validate function for the type. For a typedef reference, the
     * generated validate delegates to the typedef variable of that name. Any other type adds no
     * lines, which leaves the previous line's trailing comma before the closing brace.
     */
    private void writeTypeRelatedAttrs(Writer writer, YangType type, String indentStr) throws IOException {
        if(type instanceof YangIntegerType) {
            writeIntegerAttrs(writer, (YangIntegerType)type, indentStr);
        } else if(type instanceof YangStringType) {
            writeStringAttrs(writer, (YangStringType)type, indentStr);
        } else if(type instanceof YangEnumeration) {
            writeEnumAttrs(writer, (YangEnumeration)type, indentStr);
        } else if (type instanceof YangTypeDef) {
            writer.append(indentStr).append("validate: function(obj) {\n");
            writer.append(indentStr).append("    return ").append(((YangTypeDef) type).getName()).append(".validate(obj, this);\n");
            writer.append(indentStr).append("}\n");
        } 
    }
    
    private void writeIntegerAttrs(Writer writer, YangIntegerType intType, String indentStr) throws IOException {
        if (intType.getMin() != null) {
            // Min and max are each optional and written only when set, each followed by a comma
            // because validate always comes after them.
            writer.append(indentStr).append("min: ").append(intType.getMin().toString()).append(",\n");
        }
        if (intType.getMax() != null) {
            writer.append(indentStr).append("max: ").append(intType.getMax().toString()).append(",\n");
        }
        
        writer.append(indentStr).append("validate: function(obj) {\n");
        // Every integer type gets the same validUint32 check, whatever its bounds.
        writer.append(indentStr).append("    return utils.validUint32(obj, this);\n");
        writer.append(indentStr).append("}\n");
        
    }
    
    private void writeStringAttrs(Writer writer, YangStringType strType, String indentStr) throws IOException {
        if (strType.getLength() != null) {
            // Length and pattern are appended unquoted, exactly as the type object prints them.
            writer.append(indentStr).append("length: ").append(strType.getLength().toString()).append(",\n");
        }
        
        if (strType.getPattern() != null) {
            writer.append(indentStr).append("pattern: ").append(strType.getPattern()).append(",\n");
        }
        
        writer.append(indentStr).append("validate: function(obj) {\n");
        writer.append(indentStr).append("    return utils.validString(obj, this);\n");
        writer.append(indentStr).append("}\n");
    }
    
    /**
     * Writes an "enums" object with one member per value. Example: values a (value 1) and b (no
     * value, no description) give "a: { value: '1'}," and "b: {}". A comma separates value and
     * desc only when both are present, and a trailing comma follows every member but the last.
     */
    private void writeEnumAttrs(Writer writer, YangEnumeration type, String indentStr) throws IOException {
        writer.append(indentStr).append("enums: {\n");
        int i = 0;
        for(YangEnum enumVal : type.getEnums()) {
            writer.append(indentStr).append(INDENT).append(enumVal.getName()).append(": {");
            boolean comma = false;
            if (enumVal.getValue() != null) {
                writer.append(" value: '").append(enumVal.getValue()).append("'");
                comma = true;
            }
            
            if (enumVal.getDescription() != null) {
                if (comma) {
                    writer.append(',');
                }
                // The description is appended unquoted, as it is stored.
                writer.append(" desc: ").append(enumVal.getDescription()).append(" ");
            }
            
            writer.append('}');
            i++;
            if(i != type.getEnums().size()) {
                writer.append(",");
            }
            writer.append('\n');
        }
        writer.append(indentStr).append("},\n");
        
        writer.append(indentStr).append("validate: function(obj, schema) {\n");
        writer.append(indentStr).append("    return utils.validEnumType(obj, schema, this);\n");
        writer.append(indentStr).append("}\n");
    }
    
    private void write(Writer writer, YangLeaf leaf, String parentPath) throws IOException {
        String indentStr = generateIndentStr(parentPath);
        // The node's path is its parent's path plus "/name", so its attribute lines are indented
        // one level deeper than its closing brace.
        String path = new StringBuilder(parentPath).append('/').append(leaf.getName()).toString();
        
        writer.append("{\n");

        // Common attributes always end with a comma, which is why type-related attributes can
        // always follow them.
        writeCommonAttrs(writer, leaf, path, leaf.getType().toTypeStr(), indentStr+INDENT);
        writeTypeRelatedAttrs(writer, leaf.getType(), indentStr+INDENT);
        
        writer.append(indentStr).append("}");
    }
    
    private void write(Writer writer, YangContainer container, String parentPath)
            throws IOException {
        String indentStr = generateIndentStr(parentPath);
        String path = new StringBuilder(parentPath).append('/').append(container.getName()).toString();
        
        writer.append("{\n");

        writeCommonAttrs(writer, container, path, "container", indentStr+INDENT);
        writer.append(indentStr).append(INDENT).append("validate: function (obj) {\n");
        writer.append(indentStr).append(INDENT).append(INDENT).append("return utils.validContainer(obj, this) && utils.validateChildren(obj, this);\n");
        writer.append(indentStr).append(INDENT).append("}");
        
        // The comma after validate is needed only when child entries follow inside this object.
        if(container.getChildren().size() > 0) {
            writer.append(',');
        }
        writer.append('\n');
        write(writer, container.getChildren(), path);
        writer.append(indentStr).append("}");
    }
    
    private void write(Writer writer, YangList list, String parentPath)
            throws IOException {
        String indentStr = generateIndentStr(parentPath);
        String path = new StringBuilder(parentPath).append('/').append(list.getName()).toString();
        
        writer.append("{\n");

        // Lists are tagged with type "container" and add a key attribute when the node's getKey
        // returns non-null.
        writeCommonAttrs(writer, list, path, "container", indentStr+INDENT);
        writeStrAttr(writer, list, "key", "getKey", indentStr+INDENT, true);
        writer.append(indentStr).append(INDENT).append("validate: function (obj) {\n");
        writer.append(indentStr).append(INDENT).append(INDENT).append("return utils.validList(obj, this) && utils.validateListEntries(obj, this);\n");
        writer.append(indentStr).append(INDENT).append("}");
        
        if(list.getListEntryAttrs().size() > 0) {
            writer.append(',');
        }
        writer.append('\n');
        
        // List entry attributes become the list object's own children, at the list's path.
        write(writer, list.getListEntryAttrs(), path);
        
        writer.append(indentStr).append("}");
    }
    
    
    // Leaf-lists are not emitted yet
    private void write(Writer writer, YangLeafList leafList, String parentPath) {
    }
    
    // Choices are not emitted yet
    private void write(Writer writer, YangChoice choice, String parentPath) {
    }
}
