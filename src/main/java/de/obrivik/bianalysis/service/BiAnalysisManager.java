/*
 * Builds report results. A report definition is split per fact table, and each part is checked
 * against the caller's rights and a column limit, turned into SQL and run through ResultBuilder.
 * The parts are merged when more than one fact table is involved or none produced data. The static
 * helpers produce SQL text for the first fact table of a definition and flatten a client-side tree
 * back into a row list for export.
 */
package de.obrivik.bianalysis.service;

import de.obrivik.bianalysis.ColumnElement;
import de.obrivik.bianalysis.ColumnElementBuilder;
import de.obrivik.bianalysis.ReportDefinition;
import de.obrivik.bianalysis.ReportMetadata;
import de.obrivik.bianalysis.ResultBuilder;
import de.obrivik.bianalysis.ResultMerger;
import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.sqlgeneration.SQLGenerator;
import de.obrivik.bianalysis.sqlgeneration.SQLGeneratorTotals;
import de.obrivik.common.NotYetImplementedException;
import de.obrivik.rest.model.Item;
import de.obrivik.rest.model.Result;
import de.obrivik.rest.model.Row;
import de.obrivik.rest.model.TreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BiAnalysisManager
{
	static Logger logger = Logger.getLogger(BiAnalysisManager.class);

	@Autowired
	BiAnalysisRightService	biAnalysisRightService;

	public Result createResult(final ReportDefinition reportDefinition, final DbMetaAdapter dbAdapter) throws Exception {
		List<Result> results = new ArrayList<Result>();

		ResultMerger resultMerger = new ResultMerger(dbAdapter);
		for (Identifier factTableId : reportDefinition.factTableIds) {
			// Parts lacking left dimension attributes or measures for this fact table are skipped
			// rather than queried.
			ReportDefinition definition = resultMerger.createFactTableSpecificReportDefinition(reportDefinition, factTableId);
			if (definition.leftDimensionAttributeIds.isEmpty() || definition.measureIds.isEmpty()) {
				continue;
			}
			// Any failure is logged and rethrown, so one bad fact table aborts the whole report.
			try {
				biAnalysisRightService.checkCreateOrViewRights();
				ReportMetadata metadata = new ReportMetadata(definition, factTableId, dbAdapter);
				checkColLimit(reportDefinition, dbAdapter, metadata);
				Result reportSegment = getReportData(metadata, dbAdapter);
				results.add(reportSegment);
			}
			catch (Exception e) {
				logger.error("Couldn't create report", e);
				throw e;
			}
		}

		Result result;
		// A single fact table returns its segment as is. Several, or none at all (every part
		// skipped, results empty), go through buildMergedReport, so results.get(0) is reached only
		// with one segment.
		if (reportDefinition.factTableIds.size() > 1 || results.isEmpty()) {
			result = resultMerger.buildMergedReport(reportDefinition, results);
		}
		else {
			result = results.get(0);
		}

		return result;
	}

	/**
	 * The column count from the top attributes and filters is multiplied by the measure count of
	 * the whole definition, not of this fact table's part. One column is kept in reserve under
	 * PostgreSQL's 1664 limit. Example: 300 × 6 = 1800 exceeds 1663 and throws, while 200 × 8 =
	 * 1600 passes.
	 */
	private static void checkColLimit(final ReportDefinition reportDefinition, final DbMetaAdapter dbAdapter, ReportMetadata metadata) throws NotYetImplementedException
	{
		final int POSTGRES_MAX_COL_LIMIT = 1664;
		int resultCols = dbAdapter.getColNumbers(metadata.topDimensionAttributes, metadata.filters);
		resultCols *= reportDefinition.measureIds.size();
		if (resultCols > (POSTGRES_MAX_COL_LIMIT - 1)) {
			throw new NotYetImplementedException("FEHLER: Ihre Anfrage überschreitet das Spaltenlimit. Bitte wählen Sie eine andere Kombination an Attributen.");
		}
	}

	public static String getSqlStatement(ReportDefinition definition, DbMetaAdapter dbAdapter) {
		// Uses only the first fact table, so this throws on a definition without fact tables.
		ReportMetadata reportMetadata = definition.getReportMetadata(dbAdapter, definition.factTableIds.get(0));
		List<ColumnElement> columnElements = ColumnElementBuilder.buildColumnElements(reportMetadata);
		SQLGenerator sqlGenerator = new SQLGenerator(reportMetadata, columnElements);
		return sqlGenerator.buildSqlStatement();
	}

	private Result getReportData(ReportMetadata metadata, DbMetaAdapter dbAdapter) throws Exception {
		List<ColumnElement> columnElements = ColumnElementBuilder.buildColumnElements(metadata);

		List<Item> sqlStatements = new ArrayList<Item>();
		// Two statements are sent, labelled noAggregatesSQL and totalsColumnSQL. The create right
		// is passed on to buildReport.
		String reportSQL = new SQLGenerator(metadata, columnElements).buildFormattedSqlStatement();
		String totalsColumnSQL = SQLGeneratorTotals.generateTotalsColumnSQL(metadata);
		sqlStatements.add(new Item("noAggregatesSQL", reportSQL));
		sqlStatements.add(new Item("totalsColumnSQL", totalsColumnSQL));

		ResultBuilder resultBuilder = new ResultBuilder(dbAdapter.getDataSource());
		resultBuilder.setColumnElements(columnElements);
		resultBuilder.setReportMetadata(metadata);
		return resultBuilder.buildReport(sqlStatements, biAnalysisRightService.isCreateRight());
	}


	/**
	 * Rows come out depth-first, each parent before its children, in the order of the top-level
	 * nodes.
	 */
	public static List<Row> hierarchyToRows(ArrayList<TreeNode> hierarchy) {
		List<Row> rows = new ArrayList<>();
		for (TreeNode treeNode : hierarchy) {
			nodeToRow(treeNode, rows);
		}
		return rows;
	}

	private static List<Row> nodeToRow(TreeNode<Map<String, Object>> treeNode, List<Row> rows) {
		splitHierarchyColumn(treeNode);
		rows.add(new Row(treeNode.data, true));
		for (TreeNode child : treeNode.children) {
			List<Row> childRows = nodeToRow(child, rows);
			// Add if not already in list
			for (Row row : childRows) {
				if ( ! rows.contains(row)) {
					rows.add(row);
				}
			}
		}
		return rows;
	}

	/**
	 * A level column such as "Fach (Ebene 2)" gets the value stored under "Fach", and "Fach" is
	 * blanked. A node without a "column" entry throws NullPointerException.
	 */
	private static void splitHierarchyColumn(TreeNode<Map<String, Object>> node) {
		String realColumn = node.data.get("column").toString();
		if (realColumn.contains(" (Ebene ")) {
			String[] splittedString = realColumn.split(" \\(Ebene ");
			String mainColumn = splittedString[0];
			node.data.put(realColumn, node.data.get(mainColumn));
			node.data.put(mainColumn, "");
		}
	}

	public static String getTotalsColumnSqlStatement(ReportDefinition definition, DbMetaAdapter dbAdapter) {
		// Like getSqlStatement, only the first fact table of the definition is used.
		ReportMetadata metadata = new ReportMetadata(definition, definition.factTableIds.get(0), dbAdapter);
		return SQLGeneratorTotals.generateTotalsColumnSQL(metadata);
	}
}
