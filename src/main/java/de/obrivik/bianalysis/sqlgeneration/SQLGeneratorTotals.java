/*
 * Builds the totals query for a report with top dimension attributes, reusing an SQLGenerator for
 * joins, GROUP BY and ORDER BY but writing its own select and WHERE parts. generateTotalsColumnSQL
 * is the entry point; it returns empty text when there are no top attributes. Otherwise it builds
 * the statement through buildTotalsColumnSQL and appends the generator's ORDER BY. Top attributes
 * are not grouped; their chosen values become IN conditions. Measures come from metadata.measures
 * rather than column elements.
 */
package de.obrivik.bianalysis.sqlgeneration;

import de.obrivik.bianalysis.ReportMetadata;
import de.obrivik.bianalysis.models.DimensionAttribute;
import de.obrivik.bianalysis.models.Filter;
import de.obrivik.bianalysis.models.Measure;

import java.util.List;
import java.util.StringJoiner;

public class SQLGeneratorTotals {
    /**
     * Same clause order as SQLGenerator.buildSqlStatement without ORDER BY, which
     * generateTotalsColumnSQL appends.
     */
    public static String buildTotalsColumnSQL(SQLGenerator generator, int maxBridgeLvlOfReport) {
        ReportMetadata metadata = generator.reportMetadata;

        StringBuilder statement = new StringBuilder();
        statement.append("SELECT ");
        statement.append(buildSelectSectionForTotalsCol(generator, metadata, maxBridgeLvlOfReport));
        statement.append(generator.formatSql + "FROM presentation." + metadata.factTable.getTablename());
        statement.append(generator.buildJoinSection());
        statement.append(buildFilterSectionForTotalsCol(generator, metadata));
        statement.append(generator.buildGroupBySection());

        return statement.toString();
    }

    private static String buildFilterSectionForTotalsCol(SQLGenerator generator, ReportMetadata metadata) {
        if (metadata.topDimensionAttributes.size() == 0 && metadata.filters.size() == 0) {
            return "";
        }

        StringBuilder where = new StringBuilder(" WHERE ");
        StringJoiner groups = new StringJoiner(" AND ");
        // Each top attribute is limited to its chosen values as quoted literals. Report filters
        // follow, all joined with AND.
        for (DimensionAttribute attribute : metadata.topDimensionAttributes) {
            groups.add(attribute.getDimensionTableAlias() + "." + attribute.getColumnname() + " IN (" + getValues(attribute.getDimensionAttributeValues()) + ")");
        }
        for (Filter filter : generator.reportMetadata.filters) {
            if (metadata.isHierarchyFilter(filter)) {
                // the _hierarchy table holds the values in ancestor_<column> only
                groups.add(filter.dimensionTableAlias + ".ancestor_" + filter.columnname + " && ARRAY[" + filter.getValues() + "]");
                continue;
            }
            groups.add(filter.dimensionTableAlias + "." + filter.columnname + " IN (" + filter.getValues() + ")");
        }

        where.append(groups);

        return where.toString();
    }

    private static String buildSelectSectionForTotalsCol(SQLGenerator generator, ReportMetadata metadata, int maxBridgeLvlOfReport) {
        StringJoiner columns = new StringJoiner(", ");
        columns.add(generator.selectDimensionAttributes());

        // measure columns are numbered after the hierarchy level columns
        int numCols = generator.reportMetadata.maxBridgeLvl;
        // With maxBridgeLvl 2, the first two measures are aliased col2 and col3. Only the
        // measure's own condition goes into FILTER, since there are no column-element filters
        // here.
        for (Measure measure : metadata.measures) {
            String value = generator.getMeasureTablePart(metadata.factTable.getTablename(), measure, metadata.leftDimensionAttributes);
            if (measure.filterCondition != null) {
                value += " FILTER (WHERE " + measure.filterCondition + ")";
            }
            value += " AS \"col" + numCols++ + "\"";
            columns.add(value);
        }
        return columns.toString();
    }

    /**
     * [a, O'Neil] gives 'a', 'O''Neil'; null or empty input returns null.
     */
    private static String getValues(List<String> values) {
        if (values != null && !values.isEmpty()) {
            StringJoiner joiner = new StringJoiner(", ");
            for (String value : values) {
                // escape single quotes so values cannot break out of the SQL literal
                joiner.add("'" + (value == null ? null : value.replace("'", "''")) + "'");
            }
            return joiner.toString();
        } else {
            return null;
        }
    }

    public static String generateTotalsColumnSQL(ReportMetadata metadata) {
        if (metadata.topDimensionAttributes.isEmpty()) {
            return "";
        }
        // Built without column elements, which this path allows because buildSelectSection is
        // never called.
        SQLGenerator generator = new SQLGenerator(metadata);
        return SQLGeneratorTotals.buildTotalsColumnSQL(generator,
                metadata.maxBridgeLvl) + generator.buildOrderBySection();
    }
}
