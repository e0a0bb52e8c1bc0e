/*
 * Writes lower camel case: the output starts lowercase, later words start uppercase, and '_' is
 * dropped.
 */
package unnamed;

/**
 * Example : HELLO_WORLD --> helloWorld
 */
public final class LowerCamelCaseConverter extends CaseConverter {
	
	@Override
	protected void appendFirstChar(StringBuffer buffer, char ch) {
		buffer.append(Character.toLowerCase(ch));
	}
	
	@Override
	protected void appendWordStartChar(StringBuffer buffer, char ch) {
		// A new word is capitalized only after a letter or digit; after a kept separator it stays
		// lowercase, so "my-var" stays "my-var" while "hello world" becomes "helloWorld".
		if (!isWordBreak(buffer.charAt(buffer.length() - 1))) {
			buffer.append(Character.toUpperCase(ch));
		} else {
			buffer.append(Character.toLowerCase(ch));
		}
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
