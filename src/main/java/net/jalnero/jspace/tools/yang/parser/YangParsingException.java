package net.jalnero.jspace.tools.yang.parser;

/**
 * Exception thrown while parsing a YANG schema 
 * 
 */
@SuppressWarnings("serial")
public class YangParsingException extends RuntimeException {

	/**
	 * Unchecked, so it propagates out of the visitor and YangSchema.load without being declared.
	 */
	public YangParsingException(String errmsg) {
		super(errmsg);
	}
}
