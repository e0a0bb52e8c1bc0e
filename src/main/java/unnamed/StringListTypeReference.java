/*
 * Captures List<String> as a type token so the JSON library can use the generic type when parsing.
 */
package unnamed;

import com.acadiatech.json.TypeReference;

import java.util.List;

public class StringListTypeReference extends TypeReference<List<String>> { }
