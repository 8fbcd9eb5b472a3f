/*
 * Streams the file line by line into the CopyIn of a PostgreSQL connection. Autocommit is off, so
 * the optional DELETE, the COPY and the commit form one transaction, and a failure rolls all of it
 * back. The loaded row count goes into the step's write count.
 */
package de.obrivik.spring.batch.tasklet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.postgresql.PGConnection;
import org.postgresql.copy.CopyIn;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.core.io.Resource;

/**
 * Loads an unl file into a table with PostgreSQL's COPY (text format: the given delimiter, "\"
 * escapes, an empty value is NULL). The delimiter ending each line is dropped. With refresh the
 * table is emptied first, in the same transaction.
 */
public class PgCopyLoadTasklet implements Tasklet {

	static Logger logger = LoggerFactory.getLogger(PgCopyLoadTasklet.class);

	private Resource file;
	private String delimiter;
	private String tableName;
	private DataSource dataSource;
	private boolean refresh;

	public PgCopyLoadTasklet(Resource file, String delimiter, String tableName, DataSource dataSource, boolean refresh) {
		this.file = file;
		this.delimiter = delimiter;
		this.tableName = tableName;
		this.dataSource = dataSource;
		this.refresh = refresh;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		// Single quotes in the delimiter are doubled so that it stays one SQL literal, for example
		// ' becomes ''.
		String copy = String.format("COPY %s FROM STDIN WITH (FORMAT text, DELIMITER '%s', NULL '')", tableName, delimiter.replace("'", "''"));
		logger.info(copy + " <- " + file.getDescription());
		try (Connection con = dataSource.getConnection()) {
			con.setAutoCommit(false);
			// The file is opened inside this try, so a missing or unreadable file lands in the
			// catch below and is rolled back like an SQL error.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.getInputStream(), StandardCharsets.UTF_8))) {
				if (refresh) {
					try (Statement st = con.createStatement()) {
						st.execute("DELETE FROM " + tableName);
					}
				}
				// unwrap needs a PostgreSQL connection underneath the pool's wrapper.
				CopyIn copyIn = con.unwrap(PGConnection.class).getCopyAPI().copyIn(copy);
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						// readLine drops the line ending, so each line gets a "\n" back; with
						// delimiter "|" the line "1|abc|" is sent as "1|abc\n".
						byte[] bytes = (stripTrailingDelimiter(line) + "\n").getBytes(StandardCharsets.UTF_8);
						copyIn.writeToCopy(bytes, 0, bytes.length);
					}
				} catch (SQLException | IOException e) {
					// Cancelling ends COPY mode on the connection before the rollback below.
					if (copyIn.isActive())
						copyIn.cancelCopy();
					throw e;
				}
				// endCopy returns the number of rows the server took.
				long rows = copyIn.endCopy();
				con.commit();
				contribution.incrementWriteCount(rows);
				logger.info(rows + " rows loaded into " + tableName);
			} catch (SQLException | IOException e) {
				con.rollback();
				// the database's message, or the missing or unreadable file
				String message = e instanceof SQLException ? e.getMessage() : e.toString();
				logger.error(message);
				contribution.setExitStatus(ExitStatus.FAILED.addExitDescription(message));
			} finally {
				// Autocommit is turned back on before the connection is closed back into the pool.
				con.setAutoCommit(true);
			}
		}
		return RepeatStatus.FINISHED;
	}

	/**
	 * Drops a delimiter at the end of the line unless a "\" escapes it.
	 */
	private String stripTrailingDelimiter(String line) {
		if (!line.endsWith(delimiter))
			return line;
		int backslashes = 0;
		// Counts the backslashes right before the final delimiter: "a|b\|" has one, which is odd,
		// so the delimiter is escaped and kept; "a|b\\|" has two, which is even, so it is dropped.
		for (int i = line.length() - delimiter.length() - 1; i >= 0 && line.charAt(i) == '\\'; i--)
			backslashes++;
		return backslashes % 2 == 0 ? line.substring(0, line.length() - delimiter.length()) : line;
	}
}
