/*
 * Runs the whole SQL text once per step through JdbcTemplate. Only a DataAccessException is turned
 * into a FAILED exit status; any other exception leaves execute and fails the step.
 */
package de.obrivik.spring.batch.tasklet;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Runs an SQL text (one or more statements) on a data source. An error makes the step FAILED with
 * the database's message as exit description.
 */
public class ExecuteSqlTasklet implements Tasklet {

	static Logger logger = LoggerFactory.getLogger(ExecuteSqlTasklet.class);

	private String sql;
	private DataSource dataSource;
	private DataSource sqlVarDataSource;

	public ExecuteSqlTasklet(String sql, DataSource dataSource) {
		this.sql = sql;
		this.dataSource = dataSource;
	}

	public ExecuteSqlTasklet(String sql, DataSource dataSource, DataSource sqlVarDataSource) {
		this(sql, dataSource);
		this.sqlVarDataSource = sqlVarDataSource;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		logger.info(sql);
		try {
			// The whole text goes into a single Statement.execute call, so whether several
			// statements run depends on the JDBC driver.
			new JdbcTemplate(dataSource).execute(sql);
		} catch (DataAccessException e) {
			// The most specific cause is usually the driver's SQLException, so the description
			// carries the database's own text rather than Spring's wrapper message.
			String message = e.getMostSpecificCause().getMessage();
			logger.error(message);
			contribution.setExitStatus(ExitStatus.FAILED.addExitDescription(message));
		}
		// FINISHED ends the step after this one call, even on error.
		return RepeatStatus.FINISHED;
	}
}
