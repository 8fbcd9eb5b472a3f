/*
 * Cursor reader for unload steps that prepares its SQL from job-level parameters and can turn a
 * failed query open into a FAILED step status instead of an exception. beforeStep takes
 * "UNLOAD_PARAMS" from the job execution context, may run a JDBC_PARAM statement, and substitutes
 * the parameters into the SQL. doOpen and doRead share the exitStatus field, so reading is skipped
 * after a failed open. afterStep resets search_path to the Hikari pool's configured schema and
 * returns that status.
 */
package de.obrivik.spring.batch.reader;

import com.zaxxer.hikari.HikariDataSource;

import de.obrivik.util.SqlStringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.StepExecutionListener;
import org.springframework.batch.item.database.JdbcCursorItemReader;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * @param <T>   Class to which the data is unloaded.
 */
public class JdbcUnloadReader<T> extends JdbcCursorItemReader<T> implements StepExecutionListener {

	/**
	 * Defaults to true, so the no-argument constructor records open errors instead of throwing
	 * them.
	 */
	private boolean continueOnError = true;

	/**
	 * Stays null until an error is recorded; afterStep returns it as is.
	 */
	private ExitStatus exitStatus = null;

	private List<String> sourceVersions;

	public JdbcUnloadReader(boolean continueOnError) {
		this.continueOnError = continueOnError;
	}

	public JdbcUnloadReader() {
		super();
	}

	// Catches errors when opening the unload query and records them in the exit status.
	@Override
	protected void doOpen() throws Exception {

		try {
			super.doOpen();
		} catch (Exception e) {
			if (!continueOnError) {
				throw e;
			}
			exitStatus = ExitStatus.FAILED;
			String errorMsg = NestedExceptionUtils.getMostSpecificCause(e).getMessage();
			logger.error(errorMsg);
			exitStatus = exitStatus.addExitDescription(errorMsg);
		}
	}

	// Reads nothing if opening the unload query failed.
	@Override
	protected T doRead() throws Exception {
		// Compares exit codes rather than instances, since addExitDescription produces a new
		// ExitStatus.
		if (exitStatus != null && exitStatus.getExitCode().equals("FAILED")) {
			return null;
		}
		return super.doRead();

	}

	Logger logger = LoggerFactory.getLogger(this.getClass());

	@Override
	public void beforeStep(StepExecution stepExecution) {
		// When the entry is missing, the SQL is left unchanged and no JDBC_PARAM runs.
		Map<String, String> unloadParams = (Map<String, String>)stepExecution.getJobExecution().getExecutionContext().get("UNLOAD_PARAMS");
		if (unloadParams == null) {
			logger.warn("no 'UNLOAD_PARAMS' found for unload step with SQL:\n");
		} else {
			if (unloadParams.containsKey("JDBC_PARAM")) {
				String jdbcParamSql = unloadParams.get("JDBC_PARAM");
				// A blank JDBC_PARAM is skipped; otherwise it runs before the SQL is rewritten and
				// before the cursor opens.
				if(jdbcParamSql != null && !jdbcParamSql.trim().isEmpty()) {
					JdbcTemplate jt = new JdbcTemplate(getDataSource());
					logger.info("execute JDBC_PARAM: " + jdbcParamSql);
					jt.execute(jdbcParamSql);
				}
			}
			this.setSql(SqlStringUtils.replaceAllProperties(getSql(), unloadParams));
		}
		logger.info(this.getSql());
	}

	@Override
	public ExitStatus afterStep(StepExecution stepExecution){
		try	{ //reset schema to default of connection (hikari pool)
			// unwrap throws SQLException when the DataSource is not a Hikari pool. That case is
			// only logged, while other failures mark the step FAILED.
			String schema = getDataSource().unwrap(HikariDataSource.class).getSchema();
			if(schema != null)
			{
				String schemaSql = "SET search_path TO " + schema;
				JdbcTemplate jt = new JdbcTemplate(getDataSource());
				jt.execute(schemaSql);
			}
		}
		catch (SQLException e) {
			logger.error("Couldn't reset search_path to pool config!", e);
		} catch (Exception e) {
			exitStatus = ExitStatus.FAILED;
			String errorMsg = NestedExceptionUtils.getMostSpecificCause(e).getMessage();
			logger.error(errorMsg);
			exitStatus = exitStatus.addExitDescription(errorMsg);
		}
		return exitStatus;
	}

	/**
	 * Splits on commas without trimming, so "a, b" gives "a" and " b"; null gives an empty list.
	 */
	public void setSourceVersions(String sourceVersions) {
		if (sourceVersions != null) {
			this.sourceVersions = Arrays.asList(sourceVersions.split(","));
		} else {
			this.sourceVersions = new ArrayList<>();
		}
	}
}
