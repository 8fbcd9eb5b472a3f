/*
 * Builds the SQL text for a report from the ReportMetadata and a list of ColumnElement entries,
 * using PostgreSQL syntax such as FILTER, ARRAY and &&. buildSqlStatement calls the section
 * builders in SQL clause order: select list, FROM the fact table in the presentation schema,
 * joins, WHERE, GROUP BY ROLLUP and ORDER BY. It concatenates their results, and each section
 * returns empty text when it has nothing to add. The formatSql field is shared state that prefixes
 * the FROM, FILTER and GROUP BY parts. Hierarchy attributes expand into one column per bridge
 * level in [minBridgeLvl, maxBridgeLvl), aliased col0, col1 and so on.
 */
package de.obrivik.bianalysis.sqlgeneration;

import de.obrivik.bianalysis.ColumnElement;
import de.obrivik.bianalysis.ReportMetadata;
import de.obrivik.bianalysis.models.DimensionAttribute;
import de.obrivik.bianalysis.models.Filter;
import de.obrivik.bianalysis.models.Measure;

import java.util.List;
import java.util.StringJoiner;

public class SQLGenerator {
    public ReportMetadata reportMetadata;
    /**
     * Set only by the two-argument constructor; buildSelectSection iterates it, so it must be set
     * before that call.
     */
    public List<ColumnElement> columnElements;
    /**
     * Separator placed before FROM, before each measure FILTER clause and before GROUP BY. It is a
     * space by default and a newline once buildFormattedSqlStatement has run.
     */
    public char formatSql = ' ';

    /**
     * Appended to a hierarchy attribute's table name in buildJoinSection when that attribute is
     * not also a top attribute.
     */
    private static final String HIERARCHY_MODEL_SUFFIX = "_hierarchy";

    public SQLGenerator(ReportMetadata reportMetadata, List<ColumnElement> columnElements) {
        this.reportMetadata = reportMetadata;
        this.columnElements = columnElements;
    }

    public SQLGenerator(ReportMetadata reportMetadata) {
        this.reportMetadata = reportMetadata;
    }

    public String buildFormattedSqlStatement() {
        // The field is never reset, so later buildSqlStatement calls on this instance also produce
        // newlines.
        this.formatSql = '\n';
        return buildSqlStatement();
    }

    public String buildSqlStatement() {
        StringBuilder statement = new StringBuilder();
        // Join, filter and order-by parts bring their own leading space, while FROM and GROUP BY
        // are preceded by formatSql, so the pieces can be appended directly.
        statement.append("SELECT ");
        statement.append(buildSelectSection());
        statement.append(formatSql + "FROM presentation." + reportMetadata.factTable.getTablename());
        statement.append(buildJoinSection());
        statement.append(buildFilterSection());
        statement.append(buildGroupBySection());
        statement.append(buildOrderBySection());

        return statement.toString();
    }

    public String buildSelectSection() {
        StringJoiner columns = new StringJoiner(", ");
        // null when leftDimensionAttributes is null, which the blank check below covers.
        String dimensionAttributesStatement = selectDimensionAttributes();

        if (dimensionAttributesStatement != null && !dimensionAttributesStatement.isBlank()) {
            columns.add(dimensionAttributesStatement);
        }

        // Dimension and measure parts are built separately and added only when not blank, so no
        // stray leading comma appears when a report has no dimensions.
        StringJoiner measuresStatementJoiner = new StringJoiner(", ");
        this.columnElements.forEach(
                columnElement -> measuresStatementJoiner.add(selectMeasure(columnElement)));
        String measuresStatement = measuresStatementJoiner.toString();

        if (measuresStatement != null && !measuresStatement.isBlank()) {
            columns.add(measuresStatement);
        }

        return columns.toString();
    }

    /**
     * Returns null when there are no left attributes. A hierarchy attribute with column region on
     * alias d, min 1 and max 3 yields d.ancestor_region[2] AS "col1", d.ancestor_region[3] AS
     * "col2". The index is i+1 because PostgreSQL arrays start at 1. Other attributes give
     * alias.column AS columnAlias, plus the sort order column aliased as columnAlias_sortColumn
     * when one exists.
     */
    public String selectDimensionAttributes() {
        if (this.reportMetadata.leftDimensionAttributes == null) {
            return null;
        }

        StringJoiner columns = new StringJoiner(", ");

        for (DimensionAttribute attribute : this.reportMetadata.leftDimensionAttributes) {
            String columnName = attribute.getColumnname();
            String tableAlias = attribute.getDimensionTableAlias();
            String columnAlias = attribute.getDimensionColumnAlias();

            if (attribute.isHierarchy()) {
                StringBuilder resultBuilder = new StringBuilder();
                for (int i = reportMetadata.minBridgeLvl; i < reportMetadata.maxBridgeLvl; i++) {
                    resultBuilder.append(attribute.getDimensionTableAlias()).append(".ancestor_").append(columnName)
                            .append('[').append(i + 1).append(']')
                            .append(" AS \"col").append(i).append("\"");
                    if (i < reportMetadata.maxBridgeLvl - 1) {
                        resultBuilder.append(", ");
                    }
                }

                columns.add(resultBuilder.toString());
            } else {
                columns.add(String.format("%s.%s AS %s", tableAlias, columnName, columnAlias));
                String sortOrderColumn = attribute.getSortOrderColumn();
                if (sortOrderColumn != null) {
                    columns.add(String.format("%s.%s AS %s_%s", tableAlias, sortOrderColumn, columnAlias, sortOrderColumn));
                }
            }
        }
        return columns.toString();
    }

    /**
     * Wraps factTable.column in the aggregate named by aggregationType; sum on sales.amount gives
     * SUM(sales.amount), and distinct-count gives COUNT(distinct(sales.amount)). std and var map
     * to the sample variants, and an unrecognised type returns an empty string.
     */
    public String getMeasureTablePart(String factTableTablename, Measure measure, List<DimensionAttribute> dimensionAttributes) {
        String result = "";
        String tableCol = factTableTablename + "." +
                measure.getColumnname();

        if (measure.getAggregationType().equals("sum")) {
            result = "SUM(" + tableCol + ")";
        } else if (measure.getAggregationType().equals("count")) {
            result = "COUNT(" + tableCol + ")";
        } else if (measure.getAggregationType().equals("distinct-count")) {
            result = "COUNT(distinct(" + tableCol + "))";
        } else if (measure.getAggregationType().equals("avg")) {
            result = "AVG(" + tableCol + ")";
        } else if (measure.getAggregationType().equals("min")) {
            result = "MIN(" + tableCol + ")";
        } else if (measure.getAggregationType().equals("max")) {
            result = "MAX(" + tableCol + ")";
        } else if (measure.getAggregationType().equals("std")) {
            result = "STDDEV_SAMP(" + tableCol + ")";
        } else if (measure.getAggregationType().equals("var")) {
            result = "VAR_SAMP(" + tableCol + ")";
        }
        return result;
    }

    /**
     * Merges the measure's filterCondition and the element's dimensionAttributeFilter into one
     * FILTER (WHERE ...) clause, ANDing them when both exist, then aliases by columnNumber.
     * SUM(f.x) with condition a, filter b and column 4 becomes SUM(f.x) FILTER (WHERE a AND b) AS
     * "col4".
     */
    public String selectMeasure(ColumnElement columnElement) {
        String factTableTablename = this.reportMetadata.factTable.getTablename();
        StringBuilder measureSelect = new StringBuilder();
        Measure measure = columnElement.measure;

        measureSelect.append(getMeasureTablePart(factTableTablename, measure, this.reportMetadata.leftDimensionAttributes));

        if (measure.filterCondition != null) {
            measureSelect.append(formatSql + "FILTER (WHERE " + measure.filterCondition);

            if (columnElement.dimensionAttributeFilter != null) {
                measureSelect.append(" AND " + columnElement.dimensionAttributeFilter);
            }
            measureSelect.append(")");
        } else if (columnElement.dimensionAttributeFilter != null) {
            measureSelect.append(formatSql + "FILTER (WHERE " + columnElement.dimensionAttributeFilter + ")");
        }

        // The alias is skipped when nothing was built, so an empty result stays empty.
        if (measureSelect.length() != 0) {
            measureSelect.append(" AS \"col" + columnElement.columnNumber + "\"");
        }

        return measureSelect.toString();
    }

    public String buildJoinSection() {
        StringBuilder statement = new StringBuilder();

        // One JOIN per unique dimension attribute; the dimension side defaults to its id column,
        // or uses dimIdJoinColumn when that is set and not blank.
        for (DimensionAttribute attr : this.reportMetadata.getUniqueDimensionAttributes()) {
            String joinColumn = "id";
            if (attr.getDimIdJoinColumn() != null && !attr.getDimIdJoinColumn().isBlank()) {
                joinColumn = attr.getDimIdJoinColumn();
            }
            String dimensionTable = attr.getTablename();
            // If the report joins this table as top model
            // it uses the regular dimension tables and not the "transformed" _hierarchy tables
            boolean isTopAttribute = this.reportMetadata.topDimensionAttributes.contains(attr);
            if (attr.isHierarchy() && !isTopAttribute) {
                dimensionTable = dimensionTable + HIERARCHY_MODEL_SUFFIX;
            }

            // A left hierarchy attribute on table region with alias r, fact table sales and
            // joincolumn region_id gives JOIN presentation.region_hierarchy AS r ON
            // sales.region_id = r.id.
            String join = String.format(" JOIN presentation.%s AS %s ON %s.%s = %s.%s",
                    dimensionTable,
                    attr.getDimensionTableAlias(),
                    this.reportMetadata.factTable.getTablename(),
                    attr.getJoincolumn(),
                    attr.getDimensionTableAlias(),
                    joinColumn
            );
            statement.append(join);

            // For historical attributes the ON condition is extended so only dimension rows
            // flagged is_current match.
            if (attr.isHistorical()) {
                String currentFilter = String.format(" AND %s.is_current = true ", attr.getDimensionTableAlias());
                statement.append(currentFilter);
            }
        }
        return statement.toString();
    }

    /**
     * Returns empty when there are no filters; otherwise each filter becomes one condition, and
     * all are joined with AND. Plain filters become alias.column IN (values).
     */
    public String buildFilterSection() {
        if (this.reportMetadata.filters == null || this.reportMetadata.filters.size() <= 0) {
            return "";
        }

        StringBuilder statement = new StringBuilder(" WHERE ");
        StringJoiner groups = new StringJoiner(" AND ");
        for (Filter filter : this.reportMetadata.filters) {
            // A hierarchy filter matches the value on any shown level; with min 0 and max 2 it
            // becomes (r.ancestor_c[1] IN (v) OR r.ancestor_c[2] IN (v)).
            if (this.reportMetadata.isHierarchyFilter(filter)) {
                StringBuilder resultBuilder = new StringBuilder();
                for (int i = reportMetadata.minBridgeLvl; i < reportMetadata.maxBridgeLvl; i++) {
                    resultBuilder.append(filter.dimensionTableAlias).append(".ancestor_").append(filter.columnname)
                            .append('[').append(i + 1).append("]")
                            .append(" IN (").append(filter.getValues()).append(')');
                    if (i < reportMetadata.maxBridgeLvl - 1) {
                        resultBuilder.append(" OR ");
                    }
                }
                if (reportMetadata.maxBridgeLvl == 0) {
                    // no hierarchy attribute on the left: the value may sit on any level
                    resultBuilder.append(filter.dimensionTableAlias).append(".ancestor_").append(filter.columnname)
                            .append(" && ARRAY[").append(filter.getValues()).append(']');
                }

                groups.add("(" + resultBuilder + ")");
            } else {
                groups.add(filter.dimensionTableAlias + "." + filter.columnname + " IN (" + filter.getValues() + ")");
            }
        }

        statement.append(groups.toString());
        if (groups.length() == 0) {
            return "";
        } else {
            return statement.toString();
        }
    }

    /**
     * ROLLUP yields subtotal rows for each prefix of the grouping list plus a grand total.
     * Hierarchy attributes group by their col aliases, and other attributes by alias.column and
     * their sort column, matching the non-aggregated select columns.
     */
    public String buildGroupBySection() {
        if (this.reportMetadata.leftDimensionAttributes == null || this.reportMetadata.leftDimensionAttributes.size() <= 0) {
            return "";
        }

        StringBuilder statement = new StringBuilder("GROUP BY ROLLUP (");
        StringJoiner groups = new StringJoiner(", ");
        for (DimensionAttribute attr : this.reportMetadata.leftDimensionAttributes) {
            if (attr.isHierarchy()) {
                // Columns are numbered in blocks of maxBridgeLvl per hierarchy attribute, skipping
                // levels below minBridgeLvl; two hierarchy attributes with max 3 and min 1 add
                // col1, col2, col4, col5.
                int numOfHierarchyAttributes = this.reportMetadata.getHierarchyAttributes().size();
                for (int i = 0; i < numOfHierarchyAttributes; i++) {
                    for (int j = 0; j < this.reportMetadata.maxBridgeLvl; j++) {
                        if (j >= reportMetadata.minBridgeLvl) {
                            groups.add("col" + (j + i * this.reportMetadata.maxBridgeLvl));
                        }
                    }
                }
            } else {
                groups.add(attr.getDimensionTableAlias() + "." + attr.getColumnname());
                if (attr.getSortOrderColumn() != null) {
                    groups.add(attr.getDimensionTableAlias() + "." + attr.getSortOrderColumn());
                }
            }

        }

        statement.append(groups.toString());
        if (groups.length() == 0) {
            return "";
        } else {
            statement.append(")");
            // The GROUP BY text has no leading space of its own, so formatSql supplies the
            // separator.
            return formatSql + statement.toString();
        }
    }

    /**
     * Returns the joiner itself; callers concatenate it, which calls toString. setEmptyValue makes
     * an empty joiner print nothing instead of a bare ORDER BY prefix.
     */
    public StringJoiner buildOrderBySection() {
        StringJoiner orderCols = new StringJoiner(", ", " ORDER BY ", "");
        orderCols.setEmptyValue("");
        if (reportMetadata.leftDimensionAttributes == null) {
            return orderCols;
        }

        for (DimensionAttribute attr : reportMetadata.leftDimensionAttributes) {
            if (attr.isHierarchy()) {
                // Hierarchy levels sort by the same col aliases that selectDimensionAttributes
                // assigns. Other attributes sort by their sort column when present, else by their
                // column alias.
                for (int i = reportMetadata.minBridgeLvl; i < reportMetadata.maxBridgeLvl; i++) {
                    orderCols.add("col" + i);
                }
            } else {
                if (attr.getSortOrderColumn() != null) {
                    orderCols.add(attr.getDimensionTableAlias() + "." + attr.getSortOrderColumn());
                } else {
                    orderCols.add(attr.getDimensionColumnAlias());
                }
            }
        }

        return orderCols;
    }

}
