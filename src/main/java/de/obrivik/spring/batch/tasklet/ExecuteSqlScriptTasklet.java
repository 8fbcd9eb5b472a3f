package de.obrivik.spring.batch.tasklet;

import de.obrivik.spring.batch.util.MixedSqlScriptParser;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.core.io.Resource;

/**
 * Runs the statements of an SQL script ($$ bodies intact) on a data source. A missing script is
 * no error. With continueOnError every statement runs and the step is FAILED afterwards with the
 * messages of those that failed; otherwise the first error ends the script.
 */
public class ExecuteSqlScriptTasklet implements Tasklet {

	static Logger logger = LoggerFactory.getLogger(ExecuteSqlScriptTasklet.class);

	private Resource script;
	private DataSource dataSource;
	private DataSource sqlVarDataSource;
	/**
	 * Zero or a negative value logs every statement.
	 */
	private Integer limitDebugStmts = -1;
	/**
	 * By default every statement runs and all errors are reported together.
	 */
	private boolean continueOnError = true;

	public ExecuteSqlScriptTasklet(Resource script, DataSource dataSource, DataSource sqlVarDataSource) {
		this.script = script;
		this.dataSource = dataSource;
		this.sqlVarDataSource = sqlVarDataSource;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		// A missing script counts as success; the exit status stays untouched.
		if (!script.exists()) {
			logger.info("No script " + script.getDescription());
			return RepeatStatus.FINISHED;
		}
		// The whole script is read and split before anything runs.
		List<String> statements = MixedSqlScriptParser.splitStatements(script.getContentAsString(StandardCharsets.UTF_8));
		List<String> errors = new ArrayList<>();
		// All statements run in script order on one connection, so session settings of earlier
		// ones hold for later ones. A failure to get the connection is thrown, not turned into an
		// exit status.
		try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
			// Advanced only when the limit is positive; with a limit of 2, the first two of five
			// statements are logged.
			int count = 0;
			for (String statement : statements) {
				// A positive limit caps the number of statements logged.
				if (limitDebugStmts <= 0 || count++ < limitDebugStmts)
					logger.debug(statement);
				try {
					st.execute(statement);
				} catch (SQLException e) {
					logger.error(e.getMessage());
					errors.add(e.getMessage());
					// Statements that already ran stay in effect when the rest are skipped.
					if (!continueOnError)
						break;
				}
			}
		}
		if (!errors.isEmpty()) {
			contribution.setExitStatus(ExitStatus.FAILED.addExitDescription(String.join("\n", errors)));
		}
		return RepeatStatus.FINISHED;
	}

	public void setLimitDebugStmts(Integer limitDebugStmts) {
		this.limitDebugStmts = limitDebugStmts;
	}

	public void setContinueOnError(boolean continueOnError) {
		this.continueOnError = continueOnError;
	}
}
