package net.jalnero.jspace.tools.yang.schema;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import net.jalnero.jspace.tools.yang.parser.YangParserVisitorImpl;
import net.jalnero.jspace.yang.antlr4.YangLexer;
import net.jalnero.jspace.yang.antlr4.YangParser;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;

/**
 * It represents the YANG schema object constructed after parsing a 
 * schema file
 * 
 */
public class YangSchema {

	/**
	 * Stays null until load succeeds.
	 */
	private YangModule module;
	
	public YangModule getYangModule() {
		return module;
	}
	
	/**
	 * Load external schema and build the module object representing loaded schema.
	 * 
	 * @param is
	 */
	public void load(InputStream is) {
		// A null stream leaves the module unchanged.
		if (is != null) {
			try {
				YangLexer lexer = new YangLexer(new ANTLRInputStream(is));
				CommonTokenStream tokens = new CommonTokenStream(lexer);
				YangParser parser = new YangParser(tokens);
				// With BailErrorStrategy the first syntax error throws ParseCancellationException
				// instead of recovering, and the exception reaches the caller.
				parser.setErrorHandler(new BailErrorStrategy());
				ParseTree tree = parser.yang();
				YangParserVisitorImpl visitor = new YangParserVisitorImpl();
				// The cast holds only when visiting the root yields the module from
				// visitModule_stmt.
				this.module = (YangModule) visitor.visit(tree);
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
	}
}
