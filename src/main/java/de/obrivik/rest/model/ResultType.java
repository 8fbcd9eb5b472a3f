/*
 * The layout of a result: a flat table or a drilldown table that can be grouped.
 */
package de.obrivik.rest.model;

public enum ResultType {
	FlatTable, DrilldownTableGroupable
}
