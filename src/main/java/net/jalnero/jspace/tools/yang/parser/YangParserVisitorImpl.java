/*
 * Builds a YangModule schema tree from an ANTLR YANG parse tree by visiting rules from the top
 * down. visitModule_stmt fills the shared module field from the header, meta and revision
 * statements, then visits typedefs and data definitions. Each data definition is dispatched
 * through visitData_def_stmt to a container, list, leaf-list, choice or leaf builder, and
 * containers and lists recurse into their children through loadChildNodes. Statement arguments are
 * read by the get*Val helpers, which reflectively call a string() accessor on a rule context and
 * convert its text. Type statements map built-in names to type objects and resolve other names
 * against typedefs already stored on the module, so typedefs must be registered before anything
 * refers to them.
 */
package net.jalnero.jspace.tools.yang.parser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.jalnero.jspace.tools.yang.schema.YangChoice;
import net.jalnero.jspace.tools.yang.schema.YangContainer;
import net.jalnero.jspace.tools.yang.schema.YangElement;
import net.jalnero.jspace.tools.yang.schema.YangEnum;
import net.jalnero.jspace.tools.yang.schema.YangEnumeration;
import net.jalnero.jspace.tools.yang.schema.YangIntegerType;
import net.jalnero.jspace.tools.yang.schema.YangLeaf;
import net.jalnero.jspace.tools.yang.schema.YangLeafList;
import net.jalnero.jspace.tools.yang.schema.YangList;
import net.jalnero.jspace.tools.yang.schema.YangModule;
import net.jalnero.jspace.tools.yang.schema.YangNode;
import net.jalnero.jspace.tools.yang.schema.YangStatusEnum;
import net.jalnero.jspace.tools.yang.schema.YangStringType;
import net.jalnero.jspace.tools.yang.schema.YangType;
import net.jalnero.jspace.tools.yang.schema.YangTypeDef;
import net.jalnero.jspace.yang.antlr4.YangParser;
import net.jalnero.jspace.yang.antlr4.YangParserBaseVisitor;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.misc.NotNull;

/**
 * Visit all nodes of the YANG parse tree and set field values of 
 * schema node objects correspondingly.
 */
public class YangParserVisitorImpl extends YangParserBaseVisitor<YangElement> {

	/**
	 * Single module filled by visitModule_stmt and read by visitType_stmt for typedef lookups, so
	 * one visitor instance builds one module.
	 */
	private YangModule module = new YangModule();

	/**
	 * Reads a statement's argument by reflectively calling the public no-argument string() method
	 * of the given context and returning the text of that StringContext. A null context, a context
	 * class without string(), or any other failure in the call is caught and printed and yields
	 * null, so callers can pass an absent statement such as description_stmt(0) directly.
	 */
	private String getContextStringVal(ParserRuleContext ctx) {
		String retval = null;
		try {
			if (ctx != null) {
				Method method = ctx.getClass().getMethod("string");
				YangParser.StringContext stringCtx = (YangParser.StringContext) method.invoke(ctx);
				retval = stringCtx.getText();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * Parses the argument text as a decimal int; an absent statement gives null, and text that is
	 * not a plain int, such as "1..10", is printed and also gives null.
	 */
	private Integer getContextIntVal(ParserRuleContext ctx) {
		Integer retval = null;
		String strVal = getContextStringVal(ctx);
		if (strVal != null) {
			try {
				retval = Integer.parseInt(strVal);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			}
		}
		return retval;
	}

	/**
	 * True only for the text "true" in any letter case; an absent argument or any other text
	 * yields false.
	 */
	private boolean getContextBoolVal(ParserRuleContext ctx) {
		String strVal = getContextStringVal(ctx);
		return (strVal != null && strVal.equalsIgnoreCase("true"));
	}
	
	/**
	 * Maps the argument text to a constant by exact, case-sensitive name, so "deprecated" works;
	 * an absent status gives null, while text naming no constant makes valueOf throw
	 * IllegalArgumentException, which is not caught here.
	 */
	private YangStatusEnum getContextStatusEnumVal(ParserRuleContext ctx) {
		YangStatusEnum retval = null;
		String strval = getContextStringVal(ctx);
		if (strval != null) {
			retval = YangStatusEnum.valueOf(strval);
		}
		return retval;
	}
	
	/**
	 * Visits each data definition and adds the resulting nodes, in source order, to the list
	 * supplied by the parent; a null input list adds nothing, and definitions that produce no node
	 * are skipped.
	 */
	private void loadChildNodes(List<YangParser.Data_def_stmtContext> dataDefCtxs, List<YangNode> childNodes) {
		YangNode childNode;
		if (dataDefCtxs != null) {
			for (YangParser.Data_def_stmtContext dataDefCtx : dataDefCtxs) {
				childNode = (YangNode) visit(dataDefCtx);
				if (childNode != null) {
					childNodes.add(childNode);
				}
			}
		}
	}
	
	@Override
	public YangModule visitModule_stmt(
			@NotNull YangParser.Module_stmtContext ctx) {
		module.setName(ctx.string().getText());
		YangParser.Module_header_stmtsContext moduleHeaderCtx = ctx.module_header_stmts();
		// Only the first namespace, prefix and yang-version statements are read, and the same
		// holds for the meta statements below; a missing one makes the setter receive null.
		if (moduleHeaderCtx != null) {
			module.setNamespace(getContextStringVal(moduleHeaderCtx.namespace_stmt(0)));
			module.setPrefix(getContextStringVal(moduleHeaderCtx.prefix_stmt(0)));
			module.setYangVersion(getContextStringVal(moduleHeaderCtx.yang_version_stmt(0)));
		}
		YangParser.Meta_stmtsContext metaCtx = ctx.meta_stmts();
		if (metaCtx != null) {
			module.setOrganization(getContextStringVal(metaCtx.organization_stmt(0)));
			module.setContact(getContextStringVal(metaCtx.contact_stmt(0)));
			module.setDescription(getContextStringVal(metaCtx.description_stmt(0)));
		}
		YangParser.Revision_stmtsContext revisionCtx = ctx.revision_stmts();
		if (revisionCtx != null) {
			// Only the first revision statement's argument is stored as the module revision.
			module.setRevision(getContextStringVal(revisionCtx.revision_stmt(0)));
		}
		
		// Typedefs are visited before data definitions because visitType_stmt resolves
		// non-built-in type names against typedefs already added to the module; for the same
		// reason, a typedef can use only typedefs declared before it.
		List<YangParser.Typedef_stmtContext> typedefCtxs = ctx.body_stmts().typedef_stmt();
		if (typedefCtxs != null) {
			for (YangParser.Typedef_stmtContext typedefCtx : typedefCtxs) {
				YangTypeDef typeDef = (YangTypeDef) visit(typedefCtx);
				if (typeDef != null) {
					module.addTypeDef(typeDef);
				}
			}
		}
		
		// Top-level data nodes go into the module's data node list in source order, and a
		// definition that produces no node is dropped.
		List<YangParser.Data_def_stmtContext> dataDefCtxs = ctx.body_stmts().data_def_stmt();
		if (dataDefCtxs != null) {
			for (YangParser.Data_def_stmtContext dataDefCtx : dataDefCtxs) {
				YangNode rootNode = (YangNode) visit(dataDefCtx);
				if (rootNode != null) {
					module.getDataNodes().add(rootNode);
				}
			}
		}
		// Returns the field itself, so the result of visiting the tree is the same object this
		// visitor holds.
		return module;
	}

	@Override
	public YangElement visitTypedef_stmt(
			@NotNull YangParser.Typedef_stmtContext ctx) {
		YangTypeDef typeDef = new YangTypeDef();
		// Called on the typedef context itself, the helper returns the typedef's own name
		// argument; the node builders below read their names the same way.
		typeDef.setName(getContextStringVal(ctx));
		typeDef.setDescription(getContextStringVal(ctx.description_stmt(0)));
		YangParser.Type_stmtContext typeCtx = ctx.type_stmt(0);
		// The underlying type is built by visitType_stmt, which may itself resolve to an earlier
		// typedef.
		typeDef.setType((YangType) visit(typeCtx));
		return typeDef;
	}
	
	@Override
	public YangElement visitData_def_stmt(
			@NotNull YangParser.Data_def_stmtContext ctx) {
		// Checks the alternatives in a fixed order and visits the first one present; if none is
		// present, null is returned and callers skip it.
		YangNode node = null;
		if (ctx.container_stmt() != null) {
			node = (YangNode) visit(ctx.container_stmt());
		} else if (ctx.list_stmt() != null) {
			node = (YangNode) visit(ctx.list_stmt());
		} else if (ctx.leaf_list_stmt() != null) {
			node = (YangNode) visit(ctx.leaf_list_stmt());
		} else if (ctx.choice_stmt() != null) {
			node = (YangNode) visit(ctx.choice_stmt());
		} else if (ctx.leaf_stmt() != null) {
			node = (YangNode) visit(ctx.leaf_stmt());
		}
		return node;
	}

	@Override
	public YangElement visitContainer_stmt(
			@NotNull YangParser.Container_stmtContext ctx) {
		YangContainer container = new YangContainer();
		container.setName(getContextStringVal(ctx));
		container.setDescription(getContextStringVal(ctx.description_stmt(0)));
		// Children are built recursively, so nested containers and lists produce a tree as deep as
		// the source.
		loadChildNodes(ctx.data_def_stmt(), container.getChildren());
		return container;
	}

	@Override
	public YangElement visitList_stmt(@NotNull YangParser.List_stmtContext ctx) {
		YangList list = new YangList();
		list.setName(getContextStringVal(ctx));
		list.setDescription(getContextStringVal(ctx.description_stmt(0)));
		list.setKey(getContextStringVal(ctx.key_stmt(0)));
		// With max-elements "unbounded" the maximum stays null, as it does when the statement is
		// absent.
		list.setMaxElements(getContextIntVal(ctx.max_elements_stmt(0)));
		list.setMinElements(getContextIntVal(ctx.min_elements_stmt(0)));
		list.setUnique(getContextStringVal(ctx.unique_stmt(0)));
		// List members are collected by the same child loader as container children, into the list
		// entry attribute list.
		loadChildNodes(ctx.data_def_stmt(), list.getListEntryAttrs());
		return list;
	}

	@Override
	public YangElement visitLeaf_list_stmt(
			@NotNull YangParser.Leaf_list_stmtContext ctx) {
		YangLeafList leafList = new YangLeafList();
		leafList.setName(getContextStringVal(ctx));
		leafList.setDescription(getContextStringVal(ctx.description_stmt(0)));
		return leafList;
	}

	@Override
	public YangElement visitChoice_stmt(@NotNull YangParser.Choice_stmtContext ctx) {
		YangChoice choice = new YangChoice();
		choice.setName(getContextStringVal(ctx));
		choice.setDescription(getContextStringVal(ctx.description_stmt(0)));
		return choice;
	}

	@Override
	public YangElement visitLeaf_stmt(@NotNull YangParser.Leaf_stmtContext ctx) {
		YangLeaf leaf = new YangLeaf();
		leaf.setName(getContextStringVal(ctx));
		leaf.setDescription(getContextStringVal(ctx.description_stmt(0)));
		leaf.setDefaultValue(getContextStringVal(ctx.default_stmt(0)));
		// Mandatory and config are set only when their statements exist; otherwise the leaf keeps
		// the value YangLeaf starts with.
		if (ctx.mandatory_stmt(0) != null) {
			leaf.setMandatory(getContextBoolVal(ctx.mandatory_stmt(0).mandatory_arg()));
		}
		if (ctx.config_stmt(0) != null) {
			leaf.setConfig(getContextBoolVal(ctx.config_stmt(0).config_arg()));
		}
		leaf.setStatus(getContextStatusEnumVal(ctx.status_stmt(0)));
		// The leaf type comes from visitType_stmt, so a type name that is neither built in nor a
		// known typedef makes this visit throw YangParsingException.
		leaf.setType((YangType) visit(ctx.type_stmt(0)));
		return leaf;
	}

	@Override
	public YangElement visitType_stmt(@NotNull YangParser.Type_stmtContext ctx) {
		YangType type = null;
		// The type statement's argument is its type name, for example "uint8" or a typedef name.
		String typeStr = getContextStringVal(ctx);
		// Guards the switch, which would throw NullPointerException on a null string; with no
		// name, the method returns null.
		if (typeStr != null) {
			switch (typeStr) { 
				case "int32" : 
				case "int64" :  
				case "int8" : 
				case "int16" : 
				case "uint8" : 
				case "uint16" : 
				case "uint32" : 
				case "uint64" : {
					// parseInt picks the built-in bounds for the name, for example 0 to 255 for
					// "uint8".
					YangIntegerType intType = YangIntegerType.parseInt(typeStr);
					if (ctx.type_body_stmts() != null) {
						intType.setRanges(getContextStringVal(ctx.type_body_stmts().numerical_restrictions().range_stmt()));
					}
					type = intType;
					break;
				}
				case "string" : {
					YangStringType strType = new YangStringType();
					if (ctx.type_body_stmts() != null) {
						// Length is read as a single integer, so "64" gives 64 while a length
						// range such as "1..64" gives null.
						strType.setLength(getContextIntVal(ctx.type_body_stmts().string_restrictions().length_stmt(0)));
						strType.setPattern(getContextStringVal(ctx.type_body_stmts().string_restrictions().pattern_stmt(0)));
					}
					type = strType;
					break;
				}
				case "enumeration" : {
					// Each enum statement becomes a YangEnum holding its name, description, value
					// text and status, kept in declaration order; with no enum specification the
					// list stays empty.
					ArrayList<YangEnum> enums = new ArrayList<>();
					YangParser.Enum_specificationContext enumSpecCtx = ctx.type_body_stmts().enum_specification(); 
					if (enumSpecCtx != null) {
						for (YangParser.Enum_stmtContext enumCtx : enumSpecCtx.enum_stmt()) {
							YangEnum enumVal = new YangEnum();
							enumVal.setName(getContextStringVal(enumCtx));
							enumVal.setDescription(getContextStringVal(enumCtx.description_stmt(0)));
							enumVal.setValue(getContextStringVal(enumCtx.value_stmt(0)));
							enumVal.setStatus(getContextStatusEnumVal(enumCtx.status_stmt(0)));
							enums.add(enumVal);
						}
					}
					YangEnumeration enumeration = new YangEnumeration();
					enumeration.setEnums(enums);
					type = enumeration;
					break;
				}
				case "boolean" : {
					throw new RuntimeException("Not implemented yet");
				}
				case "decimal64" : {
					throw new RuntimeException("Not implemented yet");
				}
				case "bits" : {
					throw new RuntimeException("Not implemented yet");
				}
				case "binary" : {
					throw new RuntimeException("Not implemented yet");
				}
				case "leafref" : {
					throw new RuntimeException("Not implemented yet");
				}
				case "identityref" : {
					throw new RuntimeException("Not implemented yet");
				}
				case "empty" : {
					throw new RuntimeException("Not implemented yet");
				}
				case "union" : {
					throw new RuntimeException("Not implemented yet");
				}
				case "instance-identifier" : {
					throw new RuntimeException("Not implemented yet");
				}
				default:
					//check if name matches a typedef present in the module 
					YangTypeDef typeDef = module.getTypeDefByName(typeStr);
					// Only typedefs registered before this point are found, so a reference to a
					// typedef declared later fails with YangParsingException.
					if (typeDef != null) {
						type = typeDef;
					} else {
						throw new YangParsingException("Type not found: " + typeStr);
					}
			}
		}
		return type;
	}
}
