/*
 * Writes upper camel case: every word starts uppercase, the rest of each word is lowercase, and
 * '_' is dropped.
 */
package unnamed;

/**
 * Example : HELLO_WORLD --> HelloWorld
 */
public final class UpperCamelCaseConverter extends CaseConverter {
	
	@Override
	protected void appendFirstChar(StringBuffer buffer, char ch) {
		buffer.append(Character.toUpperCase(ch));
	}
	
	@Override
	protected void appendWordStartChar(StringBuffer buffer, char ch) {
		// Unlike the lower camel converter, this capitalizes after any character, so "hello_world"
		// becomes "HelloWorld" and "my-var" becomes "My-Var".
		buffer.append(Character.toUpperCase(ch));
	}
	
	@Override
	protected void appendWordChar(StringBuffer buffer, char ch) {
		buffer.append(Character.toLowerCase(ch));
	}
	
	@Override
	protected void appendLeadingDigit(StringBuffer buffer, char ch) {
		buffer.append(ch);
	}
	
	@Override
	protected void appendDigitStart(StringBuffer buffer, char ch) {
		buffer.append(ch);
	}
	
	@Override
	protected void appendDigit(StringBuffer buffer, char ch) {
		buffer.append(ch);
	}
	
	@Override
	protected void appendSeparatorChar(StringBuffer buffer, char ch) {
		if (ch != '_') {
			buffer.append(ch);
		}
	}
	
}
