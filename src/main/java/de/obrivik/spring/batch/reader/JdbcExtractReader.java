/*
 * Uses the source table's live column metadata to build two things: a SELECT for the inherited
 * cursor reader and a DROP plus CREATE statement for a matching staging table. The constructor
 * fixes which columns are skipped. beforeStep reads the metadata, formats both statements into
 * createTableStmt and selectFromTableStmt, and hands the SELECT to the reader.
 */
package de.obrivik.spring.batch.reader;

import de.obrivik.job.ExtractAction;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.StepExecutionListener;
import org.springframework.batch.item.database.JdbcCursorItemReader;

public class JdbcExtractReader<T> extends JdbcCursorItemReader<T> implements StepExecutionListener {
    private Logger logger = LoggerFactory.getLogger(this.getClass());
    private ExtractAction extractAction;
    /**
     * These are format templates: beforeStep overwrites createTableStmt and selectFromTableStmt
     * with the finished statements, so each instance formats them once.
     */
    public String dropTableStmt = "DROP TABLE IF EXISTS %s.%s;";
    public String createTableStmt = "CREATE TABLE %s.%s (%s);";
    public String selectFromTableStmt = "SELECT %s from %s WHERE %s;";
    /**
     * lock_version is always skipped. The constructor adds the extractionExclude entries,
     * splitting around commas and any surrounding spaces, so "a , b" adds a and b.
     */
    private List<String> colsToExclude = new ArrayList<>(Arrays.asList("lock_version"));
    private DataSource dataSource;
    public JdbcExtractReader(ExtractAction extractAction, DataSource dataSource) {
        this.extractAction = extractAction;
        this.dataSource = dataSource;
        if (this.extractAction.extractionExclude != null && !extractAction.extractionExclude.isBlank() ) {
            colsToExclude.addAll(Arrays.asList(extractAction.extractionExclude.split("\\s*,\\s*")));
        }
    }

    public void beforeStep(StepExecution stepExecution) {
        setDataSource(dataSource);
        String selectBody = "";
        String createBody = "";
        List<String> selectElements = new ArrayList<>();
        List<String> createElements = new ArrayList<>();

        try (Connection con = dataSource.getConnection()) {
            String schema = con.getSchema();
            DatabaseMetaData dbm = con.getMetaData();
            // Matches sourceTable exactly within the connection's current schema. For example, a
            // non-null integer column id yields the select element id and the definition "id
            // integer not null".
            try (ResultSet columns = dbm.getColumns(null, schema, extractAction.sourceTable, null)) {
                while (columns.next()) {
                    String col = columns.getString("COLUMN_NAME");
                    String type = columns.getString("TYPE_NAME");
                    String nullable = columns.getString("IS_NULLABLE").equals("NO") ? "not null" : "";
                    if (colsToExclude.contains(col)) continue;
                    selectElements.add(col);
                    createElements.add(String.format("%s %s %s", col, type, nullable));
                }
                selectBody = String.join(", ", selectElements);
                createBody = String.join(", ", createElements);
            }

        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        // Empty when no column outside the exclusion list was found, including after a failed
        // metadata query. The reader then gets the bare SQL "select", and createTableStmt is
        // cleared.
        if (createBody.isEmpty()) {
            logger.warn("Unable to extract Table '" + extractAction.sourceTable + "' because it does not exist.");
            this.createTableStmt = "";
            setSql("select");
            return;
        }

        // The DROP and CREATE are joined into one string aimed at stagingSchema.stagingTable.
        this.createTableStmt = String.format(dropTableStmt, extractAction.stagingSchema, extractAction.stagingTable)
                +String.format(createTableStmt, extractAction.stagingSchema, extractAction.stagingTable, createBody);

        // extractionScript is inserted as text as the whole WHERE condition.
        this.selectFromTableStmt = String.format(selectFromTableStmt, selectBody, extractAction.sourceTable, extractAction.extractionScript);
        setSql(selectFromTableStmt);
        logger.info(getSql());
    }

    /**
     * Reports COMPLETED whatever happened during the step.
     */
    public ExitStatus afterStep(StepExecution stepExecution){
        return ExitStatus.COMPLETED;
    }
}
