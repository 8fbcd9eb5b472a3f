package de.obrivik.rest.model;

import java.util.Map;

/**
 * One result row: cells by column field; aggregated is 1 for a subtotal, -1 for the grand total, else 0.
 */
public class Row {

	public Map<String, Object> cells;

	public int aggregated;

	public Row() {
	}

	/**
	 * Only sets 1 or 0; the grand total's -1 is assigned directly.
	 */
	public Row(Map<String, Object> cells, boolean aggregated) {
		this.cells = cells;
		this.aggregated = aggregated ? 1 : 0;
	}
}
