/*
 * Splits a string into word runs and lets each subclass choose how every character is written.
 * convert scans once, skips whitespace and passes each run of capitals, lowercase letters or
 * digits to a private helper. The helper writes the run's first character through a first or start
 * hook, depending on whether the output is still empty, and writes the rest through appendWordChar
 * or appendDigit. Each helper returns the run's last index so the loop's i++ resumes after it.
 * Other characters go singly to appendSeparatorChar.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public abstract class CaseConverter {
	
	CaseConverter() {}
	
	/**
	 * Converts {@code inputString} into other case.
	 * 
	 * @param inputString string to be converted
	 * @return converted string
	 */
	public String convert(String inputString) {
		// empty input is returned unchanged
		if (StringUtils.isEmpty(inputString)) return inputString;
		
		int len = inputString.length();
		StringBuffer out = new StringBuffer(len);
		for (int i = 0; i < len; i++) {
			char ch = inputString.charAt(i);
			// skip whitespace characters
			if (Character.isWhitespace(ch)) {
				continue;
			}
			// append a character based on its type
			if (Character.isUpperCase(ch)) {// upper
				// find the end of the uppercase run; a last capital followed by lowercase starts a new word
				int j = i + 1;
				while (j < len) {
					char thisCh = inputString.charAt(j);
					if (Character.isUpperCase(thisCh)) {
						j++;
					} else if (Character.isLowerCase(thisCh)) {
						// A lowercase letter means the capital before it begins a capitalized
						// word, so j steps back to leave that capital out of the all-caps run.
						j--;
						break;
					} else {
						break;
					}
				}
				// j > i means at least one capital forms an all-caps run ending before index j; j
				// == i means this capital is directly followed by lowercase. For "HTTPServer" the
				// first pass gives j = 4 and appends "HTTP", then 'S' at index 4 gets j = 4 and
				// starts the capitalized run "Server".
				if (j == len || j > i) {
					i = appendUpperRun(out, inputString, i, j);
				} else {
					i = appendCapitalizedRun(out, inputString, i);
				}
			} else if (Character.isLowerCase(ch)) {// lower
				i = appendLowerRun(out, inputString, i);
			} else if (Character.isDigit(ch)) {// digit
				i = appendDigitRun(out, inputString, i);
			} else {// others
				appendSeparatorChar(out, ch);
			}
		}
		return out.toString();
	}

	/**
	 * ex) HELLO_WORLD 처리방식
	 */
	private int appendUpperRun(StringBuffer out, String data, int currentIndex, int end) {
		// Writes data[currentIndex, end) and returns end - 1. The first character counts as the
		// output's first only when nothing has been appended yet, including when only dropped
		// separators came before it.
		int i = currentIndex;
		
		int j = i + 1;
		char ch = data.charAt(i);
		if (out.length() == 0) {
			this.appendFirstChar(out, ch);
		} else {
			this.appendWordStartChar(out, ch);
		}
		for (i = j; i < end; i++) {
			ch = data.charAt(i);
			this.appendWordChar(out, ch);
		}
		// Steps back one so the caller's increment lands on index end.
		i--;
		
		return i;
	}
	
	/**
	 * ex) helloWorld 처리방식
	 */
	private int appendLowerRun(StringBuffer out, String data, int currentIndex) {
		int i = currentIndex;
		
		int j = i + 1;
		char ch = data.charAt(i);
		if (out.length() == 0) {
			this.appendFirstChar(out, ch);
		} else {
			this.appendWordStartChar(out, ch);
		}
		for (i = j; i < data.length(); i++) {
			ch = data.charAt(i);
			if (Character.isLowerCase(ch)) {
				this.appendWordChar(out, ch);
			} else {
				break;
			}
		}
		i--;
		
		return i;
	}
	
	/**
	 * ex) Hello_World 처리방식
	 */
	private int appendCapitalizedRun(StringBuffer out, String data, int currentIndex) {
		int i = currentIndex;
		
		int j = i + 1;
		char ch = data.charAt(i);
		if (out.length() == 0) {
			this.appendFirstChar(out, ch);
		} else {
			this.appendWordStartChar(out, ch);
		}
		for (i = j; i < data.length(); i++) {
			ch = data.charAt(i);
			if (Character.isLowerCase(ch)) {
				this.appendWordChar(out, ch);
			} else {
				break;
			}
		}
		i--;
		
		return i;
	}
	
	/**
	 * ex) Hello123_World 처리방식
	 */
	private int appendDigitRun(StringBuffer out, String data, int currentIndex) {
		int i = currentIndex;
		
		int j = i + 1;
		char ch = data.charAt(i);
		if (out.length() == 0) {
			this.appendLeadingDigit(out, ch);
		} else {
			this.appendDigitStart(out, ch);
		}
		for (i = j; i < data.length(); i++) {
			ch = data.charAt(i);
			if (Character.isDigit(ch)) {
				this.appendDigit(out, ch);
			} else {
				break;
			}
		}
		i--;
		
		return i;
	}
	
	/**
	 * True for any character that is not an upper- or lowercase letter or a digit; subclasses test
	 * the last output character with it so they don't add a second separator after '_' or '-'.
	 */
	protected boolean isWordBreak(char ch) {
		return !(Character.isUpperCase(ch) || Character.isLowerCase(ch) || Character.isDigit(ch));
	}
	
	protected abstract void appendFirstChar(StringBuffer buffer, char ch);
	
	protected abstract void appendWordStartChar(StringBuffer buffer, char ch);
	
	protected abstract void appendWordChar(StringBuffer buffer, char ch);
	
	protected abstract void appendLeadingDigit(StringBuffer buffer, char ch);
	
	protected abstract void appendDigitStart(StringBuffer buffer, char ch);
	
	protected abstract void appendDigit(StringBuffer buffer, char ch);
	
	protected abstract void appendSeparatorChar(StringBuffer buffer, char ch);
	
}
