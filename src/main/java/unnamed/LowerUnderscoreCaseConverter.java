/*
 * Writes lowercase words joined by '_', keeping existing separators and giving digit runs their
 * own word.
 */
package unnamed;

/**
 * Converts to <u>lowercase</u> and uses underscore for word separator.<BR/>
 * example : ab cd --> ab_cd
 */
public final class LowerUnderscoreCaseConverter extends CaseConverter {
	
	@Override
	protected void appendFirstChar(StringBuffer buffer, char ch) {
		buffer.append(Character.toLowerCase(ch));
	}
	
	@Override
	protected void appendWordStartChar(StringBuffer buffer, char ch) {
		// The '_' is added only when the last output character is a letter or digit, so
		// "HELLO_WORLD" keeps its one '_' and gives "hello_world", not "hello__world".
		if (!isWordBreak(buffer.charAt(buffer.length() - 1))) {
			buffer.append('_');
		}
		buffer.append(Character.toLowerCase(ch));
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
		// Digits after a word are split off the same way: "abc123" becomes "abc_123".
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
