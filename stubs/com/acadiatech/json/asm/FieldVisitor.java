// Stand-in for the FieldVisitor of the com.acadiatech.json library's class writer, which no
// registry serves under that name.
package com.acadiatech.json.asm;

public interface FieldVisitor {

	void visitEnd();
}
