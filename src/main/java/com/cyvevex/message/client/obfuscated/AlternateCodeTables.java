package com.cyvevex.message.client.obfuscated;

/**
 * Code tables used with {@link AlternateTextCodec}. The code does not tell tables of their own, so
 * they are those of {@link DefaultCodeTables}.
 */
public class AlternateCodeTables extends DefaultCodeTables {
}
