/*
 * Runs the SQL statements that come with one report segment and assembles their rows into a
 * Result. setReportMetadata and setColumnElements must be called before buildReport. buildReport
 * derives the left columns from the metadata and runs the row query labelled noAggregatesSQL,
 * keying each row by its left values. If a non-blank totalsColumnSQL is present, it runs that
 * query too and copies its measure values into the rows with the same key. It then optionally
 * hides all-empty measure columns, picks the result type and attaches an Info built from the
 * metadata.
 */
package de.obrivik.bianalysis;

import de.obrivik.bianalysis.models.DimensionAttribute;
import de.obrivik.bianalysis.models.Info;
import de.obrivik.bianalysis.models.InfoItem;
import de.obrivik.bianalysis.models.Measure;
import de.obrivik.rest.model.Column;
import de.obrivik.rest.model.ColumnType;
import de.obrivik.rest.model.Item;
import de.obrivik.rest.model.Result;
import de.obrivik.rest.model.ResultType;
import de.obrivik.rest.model.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Runs the SQL of one report segment (one fact table) and turns its rows into a {@link Result}: the left columns
 * (one per row attribute, one per level of a hierarchy attribute), one column per {@link ColumnElement} and, with
 * top attributes, one totals column per measure.
 */
public class ResultBuilder {
	private static Logger logger = Logger.getLogger(ResultBuilder.class);

	static final String TOTALS_CAPTION = "Gesamt";

	private DataSource dataSource;
	private List<ColumnElement> columnElements;
	private ReportMetadata metadata;

	/** one left column: its field and the SQL column it is read from */
	private static class LeftColumn {
		final String field;
		final String sqlColumn;
		/**
		 * This is the alias under which the SQL returns the sort order column; it is null for
		 * hierarchy levels and for attributes without a sort order.
		 */
		final String sortColumn;

		LeftColumn(String field, String sqlColumn, String sortColumn) {
			this.field = field;
			this.sqlColumn = sqlColumn;
			this.sortColumn = sortColumn;
		}
	}

	public ResultBuilder(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * buildReport iterates this list directly, so it must be set before that call.
	 */
	public void setColumnElements(List<ColumnElement> columnElements) {
		this.columnElements = columnElements;
	}

	public void setReportMetadata(ReportMetadata metadata) {
		this.metadata = metadata;
	}

	/**
	 * Returns the value of the first item with a matching label, or "" when none matches, so a
	 * missing statement reads as blank.
	 */
	private static String getStatement(List<Item> sqlStatements, String label) {
		for (Item item : sqlStatements) {
			if (item.label.equals(label)) {
				return item.value;
			}
		}
		return "";
	}

	private List<LeftColumn> getLeftColumns() {
		List<LeftColumn> leftColumns = new ArrayList<>();
		for (DimensionAttribute attr : metadata.leftDimensionAttributes) {
			if (attr.isHierarchy()) {
				// Adds one column per level from minBridgeLvl up to, but not including,
				// maxBridgeLvl. Example: min 1 and max 4 give levels 2, 3 and 4, read from col1,
				// col2 and col3.
				for (int i = metadata.minBridgeLvl; i < metadata.maxBridgeLvl; i++) {
					leftColumns.add(new LeftColumn(attr.getCaption() + " (Ebene " + (i + 1) + ")", "col" + i, null));
				}
			}
			else {
				// Example: alias d1 with sort column sortnr gives d1_sortnr.
				String sortColumn = attr.getSortOrderColumn() == null ? null : attr.getDimensionColumnAlias() + "_" + attr.getSortOrderColumn();
				leftColumns.add(new LeftColumn(attr.getCaption(), attr.getDimensionColumnAlias(), sortColumn));
			}
		}
		return leftColumns;
	}

	/**
	 * A ROLLUP level that only drops a sort column repeats the level below it: such rows are skipped.
	 */
	private static boolean isSortColumnRollupRow(Map<String, Object> sqlRow, List<LeftColumn> leftColumns) {
		for (LeftColumn col : leftColumns) {
			// If the attribute value is present but its sort column is null, the row comes from
			// the grouping set that drops only the sort column.
			if (col.sortColumn != null && sqlRow.get(col.sortColumn) == null && sqlRow.get(col.sqlColumn) != null) {
				return true;
			}
		}
		return false;
	}

	private static List<Object> leftKey(Map<String, Object> sqlRow, List<LeftColumn> leftColumns) {
		List<Object> key = new ArrayList<>();
		for (LeftColumn col : leftColumns) {
			Object value = sqlRow.get(col.sqlColumn);
			// Values are turned into strings so that keys built from the row query and from the
			// totals query compare by text, not by the JDBC type of each value.
			key.add(value == null ? null : value.toString());
		}
		return key;
	}

	public Result buildReport(List<Item> sqlStatements, boolean isCreateRight) throws Exception {
		JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
		Result result = new Result();
		List<LeftColumn> leftColumns = getLeftColumns();

		for (LeftColumn col : leftColumns) {
			result.columns.add(new Column(col.field, col.field, ColumnType.StringColumn, true));
		}
		// Measure columns are collected apart and appended only after any totals columns, so every
		// left column comes first in result.columns.
		List<Column> measureColumns = new ArrayList<>();
		for (ColumnElement ce : columnElements) {
			measureColumns.add(new Column(ce.caption, ce.header, ce.measure.getMeasureType(), false));
		}

		String reportSQL = getStatement(sqlStatements, "noAggregatesSQL");
		logger.debug(reportSQL);
		Map<List<Object>, Row> rowsByKey = new HashMap<>();
		for (Map<String, Object> sqlRow : jdbcTemplate.queryForList(reportSQL)) {
			if (isSortColumnRollupRow(sqlRow, leftColumns)) {
				continue;
			}
			List<Object> key = leftKey(sqlRow, leftColumns);
			Map<String, Object> cells = new LinkedHashMap<>();
			for (int i = 0; i < leftColumns.size(); i++) {
				cells.put(leftColumns.get(i).field, key.get(i));
			}
			for (ColumnElement ce : columnElements) {
				cells.put(ce.caption, sqlRow.get("col" + ce.columnNumber));
			}
			// The second argument marks whether any left value is null, which is the case for a
			// rollup subtotal.
			Row row = new Row(cells, key.contains(null));
			// A row with all left values null is the grand total; aggregated -1 marks it, and
			// ResultMerger sorts such rows last.
			if (key.stream().allMatch(v -> v == null)) {
				row.aggregated = -1;
			}
			rowsByKey.put(key, row);
			result.rows.add(row);
		}

		String totalsSQL = getStatement(sqlStatements, "totalsColumnSQL");
		// getStatement returns "" when the label is absent, so this blank check decides whether
		// totals columns exist at all.
		if (totalsSQL != null && !totalsSQL.isBlank()) {
			logger.debug(totalsSQL);
			StringBuilder topHeader = new StringBuilder();
			for (int i = 0; i < metadata.topDimensionAttributes.size(); i++) {
				// Adds one TOTALS_CAPTION|TOTALS_CAPTION segment, followed by " || ", per top
				// attribute; two top attributes give two segments in front of the measure part.
				topHeader.append(TOTALS_CAPTION).append('|').append(TOTALS_CAPTION).append(" || ");
			}
			List<String> totalFields = new ArrayList<>();
			for (Measure measure : metadata.measures) {
				// Example: one top attribute and a measure whose composedId is m1 give the field
				// Gesamt|Gesamt || Kennzahl|Gesamt m1.
				String field = topHeader + "Kennzahl|" + TOTALS_CAPTION + " " + measure.getId().composedId;
				totalFields.add(field);
				measureColumns.add(new Column(field, topHeader + "Kennzahl|" + measure.getCaption(), measure.getMeasureType(), false));
			}
			// the totals SQL numbers its measure columns from maxBridgeLvl on
			for (Map<String, Object> sqlRow : jdbcTemplate.queryForList(totalsSQL)) {
				// Totals rows whose left key matches no row of the row query are dropped.
				Row row = rowsByKey.get(leftKey(sqlRow, leftColumns));
				if (row == null || isSortColumnRollupRow(sqlRow, leftColumns)) {
					continue;
				}
				for (int i = 0; i < totalFields.size(); i++) {
					// Example: with maxBridgeLvl 3 and two measures, col3 and col4 fill the two
					// totals fields in the order of metadata.measures.
					row.cells.put(totalFields.get(i), sqlRow.get("col" + (metadata.maxBridgeLvl + i)));
				}
			}
		}

		if (metadata.hideEmptyColumns) {
			for (Column col : measureColumns) {
				// A column is hidden when no row has a non-null value in it; this also covers the
				// totals columns just added.
				col.hidden = result.rows.stream().allMatch(r -> r.cells.get(col.field) == null);
			}
		}
		result.columns.addAll(measureColumns);
		// A single left column gives a flat table; any other count gives a groupable drilldown
		// table.
		result.resultType = leftColumns.size() == 1 ? ResultType.FlatTable : ResultType.DrilldownTableGroupable;
		result.info = buildInfo(sqlStatements, isCreateRight);
		return result;
	}

	private Info buildInfo(List<Item> sqlStatements, boolean isCreateRight) {
		Info info = new Info();
		info.setMeasures(metadata.getMeasureInfo());
		info.setLeftDimensionAttributes(metadata.getLeftDimAttrAsInfo());
		info.setTopDimensionAttributes(metadata.getTopDimAttrAsInfo());
		info.setFilter(metadata.getFilterAsInfo());
		info.addFacttable(new InfoItem(metadata.factTable.getId().composedId, metadata.factTable.getCaption(),
				metadata.factTable.getDescription()));
		// The sachgebiet is added only when it has a name.
		if (metadata.sachgebiet.name != null) {
			info.addSachgebiet(metadata.sachgebiet.name);
		}
		info.setLastUpdateBiad(metadata.lastBiadUpdate);
		info.hideEmptyColumns(metadata.hideEmptyColumns);
		// The SQL statements are attached to the info only for callers with isCreateRight set.
		if (isCreateRight) {
			info.setSqlStatements(sqlStatements);
		}
		return info;
	}
}
