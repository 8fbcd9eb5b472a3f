package de.obrivik.util;

import java.util.Map;

public class SqlStringUtils {

	/**
	 * Replaces each ${KEY} by the value of KEY in the map.
	 */
	public static String replaceAllProperties(String sql, Map<String, String> properties) {
		for (Map.Entry<String, String> property : properties.entrySet()) {
			// Entries with a null key or value are skipped, so their ${KEY} stays in the text. A
			// value that itself holds ${OTHER} may still be replaced by a later entry, depending
			// on map order.
			if (property.getKey() != null && property.getValue() != null) {
				sql = sql.replace("${" + property.getKey() + "}", property.getValue());
			}
		}
		return sql;
	}
}
