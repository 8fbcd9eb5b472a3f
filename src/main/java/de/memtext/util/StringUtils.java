package de.memtext.util;

public class StringUtils {

	/**
	 * Cuts every <sqlvars>...</sqlvars> block out of the text.
	 */
	public static String removeSqlVars(String sql) {
		// (?s) lets the dot match line breaks, and the lazy .*? stops at the first closing tag, so
		// the text between two blocks is kept.
		return sql.replaceAll("(?s)<sqlvars>.*?</sqlvars>", "");
	}
}
