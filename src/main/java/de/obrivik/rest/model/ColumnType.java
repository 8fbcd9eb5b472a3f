/*
 * The kinds of value a result column holds: string, integer, decimal or boolean.
 */
package de.obrivik.rest.model;

public enum ColumnType {
	StringColumn, IntegerColumn, DecimalColumn, BooleanColumn
}
