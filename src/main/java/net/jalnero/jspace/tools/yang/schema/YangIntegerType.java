/*
 * Represents a YANG integer type. parseInt maps a built-in type name to an instance carrying that
 * type's minimum and maximum, and addRange appends min/max pairs to a list of allowed ranges.
 */
package net.jalnero.jspace.tools.yang.schema;

import java.util.ArrayList;

public class YangIntegerType extends YangType { 

	/**
	 * One min/max pair, as appended by addRange.
	 */
	protected class Range {
		long min;
		long max;
	}
	
	protected enum IntTypeEnum {
		int8, int16, int32, int64, uint8, uint16, uint32, uint64 
	}
	
	protected IntTypeEnum type;

	protected Long min;
	
	protected Long max;

	protected ArrayList<Range> ranges = new ArrayList<>();
	
	/**
	 * Called by parseInt with the bounds for each built-in name.
	 */
	protected YangIntegerType(IntTypeEnum type, long min, long max) {
		this.type = type;
		this.min = min;
		this.max = max;
	}
	
	/**
	 * valueOf needs the exact lowercase name, so "uint16" gives bounds 0 to 65535, while an
	 * unknown name such as "Int8" throws inside the try, is printed and yields null; a null name
	 * also yields null.
	 */
	public static YangIntegerType parseInt(String typeName) {
		YangIntegerType retval = null;
		try {
			if (typeName != null) {
				IntTypeEnum typeEnum = IntTypeEnum.valueOf(typeName);
				switch (typeEnum) {
					case int8:
						retval = new YangIntegerType(typeEnum, Byte.MIN_VALUE, Byte.MAX_VALUE);
						break;
					case int16:
						retval = new YangIntegerType(typeEnum, Short.MIN_VALUE, Short.MAX_VALUE);
						break;
					case int32:
						retval = new YangIntegerType(typeEnum, Integer.MIN_VALUE, Integer.MAX_VALUE);
						break;
					case int64:
						retval = new YangIntegerType(typeEnum, Long.MIN_VALUE, Long.MAX_VALUE);
						break;
					case uint8:
						retval = new YangIntegerType(typeEnum, 0, 255L);
						break;
					case uint16:
						retval = new YangIntegerType(typeEnum, 0, 65535L);
						break;
					case uint32:
						retval = new YangIntegerType(typeEnum, 0, 4294967295L);
						break;
					case uint64:
						retval = new YangIntegerType(typeEnum, 0, Long.MAX_VALUE);
						break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	@Override
	public String toTypeStr() {
		return "number";
	}

	public Long getMin() {
		return min;
	}

	public Long getMax() {
		return max;
	}

	public void setRanges(String string) {
	}
	
	public void addRange(long min, long max) {
		Range range = new Range();
		range.min = min;
		range.max = max;
		ranges.add(range);
	}


}
