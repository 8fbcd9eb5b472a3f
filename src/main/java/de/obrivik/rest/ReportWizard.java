/*
 * Serves a report wizard over REST: it lists fact tables, dimensions, attribute values and
 * measures from the metadata schema, and answers a report definition with one SQL query against
 * the presentation schema. For a report, buildColumnElements first expands the top dimension
 * attributes into one column element per combination of values and measure, each with its own
 * filter and col<n> alias. buildSqlStatement then puts together SELECT, FROM, JOIN, WHERE and
 * GROUP BY. A shared list of DimensionJoin is filled while building the columns, the select list
 * and the filters, and buildJoinSection reads it. Each result row becomes a map from caption to
 * value, and the column headers come from the same column elements.
 */
package de.obrivik.rest;

import de.obrivik.common.NotYetImplementedException;
import de.obrivik.rest.model.Column;
import de.obrivik.rest.model.ColumnType;
import de.obrivik.rest.model.Item;
import de.obrivik.rest.model.Legend;
import de.obrivik.rest.model.Result;
import de.obrivik.rest.model.Row;
import de.obrivik.rest.model.reportWizard.ColumnElement;
import de.obrivik.rest.model.reportWizard.CompoundDimensionAttribute;
import de.obrivik.rest.model.reportWizard.CompoundFilter;
import de.obrivik.rest.model.reportWizard.CompoundMeasure;
import de.obrivik.rest.model.reportWizard.Dimension;
import de.obrivik.rest.model.reportWizard.DimensionJoin;
import de.obrivik.rest.model.reportWizard.FactTable;
import de.obrivik.rest.model.reportWizard.Measure;
import de.obrivik.rest.model.reportWizard.ReportDefinition;
import de.obrivik.rest.model.reportWizard.ReportMetadata;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/reportwizard")
public class ReportWizard extends RestControllerBase {

    /**
     * Returned by the getLogger override, so messages from the base class are logged under this
     * class.
     */
    static Logger logger = Logger.getLogger(ReportWizard.class);
    @Override
    protected Logger getLogger() {return  logger; }

    /**
     * Separates the nested header levels in a column caption, as in "Time: Year|2020 ||
     * Kennzahl|Revenue".
     */
    private static final String HEADER_DIVIDER = " || ";
    private static final String KENNZAHL_IDENTIFIER = "Kennzahl|";

    /**
     * Each helper builds its own JdbcTemplate over this source, and it is also passed to model
     * objects that load their own metadata.
     */
    @Autowired
    DataSource dataSource;

    @RequestMapping(method = RequestMethod.GET, path = "/facttables")
    public List<FactTable> listFactTables() throws NotYetImplementedException {
        return getFactTables();
    }

    @RequestMapping(method = RequestMethod.GET, path = "/dimensions")
    public List<Dimension> listDimensions(@RequestParam("facttable_id") int facttable_id) {
        return getDimensions(facttable_id);
    }

    @RequestMapping(method = RequestMethod.GET, path = "/dimensionAttributeValues")
    public List<String> listAttributeValues(@RequestParam("attribute_id") int attribute_id) {
        return getDimensionAttributeValues(attribute_id);
    }

    @RequestMapping(method = RequestMethod.GET, path = "/measures")
    public List<Measure> listMeasures(@RequestParam("facttable_id") int facttable_id) {
        return getMeasures(facttable_id);
    }

    @RequestMapping(method = RequestMethod.POST, path = "/report")
    public Result getReport(@RequestBody ReportDefinition reportDefinition) {
        // The fields of the resulting metadata drive all SQL building below: fact table, measures,
        // filters, and left and top dimension attributes.
        ReportMetadata reportMetadata = reportDefinition.getReportMetadata(dataSource);

        return getReportData(reportMetadata);
    }


    /**
     * Returns every fact table sorted by caption. A failure whose cause message contains the
     * database error text for the missing metadata.facttable relation becomes a
     * NotYetImplementedException asking for the star schema module to be installed. Any other
     * exception is rethrown unchanged. The rethrow compiles because the try block throws only
     * unchecked exceptions.
     */
    private List<FactTable> getFactTables() throws NotYetImplementedException {
        JdbcTemplate jt = new JdbcTemplate(dataSource);
        try {
            List<FactTable> factTables = jt.query(
                "select id, caption from metadata.facttable order by caption",
                new Object[] {},
                new RowMapper<FactTable>() {
                    @Override
                    public FactTable mapRow(ResultSet rs, int rowNum) throws SQLException {
                        FactTable factTable = new FactTable(rs.getInt("id"), rs.getString("caption"));

                        return factTable;
                    }
                });

            return factTables;
        } catch (Exception e) {
            if (e.getCause().getMessage().contains("FEHLER: Relation »metadata.facttable« existiert nicht")) {
                throw new NotYetImplementedException("Das installierte Sternschema-Modul wurde erwartet, jedoch nicht gefunden. Bitte erst installieren und Konnektor ausführen.");
            } else {
                throw e;
            }
        }
    }

    /**
     * The int id is concatenated straight into the query text. Each dimension found then fills its
     * own attributes from the data source.
     */
    private List<Dimension> getDimensions(int facttable_id) {
        JdbcTemplate jt = new JdbcTemplate(dataSource);
        List<Dimension> dimensions = jt.query(
            "select id, caption from metadata.dimension where facttable_id = " + facttable_id + " order by caption",
            new Object[] {},
            new RowMapper<Dimension>() {
                @Override
                public Dimension mapRow(ResultSet rs, int rowNum) throws SQLException {
                    Dimension dimension = new Dimension(rs.getInt("id"), rs.getString("caption"));

                    return dimension;
                }
            });

        dimensions.forEach(dimension -> dimension.setDimensionAttributes(dataSource));

        return dimensions;
    }

    /**
     * Works in two steps. It looks up the column name and dimension table name for the attribute
     * id, then selects the distinct non-null values of that column from the presentation table,
     * sorted. Only the first metadata row is used.
     */
    private List<String> getDimensionAttributeValues(int attribute_id) {
        JdbcTemplate jtDimAttr = new JdbcTemplate(dataSource);
        List<String[]> metadataList = jtDimAttr.query(
                "SELECT da.columnname, dim.tablename FROM metadata.dimension_attribute da JOIN metadata.dimension dim on da.dimension_id = dim.id WHERE da.id = " + attribute_id + ";",
                new Object[] {},
                new RowMapper<String[]>() {
                    @Override
                    public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
                        String[] localMetadata = new String[2];
                        localMetadata[0] = rs.getString("columnname");
                        localMetadata[1] = rs.getString("tablename");

                        return localMetadata;
                    }
                }
        );
        // An unknown attribute id yields an empty list, so the second query is never built without
        // a column or table name.
        if (metadataList.isEmpty()) {
            return new ArrayList<>();
        }
        String[] metadata = metadataList.get(0);
        JdbcTemplate jtValues = new JdbcTemplate(dataSource);
        // With columnname city and tablename dim_location this reads SELECT DISTINCT city AS value
        // FROM presentation.dim_location WHERE city IS NOT NULL ORDER BY city. The alias lets the
        // mapper read each value by the name value.
        List<String> values = jtValues.query(
            "SELECT DISTINCT " + metadata[0] + " AS value FROM presentation." + metadata[1] + " WHERE " + metadata[0] + " IS NOT NULL ORDER BY " + metadata[0] + ";",
            new Object[] {},
            new RowMapper<String>() {
                @Override
                public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                    return rs.getString("value");
                }
            }
        );

        return values;
    }

    /**
     * Returns the measures of one fact table sorted by caption, keeping only id and caption.
     */
    private List<Measure> getMeasures(int factTableId) {
        JdbcTemplate jt = new JdbcTemplate(dataSource);
        List<Measure> measures = jt.query(
            "select id, caption from metadata.measure where facttable_id = " + factTableId + " order by caption",
            new Object[] {},
            new RowMapper<Measure>() {
                @Override
                public Measure mapRow(ResultSet rs, int rowNum) throws SQLException {
                    return new Measure(rs.getInt("id"), rs.getString("caption"));
                }
            });

        return measures;
    }

    private Result getReportData(ReportMetadata reportMetadata) {
        JdbcTemplate jt = new JdbcTemplate(dataSource);

        List<DimensionJoin> dimensionJoins = new ArrayList<>();
        // A null parent marks the top level of the recursion. This call already registers joins
        // for the top dimension attributes before any SQL is built.
        List<ColumnElement> columnElements = buildColumnElements(reportMetadata.measures, reportMetadata.filters, reportMetadata.topDimensionAttributes, null, dimensionJoins);

        String sqlStatement = buildSqlStatement(
                reportMetadata,
                columnElements,
                dimensionJoins
        );

        // The mapper reuses the same column elements as the SQL, so each col<n> alias in the
        // statement is read back under the caption of its element.
        List<Row> reportData = jt.query(
            sqlStatement,
            new Object[] {},
            new RowMapper<Row>() {
                @Override
                public Row mapRow(ResultSet rs, int rowNum) {
                    return new Row(buildRowCells(rs, reportMetadata, columnElements));
                }
            });

        Result report = new Result();
        report.addColumns(buildColumns(reportMetadata, columnElements));
        report.rows = reportData;

        report.legend = new Legend();
        report.legend.standardParams = new ArrayList<>();
        // The generated SQL text goes back to the client as a legend item named SQL.
        report.legend.standardParams.add(new Item("SQL", sqlStatement));

        return report;
    }

    private static String buildSqlStatement(ReportMetadata reportMetadata, List<ColumnElement> columnElements, List<DimensionJoin> dimensionJoins) {
        StringBuilder statement = new StringBuilder("SELECT ");
        // The select section registers joins for left attributes and filtered measures. Example
        // output: SELECT d.year, SUM(sales.amount) AS "col0" FROM presentation.sales JOIN
        // presentation.dim_time AS d ON sales.time_id = d.id WHERE year in ('2020') GROUP BY 1.
        statement.append(buildSelectSection(reportMetadata, columnElements, dimensionJoins));
        statement.append(" FROM presentation." + reportMetadata.factTable.tablename);
        // the filter section registers its joins, so it has to be built before the join section
        String filterSection = buildFilterSection(reportMetadata, dimensionJoins);
        statement.append(buildJoinSection(reportMetadata, dimensionJoins));
        statement.append(filterSection);
        statement.append(buildGroupBySection(reportMetadata));
        return statement.toString();
    }

    /**
     * Left dimension attributes come first and measure columns after them. That order matters
     * because the GROUP BY section refers to the left attributes by positions 1..n. Null or blank
     * parts are skipped, so no stray comma appears.
     */
    private static String buildSelectSection(ReportMetadata reportMetadata, List<ColumnElement> columnElements, List<DimensionJoin> dimensionJoins) {
        StringJoiner columns = new StringJoiner(", ");

        String dimensionAttributesStatement =
                selectDimensionAttributes(reportMetadata.leftDimensionAttributes, dimensionJoins);
        if (dimensionAttributesStatement != null && !dimensionAttributesStatement.isBlank()) {
            columns.add(dimensionAttributesStatement);
        }

        String measuresStatement =
                selectMeasures(reportMetadata, columnElements, dimensionJoins);
        if (measuresStatement != null && !measuresStatement.isBlank()) {
            columns.add(measuresStatement);
        }

        return columns.toString();
    }

    /**
     * Selects each attribute as alias.column and registers its join once, using DimensionJoin's
     * equals for the duplicate check. A null list returns null and an empty list returns an empty
     * string; the caller skips both.
     */
    private static String selectDimensionAttributes(List<CompoundDimensionAttribute> dimensionAttributes, List<DimensionJoin> dimensionJoins) {
        if (dimensionAttributes != null) {
            StringJoiner columns = new StringJoiner(", ");

            dimensionAttributes.forEach(dimensionAttribute -> {
                columns.add(dimensionAttribute.dimensionTableAlias + "." + dimensionAttribute.columnname);

                DimensionJoin dimensionJoin = new DimensionJoin(dimensionAttribute);
                if (!dimensionJoins.contains(dimensionJoin)) {
                    dimensionJoins.add(dimensionJoin);
                }
            });

            return columns.toString();
        }

        return null;
    }

    /**
     * One aggregate expression per column element, in element order; no elements gives an empty
     * string.
     */
    private static String selectMeasures(ReportMetadata reportMetadata, List<ColumnElement> columnElements, List<DimensionJoin> dimensionJoins) {
        StringJoiner measuresStatement = new StringJoiner(", ");

        columnElements.forEach(columnElement ->
                measuresStatement.add(selectMeasure(columnElement, reportMetadata.factTable.tablename, dimensionJoins))
        );

        return measuresStatement.toString();
    }

    /**
     * Recursive and not static, because loading attribute values needs the data source. It takes
     * the first attribute, loads its values with the report filters, and builds a caption and an
     * equality filter for each value, prefixed by the parent's. With further attributes it
     * recurses on the rest; at the last one it makes one element per measure. Example: Year {2020,
     * 2021} by Region {N, S} with one measure gives 4 elements, col0..col3. Without measures, a
     * leaf produces no elements.
     */
    private List<ColumnElement> buildColumnElements(
            List<CompoundMeasure> measures,
            List<CompoundFilter> filters,
            List<CompoundDimensionAttribute> dimensionAttributes,
            ColumnElement parentColumnElement,
            List<DimensionJoin> dimensionJoins
    ) {
        List<ColumnElement> columnElements = new ArrayList<>();

        if (dimensionAttributes != null && dimensionAttributes.size() != 0) {
            CompoundDimensionAttribute currentAttribute = dimensionAttributes.get(0);
            currentAttribute.setDimensionAttributeValues(filters, dataSource);

            // The remaining attributes, handed to the next recursion level.
            List<CompoundDimensionAttribute> children = dimensionAttributes.stream().skip(1).collect(Collectors.toList());

            currentAttribute.dimensionAttributeValues
                    .forEach(value -> {
                        String caption = currentAttribute.dim_caption + ": " + currentAttribute.attr_caption + "|" + value;
                        // Single quotes in the value are doubled, so O'Neil becomes 'O''Neil'
                        // inside the literal.
                        String filter = currentAttribute.dimensionTableAlias + "." + currentAttribute.columnname + " = '" + String.valueOf(value).replace("'", "''") + "'";
                        if (parentColumnElement != null) {
                            caption = parentColumnElement.caption + HEADER_DIVIDER + caption;
                            filter = parentColumnElement.dimensionAttributeFilter + " AND " + filter;
                        }

                        ColumnElement currentColumnElement = new ColumnElement(caption, filter);

                        if (!children.isEmpty()) {
                            // numbered again in this list, so the columns of all parent values stay apart
                            buildColumnElements(
                                    measures,
                                    filters,
                                    children,
                                    currentColumnElement,
                                    dimensionJoins
                            ).forEach(child -> {
                                // The recursion numbers its own list from 0. Renumbering by the
                                // current size here gives the second parent value's children 2 and
                                // 3, after 0 and 1 from the first.
                                child.columnNumber = columnElements.size();
                                columnElements.add(child);
                            });
                        } else {
                            if (measures != null && !measures.isEmpty()) {
                                measures.forEach(measure -> {
                                    // Each measure gets a new element built from the current one,
                                    // so the current element itself is never added and the
                                    // measures do not share one object.
                                    ColumnElement copiedColumnElement = new ColumnElement(currentColumnElement);
                                    copiedColumnElement.caption = copiedColumnElement.caption + HEADER_DIVIDER + KENNZAHL_IDENTIFIER + measure.caption;
                                    copiedColumnElement.measure = measure;
                                    // The column number equals the element's index in this list,
                                    // which the col<n> alias and the row mapping rely on.
                                    copiedColumnElement.columnNumber = columnElements.size();
                                    columnElements.add(copiedColumnElement);
                                });
                            }
                        }
                    });

            // The join for this attribute is registered once, after all its values, because every
            // value's filter refers to the attribute's table alias.
            DimensionJoin dimensionJoin = new DimensionJoin(currentAttribute);
            if (!dimensionJoins.contains(dimensionJoin)) {
                dimensionJoins.add(dimensionJoin);
            }
        } else {
            if (measures != null && !measures.isEmpty()) {
                measures.forEach(measure -> {
                    // Without top attributes, each measure becomes one element numbered by its
                    // position.
                    columnElements.add(new ColumnElement(measure, columnElements.size()));
                });
            }
        }

        return columnElements;
    }

    /**
     * Maps aggregationType to the SQL aggregate over the fact table column. A measure's filter
     * condition and the element's dimension filter are ANDed into one FILTER clause, and the
     * measure's own join is registered only when it has a condition. Example: sum over amount,
     * element filter d.year = '2020', number 3, gives SUM(sales.amount) FILTER (WHERE d.year =
     * '2020') AS "col3".
     */
    private static String selectMeasure(ColumnElement columnElement, String factTableTablename, List<DimensionJoin> dimensionJoins) {
        StringBuilder measureSelect = new StringBuilder();

        CompoundMeasure measure = columnElement.measure;

        if (measure.aggregationType.equals("sum")) {
            measureSelect.append("SUM(" + factTableTablename + "." + measure.columnname + ")");
        } else if (measure.aggregationType.equals("count")) {
            measureSelect.append("COUNT(" + factTableTablename + "." + measure.columnname + ")");
        } else if (measure.aggregationType.equals("distinct-count")) {
            measureSelect.append("COUNT(distinct " + factTableTablename + "." + measure.columnname + ")");
        } else if (measure.aggregationType.equals("avg")) {
            measureSelect.append("AVG(" + factTableTablename + "." + measure.columnname + ")");
        } else if (measure.aggregationType.equals("min")) {
            measureSelect.append("MIN(" + factTableTablename + "." + measure.columnname + ")");
        } else if (measure.aggregationType.equals("max")) {
            measureSelect.append("MAX(" + factTableTablename + "." + measure.columnname + ")");
        }

        if (measure.filterCondition != null) {
            measureSelect.append(" FILTER (WHERE " + measure.filterCondition);
            if (columnElement.dimensionAttributeFilter != null) {
                measureSelect.append(" AND " + columnElement.dimensionAttributeFilter);
            }
            measureSelect.append(")");

            DimensionJoin dimensionJoin = new DimensionJoin(measure);
            if (!dimensionJoins.contains(dimensionJoin)) {
                dimensionJoins.add(dimensionJoin);
            }
        }
        else if (columnElement.dimensionAttributeFilter != null) {
            measureSelect.append(" FILTER (WHERE " + columnElement.dimensionAttributeFilter+ ")");
        }

        // The alias is added only when something was appended, so an unmatched aggregation type
        // with no filter returns an empty string.
        if (measureSelect.length() != 0) {
            measureSelect.append(" AS \"col" + columnElement.columnNumber + "\"");
        }

        return measureSelect.toString();
    }

    /**
     * Emits one inner JOIN per registered dimension join, in registration order, on
     * factTable.joincolumn = alias.id. An empty or null list adds nothing.
     */
    private static String buildJoinSection(ReportMetadata reportMetadata, List<DimensionJoin> dimensionJoins) {
        if (dimensionJoins == null || dimensionJoins.isEmpty()) {
            return "";
        }

        StringBuilder statement = new StringBuilder();

        dimensionJoins.forEach(
                dimensionJoin -> {
                    statement.append(" JOIN presentation.");
                    statement.append(dimensionJoin.tablename);
                    statement.append(" AS " + dimensionJoin.dimensionTableAlias);
                    statement.append(" ON " + reportMetadata.factTable.tablename + "." + dimensionJoin.joincolumn + " = " + dimensionJoin.dimensionTableAlias + ".id");
                }
        );

        return statement.toString();
    }

    /**
     * Each filter becomes one IN group, and the groups are ANDed, with quotes in values doubled.
     * It also registers each filter's join, which is why it must run before the join section.
     * Example: region [N, S] and year [2020] give WHERE region in ('N', 'S') AND year in ('2020').
     * Column names are not prefixed with an alias.
     */
    private static String buildFilterSection(ReportMetadata reportMetadata, List<DimensionJoin> dimensionJoins) {
        if (reportMetadata.filters != null && reportMetadata.filters.size() > 0) {
            StringBuilder statement = new StringBuilder(" WHERE ");
            StringJoiner groups = new StringJoiner(" AND ");
            reportMetadata.filters.forEach(
                filter -> {
                    StringJoiner filterValues = new StringJoiner(", ");
                    filter.filterValues.forEach(value -> filterValues.add("'" + String.valueOf(value).replace("'", "''") + "'"));
                    groups.add(filter.columnname + " in (" + filterValues.toString() + ")");

                    DimensionJoin dimensionJoin = new DimensionJoin(filter);
                    if (!dimensionJoins.contains(dimensionJoin)) {
                        dimensionJoins.add(dimensionJoin);
                    }
                }
            );
            statement.append(groups.toString());

            return statement.toString();
        }

        return "";
    }

    /**
     * Uses ordinal positions, so two left attributes give GROUP BY 1, 2. Without left attributes
     * no GROUP BY is written and the aggregates form a single row.
     */
    private static String buildGroupBySection(ReportMetadata reportMetadata) {
        if (reportMetadata.leftDimensionAttributes != null && reportMetadata.leftDimensionAttributes.size() > 0) {
            StringBuilder statement = new StringBuilder(" GROUP BY ");
            StringJoiner groups = new StringJoiner(", ");
            // group by the positions of the leading dimension attribute columns
            for (int i = 0; i < reportMetadata.leftDimensionAttributes.size(); i++) {
                groups.add(String.valueOf(i + 1));
            }
            statement.append(groups.toString());

            return statement.toString();
        }

        return "";
    }

    /**
     * Returns a TreeMap, so keys are ordered by caption text, not by query column order. Left
     * attribute values are read by column name under their attribute caption, and measures are
     * read by their col<n> alias. On a SQLException the stack trace is printed and that cell is
     * left out. A caption that repeats overwrites the earlier value.
     */
    private static Map<String, Object> buildRowCells(ResultSet rs, ReportMetadata reportMetadata, List<ColumnElement> columnElements) {
        Map<String, Object> cells = new TreeMap<>();

        if (reportMetadata.leftDimensionAttributes != null && !reportMetadata.leftDimensionAttributes.isEmpty()) {
            reportMetadata.leftDimensionAttributes.forEach(
                dimensionAttribute -> {
                    try {
                        cells.put(dimensionAttribute.attr_caption, rs.getObject(dimensionAttribute.columnname));
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            );
        }

        if (!columnElements.isEmpty()) {
            columnElements.forEach(columnElement -> {
                try {
                    cells.put(columnElement.caption, rs.getObject("col" + columnElement.columnNumber));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            });
        }

        return cells;
    }

    /**
     * Lists left attributes first as string columns with the flag true, then one integer column
     * per element with the flag false. This matches the order of the select list, and each caption
     * is passed as both of the first two arguments.
     */
    private static List<Column> buildColumns(ReportMetadata reportMetadata, List<ColumnElement> columnElements) {
        List<Column> columns = new ArrayList<>();

        if (reportMetadata.leftDimensionAttributes != null) {
            reportMetadata.leftDimensionAttributes.forEach(
                dimensionAttribute -> {
                    columns.add(
                        new Column(
                            dimensionAttribute.attr_caption,
                            dimensionAttribute.attr_caption,
                            ColumnType.StringColumn,
                            true
                        )
                    );
                }
            );
        }

        if (!columnElements.isEmpty()) {
            columnElements.forEach(
                    columnElement -> {
                        columns.add(new Column(
                            columnElement.caption,
                            columnElement.caption,
                            ColumnType.IntegerColumn,
                            false
                        ));
                    }
            );
        }

        return columns;
    }
}
