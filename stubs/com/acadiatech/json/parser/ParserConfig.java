// Stand-in for the ParserConfig of the com.acadiatech.json library, which no registry serves under
// that name. The code only passes it around.
package com.acadiatech.json.parser;

public class ParserConfig {
}
