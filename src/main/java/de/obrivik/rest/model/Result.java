/*
 * A result table with its columns and rows, which start as empty lists, plus an info object and a
 * result type.
 */
package de.obrivik.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.obrivik.bianalysis.models.Info;

import java.util.ArrayList;
import java.util.List;

public class Result {

	public List<Column> columns = new ArrayList<>();

	public List<Row> rows = new ArrayList<>();

	public Info info = new Info();

	public ResultType resultType;

	public Result() {
	}

	/**
	 * JsonIgnore keeps this getter out of the JSON. It returns the first row whose aggregated is
	 * -1, or null when there is none.
	 */
	@JsonIgnore
	public Row getTotalRow() {
		return rows.stream().filter(r -> r.aggregated == -1).findFirst().orElse(null);
	}
}
