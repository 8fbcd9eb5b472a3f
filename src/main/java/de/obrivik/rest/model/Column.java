/*
 * A column of a result table: the cell key it reads, its header, its value type and its hidden and
 * groupable flags.
 */
package de.obrivik.rest.model;

public class Column {

	public String field;

	public String header;

	public ColumnType type;

	public boolean hidden;

	public boolean groupable;

	public Column() {
	}

	/**
	 * This constructor leaves hidden false.
	 */
	public Column(String field, String header, ColumnType type, boolean groupable) {
		this.field = field;
		this.header = header;
		this.type = type;
		this.groupable = groupable;
	}
}
