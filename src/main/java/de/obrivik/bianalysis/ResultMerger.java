package de.obrivik.bianalysis;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.models.InfoItem;
import de.obrivik.bianalysis.models.Measure;
import de.obrivik.bianalysis.service.DbMetaAdapter;
import de.obrivik.rest.model.Column;
import de.obrivik.rest.model.Result;
import de.obrivik.rest.model.ResultType;
import de.obrivik.rest.model.Row;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Splits a report over several fact tables into one definition per fact table and joins their results again on the
 * values of the row attributes.
 */
public class ResultMerger {

	private DbMetaAdapter dbAdapter;

	public ResultMerger(DbMetaAdapter dbAdapter) {
		this.dbAdapter = dbAdapter;
	}

	/**
	 * Keeps the row attributes the fact table has (itself or through its conformed dimension) and the measures of
	 * the fact table.
	 */
	public ReportDefinition createFactTableSpecificReportDefinition(ReportDefinition definition, Identifier factTableId) {
		ReportDefinition factDefinition = new ReportDefinition(definition);
		for (Identifier attributeId : definition.leftDimensionAttributeIds) {
			// A null result means the fact table has the attribute neither directly nor through
			// its conformed attribute.
			if (dbAdapter.checkIfFactTableHasDimensionAttribute(attributeId, factTableId) != null) {
				factDefinition.leftDimensionAttributeIds.add(attributeId);
			}
		}
		List<Identifier> factMeasureIds = dbAdapter.getMeasures(factTableId).stream().map(Measure::getId).collect(Collectors.toList());
		// Keeps the order of the definition's measure ids and drops those of other fact tables.
		factDefinition.measureIds = definition.measureIds.stream().filter(factMeasureIds::contains).collect(Collectors.toList());
		return factDefinition;
	}

	/**
	 * Outer join of the segments on the values of their row attribute columns; the measure and totals columns of
	 * every segment follow one another.
	 */
	public Result buildMergedReport(ReportDefinition definition, List<Result> results) {
		Result merged = new Result();
		// No segments: an empty result without columns or info content.
		if (results.isEmpty()) {
			return merged;
		}
		List<Column> leftColumns = new ArrayList<>();
		for (Result result : results) {
			for (Column col : result.columns) {
				// Left columns are matched by field name. The first segment that has a field
				// supplies its column, and later segments add only fields not seen yet.
				if (col.groupable && leftColumns.stream().noneMatch(c -> c.field.equals(col.field))) {
					leftColumns.add(col);
				}
			}
		}
		merged.columns.addAll(leftColumns);

		Map<List<Object>, Row> rowsByKey = new HashMap<>();
		for (Result result : results) {
			for (Column col : result.columns) {
				if (!col.groupable) {
					merged.columns.add(col);
				}
			}
			for (Row row : result.rows) {
				List<Object> key = new ArrayList<>();
				for (Column col : leftColumns) {
					// A segment without one of the left columns contributes null for it, so its
					// rows only join rows that also have null there.
					key.add(row.cells.get(col.field));
				}
				Row mergedRow = rowsByKey.get(key);
				if (mergedRow == null) {
					Map<String, Object> cells = new LinkedHashMap<>();
					for (int i = 0; i < leftColumns.size(); i++) {
						cells.put(leftColumns.get(i).field, key.get(i));
					}
					mergedRow = new Row(cells, false);
					// The first segment that produces a key decides whether the merged row is
					// marked as grand total.
					mergedRow.aggregated = row.aggregated;
					rowsByKey.put(key, mergedRow);
					merged.rows.add(mergedRow);
				}
				for (Map.Entry<String, Object> cell : row.cells.entrySet()) {
					// putIfAbsent lets the first segment win for a field two segments share. The
					// left fields are already set, so only new measure cells are added.
					mergedRow.cells.putIfAbsent(cell.getKey(), cell.getValue());
				}
			}

			for (InfoItem fact : result.info.facttables) {
				merged.info.addFacttable(fact);
			}
			for (String sachgebiet : result.info.sachgebiete) {
				if (!merged.info.sachgebiete.contains(sachgebiet)) {
					merged.info.addSachgebiet(sachgebiet);
				}
			}
			// The measures of a segment's info may be null and are then skipped.
			if (result.info.measures != null) {
				merged.info.measures.addAll(result.info.measures);
			}
			merged.info.sqlStatements.addAll(result.info.sqlStatements);
		}
		// a row that only a later fact table has is appended; the grand total stays the last row
		merged.rows.sort(Comparator.comparing(row -> row.aggregated == -1));
		Result first = results.get(0);
		// These settings are taken from the first segment only.
		merged.info.setLeftDimensionAttributes(first.info.leftDimensionAttributes);
		merged.info.setTopDimensionAttributes(first.info.topDimensionAttributes);
		merged.info.setFilter(first.info.filter);
		merged.info.setLastUpdateBiad(first.info.lastUpdateBiad);
		merged.info.setHideEmptyColumns(first.info.hideEmptyColumns);
		merged.resultType = leftColumns.size() == 1 ? ResultType.FlatTable : ResultType.DrilldownTableGroupable;
		return merged;
	}
}
