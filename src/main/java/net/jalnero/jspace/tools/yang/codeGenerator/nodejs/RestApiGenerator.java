/*
 * Builds a flat list of REST endpoint entries when the object is constructed, then renders that
 * list through a Velocity template into a JSON mapping. It walks the module's data tree
 * depth-first. Each container or list adds one entry whose URI and method name extend its
 * parent's. Other node kinds, and everything beneath them, add nothing. The list is filled once in
 * the constructor and only read afterwards, so generateRestApiMapping can be called more than once
 * on the same instance.
 */
package net.jalnero.jspace.tools.yang.codeGenerator.nodejs;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;

import net.jalnero.jspace.tools.yang.schema.YangContainer;
import net.jalnero.jspace.tools.yang.schema.YangList;
import net.jalnero.jspace.tools.yang.schema.YangNode;
import net.jalnero.jspace.tools.yang.schema.YangSchema;

import org.apache.commons.lang.WordUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class RestApiGenerator {

    private YangSchema schema;
    private ArrayList<RestApiInfo> apiInfoList;
    private VelocityEngine ve;
    
    public RestApiGenerator(YangSchema schema, VelocityEngine ve) {
        this.ve = ve;
        this.schema = schema;
        this.apiInfoList = new ArrayList<RestApiInfo>();
        // Runs before the constructor returns, so the entry list is complete before any mapping is
        // generated.
        buildApiInfo();
    }
    
    private void buildApiInfo() {
        for(YangNode node : schema.getYangModule().getDataNodes()) {
            // Each top-level node starts from an empty URI and the prefix "get", so every method
            // name begins with "get".
            traverse(node, "", "get");
        }
    }
    
    private void traverse(YangNode node, String uri, String methodName) {
        if(node instanceof YangContainer) {
            traverseContainerNode((YangContainer)node, uri, methodName);
        } else if (node instanceof YangList) {
            traverseListNode((YangList) node, uri, methodName);
        }
    }
    
    private void traverseContainerNode(YangContainer container, String uri, String methodName) {
        // Example: a top-level container "interfaces" gives URI "/interfaces" and method name
        // "getInterfaces", and its children extend both values.
        uri += '/'+container.getName();
        methodName += WordUtils.capitalize(container.getName());
            
        RestApiInfo api = new RestApiInfo();
        api.setUri(uri);
        api.setMethodName(methodName);
        // The entry is added before its children are visited, so entries appear in parent-first
        // order.
        apiInfoList.add(api);
            
        ArrayList<YangNode> children = container.getChildren();
        for(YangNode child : children) {
            traverse(child, uri, methodName);
        }
    }
    
    private void traverseListNode(YangList list, String uri, String methodName) {
        // Unlike containers, the list name is not capitalized. The regex suffix stays in the URI
        // handed to children, so every descendant URI contains it; only the list's own URI ends
        // with "$".
        uri += '/'+list.getName()+":[=]?[^\\/]+[^\\/]";
        methodName += list.getName();
            
        RestApiInfo api = new RestApiInfo();
        api.setUri(uri+'$');
        api.setMethodName(methodName);
        apiInfoList.add(api);
            
        ArrayList<YangNode> children = list.getListEntryAttrs();
        for(YangNode child : children) {
            traverse(child, uri, methodName);
        }
    }
    
    public void generateRestApiMapping(Writer writer) throws IOException {
        String templatePath = "/vtl/rest.json";

        // The stream only checks that the template exists on the classpath and is closed at once.
        // The engine loads the template itself through its own resource loader.
        InputStream input = getClass().getResourceAsStream(templatePath);
        if (input == null) {
            throw new IOException("Template file doesn't exist");
        }
        input.close();

        VelocityContext context = new VelocityContext();
        context.put("module", schema.getYangModule());
        context.put("apiList", apiInfoList);

        Template template = ve.getTemplate(templatePath, "UTF-8");

        // Renders into the caller's writer without flushing or closing it; YangGen does both after
        // this returns.
        template.merge(context, writer);
    }

}
