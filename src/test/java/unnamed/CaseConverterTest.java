/*
 * Tests the four case converters on one shared rule for splitting words. A word is a run of
 * capitals, a capital followed by lowercase letters, a lowercase run or a digit run; spaces and
 * underscores separate words. Each converter then joins the words in its own style: lower or upper
 * camel case, or lower or upper case with underscores. An empty string stays empty and null gives
 * null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Words are runs of capitals, capitalised words, lowercase and digits; each converter joins them. */
public class CaseConverterTest {

    @Test
    public void camelCases() {
        CaseConverter lower = new LowerCamelCaseConverter();
        assertEquals("helloWorld", lower.convert("HELLO_WORLD"));
        // HELLOWorld splits as HELLO and World: a run of capitals ends before a capital that is
        // followed by lowercase letters.
        assertEquals("helloWorld", lower.convert("HELLOWorld"));
        assertEquals("helloWorld", lower.convert("hello world"));
        // A hyphen is no separator: lower camel leaves hello-world unchanged, while upper camel
        // below capitalises the letter after it.
        assertEquals("hello-world", lower.convert("hello-world"));
        // Digits form a word of their own, so cd after 12 starts a new word: ab, 12 and Cd.
        assertEquals("ab12Cd", lower.convert("ab12cd"));
        CaseConverter upper = new UpperCamelCaseConverter();
        assertEquals("HelloWorld", upper.convert("HELLO_WORLD"));
        assertEquals("HelloWorld", upper.convert("hello_world"));
        assertEquals("Hello-World", upper.convert("hello-world"));
        // The one-letter word a becomes A and bc becomes Bc, which gives ABc.
        assertEquals("ABc", upper.convert("a_bc"));
        assertEquals("", upper.convert(""));
        assertNull(upper.convert(null));
    }

    @Test
    public void underscoreCases() {
        CaseConverter lower = new LowerUnderscoreCaseConverter();
        assertEquals("hello_world", lower.convert("helloWorld"));
        assertEquals("hello_world", lower.convert("HELLOWorld"));
        assertEquals("ab_cd", lower.convert("ab cd"));
        assertEquals("ab_cd", lower.convert("ab_cd"));
        assertEquals("ab_12", lower.convert("ab12"));
        // A digit run is split off at either end of the letters.
        assertEquals("12_ab", lower.convert("12ab"));
        CaseConverter upper = new UpperUnderscoreCaseConverter();
        assertEquals("HELLO_WORLD", upper.convert("helloWorld"));
        assertEquals("HELLO_WORLD", upper.convert("hello world"));
        assertEquals("ABC_123", upper.convert("abc123"));
        // ABc splits as A and Bc, because the run of capitals ends before the B that is followed
        // by a lowercase letter.
        assertEquals("A_BC", upper.convert("ABc"));
        assertEquals("X", upper.convert("x"));
    }
}
