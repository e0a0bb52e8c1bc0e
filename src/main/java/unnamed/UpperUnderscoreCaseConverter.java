/*
 * Writes uppercase words joined by '_', keeping existing separators and giving digit runs their
 * own word.
 */
package unnamed;

/**
 * ex) hello --> HELLO
 * ex) hello world --> HELLO_WORLD
 */
public final class UpperUnderscoreCaseConverter extends CaseConverter {
	
	@Override
	protected void appendFirstChar(StringBuffer buffer, char ch) {
		buffer.append(Character.toUpperCase(ch));
	}
	
	@Override
	protected void appendWordStartChar(StringBuffer buffer, char ch) {
		// '_' is added only after a letter or digit, so an existing '_' or '-' is not doubled.
		if (!isWordBreak(buffer.charAt(buffer.length() - 1))) {
			buffer.append('_');
		}
		buffer.append(Character.toUpperCase(ch));
	}
	
	@Override
	protected void appendWordChar(StringBuffer buffer, char ch) {
		buffer.append(Character.toUpperCase(ch));
	}
	
	@Override
	protected void appendLeadingDigit(StringBuffer buffer, char ch) {
		buffer.append(ch);
	}
	
	@Override
	protected void appendDigitStart(StringBuffer buffer, char ch) {
		// Digit runs after a word are split off too: "hello1" becomes "HELLO_1".
		if (!isWordBreak(buffer.charAt(buffer.length() - 1))) {
			buffer.append('_');
		}
		buffer.append(ch);
	}
	
	@Override
	protected void appendDigit(StringBuffer buffer, char ch) {
		buffer.append(ch);
	}
	
	@Override
	protected void appendSeparatorChar(StringBuffer buffer, char ch) {
		buffer.append(ch);
	}
	
}
