// Stand-in for the ClassWriter of the com.acadiatech.json library, which no registry serves under
// that name. It holds the list of field writers (firstField to lastField, linked by their next)
// and the UTF8 constants of the constant pool: newUTF8 gives a new string the next index,
// starting at 1, and a known string its index again.
package com.acadiatech.json.asm;

import java.util.HashMap;
import java.util.Map;

import unnamed.FieldWriter;

public class ClassWriter {

	public FieldWriter firstField;
	public FieldWriter lastField;

	private final Map<String, Integer> utf8Indexes = new HashMap<String, Integer>();
	private int nextIndex = 1;

	public int newUTF8(String value) {
		Integer index = utf8Indexes.get(value);
		if (index == null) {
			index = nextIndex++;
			utf8Indexes.put(value, index);
		}
		return index;
	}
}
